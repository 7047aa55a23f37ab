/*
 * Binds a list of RoomInfo entries to rows that each show a room type name, its area in square
 * metres, its price in yuan and an icon picked by the type string. getView inflates
 * project_offer_item only when no recycled row is passed in. It then caches the four child views
 * in a Holder stored as the row's tag, so later calls reuse that Holder instead of searching the
 * layout again. The list given to the constructor is kept by reference, so changes made to it
 * elsewhere show up at the next redraw.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.RoomInfo;

import java.util.List;

public class ProjectOfferAdapter extends BaseAdapter {

    private static final String TAG = "ProjectOfferAdapter";

    private List<RoomInfo> list;
    private Context ctx;

    public ProjectOfferAdapter(List<RoomInfo> list, Context ctx) {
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
        // The row id is just the position, so ids move when entries are inserted or removed.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.project_offer_item, null);
            holder = new Holder();
            holder.mRoomName = (TextView) view.findViewById(R.id.room_name);
            holder.mRoomArea = (TextView) view.findViewById(R.id.room_area);
            holder.mRoomPrice = (TextView) view.findViewById(R.id.room_price);
            holder.mRoomTypeImage = (ImageView) view.findViewById(R.id.roomtype_image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // Every field is rebound on each call because a recycled row still shows the previous
        // entry's text and visibility.
        if (list != null && list.size() > 0) {
            RoomInfo room = list.get(position);
            holder.mRoomName.setText(room.getType());
            // For example, an area of 12.5 gives the text "(12.5㎡)".
            String area = "(" + room.getArea() + "㎡)";
            holder.mRoomArea.setText(area);
            // Reset to visible on every bind because the last two branches hide the area, and a
            // recycled row may have been hidden for an earlier entry.
            holder.mRoomArea.setVisibility(View.VISIBLE);
            holder.mRoomPrice.setText(room.getPrice() + "元");
            // The type string chooses the icon; for the last two types the area text is hidden
            // with INVISIBLE rather than GONE, so the row keeps its layout space.
            if (room.getType().equals("客厅")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.livingroom);
            } else if (room.getType().equals("卧室")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.bedroom);
            } else if (room.getType().equals("卫生间")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.washroom);
            } else if (room.getType().equals("厨房")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.kitchen);
            } else if (room.getType().equals("水电改造")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.water_elec);
                holder.mRoomArea.setVisibility(View.INVISIBLE);
            } else if (room.getType().equals("其他")) {
                holder.mRoomTypeImage.setImageResource(R.drawable.other_offer);
                holder.mRoomArea.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    static class Holder {
        TextView mRoomName;
        TextView mRoomArea;
        TextView mRoomPrice;
        ImageView mRoomTypeImage;
    }
}
