/*
 * Shows each MerchantInfo in the given list as a row holding only its name. Each row is inflated
 * once, its TextView is cached in a ViewHolder stored as the row tag, and getView rebinds the name
 * on every call.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;

import java.util.List;

/**
 * 商家筛选 adapter
 */

public class MallFilterAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    private List<MerchantInfo> list;

    /**
     * Count and rows read the caller's list directly, so they follow any later change to it.
     */
    public MallFilterAdapter(Context context, List<MerchantInfo> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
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
        // Position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchantInfo info = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_mall_filter_layout, parent, false);
            holder.mall_name = (TextView) convertView.findViewById(R.id.mall_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, new or recycled, so a reused row never keeps an old name.
        holder.mall_name.setText(info.getName());
        return convertView;
    }

    class ViewHolder {
        TextView mall_name;
    }
}
