/*
 * Feeds a fragment pager with two tabs whose titles come from CONTENT. The page count is fixed at
 * CONTENT.length, so setFragments must be given at least two fragments before the pager asks for
 * items. Until then getItem returns null.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NewCouponViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] CONTENT = new String[] { "可用代金券", "不可用代金券" };
    private List<Fragment> fragments;

    public NewCouponViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments != null ? this.fragments.get(position) : null;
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
