/*
 * Passes each scroll change to the listener with this view and the new and old offsets. Nothing is
 * passed while no listener is set.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jalnedex.zzx.user.listener.ScrollViewListener;

/**
 * ScrollView that reports each scroll change to its ScrollViewListener.
 */
public class CustomeScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CustomeScrollView(Context context) {
        super(context);
    }

    public CustomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The ScrollView handles the change before the listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
