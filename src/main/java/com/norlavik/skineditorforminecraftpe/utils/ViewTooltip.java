/*
 * The builder's setters write straight into the one TooltipView made in the constructor. show()
 * either attaches at once or waits for the root view's attach event. attach adds the bubble to the
 * window's root container, narrows its maximum width, then posts the placement. Placement uses
 * translations in the container's coordinates; setTranslationX clamps to the container and records
 * the overflow that onDraw uses to slide the arrow. close() cancels a pending attach or removes an
 * attached bubble.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small tooltip bubble pointing at a view: built with chained calls, shown by adding a
 * {@link TooltipView} on top of the window that holds the root view (the activity's window when
 * the root view is not attached), next to the anchor on the chosen side.
 */
public class ViewTooltip {

    public enum Position {LEFT, RIGHT, TOP, BOTTOM}

    public enum ALIGN {START, CENTER, END}

    private final Activity mActivity;
    private final View mRootView;
    private final View mAnchor;
    private final TooltipView mTooltipView;
    private boolean mAutoHide;
    /**
     * Milliseconds from attach, not from show(), until close(); read only when mAutoHide is true.
     */
    private long mDuration;
    /**
     * Non-null only while show() waits for the root view to attach; close() uses it to cancel that
     * wait.
     */
    private View.OnAttachStateChangeListener mPendingAttach;

    private ViewTooltip(Activity activity, View rootView, View anchor) {
        mActivity = activity;
        mRootView = rootView;
        mAnchor = anchor;
        mTooltipView = new TooltipView(activity);
    }

    /**
     * rootView may be null; show() then attaches at once to the activity's decor view.
     */
    public static ViewTooltip on(Activity activity, View rootView, View anchor) {
        return new ViewTooltip(activity, rootView, anchor);
    }

    /**
     * The radius is in pixels; onDraw caps it at half the bubble's shorter side.
     */
    public ViewTooltip corner(int corner) {
        mTooltipView.mCorner = corner;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        mAutoHide = autoHide;
        mDuration = duration;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        mTooltipView.setElevation(withShadow ? mTooltipView.dp(4) : 0);
        return this;
    }

    public ViewTooltip color(int color) {
        mTooltipView.mPaint.setColor(color);
        mTooltipView.invalidate();
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        mTooltipView.mAlign = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        mTooltipView.setPosition(position);
        return this;
    }

    public ViewTooltip text(String text) {
        mTooltipView.setText(text);
        return this;
    }

    public ViewTooltip textColor(int color) {
        mTooltipView.setTextColor(color);
        return this;
    }

    /**
     * Adds the tooltip on top of the root view's window (at once when the root view is attached,
     * else when it attaches) and places it next to the anchor after its first layout.
     */
    public TooltipView show() {
        // A root view that is not yet in a window has no window root to join, so attaching waits
        // for it.
        if (mRootView != null && !mRootView.isAttachedToWindow()) {
            mPendingAttach = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself, so the bubble is added only once even if the
                    // view attaches again later.
                    v.removeOnAttachStateChangeListener(this);
                    mPendingAttach = null;
                    attach(v.getRootView());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            mRootView.addOnAttachStateChangeListener(mPendingAttach);
        } else {
            attach(mRootView != null ? mRootView.getRootView() : mActivity.getWindow().getDecorView());
        }
        return mTooltipView;
    }

    private void attach(View windowRoot) {
        // A root that is not a ViewGroup cannot hold children, so the activity's decor view is
        // used instead.
        ViewGroup container = windowRoot instanceof ViewGroup
                ? (ViewGroup) windowRoot : (ViewGroup) mActivity.getWindow().getDecorView();
        // Keeps a second show() from adding a view that already has a parent, which addView would
        // reject.
        if (mTooltipView.getParent() != null) {
            return;
        }
        container.addView(mTooltipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // The text wraps within the window that holds it (a dialog may be narrower than the screen).
        int room = container.getWidth() - mTooltipView.dp(16);
        // Example: a 600 px container at density 2 gives room 568; on a 720 px screen the default
        // maximum is 360, so it stays. A container with width 0 leaves the default.
        if (room > 0 && room < mTooltipView.getMaxWidth()) {
            mTooltipView.setMaxWidth(room);
        }
        // Placement is posted because placeNextTo needs the bubble's width and height, which the
        // bubble has only after it is laid out.
        mTooltipView.post(new Runnable() {
            @Override
            public void run() {
                mTooltipView.placeNextTo(mAnchor);
            }
        });
        if (mAutoHide) {
            // If the bubble was already closed, this later close() finds no parent and does
            // nothing.
            mTooltipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, mDuration);
        }
    }

    /** Removes the tooltip (or stops a pending show). */
    public void close() {
        if (mPendingAttach != null) {
            mRootView.removeOnAttachStateChangeListener(mPendingAttach);
            mPendingAttach = null;
        }
        ViewGroup parent = (ViewGroup) mTooltipView.getParent();
        if (parent != null) {
            parent.removeView(mTooltipView);
        }
    }

