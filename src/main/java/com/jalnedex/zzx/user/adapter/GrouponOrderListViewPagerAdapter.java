/*
 * Supplies the five order-status pages of a ViewPager, one fragment class per tab, with each tab
 * title taken from CONTENT at the same index.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.AlreadyCanceledFragment;
import com.jalnedex.zzx.user.fragment.AlreadyCompleteFragment;
import com.jalnedex.zzx.user.fragment.AlreadyUnsubscribeFragment;
import com.jalnedex.zzx.user.fragment.WaitPayFragment;
import com.jalnedex.zzx.user.fragment.WaitTurnoverFragment;

/**
 * 团购订单viewpager适配器对象
 */
public class GrouponOrderListViewPagerAdapter extends FragmentPagerAdapter{
	
    private final static String TAG = GrouponOrderListViewPagerAdapter.class.getSimpleName();
	/**
	 * Its length sets getCount to 5, so the pager only asks for positions 0 to 4, and getItem's
	 * null result is not reached through the pager.
	 */
	private static final String[] CONTENT = new String[] { "待支付", "已预订", "已成交", "已取消", "已退单"};

	public GrouponOrderListViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// A new fragment is created on each call. FragmentPagerAdapter calls this only when the
		// FragmentManager does not already hold a fragment for that position.
		if (position == 0) {
			fragment = new WaitPayFragment();
		} else if (position == 1) {
			fragment = new WaitTurnoverFragment();   //已预订
		} else if (position == 2) {
			fragment = new AlreadyCompleteFragment();   //已成交
		} else if (position == 3) {
			fragment = new AlreadyCanceledFragment();  //已取消
		} else if(position ==4) {
			fragment = new AlreadyUnsubscribeFragment();   //已退单
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array; for example, position 6 gives index 1.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
