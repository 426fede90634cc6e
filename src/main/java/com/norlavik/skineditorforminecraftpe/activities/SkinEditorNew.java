/*
 * Edits one skin through a CubeViewModel scoped to this activity: the base64 skin from the intent
 * becomes the model's bitmap, cube touches go to the model, and flows collected in mScope bring
 * back touched cells, cube updates and tool changes. The cell collector paints or picks, then
 * calls mBlockClickListener, which cycles smart-brush colours, updates the undo badge and mirrors
 * the bitmap into mSkinBase64 and the saved_bitmap preference. Colours from picks, the picker and
 * palette events fill mPanelColors, which ColorAdapter shows with an edit mode for dragging,
 * deleting and saving palettes. Two interstitial slots are refilled by loadInterstitial and shown
 * when open counters pass their thresholds.
 */
package com.norlavik.skineditorforminecraftpe.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.GravityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyColorsFromPalette;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyMoveColorsToPanel;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyNamesOfNewSkins;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenMakeSomeNoise;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyWhenPurchase;
import com.norlavik.skineditorforminecraftpe.fragments.AdvancedColorPicker;
import com.norlavik.skineditorforminecraftpe.fragments.ModelsSkins;
import com.norlavik.skineditorforminecraftpe.fragments.OptionsSettings;
import com.norlavik.skineditorforminecraftpe.fragments.RateDialog;
import com.norlavik.skineditorforminecraftpe.fragments.SaveAdvancedEdit;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.BodyPart;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.MinecraftSkinRenderer;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.network.ParseName;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColorsDao;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDb;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteDbDao;
import com.norlavik.skineditorforminecraftpe.skineditornew.ClickListenerCube;
import com.norlavik.skineditorforminecraftpe.skineditornew.CubeSurfaceView;
import com.norlavik.skineditorforminecraftpe.skineditornew.JoystickView;
import com.norlavik.skineditorforminecraftpe.skineditornew.Mode;
import com.norlavik.skineditorforminecraftpe.skineditornew.Parts;
import com.norlavik.skineditorforminecraftpe.skineditornew.PartsConnect;
import com.norlavik.skineditorforminecraftpe.skineditornew.Polygon;
import com.norlavik.skineditorforminecraftpe.skineditornew.Sides;
import com.norlavik.skineditorforminecraftpe.utils.AnimatorScale;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.GetScreenXY;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.SaveFileInToDisk;
import com.norlavik.skineditorforminecraftpe.utils.SimpleOrientationListener;
import com.norlavik.skineditorforminecraftpe.utils.SmartColorUtils;
import com.norlavik.skineditorforminecraftpe.viewholders.ColorViewHolder;
import com.norlavik.skineditorforminecraftpe.viewmodels.CubeViewModel;
import com.norlavik.skineditorforminecraftpe.utils.ViewTooltip;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.livefront.bridge.Bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single editing screen for one skin. One body part is painted on a 3-D box of pixel cells
 * (cubeView) through the CubeViewModel. A GL preview in the right-hand drawer shows the same bitmap,
 * and a side panel holds the colors the user has collected.
 */
public class SkinEditorNew extends AppCompatActivity {

    /**
     * The running editor, so that a skin sent by another app (IntentSkinEditor) replaces it.
     */
    public static Activity runningEditor;

    /**
     * Cooldown in milliseconds (60000 = one minute) after an interstitial is shown from the draw
     * button. No second ad is shown from there until it expires.
     */
    private static final long TIME_OF_LOAD_ADS = 60000;
    private DrawerLayout drawerLayout;
    /**
     * True while the part-chooser tutorial step is on screen; setBlockHelper sets it and only
     * disableChooseTypeHelper clears it, doing nothing while it is false.
     */
    boolean mHelperBlock;
    boolean checkHeightScroll;
    /**
     * Set once in onCreate from isTablet; it selects which angle table makeAnimateRotate and
     * rotateGlSurfaceView apply for each device rotation.
     */
    private boolean mTablet;
    private RelativeLayout mHelperLayout;
    private RelativeLayout mLeftLayout;
    /**
     * The toolbar container; its background follows show_color, show_color_current and the color
     * options.
     */
    private ConstraintLayout mNavLayout;
    private GestureDetector mGestureDetector;
    private boolean isLongPressed;
    /**
     * Card showing the current brush color; palette smart mode hides it and every other tool shows
     * it.
     */
    private CardView colorPanel;
    private SharedPreferences sharedPreferences;
    /**
     * Shared by both rate-dialog triggers, the preview button and the 170-cell count, so whichever
     * fires first blocks the other; nothing resets it within one activity.
     */
    private boolean ifRated;
    /**
     * Root view that the scroll hint image is added to and that the tooltips are shown in.
     */
    private RelativeLayout mainLayout;
    /**
     * lastView is the toolbar view drawn as the selected tool; the draw button takes over the role
     * on ACTION_UP, and the save and undo handlers redraw it with the selected background.
     */
    private View mSaveButton, mBackButton, mDrawButton, mCloseButton, lastView;
    /**
     * The preview drawer; it is sized to half the screen width once it has been laid out.
     */
    private NavigationView navigationView;
    /**
     * Identity of the skin being edited: read from the intent in onCreate, replaced after each
     * save by NotifyWhenMakeSomeNoise, and passed to SaveAdvancedEdit; the name and hash are null
     * when the intent lacks them.
     */
    private String nameOfSkin, hashIcon;
    private long idOfSkin;
    private AppCompatImageButton mDeleteAllColors;
    /**
     * OK button of the panel edit mode; visible only while isColorsEdit is set.
     */
    private TextView mColorOk;
    /**
     * True from a long press on the color list until onPressedOkColors; while set, item taps do
     * not select colors, toggleScroll acts, and a one-finger drag can move the panel.
     */
    private boolean isColorsEdit;
    /**
     * Card holding the color list; it is the view dragged in edit mode, and it is hidden when the
     * list becomes empty.
     */
    private CardView mColorContainer;
    /**
     * True while the draw-button tutorial step is showing; disableDrawingHelper acts only when it
     * is set.
     */
    boolean mHelperDraw;
    /**
     * Set when the draw button shows an interstitial, and cleared by a delayed post
     * TIME_OF_LOAD_ADS later unless the activity is finishing by then.
     */
    boolean mAdCooldown;
    boolean mIfNeedShowAdsOnlyLast;

    /**
     * Drives the preview redraw loop in runnableGL. It posts to the main looper, so each
     * requestRender call comes from the UI thread.
     */
    private Handler handlerGL = new Handler(Looper.getMainLooper());
    /**
     * Scroll or drag state of the color panel: true lets the list scroll, false makes a one-finger
     * drag move the panel. Only toggleScroll flips it and onPressedOkColors sets it back to true;
     * the layout manager, the item touch listener and the trash or palette button all read it.
     */
    private boolean isScrollEnabled = true;
    /**
     * The editor's model: the skin bitmap, the current part, tool, brush color and undo list. It
     * is shared with the part chooser and the color dialogs.
     */
    private CubeViewModel mMainViewModel;
    /**
     * Draws the current part as a box of cells, holds the camera angles and zoom, and reports face
     * and cell outlines to the model through its click listener.
     */
    private CubeSurfaceView mCubeView;
    /**
     * Collects the model's flows while this activity lives; cancelled in onDestroy.
     */
    private final CoroutineScope mScope = CoroutineScopeKt.MainScope();
    /**
     * Openings of the part chooser and of the preview since the last interstitial shown from that
     * button; each is reset to 0 only when an ad is actually shown, so with no ad ready every
     * later opening tries again.
     */
    private int mCountOpenParts;
    private int mCountOpenFull;
    /** Turns the buttons with the device; enabled in onCreate, released in onDestroy. */
    private SimpleOrientationListener orientationListener;
    /**
     * Position in the smart color sequence; onTouchItem and onTouchEnd set it to 0, and each
     * painted cell reads it and then advances it.
     */
    private int mCountColor = 0;

    /**
     * Bridge saves state into outState after the framework has written its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field is read below, so that restored values are in place for the
        // savedInstanceState branch further down.
        Bridge.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.skin_editor_land);
        // Set right after the layout, so IntentSkinEditor can find this editor for as long as it
        // exists.
        runningEditor = this;

     /*
    ========================================================================
                             BASE VIEWS
    ========================================================================
    */
        sharedPreferences = MyApp.getSharedPreferences();
        Intent intent =  getIntent();
        // The skin data comes from the intent only on a fresh start. After recreation the extra is
        // not read again.
        if (savedInstanceState == null) {
            mSkinBase64 = intent.getStringExtra("base64_skin");
        }
        // Opened as a new session from the main screen or My skins: an interstitial is shown as
        // soon as one has loaded.
        mShowAdsOnStart = savedInstanceState == null && intent.getBooleanExtra("show_ads_on_start", false);
        // Scoped to this activity, so the part chooser and the color dialogs share it. It outlives
        // a recreation, and then still holds the skin being edited.
        mMainViewModel = new ViewModelProvider(this).get(CubeViewModel.class);
        mCubeView = findViewById(R.id.cubeView);
        mDrawingIcon = findViewById(R.id.drawingIcon);
        mBackwardText = findViewById(R.id.backwardText);
        mColorContainer = findViewById(R.id.material_colors_conteiner);
        mColorOk = findViewById(R.id.palette_colors_ok);
        mLeftLayout = findViewById(R.id.linearLayout);
        mDeleteAllColors = findViewById(R.id.delete_all_colors);
        mNavLayout = findViewById(R.id.relative_edit);
        mHelperLayout = findViewById(R.id.helper_layout);

