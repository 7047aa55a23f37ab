/*
 * Shows a project's design progress as four steps (reserve, pay, measure, solution), each with a
 * status image, a connector line and a title text. The host passes a MyProjectDetailInfo to
 * updateProjectStatusView, which stores it in mDetailInfo and mProjectId, fills the designer
 * contact row, sets the images and line colors, and then calls setDesignStatusContent to write the
 * titles. onResume replays the stored detail so the views match it again. The call button and the
 * detail button both read the stored detail and do nothing until one has arrived.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

/**
 * 我的设计进度界面
 */
public class MyProjectDesignDetailFragment extends BaseFragment implements IMyPrjDetailFragmentListener
{
	private static final String TAG = "MyProjectDesignDetailFragment";

	/**
	 * mProjectId comes from each received detail and is the only value the detail button passes
	 * on.
	 */
	private String mOppId;
	private String mProjectId;

	/**
	 * The _2 drawables are always set together with the decoration_doing line color, and the _3
	 * drawables with the decoration_finish color.
	 */
	private ImageView mPayStatusIV;
	private ImageView mMeasureStatusIV;
	private ImageView mSolutionStatusIV;

	private TextView mSeperateLine1TV;
	private TextView mSeperateLine2TV;
	private TextView mSeperateLine3TV;
	private TextView mSeperateLine4TV;

	private TextView mDesignTitleTV;
	private TextView mPayTitleTV;
	private TextView mMeasureTitleTV;
	private TextView mSolutionTitleTV;

	private ProgressDialog mProgressDialog;

	private CircleImageView mDesignerPhotoIV;
	private TextView mDesignerNameTV;
	private TextView mDesignerMobileTV;
	private ImageView mDesignerCallIV;

	private View mDesignerInfoView;
	private TextView mProjectDetailTV;

	private ImageView mDesignStatusIV;
	/**
	 * Holds the last non-null detail and stays null until the first update. The click handlers,
	 * reloadStatusView, setDesignStatusContent and updatePersonView all read it.
	 */
	private MyProjectDetailInfo mDetailInfo;

	/**
	 * Fixed title texts that setDesignStatusContent chooses between according to the audit flags.
	 */
	private static final String DESIGN_REQUESTED_0 = "您尚未在平台预约设计";
	private static final String DESIGN_REQUESTED_1 = "您已完成预约，客服会尽快与您联系，请保持电话畅通。";
	private static final String DESIGN_PAYED = "您已完成支付，设计师会与您预约量房的时间。";
	private static final String DESIGN_MEASURED = "您已完成量房，设计师正马不停蹄的设计，请耐心等待。";
	private static final String DESIGN_COMPLEMENT = "您的设计已完成";
	private static final String DESIGN_COMPLEMENT_LINK = "\n请打开 http://www.decoration.example/project/detail?id= 查看";

	private static final String PRODUCT_A_FOR_DESIGN = "您尚未预定设计服务，如需升级服务请联系客服.";

