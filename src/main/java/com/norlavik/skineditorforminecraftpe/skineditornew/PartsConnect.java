package com.norlavik.skineditorforminecraftpe.skineditornew;

/**
 * "Draw together" modes: each stroke on the shown limb is also drawn, mirrored, on the paired
 * limb that the constant names (see CubeViewModel's pairList). EMPTY draws on the shown part only.
 */
public enum PartsConnect {
    EMPTY,
    LEFT_LEG_TOGETHER,
    RIGHT_LEG_TOGETHER,
    LEFT_ARM_TOGETHER,
    RIGHT_ARM_TOGETHER,
    LEFT_ARM_ALEX_TOGETHER,
    RIGHT_ARM_ALEX_TOGETHER,
    OVERLAY_LEFT_LEG_TOGETHER,
    OVERLAY_RIGHT_LEG_TOGETHER,
    OVERLAY_LEFT_ARM_TOGETHER,
    OVERLAY_RIGHT_ARM_TOGETHER,
    OVERLAY_LEFT_ARM_ALEX_TOGETHER,
    OVERLAY_RIGHT_ARM_ALEX_TOGETHER
}
