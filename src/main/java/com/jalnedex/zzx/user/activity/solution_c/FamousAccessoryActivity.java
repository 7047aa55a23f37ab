/*
 * Loads a list of accessory items with one POST request and shows them in a list inside a
 * pull-to-refresh layout. A spinner stays visible and the layout hidden until handForData runs,
 * which the BaseHandler reaches through handleMessage. The refresh listener gets the same URL,
 * parameter map and handler, so a pull repeats the request and its reply takes the same path. A
 * successful parse replaces the list contents in place. Two buttons close the screen or start a
 * reservation.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.AccessoryAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.GreenAccessoryInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamousAccessoryActivity extends BaseActivity implements HandleMessageListener {
	private static final String TAG = FamousAccessoryActivity.class.getSimpleName();
	private ProgressBar mLoadingView;
	private PullToRefreshLayout mPullView;
	private ListView mAccessoryListView;
	/**
	 * Backs the adapter. handForData clears and refills this same list object, so the adapter
	 * never needs a new list.
	 */
	private List<GreenAccessoryInfo> mGreenAccessoryList = new ArrayList<>();
	private AccessoryAdapter mAccessoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_green_accessory);
		initView();
		sendRequestForData();
	}

	private void sendRequestForData() {
		// Spinner on and content hidden until the first reply, success or failure, arrives.
		mLoadingView.setVisibility(View.VISIBLE);
		mPullView.setVisibility(View.GONE);
		HashMap<String, String> paramsMap = new HashMap<>();
		// The refresh listener posts to handForData too, so refresh results are handled exactly
		// like the first load.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(
				handForData, "https://api.decorapp.example/project_public/getCAddedItems4M", paramsMap));
		HttpPostThread httpThread = new HttpPostThread(
				handForData, "https://api.decorapp.example/project_public/getCAddedItems4M", paramsMap, 0);
		ThreadPoolUtils.execute(httpThread);
	}

	/**
	 * Created during field initialization, so it exists before onCreate sends the request.
	 */
	BaseHandler handForData = new BaseHandler(this);

	private void initView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// Hides the load-more footer; this screen uses only pull-down refresh.
		findViewById(R.id.loadmore_view).setVisibility(View.GONE);
		mAccessoryListView = (ListView) findViewById(R.id.accessory_list);
		mAccessoryAdapter = new AccessoryAdapter(mGreenAccessoryList, this);
		mAccessoryListView.setAdapter(mAccessoryAdapter);
		MyOnClickListener listener = new MyOnClickListener();
		ImageView backBtn = (ImageView) findViewById(R.id.accessory_back);
		backBtn.setOnClickListener(listener);
		TextView reservePackageBtn = (TextView) findViewById(R.id.reserve_pacakge);
		reservePackageBtn.setOnClickListener(listener);
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.accessory_back:
					finish();
					// Slide-down exit animation; it has to be called right after finish to take
					// effect.
					overridePendingTransition(0, R.anim.roll_down);
					break;
				case R.id.reserve_pacakge:
					// Empty name and id, since this screen reserves no particular package.
					CommonReserveSolutionC.StartReserveCSolution(FamousAccessoryActivity.this, "", "");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void handleMessage(Message msg, String tag) {
		handForData(msg);
	}

	public void handForData(Message msg) {
		// Runs for every reply, including errors, so the spinner is cleared even when the request
		// fails.
		mLoadingView.setVisibility(View.GONE);
		mPullView.setVisibility(View.VISIBLE);
		String data = null;
		if (msg.what == 404) {
			Toast.makeText(this, getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			data = (String) msg.obj;
		}
		if (data != null) {
			List<GreenAccessoryInfo> infoList = JsonParser.getInstnace().getGreenAccessoryInfoList(data);
			if (infoList == null) {
				// A failed parse returns early and keeps the rows already shown.
				return;
			}
			// Clearing before refilling means a refresh replaces the rows instead of adding
			// duplicates.
			mGreenAccessoryList.clear();
			for (GreenAccessoryInfo info : infoList) {
				mGreenAccessoryList.add(info);
			}
			mAccessoryAdapter.notifyDataSetChanged();
			// Recomputes the list height from its rows, so it must come after the adapter has been
			// notified of the new data.
			CommonUtiles.setListViewHeightBasedOnChildren(mAccessoryListView);
		}
	}
}
