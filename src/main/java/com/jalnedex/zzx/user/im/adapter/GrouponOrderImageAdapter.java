/*
 * Shows the voucher images of a groupon order as thumbnails and opens a full-screen swipe viewer
 * when one is tapped. Each bind of a non-null item rebuilds imgUrlList from the whole list, and
 * the tap handler passes that list and the tapped position to ImageSwipeActivity. The
 * constructor's context must be a GrouponOrderDetailActivity, because the tap handler casts it to
 * start the viewer.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.im.activity.GrouponOrderDetailActivity;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;

import java.util.ArrayList;
import java.util.List;

public class GrouponOrderImageAdapter extends BaseAdapter{
	
	private static final String TAG = GrouponOrderImageAdapter.class.getSimpleName();	
	private List<GrouponOrdersInfo.VoucherImgsInfo> list;
	private Context ctx;

	public GrouponOrderImageAdapter(List<GrouponOrdersInfo.VoucherImgsInfo> list,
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		AppLog.LOG(TAG, "get view at position " + position);
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();			
			convertView = View.inflate(ctx, R.layout.image_type_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.material_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		GrouponOrdersInfo.VoucherImgsInfo info = list.get(position);
		// Null entries show the placeholder and are left out of imgUrlList.
		if (info == null) {
			holder.mImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.no_image));
		} else {
			String url = info.getUrl() + "?imageView2/2/w/200/h/200";
			ImageLoader.getInstance().displayImage(url, holder.mImage, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			// Rebuilding on every bind keeps imgUrlList in step with the current list, so a tap
			// sends every non-null URL even if the list changed since the last bind.
			rebuildImgUrlList();
		}
		
		// A new listener is set on each bind, so a recycled view reports the position it was last
		// bound to; position is final so the anonymous class can capture it.
		holder.mImage.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				GrouponOrderDetailActivity activity = (GrouponOrderDetailActivity) ctx;
				Intent intent = new Intent(activity, ImageSwipeActivity.class);
				// Sends the URL of every item, along with the tapped adapter position.
				intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", imgUrlList);
				intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
				activity.startActivity(intent);
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				
			}
		});
		return convertView;
	}
	
	/**
	 * Clearing first means repeated calls never duplicate URLs; the URLs are collected without the
	 * size suffix, so three items with a null in the middle give a two-element list.
	 */
	private void rebuildImgUrlList() {
		imgUrlList.clear();
		for (GrouponOrdersInfo.VoucherImgsInfo item : list) {
			if (item != null) {
				imgUrlList.add(item.getUrl());
			}
		}
	}

	private static class ViewHolder {
		private ImageView mImage;
	}
	
	/**
	 * Filled only by getView, so it stays empty until at least one non-null item has been bound.
	 */
	public ArrayList<String> imgUrlList = new ArrayList<String>();
}
