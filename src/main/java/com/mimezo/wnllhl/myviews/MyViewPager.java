/*
 * A ViewPager that takes a touch gesture away from its children once one event lands more than 4
 * pixels horizontally from the last recorded x position.
 */
package com.mimezo.wnllhl.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public float lastX;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else {
            // Smaller moves update lastX, so the threshold is measured between consecutive events
            // rather than from the down point. A slow drag may therefore never be intercepted.
            if (Math.abs(event.getX() - lastX) > 4) {
                return true;
            } else {
                lastX = event.getX();
            }

        }
        return result;
    }
}
