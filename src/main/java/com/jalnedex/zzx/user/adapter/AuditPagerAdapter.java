/*
 * Builds the pages of a two-tab pager: position 0 creates NewAuditDetailFragment and position 1
 * creates NewAuditSecurityDetailFragment. Each fragment gets an "audit_type" argument taken from
 * titles at the same index. The page count and tab titles also come from titles, which starts as
 * Constants.CHECK_TYPES and can be replaced through setTitles.
 */
package com.jalnedex.zzx.user.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.fragment.NewAuditDetailFragment;
import com.jalnedex.zzx.user.fragment.NewAuditSecurityDetailFragment;

public class AuditPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "AuditPagerAdapter";

    private String[] titles = Constants.CHECK_TYPES;

    public AuditPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 produce a fragment; any other position leaves this null and
        // returns it.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new NewAuditDetailFragment();
            Bundle args = new Bundle();
            //关键数据 审查类型
            args.putString("audit_type", titles[position]);
            fragment.setArguments(args);
        } else if (1 == position) {
            fragment = new NewAuditSecurityDetailFragment();
            Bundle args = new Bundle();
            args.putString("audit_type", titles[position]);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index into the array, so position 3 with two titles reads titles[1]
        // before upper-casing.
        return titles[position % titles.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * The new array drives getCount, getPageTitle and the audit_type given to fragments created
     * afterwards.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
