/*
 * Shows a Yandex native ad. Constructors only inflate the layout. setNativeAd looks up the
 * children again on each call, sets up the body and title lines, maps every child to its asset
 * role in a NativeAdViewBinder and binds the ad. Any NativeAdException is caught, so a failed bind
 * leaves the views as they were.
 */
package com.norlavik.skineditorforminecraftpe.fragments.ads;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlavik.skineditorforminecraftpe.R;
import com.google.android.material.textview.MaterialTextView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public class TemplateViewYandex extends FrameLayout {

    public TemplateViewYandex(Context context) {
        super(context);
        init();
    }

    public TemplateViewYandex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewYandex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNativeAd(final NativeAd nativeAd) {
        // The view found by the ter id is bound as the body view, whatever the variable is called.
        TextView secondaryView = findViewById(R.id.ter);
        // The scrolling movement method lets long body text scroll inside the view.
        secondaryView.setMovementMethod(new ScrollingMovementMethod());

        MaterialTextView primaryView = findViewById(R.id.primary);
        // The title is cut to one line with a trailing ellipsis.
        primaryView.setMaxLines(1);
        primaryView.setEllipsize(TextUtils.TruncateAt.END);

        // The builder's root is the native_ad_view container, and each setter names the child that
        // shows one asset.
        final NativeAdViewBinder binder = new NativeAdViewBinder.Builder(findViewById(R.id.native_ad_view))
                .setAgeView(findViewById(R.id.age))
                .setBodyView(secondaryView)
                .setCallToActionView(findViewById(R.id.cta))
                .setIconView(findViewById(R.id.icon_yandex))
                .setFeedbackView(findViewById(R.id.feedback))
                .setWarningView(findViewById(R.id.warning))
                .setMediaView(findViewById(R.id.media_yandex))
                .setSponsoredView(findViewById(R.id.ad_yandex))
                .setTitleView(primaryView)
                .setDomainView(findViewById(R.id.domain))
                .build();

        try {
            // A failed bind throws NativeAdException, which is caught with no handling.
            nativeAd.bindNativeAd(binder);
        } catch (final NativeAdException ignored) {
        }
    }

    private void init() {
        // No view references are kept; setNativeAd finds each one by id on every call.
        inflate(getContext(), R.layout.yandex_native, this);
    }

    /**
     * Returns the raw theme data for an attribute after following references, which is the ARGB
     * value for a colour, or 0 if it does not resolve.
     */
    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

}
