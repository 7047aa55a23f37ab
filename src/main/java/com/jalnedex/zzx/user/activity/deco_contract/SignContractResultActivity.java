/*
 * Shows the outcome of a signed decoration contract and, when the caller asks for it, offers a
 * coupon share. onCreate reads the project, leader and bill ids plus couponSharing from the
 * intent. Only the value "1" triggers getShareHongbaoInfo, which posts billId and userId on a pool
 * thread and gets the reply in handForShareInfo. A parsed SharingHongbaoInfo makes the share
 * button visible and opens the share dialog at once, and the dialog hands the share fields to
 * WXEntryActivity. The home and next buttons both send a refresh broadcast before opening the
 * project list or the leader page.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.dialog.ShareDialog;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignContractResultActivity extends BaseActivity {

    private static final String TAG = SignContractResultActivity.class.getSimpleName();
    /**
     * Ids passed in by the caller; the project and leader ids go on to the leader page, and the
     * bill id goes to the coupon request.
     */
    private String mProjectId, mLeaderId, mBillId;
    private String couponSharing;
    /**
     * Set only by a successful coupon reply and stays null otherwise, which the share button click
     * checks.
     */
    private SharingHongbaoInfo sharingHongbaoInfo;
    private TextView shareQuan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract_result);
        mProjectId = getIntent().getStringExtra("project_id");
        mLeaderId = getIntent().getStringExtra("leader_id");
        mBillId = getIntent().getStringExtra("bill_id");
        couponSharing = getIntent().getStringExtra("couponSharing");
        // initView must run first because shareQuan is assigned only there and is used in the
        // branch below.
        initView();
        // Null or any value other than "1" hides the share button, and no request is made.
        if (couponSharing !=null && couponSharing.equals("1"))
            getShareHongbaoInfo();
        else
            shareQuan.setVisibility(View.GONE);
    }

    private void getShareHongbaoInfo() {
        HashMap param = new HashMap<>();
        param.put("billId", mBillId);
        param.put("userId", AuthUtil.getUserId());
        // HttpPostThread runs on the thread pool and reports back through handForShareInfo.
        ThreadPoolUtils.execute(new HttpPostThread(handForShareInfo,
                "https://api.service.example/order/cashier/getCouponSharingInfo", param, 0));
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread and may touch views.
     */
    Handler handForShareInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When the helper returns null no view changes, so the share button keeps whatever
            // visibility the layout gives it.
            String result = CommonUtiles.getResponseData(SignContractResultActivity.this, msg);
            AppLog.LOG(TAG, "create request, result is " + result);

            if (result != null) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // A reply that is not a success, or malformed JSON caught below, also leaves
                    // the button as it is.
                    if (JsonParser.isSuccess(result)) {
                        JSONObject dataObject = resultObject.optJSONObject("data");
                        sharingHongbaoInfo = JsonParseForBeautyMap.parseSharingHongbao(dataObject);
                        // A null parse result hides the button; a non-null one shows it and opens
                        // the dialog without a tap.
                        if (sharingHongbaoInfo != null) {
                            shareQuan.setVisibility(View.VISIBLE);
                    showShareDialog();
                        }else {
                            shareQuan.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void initView() {
        MyOnClickLietener listener = new MyOnClickLietener();
        findViewById(R.id.go_next).setOnClickListener(listener);
        findViewById(R.id.go_home).setOnClickListener(listener);
        findViewById(R.id.share_quan).setOnClickListener(listener);
        findViewById(R.id.header_back).setOnClickListener(listener);
        shareQuan = findViewById(R.id.share_quan);

    }
    private void showShareDialog(){
        ShareDialog.Builder builder =  new ShareDialog.Builder(this);
        // The dialog shows the sharing background image; sharingHongbaoInfo must be non-null here,
        // which both callers check or ensure.
        builder.setImgUrl(sharingHongbaoInfo.getSharingBg());
        builder.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(Dialog dialog) {
                // The share code is stored in the login_user_info preferences before the share
                // screen opens.
                SharedPreferences loginSettings = getSharedPreferences("login_user_info",MODE_PRIVATE);
                SharedPreferences.Editor editor =loginSettings.edit();
                editor.putString("share_code",sharingHongbaoInfo.getShareCode());
                // commit writes synchronously, so the value is saved before WXEntryActivity
                // starts.
                editor.commit();
                Intent intent = new Intent(SignContractResultActivity.this, WXEntryActivity.class);
                intent.putExtra("share_web_url", sharingHongbaoInfo.getSharingUrl());
                // Title, icon and description come from the nested sharing detail, and the two
                // flags that follow are passed as the friend and moments options.
                intent.putExtra("share_title", sharingHongbaoInfo.getSharingDetail().getSubject());
                intent.putExtra("share_photo_url", sharingHongbaoInfo.getSharingDetail().getIcon());
                intent.putExtra("share_desc", sharingHongbaoInfo.getSharingDetail().getDesc());
                intent.putExtra("share_to_friend", sharingHongbaoInfo.getShareWechatFriend());
                intent.putExtra("share_to_moments", sharingHongbaoInfo.getShareWechatMoments());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                // The dialog is closed only after the share screen has been started.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_quan:
                    // The button can be tapped before the reply arrives or after a failed one, so
                    // a null info does nothing.
                    if (sharingHongbaoInfo != null)
                        showShareDialog();
                    break;
                case R.id.header_back:
                    finish();
                    break;
                case R.id.go_home:
                    goMainPage();
                    break;
                case R.id.go_next:
                    goNextPage();
                    break;
            }
        }
    }

    private void goMainPage() {
        // Both navigation paths send this broadcast first, so listeners for it can reload before
        // the next screen shows.
        Intent refreshIntent = new Intent("refresh_myself-activity");

        sendBroadcast(refreshIntent);

        Intent intent = new Intent(this, FrameActivity2.class);
        intent.putExtra("go_project_list", true);
        // CLEAR_TOP removes the activities above an existing FrameActivity2 in the task, this
        // result page included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void goNextPage() {
        Intent refreshIntent = new Intent("refresh_myself-activity");

        sendBroadcast(refreshIntent);

        Intent intent = new Intent(this, MyLeaderActivity.class);
        // The leader page opens at phase "3" with the project and leader ids, and this screen
        // stays in the back stack.
        intent.putExtra("currPhrase", "3");
        intent.putExtra("project_id", mProjectId);
        intent.putExtra("Deco_Leader_Id", mLeaderId);
        startActivity(intent);
    }
}
