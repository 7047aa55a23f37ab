/*
 * Draws a copy of the current section's header over the top of the list. onScroll finds the
 * section of the first visible row and builds and lays out its header when the section changes. It
 * also computes how far the next header pushes that header up. dispatchDraw then paints the header
 * over the rows. All of this needs a SectionedBaseAdapter; with any other adapter the view behaves
 * as a plain ListView.
 */
package com.jalnedex.zzx.user.header_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头固定在顶部的ListView：适配器为SectionedBaseAdapter时，把第一个可见项所在组的组头画在列表顶部，
 * 下一组的组头到达时把它推上去。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollListener mOnScrollListener;
    private SectionedBaseAdapter mAdapter;
    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // setOnScrollListener is overridden to store the caller's listener, so the list registers
        // itself through super and forwards both callbacks.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // A new adapter makes the cached header and section invalid.
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mAdapter == null || mAdapter.getCount() == 0 || visibleItemCount == 0) {
            mCurrentHeader = null;
            return;
        }
        int section = mAdapter.getSectionForPosition(firstVisibleItem);
        if (section != mCurrentSection || mCurrentHeader == null) {
            // The header is a separate view from the adapter and is never attached to the list. It
            // is measured at the list's exact width and laid out by hand so that it can be drawn.
            mCurrentHeader = mAdapter.getSectionHeaderView(section, null, this);
            mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mCurrentHeader.layout(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
            mCurrentSection = section;
        }
        mHeaderOffset = 0;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (i > firstVisibleItem && mAdapter.isSectionHeader(i)) {
                View next = getChildAt(i - firstVisibleItem);
                if (next != null && next.getTop() < mCurrentHeader.getMeasuredHeight()) {
                    // For example, a header 80 high and the next header's top at 50 give an offset
                    // of -30, sliding the pinned header up as the next one arrives.
                    mHeaderOffset = next.getTop() - mCurrentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the header on top of the rows.
        super.dispatchDraw(canvas);
        if (mCurrentHeader != null) {
            int saved = canvas.save();
            canvas.translate(0, mHeaderOffset);
            mCurrentHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
