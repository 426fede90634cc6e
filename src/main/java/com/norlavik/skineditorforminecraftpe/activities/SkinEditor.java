package com.norlavik.skineditorforminecraftpe.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebViewClientCompat;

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
import com.norlavik.skineditorforminecraftpe.skineditornew.Backward;
import com.norlavik.skineditorforminecraftpe.skineditornew.ResourceInterface;
import com.norlavik.skineditorforminecraftpe.utils.AnimatorScale;
import com.norlavik.skineditorforminecraftpe.utils.DownloadBitmapToGallery;
import com.norlavik.skineditorforminecraftpe.utils.GetScreenXY;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.RequestPermission;
import com.norlavik.skineditorforminecraftpe.utils.SaveFileInToDisk;
import com.norlavik.skineditorforminecraftpe.utils.SimpleOrientationListener;
import com.norlavik.skineditorforminecraftpe.utils.SmartColorUtils;
import com.norlavik.skineditorforminecraftpe.viewholders.ColorViewHolder;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.livefront.bridge.Bridge;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single editing screen for one skin. The skin is painted in a WebView page. A GL preview in the
 * right-hand drawer shows the same bitmap, and a side panel holds the colors the user has
 * collected.
 */
public class SkinEditor extends AppCompatActivity {

    /**
     * Cooldown in milliseconds (60000 = one minute) after an interstitial is shown from the draw
     * button. No second ad is shown from there until it expires.
     */
    private static final long TIME_OF_LOAD_ADS = 60000;
    private DrawerLayout drawerLayout;
    boolean mHelperBlock;
    boolean checkHeightScroll;
    private boolean mTablet;
    private RelativeLayout mHelperLayout;
    private RelativeLayout mLeftLayout;
    private ConstraintLayout mNavLayout;
    private GestureDetector mGestureDetector;
    private boolean isLongPressed;
    private MaterialCardView colorPanel;
    private SharedPreferences sharedPreferences;
    private boolean ifRated;
    private RelativeLayout mainLayout;
    private View mSaveButton, mBackButton, mEraseButton, mPickButton, mDrawButton, mCloseButton, lastView, mDownloadButton;
    private NavigationView navigationView;
    private String nameOfSkin, hashIcon;
    private long idOfSkin;
    private AppCompatImageButton mDeleteAllColors;
    private TextView mColorOk;
    private boolean isColorsEdit;
    private CardView mColorContainer;
    boolean mHelperDraw;
    boolean mIfNeedShowAds;
    boolean mIfNeedShowAdsOnlyLast;

