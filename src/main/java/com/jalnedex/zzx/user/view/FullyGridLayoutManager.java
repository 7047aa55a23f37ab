package com.jalnedex.zzx.user.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager for a RecyclerView shown at its full height inside a ScrollView: the
 * RecyclerView measures all its rows (wrap_content) and leaves vertical scrolling to the
 * ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
