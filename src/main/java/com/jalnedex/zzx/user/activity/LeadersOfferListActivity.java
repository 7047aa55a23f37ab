/*
 * Shows the offers that leaders submitted for one project in a pull-to-refresh grid and lets the
 * user act on each offer. onCreate reads the project id, the chosen leader id and the booked flag
 * from the intent, then starts a post on a pool thread. Replies come back through three
 * BaseHandler instances, and handleMessage routes them by name to handForData, handForContract or
 * handForContract2. A button tap stores the tapped TextView in mTmpOfferStatusTV and the leader's
 * name in mLeaderName, so the later reply handlers and dialogs relabel that same button.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists every leader's offer for one project and lets the user ask a leader to measure the site or
 * pick a leader to sign with. Both actions post to the same endpoint and differ in the bid status
 * sent and in when their dialog shows: measuring after the reply, signing before the post, which
 * is sent only once the user confirms.
 */
public class LeadersOfferListActivity extends BaseActivity implements HandleMessageListener{

	private static final String TAG = LeadersOfferListActivity.class.getSimpleName();
	private ImageView mBackIV;
	private PullableGridView mOfferGridView;
	private GridViewAdapter mLeaderAdapter;
	/**
	 * Backing list for the adapter. handForData clears and refills this same instance rather than
	 * replacing it, so the adapter's reference stays valid; quality offers are added before public
	 * ones.
	 */
	private List<MyProjectLeaderOfferlInfo> mLeaderList = new ArrayList<MyProjectLeaderOfferlInfo>();

	private ProgressBar mLoadingView;
	private View mNoLoadingData;
	private PullToRefreshLayout mPullView;
	private String mProjectId;
	private String mLeaderName;
	/**
	 * Leader id from the intent. Null or empty means no leader has been chosen, which is the only
	 * case in which getView offers the sign-contract action.
	 */
	private String mProjectLeaderId;
	/**
	 * Only the exact value "1" counts as booked. Then every submitted offer's button is disabled
	 * in getView.
	 */
	private String mLeaderIsBooked;//是否已经选定了工长
	/**
	 * Overwritten on every action tap, so the reply handlers relabel whichever button was tapped
	 * last.
	 */
	private TextView mTmpOfferStatusTV;//接收点击事件的TextView引用

