/*
 * Shows an Appodeal native video ad with a title, call-to-action and media. Constructors run init,
 * which inflates the video layout, keeps its child views and tints the attribution badge in the
 * accent colour. setNativeAd then fills in the text, gives each view its role on the Appodeal
 * NativeAdView, and registers the ad last.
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
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeMediaView;
import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateViewAppodealVideo extends FrameLayout {

    private TextView primaryView, adAttribution;
    private TextView callToActionView;
    private NativeAdView nativeAdView;
    private NativeMediaView mediaView;

    public TemplateViewAppodealVideo(Context context) {
        super(context);
        init();
    }

    public TemplateViewAppodealVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAppodealVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty. A store with an
     * advertiser gives false.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * No description, rating or icon is bound here. The media view gets no content directly, only
     * its role before registerView.
     */
    public void setNativeAd(com.appodeal.ads.NativeAd nativeAd) {

        final String headline = nativeAd.getTitle();
        final String cta = nativeAd.getCallToAction();

        primaryView.setText(headline);
        nativeAdView.setTitleView(primaryView);
        nativeAdView.setAdAttributionView(adAttribution);
        callToActionView.setText(cta);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setMediaView(mediaView);

        // Called last, after every role is assigned.
        nativeAdView.registerView(nativeAd);
    }

    @SuppressWarnings("UnusedAssignment")
    private void init() {
        // Inflating with this as the root makes the ids below searchable. Each lookup returns null
        // if the layout lacks that id.
        inflate(getContext(), R.layout.appodeal_native_video, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        callToActionView = findViewById(R.id.cta_video);
        mediaView = findViewById(R.id.ad_media);
        adAttribution = findViewById(R.id.ad_notification_view);

        final int color = ContextCompat.getColor(getContext(), R.color.accent);
        Drawable background = AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape);
        // Wrapping lets DrawableCompat tint the shape on any API level. Only the badge background
        // takes the accent colour here; the text colours stay as the layout sets them.
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, color);

        adAttribution.setBackground(background);
    }

    /**
     * Returns the raw data of a theme attribute after following references, which is the packed
     * ARGB value for a colour attribute, or 0 if nothing resolves.
     */
    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

}
