/*
 * Hands out the caller's own Views as pager pages. instantiateItem maps a page number onto a view
 * by modulo and moves that view into the container. destroyItem deliberately leaves it in place,
 * and POSITION_NONE makes any data change rebuild every page.
 */
package com.jalnedex.zzx.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 轮播图的 PagerAdapter：页面是给定的 View。多于两页时可以一直向后翻（页号对页数取余），
 * 调用方的自动轮播只需不断 setCurrentItem(currentItem + 1)；两页时前后两页会是同一个 View，
 * 所以只有这两页（要循环的调用方把两张图各加一份）。
 */
public class ImageViewPageAdapter extends PagerAdapter {
    private final List<View> mListViews;

    public ImageViewPageAdapter(List<View> listViews) {
        mListViews = listViews;
    }

    @Override
    public int getCount() {
        // Example: with 3 views the count is Integer.MAX_VALUE and page 7 shows view 1; with 2
        // views the count is 2; with 0 views it is 0, so instantiateItem never takes a modulo by
        // zero.
        return mListViews.size() > 2 ? Integer.MAX_VALUE : mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: position 5 with 3 views gives view index 2.
        View view = mListViews.get(position % mListViews.size());
        // 同一个 View 可能还挂在别的页号上
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不移除：同一个 View 可能已被另一页号取用，instantiateItem 会先把它摘下
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged re-instantiate every live page, re-attaching
        // each view through instantiateItem.
        return POSITION_NONE;
    }
}
