/*
 * Lists one foreman's construction sites for a given phase in a RecyclerView, with
 * swipe-to-refresh and load-more driven by the adapter. onCreate reads leaderId and constrPhase
 * from the arguments, onCreateView builds and caches the view once, and lazyLoad fetches the first
 * page once the view is ready and visible. Both refresh and load-more go through fetchData, which
 * requests page PAGE_COUNT with 10 items per page. listListener uses isLoadMore to choose between
 * replacing and appending rows. PAGE_COUNT and mTempPageCount together decide whether another page
 * may be requested.
 */
package com.jalnedex.zzx.user.fragment.deco_leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.adapter.deco_leader.LeaderDecoProjectAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderProjectInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工长的装修工地列表
 */

public class LeaderDecoProjectFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener{

    private View noLoadDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LeaderDecoProjectAdapter listAdapter;
    /**
     * PAGE_COUNT is the page last requested, starting at 1. mTempPageCount is the next page
     * allowed and grows only after a full page of 10 arrives.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = 1;
    /**
     * Chooses the listener's branch, and starts false so the first lazy load is handled like a
     * refresh that clears the spinner.
     */
    private boolean isLoadMore;
    private boolean isPrepared;
    private String leaderId;
    private String constrPhase;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once, and later calls reuse it and the adapter's
        // data.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.layout_all_evaluation_fragment,null);
            initView(rootView);

            // lazy_load
            isPrepared = true;
            lazyLoad();
        }
        ViewGroup parent= (ViewGroup) rootView.getParent();
        if(parent!=null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
         // The arguments must carry both keys. onCreate runs before onCreateView, so they are set
         // before any fetch.
         leaderId =bundle.getString("leaderId");
         constrPhase =bundle.getString("constrPhase");
    }

    private void initView(View view) {
        noLoadDataView = view.findViewById(R.id.no_loading_data);
        ((TextView)noLoadDataView.findViewById(R.id.title)).setText("暂无工地");
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipfreshlayout);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the spinner until the layout has been attached. The listener's refresh
        // branch turns it off when the first page arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new LeaderDecoProjectAdapter(getActivity(), new ArrayList(), true);
        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setOnItemClickListener(new OnItemClickListeners<NewLeaderProjectInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder viewHolder, NewLeaderProjectInfo item, int position) {
                Intent intent = new Intent(getActivity(), NewProjectDetailActivity.class);
                intent.putExtra("project_id",item.getId());
                startActivity(intent);
            }
        });

        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean flash) {
                // This skips the load unless a full page has advanced mTempPageCount or flash
                // forces it. For example, page 1 returns 10 items and mTempPageCount becomes 2.
                // Load-more then sets PAGE_COUNT to 2, and page 2 returns 4 items. Both counters
                // now stay at 2, so further non-forced calls return here. The same check blocks a
                // repeat while page 2 is still pending.
                if (PAGE_COUNT == mTempPageCount && !flash) {
                    return;
                }
                isLoadMore = true;
                // Requests the page made available by the last full response.
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });

        mRecyclerView.setAdapter(this.listAdapter);
        listAdapter.setHandleFooter(false);

    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        // Both counters return to 1 so the next full page re-enables load-more from page 2.
        PAGE_COUNT = 1;
        mTempPageCount = 1;
        fetchData();
    }

    private void fetchData() {
        Service service = ServiceFactory.getLeaderDecoProjectListService(getActivity(), false);
        Map<String,Object>  params = new HashMap<>();
        params.put("leaderId",leaderId);
        params.put("constrPhase",constrPhase);
        // The page size of 10 matches the full-page threshold in listListener.
        service.getList(params,PAGE_COUNT, 10, listListener);
    }
    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int fromIndex) {
            /**
             * 如果是加载更多，则断定是上拉加载，即不需要
             * 处理swipeRefreshLayout
             */

            if (isLoadMore) {

                /**
                 * 判断是否还有更多数据
                 */
                if (list.size() == 0) {
                    //没有数据返回，表示没有更多了
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    // Appends the new page after the rows already shown.
                    listAdapter.setLoadMoreData(list);
                }

                /**
                 * 否则是下拉刷新
                 */
            } else {
                // In the refresh branch the spinner is stopped whatever the result.
                mSwipeRefreshLayout.setRefreshing(false);

                if (list == null||list.size() == 0) {
                    listAdapter.setNewData(new ArrayList());
                    noLoadDataView.setVisibility(View.VISIBLE);
                } else {
                    noLoadDataView.setVisibility(View.GONE);
                    listAdapter.setNewData(list);
                    // Restores the loading footer in case an earlier end footer was set. The check
                    // below replaces it again if this page has fewer than 10 items.
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }

            /**
             * 设置下一页的等待请求的页数
             * 如果当前数据不应该小于10，否则不能加载更多
             */
            if (null != list && list.size() >= 10) {
                // A full page of 10 means more may exist, so the next page number becomes
                // available to onLoadMore. A short or empty page sets the end footer and leaves
                // the counters equal, which blocks further non-forced loads.
                mTempPageCount++;
            } else {
                //表示，小于了分页的item数据了，不能加载更多了
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    @Override
    protected void lazyLoad() {
        // The fetch runs only when the views exist and the inherited isVisible flag is set.
        if(isPrepared&&isVisible){
            fetchData();
        }
    }

    @Override
    protected void doInvisible() {

    }
}