	/**
	 * The name string given to each handler is what handleMessage compares against, so a name must
	 * be changed in both places.
	 */
	BaseHandler handForContract2 = new BaseHandler(this, "handForContract2");
	BaseHandler handForContract = new BaseHandler(this, "handForContract");
	BaseHandler handForData = new BaseHandler(this, "handForData");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_leader_offerlist);
		// The extras are read before the first request because requestProjectData builds its URL
		// from mProjectId.
		mProjectId = getIntent().getStringExtra("project_id");
		mProjectLeaderId = getIntent().getStringExtra("project_leaderid");
		mLeaderIsBooked = getIntent().getStringExtra("project_isBooked" );
		// initView has to run before requestProjectData, which touches mLoadingView and mPullView.
		initView();
		requestProjectData();
	}

	private void requestProjectData() {
		// Shows the spinner and hides the list until handForData reverses this.
		mLoadingView.setVisibility(View.VISIBLE);
		mPullView.setVisibility(View.GONE);
		String url = "https://api.homeservice.example/request/getPrjOffersById4M/" + mProjectId;
		HashMap<String, String> params = new HashMap<String, String>();
		// The refresh listener is given the same handler, URL and params, so pull-to-refresh
		// replies reach handForData just like the first load.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData, url, params));
		// Posts on a pool thread; the reply comes back as a Message on handForData.
		ThreadPoolUtils.execute(new HttpPostThread(handForData, url, params, 0));
	}

	private void initView() {
		mPullView = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		mLoadingView = (ProgressBar) findViewById(R.id.loading );
		mNoLoadingData = (View) findViewById(R.id.no_loading_data);
		TextView titleTV = (TextView)mNoLoadingData.findViewById(R.id.title);
		titleTV.setText(getResources().getString(R.string.no_leader_offer));

		mBackIV = (ImageView)findViewById( R.id.offer_back );
		// Hides the load-more footer, so the grid is only refreshed, never paged.
		findViewById( R.id.loadmore_view ).setVisibility( View.GONE );
		mOfferGridView = (PullableGridView)findViewById(R.id.offer_list );
		mLeaderAdapter = new GridViewAdapter();
		mOfferGridView.setAdapter(mLeaderAdapter);
		mOfferGridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long realId) {
				// Only rows whose offer status is "已提交" open the detail screen; taps on other rows
				// do nothing.
				if("已提交".equals(mLeaderList.get(position).getDeco_Offer_Status())){
					Intent toDetailIntent =new Intent(LeadersOfferListActivity.this, ProjectOfferActivity.class );
					toDetailIntent.putExtra("project_id",mProjectId);
					toDetailIntent.putExtra("offer_id", mLeaderList.get(position).getDeco_Offer_Id());
					startActivity(toDetailIntent);
				}

			}
		});
		MyOnClickListener clickListener = new MyOnClickListener();
		mBackIV.setOnClickListener( clickListener );
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Routes by the handler's name string, not by the Message, so each reply type reaches its
		// own method.
		if(  "handForData".equals(handlerName)){
			handForData(msg);
		}
		else if ("handForContract".equals(handlerName)) {
			handForContract(msg);
		}
		else if ("handForContract2".equals(handlerName)) {
			handForContract2(msg);
		}
	}

	/**
	 * 获取工长的详细方案数据请求后执行
	 * @param msg
	 */
	public void handForData(Message msg) {
		// Visibility is restored before the status checks, so a failed load still hides the
		// spinner.
		mLoadingView.setVisibility(View.GONE);
		mPullView.setVisibility(View.VISIBLE);
		String result = null;
		// what 404 and 100 only toast; only 200 carries the body in obj, so result stays null
		// otherwise.
		if (msg.what == 404) {
			Toast.makeText(this, getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			result = (String) msg.obj;
		}
		// On failure the previous list and rows stay on screen untouched.
		if (result != null) {
			LeaderOfferInfo leaderOfferInfo = JsonParser.getInstnace().getMyProjectLeaderOffers(result);
			// If parsing yields null the old list is kept, but the steps below still run.
			if (leaderOfferInfo != null) {
				mLeaderList.clear();
				if (leaderOfferInfo.getmQualityLeaderOfferList() != null) {
					mLeaderList.addAll(leaderOfferInfo.getmQualityLeaderOfferList());
				}
				if (leaderOfferInfo.getmPublicLeaderOfferList() != null) {
					mLeaderList.addAll(leaderOfferInfo.getmPublicLeaderOfferList());
				}
			}
			// Clearing the cache forces every position to be inflated again. Without it a row
			// would keep its old views and a tap listener bound to the offer that used to be at
			// that position.
			mLeaderAdapter.recordMap.clear();
			mLeaderAdapter.notifyDataSetChanged();
			// Toggles the empty-state view with the reloaded list size.
			if(mLeaderList.size() == 0){
				mNoLoadingData.setVisibility(View.VISIBLE);
			} else {
				mNoLoadingData.setVisibility(View.GONE);
			}
		}
	}

	//要求量房和选择工长的实现
		private void requestLeaderSelectionAndMeasure(String leaderid, String bidStatus, String offerid){
			// Called from a row tap with bid status "选定报价"; the reply goes to handForContract.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Deco_Proj_Id", mProjectId);
			params.put("Deco_Proj_Deco_Leader_Id", leaderid);//报价的leader的id
			params.put("Deco_Proj_BidStatus", bidStatus);
			params.put("Deco_Offer_Id", offerid);
			String url = "https://api.homeservice.example/request/updateBidStat";
			ThreadPoolUtils.execute(new HttpPostThread(handForContract, url, params, 0));
		}

		/**
		 * 要求量房和选择工长的实现后的handler执行
		 * @param msg
		 */
		public void handForContract(Message msg){
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(this, getResources().getString(R.string.url_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			// A reply counts as success only when its "result" field equals "success". optString
			// gives an empty string for a missing key, so that case toasts the failure message,
			// and a body that is not JSON toasts the same message from the catch.
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("result");
					if ("success".equals(flag)) {
						//后台请求成功后显示对话框和把点击事件的TextView更新文字
						showDialogForLeaderMeasure();
					} else {
						Toast.makeText(LeadersOfferListActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(LeadersOfferListActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}

		/**
		 * 显示对话框
		 */
		private void showDialogForLeaderMeasure(){
			// The tapped button is relabelled only when the user presses OK in this dialog, not
			// when the reply arrives.
			final AlertDialog.Builder builder = new AlertDialog.Builder(LeadersOfferListActivity.this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("与工长签约");//设置对话框的标题
			builder.setMessage("请求量房成功，工长稍后会联系您");//设置对话框的内容
			//设置确定按钮
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//后台请求成功后显示对话框和把点击事件的TextView更新文字
					if (mTmpOfferStatusTV != null) {
						// Only the view changes, not the list data. Because recordMap keeps this
						// view, the new label lasts until the next reload, when getView derives it
						// again from server data.
						mTmpOfferStatusTV.setText("等待工长电话联系量房");
						// Disabling blocks further taps; the new text matches neither action label
						// anyway.
						mTmpOfferStatusTV.setEnabled(false);
					}
					dialog.dismiss();
				}
			});
			builder.show();//显示对话框
		}

		//选择工长，签定合同的实现
		private void requestLeaderSelectionAndContract(String leaderid, String bidStatus, String offerid){
			// Sent only from the confirm button in showDialogForLeaderContract; the reply goes to
			// handForContract2.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Deco_Proj_Id", mProjectId);
			params.put("Deco_Proj_Deco_Leader_Id", leaderid);//报价的leader的id
			params.put("Deco_Proj_BidStatus", bidStatus);
			params.put("Deco_Offer_Id", offerid);
			String url = "https://api.homeservice.example/request/updateBidStat";
			ThreadPoolUtils.execute(new HttpPostThread(handForContract2, url, params, 0));

		}

		/**
		 * 选择工长，签定合同的实现后执行
		 * @param msg
		 */
		public void handForContract2(Message msg){
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(this, getResources().getString(R.string.url_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			// Same success test as handForContract, but on success the button is relabelled at
			// once with no dialog.
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result);
					String flag = json.optString("result");
					if ("success".equals(flag)) {
						//后台请求成功后把点击事件的TextView更新文字
						if (mTmpOfferStatusTV != null) {
							mTmpOfferStatusTV.setText("已选定这位工长签合同");
							mTmpOfferStatusTV.setEnabled(false);
						}
					}else{
						Toast.makeText(LeadersOfferListActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(LeadersOfferListActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}

		/**
		 * 选定工长前显示确认对话框，确定后才发送选定请求
		 */
		private void showDialogForLeaderContract(final String leaderid, final String offerid){
			// mLeaderName is set in the row click handler just before the dialog, so it names the
			// leader whose button was tapped.
			String msgString = "您确定要选定"+mLeaderName+"签约吗？选定之后将不能再继续选择其他的工长签约";
			// The request is held back until the user confirms, because a chosen leader cannot be
			// changed afterwards.
			final AlertDialog.Builder builder = new AlertDialog.Builder(LeadersOfferListActivity.this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("温馨提示");//设置对话框的标题
			builder.setMessage(msgString);//设置对话框的内容
			//设置取消按钮
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancel only closes the dialog; nothing is sent and the button keeps its
					// label.
					dialog.dismiss();
				}
			});
			//设置确定按钮
			builder.setPositiveButton("立即选定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sends bid status "报价结束" for the leader and offer captured by this row's tap.
					requestLeaderSelectionAndContract(leaderid, "报价结束", offerid);
					dialog.dismiss();
				}
			});
			builder.show();//显示对话框
		}

	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int viewId = v.getId ();
			if( viewId == R.id.offer_back ){
				// Closes the screen and sets the roll_down exit animation.
				finish();
				overridePendingTransition( 0,R.anim.roll_down );
			}
		}

	}

	/**
	 * Holds one row's views. It is stored as the row's tag so that a cached row can be bound again
	 * without findViewById.
	 */
	static class ViewHolder {
		CircleImageView headerPhoto;
		TextView leaderName;
		TextView leaderType;
		TextView headerPhone;
		ImageView mHeaderPhotoQualityTag;
		TextView leaderComplain;
		TextView leaderAccessory;
		TextView leaderSafe;
		TextView leaderAddItem;
		RatingBar service_value;
		TextView service_score;
		RatingBar quality_value;
		TextView quality_score;
		TextView recentScore;
		TextView historyProjects;
		TextView currentProjects;
		TextView totalPrice;
		TextView leaderComment;
		TextView offer_status;
	}

	public class GridViewAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		/**
		 * Maps each position to the row inflated for it. A position is inflated once and reused
		 * until the list is reloaded, and convertView from the list is ignored.
		 */
		private Map<Integer, View> recordMap;

		GridViewAdapter() {
			inflater = LayoutInflater.from(LeadersOfferListActivity.this);
			recordMap = new HashMap<Integer,View>();
		}

		@Override
		public int getCount() {
			// Guards against a null list, although the field is initialised at construction.
			if (mLeaderList == null) {
				return 0;
			}
			return mLeaderList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item object; the click listener reads mLeaderList by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Read before the cache check because the tap listener, created only when the row is
			// first inflated, captures this info. The capture stays correct only because recordMap
			// is cleared on every reload.
			final MyProjectLeaderOfferlInfo info = mLeaderList.get(position);

			// Looks the row up by position in recordMap, not through convertView.
			if (recordMap.get(position)==null) {
				convertView = inflater.inflate(R.layout.new_item_grid_leader_offer, parent, false);
				holder = new ViewHolder();
				holder.headerPhoto = (CircleImageView)convertView.findViewById( R.id.header_photo );//头像
				holder.leaderName = (TextView)convertView.findViewById(R.id.leader_name);//姓名
				holder.leaderType = (TextView)convertView.findViewById(R.id.leader_type);//类型
				holder.headerPhone = (TextView)convertView.findViewById(R.id.leader_phone);//电话
				holder.mHeaderPhotoQualityTag = (ImageView) convertView.findViewById(R.id.header_photo_quality_tag);//头像品质标志

				holder.leaderAccessory = (TextView)convertView.findViewById(R.id.accessory_btn);//工长主材副材
				holder.leaderAddItem = (TextView)convertView.findViewById(R.id.addItems_btn);//工长增项单
				holder.leaderSafe = (TextView)convertView.findViewById(R.id.safe_btn);//工长0风险承诺
				holder.leaderComplain = (TextView)convertView.findViewById(R.id.complain_btn);//工长顾客投诉

				holder.service_value = (RatingBar) convertView.findViewById(R.id.service_evaluate);//服务评分组件
				holder.service_score = (TextView) convertView.findViewById(R.id.service_attitude);//服务评分值
				holder.quality_value = (RatingBar)convertView.findViewById(R.id.quality_evaluate);//质量评分组件
				holder.quality_score = (TextView) convertView.findViewById(R.id.decorate_quality);//质量评分值

				holder.recentScore = (TextView)convertView.findViewById(R.id.recent_score);//工长近期成绩
				holder.historyProjects = (TextView)convertView.findViewById(R.id.history_projects);//工长历史工地数
				holder.currentProjects = (TextView)convertView.findViewById(R.id.current_projects);//工长施工中工地数
				holder.totalPrice = (TextView)convertView.findViewById(R.id.total_price);//工长报价总额
				holder.leaderComment = (TextView)convertView.findViewById(R.id.leader_comment);//工长备注
				holder.offer_status = (TextView)convertView.findViewById(R.id.leader_offer_btn);//工长报价状态
				convertView.setTag(holder);
				recordMap.put(position, convertView);
				holder.offer_status.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tap state is stored before dispatch. The button's current text decides
						// the action, so the labels set further down also act as state.
						mTmpOfferStatusTV = (TextView) v;
						String offer_status = mTmpOfferStatusTV.getText().toString();
						mLeaderName = info.getDeco_Leader_Name();
						if("要求量房，精确报价".equals(offer_status)) {
							requestLeaderSelectionAndMeasure(info.getDeco_Offer_Leader_Id(),"选定报价",info.getDeco_Offer_Id());
						} else if("选定工长，签定合同".equals(offer_status)) {
							showDialogForLeaderContract(info.getDeco_Offer_Leader_Id(),info.getDeco_Offer_Id());
						}
					}
				});
			}else {
				convertView = recordMap.get(position);
				holder = (ViewHolder) convertView.getTag();

			}

			// Appends a fixed size suffix to the photo URL before loading it with the shared
			// ImageLoader options.
			String headPhoto = info.getDeco_Leader_HeadPhoto() + "?imageView2/1/w/100/h/100";
			ImageLoader.getInstance().displayImage(headPhoto, holder.headerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
			holder.leaderName.setText(info.getDeco_Leader_Name());
			// QType "1" hides the type label and the quality tag; any other value, null included,
			// shows both.
			if("1".equals(info.getDeco_LeaderTag_QType())){
				holder.leaderType.setVisibility(View.GONE);
				holder.mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
			}else{
				holder.leaderType.setVisibility(View.VISIBLE);
				holder.leaderType.setText(getResources().getString(R.string.leader_type_quality));
				holder.mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
			}


			holder.headerPhone.setText(CommonUtiles.escapeEmptyStr(info.getDeco_Leader_Mobile()));
			//服务评分
			String service_value = info.getDeco_LeaderTag_ServiceRating();
			// An empty rating becomes "0". A longer one is cut to three characters, not rounded:
			// "4.8667" and "4.85" both show as "4.8星".
			if(CommonUtiles.isEmpty(service_value)){
				service_value = "0";
			}else if(service_value.length()>3){
				service_value = service_value.substring(0,3);
			}
			holder. service_score .setText(service_value+"星");
			//质量评分
			String quality_value = info.getDeco_LeaderTag_QualityRating();
			if(CommonUtiles.isEmpty(quality_value)){
				quality_value = "0";
			}else if(quality_value.length()>3){
				quality_value = quality_value.substring(0,3);
			}
			holder.quality_score.setText(quality_value+"星");

			// Unlike the ratings, the recent score is shown at full length, with "0" only for an
			// empty value.
			String recentScoreString =info.getDeco_ReqDispatchIndicator_3MonthGrade();
			if(CommonUtiles.isEmpty(recentScoreString)){
				recentScoreString = "0";
			}
			holder.recentScore.setText(recentScoreString + "分");

			// 3 dp in pixels, set again after each background swap because a new background
			// drawable can reset the view's padding.
			int container_padding=CommonUtiles.dip2px(LeadersOfferListActivity.this, 3);
			// The badges test different values. Added items are greyed unless the value is "1",
			// and accessories unless it is "0". Safe is greyed only when it is exactly "0".
			// Complaints turn black for anything but "0", null included.
			if(!"1".equals(info.getDeco_Leader_AddedItems())){
				// Badges are only ever changed here, never restored. This holds because a cached
				// row is bound to one position until the next reload inflates a new one.
				holder.leaderAddItem.setBackgroundResource(R.drawable.disable_layer);
				holder.leaderAddItem.setPadding(container_padding, 0, container_padding, 0);
			}
			if(!"0".equals(info.getDeco_AccGroup_Type())){
				holder.leaderAccessory.setBackgroundResource(R.drawable.disable_layer);
				holder.leaderAccessory.setPadding(container_padding, 0, container_padding, 0);
			}

			if("0".equals(info.getDeco_ReqDispatchIndicator_Margins())){
				holder.leaderSafe.setBackgroundResource(R.drawable.disable_layer);
				holder.leaderSafe.setPadding(container_padding, 0, container_padding, 0);
			}
			String deco_ReqDispatchIndicator_Complaint = info.getDeco_ReqDispatchIndicator_Complaint();
			if(!"0".equals(deco_ReqDispatchIndicator_Complaint)){
				holder.leaderComplain.setBackgroundResource(R.drawable.black_layer);
				holder.leaderComplain.setPadding(container_padding, 0, container_padding, 0);
			}

			String deco_ReqDispatchIndicator_CompletedDeco = info.getDeco_ReqDispatchIndicator_CompletedDeco();
			// Empty counts become "0", so the row shows "0个" rather than a bare suffix.
			if(CommonUtiles.isEmpty(deco_ReqDispatchIndicator_CompletedDeco)){
				deco_ReqDispatchIndicator_CompletedDeco = "0";
			}
			holder.historyProjects.setText(deco_ReqDispatchIndicator_CompletedDeco+"个");

			String deco_ReqDispatchIndicator_UnderDeco = info.getDeco_ReqDispatchIndicator_UnderDeco();
			if(CommonUtiles.isEmpty(deco_ReqDispatchIndicator_UnderDeco)){
				deco_ReqDispatchIndicator_UnderDeco = "0";
			}
			holder.currentProjects.setText(deco_ReqDispatchIndicator_UnderDeco+"个");

			String deco_Offer_Comments = info.getDeco_Offer_Comments();
			holder.leaderComment.setText(CommonUtiles.escapeEmptyStr(deco_Offer_Comments));

			String deco_Offer_Status = info.getDeco_Offer_Status();
			// Offers not yet submitted or reopened for change show a waiting label and a disabled
			// button. Statuses other than the three tested leave the button as it was inflated or
			// last bound.
			if("未提交".equals(deco_Offer_Status)|| "需求变更".equals(deco_Offer_Status)){
				holder.offer_status.setText("等待工长报价");
				holder.totalPrice.setTextColor(getResources().getColor(R.color.black));
				holder.offer_status.setEnabled(false);
				holder.totalPrice.setText("等待工长报价");
			}else if("已提交".equals(deco_Offer_Status)){
				holder.totalPrice.setText(info.getDeco_Offer_Price()+"元");
				holder.totalPrice.setTextColor(getResources().getColor(R.color.red));

				// "0" offers the measure action. "1" offers signing only while the project has no
				// leader, and greys every other leader's row once one exists. The chosen leader's
				// own row matches neither inner branch: with mProjectLeaderId "L7" and this row's
				// leader "L7", the label stays as it was.
				String deco_Offer_Selected = info.getDeco_Offer_Selected(); //“0”,预报价，“1”确定报价
				if("0".equals(deco_Offer_Selected)) { //预报价
					holder.offer_status.setText("要求量房，精确报价");
					holder.offer_status.setEnabled(true);
				}else if("1".equals(deco_Offer_Selected) ) { //实地量房
					//project没有选择leader
					if(mProjectLeaderId == null || "".equals(mProjectLeaderId)) {
						holder.offer_status.setText("选定工长，签定合同");
						holder.offer_status.setEnabled(true);
					} else if(mProjectLeaderId != null && !(info.getDeco_Offer_Leader_Id().equals(mProjectLeaderId))) {
						holder.offer_status.setText("等待工长电话联系量房");
						holder.offer_status.setEnabled(false);
					}
				}

				// project已经选择了leader

				if("1".equals(mLeaderIsBooked) ){
					if(info.getDeco_Offer_Leader_Id().equals(mProjectLeaderId)){
						holder.offer_status.setText("已选定这位工长签合同");
					}
					holder.offer_status.setEnabled(false);
				}

			}

			// Returns the cached or newly inflated row for this position; the convertView passed
			// in is never reused.
			return convertView;
		}
	}

}
