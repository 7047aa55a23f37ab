/*
 * Supplies a fixed two-page pager of coupon lists, with titles taken from CONTENT and pages from
 * the list passed to setFragments. That list must be set, with at least two fragments, before the
 * pager first asks for a page.
 */
package com.jalnedex.zzx.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SelectCouponViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] CONTENT = new String[] { "可用代金券", "不可用代金券" };

    private List<Fragment> fragments;
    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;

    }
    public SelectCouponViewPagerAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments!=null?fragments.get(position):null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any position in range: position 3 gives 3 % 2 = 1, the second title.
        return CONTENT[position % CONTENT.length].toUpperCase();
    }

    @Override
    public int getCount() {
        // The count follows the titles, not the size of the fragments list.
        return CONTENT.length;
    }

}
