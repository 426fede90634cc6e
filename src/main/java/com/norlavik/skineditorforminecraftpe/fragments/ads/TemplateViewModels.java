/*
 * Shows a Google Mobile Ads native ad with a headline, a second line for the store or advertiser,
 * a star rating, an icon and a body. Constructors run init, which inflates the layout, stores its
 * children, caps the headline and tints the ad badge. setNativeAd picks what the second line shows
 * and swaps it for the rating bar when the ad is rated. It falls back from the icon to the main
 * image and hands the ad to the NativeAdView last. setColorTemplate can recolour the view at any
 * time after construction.
 */
package com.norlavik.skineditorforminecraftpe.fragments.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public class TemplateViewModels extends FrameLayout {

    private TextView primaryView;
    private TextView secondaryView;
    private TextView tertiaryView;
    private MaterialButton callToActionView;
    private NativeAdView nativeAdView;
    private RatingBar ratingBar;
    private ImageView iconView;
    /**
     * The card around the icon, made visible for every ad.
     */
    private CardView mContainerIcon;

    public TemplateViewModels(Context context) {
        super(context);
        init();
    }

    public TemplateViewModels(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewModels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty. This decides
     * whether the second line is bound as the store view.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    public void setNativeAd(NativeAd nativeAd) {

        String storeText = nativeAd.getStore();
        final String advertiserText = nativeAd.getAdvertiser();
        final String headline = nativeAd.getHeadline();
        final String body = nativeAd.getBody();
        final String cta = nativeAd.getCallToAction();
        final Double starRating = nativeAd.getStarRating();
        final NativeAd.Image icon = nativeAd.getIcon();
        final MediaContent mediaContent = nativeAd.getMediaContent();

        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);

        // Shown first so every ad starts from the same state; the rating branch below may hide it
        // again.
        secondaryView.setVisibility(View.VISIBLE);
        // There are three cases. A store alone keeps the store text. Any advertiser wins and
        // replaces storeText with its own text. Otherwise the line gets empty text. For example, a
        // store with a null advertiser binds the store view, while a store with an advertiser
        // binds the advertiser view.
        if (adHasOnlyStore(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiserText)) {
            nativeAdView.setAdvertiserView(secondaryView);
            storeText = advertiserText;
        } else {
            storeText = "";
        }

        primaryView.setText(headline);
        callToActionView.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            // A rated ad shows the bar in place of the second line; a rating of 4.5 is set on a
            // bar whose max is 5. A null or zero rating skips to the else branch, where the second
            // line shows storeText.
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            // init disables the bar, so it is enabled here only for rated ads.
            ratingBar.setEnabled(true);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(storeText);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        mContainerIcon.setVisibility(View.VISIBLE);
        // Without an icon, the main image fills the icon slot, centre-cropped. With neither, the
        // icon view keeps whatever drawable it already had.
        if (icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            if (mediaContent.getMainImage() != null) {
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.setImageDrawable(mediaContent.getMainImage());
            }
        }

        // The body is bound only when the layout provides the ter view.
        if (tertiaryView != null) {
            tertiaryView.setText(body);
            nativeAdView.setBodyView(tertiaryView);
        }

        // Called after every asset view is assigned and filled, as the SDK expects.
        nativeAdView.setNativeAd(nativeAd);
    }

    @SuppressWarnings({"UnusedAssignment", "all"})
    private void init() {
        inflate(getContext(), R.layout.ads_native_models, this);
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        // The headline is capped at two lines and cut with an ellipsis at the end.
        primaryView.setMaxLines(2);
        primaryView.setEllipsize(TextUtils.TruncateAt.END);
        secondaryView = findViewById(R.id.secondary);
        tertiaryView = findViewById(R.id.ter);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setEnabled(false);

        final int color = ContextCompat.getColor(getContext(), R.color.accent);
        Drawable background = AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape);
        // Mutating gives this badge its own drawable state, so the accent tint does not reach
        // other users of the same resource.
        background = DrawableCompat.wrap(background.mutate());
        DrawableCompat.setTint(background, color);

        final TextView ad = findViewById(R.id.ad_notification_view);
        ad.setBackground(background);

        callToActionView = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mContainerIcon = findViewById(R.id.card_icon_ads);
    }

    /**
     * Resolves a theme attribute, following references, and returns its raw data word. For a
     * colour that is the packed ARGB value; an unresolved attribute gives 0.
     */
    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    //template color
    @SuppressWarnings("unused")
    public void setColorTemplate(@ColorInt int color) {

        // Each call builds a fresh rounded-shape drawable, mutated so that its tint touches no other
        // badge and tints never stack. This recolours the badge, all three text lines, the
        // call-to-action tint and the rating fill.
        Drawable background = AppCompatResources.getDrawable(getContext(), R.drawable.gnt_rounded_corners_shape);
        background = DrawableCompat.wrap(background.mutate());
        DrawableCompat.setTint(background, color);

        final TextView ad = findViewById(R.id.ad_notification_view);
        ad.setTextColor(color);
        ad.setBackground(background);

        primaryView.setTextColor(color);
        secondaryView.setTextColor(color);
        tertiaryView.setTextColor(color);
        // Only the button background is tinted, with one colour for every state; the button's text
        // colour is unchanged.
        callToActionView.setBackgroundTintList(ColorStateList.valueOf(color));
        // The tint goes straight onto the bar's own progress drawable, without wrapping.
        DrawableCompat.setTint(ratingBar.getProgressDrawable(), color);
    }

}
