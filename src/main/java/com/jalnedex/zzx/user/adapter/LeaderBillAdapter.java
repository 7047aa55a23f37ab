/*
 * Binds LeaderBillInfo records to rows showing a subject, a description, an amount with a currency
 * suffix, a status button and a date, recycling rows through convertView and a Holder tag. The
 * status button's text, colour and background are chosen from the bill status and pay status
 * fields on every bind. A tap on the button opens PayForMoneyManagerActivity, but only for bills
 * that are unpaid and not expired. The button's tag carries the row position between binding and
 * clicking.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.LeaderBillInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 工长账单adapter
 */
public class LeaderBillAdapter extends BaseAdapter {

    private Context mContext;
    private List<LeaderBillInfo> mListData;
    /**
     * Status button padding, computed once: distance1 (from 3) is used for top and bottom,
     * distance2 (from 8) for left and right, both through CommonUtiles.dip2px.
     */
    private int distance1, distance2;

    public LeaderBillAdapter(List<LeaderBillInfo> list, final Context context) {

        mListData = list;
        mContext = context;

        distance1 = CommonUtiles.dip2px(mContext, 3);
        distance2 = CommonUtiles.dip2px(mContext, 8);
    }

    @Override
    public int getCount() {
        // Has no null check, so the adapter must be given a non-null list.
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_leader_bill, null);
            holder.billName = (TextView) convertView.findViewById(R.id.bill_name);
            holder.leaderName = (TextView) convertView.findViewById(R.id.leader_name);
            holder.billValue = (TextView) convertView.findViewById(R.id.bill_value);
            holder.billStatus = (TextView) convertView.findViewById(R.id.leader_bill_status);
            holder.billTime = (TextView) convertView.findViewById(R.id.leader_bill_time);
            // The listener is attached once per inflated view. Recycled views move between
            // positions, so the listener looks up its bill through the tag that every bind
            // rewrites, not through a captured position.
            holder.billStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos  = (int)v.getTag();
                    LeaderBillInfo mLeaderBillInfo = mListData.get(pos);

                    // 待支付，未过期
                    if ("0".equals(mLeaderBillInfo.getDeco_Bill_PayStatus())
                            && !"2".equals(mLeaderBillInfo.getDeco_Bill_Status())) {
                        // Only a pay status of exactly "0" together with a bill status other than
                        // "2" opens payment; taps on paid or expired bills do nothing. The bill id
                        // and the source flag 6 are the only extras passed.
                        Intent intent = new Intent(mContext, PayForMoneyManagerActivity.class);
                        intent.putExtra("bill_id", mLeaderBillInfo.getDeco_Bill_Id());//账单id
                        intent.putExtra("from_order_page", 6);//账单的调取来源标志
                        mContext.startActivity(intent);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        LeaderBillInfo mLeaderBillInfo = (LeaderBillInfo) getItem(position);
        holder.billName.setText(mLeaderBillInfo.getDeco_Bill_Subject());
        holder.leaderName.setText(mLeaderBillInfo.getDeco_Bill_Desc());
        holder.billValue.setText(mLeaderBillInfo.getDeco_Bill_Amount() + "元");
        // 设置状态
        if ("2".equals(mLeaderBillInfo.getDeco_Bill_Status())) { // 过期了
            // Expiry takes precedence: a bill with status "2" shows as expired even when its pay
            // status is "1". Any bill that is neither expired nor paid, null pay status included,
            // gets the pay style, although a tap acts only when the pay status is exactly "0".
            holder.billStatus.setText("已过期");
            holder.billStatus.setTextColor(mContext.getResources().getColor(R.color.title_color2));
            holder.billStatus.setBackground(null);
            // Padding is set after each background change, because setBackground can reset it, and
            // every branch uses the same values.
            holder.billStatus.setPadding(distance2, distance1, distance2, distance1);
        } else if ("1".equals(mLeaderBillInfo.getDeco_Bill_PayStatus())) { // 已支付
            holder.billStatus.setText("已支付");
            holder.billStatus.setTextColor(mContext.getResources().getColor(R.color.seek_leader_tab_line));
            holder.billStatus.setBackground(null);
            holder.billStatus.setPadding(distance2, distance1, distance2, distance1);
        } else { // 待支付
            holder.billStatus.setText("支付");
            holder.billStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.billStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bill_leader_unpay_layer));
            holder.billStatus.setPadding(distance2, distance1, distance2, distance1);
        }
        holder.billTime.setText(CommonUtiles.covertDateTimeToDate(mLeaderBillInfo.getDeco_Bill_PayTime()));
        // Rewritten on every bind so that the click listener resolves the row's current position
        // after recycling.
        holder.billStatus.setTag(position);
        return convertView;
    }
    
    /**
     * Caches the row's child views and is stored as the row's tag, so recycled views skip
     * findViewById.
     */
    static class Holder {
        public TextView billName;
        public TextView leaderName;
        public TextView billValue;
        public TextView billStatus;
        public TextView billTime;
    }

}
