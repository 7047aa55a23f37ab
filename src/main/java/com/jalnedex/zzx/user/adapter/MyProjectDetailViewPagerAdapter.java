/*
 * Single-page pager holding only the design-detail fragment, titled from the one-entry CONTENT
 * array.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.MyProjectDesignDetailFragment;

public class MyProjectDetailViewPagerAdapter extends FragmentPagerAdapter {
	private static final String[] CONTENT = new String[] {"做设计"};

	public MyProjectDetailViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public MyProjectDetailViewPagerAdapter(FragmentManager fm, String phone) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		// Only position 0 gets a fragment. getCount returns 1, so the pager requests no other
		// position.
		Fragment f = null;
		if (position==0) {
			f = new MyProjectDesignDetailFragment();
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With one title, position % 1 is always 0, so any position yields the sole title.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}
	
	@Override
	public int getCount() {
		return CONTENT.length;
	}

}
