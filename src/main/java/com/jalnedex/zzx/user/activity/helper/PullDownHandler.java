/*
 * Handler that, on any message at all, tells the given PullToRefreshLayout its refresh has
 * finished with SUCCEED; the message's content is never read.
 */
package com.jalnedex.zzx.user.activity.helper;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.PullToRefreshLayout;

public class PullDownHandler extends Handler {
    private PullToRefreshLayout pullToRefreshLayout;
    public PullDownHandler(PullToRefreshLayout pullToRefreshLayout){
        this.pullToRefreshLayout = pullToRefreshLayout;
    }
    @Override
        // 刷新完成
    public void handleMessage(Message msg) {
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
