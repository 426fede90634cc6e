package com.norlavik.skineditorforminecraftpe.skineditornew;

/**
 * The six faces of a part's box. TOP is z+, BOTTOM z-, LEFT x+, RIGHT x-, FRONT y+ and BACK y-;
 * EMPTY stands for no face.
 */
public enum Sides {
    TOP, BOTTOM, LEFT, RIGHT, FRONT, BACK, EMPTY
}
