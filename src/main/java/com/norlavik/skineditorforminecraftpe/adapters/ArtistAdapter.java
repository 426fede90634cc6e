/*
 * Feeds a RecyclerView of saved skins: each row shows a skin's name, body type, last-update text
 * and a rendered icon. The adapter holds the list, the selected ids and a disk image cache, and
 * reads all three on every bind. Icons come from the cache first and are drawn from the skin's
 * Base64 data only on a miss. Only setSelectedIds redraws the rows, so after setItems or
 * deleteItem the caller has to notify the adapter itself.
 */
package com.norlavik.skineditorforminecraftpe.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.databinding.ElementMySkinsBinding;
import com.norlavik.skineditorforminecraftpe.managers.CacheImages;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.model.modelSkins2;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of My skins (layout element_my_skins): name, type (Alex or Steve), date of the last save
 * and the icon (front and back). The icon comes from CacheImages under the skin's hashIcon; when it
 * is missing it is drawn again with SkinRender. Rows whose skin id is selected are highlighted.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never reached with a
     * null list.
     */
    private List<modelSkins2> mItems;
    private final Context mContext;
    private final CacheImages mCacheImages;
    /**
     * Starts empty, so no row is highlighted until setSelectedIds is called.
     */
    private ArrayList<Integer> mSelectedIds = new ArrayList<>();

    public ArtistAdapter(List<modelSkins2> items, Context context) {
        mItems = items;
        mContext = context;
        mCacheImages = new CacheImages(context);
    }

    /**
     * Swaps the list without notifying, so the rows stay stale until the caller notifies.
     */
    public void setItems(ArrayList<modelSkins2> items) {
        mItems = items;
    }

    /** The selected skin ids (as int); the rows are redrawn at once. */
    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        mSelectedIds = selectedIds;
        notifyDataSetChanged();
    }

    /** The skin at this position, or null when there is none. */
    public modelSkins2 getItem(int position) {
        if (mItems == null || position < 0 || position >= mItems.size()) return null;
        return mItems.get(position);
    }

    /** Removes the skin with the same id as item from the rows. */
    public void deleteItem(modelSkins2 item) {
        if (mItems == null || item == null) return;
        for (int i = 0; i < mItems.size(); i++) {
            // Matches by reference, or by an equal non-null id. Only the first match is removed,
            // and the rows are not notified.
            if (mItems.get(i) == item || (item.getId() != null && item.getId().equals(mItems.get(i).getId()))) {
                mItems.remove(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(ElementMySkinsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        modelSkins2 item = mItems.get(position);
        holder.binding.artistName.setText(item.getName());
        // A true type means Alex and false means Steve; the same flag picks the body shape in
        // icon.
        holder.binding.artistGenre.setText(item.getType() ? "Alex" : "Steve");
        holder.binding.lastUpdate.setText(item.getLastUpdate());
        holder.binding.artistPreview.setImageBitmap(icon(item));
        // The list hands this view to the sheet as a shared element, which needs a unique name.
        ViewCompat.setTransitionName(holder.binding.artistPreview, "my_skin_preview_" + item.getId());
        // A skin with no id is never highlighted. contains boxes the int again, so the match is by
        // value.
        boolean selected = item.getId() != null && mSelectedIds.contains(item.getId().intValue());
        holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.my_skins_selected : R.color.my_skins_row));
    }

    /**
     * The cached icon, or a new one drawn for the skin's type. A new icon is cached only under a
     * real hash: "null" (set after a convert) or no hash keeps nothing, so no two skins share it.
     */
    private Bitmap icon(modelSkins2 item) {
        String hash = item.getHashIcon();
        boolean realHash = hash != null && !hash.equals("null");
        // Without a real hash the disk is not read, and the icon is drawn again on every bind.
        Bitmap icon = realHash ? mCacheImages.getBitmapFromDiskCache(hash) : null;
        if (icon == null) {
            Bitmap skin = Base64Util.decodeBase64WithoutSubString(item.getB64());
            // Undecodable data yields null, which setImageBitmap shows as an empty preview.
            if (skin == null) return null;
            // The front render is combined with the back render into the single preview image.
            icon = SkinRender.overlay(SkinRender.renderBodyFront(skin, item.getType()),
                    SkinRender.renderBackFront(skin, item.getType()));
            if (realHash) mCacheImages.saveBitmapToDiskCache(hash, icon);
        }
        return icon;
    }

    /**
     * Keeps the binding so a rebind reaches its views directly rather than looking them up again.
     */
    static class ArtistViewHolder extends RecyclerView.ViewHolder {
        final ElementMySkinsBinding binding;

        ArtistViewHolder(ElementMySkinsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
