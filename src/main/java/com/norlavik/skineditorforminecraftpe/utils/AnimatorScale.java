package com.norlavik.skineditorforminecraftpe.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.WeakHashMap;

/**
 * Pulsing scale animations that draw the eye to a view.
 */
public class AnimatorScale {

    private static final WeakHashMap<View, ObjectAnimator> sRunning = new WeakHashMap<>();

    /**
     * start true: the view grows to scale and back, over and over, each way taking duration ms.
     * start false: a running pulse stops and the view returns to scale over duration ms.
     */
    public static void setScaleAnim(boolean start, View view, int duration, float scale) {
        ObjectAnimator running = sRunning.remove(view);
        if (running != null) {
            running.cancel();
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        objectAnimator.setDuration(duration);
        if (start) {
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            sRunning.put(view, objectAnimator);
        }
        objectAnimator.start();
    }

    /**
     * Endless pulse between scale 1.0 and 1.2, each way taking duration ms, as the view's own
     * animation (the caller stops it through view.getAnimation()).
     */
    public static void setScaleLoopAnim(View view, int duration) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(duration);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }
}
