/*
 * Behaves exactly like ViewPager and adds only the two standard constructors for creating it in
 * code or from XML.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the leader detail tabs.
 */
public class LeaderDetailViewPager extends ViewPager {

	public LeaderDetailViewPager(Context context) {
		super(context);
	}

	public LeaderDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
