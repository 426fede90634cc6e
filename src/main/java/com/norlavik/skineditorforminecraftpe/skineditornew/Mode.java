package com.norlavik.skineditorforminecraftpe.skineditornew;

/**
 * What a touched cell does: PAINT takes the current colour, ERASE makes it transparent,
 * PAINT_SMART takes the next shade of the current colour, PAINT_PALETTE the next colour of the
 * chosen palette, BUCKET fills the touched area of one colour on that face, PICK makes the cell's
 * colour the current one.
 */
public enum Mode {
    PAINT, ERASE, PAINT_SMART, PAINT_PALETTE, BUCKET, PICK
}
