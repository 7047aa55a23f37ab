package com.jalnedex.zzx.user.view;

import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Lets a list inside a SwipeRefreshLayout scroll up: the pull to refresh is enabled only while the
 * list stands at its top.
 */
public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {
	private final SwipeRefreshLayout mSwipeView;

	public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
		mSwipeView = swipeView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = view.getChildAt(0);
		mSwipeView.setEnabled(firstVisibleItem == 0 && (first == null || first.getTop() >= view.getPaddingTop()));
	}
}
