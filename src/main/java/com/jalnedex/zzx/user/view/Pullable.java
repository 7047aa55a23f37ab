package com.jalnedex.zzx.user.view;

import android.widget.AbsListView;

/**
 * A view that PullToRefreshLayout can pull: it tells whether its content is at the top (pull down
 * to refresh) or at the bottom (pull up to load more).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();

    /** An empty list or one showing its first row from its top edge. */
    static boolean atTop(AbsListView list) {
        return list.getCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    /** A non-empty list showing its last row down to its bottom edge. */
    static boolean atBottom(AbsListView list) {
        int count = list.getCount();
        int last = list.getChildCount() - 1;
        return count > 0 && last >= 0 && list.getLastVisiblePosition() == count - 1
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
