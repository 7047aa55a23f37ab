/*
 * Shows the bills of one project, filtered by a status, in a fragment that loads only once it is
 * both built and visible. onCreate reads "status" and "prjId" from the arguments. onCreateView
 * builds and caches the view, sets isPrepared and calls lazyLoad, which calls requestProjectData
 * only when the inherited isVisible flag is also set. requestProjectData sends both values to the
 * bill list service, and orderListener refills billList and switches between the list, the empty
 * view and the no-network view. Pull-to-refresh and a tap on the no-network view both repeat the
 * request, and tapping a bill opens its detail screen.
 */
package com.jalnedex.zzx.user.fragment.deco_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderBillDetailActivity;
import com.jalnedex.zzx.user.adapter.deco_order.DecoOrderBillAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 资金托管
 */
public class FundTrusteeShipFragment extends LazyLoadFragment {
    private static final String TAG = FundTrusteeShipFragment.class.getSimpleName();
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private View mNoNetView;
    private View mNoLoadingData;

    private DecoOrderBillAdapter billAdapter;
    /**
     * The adapter is built on this same list instance, so onList clears and refills it in place
     * rather than replacing it.
     */
    private List<DecoOrderBill> billList = new ArrayList<>();

    /**
     * Set only after initView has created the views, so lazyLoad cannot start a request whose
     * callback would touch views that do not exist yet.
     */
    private boolean isPrepared;
    private String status;
    private String prjId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and loaded only once; when the fragment's view is created again, the
        // cached view is reused and no new request is made here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_recycler_list, null);
            initView(rootView);
            isPrepared = true;
            lazyLoad();
        }
        //缓存rootView已经与某一Activity绑定 需要先从父元素中移除rootView 然后再添加至当前Activity中
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied before creation; a fragment created without them throws here
        // because getArguments() returns null.
        status = getArguments().getString("status");
        prjId = getArguments().getString("prjId");
    }

    private void requestProjectData() {
        Service service = ServiceFactory.getDecoOrderBillListService(getActivity(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("prjId", prjId);
        // Both zero arguments stay fixed, so every request asks for the list from the start and
        // the list is never paged.
        service.getList(map, 0, 0, orderListener);
    }

    private void initView(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        recyclerView = rootView.findViewById(R.id.recyclerview);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Posted so the spinner is turned on after the layout has been attached; it stays on until
        // orderListener gets a result or an error.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        mNoNetView =  rootView.findViewById(R.id.no_network_content);
        mNoLoadingData =  rootView.findViewById(R.id.no_loading_data);

        TextView title = (TextView)mNoLoadingData.findViewById(R.id.title);
        title.setText("暂无账单");

        billAdapter = new DecoOrderBillAdapter(getActivity(), billList, false);
        recyclerView.setAdapter(billAdapter);

        billAdapter.setOnItemClickListener(new OnItemClickListeners<DecoOrderBill>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder viewHolder, DecoOrderBill bill, int postion) {
                Intent intent = new Intent(getActivity(), DecoOrderBillDetailActivity.class);
                intent.putExtra("billId", bill.getId());
                startActivity(intent);
            }
        });

        // The listener is attached only to the no-network view, and its switch handles only that
        // view's id.
        MyOnClickListener myOnClickListener = new MyOnClickListener();

        mNoNetView.setOnClickListener(myOnClickListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                //重新获取数据并显示到接口上
                requestProjectData();
            }
        });
    }

    // 账单列表回调接口
    BaseListListener orderListener = new BaseListListener() {

        @Override
        public void onList(List list, int fromIndex) {
            // Clearing first makes every response replace the whole list; for example, a refresh
            // that returns three bills after five were shown leaves exactly three.
            swipeRefreshLayout.setRefreshing(false);
            billList.clear();
            if (list != null && list.size() > 0) {
                billList.addAll(list);
                if (billList.size() == 0) {
                    mNoLoadingData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    mNoLoadingData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    billAdapter.notifyDataSetChanged();
                }
                mNoNetView.setVisibility(View.GONE);
            } else {
                mNoLoadingData.setVisibility(View.VISIBLE);
                mNoNetView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                // A null or empty result still notifies the adapter so that rows left from the
                // cleared list disappear.
                billAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNetworkError(String errorCode, String errMsg) {
            // Only the two status views change here; billList and the recycler view's visibility
            // stay as the last result left them.
            super.onNetworkError(errorCode, errMsg);
            swipeRefreshLayout.setRefreshing(false);
            mNoNetView.setVisibility(View.VISIBLE);
            mNoLoadingData.setVisibility(View.GONE);
        }
    };

    @Override
    protected void lazyLoad() {
        // Whichever of onCreateView or the visibility change happens last passes this check and
        // starts the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        requestProjectData();
    }

    @Override
    protected void doInvisible() {

    }

    /**
     * 内部类。用于监听没网没数据的
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.no_network_content:   //网络原因导致数据为空的状况
                    // Posted like the initial spinner so the indicator and the request run on the
                    // next pass of the UI thread.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            requestProjectData();
                        }
                    });
                    break;
            }
        }
    }
}
