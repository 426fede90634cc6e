package com.norlavik.skineditorforminecraftpe.skineditornew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round pad: dragging a finger on it reports how far the finger moved since the last report,
 * which the editor turns into a rotation of the cube. The knob follows the finger inside the pad
 * and returns to the centre when the finger lifts.
 */
public class JoystickView extends View {

    public interface OnMoveListener {
        /** dx, dy: the finger's movement in pixels since the previous call. */
        void onMove(float dx, float dy);
    }

    private OnMoveListener mListener;

    private final Paint mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mLastX, mLastY;
    private float mKnobX, mKnobY;
    private boolean mTouched;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBasePaint.setColor(0x33000000);
        mKnobPaint.setColor(Color.DKGRAY);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mTouched = true;
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                moveKnob(event.getX(), event.getY());
                if (mListener != null) mListener.onMove(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mTouched = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveKnob(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) / 2f;
        float dx = x - cx, dy = y - cy;
        float length = (float) Math.hypot(dx, dy);
        if (length > radius && length > 0) {
            dx = dx * radius / length;
            dy = dy * radius / length;
        }
        mKnobX = cx + dx;
        mKnobY = cy + dy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mBasePaint);
        if (mTouched) {
            canvas.drawCircle(mKnobX, mKnobY, radius / 2f, mKnobPaint);
        } else {
            canvas.drawCircle(cx, cy, radius / 2f, mKnobPaint);
        }
    }
}
