/*
 * A dialog listing every stored palette with a few swatches each, read from greenDAO through
 * MyApp's DaoSession. notifyAdapter reloads mPalettes after every create, delete or selection, and
 * the adapter and its click handlers index into that list. A tap either opens the palette in
 * PaletteFragment or moves the selection, which choose writes to SharedPreferences and posts as a
 * sticky event. A card for a copied colour starts from the "copy_color" preference and then
 * follows sticky NotifyWhenCopyColorToItems events while the dialog is started.
 */
package com.norlavik.skineditorforminecraftpe.palette.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyPaletteModeEnabled;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenCopyColorToItems;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of palettes (layout palette_items, rows element_palette). Mode 0 (colour picker): a tap
 * opens the palette (PaletteFragment) beside this dialog. Mode 1 (smart settings): a tap selects a
 * palette and "choose" makes it the one smart painting uses ("id_palette_mode").
 */
public class PaletteItems extends AppCompatDialogFragment {
    /**
     * A palette with 25 colours shows its first 10; one with 3 shows all 3.
     */
    private static final int SHOWN_COLORS = 10;

    /**
     * Only 1 is tested anywhere; every other value behaves as mode 0.
     */
    private int mMode;
    /**
     * Rows in the order loadAll returns them, refilled in place by notifyAdapter.
     */
    private final List<PaletteDb> mPalettes = new ArrayList<>();
    private PalettesAdapter mAdapter;
    /**
     * -1 means nothing is selected; it stays -1 in mode 0, and choose does nothing while it holds.
     */
    private long mSelectedId = -1;
    private CardView mCopyCard;
    private ShapeableImageView mCopyColor;

