/*
 * Watches each gesture from its start. Once the finger has moved sideways more than the touch slop
 * and more than it moved vertically, the layout stops intercepting for the rest of that gesture,
 * so a child such as a ViewPager keeps the horizontal drag. Other gestures go through
 * SwipeRefreshLayout's own interception.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves a horizontal drag to the ViewPager (banner) inside it.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Distance in pixels a touch must travel before it counts as a drag.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDraggingPager;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Reset on every gesture, so one sideways swipe does not block the next pull.
                mDraggingPager = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDraggingPager) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // E.g. with a slop of 24, a move 30 across and 10 down hands the gesture off; 20
                // across does not yet.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mDraggingPager = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
