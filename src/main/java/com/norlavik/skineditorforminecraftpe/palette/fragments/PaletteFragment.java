/*
 * Shows one stored palette as a six-column grid of color cells in a dialog, and lets the user
 * pick, edit, delete, copy, add and drag-reorder colors. Each change is written to the greenDAO
 * tables and, when the palette is the one stored under "id_palette_mode", the full color list is
 * broadcast over EventBus. The palette and its colors load in onCreate, and onCreateView wires the
 * buttons and the drag callback around a list shared with PaletteColorsAdapter. Selection, edit
 * and create results arrive as EventBus events, handled only between onStart and onStop.
 */
package com.norlavik.skineditorforminecraftpe.palette.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyColorsFromPalette;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyPaletteColor;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenChooseColor;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenCopyColorToItems;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenCreateColor;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenEditColor;
import com.norlavik.skineditorforminecraftpe.fragments.AdvancedColorPicker;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColorsDao;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDbDao;
import com.norlavik.skineditorforminecraftpe.palette.recycle.PaletteColorsAdapter;
import com.norlavik.skineditorforminecraftpe.utils.MakeVibration;
import com.norlavik.skineditorforminecraftpe.utils.RecyclerItemClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be added as a child of an AdvancedColorPicker: onCreate and the apply button cast
 * getParentFragment() to that type, and onDetach reads it through the same cast.
 */
public class PaletteFragment extends AppCompatDialogFragment {


    private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";


    private RecyclerView mRecycleView;
    private PaletteColorsAdapter mAdapter;
    private ShapeableImageView mPalettePreview;
    private TextView mCloseButton;
    /**
     * Palette row loaded by id in onCreate; its getId() is compared with the "id_palette_mode"
     * preference to decide whether changes are broadcast.
     */
    PaletteDb mPalette;
    private AppCompatImageButton mEditColor;
    private AppCompatImageButton mDeleteColor;
    private AppCompatImageButton mCopyColor;
    /**
     * Colors of the palette; most handlers reassign it to the adapter's list, edit it and hand it
     * back through setItems, so it and the adapter's items are handled as one list.
     */
    private List<PaletteColors> mColors;
    /**
     * Saved under "item" in onSaveInstanceState and read back in onCreateView; stays -1 when
     * nothing was stored.
     */
    private int lastItem = -1;
    private PaletteColorsDao mColorsDao;
    private PaletteDbDao mPaletteDao;
    /**
     * Palette id from the "color" argument; id 1 gets no drag handling, no long-click listener, no
     * import of a pending copy and only the copy button.
     */
    private int mId;
    /**
     * Entry currently chosen in the grid, set by NotifyWhenChooseColor and null when nothing is
     * chosen; edit, copy and delete do nothing while it is null.
     */
    private PaletteColors selectedItem;
    private static final long MAX_PALETTE_ITEMS = 30;
    private MaterialButton mApplyButton;
    /**
     * Color of the parent picker when this dialog was created; applying that same color only
     * closes the dialog.
     */
    private int firstColor;

    /**
     * The palette id travels under the key "color", which onCreate reads back into mId.
     */
    public static PaletteFragment newInstance(int id) {
        PaletteFragment fragment = new PaletteFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("color", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.RateDialog);
        mId = getArguments().getInt("color");
        // Read before any palette work so the apply button can later tell whether the user picked
        // a different color.
        firstColor = ((AdvancedColorPicker) getParentFragment()).getColor();
        mPaletteDao = MyApp.getDaoSession().getPaletteDbDao();
        mColorsDao = MyApp.getDaoSession().getPaletteColorsDao();
        // The palette with this id must exist, since the result is used right away without a null
        // check.
        mPalette = mPaletteDao.queryBuilder().where(PaletteDbDao.Properties.Id.eq(mId)).unique();
        // Clears the cached color list so getColors loads the current rows from the database.
        mPalette.resetColors();
        mColors = mPalette.getColors();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("item", lastItem);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.palette_fragment, container, false);
        mApplyButton = rootView.findViewById(R.id.buttonApplePalette);