        // Locks the activity to whatever orientation it started in. Later device rotation only
        // turns individual buttons; the layout is never rebuilt.
        int orientation =  getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // This button has two jobs, chosen by isScrollEnabled. While the panel scrolls it clears
        // all collected colors. While scrolling is off (drag mode) it saves the collected colors
        // as a new named palette.
        mDeleteAllColors.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The icon that toggleScroll sets tells which job the next tap does: the trash
                // icon while the list scrolls, the palette icon while dragging.
                if (isScrollEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditorNew.this);
                    builder.setTitle(getString(R.string.delete_all_colors_title));
                    builder.setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // Clears the shared list in place, so the adapter, which reads mPanelColors
                            // directly, sees it empty after the notify call.
                            mPanelColors.clear();
                            mColorAdapter.notifyDataSetChanged();

                        }
                    });
                    builder.setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditorNew.this);
                    final EditText edittext = new EditText(SkinEditorNew.this);
                    edittext.setSingleLine(true);
                    builder.setTitle(getString(R.string.create_palette));
                    builder.setMessage(getString(R.string.enter_name));
                    builder.setView(edittext);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // An empty name is refused with a toast and nothing is written.
                            if (edittext.getText().toString().length() < 1) {
                                Toast toast = Toast.makeText(SkinEditorNew.this, getString(R.string.alert_error), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                String toWrite = edittext.getText().toString();
                                PaletteDb pal = new PaletteDb();
                                pal.setName(toWrite);
                                // The palette row is inserted first so that its id is available to
                                // link every color row below.
                                mPaletteDao.insert(pal);
                                List<PaletteColors> paletteColors = new ArrayList<>();
                                for (int i = 0; i < mPanelColors.size(); i++) {
                                    // Alpha is dropped and six hex digits are kept: 0x80FF0000
                                    // becomes "FF0000", stored as "#FF0000".
                                    String hex = String.format("%06X", (0xFFFFFF & mPanelColors.get(i)));
                                    // A null id lets greenDAO assign the row key on insert;
                                    // pal.getId() is the key that the palette insert above has
                                    // just filled in.
                                    paletteColors.add(new PaletteColors(null, pal.getId(), "#"+hex));
                                }
                                // All color rows are written in one transaction. An empty panel
                                // still creates a palette with no colors.
                                mColorsDao.insertInTx(paletteColors);
                                Toast.makeText(SkinEditorNew.this, R.string.successfull_created, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel_options), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    builder.show();
                }
                // Vibrates on every tap of this button, before either dialog is answered and even
                // if it is then cancelled.
                makeVibrate();
            }
        });

        // Only in landscape at ROTATION_90 is the left panel pushed clear of the status bar and of
        // the first display cutout. Other orientations keep their layout margins.
        if (MyApp.getSharedPreferences().getBoolean("enable_cutout_move_panel", true)) {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat insets) {
                    if (insets.getDisplayCutout() != null) {
                        // Set whenever a cutout is reported and never cleared here, so the flag
                        // records that the device has one.
                        MyApp.getSharedPreferences().edit().putBoolean("enable_cutout_check", true).apply();
                    }
                    // The top system inset becomes the panel's top margin; the local is
                    // effectively final, so the layout listener created below can read it later.
                    int statusBar = insets.getSystemWindowInsetTop();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                        int rotation = wm.getDefaultDisplay().getRotation();
                        if (rotation == Surface.ROTATION_90) {
                            // Each insets dispatch at ROTATION_90 adds its own one-shot listener,
                            // which captures the insets object of that dispatch.
                            mLeftLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftLayout.getLayoutParams();
                                    int left = 0;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (insets.getDisplayCutout() != null)) {
                                        // The first cutout rectangle's height is used as the left
                                        // margin. Cutout data exists only from API 28, so older
                                        // devices get a margin of 0.
                                        left = insets.getDisplayCutout().getBoundingRects().get(0).height();
                                    }
                                    // Right and bottom margins are forced to 0, replacing those of
                                    // the layout; with a cutout rectangle 30 px high and an 80 px
                                    // status bar, the margins become left 30 and top 80.
                                    params.setMargins(left, statusBar, 0, 0);
                                    // Once is enough: setting the params lays the view out again,
                                    // which would call this listener again without end.
                                    mLeftLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    mLeftLayout.setLayoutParams(params);
                                }
                            });
                        }
                    }

                    // Insets are passed on unchanged, so child views still receive them after the
                    // margin work.
                    ViewCompat.onApplyWindowInsets(v, insets);
                    return insets;
                }
            });
        }
        // disable_nav_bar defaults to true, so the navigation bar is hidden unless the user turned
        // that off; onResume and onWindowFocusChanged hide it again because the system can show it
        // after focus changes.
        if (MyApp.getSharedPreferences().getBoolean("disable_nav_bar", true)) {
            MyConfig.hideNavigationBar(getWindow());
        }
        mColorOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressedOkColors();
            }
        });
        colorPanel = findViewById(R.id.color_preview);
        // Decided once from the screen size class; the rotation handling below never checks it
        // again.
        mTablet = isTablet(this);
        // Recreation path: the color panel and undo counter are rebuilt from the restored fields
        // and the model, because the views are new. The mode icon follows the model's mode.
        if (savedInstanceState != null) {
            if (mPanelColors != null) {
                if (mPanelColors.size() != 0) {
                    mColorContainer.setVisibility(View.VISIBLE);
                    colorPanel.setCardBackgroundColor(mCurrentColor);
                }
            }

            mBackwardText.setText(String.valueOf(mMainViewModel.getListBackward().size()));
            // Counts above 999 get a smaller text size so four digits fit in the badge. The same
            // rule is repeated wherever the counter changes.
            if (Integer.valueOf(mBackwardText.getText().toString()) > 999) {
                mBackwardText.setTextSize(8);
            } else {
                mBackwardText.setTextSize(10);
            }
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.main_drawer);
        // The preview drawer cannot be opened by swipe; it opens only through open3d and closes
        // through its button or back.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mChooseModel = findViewById(R.id.chooseModel);
        mResetCamera = findViewById(R.id.resetCamera);
        mainLayout = findViewById(R.id.main_content);
        // Loads ads early so one may be ready when a counter threshold is crossed.
        loadInterstitial();


        ImageButton hideDrawerPreviewButton = findViewById(R.id.imageButtonClosePreview);

        hideDrawerPreviewButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // Closes with animation; when it finishes, the drawer listener's onDrawerClosed
                // stops the redraw loop.
                drawerLayout.closeDrawer(Gravity.END,true);
            }
        });
          /*
    ========================================================================
                             ROTATE CHECKER
    ========================================================================
    */
        orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(final int orientation) {
                // Rotation animations run only when the user turned on "enable_rotate". Otherwise
                // orientation changes are ignored.
                if (sharedPreferences.getBoolean("enable_rotate", false)) {
                    // The draw, save, undo, close and chooser buttons turn with the device, while
                    // the preview's angle is passed to its renderer instead.
                    makeAnimateRotate(mDrawButton, orientation);
                    makeAnimateRotate(mSaveButton, orientation);
                    makeAnimateRotate(mBackButton, orientation);
                    makeAnimateRotate(mCloseButton, orientation);
                    // The GL view may not exist yet if the listener fires before it is looked up
                    // further down in onCreate.
                    if (mGLSurfaceView != null) {
                        rotateGlSurfaceView(orientation);
                    }
                    makeAnimateRotate(mChooseModel, orientation);
                }
            }
        };
        // Enabled here and disabled only in onDestroy, so it keeps listening while the activity is
        // stopped; enable_rotate is read on each callback, so changing that setting takes effect
        // without a restart.
        orientationListener.enable();
        mRecycleView = findViewById(R.id.colorItems);
        // The single adapter instance; every add, delete-button toggle and notify in this class
        // goes through it.
        mColorAdapter = new ColorAdapter();
        mRecycleView.setAdapter(mColorAdapter);
        // Vertical scrolling of the color list is turned off whenever isScrollEnabled is false, so
        // a drag moves the whole panel instead of scrolling it.
        LinearLayoutManager llm = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // For this vertical layout manager super.canScrollVertically is true, so the
                // result is false exactly while scrolling is switched off for dragging.
                return isScrollEnabled && super.canScrollVertically();
            }
        };
        mRecycleView.setLayoutManager(llm);
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Only onLongPress changes state; onDown and onSingleTapConfirmed just return the default
        // results.
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            // A long press on the color list enters color edit mode.
            @Override
            public void onLongPress(MotionEvent e) {
                onPressedLongColors();
                super.onLongPress(e);
            }

        };


        // The long press and the single-tap toggle are both recognised from the list's raw
        // touches, which the touch listener below forwards to this detector.
        mGestureDetector = new GestureDetector(this, gestureListener);
        // Setting a double-tap listener replaces the gesture listener in that role, so its own
        // onSingleTapConfirmed is no longer called; this one fires only after the double-tap
        // timeout has passed, so a double tap never toggles here.
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap flips between scrolling and dragging. toggleScroll does
                // nothing outside edit mode.
                toggleScroll();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Records how many fingers touch the list. The item touch listener uses this to
                // allow dragging only with one pointer.
                mCounterPointer = e.getPointerCount();
                return mGestureDetector.onTouchEvent(e);
            }
        });

        mRecycleView.setVerticalScrollBarEnabled(true);
        mRecycleView.setVerticalFadingEdgeEnabled(false);
        // Moves the color panel with the finger while in edit mode with scrolling off. It always
        // returns false, so item clicks and scrolling still reach the RecyclerView.
        RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
            // False at the start of every gesture and true from its first move in edit mode, so
            // the drag offset is taken once per gesture.
            private boolean isDown;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Pointer bookkeeping: added on down, reduced on up or cancel. onPressedOkColors
                // resets it to 0 when edit mode ends.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mCounterPointer += e.getPointerCount();
                }
                // Up or cancel ends a gesture. This clears the long-press flag so the next long
                // press can act again, and re-arms the drag origin.
                if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    onLongPressedUp();
                    isDown = false;
                    mCounterPointer--;
                }
                if (isColorsEdit) {
                    if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        // The offset between the finger and the panel's current translation is
                        // taken once per gesture. Example: finger at rawX 500 with the panel at
                        // translationX 120 stores 380, so the panel never jumps to the finger.
                        if (!isDown) {
                            isDown = true;
                            mMotionDownX = e.getRawX() - mColorContainer.getTranslationX();
                            mMotionDownY = e.getRawY() - mColorContainer.getTranslationY();
                        }
                        // the panel is dragged only with a single pointer while scrolling is off
                        if (mCounterPointer + mOtherPointer > 1) {
                        } else {
                            // With scrolling on, the list scrolls normally and the panel stays
                            // put.
                            if (isScrollEnabled) {
                                return false;
                            }
                            // Translation is absolute rather than incremental: with the stored 380
                            // offset, a finger at rawX 560 puts translationX at 180, whatever
                            // earlier moves did.
                            mColorContainer.setTranslationX(e.getRawX() - mMotionDownX);
                            mColorContainer.setTranslationY(e.getRawY() - mMotionDownY);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
        mRecycleView.addOnItemTouchListener(itemTouchListener);
        // Opens the body-part chooser with the current part preselected. Every open after the
        // eighth tries to show an interstitial; the video ad is preferred, then the static one,
        // and a load is requested when neither is ready.
        mChooseModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(ModelsSkins.newInstance(mMainViewModel.getCurrentParts(), mIsAlex), "models_skins");
                // commitAllowingStateLoss lets the chooser open even after the state has been
                // saved; such a transaction is not kept if the activity is later restored.
                ft.commitAllowingStateLoss();
                mCountOpenParts++;
                // Opens are counted before the check, so the ninth open is the first that may show
                // an ad; if neither slot is ready the counter keeps growing and every later open
                // tries again.
                if (mCountOpenParts > 8) {
                    if (mInterstitialVideo != null) {
                        mInterstitialVideo.show(SkinEditorNew.this);
                        mCountOpenParts = 0;
                    } else {
                        // loadInterstitial fills only empty slots and loads asynchronously, so it
                        // never replaces a ready ad and cannot fill mInterstitialAd before the
                        // check on the next line.
                        loadInterstitial();
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(SkinEditorNew.this);
                            mCountOpenParts = 0;
                        } else {
                            loadInterstitial();
                        }
                    }
                }
            }
        });
        // Camera reset: the cube returns to its default angles; the zoom stays.
        mResetCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCubeView.resetCamera();
                mCubeView.invalidate();
            }
        });
        // One-time hint, suppressed for good once "scroll_helper" is stored as true.
        if (!sharedPreferences.getBoolean("scroll_helper", false)) {
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = scrollView.getChildAt(0);
                    // The hint appears only when the toolbar content is taller than the screen.
                    // checkHeightScroll keeps later layout passes from adding a second hint view.
                    if (view.getHeight() > GetScreenXY.getHeight(SkinEditorNew.this)) {
                            if(!checkHeightScroll) {
                                checkHeightScroll = true;
                                final ImageView  scrollHelper = new ImageView(SkinEditorNew.this);
                                scrollHelper.setBackgroundResource(R.drawable.hand_helper);
                                int widthImg = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 48,
                                        getResources().getDisplayMetrics()
                                ));
                                int heightImg = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 102,
                                        getResources().getDisplayMetrics()
                                ));
                                // The hint image is 48 dp wide and 102 dp tall, placed to the
                                // right of the left panel and centred vertically.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthImg, heightImg);
                                params.addRule(RelativeLayout.RIGHT_OF, R.id.linearLayout);
                                params.addRule(RelativeLayout.CENTER_VERTICAL, R.id.linearLayout);
                                params.rightMargin = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 8,
                                        getResources().getDisplayMetrics()
                                ));
                                scrollHelper.setLayoutParams(params);
                                // Added to the root layout, so the hint floats over the cube
                                // beside the toolbar rather than scrolling with it.
                                mainLayout.addView(scrollHelper);
                                // Pulses between scale 1.0 and 1.2 every 1.5 s, reversing forever
                                // until the hint is dismissed.
                                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
                                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
                                ObjectAnimator  objectAnimator = ObjectAnimator.ofPropertyValuesHolder(scrollHelper, scaleX, scaleY);
                                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                                objectAnimator.setDuration(1500);
                                objectAnimator.start();
                                scrollHelper.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        scrollHelper.clearAnimation();
                                        scrollHelper.setVisibility(View.GONE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putBoolean("scroll_helper", true);
                                        editor.apply();
                                    }
                                });
                                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                    @Override
                                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                        View view = v.getChildAt(0);
                                        // Reaching the very bottom dismisses the hint: scrollY
                                        // equals the child height minus the visible height, for
                                        // example 1400 − 900 = 500.
                                        if (scrollY == (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                                            scrollHelper.clearAnimation();
                                            scrollHelper.setVisibility(View.GONE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putBoolean("scroll_helper", true);
                                            editor.apply();
                                        }
                                    }
                                });
                            }

                        }
                    }
            });
        }

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // While the drawer is settling and not yet fully open, the preview texture is
                // refreshed so the 3D model shows the latest edits.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if(!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                          mRenderer.updateTexture(mMainBitmap);
                    }
                  }
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }
            // The continuous redraw loop runs only while the drawer is visible. It is stopped
            // here, in onStop and in onDestroy.
            public void onDrawerClosed(@NonNull View drawerView) {
                handlerGL.removeCallbacks(runnableGL);
            }
        });

        // Loaded once; toggleScroll starts it on the panel when drag mode begins and clears it
        // when scrolling returns, and onPressedOkColors clears it too.
        animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // -1 means no saved skin id was passed: the first save stores a new skin.
        idOfSkin = intent.getLongExtra("id_of_current_edit_skin", -1);
        // Either extra may be missing and then be null; further down the model receives each only
        // when it is not null.
        hashIcon = intent.getStringExtra("hash_icon");
        nameOfSkin = intent.getStringExtra("name_of_skin");
        open3d = findViewById(R.id.imageButtonB);
        open3d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opening the drawer passes through STATE_SETTLING, where the drawer listener
                // pushes the current bitmap into the renderer before the loop starts drawing.
                drawerLayout.openDrawer(Gravity.END);
                // Starts the redraw loop. The preview renders only on request
                // (RENDERMODE_WHEN_DIRTY), so without this loop the model would not animate.
                handlerGL.post(runnableGL);
                // This counter is never reset, so from the fourth open onward every open checks
                // the rate conditions again.
                mCountOpenPreview++;
                if (mCountOpenPreview > 3) {
                    // The rate dialog is offered at most once per activity (ifRated), only while
                    // "count_launch" is below 3. The "rateus" tag prevents a second copy.
                    if (!ifRated && sharedPreferences.getInt("count_launch", 0) < 3) {
                        if (getSupportFragmentManager().findFragmentByTag("rateus") == null) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.add(new RateDialog(), "rateus");
                            ft.commitAllowingStateLoss();
                            ifRated = true;
                        }
                    }
                }

                // Preview opens after the fourth also try to show an interstitial, with the same
                // fallback order as the part chooser.
                mCountOpenFull++;
                // Counted apart from the rate counter above and reset only when an ad shows; the
                // fifth open is the first that may show one.
                if (mCountOpenFull > 4) {
                    if (mInterstitialVideo != null) {
                        mInterstitialVideo.show(SkinEditorNew.this);
                        mCountOpenFull = 0;
                    } else {
                        loadInterstitial();
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(SkinEditorNew.this);
                            mCountOpenFull = 0;
                        } else {
                            loadInterstitial();

                        }
                    }

                }
            }
        });
        findViewById(R.id.optionZoomIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While mMainBitmap is null there is no skin to preview, and both zoom buttons do
                // nothing.
                if (mMainBitmap != null) {
                    // Preview zoom steps by 0.1 from 1.0. It stops once the scale reaches 2.1 when
                    // zooming in, or 0.7 when zooming out.
                    if (mScalePreview >= 2.1f) {
                        return;
                    }
                    mScalePreview += 0.1f;
                    // The scale is applied to the GL view itself, not to the renderer, so the
                    // preview grows or shrinks about the view's centre.
                    mGLSurfaceView.setScaleX(mScalePreview);
                    mGLSurfaceView.setScaleY(mScalePreview);
                }
            }
        });
        findViewById(R.id.optionZoomOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMainBitmap != null) {
                    if (mScalePreview <= 0.7f) {
                        return;
                    }
                    mScalePreview -= 0.1f;
                    mGLSurfaceView.setScaleX(mScalePreview);
                    mGLSurfaceView.setScaleY(mScalePreview);
                }
            }
        });
        // The DAOs come from the application's single session; the palette dialog defined earlier
        // only uses them when its button is pressed, by which time these fields are set.
        mPaletteDao = MyApp.getDaoSession().getPaletteDbDao();
        mColorsDao = MyApp.getDaoSession().getPaletteColorsDao();

        // Callbacks from the cube's touches. The view work below
        // goes through runOnUiThread, which runs at once on the UI thread.
        mBlockClickListener = new MyBlockClickListener() {

            @Override
            public void onClickBlock(final int newcolor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        colorPanel.setCardBackgroundColor(newcolor);
                        // mCurrentColor is what getMainColor returns, so from now on the smart
                        // bands and the draw button's brush reset are built from this color.
                        mCurrentColor = newcolor;
                        setBrushColor(newcolor);
                       // Duplicate colors are refused unless "duplicate_mode_panel" is on.
                       if (!MyApp.getSharedPreferences().getBoolean("duplicate_mode_panel", false)) {
                            for (int i = 0; i < mPanelColors.size(); i++) {
                                // Integer.equals compares the full ARGB values, so a color that
                                // differs only in alpha, such as 0x80FF0000 against 0xFFFF0000, is
                                // not treated as a duplicate.
                                if (mPanelColors.get(i).equals(newcolor)) {
                                    isHasColor = true;
                                }
                            }
                        }
                        if (!isHasColor) {
                            setAnimateColor();
                            // addItem sets the grow flag and reports one insertion at the end, so
                            // the new item is the one bound and animated.
                            mColorAdapter.addItem(newcolor, true);
                            mColorContainer.setVisibility(View.VISIBLE);
                            // size − 1 is the position just added; with five colors the list
                            // scrolls to position 4.
                            mRecycleView.scrollToPosition(mPanelColors.size() - 1);
                        }else {
                            Toast.makeText(SkinEditorNew.this, R.string.already_have_color, Toast.LENGTH_SHORT).show();
                        }
                        // isHasColor is a field shared with setColorAdvanced, so it must be reset
                        // after every check or the next color would be wrongly refused.
                        isHasColor = false;
                    }
                });

            }

            @Override
            public void getBitmapFromSkin() {
                // Reads the model's bitmap at this moment; when it is null nothing changes and
                // saved_bitmap keeps its last value.
                Bitmap bitmap = mMainViewModel.getMainBitmap().getValue();
                if (bitmap != null) {
                    mMainBitmap = bitmap;
                    // mSkinBase64 is what the save button passes to SaveAdvancedEdit, so a save
                    // always carries the canvas as of the last model update.
                    mSkinBase64 = Base64Util.encodeBase64(bitmap);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Each successful change is written to "saved_bitmap", so the stored copy
                    // follows the canvas.
                    editor.putString("saved_bitmap", mSkinBase64);
                    editor.apply();
                }
            }

            // In smart mode the end of a stroke resets the color cycle and puts its first color
            // back in the brush.
            @Override
            public void onTouchEnd() {
               if (isSmartMode()) {
                    mCountColor = 0;

                    int nextColor;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        // In palette mode with an empty palette, the smart color bands of the
                        // current color are used instead.
                        if (mMainViewModel.getPaletteColor().size() == 0) {
                            nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            nextColor = mMainViewModel.getPaletteColor().get(mCountColor);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBrushColor(nextColor);
                        }
                    });

                }
            }

            // Smart mode: a touch on an item restarts the cycle and uses color 0. The counter is
            // then left at 1, so the next click takes color 1.
            @Override
            public void onTouchItem() {
                if (isSmartMode()) {
                    mCountColor = 0;
                    int nextColor;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        if (mMainViewModel.getPaletteColor().size() == 0) {
                            nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            nextColor = mMainViewModel.getPaletteColor().get(mCountColor);
                        }
                    }
                    mCountColor++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBrushColor(nextColor);
                        }
                    });
                }
            }


            // Every painted cell advances countClick, which counts toward the hints below.
            @Override
            public void onClickItem() {
                countClick++;
                // Undo history is capped: past 2000 entries the oldest 1000 are dropped, leaving
                // 1001. Steps in the dropped range can no longer be undone.
                if (mMainViewModel.getListBackward().size() > 2000) {
                    mMainViewModel.getListBackward().subList(0, 1000).clear();
                }
                // Trace for step 8 with no palette: touch down loads band 0 and leaves the counter
                // at 1; each painted cell is drawn with the brush already loaded, and then this
                // block loads the band at the counter and advances it. Cells therefore come out as
                // bands 0, 1, … 7, and when the counter reaches 8 the reset loads band 0 again.
                if (isSmartMode()) {
                    int nextColor ;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        // The smart color cycle wraps at "step_smart" (default 8): indexes 0..7,
                        // then back to 0.
                        if (mCountColor >= sharedPreferences.getInt("step_smart", 8)) {
                            mCountColor = 0;
                        }
                        nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        // In palette mode it also wraps at the palette size. With 3 palette colors
                        // and step 8 the indexes go 0,1,2,0,…
                        if (mCountColor >= sharedPreferences.getInt("step_smart", 8) || mCountColor == mMainViewModel.getPaletteColor().size()) {
                            mCountColor = 0;
                        }
                        if (mMainViewModel.getPaletteColor().size() == 0) {
                            nextColor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            nextColor = mMainViewModel.getPaletteColor().get(mCountColor);
                        }
                    }
                    mCountColor++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBrushColor(nextColor);
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBackwardText.setText(String.valueOf(mMainViewModel.getListBackward().size()));
                        if (Integer.valueOf(mBackwardText.getText().toString()) > 999) {
                            mBackwardText.setTextSize(8);
                        } else {
                            mBackwardText.setTextSize(10);
                        }
                        // The preview tooltip is offered once per activity, after more than 5
                        // clicks, and never again once "threed_helper" is stored.
                        if (!showToolTipPreview) {
                            // The sixth painted cell is the first with countClick above 5.
                            if (countClick > 5) {
                                if (!sharedPreferences.getBoolean("threed_helper", false)) {
                                    // Shown in the root layout, pointing left at the preview
                                    // button, in the light bubble color with white text; tapping
                                    // the bubble hides that view and stores threed_helper.
                                    ViewTooltip
                                            .on(SkinEditorNew.this, mainLayout, open3d)
                                            .corner(30)
                                            .autoHide(false, 10)
                                            .withShadow(false)
                                            .color(ContextCompat.getColor(SkinEditorNew.this, R.color.bubbleView_light_text_color))
                                            .align(ViewTooltip.ALIGN.CENTER)
                                            .position(ViewTooltip.Position.LEFT)
                                            .text(getString(R.string.skin_preview_helper))
                                            .textColor(Color.WHITE)
                                            .show()
                                            .setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    view.setVisibility(View.GONE);
                                                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                                                    editor.putBoolean("threed_helper", true);
                                                    editor.apply();
                                                }
                                            });
                                }
                                // Set even when threed_helper suppresses the tooltip, so after the
                                // sixth cell this block is skipped for the rest of the activity.
                                showToolTipPreview = true;
                            }
                        }
                        // After more than 170 clicks the rate dialog is offered under the same
                        // once-only rules as from the preview button.
                        if (countClick > 170) {
                            // From the 171st painted cell on, every further cell checks these
                            // conditions again until ifRated is set or count_launch reaches 3.
                            if (!ifRated && sharedPreferences.getInt("count_launch", 0) < 3) {
                                if (getSupportFragmentManager().findFragmentByTag("rateus") == null) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    ft.add(new RateDialog(), "rateus");
                                    ft.commitAllowingStateLoss();
                                    ifRated = true;
                                }
                            }
                        }
                    }
                });
            }
        };
        // The edit button starts out as the selected tool. It is the same view as mDrawButton.
        lastView = findViewById(R.id.editButton);


        findViewById(R.id.optionSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(new OptionsSettings(), "options_skins");
                    ft.commitAllowingStateLoss();
            }
        });
        // Cube zoom: the camera moves closer or farther in steps.
        findViewById(R.id.mainZoomIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZoomIn();
            }
        });
        findViewById(R.id.mainZoomOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZoomOut();
            }
        });
        // Shown while "draw together" links the current limb with its partner; a tap opens the
        // part chooser, where the link is switched.
        mShowConnectMode = findViewById(R.id.showConnectMode);
        mShowConnectMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the chooser button's own listener, so an open from here also
                // counts toward the chooser's ad threshold.
                mChooseModel.performClick();
            }
        });
        findViewById(R.id.textinput_helper_text_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip ends whichever tutorial step is showing and stores first_helper false, so
                // neither step starts again in later sessions.
                disableDrawingHelper();
                disableChooseTypeHelper();
                MyApp.getSharedPreferences().edit().putBoolean("first_helper", false).apply();
            }
        });

        /*
    ========================================================================
                                   CUBE EDITOR
    ========================================================================
    */
        // With the joystick shown, a drag on the cube paints cell after cell and the joystick turns
        // the cube. Without it, a drag turns the cube and a tap paints one cell.
        mJoystickEnabled = !sharedPreferences.getBoolean("disable_joystick", false);
        if (!mJoystickEnabled) {
            // Only the joystick's container is hidden; the move listener below is still attached
            // to the joystick.
            findViewById(R.id.container_joystick).setVisibility(View.GONE);
        }
        mJoystick = findViewById(R.id.materialCardTouch);
        mJoystick.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(float dx, float dy) {
                // Joystick deltas turn the camera from its current angles, while a cube drag is
                // measured from the angles at touch down; at 0.3° per pixel, dx 10 turns theta by
                // −3°.
                mCubeView.setTheta(mCubeView.getTheta() - dx * DEGREES_PER_PIXEL);
                mCubeView.setPhi(mCubeView.getPhi() - dy * DEGREES_PER_PIXEL);
                mCubeView.invalidate();
            }
        });
        // Touch slop in pixels for this display; in tap mode a movement shorter than this still
        // counts as a tap and paints.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mCubeView.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: where and at which angles the touch began, and whether it has
            // turned into a rotation.
            private float mDownX, mDownY;
            private double mDownPhi, mDownTheta;
            private boolean mRotating;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Every touch down restarts the smart color cycle before any cell of the
                        // gesture is painted.
                        mBlockClickListener.onTouchItem();
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mDownPhi = mCubeView.getPhi();
                        mDownTheta = mCubeView.getTheta();
                        mRotating = false;
                        if (mJoystickEnabled) {
                            // With the joystick shown, the down point itself is the first painted
                            // cell, and each move below adds the cell under the finger.
                            mMainViewModel.calculatePos(event.getX(), event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mJoystickEnabled) {
                            mMainViewModel.calculatePos(event.getX(), event.getY());
                        } else if (mRotating || Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                            // Once past the slop the gesture stays a rotation until it ends.
                            // Example: with a slop of 16 px, a move 10 px right and 10 px down is
                            // 14.1 px away and is still a tap.
                            mRotating = true;
                            // Angles are absolute from the down values: dragging 100 px to the
                            // right sets theta to mDownTheta − 30°, however many moves it took.
                            mCubeView.setTheta(mDownTheta - (event.getX() - mDownX) * DEGREES_PER_PIXEL);
                            mCubeView.setPhi(mDownPhi - (event.getY() - mDownY) * DEGREES_PER_PIXEL);
                            mCubeView.invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap that never rotated paints exactly one cell, the one under the lift
                        // point.
                        if (!mJoystickEnabled && !mRotating) {
                            mMainViewModel.calculatePos(event.getX(), event.getY());
                        }
                        mBlockClickListener.onTouchEnd();
                        break;
                    // Cancel never paints, in either mode, but it still ends the stroke for the
                    // smart cycle.
                    case MotionEvent.ACTION_CANCEL:
                        mBlockClickListener.onTouchEnd();
                        break;
                }
                // Returning true claims the whole gesture, so the cube view's own touch handling
                // never sees these events.
                return true;
            }
        });
        // The cube reports its face and cell outlines on every frame; the model finds the touched
        // cell among them.
        mCubeView.setClickListenerCube(new ClickListenerCube() {
            @Override
            public void onCreateSides(Sides sides, Polygon polygon, double perspectiveCoef) {
                mMainViewModel.addSidesClicks(sides, polygon, perspectiveCoef);
            }

            @Override
            public void onCreatePolygons(Sides sides, int posPolygon, Polygon polygon) {
                mMainViewModel.addPolygonClicks(sides, posPolygon, polygon);
            }
        });
        // A touched cell: picked in pick mode, otherwise painted with the current tool.
        collect(mMainViewModel.getPosPolygon(), pair -> {
            // The mode is read as each cell arrives, so a tool change takes effect from the next
            // delivered cell.
            if (mMainViewModel.getCurrentMode().getValue() == Mode.PICK) {
                // The pair names a part and a cell within it; the stored entry's second element
                // supplies the cell's current color.
                int color = mMainViewModel.getMainParts().get(pair.getFirst()).get(pair.getSecond()).getSecond().getColor();
                // Empty cells are shown in a faint placeholder color; picking one gives transparent.
                mBlockClickListener.onClickBlock(color == EMPTY_CELL_COLOR ? Color.TRANSPARENT : color);
                return;
            }
            // The cell goes to the model before onClickItem runs, so a smart-brush color change
            // made there only reaches later cells.
            mMainViewModel.paintingSkin(pair.getFirst(), pair.getSecond());
            mBlockClickListener.onClickItem();
        });
        // Every change of the skin or of the part: the cube is rebuilt from the model's cells, and
        // the skin copy and the undo counter follow.
        collect(mMainViewModel.getUpdateCube(), time -> {
            // An empty parts list means the model has not built a part yet; updates are ignored
            // until it has.
            if (mMainViewModel.getMainParts().isEmpty()) {
                return;
            }
            mCubeView.setUpPart(mMainViewModel.getMainParts(), mMainViewModel.getCurrentParts());
            // After the cube has been rebuilt, this copies the new bitmap into mMainBitmap,
            // mSkinBase64 and saved_bitmap.
            mBlockClickListener.getBitmapFromSkin();
            mBackwardText.setText(String.valueOf(mMainViewModel.getListBackward().size()));
            if (Integer.valueOf(mBackwardText.getText().toString()) > 999) {
                mBackwardText.setTextSize(8);
            } else {
                mBackwardText.setTextSize(10);
            }
            if (!ifFirstLoad) {
                ifFirstLoad = true;
                setInvisibleLoad();
            }
        });
        // The tool icon follows the model's mode, whoever sets it (the color picker, the smart
        // settings).
        collect(mMainViewModel.getCurrentMode(), mode -> {
            // PAINT_SMART and PAINT_PALETTE both call setSmartBrush, which picks its icon from
            // enabled_palette_mode rather than from which of the two modes arrived.
            switch (mode) {
                case PAINT:
                    setBrush();
                    break;
                case BUCKET:
                    setBucket();
                    break;
                case PAINT_SMART:
                case PAINT_PALETTE:
                    setSmartBrush();
                    break;
                case ERASE:
                    EraseMode();
                    break;
                case PICK:
                    setPickColorMode();
                    break;
            }
        });

        /*
    ========================================================================
                                   MINECRAFT SKIN VIEW
    ========================================================================
    */
        // After a recreation the extra is not read again; the model still holds the skin.
        if (savedInstanceState == null) {
            mMainBitmap = decodeBase64WithoutSubString(mSkinBase64);
        } else {
            mMainBitmap = mMainViewModel.getMainBitmap().getValue();
        }
        // An explicit skin type in the intent takes priority. Otherwise the bitmap is inspected.
        // mIsAlex true selects the alex arms in the part chooser and the model.
        if (getIntent().hasExtra("type_of_skins")) {
            mIsAlex = getIntent().getBooleanExtra("type_of_skins",false);
        } else {
            // Decoding the intent data with no prefix strip assumes the "base64_skin" extra holds
            // raw base64 without a data URL prefix.
            if (!SkinRender.isSteveSkin(mMainBitmap)) {
                mIsAlex = true;
            } else {
                mIsAlex = false;
            }
        }

        mGLSurfaceView = findViewById(R.id.previewEdit);
        // mIsAlex is decided above because the renderer takes it at construction; the real skin
        // reaches the renderer through updateTexture below.
        mRenderer = new MinecraftSkinRenderer(this, R.raw.nullchar, mIsAlex);
        // Running is kept off while the body parts are configured; show_run switches it on again
        // further down.
        mRenderer.mCharacter.SetRunning(false);
        // An 8-bit RGBA surface with an alpha channel, placed on top of the window, lets the
        // layout show through behind the model.
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mGLSurfaceView.setZOrderOnTop(true);
        mGLSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        // Frames are drawn only on requestRender. runnableGL supplies them while the drawer is
        // open.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Keeps the GL context across pause where the device allows, so textures need not be
        // rebuilt on every return.
        mGLSurfaceView.setPreserveEGLContextOnPause(true);
        // The current skin is loaded as the texture now; later it is refreshed when the drawer
        // starts opening and, with the drawer open, in onStart.
        mRenderer.updateTexture(mMainBitmap);

        // The character's run state is reset before body parts are shown or hidden. Every
        // show/hide call in this class follows this order.
        if (sharedPreferences.getBoolean("show_body", true)) {
            mRenderer.mCharacter.ResetRunForBody();
            ShowBody();
        } else {
            mRenderer.mCharacter.ResetRunForBody();
            HideBody();
        }

        if (sharedPreferences.getBoolean("show_overlay", true)) {
            mRenderer.mCharacter.ResetRunForBody();
            ShowBodyOverLay();
        } else {
            mRenderer.mCharacter.ResetRunForBody();
            HideBodyOverlay();
        }
        if (sharedPreferences.getBoolean("show_run", false)) {
            // show_run defaults to false; showRun writes this same key when the user toggles it.
            mRenderer.mCharacter.SetRunning(true);
        } else {
            mRenderer.mCharacter.SetRunning(false);
        }

        // The toolbar color is either the stored custom color (default "#F84343") or a fixed light
        // grey.
        if (sharedPreferences.getBoolean("show_color", false)) {
            // Color.parseColor throws IllegalArgumentException on a malformed string;
            // setCurrentColorBackgroundOptions stores this key in #RRGGBB form.
            int cl = Color.parseColor(sharedPreferences.getString("show_color_current", "#F84343"));
            mNavLayout.setBackgroundColor(cl);
        } else {
            String colorWithoutMaterials = "#F9F9F9";
            int cl = Color.parseColor(colorWithoutMaterials);
            mNavLayout.setBackgroundColor(cl);
        }
        // Posted so the drawer already has layout params. The preview drawer takes half the screen
        // width; for example, 1080 px gives 540.
        navigationView.post(new Runnable() {
            @Override
            public void run() {
                DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
                params.width = (int)Math.round(GetScreenXY.getWidth(SkinEditorNew.this) * 0.5);
                navigationView.setLayoutParams(params);
                navigationView.bringToFront();
            }
        });

        // All four toolbar views are found before setButtonClicker, which attaches their touch
        // listeners and paints lastView as selected.
        mSaveButton = findViewById(R.id.saveButton);
        mBackButton = findViewById(R.id.backButton);
        mDrawButton = lastView;
        mCloseButton = findViewById(R.id.closeButton);
        setButtonClicker();
        // Marks the session as unsaved from the start. Only confirming exit through back or the
        // close button sets "exit_without_save" to false.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // saved_bitmap starts out as the opening skin, and getBitmapFromSkin overwrites it after
        // every model update.
        editor.putString("saved_bitmap", mSkinBase64);
        editor.putBoolean("exit_without_save", true);
        editor.apply();
        // The skin is handed to the model last, because its first update uses the renderer and
        // buttons created above. The model keeps the skin's identity for the autosave, which
        // stores it every 10 minutes.
        if (savedInstanceState == null) {
            mMainViewModel.setCurrentType(mIsAlex);
            // The id is narrowed to int; −1 stays −1 for a skin with no stored id.
            mMainViewModel.setMId((int) idOfSkin);
            if (nameOfSkin != null) {
                mMainViewModel.setNameOfSkin(nameOfSkin);
            }
            if (hashIcon != null) {
                mMainViewModel.setHashIcon(hashIcon);
            }
            mMainViewModel.setupBitmapFromBase64(mSkinBase64);
            // auto_save defaults to false. The call sits inside the fresh-start branch because
            // after a recreation the same model instance is reused, and it received this call the
            // first time.
            if (sharedPreferences.getBoolean("auto_save", false)) {
                mMainViewModel.startAutoSave();
            }
        }
        // The background chosen in the settings, if any, is shown behind the cube.
        String backgroundPath = SaveFileInToDisk.getPatch(SkinEditorNew.this);
        if (backgroundPath != null && backgroundPath.length() > 0) {
            FrameLayout bgView = findViewById(R.id.bgView);
            // Drawable.createFromPath returns null when the file cannot be read or decoded, which
            // leaves the view without a background.
            bgView.setBackground(Drawable.createFromPath(backgroundPath));
        }
    }
    /**
     * First-run tutorial: one second after loading, it highlights the draw button and dims every
     * other toolbar button to 10% opacity.
     */
    private void setDrawingHelper() {

        if(MyApp.getSharedPreferences().getBoolean("first_helper", true)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed during the one-second delay, so nothing is
                    // shown then.
                    if (!isFinishing()) {
                        mHelperDraw = true;
                        mHelperLayout.setVisibility(View.VISIBLE);
                        // The overlay sits at Z 5 and the left panel at 6, so the toolbar stays
                        // above the dimming overlay and can still be tapped.
                        ViewCompat.setZ(mHelperLayout, 5);
                        LinearLayout scrollLayout = findViewById(R.id.scroll_layout);
                        ViewCompat.setZ(mLeftLayout, 6);
                        TextView helperText = findViewById(R.id.textinput_helper_text_skin);
                        helperText.setText(R.string.open_a_draw_panel_and_select_a_color);
                        // Pulses the draw button to 1.1× over 1200 ms until disableDrawingHelper
                        // returns it to 1.0.
                        AnimatorScale.setScaleAnim(true, mDrawButton, 1200, 1.1f);
                        // Views are compared by identity, so only the draw button keeps its alpha;
                        // disableDrawingHelper walks the same children back to 1.
                        for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                            if (mDrawButton != scrollLayout.getChildAt(i))
                                scrollLayout.getChildAt(i).setAlpha(0.1f);
                        }
                    }
                }
            }, 1000);
        }
    }
    /**
     * Second tutorial step. It raises the part chooser above the helper overlay and pulses it
     * until the chooser is closed.
     */
    private void setBlockHelper() {
        mHelperBlock = true;
        mHelperLayout.setVisibility(View.VISIBLE);
        ViewCompat.setZ(mHelperLayout, 5);
        // Here the left panel shares Z 5 with the overlay and the chooser button alone is raised
        // to 6.
        ViewCompat.setZ(mLeftLayout, 5);
        ViewCompat.setZ(mChooseModel, 6);
        TextView helperText = findViewById(R.id.textinput_helper_text_skin);
        helperText.setText(R.string.choose_part_helper);
        // Pulses the chooser to 1.3× over 1200 ms; disableChooseTypeHelper returns it to 1.0 in 10
        // ms.
        AnimatorScale.setScaleAnim(true, mChooseModel, 1200, 1.3f);
    }

    /**
     * Ends the tutorial sequence. "first_helper" is stored false here (or by skip), so both steps
     * repeat until the part chooser is closed by its button.
     */
    public void disableChooseTypeHelper() {
        // Guarded by mHelperBlock, so a call while the step is not showing changes nothing,
        // first_helper included.
        if (mHelperBlock) {
            mHelperLayout.setVisibility(View.GONE);
            ViewCompat.setZ(mHelperLayout, 0);
            AnimatorScale.setScaleAnim(false, mChooseModel, 10, 1.0f);
            mHelperBlock = false;
            MyApp.getSharedPreferences().edit().putBoolean("first_helper", false).apply();
        }
    }

    /**
     * Undoes setDrawingHelper: overlay hidden, pulse stopped, and the other toolbar buttons
     * restored to full opacity.
     */
    private void disableDrawingHelper() {
        // The draw button's touch handler calls this on every tap; with no tutorial showing it
        // does nothing.
        if (mHelperDraw) {
            ViewCompat.setZ(mHelperLayout, 0);
            mHelperLayout.setVisibility(View.GONE);
            LinearLayout scrollLayout = findViewById(R.id.scroll_layout);
            AnimatorScale.setScaleAnim(false, mDrawButton, 10, 1.0f);
            for (int i = 0; i < scrollLayout.getChildCount(); i++) {
                if (mDrawButton != scrollLayout.getChildAt(i))
                    scrollLayout.getChildAt(i).setAlpha(1f);
            }
            mHelperDraw = false;
        }
    }

    /**
     * The last color chosen by a panel tap, the picker or a pick; the smart bands are built from
     * it, and the draw button puts it back into the brush.
     */
    public int getMainColor() {
        return mCurrentColor;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (MyApp.getSharedPreferences().getBoolean("disable_nav_bar", true)) {
            MyConfig.hideNavigationBar(getWindow());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * EventBus registration is paired with onStop, so palette and save events arrive only while
     * the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // GLSurfaceView must be told of its host's pauses and resumes; this call pairs with
        // onPause in onStop.
        mGLSurfaceView.onResume();
        // If the preview drawer was left open, the redraw loop and texture are restored after
        // returning.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            handlerGL.post(runnableGL);
            mGLSurfaceView.requestRender();
            mGLSurfaceView.mRenderer.updateTexture(mMainBitmap);
        }
        // The app-wide AppOpenManager is asked on every start, including returns from other apps.
        MyApp.getOpenAds().showAdIfAvailable(this);
    }

    /**
     * Pauses GL rendering and stops the redraw loop while hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        mGLSurfaceView.onPause();
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            handlerGL.removeCallbacks(runnableGL);
        }

    }


    /**
     * Fills whichever of the two ad slots is empty; a slot already holding an ad is left alone.
     */
    private void loadInterstitial() {
        if (mInterstitialVideo == null) {
            // A slot is filled only in onAdLoaded, so until a load finishes every call here
            // requests that slot again.
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_VIDEO_AD_UNIT_ID", MyConfig.getAds(this), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialVideo = interstitialAd;
                    mInterstitialVideo.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The slot is cleared after showing, dismissal or failure, so each
                            // loaded ad is shown at most once and the next loadInterstitial
                            // fetches a new one.
                            mInterstitialVideo = null;
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            mInterstitialVideo = null;
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            mInterstitialVideo = null;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialVideo = null;
                }
            });
        }

        if (mInterstitialAd == null) {
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", MyConfig.getAds(this), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                             mInterstitialAd = null;
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                             mInterstitialAd = null;
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                             mInterstitialAd = null;
                        }
                    });
                    // The start-of-session ad goes to whichever static ad loads first; the flag is
                    // cleared before showing, so it is shown at most once.
                    if (mShowAdsOnStart) {
                        mShowAdsOnStart = false;
                        mInterstitialAd.show(SkinEditorNew.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Hands the brush color to the model; the next painted cell takes it.
     */
    private void setBrushColor(int newcolor) {
        mMainViewModel.setColor(newcolor);
    }

    /**
     * Pick tool: the tool icon shows the dropper, and the current color stays on show.
     */
    private void setPickColorMode() {
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_pick);
    }

    /**
     * Cube zoom: the camera comes closer, down to its limit.
     */
    private void ZoomIn() {
        mCubeView.zoomIn();
    }

    /**
     * Cube zoom: the camera moves away, up to its limit.
     */
    private void ZoomOut() {
        mCubeView.zoomOut();
    }

    /**
     * Erase tool: the tool icon shows the eraser.
     */
    private void EraseMode() {
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_erase);
    }

    /**
     * For raw base64 with no prefix. Unreadable image data yields null from BitmapFactory.
     */
    private static Bitmap decodeBase64WithoutSubString(String input) {
        return Base64Util.decodeBase64WithoutSubString(input);
    }


    /**
     * Passing false to hideBodyPart hides the six base parts; Show* passes true. The overlay
     * methods do the same for the six outer layers.
     */
    private void HideBody() {
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_ARM, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.HEAD, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.BODY, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_ARM, false);
    }

    private void ShowBody() {
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_ARM, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.HEAD, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.BODY, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_ARM, true);
    }

    /**
     * LEFT_SLEEVE, RIGHT_SLEEVE, HAT and JACKET are the outer layers of the arms, head and body;
     * the two leg overlays complete the six.
     */
    private void HideBodyOverlay() {
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_SLEEVE, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.HAT, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET, false);
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_SLEEVE, false);
    }

    private void ShowBodyOverLay() {
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_SLEEVE, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.HAT, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET, true);
        mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_SLEEVE, true);
    }

    /**
     * Back closes the preview drawer first. Otherwise it asks before leaving; "yes" records a
     * deliberate exit by setting "exit_without_save" to false.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            // closeDrawers closes any open drawer, so the exit question waits for the next back
            // press.
            drawerLayout.closeDrawers();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditorNew.this);
            builder.setTitle(getString(R.string.edit_save_edit));
            builder.setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int id) {
                    dialog.cancel();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("exit_without_save", false);
                    editor.apply();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the flag is already set when finish() runs.
                    finish();
                }
            });
            builder.setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int id) {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }

    /**
     * What the cube's touches report.
     */
    private interface MyBlockClickListener {
        /**
         * A picked color: it becomes the current color and may join the panel.
         */
        void onClickBlock(int color);

        /**
         * Runs after each cube update to mirror the model's bitmap into mMainBitmap, mSkinBase64
         * and saved_bitmap.
         */
        void getBitmapFromSkin();

        /**
         * The finger lifted, or the gesture was cancelled, on the cube.
         */
        void onTouchEnd();

        /**
         * A finger went down on the cube.
         */
        void onTouchItem();

        /**
         * One cell was painted.
         */
        void onClickItem();
    }

    private MyBlockClickListener mBlockClickListener;


    /**
     * Counts preview opens for the rate dialog only; the ad counter mCountOpenFull is kept apart
     * from it.
     */
    private int mCountOpenPreview;

    /**
     * Toolbar touch handling. Each button shows the pressed background on down and acts on up.
     * Draw becomes the selected tool (lastView); save, undo and close do not.
     */
    private void setButtonClicker() {
        // textlines2 is the pressed or selected background and textlines the plain one; the draw
        // button starts out selected.
        lastView.setBackgroundResource(R.drawable.textlines2);
        mSaveButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastView != null) {
                            lastView.setBackgroundResource(R.drawable.textlines2);
                        }
                        // The save button returns to the plain background at once; saving never
                        // makes it the selected tool.
                        view.setBackgroundResource(R.drawable.textlines);
                        // The "save_advanced" tag stops a second save dialog from opening on quick
                        // repeated taps.
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("save_advanced");
                         if (prev == null) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            // Hands over mSkinBase64 as of this tap, mIsAlex, the id narrowed to
                            // int (−1 when none was passed), and the name and hash, either of
                            // which may be null.
                            ft.add(SaveAdvancedEdit.newInstance(mSkinBase64, mIsAlex, (int) idOfSkin, nameOfSkin, hashIcon), "save_advanced");
                            ft.commitAllowingStateLoss();
                         }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        view.setBackgroundResource(R.drawable.textlines);

                        break;
                }
                return true;
            }
        });

        // This handler is owned by the undo button. removeCallbacksAndMessages(null) on it stops
        // the repeating undo without touching other handlers.
        Handler handler = new Handler(Looper.getMainLooper());
        // repeats the undo step every 100 ms while the back button is held
        Runnable repeatRunnable = new Runnable() {
            public void run() {
                // Repeating undo stops by itself when the undo list is empty: it returns without
                // posting again.
                if (mMainViewModel.getListBackward().size() == 0) {
                    return;
                }
                // The model restores the last recorded step and rebuilds the cube; the counter and
                // the skin copy follow through its update.
                mMainViewModel.makeBackward();
                // At 100 ms per step, a one-second hold undoes about ten steps after the first.
                handler.postDelayed(this, 100);
            }
        };
        // A long press on the undo button starts the 100 ms repeat. Lifting or cancelling the
        // touch stops it.
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                handler.post(repeatRunnable);
            }
        });
        mBackButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastView != null) {
                            // Undo redraws the selected tool's highlight and never becomes the
                            // selected tool itself.
                            lastView.setBackgroundResource(R.drawable.textlines2);
                        }
                        // Pending repeats are cancelled first so the single undo below does not
                        // run twice.
                        handler.removeCallbacksAndMessages(null);
                        mMainViewModel.makeBackward();
                        view.setBackgroundResource(R.drawable.textlines);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        view.setBackgroundResource(R.drawable.textlines);
                        handler.removeCallbacksAndMessages(null);

                        break;
                }
                // Events also go to the gesture detector, which is how the long press is detected.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        mDrawButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastView != null) {
                            // The previous tool's highlight is cleared and this view becomes
                            // lastView, which the fall-through check below relies on.
                            lastView.setBackgroundResource(R.drawable.textlines);
                        }
                        lastView = view;
                        // Tapping draw also ends the first tutorial step.
                        disableDrawingHelper();
                        // Puts getMainColor back into the brush, so a shade left by the smart
                        // cycle is replaced by the chosen color before the picker opens.
                        setBrushColor(getMainColor());


                        // Opens the color picker, where the tool is chosen too. The "colorpick"
                        // tag stops a second copy.
                            if (getSupportFragmentManager().findFragmentByTag("colorpick") == null) {
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.add(new AdvancedColorPicker(), "colorpick");
                                ft.commitAllowingStateLoss();
                                    // Ads here are skipped on the first picker opening
                                    // (mIfNeedShowAdsOnlyLast is still false), and for
                                    // TIME_OF_LOAD_ADS after any ad shown from here.
                                    if (!mAdCooldown) {
                                        if (mIfNeedShowAdsOnlyLast){
                                            // Order: the video slot first, the static slot only
                                            // when no video is ready, and otherwise a load request
                                            // with no cooldown started.
                                            if (mInterstitialVideo != null) {
                                                mInterstitialVideo.show(SkinEditorNew.this);
                                                mAdCooldown = true;
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFinishing()) {
                                                            mAdCooldown = false;
                                                        }
                                                    }
                                                }, TIME_OF_LOAD_ADS);
                                            } else if (mInterstitialAd != null){
                                                // loadInterstitial leaves the ready static ad in its
                                                // slot, so the show on the next line still uses it
                                                // while the empty video slot is refilled.
                                                loadInterstitial();
                                                mInterstitialAd.show(SkinEditorNew.this);
                                                mAdCooldown = true;
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFinishing()) {
                                                            mAdCooldown = false;
                                                        }
                                                    }
                                                }, TIME_OF_LOAD_ADS);
                                            } else {
                                                // Neither slot holds an ad: both are requested, and
                                                // this opening shows nothing.
                                                loadInterstitial();
                                            }
                                        }

                                    }
                                    // From now on, later picker openings in this activity may show
                                    // an ad.
                                    mIfNeedShowAdsOnlyLast = true;


                            }

                        // Sets the selected background again after the picker logic; the
                        // fall-through check then keeps it because lastView is now this view.
                        view.setBackgroundResource(R.drawable.textlines2);

                    // ACTION_UP falls through with no break. The background is reset only when
                    // this view did not become the selected tool.
                    case MotionEvent.ACTION_CANCEL:

                        if (lastView != view) {
                            view.setBackgroundResource(R.drawable.textlines);
                        }
                        break;
                }
                return true;
            }
        });


        mCloseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The same confirmation as onBackPressed, without the drawer check.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditorNew.this);
                        builder.setTitle(getString(R.string.edit_save_edit));
                        builder.setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("exit_without_save", false);
                                editor.apply();
                                finish();
                            }
                        });
                        builder.setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });

                        builder.show();



                        view.setBackgroundResource(R.drawable.textlines);

                    // ACTION_UP falls through, so the background is reset twice after the dialog
                    // opens.
                    case MotionEvent.ACTION_CANCEL:
                        view.setBackgroundResource(R.drawable.textlines);
                        break;
                }
                return true;
            }
        });


    }

    private Animation animShake;
    /**
     * False until the first non-empty cube update, which sets it and starts setInvisibleLoad.
     */
    private boolean ifFirstLoad = false;

    /**
     * Both ends are included: (2, 5) returns 2, 3, 4 or 5.
     */
    private int getRandomFrom(int from, int to) {
        Random rand = new Random();
        // nextInt(n) returns 0 to n − 1, and adding from shifts that range: for (2, 5), n is 4,
        // giving 0..3 plus 2.
        return rand.nextInt((to - from) + 1) + from;
    }

    /**
     * Runs once, when the cube first shows the loaded skin: the first-run hints start.
     */
    private void setInvisibleLoad() {
        // old_control set to true skips the draw-button tutorial; the body-part tooltip below
        // depends only on parts_helper.
        if (!MyApp.getSharedPreferences().getBoolean("old_control", false)) {
            setDrawingHelper();
        }
        // The body-part tooltip is shown once, two seconds after loading, until tapped.
        if (!sharedPreferences.getBoolean("parts_helper", false)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        // The tooltip points down from the part chooser button; parts_helper is
                        // written only by a tap on it.
                        ViewTooltip
                                .on(SkinEditorNew.this, mainLayout, mChooseModel)
                                .corner(30)
                                .autoHide(false, 10)
                                .withShadow(false)
                                .color(ContextCompat.getColor(SkinEditorNew.this, R.color.bubbleView_light_text_color))
                                .position(ViewTooltip.Position.BOTTOM)
                                .align(ViewTooltip.ALIGN.CENTER)
                                .text(getString(R.string.bodyparts))
                                .textColor(Color.WHITE)
                                .show()
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        view.setVisibility(View.GONE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putBoolean("parts_helper", true);
                                        editor.apply();
                                    }
                                });

                    }
                }
            }, 2000);
        }
    }


    /**
     * Shared by both zoom buttons and kept when the drawer closes, so the next opening shows the
     * same zoom.
     */
    private float mScalePreview = 1.0f;


    /**
     * Palette mode shows the palette icon and hides the single-color preview; the normal smart
     * brush shows both. The model's tool follows.
     */
    public void setCurrentPaletteDrawingMode(boolean mode) {
        mMainViewModel.setMode(mode ? Mode.PAINT_PALETTE : Mode.PAINT_SMART);
        if (mode) {
            mDrawingIcon.setImageResource(R.drawable.paleteicon);
            colorPanel.setVisibility(View.INVISIBLE);
        } else {
            mDrawingIcon.setImageResource(R.drawable.panel_brush_stars);
            colorPanel.setVisibility(View.VISIBLE);
        }
    }

    private ImageButton mResetCamera;

    /**
     * Brush: the tool icon shows the brush, with the current color on show.
     */
    public void setBrush() {
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_brush);
    }
    /**
     * Smart brush: each painted cell takes the next color of a band of shades of the current
     * color, or of the chosen palette in palette mode.
     */
    public void setSmartBrush() {
        if (MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
            mDrawingIcon.setImageResource(R.drawable.paleteicon);
            colorPanel.setVisibility(View.INVISIBLE);
        } else {
            mDrawingIcon.setImageResource(R.drawable.panel_brush_stars);
            colorPanel.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Bucket: a touched cell floods its face's area of the same color.
     */
    public void setBucket() {
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_pickup);
    }

    /**
     * These toggles apply the change to the preview and persist it, so onCreate restores the same
     * view next time.
     */
    public void showBody(boolean isChecked) {
        if (isChecked) {
            mRenderer.mCharacter.ResetRunForBody();
            ShowBody();
        } else {
            mRenderer.mCharacter.ResetRunForBody();
            HideBody();
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_body", isChecked);
        editor.apply();
    }

    public void showOverlay(boolean isChecked) {
        if (isChecked) {
            mRenderer.mCharacter.ResetRunForBody();
            ShowBodyOverLay();
        } else {
            mRenderer.mCharacter.ResetRunForBody();
            HideBodyOverlay();
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_overlay", isChecked);
        editor.apply();
    }

    public void showRun(boolean isChecked) {
        if (isChecked) {
            // Running is written straight to the character, without the ResetRunForBody call that
            // the body toggles make first.
            mRenderer.mCharacter.SetRunning(true);
        } else {
            mRenderer.mCharacter.SetRunning(false);
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_run", isChecked);
        editor.apply();
    }

    /**
     * The background option switches between the stored custom color and a fixed light grey, and
     * records the choice in "show_color".
     */
    public void showBackgroundColor(boolean isChecked) {
        int cl;
        if (isChecked) {
            cl = Color.parseColor(sharedPreferences.getString("show_color_current", "#F84343"));
            mNavLayout.setBackgroundColor(cl);
        } else {
            String colorWithoutMaterials = "#F9F9F9";
            cl = Color.parseColor(colorWithoutMaterials);
            mNavLayout.setBackgroundColor(cl);
        }
       final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_color", isChecked);
        editor.apply();
    }

    /**
     * Colors the toolbar now but leaves show_color as it is, so the new color is restored in later
     * sessions only while show_color is true.
     */
    public void setCurrentColorBackgroundOptions(int cl) {
        // Stored without alpha as "#RRGGBB": 0xFF1E88E5 becomes "#1E88E5".
        final String hex = String.format("#%06X", (0xFFFFFF & cl));
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("show_color_current", hex);
        editor.apply();
        mNavLayout.setBackgroundColor(cl);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The GL view is hidden and the redraw loop stopped before super.onDestroy, so no frame is
     * requested during teardown.
     */
    @Override
    protected void onDestroy() {
        mGLSurfaceView.setVisibility(View.GONE);
        mGLSurfaceView.refreshDrawableState();
        mGLSurfaceView.requestLayout();
        mGLSurfaceView.requestFocusFromTouch();
        // The shared AppOpenManager is told to release its ads whenever an editor is destroyed.
        MyApp.getOpenAds().destroyAds();
        handlerGL.removeCallbacks(runnableGL);
        orientationListener.disable();
        // Cancelling the scope stops every collect started in onCreate, so no flow value reaches
        // these views after destruction.
        CoroutineScopeKt.cancel(mScope, null);
        // Cleared only while it still points here, so destroying an older editor never unsets a
        // newer one.
        if (runningEditor == this) {
            runningEditor = null;
        }
        super.onDestroy();
        // Clears what Bridge keeps for this instance, after the framework's own teardown.
        Bridge.clear(this);

    }

    /**
     * Turns a button to match device rotation. Phone angles are the tablet angle minus 90°: at
     * ROTATION_0 a tablet uses 0° and a phone −90°.
     */
    private void makeAnimateRotate(View view, int orientation) {
        // A phone at ROTATION_270 gets 0°, the angle a tablet uses at ROTATION_0.
        if (orientation == Surface.ROTATION_0) {
            if (mTablet) {
                view.animate().rotation(0).start();
            } else {
                view.animate().rotation(-90).start();
            }
        } else if (orientation == Surface.ROTATION_180) {
            if (mTablet) {
                view.animate().rotation(-180).start();
            } else {
                view.animate().rotation(90).start();
            }
        } else if (orientation == Surface.ROTATION_90) {
            if (mTablet) {
                view.animate().rotation(-90).start();
            } else {
                view.animate().rotation(-180).start();
            }
        } else if (orientation == Surface.ROTATION_270) {
            if (mTablet) {
                view.animate().rotation(-270).start();
            } else {
                view.animate().rotation(0).start();
            }
        }
    }

    /**
     * Pairs a renderer angle with a rotate mode: 0° with 0, 90° with 1, ±180° with 3, 270° or −90°
     * with 2. Phone angles are the tablet angle plus 90°.
     */
    private void rotateGlSurfaceView(int rotation) {
        if (rotation == Surface.ROTATION_0) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(0);
                mGLSurfaceView.setRotateMode(0);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(90);
                mGLSurfaceView.setRotateMode(1);
            }
        } else if (rotation == Surface.ROTATION_180) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(180);
                mGLSurfaceView.setRotateMode(3);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(-90);
                mGLSurfaceView.setRotateMode(2);
            }
        } else if (rotation == Surface.ROTATION_90) {
            // A phone at ROTATION_90 gets −180° with mode 3, the same pair a tablet gets at
            // ROTATION_180.
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(90);
                mGLSurfaceView.setRotateMode(1);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(-180);

                mGLSurfaceView.setRotateMode(3);
            }
        } else if (rotation == Surface.ROTATION_270) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(270);
                mGLSurfaceView.setRotateMode(2);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(0);
                mGLSurfaceView.setRotateMode(0);
            }

        }
    }


    /**
     * Requests a frame, then reposts itself after 1 ms. It keeps running until its callbacks are
     * removed from handlerGL.
     */
    private Runnable runnableGL = new Runnable() {
        public void run() {
            mGLSurfaceView.requestRender();
            // requestRender only marks the view dirty for the GL thread; the 1 ms delay lets other
            // main-thread work run between posts.
            handlerGL.postDelayed(runnableGL, 1);
        }
    };

    /**
     * Decided in onCreate from the intent or the bitmap; it goes to the renderer, the model, the
     * part chooser and the save dialog.
     */
    boolean mIsAlex;
    private SkinGLSurfaceView mGLSurfaceView;
    private MinecraftSkinRenderer mRenderer;
    /**
     * The skin bitmap in use: set in onCreate and after each model update; preview textures come
     * from it and the zoom buttons need it.
     */
    private Bitmap mMainBitmap;
    boolean showToolTipPreview;

    /**
     * True for LARGE and XLARGE screen sizes.
     */
    private boolean isTablet(Context context) {
        // Masks the size bits of screenLayout; SIZE_LARGE is 3 and SIZE_XLARGE 4, so both pass,
        // while NORMAL (2) and SMALL (1) do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Result from the color picker. It becomes the current color everywhere and is added to the
     * panel unless already there.
     */
    public void setColorAdvanced(int cl) {
        // During the first-run tutorial, the part chooser step follows two seconds after a color
        // is picked.
        if (MyApp.getSharedPreferences().getBoolean("first_helper", true)) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        setBlockHelper();
                    }
                }
            }, 2000);

        }

        // The card, mCurrentColor and the model's brush are updated before the palette check, so
        // even in palette smart mode the picked color becomes the current one.
        colorPanel.setCardBackgroundColor(cl);
        mCurrentColor = cl;
        setBrushColor(cl);
        // In palette smart mode the picked color is only previewed and is not added to the panel.
        if (MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false) && isSmartMode()) {
            return;
        }
        // Here duplicates are always refused, whatever "duplicate_mode_panel" says.
        for (int i = 0; i < mPanelColors.size(); i++) {
            if (mPanelColors.get(i).equals(cl)) {
                isHasColor = true;
            }
        }

        if (!isHasColor) {
            mColorAdapter.addItem(cl, true);
            mColorContainer.setVisibility(View.VISIBLE);
            mRecycleView.scrollToPosition(mPanelColors.size() - 1);
        }
        isHasColor = false;

        // Outside palette smart mode the preview pops whether or not the color was added, unlike
        // onClickBlock, which pops it only for a new color.
        setAnimateColor();
    }

    /**
     * Selects the body part the cube shows for painting and remembers it in the model for the part
     * chooser. The cube is rebuilt from the current skin.
     */
    public void setCurrentPart(Parts parts) {
        mMainViewModel.setCurrentParts(parts);
        final Bitmap bitmap = mMainViewModel.getMainBitmap().getValue();
        // The bitmap is read now, on the UI thread, and the rebuild runs in the model's scope,
        // which outlives this activity if it is recreated meanwhile.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mMainViewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> mMainViewModel.setupPart(bitmap, continuation));
        // Each part change resets the camera.
        mCubeView.resetCamera();
        mCubeView.invalidate();
    }

    /**
     * The "draw together" sign shows while the current limb is linked with its partner.
     */
    public void checkShowConnectFunction() {
        if (mMainViewModel.getTogetherDrawing() != PartsConnect.EMPTY) {
            mShowConnectMode.setVisibility(View.VISIBLE);
        } else {
            mShowConnectMode.setVisibility(View.GONE);
        }
    }

    /**
     * Quick 1.5× to 1× pop of the color preview, lasting 200 ms.
     */
    private void setAnimateColor() {
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(colorPanel, scaleX, scaleY);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * Smart brush: the tool that changes the brush color from cell to cell.
     */
    private boolean isSmartMode() {
        // Both smart variants count; PAINT, BUCKET, ERASE and PICK do not.
        return mMainViewModel.getCurrentMode().getValue() == Mode.PAINT_SMART
                || mMainViewModel.getCurrentMode().getValue() == Mode.PAINT_PALETTE;
    }

    /**
     * Collects a flow of the model on the UI thread while this activity lives.
     */
    private <T> void collect(Flow<T> flow, Consumer<T> action) {
        // onEach wraps the consumer as a step that completes at once; launchIn starts collecting
        // in mScope, which MainScope runs on the main dispatcher until it is cancelled.
        FlowKt.launchIn(FlowKt.onEach(flow, (value, continuation) -> {
            action.accept(value);
            return Unit.INSTANCE;
        }), mScope);
    }

    /**
     * Adapter over mPanelColors. It reads the shared list directly, so changes made elsewhere need a
     * notify call to show.
     */
    class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
        private boolean mLastItemAnim;
        /**
         * When true, every item shows its delete button; showDeleters sets it and rebinds all
         * items.
         */
        private boolean mShowDelete;

        @Override
        public ColorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds item views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_color, parent, false);
            return new ColorViewHolder(v, new ColorViewHolder.IMyViewHolderClicks() {
                @SuppressLint("InlinedApi")
                @Override
                public void onDoubleTap(int id) {
                    // A double tap on an item flips scrolling and dragging, the same toggle that a
                    // confirmed single tap on the list makes.
                    toggleScroll();
                }

                @SuppressLint("InlinedApi")
                @Override
                public void onClickColor(int id, final View v) {
                    // In edit mode a tap does not select the color.
                    if (isColorsEdit) {
                        return;
                    }
                    // id is the item's position in mPanelColors.
                    int cl = mPanelColors.get(id);
                    colorPanel.setCardBackgroundColor(cl);
                    setBrushColor(cl);
                    mCurrentColor = cl;
                    // The tapped item grows from 0 to full size over 200 ms while the preview card
                    // pops from 1.5×.
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f);
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, scaleX, scaleY);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    setAnimateColor();
                }

                @SuppressLint("InlinedApi")
                @Override
                public void onDeleteColor(final int id) {
                    // The dialog shows the color as a filled circle in its own "#RRGGBB" color,
                    // without alpha.
                    String hex = String.format("#%06X", (0xFFFFFF & mPanelColors.get(id)));
                    String text = getString(R.string.delete_color);
                    // v here is the item view from onCreateViewHolder, used only for the dialog's
                    // context.
                    new AlertDialog.Builder(v.getContext())
                            .setMessage(Html.fromHtml(text + " "+ "<font color='" + hex + "'>" + "\u2b24" + "</font>"))
                            .setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int which) {
                                    // id is an int, so this is List.remove(int index), which
                                    // removes by position; an Integer argument would instead
                                    // remove the first equal color.
                                    mPanelColors.remove(id);
                                    // Removing the last color also leaves edit mode and hides the
                                    // panel.
                                    if (mPanelColors.size() == 0) {
                                        onPressedOkColors();
                                        mColorContainer.setVisibility(View.INVISIBLE);
                                    }
                                    // A full notify, because every position after the removed one
                                    // shifts down by one.
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.edit_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }

                            }).show();

                }

                @Override
                public void onClickLong(final int id) {
                    onPressedLongColors();
                }
            });
        }

        @Override
        public void onBindViewHolder(final ColorViewHolder holder, final int position) {
            // Each item background must be a GradientDrawable; its fill becomes the stored color.
            GradientDrawable myGrad = (GradientDrawable) holder.mColor.getBackground();
            myGrad.setColor(mPanelColors.get(position));
            if (mShowDelete) {
                holder.mDeleteColor.setVisibility(View.VISIBLE);
            } else {
                holder.mDeleteColor.setVisibility(View.GONE);
            }
            // While mLastItemAnim is set, bound items grow from 0.15× to 1× over 400 ms. Binding
            // the last position turns the flag off.
            if (mLastItemAnim) {
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.15f, 1.0f);
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.15f, 1.0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder.mColor, scaleX, scaleY);
                    objectAnimator.setDuration(400);
                    objectAnimator.start();
                    // With three colors, addItem binds position 2, the last one, so that bind
                    // clears the flag and only the new item animates.
                    if (position == mPanelColors.size() - 1) {
                        mLastItemAnim = false;
                    }
                }
     }

        /**
         * Replaces the list the adapter and the activity share, without notifying.
         */
        public void setItems(ArrayList<Integer> persons) {
            mPanelColors = persons;
        }

        /**
         * Appends and reports the insertion at the last position. withAnim makes items bound
         * afterwards play the grow animation.
         */
        public void addItem(Integer item, boolean withAnim) {
            mPanelColors.add(item);
            mLastItemAnim = withAnim;
            notifyItemInserted(mPanelColors.size() - 1);
        }

        public void showDeleters(boolean show) {
            // Rebinds every item so that each delete button follows the new flag.
            mShowDelete = show;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mPanelColors != null ? mPanelColors.size() : 0;
        }
    }
    private RecyclerView mRecycleView;
    private PaletteDbDao mPaletteDao;
    private PaletteColorsDao mColorsDao;
    private ColorAdapter mColorAdapter;
    /**
     * open3d opens the preview drawer and mChooseModel the part chooser; both also anchor
     * first-run tooltips.
     */
    private ImageButton open3d, mChooseModel;

    @SuppressLint("ClickableViewAccessibility")
    private void onPressedLongColors() {
        // Enters edit mode once per press. isLongPressed stays set until the finger lifts, so a
        // held press does not toggle again.
        if (!isLongPressed && !isColorsEdit) {
            // Outside edit mode isScrollEnabled is always true, so the toggle here flips it to
            // false: edit mode always starts in drag mode, with the panel shaking.
            isColorsEdit = true;
            toggleScroll();
            mColorOk.setVisibility(View.VISIBLE);
            isLongPressed = true;
        }

    }

    /**
     * Only acts in edit mode. Scrolling off (drag) shakes the panel, hides delete buttons and
     * shows the palette icon. Scrolling on shows the trash icon and per-color delete buttons.
     */
    private void toggleScroll() {
        if (isColorsEdit) {
            mDeleteAllColors.setVisibility(View.VISIBLE);
            isScrollEnabled = !isScrollEnabled;
            // Layout is requested on the panel here and on the list at the end, so the scrollbar
            // and the delete buttons follow the new state.
            mColorContainer.requestLayout();
            if (isScrollEnabled) {
                mColorContainer.clearAnimation();
                mRecycleView.setVerticalScrollBarEnabled(true);
                mDeleteAllColors.setImageResource(R.drawable.ic_trash_menu);
                mColorAdapter.showDeleters(true);
            } else {
                mColorContainer.startAnimation(animShake);
                mDeleteAllColors.setImageResource(R.drawable.paleteicon);
                mRecycleView.setVerticalScrollBarEnabled(false);
                mColorAdapter.showDeleters(false);
            }
            mRecycleView.requestLayout();
            makeVibrate();
        }
    }

    /**
     * Finger-to-panel offset, taken at the first move of each drag by the item touch listener.
     */
    private float mMotionDownX;
    private float mMotionDownY;

    /**
     * Leaves edit mode with scrolling back on and the pointer counts reset. An empty panel is
     * hidden.
     */
    private void onPressedOkColors() {
        mColorOk.setVisibility(View.GONE);
        mDeleteAllColors.setVisibility(View.GONE);
        mColorContainer.clearAnimation();
        mRecycleView.setVerticalScrollBarEnabled(true);
        mColorAdapter.showDeleters(false);
        isColorsEdit = false;
        // The pointer counts restart at 0, so the next edit session's drag check begins from no
        // fingers.
        mCounterPointer = 0;
        mOtherPointer = 0;
        isScrollEnabled = true;
        // With colors left, the panel stays visible at whatever position it was dragged to; its
        // translation is not reset.
        if (mPanelColors.size() == 0) {
            mColorContainer.setVisibility(View.GONE);
        }

    }

    private float mOtherPointer;
    /**
     * Fingers on the color list: overwritten with the pointer count on each list touch, then
     * raised on down and lowered on up or cancel by the item touch listener.
     */
    private int mCounterPointer;
    /**
     * Called on every up or cancel in the list, so the next long press can enter edit mode again.
     */
    private void onLongPressedUp() {
        isLongPressed = false;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hidden again on regaining focus, since a dialog or another window can bring the
        // navigation bar back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            if (MyApp.getSharedPreferences().getBoolean("disable_nav_bar", true)) {
                MyConfig.hideNavigationBar(getWindow());
            }
        }
    }
    /**
     * Short 50 ms buzz as feedback for panel actions.
     */
    private void makeVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The single-duration form of Vibrator.vibrate; it requires the VIBRATE permission.
        vibrator.vibrate(50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyNamesOfNewSkins event) {
        ArrayList<ParseName> text = event.names;

    }
    /**
     * Palette colors as color strings, replaced whole by each NotifyColorsFromPalette event.
     */
    ArrayList<String> mPaletteColor = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyColorsFromPalette event) {
        // Replaces the palette used by smart mode and puts its first color in the brush
        // right away.
        mPaletteColor = event.message;
        // Cleared before refilling, so no color of the previous palette stays in the model's list.
        mMainViewModel.clearPaletteColor();
        mMainViewModel.addPaletteColor(mPaletteColor);
        // An empty palette leaves the brush as it was; Color.parseColor throws on a malformed
        // string.
        if (mPaletteColor.size() != 0 && mPaletteColor.get(0) != null) {
            setBrushColor(Color.parseColor(mPaletteColor.get(0)));
        }

    }

    /**
     * Updates the name, id and hash after a save, so later saves from this screen use them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenMakeSomeNoise event) {
        if (event != null) {
            nameOfSkin = event.name;
            idOfSkin = event.id;
            hashIcon = event.hash;
            // The autosave writes to the same row from now on.
            mMainViewModel.setMId((int) idOfSkin);
            mMainViewModel.setNameOfSkin(nameOfSkin);
            mMainViewModel.setHashIcon(hashIcon);


        }

    }

    /**
     * Sticky: the latest posted event is delivered again on each registration in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyWhenPurchase event) {
        int message = event.message;
    }

    /**
     * Adds a batch of colors one every 200 ms with the grow animation. A batch arriving while
     * another is still running is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NotifyMoveColorsToPanel event) {
        if (event.colors != null) {
            // Example with three colors: the runs at 0, 200 and 400 ms add them, and the run at
            // 600 ms finds count 3 and clears the flag.
            if (!isCurrentAddColors) {
                mColorContainer.setVisibility(View.VISIBLE);
                isCurrentAddColors = true;
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    int count = 0;

                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // The batch ends when every color is added, which clears the busy
                            // flag. If the activity is finishing, posting simply stops.
                            if (count == event.colors.size()) {
                                isCurrentAddColors = false;
                            } else {
                                // Colors arrive here without the duplicate check that picks and
                                // the picker apply.
                                mColorAdapter.addItem(event.colors.get(count), true);
                                mRecycleView.scrollToPosition(mPanelColors.size() - 1);
                                handler.postDelayed(this, 200);
                            }
                            count++;
                        }
                    }
                });
            }
        }
    }

    /**
     * Two independent slots, video and static; each holds one loaded ad until it is shown or
     * fails, then returns to null.
     */
    private InterstitialAd mInterstitialVideo;
    private InterstitialAd mInterstitialAd;

    /**
     * True while a batch from NotifyMoveColorsToPanel is still being added.
     */
    private boolean isCurrentAddColors;
    private boolean isHasColor;
    /**
     * Undo badge: the size of the model's undo list, with a smaller text size once it reaches four
     * digits.
     */
    private TextView mBackwardText;
    /**
     * Tool icon inside the draw button, set by each mode method.
     */
    private AppCompatImageView mDrawingIcon;
    /**
     * Raw base64 of the current skin, without a data URL prefix.
     */
    String mSkinBase64;
    /**
     * Number of painted cells in this session; the preview hint and the rate dialog wait for it.
     */
    int countClick = 0;
    /**
     * Starts as red, so until a color is chosen the brush reset and the smart bands use red.
     */
    int mCurrentColor = Color.RED;
    /**
     * Colors in the side panel, as ARGB ints. The adapter displays this same list.
     */
    ArrayList<Integer> mPanelColors = new ArrayList<>();

    /**
     * Drag on the cube: degrees the camera turns per pixel.
     */
    private static final double DEGREES_PER_PIXEL = 0.3;
    /**
     * The faint color the model gives empty (transparent) cells.
     */
    private static final int EMPTY_CELL_COLOR = 0x23464646;
    /**
     * Fixed for the activity from disable_joystick and read on every cube touch.
     */
    private boolean mJoystickEnabled;
    private JoystickView mJoystick;
    /**
     * Scaled touch slop from ViewConfiguration, set in onCreate.
     */
    private int mTouchSlop;
    private ImageButton mShowConnectMode;
    /**
     * Consumed by the first static interstitial that loads; it is always false after a recreation.
     */
    private boolean mShowAdsOnStart;

    public void setClipboard(String text) {
        // Puts plain text on the system clipboard under the label "Copied Text", replacing the
        // current clip.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

}
