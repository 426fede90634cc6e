/*
 * Holds the state the preview edits: which of the twelve body parts are shown, the Alex flag fixed
 * at construction, and a running flag with a phase. MinecraftSkinRenderer calls step once per
 * drawn frame, so while running the phase grows by 0.1 each frame.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

import java.util.EnumSet;

/**
 * Renderer stand-in (the real 3-D character model is not available here): the character of
 * MinecraftSkinRenderer. It keeps the state the editor sets (which body parts are shown, running
 * pose) and draws nothing.
 */
public class MinecraftCharacter {
    private final boolean mIsAlex;
    /**
     * Every part starts visible; adding or removing a part twice leaves the set the same, so
     * repeated calls are harmless.
     */
    private final EnumSet<BodyPart> mVisible = EnumSet.allOf(BodyPart.class);
    private boolean mRunning;
    private float mRunPhase;

    public MinecraftCharacter(boolean isAlex) {
        mIsAlex = isAlex;
    }

    public void SetRunning(boolean running) {
        mRunning = running;
        // Stopping also returns the phase to 0, so a restart begins from the standing pose.
        if (!running) mRunPhase = 0;
    }

    /** Puts the limbs back into the standing pose before parts are shown or hidden. */
    public void ResetRunForBody() {
        mRunPhase = 0;
    }

    /** visible true shows the part, false hides it. */
    public void hideBodyPart(BodyPart part, boolean visible) {
        if (visible) {
            mVisible.add(part);
        } else {
            mVisible.remove(part);
        }
    }

    /** Advances the running pose by one frame; called by the renderer for each frame. */
    void step() {
        // The phase advances per frame, not per unit of time, so the running speed follows the
        // frame rate: 60 frames give 6.0.
        if (mRunning) mRunPhase += 0.1f;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public float getRunPhase() {
        return mRunPhase;
    }

    public boolean isBodyPartVisible(BodyPart part) {
        return mVisible.contains(part);
    }

    public boolean isAlex() {
        return mIsAlex;
    }
}
