/*
 * Shows a dialog where the user picks a paint color and an editing mode for the skin editor. It
 * reads the starting color from the hosting SkinEditorNew activity and keeps three views in step:
 * the color picker, a hex text field and a swatch card. Pressing apply hands the picker's color
 * back through setColorAdvanced, except in PAINT_PALETTE mode. Mode buttons write to a
 * CubeViewModel shared with the activity and restyle themselves to mark the active mode. Between
 * onStart and onStop it receives palette colors over EventBus and, when rotation is enabled in
 * preferences, rotates its layout to follow the device orientation.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.colorpicker.ColorPickerAdvancedTransparent;
import com.norlavik.skineditorforminecraftpe.colorpicker.OnColorChangedListener;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyPaletteColor;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColorsDao;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDbDao;
import com.norlavik.skineditorforminecraftpe.palette.fragments.PaletteItems;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.utils.SimpleOrientationListener;
import com.norlavik.skineditorforminecraftpe.utils.ViewTooltip;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvancedColorPicker extends AppCompatDialogFragment {
    ColorPickerAdvancedTransparent mColorPicker;
    RelativeLayout main;
    /**
     * True when the screen size class is large or bigger; it picks which of the two angle tables
     * the rotation code uses.
     */
    boolean mTablet;
    View rootView;
    Activity activity;
    private CardView mCurrentColor;
    private AppCompatEditText mHexColor;
    private CubeViewModel mMainViewModel;
    private ViewTooltip mToolTipCreate;
    private ViewTooltip.TooltipView mToolTipViewCreate;
    private AppCompatImageButton pick;
    private AppCompatImageButton erase;
    private AppCompatImageButton brush;
    private AppCompatImageButton smart;
    private AppCompatImageButton bucket;
    private AppCompatImageButton palette;
    private PaletteColorsDao mColorsDao;
    private PaletteDbDao mPaletteDao;

    /**
     * Kept in a field so the picker listener and the palette event handler can detach and reattach
     * this same instance around their own setText calls.
     */
    private TextWatcher textWatcher;
    /**
     * Built anew in each onStart only when rotation is enabled, and disabled in onStop.
     */
    private SimpleOrientationListener mOrientationListener;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is built, so the no-title style and the theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.ColorAdvancedTheme);
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so the
     * state they need is read from the host activity and the ViewModel rather than passed in here.
     */
    public AdvancedColorPicker() {
    }

    @Override
    public void onDestroy() {
        // After these references are dropped, getColor would fail on the null picker, so callers
        // must not use it past onDestroy.
        textWatcher = null;
        mColorPicker = null;

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.color_picker, container, false);
        main = rootView.findViewById(R.id.mainAdvancedColorPicker);
        mColorPicker = rootView.findViewById(R.id.advancedPicker);
        mHexColor = rootView.findViewById(R.id.palette_color_edit_text);
        mCurrentColor = rootView.findViewById(R.id.color_picker_current_color);
        // The cast requires the host to be SkinEditorNew; any other host throws ClassCastException
        // here.
        int currentColor = ((SkinEditorNew) getContext()).getMainColor();
        mColorPicker.setColor(currentColor);
        mCurrentColor.setCardBackgroundColor(currentColor);
        // Masking drops the alpha byte and %06X pads to six digits: 0x80FF8000 becomes "FF8000"
        // and 0xFF0000FF becomes "0000FF".
        String hexColor = String.format("%06X", (0xFFFFFF & currentColor));
        mHexColor.setText(hexColor);
        mTablet = isTablet(getActivity());

        // Back press and outside touches do not close the dialog; the apply button's dismiss is
        // what closes it.
        setCancelable(false);
        // Scoped to the activity, so the mode set here is the same one the editor reads.
        mMainViewModel = new ViewModelProvider(getActivity()).get(CubeViewModel.class);

        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parse only when six or eight characters are present and all of them are hex
                // digits. With eight digits, parseColor reads the first two as alpha.
                if (s.length() == 6 || s.length() == 8) {
                    Pattern p = Pattern.compile("[^0-9A-Fa-f]");
                    if (!p.matcher(s).find()) {  // only hex digits
                        // Six digits give an opaque color, "FF8000" becoming 0xFFFF8000; with
                        // eight, "80FF8000" keeps alpha 0x80.
                        int typedColor = Color.parseColor("#" + s.toString());
                        if (mCurrentColor != null) {
                            mCurrentColor.setCardBackgroundColor(typedColor);
                            mColorPicker.setColor(typedColor);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher stays attached while the cleaned text is set, so onTextChanged runs
                // again on it: pasting "#FF8000" leaves "FF8000", which is then parsed and
                // applied, and the second pass finds nothing to strip.
                Pattern p = Pattern.compile("[^0-9A-Fa-f]");
                if (p.matcher(s).find()) {  // strip non-hex characters
                    String text = s.toString().replaceAll("[^0-9A-Fa-f]", "");
                    mHexColor.setText(text);
                }
            }
        };

        mColorPicker.setListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                String hexColor = String.format("%06X", (0xFFFFFF & newColor));
                // One-time notice: the first non-opaque color shows the alert and stores the flag,
                // so later transparent picks skip it.
                if (!MyApp.getSharedPreferences().getBoolean("info_about_trans", false)) {
                    if (Color.alpha(newColor) != 255) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.trans_not_working_in_pe));
                        Drawable unwrappedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_outline_black_24dp);
                        // The drawable is wrapped so the accent tint can be applied to it.
                        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(requireContext(), R.color.accent));
                        builder.setIcon(wrappedDrawable);
                        builder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.show();
                        MyApp.getSharedPreferences().edit().putBoolean("info_about_trans", true).apply();
                    }
                }

                if (mHexColor.hasFocus()) {
                    mHexColor.clearFocus();
                }

                // Without detaching, writing the six digits would run onTextChanged, which parses
                // them as opaque and pushes that back into the picker, overwriting the alpha just
                // chosen.
                mHexColor.removeTextChangedListener(textWatcher);
                mHexColor.setText(hexColor);
                mHexColor.addTextChangedListener(textWatcher);

                // The swatch gets the full color, alpha included, while the text field shows only
                // the RGB part.
                mCurrentColor.setCardBackgroundColor(newColor);
            }
        });

        mHexColor.addTextChangedListener(textWatcher);

        mPaletteDao = MyApp.getDaoSession().getPaletteDbDao();
        mColorsDao = MyApp.getDaoSession().getPaletteColorsDao();

        MaterialButton applyButton = rootView.findViewById(R.id.buttonAppleColorPickAdv);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In PAINT_PALETTE mode the color is not sent to the editor; the dialog only
                // closes.
                if (mMainViewModel.getCurrentMode().getValue() != Mode.PAINT_PALETTE) {
                    ((SkinEditorNew) getContext()).setColorAdvanced(mColorPicker.getColor());
                }

                getDialog().dismiss();
            }
        });

        pick = rootView.findViewById(R.id.pickAdvanced);
        brush = rootView.findViewById(R.id.brushAdvanced);
        erase = rootView.findViewById(R.id.eraseAdvanced);
        smart = rootView.findViewById(R.id.smartAdvanced);
        bucket = rootView.findViewById(R.id.smartBucket);
        palette = rootView.findViewById(R.id.paletechoosecolor);

        // The ViewModel must already hold a mode: setIconMode switches on it, and a null value
        // throws there.
        setIconMode(mMainViewModel.getCurrentMode().getValue());

        // Each mode button calls setMode and then highlights whatever the ViewModel reports back,
        // so the buttons follow the stored mode rather than the click.
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainViewModel.setMode(Mode.ERASE);
                setIconMode(mMainViewModel.getCurrentMode().getValue());
            }
        });

        bucket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainViewModel.setMode(Mode.BUCKET);
                setIconMode(mMainViewModel.getCurrentMode().getValue());
            }
        });

        brush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainViewModel.setMode(Mode.PAINT);
                setIconMode(mMainViewModel.getCurrentMode().getValue());
            }
        });

        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainViewModel.setMode(Mode.PICK);
                setIconMode(mMainViewModel.getCurrentMode().getValue());
            }
        });

        smart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainViewModel.setMode(Mode.PAINT_SMART);
                setIconMode(mMainViewModel.getCurrentMode().getValue());
                // Besides switching mode, the smart button opens SmartSettings as a child fragment
                // seeded with the picker's current color; commitAllowingStateLoss lets the commit
                // go through even after state was saved, at the cost of losing it on restore.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(SmartSettings.newInstance(mColorPicker.getColor()), "smart_settings");
                transaction.commitAllowingStateLoss();

            }
        });

        palette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(PaletteItems.newInstance(0), "palette_items");
                transaction.commitAllowingStateLoss();
                // Runs the add at once instead of waiting for the next main-loop pass.
                getChildFragmentManager().executePendingTransactions();
            }
        });


        // Makes sure a palette with id 1 exists; when it is missing, one is created under the
        // default name and filled with the colors from MainActivity.createDefaultPalette, and
        // insertOrReplace overwrites any rows already stored under the same keys.
        PaletteDb defaultPalette = mPaletteDao.queryBuilder().where(PaletteDbDao.Properties.Id.eq(1L)).unique();
        if (defaultPalette == null) {
            PaletteDb palette = new PaletteDb();
            palette.setName(getString(R.string.create_default_palette));
            palette.setId(1L);

            mPaletteDao.insertOrReplace(palette);

            List<PaletteColors> paletteColorsList = MainActivity.createDefaultPalette(palette.getId());
            for (int i = 0; i < paletteColorsList.size(); i++) {
                mColorsDao.insertOrReplace(paletteColorsList.get(i));
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {

        super.onStart();
        // Registration here pairs with unregister in onStop, so onMessageEvent is delivered only
        // while the dialog is started.
        EventBus.getDefault().register(this);
        // Rotation is off unless the "enable_rotate" preference was set to true.
        if (MyApp.getSharedPreferences().getBoolean("enable_rotate", false)) {
            mOrientationListener = new SimpleOrientationListener(getContext()) {
                @Override
                public void onSimpleOrientationChanged(int orientation) {
                    if (main != null) {
                        // Phone angles are the tablet angles turned a further -90 degrees: 0
                        // becomes -90, -180 becomes -270 (shown as 90), -90 becomes -180, and -270
                        // becomes -360 (shown as 0); values other than 0 to 3 leave the layout as
                        // it is.
                        if (orientation == 0) {
                            if (mTablet) {
                                main.animate().rotation(0).start();
                            } else {
                                main.animate().rotation(-90).start();
                            }

                        } else if (orientation == 2) {
                            if (mTablet) {
                                main.animate().rotation(-180).start();
                            } else {
                                main.animate().rotation(90).start();
                            }

                        } else if (orientation == 1) {
                            if (mTablet) {
                                main.animate().rotation(-90).start();
                            } else {
                                main.animate().rotation(-180).start();
                            }
                        } else if (orientation == 3) {
                            if (mTablet) {
                                main.animate().rotation(-270).start();
                            } else {
                                main.animate().rotation(0).start();
                            }
                        }
                    }
                }
            };
            mOrientationListener.enable();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses the same angle table as the orientation listener in onStart, so a change to one must be
     * made in both.
     */
    public void makeAnimateRotate(int orientation) {
        if (main != null) {
            if (orientation == 0) {
                if (mTablet) {
                    main.animate().rotation(0).start();
                } else {
                    main.animate().rotation(-90).start();
                }

            } else if (orientation == 2) {
                if (mTablet) {
                    main.animate().rotation(-180).start();
                } else {
                    main.animate().rotation(90).start();
                }

            } else if (orientation == 1) {
                if (mTablet) {
                    main.animate().rotation(-90).start();
                } else {
                    main.animate().rotation(-180).start();
                }
            } else if (orientation == 3) {
                if (mTablet) {
                    main.animate().rotation(-270).start();
                } else {
                    main.animate().rotation(0).start();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // The tooltip is closed only if one was created.
        if (mToolTipCreate != null) {
            mToolTipCreate.close();
        }
        super.onDetach();
    }


    private boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared: LARGE and XLARGE count as tablets,
        // while SMALL and NORMAL are below LARGE and count as phones.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Gives the highlighted background to exactly one of the five mode buttons and the plain one
     * to the rest; PAINT_PALETTE shares the smart button's highlight, the palette button is never
     * restyled, and any mode not listed leaves all backgrounds unchanged.
     */
    private void setIconMode(@NonNull Mode currentMode) {
        switch (currentMode) {
            case PICK: {
                pick.setBackgroundResource(R.drawable.roundedadvancedpick);
                smart.setBackgroundResource(R.drawable.roundedadvanced);
                brush.setBackgroundResource(R.drawable.roundedadvanced);
                bucket.setBackgroundResource(R.drawable.roundedadvanced);
                erase.setBackgroundResource(R.drawable.roundedadvanced);
            }
            break;
            case ERASE: {
                bucket.setBackgroundResource(R.drawable.roundedadvanced);
                pick.setBackgroundResource(R.drawable.roundedadvanced);
                smart.setBackgroundResource(R.drawable.roundedadvanced);
                brush.setBackgroundResource(R.drawable.roundedadvanced);
                erase.setBackgroundResource(R.drawable.roundedadvancedpick);

            }
            break;
            case PAINT: {
                bucket.setBackgroundResource(R.drawable.roundedadvanced);
                pick.setBackgroundResource(R.drawable.roundedadvanced);
                smart.setBackgroundResource(R.drawable.roundedadvanced);
                brush.setBackgroundResource(R.drawable.roundedadvancedpick);
                erase.setBackgroundResource(R.drawable.roundedadvanced);
            }
            break;
            case PAINT_PALETTE:
            case PAINT_SMART: {
                pick.setBackgroundResource(R.drawable.roundedadvanced);
                smart.setBackgroundResource(R.drawable.roundedadvancedpick);
                brush.setBackgroundResource(R.drawable.roundedadvanced);
                erase.setBackgroundResource(R.drawable.roundedadvanced);
                bucket.setBackgroundResource(R.drawable.roundedadvanced);
            }
            break;
            case BUCKET: {
                pick.setBackgroundResource(R.drawable.roundedadvanced);
                smart.setBackgroundResource(R.drawable.roundedadvanced);
                brush.setBackgroundResource(R.drawable.roundedadvanced);
                erase.setBackgroundResource(R.drawable.roundedadvanced);
                bucket.setBackgroundResource(R.drawable.roundedadvancedpick);
            }
            break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is disabled here so the sensor is not followed while the dialog is stopped.
        EventBus.getDefault().unregister(this);
        // onStart makes a new listener on each start, so this one is released here.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    public int getColor() {
        // The returned color includes alpha, unlike the six-digit text shown in the field.
        return mColorPicker.getColor();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyPaletteColor color) {
        // Delivered on the main thread, so the views can be set directly; the picker, the swatch
        // and the hex field all take the palette color.
        mColorPicker.setColor(color.message);
        mCurrentColor.setCardBackgroundColor(color.message);
        String hexColor = String.format("%06X", (0xFFFFFF & color.message));
        // As in the picker's listener: the watcher would read the six digits back as opaque.
        mHexColor.removeTextChangedListener(textWatcher);
        mHexColor.setText(hexColor);
        mHexColor.addTextChangedListener(textWatcher);
    }


    private int dpToPx(int dp) {
        // The result is truncated toward zero, so 10 dp at density 2.75 gives 27 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
