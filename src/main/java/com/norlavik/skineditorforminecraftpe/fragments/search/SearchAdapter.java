/*
 * Borrows MoreSkinsAdapter's ViewHolder and its static bindSkin and openFull helpers, so results
 * look and open like catalogue cells. Its own list is replaced whole by setItems.
 */
package com.norlavik.skineditorforminecraftpe.fragments.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.adapters.MoreSkinsAdapter;

import java.util.ArrayList;

/**
 * The search results grid, in the catalogue's cells; a tap opens the skin full screen.
 */
public class SearchAdapter extends RecyclerView.Adapter<MoreSkinsAdapter.ViewHolder> {

    private final FragmentActivity mActivity;
    /**
     * Never null: it starts empty, and setItems turns null into an empty list.
     */
    private ArrayList<SearchQuery> mItems = new ArrayList<>();

    public SearchAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    /** Shows the results; null clears the grid. */
    public void setItems(ArrayList<SearchQuery> items) {
        mItems = items == null ? new ArrayList<SearchQuery>() : items;
        // Redraws the whole grid; there is no item-level diffing.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MoreSkinsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreSkinsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MoreSkinsAdapter.ViewHolder holder, int position) {
        MoreSkinsAdapter.bindSkin(holder.mImage, mItems.get(position));
        // The listener reads the position at tap time rather than capturing position, which may be
        // stale by then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBindingAdapterPosition is NO_POSITION while the holder is not bound. The size
                // check covers a list swapped in since the bind.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < mItems.size()) {
                    MoreSkinsAdapter.openFull(mActivity, mItems.get(pos).image, mItems.get(pos).type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
