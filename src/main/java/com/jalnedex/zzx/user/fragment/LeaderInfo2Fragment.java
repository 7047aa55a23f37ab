/*
 * Fills the leader-information tab of a leader detail screen: work city, company, years of
 * experience, self-description and phone. The host pushes a LeaderDetailInfo2 through updateView.
 * That method stores it, shows it if the views exist, and builds a LeaderInfo from it. onResume
 * shows it again once the views are ready. Clicking the phone field starts the reservation flow.
 * That flow puts the built LeaderInfo into the shared per-city map and opens the reservation
 * screen.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.listener.ILeaderDetailFragmentListener;
import com.jalnedex.zzx.user.model.LeaderDetailInfo2;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LeaderInfo2Fragment extends BaseFragment implements ILeaderDetailFragmentListener {
    
    private static final String TAG = "LeaderInfo2Fragment";
    
    private TextView mLeaderCity;
    private TextView mLeaderCompany;
    private TextView mLeaderExperience;
    private TextView mLeaderPhone;
    private TextView mMyDescription;
    
    /**
     * Last detail pushed by updateView; it stays null until then, and every view refresh is
     * skipped while it is null.
     */
    private LeaderDetailInfo2 mLeaderDetail;
    
    /**
     * Built from mLeaderDetail in updateView and read by applyForLeader; while it is null, a phone
     * click does nothing.
     */
    private LeaderInfo mLeaderInfo;
    
    private LeaderInfoListener mLeaderInfoListener;
    
    public LeaderInfo2Fragment() {
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional: if the host does not implement it, the phone field keeps its
        // layout text.
        if (activity instanceof LeaderInfoListener) {
            mLeaderInfoListener = (LeaderInfoListener) activity;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mMainView = View.inflate(getActivity(),
                                      R.layout.new_fragment_leaderinfo,
                                      null);
        
        mLeaderCity = (TextView) mMainView.findViewById(R.id.leader_city);
        mLeaderCompany = (TextView) mMainView.findViewById(R.id.leader_company);
        mLeaderExperience = (TextView) mMainView.findViewById(R.id.leader_experience);
        mLeaderPhone = (TextView) mMainView.findViewById(R.id.leader_phone);
        mMyDescription = (TextView) mMainView.findViewById(R.id.my_description);
        
        MyOnClickListener myOnClickListener = new MyOnClickListener();
        
        // Only the phone field gets a click listener, and a click there starts the reservation
        // flow rather than a call.
        mLeaderPhone.setOnClickListener(myOnClickListener);
        
        return mMainView;
    }
    
    private class MyOnClickListener implements View.OnClickListener {
        
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.leader_phone) {
                applyForLeader();
            }
        }
    }
    
    private void applyForLeader() {
        if (mLeaderInfo == null) {
            return;
        }
        String cityName = AuthUtil.getCityName();
        // Same shared static map as in the collection screen: the current city's list is cleared
        // and holds only this leader afterward.
        if (PublicWay.leaderListMapStored.containsKey(cityName)) {
            PublicWay.leaderListMapStored.get(cityName).clear();
            PublicWay.leaderListMapStored.get(cityName).add(mLeaderInfo);
        }
        else {
            List<LeaderInfo> modelList = new ArrayList<LeaderInfo>();
            modelList.add(mLeaderInfo);
            PublicWay.leaderListMapStored.put(cityName, modelList);
        }
        Intent intent = new Intent(getActivity(), LoginForReserveLeaderActivity.class);
        // Opens the reservation screen with product_type 1 (int) and select_leader_type "1"
        // (String).
        intent.putExtra("product_type", 1);
        intent.putExtra("select_leader_type", "1");
        startActivity(intent);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Covers detail pushed before onCreateView bound the views: refreshLeaderInfoView skipped
        // it then, and shows it now.
        refreshLeaderInfoView();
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
        // Cleared so that later refreshes stop calling into the detached activity.
        mLeaderInfoListener = null;
    }
    
    private void refreshLeaderInfoView() {
        if (mLeaderDetail == null) {
            return;
        }
        
        // mLeaderCity is used as the sign that onCreateView has run; all five TextViews are
        // assigned there together.
        if (mLeaderCity == null) {
            return;
        }
        
        mLeaderCity.setText(CommonUtiles.escapeEmptyStr(mLeaderDetail.getDeco_Leader_WorkCity()));
        mLeaderCompany.setText(CommonUtiles.escapeEmptyStr(mLeaderDetail.getDeco_Leader_Company()));
        // Work year is joined directly with the year suffix, with no empty-string escaping unlike
        // the other fields.
        mLeaderExperience.setText(mLeaderDetail.getDeco_Leader_WorkYear() + "年");
        mMyDescription.setText(CommonUtiles.escapeEmptyStr(mLeaderDetail.getDeco_Leader_SelfDesc()));
        // The phone text is replaced only when the host returns a non-empty mobile number.
        if (mLeaderInfoListener != null && !CommonUtiles.isEmpty(mLeaderInfoListener.getLeaderMobile())) {
            mLeaderPhone.setText(mLeaderInfoListener.getLeaderMobile());
        }
    }
    
    @Override
    public void updateView(LeaderDetailInfo2 leaderDetail) {
        // The detail is stored before the refresh because refreshLeaderInfoView reads the field,
        // not the argument.
        mLeaderDetail = leaderDetail;
        refreshLeaderInfoView();
        convertLeaderDetailToLeaderInfo();
    }
    
    private void convertLeaderDetailToLeaderInfo() {
        if (mLeaderDetail == null) {
            return;
        }
        // A new LeaderInfo is built on each update. The accessory type comes from
        // getDeco_AccGroup_Type and the added items from getDeco_Leader_AddedItems. No
        // availability value is copied, and applyForLeader does not check one.
        mLeaderInfo = new LeaderInfo();
        mLeaderInfo.setLeaderId(mLeaderDetail.getDeco_Leader_Id());
        mLeaderInfo.setHeaderPhoto(mLeaderDetail.getDeco_Leader_HeadPhoto());
        mLeaderInfo.setLeaderName(mLeaderDetail.getDeco_Leader_Name());
        mLeaderInfo.setDeco_LeaderTag_QType(mLeaderDetail.getDeco_LeaderTag_QType());
        mLeaderInfo.setDeco_LeaderTag_ServiceRating(mLeaderDetail.getDeco_LeaderTag_ServiceRating());
        mLeaderInfo.setDeco_LeaderTag_QualityRating(mLeaderDetail.getDeco_LeaderTag_QualityRating());
        mLeaderInfo.setDeco_ReqDispatchIndicator_3MonthGrade(mLeaderDetail.getDeco_ReqDispatchIndicator_3MonthGrade());
        mLeaderInfo.setLeaderAddItems(mLeaderDetail.getDeco_Leader_AddedItems());
        mLeaderInfo.setDeco_LeaderTag_AcceType(mLeaderDetail.getDeco_AccGroup_Type());
        mLeaderInfo.setDeco_ReqDispatchIndicator_Margins(mLeaderDetail.getDeco_ReqDispatchIndicator_Margins());
        mLeaderInfo.setDeco_ReqDispatchIndicator_Complaint(mLeaderDetail.getDeco_ReqDispatchIndicator_Complaint());
    }

    /**
     * Implemented by a leader detail screen that hosts this tab: the leader's mobile number.
     */
    public interface LeaderInfoListener {
        String getLeaderMobile();
    }
}
