/*
 * Gives one short vibration through the system vibrator service, and does nothing when the device
 * returns no such service.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short 50 ms buzz as feedback for a long press or a panel action.
 */
public class MakeVibration {

    public static void make(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }
}
