/*
 * Shows the candidate leaders stored for the current city in the static map
 * PublicWay.leaderListMapStored, keyed by PublicWay.mCityName, with a title giving their count.
 * delLeaderClicked removes an entry from that city's list and refreshes the title and the list. It
 * then writes the whole map to preferences as a string and broadcasts three actions so other
 * screens can update. The next button opens a login screen for a result, and any result that is
 * not a cancellation closes this screen too.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.LeaderSelected2Adapter;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;

public class ShoppingListActivity extends Activity {
	private ListView mListView;
	private LeaderSelected2Adapter mAdapter;
	private TextView mTryAaginAct,mGoNexAct;
	private TextView mTitleTxtView;
	private static final String TAG=ShoppingListActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myshopping);	
		initView();
	}

	private void initView(){
		ImageView backbtn = (ImageView) this.findViewById(R.id.myproject_back);
		mTryAaginAct=(TextView) this.findViewById(R.id.select_leader_again);
		mGoNexAct=(TextView)this.findViewById(R.id.go_next);
		mTitleTxtView=(TextView)this.findViewById(R.id.leader_selected_title);
		
		// The count title is set only when the city has a list; otherwise the layout's own text
		// stays.
		if(PublicWay.leaderListMapStored.get(PublicWay.mCityName)!=null){			
			String titleStr="备选工长"+PublicWay.leaderListMapStored.get(PublicWay.mCityName).size()+"人, 您将收到工长发送的装修报价单";
			mTitleTxtView.setText(titleStr);
		}
		
		MyOnClickLietener myonclick = new MyOnClickLietener();
		mTryAaginAct.setOnClickListener(myonclick);
		backbtn.setOnClickListener(myonclick);
		mGoNexAct.setOnClickListener(myonclick);
		
		mListView=(ListView)this.findViewById(R.id.leader_info_list);		
		mAdapter=new LeaderSelected2Adapter(PublicWay.leaderListMapStored.get(PublicWay.mCityName), this);
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			}
		});
		
		// The list's height is recomputed from its rows here and again after each deletion, so it
		// follows the row count.
		CommonUtiles.setListViewHeightBasedOnChildren(mListView);
	}
	
	/**
	 * location is an index into the current city's list. When the list is already empty no removal
	 * happens, and the title shows 0.
	 */
	public void delLeaderClicked(int location) {
		if(PublicWay.leaderListMapStored.get(PublicWay.mCityName).size()>0){
			PublicWay.leaderListMapStored.get(PublicWay.mCityName).remove(location);	
		}
		String titleStr="备选工长"+PublicWay.leaderListMapStored.get(PublicWay.mCityName).size()+"人, 您将收到工长发送的装修报价单";
		mTitleTxtView.setText(titleStr);
		mAdapter.notifyDataSetChanged();			
		CommonUtiles.setListViewHeightBasedOnChildren(mListView);
		
		SharedPreferences preferences = getSharedPreferences("login_user_info", ShoppingListActivity.this.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The whole map is serialized, not just this city's list, so the other cities' lists are
		// written back unchanged.
		String str=CommonUtiles.Object2String(PublicWay.leaderListMapStored);
		editor.putString("leader_info_list",str);
		editor.commit();
		//通知其他界面更新购物车状态
		sendBroadcast(new Intent("update_shoppingcar_action"));
		sendBroadcast(new Intent("firstpage_update_shoppingcar_action"));
		sendBroadcast(new Intent("user_create_project_success"));
	}
	
	/**
	 * Both the back button and choose-again finish with RESULT_OK and an empty Intent, so the
	 * caller cannot tell them apart.
	 */
	private class MyOnClickLietener implements View.OnClickListener { 
		@Override
		public void onClick(View view) {
				int mID = view.getId(); 
				switch(mID){
					case R.id.myproject_back:
						Intent intent = new Intent();
						ShoppingListActivity.this.setResult(RESULT_OK, intent);
						ShoppingListActivity.this.finish();
						break;
					case R.id.select_leader_again:
						Intent intent1 = new Intent();
						ShoppingListActivity.this.setResult(RESULT_OK, intent1);
						ShoppingListActivity.this.finish();
						break;
					case R.id.go_next:

						  Intent intent_login = new Intent(ShoppingListActivity.this, LoginForReserveLeaderActivity.class);
						  // Request code 1 is not checked when the result comes back in
						  // onActivityResult.
						  ShoppingListActivity.this.startActivityForResult(intent_login,1);
						break;				
				}
		}
	}	   
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than a cancellation from the login screen closes this list too.
		if (resultCode == RESULT_CANCELED)
			return;
		finish();	
	}
	
	 @Override  
	 public boolean onKeyDown(int keyCode, KeyEvent event) {  
		 // The hardware back key returns the same result as the back button and also plays the
		 // roll-down exit animation.
		 if(keyCode==KeyEvent.KEYCODE_BACK)  
		 {  
			 Intent intent = new Intent();
			 ShoppingListActivity.this.setResult(RESULT_OK, intent);
			 ShoppingListActivity.this.finish();
			 this.overridePendingTransition(0, R.anim.roll_down);
			 return true;  
		 } else {
			 return super.onKeyDown(keyCode, event);
		 }

	 }  
	 @Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
}
