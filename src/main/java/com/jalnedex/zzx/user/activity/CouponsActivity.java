/*
 * Shows the signed-in user's coupons: it reads the saved user id and phone, posts them on a
 * background thread, and fills a list from the JSON reply. The activity's Handler receives every
 * reply, from both the first load and the pull-to-refresh listener, since both get the same
 * handler, URL and parameters. The handler replaces or extends the shared coupon list, tells the
 * adapter to redraw, and switches between the list and an empty-state view.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.CouponAdapter;
import com.jalnedex.zzx.user.model.CouponsInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CouponsActivity extends Activity{
	private static final String TAG = CouponsActivity.class.getSimpleName();
	private ListView mListView;
	private ProgressBar mLoadingView;
	private View mNoLoadingData;
	private String mUrl;
	private CouponAdapter mAdapter;
	/**
	 * Handed to the adapter at creation; the handler changes this list and then calls
	 * notifyDataSetChanged so the rows match it.
	 */
	private List<CouponsInfo> mCouponsList = new ArrayList<CouponsInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_coupons);
		// Must run before the adapter is attached, because it is what looks up mListView.
		setActionListener();
		mAdapter = new CouponAdapter(mCouponsList, this);
		mListView.setAdapter(mAdapter);
		findViewById(R.id.loadmore_view).setVisibility(View.GONE);

		requestCouponsData();
	}

	private void requestCouponsData(){
		SharedPreferences sp = getSharedPreferences("login_user_info", MODE_PRIVATE);
		// Missing values default to an empty string, so the request still goes out with blank user
		// id and phone.
		String userid = sp.getString("user_id", "");
		String mobile = sp.getString("user_phone", "");
		// The same two values are sent both in the query string and as POST parameters.
		mUrl = "http://api.3kongjian.com/coupon/getAllMyCoupons" +
				"?userId=" + userid + "&mobile=" + mobile;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("userId", userid));
		nvps.add(new BasicNameValuePair("mobile", mobile));
		PullToRefreshLayout ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// A pull-to-refresh reuses the handler below, so refreshed data goes through the same
		// replace-or-append logic.
		ptrl.setOnRefreshListener(new OnlyRefreshViewListener(hand, mUrl, nvps));
		HttpPostThread2 hpt = new HttpPostThread2(hand, mUrl, nvps,0);
		ThreadPoolUtils.execute(hpt);
	}
	
	private void setActionListener() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mNoLoadingData = findViewById(R.id.no_loading_data);
		TextView txtTitle = (TextView) mNoLoadingData.findViewById(R.id.title);
		txtTitle.setText(getResources().getString(R.string.no_coupons));
		
		ImageView backbtn = (ImageView)findViewById(R.id.myproject_back);
		backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK);
				
				finish();
				// Called after finish so the closing transition uses the roll-down animation
				// instead of the default.
				overridePendingTransition(0, R.anim.roll_down);
			}
		});
		mListView = (ListView) findViewById(R.id.myproject_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
			
		});
	}
	
	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = null;
			// Codes 404 and 100 only show a toast; result stays null, so the empty-state view is
			// shown below.
			if (msg.what == 404) {
				
				Toast.makeText(CouponsActivity.this, getResources().getString(
						R.string.url_address_error), Toast.LENGTH_LONG).show();
			}else if (msg.what == 100) {
				
				Toast.makeText(CouponsActivity.this, getResources().getString(
						R.string.network_error), Toast.LENGTH_LONG).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
				
			if (result != null) {
				List<CouponsInfo> newList = JsonParser.getInstnace().getCouponsList(result);
				if (newList != null && newList.size() > 0) {

					// An arg1 of 0 replaces the list; any other value appends. With 5 shown and 3
					// received, arg1 0 leaves 3 rows and anything else leaves 8.
					if (msg.arg1 == 0) {
						mCouponsList.clear();
					}

					for (CouponsInfo info : newList) {
						mCouponsList.add(info);
					}
					
					mAdapter.notifyDataSetChanged();
					mNoLoadingData.setVisibility(View.GONE);
				} else {
					// An empty or unparsable reply shows the empty-state view but leaves any
					// existing rows in the list.
					mNoLoadingData.setVisibility(View.VISIBLE);
				}
			} else {
				mNoLoadingData.setVisibility(View.VISIBLE);
			}
			// Reached for every message code, so the spinner is hidden after success and failure
			// alike.
			mLoadingView.setVisibility(View.GONE);
		}
	};
	
	public void onResume() {
		super.onResume();
		// Page timing for analytics is tagged with the class's simple name; onPause closes the
		// same page.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
