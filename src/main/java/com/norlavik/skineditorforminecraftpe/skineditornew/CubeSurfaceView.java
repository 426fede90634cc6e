/*
 * Renders one skin part as a box in perspective, each side split into a grid of cells. setUpPart
 * chooses the box size and takes the caller's per-side maps of Path and Paint. Every onDraw
 * recomputes the camera from phi, theta and zoom, ranks the faces by how squarely they face it,
 * draws the twelve edges and, unless wireframe is on, rebuilds and fills every cell's Path. Face
 * and cell polygons in screen pixels go to a ClickListenerCube during that pass, so touches are
 * matched against the last frame drawn. The rotate, set and zoom methods change the camera and
 * request a redraw.
 */
package com.norlavik.skineditorforminecraftpe.skineditornew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import kotlin.Pair;

import static com.norlavik.skineditorforminecraftpe.skineditornew.Parts.EMPTY;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.BACK;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.BOTTOM;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.FRONT;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.LEFT;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.RIGHT;
import static com.norlavik.skineditorforminecraftpe.skineditornew.Sides.TOP;
import static com.norlavik.skineditorforminecraftpe.utils.MyConfig.CONST_CUBE;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Draws one skin part as a box in perspective. Each side is split into a grid of cells whose Path
 * and Paint come from the caller. Sides are painted back to front by how directly they face the
 * camera, and the screen polygons are reported to an optional listener.
 */
public class CubeSurfaceView extends SurfaceView {

    // polar angle of the camera in degrees, measured from +z
    static private final double DEFAULT_PHI = 69;

    // azimuth of the camera in degrees, measured from +x in the x-y plane
    static private final double DEFAULT_THETA = 60;
    public final double p = 5.0;
    /**
     * The pixel scale of the projection in mapX and mapY.
     */
    public final double s = 1000.0;
    /**
     * Multiplying by this converts degrees to radians for sin and cos.
     */
    public final double deg = Math.PI / 180;

    /**
     * The camera's distance from the origin, in the same units as pts.
     */
    private double zoom = 5.5;

    /**
     * Chooses, in generateFront, whether the front grid starts from the -x or the +x corner.
     */
    private boolean mirrorFront;

    /**
     * Vertex i has its bits mean: bit 0 set gives negative y, bit 1 set gives negative x, bit 2
     * set gives negative z. Index 5 (binary 101), for example, is (+x, -y, -z). The faces table,
     * the 12 edges in onDraw and every generate* corner depend on this order.
     */
    double[][] pts;
    /**
     * Faces are indexed 0..5 and createSides reads them as TOP (z+), LEFT (x+), BACK (y-), RIGHT
     * (x-), FRONT (y+), BOTTOM (z-). The vertex order sets the sign of the computed normal, so
     * reordering a face flips its visibility test.
     */
    int[][] faces = {{0, 1, 3, 2},
            {1, 0, 4, 5},
            {3, 1, 5, 7},
            {2, 3, 7, 6},
            {0, 2, 6, 4},
            {5, 4, 6, 7}};

    /**
     * Maps each clamped visibility coefficient to a side; createSides rebuilds it every frame and
     * onDraw walks it in the order of keys.
     */
    private HashMap<Double, Sides> layers = new HashMap<>();
    /**
     * EMPTY until setUpPart runs; generate* pass it with a side to PartsCoordinator to get each
     * grid's width and height.
     */
    private Parts mCurrentPart = EMPTY;

    public boolean isDrawRect = false;
    /**
     * Gray paint for the twelve box edges; Paint's default stroke width of 0 draws them as
     * hairlines.
     */
    Paint line;
    Paint color;
    /**
     * Text paint for the cell index labels; its colour and size are set again before every label.
     */
    Paint labelPaint;

    Path path;

    /**
     * One map per side, keyed by row-major cell index and shared with the caller through
     * setUpPart. generate* rebuild each Path in place, so every index from 0 to width × height − 1
     * needs an entry.
     */
    private HashMap<Integer, Pair<Path, Paint>> bottomPart;
    private HashMap<Integer, Pair<Path, Paint>> leftPart;
    private HashMap<Integer, Pair<Path, Paint>> rightPart;
    private HashMap<Integer, Pair<Path, Paint>> frontPart;
    private HashMap<Integer, Pair<Path, Paint>> backPart;
    private HashMap<Integer, Pair<Path, Paint>> topPart;

    /**
     * The same values as the keys of layers, in a TreeSet so onDraw visits them in ascending
     * order; equal values collapse to one entry.
     */
    private SortedSet<Double> keys = new TreeSet<>();

    /**
     * Optional; called only from within onDraw, so nothing arrives before the first frame and each
     * call reflects the camera of the frame being drawn.
     */
    ClickListenerCube mListener;

    /**
     * Unit direction from the origin toward the camera; the camera itself sits at this vector
     * times zoom. Written by updateCamera.
     */
    private double eyeX, eyeY, eyeZ;
    /**
     * Screen right and up axes already multiplied by s, so mapX and mapY each need one dot product
     * and one division.
     */
    private double projXRowA, projXRowB, projYRowA, projYRowB, projYRowC;
    /**
     * Screen point where the origin projects, half the view's width and height.
     */
    private float cx, cy;

    private boolean isReadyToDraw = false;

    /**
     * Camera angles in degrees. Every method that writes them calls updateCamera next, which keeps
     * both in (-180, 180].
     */
    private double phi = DEFAULT_PHI;
    private double theta = DEFAULT_THETA;
    /**
     * Public and read at draw time; setting it directly does not redraw, so the change shows at
     * the next invalidate.
     */
    public boolean isWireframe = false;
    /**
     * Draws each cell's index number beside it; enabledText and disabledText set it without
     * redrawing.
     */
    public boolean isShowText;

