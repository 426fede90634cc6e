/*
 * Lays out the start screen and wires each button to a dialog fragment, another activity or a
 * store page; before that, onCreate lets IntentSkinEditor act on this activity's intent. The
 * screen is subscribed to EventBus only between onStart and onStop, so an ad request posted while
 * it is hidden is not delivered. onResume re-reads the saved-skin count each time the screen
 * returns. createDefaultPalette is a static helper that builds unsaved palette colour rows for any
 * palette id.
 */
package com.norlavik.skineditorforminecraftpe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norlavik.skineditorforminecraftpe.databinding.ActivityMainBinding;
import com.norlavik.skineditorforminecraftpe.databinding.ChooseTypeEditBinding;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyShowAdsInMainActivity;
import com.norlavik.skineditorforminecraftpe.fragments.ChooseBackground;
import com.norlavik.skineditorforminecraftpe.fragments.ChooseBlank;
import com.norlavik.skineditorforminecraftpe.fragments.ContainerMoreSkins;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.utils.IntentSkinEditor;
import com.norlavik.skineditorforminecraftpe.utils.MyConfig;
import com.norlavik.skineditorforminecraftpe.utils.ShowOnMarket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: new Steve or Alex skin, My skins, the HD skins catalogue, more apps and the
 * settings. A skin sent by another app goes straight to the editor.
 */
public class MainActivity extends AppCompatActivity {

    /** The colours of the default palette (id 1), from black to white through the hues. */
    private static final String[] DEFAULT_PALETTE = {
            "#FF000000", "#FF424242", "#FF9E9E9E", "#FFFFFFFF",
            "#FFF44336", "#FFE91E63", "#FF9C27B0", "#FF3F51B5",
            "#FF2196F3", "#FF00BCD4", "#FF009688", "#FF4CAF50",
            "#FF8BC34A", "#FFFFEB3B", "#FFFF9800", "#FF795548"};

    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Runs on every create, recreation included, and before any button is wired; whether the
        // editor is started is decided inside IntentSkinEditor from this activity.
        IntentSkinEditor.startEditor(this);

        // the Appodeal network serves the native cards and the interstitials of the other screens
        Appodeal.cache(this, Appodeal.INTERSTITIAL | Appodeal.NATIVE);

        // true selects Steve and false Alex, the same mapping chooseType uses, so both routes
        // reach the same blank chooser.
        mBinding.buttonSteave.setOnClickListener(v ->
                ChooseBlank.newInstance(true).show(getSupportFragmentManager(), "choose_blank"));
        mBinding.buttonAlex.setOnClickListener(v ->
                ChooseBlank.newInstance(false).show(getSupportFragmentManager(), "choose_blank"));
        mBinding.buttonChoose.setOnClickListener(v -> chooseType());
        mBinding.buttonMyskins.setOnClickListener(v ->
                startActivity(new Intent(this, SavedSkinsActivity.class)));
        mBinding.buttonHdskins.setOnClickListener(v ->
                new ContainerMoreSkins().show(getSupportFragmentManager(), "container_more_skins"));
        // ShowOnMarket receives the package name and opens its store page.
        mBinding.buttonApps.setOnClickListener(v ->
                ShowOnMarket.show(this, "com.norlavik.worldofskins"));
        mBinding.settings.setOnClickListener(v ->
                new ChooseBackground().show(getSupportFragmentManager(), "choose_background"));
    }

    /** Choose the model of the new skin, Steve or Alex, then its blank. */
    private void chooseType() {
        ChooseTypeEditBinding choose = ChooseTypeEditBinding.inflate(getLayoutInflater());
        // The layout's loader is hidden before showing, since this dialog only offers the two
        // model choices.
        choose.chooseTypeLoader.hide();
        // show() builds and displays the dialog and returns it; the reference is kept so that
        // every button can dismiss it before opening the blank chooser.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(choose.getRoot()).show();
        choose.chooseTypeClose.setOnClickListener(v -> dialog.dismiss());
        choose.chooseTypeImageSteve.setOnClickListener(v -> {
            dialog.dismiss();
            ChooseBlank.newInstance(true).show(getSupportFragmentManager(), "choose_blank");
        });
        choose.chooseTypeImageAlex.setOnClickListener(v -> {
            dialog.dismiss();
            ChooseBlank.newInstance(false).show(getSupportFragmentManager(), "choose_blank");
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A screen closed over the main screen (the search sheet) asks for an interstitial ad. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyShowAdsInMainActivity event) {
        // A new interstitial is requested for every event and shown as soon as it loads;
        // onAdFailedToLoad is not overridden, so a failed load shows nothing and is not retried.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", MyConfig.getAds(this), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(MainActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is read from the database on the UI thread every time the screen resumes, so a
        // skin saved or deleted on another screen shows up on return; zero hides the badge.
        long count = MyApp.getDaoSession().getModelSkins2Dao().count();
        mBinding.countEditSkins.setText(String.valueOf(count));
        mBinding.countEditSkins.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The colours of the default palette, for the palette with the given id. */
    public static List<PaletteColors> createDefaultPalette(Long paletteId) {
        // Each row gets the given palette id and one colour string, in the array's order, and no
        // row id; nothing is written to the database here, so the 16 strings give 16 unsaved rows.
        List<PaletteColors> colors = new ArrayList<>();
        for (String color : DEFAULT_PALETTE) {
            PaletteColors paletteColor = new PaletteColors();
            paletteColor.setPaletteId(paletteId);
            paletteColor.setColor(color);
            colors.add(paletteColor);
        }
        return colors;
    }
}
