/*
 * Lists the twelve parts that hideBodyPart switches, in base-then-overlay order, so HAT covers
 * HEAD, JACKET covers BODY, and so on in the same order.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

/**
 * Part of the renderer stand-in (see MinecraftSkinRenderer): the parts of the 3-D character that
 * the preview can show or hide. The first six are the base layer, the other six the overlay layer.
 */
public enum BodyPart {
    HEAD, BODY, LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG,
    HAT, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_LEG_OVERLAY, RIGHT_LEG_OVERLAY
}
