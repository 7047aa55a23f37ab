/*
 * Tells the listener where the view rests after each scroll change: onTop at offset zero or less,
 * onBottom when it can scroll no further down, and onNormal otherwise. Nothing is reported until a
 * listener is set.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its OnBorderListener whether it rests at its top, at its bottom or in
 * between, at each scroll change.
 */
public class BorderScrollView extends ScrollView {
    private OnBorderListener onBorderListener;

    public interface OnBorderListener {
        void onTop();

        void onBottom();

        void onNormal();
    }

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onBorderListener == null) {
            return;
        }
        if (y <= 0) {
            onBorderListener.onTop();
        } else if (!canScrollVertically(1)) {
            onBorderListener.onBottom();
        } else {
            onBorderListener.onNormal();
        }
    }
}
