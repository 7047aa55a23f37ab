/*
 * Shows one project's evaluations in a vertical list with pull-to-refresh. onCreateView inflates
 * and wires the views once, keeps them in rootView, and marks the fragment prepared. lazyLoad then
 * calls fetchData only when the fragment is both prepared and visible. fetchData asks the project
 * evaluation service for one page. listListener either appends that page or replaces the list, and
 * shows the no-data view when a first page comes back empty. The isLoadMore flag picks between
 * these two paths.
 */
package com.jalnedex.zzx.user.fragment.evaluation_system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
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

public class ProjectEvaluationFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    View rootView;
    /**
     * Read from the fragment arguments in onCreate and sent as the "prjId" request parameter.
     */
    private String prjId;

    private RecyclerView mRecyclerView;

    private EvaluationListAdapter listAdapter;

    private View noLoadDataView;

    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    /**
     * Stays false until the views exist, so lazyLoad cannot fetch into null views.
     */
    private boolean isPrepared;


    /**
     * 初始页码
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = PAGE_COUNT;
    /**
     * boolean isLoadMore 加载更多的标志
     */
    private boolean isLoadMore;


    /**
     * The same list object is handed to the adapter when it is created.
     */
    private List<EvaluationListInfo> evaluationListInfos= new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the cached rootView with
        // its current data.
        if (rootView==null){
            rootView = inflater.inflate(R.layout.layout_all_evaluation_fragment,null);
            initView(rootView);
            // Set after initView, so the lazyLoad call below already has views to fill.
            isPrepared = true;
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with an arguments Bundle; without one, getArguments()
        // returns null and this line throws.
        prjId= this.getArguments().getString("prjId");

    }


    private void initView(View view)  {


        noLoadDataView = view.findViewById(R.id.no_loading_data);

        //        下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipfreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);


        //        下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Posted to the view's queue instead of being called directly, so the spinner is turned on
        // after the layout has been attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);//可以设置布局的横向和竖向
        mRecyclerView.setLayoutManager(manager);


        // The adapter is given the fragment's list and the literal options false and
        // "fromProject"; setHandleFooter(false) is applied before it is attached.
        listAdapter = new EvaluationListAdapter(getActivity(), evaluationListInfos,false,"fromProject");

        listAdapter.setHandleFooter(false);
        mRecyclerView.setAdapter(listAdapter);

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the replace branch in listListener and reloads the page held in
        // PAGE_COUNT.
        isLoadMore = false;
        fetchData();
    }


    private void fetchData() {

        Service service = ServiceFactory.getProjectEvaluationListService(getActivity(), false);

        Map<String, Object> params = new HashMap<>();
        params.put("prjId", prjId);
        params.put("fromType", "project");
        // Requests page PAGE_COUNT at 10 items per page; the result arrives in listListener.
        service.getList(params,PAGE_COUNT,10,listListener);

    }


    BaseListListener listListener = new BaseListListener() {

        @Override
        public void onList(List list, int total) {
            // The spinner is stopped before either branch, so it ends on every result delivered
            // here.
            mSwipeRefreshLayout.setRefreshing(false);
            if (isLoadMore) {
                // On load-more, an empty page marks the end of the data with the end-of-list
                // footer instead of adding rows.
                if (list.size() == 0){
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(list);
                }
            } else {
                // A null or empty first page reveals the no-data view and clears the adapter's items.
                if (list == null || list.size() == 0) {
                    noLoadDataView.setVisibility(View.VISIBLE);
                    listAdapter.clearData();
                } else {
                    noLoadDataView.setVisibility(View.GONE);
                    listAdapter.setNewData(list);
                }
            }
        }
    };


    @Override
    protected void lazyLoad() {
        // Returns without fetching unless the views exist and the inherited isVisible flag is set.
        if (!isPrepared || !isVisible) {
            return;
        }

        //填充各控件的数据

        fetchData();


    }

    @Override
    protected void doInvisible() {

    }

}
