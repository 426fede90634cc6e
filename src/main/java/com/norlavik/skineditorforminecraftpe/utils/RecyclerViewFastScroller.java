/*
 * A side bar whose handle mirrors the list's scroll fraction and, when dragged, drives the list
 * instead. Both setRecyclerView and setViewsToUse must run first; until then the touch handler
 * falls back to plain LinearLayout behaviour. While the handle is selected during a drag, the
 * scroll listener leaves it alone, so scrolls caused by the drag do not fight the finger. mHeight,
 * taken from onSizeChanged, is the track length used in both directions.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast scroller for a RecyclerView: a handle at the right edge that follows the list and can be
 * dragged to jump through it, with a bubble showing the text BubbleTextGetter gives for the
 * position while dragging.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /** The bubble's text and the start and end of a drag. */
    public interface BubbleTextGetter {
        /**
         * Receives the adapter position the drag jumped to; the returned text goes into the
         * bubble.
         */
        String getTextToShowInBubble(int pos);

        void whenActionStart();

        void whenActionEnd();
    }

    private TextView mBubble;
    private View mHandle;
    private RecyclerView mRecyclerView;
    private BubbleTextGetter mActions;
    /**
     * Height of this view in pixels, zero until the first layout; it serves as the full track for
     * the handle and for the drag proportion.
     */
    private int mHeight;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mHandle == null || mHandle.isSelected()) {
                return;
            }
            int offset = recyclerView.computeVerticalScrollOffset();
            // The range is the content height minus the visible part. Example: range 2000, extent
            // 500 and offset 750 give 750 / 1500 = 0.5, so with mHeight 800 the handle is centred
            // at 400. A range of 0 or less means everything fits, and the handle stays at the top.
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            setPosition(range <= 0 ? 0 : mHeight * (float) offset / range);
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            // Detaching from the previous list stops it from moving the handle once another list
            // is shown.
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
    }

    /** Inflates the scroller's layout and tints the bubble and the handle with the colour. */
    public void setViewsToUse(@LayoutRes int layoutResId, int bubbleResId, int handleResId, int color) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        mBubble = findViewById(bubbleResId);
        mHandle = findViewById(handleResId);
        mBubble.setVisibility(INVISIBLE);
        if (mBubble.getBackground() != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // views that use the same drawable resource.
            mBubble.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (mHandle instanceof ImageView && ((ImageView) mHandle).getDrawable() != null) {
            ((ImageView) mHandle).getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setActions(BubbleTextGetter actions) {
        mActions = actions;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (mHandle == null || mRecyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle, less its left padding, are refused; since the down
                // is refused, the rest of that gesture does not come here.
                if (event.getX() < mHandle.getX() - mHandle.getPaddingLeft()) {
                    return false;
                }
                mHandle.setSelected(true);
                if (mActions != null) {
                    mActions.whenActionStart();
                }
                mBubble.setVisibility(VISIBLE);
                // fall through: the touch point is the first position
            case MotionEvent.ACTION_MOVE:
                setPosition(event.getY());
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandle.setSelected(false);
                mBubble.setVisibility(INVISIBLE);
                if (mActions != null) {
                    mActions.whenActionEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || mHeight == 0) {
            return;
        }
        int count = adapter.getItemCount();
        // The ends snap: a handle at the top gives 0, and a handle reaching the bottom (within a
        // pixel) gives 1. In between, y / mHeight is used; y 300 of 600 with 40 items gives
        // position 20. A proportion of 1 gives 40, which the next line clamps to 39.
        float proportion = mHandle.getY() == 0 ? 0 : mHandle.getY() + mHandle.getHeight() >= mHeight - 1 ? 1 : y / mHeight;
        int position = Math.max(0, Math.min(count - 1, (int) (proportion * count)));
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        if (mActions != null) {
            mBubble.setText(mActions.getTextToShowInBubble(position));
        }
    }

    private void setPosition(float y) {
        if (mHandle == null) {
            return;
        }
        // Centres the handle on y, clamped inside the bar; the bubble's bottom lines up with the
        // handle's centre and is clamped the same way.
        float handleY = Math.max(0, Math.min(mHeight - mHandle.getHeight(), y - mHandle.getHeight() / 2f));
        mHandle.setY(handleY);
        mBubble.setY(Math.max(0, Math.min(mHeight - mBubble.getHeight(), handleY + mHandle.getHeight() / 2f - mBubble.getHeight())));
    }
}
