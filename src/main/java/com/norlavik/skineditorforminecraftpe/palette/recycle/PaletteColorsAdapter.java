/*
 * Binds one palette's colours to swatch cells, followed by one add cell, from its own list so the
 * caller's list is never changed. Tapping a swatch moves mSelectedItem, redraws the stroke and
 * posts NotifyWhenChooseColor with that entry on the default EventBus. Tapping the add cell opens
 * PaletteColorPicker in create mode, whose result comes back through EventBus. setItems leaves
 * mSelectedItem alone, so after a reload the stroke stays on the same position.
 */
package com.norlavik.skineditorforminecraftpe.palette.recycle;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenChooseColor;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.fragments.PaletteColorPicker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours of one palette (layout element_palette_color). It keeps its own copy of the list,
 * always ending in one entry without a colour: the "add" cell, hidden for palette 1 and at 30
 * colours.
 */
public class PaletteColorsAdapter extends RecyclerView.Adapter<PaletteColorsAdapter.ViewHolder> {
    /**
     * Counts real colours only, not the add entry: at 29 colours the add cell still shows, at 30
     * it turns invisible.
     */
    private static final int MAX_PALETTE_ITEMS = 30;

    private final List<PaletteColors> mItems = new ArrayList<>();
    private final int mPaletteId;
    private final FragmentManager mFragmentManager;
    /**
     * A position in mItems; -1 means no swatch carries the stroke.
     */
    private int mSelectedItem = -1;

    public PaletteColorsAdapter(List<PaletteColors> items, int paletteId, FragmentManager fragmentManager) {
        mPaletteId = paletteId;
        mFragmentManager = fragmentManager;
        setItems(items);
    }

    /**
     * The adapter's own list, the "add" entry last.
     */
    public List<PaletteColors> getItems() {
        return mItems;
    }

    /**
     * Copies the colours and appends the "add" entry.
     */
    public void setItems(List<PaletteColors> items) {
        // Copied before clearing, since the argument may be mItems itself, as getItems returns it;
        // clearing first would empty the source.
        List<PaletteColors> copy = new ArrayList<>(items);
        mItems.clear();
        mItems.addAll(copy);
        // A null id and a null colour mark the add entry; binding and the swatch tap both test the
        // colour for null.
        mItems.add(new PaletteColors(null, (long) mPaletteId, null));
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_palette_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaletteColors item = mItems.get(position);
        if (item.getColor() == null) {
            holder.mColor.setVisibility(View.GONE);
            boolean canAdd = mPaletteId != 1 && mItems.size() - 1 < MAX_PALETTE_ITEMS;
            // INVISIBLE rather than GONE keeps the add cell's space when adding is not allowed.
            holder.mAddColor.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.mAddColor.setVisibility(View.GONE);
            holder.mColor.setVisibility(View.VISIBLE);
            holder.mColor.setCardBackgroundColor(Color.parseColor(item.getColor()));
            float density = holder.itemView.getResources().getDisplayMetrics().density;
            // A 3 dp stroke marks the selected cell, 9 px at density 3; every other bound cell is
            // set back to 0 because views are recycled.
            holder.mColor.setStrokeWidth(position == mSelectedItem ? Math.round(3 * density) : 0);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MaterialCardView mColor;
        final AppCompatImageButton mAddColor;

        ViewHolder(View itemView) {
            super(itemView);
            mColor = itemView.findViewById(R.id.palette_colors);
            mAddColor = itemView.findViewById(R.id.palette_add_more_colors);
            mColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The add entry has no colour and can never become the selection.
                    if (position == RecyclerView.NO_POSITION || mItems.get(position).getColor() == null) {
                        return;
                    }
                    mSelectedItem = position;
                    // Redraws every cell, so the previous selection loses its stroke.
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new NotifyWhenChooseColor(mItems.get(position)));
                }
            });
            mAddColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag check keeps repeated taps from stacking pickers; mode 1 makes the
                    // picker post NotifyWhenCreateColor, starting from white.
                    if (mFragmentManager.findFragmentByTag("palette_create_colors") == null) {
                        mFragmentManager.beginTransaction()
                                .add(PaletteColorPicker.newInstance(1, Color.WHITE), "palette_create_colors")
                                .commitAllowingStateLoss();
                    }
                }
            });
        }
    }
}
