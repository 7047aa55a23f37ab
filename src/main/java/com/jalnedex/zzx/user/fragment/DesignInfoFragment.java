/*
 * Shows a project's details and its leader's card, filling text views and status badges from a
 * NewProjectDetailInfo. The host passes data in through updateView, which stores it in
 * mProjectDetailInfo and redraws at once only if the view exists. onResume also calls
 * reloadInfoView, so data that arrives before the view is built is drawn when the fragment
 * resumes. Badge states come from comparing string codes in the model, and tapping the leader area
 * opens NewLeaderDetailActivity for the stored leader id.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.listener.IPrjInfoFragmentListener;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

public class DesignInfoFragment extends BaseFragment implements IPrjInfoFragmentListener {

	private static final String TAG = "DesignInfoFragment";
	private TextView mOwnerTV;
	private TextView mProjectTimeTV;
	private TextView mProjectSocTV;
	private TextView mProjectAreaTV;
	private TextView mProjectRequestTV;
	private ImageView mLeaderQualityFlaogIV;
	private CircleImageView mLeaderPhoto;
	private TextView mLeaderNameTV;
	private TextView mLeaderTypeTV;
	/**
	 * The fields ending in IV are TextViews used as badges whose background drawable shows the
	 * status; each is paired with the TV field that holds the matching value text.
	 */
	private TextView mAccessoryIV;
	private TextView mAccessoryTV;
	private TextView mAdditmeIV;
	private TextView mAdditemTV;
	private TextView mSafeIV;
	private TextView mSafeTV;
	private TextView mCertifIV;
	private TextView mCertifTV;
	private View leader_layout;

	/**
	 * Holds the last data passed to updateView and is null until then; while it is null,
	 * reloadInfoView draws nothing and leader taps do nothing.
	 */
	private NewProjectDetailInfo mProjectDetailInfo = null;
	
	 /**
     * 和Activity建立关联的时候调用
     */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Fragment被创建时调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建Fragment里面的视图的时候调用.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getActivity() == null){
        	return null;
        }
        View view = View.inflate(getActivity(), R.layout.new_fragment_construct_info, null);
        leader_layout = view.findViewById(R.id.leader_layout);
        mOwnerTV = (TextView)view.findViewById(R.id.project_owner);
        mProjectTimeTV = (TextView)view.findViewById(R.id.project_time);
        mProjectSocTV = (TextView)view.findViewById(R.id.project_soc);
        mProjectAreaTV = (TextView)view.findViewById(R.id.project_area);
        mProjectRequestTV = (TextView)view.findViewById(R.id.project_request);
        mLeaderQualityFlaogIV = (ImageView)view.findViewById(R.id.header_photo_quality_tag);
        mLeaderPhoto = (CircleImageView)view.findViewById(R.id.leader_photo);
        mLeaderNameTV = (TextView)view.findViewById(R.id.leader_name);
        mLeaderTypeTV = (TextView)view.findViewById(R.id.leader_type);
        mAccessoryIV = (TextView)view.findViewById(R.id.accessory_btn);
        mAccessoryTV = (TextView)view.findViewById(R.id.accessory_value);
        mAdditmeIV = (TextView)view.findViewById(R.id.addItems_btn);
        mAdditemTV = (TextView)view.findViewById(R.id.additem_value);
        mSafeIV = (TextView)view.findViewById(R.id.safe_btn);
        mSafeTV = (TextView)view.findViewById(R.id.safe_value);
        mCertifIV = (TextView)view.findViewById(R.id.certif_btn);
        mCertifTV = (TextView)view.findViewById(R.id.certif_value);
        
        view.findViewById(R.id.leaderinfo_field).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoLeaderDetail();
			}
		});
        
        return view;
    }

    //去负责人信息界面
    private void gotoLeaderDetail(){
    	// Both checks are needed, since the leader id comes from the stored data and the activity
    	// is the context for the intent; otherwise the tap is ignored.
    	if(mProjectDetailInfo != null && getActivity() != null){
    		Intent intent = new Intent();
        	intent.setClass(getActivity(), NewLeaderDetailActivity.class);
        	intent.putExtra("leader_id", mProjectDetailInfo.getDeco_Leader_Id());
        	startActivity(intent);
    	}
    }
    
    /**
     * 当Activity中的onCreate方法执行完后调用.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 当Fragment中的视图被移除的时候调用.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 当Fragment被销毁的时候调用.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当Fragment和Activity解除关联的时候调用.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
   
    	// Redraws from the stored data each time the fragment resumes, which covers data delivered
    	// by updateView before the view existed.
    	reloadInfoView();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }
    @Override
	public void updateView(NewProjectDetailInfo obj) {
    	// The data is always kept, but views are only touched once they exist. Otherwise onResume
    	// draws it later.
    	mProjectDetailInfo = obj;
    	if(getView() != null) {
    		reloadInfoView();
    	}
	}
	
	private void reloadInfoView() {
		// Horizontal badge padding is 3dp converted to pixels when an activity is available,
		// otherwise a raw fallback of 5 pixels.
		int padding = 5;
		if(getActivity() != null){
			padding = CommonUtiles.dip2px(getActivity(), 3.0);
		}
		if(mProjectDetailInfo != null) {
			mOwnerTV.setText(mProjectDetailInfo.getDeco_Proj_Owner());
			mProjectTimeTV.setText(CommonUtiles.covertDateTimeToDate(mProjectDetailInfo.getDeco_Proj_CrtTime()));
			mProjectSocTV.setText(mProjectDetailInfo.getDeco_Proj_Soc());
			// The model can hold the literal text "null" for a missing value, so the combined text
			// is shown only when neither house type nor area is "null": house type "A" and area
			// "120" give "A 120㎡". Otherwise "暂无" is shown.
			if(!("null").equals(mProjectDetailInfo.getDeco_Proj_HouseType()) && !("null").equals(mProjectDetailInfo.getDeco_Proj_Area())) {
				String mansion = mProjectDetailInfo.getDeco_Proj_HouseType() + " " + mProjectDetailInfo.getDeco_Proj_Area() + "㎡";
				mProjectAreaTV.setText(mansion);
			}else {
				mProjectAreaTV.setText("暂无");
			}
			
			mProjectRequestTV.setText(mProjectDetailInfo.getDeco_Proj_Desc());
			
			// Only the card's visibility depends on isHasLeader; the leader fields below are still
			// filled either way.
			if(!mProjectDetailInfo.isHasLeader()){
				leader_layout.setVisibility(View.GONE);
			}else{
				leader_layout.setVisibility(View.VISIBLE);
			}
			
			//负责人信息
			final String avatar_url = mProjectDetailInfo.getDeco_Leader_HeadPhoto() + "?imageView2/1/w/200/h/200";
	        // The avatar URL is the head photo URL with a fixed query suffix carrying 200 by 200
	        // dimensions appended, and it is loaded with the shared options from
	        // ImageLoaderOptions.
	        ImageLoader.getInstance().displayImage(avatar_url, mLeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
	        mLeaderNameTV.setText(mProjectDetailInfo.getDeco_Leader_Name());
	        
	        // Only the code "0" shows the quality text and flag. Any other value, including null,
	        // hides them: the text with GONE so it takes no space, and the flag with INVISIBLE so
	        // it keeps its place.
	        String leader_tag_qtype = mProjectDetailInfo.getDeco_LeaderTag_QType();
	        //质量好（0为好）
			if(("0").equals(leader_tag_qtype)) {
				mLeaderTypeTV.setVisibility(View.VISIBLE);
				mLeaderTypeTV.setText(BaseApplication.getInstance().getResources().getString(R.string.leader_type_quality));
				mLeaderQualityFlaogIV.setVisibility(View.VISIBLE);
			}else {
				mLeaderTypeTV.setVisibility(View.GONE);
				mLeaderQualityFlaogIV.setVisibility(View.INVISIBLE);
			}

			
			String leader_tag_added = mProjectDetailInfo.getDeco_LeaderTag_AddedItem();//增项率 1:零增项;2:小于5%;3:小于10%
			if(!CommonUtiles.isEmpty(leader_tag_added)) {
				// The added-item code must be an integer string, since parseInt throws on anything
				// else. Codes 1, 2 and 3 map to their labels and any other number keeps "暂未承诺"; an
				// empty code leaves both views as they were.
				int starType = Integer.parseInt(leader_tag_added);
				String starTypeStr = "暂未承诺";
				switch (starType) {
				case 1:
					starTypeStr = "零增项";
					break;
				case 2:
					starTypeStr = "小于5%";
					break;
				case 3:
					starTypeStr = "小于10%";
					break;
				default:
					break;
				}
				mAdditemTV.setText(starTypeStr);
				// Only code "0" switches this badge to the disabled background; other codes keep
				// whatever background the badge already had.
				if(("0").equals(leader_tag_added)) {
					mAdditmeIV.setBackgroundResource(R.drawable.disable_layer);
					// Padding is set again after every background change in this method because a
					// new background drawable may replace the view's padding.
					mAdditmeIV.setPadding(padding, 0, padding, 0);
				}
			}
			
			String leader_tag_accesstype = mProjectDetailInfo.getDeco_LeaderTag_AcceType();//优品是否承诺0：正品，其他暂无
			// An empty accessory code and any code other than "0" both show "暂无" with the disabled
			// badge; only "0" shows "正品" with the accessory background.
			if(CommonUtiles.isEmpty(leader_tag_accesstype)) {
				mAccessoryTV.setText("暂无");
				mAccessoryIV.setBackgroundResource(R.drawable.disable_layer);
				mAccessoryIV.setPadding(padding, 0, padding, 0);
			}else {
				if(("0").equals(leader_tag_accesstype)) {
					mAccessoryTV.setText("正品");
					mAccessoryIV.setBackgroundResource(R.drawable.accessory_layer);
					mAccessoryIV.setPadding(padding, 0, padding, 0);
				}else {
					mAccessoryTV.setText("暂无");
					mAccessoryIV.setBackgroundResource(R.drawable.disable_layer);
					mAccessoryIV.setPadding(padding, 0, padding, 0);
				}
			}
			
				String leader_reqd = mProjectDetailInfo.getDeco_ReqDispatchIndicator_Margins();
				if(!CommonUtiles.isEmpty(leader_reqd)) {
					// The margin is parsed as a float only for the range check: a value strictly
					// between 0 and 0.5, such as "0.3", shows "0万元" with the disabled badge.
					// Everything else, including 0 and negatives, gets the safe badge; "1.5" is
					// shown through convertStringToDouble because it has a decimal point, while
					// "2" is shown as is, giving "2万元". An empty value leaves the views untouched.
					float leadervalue = Float.parseFloat(leader_reqd);
					if((leadervalue>0) && (leadervalue<0.5)) {
						mSafeIV.setBackgroundResource(R.drawable.disable_layer);
						mSafeTV.setText("0"+"万元");
						mSafeIV.setPadding(padding, 0, padding, 0);
					}else {
						if(leader_reqd.contains(".")) {
							mSafeIV.setBackgroundResource(R.drawable.safe_layer);
							mSafeTV.setText(CommonUtiles.convertStringToDouble(leader_reqd) + "万元");
							mSafeIV.setPadding(padding, 0, padding, 0);
						}else {
							mSafeIV.setBackgroundResource(R.drawable.safe_layer);
							mSafeTV.setText(leader_reqd + "万元");
							mSafeIV.setPadding(padding, 0, padding, 0);
						}
					}	
				}
			
				String certif_tag = mProjectDetailInfo.getDeco_Leader_CertificationStatus();//平台认证 1：平台认证，其他：未认证
				// Only code "1" counts as platform certified; null or any other value shows "未认证"
				// with the disabled badge.
				if(("1").equals(certif_tag)){
					mCertifIV.setBackgroundResource(R.drawable.complain_layer);
					mCertifTV.setText("平台认证");
					mCertifIV.setPadding(padding, 0, padding, 0);
				}else {
					mCertifIV.setBackgroundResource(R.drawable.disable_layer);
					mCertifTV.setText("未认证");
					mCertifIV.setPadding(padding, 0, padding, 0);
				}
				
		}	
	}


}
