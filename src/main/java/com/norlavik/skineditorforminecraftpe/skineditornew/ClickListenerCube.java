package com.norlavik.skineditorforminecraftpe.skineditornew;

/**
 * Receives the screen polygons of the cube as CubeSurfaceView draws them, so that a touch can be
 * matched to a face and a cell.
 */
public interface ClickListenerCube {

    /** A whole face, with how directly it faces the camera (0 = turned away, 1 = head on). */
    void onCreateSides(Sides sides, Polygon polygon, double perspectiveCoef);

    /** One cell of a face; posPolygon is its row-major index on that face. */
    void onCreatePolygons(Sides sides, int posPolygon, Polygon polygon);
}
