/*
 * Shows the customer's design request for a project and offers three actions: view the floor-plan
 * image, pick a designer from a list, or be matched with one. The host activity pushes the request
 * info, a status flag and the project id through updateDesignNeedInfo, and updataView fills the
 * text fields only when the flag is "1" and info is present, otherwise showing the not-signed
 * panel. The floor-plan URL is kept unmodified in urlList for the full-screen viewer, while the
 * thumbnail loads from a suffixed URL. onClick starts the viewer or one of two designer-selection
 * screens, forwarding the stored project id and request info.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IDesignerStateListener;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.activity.CreateProjectActivity;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerListActivity;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;

/**
 * 设计需求信息
 */
public class DesignerNeedFragment extends BaseFragment implements
		IDesignerStateListener, View.OnClickListener {

	private static final String TAG = DesignerNeedFragment.class
			.getSimpleName();

	/**
	 * Assigned by casting the host in onCreateView; any other host activity type throws
	 * ClassCastException.
	 */
	private MyDesignerActivity mActivity;
	private View view = null;
	private TextView mNeedTime;
	private TextView mHouseName;
	private TextView mHouseType;
	private TextView mHouseArea;
	private TextView mStyle;
	private TextView mHouseTypeStatus;

	private TextView mDescrValue;
	private TextView mDecorateType;
	private ImageView mHouseTypeImg;
	private ImageView mHouseTypeNextImg;
	private LinearLayout mHouseTypeImgField;
	private LinearLayout mNoSignedField;

	/**
	 * Holds at most the one floor-plan URL, and is empty when the request has none.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();

	/**
	 * Compared only against "1"; null, before any update, shows the not-signed panel.
	 */
	private String mDesignerNeedStatus;
	private String mProjectId;
	private MyRequestInfo mInfo;

	public DesignerNeedFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_designer_need,
				null);
		mActivity = (MyDesignerActivity) getActivity();
		initView();
		return view;
	}

	private void initView() {
		view.findViewById(R.id.house_type_field).setOnClickListener(this);
		view.findViewById(R.id.matching_designer).setOnClickListener(this);
		view.findViewById(R.id.select_designer).setOnClickListener(this);

		mNeedTime = (TextView) view.findViewById(R.id.need_time);
		mDecorateType = (TextView) view.findViewById(R.id.decorate_type);
		mHouseName = (TextView) view.findViewById(R.id.house_name);
		mHouseType = (TextView) view.findViewById(R.id.house_type);
		mHouseArea = (TextView) view.findViewById(R.id.house_area);
		mStyle = (TextView) view.findViewById(R.id.style);

		mHouseTypeStatus = (TextView) view.findViewById(R.id.house_type_status);
		mDescrValue = (TextView) view.findViewById(R.id.descr_value);
		mHouseTypeImg = (ImageView) view.findViewById(R.id.house_type_img);
		mHouseTypeNextImg = (ImageView) view
				.findViewById(R.id.house_type_next_img);

		mHouseTypeImgField = (LinearLayout) view
				.findViewById(R.id.house_type_img_field);
		mNoSignedField = (LinearLayout) view.findViewById(R.id.no_signed_field);
		// Fills the freshly bound views from the current state; with nothing pushed yet the status
		// is null, so the not-signed panel shows.
		updataView();
	}

	private void updataView() {
		AppLog.LOG(TAG, "22========" + mDesignerNeedStatus);
		if ("1".equals(mDesignerNeedStatus)) {
			// A status of "1" with null info changes nothing, so the panel keeps its earlier
			// visibility.
			if (mInfo != null) {
				mNoSignedField.setVisibility(View.GONE);
				mNeedTime.setText(CommonUtiles.getValidString(mInfo.getDesignStatus()
						.getDeco_ProjAudit_DesignRequestTime()));
				mDecorateType.setText(CommonUtiles.getValidString(mInfo
						.getDeco_Proj_DecoType()));
				mHouseName.setText(CommonUtiles.getValidString(mInfo
						.getDeco_Proj_Soc()));
				mHouseType.setText(CommonUtiles.getValidString(mInfo
						.getDeco_Proj_HouseType()));
				// The unit is appended before getValidString, so that call always receives a
				// non-empty string.
				mHouseArea.setText(CommonUtiles.getValidString(mInfo
						.getDeco_Proj_Area() + "㎡"));
				mStyle.setText(CommonUtiles.getValidString(mInfo.getStyleTags()));

				mDescrValue.setText(CommonUtiles.getValidString(mInfo.getDeco_proj_Desc()));

				String url = mInfo.getDeco_Post_ImgURL();
				if (!CommonUtiles.isEmpty(url)) {
					urlList.clear();
					// The bare URL goes to the viewer list; only the thumbnail load below uses the
					// URL with the size suffix.
					urlList.add(url);
					mHouseTypeImgField.setVisibility(View.VISIBLE);
					mHouseTypeStatus.setVisibility(View.GONE);
					mHouseTypeNextImg.setVisibility(View.VISIBLE);
					url = url + "?imageView2/1/w/100/h/100";
					ImageLoader.getInstance().displayImage(url, mHouseTypeImg,
							ImageLoaderOptions.getInstance().getImageLoaderOptions());

				} else {
					// With no image the list is emptied, so tapping the floor-plan row opens the
					// viewer with an empty list.
					urlList.clear();
					mHouseTypeImgField.setVisibility(View.GONE);
					mHouseTypeNextImg.setVisibility(View.GONE);
					mHouseTypeStatus.setVisibility(View.VISIBLE);
					mHouseTypeStatus.setText("暂无");
				}
			}

		} else {
			mNoSignedField.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.house_type_field:
			intent = new Intent(mActivity, ImageSwipeActivity.class);
			intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", urlList);
			// Always starts at position 0, since the list holds a single image at most.
			intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", 0);
			startActivity(intent);
			break;

		case R.id.select_designer:
			intent = new Intent(mActivity, DesignerListActivity.class);
			// Both designer screens get the stored project id and request info, which are null
			// until the host has pushed an update.
			intent.putExtra("project_id", mProjectId);
			intent.putExtra("request_info", mInfo);
			startActivity(intent);
			break;

		case R.id.matching_designer:
			intent = new Intent(mActivity, CreateProjectActivity.class);
			// Only the matching path sends the selection type, as "0".
			intent.putExtra("select_designer_type", "0");
			intent.putExtra("project_id", mProjectId);
			intent.putExtra("request_info", mInfo);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void updateDesignNeedInfo(MyRequestInfo requestinfo,
			String designerNeed, String projectId) {
		// Entry point from the host activity; all three fields are replaced and the view redrawn
		// at once.
		mInfo = requestinfo;
		mDesignerNeedStatus = designerNeed;
		mProjectId = projectId;
		AppLog.LOG(TAG, "22DesignerNeedFrafment   update");
		updataView();
	}

	@Override
	public void updatePaySignInfo(String paySign, String paySignAmount,
			String paySignOrderID) {
	}

	/**
	 * The other listener methods are no-ops here; only design-need data is used by this fragment.
	 */
	@Override
	public void updateDesignDeliveryInfo(String Id, String DesignDelivery,
			String DesignConfirm, String designTranscationStatus, String comment,int service) {

	}

	@Override
	public void updateAppointmentInfo(String Id, String AppointmentStatus,
			String AppointmentDate) {

	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.LOG(TAG, "22DesignerNeedFrafment   onResume");
		// Redraws from stored state on each resume, so text and image reflect the last pushed
		// update.
		updataView();
	}

}
