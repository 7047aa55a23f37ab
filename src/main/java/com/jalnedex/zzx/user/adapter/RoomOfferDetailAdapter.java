/*
 * Lists the priced items of one category; each row shows a title, a multi-line description, a unit
 * price, the total amount and the line total. RoomOfferAdapter creates one instance per category
 * row and passes it that category's CatItemInfo list. getView recycles rows through a Holder kept
 * as the view tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CatItemInfo;
import com.jalnedex.zzx.user.view.MutiLineTextView;

import java.util.List;

public class RoomOfferDetailAdapter extends BaseAdapter {

    private static final String TAG = "RoomOfferDetailAdapter";
    private List<CatItemInfo> list;
    private Context ctx;

    public RoomOfferDetailAdapter(List<CatItemInfo> list, Context ctx) {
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
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.room_offer_detail_item, null);
            holder = new Holder();
            holder.mTitleTxtView = view.findViewById(R.id.title);
            holder.mDescTxtView = view.findViewById(R.id.desc);
            holder.mUnitTxtView = view.findViewById(R.id.unit_price);
            holder.mAreaTxtView = view.findViewById(R.id.sum_area);
            holder.mPriceTxtView = view.findViewById(R.id.sum_price);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // All five texts are rebound on every call, since recycled rows still hold the previous
        // item's values.
        if (list != null && list.size() > 0) {
            CatItemInfo info = list.get(position);
            holder.mTitleTxtView.setText(info.getTitle());
            holder.mDescTxtView.setText(info.getDesc());
            // With unit price 80, amount 15 and price 1200, the three labels read "单价80/平", "共15平"
            // and "合计1200元". The total is shown as given and is not checked against unit price
            // times amount.
            String unitPrice = "单价" + info.getUnitprice() + "/平";
            holder.mUnitTxtView.setText(unitPrice);
            String area = "共" + info.getAmount() + "平";
            holder.mAreaTxtView.setText(area);
            String price = "合计" + info.getPrice() + "元";
            holder.mPriceTxtView.setText(price);
        }
        return view;
    }

    static class Holder {
        TextView mTitleTxtView;
        /**
         * Typed as MutiLineTextView, so the desc view in room_offer_detail_item must be of that
         * class, or the assignment fails at runtime with a ClassCastException.
         */
        MutiLineTextView mDescTxtView;
        TextView mUnitTxtView;
        TextView mAreaTxtView;
        TextView mPriceTxtView;
    }
}
