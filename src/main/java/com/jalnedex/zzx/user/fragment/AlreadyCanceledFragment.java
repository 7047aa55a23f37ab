/*
 * Lists the current user's GrouponOrdersInfo orders fetched with status 3 in a pull-to-refresh
 * ListView, and opens a tapped order's detail URL in ShowWebUrlActivity. onCreateView binds the
 * views, starts the first-page request, wires the row clicks and registers a broadcast receiver.
 * The receiver and pull-to-refresh both reissue requests. Replies reach the Handler, which merges
 * them into mOrdersInfoList, the list the adapter was built on, and toggles the empty-data view.
 * onDestroy unregisters the receiver from the Activity.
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

public class AlreadyCanceledFragment extends BaseFragment {

    private static final String TAG = AlreadyCanceledFragment.class.getSimpleName();


	private View view = null;
	private FrameActivity2 mActivity;
	private LinearLayout mNoLoadDataView;
	private ProgressBar mLoadingBar;
	private PullToRefreshLayout mPullView;
	private ListView mListView;
	// 用来保存所有已取消的订单信息
	private List<GrouponOrdersInfo> mOrdersInfoList = new ArrayList<>();
	private NewOrderManagerAdapter mAdapter;
	private TextView mNoLoadingTV;

	/**
	 * A broadcast with this action reissues the same first-page request that onCreateView starts.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			/**
			 * 刷新订单列表
			 */
			if (intent.getAction().equals("com.jalnedex.zzx.user.refresh.order")) {
				getAlreadyUnsubscribeOrder();
			}
		}
	};

	// 初始方法中注册监听广播
	private void registerBoradcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jalnedex.zzx.user.refresh.order");
		// Registered on the Activity, so onDestroy must also unregister through getActivity().
		getActivity().registerReceiver(mBroadcastReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initview must run before the fetch, because the fetch uses mLoadingBar and mPullView;
		// the receiver is registered last, once the views it refreshes exist.
		view = View.inflate(getActivity(), R.layout.fragment_wait_pay, null);
		initview();
		getAlreadyUnsubscribeOrder();
		clickListener();
		registerBoradcastReceiver();
		return view;
	}

	private void initview() {
		mActivity = (FrameActivity2) getActivity();
		mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
		mLoadingBar = (ProgressBar) view.findViewById(R.id.loading);
		mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = ((ListView) view.findViewById(R.id.wait_pay_list));
		mNoLoadingTV = (TextView) view.findViewById(R.id.no_loading_text);
		mNoLoadingTV.setText("暂无订单");
		mAdapter = new NewOrderManagerAdapter(mActivity, mOrdersInfoList);
		mListView.setAdapter(mAdapter);
	}

	private void clickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position indexes mOrdersInfoList directly; this is the list handed to the
				// adapter, so rows and orders line up only while both reflect the same contents.
				GrouponOrdersInfo item = mOrdersInfoList.get(position);
				Intent intent = new Intent(mActivity, ShowWebUrlActivity.class);
				intent.putExtra("push_url",item.getTransDetailUrl());
				startActivity(intent);
			}
		});

	}

	/**
	 * 获取已取消列表数据
	 */
	public void getAlreadyUnsubscribeOrder() {
		mLoadingBar.setVisibility(View.VISIBLE);
		String urlString = "https://api.home-decor.example/material/tuan/getOrdersByOwner";
		HashMap<String, String> params = new HashMap<>();
		// 用户id
		params.put("ownerId", AuthUtil.getUserId());
		// 起始位置
		params.put("fromIndex", "0");
		// 加载数据的条数
		params.put("pageSize", "10");
		// 订单状态
		params.put("status", "3");
		// Each call installs a new pull-refresh listener carrying this URL and this same params
		// map, so pulls keep the status 3 filter.
		mPullView.setOnRefreshListener(new ListViewListener(handler,urlString, params));
		// Runs the POST through the thread pool, with 0 as the last argument; replies come back to
		// the handler below.
		ThreadPoolUtils.execute(new HttpPostThread(handler, urlString,params, 0));

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingBar.setVisibility(View.GONE);
			String result = CommonUtiles.getResponseData(mActivity,msg);
			if (result != null) {
				List<GrouponOrdersInfo> ordersInfos = JsonParserForMaterial.getGrouponOrderListFromServer(result);
				if (ordersInfos != null) {
					// When arg1 is 0 the list is replaced; any other value appends. An empty
					// appended page only toasts and returns before the empty view or the adapter
					// is touched. Example: a reply with arg1 0 and 4 orders gives 4 rows; a later
					// reply with arg1 1 and 0 orders keeps those 4 rows and shows the toast.
					if (msg.arg1 == 0) {
						mOrdersInfoList.clear();
					} else if (ordersInfos.size() == 0) {
						Toast.makeText(mActivity, "全部加载完毕", Toast.LENGTH_SHORT).show();
						return;
					}
					for (GrouponOrdersInfo ordersInfo : ordersInfos) {
						mOrdersInfoList.add(ordersInfo);
					}
				}
				// Visibility follows the list size after merging, so if parsing yields null, the
				// old rows stay and the empty view appears only if the list is empty.
				mNoLoadDataView.setVisibility(View.GONE);
				if (mOrdersInfoList.size() > 0) {
					mNoLoadDataView.setVisibility(View.GONE);
				} else {
					mNoLoadDataView.setVisibility(View.VISIBLE);
				}
			}else{
				// With no usable response the empty view is shown, even if older rows are still in
				// the list.
				mNoLoadDataView.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged();
		}
	};

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; doing it in onDestroy keeps the receiver
        // alive for the fragment's whole life, not just its view's.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
