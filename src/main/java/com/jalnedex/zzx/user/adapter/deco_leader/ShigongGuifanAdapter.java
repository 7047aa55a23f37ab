/*
 * Backs a plain list view with entries from the leader first-page data, showing each entry's name
 * as the title and its update time in one row.
 */
package com.jalnedex.zzx.user.adapter.deco_leader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderFirstPageInfo;

import java.util.List;

public class ShigongGuifanAdapter extends BaseAdapter {

    private List<LeaderFirstPageInfo.ShigongGUIfan> ssgfList;
    private Context mContext;

    public ShigongGuifanAdapter(Context mContext, List<LeaderFirstPageInfo.ShigongGUIfan> ssgfList) {
        this.mContext = mContext;
        this.ssgfList = ssgfList;
    }

    @Override
    public int getCount() {
        // The list is kept by reference and must be non-null; changes the caller makes to it show
        // up once the adapter is notified.
        return ssgfList.size();
    }

    @Override
    public Object getItem(int position) {
        return ssgfList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LeaderFirstPageInfo.ShigongGUIfan shigongGUIfan = ssgfList.get(position);

        // A fresh row is inflated on every call and convertView is ignored, so no state can carry
        // over between positions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shigong_guifan, parent, false);

        TextView title = (TextView)view.findViewById(R.id.title);
        TextView time = (TextView)view.findViewById(R.id.time);

        time.setText(shigongGUIfan.getUpdTime());
        title.setText(shigongGUIfan.getName());

        return view;
    }


}
