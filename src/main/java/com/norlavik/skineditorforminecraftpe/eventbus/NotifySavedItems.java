package com.norlavik.skineditorforminecraftpe.eventbus;

import com.norlavik.skineditorforminecraftpe.model.modelSkins2;

/**
 * A saved skin written again by the editor, posted sticky so that My skins replaces its row when
 * it comes back.
 */
public class NotifySavedItems {
    public final modelSkins2 message;

    public NotifySavedItems(modelSkins2 message) {
        this.message = message;
    }
}
