/*
 * Callback receiving the index of a wheel's newly selected item.
 */
package com.jalnedex.zzx.user.view.pickerView;

/**
 * function:loopview回调接口
 */
public interface LoopScrollListener {
    void onItemSelect(int index);
}
