/*
 * Loads and pages through the reviews left for one designer, ten per page. onCreate reads the
 * designer id, sets up the swipe-to-refresh list and fetches page 1. Every request, whether the
 * first load, a pull-down or the adapter's load-more callback, goes through fetchData and comes
 * back to listListener. PAGE_COUNT is the page being requested and mTempPageCount the next page
 * that may be requested, which advances only when a full page arrives. isLoadMore tells the
 * listener whether to append or replace.
 */
package com.jalnedex.zzx.user.activity.deco_designer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计师评价列表
 * */
public class NewDesignerCommentActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EvaluationListAdapter commentAdapter;

    private String designerId;//设计师id
    /**
     * Page passed to the next request; it catches up to mTempPageCount when load-more fires.
     */
    private int PAGE_COUNT = 1;
    /**
     * Next available page; it grows by one after each full page, so a short page leaves it equal
     * to PAGE_COUNT.
     */
    private int mTempPageCount = 1;
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_score_history);
        designerId=getIntent().getStringExtra("designerId");
        initView();
        fetchData();
    }

    private void initView(){
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText("业主评价");
        findViewById(R.id.header_back).setOnClickListener(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the spinner is switched on after the view is attached, showing progress for
        // the first fetch started in onCreate.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        commentAdapter = new EvaluationListAdapter(this, new ArrayList<>(), true,"fromProject");
        commentAdapter.setLoadingView(R.layout.load_loading_layout);
        commentAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isfailed) {
                // Equal counters mean the last reply was short and no further page exists, so the
                // call is skipped unless the previous load failed, in which case the same page is
                // retried. Example: page 1 returns 10 items and mTempPageCount becomes 2, so
                // load-more requests page 2; if page 2 returns 4, both counters stay at 2 and
                // later calls return here.
                if (PAGE_COUNT == mTempPageCount && !isfailed) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
    }

    BaseListListener listListener=new BaseListListener() {
        @Override
        public void onList(List list, int totalCount) {
            if (isLoadMore) {
                // In load-more mode an empty page shows the end footer; otherwise the items are
                // appended.
                if(list == null || list.size() == 0){
                    commentAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    commentAdapter.setLoadMoreData(list);
                }
            }else {
                // A refresh stops the spinner and replaces the list only when data came back, so
                // an empty refresh keeps the old items on screen.
                mSwipeRefreshLayout.setRefreshing(false);
                if (list != null && list.size() != 0) {
                    commentAdapter.setNewData(list);
                    commentAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }
            // Ten or more items means another page may exist; fewer marks the end of the list.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                commentAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-down resets paging to page 1 and switches the listener back to replace mode.
        isLoadMore = false;
        PAGE_COUNT = mTempPageCount = 1;
        fetchData();
    }

    /**
     * 获取设计师评价列表
     */
    private void fetchData(){
        Service service = ServiceFactory.getDesignerCommentListService(this, false);
        Map<String,Object> map=new HashMap<>();
        map.put("designerId",designerId);
        // Requests page PAGE_COUNT with a page size of 10, the same threshold listListener checks.
        service.getList(map,PAGE_COUNT,10,listListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
        }

    }
}
