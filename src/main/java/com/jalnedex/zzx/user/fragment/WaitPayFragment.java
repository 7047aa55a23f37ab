/*
 * Shows the signed-in user's orders fetched with status "0" in a pull-to-refresh list, and opens
 * an order's detail URL in ShowWebUrlActivity when a row is tapped. onCreateView binds the views,
 * starts the first fetch, wires row clicks and registers a broadcast receiver. Replies come back
 * through handler, which fills mOrdersInfoList and redraws the adapter that was built on that
 * list. A "com.jalnedex.zzx.user.refresh.order" broadcast repeats the first-page fetch, and
 * onDestroy unregisters the receiver.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.im.adapter.NewOrderManagerAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待付款列表fragment
 */
public class WaitPayFragment extends BaseFragment {
    private static final String TAG = WaitPayFragment.class.getSimpleName();
    private ListView mListView;
    private TextView mNoLoadingTV;
    private LinearLayout mNoLoadDataView;
    private ProgressBar mLoadingBar;
    private FrameActivity2 mActivity;
    private NewOrderManagerAdapter mAdapter;
    private List<GrouponOrdersInfo> mOrdersInfoList = new ArrayList<GrouponOrdersInfo>();
    private PullToRefreshLayout mPullView;
    private View view = null;

    /**
     * WaitTurnoverFragment sends this same action after a successful refund, so this list reloads
     * then as well.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.order");
        getActivity().registerReceiver(mBroadcastReceiver,myIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_wait_pay, null);
        // initview must run before getWaitPayOrder, because the fetch touches mLoadingBar and
        // mPullView, which initview looks up.
        initview();
        getWaitPayOrder();
        clickListener();
        registerBoradcastReceiver();
        return view;
    }

    private void initview() {
        mActivity = (FrameActivity2) getActivity();
        mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
        mLoadingBar = (ProgressBar) view.findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (ListView) view.findViewById(R.id.wait_pay_list);
        mNoLoadingTV = (TextView) view.findViewById(R.id.no_loading_text);
        mNoLoadingTV.setText("暂无订单");
        mAdapter = new NewOrderManagerAdapter(mActivity, mOrdersInfoList);
        mListView.setAdapter(mAdapter);
    }

    private void clickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mOrdersInfoList directly; this lines up with the rows because
                // the adapter was built on this list.
                GrouponOrdersInfo ordersInfo = mOrdersInfoList.get(position);
                Intent intent = new Intent(mActivity, ShowWebUrlActivity.class);
                intent.putExtra("push_url", ordersInfo.getTransDetailUrl());
                startActivity(intent);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden first so that it stops on every path, including the early
            // return for an empty extra page.
            mLoadingBar.setVisibility(View.GONE);
            String data = CommonUtiles.getResponseData(mActivity, msg);

            // When getResponseData gives null, the empty view is shown and the existing rows are
            // left untouched.
            if (null != data) {
                List<GrouponOrdersInfo> list = JsonParserForMaterial.getGrouponOrderListFromServer(data);
                if (list != null) {
                    // An arg1 of 0, which getWaitPayOrder passes for its first-page request,
                    // clears the list so the reply replaces it; any other arg1 appends. For
                    // example, with 10 rows shown, a non-zero arg1 reply holding 0 items shows the
                    // toast and returns before notifyDataSetChanged, so the 10 rows stay as they
                    // are.
                    if (msg.arg1 == 0) {
                        mOrdersInfoList.clear();
                    } else {
                        if (list.size() == 0) {
                            Toast.makeText(mActivity, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    for (GrouponOrdersInfo ordersInfo : list) {
                        mOrdersInfoList.add(ordersInfo);
                    }
                }
                // If parsing returns null, the list keeps its old rows and only the empty view is
                // recomputed from the list's size.
                mNoLoadDataView.setVisibility(View.GONE);
                if (mOrdersInfoList.size() > 0) {
                    mNoLoadDataView.setVisibility(View.GONE);
                } else {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                }
            } else {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Always asks for the first page: fromIndex 0, pageSize 10, status 0. Each call builds a new
     * ListViewListener with the same URL and map, replacing the previous pull-to-refresh listener.
     */
    public void getWaitPayOrder() {
        mLoadingBar.setVisibility(View.VISIBLE);
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("ownerId", AuthUtil.getUserId());
        nvps.put("fromIndex", "0");
        nvps.put("pageSize", "10");
        nvps.put("status","0");
        mPullView.setOnRefreshListener(new ListViewListener(handler, "https://api.shop.example/material/tuan/getOrdersByOwner", nvps));
        ThreadPoolUtils.execute(new HttpPostThread(handler, "https://api.shop.example/material/tuan/getOrdersByOwner", nvps, 0));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreateView.
        if (null != mBroadcastReceiver) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalnedex.zzx.user.refresh.order")) {
                // Reloads from the first page, so the reply carries arg1 0 and replaces the whole
                // list.
                getWaitPayOrder();
            }
        }
    };
}
