/*
 * Confirmation page shown after an order succeeds. The intent supplies the bill id, the order
 * type, the coupon-sharing flag and the project id. The order type selects the header text, the
 * label and target of the next button, and which broadcast onDestroy sends. When couponSharing is
 * "1", the page posts a request for share red-packet info, and the handler then shows the share
 * button and opens the share dialog. The dialog's share action saves the share code to preferences
 * and opens WXEntryActivity with the share fields.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_contract.OtherServiceBillActivity;
import com.jalnedex.zzx.user.activity.deco_order.FundTrusteeShipActivity;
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

public class ResultSuccessActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ResultSuccessActivity.class.getSimpleName();
    private TextView shareQuan;
    private TextView goNext;
    private TextView goHome;
    private String mBillId;
    private TextView headerTitle;
    private TextView resultName;
    private int mOrderType;
    private String couponSharing;
    private SharingHongbaoInfo sharingHongbaoInfo;
    private String prjId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_success);
        mBillId = getIntent().getStringExtra("bill_id");
        // mOrderType must be read before initView, because initView already checks it for the
        // header title.
        mOrderType = getIntent().getIntExtra("mOrderType", 0);
        couponSharing = getIntent().getStringExtra("couponSharing");
        prjId = getIntent().getStringExtra("project_id");
        initView();
        // initData runs after initView because it sets the text and visibility of the views found
        // there.
        initData();
    }

    /**
     * 说明：初始化方法
     */
    private void initData() {
        // Only the exact string "1" starts the request. Any other value, including null, hides the
        // share button.
        if (couponSharing != null && couponSharing.equals("1")) {
            getShareHongbaoInfo();
        } else {
            shareQuan.setVisibility(View.GONE);
        }

        // 16 gets the reservation label, 14 and 17 get the bill label, and every other type falls
        // back to the foreman label; onClick later branches on the same values.
        if(mOrderType == 16){
            goNext.setText("查看预约详情");
            shareQuan.setVisibility(View.GONE);
        }else if (mOrderType == 14 ||
                mOrderType == 17) {
            goNext.setText("查看账单");
        }else {
            goNext.setText("前往我的工长");
        }
    }

    /**
     * This handler is created on the main thread as a field initializer, so handleMessage runs on
     * the UI thread and may touch views directly.
     */
    Handler handForShareInfo = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(ResultSuccessActivity.this,
                    msg);
            AppLog.LOG(TAG, "create request, result is " + result);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply that is not a success changes nothing, so the share button keeps the
                    // visibility that initData gave it.
                    if (JsonParser.isSuccess(result)) {
                        JSONObject dataObj = object.optJSONObject("data");
                        sharingHongbaoInfo = JsonParseForBeautyMap
                                .parseSharingHongbao(dataObj);
                        if (sharingHongbaoInfo != null) {
                            shareQuan.setVisibility(View.VISIBLE);
                            // The dialog opens automatically once the info arrives, unless the
                            // page has been left or destroyed since. The share button can reopen
                            // it later.
                            if (!isFinishing() && !isDestroyed()) {
                                showShareDialog();
                            }
                        } else {
                            shareQuan.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 说明：从服务器端获取分享红包信息
     */
    private void getShareHongbaoInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("billId", mBillId);
        params.put("userId", AuthUtil.getUserId());

        ThreadPoolUtils.execute(new HttpPostThread(handForShareInfo,
                "https://api.decoration.example/order/cashier/getCouponSharingInfo", params, 0));
    }

    private void initView() {
        headerTitle = (TextView) findViewById(R.id.header_title);
        resultName = (TextView) findViewById(R.id.result_name);
        shareQuan = (TextView) findViewById(R.id.share_quan);
        goNext = (TextView) findViewById(R.id.go_next);
        goHome = (TextView) findViewById(R.id.go_home);

        if (mOrderType == 16) {
            headerTitle.setText("预约成功");
        }

        shareQuan.setOnClickListener(this);
        goNext.setOnClickListener(this);
        goHome.setOnClickListener(this);
        findViewById(R.id.header_back).setOnClickListener(this);
    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.share_quan:
                // This relies on sharingHongbaoInfo having been set; the handler makes this button
                // visible only after it parses non-null info.
                showShareDialog();
                break;
            case R.id.go_next:
                // Type 14 opens the bill page with prjId, 16 only broadcasts a refresh, 17 opens
                // the trusteeship page, and any other type opens nothing. Every branch then
                // finishes this page.
                if (mOrderType == 14) {
                    Intent i = new Intent(this, OtherServiceBillActivity.class);
                    i.putExtra("prjId", prjId);
                    startActivity(i);
                } else if (mOrderType == 16) {
                    // 发广播，通知我的套餐页面刷新item
                    sendBroadcast(new Intent("update_my_deco_package_list"));
                } else if (mOrderType == 17) {
                    // 装修托管预约进装修托管详情页面
                    Intent i = new Intent(this, FundTrusteeShipActivity.class);
                    // CLEAR_TOP removes the activities above an existing FrameActivity2 instance
                    // in the task instead of stacking a new one on top.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("project_id", prjId);
                    startActivity(i);
                }
                finish();
                break;
            case R.id.go_home:
                Intent frameActivity2 = new Intent(this, FrameActivity2.class);
                frameActivity2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(frameActivity2);
                finish();
                break;

            default:
                break;
        }
    }

    private void showShareDialog() {
        // 说明：弹出分享红包的对话框
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        builder.setImgUrl(sharingHongbaoInfo.getSharingBg());
        builder.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(Dialog dialog) {
                // 说明：点击分享
                SharedPreferences sp = getSharedPreferences(
                        "login_user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // commit() writes synchronously, so the share code is stored before
                // WXEntryActivity starts.
                editor.putString("share_code",
                        sharingHongbaoInfo.getShareCode());
                editor.commit();
                Intent shareIntent = new Intent(ResultSuccessActivity.this,
                        WXEntryActivity.class);
                shareIntent.putExtra("share_web_url",
                        sharingHongbaoInfo.getSharingUrl());
                shareIntent.putExtra("share_title", sharingHongbaoInfo.getSharingDetail().getSubject());
                shareIntent.putExtra("share_photo_url", sharingHongbaoInfo.getSharingDetail().getIcon());
                shareIntent.putExtra("share_desc", sharingHongbaoInfo.getSharingDetail().getDesc());
                shareIntent.putExtra("share_to_friend",
                        sharingHongbaoInfo.getShareWechatFriend());
                shareIntent.putExtra("share_to_moments",
                        sharingHongbaoInfo.getShareWechatMoments());
                startActivity(shareIntent);
                overridePendingTransition(R.anim.in_from_up,
                        R.anim.out_from_down);
                dialog.dismiss();
            }
        });
        Dialog d = builder.create();
        d.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Type 16 sends the package-list refresh, which its go_next path has already sent once.
        // Every type except 14 and 16 sends the pay refresh, and 14 sends nothing.
        if (mOrderType == 16) {
            // 更新正在执行中的数据
            sendBroadcast(new Intent("update_my_deco_package_list"));
        } else if (mOrderType != 14) {
            sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.pay"));
        }
    }

}
