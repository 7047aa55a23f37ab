/*
 * Shows the top-level menu from BandMenuInfo items, each as a name in new_band_menu_item. A
 * selected item is tinted main_blue and any other item title_color. Row views are recycled through
 * a Holder kept in the view's tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.BandMenuInfo;

import java.util.List;

/**
 * 一级列表 控制。
 */

public class BandMenuAdapter extends BaseAdapter {

    private static final String  TAG = "BandMenuAdapter";
    private              Context ctx;
    private              List<BandMenuInfo> list;

    public BandMenuAdapter(List<BandMenuInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getItem returns the list element at that position.
        BandMenuInfo obj = (BandMenuInfo) getItem(position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.new_band_menu_item, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mMaterialName.setText(obj.getName());
        // Both branches set a colour so a recycled view never keeps the previous row's highlight.
        // Selection is read from the model, so changing it requires updating isSelected and
        // refreshing the list.
        if (obj.isSelected()) {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.main_blue));
        } else {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.title_color));
        }

        return convertView;
    }

    static class Holder {
        ImageView mMaterialImage;
        TextView mMaterialName;
    }

}
