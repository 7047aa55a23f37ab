/*
 * Feeds a list view with building-material entries, one row per element of the supplied list, each
 * showing a title, a start-to-end date range, an address and a remote photo. getView inflates a
 * row only when no recycled view is passed in, keeping its child views in a Holder stored as the
 * row's tag. It then rebinds every field on each call. The date text comes from
 * covertDate2NewFormat, and the photo is loaded asynchronously through the shared ImageLoader
 * instance.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.BuildMaterialInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.LoadImg;

import java.util.List;

public class BuildMaterialAdapter extends BaseAdapter{
	
	private static final String TAG = BuildMaterialAdapter.class.getSimpleName();
	private Context ctx;
	/**
	 * Must be non-null, because getCount and getView read it without a check.
	 */
	private List<BuildMaterialInfo> list;
	private LoadImg loadImg;
	
	public BuildMaterialAdapter(List<BuildMaterialInfo> list,Context ctx){
		this.list=list;
		this.ctx=ctx;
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
		Holder hold;
		if(convertView==null){
			hold = new Holder();
			convertView= View.inflate(ctx, R.layout.build_material_item, null);
			hold.mMaterialImage = (ImageView) convertView.findViewById(R.id.material_url);
			hold.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);
			hold.mStartTime = (TextView) convertView.findViewById(R.id.start_time);
			hold.mAddress = (TextView) convertView.findViewById(R.id.material_address);
			convertView.setTag(hold);
		}else{
			hold = (Holder) convertView.getTag();
		}
		
		hold.mMaterialName.setText(list.get(position).getMaterialTitle());
		Log.d(TAG, "startTime is "+list.get(position).getStartTime() +"   endTime is "+list.get(position).getEndTime());
		String newDate = covertDate2NewFormat(list.get(position).getStartTime(),list.get(position).getEndTime());
		hold.mStartTime.setText(newDate);
		hold.mAddress.setText(list.get(position).getMaterialAddress());
		String materialImageUrl = list.get(position).getMaterialPhotoUrl();
		// The URL is stored on the ImageView as its tag, so a recycled row's image view carries
		// the URL of the entry it now shows.
		hold.mMaterialImage.setTag(materialImageUrl);
		ImageLoader.getInstance().displayImage(materialImageUrl,hold.mMaterialImage,CommonUtiles.getImageOptions());
		return convertView;
	}
	
	/**
	 * Splits both strings on '-' and rebuilds them with year, month and day suffix characters,
	 * leaving out the leading parts of the end date that match the start. For start a-b-c and end
	 * a-b-d the result is a年b月c日－d日; for end a-e-d it is a年b月c日－e月d日. A start with no '-' is
	 * returned unchanged.
	 */
	private String covertDate2NewFormat(String startDate , String endDate) {
		String[] starArray = startDate.split("-");
		String[] endArray = endDate.split("-");
		if (starArray.length == 1) {
			return startDate ;
		} else {
			if(!starArray[0].equals(endArray[0])) {
				return starArray[0]+"年"+starArray[1]+"月"+starArray[2]+"日" + "－" + endArray[0]+"年"+endArray[1]+"月"+endArray[2]+"日";
			} else {
				if(!starArray[1].equals(endArray[1])) {
					return starArray[0]+"年"+starArray[1]+"月"+starArray[2]+"日" + "－" + endArray[1]+"月"+endArray[2]+"日";
				} else {
					return starArray[0]+"年"+starArray[1]+"月"+starArray[2]+"日" + "－" + endArray[2]+"日";
				}

			}
		}
	}

	static class Holder {
		ImageView mMaterialImage;
		TextView mMaterialName;
		TextView mStartTime;
		TextView mAddress;
	}
}
