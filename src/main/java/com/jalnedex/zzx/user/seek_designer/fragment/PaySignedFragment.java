/*
 * Shows a designer's signed-contract and payment details for one project, or a "not signed" panel
 * when the signed flag is not "1". The host passes the project id, designer id and signed flag
 * through updatePaySignInfo. When signed, getDesignerMeasureInfo posts those ids on a pool thread.
 * The result comes back through handPaySigned, which parses it into mInfo, fills the text views in
 * updataView and keeps the contract attachments in mAttList for the image viewer. A refresh
 * broadcast and every onResume repeat the request. Taps open either the attachment images or a web
 * page that explains signing.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IChangeTextListener;
import com.jalnedex.zzx.user.listener.IDesignerStateListener;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.model.DataInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaySignedFragment extends BaseFragment implements IDesignerStateListener, IChangeTextListener, View.OnClickListener {
    private static final String TAG = PaySignedFragment.class.getSimpleName();
    /**
     * 设计师ID
     */
    private String mDesignerId;
    /**
     * 项目ID
     */
    private String mProjectId;
    /**
     * 设计师签约状态，"1" 为已签约
     */
    private String mDesignerSigned;

    private View view = null;
    /**
     * Receives the HttpPostThread response; it is built in the constructor, so it exists before
     * any request can be sent.
     */
    Handler handPaySigned;
    private MyDesignerActivity mActivity;

    private TextView mSignedDesc;
    private TextView mSignedTime;
    private TextView mSignedDesignerName;
    private TextView mPayType;
    private TextView mDesignerPrice;
    private TextView mDesignerImgStatus;
    private TextView mEffectImgStatus;
    private TextView mContractNum;
    private TextView mDescValue;
    private TextView noSignText;
    /**
     * Last successfully parsed response, null until the first one arrives.
     */
    private DataInfo mInfo;
    /**
     * Attachments from the latest response; lookConeract reads this same list instance, which is
     * emptied and refilled in place rather than replaced.
     */
    private List<DataInfo.AttListInfo> mAttList = new ArrayList<>();
    /**
     * Reused buffer of attachment URLs, rebuilt from mAttList on every contract tap.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();

    /**
     * Called from each onCreateView; onDestroyView unregisters it, so each view lifetime holds
     * exactly one registration.
     */
    private void registerBoradcastReceiverDesignerDelevery() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");
        getActivity().registerReceiver(mBroadcastReceiverDesignerDelevery, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiverDesignerDelevery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter carries only this action, so this check passes for every delivered intent
            // and triggers a fresh fetch.
            if (action.equals("com.jalnedex.zzx.user.refresh.confirm.scheme")) {
                getDesignerMeasureInfo();
            }
        }
    };

    public PaySignedFragment() {
        handPaySigned = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null result stops here without touching the views or the attachment list.
                String result = CommonUtiles.getResponseData(mActivity, msg);
                AppLog.LOG(TAG, "this is pay signed fargment is result " + result);
                if (result == null) return;
                mInfo = JsonParserForMaterial.getPaySigned(result);
                // An unparsable response also leaves the previous display and attachments
                // unchanged.
                if (mInfo == null) return;
                updataView();
                mAttList.clear();
                // Replacing contents after updataView is harmless because updataView does not read
                // mAttList.
                mAttList.addAll(mInfo.getAttList());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_pay_signed, null);
        // The host must be a MyDesignerActivity, or this cast throws.
        mActivity = (MyDesignerActivity) getActivity();
        registerBoradcastReceiverDesignerDelevery();
        initView();
        // If updatePaySignInfo already marked the designer signed before the view existed, fetch
        // now; otherwise show the placeholder and make the signing-explanation link unclickable
        // and unfocusable.
        if ("1".equals(mDesignerSigned)) {
            getDesignerMeasureInfo();
        } else {
            view.findViewById(R.id.no_pay_signed_field).setVisibility(View.VISIBLE);
            mSignedDesc.setClickable(false);
            mSignedDesc.setFocusable(false);
            mSignedDesc.setFocusableInTouchMode(false);
        }
        return view;
    }

    private void initView() {
        // Taps on the contract area go to onClick, which opens the viewer only when attachments
        // exist.
        view.findViewById(R.id.coneract_field).setOnClickListener(this);

        mSignedDesc = (TextView) view.findViewById(R.id.signed_desc);
        noSignText = (TextView) view.findViewById(R.id.no_pay_signed_text);
        mSignedTime = (TextView) view.findViewById(R.id.signed_time);
        mSignedDesignerName = (TextView) view.findViewById(R.id.signed_designer_name);
        mPayType = (TextView) view.findViewById(R.id.pay_type);
        mDesignerPrice = (TextView) view.findViewById(R.id.designer_price);
        mDesignerImgStatus = (TextView) view.findViewById(R.id.designer_img_status);
        mEffectImgStatus = (TextView) view.findViewById(R.id.effect_img_status);
        mContractNum = (TextView) view.findViewById(R.id.contract_num);
        mDescValue = (TextView) view.findViewById(R.id.desc_value);
        mSignedDesc.setOnClickListener(this);
    }

    private void getDesignerMeasureInfo() {
        String url = "https://api.decor-app.example/decobuz/projcont/getContractDetail";
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids come from the latest updatePaySignInfo call and are sent as they are.
        params.put("projId", mProjectId);
        params.put("designerId", mDesignerId);
        // The request runs off the caller's thread; its outcome reaches handPaySigned as a
        // Message.
        ThreadPoolUtils.execute(new HttpPostThread(handPaySigned, url, params, 0));
    }

    private void updataView() {
        // Each text field goes through getValidString before display rather than being set
        // directly.
        mSignedTime.setText(CommonUtiles.getValidString(mInfo.getSignTime()));
        mSignedDesignerName.setText(CommonUtiles.getValidString(mInfo.getDesignerName()));
        mPayType.setText(CommonUtiles.getValidString(mInfo.getPayType()));
        // A missing amount leaves the price empty. For example, amount "3000" becomes "¥3000".
        mDesignerPrice.setText(CommonUtiles.isEmpty(mInfo.getAmount()) ? "" : "¥" + mInfo.getAmount());
        // With no detail object, both image-status labels keep whatever text they already had.
        if (mInfo.getDetail() != null) {
            // Only the string "1" shows "包含" (included); any other value, including null, shows
            // "不包含" (not included).
            if ("1".equals(mInfo.getDetail().getDesignerImg())) {
                mDesignerImgStatus.setText("包含");
            } else {
                mDesignerImgStatus.setText("不包含");
            }
            if ("1".equals(mInfo.getDetail().getEffectImg())) {
                mEffectImgStatus.setText("包含");
            } else {
                mEffectImgStatus.setText("不包含");
            }
        }
        String num = mInfo.getAttCount();
        // An empty count shows "暂无" (none); a count of "3" shows "共3张" (3 sheets in total).
        if (CommonUtiles.isEmpty(num)) {
            mContractNum.setText("暂无");
        } else {
            mContractNum.setText("共" + num + "张");
        }
        String cmmt = mInfo.getCmmt();
        if (CommonUtiles.isEmpty(cmmt)) {
            mDescValue.setText("暂无");
        } else {
            mDescValue.setText(cmmt);
            // Long comments are left-aligned and short ones right-aligned: a 31-character comment
            // goes left, a 12-character one goes right.
            if (cmmt.length() > 30) {
                mDescValue.setGravity(Gravity.LEFT);
            } else {
                mDescValue.setGravity(Gravity.RIGHT);
            }
        }
    }

    /**
     * 查看合同
     */
    private void lookConeract() {
        mImgUrlList.clear();
        // URLs keep the attachment order, and the viewer opens at index 0, the first attachment.
        for (int i = 0; i < mAttList.size(); i++) {
            DataInfo.AttListInfo info = mAttList.get(i);
            mImgUrlList.add(info.getUrl());
        }
        Intent intent = new Intent(mActivity, ImageSwipeActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImgUrlList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", 0);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coneract_field:
                // A tap before any attachments have loaded does nothing.
                if (mAttList.size() > 0) {
                    lookConeract();
                }
                break;
            case R.id.signed_desc:
                // Opens the signing explanation page titled "签约说明" and passes the current user id
                // along.
                Intent intent = new Intent(mActivity, ShowWebUrlActivity.class);
                intent.putExtra("share_id", AuthUtil.getUserId());
                intent.putExtra("push_title", "签约说明");
                intent.putExtra("push_url", BaseConstants.SIGNED_DESC_URL);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void updatePaySignInfo(String projectId, String designerId, String designerSigned) {
        // The ids and flag are stored even without a view, so onCreateView can act on them later.
        mProjectId = projectId;
        mDesignerId = designerId;
        mDesignerSigned = designerSigned;
        if (view == null) return;
        // A signed designer triggers a fetch, hides the placeholder and makes the explanation link
        // clickable and focusable again.
        if ("1".equals(mDesignerSigned)) {
            getDesignerMeasureInfo();
            view.findViewById(R.id.no_pay_signed_field).setVisibility(View.GONE);
            mSignedDesc.setClickable(true);
            mSignedDesc.setFocusable(true);
        } else {
            view.findViewById(R.id.no_pay_signed_field).setVisibility(View.VISIBLE);
        }
    }

    /**
     * This and the next two listener callbacks have no effect on this screen.
     */
    @Override
    public void updateDesignNeedInfo(MyRequestInfo info, String projectId, String projectBuget) {

    }

    @Override
    public void updateAppointmentInfo(String projectId, String designerId, String designerSigned) {

    }

    @Override
    public void updateDesignDeliveryInfo(String projectId, String designerId, String designerSigned, String designerName, String schemeStatus, int allDesigner) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-fetches while signed, so details refresh after returning from the image
        // viewer or the web page.
        if ("1".equals(mDesignerSigned)) {
            getDesignerMeasureInfo();
            view.findViewById(R.id.no_pay_signed_field).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.no_pay_signed_field).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in onCreateView.
        getActivity().unregisterReceiver(mBroadcastReceiverDesignerDelevery);
    }

    @Override
    public void changeText(String designerNickName) {
        // The null check covers calls made before initView has found the placeholder text view.
        if (noSignText != null) {
            noSignText.setText(designerNickName);
        }
    }
}
