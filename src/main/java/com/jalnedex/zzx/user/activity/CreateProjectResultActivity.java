/*
 * Shows the result screen after a booking or a project creation, and sends the user either to
 * payment or on to the order list. onCreate reads the intent extras into fields, looks up the
 * views with the loading layout showing, then posts a config request keyed by fromType.
 * handleMessage routes the reply by handler tag to handForConfig, which stores the pay tips and
 * calls updateView; updateView picks a layout from fromType, fromMyLeaderPay and mLeaderType. A
 * second request fetches share data when couponSharing is "1", and a good reply opens the share
 * dialog. A non-cancelled return from the payment screen sets isPayed and switches the screen to
 * the booked state through updateHongbaoView.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.dialog.ShareDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.model.deco_package.ApplyPackageResultConfigInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateProjectResultActivity extends BaseActivity implements HandleMessageListener{
    private static final String TAG = CreateProjectResultActivity.class.getSimpleName();

    /**
     * Request code given to startActivityForResult in goNextPage and matched again in
     * onActivityResult.
     */
    private static final int ACTIVITY_PAY_MONEY = 1;
    /**
     * Set only in onActivityResult. Once it is true, goNextPage no longer opens payment and the
     * back button no longer asks for confirmation.
     */
    boolean isPayed = false;
    TextView titleTV, resultTV , goNextTV, shareQuan;
    View loadingLayout, payFieldView;
    private String fromType;
    boolean fromMyLeaderPay ;
    private String mBillId;
    private String mLeaderType;
    private String couponSharing;
    private SharingHongbaoInfo sharingHongbaoInfo;
    private ImageView progressImg;
    /**
     * Both handlers report to this activity. The string tag is how handleMessage tells the two
     * replies apart, so it must match the names checked there.
     */
    private BaseHandler handForShareInfo = new BaseHandler(this, "handForShareInfo");
    BaseHandler handForConfig = new BaseHandler(this, "handForConfig");
    LinearLayout payTipsView;
    /**
     * Filled in by handForConfig just before updateView runs. It stays null if the config reply
     * fails, and showPayTipsView then adds nothing.
     */
    private ApplyPackageResultConfigInfo.PayTipsBean mConfigPayTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_project_result);
        fromMyLeaderPay = getIntent().getBooleanExtra("fromMyLeaderPay", false);
        mLeaderType = getIntent().getStringExtra("leader_type");
        mBillId = getIntent().getStringExtra("bill_id");
        couponSharing = getIntent().getStringExtra("couponSharing");
        sharingHongbaoInfo = (SharingHongbaoInfo) getIntent().getSerializableExtra("sharingInfo");
        fromType = getIntent().getStringExtra("from_type");
        // initView must run before getPackageConfig, because the config reply handler updates the
        // views that initView looks up.
        initView();
        getPackageConfig();
    }

    private void getPackageConfig() {
        Map<String, String> params = new HashMap<>();
        // The config endpoint is chosen by fromType, which is appended as the last path segment.
        String url = "https://api.service.example/projbuz/request_front/resultConf/" + fromType;
        // The reply comes back later through handleMessage with the tag "handForConfig".
        ThreadPoolUtils.execute(new HttpPostThread(handForConfig, url, params, 0));
    }

    private void handForConfig(Message msg){
        // When the response is null or fails to parse, updateView is never called and the loading
        // layout stays visible, since it is hidden only there.
        String responseStr = CommonUtiles.getResponseData(this, msg);
        if(responseStr != null){
            ApplyPackageResultConfigInfo resultConfigInfo = JsonParseForBeautyMap.getInstnace().packageResultConfigInfo(responseStr);
            if(resultConfigInfo != null){
                mConfigPayTips = resultConfigInfo.getPay_tips();
                updateView();
            }
        }
    }

    private void updateView(){
        loadingLayout.setVisibility(View.GONE);
        // For "leader" there are three cases. A booking paid through fromMyLeaderPay shows the
        // booked state and asks for share info only when couponSharing is "1". Leader type "1"
        // shows the booked state at once. Any other type shows the created-but-unpaid state with
        // the pay progress and tips. Example: fromMyLeaderPay false and mLeaderType "0" gives the
        // unpaid layout with the pay button.
        if(fromType.equals("leader")){
            if(fromMyLeaderPay){
                if(couponSharing != null && couponSharing.equals("1")){
                    getShareHongbaoInfo();
                } else {
                    shareQuan.setVisibility(View.GONE);
                }
                titleTV.setText("预约成功");
                resultTV.setText("预约工长成功！");
                payFieldView.setVisibility(View.GONE);
                findViewById(R.id.result_field).setVisibility(View.VISIBLE);
                goNextTV.setText("前往我的工长");
            } else if("1".equals(mLeaderType)){
                titleTV.setText("预约成功");
                resultTV.setText("预约工长成功！");
                payFieldView.setVisibility(View.GONE);
                // The share dialog opens right away only when the intent carried sharing info. No
                // share request is made in this branch.
                if(sharingHongbaoInfo != null){
                    shareQuan.setVisibility(View.VISIBLE);
                    showShareDialog();
                }
                findViewById(R.id.result_field).setVisibility(View.VISIBLE);
                goNextTV.setText("前往我的订单");
            } else {
                titleTV.setText("创建成功");
                resultTV.setText("项目创建成功！");
                payFieldView.setVisibility(View.VISIBLE);
                shareQuan.setVisibility(View.GONE);
                findViewById(R.id.result_field).setVisibility(View.GONE);
                showPayTipsView();
                goNextTV.setText("立即支付");
            }
        } else if(fromType.equals("designer")){
            titleTV.setText("预约成功");
            resultTV.setText("预约设计师成功！");
            payFieldView.setVisibility(View.GONE);
            if(sharingHongbaoInfo != null){
                shareQuan.setVisibility(View.VISIBLE);
                showShareDialog();
            }
            findViewById(R.id.result_field).setVisibility(View.VISIBLE);
            goNextTV.setText("前往我的订单");
        } else if(fromType.equals("company")){
            if("1".equals(mLeaderType)){
                titleTV.setText("预约成功");
                resultTV.setText("预约装修公司成功！");
                payFieldView.setVisibility(View.GONE);
                if(sharingHongbaoInfo != null){
                    shareQuan.setVisibility(View.VISIBLE);
                    showShareDialog();
                }
                findViewById(R.id.result_field).setVisibility(View.VISIBLE);
                goNextTV.setText("前往我的订单");
            } else {
                titleTV.setText("创建成功");
                resultTV.setText("项目创建成功！");
                // Only the unpaid company layout swaps the progress image; the unpaid leader
                // layout keeps the one set in the layout file.
                progressImg.setImageResource(R.drawable.ic_quality_company_pay_progress);
                payFieldView.setVisibility(View.VISIBLE);
                shareQuan.setVisibility(View.GONE);
                findViewById(R.id.result_field).setVisibility(View.GONE);
                showPayTipsView();
                goNextTV.setText("立即支付");
            }
        }
    }
    public void initView(){
        loadingLayout = findViewById(R.id.loading);
        loadingLayout.setVisibility(View.VISIBLE);

        titleTV = (TextView)findViewById(R.id.header_title);
        resultTV = (TextView)findViewById(R.id.result_name);
        payTipsView = (LinearLayout) findViewById(R.id.result_lable_field);
        shareQuan = (TextView)findViewById(R.id.share_quan);
        goNextTV = (TextView)findViewById(R.id.go_next);
        payFieldView = findViewById(R.id.pay_progress);
        progressImg = (ImageView) findViewById(R.id.progress_img);
        // One listener serves all four clickable views and dispatches on the view id.
        MyOnClickLietener listener = new MyOnClickLietener();
        findViewById(R.id.go_next).setOnClickListener(listener);
        findViewById(R.id.header_back).setOnClickListener(listener);
        shareQuan.setOnClickListener(listener);
        findViewById(R.id.go_home).setOnClickListener(listener);
    }

    @Override
    public void handleMessage(Message msg, String tag) {
        // Each tag runs only its own handler. An unknown tag is ignored.
        if("handForShareInfo".equals(tag)){
            handForShareInfo(msg);
        }
        if("handForConfig".equals(tag)){
            handForConfig(msg);
        }
    }

    /**
     * Reads sharingHongbaoInfo without a null check. updateView and handForShareInfo call it only
     * after confirming the field is non-null.
     */
    private void showShareDialog(){
        ShareDialog.Builder builder = new ShareDialog.Builder(CreateProjectResultActivity.this);
        builder.setImgUrl(sharingHongbaoInfo.getSharingBg());
        builder.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(Dialog dialog) {

                // commit writes synchronously, so the share code is stored before the share
                // activity is started.
                SharedPreferences mSharedPreferences = getSharedPreferences("login_user_info",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("share_code", sharingHongbaoInfo.getShareCode());
                editor.commit();

                Intent intent = new Intent(CreateProjectResultActivity.this, WXEntryActivity.class);
                intent.putExtra("share_web_url", sharingHongbaoInfo.getSharingUrl());
                intent.putExtra("share_title", sharingHongbaoInfo.getSharingDetail().getSubject());
                intent.putExtra("share_photo_url", sharingHongbaoInfo.getSharingDetail()
                        .getIcon());
                intent.putExtra("share_desc", sharingHongbaoInfo.getSharingDetail().getDesc());
                intent.putExtra("share_to_friend", sharingHongbaoInfo.getShareWechatFriend());
                intent.putExtra("share_to_moments", sharingHongbaoInfo.getShareWechatMoments());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void goNextPage(){
        // Payment opens only when the leader type is not "1", payment has not yet succeeded and
        // the user did not arrive from leader pay. Example: mLeaderType "0", isPayed false and
        // fromMyLeaderPay false opens payment; once isPayed is true, the same click goes to the
        // project list.
        if(!"1".equals(mLeaderType) && !isPayed && !fromMyLeaderPay){
            Intent intent = new Intent(CreateProjectResultActivity.this, PayForMoneyManagerActivity.class);
            intent.putExtra("bill_id", mBillId);
            intent.putExtra("from_order_page", 5);
            startActivityForResult(intent, ACTIVITY_PAY_MONEY);
        } else {
            // Sends the refresh broadcast, then opens FrameActivity2 on its project list.
            // CLEAR_TOP drops the activities above an existing instance, and finish closes this
            // screen.
            sendBroadcast(new Intent("refresh_myself-activity"));
            Intent intect = new Intent(this, FrameActivity2.class);
            intect.putExtra("go_project_list", true);
            intect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intect);
            finish();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED, RESULT_OK included, counts as paid.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == ACTIVITY_PAY_MONEY) {
                isPayed = true;
                // couponSharing is replaced by the value from the payment result. If that extra is
                // absent it becomes null, and updateHongbaoView hides the share button.
                couponSharing = data.getStringExtra("couponSharing");
                updateHongbaoView();
            }
        }
    }

    /**
     * Switches to the booked state after payment. "company" gets its own text; every other
     * fromType gets the leader text and the "apply_leader_success" click statistic.
     */
    private void updateHongbaoView() {
        if(couponSharing != null && couponSharing.equals("1")){
            getShareHongbaoInfo();
        } else {
            shareQuan.setVisibility(View.GONE);
        }
        titleTV.setText("预约成功");
        if(fromType.equals("company")){
            resultTV.setText("预约装修公司成功！");
        } else {
            resultTV.setText("预约工长成功！");
            UmTongjiUtil.tongjiClick(this,"apply_leader_success");
        }

        payFieldView.setVisibility(View.GONE);
        findViewById(R.id.result_field).setVisibility(View.VISIBLE);
        goNextTV.setText("前往我的订单");
    }

    private void getShareHongbaoInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("billId", mBillId);
        params.put("userId", AuthUtil.getUserId());
        // The reply comes back through handleMessage with the tag "handForShareInfo".
        ThreadPoolUtils.execute(new HttpPostThread(handForShareInfo, "https://api.service.example/order/cashier/getCouponSharingInfo", params, 0));
    }
    private void handForShareInfo(Message msg){
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "create request, result is " + result);
        if(result != null){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // sharingHongbaoInfo is changed only when the body is valid JSON and JsonParser
                // reports success. Any other reply leaves shareQuan as it was.
                if(JsonParser.isSuccess(result)){
                    sharingHongbaoInfo = JsonParseForBeautyMap.parseSharingHongbao(jsonObject.optJSONObject("data"));
                    if(sharingHongbaoInfo != null){
                        shareQuan.setVisibility(View.VISIBLE);
                        showShareDialog();
                    } else {
                        shareQuan.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyOnClickLietener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.header_back:
                    // A back press asks for confirmation only for leader type "0" before payment.
                    // Other values, null included, leave directly.
                    if("0".equals(mLeaderType) && !isPayed){
                        checkConfirmBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.go_next:
                    goNextPage();
                    break;
                case R.id.share_quan:
                    showShareDialog();
                    break;
                case R.id.go_home:
                    // Opens the home frame without flags and without finishing this screen, so
                    // this screen stays on the back stack.
                    Intent intent  = new Intent(CreateProjectResultActivity.this, FrameActivity2.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * "Continue paying" only dismisses the dialog and stays on this screen. "Confirm leave"
     * finishes with the roll-down exit animation.
     */
    private void checkConfirmBack(){
        final CustomDialog.Builder customDialog = new CustomDialog.Builder(this);
        customDialog.setMessage(getResources().getString(R.string.cancel_pay_leader_comment));
        customDialog.setNegativeButton("继续支付", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        customDialog.setPositiveButton("确定离开", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                overridePendingTransition(0, R.anim.roll_down);
            }
        });
        customDialog.create().show();
    }

    /**
     * Builds the tip lines in this order: the first entry's text, then its subtexts, then the
     * second entry's text. Entries after the second are ignored, and blank texts are skipped.
     * Example: ql = [{text "A", subtext ["b","c"]}, {text "D"}] gives four lines, A, b, c, D. Each
     * line becomes a 13sp TextView with a 10dp top margin, appended without clearing earlier
     * lines.
     */
    private void showPayTipsView(){
        if(mConfigPayTips == null){
            return;
        }
        if(mConfigPayTips.getQl() == null || mConfigPayTips.getQl().isEmpty()){
            return;
        }
        if(mConfigPayTips.getQl().get(0) == null){
            return;
        }
        List<String> datas = new ArrayList<>();
        if(!CommonUtiles.isEmpty(mConfigPayTips.getQl().get(0).getText())){
            datas.add(mConfigPayTips.getQl().get(0).getText());
        }
        List<String> subtext = mConfigPayTips.getQl().get(0).getSubtext();
        if(subtext != null){
            datas.addAll(subtext);
        }
        if(mConfigPayTips.getQl().size() > 1 && !CommonUtiles.isEmpty(mConfigPayTips.getQl().get(1).getText())){
            datas.add(mConfigPayTips.getQl().get(1).getText());
        }

        for(String tip : datas){
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = CommonUtiles.dip2px(this, 10);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.pay_success_tips));
            textView.setTextSize(13);
            textView.setText(tip);
            payTipsView.addView(textView);
        }
    }

}
