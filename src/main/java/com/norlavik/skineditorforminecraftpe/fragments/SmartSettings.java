/*
 * Settings dialog for smart coloring that previews up to 16 color cells, taken either from bands
 * generated from the color passed to newInstance or from a palette stored in the palette database.
 * Step, saturation, the palette-mode switch, the chosen palette id and a one-time hint flag all
 * live in the app's shared preferences, so each control writes there and the dialog rereads from
 * there. manipulateColors is the single repaint path: mId picks the source (-1 for generated
 * bands, a palette row id otherwise), and in palette mode it also replaces the palette colors in
 * the activity-scoped CubeViewModel. A sticky NotifyPaletteModeEnabled event, received while the
 * dialog is started, switches to another palette id, and the choose button adds PaletteItems as a
 * child fragment.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyPaletteModeEnabled;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDbDao;
import com.norlavik.skineditorforminecraftpe.palette.fragments.PaletteItems;
import com.norlavik.skineditorforminecraftpe.utils.SmartColorUtils;
import com.norlavik.skineditorforminecraftpe.utils.ViewTooltip;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSettings extends AppCompatDialogFragment {
    /**
     * Base color read from the "color" argument; it is the only input to the generated color
     * bands.
     */
    private int mColor;
    private SeekBar mStep;
    private SeekBar mSaturation;
    private MaterialButton mCloseButton;
    private MaterialButton mChoosePaletteButton;
    private AppCompatTextView mUsedName;
    private SwitchCompat mTogglePalette;
    /**
     * Preview cells in index order, so cell i shows color i of whichever source is active.
     */
    private List<ImageView> mImagesView = new ArrayList<>();
    private TextView mCountStep;
    private TextView mCountSaturation;
    /**
     * -1 means generated bands; any other value is the id of the palette row to load.
     */
    private int mId = -1;
    /**
     * Colors of the palette loaded by the last palette-mode repaint.
     */
    private List<PaletteColors> mColors;
    private PaletteDbDao mPaletteDao;
    private CubeViewModel mMainViewModel;
    private ViewTooltip mToolTipDraw;
    private ViewTooltip.TooltipView mToolTipViewDraw;
    public SmartSettings() {

    }

    /**
     * Use this factory: onCreate reads the "color" argument unconditionally, so a fragment built
     * without arguments fails there.
     */
    public static SmartSettings newInstance(int color) {
        SmartSettings fragment = new SmartSettings();
        Bundle arguments = new Bundle();
        arguments.putInt("color", color);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RateDialog);

        mColor = getArguments().getInt("color");
    }

    private void resetImages() {
        for (int i = 0; i < mImagesView.size(); i++) {
            mImagesView.get(i).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Paired with the register in onStart, so palette events reach the dialog only while it is
     * started.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky NotifyPaletteModeEnabled straight away on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Repaints only when the event names a different palette id; an id of -1 just records
     * generated mode without repainting.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyPaletteModeEnabled notifyPaletteModeEnabled) {
        if (mId != notifyPaletteModeEnabled.item) {
            mId = notifyPaletteModeEnabled.item;
            if (notifyPaletteModeEnabled.item != -1) {
                SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                int step = sharedPreferences.getInt("step_smart", 8);
                manipulateColors(step);
            }
        }
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(notifyPaletteModeEnabled);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_settings, container, false);
        mPaletteDao = MyApp.getDaoSession().getPaletteDbDao();
        // Scoped to the activity, so the palette colors written here are seen by everything else
        // that uses the same CubeViewModel.
        mMainViewModel = new ViewModelProvider(getActivity()).get(CubeViewModel.class);

        mTogglePalette = view.findViewById(R.id.toggle_palette_in_smart);
        mUsedName = view.findViewById(R.id.name_of_palette_used_now);
        mStep = view.findViewById(R.id.step_settings);
        mSaturation = view.findViewById(R.id.saturation_settings);
        mCountSaturation = view.findViewById(R.id.count_saturation_smart);
        mCountStep = view.findViewById(R.id.count_step_smart);
        mCloseButton = view.findViewById(R.id.buttonAppleSmartSettings);
        mChoosePaletteButton = view.findViewById(R.id.buttonAppleSmartReset);

        // Preview cells are looked up by name: smart_preview_0 .. smart_preview_15
        for (int i = 0; i < 16; i++) {
            String id = "smart_preview_" + String.valueOf(i);
            ImageView image = view.findViewById(getResources().getIdentifier(id, "id", getActivity().getPackageName()));
            mImagesView.add(image);
        }

        // Switching off stores the flag, restores generated mode (mId -1) and re-enables
        // saturation; switching on reads the stored palette id (default 1) and disables
        // saturation. Both branches repaint and then tell the host activity, which must be a
        // SkinEditorNew for the cast to hold.
        mTogglePalette.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("enabled_palette_mode", false);
                    editor.apply();

                    ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#757575"));
                    mChoosePaletteButton.setBackgroundTintList(colorStateList);

                    mId = -1;
                    mSaturation.setEnabled(true);
                    mUsedName.setVisibility(View.GONE);

                    int step = MyApp.getSharedPreferences().getInt("step_smart", 8);
                    manipulateColors(step);
                    ((SkinEditorNew) getContext()).setCurrentPaletteDrawingMode(false);
                }else {
                    ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    mChoosePaletteButton.setBackgroundTintList(colorStateList);

                    SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("enabled_palette_mode", true);
                    editor.apply();
                    mId = MyApp.getSharedPreferences().getInt("id_palette_mode", 1);
                    mUsedName.setVisibility(View.VISIBLE);
                    mSaturation.setEnabled(false);

                    int step = MyApp.getSharedPreferences().getInt("step_smart", 8);
                    manipulateColors(step);
                    ((SkinEditorNew) getContext()).setCurrentPaletteDrawingMode(true);
                }
            }
        });

        // Sets mId and control states from the stored flag before the first repaint below.
        if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#757575"));
            mChoosePaletteButton.setBackgroundTintList(colorStateList);

            mId = -1;
            mSaturation.setEnabled(true);
        }else {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent));
            mChoosePaletteButton.setBackgroundTintList(colorStateList);

            SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
            mId = sharedPreferences.getInt("id_palette_mode", 1);
            mSaturation.setEnabled(false);
        }

        // The toggle listener is already attached, so if this value differs from the switch's
        // current state the listener runs and repaints once more.
        mTogglePalette.setChecked(MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false));

        int step = MyApp.getSharedPreferences().getInt("step_smart", 8);
        // Both seek bars get their stored values before their listeners are attached, so these
        // calls write nothing back and do not repaint.
        mStep.setProgress(step);

        int saturation = MyApp.getSharedPreferences().getInt("saturation_smart", 24);
        mSaturation.setProgress(saturation);
        mCountStep.setText(getString(R.string.step_smart) + " - " + String.valueOf(MyApp.getSharedPreferences().getInt("step_smart", 8)));
        mCountSaturation.setText(getString(R.string.saturation_smart) + " - " + String.valueOf(MyApp.getSharedPreferences().getInt("saturation_smart", 24)));

        int startSteps = MyApp.getSharedPreferences().getInt("step_smart", 8);
        // Explicit first repaint, since the seek bar listeners were not yet set when the progress
        // values were applied.
        manipulateColors(startSteps);

        mStep.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each movement stores the step at once and repaints that many cells; cells past
                // index 15 are never painted.
                mCountStep.setText(getString(R.string.step_smart) + " - " + String.valueOf(progress));

                SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("step_smart", progress);
                editor.apply();

                manipulateColors(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCountSaturation.setText(getString(R.string.saturation_smart) + " - " + String.valueOf(progress));

                SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("saturation_smart", progress);
                editor.apply();
                // Repaints with generated bands for the stored step count, whatever the current
                // source.
                resetImages();

                // Rereads the stored step on each pass, e.g. step 20 with 16 cells paints cells 0
                // to 15 and skips the rest.
                for (int i = 0; i < MyApp.getSharedPreferences().getInt("step_smart", 8); i++) {
                    if (i < 16) {
                        mImagesView.get(i).setBackgroundColor(SmartColorUtils.getColorBands(mColor).get(i));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mChoosePaletteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing outside palette mode, which matches the button keeping the fixed
                // non-accent tint then.
                if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                    return;
                }

                FragmentTransaction t = getChildFragmentManager().beginTransaction();
                PaletteItems fragment = PaletteItems.newInstance(1);
                t.add(fragment, "palette_items");
                t.commitAllowingStateLoss();
                // Runs the add right away, so the child fragment exists once the click handler
                // returns.
                getChildFragmentManager().executePendingTransactions();
            }
        });

        // The hint shows until the user taps it once, which stores false under this key.
        if (MyApp.getSharedPreferences().getBoolean("show_hint_select_palette", true)) {
            mToolTipDraw = ViewTooltip
                    .on(getActivity(), view, mTogglePalette)
                    .corner(30)
                    .autoHide(false, 10)
                    .withShadow(false)
                    .color(ContextCompat.getColor(getContext(), R.color.bubbleView_light_text_color))
                    .position(ViewTooltip.Position.TOP)
                    .text(getString(R.string.hint_select_palettes))
                    .textColor(Color.WHITE);
            mToolTipViewDraw = mToolTipDraw.show();
            // Starts invisible because its size and the toggle's position are only known after
            // layout.
            mToolTipViewDraw.setVisibility(View.INVISIBLE);

            // Waits 500 ms, then posts to the tooltip view so it is measured; both steps check
            // isAdded because the dialog may be gone by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    mToolTipViewDraw.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            Rect rect = new Rect();
                            mTogglePalette.getGlobalVisibleRect(rect);

                            // Center the tooltip horizontally above the toggle
                            int tooltipX = rect.left - mToolTipViewDraw.getWidth() / 2 + mTogglePalette.getWidth() / 2;
                            int tooltipY = rect.top - mToolTipViewDraw.getHeight();

                            // e.g. toggle at rect.left 100 and 80 wide with a tooltip 200 wide
                            // gives X = 100 - 100 + 40 = 40, so both centers line up at 140.
                            mToolTipViewDraw.setTranslationX(tooltipX);
                            mToolTipViewDraw.setTranslationY(tooltipY);

                            mToolTipViewDraw.setVisibility(View.VISIBLE);
                            mToolTipViewDraw.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mToolTipDraw.close();
                                    SharedPreferences sharedPreferences = MyApp.getSharedPreferences();
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("show_hint_select_palette", false);
                                    editor.apply();
                                }
                            });
                        }
                    });
                }
            }, 500);
        }

        return view;
    }

    /**
     * Clears every cell first, so cells past the painted count stay transparent. In palette mode
     * it copies palette colors in order, stops at the end of the list, at the first null color or
     * after step colors, and paints at most the first 16; e.g. step 8 with a 5-color palette
     * paints cells 0 to 4 and passes 5 strings on.
     */
    private void manipulateColors(int step) {
        resetImages();
        if (mId != -1) {
            // unique() returns the single row with this id.
            PaletteDb unique = mPaletteDao.queryBuilder()
                    .where(PaletteDbDao.Properties.Id.eq(mId))
                    .unique();
            mColors = unique.getColors();
            // The view model's palette colors are cleared before the new list is added, so they
            // are replaced rather than appended to.
            mMainViewModel.clearPaletteColor();
            ArrayList<String> colors = new ArrayList<>();

            for (int i = 0; i < step; i++) {
                if (i == mColors.size()) break;
                if (mColors.get(i).getColor() == null) break;
                // Colors are stored as strings and parsed with Color.parseColor, so they must be
                // in a format it accepts.
                colors.add(mColors.get(i).getColor());
                if (i < 16) {
                    mImagesView.get(i).setBackgroundColor(Color.parseColor(mColors.get(i).getColor()));
                }
            }
            mUsedName.setText(unique.getName());
            // Receives every collected color, including any beyond the 16 cells shown.
            mMainViewModel.addPaletteColor(colors);
        } else {
            // Generated mode paints band i for each i below both step and 16.
            for (int i = 0; i < step; i++) {
                if (i < 16) {
                    mImagesView.get(i).setBackgroundColor(SmartColorUtils.getColorBands(mColor).get(i));
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Closes the hint tooltip, if one was created, when the fragment leaves its host.
        if (mToolTipDraw != null) {
            mToolTipDraw.close();
        }
        super.onDetach();
    }
}
