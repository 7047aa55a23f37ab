/*
 * Shows template projects using the standard convertView recycling, with a Holder kept as each
 * row's tag. Each row shows a title joined from community, style, house type and area, the owner,
 * the creation date converted by CommonUtiles, and a thumbnail loaded through ImageLoader.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.TemplateProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class TemplateProjectAdapter extends BaseAdapter{
	private static final String TAG = TemplateProjectAdapter.class.getSimpleName();

	private List<TemplateProjectInfo> list;
	private Context ctx;

	public TemplateProjectAdapter(List<TemplateProjectInfo> list,Context ctx) {
		this.list = list;
		this.ctx = ctx;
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hold;
		// With no view to recycle, a row is inflated and its children cached in a new Holder.
		// Otherwise the recycled row's Holder is reused, so every field shown must be set again
		// below for the new position.
		if (convertView == null) {
			hold = new Holder();
			convertView = View.inflate(ctx, R.layout.template_project_item, null);
			hold.mProjectImage = (ImageView)convertView.findViewById(R.id.template_project_image);
			hold.mProjectAddress = (TextView)convertView.findViewById(R.id.project_address);
			hold.mOwner = (TextView)convertView.findViewById(R.id.project_owner);
			hold.mEvaluate = (TextView)convertView.findViewById(R.id.project_evaluate);
			hold.mCreateTime = (TextView)convertView.findViewById(R.id.create_time);
			hold.mStatus = (TextView)convertView.findViewById(R.id.project_status);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}

		TemplateProjectInfo projectInfo = list.get(position);

		// The four parts are joined by single spaces. A null part shows as "null", because string
		// concatenation converts it.
		String projectName = projectInfo.getProjectSoc()+" "+projectInfo.getProjectStyle()+" "+projectInfo.getProjectHouseType()+" "+projectInfo.getProjectArea();
		hold.mProjectAddress.setText(projectName);
		// The owner and the date are overwritten on every call, so a recycled row never keeps the
		// previous project's values.
		hold.mOwner.setText(projectInfo.getProjectOwner());
		String tempDate = CommonUtiles.covertDateTimeToDate(projectInfo.getProjectCreateTime());
		hold.mCreateTime.setText(tempDate);
		//图片加载
		String projectImageUrl = projectInfo.getProjectImageUrl() + "?imageView2/1/w/300/h/300"; 
		ImageLoader.getInstance().displayImage(projectImageUrl, hold.mProjectImage, CommonUtiles.getImageOptions(),null);
		return convertView;
	}

	/**
	 * Child views of one row, looked up once at inflation and reached through the row's tag on
	 * later calls.
	 */
	static class Holder{
		ImageView mProjectImage;
		TextView mProjectAddress;
		TextView mOwner;
		TextView mCreateTime;
		TextView mStatus;
		TextView mEvaluate;

	}

}