        // A recreated dialog restores the item index saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            lastItem = savedInstanceState.getInt("item");
        }
        mPalettePreview = rootView.findViewById(R.id.palettePreviewImage);
        mCloseButton = rootView.findViewById(R.id.paletteClose);


        mEditColor = rootView.findViewById(R.id.palette_item_color_edit);
        mDeleteColor = rootView.findViewById(R.id.palette_item_color_delete);
        mCopyColor = rootView.findViewById(R.id.palette_item_color_copy);
        // Deletion goes through a non-cancelable confirmation; only the positive button changes
        // any data.
        mDeleteColor.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {


                if (null != selectedItem) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getContext());


                    builder.setTitle(getString(R.string.palette_delete_color_title))
                            .setMessage(getString(R.string.palette_delete_color_message))
                            .setIcon(R.drawable.ic_trash)
                            .setCancelable(false)
                            .setPositiveButton(R.string.edit_yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // The adapter's last entry is dropped before the
                                            // selected one, and setItems below receives the
                                            // shortened list; with A, B, C followed by that last
                                            // entry and B selected, the list handed back is A, C.
                                            mColors = mAdapter.getItems();
                                            mColors.remove(mColors.size() - 1);

                                            mColors.remove(selectedItem);


                                            // Only the palette whose id matches "id_palette_mode"
                                            // broadcasts its colors, and entries with a null color
                                            // are left out of the broadcast list.
                                            if (mPalette.getId() == MyApp.getSharedPreferences().getInt("id_palette_mode", -1)) {
                                                ArrayList<String> colorsParse = new ArrayList<>();
                                                for (int i = 0; i < mColors.size(); i++) {
                                                    if (mColors.get(i).getColor() != null) {
                                                        colorsParse.add(mColors.get(i).getColor());
                                                    }
                                                }
                                                EventBus.getDefault().post(new NotifyColorsFromPalette(colorsParse));
                                            }

                                            mAdapter.setItems(mColors);


                                            // The row is removed from the database after the
                                            // in-memory list, while selectedItem still refers to
                                            // the deleted entity.
                                            MyApp.getDaoSession().delete(selectedItem);

                                            // The adapter's selected index is reused: if the entry
                                            // now at that index has a color it becomes the new
                                            // selection and preview; otherwise selection is
                                            // cleared, the preview goes transparent and the three
                                            // action buttons are hidden. The index must still lie
                                            // inside the shortened list.
                                            if (mAdapter.getItems().get(mAdapter.getSelectedItem()).getColor() != null) {
                                                selectedItem = mAdapter.getItems().get(mAdapter.getSelectedItem());

                                                mPalettePreview.setBackgroundColor(Color.parseColor(mAdapter.getItems().get(mAdapter.getSelectedItem()).getColor()));
                                            } else {
                                                selectedItem = null;
                                                mPalettePreview.setBackgroundColor(Color.TRANSPARENT);
                                                mDeleteColor.setVisibility(View.GONE);
                                                mEditColor.setVisibility(View.GONE);
                                                mCopyColor.setVisibility(View.GONE);
                                                mAdapter.setSelectedItem(-1);
                                            }

                                            mAdapter.notifyDataSetChanged();


                                        }
                                    })
                            .setNegativeButton(R.string.edit_no,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });


        // Opens the color picker seeded with the selected color; the tag lookup keeps a second
        // picker from being added while one is present, and commitAllowingStateLoss lets the
        // transaction run even after state has been saved.
        mEditColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectedItem && selectedItem.getColor() != null) {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag("palette_create_colors");
                    if (fragment == null) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        Fragment dialog = PaletteColorPicker.newInstance(0, Color.parseColor(selectedItem.getColor()));
                        fragmentTransaction.add(dialog, "palette_create_colors");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        });

        mCopyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectedItem && selectedItem.getColor() != null) {
                    // The hex string is kept in "copy_color" so a later PaletteFragment can import
                    // it in onStart; the sticky event carries the value 1 and the parsed color,
                    // and the dialog closes at once.
                    MyApp.getSharedPreferences().edit().putString("copy_color", selectedItem.getColor()).apply();

                    EventBus.getDefault().postSticky(new NotifyWhenCopyColorToItems(1, Color.parseColor(selectedItem.getColor())));
                    dismiss();

                }
            }
        });


        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside touches do not close the dialog; only the close, copy and apply
        // buttons dismiss it.
        setCancelable(false);

        mRecycleView = rootView.findViewById(R.id.palette_colors_recycle);

        mAdapter = new PaletteColorsAdapter(mColors, mId, getChildFragmentManager());
        mRecycleView.setAdapter(mAdapter);


        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 6));

        // The drag callback keeps state across one gesture: posFrom is the start of the first
        // move, posTo the latest target and posSelected where the selected entry stood before
        // dragging. clearView persists the result when the drag ends.
        ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {


            int posFrom = -1;
            int posTo = -1;
            int posSelected = -1;

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                // Dropping onto an entry with a null color is refused, so such entries keep their
                // place.
                if (mAdapter.getItems().get(targetViewHolder.getAdapterPosition()).getColor() == null) {
                    return false;
                }

                int fromPosition = sourceViewHolder.getAdapterPosition();
                int toPosition = targetViewHolder.getAdapterPosition();
                // Only the first onMove of a gesture sets posFrom, so after several hops it still
                // holds where the drag began.
                if (posFrom == -1) {
                    posFrom = fromPosition;
                }
                posTo = toPosition;

                Log.e("POS FROM", String.valueOf(posFrom));

                // The selected entry's position is captured once per gesture, before any swap
                // moves it.
                if (null != selectedItem && posSelected == -1) {
                    posSelected = mAdapter.getItems().indexOf(selectedItem);
                }
                Log.e("POS TO", String.valueOf(posTo));
                Log.e("POS SELECTED", String.valueOf(posSelected));

                // Adjacent swaps shift the entries in between by one: moving from 1 to 4 swaps
                // (1,2), (2,3), (3,4), so the dragged entry ends at 4 and the old entries at 2, 3
                // and 4 move to 1, 2 and 3.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAdapter.getItems(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAdapter.getItems(), i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);


                return true;
            }

            @Override
            public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {

                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                // A vibration is given on each move once both ends of the drag are known.
                if (posTo != -1 && posFrom != -1) {
                    MakeVibration.make(getContext());
                }
            }


            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                super.clearView(recyclerView, viewHolder);
                // posFrom is set only by onMove and reset to -1 at the end of this block, so the
                // block runs only for gestures that actually moved an entry.
                if (posTo != -1 && posFrom != -1) {


                    List<PaletteColors> shownItems = mAdapter.getItems();


                    // The rows are reloaded in stored order and each row takes the color at the
                    // same index of the on-screen order, so row ids stay put while colors move;
                    // rows holding A, B, C with the screen showing C, A, B become C, A, B.
                    mPalette.resetColors();
                    mColors = mPalette.getColors();


                    ArrayList<String> colorsParse = new ArrayList<>();
                    for (int i = 0; i < shownItems.size(); i++) {
                        if (shownItems.get(i).getColor() != null) {
                            colorsParse.add(shownItems.get(i).getColor());
                        }
                    }

                    // The loop runs over the stored rows and reads colorsParse by the same index,
                    // so the stored rows and the non-null on-screen colors are expected to match
                    // in number.
                    for (int i = 0; i < mColors.size(); i++) {

                        mColors.get(i).setColor(colorsParse.get(i));
                    }



                    if (mPalette.getId() == MyApp.getSharedPreferences().getInt("id_palette_mode", -1)) {
                        EventBus.getDefault().post(new NotifyColorsFromPalette(colorsParse));
                    }
                    MakeVibration.make(getActivity());
                    Log.e("END: ", "Succsess");
                    // Posted to the view's queue so the adapter swap and full refresh run after
                    // ItemTouchHelper has finished with the dragged view.
                    mRecycleView.post(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            mAdapter.setItems(mColors);
                            // Keeps the selection on the same color: if the dragged entry was the
                            // selected one it moves to posTo, otherwise a selection lying between
                            // the two ends shifts by one. Dragging from 5 to 2 with the selection
                            // at 3 moves it to 4; dragging from 2 to 5 with the selection at 3
                            // moves it to 2.
                            if (null != selectedItem) {
                                if (mColors.get(posFrom) == selectedItem) {
                                    selectedItem = mAdapter.getItems().get(posTo);
                                    mAdapter.setSelectedItem(posTo);
                                } else {
                                    if (posFrom >= posSelected && posSelected >= posTo) {
                                        selectedItem = mAdapter.getItems().get(mAdapter.getSelectedItem() + 1);
                                        mAdapter.setSelectedItem(mAdapter.getSelectedItem() + 1);
                                    }
                                    if (posSelected >= posFrom && posTo >= posSelected) {

                                        selectedItem = mAdapter.getItems().get(mAdapter.getSelectedItem() - 1);
                                        mAdapter.setSelectedItem(mAdapter.getSelectedItem() -1);
                                    }
                                }
                            }

                            // posTo is left as is; the reset posFrom is enough to skip this block
                            // until the next gesture moves an entry.
                            posFrom = posSelected = -1;
                            mAdapter.notifyDataSetChanged();

                            // Writes every reloaded row with its new color in one transaction.
                            mColorsDao.insertOrReplaceInTx(mColors);

                        }
                    });
                }

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

            }

            // Only real positions holding a color get drag flags in all four directions, so cells
            // can move sideways across the grid; other entries cannot be picked up.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                int adapterPos = viewHolder.getAdapterPosition();
                if (adapterPos == RecyclerView.NO_POSITION) {
                    return 0;
                }

                if (mAdapter.getItems().get(adapterPos).getColor() == null) {
                    return 0;
                }

                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        // Palette id 1 gets no drag support and no long-click vibration.
        if (mId != 1) {
            touchHelper.attachToRecyclerView(mRecycleView);
            mRecycleView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecycleView, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, AppCompatImageView item, int position) {

                }


                @Override
                public void onItemLongClick(View view, int position) {
                    if (position == -1) return;
                    MakeVibration.make(getContext());

                }
            }));
        }

        // Transparent marks that no color has been picked; the apply button treats it as nothing
        // to send.
        mPalettePreview.setBackgroundColor(Color.TRANSPARENT);

        mApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the preview background having been set through
                // setBackgroundColor, as it is at view creation and on each selection.
                ColorDrawable viewColor = (ColorDrawable) mPalettePreview.getBackground();
                // Picking the parent's current color, or nothing at all, just closes the dialog
                // without posting an event.
                if (firstColor == viewColor.getColor() || viewColor.getColor() == Color.TRANSPARENT) {
                    dismiss();
                    return;
                }

                EventBus.getDefault().post(new NotifyPaletteColor(viewColor.getColor()));

                // With a copy pending in "copy_color" only this dialog closes; otherwise the
                // "palette_items" dialog from the parent's child manager closes too, and if it
                // cannot be found neither closes and a short toast is shown.
                if (MyApp.getSharedPreferences().getString("copy_color", null) != null) {
                    dismiss();
                } else {
                    Fragment topFragment = ((AdvancedColorPicker) getParentFragment()).getChildFragmentManager().findFragmentByTag("palette_items");
                    if (topFragment != null) {
                        ((PaletteItems) topFragment).dismiss();
                        dismiss();
                    } else {
                        Toast.makeText(getContext(), "Error 10", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        // Lets the "palette_items" list refresh after this dialog leaves, since its colors may
        // have changed here; the parent may already be gone, hence the null check.
        AdvancedColorPicker baseFragment = ((AdvancedColorPicker) getParentFragment());
        if (baseFragment != null) {

            Fragment topFragment = baseFragment.getChildFragmentManager().findFragmentByTag("palette_items");
            if (topFragment != null) {
                ((PaletteItems) topFragment).notifyAdapter();
            }

        }
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart, so events are handled only
        // while the dialog is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // A color copied from another palette is added once here, then the preference is cleared
        // and a sticky event with 0 and -1 is posted; palette id 1 never imports copies.
        if (mId != 1 && MyApp.getSharedPreferences().getString("copy_color", null) != null) {
            addCopyItems(MyApp.getSharedPreferences().getString("copy_color", null));
            MyApp.getSharedPreferences().edit().putString("copy_color", null).apply();
            EventBus.getDefault().postSticky(new NotifyWhenCopyColorToItems(0, -1));
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenChooseColor event) {
        // The preview shows the chosen color; palette 1 exposes only copy, every other palette
        // also exposes edit and delete.
        selectedItem = event.item;
        mPalettePreview.setBackgroundColor(Color.parseColor(event.item.getColor()));
        if (mId == 1) {
            mCopyColor.setVisibility(View.VISIBLE);
        } else {
            mDeleteColor.setVisibility(View.VISIBLE);
            mEditColor.setVisibility(View.VISIBLE);
            mCopyColor.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenEditColor event) {
        // Sets the new color on the selected entry, broadcasts the list if this is the active
        // palette, refreshes grid and preview, then updates that row in the database.
        if (null != selectedItem) {
            // The selected item must still be in mColors; indexOf returning -1 makes get throw.
            PaletteColors currentSelectedItem = mColors.get(mColors.indexOf(selectedItem));
            currentSelectedItem.setColor(event.message);

            if (mPalette.getId() == MyApp.getSharedPreferences().getInt("id_palette_mode", -1)) {
                ArrayList<String> colorsParse = new ArrayList<>();
                for (int i = 0; i < mColors.size(); i++) {
                    if (mColors.get(i).getColor() != null) {
                        colorsParse.add(mColors.get(i).getColor());
                    }
                }
                EventBus.getDefault().post(new NotifyColorsFromPalette(colorsParse));
            }
            mAdapter.notifyDataSetChanged();
            mPalettePreview.setBackgroundColor(Color.parseColor(event.message));
            MyApp.getDaoSession().update(currentSelectedItem);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenCreateColor event) {
        // Any pending copy is dropped so onStart does not add it again; the new color is then
        // appended the same way a copy is.
        if (MyApp.getSharedPreferences().getString("copy_color", null) != null) {
            MyApp.getSharedPreferences().edit().putString("copy_color", null).apply();
        }
        addCopyItems(event.message);

    }


    /**
     * Appends a color: the adapter list's last entry is dropped, a new entity built with this
     * palette's id and the color string is added at the end, the list goes back to the adapter and
     * the entity is inserted into the database last.
     */
    private void addCopyItems(String message) {

        mColors = mAdapter.getItems();
        mColors.remove(mColors.size() - 1);
        PaletteColors copyColor = new PaletteColors(null, Long.valueOf(mId), message);
        mColors.add(copyColor);

        // Broadcast only for the active palette, with null colors left out of the list.
        if (mPalette.getId() == MyApp.getSharedPreferences().getInt("id_palette_mode", -1)) {


            ArrayList<String> colorsParse = new ArrayList<>();
            for (int i = 0; i < mColors.size(); i++) {
                if (mColors.get(i).getColor() != null) {
                    colorsParse.add(mColors.get(i).getColor());
                }
            }
            EventBus.getDefault().post(new NotifyColorsFromPalette(colorsParse));
        }

        mAdapter.setItems(mColors);
        mAdapter.notifyDataSetChanged();


        MyApp.getDaoSession().insert(copyColor);

    }

}
