/*
 * Provides a two-tab pager where position 0 builds the all-goods list fragment and position 1
 * builds the collected-goods list fragment, both without arguments.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.MaterialOfferListAllFragment;
import com.jalnedex.zzx.user.fragment.MaterialOfferListCollectionFragment;

public class MaterialOfferViewPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = "MaterialOfferViewPagerAdapter";
	/**
	 * Titles in tab order. getCount returns this array's length, so each added title needs a
	 * getItem branch.
	 */
	private static final String[] CONTENT = new String[] { "全部商品","收藏商品"};
	private String mRequestId;
	public MaterialOfferViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		if (position==0) {
			f = new MaterialOfferListAllFragment();
		}else if (position==1) {
			f = new MaterialOfferListCollectionFragment();
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index within CONTENT, and toUpperCase leaves these Chinese titles
		// unchanged.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}
	
	@Override
	public int getCount() {
		return CONTENT.length;
	}

}
