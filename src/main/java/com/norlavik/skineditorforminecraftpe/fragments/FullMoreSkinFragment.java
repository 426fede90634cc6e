/*
 * Renders one skin in 3D with a MinecraftSkinRenderer on a GL surface view. newInstance packs the
 * skin string, source flag and model type into the arguments. onCreateView builds the renderer,
 * then either decodes the Base64 skin at once or loads the URL through PicassoSkins into mTarget;
 * both paths end in showSkin, which passes the bitmap through SkinRender.checkSameParts and
 * uploads it as the texture. mSkin keeps the bitmap shown, which edit encodes again for
 * SkinEditorNew. The GL view pauses and resumes with the fragment, and onDestroyView cancels the
 * load and drops the binding that the callbacks check.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.databinding.PreviewMoreSkinsBinding;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.MinecraftSkinRenderer;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.norlavik.skineditorforminecraftpe.utils.PicassoSkins;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Full-screen 3D view of one skin (layout preview_more_skins): drag to turn it, zoom in and out,
 * and the edit button opens the skin in the editor as a new skin. From My skins the skin comes as
 * Base64 PNG; from the catalogue (fromCatalogue true) it is the URL of the skin's PNG, loaded here
 * while the progress shows.
 */
public class FullMoreSkinFragment extends DialogFragment {
    private static final String SKIN = "skin";
    private static final String FROM_CATALOGUE = "from_catalogue";
    private static final String TYPE = "type_of_skins";
    /**
     * Zoom moves the view's scale in steps of 0.1 between 0.7 and 2.1.
     */
    private static final float ZOOM_STEP = 0.1f, ZOOM_MIN = 0.7f, ZOOM_MAX = 2.1f;

    private PreviewMoreSkinsBinding mBinding;
    private MinecraftSkinRenderer mRenderer;
    private Bitmap mSkin;
    private boolean mIsAlex;
    /**
     * Starts at 1, the view's natural size.
     */
    private float mScale = 1f;
    // Picasso keeps only a weak reference to its target, so the fragment holds it.
    private final Target mTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The load can finish after onDestroyView has cleared the binding; then the result is
            // dropped.
            if (mBinding == null) return;
            mBinding.previewProgress.hide();
            showSkin(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (mBinding == null) return;
            mBinding.previewProgress.hide();
            Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * @param skin          the skin as Base64 PNG, or its URL when fromCatalogue is true
     * @param fromCatalogue true when the skin comes from the online catalogue
     * @param isAlex        true for the slim-arm (Alex) model
     */
    public static FullMoreSkinFragment newInstance(String skin, boolean fromCatalogue, boolean isAlex) {
        FullMoreSkinFragment fragment = new FullMoreSkinFragment();
        Bundle args = new Bundle();
        args.putString(SKIN, skin);
        args.putBoolean(FROM_CATALOGUE, fromCatalogue);
        args.putBoolean(TYPE, isAlex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullSkinDialog);
        mIsAlex = requireArguments().getBoolean(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = PreviewMoreSkinsBinding.inflate(inflater, container, false);
        mBinding.namePreview.setText(mIsAlex ? R.string.alex : R.string.steve);
        mBinding.descPreview.setText(R.string.full_skin_hint);

        mRenderer = new MinecraftSkinRenderer(getContext(), R.raw.nullchar, mIsAlex);
        // Eight bits per colour and alpha channel with a 16-bit depth buffer; with the RGBA_8888
        // surface and setZOrderOnTop the GL surface sits above the window and keeps its alpha.
        mBinding.FullMoreSkins.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mBinding.FullMoreSkins.getHolder().setFormat(PixelFormat.RGBA_8888);
        mBinding.FullMoreSkins.setZOrderOnTop(true);
        mBinding.FullMoreSkins.setRenderer(mRenderer, getResources().getDisplayMetrics().density);

        String skin = requireArguments().getString(SKIN);
        if (requireArguments().getBoolean(FROM_CATALOGUE)) {
            mBinding.previewProgress.show();
            // Loads into the held target; its callbacks hide the progress and show the skin or an
            // error.
            PicassoSkins.get().load(skin).into(mTarget);
        } else {
            mBinding.previewProgress.hide();
            // A decode that yields null leaves mSkin null, so the edit button refuses.
            showSkin(Base64Util.decodeBase64WithoutSubString(skin));
        }

        mBinding.closeFull.setOnClickListener(v -> dismiss());
        mBinding.optionZoomInFull.setOnClickListener(v -> zoom(ZOOM_STEP));
        mBinding.optionZoomOutFull.setOnClickListener(v -> zoom(-ZOOM_STEP));
        mBinding.buttonEdit.setOnClickListener(v -> edit());
        return mBinding.getRoot();
    }

    private void showSkin(Bitmap skin) {
        // A null bitmap clears mSkin instead of keeping the last skin.
        mSkin = skin == null ? null : SkinRender.checkSameParts(skin);
        if (mSkin != null) mRenderer.updateTexture(mSkin);
    }

    private void zoom(float step) {
        // Rounding to one decimal stops float drift; example, 1.0 plus 0.1 three times gives 1.3,
        // not 1.3000001. From 2.1, a further step gives 2.2, which is out of range and ignored.
        float scale = Math.round((mScale + step) * 10f) / 10f;
        if (scale < ZOOM_MIN || scale > ZOOM_MAX) return;
        mScale = scale;
        mBinding.FullMoreSkins.setScaleX(mScale);
        mBinding.FullMoreSkins.setScaleY(mScale);
    }

    /** Opens the editor on this skin; only a 64x64 skin can be edited. */
    private void edit() {
        // Example: a 64 by 32 skin, or one still loading, gets the error toast instead of the
        // editor.
        if (mSkin == null || mSkin.getWidth() != 64 || mSkin.getHeight() != 64) {
            Toast.makeText(requireContext(), R.string.alert_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), SkinEditorNew.class);
        // The bitmap as shown, after checkSameParts, is encoded, not the string the fragment was
        // given.
        intent.putExtra("base64_skin", Base64Util.encodeBase64(mSkin));
        intent.putExtra("type_of_skins", mIsAlex);
        intent.putExtra("show_ads_on_start", true);
        startActivity(intent);
        // Dismissed after the editor starts, so returning from the editor does not show this
        // preview again.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A GLSurfaceView has to hear about pause and resume so its render thread stops and
        // restarts with the fragment.
        mBinding.FullMoreSkins.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.FullMoreSkins.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling releases the held target so no callback arrives for this view.
        PicassoSkins.get().cancelRequest(mTarget);
        mBinding = null;
    }
}
