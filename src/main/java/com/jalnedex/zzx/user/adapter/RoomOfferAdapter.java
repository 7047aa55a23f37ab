/*
 * Renders one row per CatInfo category: an icon chosen by the category name, the name itself, the
 * category total in yuan, and an inner list of that category's items. Each getView call builds a
 * fresh RoomOfferDetailAdapter for the category's item list and attaches it to the row's embedded
 * ListView. It then asks CommonUtiles to size that ListView from its children. Row child views are
 * cached in a Holder kept as the row tag, so recycled rows skip the lookups.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CatInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class RoomOfferAdapter extends BaseAdapter {

    private static final String TAG = "RoomOfferAdapter";

    private List<CatInfo> list;
    private Context ctx;

    public RoomOfferAdapter(List<CatInfo> list, Context ctx) {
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

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // The entry is fetched before the recycle check, so an index past the list end throws here
        // before any view work.
        CatInfo catInfo = list.get(position);
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.room_offer_item, null);
            holder = new Holder();
            holder.mTypeImgView = view.findViewById(R.id.type_image);
            holder.mNameTxtView = view.findViewById(R.id.type_name);
            holder.mPriceTxtView = view.findViewById(R.id.sum_price);
            holder.mListView = view.findViewById(R.id.room_detail_list);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // Each of the six category strings maps to its own field drawable; any other name leaves
        // the icon as it was.
        if (catInfo.getName().equals("地面")) {
            holder.mTypeImgView.setImageResource(R.drawable.bottom_field);
        } else if (catInfo.getName().equals("墙面")) {
            holder.mTypeImgView.setImageResource(R.drawable.wall_field);
        } else if (catInfo.getName().equals("顶面")) {
            holder.mTypeImgView.setImageResource(R.drawable.top_field);
        } else if (catInfo.getName().equals("水路改造")) {
            holder.mTypeImgView.setImageResource(R.drawable.water_field);
        } else if (catInfo.getName().equals("电路改造")) {
            holder.mTypeImgView.setImageResource(R.drawable.elec_field);
        } else if (catInfo.getName().equals("其他")) {
            holder.mTypeImgView.setImageResource(R.drawable.other_field);
        }
        holder.mNameTxtView.setText(catInfo.getName());
        // For example, a price of 3200 shows "3200元".
        holder.mPriceTxtView.setText(catInfo.getPrice() + "元");
        // A new inner adapter is made on every bind, since a recycled row's ListView still holds
        // the previous category's adapter.
        RoomOfferDetailAdapter mAdapter = new RoomOfferDetailAdapter(catInfo.getCatItemInfo(), ctx);
        holder.mListView.setAdapter(mAdapter);
        // Called after setAdapter so the sizing works from the rows of the category just bound.
        CommonUtiles.setListViewHeightBasedOnChildren(holder.mListView);
        return view;
    }

    static class Holder {
        ImageView mTypeImgView;
        TextView mNameTxtView;
        TextView mPriceTxtView;
        ListView mListView;
    }
}
