/*
 * Immutable EventBus message pairing the removed model with the list position it had, so the
 * receiver can drop that row.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import com.norlavik.skineditorforminecraftpe.model.modelSkins2;

/**
 * A saved skin deleted from its sheet (CardSkinMySkinsItems), with its list position, for My skins
 * (SavedSkinsActivity).
 */
public class NotifyDeleteItems {
    /**
     * The position at the moment of deletion; it goes stale if the list changes first.
     */
    public final int pos;
    public final modelSkins2 item;

    public NotifyDeleteItems(int pos, modelSkins2 item) {
        this.pos = pos;
        this.item = item;
    }
}
