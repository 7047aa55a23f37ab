/*
 * Works like NoScrollViewPager with the flag inverted. Paging by swipe is on by default, and
 * setPagingEnabled(false) makes both touch handlers return false before ViewPager sees the event,
 * leaving page changes from code working.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setPagingEnabled(false) 时不能用手势翻页的 ViewPager，页面仍可由代码切换。
 */
public class NoSlideViewPager extends ViewPager {
    /**
     * Defaults to true, so the view acts as a plain ViewPager until paging is disabled.
     */
    private boolean pagingEnabled = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
