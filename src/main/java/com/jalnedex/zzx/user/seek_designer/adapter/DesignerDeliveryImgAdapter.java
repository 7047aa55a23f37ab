/*
 * Adapter that shows a list of images, each row with its type text and a picture loaded by
 * ImageLoader.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class DesignerDeliveryImgAdapter extends BaseAdapter{

	private Context mContext;
	private List<ImageInfo> mImgList;
	private LayoutInflater mInflater;
	
	
	public DesignerDeliveryImgAdapter(Context context, List<ImageInfo> mImgList) {
		this.mContext = context;
		this.mImgList = mImgList;
		this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled through the ViewHolder stored in the tag, and both widgets are rebound
		// on every call.
		ViewHolder mHolder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_list_designer_work, null);
			mHolder = new ViewHolder();
			mHolder.mDesignerWorkImg = (ImageView) convertView.findViewById(R.id.designer_work_img);
			mHolder.mDesignerWorkType = (TextView) convertView.findViewById(R.id.designer_work_type);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		ImageInfo info = mImgList.get(position);
		if(info != null){
			mHolder.mDesignerWorkType.setText(CommonUtiles.getValidString(info.getType()));
			String url = info.getImgURL();
			// Only a null URL skips the fixed suffix; an empty string still gets it.
			if(url != null){
				url = url + "?imageView2/1/w/400/h/400";
			}
			ImageLoader.getInstance().displayImage(url, mHolder.mDesignerWorkImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		}
		return convertView;
	}
	
	
	class ViewHolder{
		private ImageView mDesignerWorkImg;
		private TextView mDesignerWorkType;
	}

}
