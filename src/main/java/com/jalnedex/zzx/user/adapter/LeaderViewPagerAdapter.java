/*
 * Supplies a four-page tabbed pager where positions 0 to 3 map to the info, project, integral and
 * evaluation fragments, titled from CONTENT. Only the evaluation page receives the leader id,
 * passed in a Bundle under "leaderId". The other three are created with no arguments.
 */
package com.jalnedex.zzx.user.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.LeaderInfo2Fragment;
import com.jalnedex.zzx.user.fragment.LeaderIntegralFragment;
import com.jalnedex.zzx.user.fragment.LeaderProjectFragment;
import com.jalnedex.zzx.user.fragment.evaluation_system.AllEvaluationFragment;

public class LeaderViewPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Tab titles in page order. Its length sets getCount, so any entry added here needs a matching
	 * branch in getItem.
	 */
	private static final String[] CONTENT = new String[] { "关于工长","施工案例","积分历史","口碑评价"};
	private String leaderId;

	public LeaderViewPagerAdapter(FragmentManager fm,String leaderId) {
		super(fm);
		this.leaderId = leaderId;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		if (position==0) {
			f = new LeaderInfo2Fragment();
		}else if (position==1) {
			f = new LeaderProjectFragment();
		}else if (position==2) {
			f = new LeaderIntegralFragment();
		}else if (position==3) {
			Bundle bundle = new Bundle();
			bundle.putString("leaderId", leaderId);
			f = new AllEvaluationFragment();
			f.setArguments(bundle);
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
