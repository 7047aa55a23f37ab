package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that PullToRefreshLayout pulls down at its first row and up at its last.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return Pullable.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return Pullable.atBottom(this);
    }
}
