package com.jalnedex.zzx.user.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView shown at its full height inside a ScrollView: the
 * RecyclerView measures all its rows (wrap_content) and leaves vertical scrolling to the
 * ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
