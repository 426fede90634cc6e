/*
 * Feeds every touch the RecyclerView sees to a GestureDetector. The detector resolves single taps
 * and long presses to the child view under the finger and its adapter position, then calls the
 * listener. For taps it also searches the child's view tree for an image to pass on. The
 * interceptor always returns false, so the list never loses its own scrolling and the children
 * keep their own handlers.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on a RecyclerView's items with the item's position (-1 when the
 * item has none). Touches still reach the items and the list.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        /**
         * @param item the item's image with a transition name (else its first image), or null
         */
        void onItemClick(View view, AppCompatImageView item, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // findChildViewUnder uses the event's coordinates in the list, so a tap on a gap
                // between items finds no child and is ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onItemClick(child, findImage(child), recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * Searches depth-first in pre-order. It returns the first image with a transition name, else
     * the first image of any kind, else null; a view that is itself a named image wins over its
     * children.
     */
    private static AppCompatImageView findImage(View view) {
        AppCompatImageView first = null;
        if (view instanceof AppCompatImageView) {
            if (ViewCompat.getTransitionName(view) != null) {
                return (AppCompatImageView) view;
            }
            first = (AppCompatImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppCompatImageView found = findImage(group.getChildAt(i));
                if (found != null && ViewCompat.getTransitionName(found) != null) {
                    return found;
                }
                // found may be null, so first stays null until some subtree yields an image; a
                // nameless image is kept only if no earlier one was.
                if (first == null) {
                    first = found;
                }
            }
        }
        return first;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        // Every event, the down included, must reach the detector, since it needs the down to
        // recognise a later tap or long press.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
