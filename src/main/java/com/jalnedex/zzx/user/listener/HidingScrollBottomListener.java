/*
 * Turns RecyclerView vertical scroll deltas into one hide or show callback per state change; state
 * lives in the instance, so a listener shared by two lists mixes their scrolling.
 */
package com.jalnedex.zzx.user.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动时隐藏/显示底部控件：向上滑过一段距离时调用onHide，向下滑过一段距离时调用onShow。
 */
public abstract class HidingScrollBottomListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before this call's dy is added, so the callback fires on the call after
        // the total passes 20: dy 15 then 10 gives 25 and the next call hides; a total of exactly
        // 20 is not enough.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        // Only movement toward the other state accumulates; opposite scrolls neither subtract nor
        // reset, so dy 15, -30, 10 still leaves 25 and hides on the next call.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
