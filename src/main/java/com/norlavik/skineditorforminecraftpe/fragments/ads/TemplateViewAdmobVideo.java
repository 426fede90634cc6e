/*
 * Shows a Google Mobile Ads native video ad inside a FrameLayout. Every constructor runs init,
 * which inflates the video layout into this view, keeps its headline, call-to-action and media
 * children, and paints the ad badge and the text in the accent colour. setNativeAd then registers
 * those children with the NativeAdView, fills in their text and media, and hands the ad over last.
 * The view must therefore exist before an ad arrives.
 */
package com.norlavik.skineditorforminecraftpe.fragments.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateViewAdmobVideo extends FrameLayout {

    private TextView primaryView;
    private AppCompatTextView callToActionView;
    private MediaView mediaView;
    private NativeAdView nativeAdView;

    public TemplateViewAdmobVideo(Context context) {
        super(context);
        init();
    }

    public TemplateViewAdmobVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAdmobVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty, since
     * TextUtils.isEmpty treats null and "" alike. A store with a null advertiser gives true; a
     * store with an advertiser gives false.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    public void setNativeAd(NativeAd nativeAd) {

        String headline = nativeAd.getHeadline();
        String cta = nativeAd.getCallToAction();
        MediaContent mediaContent = nativeAd.getMediaContent();

        // Registering the views tells the SDK which child holds each asset, so taps on them count
        // as ad clicks.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);

        nativeAdView.setMediaView(mediaView);
        // The MediaView shows whatever the ad's media content holds.
        mediaView.setMediaContent(mediaContent);

        callToActionView.setText(cta);

        primaryView.setText(headline);

        // Called only after every asset view is registered and filled, as the SDK expects.
        nativeAdView.setNativeAd(nativeAd);
    }

    @SuppressWarnings("UnusedAssignment")
    private void init() {
        // Inflating with this as the root attaches the layout, so the lookups below search it. An
        // id the layout lacks gives null here, and setNativeAd fails later on it.
        inflate(getContext(), R.layout.admob_native_video, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        callToActionView = findViewById(R.id.cta_video);
        mediaView = findViewById(R.id.ad_media);

        final int color = ContextCompat.getColor(getContext(), R.color.accent);
        Drawable background = AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape);
        // Wrapping lets DrawableCompat tint the shape on any API level. The accent tint marks the
        // badge background.
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, color);

        final TextView ad = findViewById(R.id.ad_notification_view);
        ad.setBackground(background);
        ad.setTextColor(color);

        primaryView.setTextColor(color);
        callToActionView.setTextColor(color);
    }

    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

}
