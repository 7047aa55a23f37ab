/*
 * Shows the designers' measuring-appointment offers for one project in a grid, or a prompt panel
 * when the project has not reached that stage. The host calls updateAppointmentInfo with the
 * project id and two flags. The measure flag decides whether the prompt is shown or the offers are
 * requested from the server, and the signed flag toggles a hint. The request runs on a pool
 * thread, and its reply comes back to handDesignerMeasure, which parses it, rebuilds the adapter
 * and toggles the empty-state panel. onResume repeats the check with the stored flags, and a
 * broadcast receiver, registered in onCreateView and removed in onDestroyView, triggers a reload.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IDesignerStateListener;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerListActivity;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.adapter.AppointmentMeasureAdapter;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentMeasureFragment extends BaseFragment implements IDesignerStateListener, View.OnClickListener {
    private View view = null;
    private LinearLayout mNoSignedField;
    private TextView mHintText;
    private GridView mGridView;
    private AppointmentMeasureAdapter adapter;
    private LeaderOfferInfo mInfo;
    private MyDesignerActivity mActivity;
    private LinearLayout mNoDesignerField;
    private TextView mCallSigned;
    private ProgressBar mLoadingView;
    private List<MyProjectLeaderOfferlInfo> mOfferList = new ArrayList<MyProjectLeaderOfferlInfo>();
    private static final String TAG = "AppointmentMeasureFragment";

    private String mProjectId;
    private String mMeasureStatus, mDesignerSigned;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_appointment_measure,
                null);
        mActivity = (MyDesignerActivity) getActivity();
        view.findViewById(R.id.signed_desc).setOnClickListener(this);
        initView();
        registerBoradcastReceiverDesignerDelevery();
        // mDesignerSigned is set only by updateAppointmentInfo. If that has not run yet the field
        // is null, which counts as not signed, so the hint is shown.
        if ("1".equals(mDesignerSigned)) {
            mHintText.setVisibility(View.GONE);
        } else {
            mHintText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView() {
        mNoSignedField = (LinearLayout) view.findViewById(R.id.no_signed_field);
        mHintText = (TextView) view.findViewById(R.id.hint_text);
        mNoDesignerField = (LinearLayout) view.findViewById(R.id.no_designer_field);
        mCallSigned = (TextView) view.findViewById(R.id.call_signed);
        view.findViewById(R.id.select_designer).setOnClickListener(this);
        mCallSigned.setOnClickListener(this);
        mGridView = (GridView) view.findViewById(R.id.designer_gridview);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);

    }

    /**
     * Needs mProjectId from updateAppointmentInfo. The spinner shown here stays until
     * handDesignerMeasure hides it when the reply arrives.
     */
    private void getDesignerMeasureInfo() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap requestDataMap = null;
        requestDataMap = new HashMap<String, Object>();
        requestDataMap.put("projId", mProjectId);
        ThreadPoolUtils.execute(new HttpPostThread(handDesignerMeasure,
                "https://api.decorapp.example/odesign/project/getPrjOffersById4M", requestDataMap, 0));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * replies posted from the pool thread are handled there and may touch views.
     */
    Handler handDesignerMeasure = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result means the response could not be used. The grid is then left as it was
            // and only the spinner is hidden.
            String result = CommonUtiles.getResponseData(mActivity, msg);
            AppLog.LOG(TAG, "this is appointment measure fargment is result " + result);
            if (result != null) {
                mInfo = JsonParserForMaterial.getDesignerMeasure(result);
                if (mInfo != null) {
                    List<MyProjectLeaderOfferlInfo> leaderOfferInfo = mInfo
                            .getmPublicLeaderOfferList();
                    if (leaderOfferInfo != null) {
                        // Each reply is treated as the project's full offer list, so the old
                        // entries are replaced, not appended to.
                        mOfferList.clear();
                        mOfferList.addAll(leaderOfferInfo);
                        // An empty list shows the no-designer panel; one or more offers hide it.
                        if (mOfferList.size() < 1) {
                            mNoDesignerField.setVisibility(View.VISIBLE);
                        } else {
                            mNoDesignerField.setVisibility(View.GONE);
                        }
                        // A new adapter is built for every reply because it also takes the current
                        // info, project id and signed flag, and these may have changed since the
                        // last reply.
                        adapter = new AppointmentMeasureAdapter(mActivity, mOfferList,
                                mInfo, mProjectId, mDesignerSigned);
                        mGridView.setAdapter(adapter);
                    } else {
                        // When the parsed info has no list, the no-designer panel is hidden and
                        // the grid keeps its previous adapter.
                        mNoDesignerField.setVisibility(View.GONE);
                    }
                }
            }
            // Reached on every path, including a null result or a failed parse, so the spinner
            // never stays on after a reply.
            mLoadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.signed_desc:
                intent = new Intent(mActivity, ShowWebUrlActivity.class);
                intent.putExtra("share_id", AuthUtil.getUserId());
                intent.putExtra("push_title", "签约说明");
                intent.putExtra("push_url", BaseConstants.SIGNED_DESC_URL);
                startActivity(intent);
                break;
            case R.id.select_designer:
                startActivity(new Intent(mActivity, DesignerListActivity.class));
                break;
            case R.id.call_signed:
                // Asks for confirmation before opening the dialer. ACTION_DIAL only fills in the
                // number; it does not place the call.
                CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
                builder.setMessage("拨打电话400-000-0000");
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + "4000000000"));
                                startActivity(intent);
                            }
                        });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.LOG(TAG, "22AppointmentFragemnt   onResume");
        // Repeats the check from updateAppointmentInfo with the stored flag, so the offers are
        // fetched again each time the page returns. A flag that is still null shows the prompt
        // panel.
        if ("1".equals(mMeasureStatus)) {
            mNoSignedField.setVisibility(View.GONE);
            getDesignerMeasureInfo();
        } else {
            mNoSignedField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAppointmentInfo(String projectId, String measureStatus, String designerSigned) {
        mProjectId = projectId;
        mMeasureStatus = measureStatus;
        mDesignerSigned = designerSigned;
        AppLog.LOG(TAG, "22AppointmentFragemnt   update");
        if ("1".equals(designerSigned)) {
            mHintText.setVisibility(View.GONE);
        } else {
            mHintText.setVisibility(View.VISIBLE);
        }
        if ("1".equals(measureStatus)) {
            mNoSignedField.setVisibility(View.GONE);
            getDesignerMeasureInfo();
        } else {
            mNoSignedField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This page ignores the other state callbacks, so they are empty.
     */
    @Override
    public void updateDesignDeliveryInfo(String projectId, String deliveryStatus, String confirmSchemeStatus, String surveyStatus, String confirmSurveyStatus, int designerId) {

    }

    @Override
    public void updateDesignNeedInfo(MyRequestInfo info, String measureStatus, String designerSigned) {

    }

    @Override
    public void updatePaySignInfo(String projectId, String quotStatus, String plotStatus) {

    }

    private BroadcastReceiver mBroadcastReceiverDesignerDelevery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action is in the filter below. A match reloads the offers using the
            // stored project id.
            String action = intent.getAction();
            if (action.equals("com.jalnedex.zzx.user.refresh.confirm.scheme")) {
                getDesignerMeasureInfo();
            }
        }
    };

    private void registerBoradcastReceiverDesignerDelevery() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");

        // Registered on the activity each time the view is created and removed in onDestroyView,
        // so registrations stay paired when the view is recreated.
        getActivity().registerReceiver(mBroadcastReceiverDesignerDelevery,
                myIntentFilter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super mirrors the registration in onCreateView. Unregistering a
        // receiver that is not registered makes Android throw IllegalArgumentException.
        getActivity().unregisterReceiver(mBroadcastReceiverDesignerDelevery);
        super.onDestroyView();
    }
}
