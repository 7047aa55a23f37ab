/*
 * Builds one list row per leader for a shopping-list screen, showing photo, name, a two-way type
 * label, service, quality and three-month scores, and four badge TextViews that are greyed out or
 * restored from per-leader flags. getView inflates a row the first time a position is asked for
 * and keeps it in recordMap, so every later call rebinds data onto that same view. While the row
 * is being built, saveBadge records each badge's layout background and padding, and restoreBadge
 * puts them back when a flag is not "0". Tapping the select area calls delLeaderClicked(position)
 * on the context, which must be a ShoppingListActivity.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShoppingListActivity;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderSelected2Adapter extends BaseAdapter {

	private List<LeaderInfo> list;
	private Context ctx;
	private static final String TAG = LeaderSelected2Adapter.class
			.getSimpleName();
	/**
	 * Entries are added in getView and never removed, so each position keeps its view for the
	 * adapter's lifetime; after a list change, a position's cached view is rebound with whatever
	 * item now sits at that position.
	 */
	private Map<Integer, View> recordMap;// caches each row's view by position

	public LeaderSelected2Adapter(List<LeaderInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
		this.recordMap = new HashMap<Integer, View>();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		LeaderInfo leaderInfo = list.get(position);
		final Holder hold;

		// The recycled convertView passed in is ignored; the key is the position alone, so a row
		// is inflated once per position.
		if (recordMap.get(position) == null) {
			hold = new Holder();

			convertView = View.inflate(ctx, R.layout.new_leader_selected_item,
					null);

			hold.mHeaderPhoto = (CircleImageView) convertView
					.findViewById(R.id.header_photo);

			hold.mLeaderName = (TextView) convertView
					.findViewById(R.id.leader_name);

			hold.mServiceScore = (TextView) convertView
					.findViewById(R.id.service_value);
			hold.mQualityScroe = (TextView) convertView
					.findViewById(R.id.quality_value);
			hold.mLeaderType = (TextView) convertView
					.findViewById(R.id.leader_type);
			hold.mRecentGrade = (TextView) convertView
					.findViewById(R.id.total_credit_value);

			hold.mAccessoryTV = (TextView) convertView
					.findViewById(R.id.accessory_btn);
			hold.mAddItemsTV = (TextView) convertView
					.findViewById(R.id.addItems_btn);
			hold.mSafeTV = (TextView) convertView.findViewById(R.id.safe_btn);
			hold.mComplainTV = (TextView) convertView
					.findViewById(R.id.complain_btn);
			// Must run before the badge binding below, so the saved background and padding are the
			// layout's own values and not the greyed ones.
			saveBadge(hold, hold.mAddItemsTV);
			saveBadge(hold, hold.mAccessoryTV);
			saveBadge(hold, hold.mSafeTV);
			saveBadge(hold, hold.mComplainTV);

			hold.mSelectedLeader = (ImageView) convertView
					.findViewById(R.id.select_lead);// selected
			hold.mSelectedLeaderLayout = (LinearLayout) convertView
					.findViewById(R.id.select_lead_layout);

			hold.mLeaderInfoField = (LinearLayout) convertView
					.findViewById(R.id.leader_info_field);

			// Registered only when the row is built; the captured position stays correct because
			// this view only ever serves this position.
			hold.mSelectedLeaderLayout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Throws ClassCastException if the adapter was created with any
							// context other than a ShoppingListActivity.
							ShoppingListActivity sla = (ShoppingListActivity) ctx;
							sla.delLeaderClicked(position);

						}
					});

			convertView.setTag(hold);

			recordMap.put(position, convertView);
		} else {
			convertView = recordMap.get(position);
			hold = (Holder) convertView.getTag();
		}

		// view赋值

		// image
		String headerUrl = leaderInfo.getHeaderPhoto() + "?imageView2/1/w/200/h/200";
		// A fixed query suffix is appended to the photo URL; if getHeaderPhoto() returns null,
		// concatenation yields the text "null" followed by the suffix.
		ImageLoader.getInstance().displayImage(headerUrl, hold.mHeaderPhoto,
				CommonUtiles.getImageOptions());

		// name
		hold.mLeaderName.setText(leaderInfo.getLeaderName());

		// 经济型
		if ("1".equals(leaderInfo.getDeco_LeaderTag_QType())) {
			// Only the exact string "1" gives 经济; null or any other value falls through to 品质.
			hold.mLeaderType.setText("经济");
		} else {
			hold.mLeaderType.setText("品质");
		}

		// service
		String servicevalue = leaderInfo.getDeco_LeaderTag_ServiceRating();
		// Empty input shows "0分"; longer values are cut to three characters, e.g. "4.567" becomes
		// "4.5" and shows as "4.5分", while "5" is left as is.
		if (CommonUtiles.isEmpty(servicevalue)) {
			servicevalue = "0";
		} else {
			if (servicevalue.length() > 3) {
				servicevalue = servicevalue.substring(0, 3);
			}
		}
		hold.mServiceScore.setText(servicevalue + "分");

		// quality
		String qualityvalue = leaderInfo.getDeco_LeaderTag_QualityRating();
		// Same rule as the service score: "3.89" shows as "3.8分".
		if (CommonUtiles.isEmpty(qualityvalue)) {
			qualityvalue = "0";
		} else {
			if (qualityvalue.length() > 3) {
				qualityvalue = qualityvalue.substring(0, 3);
			}
		}
		hold.mQualityScroe.setText(qualityvalue + "分");

		// credit value
		hold.mRecentGrade.setText(leaderInfo
				.getDeco_ReqDispatchIndicator_3MonthGrade()+"分");
		// 是否可以增项
		if ("0".equals(leaderInfo.getLeaderAddItems())) {
			// A "0" flag greys the badge with disable_layer and 3dp side padding. Any other flag
			// restores the badge's original background and padding.
			hold.mAddItemsTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0,
					CommonUtiles.dip2px(ctx, 3), 0);
			hold.mAddItemsTV.setBackgroundResource(R.drawable.disable_layer);
		} else {
			// Undoes an earlier greying of this reused view, since the same view may have shown a
			// "0" flag on a previous bind.
			restoreBadge(hold, hold.mAddItemsTV);
		}

		// 是否可以代购
		if ("0".equals(leaderInfo.getDeco_LeaderTag_AcceType())) {
			// Same grey-or-restore pattern as the add-items badge; the four blocks must stay in
			// step.
			hold.mAccessoryTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0,
					CommonUtiles.dip2px(ctx, 3), 0);
			hold.mAccessoryTV.setBackgroundResource(R.drawable.disable_layer);
		} else {
			restoreBadge(hold, hold.mAccessoryTV);
		}

		// 是否缴纳保证金
		if ("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Margins())) {
			hold.mSafeTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0,
					CommonUtiles.dip2px(ctx, 3), 0);
			hold.mSafeTV.setBackgroundResource(R.drawable.disable_layer);
		} else {
			restoreBadge(hold, hold.mSafeTV);
		}

		// 投诉
		if ("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Complaint())) {
			hold.mComplainTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0,
					CommonUtiles.dip2px(ctx, 3), 0);
			hold.mComplainTV.setBackgroundResource(R.drawable.disable_layer);
		} else {
			restoreBadge(hold, hold.mComplainTV);
		}

		return convertView;
	}

	/**
	 * Keys the holder's maps by the TextView itself, storing its background drawable and its left,
	 * top, right and bottom padding in that order.
	 */
	private static void saveBadge(Holder hold, TextView tv) {
		hold.mBadgeBgs.put(tv, tv.getBackground());
		hold.mBadgePads.put(tv, new int[] { tv.getPaddingLeft(),
				tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom() });
	}

	@SuppressWarnings("deprecation")
	private static void restoreBadge(Holder hold, TextView tv) {
		// Requires saveBadge to have run for this view first; otherwise the padding array is null
		// and the next line throws NullPointerException.
		tv.setBackgroundDrawable(hold.mBadgeBgs.get(tv));
		int[] p = hold.mBadgePads.get(tv);
		tv.setPadding(p[0], p[1], p[2], p[3]);
	}

	// view holder

	static class Holder {

		CircleImageView mHeaderPhoto;// image
		TextView mLeaderName;// name

		TextView mServiceScore;// 服务评分

		TextView mQualityScroe;// 质量评分

		TextView mLeaderType;// 经济型or品质

		TextView mAddItemsTV;// 是否可以增项

		TextView mAccessoryTV;// 是否可以代购辅材

		TextView mSafeTV;// 是否已交保证金

		TextView mRecentGrade;// 近三个月评分

		TextView mComplainTV; // 投诉

		LinearLayout mLeaderInfoField;// 整体信息域

		LinearLayout mSelectedLeaderLayout;

		ImageView mSelectedLeader;// 是否被选中

		boolean mIsSelected = false;

		/**
		 * Per-row store of each badge's original background, read by restoreBadge.
		 */
		Map<View, Drawable> mBadgeBgs = new HashMap<View, Drawable>();

		/**
		 * Per-row store of each badge's original padding as {left, top, right, bottom}.
		 */
		Map<View, int[]> mBadgePads = new HashMap<View, int[]>();
	}
}