    /**
     * Drives the preview redraw loop in runnableGL. It posts to the main looper, so each
     * requestRender call comes from the UI thread.
     */
    private Handler handlerGL = new Handler(Looper.getMainLooper());
    private boolean mCurrentLock;
    private ImageButton mLocker;
    private boolean isScrollEnabled = true;
    /**
     * Drawing mode: 0 pen, 1 brush, 2 bucket, 3 smart brush. The same numbers are switched on in
     * onCreate, onPageFinished and the draw button handler, so all three must stay in step.
     */
    int currentMode = 1;
    private int mCountOpenParts;
    private int mCountOpenFull;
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
        setContentView(R.layout.skin_editor);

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
            mDecodeBitmap = intent.getStringExtra("base64_skin");
        }
        mDrawingIcon = findViewById(R.id.drawing_icon_editor);
        textView = findViewById(R.id.textView);
        progress1 = findViewById(R.id.progress_1);
        mColorContainer = findViewById(R.id.material_colors_conteiner);
        mColorOk = findViewById(R.id.palette_colors_ok);
        mLeftLayout = findViewById(R.id.linearLayout);
        mDeleteAllColors = findViewById(R.id.delete_all_colors);
        mNavLayout = findViewById(R.id.relative_edit);
        mHelperLayout = findViewById(R.id.helper_layout);

        // Locks the activity to whatever orientation it started in. Later device rotation only
        // turns individual buttons; the layout is never rebuilt.
        int configInfoScreenPortrait =  getResources().getConfiguration().orientation;
        if (configInfoScreenPortrait == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // This button has two jobs, chosen by isScrollEnabled. While the panel scrolls it clears
        // all collected colors. While scrolling is off (drag mode) it saves the collected colors
        // as a new named palette.
        mDeleteAllColors.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isScrollEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditor.this);
                    builder.setTitle(getString(R.string.delete_all_colors_title));
                    builder.setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // Clears the shared list in place, so the adapter, which reads mParse
                            // directly, sees it empty after the notify call.
                            mParse.clear();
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditor.this);
                    final EditText edittext = new EditText(SkinEditor.this);
                    edittext.setSingleLine(true);
                    builder.setTitle(getString(R.string.create_palette));
                    builder.setMessage(getString(R.string.enter_name));
                    builder.setView(edittext);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // An empty name is refused with a toast and nothing is written.
                            if (edittext.getText().toString().length() < 1) {
                                Toast toast = Toast.makeText(SkinEditor.this, getString(R.string.alert_error), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                String toWrite = edittext.getText().toString();
                                PaletteDb pal = new PaletteDb();
                                pal.setName(toWrite);
                                // The palette row is inserted first so that its id is available to
                                // link every color row below.
                                mPaletteDao.insert(pal);
                                List<PaletteColors> gd = new ArrayList<>();
                                for (int i = 0; i < mParse.size(); i++) {
                                    // Alpha is dropped and six hex digits are kept: 0x80FF0000
                                    // becomes "FF0000", stored as "#FF0000".
                                    String hex = String.format("%06X", (0xFFFFFF & mParse.get(i)));
                                    gd.add(new PaletteColors(null, pal.getId(), "#"+hex));
                                }
                                // All color rows are written in one transaction. An empty panel
                                // still creates a palette with no colors.
                                mColorsDao.insertInTx(gd);
                                Toast.makeText(SkinEditor.this, R.string.successfull_created, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel_options), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    builder.show();
                }
                makeVibrate();
            }
        });
        // Forces '.' as the decimal separator whatever the device locale. The formatted value goes
        // into a CSS rgba() string, where a comma would break the color.
        otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        formatter = new DecimalFormat("##.##", otherSymbols);

        // Only in landscape at ROTATION_90 is the left panel pushed clear of the status bar and of
        // the first display cutout. Other orientations keep their layout margins.
        if (MyApp.getSharedPreferences().getBoolean("enable_cutout_move_panel", true)) {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat insets) {
                    int statusBar = insets.getSystemWindowInsetTop();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                        int rotation = wm.getDefaultDisplay().getRotation();
                        if (rotation == Surface.ROTATION_90) {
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
                                    params.setMargins(left, statusBar, 0, 0);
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
        mTablet = isTablet(this);
        // Recreation path: the mode icon, color panel and undo counter are rebuilt from the
        // restored fields, because the views are new.
        if (savedInstanceState != null) {
            switch (currentMode) {
                case 0:
                    mDrawingIcon.setImageResource(R.drawable.panel_pen);
                    break;
                case 1:
                    mDrawingIcon.setImageResource(R.drawable.panel_brush);
                    break;
                case 2:
                    mDrawingIcon.setImageResource(R.drawable.panel_pickup);
                    break;
                case 3:
                    // Smart mode shows a palette icon and hides the single-color preview when
                    // palette mode is on. This mirrors setSmartBrush.
                    if (MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        mDrawingIcon.setImageResource(R.drawable.paleteicon);
                        colorPanel.setVisibility(View.INVISIBLE);
                    } else {
                        mDrawingIcon.setImageResource(R.drawable.panel_brush_stars);
                        colorPanel.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            if (mParse != null) {
                if (mParse.size() != 0) {
                    mColorContainer.setVisibility(View.VISIBLE);
                    colorPanel.setCardBackgroundColor(mCurrentColor);
                }
            }

            textView.setText(String.valueOf(mDataList.size()));
            // Counts above 999 get a smaller text size so four digits fit in the badge. The same
            // rule is repeated wherever the counter changes.
            if (Integer.valueOf(textView.getText().toString()) > 999) {
                textView.setTextSize(8);
            } else {
                textView.setTextSize(10);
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
                drawerLayout.closeDrawer(Gravity.END,true);
            }
        });
          /*
    ========================================================================
                             ROTATE CHECKER
    ========================================================================
    */
        SimpleOrientationListener orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(final int orientation) {
                // Rotation animations run only when the user turned on "enable_rotate". Otherwise
                // orientation changes are ignored.
                if (sharedPreferences.getBoolean("enable_rotate", false)) {
                    makeAnimateRotate(mLocker, orientation);
                    makeAnimateRotate(mDownloadButton, orientation);
                    makeAnimateRotate(mDrawButton, orientation);
                    makeAnimateRotate(mSaveButton, orientation);
                    makeAnimateRotate(mBackButton, orientation);
                    makeAnimateRotate(mPickButton, orientation);
                    makeAnimateRotate(mEraseButton, orientation);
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
        orientationListener.enable();
        progress1.setMax(100);
        progress1.setProgress(0);
        mRecycleView = findViewById(R.id.colorItems);
        mColorAdapter = new ColorAdapter();
        mRecycleView.setAdapter(mColorAdapter);
        // Vertical scrolling of the color list is turned off whenever isScrollEnabled is false, so
        // a drag moves the whole panel instead of scrolling it.
        LinearLayoutManager llm = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return isScrollEnabled && super.canScrollVertically();
            }
        };
        mRecycleView.setLayoutManager(llm);
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);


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


        mGestureDetector = new GestureDetector(this, gestureListener);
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
                ft.add(ModelsSkins.newInstance(statePick), "models_skins");
                ft.commitAllowingStateLoss();
                mCountOpenParts++;
                if (mCountOpenParts > 8) {
                    if (mInterstitialVideo != null) {
                        mInterstitialVideo.show(SkinEditor.this);
                        mCountOpenParts = 0;
                    } else {
                        loadInterstitial();
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(SkinEditor.this);
                            mCountOpenParts = 0;
                        } else {
                            loadInterstitial();
                        }
                    }
                }
            }
        });
        // Camera reset lives in the page script; nothing happens before the WebView is created.
        mResetCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.loadUrl("javascript:(function() { window.resetCamera();})();");
                }
            }
        });
        // One-time hint, suppressed for good once "scroll_helper" is stored as true.
        if (!sharedPreferences.getBoolean("scroll_helper", false)) {
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = scrollView.getChildAt(0);
                    // The hint appears only when the toolbar content is taller than the screen.
                    // checkHeightScroll keeps later layout passes from adding a second hint view.
                    if (view.getHeight() > GetScreenXY.getHeight(SkinEditor.this)) {
                            if(!checkHeightScroll) {
                                checkHeightScroll = true;
                                final ImageView  scrollHelper = new ImageView(SkinEditor.this);
                                scrollHelper.setBackgroundResource(R.drawable.hand_helper);
                                int heightImg = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 48,
                                        getResources().getDisplayMetrics()
                                ));
                                int widthImg = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 102,
                                        getResources().getDisplayMetrics()
                                ));
                                // The hint image is 48 dp wide and 102 dp tall, placed to the
                                // right of the left panel and centred vertically.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heightImg, widthImg);
                                params.addRule(RelativeLayout.RIGHT_OF, R.id.linearLayout);
                                params.addRule(RelativeLayout.CENTER_VERTICAL, R.id.linearLayout);
                                params.rightMargin = Math.round(TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 8,
                                        getResources().getDisplayMetrics()
                                ));
                                scrollHelper.setLayoutParams(params);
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

        animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // -1 means no saved skin id was passed; it also keeps the download button visible.
        idOfSkin = intent.getLongExtra("id_of_current_edit_skin", -1);
        hashIcon = intent.getStringExtra("hash_icon");
        nameOfSkin = intent.getStringExtra("name_of_skin");
        open3d = findViewById(R.id.imageButtonB);
        open3d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.END);
                // Starts the redraw loop. The preview renders only on request
                // (RENDERMODE_WHEN_DIRTY), so without this loop the model would not animate.
                handlerGL.post(runnableGL);
                countBack++;
                if (countBack > 3) {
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
                if (mCountOpenFull > 4) {
                    if (mInterstitialVideo != null) {
                        mInterstitialVideo.show(SkinEditor.this);
                        mCountOpenParts = 0;
                    } else {
                        loadInterstitial();
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(SkinEditor.this);
                            mCountOpenParts = 0;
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
                if (mMainBitmap != null) {
                    // Preview zoom steps by 0.1 from 1.0. It stops once the scale reaches 2.1 when
                    // zooming in, or 0.7 when zooming out.
                    if (mScalePreview >= 2.1f) {
                        return;
                    }
                    mScalePreview += 0.1f;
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
        mPaletteDao = MyApp.getDaoSession().getPaletteDbDao();
        mColorsDao = MyApp.getDaoSession().getPaletteColorsDao();

        // Callbacks from the page script, exposed to JavaScript as "Android". Page calls may
        // arrive off the UI thread, which is why view work below goes through runOnUiThread.
        resourceInterface = new ResourceInterface(new ResourceInterface.MyBlockClickListener() {

            @Override
            public void onClickBlock(final String hex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expects a color string that Color.parseColor accepts, such as "#RRGGBB"
                        // or "#AARRGGBB". Other strings throw.
                        int newcolor = Color.parseColor(hex);
                        colorPanel.setCardBackgroundColor(newcolor);
                        mCurrentColor = newcolor;
                       // Duplicate colors are refused unless "duplicate_mode_panel" is on.
                       if (!MyApp.getSharedPreferences().getBoolean("duplicate_mode_panel", false)) {
                            for (int i = 0; i < mParse.size(); i++) {
                                if (mParse.get(i).equals(newcolor)) {
                                    isHasColor = true;
                                }
                            }
                        }
                        if (!isHasColor) {
                            setAnimateColor();
                            mColorAdapter.addItem(newcolor, true);
                            mColorContainer.setVisibility(View.VISIBLE);
                            mRecycleView.scrollToPosition(mParse.size() - 1);
                        }else {
                            Toast.makeText(SkinEditor.this, R.string.already_have_color, Toast.LENGTH_SHORT).show();
                        }
                        // isHasColor is a field shared with setColorAdvanced, so it must be reset
                        // after every check or the next color would be wrongly refused.
                        isHasColor = false;
                    }
                });

            }

            @Override
            public void getBitmapFromSkin(String string) {
                Bitmap bitmap = decodeBase64(string);
                if (bitmap != null) {
                    mMainBitmap = bitmap;
                    mDecodeBitmap = string.substring(22);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Each successful change is written to "saved_bitmap", so the stored copy
                    // follows the canvas.
                    editor.putString("saved_bitmap", mDecodeBitmap);
                    editor.apply();
                }
            }

            // Records one painted cell for undo, tagged with the current countClick so one stroke
            // can be undone as a group.
            @Override
            public void arrayOfPaint(String name, String fbc) {
                Backward backward = new Backward();
                backward.id = countClick;
                backward.name = name.toCharArray();
                backward.color = fbc.toCharArray();
                mDataList.add(backward);
                // Undo history is capped: past 2000 entries the oldest 1000 are dropped, leaving
                // 1001. Steps in the dropped range can no longer be undone.
                if (mDataList.size() > 2000) {
                    mDataList.subList(0, 1000).clear();
                }

            }

            // In smart mode the end of a stroke resets the color cycle and puts its first color
            // back in the page picker.
            @Override
            public void onTouchEnd() {
               if (currentMode == 3) {
                    mCountColor = 0;

                    int finalNewcolor;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        // In palette mode with an empty palette, the smart color bands of the
                        // current color are used instead.
                        if (mPaletteColor.size() == 0) {
                            finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            finalNewcolor = Color.parseColor(mPaletteColor.get(mCountColor));
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setColorToWebView(finalNewcolor);
                        }
                    });

                }
            }

            // Smart mode: a touch on an item restarts the cycle and uses color 0. The counter is
            // then left at 1, so the next click takes color 1.
            @Override
            public void onTouchItem(String fbc) {
                if (currentMode == 3) {
                    mCountColor = 0;
                    int finalNewcolor;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        if (mPaletteColor.size() == 0) {
                            finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            finalNewcolor = Color.parseColor(mPaletteColor.get(mCountColor));
                        }
                    }
                    mCountColor++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setColorToWebView(finalNewcolor);
                        }
                    });
                }
            }


            // Every painted click advances countClick, which is also the undo group id.
            @Override
            public void onClickItem(String fbc) {
                countClick++;
                if (currentMode == 3) {
                    int finalNewcolor ;
                    if (!MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
                        // The smart color cycle wraps at "step_smart" (default 8): indexes 0..7,
                        // then back to 0.
                        if (mCountColor >= sharedPreferences.getInt("step_smart", 8)) {
                            mCountColor = 0;
                        }
                        finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                    } else {
                        // In palette mode it also wraps at the palette size. With 3 palette colors
                        // and step 8 the indexes go 0,1,2,0,…
                        if (mCountColor >= sharedPreferences.getInt("step_smart", 8) || mCountColor == mPaletteColor.size()) {
                            mCountColor = 0;
                        }
                        if (mPaletteColor.size() == 0) {
                            finalNewcolor = SmartColorUtils.getColorBands(getMainColor()).get(mCountColor);
                        }else{
                            finalNewcolor = Color.parseColor(mPaletteColor.get(mCountColor));
                        }
                    }
                    mCountColor++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setColorToWebView(finalNewcolor);
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(String.valueOf(mDataList.size()));
                        if (Integer.valueOf(textView.getText().toString()) > 999) {
                            textView.setTextSize(8);
                        } else {
                            textView.setTextSize(10);
                        }
                        // The preview tooltip is offered once per activity, after more than 5
                        // clicks, and never again once "threed_helper" is stored.
                        if (!showToolTipPreview) {
                            if (countClick > 5) {
                                if (!sharedPreferences.getBoolean("threed_helper", false)) {
                                    ViewTooltip
                                            .on(SkinEditor.this, webView, open3d)
                                            .corner(30)
                                            .autoHide(false, 10)
                                            .withShadow(false)
                                            .color(ContextCompat.getColor(SkinEditor.this, R.color.bubbleView_light_text_color))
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
                                showToolTipPreview = true;
                            }
                        }
                        // After more than 170 clicks the rate dialog is offered under the same
                        // once-only rules as from the preview button.
                        if (countClick > 170) {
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


            // Load progress from the page. setInvisibleLoad maps it to 0–100.
            @Override
            public void onLoaded(final int k) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setInvisibleLoad(k);
                    }
                });

            }
        });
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
        mLocker = findViewById(R.id.locker);
        // Lock on: the page stops rotating and stops pen input. Lock off: both come back. The
        // "old_control" pages toggle rotation only.
        mLocker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disableBlockHelper();
                // The first tap on the locker also ends the block helper tutorial.
                if (mCurrentLock) {
                    mLocker.setBackgroundResource(R.drawable.unlock);
                    mCurrentLock = false;
                    if (!MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                        if (webView != null) {
                            webView.loadUrl("javascript:(function() { window.enabledRotate();window.enabledPen();})();");
                        }
                    } else {
                        webView.loadUrl("javascript:(function() { window.enabledRotate();})();");
                    }
                } else {
                    mLocker.setBackgroundResource(R.drawable.lock);
                    mCurrentLock = true;
                    if (!MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                        if (webView != null) {
                            webView.loadUrl("javascript:(function() { window.disabledRotate();window.disabledPen();})();");
                        }
                    } else {
                        if (webView != null) {
                            webView.loadUrl("javascript:(function() { window.disabledRotate();})();");
                        }
                    }
                }
            }
        });


        /*
    ========================================================================
                                   MINECRAFT SKIN VIEW
    ========================================================================
    */
        mMainBitmap = decodeBase64WithoutSubString(mDecodeBitmap);
        // An explicit skin type in the intent takes priority. Otherwise the bitmap is inspected.
        // AlexOrSteave true selects the alex pages and model.
        if (getIntent().hasExtra("type_of_skins")) {
            AlexOrSteave = getIntent().getBooleanExtra("type_of_skins",false);
        } else {
            // Decoding the intent data with no prefix strip assumes the "base64_skin" extra holds
            // raw base64 without a data URL prefix.
            if (!SkinRender.isSteveSkin(mMainBitmap)) {
                AlexOrSteave = true;
            } else {
                AlexOrSteave = false;
            }
        }

        mGLSurfaceView = findViewById(R.id.previewEdit);
        mRenderer = new MinecraftSkinRenderer(this, R.raw.nullchar, AlexOrSteave);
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
            mRenderer.mCharacter.SetRunning(true);
        } else {
            mRenderer.mCharacter.SetRunning(false);
        }

        // The toolbar color is either the stored custom color (default "#F84343") or a fixed light
        // grey.
        if (sharedPreferences.getBoolean("show_color", false)) {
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
                params.width = (int)Math.round(GetScreenXY.getWidth(SkinEditor.this) * 0.5);
                navigationView.setLayoutParams(params);
                navigationView.bringToFront();
            }
        });

        mSaveButton = findViewById(R.id.saveButton);
        mDownloadButton = findViewById(R.id.downloadButton);
        mBackButton = findViewById(R.id.backButton);
        mEraseButton = findViewById(R.id.eraseButton);
        mPickButton = findViewById(R.id.pickButton);
        mDrawButton = lastView;
        mCloseButton = findViewById(R.id.closeButton);
        // Download is offered only for skins opened without a saved id.
        if (idOfSkin != -1) {
            mDownloadButton.setVisibility(View.GONE);
        }
        setButtonClicker();
        // Marks the session as unsaved from the start. Only confirming exit through back or the
        // close button sets "exit_without_save" to false.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("saved_bitmap", mDecodeBitmap);
        editor.putBoolean("exit_without_save", true);
        editor.apply();
        if (!sharedPreferences.getBoolean("enable_joystick", false)) {
            mLocker.setVisibility(View.VISIBLE);
        }
        // The WebView is set up last, because its callbacks use the renderer, buttons and
        // formatter created above.
        onWebViewInit();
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
                        ViewCompat.setZ(mHelperLayout, 5);
                        LinearLayout scrollLayout = findViewById(R.id.scroll_layout);
                        ViewCompat.setZ(mLeftLayout, 6);
                        TextView helperText = findViewById(R.id.textinput_helper_text);
                        helperText.setText(R.string.open_a_draw_panel_and_select_a_color);
                        AnimatorScale.setScaleAnim(true, mDrawButton, 1200, 1.1f);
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
     * Second tutorial step. It raises the locker above the helper overlay and pulses it until
     * tapped.
     */
    private void setBlockHelper() {
        mHelperBlock = true;
        mHelperLayout.setVisibility(View.VISIBLE);
        ViewCompat.setZ(mHelperLayout, 5);
        ViewCompat.setZ(mLeftLayout, 5);
        ViewCompat.setZ(mLocker, 6);
        TextView helperText = findViewById(R.id.textinput_helper_text);
        helperText.setText(R.string.unblock_skin);
        AnimatorScale.setScaleAnim(true, mLocker, 1200, 1.3f);
    }

    /**
     * Ends the tutorial sequence. "first_helper" is stored false only here, so both steps repeat
     * until the locker is tapped.
     */
    private void disableBlockHelper() {
        if (mHelperBlock) {
            mHelperLayout.setVisibility(View.GONE);
            ViewCompat.setZ(mHelperLayout, 0);
            AnimatorScale.setScaleAnim(false, mLocker, 10, 1.0f);
            mHelperBlock = false;
            MyApp.getSharedPreferences().edit().putBoolean("first_helper", false).apply();
        }
    }

    /**
     * Undoes setDrawingHelper: overlay hidden, pulse stopped, and the other toolbar buttons
     * restored to full opacity.
     */
    private void disableDrawingHelper() {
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

    public int getMainColor() {
        return mCurrentColor;
    }

    /**
     * Set by pick and erase modes. The next draw button tap then only returns to drawing instead
     * of opening the color picker, and clears the flag.
     */
    private boolean afterPick;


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
        mGLSurfaceView.onResume();
        // If the preview drawer was left open, the redraw loop and texture are restored after
        // returning.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            handlerGL.post(runnableGL);
            mGLSurfaceView.requestRender();
            mGLSurfaceView.mRenderer.updateTexture(mMainBitmap);
        }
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
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Builds a page function name from the part name: "leftarm" calls window.setleftarm().
     */
    private void loadBody(String name) {
        webView.loadUrl("javascript:(function() { window.set" + name + "();})();");
    }

    /**
     * Sends the color to the page picker as CSS rgba. Alpha 0–255 becomes 0–1: alpha 128 gives
     * 128/2.55 = 50.2, then /100 = 0.502, formatted with at most two decimals.
     */
    private void setColorToWebView(int newcolor) {
        int r = Color.red(newcolor);
        int g = Color.green(newcolor);
        int b = Color.blue(newcolor);
        int aplha = Color.alpha(newcolor);
        double Percent = aplha/2.55;
        String strShow = formatter.format( Percent/100);
        Log.e("CHECK APLA to JS", String.valueOf(strShow));
        webView.loadUrl("javascript:(function() { $('.miniColors-trigger').css('background-color', 'rgba("+r+","+g+","+b+","+strShow+")');})();");
    }

    /**
     * Selects the fill tool in the page: fill button highlighted, and color pick and erase turned
     * off.
     */
    private void setFillMode() {
        webView.loadUrl("javascript:(function() { $('.button.paint').removeClass('selected');$('.button.color-dropper').removeClass('selected');$('.button.fill').addClass('selected');})();");
        webView.loadUrl("javascript:(function() { $.getcolor = false;$.erase = false;})();");
    }

    private void setSmartPainting() {
        webView.loadUrl("javascript:(function() { $('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');})();");
        webView.loadUrl("javascript:(function() { $.getcolor = false;$.erase = false;$.smartPainting = true;})();");
    }
    /**
     * Puts the page into color-pick mode and flags afterPick for the draw button.
     */
    private void setPickColorMode() {
        webView.loadUrl("javascript:(function() { $('.button.paint').removeClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').addClass('selected');})();");
        webView.loadUrl("javascript:(function() { $.getcolor = true;$.erase = false;$.smartPainting = false;})();");
        afterPick = true;
    }

    /**
     * Plain pen: paint button selected, with pick, erase and smart painting all off.
     */
    private void setPenMode() {
        webView.loadUrl("javascript:(function() { $('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');})();");
        webView.loadUrl("javascript:(function() { $.getcolor = false;$.erase = false;$.smartPainting = false;})();");
    }

    private double CurrentZoom = 45.0;

    /**
     * Page zoom moves in steps of 5 and never passes 100. Reset to 25, one ZoomIn gives 30.
     */
    private void ZoomIn() {
        if (CurrentZoom < 100) {
            CurrentZoom = CurrentZoom + 5.0;
        }
        webView.loadUrl("javascript:(function() { window.zoomIn(" + CurrentZoom + ");})();");
    }

    /**
     * Page zoom never drops below 10.
     */
    private void ZoomOut() {
        if (CurrentZoom > 10) {
            CurrentZoom = CurrentZoom - 5.0;
        }
        webView.loadUrl("javascript:(function() { window.zoomIn(" + CurrentZoom + ");})();");
    }

    /**
     * Erase also sets afterPick, so returning through the draw button does not reopen the color
     * picker.
     */
    private void EraseMode() {
        if (webView != null) {
            webView.loadUrl("javascript:(function() { $.getcolor = false;$.erase = true;$.smartPainting = false;})();");
            afterPick = true;
        }
    }

    /**
     * For data URL input. Strings of 22 characters or fewer, which cannot hold more than the
     * prefix, return null.
     */
    private static Bitmap decodeBase64(String input) {
        if (input.length() > 22) {
            String sub = input.substring(22, input.length());
            byte[] decodedBytes = Base64.decode(sub, 0);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        return null;
    }

    /**
     * For raw base64 with no prefix. Unreadable image data yields null from BitmapFactory.
     */
    private static Bitmap decodeBase64WithoutSubString(String input) {
        byte[] decodedBytes = Base64.decode(input, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }


    private DecimalFormat formatter;
    private DecimalFormatSymbols otherSymbols;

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
     * Asks the page to restore one cell to an earlier color. The cell name and color are placed
     * inside quoted JavaScript literals.
     */
    private void setBackward(char[] cell, String fbc) {
            webView.loadUrl("javascript:(function() { $.fbc = '" + fbc + "';var cer = $('.cell." + String.valueOf(cell) + "');$.br('" + String.valueOf(cell) + "');})();");
    }

    /**
     * Back closes the preview drawer first. Otherwise it asks before leaving; "yes" records a
     * deliberate exit by setting "exit_without_save" to false.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditor.this);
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
        }
    }

    private WebView webView;
    private ResourceInterface resourceInterface;


    private int countBack;

    /**
     * The page is loaded from app assets and talks back through the "Android" interface, which
     * must be added before loadUrl for the first page to see it.
     */
    private void onWebViewInit() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // touches are swallowed until the editor page reports it has loaded
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // The page scripts call methods on this object as Android.getBitmapFromSkin and the other
        // callbacks above.
        webView.addJavascriptInterface(resourceInterface, "Android");


        // Four pages: steve or alex, each in a new or "old_control" variant.
        if (!AlexOrSteave) {
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                webView.loadUrl("file:///android_asset/steveold.html");
            }else{
                webView.loadUrl("file:///android_asset/steve.html");
            }

        } else {
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                webView.loadUrl("file:///android_asset/alexold.html");
            }else{
                webView.loadUrl("file:///android_asset/alex.html");
            }
        }
        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Steps run in this order once the page is ready: load the skin image as a PNG
                // data URL, restore the drawing mode, add optional cell borders, set the current
                // color, select the body part, set up controls and set the background.
                view.loadUrl("javascript:(function() { $('#SkinLoader').attr('src', 'data:image/png;base64," + mDecodeBitmap + "');})();");
                switch (currentMode) {
                    case 0: {
                        setPen();
                    }
                    break;
                    case 1: {
                        setBrush();
                    }
                    break;
                    case 2: {
                        setBucket();
                    }
                    break;
                    case 3: {
                        setSmartBrush();
                    }
                    break;
                }

                // Optional grid: each cell becomes 28 px square with a 1 px border in the
                // "border_key" color (default "#666666").
                if (sharedPreferences.getBoolean("border_enabled", false)) {
                    view.loadUrl("javascript:(function() { $('.cell').each(function() {$( this ).css('width', '28px');$( this ).css('height', '28px');$( this ).css('border', 'solid " + sharedPreferences.getString("border_key", "#666666") + "');$( this ).css('border-width', '1px');});})();");
                }
                setColorToWebView(getMainColor());
                // Part 0 is not reapplied here; setInvisibleLoad does the same check once loading
                // completes.
                if (statePick != 0) {
                    setStatePick(statePick);
                }
                if (!MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                    webView.loadUrl("javascript:(function() { window.enabledRotate();window.enabledPen();})();");
                }
                String status = SaveFileInToDisk.getPatch(SkinEditor.this);
                webView.loadUrl("javascript:(function() { window.setBG('" + status + "');})();");
                if (MyApp.getSharedPreferences().getBoolean("disable_nav_bar", true)) {
                    MyConfig.hideNavigationBar(getWindow());
                }
            }
        });
    }


    /**
     * Toolbar touch handling. Each button shows the pressed background on down and acts on up.
     * Erase, pick and draw become the selected tool (lastView); save, download, undo and close do
     * not.
     */
    private void setButtonClicker() {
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
                        view.setBackgroundResource(R.drawable.textlines);
                        // The "save_advanced" tag stops a second save dialog from opening on quick
                        // repeated taps.
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("save_advanced");
                         if (prev == null) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.add(SaveAdvancedEdit.newInstance(mDecodeBitmap, AlexOrSteave, (int) idOfSkin, nameOfSkin, hashIcon), "save_advanced");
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

        mDownloadButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Without storage write permission, the first tap only requests it. The
                        // user must tap again after granting.
                        if (ActivityCompat.checkSelfPermission(SkinEditor.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            RequestPermission.setWriteExternalPermission(SkinEditor.this);
                        } else {
                            if (lastView != null) {
                                lastView.setBackgroundResource(R.drawable.textlines2);
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditor.this);
                            final EditText edittext = new EditText(SkinEditor.this);
                            edittext.setSingleLine(true);
                            builder.setTitle(getString(R.string.save_skin_title));
                            builder.setMessage(getString(R.string.save_skin_message));
                            builder.setView(edittext);
                            builder.setPositiveButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if (edittext.getText().toString().length() < 1) {
                                        Toast toast = Toast.makeText(SkinEditor.this, R.string.alert_error, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    } else {
                                        String toWrite = edittext.getText().toString();
                                        // The millisecond timestamp keeps file names apart even
                                        // when the same name is saved twice within a second.
                                        String currentTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
                                        // The last flag is the inverse of AlexOrSteave.
                                        DownloadBitmapToGallery.startDownload(toWrite, SkinEditor.this, mMainBitmap, currentTimeStamp, !AlexOrSteave);
                                        Toast.makeText(SkinEditor.this, R.string.download_skin, Toast.LENGTH_SHORT).show();
                                       // A successful download tries to show an interstitial: the
                                       // video ad first, then the static one, otherwise a load is
                                       // started.
                                       if (mInterstitialVideo != null) {
                                           mInterstitialVideo.show(SkinEditor.this);
                                       } else {
                                           loadInterstitial();
                                           if (mInterstitialAd != null) {
                                               mInterstitialAd.show(SkinEditor.this);
                                           } else {
                                               loadInterstitial();
                                           }
                                       }
                                    }
                                }
                            });
                            builder.setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                            builder.show();

                            view.setBackgroundResource(R.drawable.textlines);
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
                // Repeating undo stops by itself at countClick 0: it returns without posting
                // again.
                if (countClick > 0) {
                    if (countClick > 0) {
                        countClick--;
                    }
                } else {
                    return;
                }
                // Undo replays every recorded cell of the current group before removing any of
                // them. Reversing these two loops would drop entries before they are restored.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).id == countClick) {
                        setBackward(mDataList.get(i).name, String.valueOf(mDataList.get(i).color));
                    }
                }
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).id == countClick) {
                        // After a removal the next element shifts into index i, so i is stepped
                        // back to check it.
                        mDataList.remove(i);
                        i--;
                    }
                }
                // At group 0 nothing older can be undone, so leftover history is cleared.
                if (countClick == 0) {
                    mDataList.clear();
                }
                textView.setText(String.valueOf(mDataList.size()));
                if (Integer.valueOf(textView.getText().toString()) > 999) {
                    textView.setTextSize(8);
                } else {
                    textView.setTextSize(10);
                }
                // The page sends its image back through getBitmapFromSkin, keeping mMainBitmap and
                // the saved copy in step with the undo.
                webView.loadUrl("javascript:(function() { Android.getBitmapFromSkin($(\"#SkinImage\").attr(\"src\"));})();");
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
                            lastView.setBackgroundResource(R.drawable.textlines2);
                        }
                        // Pending repeats are cancelled first so the single undo below does not
                        // run twice.
                        handler.removeCallbacksAndMessages(null);
                        if (countClick > 0) {
                            countClick--;
                        }
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).id == countClick) {
                                setBackward(mDataList.get(i).name, String.valueOf(mDataList.get(i).color));
                            }
                        }
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).id == countClick) {
                                mDataList.remove(i);
                                i--;
                            }
                        }
                        if (countClick == 0) {
                            mDataList.clear();
                        }
                        textView.setText(String.valueOf(mDataList.size()));
                        if (Integer.valueOf(textView.getText().toString()) > 999) {
                            textView.setTextSize(8);
                        } else {
                            textView.setTextSize(10);
                        }
                        webView.loadUrl("javascript:(function() { Android.getBitmapFromSkin($(\"#SkinImage\").attr(\"src\"));})();");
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
        mEraseButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastView != null) {
                            lastView.setBackgroundResource(R.drawable.textlines);
                        }
                        lastView = view;
                        setPenMode();
                        EraseMode();
                        view.setBackgroundResource(R.drawable.textlines2);

                    // ACTION_UP falls through into this branch with no break. The background is
                    // reset only when this view did not become the selected tool.
                    case MotionEvent.ACTION_CANCEL:

                        if (lastView != view) {
                            view.setBackgroundResource(R.drawable.textlines);
                        }
                        break;
                }
                return true;
            }
        });
        mPickButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundResource(R.drawable.textlines2);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastView != null) {
                            lastView.setBackgroundResource(R.drawable.textlines);
                        }
                        lastView = view;
                        setPickColorMode();

                        view.setBackgroundResource(R.drawable.textlines2);

                    // ACTION_UP falls through here as in the erase button.
                    case MotionEvent.ACTION_CANCEL:

                        if (lastView != view) {
                            view.setBackgroundResource(R.drawable.textlines);
                        }
                        break;
                }
                return true;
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
                            lastView.setBackgroundResource(R.drawable.textlines);
                        }
                        lastView = view;
                        // Tapping draw also ends the first tutorial step.
                        disableDrawingHelper();
                        switch (currentMode) {
                            case 0: {
                                setPen();
                            }
                            break;
                            case 1: {
                                setBrush();
                            }
                            break;
                            case 2: {
                                setBucket();
                            }
                            break;
                            case 3: {
                                setSmartBrush();
                            }
                            break;
                        }
                        setColorToWebView(getMainColor());


                        // Opens the color picker unless the previous tool was pick or erase. The
                        // "colorpick" tag stops a second copy.
                        if (!afterPick) {
                            if (getSupportFragmentManager().findFragmentByTag("colorpick") == null) {
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.add(new AdvancedColorPicker(), "colorpick");
                                ft.commitAllowingStateLoss();
                                    // Ads here are skipped on the first picker opening
                                    // (mIfNeedShowAdsOnlyLast is still false), and for
                                    // TIME_OF_LOAD_ADS after any ad shown from here.
                                    if (!mIfNeedShowAds) {
                                        if (mIfNeedShowAdsOnlyLast){
                                            if (mInterstitialVideo != null) {
                                                mInterstitialVideo.show(SkinEditor.this);
                                                mIfNeedShowAds = true;
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFinishing()) {
                                                            mIfNeedShowAds = false;
                                                        }
                                                    }
                                                }, TIME_OF_LOAD_ADS);
                                            } else if (mInterstitialAd != null){
                                                loadInterstitial();
                                                mInterstitialAd.show(SkinEditor.this);
                                                mIfNeedShowAds = true;
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFinishing()) {
                                                            mIfNeedShowAds = false;
                                                        }
                                                    }
                                                }, TIME_OF_LOAD_ADS);
                                            } else {
                                                loadInterstitial();
                                            }
                                        }

                                    }
                                    // From now on, later picker openings in this activity may show
                                    // an ad.
                                    mIfNeedShowAdsOnlyLast = true;


                            }
                        } else {
                            afterPick = false;
                        }

                        view.setBackgroundResource(R.drawable.textlines2);

                    // ACTION_UP falls through here as in the erase button.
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
                        AlertDialog.Builder builder = new AlertDialog.Builder(SkinEditor.this);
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
    private boolean ifFirstLoad = false;

    /**
     * Both ends are included: (2, 5) returns 2, 3, 4 or 5.
     */
    private int getRandomFrom(int from, int to) {
        Random rand = new Random();
        return rand.nextInt((to - from) + 1) + from;
    }

    /**
     * Page progress k is divided by 0.64, so k = 32 gives 50 and k = 64 gives 100. Only a value
     * above 99 runs the finish steps below.
     */
    public void setInvisibleLoad(int k) {
        double newP = (double) (k) / 0.64;
        progress1.setProgress((int) newP);
        if (newP > 99) {
            if (!MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                setDrawingHelper();
            }
            progress1.setVisibility(View.GONE);
            // Removes the listener that swallowed touches during loading, so drawing becomes
            // possible only now.
            if (webView != null)
                webView.setOnTouchListener(null);

            if (statePick != 0) {
                setStatePick(statePick);
            }
            // Zoom is reset to 25 and ZoomIn then sends 30 to the page.
            CurrentZoom = 25.0;
            ZoomIn();
            // The body-part tooltip is shown once, two seconds after loading, until tapped.
            if (!sharedPreferences.getBoolean("parts_helper", false)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            ViewTooltip
                                    .on(SkinEditor.this, webView, mChooseModel)
                                    .corner(30)
                                    .autoHide(false, 10)
                                    .withShadow(false)
                                    .color(ContextCompat.getColor(SkinEditor.this, R.color.bubbleView_light_text_color))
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
    }


    private float mScalePreview = 1.0f;


    /**
     * Palette mode shows the palette icon and hides the single-color preview; the normal smart
     * brush shows both.
     */
    public void setCurrentPaletteDrawingMode(boolean mode) {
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
     * Switching to pen also clears the lock state shown on the locker.
     */
    public void setPen() {
        currentMode = 0;
        setPenMode();
        if (mCurrentLock) {
            mLocker.setBackgroundResource(R.drawable.unlock);
            mCurrentLock = false;
        }
        mDrawingIcon.setImageResource(R.drawable.panel_pen);
        if (webView != null) {
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                webView.loadUrl("javascript:(function() { window.enabledPen();$.smartPainting = false;})();");
            }else{
                webView.loadUrl("javascript:(function() { $.smartPainting = false;})();");
            }
        }
    }
    /**
     * Brush keeps smart painting off. In "old_control" pages it also disables the pen control.
     */
    public void setBrush() {
        currentMode = 1;
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_brush);
        if (webView != null) {
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                webView.loadUrl("javascript:(function() { window.disabledPen();$('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');$.getcolor = false;$.erase = false;$.smartPainting = false;})();");
            }else{
                webView.loadUrl("javascript:(function() { $('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');$.getcolor = false;$.erase = false;$.smartPainting = false;})();");
            }

        }
    }
    /**
     * Smart brush is the brush with smart painting turned on in the page.
     */
    public void setSmartBrush() {
        currentMode = 3;
        if (MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false)) {
            mDrawingIcon.setImageResource(R.drawable.paleteicon);
            colorPanel.setVisibility(View.INVISIBLE);
        } else {
            mDrawingIcon.setImageResource(R.drawable.panel_brush_stars);
            colorPanel.setVisibility(View.VISIBLE);
        }
            if (webView != null) {
                if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                    webView.loadUrl("javascript:(function() { window.disabledPen();$('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');$.getcolor = false;$.erase = false;$.smartPainting = true;})();");
                }else{
                    webView.loadUrl("javascript:(function() { $('.button.paint').addClass('selected');$('.button.fill').removeClass('selected');$('.button.color-dropper').removeClass('selected');$.getcolor = false;$.erase = false;$.smartPainting = true;})();");
                }
            }
    }
    /**
     * setFillMode runs after setPenMode so the fill button ends up selected.
     */
    public void setBucket() {
        currentMode = 2;
        setPenMode();
        setFillMode();
        colorPanel.setVisibility(View.VISIBLE);
        mDrawingIcon.setImageResource(R.drawable.panel_pickup);
        if (webView != null) {
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                webView.loadUrl("javascript:(function() { window.enabledPen();$.getcolor = false;$.erase = false;$.smartPainting = false;})();");
            }else{
                webView.loadUrl("javascript:(function() { $.getcolor = false;$.erase = false;$.smartPainting = false;})();");
            }
        }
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
        MyApp.getOpenAds().destroyAds();
        handlerGL.removeCallbacks(runnableGL);
        super.onDestroy();
        Bridge.clear(this);

    }

    /**
     * Turns a button to match device rotation. Phone angles are the tablet angle minus 90°: at
     * ROTATION_0 a tablet uses 0° and a phone −90°.
     */
    private void makeAnimateRotate(View view, int orientation) {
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
    private void rotateGlSurfaceView(int scale) {
        if (scale == Surface.ROTATION_0) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(0);
                mGLSurfaceView.setRotateMode(0);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(90);
                mGLSurfaceView.setRotateMode(1);
            }
        } else if (scale == Surface.ROTATION_180) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(180);
                mGLSurfaceView.setRotateMode(3);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(-90);
                mGLSurfaceView.setRotateMode(2);
            }
        } else if (scale == Surface.ROTATION_90) {
            if (mTablet) {
                mGLSurfaceView.mRenderer.setmRotate(90);
                mGLSurfaceView.setRotateMode(1);
            } else {
                mGLSurfaceView.mRenderer.setmRotate(-180);

                mGLSurfaceView.setRotateMode(3);
            }
        } else if (scale == Surface.ROTATION_270) {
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
            handlerGL.postDelayed(runnableGL, 1);
        }
    };

    boolean AlexOrSteave;
    private SkinGLSurfaceView mGLSurfaceView;
    private MinecraftSkinRenderer mRenderer;
    private Bitmap mMainBitmap;
    boolean showToolTipPreview;

    /**
     * True for LARGE and XLARGE screen sizes.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Result from the color picker. It becomes the current color everywhere and is added to the
     * panel unless already there.
     */
    public void setColorAdvanced(int cl) {
        // During the first-run tutorial, the locker step follows two seconds after a color is
        // picked.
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

        colorPanel.setCardBackgroundColor(cl);
        mCurrentColor = cl;
        setColorToWebView(cl);
        // In palette smart mode the picked color is only previewed and is not added to the panel.
        if (MyApp.getSharedPreferences().getBoolean("enabled_palette_mode", false) && currentMode == 3) {
            return;
        }
        // Here duplicates are always refused, whatever "duplicate_mode_panel" says.
        for (int i = 0; i < mParse.size(); i++) {
            if (mParse.get(i).equals(cl)) {
                isHasColor = true;
            }
        }

        if (!isHasColor) {
            mColorAdapter.addItem(cl, true);
            mColorContainer.setVisibility(View.VISIBLE);
            mRecycleView.scrollToPosition(mParse.size() - 1);
        }
        isHasColor = false;

        setAnimateColor();
    }

    int statePick = 0;

    /**
     * Selects a body part in the page (0 head … 11 right leg overlay) and remembers it for reloads
     * and the part chooser. Values outside 0–11 are stored but select nothing.
     */
    public void setStatePick(int value) {
        statePick = value;
        switch (value) {
            case 0:
                loadBody("head");
                break;
            case 1:
                loadBody("body");
                break;
            case 2:
                loadBody("leftarm");
                break;
            case 3:
                loadBody("rightarm");
                break;
            case 4:
                loadBody("leftleg");
                break;
            case 5:
                loadBody("rightleg");
                break;
            case 6:
                loadBody("headoverlay");
                break;
            case 7:
                loadBody("bodyoverlay");
                break;
            case 8:
                loadBody("leftarmoverlay");
                break;
            case 9:
                loadBody("rightarmoverlay");
                break;
            case 10:
                loadBody("leftlegoverlay");
                break;
            case 11:
                loadBody("rightlegoverlay");
                break;
            default:
                break;
        }
        // Each part change resets the camera. In "old_control" pages it also unlocks rotation.
        if (webView != null) {
            webView.loadUrl("javascript:(function() { window.resetCamera();})();");
            if (MyApp.getSharedPreferences().getBoolean("old_control", false)) {
                mLocker.setBackgroundResource(R.drawable.unlock);
                mCurrentLock = false;
                if (webView != null) {
                    webView.loadUrl("javascript:(function() { window.enabledRotate();})();");
                }
            }
        }

        // Same zoom reset as after loading: 25 plus one step, giving 30.
        CurrentZoom = 25;
        ZoomIn();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1 is handled; other codes are ignored.
        if (requestCode == 1) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                        this,
                        "Successfully",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SkinEditor.this, "Fail", Toast.LENGTH_SHORT).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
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

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Adapter over mParse. It reads the shared list directly, so changes made elsewhere need a
     * notify call to show.
     */
    class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
        private boolean mLastItemAnim;
        private boolean mShowDelete;

        @Override
        public ColorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_color, parent, false);
            return new ColorViewHolder(v, new ColorViewHolder.IMyViewHolderClicks() {
                @SuppressLint("InlinedApi")
                @Override
                public void onDoubleTap(int id) {
                    toggleScroll();
                }

                @SuppressLint("InlinedApi")
                @Override
                public void onClickColor(int id, final View v) {
                    // In edit mode a tap does not select the color.
                    if (isColorsEdit) {
                        return;
                    }
                    int cl = mParse.get(id);
                    colorPanel.setCardBackgroundColor(cl);
                    setColorToWebView(cl);
                    mCurrentColor = cl;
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
                    String hex = String.format("#%06X", (0xFFFFFF & mParse.get(id)));
                    String text = getString(R.string.delete_color);
                    new AlertDialog.Builder(v.getContext())
                            .setMessage(Html.fromHtml(text + " "+ "<font color='" + hex + "'>" + "\u2b24" + "</font>"))
                            .setPositiveButton(R.string.edit_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int which) {
                                    mParse.remove(id);
                                    // Removing the last color also leaves edit mode and hides the
                                    // panel.
                                    if (mParse.size() == 0) {
                                        onPressedOkColors();
                                        mColorContainer.setVisibility(View.INVISIBLE);
                                    }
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
            myGrad.setColor(mParse.get(position));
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
                    if (position == mParse.size() - 1) {
                        mLastItemAnim = false;
                    }
                }
     }

        /**
         * Replaces the list the adapter and the activity share, without notifying.
         */
        public void setItems(ArrayList<Integer> persons) {
            mParse = persons;
        }

        /**
         * Appends and refreshes only the last position. withAnim makes items bound afterwards play
         * the grow animation.
         */
        public void addItem(Integer item, boolean withAnim) {
            mParse.add(item);
            mLastItemAnim = withAnim;
            notifyItemChanged(mParse.size() - 1);
        }

        public void showDeleters(boolean show) {
            mShowDelete = show;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mParse != null ? mParse.size() : 0;
        }
    }
    private RecyclerView mRecycleView;
    private PaletteDbDao mPaletteDao;
    private PaletteColorsDao mColorsDao;
    private ColorAdapter mColorAdapter;
    private ImageButton open3d, mChooseModel;

    @SuppressLint("ClickableViewAccessibility")
    private void onPressedLongColors() {
        // Enters edit mode once per press. isLongPressed stays set until the finger lifts, so a
        // held press does not toggle again.
        if (!isLongPressed && !isColorsEdit) {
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
        mCounterPointer = 0;
        mOtherPointer = 0;
        isScrollEnabled = true;
        if (mParse.size() == 0) {
            mColorContainer.setVisibility(View.GONE);
        }

    }

    private float mOtherPointer;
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
        if (Build.VERSION.SDK_INT >= 19 && hasFocus) {
            if (MyApp.getSharedPreferences().getBoolean("disable_nav_bar", false)) {
                MyConfig.hideNavigationBar(getWindow());
            }
        }
    }
    /**
     * Short 50 ms buzz as feedback for panel actions.
     */
    private void makeVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyNamesOfNewSkins event) {
        ArrayList<ParseName> text = event.names;

    }
    ArrayList<String> mPaletteColor = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyColorsFromPalette event) {
        // Replaces the palette used by smart mode and shows its first color in the page picker
        // right away.
        mPaletteColor = event.message;
        if (mPaletteColor.size() != 0 && mPaletteColor.get(0) != null) {
            setColorToWebView(Color.parseColor(mPaletteColor.get(0)));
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


        }

    }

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
                                mColorAdapter.addItem(event.colors.get(count), true);
                                mRecycleView.scrollToPosition(mParse.size() - 1);
                                handler.postDelayed(this, 200);
                            }
                            count++;
                        }
                    }
                });
            }
        }
    }

    private InterstitialAd mInterstitialVideo;
    private InterstitialAd mInterstitialAd;

    private boolean isCurrentAddColors;
    private boolean isHasColor;
    /**
     * Undo history: one entry per painted cell, grouped by countClick.
     */
    ArrayList<Backward> mDataList = new ArrayList<>();
    private TextView textView;
    private ContentLoadingProgressBar progress1;
    private AppCompatImageView mDrawingIcon;
    /**
     * Raw base64 of the current skin, without a data URL prefix.
     */
    String mDecodeBitmap;
    /**
     * Current undo group id. Painting increments it and undo decrements it, never below 0.
     */
    int countClick = 0;
    int mCurrentColor = Color.RED;
    /**
     * Colors in the side panel, as ARGB ints. The adapter displays this same list.
     */
    ArrayList<Integer> mParse = new ArrayList<>();

    public void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

}
