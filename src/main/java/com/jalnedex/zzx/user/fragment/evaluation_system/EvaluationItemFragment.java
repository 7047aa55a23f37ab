/*
 * Shows one leader's evaluations filtered by a comment level, paged ten at a time from the leader
 * evaluation list service in a swipe-to-refresh RecyclerView with load-more. leaderId and cmtLevel
 * are read from the arguments in onCreate and sent with every request. Two counters drive paging:
 * PAGE_COUNT is the page actually requested, and mTempPageCount is the next page that may be
 * requested. listListener advances mTempPageCount only after a full page of ten arrives.
 * isLoadMore tells listListener whether to append or replace; onRefresh resets it and both
 * counters to 1 for a fresh first page.
 */
package com.jalnedex.zzx.user.fragment.evaluation_system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationItemFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String leaderId;
    private EvaluationListAdapter listAdapter;
    private View noLoadDataView;
    private View rootView;
    /**
     * True after any load-more request until the next onRefresh; the first lazy load runs with it
     * false, so that load replaces data.
     */
    private boolean isLoadMore;        // 是否加载更多
    /**
     * Page number sent to the service; pages start at 1.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = 1;
    private boolean isPrepared;

    private List<EvaluationListInfo> evaluationListInfos = new ArrayList<>();

    private String cmtLevel;//  评价标签

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_all_evaluation_fragment, null);
            initView(rootView);
            isPrepared = true;
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        leaderId = bundle.getString("leaderId");
        cmtLevel = bundle.getString("cmtLevel");
    }

    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int fromIndex) {
            // Appending: an empty page swaps the footer for the load-end view; otherwise the rows
            // are added after the existing ones.
            if (isLoadMore) {
                if (list.size() == 0) {
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(list);
                }
            } else {
                // Replacing: the spinner stops, and a null or empty first page shows the no-data
                // view and clears the adapter. A non-empty page restores the loading footer, since
                // an earlier load may have left the load-end view in its place.
                mSwipeRefreshLayout.setRefreshing(false);
                if (list == null || list.size() == 0) {
                    noLoadDataView.setVisibility(View.VISIBLE);
                    listAdapter.clearData();
                } else {
                    noLoadDataView.setVisibility(View.GONE);
                    listAdapter.setNewData(list);
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }
            // A page shorter than ten means nothing follows it, so the load-end footer is shown
            // and mTempPageCount stays put; a full page advances it. For example, page 1 with 10
            // rows sets mTempPageCount to 2, and page 2 with 4 rows leaves it at 2.
            if (list == null || list.size() < 10) {
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            } else {
                mTempPageCount++;
            }
        }
    };

    private void initView(View view) {
        noLoadDataView = view.findViewById(R.id.no_loading_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipfreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        listAdapter = new EvaluationListAdapter(getActivity(), evaluationListInfos, true, "fromLeader");

        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean hasLoadMore) {
                // Skipped when no new page became available since the last request and the adapter
                // reports nothing more to load. After page 2 returned 4 rows both counters are 2,
                // so a further load-more with hasLoadMore false returns here.
                if (PAGE_COUNT == mTempPageCount && !hasLoadMore) {
                    return;
                }
                isLoadMore = true;
                // Commits the next page as the one to request before fetching, so that fetchData
                // sends it.
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });

        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setHandleFooter(false);

    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            fetchData();
        }
    }

    @Override
    protected void doInvisible() {

    }

    @Override
    public void onRefresh() {
        //初始化加载更多标志为false
        isLoadMore = false;
        // Both counters go back to 1, so the request asks for the first page and later full pages
        // advance from there.
        mTempPageCount = PAGE_COUNT = 1;
        fetchData();
    }

    private void fetchData() {
        Service service = ServiceFactory.getLeaderEvaluationListService(getActivity(), false);
        Map<String, Object> params = new HashMap<>();
        AppLog.LOG("tag","leader========"+leaderId+"dasd======"+cmtLevel);
        params.put("leaderId", leaderId);
        params.put("cmtLevel", cmtLevel);
        // Uses PAGE_COUNT as the start argument and 10 as the count, matching the ten-row
        // threshold in listListener.
        service.getList(params, PAGE_COUNT, 10, listListener);
    }

}
