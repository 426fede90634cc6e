/*
 * Shows a Yandex native ad in the models layout. Constructors only inflate that layout.
 * setNativeAd fetches the children on each call, makes the body scrollable, caps the title, maps
 * each child to its asset role in a NativeAdViewBinder and binds the ad. A NativeAdException is
 * caught and dropped, so the views keep their previous content.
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

public class TemplateViewYandexModels extends FrameLayout {

    public TemplateViewYandexModels(Context context) {
        super(context);
        init();
    }

    public TemplateViewYandexModels(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateViewYandexModels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNativeAd(final NativeAd nativeAd) {
        TextView secondaryView = findViewById(R.id.ter);
        // The view found by the ter id is the body, whatever the variable calls it. The scrolling
        // movement method lets long text scroll within that view.
        secondaryView.setMovementMethod(new ScrollingMovementMethod());

        MaterialTextView primaryView = findViewById(R.id.primary);
        // The title is allowed two lines here, against one in the plain Yandex view, then ends in
        // an ellipsis.
        primaryView.setMaxLines(2);
        primaryView.setEllipsize(TextUtils.TruncateAt.END);

        // The builder's root is the native_ad_view container, and each setter gives one child its
        // asset role.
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
            // Binding fails with NativeAdException, which the empty catch drops.
            nativeAd.bindNativeAd(binder);
        } catch (final NativeAdException ignored) {
        }
    }

    private void init() {
        // No references are stored; setNativeAd looks up every view by id each time.
        inflate(getContext(), R.layout.yandex_native_models, this);
    }

    /**
     * Returns the raw theme data for an attribute after following references, or 0 when it does
     * not resolve.
     */
    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

}
