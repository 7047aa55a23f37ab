/*
 * Shows one row per PayCoupon, with its label and either the amount it takes off or how many
 * coupons can be used for it. Rows reuse convertView and keep their two text views in a Holder
 * tag, so a row is inflated only when the list has none to hand back.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.ProjectBillForPayInfo.PayCoupon;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class PayItemAdapter extends BaseAdapter {
	private List<PayCoupon> list;
	private Context ctx;

	public PayItemAdapter(List<PayCoupon> list, Context ctx) {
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
		PayCoupon item = (PayCoupon) getItem(position);
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(ctx, R.layout.pay_item, null);
			holder.couponTypeTV = (TextView) convertView
					.findViewById(R.id.coupon_type);
			holder.couponValueTV = (TextView) convertView
					.findViewById(R.id.coupon_value);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.couponTypeTV.setText(item.getLabel());
		// Only a non-empty amount other than the exact string "0" counts as applied, so "50" shows
		// as "-¥50" in the selected color. The zero check compares strings, not numbers.
		if (!CommonUtiles.isEmpty(item.getAmount())
				&& !"0".equals(item.getAmount())) {
			holder.couponValueTV.setText("-¥" + item.getAmount());
			holder.couponValueTV.setTextColor(ctx.getResources().getColor(
					R.color.coupon_amount_selected));
		} else {
			// Without an applied amount, a non-empty coupon list shows its size followed by a
			// fixed label, e.g. 2 gives "2张可用". A null or empty list shows the fixed no-coupon
			// text, and both cases use the unavailable color.
			if (item.getAvailableCouponList() != null
					&& item.getAvailableCouponList().size() > 0) {
				holder.couponValueTV.setText(item.getAvailableCouponList()
						.size() + "张可用");
			} else {
				holder.couponValueTV.setText("无可用代金券");
			}
			holder.couponValueTV.setTextColor(ctx.getResources().getColor(
					R.color.coupon_unavailable));
		}
		return convertView;
	}

	static class Holder {
		TextView couponTypeTV;
		TextView couponValueTV;
	}
}
