/*
 * Shows a leader's profile: a header filled from intent extras and tabbed fragment pages tied to a
 * tab indicator. All extras are read in onCreate before the views are built, because both the
 * header and the pager adapter use them. The fragments get the leader id, mobile number and chart
 * colours back through the listener interfaces this activity implements. The back icon returns
 * RESULT_OK and closes with a roll-down animation, and the share icon opens the share screen with
 * the leader's phone and photo URL.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.LeaderViewPagerAdapter;
import com.jalnedex.zzx.user.fragment.LeaderCommentFragment;
import com.jalnedex.zzx.user.fragment.LeaderInfo2Fragment;
import com.jalnedex.zzx.user.fragment.LeaderIntegralFragment;
import com.jalnedex.zzx.user.fragment.LeaderProjectFragment;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

public class LeaderDetail2Activity extends BaseFragmentActivity implements LeaderProjectFragment.LeaderProjectListener,
		LeaderCommentFragment.LeaderCommentListener, LeaderInfo2Fragment.LeaderInfoListener,
		LeaderIntegralFragment.LeaderIntegralListener {
	private static final String TAG = LeaderDetail2Activity.class
			.getSimpleName();
	private static final int SHOPPING_LIST_ACTIVITY = 1;

	private CircleImageView mHeaderPhotoView;
	private CircleImageView mHeaderPhotoViewMove;
	private TextView mLeaderNameView;
	private ImageView mBackIV;
	private ImageView mWeiXinShareView;
	private ViewPager mViewPager;
	private TextView mAccessoryTV, mAddItemTV, mSafeTV, mComplainTV,
			mLeaderTypeTV;
	
	private String mLeaderId;
	private String mLeaderPhotoUrl;
	private String mLeaderName;
	private String mMobileNum;
	private String mAccessory;
	private String mAddItem;
	private String mSafe;
	private String mComplain;
	private String mLeaderType;
	private boolean mIsFromMyProjects = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_leader_detail);
		// An extra that is missing reads as null; the header code below handles null only in some
		// fields.
		mLeaderId = getIntent().getStringExtra("leader_id");
		mMobileNum = getIntent().getStringExtra("leader_mobile");
		mLeaderPhotoUrl = getIntent().getStringExtra(
				"leader_photo_url");
		mLeaderName = getIntent().getStringExtra("leader_name");
		mIsFromMyProjects = getIntent().getBooleanExtra(
				"leader_detail_from_myprojects", false);
		
		mAccessory = getIntent().getStringExtra("leader_accessory");
		mAddItem = getIntent().getStringExtra("leader_additem");
		mSafe = getIntent().getStringExtra("leader_safe");
		mComplain = getIntent().getStringExtra("leader_complain");
		mLeaderType = getIntent().getStringExtra("leader_type");
		initView();
	}

	private void initView() {
		mHeaderPhotoView = (CircleImageView) findViewById(R.id.leader_photo);
		mLeaderNameView = (TextView) findViewById(R.id.leader_name);
		mBackIV = (ImageView) findViewById(R.id.leader_back);
		mViewPager = (ViewPager) findViewById(R.id.leader_detail_pager);
		// The adapter gets the leader id, so mLeaderId must already be read from the intent.
		LeaderViewPagerAdapter lvpAdaper = new LeaderViewPagerAdapter(
				getSupportFragmentManager(), mLeaderId);
		mViewPager.setAdapter(lvpAdaper);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The pager already has its adapter here; the indicator takes its tabs from that adapter.
		indicator.setViewPager(mViewPager);

		mWeiXinShareView = (ImageView) findViewById(R.id.wexin_share);

		// Needs mLeaderNameView and mHeaderPhotoView, which were assigned above.
		initHeaderField();

		MyOnClickListener myonclick = new MyOnClickListener();
		mBackIV.setOnClickListener(myonclick);
		mWeiXinShareView.setOnClickListener(myonclick);
	}

	private void initHeaderField() {
		mAccessoryTV = (TextView) findViewById(R.id.accessory_value);
		mAddItemTV = (TextView) findViewById(R.id.additem_value);
		mSafeTV = (TextView) findViewById(R.id.safe_value);
		mComplainTV = (TextView) findViewById(R.id.complain_value);
		mLeaderTypeTV = (TextView) findViewById(R.id.leader_type);
		
		mLeaderNameView.setText(mLeaderName);
		// Appends a resize query asking the image server for a 200x200 picture; the same URL is
		// stored as the view's tag.
		String url = mLeaderPhotoUrl + "?imageView2/1/w/200/h/200";
		mHeaderPhotoView.setTag(url);
		ImageLoader.getInstance().displayImage(url, mHeaderPhotoView,
				CommonUtiles.getImageOptions());
		
		// Codes 1, 2 and 3 pick their own label, and any other number uses the "other" label. A
		// null or empty value leaves the view as laid out.
		if(mAddItem!=null && !mAddItem.isEmpty()) {
			int material = Integer.parseInt(mAddItem);
			String materialName;
			switch (material) {
			case 1:
				materialName = getString(R.string.addedItems1);
				break;
			case 2:
				materialName = getString(R.string.addedItems2);
				break;
			case 3:
				materialName = getString(R.string.addedItems3);
				break;
			default:
				materialName = getString(R.string.addedItems_other);
				break;
			}
			mAddItemTV.setText(materialName);
		}
		
		// Any non-null value other than "0" shows the platform-certified label; null or "0" shows
		// the leader-managed label.
		if(mAccessory!=null && !mAccessory.equalsIgnoreCase("0")) {
			mAccessoryTV.setText(getString(R.string.platform_authentication));
		} else {
			mAccessoryTV.setText(getString(R.string.leader_management));
		}
		
		// Example: "0.5" shows "1万元", "3" shows "3万元", and "0" or a negative value shows "无".
		if(!CommonUtiles.isEmpty(mSafe)) {
			float value = Float.parseFloat(mSafe);
			if(value > 0 && value < 1) {
				mSafeTV.setText("1万元");
			} else if(value >= 1) {
				mSafeTV.setText(mSafe + "万元");
			} else {
				mSafeTV.setText("无");
			}
		}
		
		if(!CommonUtiles.isEmpty(mComplain)) {
			mComplainTV.setText(mComplain + "投诉");
		}
		
		// Only "1" gives the quality label; any other value, including null, gives the economy
		// label.
		if("1".equals(mLeaderType)) {
			mLeaderTypeTV.setText("品质工长");
		} else {
			mLeaderTypeTV.setText("经济工长");
		}
		
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			int mID = arg0.getId();
			switch (mID) {
			case R.id.leader_back:

				Intent intent = new Intent();
				// Returns an empty result intent, so the caller learns only that RESULT_OK was
				// set.
				LeaderDetail2Activity.this.setResult(RESULT_OK, intent);
				LeaderDetail2Activity.this.finish();
				// Called after finish() so the closing transition uses the roll-down animation.
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.wexin_share:
				Intent intent_weixin = new Intent(LeaderDetail2Activity.this,
						WXEntryActivity.class);
				intent_weixin.putExtra("share_info_type",
						"leader");
				intent_weixin.putExtra("leader_phone", mMobileNum);
				intent_weixin.putExtra("leader_photo_url",
						mLeaderPhotoUrl);
				LeaderDetail2Activity.this.startActivity(intent_weixin);
				LeaderDetail2Activity.this.overridePendingTransition(
						R.anim.in_from_up, R.anim.out_from_down);

				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * Fragments call these listener methods through their interfaces instead of reading the intent
	 * themselves.
	 */
	@Override
	public String getLeaderId() {
		return mLeaderId;
	}

	@Override
	public int getColorForChart(int colorId) {
		return getResources().getColor(colorId);
	}

	@Override
	public String getLeaderMobile() {
		return mMobileNum;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics library sees each visible
		// period of this screen.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}

}
