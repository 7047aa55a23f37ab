/*
 * Supplies a ViewPager with the fragments and tab titles for a merchant's detail screen.
 * FragmentPagerAdapter asks getCount for the number of pages, getItem for a new fragment for each
 * page, and getPageTitle for each tab label; the page count and the titles both come from the
 * CONTENT array.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.MaterialPublishedFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.NOwnerEvaluateFragment;
import com.jalnedex.zzx.user.seek_material.fragment.MerchantDetailFragment;
import com.jalnedex.zzx.user.seek_material.fragment.MerchantIntegralFragment;

public class MerchantDetailsViewPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = MerchantDetailsViewPagerAdapter.class.getSimpleName();
    /**
     * Tab titles, 门店宝贝 and 商家详情. The array length also sets getCount, so the pager shows two
     * pages.
     */
    private static final String[] CONTENT = {"门店宝贝","商家详情"};

    public MerchantDetailsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new MaterialPublishedFragment();
        else if (position == 1)
            return new MerchantDetailFragment();
        else if (position == 2)
            return new NOwnerEvaluateFragment();
        else if (position==3){
            return new MerchantIntegralFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps any index onto the array. For example, position 3 gives 3 % 2 = 1,
        // which is the second title.
        return CONTENT[position % CONTENT.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return CONTENT.length;
    }
}
