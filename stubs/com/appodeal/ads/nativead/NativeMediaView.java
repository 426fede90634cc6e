package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Plain stand-in for the Appodeal SDK (not served here): shows the main image of a native ad. */
public class NativeMediaView extends FrameLayout {

    final ImageView image;

    public NativeMediaView(Context context) {
        this(context, null);
    }

    public NativeMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Holds only a still image and never plays video, unlike the SDK's media view.
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
