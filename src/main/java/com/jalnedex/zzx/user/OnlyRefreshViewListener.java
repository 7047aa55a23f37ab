/*
 * Serves as a pull-to-refresh listener for screens with no paging. A pull re-posts the same URL
 * and params through HttpPostThread on the thread pool, with the reply going to the given Handler,
 * and tells the layout it finished one second later. Load-more sends no request and completes at
 * once.
 */
package com.jalnedex.zzx.user;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class OnlyRefreshViewListener implements PullToRefreshLayout.OnRefreshListener {
    private Handler mHand;
    private String mUrl;

    Map mParams;

    public OnlyRefreshViewListener(Handler hand, String url, Map params) {
        mHand = hand;
        mUrl = url;
        mParams = params;
    }

    /** Older callers give name-value pairs; they are sent as the same form fields. */
    public OnlyRefreshViewListener(Handler hand, String url, List<NameValuePair> params) {
        this(hand, url, HttpPostThread.toMap(params));
    }

    @Override
    public void onRefresh(final PullToRefreshLayout layout) {
        ThreadPoolUtils.execute(new HttpPostThread(mHand, mUrl, mParams, 0));
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                layout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout layout) {
        // Completing immediately lets the layout leave its load-more state, since this listener
        // has nothing further to fetch.
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
