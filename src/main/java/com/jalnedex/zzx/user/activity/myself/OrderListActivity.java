/*
 * Shows the signed-in owner's orders in a pull-to-refresh list. onCreate builds the views, then
 * posts the owner id to the orders endpoint on a pooled thread. The reply comes back as a Message
 * to handForData, which parses it into OrderInfo objects. The handler fills mList, the same list
 * OrderAdapter holds, and switches the empty-data and no-network views. Tapping a row opens
 * OrderDetailActivity with that order serialised to a string, and the pull-to-refresh listener
 * reuses the same handler, URL and parameters.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.material_store.MaterialStoreActivity;
import com.jalnedex.zzx.user.model.material_store.OrderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderListActivity extends BaseActivity {
	private static final String TAG = OrderListActivity.class.getSimpleName();
	private ListView mListView;
	private View mNoLoadDataView;
	private View mNoNetworkView;
	private PullToRefreshLayout mPullView;
	private ImageView mBackView;
	/**
	 * Shared with mAdapter by reference; it is changed only inside handForData, on the main
	 * thread, and each change is followed by notifyDataSetChanged.
	 */
	private List<OrderInfo> mList = new ArrayList<OrderInfo>();
	private ProgressBar mLoadingView;
	private OrderAdapter mAdapter;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_order_list);
		initView();
		requestOrderListData();
	}

	private void initView() {
		mBackView = (ImageView) findViewById(R.id.material_back);
		mNoLoadDataView = findViewById(R.id.no_loading_data);
		mNoNetworkView = findViewById(R.id.no_network_content);

		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (ListView) findViewById(R.id.order_list);
		mAdapter = new OrderAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The click position indexes mList directly, so list rows and list entries must
				// stay one to one.
				OrderInfo orderInfo = mList.get(position);
				String orderInfoString = CommonUtiles.Object2String(orderInfo);
				Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
				intent.putExtra("order_info", orderInfoString);
				startActivity(intent);
			}
		});
		MyOnClickListener myonclick = new MyOnClickListener();
		mBackView.setOnClickListener(myonclick);
		findViewById(R.id.goto_material_store).setOnClickListener(myonclick);
	}

	private void requestOrderListData() {
		String url = "http://api.home-app.example/mall/getOrdersByOwner";
		mLoadingView.setVisibility(View.VISIBLE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));
		// The refresh listener gets the same handler, URL and parameter list as the first request,
		// so refreshed results go through the same handling below.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData, url, nvps));
		// Fires the first load; the spinner shown above is hidden by handForData whatever message
		// arrives.
		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	/**
	 * 点击事件
	 * 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			int mID = view.getId();
			switch (mID) {
			case R.id.material_back:
				// Returns RESULT_OK to the calling activity before closing, and the exit plays the
				// roll_down animation.
				OrderListActivity.this.setResult(RESULT_OK);
				OrderListActivity.this.finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.goto_material_store:
				Intent intent_store = new Intent(OrderListActivity.this, MaterialStoreActivity.class);
				OrderListActivity.this.startActivity(intent_store);
				break;
			default:
				break;
			}
		}
	}

	Handler handForData = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message ends the load, so the spinner is hidden before the outcome is checked.
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			// Codes 404 and 100 show a toast and leave result null; only 200 supplies a body from
			// msg.obj, and any other code also leaves result null.
			if (msg.what == 404) {
				Toast.makeText(OrderListActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();

			} else if (msg.what == 100) {
				Toast.makeText(OrderListActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				List<OrderInfo> list = JsonParser.getInstnace().getOrderInfoList(result);
				// A body that parses to null leaves the list and all views as they were.
				if (list != null) {
					// An arg1 of 0 replaces the list and any other value appends to it, e.g. 10
					// orders held plus 5 parsed gives 15 rows; an empty replacement shows the
					// no-data view below.
					if (msg.arg1 == 0) {
						mList.clear();
					}
					for (OrderInfo info : list) {
						mList.add(info);
					}
					mAdapter.notifyDataSetChanged();
					mNoNetworkView.setVisibility(View.GONE);
					if (mList.size() > 0) {
						mNoLoadDataView.setVisibility(View.GONE);
					} else {
						mNoLoadDataView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// A null result, from an error code or a missing body, shows the no-network view
				// and hides the empty-data view.
				mNoNetworkView.setVisibility(View.VISIBLE);
				mNoLoadDataView.setVisibility(View.GONE);
			}

		}

	};

}
