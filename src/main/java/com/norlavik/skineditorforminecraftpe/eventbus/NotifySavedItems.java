/*
 * Immutable EventBus message carrying the saved model itself, so the receiver can match its row or
 * add it.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import com.norlavik.skineditorforminecraftpe.model.modelSkins2;

/**
 * A skin saved by the editor, written again or as new, posted sticky so that My skins replaces
 * its row, or lists it, when it comes back.
 */
public class NotifySavedItems {
    public final modelSkins2 message;

    public NotifySavedItems(modelSkins2 message) {
        this.message = message;
    }
}
