/*
 * Supplies the three pages of a material detail pager, with a title for each taken from CONTENT in
 * the same order. Position 0 is GraphicsTextFragment, position 1 is MaterialDetailFragment and
 * position 2 is MaterialServiceFragment.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedex.zzx.user.fragment.MaterialDetailFragment;
import com.jalnedex.zzx.user.fragment.MaterialServiceFragment;
import com.jalnedex.zzx.user.seek_material.fragment.GraphicsTextFragment;

public class MaterialDetailPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = MaterialDetailPagerAdapter.class.getSimpleName();

    public MaterialDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Its length sets getCount, so adding a title here also needs a matching branch in getItem.
     */
    private static final String[] CONTENT = new String[]{"图文详情", "商品参数", "服务说明"};

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
        // positions outside 0 to 2 would get null.
        Fragment fragment = null;
        if (position == 1) {
            fragment = new MaterialDetailFragment();
        } else if (position == 2) {
            fragment = new MaterialServiceFragment();
        } else if (position == 0) {
            fragment = new GraphicsTextFragment();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside CONTENT for any non-negative position.
        return CONTENT[position % CONTENT.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return CONTENT.length;
    }
}
