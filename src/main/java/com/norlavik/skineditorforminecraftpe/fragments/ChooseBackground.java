/*
 * Full-screen dialog where the user picks an editor background from eight pager pages and toggles
 * editor options, each stored at once in the app's shared preferences. Page 0 keeps the current
 * background, pages 1 to 6 are built-in images, and page 7 lets the user pick a picture through a
 * system chooser. onActivityResult keeps the returned Uri in yourSelectedImage, and
 * onSaveInstanceState and onCreate carry it across recreation. The apply button decodes the chosen
 * image, hands it to SaveFileInToDisk and closes the dialog. The fragment is registered on the
 * default EventBus only between onStart and onStop.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenPurchase;
import com.norlavik.skineditorforminecraftpe.utils.AnimatorScale;
import com.norlavik.skineditorforminecraftpe.utils.BitmapFromAssets;
import com.norlavik.skineditorforminecraftpe.utils.CircleIndicator;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.SaveFileInToDisk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBackground extends AppCompatDialogFragment {

    /**
     * Number of pager pages, indices 0 to 7; the hard-coded page checks 0, 4 and 7 in the page and
     * apply handlers assume this count of eight.
     */
    public static int PAGE_COUNT = 8;
    /**
     * Content Uri of the picture picked on page 7, null until a pick returns; saved under the key
     * "bitmap" so a recreated dialog keeps it.
     */
    Uri yourSelectedImage;
    /**
     * Request code that onActivityResult matches for the picture chooser.
     */
    private static final int SELECT_PHOTO = 1;
    private ViewPager pager;
    private MyFragmentPagerAdapter pagerAdapter;
    private CircleIndicator indicator;
    View rootView;
    /**
     * Holds only the asset image decoded by the apply button for pages 1 to 3, 5 and 6, so
     * onDestroy can recycle it.
     */
    private Bitmap bitmap;
    /**
     * Animated hint; assigned only when the hint is shown in onCreateView.
     */
    private ImageView guideMove;
    private RelativeLayout relativeCutOut;

    private RelativeLayout borderColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key "bitmap" holds the picked picture's Uri, not pixel data.
            yourSelectedImage = savedInstanceState.getParcelable("bitmap");
        }
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ContainerMoreSkins);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart also delivers any sticky NotifyWhenPurchase posted before the
        // dialog started.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full-screen window with a transparent background, so the layout's root view,
        // choose_main, covers the screen and catches taps outside the panel.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.choose_background, container, false);

        pager = rootView.findViewById(R.id.pager);
        // The child fragment manager makes the page fragments belong to this dialog, so they go
        // away with it.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        indicator = rootView.findViewById(R.id.indicator);

        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);

        RelativeLayout choose_main = rootView.findViewById(R.id.choose_main);
        // A tap on the full-screen background closes the dialog without saving anything.
        choose_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        relativeCutOut = rootView.findViewById(R.id.panel_cutout);
        // The cutout panel is made visible only when the stored flag is on; otherwise it keeps the
        // layout's visibility.
        if (MyApp.getSharedPreferences().getBoolean("enable_cutout_check", false)) {
            relativeCutOut.setVisibility(View.VISIBLE);
        }

        SwitchCompat joystickSwitch = rootView.findViewById(R.id.joystickSwitch);
        // The settings switches below share one pattern: the listener writes the new state under
        // its key with apply(), then setChecked loads the stored value. Because the listener is
        // attached first, that setChecked call may fire it and write the same stored value back,
        // which changes nothing.
        joystickSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("disable_joystick", isChecked);
                edit.apply();

            }
        });
        joystickSwitch.setChecked(MyApp.getSharedPreferences().getBoolean("disable_joystick", false));

        SwitchCompat cutoutSwitch = rootView.findViewById(R.id.switch_cutout);
        cutoutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("enable_cutout_move_panel", isChecked);
                edit.apply();
            }
        });
        // This key defaults to true when nothing is stored, unlike the off default of most
        // switches around it.
        cutoutSwitch.setChecked(MyApp.getSharedPreferences().getBoolean("enable_cutout_move_panel", true));

        SwitchCompat rotateSwitch = rootView.findViewById(R.id.switch_rotate);
        rotateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("enable_rotate", isChecked);
                edit.apply();
            }
        });
        rotateSwitch.setChecked(MyApp.getSharedPreferences().getBoolean("enable_rotate", false));

        SwitchCompat dcSwitch = rootView.findViewById(R.id.switch_dc);
        dcSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("duplicate_mode_panel", isChecked);
                edit.apply();
            }
        });
        dcSwitch.setChecked(MyApp.getSharedPreferences().getBoolean("duplicate_mode_panel", false));

        NestedScrollView scrollNested = rootView.findViewById(R.id.scrollNested);
        // Consumes clicks on the panel so they don't reach choose_main and dismiss the dialog
        scrollNested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final TextView title = rootView.findViewById(R.id.backgroundTitile);

        // After recreation the picked picture is drawn again on the picker tile "tb7" once the
        // pager has made its pages (skipped when the picker page is not among them).
        if (savedInstanceState != null && yourSelectedImage != null) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    ImageView tileImage = rootView.findViewWithTag("tb7");
                    if (tileImage != null) {
                        Picasso.get()
                                .load(yourSelectedImage)
                                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                                .fit()
                                .centerCrop()
                                .into(tileImage);
                    }
                }
            });
        }

        // The move hint shows only while "guide_move" is unset; the first page change stores the
        // flag, so later openings skip the hint.
        if (!MyApp.getSharedPreferences().getBoolean("guide_move", false)) {
            guideMove = rootView.findViewById(R.id.guideMove);
            guideMove.setVisibility(View.VISIBLE);

            AnimatorScale.setScaleLoopAnim(guideMove, 1000);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on the first page change only: it stores "guide_move" and removes the hint,
                // and later changes find the flag already set.
                if (!MyApp.getSharedPreferences().getBoolean("guide_move", false)) {
                    SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                    edit.putBoolean("guide_move", true);
                    edit.apply();

                    guideMove.getAnimation().reset();
                    guideMove.getAnimation().cancel();
                    guideMove.clearAnimation();
                    guideMove.setAnimation(null);
                    guideMove.setVisibility(View.GONE);
                }

                // Page 0 shows the current-background title and leaves the indicator as it was.
                if (position == 0) {
                    title.setText(getString(R.string.background_title_current));
                } else if (position == 7) {
                    title.setText(getString(R.string.background_title_select));
                    // The tile is looked up by tag on each selection because the state pager
                    // builds and drops page views as the user pages.
                    final ImageView pickImage = rootView.findViewWithTag("tb7");
                    if (yourSelectedImage!= null) {
                        Picasso.get()
                                .load(yourSelectedImage)
                                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                                .fit()
                                .centerCrop()
                                .into(pickImage);
                    } else {
                        pickImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_image));
                    }

                    pickImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent photoPickerIntent = new Intent();
                            photoPickerIntent.setType("image/*");
                            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                            // Started from this fragment, so the result returns to this fragment's
                            // onActivityResult with SELECT_PHOTO.
                            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PHOTO);
                        }
                    });

                    // The indicator is hidden on the picker page and shown again on pages 1 to 6.
                    indicator.setVisibility(View.GONE);
                } else {
                    title.setText(getString(R.string.background_title));
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        SwitchCompat borderSwitch = rootView.findViewById(R.id.switch1);
        borderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("border_enabled", isChecked);
                edit.apply();
            }
        });

        // Only an on value is loaded; when off is stored the switch keeps its layout state.
        if (MyApp.getSharedPreferences().getBoolean("border_enabled", false)) {
            borderSwitch.setChecked(true);
        }

        SwitchCompat switchNav = rootView.findViewById(R.id.switch_nav);
        switchNav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed() is true only for a user tap, so the setChecked call below that loads
                // the stored value neither rewrites it nor shows or hides the navigation bar.
                if (buttonView.isPressed()) {
                    SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                    edit.putBoolean("disable_nav_bar", isChecked);
                    edit.apply();

                    if (isChecked) {
                        MyConfig.hideNavigationBar(getActivity().getWindow());
                    } else {
                        MyConfig.showNavigationBar(getActivity().getWindow());
                    }

                    Log.e("Checked", "true");
                }
            }
        });

        // Defaults to on when nothing is stored.
        switchNav.setChecked(MyApp.getSharedPreferences().getBoolean("disable_nav_bar", true));


        CardView applyButton = rootView.findViewById(R.id.buttonAppleColorPick);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pages 1 to 6 save a built-in image: page 4 comes from the back4 drawable and the
                // others from assets, so page 3 reads "Images/back3.jpg". Pages 0 and 7 skip this
                // step.
                if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != 7) {
                    if (pager.getCurrentItem() == 4) {
                        SaveFileInToDisk.putBitmapInDiskCache(getContext(), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.back4));
                    } else {
                        bitmap = BitmapFromAssets.getAssetImage(getContext(), "Images/back" + pager.getCurrentItem() + ".jpg");
                        SaveFileInToDisk.putBitmapInDiskCache(getContext(), bitmap);
                    }
                }

                // A picked picture is written only from the picker page, 7.
                if (pager.getCurrentItem() == 7 && yourSelectedImage != null) {
                    // try-with-resources closes the stream whether decoding succeeds or throws.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(yourSelectedImage)) {
                        // The picture is decoded at full size. On IOException only an error
                        // toast is shown, and the dialog stays open.
                        SaveFileInToDisk.putBitmapInDiskCache(getContext(), BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Error!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // && binds tighter than ||. The toast shows when a picture was picked and page 7
                // is shown, or when the page is one of 1..6. Page 0 shows no toast.
                if (pager.getCurrentItem() == 7 && yourSelectedImage != null || pager.getCurrentItem() != 0 && pager.getCurrentItem() != 7) {
                    Toast.makeText(getContext(), R.string.edit_saved, Toast.LENGTH_SHORT).show();
                }
                // Reached on every path except the IOException return, including page 0 and page 7
                // with nothing picked, which save nothing.
                dismiss();
            }
        });

        RelativeLayout npaAdsButton = rootView.findViewById(R.id.npa_ads_button);

        npaAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag check keeps repeated taps from stacking several age dialogs;
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("set_age") == null) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    SetAgeDialog setAgeDialog = new SetAgeDialog();
                    ft.add(setAgeDialog, "set_age");
                    ft.commitAllowingStateLoss();
                }

            }
        });

        // A separate key from "disable_joystick" above; the two switches are stored independently.
        SwitchCompat enableJoystickSwitch = rootView.findViewById(R.id.switch4);
        enableJoystickSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("enable_joystick", isChecked);
                edit.apply();
            }
        });

        enableJoystickSwitch.setChecked(MyApp.getSharedPreferences().getBoolean("enable_joystick", false));

        SwitchCompat switchSave = rootView.findViewById(R.id.switchAutoSave);
        switchSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = MyApp.getSharedPreferences().edit();
                edit.putBoolean("auto_save", isChecked);
                edit.apply();
            }
        });
        switchSave.setChecked(MyApp.getSharedPreferences().getBoolean("auto_save", false));
        return rootView;
    }

    /**
     * State adapter: pages off screen are destroyed and keep only their saved state, so views
     * inside them, like the "tb7" tile, come and go with paging.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a PageFragment built from its index alone.
            return PageFragment.newInstance(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case SELECT_PHOTO:
                // A cancelled chooser leaves the earlier pick unchanged.
                if(resultCode == Activity.RESULT_OK){
                    final Uri selectedImage = data.getData();
                    try {
                        // Opening and closing the stream only checks that the Uri can be read; a
                        // failure is logged, and the Uri is still kept and shown.
                        getActivity().getContentResolver().openInputStream(selectedImage).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The chooser was opened from this tile on page 7, so the same tag finds it.
                    ImageView pickImage = rootView.findViewWithTag("tb7");

                    yourSelectedImage = selectedImage;

                    // Both memory policies skip Picasso's memory cache on read and write, so a new
                    // pick at the same Uri is decoded fresh.
                    Picasso.get()
                            .load(yourSelectedImage)
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                            .fit()
                            .centerCrop()
                            .into(pickImage);
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the asset bitmap held in the field is recycled; the other bitmaps the apply button
        // decodes are not kept here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when no picture was picked, so onCreate then finds no key and
        // yourSelectedImage stays null.
        if (yourSelectedImage != null) {
            outState.putParcelable("bitmap", yourSelectedImage);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenPurchase event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
