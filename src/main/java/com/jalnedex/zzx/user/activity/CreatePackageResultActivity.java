/*
 * Shows the result screen after a package is created. It reads the company type and bill id from
 * the launching intent, hides the result and button areas, and fetches display text from a server.
 * When the reply reaches the handler, the parsed pay tips and result tips fill one of two layouts:
 * a pay prompt or a booking-success view. The company type and whether payment has come back
 * decide which layout is shown. The go-next button either opens the payment screen for a result or
 * returns to the main frame's project list, and a non-cancelled payment result sets isPayed and
 * redraws into the success layout.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_package.ApplyPackageResultConfigInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/*****
 * 竞价申请的成功的界面
 *预约成功
 */
@SuppressWarnings("all")
public class CreatePackageResultActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = CreatePackageResultActivity.class.getSimpleName();
    /**
     * Request code used by goNextPage and matched in onActivityResult; results with any other
     * request code are ignored.
     */
    private static final int ACTIVITY_PAY_MONEY = 1;
    TextView titleTV;
    TextView resultTV;
    TextView lable1;
    TextView lable2;
    TextView lable3;
    TextView lable4;
    TextView lable5;
    TextView goNextTV;
    View payFieldView;
    /**
     * Holds the "company_type" extra, which may be null when the extra is absent; "0".equals and
     * "1".equals then treat it as neither value.
     */
    private String mLeaderType;
    private String mBillId;
    private ApplyPackageResultConfigInfo.PayTipsBean mConfigPayTips;
    private ApplyPackageResultConfigInfo.ResultTipsBean mResultTips;
    /**
     * Set only in onActivityResult. Together with mLeaderType it picks the layout in updateView,
     * the go-next target, and whether back asks for confirmation.
     */
    boolean isPayed = false;
    /**
     * The tag given here comes back as the identifier in handleMessage, which is how the config
     * reply is routed to handForConfig.
     */
    BaseHandler handForConfig = new BaseHandler(this, "handForConfig");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_package_result);
        mLeaderType = getIntent().getStringExtra("company_type");
        mBillId = getIntent().getStringExtra("bill_id");
        // initView binds the view fields that updateView writes to, so it runs before the config
        // request is sent.
        initView();
        getPackageConfig();
    }

    private void getPackageConfig() {
        Map map = new HashMap();
        // Posts an empty parameter map. The reply arrives later through handForConfig, so nothing
        // is filled in until it is parsed.
        ThreadPoolUtils.execute(new HttpPostThread(handForConfig, "https://api.service.example/projbuz/request_front/resultConf/company", map, 0));
    }

    private void handForConfig(Message message) {
        // If there is no usable response, or parsing yields null, updateView is never called. The
        // button, pay and result areas then stay invisible, as initView left them.
        String result = CommonUtiles.getResponseData(this, message);
        if (result != null) {
            ApplyPackageResultConfigInfo info = JsonParseForBeautyMap.getInstnace().packageResultConfigInfo(result);
            if (info != null) {
                mConfigPayTips = info.getPay_tips();
                mResultTips = info.getResult_tips();
                updateView();
            }
        }
    }

    public void initView() {
        titleTV = (TextView) findViewById(R.id.header_title);
        resultTV = (TextView) findViewById(R.id.result_name);
        lable1 = (TextView) findViewById(R.id.result_lable1);
        lable2 = (TextView) findViewById(R.id.result_lable2);
        lable3 = (TextView) findViewById(R.id.result_lable3);
        lable4 = (TextView) findViewById(R.id.result_lable4);
        lable5 = (TextView) findViewById(R.id.result_lable5);
        goNextTV = (TextView) findViewById(R.id.go_next);
        payFieldView = findViewById(R.id.pay_progress);
        // These areas stay hidden until updateView makes the chosen ones visible.
        findViewById(R.id.button_field).setVisibility(View.INVISIBLE);
        payFieldView.setVisibility(View.INVISIBLE);
        findViewById(R.id.result_field).setVisibility(View.INVISIBLE);
        MyOnClickLietener onClickLietener = new MyOnClickLietener();
        findViewById(R.id.go_next).setOnClickListener(onClickLietener);
        findViewById(R.id.header_back).setOnClickListener(onClickLietener);
        findViewById(R.id.go_home).setOnClickListener(onClickLietener);
        // The broadcast is sent only for type "0", once, when the view is set up.
        if ("0".equals(mLeaderType)) {
            Intent intent = new Intent("update_newhome_list");
            sendBroadcast(intent);
        }
    }

    @Override
    public void handleMessage(Message msg, String identifier) {
        // Only messages from the config handler are acted on; any other identifier is ignored.
        if ("handForConfig".equals(identifier)) {
            handForConfig(msg);
        }

    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.header_back:
                    // Only type "0" before payment asks for confirmation. Any other type, or type
                    // "0" after payment, closes the screen straight away.
                    if ("0".equals(mLeaderType) && !isPayed) {
                        //未支付时先确认是否离开
                        checkConfirmBack();
                        return;
                    }

                    finish();
                    break;
                case R.id.go_next:
                    //去支付 && 订单进度
                    goNextPage();
                    break;
                case R.id.go_home:
                    // Opens FrameActivity2 with no flags and leaves this screen on the back stack,
                    // unlike goNextPage.
                    Intent intent = new Intent(CreatePackageResultActivity.this, FrameActivity2.class);
                    startActivity(intent);
                    break;

            }
        }
    }

    private void checkConfirmBack() {
        CustomDialog.Builder builder = new CustomDialog.Builder(CreatePackageResultActivity.this);
        builder.setMessage(getResources().getString(R.string.cancel_pay_leader_comment));
        builder.setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        builder.setPositiveButton("确定离开", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                // Exit animation 0 for the entering screen means none; roll_down plays as this
                // screen leaves.
                overridePendingTransition(0, R.anim.roll_down);
            }
        });

        builder.create().show();
    }

    private void goNextPage() {
        // Example: type "1" goes straight to the project list. Type "0" unpaid opens payment with
        // the bill id; after a successful return isPayed is true, so the next tap takes this
        // branch.
        if ("1".equals(mLeaderType) || isPayed) {
            //类型为1或已支付：刷新我的活动列表并回到项目列表
            sendBroadcast(new Intent("refresh_myself-activity"));
            Intent intent1 = new Intent(CreatePackageResultActivity.this, FrameActivity2.class);
            intent1.putExtra("go_project_list", true);
            // With CLEAR_TOP, an existing FrameActivity2 in the task has the activities above it
            // removed, and finish() also closes this screen.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
            return;
        }
        Intent intent = new Intent(CreatePackageResultActivity.this, PayForMoneyManagerActivity.class);
        intent.putExtra("bill_id", mBillId);
        intent.putExtra("from_order_page", 5);
        startActivityForResult(intent, ACTIVITY_PAY_MONEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, including leaving the payment screen without setting a result, keeps
        // isPayed false and the layout unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Any non-cancelled result code counts as paid.
        if (requestCode == ACTIVITY_PAY_MONEY) {
            //去支付的结果回来了
            isPayed = true;
            updateView();
        }
    }

    /**
     * Relies on mConfigPayTips and mResultTips set by handForConfig. The pay branch reads ql
     * entry 0, entry 1 when present, and subtext entries 0 and 1 of ql entry 0. The result
     * branch reads pl entry 0.
     */
    private void updateView() {
        findViewById(R.id.button_field).setVisibility(View.VISIBLE);
        // The pay layout is used for every type except "1" while unpaid, including a null type. It
        // also differs from the back-button test, which checks for "0".
        if (!"1".equals(mLeaderType) && !isPayed) {
            //尚未支付
            titleTV.setText("创建成功");
            resultTV.setText("项目创建成功！");
            payFieldView.setVisibility(View.VISIBLE);
            findViewById(R.id.result_field).setVisibility(View.GONE);
            // In this branch lable4 is never set, and lable5 is left unchanged when ql has only
            // one entry.
            lable1.setText(mConfigPayTips.getQl().get(0).getText());
            lable2.setText(" ." + mConfigPayTips.getQl().get(0).getSubtext().get(0));
            lable3.setText(" ." + mConfigPayTips.getQl().get(0).getSubtext().get(1));
            if (mConfigPayTips.getQl().size() > 1) lable5.setText(mConfigPayTips.getQl().get(1).getText());
            goNextTV.setText("立即支付");
            findViewById(R.id.go_home).setVisibility(View.GONE);


        } else {
            //预约成功
            titleTV.setText("预约成功");
            resultTV.setText("预约成功！");
            lable1.setText(mResultTips.getPl().get(0).getText());
            // The cast needs lable1's parent to be a LinearLayout; CENTER then centres the label
            // within that parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lable1.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            lable1.setLayoutParams(layoutParams);
            lable2.setVisibility(View.GONE);
            lable3.setVisibility(View.GONE);
            lable4.setVisibility(View.GONE);
            lable5.setVisibility(View.GONE);
            payFieldView.setVisibility(View.GONE);
            findViewById(R.id.result_field).setVisibility(View.VISIBLE);
            goNextTV.setText("查看预约详情");
            findViewById(R.id.go_home).setVisibility(View.VISIBLE);
        }


        // This area is shown in both branches, once the config has been applied.
        findViewById(R.id.aplly_result_field).setVisibility(View.VISIBLE);
    }
}
