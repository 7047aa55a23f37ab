/*
 * Lists CollectionTypeInfo entries in item_collection_type_list rows, each with a name, a count
 * text and a logo image. Row views are recycled through a ViewHolder kept in the tag, so view
 * lookups run only when a row is first inflated. Each call logs the position, rebinds both texts
 * and asks ImageLoader to load the logo asynchronously into the row's ImageView.
 */
package com.jalnedex.zzx.user.adapter;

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
import com.jalnedex.zzx.user.model.CollectionTypeInfo;

import java.util.List;

public class CollectionListViewAdapter extends BaseAdapter{
	
	private static final String TAG = "CollectionListViewAdapter";
	
	private Context mContext;
	private List<CollectionTypeInfo> list;

	public CollectionListViewAdapter(Context mContext,List<CollectionTypeInfo> list) {
		super();
		this.mContext = mContext;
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
		ViewHolder holder = null;
		// A null convertView means a new row must be inflated and its views looked up and cached.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_collection_type_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.type_name);
			holder.logo = (ImageView) convertView.findViewById(R.id.type_logo);
			holder.num = (TextView) convertView.findViewById(R.id.type_num);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast holds because getItem returns the list element at that position.
		CollectionTypeInfo item = (CollectionTypeInfo) getItem(position);
		holder.name.setText(item.getName());
		holder.num.setText(item.getNum());
		// Runs on every bind, so a recycled row gets a fresh load request for the new item's logo.
		ImageLoader.getInstance().displayImage(item.getLogo(), holder.logo, ImageLoaderOptions.getInstance().getImageLoaderOptions() , null);
		return convertView;
	}
	
	private static class ViewHolder{
		private TextView name;
		private ImageView logo;
		private TextView num;
	}

}
