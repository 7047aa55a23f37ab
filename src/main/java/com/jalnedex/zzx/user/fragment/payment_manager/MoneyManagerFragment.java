/*
 * Shows the payment details of one decoration project inside a scrollable list, and lets the user
 * open the utility-fee screen or confirm a payment to the leader. The detail object can come from
 * three places: setDetailInfo, the saved instance state, or the handForProjectDetail response to
 * requestProjectDetail. Each source ends in updateView. updateView decides whether the utility-fee
 * header row is shown and which pay controls it exposes, then copies the construction bills into
 * the list the adapter owns. The network reply comes back through the shared BaseHandler, and
 * handleMessage routes it by handler name.
 */
package com.jalnedex.zzx.user.fragment.payment_manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_contract.RemoteServiceChargeActivity;
import com.jalnedex.zzx.user.adapter.MoneyManagerAdapter;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ScrollViewStatusChangeListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjectBillInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.BorderScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyManagerFragment extends BaseFragment implements
        HandleMessageListener {

    private static final String TAG = "MoneyManagerFragment";
    /**
     * Set only in the callback passed to getAvailableActivity. Both view inflation and the dialogs
     * use it as their context.
     */
    private Activity mContext;
    private MoneyManagerAdapter mAdapter;
    private ListView mListView;

    private MyProjectDetailInfo mDetailInfo;
    private View mNoDataView, mLoadingView;

    /**
     * The adapter keeps this one list instance, so updateView clears and refills it and never
     * replaces it.
     */
    private List<ProjectBillInfo> mProjectBillList = new ArrayList<ProjectBillInfo>();
    /**
     * Utility-fee bills taken from the detail object. Only the first entry is ever displayed.
     */
    private List<ProjectBillInfo> mSDBillList;

    private View waterElecLayout;
    private View mAddSDLayout, mShowSDLayout;
    private TextView waterElecMoney, renovationState, auditStatus;
    private TextView payAmount, paySure;
    private TextView platformPayStatus, userPayTime;

    private LinearLayout userPayStatusLayout;
    private BorderScrollView payScroll;

    private String projectId;

    private ScrollViewStatusChangeListener scrollViewStatusChangeListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getAvailableActivity(new IActivityEnabledListener(){
            @Override
            public void onActivityEnabled(FragmentActivity activity) {
                mContext = activity;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(null != getArguments()){
            // Read under the same "project_id" key that requestProjectDetail appends to its URL.
            projectId = getArguments().getString("project_id");
        }

        if (null != savedInstanceState){
            // Uses the "detail_info" key written in onSaveInstanceState, so a recreated fragment
            // can render without a new request.
            mDetailInfo = (MyProjectDetailInfo) savedInstanceState.getSerializable("detail_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(mContext, R.layout.new_fragment_money_manager, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText("无资金托管服务");
        mNoDataView = v.findViewById(R.id.no_loading_data);
        mLoadingView = v.findViewById(R.id.loading);
        // Loading is shown until updateView or a response hides it. If no detail info ever
        // arrives, the spinner stays.
        mLoadingView.setVisibility(View.VISIBLE);

        waterElecLayout = View.inflate(mContext, R.layout.layout_water_elec_item, null);
        payScroll = (BorderScrollView) v.findViewById(R.id.pay_scroll);
        mListView = (ListView) v.findViewById(R.id.pay_list);

        // The header is attached here, before any adapter is set. updateView later removes it or
        // re-adds it, depending on whether utility fees are included.
        mListView.addHeaderView(waterElecLayout);
        mAddSDLayout = waterElecLayout.findViewById(R.id.add_shuidian_layout);
        mShowSDLayout = waterElecLayout.findViewById(R.id.have_shuidian_layout);
        waterElecMoney = (TextView) waterElecLayout.findViewById(R.id.water_elec_money);
        renovationState = (TextView) waterElecLayout.findViewById(R.id.renovation_state);
        payAmount = (TextView) waterElecLayout.findViewById(R.id.pay_amount);
        paySure = (TextView) waterElecLayout.findViewById(R.id.pay_sure);
        auditStatus = (TextView) waterElecLayout.findViewById(R.id.audit_status);
        platformPayStatus = (TextView) waterElecLayout.findViewById(R.id.platform_pay_status);
        userPayStatusLayout = (LinearLayout) waterElecLayout.findViewById(R.id.user_pay_status);
        userPayTime = (TextView) waterElecLayout.findViewById(R.id.user_pay_time);

        mAddSDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 identifies the result from RemoteServiceChargeActivity. The
                // project id comes from mDetailInfo, which is read when the user clicks, not when
                // the view is built.
                Intent it = new Intent(mContext, RemoteServiceChargeActivity.class);
                it.putExtra("code", "shuidian");
                it.putExtra("prjId", mDetailInfo.getDeco_Proj_Id());
                startActivityForResult(it, 100);
            }
        });

        // Reaching either the top or the bottom border reports "stop" to the listener. Any
        // position in between reports "move". Nothing is reported while no listener is registered.
        payScroll.setOnBorderListener(new BorderScrollView.OnBorderListener() {
            @Override
            public void onBottom() {
                if (null != scrollViewStatusChangeListener) {
                    scrollViewStatusChangeListener.onStatusStop();
                }
            }

            @Override
            public void onTop() {
                if (null != scrollViewStatusChangeListener) {
                    scrollViewStatusChangeListener.onStatusStop();
                }
            }

            @Override
            public void onNormal() {
                if (null != scrollViewStatusChangeListener) {
                    scrollViewStatusChangeListener.onStatusMove();
                }
            }
        });

        // Renders whatever detail info already exists, from setDetailInfo or from restored state.
        // If there is none, it falls through to the no-data view.
        updateView();
        return v;
    }

    public void setScrollViewStatusChangeListener(ScrollViewStatusChangeListener scrollViewStatusChangeListener) {
        this.scrollViewStatusChangeListener = scrollViewStatusChangeListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The name string must match the one tested in handleMessage, or replies from this request are
     * dropped.
     */
    BaseHandler handForProjectDetail = new BaseHandler(
            MoneyManagerFragment.this, "handForProjectDetail");

    private void requestProjectDetail() {
        mLoadingView.setVisibility(View.VISIBLE);
        String url = "https://api.decoration-service.example/decobuz/project/getPrjDetailById4M/" + projectId;

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("acctId", AuthUtil.getUserId());

        // Runs asynchronously on the pool. The result comes back as a Message through
        // handForProjectDetail, with 0 as the last constructor argument.
        ThreadPoolUtils.execute(new HttpPostThread(handForProjectDetail, url, param, 0));
    }

    private void handForProjectDetail(Message msg) {
        String responseString = null;
        // Skips response parsing once the fragment is detached, so mContext-dependent work doesn't
        // run without a host. A null response leaves the loading view visible.
        if (isAdded()) {
            responseString = CommonUtiles.getResponseData(mContext, msg);
        }
        if (null != responseString) {
            mLoadingView.setVisibility(View.GONE);
            // If parsing yields null, the previous view stays unchanged.
            mDetailInfo = JsonParser.getInstnace().getMyProjectDetail(responseString);
            if (null != mDetailInfo) {
                updateView();
            }
        }
    }

    private void updateView() {
        // Data is treated as present only when the detail exists and has a non-empty pay method.
        // Otherwise the scroll area is hidden and the no-data view is shown.
        if (null != mDetailInfo && (!CommonUtiles.isEmpty(mDetailInfo.getDeco_ProjAudit_MgrPayMethod()))) {
            mLoadingView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.GONE);
            payScroll.setVisibility(View.VISIBLE);

            mSDBillList = mDetailInfo.getmProjectSDBillList();

            // "0" means utility fees are not included in the project, so the separate utility-fee
            // row is needed. Any other value, including null, removes the header.
            if ("0".equals(mDetailInfo.getDeco_ProjAudit_IsAWPIncluded())) {
                waterElecLayout.setVisibility(View.VISIBLE);
                // Re-adds the header after an earlier call removed it. The count check prevents
                // adding it twice.
                if (mListView.getHeaderViewsCount() == 0) {
                    mListView.addHeaderView(waterElecLayout);
                }

                if (null != mSDBillList && mSDBillList.size() > 0) {
                    mAddSDLayout.setVisibility(View.GONE);
                    mShowSDLayout.setVisibility(View.VISIBLE);
                    final ProjectBillInfo mSDBillInfo = mSDBillList.get(0);

                    String payMoney = mSDBillInfo.getDeco_Bill_ActualAmt();
                    payAmount.setText("¥" + payMoney);
                    waterElecMoney.setText("¥" + payMoney);
                    renovationState.setText(mSDBillInfo.getDeco_Bill_PayNodeText());
                    auditStatus.setText(mSDBillInfo.getDeco_ProjAuditRecord_Text());

                    // Pay-status rules, in order. Status "0" hides the user-paid row. Otherwise,
                    // leader status "1" shows the row with the pay date and no confirm button.
                    // Otherwise, the confirm type decides: "auto" shows the row without the
                    // button, and any other type shows only the button.
                    if ("0".equals(mSDBillInfo.getDeco_Bill_PayStatus())) {
                        userPayStatusLayout.setVisibility(View.GONE);
                    } else if ("1".equals(mSDBillInfo.getDeco_Bill_PayLeaderStatus())) {
                        userPayStatusLayout.setVisibility(View.VISIBLE);
                        paySure.setVisibility(View.GONE);
                        userPayTime.setText(CommonUtiles.covertDateTimeToDate(mSDBillInfo.getDeco_Bill_PayTime()));
                    } else {
                        if (mSDBillInfo.getDeco_Bill_ConfirmType().equals("auto")) {
                            userPayStatusLayout.setVisibility(View.VISIBLE);
                            paySure.setVisibility(View.GONE);
                        } else {
                            userPayStatusLayout.setVisibility(View.GONE);
                            paySure.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the exact value "0" counts as unpaid. Any other value, null included,
                    // shows the paid text.
                    if ("0".equals(mSDBillInfo.getDeco_Bill_PayLeaderStatus())) {
                        platformPayStatus.setText("未支付");
                    } else {
                        platformPayStatus.setText("已支付");
                    }

                    // The listener captures this bill instance. A later updateView replaces it
                    // with a listener bound to the new first bill.
                    paySure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("确认支付给工长后,资金将打给工长,是否确认支付");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cast means this path works only when the host is
                                    // MyLeaderActivity. That activity performs the actual
                                    // confirmation, using the bill id and the confirm event.
                                    dialog.dismiss();
                                    ((MyLeaderActivity) mContext).confirmPaymentToLeader(mSDBillInfo.getDeco_Bill_Id(),
                                            mSDBillInfo.getDeco_Bill_ConfirmEvent());
                                }
                            });
                            builder.show();
                        }
                    });
                } else {
                    mAddSDLayout.setVisibility(View.VISIBLE);
                    mShowSDLayout.setVisibility(View.GONE);
                }
            } else {
                mListView.removeHeaderView(waterElecLayout);
            }

            // When the detail has no construction bill list, the old entries are kept rather than
            // cleared.
            List<ProjectBillInfo> projectBillList = mDetailInfo.getmProjectSGBillList();
            if(null != projectBillList){
                mProjectBillList.clear();
                for (ProjectBillInfo mProjectBillInfo : projectBillList) {
                    mProjectBillList.add(mProjectBillInfo);
                }
            }

            // The adapter is built once, with the detail object current at that moment. Later
            // calls only notify it, so it keeps that first detail reference.
            if(null != mContext){
                if (null == mAdapter) {
                    mAdapter = new MoneyManagerAdapter(mContext,
                            mProjectBillList, mDetailInfo);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Runs after every adapter create or refresh, so row-count changes are reflected
                // in the list's sizing.
                CommonUtiles.setListViewHeightBasedOnChildren(mListView);
            }
        } else {
            payScroll.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    public void setDetailInfo(MyProjectDetailInfo mDetailInfo) {
        this.mDetailInfo = mDetailInfo;
        // mNoDataView is non-null only after onCreateView. Before that, the info is just stored,
        // and onCreateView renders it.
        if (null != mNoDataView) {
            updateView();
        }
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handForProjectDetail".equals(handlerName)) {
            handForProjectDetail(msg);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The detail object must be Serializable to be saved here. onCreate reads it back under
        // the same key.
        outState.putSerializable("detail_info", mDetailInfo);
    }
}
