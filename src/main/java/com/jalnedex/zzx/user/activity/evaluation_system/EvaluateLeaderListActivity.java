/*
 * Shows the comment list of the project whose id comes in the prjId extra, in a RecyclerView with
 * swipe-to-refresh, requesting 10 items at a time. The first load runs 500 ms after the layout is
 * posted, and later reloads from index 0 come from a swipe or a "refresh_evaluate_project_data"
 * broadcast. listListener feeds updateList, which fills the mDataList shared with the adapter, and
 * then picks which of the no-network, empty and list views to show. The receiver is registered in
 * onCreate and unregistered in onDestroy, where pending handler messages are also dropped.
 */
package com.jalnedex.zzx.user.activity.evaluation_system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluateLeaderListAdapter;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluateLeaderListInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateLeaderListActivity extends BaseActivity {
    private static final String TAG = "EvaluateLeaderListActivity";
    private static final int PRELOAD_SIZE = 3;

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    private boolean mIsFirstTimeTouchBottom = true;
    private List<EvaluateLeaderListInfo> mDataList = new ArrayList<>();
    private String prjId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_leader);

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("refresh_evaluate_project_data");
        // Registered before initView, so a broadcast arriving at any point while the screen lives
        // triggers a reload from index 0.
        registerReceiver(dataRecevier, mIntentFilter);
        prjId = this.getIntent().getStringExtra("prjId");
        initView();

    }

    BroadcastReceiver dataRecevier = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            fromIndex = 0;
            loadDataFromNet(fromIndex, false);

        }
    };

    private void loadDataFromNet(int index, boolean needCache) {

        // Shows the spinner for every request; listListener.onFinish turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        Service postService = ServiceFactory.projectCommentListService(this, needCache);
        HashMap<String, Object> queryFactor = new HashMap<>();
        // A missing prjId extra is sent as a null value under the prjId key.
        queryFactor.put("prjId", prjId);
        postService.getList(queryFactor, index, 10, listListener);
    }

    private BaseListListener listListener =
            new BaseListListener(this) {

                public void onList(List list, int fromIndex) {
                    // After any non-null page, the empty check below shows the no-data view over a
                    // still-visible RecyclerView when nothing is held.
                    if (list != null) {
                        AppLog.LOG(TAG, "ranking list loaded");
                        updateList(list, fromIndex);
                    }
                    if (mDataList.isEmpty()) {
                        AppLog.LOG(TAG, "ranking list is empty");
                        mNoNetView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        mNoNetView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                    }
                }

                // On a network error only the no-network view is shown, and mDataList keeps its
                // old contents.
                public void onNetworkError(String act, String msg) {
                    AppLog.LOG(TAG, "ranking list network error");
                    mNoNetView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.GONE);
                }

                public void onFinish() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            };

    int fromIndex;


    /**
     * Trace: at index 0 with an empty page, the list is cleared, the early return is skipped
     * because nothing is left, and the adapter is notified to show nothing. At a later index, an
     * empty page returns early, so neither fromIndex nor the adapter changes.
     */
    protected void updateList(List<EvaluateLeaderListInfo> items, int fromIndex) {

        AppLog.LOG(TAG, items.toString() + "    " + fromIndex);
        if (fromIndex == 0) {
            mDataList.clear();
        }
        if (items.size() == 0 && mDataList.size() > 0) {
            return;
        }
        for (EvaluateLeaderListInfo item : items) {
            mDataList.add(item);
        }
        this.fromIndex = fromIndex;
        mListAdapter.notifyDataSetChanged();
    }

    View mNoNetView;
    View mNoDataView;

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefreshlayout);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        mNoNetView = this.findViewById(R.id.no_network_content);
        mNoDataView = this.findViewById(R.id.no_loading_data);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // 进入页面时显示刷新并延迟加载数据
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        // 设置布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets mDataList itself, which updateList changes in place before notifying
        // it.
        mListAdapter = new EvaluateLeaderListAdapter(mDataList, EvaluateLeaderListActivity.this);
        mRecyclerView.setAdapter(mListAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fromIndex = 0;

                loadDataFromNet(fromIndex, false);
            }
        });
    }

    /**
     * Loads at the current fromIndex, which is 0 when the screen opens.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadDataFromNet(fromIndex, false);
        }
    };
    private EvaluateLeaderListAdapter mListAdapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops the delayed first load so it cannot run after the screen is destroyed; the
        // receiver from onCreate is released as well.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unregisterReceiver(dataRecevier);
    }

}
