/*
 * Shows a list of news media items fetched from a getNews endpoint and opens the tapped item's URL
 * in MediaDetailActivity. onCreate builds the views, then requestNewsData posts the request on a
 * pool thread and also registers the same request for pull-to-refresh, both reporting through the
 * shared BaseHandler. Replies reach handleMessage and are applied by handData, which fills the
 * list the adapter was built on and switches the empty, no-network and loading views. initView
 * must run before requestNewsData, because the latter uses mPullView.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.FirstPageMediaAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.MediaInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsMediaActivity extends BaseActivity implements HandleMessageListener{

	private static final String TAG = "NewsMediaActivity";
	private PullToRefreshLayout mPullView;
	/**
	 * Backing list shared with mMediaAdapter; it is changed in place rather than replaced, so the
	 * adapter keeps seeing the same list object.
	 */
	private List<MediaInfo> mMediaList = new ArrayList<MediaInfo>();
	private ProgressBar mLoadingView;
	private View mNoLoadingData;
	private View mNoNetworkView;

	private ListView mMediaListView;
	private FirstPageMediaAdapter mMediaAdapter;
	
	/**
	 * Handler given to both HTTP requests; it takes this activity as its HandleMessageListener.
	 */
	BaseHandler handData = new BaseHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_news);
		initView();
		requestNewsData();
	}

	private void initView(){
		ImageView back = (ImageView) findViewById(R.id.news_back);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mNoLoadingData=findViewById(R.id.no_loading_data);
		mNoNetworkView = findViewById(R.id.no_network_content);
		TextView titleTV= (TextView) mNoLoadingData.findViewById(R.id.title);

		// The empty-state view reuses the coupons string as its title.
		titleTV.setText(getResources().getString(R.string.no_coupons));

		mPullView=(PullToRefreshLayout) this.findViewById(R.id.refresh_view);
		mMediaListView = (ListView) findViewById(R.id.news_list);
		mMediaAdapter = new FirstPageMediaAdapter(mMediaList,NewsMediaActivity.this);
		mMediaListView.setAdapter(mMediaAdapter);
		
		mMediaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NewsMediaActivity.this, MediaDetailActivity.class);
				// position indexes mMediaList directly, which lines up with the rows because the
				// adapter shares this list.
				intent.putExtra("media_url", mMediaList.get(position).getNewsUrl());
				startActivity(intent);
			}
		});
		
		MyOnClickLietener listener = new MyOnClickLietener();
		back.setOnClickListener(listener);
		mNoNetworkView.setOnClickListener(listener);
	}
	
	private class MyOnClickLietener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int index = v.getId();
			switch (index) {
			case R.id.news_back:
				finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.no_network_content:
				// Retrying sends the whole request again, which also registers a new refresh
				// listener.
				requestNewsData();
				break;

			default:
				break;
			}
		}

	}

	private void requestNewsData(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The params map stays empty, so both requests send no fields.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handData, "https://api.homedeco.example/home_page/getNews", params));
		// The final 0 goes to the thread; handData treats msg.arg1 == 0 as a fresh load that
		// replaces the list.
		ThreadPoolUtils.execute(new HttpPostThread(handData, "https://api.homedeco.example/home_page/getNews", params, 0));
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		handData(msg);
	}
	
	public void handData(Message msg) {
		// A null response counts as a network failure and shows the tap-to-retry view.
		String response=CommonUtiles.getResponseData(NewsMediaActivity.this, msg);
		if (response!=null) {
			List<MediaInfo> newsList=JsonParser.getInstnace().getNewsMediaList(response);
			if (newsList != null && newsList.size()>0) {
				// arg1 of 0 replaces the current items; any other value appends, so 10 shown items
				// plus 5 new ones gives 15.
				if(msg.arg1 == 0){
					mMediaList.clear();
				}
				for (MediaInfo mediaInfo : newsList) {
					mMediaList.add(mediaInfo);
				}
				mMediaAdapter.notifyDataSetChanged();
				mNoLoadingData.setVisibility(View.GONE);
			}else {
				mNoLoadingData.setVisibility(View.VISIBLE);
			}
			mNoNetworkView.setVisibility(View.GONE); 
		}else{
			mNoNetworkView.setVisibility(View.VISIBLE);
			mNoLoadingData.setVisibility(View.GONE);
		}
		// The spinner is hidden after every reply, success or not.
		mLoadingView.setVisibility(View.GONE);
	}
}
