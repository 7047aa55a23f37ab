/*
 * Supplies a two-page fragment pager: page 0 is a new ProjectCollectionFragment and page 1 is a
 * new LeaderCollectionFragment, each titled by the matching entry of CONTENT.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.LeaderCollectionFragment;
import com.jalnedex.zzx.user.fragment.ProjectCollectionFragment;

public class CollectionViewPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Its length fixes the page count, so it must stay in step with the positions getItem handles;
	 * any other position yields null.
	 */
	private static final String[] CONTENT = new String[] { "案例", "工长" };

	public CollectionViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment mFragment = null;
		if (position == 0) {
			mFragment = new ProjectCollectionFragment();
		} else if (position == 1) {
			mFragment = new LeaderCollectionFragment();
		}
		return mFragment;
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
