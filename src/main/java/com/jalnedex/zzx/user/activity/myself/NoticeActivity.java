package com.jalnedex.zzx.user.activity.myself;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.NoticeOverview;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.BadgeView;

import java.util.HashMap;
import java.util.List;

/**
 * 我的 消息
 */
public class NoticeActivity extends BaseActivity implements HandleMessageListener{
	private final static String TAG = NoticeActivity.class.getSimpleName();

	//  Loading
	private ProgressBar mLoadingView;

	private ImageView mBack;
	private View mOfferRow;
	private View mActivityRow;
	private View mPlatformRow;
	private TextView mOfferInform;
	private TextView mTerraceActive;
	private TextView mTerraceInform;
	private TextView mLatestOffer;
	private TextView mLatestActivity;
	private TextView mLatestPlatform;
	private TextView mLatestOfferTime;
	private TextView mLatestActivityTime;
	private TextView mLatestPlatformTime;

	private ImageView mOfferLogo;
	private ImageView mActivityLogo;
	private ImageView mPlatformLogo;

	private BadgeView mOfferBadgeView;
	private BadgeView mActivityBadgeView;
	private BadgeView mPlatformBadgeView;

	private List<NoticeOverview> noticeOverviews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		initView();
		initData();
		// Registered here and unregistered in onDestroy; the two must stay paired across these
		// lifecycle methods.
		registerBoradcastReceiver();
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.notice");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private void initView() {
		mBack = (ImageView) findViewById(R.id.header_back);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mOfferRow = findViewById(R.id.offer_row);
		mActivityRow = findViewById(R.id.activity_row);
		mPlatformRow = findViewById(R.id.platform_row);

		mLatestOffer = (TextView)findViewById(R.id.latest_offer);
		mLatestActivity = (TextView)findViewById(R.id.latest_activity);
		mLatestPlatform = (TextView)findViewById(R.id.latest_platform);

		mLatestOfferTime = (TextView) findViewById(R.id.latest_offer_time);
		mLatestActivityTime = (TextView) findViewById(R.id.latest_activity_time);
		mLatestPlatformTime = (TextView)findViewById(R.id.latest_platform_time);


		mOfferLogo = (ImageView)findViewById(R.id.offer_logo);
		mActivityLogo = (ImageView)findViewById(R.id.activity_logo);
		mPlatformLogo = (ImageView)findViewById(R.id.platform_logo);


		mOfferInform = (TextView)findViewById(R.id.offer_inform);
		mTerraceActive = (TextView)findViewById(R.id.terrace_active);
		mTerraceInform = (TextView)findViewById(R.id.terrace_inform);

		mOfferBadgeView = new BadgeView(this,mOfferLogo);
		mActivityBadgeView = new BadgeView(this,mActivityLogo);
		mPlatformBadgeView = new BadgeView(this,mPlatformLogo);


