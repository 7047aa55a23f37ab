/*
 * Shows a party's points history, for the party and role given in the intent extras. The vertical
 * list loads ten records at a time from the leader score-history service, and pull-to-refresh
 * reloads from page one. onCreate builds the views and fetches page 1. onRefresh and the adapter's
 * load-more callback set the shared paging fields and call fetchData. Each reply reaches
 * listListener, which replaces or appends the data and decides whether another page exists.
 * Tapping a record opens the project detail screen only for records with a project id when the
 * role is "leader".
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_leader.LeaderScoreHistoryAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.deco_leader.NewIntegralInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderScoreHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LeaderScoreHistoryAdapter listAdapter;
    private String partyId;
    private boolean isLoadMore;
    /**
     * Sent with each request and also decides item taps; only the exact string "leader" enables
     * opening project details.
     */
    private String role;

    /**
     * PAGE_COUNT is the page sent with the next request, and mTempPageCount is the next page known
     * to exist. Both start at 1, and a full page of 10 makes mTempPageCount one higher.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = PAGE_COUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_score_history);

        partyId = getIntent().getStringExtra("partyId");
        role = getIntent().getStringExtra("role");

        initView();
        fetchData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.header_title)).setText("积分历史");
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mRecyclerView = findViewById(R.id.recyclerview);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        listAdapter = new LeaderScoreHistoryAdapter(this, new ArrayList<NewIntegralInfo>(), true);
        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean force) {
                // Skips the request while no new page is known, for example after a short reply; a
                // forced call re-requests PAGE_COUNT.
                if (PAGE_COUNT == mTempPageCount && !force) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListeners<NewIntegralInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder baseRecyclerViewHolder, NewIntegralInfo info, int position) {
                // Both conditions must hold. A record with no project id, or any role other than
                // "leader", including a missing role, leaves the tap with no effect.
                if (!CommonUtiles.isEmpty(info.getProjectId()) && "leader".equals(role)) {
                    Intent intent = new Intent(LeaderScoreHistoryActivity.this, NewProjectDetailActivity.class);
                    intent.putExtra("project_id", info.getProjectId());
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setHandleFooter(false);
        findViewById(R.id.header_back).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 and clears isLoadMore, so the reply replaces the list instead of
        // appending to it.
        isLoadMore = false;
        PAGE_COUNT = 1;
        mTempPageCount = PAGE_COUNT;
        fetchData();
    }

    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int totalItem) {
            // Load-more replies append, or show the end footer when empty. Other replies stop the
            // spinner and replace the data only when the list is non-empty, restoring the loading
            // footer.
            if (isLoadMore) {
                if (list.size() == 0) {
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(list);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                if (list != null && list.size() != 0) {
                    listAdapter.setNewData(list);
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }

            // For example, page 1 returning 10 records makes mTempPageCount 2 so the next scroll
            // loads page 2. Fewer records show the end footer and keep both counters equal, which
            // stops further load-more requests.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    private void fetchData() {
        Service service = ServiceFactory.getLeaderScoreHistoryService(this, false);

        Map<String, Object> params = new HashMap<>();
        // Both values come straight from getStringExtra, which returns null when an extra was not
        // supplied.
        params.put("partyId", partyId);
        params.put("role", role);

        // Page size 10 matches the full-page threshold in listListener.
        service.getList(params, PAGE_COUNT, 10, listListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        }
    }
}
