/*
 * Wraps one colour cell and turns its taps into callbacks on the listener that the adapter hands
 * in. The colour view passes every touch to a GestureDetector that watches for double taps.
 * Because the touch listener returns false, the same touch still reaches the view's click and
 * long-click listeners, so each tap of a double tap is also a click. All four callbacks read
 * getAdapterPosition() when the event happens, not when the holder is bound, so the id stays right
 * after items move. Events that come while the holder has no position (NO_POSITION) are dropped.
 */
package com.norlavik.skineditorforminecraftpe.viewholders;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.skineditorforminecraftpe.R;

/**
 * One colour of the editor's collected-colours panel (layout element_color). The colour view's
 * background is its own GradientDrawable; the delete control is shown or hidden by the adapter.
 */
public class ColorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each id passed here is the adapter position of the cell, not a colour value or a stable id.
     */
    public interface IMyViewHolderClicks {
        void onDoubleTap(int id);

        void onClickColor(int id, View v);

        void onDeleteColor(int id);

        void onClickLong(int id);
    }

    public View mColor;
    public View mDeleteColor;
    private final IMyViewHolderClicks mListener;

    @SuppressLint("ClickableViewAccessibility")
    public ColorViewHolder(View itemView, IMyViewHolderClicks listener) {
        super(itemView);
        mListener = listener;
        mColor = itemView.findViewById(R.id.element_color_view);
        mDeleteColor = itemView.findViewById(R.id.element_color_delete);
        // Each holder paints its own copy of the shape, not the one shared by the resource.
        mColor.getBackground().mutate();

        // Built once per holder; only onDoubleTap is overridden, so the other gestures keep the
        // SimpleOnGestureListener defaults.
        final GestureDetector doubleTap = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onDoubleTap(position);
                }
                return true;
            }
        });
        mColor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doubleTap.onTouchEvent(event);
                // Returning false leaves the event to the view itself, so its click and long-click
                // listeners still fire; returning true would swallow them.
                return false;
            }
        });
        mColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onClickColor(position, v);
                }
            }
        });
        mColor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onClickLong(position);
                }
                // Returning true consumes the long press, so no click follows it when the finger
                // lifts.
                return true;
            }
        });
        mDeleteColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onDeleteColor(position);
                }
            }
        });
    }
}
