/*
 * Shows SubItemInfo entries as rows that hold only the item's name. The count and items come
 * straight from the list given to the constructor, and each position is used as its id. getView
 * recycles rows through a Holder stored in the view tag.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;

import java.util.List;

public class SubTypeAdapter extends BaseAdapter {
    private static final String TAG = SubTypeAdapter.class.getSimpleName();
    private List<SubItemInfo> list;
    private Context ctx;

    public SubTypeAdapter(List<SubItemInfo> list, Context ctx) {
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
        // The item is fetched before the recycling check, so the position must be within the list,
        // which holds for 0 to getCount() - 1.
        SubItemInfo item = list.get(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_subtype, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The name is set on every call, recycled rows included, so a reused row never keeps the
        // name of the item it showed last.
        holder.mMaterialName.setText(item.getName());

        return convertView;
    }

    static class Holder {
        TextView mMaterialName;
    }

}
