/*
 * Shows a grid sized to the whole catalogue while skin data arrives in chunks. setCountSkins fixes
 * the number of cells, addItems hands over the map of loaded chunks and redraws only that chunk's
 * range, and binding looks each position up through getItem. A position maps to a chunk key
 * through MoreSkinsViewModel.toChunk and to an index inside that chunk by the remainder of
 * CHUNK_SIZE, so cells of chunks not yet loaded bind as empty images. bindSkin and openFull are
 * static and need no adapter instance.
 */
package com.norlavik.skineditorforminecraftpe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.fragments.FullMoreSkinFragment;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;
import com.norlavik.skineditorforminecraftpe.network.SkinsData;
import com.norlavik.skineditorforminecraftpe.utils.PicassoSkins;
import com.norlavik.skineditorforminecraftpe.viewmodels.MoreSkinsViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The catalogue grid: as many cells as the catalogue has skins; a cell whose chunk is not loaded
 * yet stays empty. A tap opens the skin full screen (FullMoreSkinFragment).
 */
public class MoreSkinsAdapter extends RecyclerView.Adapter<MoreSkinsAdapter.ViewHolder> {

    private final FragmentActivity mActivity;
    /**
     * The item count; a cell exists for every skin whether or not its chunk has arrived.
     */
    private int mCountSkins;
    /**
     * Keyed by chunk number; addItems replaces this map as a whole rather than merging into it.
     */
    private HashMap<Integer, List<SkinsData>> mChunks = new HashMap<>();

    public MoreSkinsAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setCountSkins(int count) {
        mCountSkins = count;
        notifyDataSetChanged();
    }

    /** Takes the loaded chunks and redraws the cells of the chunk just loaded. */
    public void addItems(int chunk, HashMap<Integer, List<SkinsData>> chunks) {
        // The map passed in replaces the old one, so it must hold every chunk that should still
        // show, not just the new one.
        mChunks = chunks;
        // Example, if CHUNK_SIZE were 20: chunk 3 with 65 skins gives start 60 and a range of
        // min(20, 5) = 5 cells, 60 to 64.
        int start = chunk * MoreSkinsViewModel.CHUNK_SIZE;
        // A chunk starting at or past the count has no cells to redraw, so it is skipped.
        if (start < mCountSkins) {
            notifyItemRangeChanged(start, Math.min(MoreSkinsViewModel.CHUNK_SIZE, mCountSkins - start));
        }
    }

    /** The skin at the position, or null while its chunk is not loaded. */
    public SkinsData getItem(int position) {
        List<SkinsData> list = mChunks.get(MoreSkinsViewModel.toChunk(position));
        // The index inside the chunk is the remainder; a missing or too-short list gives null
        // rather than an exception.
        int index = position % MoreSkinsViewModel.CHUNK_SIZE;
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A null skin clears the image, so recycled cells never keep another skin's picture.
        bindSkin(holder.mImage, getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of captured at bind time, since rows
                // can move; NO_POSITION comes while the holder is being removed.
                int pos = holder.getBindingAdapterPosition();
                SkinsData skin = pos == RecyclerView.NO_POSITION ? null : getItem(pos);
                if (skin != null) {
                    openFull(mActivity, skin.image, skin.type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCountSkins;
    }

    /** Shows the skin's front view; nothing while its data is missing or a fast scroll holds loads. */
    public static void bindSkin(AppCompatImageView image, SkinsData skin) {
        if (skin == null || MyApp.getPicassoHolderLocker()) {
            // Cancelling stops an earlier load for this recycled view from later filling it with
            // another skin.
            PicassoSkins.get().cancelRequest(image);
            image.setImageDrawable(null);
        } else {
            // The skin's image field is a path appended to the server base URL.
            PicassoSkins.get().load(ApiClient.getBaseUrl() + skin.image)
                    .transform(PicassoSkins.FRONT)
                    .into(image);
        }
    }

    /** Opens the skin full screen (by its URL), from where it can go into the editor. */
    public static void openFull(FragmentActivity activity, String image, boolean type) {
        // commitAllowingStateLoss lets the fragment open even after the activity saved its state,
        // instead of throwing; the fragment is tagged "full_more_skin" and marked as coming from
        // the catalogue.
        activity.getSupportFragmentManager().beginTransaction()
                .add(FullMoreSkinFragment.newInstance(ApiClient.getBaseUrl() + image, true, type), "full_more_skin")
                .commitAllowingStateLoss();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView mImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image_skin);
        }
    }
}
