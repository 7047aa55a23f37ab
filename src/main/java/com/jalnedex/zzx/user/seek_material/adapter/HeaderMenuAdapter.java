/*
 * Shows the header menu entries of a search result as title cells with an up or down indicator. A
 * selected entry gets the selected title colour and the up icon. An unselected entry gets the
 * unselected colour, the down icon, and a gray or white background depending on whether it has any
 * sub-menu entries. Views are inflated once and then reused through the Holder kept in each row's
 * tag.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.model.SearchResultInfo;

import java.util.List;

public class HeaderMenuAdapter extends BaseAdapter {

    private static final String TAG = HeaderMenuAdapter.class.getSimpleName();

    private List<SearchResultInfo.HeaderMenuInfo> list;
    private Context ctx;

    public HeaderMenuAdapter(List<SearchResultInfo.HeaderMenuInfo> list, Context ctx) {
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

        Holder holder = null;
        SearchResultInfo.HeaderMenuInfo info = list.get(position);

        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_header_menu, null);
            holder.mHeaderName = (TextView) convertView.findViewById(R.id.header_name);
            holder.mHeaderTag = (ImageView) convertView.findViewById(R.id.header_tag);
            // The outer field view is kept so its background can show whether the entry has
            // sub-menus.
            holder.mMainField = convertView.findViewById(R.id.item_field);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mHeaderName.setText(info.getTitle());
        // The title colour and the icon are set in both branches, so a reused cell always matches
        // this entry's selected flag for those two.
        if (info.isSelected()) {
            holder.mHeaderName.setTextColor(ctx.getResources().getColor(R.color.head_title_selected));
            holder.mHeaderTag.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_head_up));
        } else {
            holder.mHeaderName.setTextColor(ctx.getResources().getColor(R.color.head_title_unselected));
            holder.mHeaderTag.setImageDrawable(ctx.getResources().getDrawable(R.drawable.filter_down));
            // An entry with an empty sub-menu list gets gray, so a list of size 0 gives gray and a
            // list of size 3 gives white; getSubMenuList must not return null here.
            if (info.getSubMenuList().size() == 0) {
                holder.mMainField.setBackgroundColor(ctx.getResources().getColor(R.color.gray));
            } else {
                holder.mMainField.setBackgroundColor(ctx.getResources().getColor(R.color.white));
            }
        }

        return convertView;
    }

    static class Holder {
        TextView mHeaderName;
        ImageView mHeaderTag;
        View mMainField;
    }
}
