/*
 * Fills list rows from the caller's DiaryInfo list, reusing recycled row views. Each field goes
 * through CommonUtiles.getValidString before it is shown. The adapter holds the list by reference,
 * so the caller's changes appear after notifyDataSetChanged.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * Lists a project's diary entries: subject, date and digest.
 */
public class DiaryAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * The caller's list itself, not a copy. Any change to it must be followed by
     * notifyDataSetChanged before the list view relies on the new size.
     */
    private List<DiaryInfo> list;

    public DiaryAdapter(List<DiaryInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids do not follow an entry that moves.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when there is no recycled view. All three text fields are then set on
            // every call, so a reused row never keeps another entry's text.
            view = View.inflate(ctx, R.layout.item_project_diary, null);
        }
        DiaryInfo info = list.get(i);
        ((TextView) view.findViewById(R.id.diary_subject)).setText(CommonUtiles.getValidString(info.getSubject()));
        ((TextView) view.findViewById(R.id.diary_time)).setText(CommonUtiles.getValidString(info.getCrtTime()));
        ((TextView) view.findViewById(R.id.diary_digest)).setText(CommonUtiles.getValidString(info.getDigest()));
        return view;
    }
}
