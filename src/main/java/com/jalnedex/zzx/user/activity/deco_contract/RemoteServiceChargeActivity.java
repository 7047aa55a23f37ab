/*
 * Lets the user enter an amount and a comment for a single paid service, then creates a bill and
 * moves on to payment. onCreate reads code and prjId, initView wires the views and watchers, and
 * getConfFromNet loads the configuration for code, which confListener turns into the title,
 * description, tips and amount hint. The amount watcher limits input to two decimals, fixes
 * leading "." and "0", mirrors the amount into the total, and enables paying only while the field
 * holds text. Pay runs createBill, and billListener either opens the payment screen or shows the
 * server's message. Both back paths go through exitTip.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.BillIdInfo;
import com.jalnedex.zzx.user.model.deco_contract.SinglePayConf;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteServiceChargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown by createBill and dismissed by billListener while the bill is being created.
     */
    ProgressDialog dialog;
    private LinearLayout tipLinearLayout;
    private String code;
    private EditText mEditMoney;
    private TextView mEditMoneyHint;
    private EditText mEditComment;
    private TextView mShowMoney;
    private TextView mPay;
    /**
     * Null until confListener receives a non-null result; updateContentView reads it only after
     * that.
     */
    private SinglePayConf singlePayConf;
    private String prjId;
    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_service_charge);
        code = getIntent().getStringExtra("code");
        prjId = getIntent().getStringExtra("prjId");

        initView();
        getConfFromNet();
    }

    private void getConfFromNet() {
        Service service = ServiceFactory.getSinglePayConfService(this, false);
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // No id is sent; the service code alone selects the configuration.
        service.getById(null,map,confListener);
    }

    BaseObjectListener confListener = new BaseObjectListener() {
        @Override
        public void onObject(Object o) {
            // The loading view shown by initView is hidden even when no configuration arrives,
            // leaving the default texts.
            mLoadingView.setVisibility(View.GONE);
            if (null != o) {
                singlePayConf = (SinglePayConf) o;
                AppLog.LOG("TAG","singlePayConf==="+singlePayConf.toString());
                updateContentView();
            }
        }
    };

    private void updateContentView() {
        if (!CommonUtiles.isEmpty(singlePayConf.getTitle())) {
            ((TextView)findViewById(R.id.header_title)).setText(singlePayConf.getTitle());
        }

        if (!CommonUtiles.isEmpty(singlePayConf.getName())) {
            ((TextView)findViewById(R.id.bill_desc)).setText(singlePayConf.getName());
        }

        // Each tip becomes a gray TextView appended to the container, so running this twice would
        // show every tip twice.
        List<String> list = singlePayConf.getTips();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(list.get(i));
                textView.setTextColor(getResources().getColor(R.color.gray));
                tipLinearLayout.addView(textView);
            }
        }

        // The placeholder goes into a separate hint view, which the amount watcher shows only
        // while the field is empty.
        mEditMoneyHint.setText(singlePayConf.getPlaceholder());
    }

    private void initView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在生成订单...");

        mLoadingView = findViewById(R.id.loading);
        // Stays visible until confListener answers.
        mLoadingView.setVisibility(View.VISIBLE);

        tipLinearLayout = (LinearLayout) findViewById(R.id.tip_linearlayout);

        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mEditMoneyHint = (TextView) findViewById(R.id.edit_money_hint);
        mEditComment = (EditText) findViewById(R.id.edit_comment);
        mShowMoney = (TextView) findViewById(R.id.pay_amount_text);
        mPay = (TextView) findViewById(R.id.pay);

        findViewById(R.id.back).setOnClickListener(this);
        mPay.setOnClickListener(this);
        mEditMoney.addTextChangedListener(watcher);
        TextView tv = (TextView) findViewById(R.id.edit_comment_hint);
        // The comment field gets its own hint view, toggled by CustomTextWatcher.
        mEditComment.addTextChangedListener(new CustomTextWatcher(tv));
    }

    // Shows the hint view only while the watched text is empty
    public class CustomTextWatcher implements TextWatcher {
        private TextView tv;

        public CustomTextWatcher(TextView textView) {
            tv = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (CommonUtiles.isEmpty(s.toString())) {
                tv.setVisibility(View.VISIBLE);
            }
            else {
                tv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Normalizes the amount as the user types. Each setText call below triggers this watcher again
     * with the corrected text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (CommonUtiles.isEmpty(s.toString())) {
                mEditMoneyHint.setVisibility(View.VISIBLE);
            }
            else {
                mEditMoneyHint.setVisibility(View.GONE);
            }

            // Keep at most two decimal places
            if (s.toString().contains(".")) {
                // Example: "12.345" has length 6 and its dot at index 2, so 6 - 1 - 2 = 3
                // decimals, and it is cut at index 5 to "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mEditMoney.setText(s);
                    mEditMoney.setSelection(s.length());
                }
            }
            // A leading "." becomes "0."
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEditMoney.setText(s);
                mEditMoney.setSelection(2);
            }

            // A leading "0" may only be followed by "."
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                mEditMoney.setText(s.subSequence(0, 1));
                mEditMoney.setSelection(1);
                return;
            }
            // Reads the field rather than s, so the total shows the text after any correction made
            // above.
            mShowMoney.setText("¥"+mEditMoney.getText());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Pay is disabled while the field is empty; onClick still checks for an empty amount
            // before creating a bill.
            if (CommonUtiles.isEmpty(s.toString())) {
                mPay.setEnabled(false);
            } else {
                mPay.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                exitTip();
                break;
            case R.id.pay:
                String str = mEditMoney.getText().toString();
                if (CommonUtiles.isEmpty(str)) {
                    Toast.makeText(this, "未输入费用", Toast.LENGTH_SHORT).show();
                }else{
                    createBill();
                }
                break;
        }
    }

    public void exitTip() {
        // The confirmation dialog appears only when an amount has been entered; the comment alone
        // never prevents leaving.
        if (!CommonUtiles.isEmpty(mEditMoney.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否放弃支付?");
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            builder.create().show();
        }
        else {
            finish();
        }
    }

    BaseObjectListener billListener = new BaseObjectListener() {
        @Override
        public void onObject(Object o) {
            // The progress dialog is closed before the result is checked, so it closes on both
            // outcomes.
            dialog.dismiss();
            BillIdInfo info = (BillIdInfo) o;
            // Status "0" takes the payment path with the returned bill id; any other status shows
            // getErrMsg and stays on this screen.
            if (info.getStatus().equals("0")) {
                Intent intent = new Intent(RemoteServiceChargeActivity.this, PayForMoneyManagerActivity.class);
                intent.putExtra("bill_id", info.getBillId());
                intent.putExtra("project_id",prjId);
                // Launches from MyLeaderOtherServiceActivity carry "remoteService" or
                // "singleCheck", so they take the value 14.
                if (code.equals("shuidian")) {
                    intent.putExtra("from_order_page", 13);
                }
                else {
                    intent.putExtra("from_order_page", 14);
                }
                startActivity(intent);
            }
            else {
                Toast.makeText(RemoteServiceChargeActivity.this, info.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void createBill() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        Service service = ServiceFactory.createBillService(this, false);
        map.put("prjId",prjId);
        // The amount is sent exactly as typed, a string that the watcher holds to at most two
        // decimals.
        map.put("amount",mEditMoney.getText().toString());
        map.put("comment",mEditComment.getText().toString());
        map.put("code",code);
        // prjId is sent both as the id argument and in the parameters.
        service.getById(prjId,map,billListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so exitTip alone decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
