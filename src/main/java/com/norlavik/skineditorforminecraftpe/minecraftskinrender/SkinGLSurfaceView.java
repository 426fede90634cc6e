/*
 * Connects touch drags to the model's turn. setRenderer stores the renderer and the screen density
 * and installs the renderer. Each move event then adds the drag distance, divided by the density
 * and halved, to MinecraftSkinRenderer's Y rotation along the axis chosen by setRotateMode, and
 * asks for a redraw.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Renderer stand-in: the GL view of the 3-D skin preview. It holds the MinecraftSkinRenderer
 * stand-in and turns the model by drag; the renderer itself draws no model.
 */
public class SkinGLSurfaceView extends GLSurfaceView {
    public MinecraftSkinRenderer mRenderer;
    private float mDensity = 1f;
    private int mRotateMode;
    private float mLastX;
    private float mLastY;

    public SkinGLSurfaceView(Context context) {
        super(context);
    }

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(MinecraftSkinRenderer renderer, float density) {
        mRenderer = renderer;
        mDensity = density;
        super.setRenderer(renderer);
    }

    /**
     * 0..3: which touch axis turns the model, following the device rotation (0 x, 1 y, 2 -y, 3 -x).
     */
    public void setRotateMode(int mode) {
        mRotateMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setRenderer is called, touches go to the default handling and no drag is tracked.
        if (mRenderer == null) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // Down and other events only record the position, so each new touch starts from its own
        // point and the first move does not jump.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: a 40-pixel drag to the right at density 2 gives 40 / 2 / 2 = 10 degrees in
            // mode 0.
            float dx = (x - mLastX) / mDensity / 2f;
            float dy = (y - mLastY) / mDensity / 2f;
            // Any mode other than 0, 1 or 2 falls to -dx, as mode 3 does.
            float d = mRotateMode == 0 ? dx : mRotateMode == 1 ? dy : mRotateMode == 2 ? -dy : -dx;
            mRenderer.setYRotate(mRenderer.getYRotate() + d);
            requestRender();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
