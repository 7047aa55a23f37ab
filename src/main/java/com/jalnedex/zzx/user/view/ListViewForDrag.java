/*
 * Before dispatching each touch, tells the parent not to intercept while the list can still scroll
 * up. A downward drag therefore scrolls the list first and reaches the parent only once the list
 * is at its top.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 放在 DragLayout 第二页中的列表：列表还能向上滚动时，不让父布局拦截下拉。
 */
public class ListViewForDrag extends ListView {

	public ListViewForDrag(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
		}
		return super.dispatchTouchEvent(ev);
	}
}
