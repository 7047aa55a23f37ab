/*
 * Single no-argument callback, refreshListView, that passes no data to its implementor.
 */
package com.jalnedex.zzx.user.listener;

/**
 * 通知排序列表刷新
 */

public interface IMaterialOfferListCollectionFragmentListener {
    public void refreshListView();
}
