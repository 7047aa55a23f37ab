/*
 * Stacks two full-size children, the second one layout height below the first, and switches pages
 * by scrolling the layout itself. A drag past the touch slop is taken only when the current page
 * can't scroll that way: upward when the first page has nothing left below, and downward when the
 * second page is at its top. On release the distance picks the page and tells the listener.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的拖拽布局：第一页拉到底后继续上拉进入第二页，第二页在顶部下拉回到第一页。
 * 两个子 View 各占满整个布局，第二页排在第一页下面。
 */
public class DragLayout extends ViewGroup {

	public interface ShowNextPageNotifier {
		void onDragNext();

		void onDragTop();
	}

	private ShowNextPageNotifier nextPageListener;
	private final int touchSlop;
	private float downY;
	private boolean onSecondPage;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
		this.nextPageListener = nextPageListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child takes the whole layout size and starts one layout height below the
			// previous child.
			child.layout(0, top, r - l, top + (b - t));
			top += b - t;
		}
		scrollTo(0, onSecondPage ? b - t : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// downY is saved on every press and reused by onTouchEvent, so the release distance is
		// measured from the same press.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		if (ev.getAction() != MotionEvent.ACTION_MOVE || getChildCount() < 2) {
			return false;
		}
		float dy = ev.getY() - downY;
		if (!onSecondPage) {
			// A negative dy is an upward drag. With an 8px slop, a move 20px above the press is
			// taken only when nothing in the first page can scroll further down.
			return dy < -touchSlop && !canScroll(getChildAt(0), 1);
		}
		return dy > touchSlop && !canScroll(getChildAt(1), -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			float dy = ev.getY() - downY;
			if (!onSecondPage && dy < -touchSlop) {
				showPage(true);
			} else if (onSecondPage && dy > touchSlop) {
				showPage(false);
			}
		}
		return true;
	}

	private void showPage(boolean second) {
		onSecondPage = second;
		scrollTo(0, second ? getHeight() : 0);
		if (nextPageListener != null) {
			if (second) {
				nextPageListener.onDragNext();
			} else {
				nextPageListener.onDragTop();
			}
		}
	}

	/**
	 * Checks the view and each of its descendants, skipping any view that isn't visible, so a list
	 * nested inside a page keeps its own scrolling.
	 */
	private static boolean canScroll(View v, int direction) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.canScrollVertically(direction)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScroll(group.getChildAt(i), direction)) {
					return true;
				}
			}
		}
		return false;
	}
}
