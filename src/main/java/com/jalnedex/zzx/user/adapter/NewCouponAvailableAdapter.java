/*
 * Shows coupons that can be used, one row each, with amount, usage limit, product type, validity
 * range and name, plus a description block that the arrow toggles. Rows are not recycled:
 * recordMap keeps one inflated view per position, and getView returns that same view on later
 * calls, refreshing only its texts and selected mark. When the adapter is built with isSelected
 * true, tapping a coupon's content area returns its id and amount to the hosting Activity as a
 * RESULT_OK result and closes that Activity.
 */
package com.jalnedex.zzx.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CouponInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCouponAvailableAdapter extends BaseAdapter {
    private List<CouponInfo> list;
    private Context ctx;
    /**
     * Maps a position to the row view built for it. Entries stay for the adapter's whole life, and
     * convertView is never consulted.
     */
    private Map<Integer, View> recordMap;
    /**
     * Turns on the pick-and-return click on each row's content area. It is fixed at construction.
     */
    private boolean isSelected = false;

    public NewCouponAvailableAdapter(List<CouponInfo> list, Context ctx, boolean isSelected) {
        this.list = list;
        this.ctx = ctx;
        this.isSelected = isSelected;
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
        final Holder holder;
        // Listeners are attached only here, on first build, so each one captures this row's holder
        // and stays bound to that one position.
        if (recordMap.get(position) == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.new_coupon_item_available, null);

            holder.mArrowIcon = view.findViewById(R.id.show_desc);
            holder.mPrimaryLimit = view.findViewById(R.id.coupon_limit);
            holder.mCouponType = view.findViewById(R.id.coupon_type);
            holder.mCouponTimeTV = view.findViewById(R.id.coupon_time);
            holder.mCouponValue = view.findViewById(R.id.coupon_value);
            holder.mActivityName = view.findViewById(R.id.coupon_name);
            holder.mCouponDescView = view.findViewById(R.id.coupon_comment_field);
            holder.mCouponContentView = view.findViewById(R.id.coupon_content_field);
            holder.mSelectedImg = view.findViewById(R.id.coupon_selected);
            holder.mDetailDesc = view.findViewById(R.id.detail_desc);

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

            if (isSelected) {
                holder.mCouponContentView.setTag(position);
                holder.mCouponContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.mSelectedImg.getVisibility() == View.VISIBLE) {
                            holder.mSelectedImg.setVisibility(View.GONE);
                        } else {
                            holder.mSelectedImg.setVisibility(View.VISIBLE);
                        }

                        // The index comes from the tag set when the row was built. It always
                        // matches the row, because each cached view serves only one position.
                        int index = (int) v.getTag();
                        CouponInfo info1 = list.get(index);
                        if (info1 != null) {
                            // ctx must be an Activity for the casts below. The result carries the
                            // coupon id under "coupon_id" and the amount under "coupon_amount",
                            // and the Activity finishes right after setting it.
                            Intent intent = new Intent();
                            intent.putExtra("coupon_id", info1.getCouponId());
                            intent.putExtra("coupon_amount", info1.getAmount());
                            ((Activity) ctx).setResult(Activity.RESULT_OK, intent);
                            ((Activity) ctx).finish();
                        }
                    }
                });
            }

            view.setTag(holder);
            recordMap.put(position, view);
        } else {
            view = recordMap.get(position);
            holder = (Holder) view.getTag();
        }

        // Texts are rewritten on every call, so edits to the CouponInfo objects show on the next
        // bind. The validity text puts a fixed prefix before the start date, a fixed separator and
        // the end date.
        holder.mCouponValue.setText("¥" + info.getAmount());
        holder.mPrimaryLimit.setText(info.getPrimaryLimit());
        holder.mActivityName.setText(info.getActiveName());
        String couponTime = info.getStartDate() + "至" + info.getEndDate();
        holder.mCouponTimeTV.setText("有效期" + couponTime);
        holder.mCouponType.setText(info.getProductType());
        holder.mDetailDesc.setText(info.getUseDesc());

        // The selected mark is reset from the model on each bind, so a toggle made by a click is
        // replaced by info.isSelected() the next time this row is bound.
        if (info.isSelected()) {
            holder.mSelectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedImg.setVisibility(View.GONE);
        }

        return view;
    }

    static class Holder {
        TextView mCouponValue;
        TextView mPrimaryLimit;
        TextView mCouponType;
        TextView mCouponTimeTV;
        TextView mActivityName;
        TextView mDetailDesc;
        ImageView mSelectedImg;
        TextView mArrowIcon;
        LinearLayout mCouponDescView;
        LinearLayout mCouponContentView;
    }
}
