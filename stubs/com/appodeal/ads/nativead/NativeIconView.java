package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Plain stand-in for the Appodeal SDK (not served here): shows the icon of a native ad. */
public class NativeIconView extends FrameLayout {

    final ImageView image;

    public NativeIconView(Context context) {
        this(context, null);
    }

    public NativeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
