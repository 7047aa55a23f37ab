/*
 * Shows selectable tag labels and highlights one chosen position. setCheckItem stores the position
 * and calls notifyDataSetChanged, and fillValue then styles each bound row as selected or
 * unselected. The tag list is read by index directly, and getItem returns null, so callers must
 * look items up in their own list.
 */
package com.jalnedex.zzx.user.adapter.deco_beautymap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautySubTag;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<BeautySubTag> list;
    /**
     * Starts at 0, so the first label is highlighted before any setCheckItem call; a value of -1
     * skips styling altogether.
     */
    private int checkItemPosition = 0;

    public ConstellationAdapter(Context context, List<BeautySubTag> tagList) {
        this.context = context;
        this.list = tagList;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout, null);
            holder = new ViewHolder();
            holder.mText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getDeco_DesignTag_Name());
        // With -1, neither the color nor the background is set, so a reused row keeps the styling
        // it last had. For example, after setCheckItem(2), row 2 gets main_blue text on
        // label_selected, and every other row gets gray text on label_unselected.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.main_blue));
                holder.mText.setBackgroundResource(R.drawable.label_selected);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.gray));
                holder.mText.setBackgroundResource(R.drawable.label_unselected);
            }
        }
    }

    static class ViewHolder {
        TextView mText;
    }
}
