/*
 * Shows a list of OverViewBean entries, each row as a single "name：count" text in
 * item_audit_tag_layout. Row views are recycled: a Holder is stored in the view's tag the first
 * time, so later calls only rebind the text.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.AuditReportInfo.OverViewBean;

import java.util.List;

/**
 * 用于 显示  审查结果中 水印 日期 等之类的内容 。
 */

public class AuditResultTagAdapter extends BaseAdapter {

    private static final String    TAG = "AuditResultTagAdapter";
    private              Context   ctx;
    /**
     * Held by reference, so getCount and getItem read whatever the list holds at the time of each
     * call.
     */
    private              List<OverViewBean> list;

    public AuditResultTagAdapter(Context ctx, List<OverViewBean> list) {
        this.ctx = ctx;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OverViewBean obj = (OverViewBean) getItem(position);
        Holder holder = null;
        // Inflates and looks up the TextView only when no recycled view is passed in; otherwise
        // the cached Holder is reused.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_audit_tag_layout, null);
            holder.tagName = (TextView) convertView.findViewById(R.id.audit_overview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tagName.setText(obj.getName() + "\uff1a" + obj.getCount());

        return convertView;
    }

    static class Holder {
        TextView tagName;
    }

}
