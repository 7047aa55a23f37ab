/*
 * Binds quotation items into merchandise rows with product image, title and prices, and picks
 * which price fields to show from two status strings on each item. getView inflates a row only
 * when none is recycled and caches its views in a ViewHolder tag. Every branch sets the
 * visibility, color and text size it relies on, because a recycled row may carry settings from a
 * different status.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.im.domain.GrouponQuotationInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class GrouponQuotationAdapter extends BaseAdapter{
	
	private static final String TAG = GrouponQuotationAdapter.class.getSimpleName();	
	private Context mContext;
	private List<GrouponQuotationInfo> mGrouponQuotationInfoList;
	private LayoutInflater mInflater;
	
	public GrouponQuotationAdapter(Context c, List<GrouponQuotationInfo> list){
		mContext = c;
		mGrouponQuotationInfoList = list;
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// Logs the size on every call; the list is held by reference and owned by the caller.
		AppLog.LOG(TAG, "this is adapter " + mGrouponQuotationInfoList.size());
		return mGrouponQuotationInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGrouponQuotationInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		private ImageView mProductImg;
		private TextView mProductName;
		private TextView mPlatformPrice;
		private TextView mOriginalPrice;
		private TextView mOriginalPriceLine;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		GrouponQuotationInfo info;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating against parent with attachToRoot false keeps the layout parameters of the
			// row's root and leaves attaching to the list.
			convertView = mInflater.inflate(R.layout.item_list_merchandise_fragment, parent, false);
			viewHolder.mProductImg = (ImageView) convertView.findViewById(R.id.product_img);

			viewHolder.mProductName = (TextView) convertView.findViewById(R.id.product_name);
			
			viewHolder.mPlatformPrice = (TextView) convertView.findViewById(R.id.platform_price);
			
			viewHolder.mOriginalPrice  = (TextView) convertView.findViewById(R.id.original_price);
			
			viewHolder.mOriginalPriceLine = (TextView) convertView.findViewById(R.id.original_price_line);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		info = mGrouponQuotationInfoList.get(position);
		
		if (info != null) {
			String url = info.getLogo() + "?imageView2/1/w/100/h/100";
			ImageLoader.getInstance().displayImage(url, viewHolder.mProductImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
			// Tags the image with the item id so code holding the view can read it back.
			viewHolder.mProductImg.setTag(info.getId());
			viewHolder.mProductName.setText(CommonUtiles.getValidString(info.getTitle()));
			
			// The original price is always shown, formatted by CommonUtiles.getIndexOf after a yen
			// sign.
			viewHolder.mOriginalPrice.setText("¥" + CommonUtiles.getIndexOf(info.getOriginPrice()));
			
			String grouponStatus = info.getGroupon();
			String orderStatus = info.getOrderStarted();
			//1为团购
			if ("1".equals(grouponStatus)) {
				// Group-buy rows show the original price in gray next to the platform price and
				// the strike line. Putting the constant first in each equals call sends a null
				// status to the else branch instead of throwing.
				viewHolder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.gray));
				viewHolder.mPlatformPrice.setVisibility(View.VISIBLE);
				viewHolder.mOriginalPriceLine.setVisibility(View.VISIBLE);
				
				//0为未开团
				if ("0".equals(orderStatus)) {
					// Text size is set in both open states so that a row recycled from the 13sp
					// layout goes back to 11sp; until the group opens, the price is masked.
					viewHolder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
					viewHolder.mPlatformPrice.setText("爆价：¥???");
				
				//1为开团
				} else if ("1".equals(orderStatus)) {
					viewHolder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
					// Once the group is open, the real group price is shown, formatted like the
					// original price.
					viewHolder.mPlatformPrice.setText("惊爆价：¥" +CommonUtiles.getIndexOf(info.getPrice()));
				
				//其他状态
				} else {
					// Any other order status is shown like a non-group item: only the original
					// price, in the price color, at 13sp.
					viewHolder.mPlatformPrice.setVisibility(View.GONE);
					viewHolder.mOriginalPriceLine.setVisibility(View.GONE);
					viewHolder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
					viewHolder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				}
			
			//非团购
			} else {
				// Hides the platform price and strike line that a recycled group-buy row may have
				// left visible.
				viewHolder.mPlatformPrice.setVisibility(View.GONE);
				viewHolder.mOriginalPriceLine.setVisibility(View.GONE);
				viewHolder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
				viewHolder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			}
			
		}
	
		return convertView;
	}
}
