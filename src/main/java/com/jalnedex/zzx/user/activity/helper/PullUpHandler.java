/*
 * Handler that, on any message, reports a finished load-more to the given PullToRefreshLayout with
 * SUCCEED; the message's what, arg and obj are ignored.
 */
package com.jalnedex.zzx.user.activity.helper;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.PullToRefreshLayout;

public class PullUpHandler  extends Handler {
    private PullToRefreshLayout pullToRefreshLayout;
    public PullUpHandler(PullToRefreshLayout pullToRefreshLayout){
        this.pullToRefreshLayout = pullToRefreshLayout;
    }
    @Override
        // 加载完成
    public void handleMessage(Message msg) {
        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
