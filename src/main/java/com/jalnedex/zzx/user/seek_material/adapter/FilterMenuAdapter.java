/*
 * Renders ItemInfo entries as single text cells from item_subtype, styling each one by its
 * selected flag: red text on the selected background, or black text on the unselected one.
 * Selection lives in the ItemInfo objects themselves. To restyle the cells, the items' flags must
 * change and then the adapter's views must be redrawn.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class FilterMenuAdapter extends BaseAdapter {

    private static final String TAG = FilterMenuAdapter.class.getSimpleName();
    private List<ItemInfo> list;
    private Context ctx;
    private int padding = 0;

    public FilterMenuAdapter(List<ItemInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
        // Converts 10 dp to pixels for this context's display density, computed once when the
        // adapter is built.
        padding = CommonUtiles.dip2px(ctx, 10.0);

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

        Holder holder = null;
        ItemInfo info = list.get(position);
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_subtype, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mMaterialName.setText(info.getName());
        // Both branches set the text colour and the background, so a reused cell never keeps the
        // other state's styling.
        if (info.isSelected()) {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.red));
            holder.mMaterialName.setBackgroundResource(R.drawable.ic_filter_item_selected);

        } else {
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.black));
            holder.mMaterialName.setBackgroundResource(R.drawable.ic_filter_item_unselected);
        }

        return convertView;
    }

    static class Holder {
        TextView mMaterialName;
        ImageView mMaterialImage;

    }

}
