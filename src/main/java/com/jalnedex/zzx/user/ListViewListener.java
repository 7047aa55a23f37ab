/*
 * Drives a paged list's pull-to-refresh: each pull or load-more posts the stored URL and params
 * map through HttpPostThread on the thread pool, with replies going to the supplied Handler. The
 * page counters and the map persist across calls, so each load-more continues from the last
 * refresh.
 */
package com.jalnedex.zzx.user;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ListViewListener implements PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "ListViewListener";
    private Handler mHand;
    private int mPageNum = 1;
    private int mFromIndex = 0;
    private String mUrl;
    /**
     * Held by reference, so the paging keys put below are also written into the map given to the
     * main constructor.
     */
    Map mParams;

    public ListViewListener(Handler hand, String url, Map params) {
        mHand = hand;
        mUrl = url;
        mParams = params;
    }

    /** Older callers give name-value pairs; they are sent as the same form fields. */
    public ListViewListener(Handler hand, String url, List<NameValuePair> params) {
        this(hand, url, HttpPostThread.toMap(params));
    }

    @Override
    public void onRefresh(final PullToRefreshLayout layout) {
        // Resetting both counters and both map keys makes the next load-more ask for page 2.
        mPageNum = 1;
        mFromIndex = 0;
        mParams.put("fromIndex", "0");
        mParams.put("pageNum", "1");
        // The layout's completion below is timed, not tied to the response, and reports SUCCEED
        // one second after the request is queued.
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
        // 加载操作
        mPageNum++;
        // Both counters step by one together; after a refresh and two load-mores, pageNum is 3 and
        // fromIndex is 2.
        mFromIndex++;
        mParams.put("fromIndex", "" + mFromIndex);
        mParams.put("pageNum", "" + mPageNum);
        // Apart from the paging keys, only the final argument differs between the two requests: 1
        // here, 0 in onRefresh.
        ThreadPoolUtils.execute(new HttpPostThread(mHand, mUrl, mParams, 1));
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }
}
