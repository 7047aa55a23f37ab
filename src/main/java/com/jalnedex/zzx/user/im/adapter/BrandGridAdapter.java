/*
 * Feeds a grid with one cell per merchant entry of a groupon activity, showing its name and a logo
 * loaded through the shared ImageLoader. The list is held by reference, so the caller owns it and
 * must call notifyDataSetChanged after changing it; getView recycles cells through a ViewHolder
 * stored as the view tag.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.im.domain.GrouponActivityDetailInfo;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {	
	
	private static final String TAG = BrandGridAdapter.class.getSimpleName();	
	private List<GrouponActivityDetailInfo.GMerchantInfo> list;
	private Context ctx;
	public BrandGridAdapter(List<GrouponActivityDetailInfo.GMerchantInfo> list,
			Context ctx) {
		this.ctx = ctx;
		this.list = list;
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

		AppLog.LOG(TAG, "get view at position " + position);
		ViewHolder holder;
		// A cell is inflated only when no recycled view is offered, and its child lookups are
		// cached in the holder so later binds skip findViewById.
		if(convertView == null){
			holder = new ViewHolder();			
			convertView = View.inflate(ctx, R.layout.gridview_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_merchant_headprotrait);
			holder.name = (TextView) convertView.findViewById(R.id.item_merchant_name);	
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		GrouponActivityDetailInfo.GMerchantInfo info = list.get(position);
		// A null entry gets the placeholder drawable instead of a logo.
		if (info == null) {
			holder.image.setImageDrawable(ctx.getResources().getDrawable(R.drawable.no_image));
		} else {
			holder.name.setText(info.name);
			// The logo URL gets a fixed query suffix before loading, the same one the voucher
			// image adapter uses.
			String url = info.logo + "?imageView2/2/w/200/h/200";
			ImageLoader.getInstance().displayImage(url, holder.image, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
		}
		return convertView;
	}
	
	public static class ViewHolder {
		public ImageView image;
		public TextView name;
	}
}
