/*
 * Pager adapter for a fixed set of four tabs. Each tab's title is taken from CONTENT, and each
 * tab's fragment class is chosen by position.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.seek_designer.fragment.AboutTAFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.DesignWorkFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.IntegralRecordFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.OwnerEvaluateFragment;

public class DesignerDetailViewPagerAdapter extends FragmentPagerAdapter{

	//设计作品、关于TA、积分历史、业主评价
	private static final String[] CONTENT = { "设计作品", "关于TA", "积分历史" ,"业主评价"};
	
	
	public DesignerDetailViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 to 3 each get a new fragment of their tab's type, and any other position
		// returns null. FragmentPagerAdapter calls this only when the manager does not already
		// hold that page.
		if(position == 0){
			return new DesignWorkFragment();
		}else if(position == 1){
			return new AboutTAFragment();
		}else if(position == 2){
			return new IntegralRecordFragment();
		}else if(position == 3){
			return new OwnerEvaluateFragment();
		}
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any position inside CONTENT.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}

}
