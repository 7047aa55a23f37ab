/*
 * Lets the user type a coupon code and redeem it by tapping the exchange button, which POSTs the
 * code and the user id on a thread-pool worker. The reply comes back as a Message through
 * handForCoupon, the activity's HandleMessageListener callback, and is parsed in
 * handForCoupon(Message). Success shows a toast, sets RESULT_OK for the calling page and closes
 * with the roll-down exit animation. The back button closes with the same animation without
 * setting a result.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券兑换界面
 */

public class ExchangeCouponActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = ExchangeCouponActivity.class.getSimpleName();
    /**
     * Copied from the input field on each exchange tap and read by getCouponByCode to build the
     * request, so it always holds the most recently submitted text.
     */
    private String mCode;
    private EditText mCodeET;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_exchange_coupon);
        initView();
    }
    private void initView(){
        ImageView back = (ImageView) findViewById(R.id.collection_back);
        mCodeET = (EditText) findViewById(R.id.coupon_code);
        MyOnClickLietener listener = new MyOnClickLietener();
        back.setOnClickListener(listener);
        findViewById(R.id.exchange_action).setOnClickListener(listener);

    }
    private class MyOnClickLietener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.collection_back:
                    ExchangeCouponActivity.this.finish();
                    // The 0 means no enter animation for the page underneath, while roll_down
                    // animates this page out; it is applied right after finish so it governs this
                    // exit.
                    ExchangeCouponActivity.this.overridePendingTransition(0,
                            R.anim.roll_down);
                    break;
                case R.id.exchange_action:
                    mCode = mCodeET.getText().toString();
                    // An empty code only shows a toast and returns, so no request is sent.
                    if(CommonUtiles.isEmpty(mCode)){
                        Toast.makeText(ExchangeCouponActivity.this,"请输入兑换码",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        getCouponByCode();
                    }

                    break;

            }
        }
    }

    private void getCouponByCode() {
        // The request body carries the typed code under couponCode and AuthUtil's user id under
        // userId.
        HashMap map = new HashMap<>();
        map.put("couponCode", mCode);
        map.put("userId", AuthUtil.getUserId());
        AppLog.LOG(TAG, "exchange coupon, parameter is " + map.toString());
        HttpPostThread bindPhoneThread = new HttpPostThread(handForCoupon,
                "https://api.homedeco.example/coupon/getPreInitCoupon", map, 0);
        // The POST runs on a pooled thread, and its reply is handled later in handForCoupon, so
        // nothing after this line can rely on the result.
        ThreadPoolUtils.execute(bindPhoneThread);
    }

    BaseHandler handForCoupon= new BaseHandler(this);
    @Override
    public void handleMessage(Message message, String handlerName) {
        handForCoupon(message);
    }
    private void handForCoupon(Message message) {
        // When getResponseData yields null, the method does nothing further and shows no message.
        String data = CommonUtiles.getResponseData(this, message);
        if(null!=data){
            try {
                // A status of 0 reports success, returns RESULT_OK and closes the page. Any other
                // status shows the server's errmsg and the page stays open. A reply that is not JSON
                // only prints the stack trace.
                JSONObject jsonObject = new JSONObject(data);
                // optInt returns 0 when status is missing, so a reply like {} counts as success. A
                // reply like {"status":1,"errmsg":"x"} shows x in a toast.
                if (jsonObject.optInt("status") != 0) {
                    Toast.makeText(ExchangeCouponActivity.this, jsonObject.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ExchangeCouponActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                this.setResult(RESULT_OK);
                this.finish();
                this.overridePendingTransition(0,
                        R.anim.roll_down);
            } catch (JSONException e) {
                e.printStackTrace();
            }



        }


    }

}