		MyOnClickLietener click = new MyOnClickLietener();
		mBack.setOnClickListener(click);
		mOfferRow.setOnClickListener(click);
		mActivityRow.setOnClickListener(click);
		mPlatformRow.setOnClickListener(click);
	}

	private class MyOnClickLietener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.header_back:
				setResult(RESULT_OK);
				finish();
				break;
				//优惠信息
			case R.id.offer_row:
				Intent offerIntent = new Intent(NoticeActivity.this,MyNoticesActivity.class);
				// Categories 1, 2 and 3 match the category numbers that updateView checks.
				offerIntent.putExtra("category", String.valueOf(1));
				startActivity(offerIntent);
				break;
				//平台活动
			case R.id.activity_row:
				Intent offeractivity = new Intent(NoticeActivity.this,MyNoticesActivity.class);
				offeractivity.putExtra("category",String.valueOf(2));
				startActivity(offeractivity);
				break;
				//平台通知
			case R.id.platform_row:
				Intent platform = new Intent(NoticeActivity.this,MyNoticesActivity.class);
				platform.putExtra("category",String.valueOf(3));
				startActivity(platform);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Overviews with a category other than 1, 2 or 3 are skipped. A null list leaves every row as
	 * it is.
	 */
	private void updateView(){

		if(noticeOverviews!=null){
			for(int num = 0; num < noticeOverviews.size(); num++){
				NoticeOverview overview = noticeOverviews.get(num);
				if(overview.getCategory() == 1 ){
					mOfferInform.setText(overview.getCategoryName());
					// An unread count of "0" leaves the badge as it was rather than clearing it.
					if(!"0".equals(overview.getUnread())){
						mOfferBadgeView.setText(overview.getUnread());
						mOfferBadgeView.show();
					}
					if(overview.getLatestNotif()!=null){
						mLatestOffer.setText(overview.getLatestNotif().getDeco_Notif_Subject());
						mLatestOfferTime.setText(overview.getLatestNotif().getDeco_Notif_CrtTime());
					}
				}else if(overview.getCategory() == 2 ){
					mTerraceActive.setText(overview.getCategoryName());
					if(!"0".equals(overview.getUnread())){
						mActivityBadgeView.setText(overview.getUnread());
						mActivityBadgeView.show();
					}
					if(overview.getLatestNotif()!=null){
						mLatestActivity.setText(overview.getLatestNotif().getDeco_Notif_Subject());
						mLatestActivityTime.setText(overview.getLatestNotif().getDeco_Notif_CrtTime());
					}
				}else if(overview.getCategory() == 3 ){
					mTerraceInform.setText(overview.getCategoryName());
					if(!"0".equals(overview.getUnread())){
						mPlatformBadgeView.setText(overview.getUnread());
						mPlatformBadgeView.show();
					}
					if(overview.getLatestNotif()!=null){
						mLatestPlatform.setText(overview.getLatestNotif().getDeco_Notif_Subject());
						mLatestPlatformTime.setText(overview.getLatestNotif().getDeco_Notif_CrtTime());
					}
				}
			}

		}

	}

	/**
	 * The handler hands responses to handleMessage, because this activity is its listener.
	 */
	BaseHandler  handForGetNotices = new BaseHandler(this);
	//向服务器请求最新消息
	private void initData(){
		HashMap<String, String> param = new HashMap<String, String>();
		// The request is keyed by the current user id, and "user" is sent as the app name.
		param.put("acctId",AuthUtil.getUserId());
		param.put("appName","user");
		Log.d(TAG,"yyyyyyyyyyyyyyyyyyyy notice, parameter is "+param.toString());
		ThreadPoolUtils.execute(new HttpPostThread(handForGetNotices,
				"https://api.decoration.example/notif/cgi/get_latest_notif", param, 0));
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is never null here because the filter admits only this action; the string
			// must match the one in registerBoradcastReceiver.
			if (action.equals("com.jalnedex.zzx.user.refresh.notice")) {
				// A broadcast refresh does not show the spinner again, since only
				// handForGetNotices changes it.
				initData();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The hardware back key finishes without setResult, unlike the header back button,
			// which returns RESULT_OK.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	//处理返回数据
	@Override
	public void handleMessage(Message msg, String handlerName) {
		handForGetNotices(msg);
	}
	private void  handForGetNotices(Message msg){
		String result = CommonUtiles.getResponseData(this, msg);
		// The spinner is hidden whether the request succeeds or fails.
		mLoadingView.setVisibility(View.GONE);
		Log.d(TAG, "result = " + result);
		if (result != null && JsonParser.isSuccess(result)) {
			// Each successful response replaces the whole overview list before the rows are
			// redrawn.
			noticeOverviews = JsonParser.getInstnace().parseNoticeOverview(result);
			updateView();
		} else {
			Toast.makeText(this, getResources().getString(R.string.get_notices_failed), Toast.LENGTH_SHORT).show();
		}
	}


}
