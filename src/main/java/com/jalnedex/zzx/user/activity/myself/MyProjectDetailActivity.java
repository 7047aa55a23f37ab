/*
 * Shows one project's details in tabbed fragments inside a ViewPager and fetches the data with a
 * background HTTP POST whose reply comes back through BaseHandler to handleMessage. Fragments are
 * recognised by simple class name as they attach, and the activity pushes the latest
 * MyProjectDetailInfo to each one it knows. It pushes on attach, because the reply may arrive
 * first, and again after each reply is parsed. When opened from a notice, the request goes to the
 * read-notification endpoint instead of the project-detail path. A "user_payfor_success" broadcast
 * closes the screen.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.adapter.MyProjectDetailViewPagerAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;

public class MyProjectDetailActivity extends BaseActivity implements HandleMessageListener{

	private static final String TAG = MyProjectDetailActivity.class.getSimpleName();

	private ViewPager mTabViewPager;
	
	private IMyPrjDetailFragmentListener mDesignFragmentListener=null;
	private IMyPrjDetailFragmentListener mLeaderFragmentListener=null;
	private IMyPrjDetailFragmentListener mAuditFragmentListener=null;
	private IMyPrjDetailFragmentListener mMoneyManagerFragmentListener=null;
	private RelativeLayout loading;

	/**
	 * Delivers replies from HttpPostThread to handleMessage on this activity.
	 */
	private BaseHandler handForData = new BaseHandler(this);
	
	private String mProjectId;
	/**
	 * Set to "unpay_bill" when the unpaid-project notice opens this screen; it then switches to
	 * tab index 3.
	 */
	private String mPayAlert;
	private String notifyId;
	/**
	 * Latest parsed reply; null until the first reply, or after a reply that fails to parse.
	 */
	private MyProjectDetailInfo mMyProjectDetailInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_myproject_detail);
		mPayAlert=this.getIntent().getStringExtra("alert_pay");
		mProjectId=this.getIntent().getStringExtra("project_id");
		notifyId = getIntent().getStringExtra("notifyId");
		// initView must run first because requestProjectDetail uses the loading view it assigns.
		initView();
		
		//请求接口，数据回来之后，根据需要跳转到指定页面。
		requestProjectDetail();
		
		// Unregistered in onDestroy.
		registerBoradcastReceiver();
	}
	
	private void registerBoradcastReceiver(){
		IntentFilter intentFilter=new IntentFilter();
		// This filter registers only this action.
		intentFilter.addAction("user_payfor_success");
		this.registerReceiver(mBroadcastReceiver, intentFilter);		
	}
	
	private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("user_payfor_success")){
				finish();
			}else if (intent.getAction().equals("com.jalnedex.zzx.user.refresh.pay")) {
			    
                requestProjectDetail();
			    
            }
			
		}

	};
	
	private void requestProjectDetail(){
		// The project id is added to the path; it is null if the intent had no "project_id".
		String url= "https://api.homedeco.example/decobuz/project/getPrjDetailById4M/" + mProjectId;
		HashMap<String, String> requestMap = new HashMap<String, String>();
		AppLog.LOG(TAG, "url is "+url);
		
		loading.setVisibility(View.VISIBLE);
		// With a notice id, the URL is replaced and the body carries notifId and acctId; otherwise
		// the request map stays empty.
		if(!CommonUtiles.isEmpty(notifyId)){
			requestMap.put("notifId", notifyId);
			requestMap.put("acctId", AuthUtil.getUserId());
			url = "https://api.homedeco.example/notif/cgi/read_notif";
		}
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url,
        		requestMap, 0));
	}

	private void initView(){
		ImageView mBack=(ImageView) findViewById(R.id.collection_back);
		
		mTabViewPager=(ViewPager)findViewById(R.id.project_detail_pager);
		MyProjectDetailViewPagerAdapter adpt = new MyProjectDetailViewPagerAdapter(getSupportFragmentManager());
		mTabViewPager.setAdapter(adpt);
		TabPageIndicator mTabPageIndicator=(TabPageIndicator)findViewById(R.id.indicator); 
		mTabPageIndicator.setViewPager(mTabViewPager);

		loading = (RelativeLayout) findViewById(R.id.loading);
		
		MyOnClickLietener lietener=new MyOnClickLietener();
		mBack.setOnClickListener(lietener);

	}
	private class MyOnClickLietener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.collection_back:
			    Intent intent2 = getIntent();
			    String mNotifyId = intent2.getStringExtra("notifyId");
			    // Opened from a notice, back goes to FrameActivity2 with CLEAR_TOP before this
			    // screen closes, instead of only finishing.
			    if (!CommonUtiles.isEmpty(mNotifyId)) {
                    AppLog.LOG(TAG, "go to FrameActivity");
                    Intent intent = new Intent(MyProjectDetailActivity.this, FrameActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                    MyProjectDetailActivity.this.startActivity(intent);
                }
			    finish();
			    // Replaces the default exit transition with a roll-down animation.
			    overridePendingTransition(0, R.anim.roll_down);
				break;
			}
		}
		
	}

	/**
	 * Looks up the same view that loading holds, by id on each call.
	 */
	public void setProgressBar(boolean visible) {
        if(visible) {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.loading).setVisibility(View.GONE);
        }
    }
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		// The casts sit in a try block, so a fragment that does not implement the listener is only
		// logged.
		try {
			String clsSimpName = fragment.getClass().getSimpleName();
			if (clsSimpName.equals("MyProjectDesignDetailFragment")) {
				// May receive null if no reply has been parsed yet.
				mDesignFragmentListener = (IMyPrjDetailFragmentListener) fragment;
				//有可能收到信息比fragment还要快。
				mDesignFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
			} else if (clsSimpName.equals("MyProjectLeaderDetailFragment")) {
				// Gets no data on attach; it receives the next parsed reply.
				mLeaderFragmentListener = (IMyPrjDetailFragmentListener) fragment;
				
			} else if (clsSimpName.equals("MyProjectAuditDetailFragment")) {
				mAuditFragmentListener = (IMyPrjDetailFragmentListener) fragment;
				//有可能收到信息比fragment还要快。
				if(mAuditFragmentListener!=null){
					mAuditFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
				}
				
			} else if (clsSimpName.equals("PaymentManagerFragment")) {
				mMoneyManagerFragmentListener = (IMyPrjDetailFragmentListener) fragment;
				if(mMoneyManagerFragmentListener!=null){
					mMoneyManagerFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
				}
			}
		} catch (Exception e) {
			AppLog.LOG(TAG, "ddddd " + e.getMessage());
		}
		super.onAttachFragment(fragment);
		
	}

	@Override
	public void onDestroy() {
		if(mBroadcastReceiver!=null){
			unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void handleMessage(Message message, String handlerName) {
		handForData(message);
	}
	
	private void handForData(Message msg) {
        String result = null;
        loading.setVisibility(View.GONE);
        // Codes 404 and 100 show a toast; any code other than 200 leaves result null and changes
        // no fragment.
        if (msg.what == 404) {
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();

        } else if (msg.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        AppLog.LOG(TAG, "the result is "+result);
        if (result != null) {
            // Assigned before the null check, so a failed parse also clears the earlier info that
            // later-attaching fragments would receive.
            mMyProjectDetailInfo = JsonParser.getInstnace().getMyProjectDetail(result);
            if (mMyProjectDetailInfo == null)
                return;
            if (mDesignFragmentListener != null)
                mDesignFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
            if (mLeaderFragmentListener != null)
                mLeaderFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
            if (mAuditFragmentListener != null)
                mAuditFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
            if (mMoneyManagerFragmentListener != null)
                mMoneyManagerFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
            
            // 设置支付的标示
			if ("unpay_bill".equals(mPayAlert)) {
				// Set after the fragments were updated; they share this same object, so they see
				// the flag on later reads.
				mMyProjectDetailInfo.setAlertPay(mPayAlert);
				mTabViewPager.setCurrentItem(3);
			}
        }
    
	}
	 
}
