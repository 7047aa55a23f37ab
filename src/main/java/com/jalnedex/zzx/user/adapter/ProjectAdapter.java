/*
 * Lists projects. Each row has an image, a product-type badge, text fields and counters, and
 * either service and quality scores or the current check item, depending on the audit status. Rows
 * are cached per position in recordMap and convertView is ignored, so each position is inflated
 * once and then rebound on every getView call. Every text and visibility is set on each call, so a
 * cached row follows any change to the list's item at that position. The image goes through the
 * shared ImageLoader singleton.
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
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectAdapter extends BaseAdapter {

	private List<LeaderProjectInfo> mList;
	private Context mContext;
	private int paddingDistants = 0;
	/**
	 * Position-to-row cache; entries are only ever added, never removed.
	 */
	private Map<Integer, View> recordMap;

	public ProjectAdapter(List<LeaderProjectInfo> list, Context context) {
		mList = list;
		mContext = context;
		recordMap = new HashMap<Integer, View>();
		// Horizontal padding for the type badge, the result of CommonUtiles.dip2px for 3, used for
		// the left and right sides.
		paddingDistants = CommonUtiles.dip2px(context, 3);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder = null;
		View view = null;
		// A row already built for this position is returned from the cache; convertView is never
		// consulted.
		if (recordMap.get(position) == null) {
			mHolder = new Holder();
			view = View.inflate(mContext, R.layout.project_item, null);
			mHolder.mProjectImageIV = (ImageView) view
					.findViewById(R.id.project_image);
			mHolder.mProductTypeTV = (TextView) view
					.findViewById(R.id.product_type);
			mHolder.mProjectSocTV = (TextView) view
					.findViewById(R.id.project_soc);
			mHolder.mProjectHouseTV = (TextView) view
					.findViewById(R.id.project_housetype);
			mHolder.mServiceValueTV = (TextView) view
					.findViewById(R.id.service_value);
			mHolder.mQualityValueTV = (TextView) view
					.findViewById(R.id.quality_value);
			mHolder.mAuditStateTV = (TextView) view
					.findViewById(R.id.audit_state);
			mHolder.mAuditNumTV = (TextView) view.findViewById(R.id.audit_num);
			mHolder.mDesignImgNumTV = (TextView) view
					.findViewById(R.id.design_img_num);
			mHolder.mDiaryNumTV = (TextView) view.findViewById(R.id.diary_num);
			mHolder.mServiceView = view
					.findViewById(R.id.service_value_field);
			mHolder.mQualityView = view
					.findViewById(R.id.quality_value_field);
			mHolder.mAuditView = view.findViewById(R.id.audit_state_field);

			// 案例标识
			mHolder.mProjectCaseType = (TextView) view.findViewById(R.id.project_case_type);

			view.setTag(mHolder);
			recordMap.put(position, view);
		} else {
			view = recordMap.get(position);
			mHolder = (Holder) view.getTag();
		}
		LeaderProjectInfo info = mList.get(position);
		String type = info.getProject_product_type();
		mHolder.mProductTypeTV.setText(type);
		// Only types "A" and "B" get a badge background; any other type keeps whatever background
		// the row already has, which for a cached row is what an earlier call set.
		if ("A".equals(type)) {
			mHolder.mProductTypeTV.setBackgroundResource(R.drawable.product_a_layer);
		} else if ("B".equals(type)) {
			mHolder.mProductTypeTV.setBackgroundResource(R.drawable.product_b_layer);
		}
		// Reapplied after the background change, because setting a background can reset padding to
		// the drawable's own.
		mHolder.mProductTypeTV.setPadding(paddingDistants, 0, paddingDistants, 0);
		mHolder.mProjectSocTV.setText(info.getProjectSoc());
		// House type and area are joined with nothing between them.
		mHolder.mProjectHouseTV.setText(info.getProjectHouseType()
				+ info.getProjectArea());
		// Progress reads current check item index over total, e.g. 3 and 8 give "3/8".
		mHolder.mAuditNumTV.setText(info.getDeco_Proj_CurrCheckItemIndex()
				+ "/" + info.getDeco_Proj_TotalCheckItem());
		mHolder.mDesignImgNumTV.setText(info.getDeco_Proj_DesignImageNum());
		mHolder.mDiaryNumTV.setText(info.getDeco_Proj_DiaryNum());
		// Audit status "1" shows the two score fields and hides the audit field; any other value,
		// null included, does the reverse and shows the current check item text instead.
		if ("1".equals(info.getProjAuditAllWorkStatus())) {
			mHolder.mAuditView.setVisibility(View.GONE);
			mHolder.mServiceView.setVisibility(View.VISIBLE);
			mHolder.mQualityView.setVisibility(View.VISIBLE);
			double serviceValue = CommonUtiles.convertStringToDoubleDown(info
					.getDeco_Proj_ServiceScore());
			double qualityValue = CommonUtiles.convertStringToDoubleDown(info
					.getDeco_Proj_QualityScore());
			// Scores are doubles, so Java prints a whole score with a trailing ".0", e.g. 4 shows
			// as "4.0星".
			mHolder.mServiceValueTV.setText(serviceValue + "星");
			mHolder.mQualityValueTV.setText(qualityValue + "星");
		} else {
			mHolder.mAuditView.setVisibility(View.VISIBLE);
			mHolder.mServiceView.setVisibility(View.GONE);
			mHolder.mQualityView.setVisibility(View.GONE);
			mHolder.mAuditStateTV.setText(info.getDeco_Proj_CurrCheckItemText());
		}

		// 案例标识
		if ("1".equals(info.getDeco_Proj_CaseType())) {
			mHolder.mProjectCaseType.setVisibility(View.VISIBLE);
		} else {
			mHolder.mProjectCaseType.setVisibility(View.GONE);
		}
		// The same fixed query suffix used for article covers is appended to the project image
		// URL.
		String imageUrl = info.getProjectImageUrl()
				+ "?imageView2/2/w/200";
		ImageLoader.getInstance().displayImage(imageUrl,
				mHolder.mProjectImageIV,
				ImageLoaderOptions.getInstance().getImageLoaderOptions());
		return view;
	}

	static class Holder {
		ImageView mProjectImageIV;
		TextView mProductTypeTV;
		TextView mProjectSocTV;
		TextView mProjectHouseTV;
		TextView mServiceValueTV;
		TextView mQualityValueTV;
		TextView mAuditStateTV;
		TextView mAuditNumTV;
		TextView mDesignImgNumTV;
		TextView mDiaryNumTV;
		TextView mProjectCaseType; // 案例标识
		View mServiceView;
		View mQualityView;
		View mAuditView;

	}
}
