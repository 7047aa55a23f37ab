/*
 * Shows the images a designer has delivered for a project and walks the customer through two paid
 * confirmation steps, then on to evaluation. The host activity pushes project state in through
 * updateDesignDeliveryInfo, which stores the status flags and calls updateView to pick the button
 * label and, once delivery is flagged, start an image fetch. Each network call runs an
 * HttpPostThread on the thread pool and reports back to its own Handler, which updates views and
 * local flags. A button tap is debounced, then opens a confirmation dialog whose positive button
 * posts the request, and after completion taps open the evaluation screen. A broadcast with the
 * refresh action refetches the images; the receiver is registered in onCreateView and unregistered
 * in onDestroyView.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IDesignerStateListener;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.activity.EvaluateDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.adapter.DesignerDeliveryImgAdapter;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerDeliveryFragment extends BaseFragment implements
		IDesignerStateListener, View.OnClickListener {

	private final static String TAG=DesignerDeliveryFragment.class.getSimpleName();
	
	private View view = null;

	/**
	 * Set by casting the host in onCreateView, so hosting this fragment in any other activity type
	 * throws ClassCastException there.
	 */
	private MyDesignerActivity mActivity;
	private String mProjectId;
	/**
	 * The three status flags are strings that the code only tests against "0" and "1"; null or any
	 * other value matches none of those branches in updateView or onClick.
	 */
	private String mDesignerDelivery;
	private String mDesignConfirmed;
	private String mDesignCompleted;
	/**
	 * Both are only forwarded to the evaluation screen; a non-empty comment also switches the
	 * finished-state label in updateView.
	 */
	private String comment;
	private int service;

	private GridView mGridView;
	private TextView mHintText;
	private TextView mConfirmScheme;
	private LinearLayout mNoLoadDataView;

	private DesignerDeliveryImgAdapter adapter;
	/**
	 * Backs the grid adapter; mImgUrlList below holds the same images' URLs in the same order, so
	 * a grid position indexes straight into it for the swipe viewer.
	 */
	private List<ImageInfo> mImgList = new ArrayList<ImageInfo>();
	private ArrayList<String> mImgUrlList = new ArrayList<String>();
	private CustomDialog.Builder dialog = null;

	public DesignerDeliveryFragment() {

	}

	/**
	 * Runs on every view creation; onDestroyView's unregister keeps registrations balanced when
	 * the view is recreated.
	 */
	private void registerBoradcastReceiverDesignerDelevery() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");
		// 注册广播
		getActivity().registerReceiver(mBroadcastReceiverDesignerDelevery, myIntentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_designer_delivery,
				null);
		mActivity = (MyDesignerActivity) getActivity();
		registerBoradcastReceiverDesignerDelevery();
		initView();
		return view;
	}

	private void initView() {
		mNoLoadDataView = (LinearLayout) view
				.findViewById(R.id.no_loading_data);
		mConfirmScheme = (TextView) view.findViewById(R.id.confirm_scheme);
		mHintText = (TextView) view.findViewById(R.id.hint_text);
		mConfirmScheme.setOnClickListener(this);
		mGridView = (GridView) view.findViewById(R.id.design_delivery_gridview);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Relies on mImgUrlList matching the grid order, which handDelivery ensures by
				// building it from mImgList in one pass.
				Intent intent = new Intent(mActivity, ImageSwipeActivity.class);
				intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImgUrlList);
				intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
				startActivity(intent);
			}
		});

	}
	
	
	/**
	 * Only posts the project id; the response arrives on handDelivery rather than returning here.
	 */
	private void getDesignerImage(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("projId", mProjectId);
		ThreadPoolUtils.execute(new HttpPostThread(handDelivery, "https://api.decor-service.example/odesign/project/getDesignImages", map, 0));
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * the view updates below run on that thread.
	 */
	Handler handDelivery = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// 更新ui
			String result = CommonUtiles.getResponseData(mActivity, msg);
			AppLog.LOG(TAG, "this is designer delivery fargment is result " + result);
			// A null result leaves the grid, lists and visibility exactly as they were.
			if (result != null) {
				List<ImageInfo> imgList = JsonParserForMaterial.getDesignerDeliveryImg(result);
				if(imgList!=null){
					// 获取成功
					mImgList.clear();
					mImgList.addAll(imgList);
					// With images present, the empty panel is hidden and the confirm button shown;
					// an empty or unparseable list does the reverse.
					if(mImgList.size()>0){
						mNoLoadDataView.setVisibility(View.GONE);
						mConfirmScheme.setVisibility(View.VISIBLE);
						mImgUrlList.clear();
						for(int i=0;i<mImgList.size();i++){
							ImageInfo imageInfo=mImgList.get(i);
							mImgUrlList.add(imageInfo.getImgURL());
						}
						
					}else{
						mNoLoadDataView.setVisibility(View.VISIBLE);
						mConfirmScheme.setVisibility(View.GONE);
					}
					
				}else{
					mNoLoadDataView.setVisibility(View.VISIBLE);
					mConfirmScheme.setVisibility(View.GONE);
				}
				
				// A fresh adapter is built and bound on every non-null response instead of
				// notifying the old one.
				adapter = new DesignerDeliveryImgAdapter(mActivity, mImgList);
				mGridView.setAdapter(adapter);
			}

		}
	};

	/**
	 * Time of the previous tap on the confirm button, used to drop repeat taps.
	 */
	long firstClickTime = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_scheme:
			long secondClickTime = System.currentTimeMillis();
			// Every tap updates the stored time, even an ignored one, so taps at 10000, 11500 and
			// 13000 ms are all dropped after the first: each gap is 1500 ms, below 3000.
			if (secondClickTime - firstClickTime < 3000) {
				firstClickTime = secondClickTime;
				return;
			}
			firstClickTime = secondClickTime;
			// Completed "0" with confirmed "0" opens the scheme dialog, completed "0" with
			// confirmed "1" opens the handover dialog; a completed value other than "0", including
			// null, opens evaluation. Only one dialog can open per tap because the flags change
			// later, in the response handlers.
			if("0".equals(mDesignCompleted)){
				if("0".equals(mDesignConfirmed)){
					confirmSchemeDialog();
				}
				if("1".equals(mDesignConfirmed)){
					confirmTransactionDialog();
				}
			}else{
				// Opened for both the "evaluate" and "already evaluated" labels; the existing
				// comment and service are passed so the screen can show them.
				Intent intent = new Intent(mActivity,EvaluateDesignerActivity.class);
				intent.putExtra("project_id", mProjectId);
				intent.putExtra("comment", comment);
				intent.putExtra("service", service);
				startActivity(intent);
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * Reached only from the scheme dialog's positive button; the outcome is handled by
	 * handConfirmScheme.
	 */
	private void confirmScheme(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("projId", mProjectId);
		ThreadPoolUtils.execute(new HttpPostThread(handConfirmScheme, "https://api.decor-service.example/odesign/project/decidedDesign", map, 0));
	}
	
	
	
	Handler handConfirmScheme = new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 更新ui
			String result = CommonUtiles.getResponseData(mActivity, msg);
			if (result != null) {
				boolean isSuccess = JsonParser.isSuccess(result);
				// Setting mDesignConfirmed to "1" locally moves the next tap to the handover
				// dialog; on failure the server's error message is toasted and no state changes.
				if (isSuccess) {
					mConfirmScheme.setText("确认交底");
					mHintText.setText("您已确认设计方案");
					mDesignConfirmed="1";
					Toast.makeText(mActivity, "确认设计方案成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					String error = JsonParser.getErroMsg(result);
					Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
				}

			}
			
		}
		
		
	};
	
	
	
	
	/**
	 * Reached only from the handover dialog's positive button; the outcome is handled by
	 * handConfirmTransaction.
	 */
	private void confirmTransaction(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("projId", mProjectId);
		ThreadPoolUtils.execute(new HttpPostThread(handConfirmTransaction, "https://api.decor-service.example/odesign/project/decidedComplete", map, 0));
	}
	
	
	Handler handConfirmTransaction = new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 更新ui
			String result = CommonUtiles.getResponseData(mActivity, msg);
			if (result != null) {
				boolean isSuccess = JsonParser.isSuccess(result);
				if (isSuccess) {
					mConfirmScheme.setText("评价");
					mHintText.setText("您已确认设计交底");
					// Setting this locally is what sends the next tap to the evaluation screen
					// without waiting for updateDesignDeliveryInfo, as the scheme handler sets
					// mDesignConfirmed.
					mDesignCompleted="1";
					Toast.makeText(mActivity, "确认设计交底成功", Toast.LENGTH_SHORT)
							.show();
				} else {
					// A failed request only toasts the server's message, leaving the flags and
					// labels as they were.
					String error = JsonParser.getErroMsg(result);
					Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
				}

			}
			
		}
		
		
	};
	
	
	
	
	

	/**
	 * The dialog text spells out the payment consequence of confirming; the positive button
	 * dismisses and then posts, the negative one only dismisses.
	 */
	private void confirmTransactionDialog() {
		dialog = new CustomDialog.Builder(mActivity);
		dialog.setTitle("确认交底后");
		dialog.setMessage("1、表示您已认可您的设计师的设计交底工作。\r\n2、表示您同意平台将40%的设计款支付给设计师。\r\n请谨慎操作，继续请点击“确定”");
		dialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						confirmTransaction();
					}
				});

		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}
	

	/**
	 * Same shape as the handover dialog, but its positive button calls confirmScheme.
	 */
	private void confirmSchemeDialog() {
		dialog = new CustomDialog.Builder(mActivity);
		dialog.setTitle("确认方案后");
		dialog.setMessage("1、表示您已认可您的设计师交付的设计图纸，并不再做线上修改。\r\n2、表示您同意平台将60%的设计款支付给设计师。\r\n请谨慎操作，继续请点击“确定”");
		dialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						confirmScheme();
					}
				});

		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.create().show();
	}
	
	
	
	
	
	/**
	 * Entry point from the host activity: every stored field is overwritten with the pushed values
	 * and the view redrawn, which also refetches images when delivery is flagged.
	 */
	@Override
	public void updateDesignDeliveryInfo(String projectid,
			String designerDelivery, String designconfirmed,
			String designCompleted,String comment,int service) {
		mProjectId = projectid;
		mDesignerDelivery = designerDelivery;
		mDesignConfirmed = designconfirmed;
		mDesignCompleted = designCompleted;
		this.comment=comment;
		this.service=service;
		AppLog.LOG(TAG, "this is 123" + mDesignerDelivery);
		AppLog.LOG(TAG, "this is 1234" + mDesignConfirmed);
		AppLog.LOG(TAG, "this is 12345" + mDesignCompleted);
		updateView();
	}
	
	
	/**
	 * The listener methods for payment, need and appointment data do nothing in this fragment.
	 */
	@Override
	public void updatePaySignInfo(String paySign, String paySignAmount,
			String paySignOrderID) {
		
	}

	@Override
	public void updateDesignNeedInfo(MyRequestInfo requestInfo,
			String designerNeed, String projectId) {
		
	}

	@Override
	public void updateAppointmentInfo(String Id, String AppointmentStatus,
			String AppointmentDate) {
		
	}

	private BroadcastReceiver mBroadcastReceiverDesignerDelevery = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the refresh action triggers a refetch, and it reuses whatever mProjectId was
			// last pushed.
			if (intent.getAction().equals("com.jalnedex.zzx.user.refresh.confirm.scheme")) {
				getDesignerImage();
			}
		}
	};
	
	
	/**
	 * 界面显示
	 */
	private void updateView() {
		// Checks run in order, so a confirmed flag of "0" wins even if completed is "1". Without
		// delivery no request is made and only the empty panel shows; with delivery the button is
		// shown here, though handDelivery may hide it again if no images come back.
		if ("1".equals(mDesignerDelivery)) {
			getDesignerImage();
			mConfirmScheme.setVisibility(View.VISIBLE);
			if ("0".equals(mDesignConfirmed)) {
				mConfirmScheme.setText("确认方案");
				AppLog.LOG(TAG, "this is -- 111111111111   " + mDesignConfirmed);
				mHintText.setText("设计师已交付设计方案");
			} else if ("1".equals(mDesignConfirmed) && "0".equals(mDesignCompleted)) {
				AppLog.LOG(TAG, "this is -- 22222222222  " + mDesignConfirmed +"----" +mDesignCompleted);
				mConfirmScheme.setText("确认交底");
				mHintText.setText("您已确认设计方案");
			} else if ("1".equals(mDesignCompleted)) {
				mHintText.setText("您已确认设计交底");
				// The label alone reflects whether a comment exists; onClick still opens the
				// evaluation screen in both cases.
				if(CommonUtiles.isEmpty(comment)){
					AppLog.LOG(TAG, "this is -- 333333333   " + mDesignCompleted);
					mConfirmScheme.setText("评价");
				}else{
					AppLog.LOG(TAG, "this is -- 44444444444  " + mDesignCompleted);
					mConfirmScheme.setText("已评价");
				}
				
			}
		} else {
			mNoLoadDataView.setVisibility(View.VISIBLE);
			mConfirmScheme.setVisibility(View.GONE);

		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AppLog.LOG(TAG, "22DesginerDeliveryFragmnet   onResume");
		// Redraws from stored state on every resume, so a delivered project refetches its images
		// each time the fragment returns.
		updateView();
	}

	@Override
	public void onDestroyView() {
		// Unregistered before super so getActivity is still the activity the receiver was
		// registered with.
		getActivity().unregisterReceiver(mBroadcastReceiverDesignerDelevery);
		super.onDestroyView();
	}
	
}
