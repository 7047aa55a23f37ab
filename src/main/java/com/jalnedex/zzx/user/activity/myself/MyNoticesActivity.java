/*
 * Lists the signed-in user's notices for one category, loaded ten per page through the notice
 * service, and opens a different screen for a tapped notice depending on its action code. onCreate
 * reads the category, builds the views and requests page 0. Pull-down asks for page 0 again and
 * pull-up asks for curPageNo+1. Every reply goes through the shared noticeListListener, which
 * merges pages into mList with updateNoticeList and then chooses between the list, the empty-data
 * view and the no-network view.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ProjectOfferActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.activity.main_material.MerchantOfferDetailActivity;
import com.jalnedex.zzx.user.adapter.NoticeAdapter;
import com.jalnedex.zzx.user.model.NoticeItemInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNoticesActivity extends BaseActivity{

	private static final String TAG = MyNoticesActivity.class.getSimpleName();
	/**
	 * Declared but not read anywhere in this class.
	 */
	private static final int VIEW_DETAIL = 1;
	/**
	 * Per instance, taken from this screen's "category" extra in onCreate.
	 */
	private String mCategory;
	
	private ImageView mBack;
	private ProgressBar mLoadingView;
	private NoticeAdapter mAdapter;
	/**
	 * Backing list shared with the adapter, so it is edited in place and never replaced; the
	 * adapter is then told about the change.
	 */
	private List<NoticeItemInfo> mList=new ArrayList<NoticeItemInfo>();
	private PullToRefreshLayout mPullView;
	private View mNoNetView;
	private View mNoLoadDataView;
	private View mMainView;
	private ListView mListView;
	private TextView mTitleTV;
	
	/**
	 * Last page merged into mList; page 0 resets it to 0.
	 */
	private int curPageNo=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mynotices);
		// Must be read before initView, which uses it for the empty-data title.
		mCategory=getIntent().getStringExtra("category");
		initView();
		loadMyNotices(false);
	}

	private void initView() {
		mLoadingView=(ProgressBar) findViewById(R.id.loading);
		mNoNetView=findViewById(R.id.no_network_content);
		mNoLoadDataView=findViewById(R.id.no_loading_data);
		mTitleTV=(TextView) mNoLoadDataView.findViewById(R.id.title);
		mBack=(ImageView) findViewById(R.id.header_back);
		mMainView=findViewById(R.id.main_refresh_view);
		mPullView=(PullToRefreshLayout) findViewById(R.id.refresh_view);
		
		// Each click looks the row up in mList by position, so mList and the adapter must stay in
		// step.
		mAdapter = new NoticeAdapter(mList, MyNoticesActivity.this,new NoticeAdapter.NotifyFlagClickListener() {
			
			@Override
			public void onItemNotifyClick(int position) {
				String notifyAction=mList.get(position).getDeco_Notif_Action();
				if(notifyAction.equals("3")){//需要接单通知
					Intent intent = new Intent(MyNoticesActivity.this, ProjectOfferActivity.class);
					intent.putExtra("notifyId", mList.get(position).getDeco_Notif_Id());
		            intent.putExtra("acctId", AuthUtil.getUserId());
					startActivity(intent);
				}else if(notifyAction.equals("4")){//商家抢单通知
					Intent intent = new Intent(MyNoticesActivity.this, MerchantOfferDetailActivity.class);
					intent.putExtra("notifyId", mList.get(position).getDeco_Notif_Id());
		            intent.putExtra("acctId", AuthUtil.getUserId());
					startActivity(intent);
				}else if(notifyAction.equals("5")){//未支付项目通知
		            Intent intent = new Intent(MyNoticesActivity.this, MyProjectDetailActivity.class);
		            intent.putExtra("notifyId", mList.get(position).getDeco_Notif_Id());
		            intent.putExtra("alert_pay", "unpay_bill");
		            intent.putExtra("acctId", AuthUtil.getUserId());
		            startActivity(intent);
				}else if(notifyAction.equals("7")){
					// 数据形如 key:"objId|type"
					String info=mList.get(position).getDeco_Notif_Data();
					String subData=info.substring(info.indexOf(":")+2, info.lastIndexOf("\""));
					String[] subString=subData.split("\\|");
					// With fewer than two parts no screen is opened, but the refresh broadcast
					// below is still sent.
					if(subString.length>=2){
						Intent intent = new Intent(MyNoticesActivity.this, AskingShareDetailActivity.class);
			            intent.putExtra("objId", subString[0]);
		                intent.putExtra("type", subString[1]);
		                intent.putExtra("notifyId", mList.get(position).getDeco_Notif_Id());
		                startActivity(intent);	
					}
				}else{//其他通知
					Intent intent=new Intent(MyNoticesActivity.this,NoticeDetailActivity.class);
					intent.putExtra("notice_action", mList.get(position).getDeco_Notif_Action());
					intent.putExtra("notice_id", mList.get(position).getDeco_Notif_Id());
					intent.putExtra("notice_title", mList.get(position).getDeco_Notif_Subject());
					intent.putExtra("notice_time", mList.get(position).getDeco_Notif_CrtTime());
					// The read-notification address carries the notice id and the current user id
					// as query parameters.
					intent.putExtra("notice_url", "https://api.homedeco.example/notif/cgi/read_notif?notifId=" + mList.get(position).getDeco_Notif_Id() + "&acctId=" + AuthUtil.getUserId());
					startActivity(intent);
				}
				
				// Sent after every tap, whichever branch ran, even when nothing was opened.
				Intent intent=new Intent("com.jalnedex.zzx.user.refresh.notice");
				sendBroadcast(intent);
			}
		});
		
		mListView=(ListView) findViewById(R.id.notice_list);
		mListView.setAdapter(mAdapter);
		
		// Only sets the text; the empty-data view stays hidden until onList finds mList empty.
		changeTitleWithNoData();
		//change title when no data loaded.

		MyOnClickLietener lietener=new MyOnClickLietener();
		mBack.setOnClickListener(lietener);
		mNoNetView.setOnClickListener(lietener);
		
		mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Unlike onLoadMore, this passes false as the requestLocal flag, the same as the
				// first load.
				Service service=ServiceFactory.getNoticeService(MyNoticesActivity.this,false);
				Map<String, Object> options = new HashMap<String, Object>();
				options.put("acctId", AuthUtil.getUserId());
				options.put("category", mCategory);
				service.getList(options, 0, 10, noticeListListener);								
				//刷新逻辑。
				PullDownHandler pullDownHandler=new PullDownHandler(pullToRefreshLayout);
				// The delay starts when the request is issued, not when the listener replies, so
				// the pull state is handled on a fixed one-second timer.
				pullDownHandler.sendEmptyMessageDelayed(0, 1 * 1000);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

				//加载逻辑
				Service service=ServiceFactory.getNoticeService(MyNoticesActivity.this,true);
				Map<String, Object> options = new HashMap<String, Object>();
				options.put("acctId", AuthUtil.getUserId());
				options.put("category", mCategory);
				// Asks for the page after the last one applied; a reply for an older page is
				// dropped in updateNoticeList.
				service.getList(options, curPageNo+1, 10, noticeListListener);	
				
				PullUpHandler pullUpHandler=new PullUpHandler(pullToRefreshLayout);
				pullUpHandler.sendEmptyMessageDelayed(0, 1 * 1000);
			}
			
		});
	}
	
	/**
	 * Only categories "1", "2" and "3" change the text; any other value, or an empty one, keeps
	 * the layout's default title.
	 */
	private void changeTitleWithNoData(){
		if(!CommonUtiles.isEmpty(mCategory)){
			if(mCategory.equals(String.valueOf(1))){
				//offer center
				mTitleTV.setText(this.getResources().getString(R.string.no_offer_center));
				
			}else if(mCategory.equals(String.valueOf(2))){
				//activity center
				mTitleTV.setText(this.getResources().getString(R.string.no_activity_center));
			}else if(mCategory.equals(String.valueOf(3))){
				//platform center
				mTitleTV.setText(this.getResources().getString(R.string.no_platform_center));
			}
		}
		
	}

	private class MyOnClickLietener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch (id) {
			case R.id.header_back:
				finish();
				break;
			// Tapping the no-network view retries page 0 and shows the spinner again.
			case R.id.no_network_content:
				AppLog.LOG(TAG, "no network clicked");
				loadMyNotices(false);
				break;
			default:
				break;
			}
		}
		
	}

	/**
	 * Page 0 replaces the list, any later page appends to it and an already applied page is
	 * ignored. Afterwards curPageNo is the page just applied.
	 */
	private void updateNoticeList(List<NoticeItemInfo> list,int pageNo){
		AppLog.LOG(TAG, list.toString()+"    "+pageNo);
		// Example: with curPageNo at 2, a late page 2 or page 1 is ignored and page 3 is appended.
		// Page 0 always passes and clears the list first.
		if(pageNo!=0 && pageNo<=curPageNo)
			return;
		if(pageNo==0)
			mList.clear();
		
		for(NoticeItemInfo info:list){
			mList.add(info);
		}
		this.curPageNo=pageNo;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Single listener shared by the first load, pull-down and pull-up, so every reply runs the
	 * same merge and view switching.
	 */
	private BaseListListener noticeListListener=new BaseListListener(MyNoticesActivity.this) {

        @Override
        public void onList(List list, int pageNo) {
            if (list != null) {
            	AppLog.LOG(TAG, "notice list loaded");
            	updateNoticeList(list, pageNo);
            }
            // Runs even when list is null, so an empty reply shows the empty-data view only if
            // nothing was loaded before.
            if(mList.isEmpty()){
            	AppLog.LOG(TAG, "notice list is empty");
            	//显示没有数据
            	mNoNetView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }else{
            	mNoNetView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetworkError(String code, String message) {
        	AppLog.LOG(TAG, "notice list network error");
            mNoNetView.setVisibility(View.VISIBLE);
            mMainView.setVisibility(View.GONE);
            mNoLoadDataView.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // Only loadMyNotices shows the spinner, but every finished request hides it.
            mLoadingView.setVisibility(View.GONE);
        }
    };

	/**
	 * Always requests page 0 with ten items, so the merged list is replaced.
	 */
	private void loadMyNotices(boolean requestLocal) {
		AppLog.LOG(TAG, "load my notices. ");
		mLoadingView.setVisibility(View.VISIBLE);
		Service service=ServiceFactory.getNoticeService(this, requestLocal);
		Map<String, Object> options = new HashMap<String, Object>();
		options.put("acctId", AuthUtil.getUserId());
		options.put("category", mCategory);
		service.getList(options, 0, 10, noticeListListener);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The event is also passed to super after finish.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
