/*
 * Renders ItemInfo entries as menu rows whose text and background colours follow each item's
 * selected flag. The adapter only reads isSelected. Whoever owns the list sets the flags, and the
 * colours change only when the list rebinds its rows, for example after notifyDataSetChanged. Rows
 * are recycled through a Holder stored in the view tag.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;

import java.util.List;

public class TypeMenuAdapter extends BaseAdapter {
    private static final String TAG = TypeMenuAdapter.class.getSimpleName();
    private List<ItemInfo> list;
    private Context ctx;

    public TypeMenuAdapter(List<ItemInfo> list, Context ctx) {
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
        ItemInfo item = list.get(position);
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_type_menu, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);
            // The background colour goes on this separate type_background view, not on the row's
            // root view.
            holder.mTypeBackground = convertView.findViewById(R.id.type_background);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mMaterialName.setText(item.getName());

        // Both branches set both colours because rows are recycled, so every row has to be reset
        // explicitly. For example, a row first bound to a selected item and then reused for an
        // unselected one goes back to title_color text on a white background.
        if (item.isSelected()) {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.type_menu));    // 设置字体颜色
            holder.mTypeBackground.setBackgroundColor(ctx.getResources().getColor(R.color.type_item_background));   // 设置背景颜色
        } else {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.title_color));
            holder.mTypeBackground.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class Holder {
        TextView mMaterialName;
        View mTypeBackground;
    }

}
