package com.norlavik.skineditorforminecraftpe.skineditornew

/**
 * Where each face of each part lies in the standard 64x64 skin texture.
 *
 * A part is a box W wide (x), D deep (y) and H tall (z) whose faces sit in the texture around the
 * origin (u, v) as in the game: TOP (u+D, v) WxD, BOTTOM (u+D+W, v) WxD, RIGHT (u, v+D) DxH, FRONT
 * (u+D, v+D) WxH, LEFT (u+D+W, v+D) DxH, BACK (u+2D+W, v+D) WxH. Column 0 and row 0 of each face
 * rectangle are where CubeSurfaceView starts that face's grid, so cell h * width + w is texture
 * pixel (x + w, y + h).
 */
class PartsCoordinator {

    /** One face rectangle of a part in the texture. */
    data class Coordinates(val side: Sides, val x: Int, val y: Int, val width: Int, val height: Int)

    private class Box(val u: Int, val v: Int, val w: Int, val h: Int, val d: Int)

    companion object {

        private fun box(parts: Parts): Box? = when (parts) {
            Parts.HEAD -> Box(0, 0, 8, 8, 8)
            Parts.HEAD_OVERLAY -> Box(32, 0, 8, 8, 8)
            Parts.BODY -> Box(16, 16, 8, 12, 4)
            Parts.BODY_OVERLAY -> Box(16, 32, 8, 12, 4)
            // the right arm (the right-arm card of Steve)
            Parts.ARM_LEFT_STEVE -> Box(40, 16, 4, 12, 4)
            Parts.ARM_LEFT_STEVE_OVERLAY -> Box(40, 32, 4, 12, 4)
            // the left arm (the left-arm card of Steve)
            Parts.ARM_RIGHT_STEVE -> Box(32, 48, 4, 12, 4)
            Parts.ARM_RIGHT_STEVE_OVERLAY -> Box(48, 48, 4, 12, 4)
            // Alex's arms are 3 px wide: right arm, then left arm
            Parts.ARM_RIGHT_ALEX -> Box(40, 16, 3, 12, 4)
            Parts.ARM_RIGHT_ALEX_OVERLAY -> Box(40, 32, 3, 12, 4)
            Parts.ARM_LEFT_ALEX -> Box(32, 48, 3, 12, 4)
            Parts.ARM_LEFT_ALEX_OVERLAY -> Box(48, 48, 3, 12, 4)
            Parts.LEG_RIGHT -> Box(0, 16, 4, 12, 4)
            Parts.LEG_RIGHT_OVERLAY -> Box(0, 32, 4, 12, 4)
            Parts.LEG_LEFT -> Box(16, 48, 4, 12, 4)
            Parts.LEG_LEFT_OVERLAY -> Box(0, 48, 4, 12, 4)
            Parts.EMPTY -> null
        }

        /** The six face rectangles of the part (none for EMPTY). */
        fun getData(parts: Parts): List<Coordinates> {
            val b = box(parts) ?: return emptyList()
            return listOf(
                Coordinates(Sides.TOP, b.u + b.d, b.v, b.w, b.d),
                Coordinates(Sides.BOTTOM, b.u + b.d + b.w, b.v, b.w, b.d),
                Coordinates(Sides.RIGHT, b.u, b.v + b.d, b.d, b.h),
                Coordinates(Sides.FRONT, b.u + b.d, b.v + b.d, b.w, b.h),
                Coordinates(Sides.LEFT, b.u + b.d + b.w, b.v + b.d, b.d, b.h),
                Coordinates(Sides.BACK, b.u + 2 * b.d + b.w, b.v + b.d, b.w, b.h)
            )
        }

        /** (columns, rows) of the face's cell grid; (0, 0) for EMPTY. */
        fun getPartSize(parts: Parts, sides: Sides): Pair<Int, Int> {
            val c = getData(parts).firstOrNull { it.side == sides } ?: return Pair(0, 0)
            return Pair(c.width, c.height)
        }
    }
}
