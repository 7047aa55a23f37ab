/*
 * Shows a list of plain strings, one per row, in a single TextView, reusing rows through a Holder
 * kept as the view tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

import java.util.List;

/*
 * @description 工长历史记录
 */
public class LeaderHistoryRecordAdapter extends BaseAdapter {
    private static final String TAG = "LeaderHistoryRecordAdapter";
    private Context ctx;
    private List<String> list;


    /**
     * The list is held by reference, so later changes appear after the list view refreshes; a null
     * list fails in getCount.
     */
    public LeaderHistoryRecordAdapter(List<String> list, Context ctx) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.item_leader_history_record, null);
            holder.mRecord = view.findViewById(R.id.record_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // getItem returns Object, so the entry is cast back to the String it was stored as.
        String record = (String) getItem(i);
        holder.mRecord.setText(record);
        return view;
    }

    static class Holder {
        TextView mRecord;
    }

}
