package com.norlavik.skineditorforminecraftpe.skineditornew;

/**
 * The body parts of a skin that the editor shows one at a time, each base part with its overlay
 * layer. ARM_LEFT_STEVE and ARM_RIGHT_ALEX are the same limb (the right arm); ARM_RIGHT_STEVE and
 * ARM_LEFT_ALEX the other one (the left arm).
 */
public enum Parts {
    EMPTY,
    HEAD,
    HEAD_OVERLAY,
    BODY,
    BODY_OVERLAY,
    ARM_LEFT_STEVE,
    ARM_RIGHT_STEVE,
    ARM_LEFT_STEVE_OVERLAY,
    ARM_RIGHT_STEVE_OVERLAY,
    ARM_LEFT_ALEX,
    ARM_RIGHT_ALEX,
    ARM_LEFT_ALEX_OVERLAY,
    ARM_RIGHT_ALEX_OVERLAY,
    LEG_LEFT,
    LEG_RIGHT,
    LEG_LEFT_OVERLAY,
    LEG_RIGHT_OVERLAY
}
