package com.jalnedex.zzx.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter for a fixed number of page views: the subclass builds each page in instantiateItem
 * (adding it to the container and returning it); a page leaving is removed from the container.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    private final int mCount;

    public BasePagerAdapter(int count) {
        mCount = count;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