    /** The bubble: the text on a rounded background with a small arrow towards the anchor. */
    @SuppressLint("ViewConstructor")
    public static class TooltipView extends AppCompatTextView {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mBubble = new RectF();
        private final int mArrow;
        private final int mPadding;
        private Position mPosition = Position.BOTTOM;
        private ALIGN mAlign = ALIGN.CENTER;
        private int mCorner;
        /**
         * Pixels that setTranslationX's clamp pushed the bubble back. It is positive when the
         * bubble would pass the right edge and negative at the left; onDraw adds it to the arrow's
         * centre.
         */
        private float mArrowShift;

        TooltipView(Context context) {
            super(context);
            mArrow = dp(8);
            mPadding = dp(10);
            mPaint.setColor(Color.DKGRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The default maximum width is half the screen width in pixels; attach narrows it when
            // the window is smaller.
            setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
            setPosition(Position.BOTTOM);
        }

        int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }

        void setPosition(Position position) {
            // Example at density 1: BOTTOM gives padding left 10, top 18, right 10, bottom 10.
            mPosition = position;
            // The arrow sits on the side facing the anchor; the padding leaves room for it.
            setPadding(mPadding + (position == Position.RIGHT ? mArrow : 0),
                    mPadding + (position == Position.BOTTOM ? mArrow : 0),
                    mPadding + (position == Position.LEFT ? mArrow : 0),
                    mPadding + (position == Position.TOP ? mArrow : 0));
        }

        /** Moves the bubble beside the anchor, on the chosen side, aligned as set. */
        void placeNextTo(View anchor) {
            // getParent() is null when close() ran before this posted placement, so nothing moves.
            if (anchor == null || getParent() == null) {
                return;
            }
            int[] a = new int[2];
            int[] c = new int[2];
            // Both locations are window coordinates, so their difference is the anchor's offset
            // inside the container, which a TOP|START child's translation measures from.
            anchor.getLocationInWindow(a);
            ((View) getParent()).getLocationInWindow(c);
            int left = a[0] - c[0];
            int top = a[1] - c[1];
            float x;
            float y;
            if (mPosition == Position.LEFT || mPosition == Position.RIGHT) {
                // Example: an anchor with left 100 and width 50 and a 120 px bubble: LEFT gives x
                // -20, clamped to 0 by setTranslationX; RIGHT gives 150.
                x = mPosition == Position.LEFT ? left - getWidth() : left + anchor.getWidth();
                y = aligned(top, anchor.getHeight(), getHeight());
            } else {
                y = mPosition == Position.TOP ? top - getHeight() : top + anchor.getHeight();
                x = aligned(left, anchor.getWidth(), getWidth());
            }
            setTranslationX(x);
            setTranslationY(y);
        }

        /**
         * Keeps the bubble inside its window; the arrow moves by what the bubble was moved, so it
         * still points at the anchor.
         */
        @Override
        public void setTranslationX(float x) {
            View parent = (View) getParent();
            // Example: parent 400, bubble 150 and x 300 give kept 250 and mArrowShift 50, so the
            // arrow moves 50 px right of the bubble's middle.
            float kept = parent == null ? x : Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            mArrowShift = x - kept;
            super.setTranslationX(kept);
            invalidate();
        }

        /**
         * Aligns on the axis across the chosen side. START matches the leading edges, END the
         * trailing edges and CENTER the middles; start 100, anchor 50 and size 120 centre to 65.
         */
        private float aligned(int start, int anchorSize, int size) {
            if (mAlign == ALIGN.START) {
                return start;
            } else if (mAlign == ALIGN.END) {
                return start + anchorSize - size;
            }
            return start + (anchorSize - size) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // The rectangle leaves an mArrow-wide strip on the arrow's side, matching the padding
            // that setPosition added.
            mBubble.set(mPosition == Position.RIGHT ? mArrow : 0, mPosition == Position.BOTTOM ? mArrow : 0,
                    w - (mPosition == Position.LEFT ? mArrow : 0), h - (mPosition == Position.TOP ? mArrow : 0));
            float radius = Math.min(mCorner, Math.min(mBubble.width(), mBubble.height()) / 2);
            canvas.drawRoundRect(mBubble, radius, radius, mPaint);
            mPath.reset();
            // cx is clamped so the arrow's base stays on the straight part of the edge, clear of
            // the corners. It applies only to TOP and BOTTOM, since LEFT and RIGHT arrows sit at
            // cy and ignore mArrowShift.
            float cx = Math.max(mArrow + radius, Math.min(w - mArrow - radius, w / 2f + mArrowShift));
            float cy = h / 2f;
            switch (mPosition) {
                case LEFT:
                    mPath.moveTo(w - mArrow, cy - mArrow);
                    mPath.lineTo(w, cy);
                    mPath.lineTo(w - mArrow, cy + mArrow);
                    break;
                case RIGHT:
                    mPath.moveTo(mArrow, cy - mArrow);
                    mPath.lineTo(0, cy);
                    mPath.lineTo(mArrow, cy + mArrow);
                    break;
                case TOP:
                    mPath.moveTo(cx - mArrow, h - mArrow);
                    mPath.lineTo(cx, h);
                    mPath.lineTo(cx + mArrow, h - mArrow);
                    break;
                default:
                    mPath.moveTo(cx - mArrow, mArrow);
                    mPath.lineTo(cx, 0);
                    mPath.lineTo(cx + mArrow, mArrow);
                    break;
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            // The text is drawn last, over the bubble and the arrow.
            super.onDraw(canvas);
        }
    }
}
