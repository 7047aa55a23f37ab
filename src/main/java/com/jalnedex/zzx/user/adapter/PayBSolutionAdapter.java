/*
 * Lists the bills of a project. Each row shows a subject, a description and an amount, plus either
 * a pay button or a paid status with its date. Rows are cached by position in recordMap instead of
 * reusing convertView, so each position's view is inflated once and then returned with its
 * ViewHolder in the tag. The click listener attached at inflation reads the position from the
 * button's tag and looks the bill up in the current list. Tapping an enabled pay button goes
 * through gotoPayAction, which opens PayForMoneyManagerActivity for that bill.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.ProjectBillInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayBSolutionAdapter extends BaseAdapter {

	private final Context mContext;
	private LayoutInflater mInflater;
	private List<ProjectBillInfo> list;
	/**
	 * Maps a position to the row view built for it; entries are added on first display and never
	 * removed.
	 */
	private Map<Integer, View> recordMap;
	/**
	 * Pay button padding in pixels, the result of CommonUtiles.dip2px for 10, used on all four
	 * sides.
	 */
	private int longth = 0;

	public PayBSolutionAdapter(Context context, List<ProjectBillInfo> list) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.list = list;
		recordMap = new HashMap<Integer, View>();
		longth = CommonUtiles.dip2px(mContext, 10);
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
		ViewHolder holder = null;
		ProjectBillInfo projectBillInfo = list.get(position);
		// The cached view for a position is reused whatever convertView holds, so the position tag
		// set on the pay button always matches the map key the row is stored under.
		if (recordMap.get(position) == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.pay_b_solution_list_item, parent, false);
			holder.pay_rate = (TextView) convertView
					.findViewById(R.id.renovation_pay_value);
			holder.pay_amount = (TextView) convertView
					.findViewById(R.id.pay_amount);
			holder.user_pay_status = convertView
					.findViewById(R.id.user_pay_status);
			holder.user_pay_time = (TextView) convertView
					.findViewById(R.id.user_pay_time);
			holder.pay_action = (TextView) convertView
					.findViewById(R.id.pay_atonce);
			holder.pay_title = (TextView) convertView
					.findViewById(R.id.renovation_state);
			// Saved from the freshly inflated button so that an enabled row can get back the
			// layout's own colors after being greyed as disabled.
			holder.pay_action_colors = holder.pay_action.getTextColors();
			holder.pay_action.setTag(position);
			holder.pay_action.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The bill is fetched when the button is tapped, so it reflects whatever the
					// list holds at that position at that moment.
					ProjectBillInfo bill = list.get((Integer) view.getTag());
					gotoPayAction(bill);

				}
			});
			convertView.setTag(holder);
			recordMap.put(position, convertView);
		} else {
			convertView = recordMap.get(position);
			holder = (ViewHolder) convertView.getTag();
		}
		// Pay status "0" shows the pay button and hides the status view, and bill status "0" also
		// greys and disables the button. Any other pay status hides the button and shows the
		// status view with the converted pay time.
		if ("0".equals(projectBillInfo.getDeco_Bill_PayStatus())) {
			if ("0".equals(projectBillInfo.getDeco_Bill_Status())) {
				holder.pay_action.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.pay_atonce_disable_layer));
				// Padding is set again after every background change, because a new background
				// drawable can replace the view's padding with its own.
				holder.pay_action.setPadding(longth, longth, longth, longth);
				holder.pay_action.setTextColor(mContext.getResources()
						.getColor(R.color.content_color));
				holder.pay_action.setEnabled(false);
			} else {
				holder.pay_action.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.pay_atonce_layer));
				holder.pay_action.setPadding(longth, longth, longth, longth);
				holder.pay_action.setTextColor(holder.pay_action_colors);
				holder.pay_action.setEnabled(true);
			}
			holder.pay_action.setVisibility(View.VISIBLE);
			holder.user_pay_status.setVisibility(View.GONE);
		} else {
			holder.user_pay_status.setVisibility(View.VISIBLE);
			holder.pay_action.setVisibility(View.GONE);
			holder.user_pay_time.setText(CommonUtiles
					.covertDateTimeToDate(projectBillInfo
							.getDeco_Bill_PayTime()));
		}
		holder.pay_title.setText(projectBillInfo.getDeco_Bill_Subject());
		holder.pay_rate.setText(projectBillInfo.getDeco_Bill_Desc());
		// The amount string is shown as is after a yuan sign, e.g. "1200" becomes "¥1200".
		holder.pay_amount.setText("¥"
				+ projectBillInfo.getDeco_Bill_ActualAmt());
		return convertView;
	}

	/**
	 * Returns without doing anything for a null bill; otherwise starts the pay screen with the
	 * bill id and the fixed from_order_page value 3.
	 */
	private void gotoPayAction(ProjectBillInfo bill) {
		if (bill == null) {
			return;
		}
		Intent intent = new Intent(mContext, PayForMoneyManagerActivity.class);
		intent.putExtra("bill_id", bill.getDeco_Bill_Id());
		intent.putExtra("from_order_page", 3);
		mContext.startActivity(intent);
	}

	class ViewHolder {
		TextView pay_rate;
		TextView pay_amount;
		View user_pay_status;
		TextView user_pay_time;
		TextView pay_action;
		TextView pay_title;
		ColorStateList pay_action_colors;
	}

}
