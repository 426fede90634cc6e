/*
 * Shows an Appodeal native ad with a title, description, star rating, call-to-action button and
 * icon. Every constructor runs init, which inflates the layout, stores its child views and tints
 * the attribution badge in the accent colour. setNativeAd copies the ad's text and rating into
 * those views and gives each view its asset role on the Appodeal NativeAdView. It registers the ad
 * only after every role is set.
 */
package com.norlavik.skineditorforminecraftpe.fragments.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;

public class TemplateViewAppodeal extends FrameLayout {

    /**
     * These hold the title, the description and the attribution badge, all filled or assigned in
     * setNativeAd.
     */
    private TextView primaryView, tertiaryView, adAttribution;
    private MaterialButton callToActionView;
    private NativeAdView nativeAdView;
    private NativeIconView iconView;
    private RatingBar ratingBar;

    public TemplateViewAppodeal(Context context) {
        super(context);
        init();
    }

    public TemplateViewAppodeal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewAppodeal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty. For example, a
     * store with a null advertiser gives true.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Each view gets its text before it gets its role, and registerView comes last. A later call
     * for another ad reuses the same views.
     */
    public void setNativeAd(com.appodeal.ads.NativeAd nativeAd) {

        final String headline = nativeAd.getTitle();
        final String body = nativeAd.getDescription();
        final String cta = nativeAd.getCallToAction();
        final float rating = nativeAd.getRating();

        primaryView.setText(headline);
        nativeAdView.setTitleView(primaryView);

        tertiaryView.setText(body);
        nativeAdView.setDescriptionView(tertiaryView);
        // The attribution badge gets no text here; init has already tinted its background.
        nativeAdView.setAdAttributionView(adAttribution);

        // A rating of exactly 0 counts as no rating. INVISIBLE keeps the bar's space, so the
        // layout does not shift between rated and unrated ads. A step of 0.1, set before the rating,
        // lets a rating such as 4.3 fill part of a star.
        if (rating == 0.0f) {
            ratingBar.setVisibility(View.INVISIBLE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStepSize(0.1f);
            ratingBar.setRating(rating);
        }
        // The bar is registered even for an unrated ad, where it stays invisible.
        nativeAdView.setRatingView(ratingBar);

        callToActionView.setText(cta);
        nativeAdView.setCallToActionView(callToActionView);
        
        // This method loads no image into the icon view; it only hands the view to the ad view.
        nativeAdView.setIconView(iconView);
        // Runs after every setter above, so each role is already assigned when the ad is attached.
        nativeAdView.registerView(nativeAd);
        
    }

    @SuppressWarnings("UnusedAssignment")
    private void init() {
        // Inflating with this as the root lets the lookups below find the layout's ids. A missing
        // id leaves its field null, and setNativeAd then fails.
        inflate(getContext(), R.layout.appodeal_native, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        tertiaryView = findViewById(R.id.ter);
        adAttribution = findViewById(R.id.ad_notification_view);
        ratingBar = findViewById(R.id.rating_bar);
        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);

        final int color = ContextCompat.getColor(getContext(), R.color.accent);
        Drawable background = AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape);
        // Wrapping lets DrawableCompat tint the shape on every API level. Only the badge
        // background takes the accent colour, not any text.
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, color);

        adAttribution.setBackground(background);

    }

    /**
     * Resolves a theme attribute, following references, and returns the raw data word, which for a
     * colour attribute is its packed ARGB value. An attribute that does not resolve leaves the
     * default 0.
     */
    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

}
