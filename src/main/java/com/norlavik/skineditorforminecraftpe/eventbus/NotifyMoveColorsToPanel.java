/*
 * Immutable EventBus message; the list of colours is passed on as is, so the sender and receivers
 * share the same object.
 */
package com.norlavik.skineditorforminecraftpe.eventbus;

import java.util.List;

/**
 * Colours (ARGB) to add to the editor's collected-colours panel (SkinEditorNew).
 */
public class NotifyMoveColorsToPanel {
    public final List<Integer> colors;

    public NotifyMoveColorsToPanel(List<Integer> colors) {
        this.colors = colors;
    }
}
