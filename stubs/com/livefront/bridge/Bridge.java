package com.livefront.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for livefront Bridge (not served here). It keeps each target's saved state in
 * memory and puts only a key into the framework's Bundle, so large state stays out of the
 * system's transaction. Unlike the library it does not write the state to disk.
 */
public class Bridge {

    private static final String KEY_UUID = "bridge_state_uuid";

    private static SavedStateHandler sHandler;
    private static final Map<String, Bundle> sStates = new HashMap<>();
    private static final Map<Object, String> sKeys = new HashMap<>();

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        sHandler = savedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle outState) {
        if (sHandler == null || outState == null) {
            return;
        }
        String key = sKeys.get(target);
        if (key == null) {
            key = UUID.randomUUID().toString();
            sKeys.put(target, key);
        }
        Bundle state = new Bundle();
        sHandler.saveInstanceState(target, state);
        sStates.put(key, state);
        outState.putString(KEY_UUID, key);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (sHandler == null || state == null) {
            return;
        }
        String key = state.getString(KEY_UUID);
        Bundle saved = key == null ? null : sStates.get(key);
        if (saved != null) {
            sKeys.put(target, key);
            sHandler.restoreInstanceState(target, saved);
        }
    }

    /** Drops the target's state, unless the target is an activity being recreated. */
    public static void clear(Object target) {
        String key = sKeys.remove(target);
        boolean recreated = target instanceof Activity && ((Activity) target).isChangingConfigurations();
        if (key != null && !recreated) {
            sStates.remove(key);
        }
    }
}
