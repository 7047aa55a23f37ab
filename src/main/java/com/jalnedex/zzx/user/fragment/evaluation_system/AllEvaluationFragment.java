/*
 * Shows a short preview of a leader's evaluations: the first three entries from the leader
 * evaluation list service, in a swipe-to-refresh RecyclerView. A footer view opens
 * LeaderAllEvaluationActivity for the full list. leaderId comes from the fragment arguments in
 * onCreate, before the view is built. lazyLoad starts the first load once the view is ready, and
 * each swipe refresh calls the same fetchData; its result in listListener replaces the adapter's
 * data wholesale.
 */
package com.jalnedex.zzx.user.fragment.evaluation_system;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.evaluation_system.LeaderAllEvaluationActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllEvaluationFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<EvaluationListInfo> datas = new ArrayList<>();

    private String leaderId;
    private EvaluationListAdapter listAdapter;
    private View noDataView;
    /**
     * Passed to the adapter at construction and not changed anywhere in this fragment.
     */
    private boolean isLoadMore = true;
    /**
     * Set after initView, so lazyLoad fetches only once the views it updates exist.
     */
    private boolean isPrepared;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leaderId = getArguments().getString("leaderId");
    }

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired once per fragment instance and reused afterwards. A
        // reused view is detached from its old parent, because a view can have only one parent.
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

    private void initView(View view) {
        noDataView = view.findViewById(R.id.no_loading_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipfreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Turning on the spinner is posted to the layout's message queue rather than done at once,
        // so it is applied after the current setup; listListener.onList turns it off.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        listAdapter = new EvaluationListAdapter(getActivity(), datas, isLoadMore, "fromLeader");
        mRecyclerView.setAdapter(listAdapter);
        // The footer's load_more button passes leaderId on to the full list screen; the adapter is
        // told to handle the footer right after the footer is set.
        View loadMoreView = View.inflate(getActivity(), R.layout.layout_load_more_evaluation, null);
        loadMoreView.findViewById(R.id.load_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LeaderAllEvaluationActivity.class);
                intent.putExtra("leaderId", leaderId);
                startActivity(intent);
            }
        });
        listAdapter.setLoadingView(loadMoreView);
        listAdapter.setHandleFooter(true);

    }

    @Override
    public void onRefresh() {
        fetchData();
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

    /**
     * Always requests index 0 with a count of three, so a refresh re-fetches the same preview
     * instead of paging.
     */
    private void fetchData() {
        Service service = ServiceFactory.getLeaderEvaluationListService(getActivity(), false);
        Map<String, Object> params = new HashMap<>();
        params.put("leaderId", leaderId);
        service.getList(params, 0, 3, listListener);
    }

    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int fromIndex) {
            // Stops the spinner on every list result. A non-empty list replaces the adapter's
            // data. A null or empty one replaces it with a fresh empty list and shows the no-data
            // view, so stale rows never stay beneath it.
            mSwipeRefreshLayout.setRefreshing(false);
            if (list != null && list.size() > 0) {
                listAdapter.setNewData(list);
                noDataView.setVisibility(View.GONE);
            } else {
                listAdapter.setNewData(new ArrayList<EvaluationListInfo>());
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    };

}