    public CubeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A SurfaceView skips onDraw unless told otherwise; the cube is drawn in onDraw, over a
        // transparent surface kept on top so that the editor's background shows around it.
        setWillNotDraw(false);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        line = new Paint();
        line.setColor(Color.GRAY);
        color = new Paint();
        color.setColor(Color.BLUE);
        color.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);

        this.path = new Path();
    }

    public void mirrorFront(boolean isMirrorFront){
        // Only stores the flag; the front grid changes at the next redraw, which this does not
        // request.
        this.mirrorFront = isMirrorFront;
    }

    /**
     * Only zoom is saved. The camera angles return to their defaults when the view is recreated.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The keys "superState" and "zoom" must match the ones onRestoreInstanceState reads.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putDouble("zoom", this.zoom);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is passed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring zoom is enough, since onDraw derives the eye position and every projected
            // point from zoom, phi and theta on the next frame.
            this.zoom = bundle.getDouble("zoom");
            // The superclass gets back the state it saved, not the wrapping Bundle.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Stores the side maps by reference, so the caller and this view share the same Path and Paint
     * objects. A side missing from listPart keeps the map from the previous call, and each of the
     * six sides needs a map before the first draw.
     */
    public void setUpPart(HashMap<Sides, HashMap<Integer, Pair<Path, Paint>>> listPart, Parts parts) {
        // Set first, because generate* size their grids by this part, and that grid has to fit the
        // box chosen below.
        this.mCurrentPart = parts;
        // Each case replaces pts with a new box centred on the origin, listed in the vertex order
        // the pts rule describes.
        switch (parts) {
            case HEAD:
            case HEAD_OVERLAY:
                // Box half-extents are 1 x 1 x 1.
                pts = new double[][]{
                        {1.0, 1.0, 1.0},
                        {1.0, -1.0, 1.0},
                        {-1.0, 1.0, 1.0},
                        {-1.0, -1.0, 1.0},
                        {1.0, 1.0, -1.0},
                        {1.0, -1.0, -1.0},
                        {-1.0, 1.0, -1.0},
                        {-1.0, -1.0, -1.0}
                };
                break;
            case BODY:
            case BODY_OVERLAY:
                // Box half-extents are 1 wide (x), 0.5 deep (y) and 1.5 tall (z).
                pts = new double[][]{
                        {1.0, 0.5, 1.5},
                        {1.0, -0.5, 1.5},
                        {-1.0, 0.5, 1.5},
                        {-1.0, -0.5, 1.5},
                        {1.0, 0.5, -1.5},
                        {1.0, -0.5, -1.5},
                        {-1.0, 0.5, -1.5},
                        {-1.0, -0.5, -1.5}
                };
                break;
            case ARM_LEFT_STEVE:
            case ARM_RIGHT_STEVE:
            case LEG_LEFT:
            case LEG_RIGHT:
            case ARM_LEFT_STEVE_OVERLAY:
            case ARM_RIGHT_STEVE_OVERLAY:
            case LEG_LEFT_OVERLAY:
            case LEG_RIGHT_OVERLAY:
                // Box half-extents are 0.5 x 0.5 x 1.5.
                pts = new double[][]{
                        {0.5, 0.5, 1.5},
                        {0.5, -0.5, 1.5},
                        {-0.5, 0.5, 1.5},
                        {-0.5, -0.5, 1.5},
                        {0.5, 0.5, -1.5},
                        {0.5, -0.5, -1.5},
                        {-0.5, 0.5, -1.5},
                        {-0.5, -0.5, -1.5}
                };
                break;
            case ARM_LEFT_ALEX:
            case ARM_RIGHT_ALEX:
            case ARM_LEFT_ALEX_OVERLAY:
            case ARM_RIGHT_ALEX_OVERLAY:
                // Like the other limbs but 0.375 wide in x.
                pts = new double[][]{
                        {0.375, 0.5, 1.5},
                        {0.375, -0.5, 1.5},
                        {-0.375, 0.5, 1.5},
                        {-0.375, -0.5, 1.5},
                        {0.375, 0.5, -1.5},
                        {0.375, -0.5, -1.5},
                        {-0.375, 0.5, -1.5},
                        {-0.375, -0.5, -1.5}
                };
                break;
            // Any other part leaves pts as it was.
            default:
                break;
        }

        // Any key other than the six real sides falls to the default branch and is not stored.
        Set<Map.Entry<Sides, HashMap<Integer, Pair<Path, Paint>>>> listEntry = listPart.entrySet();
        for (Map.Entry<Sides, HashMap<Integer, Pair<Path, Paint>>> entry : listEntry) {
            switch (entry.getKey()) {
                case TOP:
                    topPart = entry.getValue();
                    break;
                case BACK:
                    backPart = entry.getValue();
                    break;
                case LEFT:
                    leftPart = entry.getValue();
                    break;
                case RIGHT:
                    rightPart = entry.getValue();
                    break;
                case FRONT:
                    frontPart = entry.getValue();
                    break;
                case BOTTOM:
                    bottomPart = entry.getValue();
                    break;
                default:
                    break;
            }
        }

        // Nothing is drawn until this point, so onDraw never reads pts or the side maps before a
        // part is set.
        isReadyToDraw = true;

        // Schedules a frame with the new box and maps.
        invalidate();
    }

    /**
     * Update the color of one polygon.
     *
     * @param index polygon index on the side
     * @param color the new color, 0 for the default
     */
    public void setPolygonColor(Sides sides, Integer index, int color) {
        // 0 is treated as unset and replaced with the default color: gray with alpha 0x23 out of
        // 0xFF, so it is mostly transparent.
        if (color == 0)
            color = 0x23464646;
        Log.e("check pos polygon", String.valueOf(index));
        // Sides.EMPTY has no case, so it changes nothing but still requests a redraw.
        switch (sides) {
            case TOP:
                // Indexes follow posPolygon from the generate* methods, 0 to size - 1 in row
                // order. The Paint is changed in place, so the new color shows on the next draw
                // and is also visible through the caller's map.
                if (index < topPart.size())
                    topPart.get(index).getSecond().setColor(color);
                break;
            case LEFT:
                // Every side uses the same check: an index at or past the map's size is ignored
                // rather than added.
                if (index < leftPart.size())
                    leftPart.get(index).getSecond().setColor(color);
                break;
            case FRONT:
                if (index < frontPart.size())
                    frontPart.get(index).getSecond().setColor(color);

                break;
            case RIGHT:
                if (index < rightPart.size())
                    rightPart.get(index).getSecond().setColor(color);

                break;
            case BACK:
                if (index < backPart.size())
                    backPart.get(index).getSecond().setColor(color);

                break;
            case BOTTOM:
                if (index < bottomPart.size())
                    bottomPart.get(index).getSecond().setColor(color);

                break;
        }
        // The new colour shows at the next frame; the cell's Path stays as it is until generate*
        // rebuild it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before setUpPart has run nothing at all is drawn, not even the edges.
        if (isReadyToDraw) {
            // updateCamera must run before createSides and before any mapX/mapY call. Those read the
            // eye and projection values it computes, and the view centre.
            updateCamera();

            // createSides both ranks the faces for the loops below and reports face polygons to
            // the listener, so it runs once per frame before any cell is drawn.
            createSides();

            // The 12 box edges, each joining two vertices that differ in one index bit. They
            // are drawn before the faces, so opaque cells cover them and translucent cells let
            // them show through.
            canvas.drawLine(
                    mapX(pts[0][0], pts[0][1], pts[0][2]),
                    mapY(pts[0][0], pts[0][1], pts[0][2]),
                    mapX(pts[4][0], pts[4][1], pts[4][2]),
                    mapY(pts[4][0], pts[4][1], pts[4][2]), line);

            // Vertices 0 and 1 differ only in bit 0, so this is the y-direction edge at +x, +z.
            canvas.drawLine(
                    mapX(pts[0][0], pts[0][1], pts[0][2]),
                    mapY(pts[0][0], pts[0][1], pts[0][2]),
                    mapX(pts[1][0], pts[1][1], pts[1][2]),
                    mapY(pts[1][0], pts[1][1], pts[1][2]), line);

            // 0 to 2 differ in bit 1: the x-direction edge at +y, +z.
            canvas.drawLine(
                    mapX(pts[0][0], pts[0][1], pts[0][2]),
                    mapY(pts[0][0], pts[0][1], pts[0][2]),
                    mapX(pts[2][0], pts[2][1], pts[2][2]),
                    mapY(pts[2][0], pts[2][1], pts[2][2]), line);

            // 4 to 5: the y-direction edge at +x, -z.
            canvas.drawLine(
                    mapX(pts[4][0], pts[4][1], pts[4][2]),
                    mapY(pts[4][0], pts[4][1], pts[4][2]),
                    mapX(pts[5][0], pts[5][1], pts[5][2]),
                    mapY(pts[5][0], pts[5][1], pts[5][2]), line);

            // 4 to 6: the x-direction edge at +y, -z.
            canvas.drawLine(
                    mapX(pts[4][0], pts[4][1], pts[4][2]),
                    mapY(pts[4][0], pts[4][1], pts[4][2]),
                    mapX(pts[6][0], pts[6][1], pts[6][2]),
                    mapY(pts[6][0], pts[6][1], pts[6][2]), line);

            // 1 to 5 differ in bit 2: the vertical edge at +x, -y.
            canvas.drawLine(
                    mapX(pts[1][0], pts[1][1], pts[1][2]),
                    mapY(pts[1][0], pts[1][1], pts[1][2]),
                    mapX(pts[5][0], pts[5][1], pts[5][2]),
                    mapY(pts[5][0], pts[5][1], pts[5][2]), line);

            // 1 to 3: the x-direction edge at -y, +z.
            canvas.drawLine(
                    mapX(pts[1][0], pts[1][1], pts[1][2]),
                    mapY(pts[1][0], pts[1][1], pts[1][2]),
                    mapX(pts[3][0], pts[3][1], pts[3][2]),
                    mapY(pts[3][0], pts[3][1], pts[3][2]), line);

            // 5 to 7: the x-direction edge at -y, -z.
            canvas.drawLine(
                    mapX(pts[5][0], pts[5][1], pts[5][2]),
                    mapY(pts[5][0], pts[5][1], pts[5][2]),
                    mapX(pts[7][0], pts[7][1], pts[7][2]),
                    mapY(pts[7][0], pts[7][1], pts[7][2]), line);

            // 2 to 6: the vertical edge at -x, +y.
            canvas.drawLine(
                    mapX(pts[2][0], pts[2][1], pts[2][2]),
                    mapY(pts[2][0], pts[2][1], pts[2][2]),
                    mapX(pts[6][0], pts[6][1], pts[6][2]),
                    mapY(pts[6][0], pts[6][1], pts[6][2]), line);

            // 2 to 3: the y-direction edge at -x, +z.
            canvas.drawLine(
                    mapX(pts[2][0], pts[2][1], pts[2][2]),
                    mapY(pts[2][0], pts[2][1], pts[2][2]),
                    mapX(pts[3][0], pts[3][1], pts[3][2]),
                    mapY(pts[3][0], pts[3][1], pts[3][2]), line);

            // 6 to 7: the y-direction edge at -x, -z.
            canvas.drawLine(
                    mapX(pts[6][0], pts[6][1], pts[6][2]),
                    mapY(pts[6][0], pts[6][1], pts[6][2]),
                    mapX(pts[7][0], pts[7][1], pts[7][2]),
                    mapY(pts[7][0], pts[7][1], pts[7][2]), line);

            // 3 to 7: the vertical edge at -x, -y; with 0 to 4 drawn first, that makes four edges
            // along each axis.
            canvas.drawLine(
                    mapX(pts[3][0], pts[3][1], pts[3][2]),
                    mapY(pts[3][0], pts[3][1], pts[3][2]),
                    mapX(pts[7][0], pts[7][1], pts[7][2]),
                    mapY(pts[7][0], pts[7][1], pts[7][2]), line);

            // In wireframe mode only the box edges are drawn, without the cells.
            if (!isWireframe) {
                // Sides missing from the layer map are drawn first, then the rest in ascending visibility.
                if (!layers.containsValue(BACK))
                    generateBack(canvas);
                // A side reaches this pre-pass only when a later side with the same coefficient
                // replaced it in layers, as happens with turned-away sides that all clamp to 0.
                if (!layers.containsValue(TOP))
                    generateTop(canvas);
                if (!layers.containsValue(LEFT))
                    generateLeft(canvas);
                if (!layers.containsValue(RIGHT))
                    generateRight(canvas);
                if (!layers.containsValue(FRONT))
                    generateFront(canvas);
                if (!layers.containsValue(BOTTOM))
                    generateBottom(canvas);


                // Each key in keys was put into layers with the same value, so get never returns
                // null here. Sides are drawn from least to most turned toward the camera, so the
                // most visible side is painted last and ends up on top. Faces that share a
                // coefficient share one key: every face turned away clamps to 0, and only the last
                // side put for that value stays in layers. The containsValue pre-pass above is
                // what still draws the sides that lost their key.
                for (Double key : keys) {
                    Sides sides = layers.get(key);
                    // layers only ever holds the six sides createSides assigns, so the switch
                    // needs no EMPTY case.
                    switch (sides) {
                        case TOP:
                            generateTop(canvas);
                            break;
                        case BACK:
                            generateBack(canvas);
                            break;
                        case LEFT:
                            generateLeft(canvas);
                            break;
                        case RIGHT:
                            generateRight(canvas);
                            break;
                        case FRONT:
                            generateFront(canvas);
                            break;
                        case BOTTOM:
                            generateBottom(canvas);
                            break;
                    }
                }
            }
        }
    }

    // Computes how much each face is turned toward the camera and orders the faces by it.
    private void createSides() {
        // Both collections are rebuilt from scratch each frame. Stale coefficients from an earlier
        // camera position would otherwise change the draw order.
        layers.clear();
        keys.clear();
        // At the default camera with the head box, this loop gives about 0.25 for TOP, 0.27 for
        // LEFT, 0.88 for FRONT and 0 for BACK, RIGHT and BOTTOM. BOTTOM is put last at 0, so
        // onDraw's pre-pass paints BACK and RIGHT, and the ordered loop then paints BOTTOM, TOP,
        // LEFT and FRONT.
        for (int f = 0; f < 6; f++) {

            // What is the normal's vector?
            // First, calculate two edges of the polygon
            double[] v12 = {pts[faces[f][0]][0] - pts[faces[f][1]][0],
                    pts[faces[f][0]][1] - pts[faces[f][1]][1],
                    pts[faces[f][0]][2] - pts[faces[f][1]][2]};
            // v13 runs to faces[f][2], the corner diagonally across the quad from faces[f][0]; an
            // edge and a diagonal still span the face plane.
            double[] v13 = {pts[faces[f][0]][0] - pts[faces[f][2]][0],
                    pts[faces[f][0]][1] - pts[faces[f][2]][1],
                    pts[faces[f][0]][2] - pts[faces[f][2]][2]};

            // Then, calculate the cross product of those edges
            // (normal to the surface)
            double[] v13xv12 = {v12[1] * v13[2] - v13[1] * v12[2],
                    v13[0] * v12[2] - v12[0] * v13[2],
                    v12[0] * v13[1] - v12[1] * v13[0]};

            // Then, divide it by the magnitude for unit length
            double magnitude = Math.sqrt(v13xv12[0] * v13xv12[0]
                    + v13xv12[1] * v13xv12[1] + v13xv12[2] * v13xv12[2]);
            // An edge and a diagonal of a box face are never parallel, so the magnitude is never
            // 0.
            v13xv12[0] = v13xv12[0] / magnitude;
            v13xv12[1] = v13xv12[1] / magnitude;
            v13xv12[2] = v13xv12[2] / magnitude;

            // We need the vector from the camera to the face's first vertex,
            // then a scalar projection onto the normal
            // to guess how much we see this side.

            // Camera vector:

            double[] v1Cam =
                    {pts[faces[f][0]][0] - eyeX * zoom,
                            pts[faces[f][0]][1] - eyeY * zoom,
                            pts[faces[f][0]][2] - eyeZ * zoom};

            // Scalar projection:

            double mag2 = Math.sqrt(v1Cam[0] * v1Cam[0] +
                    v1Cam[1] * v1Cam[1] + v1Cam[2] * v1Cam[2]);

            // Divide to get the unit vector

            v1Cam[0] = v1Cam[0] / mag2;
            v1Cam[1] = v1Cam[1] / mag2;
            v1Cam[2] = v1Cam[2] / mag2;

            // Worked example for face 0 (TOP, z = +1): the edges are (0,2,0) and (2,0,0), and the
            // cross product gives the normal (0,0,-1), which points into the box. v1Cam also
            // points from the camera toward the face, so with the camera above (eyeZ > 0) their
            // dot product is positive. Faces turned away get at most 0 from Math.max. Both vectors
            // are unit length, so Math.min(1, ...) only trims rounding error.
            double perspectiveCoef = 0;

            // The loop keeps f in 0..5, so the switch always replaces EMPTY before the side is
            // reported.
            Sides sides = Sides.EMPTY;

            // All six branches compute the same dot product; the case number only names the side,
            // in the order documented on faces.
            switch (f) {
                case 0:
                    sides = TOP;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // The map key is clamped to 1 like the entry in keys; the unclamped value
                    // stays only in the local variable.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;

                case 1:
                    sides = LEFT;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // LEFT's normal is (-1, 0, 0); at the default camera the camera vector's x is
                    // about -0.27, which gives about 0.27.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;

                case 2:
                    sides = BACK;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // BACK's normal is (0, 1, 0); with the camera on the +y side, the dot product
                    // is negative and clamps to 0.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;

                case 3:
                    sides = RIGHT;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // RIGHT's normal is (1, 0, 0), so with the camera on the +x side it also
                    // clamps to 0.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;

                case 4:
                    sides = FRONT;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // FRONT's normal is (0, -1, 0); at the default camera the camera vector's y is
                    // about -0.88, the largest value, so FRONT is painted last.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;

                case 5:
                    sides = BOTTOM;
                    perspectiveCoef = Math.max(0, v1Cam[0] * v13xv12[0] + v1Cam[1] * v13xv12[1] + v1Cam[2]
                            * v13xv12[2]);
                    // BOTTOM's normal is (0, 0, 1), into the box from below; with the camera
                    // above, the dot product is negative and clamps to 0.
                    layers.put(Math.min(1, perspectiveCoef), sides);
                    break;
            }

            // keys and layers must get exactly this clamped value, or the drawing loop in onDraw
            // could look up a key that has no side.
            keys.add(Math.min(1, perspectiveCoef));
            // This runs inside onDraw, so the listener gets the projected quad and coefficient for
            // every face on each frame, using the current camera.
            if (mListener != null)
                mListener.onCreateSides(sides,
                        Polygon.Builder().addVertex(new PointF(mapX(pts[faces[f][0]][0],
                                        pts[faces[f][0]][1],
                                        pts[faces[f][0]][2]),
                                mapY(pts[faces[f][0]][0],
                                        pts[faces[f][0]][1],
                                        pts[faces[f][0]][2])))
                                .addVertex(new PointF(mapX(pts[faces[f][1]][0],
                                        pts[faces[f][1]][1],
                                        pts[faces[f][1]][2]),
                                        mapY(pts[faces[f][1]][0],
                                                pts[faces[f][1]][1],
                                                pts[faces[f][1]][2])))
                                .addVertex(new PointF(mapX(pts[faces[f][2]][0],
                                        pts[faces[f][2]][1],
                                        pts[faces[f][2]][2]),
                                        mapY(pts[faces[f][2]][0],
                                                pts[faces[f][2]][1],
                                                pts[faces[f][2]][2])))
                                .addVertex(new PointF(mapX(pts[faces[f][3]][0],
                                        pts[faces[f][3]][1],
                                        pts[faces[f][3]][2]),
                                        mapY(pts[faces[f][3]][0],
                                                pts[faces[f][3]][1],
                                                pts[faces[f][3]][2]))).build(), Math.min(1, perspectiveCoef));
        }

    }


    private void generateLeft(Canvas canvas) {
        // Starts at -1 and is incremented before use, so cells are numbered 0 to width × height −
        // 1, matching the map keys.
        int posPolygon = -1;
        float x1, x2, x3, x4, y1, y2, y3, y4;

        // Cells run row by row, so posPolygon = h * width + w. With width 8, the cell at h = 1, w
        // = 2 is 10. Each cell steps CONST_CUBE from the corner vertex, so the grid only covers
        // the face when the part size times CONST_CUBE equals that face's edge length in pts.
        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, LEFT).getSecond(); h++) {
            // getFirst is the grid width in cells and getSecond its height; PartsCoordinator is
            // asked again on every pass of the loops.
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, LEFT).getFirst(); w++) {
                posPolygon++;

                // The corner is vertex 0 (+x, +y, +z). w moves toward -y and h moves down in z.
                x1 = mapX(pts[0][0], pts[0][1] - CONST_CUBE * w, pts[0][2] - CONST_CUBE * h);
                y1 = mapY(pts[0][0], pts[0][1] - CONST_CUBE * w, pts[0][2] - CONST_CUBE * h);

                // The corners go round the cell: the start, one step toward -y, one step down,
                // then back under the start.
                x2 = mapX(pts[0][0], pts[0][1] - CONST_CUBE * w - CONST_CUBE, pts[0][2] - CONST_CUBE * h);
                y2 = mapY(pts[0][0], pts[0][1] - CONST_CUBE * w - CONST_CUBE, pts[0][2] - CONST_CUBE * h);

                x3 = mapX(pts[0][0], pts[0][1] - CONST_CUBE * w - CONST_CUBE, pts[0][2] - CONST_CUBE * h - CONST_CUBE);
                y3 = mapY(pts[0][0], pts[0][1] - CONST_CUBE * w - CONST_CUBE, pts[0][2] - CONST_CUBE * h - CONST_CUBE);

                x4 = mapX(pts[0][0], pts[0][1] - CONST_CUBE * w, pts[0][2] - CONST_CUBE * h - CONST_CUBE);
                y4 = mapY(pts[0][0], pts[0][1] - CONST_CUBE * w, pts[0][2] - CONST_CUBE * h - CONST_CUBE);

                // The shared Path is rebuilt every frame because its screen position changes with
                // the camera and zoom.
                leftPart.get(posPolygon).getFirst().reset();
                leftPart.get(posPolygon).getFirst().moveTo(x1, y1);
                leftPart.get(posPolygon).getFirst().lineTo(x2, y2);
                leftPart.get(posPolygon).getFirst().lineTo(x3, y3);
                leftPart.get(posPolygon).getFirst().lineTo(x4, y4);

                // Filled with the cell's own Paint, which setPolygonColor may have changed since
                // the last frame.
                canvas.drawPath(leftPart.get(posPolygon).getFirst(), leftPart.get(posPolygon).getSecond());

                // Reported in screen pixels for this frame, in the same corner order as the Path.
                if (mListener != null)
                    mListener.onCreatePolygons(LEFT, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3))
                                    .addVertex(new PointF(x4, y4)).build());
                // The index label is drawn 35 px left of and 25 px above the cell's first vertex.
                if (isShowText) {
                    // labelPaint is shared by every side, so its colour and size are set before
                    // each label.
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    canvas.drawText(String.valueOf(posPolygon), x1 - 35, y1 - 25, labelPaint);
                }
            }
        }

    }

    private void generateRight(Canvas canvas) {
        // Numbered row by row from 0, independent of the other sides.
        int posPolygon = -1;
        float x1, x2, x3, x4, y1, y2, y3, y4;

        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, RIGHT).getSecond(); h++) {
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, RIGHT).getFirst(); w++) {
                posPolygon++;
                // The corner is vertex 3 (-x, -y, +z). w moves toward +y and h moves down in z.
                x1 = mapX(pts[3][0], pts[3][1] + CONST_CUBE + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h);
                y1 = mapY(pts[3][0], pts[3][1] + CONST_CUBE + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h);

                // x1 sits one cell toward +y from x2, so each cell is traced from its +y edge back
                // toward -y, then down; column 0 touches the -y edge.
                x2 = mapX(pts[3][0], pts[3][1] + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h);
                y2 = mapY(pts[3][0], pts[3][1] + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h);

                x3 = mapX(pts[3][0], pts[3][1] + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h - CONST_CUBE);
                y3 = mapY(pts[3][0], pts[3][1] + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h - CONST_CUBE);

                x4 = mapX(pts[3][0], pts[3][1] + CONST_CUBE + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h - CONST_CUBE);
                y4 = mapY(pts[3][0], pts[3][1] + CONST_CUBE + CONST_CUBE * w, pts[3][2] - CONST_CUBE * h - CONST_CUBE);

                rightPart.get(posPolygon).getFirst().reset();
                rightPart.get(posPolygon).getFirst().moveTo(x1, y1);
                rightPart.get(posPolygon).getFirst().lineTo(x2, y2);
                rightPart.get(posPolygon).getFirst().lineTo(x3, y3);
                rightPart.get(posPolygon).getFirst().lineTo(x4, y4);

                canvas.drawPath(rightPart.get(posPolygon).getFirst(), rightPart.get(posPolygon).getSecond());

                if (mListener != null)
                    mListener.onCreatePolygons(RIGHT, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3))
                                    .addVertex(new PointF(x4, y4)).build());
                if (isShowText) {
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    canvas.drawText(String.valueOf(posPolygon), x1 - 35, y1 - 25, labelPaint);
                }

            }
        }
    }

    private void generateBack(Canvas canvas) {
        float x1, x2, x3, x4, y1, y2, y3, y4;
        // Back cells count from the +x, -y top corner: with width 8, index 9 is row 1, column 1,
        // one cell in from the +x edge.
        int posPolygon = -1;
        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, BACK).getSecond(); h++) {
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, BACK).getFirst(); w++) {
                posPolygon++;
                // The corner is vertex 1 (+x, -y, +z). w moves toward -x and h moves down in z.
                x1 = mapX(pts[1][0] - CONST_CUBE * w, pts[1][1], pts[1][2] - CONST_CUBE * h);
                y1 = mapY(pts[1][0] - CONST_CUBE * w, pts[1][1], pts[1][2] - CONST_CUBE * h);

                // x2 is one cell further toward -x, x3 one cell lower and x4 back under the start,
                // all in the y- plane.
                x2 = mapX(pts[1][0] - CONST_CUBE * w - CONST_CUBE, pts[1][1], pts[1][2] - CONST_CUBE * h);
                y2 = mapY(pts[1][0] - CONST_CUBE * w - CONST_CUBE, pts[1][1], pts[1][2] - CONST_CUBE * h);

                x3 = mapX(pts[1][0] - CONST_CUBE * w - CONST_CUBE, pts[1][1], pts[1][2] - CONST_CUBE * h - CONST_CUBE);
                y3 = mapY(pts[1][0] - CONST_CUBE * w - CONST_CUBE, pts[1][1], pts[1][2] - CONST_CUBE * h - CONST_CUBE);

                x4 = mapX(pts[1][0] - CONST_CUBE * w, pts[1][1], pts[1][2] - CONST_CUBE * h - CONST_CUBE);
                y4 = mapY(pts[1][0] - CONST_CUBE * w, pts[1][1], pts[1][2] - CONST_CUBE * h - CONST_CUBE);

                backPart.get(posPolygon).getFirst().reset();
                backPart.get(posPolygon).getFirst().moveTo(x1, y1);
                backPart.get(posPolygon).getFirst().lineTo(x2, y2);
                backPart.get(posPolygon).getFirst().lineTo(x3, y3);
                backPart.get(posPolygon).getFirst().lineTo(x4, y4);

                canvas.drawPath(backPart.get(posPolygon).getFirst(), backPart.get(posPolygon).getSecond());

                if (mListener != null)
                    mListener.onCreatePolygons(BACK, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3))
                                    .addVertex(new PointF(x4, y4)).build());
                if (isShowText) {
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    canvas.drawText(String.valueOf(posPolygon), x1 - 35, y1 - 25, labelPaint);
                }
            }
        }
    }

    private void generateFront(Canvas canvas) {
        float x0, x1, x2, x3, y0, y1, y2, y3;
        // Counted in the same row order whether or not the grid is mirrored.
        int posPolygon = -1;
        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, FRONT).getSecond(); h++) {
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, FRONT).getFirst(); w++) {
                posPolygon++;

                // Both branches cover the y+ face. Unmirrored, the grid starts at vertex 2 and w
                // moves toward +x. Mirrored, it starts at vertex 0 and w moves toward -x, so the
                // same index falls in the horizontally opposite column.
                if (!mirrorFront) {
                    // x0 sits one cell toward +x from x1, so each cell is traced from its +x edge
                    // toward -x, then down.
                    x0 = mapX(pts[2][0] + CONST_CUBE + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h);
                    y0 = mapY(pts[2][0] + CONST_CUBE + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h);

                    x1 = mapX(pts[2][0] + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h);
                    y1 = mapY(pts[2][0] + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h);

                    x2 = mapX(pts[2][0] + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h - CONST_CUBE);
                    y2 = mapY(pts[2][0] + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h - CONST_CUBE);

                    x3 = mapX(pts[2][0] + CONST_CUBE + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h - CONST_CUBE);
                    y3 = mapY(pts[2][0] + CONST_CUBE + CONST_CUBE * w, pts[2][1], pts[2][2] - CONST_CUBE * h - CONST_CUBE);
                } else {
                    // When the grid spans the face exactly, mirrored column w covers the x range
                    // of unmirrored column width − 1 − w: with width 8, index 0 takes the place of
                    // index 7.
                    x0 = mapX(pts[0][0] - CONST_CUBE * w, pts[0][1], pts[0][2] - CONST_CUBE * h);
                    y0 = mapY(pts[0][0] - CONST_CUBE * w, pts[0][1], pts[0][2] - CONST_CUBE * h);

                    x1 = mapX(pts[0][0] - CONST_CUBE * w - CONST_CUBE, pts[0][1], pts[0][2] - CONST_CUBE * h);
                    y1 = mapY(pts[0][0] - CONST_CUBE * w - CONST_CUBE, pts[0][1], pts[0][2] - CONST_CUBE * h);

                    x2 = mapX(pts[0][0] - CONST_CUBE * w - CONST_CUBE, pts[0][1], pts[0][2] - CONST_CUBE * h - CONST_CUBE);
                    y2 = mapY(pts[0][0] - CONST_CUBE * w - CONST_CUBE, pts[0][1], pts[0][2] - CONST_CUBE * h - CONST_CUBE);

                    x3 = mapX(pts[0][0] - CONST_CUBE * w, pts[0][1], pts[0][2] - CONST_CUBE * h - CONST_CUBE);
                    y3 = mapY(pts[0][0] - CONST_CUBE * w, pts[0][1], pts[0][2] - CONST_CUBE * h - CONST_CUBE);

                }


                // Both branches feed the same map entry, so setPolygonColor and the listener use
                // one index per cell either way; only its place on the face moves.
                frontPart.get(posPolygon).getFirst().reset();

                frontPart.get(posPolygon).getFirst().moveTo(x0, y0);
                frontPart.get(posPolygon).getFirst().lineTo(x1, y1);
                frontPart.get(posPolygon).getFirst().lineTo(x2, y2);
                frontPart.get(posPolygon).getFirst().lineTo(x3, y3);

                canvas.drawPath(frontPart.get(posPolygon).getFirst(), frontPart.get(posPolygon).getSecond());

                if (mListener != null)
                    mListener.onCreatePolygons(FRONT, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x0, y0))
                                    .addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3)).build());

                if (isShowText) {
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    // Front corners are named x0..x3, so the label anchors on x0, the first
                    // corner.
                    canvas.drawText(String.valueOf(posPolygon), x0 - 35, y0 - 25, labelPaint);
                }
            }
        }
    }

    private void generateBottom(Canvas canvas) {
        // Numbered row by row from 0 like the other sides.
        int posPolygon = -1;
        float x1, x2, x3, x4, y1, y2, y3, y4;
        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, BOTTOM).getSecond(); h++) {
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, BOTTOM).getFirst(); w++) {
                posPolygon++;

                // The corner is vertex 7 (-x, -y, -z), and the cells lie in the z- plane: w moves
                // toward +x and h toward +y.
                x1 = mapX(pts[7][0] + CONST_CUBE + CONST_CUBE * w, pts[7][1] + CONST_CUBE + CONST_CUBE * h, pts[7][2]);
                y1 = mapY(pts[7][0] + CONST_CUBE + CONST_CUBE * w, pts[7][1] + CONST_CUBE + CONST_CUBE * h, pts[7][2]);

                // Corners run from (w + 1, h + 1) to (w, h + 1), (w, h) and (w + 1, h), counted in
                // cells from vertex 7.
                x2 = mapX(pts[7][0] + CONST_CUBE * w, pts[7][1] + CONST_CUBE + CONST_CUBE * h, pts[7][2]);
                y2 = mapY(pts[7][0] + CONST_CUBE * w, pts[7][1] + CONST_CUBE + CONST_CUBE * h, pts[7][2]);

                x3 = mapX(pts[7][0] + CONST_CUBE * w, pts[7][1] + CONST_CUBE * h, pts[7][2]);
                y3 = mapY(pts[7][0] + CONST_CUBE * w, pts[7][1] + CONST_CUBE * h, pts[7][2]);

                x4 = mapX(pts[7][0] + CONST_CUBE + CONST_CUBE * w, pts[7][1] + CONST_CUBE * h, pts[7][2]);
                y4 = mapY(pts[7][0] + CONST_CUBE + CONST_CUBE * w, pts[7][1] + CONST_CUBE * h, pts[7][2]);

                // Top and bottom share the same mapping from (w, h) to (x, y), starting at the -x,
                // -y corner, so index i on the bottom lies directly under index i on the top.
                bottomPart.get(posPolygon).getFirst().reset();
                bottomPart.get(posPolygon).getFirst().moveTo(x1, y1);
                bottomPart.get(posPolygon).getFirst().lineTo(x2, y2);
                bottomPart.get(posPolygon).getFirst().lineTo(x3, y3);
                bottomPart.get(posPolygon).getFirst().lineTo(x4, y4);

                canvas.drawPath(bottomPart.get(posPolygon).getFirst(), bottomPart.get(posPolygon).getSecond());

                if (mListener != null)
                    mListener.onCreatePolygons(BOTTOM, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3))
                                    .addVertex(new PointF(x4, y4)).build());

                if (isShowText) {
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    canvas.drawText(String.valueOf(posPolygon), x1 - 35, y1 - 25, labelPaint);
                }

            }
        }
    }

    private void generateTop(Canvas canvas) {
        // Numbered row by row from 0 like the other sides.
        int posPolygon = -1;
        float x1, x2, x3, x4, y1, y2, y3, y4;
        for (int h = 0; h < PartsCoordinator.Companion.getPartSize(mCurrentPart, TOP).getSecond(); h++) {
            for (int w = 0; w < PartsCoordinator.Companion.getPartSize(mCurrentPart, TOP).getFirst(); w++) {
                posPolygon++;

                // The corner is vertex 3 (-x, -y, +z), and the cells lie in the z+ plane: w moves
                // toward +x and h toward +y.
                x1 = mapX(pts[3][0] + CONST_CUBE + CONST_CUBE * w, pts[3][1] + CONST_CUBE + CONST_CUBE * h, pts[3][2]);
                y1 = mapY(pts[3][0] + CONST_CUBE + CONST_CUBE * w, pts[3][1] + CONST_CUBE + CONST_CUBE * h, pts[3][2]);

                // The same corner order as generateBottom, but on the +z plane at vertex 3's
                // height.
                x2 = mapX(pts[3][0] + CONST_CUBE * w, pts[3][1] + CONST_CUBE + CONST_CUBE * h, pts[3][2]);
                y2 = mapY(pts[3][0] + CONST_CUBE * w, pts[3][1] + CONST_CUBE + CONST_CUBE * h, pts[3][2]);

                x3 = mapX(pts[3][0] + CONST_CUBE * w, pts[3][1] + CONST_CUBE * h, pts[3][2]);
                y3 = mapY(pts[3][0] + CONST_CUBE * w, pts[3][1] + CONST_CUBE * h, pts[3][2]);

                x4 = mapX(pts[3][0] + CONST_CUBE + CONST_CUBE * w, pts[3][1] + CONST_CUBE * h, pts[3][2]);
                y4 = mapY(pts[3][0] + CONST_CUBE + CONST_CUBE * w, pts[3][1] + CONST_CUBE * h, pts[3][2]);

                // Rebuilding the Path in place also updates the Path object the caller holds in
                // its map.
                topPart.get(posPolygon).getFirst().reset();
                topPart.get(posPolygon).getFirst().moveTo(x1, y1);
                topPart.get(posPolygon).getFirst().lineTo(x2, y2);
                topPart.get(posPolygon).getFirst().lineTo(x3, y3);
                topPart.get(posPolygon).getFirst().lineTo(x4, y4);


                canvas.drawPath(topPart.get(posPolygon).getFirst(), topPart.get(posPolygon).getSecond());

                if (mListener != null)
                    mListener.onCreatePolygons(TOP, posPolygon,
                            Polygon.Builder().addVertex(new PointF(x1, y1))
                                    .addVertex(new PointF(x2, y2))
                                    .addVertex(new PointF(x3, y3))
                                    .addVertex(new PointF(x4, y4)).build());

                if (isShowText) {
                    labelPaint.setColor(Color.RED);
                    labelPaint.setTextSize(17);
                    canvas.drawText(String.valueOf(posPolygon), x1 - 35, y1 - 25, labelPaint);
                }
            }
        }
    }

    /**
     * A smaller zoom brings the camera closer. The check happens before the step, so zoom can end
     * one step below 2. Starting from 5.5 with steps of 0.2, it stops at about 1.9.
     */
    public void zoomIn(float value) {
        if (zoom <= 2)
            return;

        zoom -= value;
        invalidate();
    }

    /**
     * The check happens before the step, so zoom can end one step above 6. Starting from 5.5 with
     * steps of 0.2, it goes 5.7, 5.9, about 6.1.
     */
    public void zoomOut(float value) {
        if (zoom >= 6)
            return;

        zoom += value;
        invalidate();
    }

    /**
     * Fixed steps of 0.2, with the same limits as zoomIn(float) and zoomOut(float).
     */
    public void zoomIn() {
        if (zoom <= 2)
            return;

        zoom -= 0.2;
        invalidate();
    }

    public void zoomOut() {
        if (zoom >= 6)
            return;

        zoom += 0.2;
        invalidate();
    }

    /**
     * A single add or subtract is enough to wrap into (-180, 180]. setPhi and setTheta already
     * reduce with % 360, and the rotate methods move by at most one 15-degree step past the range.
     */
    private void updateCamera() {
        // Adding or subtracting 360 leaves every sin and cos unchanged, so wrapping never moves
        // the camera; it only keeps the stored angles small.
        if (phi <= -180)
            phi += 360;
        else if (phi > 180)
            phi -= 360;
        // rotateRight from theta 180 gives 195, which becomes -165 here; -180 itself becomes 180,
        // so the range is (-180, 180].
        if (theta <= -180)
            theta += 360;
        else if (theta > 180)
            theta -= 360;

        // Unit vector from the origin toward the camera, in spherical coordinates. At the defaults
        // (phi 69, theta 60) it is about (0.467, 0.809, 0.358), which puts the camera at about
        // (2.57, 4.45, 1.97) for zoom 5.5.
        eyeX = sin(phi * deg) * cos(theta * deg);
        eyeY = sin(phi * deg) * sin(theta * deg);
        // phi 0 puts the camera straight above on +z, 90 level with the box and 180 straight
        // below; a negative phi flips the sign of eyeX and eyeY, carrying the camera over the top.
        eyeZ = cos(phi * deg);

        // The rows (-sin theta, cos theta, 0) and (-cos phi cos theta, -cos phi sin theta, sin
        // phi) are the screen's right and up directions. Both are perpendicular to the eye vector,
        // and s scales them to pixels.
        projXRowA = -s * sin(theta * deg);
        // The right axis is (-sin theta, cos theta, 0): theta 0 gives +y, theta 90 gives -x, and
        // the default 60 gives about (-0.866, 0.5, 0), before scaling by s.
        projXRowB = s * cos(theta * deg);

        projYRowA =
                -s * cos(phi * deg) * cos(theta * deg);
        projYRowB =
                -s * cos(phi * deg) * sin(theta * deg);
        // At phi 90 screen up is exactly +z times s; at phi 0 the z term drops out and up comes
        // from x and y alone.
        projYRowC = s * sin(phi * deg);
        // This is read from the current view size on every update, so the projection follows size
        // changes. Before layout both values are 0.
        cy = getHeight() / 2f;
        cx = getWidth() / 2f;
    }

    public void enabledText() {
        // Only sets the flag; labels appear at the next redraw.
        this.isShowText = true;
    }

    public void disabledText() {
        this.isShowText = false;
    }

    public void setClickListenerCube(ClickListenerCube mListener) {
        // Replaces any earlier listener; null stops the callbacks, since every call site checks
        // for it.
        this.mListener = mListener;
    }

    /**
     * Perspective projection with the camera at zoom * eye, looking at the origin. The numerator
     * is s times the point's component along the horizontal screen axis. The denominator is
     * negative while the point lies in front of the camera. At the default camera a point at the
     * origin maps to cx, and (0,1,0) maps to about cx - 107 (500 / -4.69).
     */
    public float mapX(double x, double y, double z) {
        // At the default camera, (1, 0, 0) gives -866 / -5.03, about cx + 172, so +x leans to the
        // right on screen while +y leans to the left.
        return cx +
                (float) ((projXRowA * x + projXRowB * y
                ) / (eyeX * x + eyeY * y
                        + eyeZ * z - zoom));
    }

    /**
     * Same projection for the vertical axis. The offset is cast to int, so vertical positions snap
     * to whole pixels while mapX keeps fractions. Because the denominator is negative, a larger z
     * gives a smaller screen y, so +z appears upward.
     */
    public float mapY(double x, double y, double z) {
        // At the default camera, (0, 0, 1) gives 933.6 / -5.14 = -181.6, which the int cast
        // truncates toward zero to -181, so the point lands at cy - 181.
        return cy +
                (int) ((projYRowA * x + projYRowB * y + projYRowC
                * z) / (eyeX * x + eyeY * y
                + eyeZ * z - zoom));
    }

    /**
     * Straight-line distance from the point to (eyeX, eyeY, eyeZ), the unit eye direction set by
     * updateCamera, which lies at distance 1 from the origin.
     */
    public double distance(double x, double y, double z) {
        return sqrt((eyeX - x) * (eyeX - x)
                + (eyeY - y) * (eyeY - y)
                + (eyeZ - z) * (eyeZ - z));
    }

    /**
     * First snaps theta to the nearest multiple of 15, then steps. From 60 it goes to 75. From 52
     * it goes to 45 + 15 = 60.
     */
    public void rotateRight() {
        // Math.round returns a long, so the result is a whole multiple of 15; the updateCamera
        // call wraps it at once, so getTheta already reads the wrapped value before any draw.
        theta = 15 + 15 * Math.round(theta / 15);
        updateCamera();
        invalidate();
    }

    public void rotateLeft() {
        // From 60 this gives 45; from -172.5, Math.round(-11.5) is -11, so theta becomes -180 and
        // updateCamera turns it into 180.
        theta = -15 + 15 * Math.round(theta / 15);
        updateCamera();
        invalidate();
    }

    /**
     * Lowering phi moves the camera toward +z, above the box. Like theta, it snaps to a multiple
     * of 15 first.
     */
    public void rotateUp() {
        // From the default 69, Math.round(4.6) is 5, so phi goes to 75 - 15 = 60.
        phi = -15 + 15 * Math.round(phi / 15);
        updateCamera();
        invalidate();
    }

    public void rotateDown() {
        // From the default 69 this gives 15 + 75 = 90, level with the box.
        phi = 15 + 15 * Math.round(phi / 15);
        updateCamera();
        invalidate();
    }

    public double getPhi() {
        // Every write to phi is followed by updateCamera, so the value returned is always in
        // (-180, 180].
        return phi;
    }

    public double getTheta() {
        return theta;
    }

    /**
     * % keeps the sign of the argument: 400 becomes 40 and -400 becomes -40. A value like 300
     * stays 300 here, and updateCamera then wraps it to -60.
     */
    public void setPhi(double phi) {
        this.phi = phi % 360;
        updateCamera();
        invalidate();
    }

    public void setTheta(double theta) {
        // -200 passes % unchanged, and updateCamera turns it into 160.
        this.theta = theta % 360;
        updateCamera();
        invalidate();
    }

    public void resetCamera() {
        // zoom is kept; only the angles return to their defaults.
        this.phi = DEFAULT_PHI;
        this.theta = DEFAULT_THETA;
        updateCamera();
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        // Adds nothing to the superclass; all setup happens in the constructor and setUpPart.
        super.onFinishInflate();
    }
}
