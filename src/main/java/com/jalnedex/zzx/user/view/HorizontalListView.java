/*
 * Shows every item of a ListAdapter in one horizontally scrolling row by asking the adapter for
 * each view and adding it to an inner horizontal LinearLayout. fill() rebuilds that row from
 * scratch whenever the adapter is set, changes or is invalidated. Each item view gets a click
 * listener that reports its position and id.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把 adapter 的每一项从左到右排成一行，可横向滚动；数据变化时重建，点击某项通知
 * OnItemClickListener（parent 参数为 null）。
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The only direct child, since a HorizontalScrollView holds a single child.
     */
    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Registered only with the current adapter, so its data changes rebuild the row.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its later changes no longer rebuild this row.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void fill() {
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter creates a fresh view for every item on
            // each rebuild.
            final View item = mAdapter.getView(i, null, mRow);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after fill() still receives
                    // clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, item, position, mAdapter.getItemId(position));
                    }
                }
            });
            mRow.addView(item);
        }
    }
}
