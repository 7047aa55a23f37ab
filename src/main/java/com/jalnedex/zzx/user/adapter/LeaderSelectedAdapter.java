/*
 * Builds leader rows with rating bars, using the standard recycling pattern: a Holder stored in
 * the view's tag is reused when convertView is not null. Every call rebinds all fields and the
 * click listener, so a recycled row shows and acts on its current position. The security value is
 * the sum of the warranty and deposit integers divided by 10000, and each score is parsed as a
 * double, with a zero or missing score hiding its rating bar. Tapping the select area calls
 * delLeaderClicked(position) on the context, which must be a ShoppingListActivity.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShoppingListActivity;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.LoadImg;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.List;

public class LeaderSelectedAdapter extends BaseAdapter {

	private List<LeaderInfo> list;
	private Context ctx;
	private static final String TAG = LeaderSelectedAdapter.class
			.getSimpleName();
	private LoadImg loadImg;

	public LeaderSelectedAdapter(List<LeaderInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;

		loadImg = new LoadImg(ctx);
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
		String headerUrl = leaderInfo.getHeaderPhoto();
		final Holder hold;
		if (convertView == null) {
			hold = new Holder();

			convertView = View.inflate(ctx, R.layout.leader_selected_item, null);

			hold.mHeaderPhoto = (CircleImageView) convertView
					.findViewById(R.id.header_photo);
			hold.mLeaderName = (TextView) convertView
					.findViewById(R.id.leader_name);
			hold.mServiceRating = (RatingBar) convertView
					.findViewById(R.id.service_evaluate);
			hold.mQualityRating = (RatingBar) convertView
					.findViewById(R.id.quality_evaluate);
			hold.mServiceScore = (TextView) convertView
					.findViewById(R.id.service_score);
			hold.mQualityScroe = (TextView) convertView
					.findViewById(R.id.value_quality);
			hold.mCreditScore = (TextView) convertView
					.findViewById(R.id.credit_score);
			hold.mScurityScore = (TextView) convertView
					.findViewById(R.id.scurity_score);
			hold.mProjectNum = (TextView) convertView
					.findViewById(R.id.project_num);
			hold.mOtherMaterial = (TextView) convertView
					.findViewById(R.id.other_material);
			hold.mMoreItems = (TextView) convertView
					.findViewById(R.id.more_items);
			hold.mSelectedLeaderLayout = (LinearLayout) convertView
					.findViewById(R.id.select_lead_layout);
			hold.mSelectedLeader = (ImageView) convertView
					.findViewById(R.id.select_lead);// selected
			// Read only when the row is first inflated; a recycled row keeps the value taken from
			// the item it was built for.
			hold.mIsSelected = leaderInfo.getLeaderSelectedStatus();

			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		// 每次绑定都更新点击位置，复用的行也指向当前数据
		hold.mSelectedLeaderLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Throws ClassCastException unless the context is a ShoppingListActivity.
						ShoppingListActivity sla = (ShoppingListActivity) ctx;
						sla.delLeaderClicked(position);
					}
				});
		// 信用评分
		hold.mCreditScore.setText(leaderInfo.getLeaderCredit());
		// name
		hold.mLeaderName.setText(leaderInfo.getLeaderName());
		// 保证金+押金
		int warranty = Integer.parseInt(leaderInfo.getLeaderTotalWarranty());
		// Both fields must be integer strings; null or non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		int deposit = Integer.parseInt(leaderInfo.getLeaderDeposit());
		// Integer division truncates, e.g. 30000 + 5000 = 35000, and 35000 / 10000 = 3; very large
		// amounts can overflow the int sum.
		int value = (warranty + deposit) / 10000;
		hold.mScurityScore.setText(value + "");
		// 当前项目数
		hold.mProjectNum.setText(leaderInfo.getLeaderProjNum());

		String service = leaderInfo.getLeaderServiceSocre();
		String quality = leaderInfo.getLeaderQualityScore();

		float serviceScore = 0;
		float qualityScore = 0;
		// Null, empty and the literal text "null" all count as no score and leave 0; any other
		// non-numeric text makes parseDouble throw.
		if (service != null && (!"".equals(service)) && !"null".equals(service)) {
			serviceScore = (float) Double.parseDouble(service);
		}

		if (quality != null && (!"".equals(quality)) && !"null".equals(quality)) {
			qualityScore = (float) Double.parseDouble(quality);
		}
		// 是否有评分
		if (serviceScore == 0) {
			// A parsed 0 and a missing score look the same: the "暂无评分" text with the rating bar
			// hidden.
			hold.mServiceScore.setText("暂无评分");
			hold.mServiceRating.setVisibility(View.GONE);
		} else {
			// Float concatenation always shows one decimal at least, e.g. "4" shows as "4.0分" with
			// the bar set to 4.0.
			hold.mServiceScore.setText(serviceScore + "分");
			hold.mServiceRating.setVisibility(View.VISIBLE);
			hold.mServiceRating.setRating(serviceScore);
		}

		if (qualityScore == 0) {
			hold.mQualityScroe.setText("暂无评分");
			hold.mQualityRating.setVisibility(View.GONE);
		} else {
			hold.mQualityScroe.setText(qualityScore + "分");
			hold.mQualityRating.setVisibility(View.VISIBLE);
			hold.mQualityRating.setRating(qualityScore);
		}
		// 更多项
		if (leaderInfo.getLeaderAddItems() != null) {
			// Null shows empty text, but a non-null value must be an integer string or parseInt
			// throws.
			int material = Integer.parseInt(leaderInfo.getLeaderAddItems());

			String materialName = null;
			switch (material) {
			// Codes 1 to 3 map to their own string resources; every other number, including 0 or
			// negatives, maps to addedItems_other.
			case 1:
				materialName = ctx.getString(R.string.addedItems1);
				break;
			case 2:
				materialName = ctx.getString(R.string.addedItems2);
				break;
			case 3:
				materialName = ctx.getString(R.string.addedItems3);
				break;
			default:
				materialName = ctx.getString(R.string.addedItems_other);
			}
			hold.mMoreItems.setText(materialName);
		} else {
			hold.mMoreItems.setText("");
		}
		// 辅材
		if (leaderInfo.getAccGroupType() != null
				&& leaderInfo.getAccGroupType().equalsIgnoreCase("0")) {

			// "0" in any case gives the platform-authentication text; null or any other value
			// gives the leader-management text.
			hold.mOtherMaterial.setText(ctx
					.getString(R.string.platform_authentication));

		} else {
			hold.mOtherMaterial.setText(ctx.getString(R.string.leader_management));
		}
		// 加载头像
		hold.mHeaderPhoto.setTag(headerUrl);
		ImageLoader.getInstance().displayImage(headerUrl, hold.mHeaderPhoto,
				CommonUtiles.getImageOptions());

		return convertView;
	}

	// view holder

	static class Holder {

		CircleImageView mHeaderPhoto;// image
		TextView mLeaderName;// name

		RatingBar mServiceRating;// 服务评分
		RatingBar mQualityRating;// 质量评分

		TextView mServiceScore;// 服务评分
		TextView mQualityScroe;// 质量评分

		TextView mCreditScore;// 信用评分

		TextView mScurityScore;// 保证金

		TextView mProjectNum;// 当前项目数

		TextView mOtherMaterial;// 辅助材料

		TextView mMoreItems;// 更多项

		TextView mLatestProject;// 最近完成的项目

		LinearLayout mSelectedLeaderLayout;

		ImageView mSelectedLeader;// 是否被选中

		boolean mIsSelected = false;
	}
}
