package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the dot of the current page is solid white and
 * larger, the others are translucent.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager mViewPager;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows one dot per page of the pager's adapter and follows the pager's current page. */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        createDots();
        updateDots(mViewPager.getCurrentItem());
    }

    private void createDots() {
        removeAllViews();
        int count = mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(dp(8), dp(8));
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
    }

    private void updateDots(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean current = i == position;
            dot.setAlpha(current ? 1f : 0.4f);
            dot.setScaleX(current ? 1.25f : 1f);
            dot.setScaleY(current ? 1.25f : 1f);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
