package com.norlavik.skineditorforminecraftpe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.databinding.ActivityMainBinding;
import com.norlavik.skineditorforminecraftpe.fragments.ChooseBackground;
import com.norlavik.skineditorforminecraftpe.fragments.ChooseBlank;
import com.norlavik.skineditorforminecraftpe.fragments.ContainerMoreSkins;
import com.norlavik.skineditorforminecraftpe.palette.db.PaletteColors;
import com.norlavik.skineditorforminecraftpe.utils.IntentSkinEditor;
import com.norlavik.skineditorforminecraftpe.utils.ShowOnMarket;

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

        IntentSkinEditor.startEditor(this);

        mBinding.buttonSteave.setOnClickListener(v ->
                ChooseBlank.newInstance(true).show(getSupportFragmentManager(), "choose_blank"));
        mBinding.buttonAlex.setOnClickListener(v ->
                ChooseBlank.newInstance(false).show(getSupportFragmentManager(), "choose_blank"));
        mBinding.buttonMyskins.setOnClickListener(v ->
                startActivity(new Intent(this, SavedSkinsActivity.class)));
        mBinding.buttonHdskins.setOnClickListener(v ->
                new ContainerMoreSkins().show(getSupportFragmentManager(), "container_more_skins"));
        mBinding.buttonApps.setOnClickListener(v ->
                ShowOnMarket.show(this, "com.norlavik.worldofskins"));
        mBinding.settings.setOnClickListener(v ->
                new ChooseBackground().show(getSupportFragmentManager(), "choose_background"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        long count = MyApp.getDaoSession().getModelSkins2Dao().count();
        mBinding.countEditSkins.setText(String.valueOf(count));
        mBinding.countEditSkins.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The colours of the default palette, for the palette with the given id. */
    public static List<PaletteColors> createDefaultPalette(Long paletteId) {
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
