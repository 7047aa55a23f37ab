/*
 * Shows a designer's works as a two-column grid that loads ten at a time from the designer-work
 * list service, and pull-to-refresh reloads from page one. onCreate reads the designer id and an
 * optional DesignerInfo from the intent, builds the views and then fetches page 1. Each reply
 * passes through the wrapper in fetchData and then reaches listListener, which replaces or appends
 * the adapter data and decides whether another page exists. The load-more callback, onRefresh and
 * the reply handler share PAGE_COUNT, mTempPageCount and isLoadMore. mRefreshGeneration lets
 * load-more replies from before a refresh be dropped.
 */
package com.jalnedex.zzx.user.activity.deco_designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.adapter.deco_designer.DesignerWorkRecyAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDesignerWorkActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DesignerWorkRecyAdapter workRecyAdapter;
    private String designerId;
    /**
     * Set by the load-more callback and cleared only by onRefresh; listListener reads it when a
     * reply arrives to choose between appending and replacing.
     */
    private boolean isLoadMore;
    private DesignerInfo designerInfo;

    /**
     * PAGE_COUNT is the page sent with the next request, and mTempPageCount is the next page a
     * reply has shown to exist. Equal values mean no new page has been earned: both are 1 at
     * start, and after a full first page mTempPageCount becomes 2 while PAGE_COUNT stays 1.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = PAGE_COUNT;
    /**
     * Incremented by each pull-to-refresh so fetchData can tell whether a load-more reply was
     * requested before the latest refresh.
     */
    private int mRefreshGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_score_history);

        designerId = getIntent().getStringExtra("designerId");
        designerInfo = (DesignerInfo) getIntent().getSerializableExtra("designerInfo");
        initView();
        fetchData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.header_title)).setText("设计作品");
        findViewById(R.id.header_back).setOnClickListener(this);

        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mRecyclerView = findViewById(R.id.recyclerview);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Posted to the view's queue so the spinner starts once layout has run; listListener stops
        // it when a reply that is not a load-more arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        workRecyAdapter = new DesignerWorkRecyAdapter(this, new ArrayList<>(), true);
        workRecyAdapter.setLoadingView(R.layout.load_loading_layout);
        workRecyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean force) {
                // Does nothing when no page beyond the last requested one is known, for example
                // after a short page. A forced call skips this check and requests PAGE_COUNT
                // again.
                if (PAGE_COUNT == mTempPageCount && !force) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });

        workRecyAdapter.setOnItemClickListener(new OnItemClickListeners<ProjectInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder viewHolder, ProjectInfo info, int position) {
                // 查看详情
                Intent intent = new Intent(NewDesignerWorkActivity.this, ShowWebUrlActivity.class);
                intent.putExtra("share_photo_url", info.getImgURL());
                intent.putExtra("share_id", info.getId());
                intent.putExtra("push_title", info.getTitle());
                intent.putExtra("designer_IsAvailable", info.getDesignerIsAvailable());
                intent.putExtra("share_url", BaseConstants.DESING_WORK_SHARE_URL + info.getShareUrl());
                intent.putExtra("push_url", BaseConstants.DESING_WORK_SHARE_URL + info.getAppUrl());
                intent.putExtra("designer_id", designerId);
                // DesignerInfo is optional in the launching intent, so the work count and details
                // are passed on only when it was supplied.
                if (designerInfo != null) {
                    intent.putExtra("work_count", designerInfo.getWorkCount());
                    intent.putExtra("designer_info", designerInfo);
                }
                intent.putExtra("select_designer_type", "1");
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(workRecyAdapter);
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1 and bumps the generation before fetching, so fetchData's wrapper
        // drops any load-more reply still in flight.
        isLoadMore = false;
        mRefreshGeneration++;
        PAGE_COUNT = 1;
        mTempPageCount = PAGE_COUNT;
        fetchData();
    }

    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int totalItem) {
            if (isLoadMore) {
                if (list == null || list.size() == 0) {
                    workRecyAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    workRecyAdapter.setLoadMoreData(list);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                if (list != null && list.size() != 0) {
                    workRecyAdapter.setNewData(list);
                    workRecyAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }

            // A full page of 10 means more may exist. For example, 10 items on page 1 make
            // mTempPageCount 2, while 7 items show the end footer and leave it unchanged, so later
            // load-more calls are ignored.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                workRecyAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    private void fetchData() {
        Service service = ServiceFactory.getDesignerWorkListService(this, false);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("designerId", designerId);

        // Captured when the request is made, because a refresh that starts before the reply
        // arrives changes both fields.
        final boolean loadMore = isLoadMore;
        final int generation = mRefreshGeneration;
        // Page size 10 matches the full-page threshold that listListener uses.
        service.getList(params, PAGE_COUNT, 10, new BaseListListener() {
            @Override
            public void onList(List list, int totalItem) {
                // A load-more reply that arrives after a refresh started belongs to the old list.
                if (loadMore && generation != mRefreshGeneration) {
                    return;
                }
                listListener.onList(list, totalItem);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        }
    }
}
