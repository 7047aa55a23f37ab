/*
 * Two no-argument callbacks signalling that scrolling has stopped or is moving.
 */
package com.jalnedex.zzx.user.listener;

public interface ScrollViewStatusChangeListener {
    void onStatusStop();
    void onStatusMove();
}
