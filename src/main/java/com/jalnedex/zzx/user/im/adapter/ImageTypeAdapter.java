/*
 * Shows one thumbnail per merchant material entry, loading each logo through the shared
 * ImageLoader into a cell recycled via a ViewHolder tag. It handles image cells and null entries
 * the same way as the voucher image adapter, but has no tap handling or URL list.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;

import java.util.List;

public class ImageTypeAdapter extends BaseAdapter{
	
	private static final String TAG = ImageTypeAdapter.class.getSimpleName();	
	private List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> list;
	private Context ctx;
	public ImageTypeAdapter(List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> list,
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
		// Inflation and the view lookup happen only for new cells; View.inflate with a null root
		// ignores the layout parameters on the item layout's root.
		if(convertView == null){
			holder = new ViewHolder();			
			convertView = View.inflate(ctx, R.layout.image_type_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.material_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		GrouponOrdersInfo.MerchantInfo.MaterialsInfo info = list.get(position);
		// A null entry shows the placeholder drawable and nothing is loaded.
		if (info == null) {
			holder.mImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.no_image));
		} else {
			// Appends the same fixed query suffix as the voucher adapter before loading.
			String url = info.getLogo() + "?imageView2/2/w/200/h/200";
			ImageLoader.getInstance().displayImage(url, holder.mImage, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
		}
		
		return convertView;
	}
	
	private static class ViewHolder {
		private ImageView mImage;
	}
}
