/*
 * Flattens sections into list positions. Subclasses supply the section counts, items and views,
 * and the final methods map a list position to a section and an index inside it. Each mapping
 * walks the sections from the start, so it costs time in proportion to the number of sections.
 */
package com.jalnedex.zzx.user.header_listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：把各组的组头和组内各项排成一列交给ListView。
 * 列表中每组先是组头（位置-1），再是组内各项。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // Each section takes one extra position for its header; for example, sections of 2 and
            // 3 items give 7.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /** 列表位置所在的组 */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // With sections of 2 and 3 items, the first section ends at 3, so position 3 falls in
            // the second section, as its header.
            if (position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /** 列表位置在组内的序号，组头为-1 */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // Position 3 gives 3 - 3 - 1 = -1, the header, and position 5 gives 1, the second
                // item. Past the end, both mapping methods fall back to 0.
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        // Headers have no item, so they get null and id -1.
        return isSectionHeader(position) ? -1
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // View types must stay below getViewTypeCount, hence 0 and 1 for 2 types, so headers and
        // items are recycled separately.
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled, so they cannot be clicked or selected.
        return !isSectionHeader(position);
    }
}
