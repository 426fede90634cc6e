package com.livefront.bridge;

import android.os.Bundle;

/**
 * Plain stand-in for livefront Bridge (not served here): writes a target's state into a Bundle
 * and reads it back.
 */
public interface SavedStateHandler {
    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
