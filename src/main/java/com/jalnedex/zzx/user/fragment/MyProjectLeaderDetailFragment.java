/*
 * Shows a project's progress through four stages (requirement, leader offers, measurement,
 * three-party contract) and the assigned leader's contact card, driven by info objects passed to
 * updateProjectStatusView. Each call stores the info in mDetailInfo, fills the leader card, then
 * advances stage icons, connector-line colours and stage captions from "0"/"1" flag strings and
 * two count strings. The click handlers use the stored info to start the offer list, the project
 * detail screen or a phone call, and onResume redraws from it. Views are bound in onCreateView, so
 * status updates must come after that has run.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LeadersOfferListActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

public class MyProjectLeaderDetailFragment extends BaseFragment implements IMyPrjDetailFragmentListener{

    private static final String TAG = "MyProjectLeaderDetailFragment";
    private static final String MGR_REQUEST_0  = "请等待3空间为您挑选工长！";
    private static final String MGR_REQUEST_1  = "您已发出报价申请，工长会为您进行报价。";
    /**
     * The three MGR_OFFERED pieces form one sentence with the total leader count and the
     * offered-leader count placed between them.
     */
    private static final String MGR_OFFERED1 = "我们已将您的装修需求发送给";
    private static final String MGR_OFFERED2 = "位推荐工长，其中";
    private static final String MGR_OFFERED3 = "位工长已报价。您可以要求工长尽快前来量房，从而获得更加完整准确的报价。";
    private static final String MGR_MEASURED = "工长已完成量房，设计师会协助您选择工长。";
    private static final String MGR_CONTRACT_SIGNED = "您已完成3方签约，顾问会为您进行全程质量监管。";

    private ImageView mRequirementStatusIV;
    private ImageView mOfferStatusIV;
    private ImageView mMeasureStatusIV;
    private ImageView mContractStatusIV;

    private TextView mSeperateLine1TV;
    private TextView mSeperateLine2TV;
    private TextView mSeperateLine3TV;

    private View mLeaderInfoView;
    private CircleImageView mLeaderPhotoIV;
    private TextView mLeaderNameTV;
    private TextView mLeaderMobileTV;
    private LinearLayout mLeaderMeasureLayout;

    private TextView mProjectDetailTV;
    private TextView mRequirementTitleTV;
    private TextView mOfferTV;
    private TextView mMeasuredTitleTV;
    private TextView mContractTitleTV;

    private ImageView mLeaderCallIV;

    /**
     * The last info given to updateProjectStatusView. It is null until the first call, and while
     * it is null every click handler and reloadStatusView do nothing.
     */
    private MyProjectDetailInfo mDetailInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.new_fragment_project_detail_leader, null);
        mRequirementStatusIV = (ImageView) rootView.findViewById(R.id.requirement);
        mOfferStatusIV = (ImageView) rootView.findViewById(R.id.waitfor_offer);
        mMeasureStatusIV = (ImageView) rootView.findViewById(R.id.leader_measure);
        mContractStatusIV = (ImageView) rootView.findViewById(R.id.three_contract);

        mSeperateLine1TV = (TextView) rootView.findViewById(R.id.seperate_line1);
        mSeperateLine2TV = (TextView) rootView.findViewById(R.id.seperate_line2);
        mSeperateLine3TV = (TextView) rootView.findViewById(R.id.seperate_line3);
        mRequirementTitleTV = (TextView) rootView.findViewById(R.id.requirement_title);
        mOfferTV = (TextView) rootView.findViewById(R.id.waitfor_offer_title);
        mMeasuredTitleTV = (TextView) rootView.findViewById(R.id.leader_measure_title);
        mContractTitleTV = (TextView) rootView.findViewById(R.id.three_contract_title);

        TextView contactTV = (TextView) rootView.findViewById(R.id.person_name_title);
        contactTV.setText("工长：");
        mLeaderInfoView = (View) rootView.findViewById(R.id.contact_person_field);
        // The photo is looked up inside the contact block. Name, mobile and call views are
        // searched from the root and take the first matching id in the tree.
        mLeaderPhotoIV = (CircleImageView) rootView.findViewById(R.id.contact_person_field).findViewById(R.id.person_photo);
        mLeaderNameTV = (TextView) rootView.findViewById(R.id.person_name);
        mLeaderMobileTV = (TextView) rootView.findViewById(R.id.person_mobile);
        mLeaderCallIV = (ImageView) rootView.findViewById(R.id.person_call);
        mLeaderCallIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before any info has arrived are ignored. An empty leader mobile
                // number also does nothing.
                if(mDetailInfo == null) {
                    return;
                }
                String mobileNum = mDetailInfo.getDeco_Leader_Mobile();
                if(!CommonUtiles.isEmpty(mobileNum)) {
                    CallUtil.callServiceLine(getActivity(), mobileNum);
                }
            }
        });

        mLeaderMeasureLayout = (LinearLayout) rootView.findViewById(R.id.leader_measure_area);
        mLeaderMeasureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDetailInfo != null) {
                    Intent intent = new Intent(getActivity(), LeadersOfferListActivity.class);
                    // Passes the project id, the leader id and the contract-booked flag under
                    // fixed extra keys. The detail button below passes only the project id.
                    intent.putExtra("project_id", mDetailInfo.getDeco_Proj_Id());
                    intent.putExtra("project_leaderid", mDetailInfo.getDeco_Proj_Deco_Leader_Id());
                    intent.putExtra("project_isBooked", mDetailInfo.getDeco_ProjAudit_MgrContractBooked());
                    startActivity(intent);
                }
            }
        });

        mProjectDetailTV = (TextView) rootView.findViewById(R.id.project_detail_btn);
        mProjectDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDetailInfo != null) {
                    Intent intent = new Intent(getActivity(), NewProjectDetailActivity.class);
                    intent.putExtra("project_id", mDetailInfo.getDeco_Proj_Id());
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored info each time the fragment resumes, so views rebuilt since the
        // last update are filled again. The first resume before any update does nothing.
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
    public void updateProjectStatusView(MyProjectDetailInfo rawInfo) {
        // Null input leaves the stored info and all views as they were.
        if(rawInfo == null) return;
        mDetailInfo = rawInfo;
        updatePersonView();

        // Counts are strings compared with "0". A null count is not equal to "0", so it passes the
        // non-zero checks below.
        String leaderCount = rawInfo.getOffer_count();
        String offeredLeaderCount = rawInfo.getResponse_count();
        String strIsRequest = rawInfo.getDeco_ProjAudit_MgrRequested();
        String strIsOffered = rawInfo.getDeco_ProjAudit_MgrOffered();
        String strIsMeasured = rawInfo.getDeco_ProjAudit_MgrMeasured();
        String strIsContracted = rawInfo.getDeco_ProjAudit_MgrContractSigned();

        if("1".equals(strIsRequest) && !"0".equals(leaderCount)) {
            mRequirementStatusIV.setImageResource(R.drawable.construct_requirement_3);
            mSeperateLine1TV.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.decoration_finish));
            if ("0".equals(strIsOffered)) {
                mOfferStatusIV.setImageResource(R.drawable.waitfor_offer_2);
                mSeperateLine2TV.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.decoration_doing));
            }
        }

        // Same gate as above plus offered "1": marks offers done and, if measured is "0", shows
        // measurement as in progress.
        if("1".equals(strIsOffered) && "1".equals(strIsRequest) && !"0".equals(leaderCount)) {
            mOfferStatusIV.setImageResource(R.drawable.waitfor_offer_3);
            mSeperateLine2TV.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.decoration_finish));
            if ("0".equals(strIsMeasured)) {
                mMeasureStatusIV.setImageResource(R.drawable.measure_2);
                mSeperateLine3TV.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.decoration_doing));
            }
        }

        // This gate checks the offered-leader count rather than the total and does not look at the
        // request flag.
        if(("1".equals(strIsMeasured)) && ("1".equals(strIsOffered)) && !"0".equals(offeredLeaderCount)){
            mMeasureStatusIV.setImageResource(R.drawable.measure_3);
            mSeperateLine3TV.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.decoration_finish));
            if("0".equals(strIsContracted)) {
                mContractStatusIV.setImageResource(R.drawable.three_contract_2);
            }
        }

        // The contracted flag alone marks the contract stage done, whatever the earlier flags say.
        if("1".equals(strIsContracted)) {
            mContractStatusIV.setImageResource(R.drawable.three_contract_3);
        }

        if("1".equals(strIsContracted)) {
            mContractTitleTV.setText(MGR_CONTRACT_SIGNED);
        }

        // 更新状态文案
        if("0".equals(strIsRequest)) {
            // Only the first matching branch of this chain runs. Example: request "1", offered
            // "1", measured "1" skips the two middle branches and reaches the last one if
            // response_count is not "0".
            mRequirementTitleTV.setText(MGR_REQUEST_0);
        } else if("1".equals(strIsRequest) && ("0".equals(strIsOffered) && !"0".equals(leaderCount))) {
            // Example: request "1", offered "0", offer_count "3" puts MGR_REQUEST_1 under the
            // offer stage and marks the requirement caption complete.
            mOfferTV.setText(MGR_REQUEST_1);
            mRequirementTitleTV.setText("已完成");
        } else if(("0".equals(strIsMeasured)) && ("1".equals(strIsOffered)) && !"0".equals(leaderCount)) {
            // 已报价但尚未量房
            String leaderCount1 = rawInfo.getOffer_count();
            String offeredLeaderCount1 = rawInfo.getResponse_count();
            // Example: offer_count "5" and response_count "2" place 5 and 2 between the three
            // sentence pieces. The getters return the same values already held in leaderCount and
            // offeredLeaderCount.
            mMeasuredTitleTV.setText(MGR_OFFERED1 + leaderCount1 + MGR_OFFERED2 + offeredLeaderCount1 + MGR_OFFERED3);
            mRequirementTitleTV.setText("已完成");
            mOfferTV.setText("已完成");
        } else if ("1".equals(strIsMeasured) && !"0".equals(offeredLeaderCount)){
            // 已量房但尚未签约
            if(!"1".equals(strIsContracted)) {
                // The contract caption is replaced only while unsigned, so the signed caption set
                // above is kept.
                mContractTitleTV.setText(MGR_MEASURED);
            }
            mRequirementTitleTV.setText("已完成");
            mOfferTV.setText("已完成");
            mMeasuredTitleTV.setText("已完成");
        }
    }

    /**
     * Redraws from the stored info. updateProjectStatusView stores the same object again.
     */
    private void reloadStatusView() {
        if(mDetailInfo != null) {
            updateProjectStatusView(mDetailInfo);
        }
    }

    private void updatePersonView(){
        // There is no null check here because updateProjectStatusView assigns mDetailInfo just
        // before calling this method.
        String mobile = mDetailInfo.getDeco_Leader_Mobile();
        String photoUrl = mDetailInfo.getDeco_Leader_HeadPhoto();
        String name = mDetailInfo.getDeco_Leader_Name();

        // With no mobile number the whole leader block is hidden and nothing else is filled in.
        // It is set visible again once a mobile number is present. If the block view is null, execution falls through
        // and the remaining fields are filled.
        if(CommonUtiles.isEmpty(mobile)) {
            if(mLeaderInfoView != null) {
                mLeaderInfoView.setVisibility(View.GONE);
                return;
            }
        }

        if(mLeaderInfoView != null) {
            mLeaderInfoView.setVisibility(View.VISIBLE);
        }

        // A fixed query suffix ending in the width value 100 is appended to the photo URL before
        // it is loaded.
        photoUrl = photoUrl + "?imageView2/2/w/" + "100";
        if(mLeaderPhotoIV != null) {
            // Loading is asynchronous through the shared ImageLoader, using the app-wide display
            // options and no progress listener.
            ImageLoader.getInstance().displayImage(photoUrl, mLeaderPhotoIV, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
        }

        if(mLeaderNameTV != null) {
            mLeaderNameTV.setText(name);
        }

        if(mLeaderMobileTV != null) {
            mLeaderMobileTV.setText(mobile);
        }
    }

}
