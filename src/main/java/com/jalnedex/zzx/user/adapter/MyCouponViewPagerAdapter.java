/*
 * Provides three coupon tabs (valid, used and expired), each built as its own fragment class. Each
 * gets a "use_type" argument of "valid", "used" or "invalid" respectively. Titles come from
 * CONTENT, whose length sets the page count.
 */
package com.jalnedex.zzx.user.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.InvalidCouponListFragment;
import com.jalnedex.zzx.user.fragment.UsedCouponListFragment;
import com.jalnedex.zzx.user.fragment.ValidCouponListFragment;

import java.util.List;

public class MyCouponViewPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Titles in tab order. Positions 0 to 2 must line up with the getItem branches.
	 */
	private static final String[] CONTENT = new String[] { "待使用","已使用","已过期"};
	private List<Fragment> fragments;
	
	public MyCouponViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		if (position==0) {
			f = new ValidCouponListFragment();
			// Each fragment gets a new Bundle, so no arguments are shared between pages.
			Bundle extras = new Bundle();
			extras.putString("use_type", "valid");
			f.setArguments(extras);
		}else if (position==1) {
			f = new UsedCouponListFragment();
			Bundle extras = new Bundle();
			extras.putString("use_type", "used");
			f.setArguments(extras);
		}else if (position==2) {
			f = new InvalidCouponListFragment();
			Bundle extras = new Bundle();
			extras.putString("use_type", "invalid");
			f.setArguments(extras);
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return CONTENT[position % CONTENT.length].toUpperCase();
	}
	
	@Override
	public int getCount() {
		return CONTENT.length;
	}

}
