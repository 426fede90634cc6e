/*
 * Asks the system for one runtime permission per helper through ActivityCompat. The outcome
 * arrives in the activity's onRequestPermissionsResult with REQUEST_CODE. Both requests share that
 * code, so the handler must check the permission names to tell them apart.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests. Both use request code 1, the code the activities' results handle.
 */
public class RequestPermission {

    public static final int REQUEST_CODE = 1;

    public static void setWriteExternalPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    public static void setPostNotificationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
    }
}
