/*
 * Single-method callback for loading more items, given a boolean flag.
 */
package com.jalnedex.zzx.user.base_recycler;

public interface OnLoadMoreListener {
    void onLoadMore(boolean enable);
}
