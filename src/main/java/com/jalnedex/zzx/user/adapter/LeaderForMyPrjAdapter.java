/*
 * Shows leaders' offers for a project, one recycled row per item. Each row shows name, phone,
 * offer price, a reference project, rounded service and quality scores, an added-items label and
 * an authentication label. Rows reuse the convertView and a Holder tag. The single click listener
 * on the offer area is attached when a row is inflated and reads the current item from that area's
 * tag, which getView resets on every bind. Tapping opens ProjectOfferActivity only for offers
 * whose price is not "0".
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ProjectOfferActivity;
import com.jalnedex.zzx.user.model.LeaderInfoForMyPrj;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.LoadImg;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.List;

public class LeaderForMyPrjAdapter extends BaseAdapter{
	private List<LeaderInfoForMyPrj> list;
	private Context ctx;
	private LoadImg loadImg;
	public LeaderForMyPrjAdapter(List<LeaderInfoForMyPrj> list,Context ctx){
		this.list  = list;
		this.ctx = ctx;
		loadImg = new LoadImg(ctx);
	}
	@Override
	public int getCount() {
		Log.d("LeaderForMyPrjAdapter", "the size of list is "+list.size());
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
	public View getView(int position, View contentView, ViewGroup parent) {
		// A new row is inflated only when contentView is null; otherwise the row's Holder is read
		// back from its tag.
		View view = contentView;
		Holder hold;
		final LeaderInfoForMyPrj leaderInfo = list.get(position);
		if(view == null){
			hold = new Holder();
			view = View.inflate(ctx, R.layout.leader_item_myproj,null);
			hold.mHeaderPhoto = (CircleImageView) view.findViewById(R.id.header_photo);
			hold.mLeaderName = (TextView) view.findViewById(R.id.leader_name);
			hold.mServiceRating = (RatingBar) view.findViewById(R.id.service_evaluate);
			hold.mQualityRating = (RatingBar) view.findViewById(R.id.quality_evaluate);
			hold.mServiceScore = (TextView) view.findViewById(R.id.service_score);
			hold.mQualityScroe = (TextView) view.findViewById(R.id.value_quality);
			hold.mPhoneNum = (TextView) view.findViewById(R.id.phone_num);
			hold.mOtherMaterial = (TextView) view.findViewById(R.id.other_material);
			hold.mMoreItems = (TextView) view.findViewById(R.id.more_items);
			hold.mRefProject = (TextView) view.findViewById(R.id.offer_ref_project);
			hold.mPrice = (TextView) view.findViewById(R.id.offer_price);
			hold.mLeaderOfferField = (LinearLayout) view.findViewById(R.id.leader_offer);
			// A recycled row may later show another item, so the listener reads the item from the
			// view's tag instead of capturing leaderInfo.
			hold.mLeaderOfferField.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!((LeaderInfoForMyPrj) v.getTag()).getOfferPrice().equals("0")){
						Intent intent = new Intent(ctx,ProjectOfferActivity.class);
						ctx.startActivity(intent);
					}
					
				}
			});
			view.setTag(hold);
		}else{
			hold = (Holder) view.getTag();
		}
		// Must be set on every bind, recycled rows included, so the click listener sees this row's
		// current item.
		hold.mLeaderOfferField.setTag(leaderInfo);
		
		
		
		hold.mLeaderName.setText(leaderInfo.getLeaderName());
		hold.mPhoneNum.setText(leaderInfo.getLeaderMobile());
		// A "0" price clears the price text.
		if(!leaderInfo.getOfferPrice().equals("0")){
			hold.mPrice.setText(leaderInfo.getOfferPrice()+"元");
		}else{
			hold.mPrice.setText("");
		}
		
		// The literal text "null", not a null reference, marks a missing value. Both Soc1 and
		// HouseType1 must be present to show them with the area in square metres.
		if(!leaderInfo.getProjectSoc1().equals("null")&&!leaderInfo.getProjectHouseType1().equals("null")){
			hold.mRefProject.setText(leaderInfo.getProjectSoc1()+leaderInfo.getProjectHouseType1()+leaderInfo.getProjectArea1()+"㎡");

		}else{
			hold.mRefProject.setText("暂无");

		}
		
		// Rounds to one decimal: 4.26 becomes 42.6, rounds to 43 and gives 4.3. A small score such
		// as 0.04 rounds to 0 and is then treated as no rating.
		float  serviceScore = (float) (Math.round(leaderInfo.getLeaderSerivceScore()*10.0)/10.0);
		float qualityScore = (float) (Math.round(leaderInfo.getLeaderQualityScore()*10.0)/10.0);
		
		// A zero score hides the bar and shows a no-rating text. The other branch makes the bar
		// visible again, because a recycled row may have hidden it.
		if(serviceScore == 0){
			hold.mServiceScore.setText("暂无业主评分");
			hold.mServiceRating.setVisibility(View.GONE);
		}else{
			hold.mServiceScore.setText(serviceScore+"分");
			hold.mServiceRating.setVisibility(View.VISIBLE);
			hold.mServiceRating.setRating(serviceScore);
		}
		
		if(qualityScore == 0){
			hold.mQualityScroe.setText("暂无业主评分");
			hold.mQualityRating.setVisibility(View.GONE);

		}else{
			hold.mQualityScroe.setText(qualityScore+"分");
			hold.mQualityRating.setVisibility(View.VISIBLE);
			hold.mQualityRating.setRating(qualityScore);
		}
		
		// Added-item codes 1, 2 and 3 each pick their own string, and any other number picks the
		// generic one. Text that Integer.parseInt cannot read throws NumberFormatException, and
		// null clears the label.
		if(leaderInfo.getLeaderAddedItem()!=null){
			int material = Integer.parseInt(leaderInfo.getLeaderAddedItem());
			String materialName;
			switch(material){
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
				break;
			}
			hold.mMoreItems.setText(materialName);
		}else{
			hold.mMoreItems.setText("");
		}
		
		// Only an AccGroupType of "0" shows the platform authentication label; null and every
		// other value show the leader management label.
		if(leaderInfo.getAccGroupType()!=null && leaderInfo.getAccGroupType().equalsIgnoreCase("0")){
			hold.mOtherMaterial.setText(ctx.getString(R.string.platform_authentication));
		}else{
			hold.mOtherMaterial.setText(ctx.getString(R.string.leader_management));
		}
		
		String headerUrl = leaderInfo.getLeaderHeadPhoto();
		// The URL is also kept as the photo view's tag before ImageLoader loads it with the shared
		// options from CommonUtiles.
		hold.mHeaderPhoto.setTag(headerUrl);
		
		ImageLoader.getInstance().displayImage(headerUrl, hold.mHeaderPhoto, CommonUtiles.getImageOptions());
		
		return view;
	}

	/**
	 * Child views found once per inflated row and kept as that row's tag, so recycled rows are
	 * rebound without further lookups.
	 */
	static class Holder{
		CircleImageView mHeaderPhoto;
		TextView mLeaderName;
		RatingBar mServiceRating;
		RatingBar mQualityRating;
		TextView mServiceScore;
		TextView mQualityScroe;
		TextView mPhoneNum;

		TextView mRefProject;
		TextView mOtherMaterial;
		TextView mMoreItems;
		TextView mPrice;

		LinearLayout mLeaderOfferField;

	}
}
