/*
 * Names the game's package and asks ActivityManager to end the game's background process, so that
 * the game reads the new skin pack on its next start.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Helpers around the game app.
 */
public class MinecraftUtils {
    /** Package of the game that takes the skin packs. */
    public static final String MINECRAFT_PACKAGE = "com.mojang.minecraftpe";

    /**
     * Ends the game's process if it runs in the background, so that it reads the new skin pack
     * on its next start (needs the KILL_BACKGROUND_PROCESSES permission).
     */
    public static void killMinecraft(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService can return null, and then the call does nothing.
        if (am != null) {
            am.killBackgroundProcesses(MINECRAFT_PACKAGE);
        }
    }
}
