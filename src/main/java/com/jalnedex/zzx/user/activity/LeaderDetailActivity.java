/*
 * Shows one leader's detail page. It reads leader and house values from the launching Intent,
 * builds the header views and a tabbed pager, then posts a detail request whose reply comes back
 * through a named BaseHandler that handleMessage routes to handForDetail. That reply fills the
 * header and is pushed to the info fragment through ILeaderDetailFragmentListener. It is also
 * copied into a LeaderInfo, which applyForLeader stores in PublicWay before opening the
 * reservation screen. Collect and uncollect taps post their own requests, whose replies settle
 * mIsCollected and the star view, and a login started from the collection tap comes back through
 * onActivityResult.
 */
package com.jalnedex.zzx.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.evaluation_system.LeaderAllEvaluationActivity;
import com.jalnedex.zzx.user.adapter.LeaderViewPagerAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.fragment.LeaderCommentFragment;
import com.jalnedex.zzx.user.fragment.LeaderIntegralFragment;
import com.jalnedex.zzx.user.fragment.LeaderOtherCommentFragment;
import com.jalnedex.zzx.user.fragment.LeaderProjectFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ILeaderDetailFragmentListener;
import com.jalnedex.zzx.user.model.LeaderDetailInfo2;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.LeaderDetailViewPager;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four fragment listener interfaces are served by getLeaderId and getColorForChart below, and
 * HandleMessageListener by handleMessage, which receives the replies of the three BaseHandler
 * fields.
 */
