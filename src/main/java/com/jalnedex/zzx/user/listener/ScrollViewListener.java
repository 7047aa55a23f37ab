/*
 * Receives CustomeScrollView scroll changes as new and previous x and y offsets.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.view.CustomeScrollView;

public interface ScrollViewListener {
    void onScrollChanged(CustomeScrollView scrollView, int x, int y, int oldx, int oldy);
}
