/*
 * Hosts the coupon tabs: a ViewPager fed by MyCouponViewPagerAdapter and linked to a
 * TabPageIndicator, plus back and exchange buttons. As fragments attach, onAttachFragment keeps
 * each recognised one, by class name, as an IMyCouponFragmentListener. When the exchange screen
 * returns RESULT_OK for request EXCHANGE_COUPON, only the valid-coupon fragment is told to
 * refresh.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.MyCouponViewPagerAdapter;
import com.jalnedex.zzx.user.listener.IMyCouponFragmentListener;

import java.util.ArrayList;
import java.util.List;

public class NewMyCouponsActivity extends BaseActivity {

	private static final String TAG = NewMyCouponsActivity.class.getSimpleName();

	private ViewPager mTabViewPager;

	/**
	 * Filled in by onAttachFragment, and each stays null until its matching fragment attaches.
	 */
	private IMyCouponFragmentListener mCouponsValidFragmentListener = null, mCouponsUsedFragementListener = null, mCouponsInvalidFragementListener = null;


	/**
	 * Request code that onActivityResult checks to recognise the exchange screen's reply.
	 */
	public static final int EXCHANGE_COUPON = 16;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_coupon);
		initView();

	}

	private void initView() {


		ImageView mBack = (ImageView) findViewById(R.id.collection_back);
		mTabViewPager = (ViewPager) findViewById(R.id.project_detail_pager);
		MyCouponViewPagerAdapter adapter = new MyCouponViewPagerAdapter(getSupportFragmentManager());
		mTabViewPager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mTabViewPager);

		mBack.setOnClickListener(new MyOnClickLietener());
		// Each button gets its own listener instance; the listener holds no state, so both
		// dispatch the same way on view id.
		findViewById(R.id.exchange_coupon).setOnClickListener(new MyOnClickLietener());

	}

	private class MyOnClickLietener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.collection_back:
				finish();
				// The roll-down animation is applied to the closing screen, and no enter animation
				// is used.
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.exchange_coupon:
				Intent intent = new Intent(NewMyCouponsActivity.this, ExchangeCouponActivity.class);
				startActivityForResult(intent, EXCHANGE_COUPON);
				break;
			case R.id.reset_select:
				Intent i = new Intent();
				i.putExtra("coupon_id", "0");
				i.putExtra("coupon_amount", "0");
				setResult(RESULT_OK, i);
				NewMyCouponsActivity.this.finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			default:
				break;
			}
		}

	}

	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// Fragments are matched by simple class name, so renaming a fragment class stops it
			// being recognised; a failed cast is caught and only logged, leaving that field null.
			String niceName = fragment.getClass().getSimpleName();
			if (niceName.equals("ValidCouponListFragment")) {
				mCouponsValidFragmentListener = (IMyCouponFragmentListener) fragment;
			} else if (niceName.equals("UsedCouponListFragment")) {
				mCouponsUsedFragementListener = (IMyCouponFragmentListener) fragment;
			} else if (niceName.equals("InvalidCouponListFragment")) {
				mCouponsInvalidFragementListener = (IMyCouponFragmentListener) fragment;
			}
		} catch (Exception e) {
			AppLog.LOG(TAG, "ddddd " + e.getMessage());
		}
		super.onAttachFragment(fragment);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three conditions must hold, so if the valid-coupon fragment has not attached, the
		// exchange result is ignored.
		if (requestCode == EXCHANGE_COUPON && resultCode == RESULT_OK && mCouponsValidFragmentListener != null) {
			mCouponsValidFragmentListener.refreshCoupons();
		}
	}
}
