/*
 * Shows coupons that cannot be used, with the same fields as the available list but from a
 * different row layout and with no selection behaviour. It reuses
 * NewCouponAvailableAdapter.Holder. Like that adapter, it keeps one inflated view per position in
 * recordMap instead of recycling convertView, and it refreshes the texts on each getView call.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CouponInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCouponDisableAdapter extends BaseAdapter {
    private List<CouponInfo> list;
    private Context ctx;
    /**
     * Maps a position to its built row. An entry is added the first time each position is
     * requested and is never cleared.
     */
    private Map<Integer, View> recordMap;

    public NewCouponDisableAdapter(List<CouponInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
        this.recordMap = new HashMap<>();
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
        final CouponInfo info = (CouponInfo) getItem(position);
        View view;
        // Only the fields this layout has are bound. mSelectedImg and mCouponContentView stay null
        // and are never read here.
        final NewCouponAvailableAdapter.Holder holder;
        if (recordMap.get(position) == null) {
            holder = new NewCouponAvailableAdapter.Holder();
            view = View.inflate(ctx, R.layout.new_coupon_item_unavailable, null);

            holder.mArrowIcon = view.findViewById(R.id.show_desc);
            holder.mPrimaryLimit = view.findViewById(R.id.coupon_limit);
            holder.mCouponType = view.findViewById(R.id.coupon_type);
            holder.mCouponTimeTV = view.findViewById(R.id.coupon_time);
            holder.mCouponValue = view.findViewById(R.id.coupon_value);
            holder.mActivityName = view.findViewById(R.id.coupon_name);
            holder.mCouponDescView = view.findViewById(R.id.coupon_comment_field);
            holder.mDetailDesc = view.findViewById(R.id.detail_desc);

            // The arrow click toggles only the description block of the row it was built with. The
            // position tag is set here but this listener does not read it.
            holder.mArrowIcon.setTag(position);
            holder.mArrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mCouponDescView.getVisibility() == View.VISIBLE) {
                        holder.mCouponDescView.setVisibility(View.GONE);
                    } else {
                        holder.mCouponDescView.setVisibility(View.VISIBLE);
                    }
                }
            });

            view.setTag(holder);
            recordMap.put(position, view);
        } else {
            view = recordMap.get(position);
            holder = (NewCouponAvailableAdapter.Holder) view.getTag();
        }

        // Binding matches the available list: the amount goes behind a currency sign, and the
        // validity text is built from the start date, a fixed separator and the end date.
        holder.mCouponValue.setText("¥" + info.getAmount());
        holder.mPrimaryLimit.setText(info.getPrimaryLimit());
        holder.mActivityName.setText(info.getActiveName());
        String couponTime = info.getStartDate() + "至" + info.getEndDate();
        holder.mCouponTimeTV.setText("有效期" + couponTime);
        String productType = info.getProductType();
        holder.mCouponType.setText(productType);
        holder.mDetailDesc.setText(info.getUseDesc());

        return view;
    }
}