    public static PaletteItems newInstance(int mode) {
        PaletteItems fragment = new PaletteItems();
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);
        mMode = getArguments().getInt("mode");
        if (mMode == 1) {
            // The palette smart painting uses now starts selected, with 1 when none is stored.
            mSelectedId = MyApp.getSharedPreferences().getInt("id_palette_mode", 1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.palette_items, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.palette_recycle);
        MaterialButton choose = view.findViewById(R.id.palette_button_choose_palette);
        MaterialButton create = view.findViewById(R.id.palette_button_create_new);
        AppCompatImageButton closeMessage = view.findViewById(R.id.palette_items_close_message);
        mCopyCard = view.findViewById(R.id.palette_items_copy_card);
        mCopyColor = view.findViewById(R.id.palette_items_copy_color);

        mAdapter = new PalettesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is set, so notifyDataSetChanged reaches it; the rows always come
        // from the database, not from saved state.
        notifyAdapter();

        // The preference holds a colour string that Color.parseColor reads; with no entry the card
        // starts hidden.
        String copy = MyApp.getSharedPreferences().getString("copy_color", null);
        showCopy(copy != null, copy == null ? Color.TRANSPARENT : Color.parseColor(copy));

        choose.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored while no palette is selected, such as right after the selected
                // one was deleted.
                if (mSelectedId == -1) {
                    return;
                }
                // Stored with putInt, the type onCreate and deletePalette read back, so the long
                // id is narrowed to int.
                MyApp.getSharedPreferences().edit().putInt("id_palette_mode", (int) mSelectedId).apply();
                // Sticky, so a subscriber that registers after this dialog is gone still receives
                // the chosen id.
                EventBus.getDefault().postSticky(new NotifyPaletteModeEnabled((int) mSelectedId));
                dismiss();
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPalette();
            }
        });

        closeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null value removes the key, so the next onCreateView starts with the card
                // hidden.
                MyApp.getSharedPreferences().edit().putString("copy_color", null).apply();
                // State 0 hides the card here through onMessageEvent and in every other
                // subscriber, and as a sticky event it replaces the last copied colour for later
                // registrations.
                EventBus.getDefault().postSticky(new NotifyWhenCopyColorToItems(0, -1));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the latest sticky NotifyWhenCopyColorToItems at once, so the card
        // ends up following that event over the preference read in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenCopyColorToItems event) {
        // Only state 1 shows the card; any other state hides it and ignores the colour.
        showCopy(event.state == 1, event.color);
    }

    private void showCopy(boolean show, int color) {
        mCopyCard.setVisibility(show ? View.VISIBLE : View.GONE);
        // A hidden card keeps its old swatch colour until it is shown again.
        if (show) {
            mCopyColor.setBackgroundColor(color);
        }
    }

    /**
     * Reloads the palettes and their colours from the database.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter() {
        mPalettes.clear();
        mPalettes.addAll(MyApp.getDaoSession().getPaletteDbDao().loadAll());
        for (PaletteDb palette : mPalettes) {
            // Each cached colour list is dropped, so getColors in onBindViewHolder queries the
            // current rows, including colours added or edited since the last load.
            palette.resetColors();
        }
        // mAdapter is null before onCreateView; the list is still refilled for when the adapter
        // appears.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void createPalette() {
        final AppCompatEditText name = new AppCompatEditText(requireContext());
        name.setHint(R.string.enter_name);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.create_palette)
                .setView(name)
                .setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed; a blank one shows an error toast and creates
                        // nothing, and the dialog closes anyway because its button was pressed.
                        String text = name.getText() == null ? "" : name.getText().toString().trim();
                        if (text.isEmpty()) {
                            Toast.makeText(getContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PaletteDb palette = new PaletteDb();
                        palette.setName(text);
                        // Insert gives the new row its id, and notifyAdapter then shows it where
                        // loadAll places it.
                        MyApp.getDaoSession().getPaletteDbDao().insert(palette);
                        notifyAdapter();
                        Toast.makeText(getContext(), R.string.successfull_created, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.alert_cancel, null)
                .show();
    }

    private void deletePalette(final PaletteDb palette) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.palette_delete_title)
                .setMessage(palette.getName())
                .setIcon(R.drawable.ic_trash)
                .setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset first, so getColors queries the palette's current colours rather
                        // than a list cached earlier; deleteInTx removes them all in one
                        // transaction.
                        palette.resetColors();
                        MyApp.getDaoSession().getPaletteColorsDao().deleteInTx(palette.getColors());
                        // Colours are deleted first, so no PaletteColors row is left pointing at
                        // the removed palette's id.
                        MyApp.getDaoSession().getPaletteDbDao().delete(palette);
                        // Smart painting falls back to the default palette.
                        if (MyApp.getSharedPreferences().getInt("id_palette_mode", 1) == palette.getId()) {
                            MyApp.getSharedPreferences().edit().remove("id_palette_mode").apply();
                        }
                        // Clearing the selection keeps choose from storing an id that no longer
                        // exists.
                        if (mSelectedId == palette.getId()) {
                            mSelectedId = -1;
                        }
                        notifyAdapter();
                    }
                })
                .setNegativeButton(R.string.edit_no, null)
                .show();
    }

    private void onPaletteClick(PaletteDb palette) {
        if (mMode == 1) {
            // Selecting only redraws the check marks; nothing is stored until choose is pressed.
            mSelectedId = palette.getId();
            notifyAdapter();
            return;
        }
        // Beside this dialog, so PaletteFragment finds its AdvancedColorPicker parent and this list.
        if (getParentFragmentManager().findFragmentByTag("palette_fragment") == null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // PaletteFragment takes the id as an int; the tag check above keeps a second tap from
            // adding a second copy.
            transaction.add(PaletteFragment.newInstance(palette.getId().intValue()), "palette_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

    class PalettesAdapter extends RecyclerView.Adapter<PalettesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_palette, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PaletteDb palette = mPalettes.get(position);
            holder.mName.setText(palette.getName());
            // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned.
            holder.mSelected.setVisibility(palette.getId() == mSelectedId ? View.VISIBLE : View.INVISIBLE);
            // Palette 1 gets no options button, so the default palette cannot be deleted from this
            // list.
            holder.mOptions.setVisibility(palette.getId() == 1 ? View.GONE : View.VISIBLE);
            // Rows are recycled, so the previous palette's swatches are removed before adding new
            // ones.
            holder.mColors.removeAllViews();
            List<PaletteColors> colors = palette.getColors();
            // 16 dp in pixels: at density 2.0 each swatch is 32 px square with an 8 px end margin.
            int size = Math.round(16 * holder.itemView.getResources().getDisplayMetrics().density);
            for (int i = 0; i < colors.size() && i < SHOWN_COLORS; i++) {
                View swatch = new View(holder.itemView.getContext());
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(size, size);
                params.setMarginEnd(size / 4);
                swatch.setLayoutParams(params);
                // Stored colour strings must be in a form Color.parseColor accepts, such as the
                // "#RRGGBB" that PaletteColorPicker posts.
                swatch.setBackgroundColor(Color.parseColor(colors.get(i).getColor()));
                holder.mColors.addView(swatch);
            }
        }

        @Override
        public int getItemCount() {
            return mPalettes.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final AppCompatTextView mName;
            final View mSelected;
            final AppCompatImageButton mOptions;
            final LinearLayoutCompat mColors;

            ViewHolder(View itemView) {
                super(itemView);
                MaterialCardView card = itemView.findViewById(R.id.palette_card_view);
                mName = itemView.findViewById(R.id.paletteName);
                mSelected = itemView.findViewById(R.id.palette_name_icon_text);
                mOptions = itemView.findViewById(R.id.paletteOptions);
                mColors = itemView.findViewById(R.id.palette_items_layout_colors);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row that is being removed or rebound reports NO_POSITION, and such
                        // taps are ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onPaletteClick(mPalettes.get(position));
                        }
                    }
                });
                mOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            deletePalette(mPalettes.get(position));
                        }
                    }
                });
            }
        }
    }
}
