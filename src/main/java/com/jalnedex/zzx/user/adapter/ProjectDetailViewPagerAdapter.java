/*
 * Supplies the four tabs of a project detail pager: fixed titles in CONTENT and one fragment per
 * position, created new in getItem. Only the evaluation page receives the project id, as the
 * "prjId" argument.
 */
package com.jalnedex.zzx.user.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.DesignInfoFragment;
import com.jalnedex.zzx.user.fragment.ProjectAuditFragment;
import com.jalnedex.zzx.user.fragment.ProjectDiaryFragment;
import com.jalnedex.zzx.user.fragment.evaluation_system.ProjectEvaluationFragment;

public class ProjectDetailViewPagerAdapter extends FragmentPagerAdapter {
	private static final String[] CONTENT = new String[] { "施工", "验收",
			"日记", "评价" };
	private String mProjectId;

	public ProjectDetailViewPagerAdapter(FragmentManager fm, String projectId) {
		super(fm);
		this.mProjectId = projectId;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions past 3 fall through and return null; getCount limits the pager to positions 0
		// to 3.
		Fragment fragment = null;
		if (position == 0) {
			fragment = new DesignInfoFragment();
		} else if (position == 1) {
			fragment = new ProjectAuditFragment();
		} else if (position == 2) {
			fragment = new ProjectDiaryFragment();
		} else if (position == 3) {
			fragment = new ProjectEvaluationFragment();
			Bundle bundle = new Bundle();
			bundle.putString("prjId", mProjectId);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps any index into the title array; the titles are CJK text, so toUpperCase
		// returns them unchanged.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