public class LeaderDetailActivity extends BaseActivity implements
		LeaderProjectFragment.LeaderProjectListener,
		LeaderCommentFragment.LeaderCommentListener,
		LeaderOtherCommentFragment.LeaderOtherCommentListener,
		LeaderIntegralFragment.LeaderIntegralListener,
		HandleMessageListener {

	private static final String TAG = LeaderDetailActivity.class.getSimpleName();
	private TextView mLeaderNameView;
	private CircleImageView mHeaderPhotoView;
	private ImageView mBackIV;

	private TextView mRecentScoreValueTV;
	private TextView mWorkValueTV;
	private TextView mServiceValueTV;

	private TextView mAccessoryTV;
	private TextView mAccessoryIcon;
	private TextView mAddItemTV;
	private TextView mAddItemIcon;
	private TextView mSafeTV;
	private TextView mSafeIcon;
	private TextView mCertifTV;
	private TextView mCertifIcon;

	private LeaderDetailViewPager mViewPager;
	/**
	 * Starts from whether AuthUtil holds a user id and is refreshed after a login result; it
	 * decides whether the collection tap opens login or posts a request.
	 */
	private boolean mIsLogin = false;
	private String mLeaderId;
	private String mProjectId;
	private String mHoustName;
	private String mHoustType;
	private String mHoustArea;
	private String mDecoType;
	/**
	 * A status code string from the Intent: "-1", "0" and "2" each select special reserve
	 * behaviour, and any other value, null included, goes straight to applyForLeader.
	 */
	private String mQuotaStatus;

	private ProgressBar mLoadingView;
	private TextView mLeaderTypeTV;
	private String mMobileNum;
	private ImageView mWeiXinShareView;
	private String mLeaderPhotoUrl;
	/**
	 * Stays null until handForDetail parses a reply, which is why showDialog and
	 * convertLeaderDetailToLeaderInfo check it first.
	 */
	private LeaderDetailInfo2 mLeaderDetail;
	/**
	 * The last collected state confirmed by the server; both collection handlers repaint the star
	 * from it before reading their reply.
	 */
	private boolean mIsCollected = false;
	private TextView mCollectionTitleTV;
	private ImageView mCollectionIV;
	private TextView mPersonCountForPriceTV;
	private TextView mPersonCountForLeaderTV;
	private TextView mReserveOrderTV;
	private View mReserveFieldView;
	private View mLeaderHeaderFieldView;
	/**
	 * Set only when a fragment whose simple class name is LeaderInfo2Fragment attaches; until then
	 * handForDetail skips the push.
	 */
	private ILeaderDetailFragmentListener mLeaderDetailListener = null;
	/**
	 * Built from the detail reply, so applyForLeader returns without doing anything until that
	 * reply has arrived.
	 */
	private LeaderInfo mLeaderInfo;
	private ImageView mQuotaStatusImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_activity_leader_detail);
		Intent intent = getIntent();
		// getStringExtra returns null for any extra the caller did not put, and those nulls are
		// passed on unchanged to later requests and intents.
		mLeaderId = intent.getStringExtra("leader_id");
		mProjectId = intent.getStringExtra("project_id");
		mHoustName = intent.getStringExtra("houst_name");
		mHoustType = intent.getStringExtra("houst_type");
		mHoustArea = intent.getStringExtra("houst_area");
		mDecoType = intent.getStringExtra("deco_type");
		mQuotaStatus = intent.getStringExtra("quota_status");

		if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
			mIsLogin = false;
		} else {
			mIsLogin = true;
		}

		// initView has to run first, because requestLeaderDetail shows mLoadingView, which only
		// initView looks up.
		initView();
		requestLeaderDetail();
	}

	private void initView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);

		mQuotaStatusImg = (ImageView) findViewById(R.id.quota_status_img);

		mHeaderPhotoView = (CircleImageView) findViewById(
				R.id.leader_photo);
		mLeaderNameView = (TextView) findViewById(R.id.leader_name);
		mBackIV = (ImageView) findViewById(R.id.leader_back);
		mWeiXinShareView = (ImageView) this.findViewById(R.id.wexin_share);

		mAccessoryTV = (TextView) findViewById(R.id.accessory_value);
		mAccessoryIcon = (TextView) findViewById(R.id.accesory_icon);
		mAddItemTV = (TextView) findViewById(R.id.additem_value);
		mAddItemIcon = (TextView) findViewById(R.id.additem_icon);
		mSafeTV = (TextView) findViewById(R.id.safe_value);
		mSafeIcon = (TextView) findViewById(R.id.safe_icon);
		mCertifTV = (TextView) findViewById(R.id.certif_value);
		mCertifIcon = (TextView) findViewById(R.id.certif_icon);

		mLeaderTypeTV = (TextView) findViewById(R.id.leader_type);
		mRecentScoreValueTV = (TextView) findViewById(R.id.recent_score_value);
		mWorkValueTV = (TextView) findViewById(R.id.work_value);
		mServiceValueTV = (TextView) findViewById(R.id.service_value);
		mCollectionTitleTV = (TextView) findViewById(R.id.collection_title);
		mCollectionIV = (ImageView) findViewById(R.id.collect_btn);
		mPersonCountForPriceTV = (TextView) findViewById(R.id.person_count_for_price);
		mPersonCountForLeaderTV = (TextView) findViewById(R.id.person_count_for_leader);
		mReserveOrderTV = (TextView) findViewById(R.id.reserve_action);
		mReserveFieldView = findViewById(R.id.reserve_action_field);
		mLeaderHeaderFieldView = findViewById(R.id.leader_header_field);

		mViewPager = (LeaderDetailViewPager) findViewById(R.id.leader_detail_pager);
		// The adapter is given mLeaderId so the tab fragments are built for this leader.
		LeaderViewPagerAdapter adapter =
				new LeaderViewPagerAdapter(getSupportFragmentManager(), mLeaderId);
		mViewPager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);

		MyOnClickListener listener = new MyOnClickListener();
		mBackIV.setOnClickListener(listener);
		mWeiXinShareView.setOnClickListener(listener);
		findViewById(R.id.collection_field).setOnClickListener(listener);
		mReserveFieldView.setOnClickListener(listener);
		findViewById(R.id.service_layout).setOnClickListener(listener);
		findViewById(R.id.work_layout).setOnClickListener(listener);

		// Only status "2" shows the quota image, and updateView never hides it again.
		if ("2".equals(mQuotaStatus)) {
			mQuotaStatusImg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Routes by the name each BaseHandler was created with, so these strings must match the field
	 * initializers exactly; any other name is ignored.
	 */
	@Override
	public void handleMessage(Message msg, String handlerName) {
		if ("handForCancelCollect".equals(handlerName)) {
			handForCancelCollect(msg);
		} else if ("handForCollect".equals(handlerName)) {
			handForCollect(msg);
		} else if ("handForDetail".equals(handlerName)) {
			handForDetail(msg);
		}
	}

	/**
	 * Reached only for quota status "2": the positive button continues to applyForLeader, and the
	 * negative one only closes the dialog.
	 */
	private void showDialog() {
		if (mLeaderDetail == null) {
			return;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(mLeaderDetail.getDeco_Leader_Name() + "工长目前预约较多，可能不能及时回复您的预约请求，如有需要，您可以" +
				"在“个人中心”中查看工长的联系方式并主动联系工长哦！");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						applyForLeader();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * The fragment is matched by its simple class name as a string, so renaming that class stops
	 * it getting updates. A failed cast is logged, and super is still called afterwards.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			if (fragment.getClass().getSimpleName().equals("LeaderInfo2Fragment")) {
				mLeaderDetailListener = (ILeaderDetailFragmentListener) fragment;
				//有可能收到信息比fragment还要快。
				mLeaderDetailListener.updateView(mLeaderDetail);
			}
		} catch (Exception e) {
			AppLog.LOG(TAG, "ddddd " + e.getMessage()); //$NON-NLS-1$
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Posts userId and leaderId; handForDetail hides the spinner again whatever the reply turns
	 * out to be.
	 */
	private void requestLeaderDetail() {
		mLoadingView.setVisibility(View.VISIBLE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AuthUtil.getUserId());
		params.put("leaderId", mLeaderId);
		ThreadPoolUtils.execute(new HttpPostThread(handForDetail,
				"https://api.decoration.example/leader_public/getLeaderDetails", params, 0));
	}

	/**
	 * Field initializers run before onCreate, so this handler already exists when
	 * requestLeaderDetail uses it; its name must equal the one tested in handleMessage.
	 */
	BaseHandler handForDetail = new BaseHandler(this,
			"handForDetail");

	/**
	 * A null response or a failed parse leaves every view untouched and only hides the spinner.
	 * The order is: store the phone and photo, fill the header, notify the fragment, then build
	 * mLeaderInfo.
	 */
	public void handForDetail(Message msg) {
		String resultData = CommonUtiles.getResponseData(this, msg);
		if (resultData != null) {
			mLeaderDetail = JsonParser.getInstnace().getLeaderDetailInfo2(resultData);
			if (mLeaderDetail != null) {
				mMobileNum = mLeaderDetail.getCompany_Mobile();
				mLeaderPhotoUrl = mLeaderDetail.getDeco_Leader_HeadPhoto();
				updateView();
				// A fragment attached later gets the detail from onAttachFragment.
				if (mLeaderDetailListener != null) {
					mLeaderDetailListener.updateView(mLeaderDetail);
				}
				convertLeaderDetailToLeaderInfo();
			}
		}
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * Copies only the fields the leader list entry needs, which applyForLeader puts into the
	 * shared PublicWay map.
	 */
	private void convertLeaderDetailToLeaderInfo() {
		if (mLeaderDetail == null) {
			return;
		}
		mLeaderInfo = new LeaderInfo();
		mLeaderInfo.setLeaderId(mLeaderDetail.getDeco_Leader_Id());
		mLeaderInfo.setHeaderPhoto(mLeaderDetail.getDeco_Leader_HeadPhoto());
		mLeaderInfo.setLeaderName(mLeaderDetail.getDeco_Leader_Name());
		mLeaderInfo.setDeco_LeaderTag_QType(mLeaderDetail.getDeco_LeaderTag_QType());
		mLeaderInfo.setDeco_LeaderTag_ServiceRating(mLeaderDetail.getDeco_LeaderTag_ServiceRating());
		mLeaderInfo.setDeco_LeaderTag_QualityRating(mLeaderDetail.getDeco_LeaderTag_QualityRating());
		mLeaderInfo.setDeco_ReqDispatchIndicator_3MonthGrade(mLeaderDetail.getDeco_ReqDispatchIndicator_3MonthGrade());
		mLeaderInfo.setLeaderAddItems(mLeaderDetail.getDeco_Leader_AddedItems());
		mLeaderInfo.setDeco_LeaderTag_AcceType(mLeaderDetail.getDeco_AccGroup_Type());
		mLeaderInfo.setDeco_ReqDispatchIndicator_Margins(mLeaderDetail.getDeco_ReqDispatchIndicator_Margins());
		mLeaderInfo.setDeco_ReqDispatchIndicator_Complaint(mLeaderDetail.getDeco_ReqDispatchIndicator_Complaint());
	}

	/**
	 * Needs mLeaderDetail to be non-null, which its only caller, handForDetail, checks first; the
	 * 3 dp padding is reapplied after each badge background change.
	 */
	private void updateView() {
		int paddingLeftRight = CommonUtiles.dip2px(this, 3.0);
		mLeaderNameView.setText(mLeaderDetail.getDeco_Leader_Name());

		// Appends a query string asking for a 200 by 200 image, and tags the view with that final
		// URL.
		String imgUrl = mLeaderDetail.getDeco_Leader_HeadPhoto()
				+ "?imageView2/1/w/200/h/200";
		mHeaderPhotoView.setTag(imgUrl);
		ImageLoader.getInstance().displayImage(imgUrl, mHeaderPhotoView,
				ImageLoaderOptions.getInstance().getImageLoaderOptions());

		// "1", "2" and "3" each pick their own string and any other number picks the fallback, but
		// only "1" gets the active icon; for example "2" shows the addedItems2 text on the
		// disabled layer. An empty value leaves the layout defaults.
		String addItem = mLeaderDetail.getDeco_Leader_AddedItems();
		if (!CommonUtiles.isEmpty(addItem)) {
			int integerValue = Integer.parseInt(addItem);
			String addItemStr = null;
			switch (integerValue) {
				case 1:
					addItemStr = getString(R.string.addedItems1);
					break;
				case 2:
					addItemStr = getString(R.string.addedItems2);
					break;
				case 3:
					addItemStr = getString(R.string.addedItems3);
					break;
				default:
					addItemStr = getString(R.string.addedItems_other);
					break;
			}

			if ("1".equals(addItem)) {
				mAddItemIcon.setBackgroundResource(R.drawable.add_layer);
			} else {
				mAddItemIcon.setBackgroundResource(R.drawable.disable_layer);
			}
			mAddItemIcon.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
			mAddItemTV.setText(addItemStr);
		}

		// Only type "0" counts as having accessories; any other value, null included, shows the
		// disabled layer.
		if ("0".equals(mLeaderDetail.getDeco_AccGroup_Type())) {
			mAccessoryIcon.setBackgroundResource(R.drawable.accessory_layer);
			mAccessoryTV.setText("正品");
		} else {
			mAccessoryIcon.setBackgroundResource(R.drawable.disable_layer);
			mAccessoryTV.setText("暂无");
		}
		mAccessoryIcon.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);

		// A value strictly between 0 and 0.5 is shown as zero with the disabled icon, so "0.3"
		// shows as 0万元. Other values use the active icon: "3" is shown as is, giving 3万元, while a
		// value with a dot such as "2.5" goes through convertStringToDouble first. "0" itself also
		// takes the active branch.
		String safeIndicatorValue = mLeaderDetail.getDeco_ReqDispatchIndicator_Margins();
		if (!CommonUtiles.isEmpty(safeIndicatorValue)) {
			float value = Float.parseFloat(safeIndicatorValue);
			if (value > 0 && value < 0.5) {
				mSafeIcon.setBackgroundResource(R.drawable.disable_layer);
				mSafeTV.setText("0万元");
			} else {
				if (safeIndicatorValue.contains(".")) {
					mSafeIcon.setBackgroundResource(R.drawable.safe_layer);
					mSafeTV.setText(CommonUtiles
							.convertStringToDouble(safeIndicatorValue) + "万元");
				} else {
					mSafeIcon.setBackgroundResource(R.drawable.safe_layer);
					mSafeTV.setText(safeIndicatorValue + "万元");
				}
			}

			mSafeIcon.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
		}

		if ("1".equals(mLeaderDetail.getDeco_Leader_CertifStatus())) {
			mCertifIcon.setBackgroundResource(R.drawable.complain_layer);
			mCertifTV.setText("平台认证");
		} else {
			mCertifIcon.setBackgroundResource(R.drawable.disable_layer);
			mCertifTV.setText("未认证");
		}
		mCertifIcon.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);

		// Type "0" shows the type label, the photo tag and the first header background. Otherwise
		// the label is GONE, but the tag is INVISIBLE so it keeps its space.
		if ("0".equals(mLeaderDetail.getDeco_LeaderTag_QType())) {
			mLeaderTypeTV.setVisibility(View.VISIBLE);
			mLeaderTypeTV.setText(getResources().getString(R.string.leader_type_quality));
			mLeaderTypeTV.setBackgroundResource(R.drawable.leader_type_layer);
			mLeaderTypeTV.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);

			findViewById(R.id.header_photo_quality_tag).setVisibility(View.VISIBLE);
			mLeaderHeaderFieldView.setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.leader_property_bg1));
		} else {
			mLeaderTypeTV.setVisibility(View.GONE);
			findViewById(R.id.header_photo_quality_tag).setVisibility(View.INVISIBLE);
			mLeaderHeaderFieldView.setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.leader_property_bg2));
		}

		// An empty or "0" favourite flag means not collected; this server value seeds
		// mIsCollected, which later repaints fall back to.
		String collectStr = mLeaderDetail.getDeco_Leader_Fav();
		if (CommonUtiles.isEmpty(collectStr) || "0".equals(collectStr)) {
			mCollectionIV.setImageResource(R.drawable.uncollect_leader);
			mCollectionTitleTV.setText("收藏");
			mIsCollected = false;
		} else {
			mCollectionIV.setImageResource(R.drawable.collected_leader);
			mCollectionTitleTV.setText("已收藏");
			mIsCollected = true;
		}

		// Both ratings go through convertStringToDoubleDown before being shown; the three-month
		// grade below is shown as the raw string.
		double serviceRating = CommonUtiles.convertStringToDoubleDown(mLeaderDetail.getDeco_LeaderTag_ServiceRating());
		mServiceValueTV.setText("" + serviceRating);

		double qualityRating = CommonUtiles.convertStringToDoubleDown(mLeaderDetail.getDeco_LeaderTag_QualityRating());
		mWorkValueTV.setText("" + qualityRating);
		mRecentScoreValueTV.setText(mLeaderDetail.getDeco_ReqDispatchIndicator_3MonthGrade());

		mPersonCountForPriceTV.setText(mLeaderDetail.getDeco_Offer_Count());

		// If UnderDeco1 is 4 or more, the count is UnderDeco1 plus CompletedDeco, for example 5 +
		// 10 = 15. Otherwise it is UnderDeco plus CompletedDeco, so UnderDeco 3 with CompletedDeco
		// 10 gives 13. An empty UnderDeco1 leaves the text unchanged.
		String valueStr = mLeaderDetail.getDeco_ReqDispatchIndicator_UnderDeco1();
		if (!CommonUtiles.isEmpty(valueStr)) {
			int value = Integer.parseInt(valueStr);
			if (value >= 4) {
				int persons = value +
						CommonUtiles.parseInteger(mLeaderDetail.getDeco_ReqDispatchIndicator_CompletedDeco());
				mPersonCountForLeaderTV.setText("" + persons);
			} else {
				int persons = CommonUtiles.parseInteger(mLeaderDetail.getDeco_ReqDispatchIndicator_UnderDeco()) +
						CommonUtiles.parseInteger(mLeaderDetail.getDeco_ReqDispatchIndicator_CompletedDeco());
				mPersonCountForLeaderTV.setText("" + persons);
			}
		}

		// These are the same quota codes the reserve tap checks: "-1" and "0" get the inactive
		// colour and their own labels, and every other value gets the active one.
		if ("-1".equals(mQuotaStatus)) {
			mReserveOrderTV.setText("违规整改");
			mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_inactive));
		} else if ("0".equals(mQuotaStatus)) {
			mReserveOrderTV.setText("预约已满");
			mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_inactive));
		} else {
			mReserveOrderTV.setText("立即预约");
			mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_active));
		}
		int paddingTopBottom = CommonUtiles.dip2px(this, 10.0);
		mReserveFieldView.setPadding(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom);

		// Shown only once the detail is loaded, by which point mLeaderPhotoUrl has been set for
		// the share intent.
		mWeiXinShareView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED returns before data is read. Request 17 comes from the collection tap
		// made while logged out.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case 17:
			// On success the login state is read again from AuthUtil, and the pending collect is
			// sent without another tap; a false result marks the user as logged out.
			boolean loginResult = data.getBooleanExtra("login_result", false);
			if (loginResult) {
				if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
					mIsLogin = false;
				} else {
					mIsLogin = true;
				}
				collectLeader();
			} else {
				mIsLogin = false;
			}
			break;
		}
	}

	/**
	 * Paints the collected state before the reply comes but leaves mIsCollected unchanged, so
	 * handForCollect can undo the paint if the request fails.
	 */
	private void collectLeader() {
		mCollectionIV.setImageResource(R.drawable.collected_leader);
		mCollectionTitleTV.setText("已收藏");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AuthUtil.getUserId());
		params.put("leaderId", mLeaderId);
		ThreadPoolUtils.execute(new HttpPostThread(handForCollect,
				"https://api.decoration.example/favorite/setFavoriteLeader", params, 0));
	}

	/**
	 * The mirror of collectLeader: it paints the uncollected state ahead of the reply, and
	 * mIsCollected stays as it was until handForCancelCollect reads the result.
	 */
	private void cancelCollectLeader() {
		mCollectionIV.setImageResource(R.drawable.uncollect_leader);
		mCollectionTitleTV.setText("收藏");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AuthUtil.getUserId());
		params.put("leaderId", mLeaderId);
		ThreadPoolUtils.execute(new HttpPostThread(handForCancelCollect,
				"https://api.decoration.example/favorite/cancelFavoriteLeader", params, 0));
	}

	BaseHandler handForCancelCollect = new BaseHandler(this,
			"handForCancelCollect");

	BaseHandler handForCollect = new BaseHandler(this,
			"handForCollect");

	/**
	 * The first repaint restores the stored state, which undoes the optimistic paint whenever
	 * getResponseData yields null. A "success" result then sets the flag to true, and any other
	 * result sets it to false.
	 */
	public void handForCollect(Message msg) {
		String resultData = CommonUtiles.getResponseData(this, msg);
		mCollectionIV.setImageResource(mIsCollected ? R.drawable.collected_leader : R.drawable.uncollect_leader);
		mCollectionTitleTV.setText(mIsCollected ? "已收藏" : "收藏");
		if (resultData != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(resultData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A body that is not JSON is only printed, so the view shows the stored collected
			// state.
			if (jsonObject != null) {
				if ("success".equals(jsonObject.optString("result"))) {
					mCollectionIV.setImageResource(R.drawable.collected_leader);
					mCollectionTitleTV.setText("已收藏");
					mIsCollected = true;
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					mCollectionIV.setImageResource(R.drawable.uncollect_leader);
					mCollectionTitleTV.setText("收藏");
					mIsCollected = false;
					Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Status codes are checked here instead of through getResponseData. 404 and 100 show a toast.
	 * Only 200 carries a body, and any other code returns the view to the stored collected state.
	 */
	public void handForCancelCollect(Message msg) {
		String resultData = null;
		// Restoring the stored state first means that 404, 100 or any other non-200 code leaves
		// the star as it was before the tap.
		mCollectionIV.setImageResource(mIsCollected ? R.drawable.collected_leader : R.drawable.uncollect_leader);
		mCollectionTitleTV.setText(mIsCollected ? "已收藏" : "收藏");
		if (msg.what == 404) {
			Toast.makeText(this,
					getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this,
					getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			resultData = (String) msg.obj;
		}

		AppLog.LOG(TAG, "*****handForCancelCollect is " + resultData);
		if (resultData != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(resultData);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (jsonObject != null) {
				// Only "success" clears the flag; any other result keeps the leader marked as
				// collected.
				if ("success".equals(jsonObject.optString("result"))) {
					mCollectionIV.setImageResource(R.drawable.uncollect_leader);
					mCollectionTitleTV.setText("收藏");
					mIsCollected = false;
					Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
				} else {
					mCollectionIV.setImageResource(R.drawable.collected_leader);
					mCollectionTitleTV.setText("已收藏");
					mIsCollected = true;
					Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 预约工长
	 */
	private void applyForLeader() {
		// Returns silently until the detail reply has built mLeaderInfo, then stops with a toast
		// when the server marks the leader unavailable with "0".
		if (mLeaderInfo == null) {
			return;
		}
		if ("0".equals(mLeaderDetail.getDeco_Leader_isAvailable())) {
			Toast.makeText(this, getResources().getString(R.string.stop_reserve_leader),
					Toast.LENGTH_SHORT).show();
			return;
		}

		String cityName = AuthUtil.getCityName();
		// Leaves the current city's stored list holding only this leader, and creates the list
		// when the city has none yet.
		if (PublicWay.leaderListMapStored.containsKey(cityName)) {
			PublicWay.leaderListMapStored.get(cityName).clear();
			PublicWay.leaderListMapStored.get(cityName).add(mLeaderInfo);
		} else {
			List<LeaderInfo> infos = new ArrayList<LeaderInfo>();
			infos.add(mLeaderInfo);
			PublicWay.leaderListMapStored.put(cityName, infos);
		}

		Intent intent = new Intent(this
				, LoginForReserveLeaderActivity.class);
		// Fixed product and selection types go along with the house values passed through from
		// this screen's own extras; the quota status is not passed on.
		intent.putExtra("product_type", 1);
		intent.putExtra("select_leader_type", "1");
		intent.putExtra("leader_id", mLeaderId);
		intent.putExtra("project_id", mProjectId);

		intent.putExtra("houst_name", mHoustName);
		intent.putExtra("houst_type", mHoustType);
		intent.putExtra("houst_area", mHoustArea);
		intent.putExtra("deco_type", mDecoType);
		startActivity(intent);
	}

	@Override
	public String getLeaderId() {
		return mLeaderId;
	}


	@Override
	public int getColorForChart(int colorId) {
		return getResources().getColor(colorId);
	}

	/**
	 * One listener serves all six clickable views and picks an action from the view id.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
				case R.id.leader_back:
					// Returns RESULT_OK with an empty Intent, and the roll-down exit animation is
					// set right after finish.
					intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(0, R.anim.roll_down);
					break;

				case R.id.wexin_share:
					intent = new Intent(LeaderDetailActivity.this, WXEntryActivity.class);
					intent.putExtra("share_id", mLeaderId);
					intent.putExtra("share_photo_url", mLeaderPhotoUrl);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
					break;

				case R.id.collection_field:
					// A logged-out tap asks for login under request 17, and onActivityResult then
					// collects. A logged-in tap toggles based on mIsCollected.
					if (!mIsLogin) {
						intent = new Intent(LeaderDetailActivity.this
								, LoginActivity.class);
						startActivityForResult(intent, 17);
					} else {
						if (mIsCollected) {
							cancelCollectLeader();
						} else {
							collectLeader();
						}
					}
					break;

				case R.id.reserve_action_field:
					// "0" and "-1" only show a toast, "2" asks for confirmation first, and every
					// other status reserves directly.
					if ("0".equals(mQuotaStatus)) {
						Toast.makeText(LeaderDetailActivity.this, getResources().getString(R.string.stop_reserve_leader),
								Toast.LENGTH_SHORT).show();
					} else if ("2".equals(mQuotaStatus)) {
						showDialog();
					} else if ("-1".equals(mQuotaStatus)) {
						Toast.makeText(LeaderDetailActivity.this,
								"因违规被平台责令整改中...", Toast.LENGTH_SHORT).show();
					} else {
						applyForLeader();
					}
					break;

				// Both the service and the work rating rows open the full evaluation list for this
				// leader.
				case R.id.service_layout:
				case R.id.work_layout:
					intent = new Intent(LeaderDetailActivity.this
							, LeaderAllEvaluationActivity.class);
					intent.putExtra("leaderId", mLeaderId);
					startActivity(intent);
					break;
			}
		}
	}
}
