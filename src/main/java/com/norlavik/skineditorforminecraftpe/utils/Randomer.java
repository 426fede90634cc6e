/*
 * Draws whole numbers from one shared Random; for example getRandomFrom(3, 5) calls nextInt(3) and
 * returns 3, 4 or 5.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import java.util.Random;

/**
 * Random whole numbers.
 */
public class Randomer {

    private static final Random RANDOM = new Random();

    /** A random number from min to max, both included. */
    public static int getRandomFrom(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