	public MyProjectDesignDetailFragment()
	{
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a null parent, the root's layout parameters from the XML are not applied against
		// the container.
		View view = View.inflate(getActivity(), R.layout.new_fragment_project_detail_design, null);

		mDesignStatusIV = (ImageView) view.findViewById(R.id.reserve_design);
		mPayStatusIV = (ImageView) view.findViewById(R.id.pay_design);
		mMeasureStatusIV = (ImageView) view.findViewById(R.id.measure_design);
		mSolutionStatusIV = (ImageView) view.findViewById(R.id.solution_design);

		mSeperateLine1TV = (TextView) view.findViewById(R.id.seperate_line1);
		mSeperateLine2TV = (TextView) view.findViewById(R.id.seperate_line2);
		mSeperateLine3TV = (TextView) view.findViewById(R.id.seperate_line3);

		mDesignTitleTV = (TextView) view.findViewById(R.id.design_title);
		mPayTitleTV = (TextView) view.findViewById(R.id.pay_title);
		mMeasureTitleTV = (TextView) view.findViewById(R.id.measure_title);
		mSolutionTitleTV = (TextView) view.findViewById(R.id.solution_title);

		TextView personNameTitleTV = (TextView) view.findViewById(R.id.person_name_title);
		personNameTitleTV.setText("设计师：");
		mDesignerInfoView = view.findViewById(R.id.contact_person_field);
		mDesignerPhotoIV = (CircleImageView) view.findViewById(R.id.person_photo);
		mDesignerNameTV = (TextView) view.findViewById(R.id.person_name);
		mDesignerMobileTV = (TextView) view.findViewById(R.id.person_mobile);
		mDesignerCallIV = (ImageView) view.findViewById(R.id.person_call);

		mDesignerCallIV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// details may not have been loaded yet
				if (mDetailInfo == null)
				{
					return;
				}
				// A detail without a mobile number does not start a call.
				String designerMobile = mDetailInfo.getDeco_Designer_Mobile();
				if (!CommonUtiles.isEmpty(designerMobile))
				{
					CallUtil.callServiceLine(getActivity(), designerMobile);
				}
			}
		});


		mProjectDetailTV = (TextView) view.findViewById(R.id.project_detail_btn);
		mProjectDetailTV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Holds null until the first detail arrives; the detail screen is not opened
				// without a project id.
				if (mProjectId == null)
				{
					return;
				}
				Intent intent = new Intent(getActivity(), ProjectDetail2Activity.class);
				intent.putExtra("project_id", mProjectId);
				startActivity(intent);
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Redraws from the stored detail, so views rebuilt after a return show the last known
		// progress.
		reloadStatusView();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void updateProjectStatusView(MyProjectDetailInfo detail)
	{
		// A null detail is ignored, and the previously stored detail stays in effect.
		if (detail == null)
		{
			return;
		}

		// These fields are stored before the isAdded check. A detail that arrives while detached
		// is kept and drawn on the next onResume.
		this.mDetailInfo = detail;
		mProjectId = detail.getDeco_Proj_Id();

		updatePersonView();

		String product = detail.getDeco_ProjAudit_Product();
		String designerRequested = detail.getDeco_ProjAudit_DesignRequested();
		String designerCompleted = detail.getDeco_ProjAudit_DesignCompleted();
		String designMeasured = detail.getDeco_ProjAudit_DesignMeasured();
		String paymentStatus = detail.getDeco_ProjAudit_PaymentStatus();

		FragmentActivity activity = getActivity();
		if (!isAdded() || activity == null)
		{
			return;
		}

		// Only product "B" gets images. Nothing here resets an image, so each call sets only the
		// steps its flags reach.
		if ("B".equals(product))
		{
			if ("1".equals(designerRequested))
			{
				mDesignStatusIV.setImageResource(R.drawable.reserve_3);
				mSeperateLine1TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
				if ("0".equals(paymentStatus))
				{
					mPayStatusIV.setImageResource(R.drawable.pay_2);
					mSeperateLine2TV.setBackgroundColor(getResources().getColor(R.color.decoration_doing));
				}
			}

			// Each later step also requires the flag of the step before it. Measuring requires
			// payment, and the solution requires measuring.
			if ("1".equals(paymentStatus) && "1".equals(designerRequested))
			{
				mPayStatusIV.setImageResource(R.drawable.pay_3);
				mSeperateLine2TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
				if ("0".equals(designMeasured))
				{
					mMeasureStatusIV.setImageResource(R.drawable.measure_2);
					mSeperateLine3TV.setBackgroundColor(getResources().getColor(R.color.decoration_doing));
				}
			}

			if ("1".equals(designMeasured) && "1".equals(paymentStatus))
			{
				mMeasureStatusIV.setImageResource(R.drawable.measure_3);
				mSeperateLine3TV.setBackgroundColor(getResources().getColor(R.color.decoration_finish));
				mMeasureTitleTV.setText("已完成");
				mMeasureTitleTV.setTextColor(getResources().getColor(R.color.main_blue));
				if ("0".equals(designerCompleted))
				{
					mSolutionStatusIV.setImageResource(R.drawable.solution_2);
				}
			}

			// Completion turns the solution image to solution_3 only when measuring is also "1".
			if ("1".equals(designerCompleted) && "1".equals(designMeasured))
			{
				mSolutionStatusIV.setImageResource(R.drawable.solution_3);
				mSolutionTitleTV.setText("已完成");
				mSolutionTitleTV.setTextColor(getResources().getColor(R.color.main_blue));
			}
		}

		// Runs after the images so that the titles set here replace the ones set above. For
		// example, with measured and completed both "1", the solution title ends up as
		// DESIGN_COMPLEMENT with its link.
		setDesignStatusContent();
	}

	/**
	 * Does nothing before the first detail arrives.
	 */
	private void reloadStatusView()
	{
		if (mDetailInfo != null)
		{
			updateProjectStatusView(mDetailInfo);
		}
	}

	/**
	 * Writes the title texts from the stored detail's flags and runs after the image updates.
	 */
	private void setDesignStatusContent()
	{
		if (mDetailInfo == null)
		{
			return;
		}

		String product = mDetailInfo.getDeco_ProjAudit_Product();
		String designerCompleted = mDetailInfo.getDeco_ProjAudit_DesignCompleted();
		String designerRequested = mDetailInfo.getDeco_ProjAudit_DesignRequested();
		String paymentStatus = mDetailInfo.getDeco_ProjAudit_PaymentStatus();
		String designMeasured = mDetailInfo.getDeco_ProjAudit_DesignMeasured();

		if ("B".equals(product))
		{
			// This check stands apart from the chain below, so a completed design sets its title
			// whichever chain branch follows.
			if ("1".equals(designerCompleted))
			{
				// The branch at the end of this chain leaves this title in place when the design
				// is completed.
				mSolutionTitleTV.setText(DESIGN_COMPLEMENT + DESIGN_COMPLEMENT_LINK);
			}

			// The first matching branch wins. For example, requested "1", payment "1" and measured
			// "0" fail the first two tests and match the third, so the measure title becomes
			// DESIGN_PAYED.
			if ("0".equals(designerRequested))
			{
				mDesignTitleTV.setText(DESIGN_REQUESTED_0);
			}
			else if ("1".equals(designerRequested) && "0".equals(paymentStatus))
			{
				mDesignTitleTV.setText("已完成");
				mPayTitleTV.setText(DESIGN_REQUESTED_1);
			}
			else if ("0".equals(designMeasured) && "1".equals(designerRequested) && "1".equals(paymentStatus))
			{
				mMeasureTitleTV.setText(DESIGN_PAYED);
				mDesignTitleTV.setText("已完成");
				mPayTitleTV.setText("已完成");
			}
			else if ("1".equals(designMeasured))
			{
				mMeasureTitleTV.setText("已完成");
				mDesignTitleTV.setText("已完成");
				mPayTitleTV.setText("已完成");
				// Keeps the completion title that was set at the top when the design is done.
				if (!"1".equals(designerCompleted))
				{
					mSolutionTitleTV.setText(DESIGN_MEASURED);
				}
			}
		}
		else if ("A".equals(product))
		{
			mDesignTitleTV.setText(PRODUCT_A_FOR_DESIGN);
		}
	}

	private void showDialog()
	{
		// The dialog cannot be cancelled, so it stays open until hideDialog dismisses it.
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("稍后...");
		mProgressDialog.show();
	}

	private void hideDialog()
	{
		// Dismisses the dialog created by the most recent showDialog.
		mProgressDialog.dismiss();
	}

	/**
	 * Shows the designer row only when a mobile number is present, and hides it otherwise.
	 */
	private void updatePersonView()
	{
		String designerMobile = mDetailInfo.getDeco_Designer_Mobile();
		String designPhoto = mDetailInfo.getDeco_Designer_HeadPhoto();
		String designName = mDetailInfo.getDeco_Designer_Name();

		// The row is not touched while the view has not been created yet.
		if (mDesignerInfoView != null)
		{
			if (CommonUtiles.isEmpty(designerMobile))
			{
				mDesignerInfoView.setVisibility(View.GONE);
			}
			else
			{
				mDesignerInfoView.setVisibility(View.VISIBLE);
				String picQualitySuffix = "?imageView2/2/w/100";

				// A fixed query suffix is appended to the photo address before it is loaded.
				designPhoto = designPhoto + picQualitySuffix;

				// The image loader fills the round photo view asynchronously, using the shared
				// display options.
				ImageLoader.getInstance().displayImage(designPhoto, mDesignerPhotoIV, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
				mDesignerNameTV.setText(designName);
				mDesignerMobileTV.setText(designerMobile);
			}

		}

	}

	/** 宿主页面向设计进度页提供的订单信息 */
	public interface MyProjectDesignDetailListener
	{
		String getTradeNo();

		String getPrjAuditId();
	}
}
