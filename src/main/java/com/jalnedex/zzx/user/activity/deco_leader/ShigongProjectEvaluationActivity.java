/*
 * Shows the owner evaluations of one construction project as a paged, pull-to-refresh list.
 * onCreate reads fromType, projId and leaderId from the intent, wires the views and fetches page
 * one. fetchData sends those values with the current page and a page size of 10, and listListener
 * receives every answer. PAGE_COUNT, mTempPageCount and isLoadMore are shared by the refresh and
 * load-more callbacks and decide which page is requested and whether the answer replaces the list
 * or is appended to it.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工项目业主评价
 */
public class ShigongProjectEvaluationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private String fromType;
    private String projId;
    private String leaderId;

    /**
     * PAGE_COUNT is the page last requested and mTempPageCount the next page believed to exist;
     * onList raises it only after a full page of 10. The two are equal when no further page is
     * known, which is how onLoadMore stops asking.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = 1;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EvaluationListAdapter listAdapter;
    private View noLoadDataView;

    private boolean isLoadMore;//标志是加载更多还是新数据
    private List<EvaluationListInfo> evaluationListInfos = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_leader);
        fromType = getIntent().getStringExtra("fromType");
        projId = getIntent().getStringExtra("projId");
        leaderId = getIntent().getStringExtra("leaderId");
        initView();
        fetchData();
    }

    private void initView(){
        ((TextView)findViewById(R.id.header_title)).setText("业主评价");
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noLoadDataView = findViewById(R.id.no_loading_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        //设置进度View的样式大小，调色板的颜色，这些颜色会轮流出现在SwipeRefreshLayout的下边缘。
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        //设置监听 SwipeRefreshLayout.OnRefreshListener
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posted so the spinner is switched on after the layout has been attached and laid out; it
        // stays on until onList answers.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new EvaluationListAdapter(this,evaluationListInfos,true,"fromProject");
        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setOnItemClickListener(new OnItemClickListeners<EvaluationListInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder baseRecyclerViewHolder, EvaluationListInfo o, int position) {

            }
        });

        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // Example: page 1 returns 10 items, so mTempPageCount becomes 2 and a load-more
                // fetches page 2; if that returns 4 items the counter stays at 2 and later calls
                // return here. isReload skips this check and requests the current page again.
                if(PAGE_COUNT==mTempPageCount&&!isReload){
                    return;
                }

                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                fetchData();

            }
        });
        mRecyclerView.setAdapter(listAdapter);
    }

    private void fetchData(){
        Service service = ServiceFactory.getProjectEvaluationListService(this,false);

        Map<String,Object> params = new HashMap<>();
        params.put("fromType",fromType);
        params.put("prjId",projId);
        params.put("leaderId",leaderId);
        // The page size of 10 must match the 10 that onList uses to decide whether another page
        // may follow.
        service.getList(params,PAGE_COUNT,10,listListener);
    }

    @Override
    public void onRefresh() {
        // Resets both counters so paging restarts at page 1 and the answer replaces the list
        // instead of being appended.
        isLoadMore = false;
        PAGE_COUNT = 1;
        mTempPageCount = 1;
        fetchData();
    }

    BaseListListener listListener = new BaseListListener(){

        @Override
        public void onList(List list, int total) {
            // Runs for refresh and load-more answers alike, so the spinner is stopped whichever
            // one started it.
            mSwipeRefreshLayout.setRefreshing(false);
            if (isLoadMore) {
                if (list.size() == 0) {
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(list);
                }
            } else {
                // An empty first page shows the no-data view and clears the adapter's current
                // items.
                if (list == null || list.size() == 0) {
                    listAdapter.setNewData(new ArrayList<EvaluationListInfo>());
                    noLoadDataView.setVisibility(View.VISIBLE);
                } else {
                    noLoadDataView.setVisibility(View.GONE);
                    listAdapter.setNewData(list);
                    // Restores the loading footer in case an earlier load ended with the end view;
                    // the size check below puts the end view back when this page was short.
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }
            // A full page of 10 means another page may exist; anything shorter, including an empty
            // or null list, shows the end footer and leaves mTempPageCount unchanged.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }

    };
}
