/*
 * Subclasses get onSimpleOrientationChanged with a Surface rotation constant, once for each change
 * of 90-degree sector rather than for every sensor reading. As with any OrientationEventListener,
 * the sensor runs only between enable() and disable().
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Turns the sensor's angle into one of the four display rotations (Surface.ROTATION_0, _90, _180,
 * _270) and reports it only when it changes, so a screen whose orientation is locked can still
 * turn its buttons.
 */
public abstract class SimpleOrientationListener extends OrientationEventListener {

    /**
     * -1 matches no rotation constant, so the first known reading is always reported.
     */
    private int mLastRotation = -1;

    public SimpleOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int rotation;
        // The device turned clockwise by about 90 degrees shows its content at ROTATION_270.
        if (orientation >= 45 && orientation < 135) {
            rotation = Surface.ROTATION_270;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = Surface.ROTATION_180;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = Surface.ROTATION_90;
        } else {
            // Angles from 315 to 359 and from 0 to 44 land here; for example, 350 gives ROTATION_0
            // and 100 gives ROTATION_270.
            rotation = Surface.ROTATION_0;
        }
        if (rotation != mLastRotation) {
            mLastRotation = rotation;
            onSimpleOrientationChanged(rotation);
        }
    }

    public abstract void onSimpleOrientationChanged(int orientation);
}
