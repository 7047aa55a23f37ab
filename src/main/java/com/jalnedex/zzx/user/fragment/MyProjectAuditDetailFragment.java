/*
 * Displays a project's audit progress as a four-step timeline (pre-work check, opening of work,
 * progress, completion), plus the supervisor's contact card. Data is pushed in through
 * updateProjectStatusView, which stores it in mDetailInfo and calls updateView. updateView
 * repaints the card through updatePersonView, then sets step icons, separator colours and step
 * titles from three "0"/"1" status strings. onResume repaints from the stored info through
 * reloadStatusView. Widgets are bound in onCreateView, and the call and detail buttons read
 * mDetailInfo and mProjectId when tapped.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

@SuppressLint("ValidFragment")
public class MyProjectAuditDetailFragment extends BaseFragment implements
		IMyPrjDetailFragmentListener {

	private final static String TAG = MyProjectAuditDetailFragment.class.getSimpleName();
	
	/**
	 * Holds the last non-null detail that was pushed in; it stays null until the first update, and
	 * both the click handler and reloadStatusView check for that.
	 */
	private MyProjectDetailInfo mDetailInfo;
	
	private ImageView mPreCheckWorkStatusIV;
	private ImageView mOpenWorkStatusIV;
	private ImageView mFinishWorkStatusIV;
	private ImageView mProgressAuditStatusIV;
	
	private TextView mSeperateLine1TV;
	private TextView mSeperateLine2TV;
	private TextView mSeperateLine3TV;

	private TextView mPreCheckTitleTV;
	private TextView mOpendWorkTitleTV;
	private TextView mProgressTitleTV;
	private TextView mFinishWorkTitleTV;
	
	private View mSupervisorInfoView;
	private CircleImageView mSupervisorPhotoIV;
	private TextView mSupervisorNameTV;
	private TextView mSupervisorMobileTV;
	private ImageView mSupervisorCallIV;
	
	private TextView mProjectDetailTV;
	
	/**
	 * Copied from the detail info on each update and sent to the detail screen; it is null until
	 * the first update arrives.
	 */
	private String mProjectId;
	
	/**
	 * OPEN_STATUS_0 goes into the pre-check title while the pre-check status is "0"; OPEN_STATUS_1
	 * goes into the progress title once pre-check is "1" but opening is still "0".
	 */
	private static final String OPEN_STATUS_0 = "您的过程监管还未开始！";
	private static final String OPEN_STATUS_1 = "施工已开始，家装顾问会进行全程质量监管。";
	/**
	 * When the completion status is "1", the finish title is built from this message, the link
	 * prefix below, the project id and a closing word.
	 */
	private static final String ALL_WORK_STATUS = "恭喜您，马上可以搬进新房啦。\n感谢您几个月以来，对平台的支持与信任。最后祝您阖家欢乐。";
	private static final String ALL_WORK_STATUS_LINK = "\n请打开 http://www.renovation.example/project/detail?id=";
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = View.inflate(getActivity(), R.layout.new_fragment_project_detail_audit, null);
		
		mPreCheckWorkStatusIV = (ImageView) v.findViewById(R.id.base_construct);
		mOpenWorkStatusIV = (ImageView) v.findViewById(R.id.start_working);
		mFinishWorkStatusIV = (ImageView) v.findViewById(R.id.finish_task);
		mProgressAuditStatusIV = (ImageView) v.findViewById(R.id.progress_audit);
		
		
		mSeperateLine1TV = (TextView) v.findViewById(R.id.seperate_line1);
		mSeperateLine2TV = (TextView) v.findViewById(R.id.seperate_line2);
		mSeperateLine3TV = (TextView) v.findViewById(R.id.seperate_line3);
		
		mPreCheckTitleTV = (TextView) v.findViewById(R.id.base_construct_title);
		mOpendWorkTitleTV = (TextView) v.findViewById(R.id.start_working_title);
		mProgressTitleTV = (TextView) v.findViewById(R.id.progress_audit_title);
		mFinishWorkTitleTV = (TextView) v.findViewById(R.id.finish_task_title);
		
		
		
		mSupervisorInfoView = v.findViewById(R.id.contact_person_field);
		mSupervisorPhotoIV = (CircleImageView) v.findViewById(R.id.person_photo);
		mSupervisorNameTV = (TextView) v.findViewById(R.id.person_name);
		mSupervisorMobileTV = (TextView) v.findViewById(R.id.person_mobile);
		mSupervisorCallIV = (ImageView) v.findViewById(R.id.person_call);
		mSupervisorCallIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mobile number is read when the button is tapped, so it dials whatever the
				// latest update delivered; nothing happens before the first update or when the
				// number is empty.
				if (mDetailInfo == null)
				{
					return;
				}
				String mobile = mDetailInfo.getDeco_Supervisor_Mobile();
				
				if (!CommonUtiles.isEmpty(mobile))
				{
					// 联系客服
					CallUtil.callServiceLine(getActivity(), mobile);		            
				}
			}
		});
		
		mProjectDetailTV = (TextView) v.findViewById(R.id.project_detail_btn);
		mProjectDetailTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), NewProjectDetailActivity.class);
				// The id goes under the "project_id" extra; if the button is tapped before any
				// update, that extra is null.
				intent.putExtra("project_id", mProjectId);
				startActivity(intent);
			}
		});
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// 当Fragment重新回到前台时，更新状态
		reloadStatusView();
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void updateProjectStatusView(MyProjectDetailInfo projectDetailInfo) {
		if (projectDetailInfo == null)
		{
			return;
		}
		
		mDetailInfo = projectDetailInfo;
		mProjectId = projectDetailInfo.getDeco_Proj_Id();
		
		updateView();
	}
	
	private void updateView()
	{
		updatePersonView();
		
		String preCheckStatus = mDetailInfo.getDeco_ProjAudit_PreworkCheckStatus();
		String openWorkingStatus = mDetailInfo.getDeco_ProjAudit_OpenStatus();
		String finishWorkingStatus = mDetailInfo.getDeco_ProjAudit_AllWorkStatus();
		
		// Statuses are compared with the literal first, so null or any value other than "0"/"1"
		// matches no branch. Example: pre-check "1", opening "0", completion "0" marks the
		// pre-check icon and first line as done, and the opening icon and second line as in
		// progress.
		if ("1".equals(preCheckStatus))
		{
			mPreCheckWorkStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.base_construct_3));
			mSeperateLine1TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
			
			if ("0".equals(openWorkingStatus))
			{
				mOpenWorkStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.start_work_2));
				mSeperateLine2TV.setBackgroundColor(getResources().getColor(R.color.decoration_doing));
			}
		}
		
		// Opening counts as done only if pre-check also passed; while completion is "0", the
		// completion icon then shows as in progress.
		if ("1".equals(openWorkingStatus) && "1".equals(preCheckStatus))
		{
			mOpenWorkStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.start_work_3));
			mSeperateLine2TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
			
			if ("0".equals(finishWorkingStatus))
			{
				mFinishWorkStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.finish_work_2));
			}
		}
		
		// Completion "1" together with opening "1" marks the progress icon, the third line and the
		// completion icon as done.
		if ("1".equals(finishWorkingStatus) && "1".equals(openWorkingStatus))
		{
			mProgressAuditStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.progress_audit_3));
			mSeperateLine3TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
			
			mFinishWorkStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.finish_work_3));
		}
		
		//开工审核：是否完工  ：如果是：
		if ("1".equals(finishWorkingStatus))
		{
			mFinishWorkTitleTV.setText(ALL_WORK_STATUS + ALL_WORK_STATUS_LINK + mProjectId + " 查看");
			mOpendWorkTitleTV.setText("已完成");
			mPreCheckTitleTV.setText("已完成");
			mProgressTitleTV.setText("已完成");
		}
		else if ("0".equals(preCheckStatus)) 
		{	//首次检查：是否通过
			mPreCheckTitleTV.setText(OPEN_STATUS_0);
		}
		else if ("1".equals(preCheckStatus) && "0".equals(openWorkingStatus))
		{	//首次检查：施工是否开始
			mProgressTitleTV.setText(OPEN_STATUS_1);
			mPreCheckTitleTV.setText("已完成");
		}
		else if ("0".equals(finishWorkingStatus) && "1".equals(openWorkingStatus))
		{	 //开工审核：开工是否通过   //未完工
			// 已通过
			mPreCheckTitleTV.setText("已完成");
			mOpendWorkTitleTV.setText("已完成");
			
			mProgressTitleTV.setText("已完成");
		}
	}
	
	private void updatePersonView()
	{
		String phone = mDetailInfo.getDeco_Supervisor_Mobile();
		String photoUrl = mDetailInfo.getDeco_Supervisor_HeadPhoto();
		String name = mDetailInfo.getDeco_Supervisor_Name();
		
		// The card is shown only when a mobile number exists; the photo URL and name are not
		// checked on their own.
		if (CommonUtiles.isEmpty(phone))
		{
			mSupervisorInfoView.setVisibility(View.GONE);
		}
		else
		{
			mSupervisorInfoView.setVisibility(View.VISIBLE);
			// A fixed query suffix is appended to the photo URL before it is passed to the image
			// loader.
			String newUrl = photoUrl + "?imageView2/2/w/100";
			
			ImageLoader.getInstance().displayImage(newUrl, mSupervisorPhotoIV, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			
			mSupervisorNameTV.setText(name);
			mSupervisorMobileTV.setText(phone);
		}
	}
	
	private void reloadStatusView()
	{
		// Skips repainting until the first non-null detail has been stored.
		if (mDetailInfo != null)
		{
			updateView();
		}
	}
}
