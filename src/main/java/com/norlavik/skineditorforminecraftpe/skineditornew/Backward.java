/*
 * Holds one undo step: a list of texture pixel points and the single colour they all had.
 */
package com.norlavik.skineditorforminecraftpe.skineditornew;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One undo step: the texture pixels it changed and the colour they had before.
 */
public class Backward {
    public List<Point> list = new ArrayList<>();
    public int color;
}
