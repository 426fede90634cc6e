/*
 * Keeps the preview state that callers set: the texture bitmap, the model's turn, the view's turn
 * and a MinecraftCharacter. The constructor decodes the first texture from a resource, and
 * updateTexture replaces it later. Of GLSurfaceView's three renderer callbacks, surface creation
 * sets a transparent clear colour, a size change records the size and sets a viewport covering the
 * whole surface, and each frame advances the character's running pose before clearing the colour
 * and depth buffers.
 */
package com.norlavik.skineditorforminecraftpe.minecraftskinrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer stand-in: the 3-D skin renderer is not available here. This class keeps the state the
 * callers set (texture, rotations, the character's parts and pose) and only clears the surface
 * to transparent when a GL context exists; it draws no model.
 */
public class MinecraftSkinRenderer implements GLSurfaceView.Renderer {
    /**
     * Public, so callers reach the character directly to show or hide parts and to switch running.
     */
    public MinecraftCharacter mCharacter;
    private Bitmap mTexture;
    private float mYRotate;
    private int mRotate;
    private int mWidth;
    private int mHeight;

    /** rawResId is the texture shown until updateTexture is called. */
    public MinecraftSkinRenderer(Context context, int rawResId, boolean isAlex) {
        mCharacter = new MinecraftCharacter(isAlex);
        mTexture = BitmapFactory.decodeResource(context.getResources(), rawResId);
    }

    /** Keeps a copy, as a renderer uploads the pixels the bitmap had when it was handed over. */
    public void updateTexture(Bitmap bitmap) {
        // Passing null clears the texture; any other bitmap is converted to ARGB_8888 and kept as
        // an immutable copy, so later edits to the caller's bitmap do not show.
        mTexture = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap getTexture() {
        return mTexture;
    }

    /** Turn of the model around its vertical axis, in degrees. */
    public void setYRotate(float degrees) {
        mYRotate = degrees;
    }

    public float getYRotate() {
        return mYRotate;
    }

    /** Turn of the whole view to follow the device rotation, in degrees. */
    public void setmRotate(int degrees) {
        mRotate = degrees;
    }

    public int getmRotate() {
        return mRotate;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mWidth = width;
        mHeight = height;
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The pose advances once per drawn frame, so it only moves while the view keeps drawing
        // frames.
        mCharacter.step();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }
}
