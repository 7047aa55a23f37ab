/*
 * Lets a user enter a phone number, request an SMS code for it, and submit the number and code to
 * bind them to the account whose union id comes in the launching intent. onCreate picks one of two
 * headers and buttons. The code and save clicks go through the permission dispatcher to
 * getVerifyCode or bindingNetworkking. Each posts an HTTP GET on the thread pool, and the reply
 * returns through one of two named handlers routed by handleMessage. A good code reply starts a
 * one-second countdown on the shared Timer. A bind reply's numeric status picks a toast, a confirm
 * dialog, or logout and finish.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhoneModifyActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = PhoneModifyActivity.class.getSimpleName();
    private ImageView mPhoneModifyBack;
    private ImageView mDelText;
    private EditText  mBindPhoneText;
    private EditText  mSMSVerifyCodeText;
    private TextView  mSMSVerifyView;
    private Timer     mTimer;
    private TimerTask mTimeTask;
    /**
     * Seconds left on the code button. startTimerTask resets it to 60 and each tick lowers it by
     * one, so the button shows 60 down to 1 and re-enables on the tick that sees 0, about sixty
     * seconds after the start.
     */
    private int              time = 60;
    private String           mMobile;
    private String           mUnionId;
    private View             mBindPhoneHead1;
    private View             mBindPhoneHead2;
    private TextView         mBindPhoneNumView;
    private TextView         mSubbmit;
    private TextView         mSave;
    private TextView         mTitle;
    /**
     * Taken from the "is_bing_phone" extra. It only decides which header and save button are
     * shown, because both buttons send the same bind request.
     */
    private boolean          isBind   = false;
    private ProgressDialog   mProgressDialog;
    /**
     * Each name must match a string tested in handleMessage. bindHand receives bind replies and
     * hand receives SMS-code replies.
     */
    BaseHandler bindHand = new BaseHandler(this, "bindHand");
    BaseHandler hand     = new BaseHandler(this, "hand");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // A missing extra leaves isBind false and the strings null. mMobile is only displayed in
        // bind mode, and each request overwrites it from the text field.
        isBind = getIntent().getBooleanExtra("is_bing_phone", false);
        mMobile = getIntent().getStringExtra("phone_mobile");
        mUnionId = getIntent().getStringExtra("user_unionid");

        AppLog.LOG(TAG, "this is user_unionid phone modify " + mUnionId);
        initView();
        // The Timer lives for the whole activity. startTimerTask recreates it if it is null, and
        // onDestroy cancels it.
        mTimer = new Timer();
        if (isBind) {
            mTitle.setText("绑定手机号");
            mBindPhoneHead2.setVisibility(View.VISIBLE);
            mBindPhoneHead1.setVisibility(View.GONE);
            mSubbmit.setVisibility(View.GONE);
            mSave.setVisibility(View.VISIBLE);
            mBindPhoneNumView.setText(mMobile);
        } else {
            mTitle.setText("绑定新手机号");
            mBindPhoneHead2.setVisibility(View.GONE);
            mBindPhoneHead1.setVisibility(View.VISIBLE);
            mSubbmit.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mPhoneModifyBack = (ImageView) findViewById(R.id.bindphone_back);
        mTitle = (TextView) findViewById(R.id.my_phone_title);
        mDelText = (ImageView) findViewById(R.id.delete_text);
        mBindPhoneText = (EditText) findViewById(R.id.user_bindphone);
        mSMSVerifyCodeText = (EditText) findViewById(R.id.msg_verifycode);
        mSMSVerifyView = (TextView) findViewById(R.id.get_verifycode);
        mBindPhoneHead1 = findViewById(R.id.bingphone_new);
        mBindPhoneHead2 = findViewById(R.id.bindphone_modify);
        mSubbmit = (TextView) findViewById(R.id.bindnewphone_save);
        mSave = (TextView) findViewById(R.id.bindupdatephone_save);
        mBindPhoneNumView = (TextView) findViewById(R.id.phone_number);

        // One listener serves every clickable view and dispatches on the view id.
        MyOnClickLietener lietener = new MyOnClickLietener();
        mPhoneModifyBack.setOnClickListener(lietener);
        mDelText.setOnClickListener(lietener);
        mSMSVerifyView.setOnClickListener(lietener);
        mSubbmit.setOnClickListener(lietener);
        mSave.setOnClickListener(lietener);
    }

    @Override
    public void handleMessage(Message message, String handlerName) {
        // Replies are told apart by the handler's name. An unknown name is ignored.
        if ("hand".equals(handlerName)) {
            hand(message);
        } else if ("bindHand".equals(handlerName)) {
            bindHand(message);
        }
    }

    /**
     * The click path reaches this through the dispatcher, which first makes sure READ_PHONE_STATE
     * is held. The loading bar shown here is hidden again by hand when the reply arrives.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getVerifyCode() {
        if (checkPhoneNum()) {
            findViewById(R.id.loadingbar).setVisibility(View.VISIBLE);
            mMobile = mBindPhoneText.getText().toString();
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("mobile_num", mMobile);
            paramsMap.put("vcode", "vekr");
            paramsMap.put("clientid", CommonUtiles.getDeviceId());
            ThreadPoolUtils.execute(new HttpGetThread(hand,
                    "https://api.service.example/sms1/sendSmsCodeForLogin", paramsMap, 0));
        }
    }

    /**
     * Any running task is cancelled first, so repeated successful requests never run two
     * countdowns on the same counter. A cancelled TimerTask cannot be scheduled again, so a new
     * one is made. The first tick fires at once, then one every 1000 ms.
     */
    private void startTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
        time = 60;
        mTimeTask = new MyTimerTask();
        mTimer.schedule(mTimeTask, 0, 1000);
    }

    /**
     * The empty check comes first so an empty field gets its own message. Anything non-empty is
     * then checked by CommonUtiles.isMobileNO.
     */
    private boolean checkPhoneNum() {
        String phoneNum = mBindPhoneText.getText().toString();
        if (phoneNum.isEmpty()) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!CommonUtiles.isMobileNO(phoneNum)) {
            Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 404 and 100 show toasts, and 200 carries the body as a String. optString returns "" for a
     * missing status, which counts as failure. A null body, bad JSON or any other code only hides
     * the loading bar and starts no countdown.
     */
    public void hand(Message message) {
        findViewById(R.id.loadingbar).setVisibility(View.GONE);
        if (message.what == 404) {
            Toast.makeText(this, "找不到地址", Toast.LENGTH_SHORT).show();
        } else if (message.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (message.what == 200) {
            String result = (String) message.obj;
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        startTimerTask();
                    } else {
                        Toast.makeText(this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects showDialog to have run for this request, since hideDialog uses mProgressDialog.
     * getString throws on a missing status; that exception is caught and printed, leaving the user
     * with no message.
     */
    public void bindHand(Message message) {
        hideDialog();
        if (message.what == 404) {
            Toast.makeText(this, "找不到地址", Toast.LENGTH_SHORT).show();
        } else if (message.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (message.what == 200) {
            String result = (String) message.obj;
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    AppLog.LOG(TAG, "bindHand result is " + result);
                    String status = object.getString("status");

                    showBindPhoneResult(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty or null status is only logged. Numeric statuses outside 0 to 8 match no case and do
     * nothing.
     */
    private void showBindPhoneResult(String status) {
        if (status == null || status.isEmpty()) {
            AppLog.LOG(TAG, "no result for binding phone.");
            return;
        }
        switch (Integer.parseInt(status)) {
            // Status 0 and status 8 both clear the web view cache, log out, return RESULT_OK to
            // the caller and close.
            case 0:
                //绑定成功
                Toast.makeText(this, "绑定成功，请重新登录", Toast.LENGTH_SHORT).show();
                // clear old data
                CommonUtiles.clearWebViewCache();
                BaseApplication.logout();
                setResult(RESULT_OK);
                finish();
                break;
            case 1:
                Toast.makeText(this, "微信账户不存在，请联系客服处理", Toast.LENGTH_SHORT).show();
                break;
            // The number already has an account. The positive button sends the same request again
            // with forcemigration "1" by calling bindingNetworkking directly. Its reply comes back
            // through bindHand, where status 8 would then log out.
            case 2:
                Toast.makeText(this, "已有手机号账户，可以执行绑定", Toast.LENGTH_SHORT).show();
                // 弹出提示框
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(PhoneModifyActivity.this);
                mAlertDialog.setTitle("温馨提示");
                mAlertDialog.setMessage("您要绑定的手机号已经注册过示例家园，您可以使用该手机号直接登录, 或继续执行绑定！");
                mAlertDialog.setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PhoneModifyActivity.this.bindingNetworkking("1");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case 3:
                Toast.makeText(this, "短信验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "绑定失败，请联系客服处理", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, "已绑定过手机号", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(this, "已绑定到其他微信号", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this, "账号合并失败, 请联系客服处理", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                //账号合并成功
                Toast.makeText(this, "账号合并成功，请重新登录", Toast.LENGTH_SHORT).show();
                // clear old data
                CommonUtiles.clearWebViewCache();
                BaseApplication.logout();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void bindingNetworkking(String type) {
        showDialog();
        mMobile = mBindPhoneText.getText().toString();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("clientid", CommonUtiles.getDeviceId());
        paramsMap.put("usermobile", mMobile);
        paramsMap.put("verifycode", "1234");
        paramsMap.put("password", mSMSVerifyCodeText.getText().toString());
        paramsMap.put("unionid", mUnionId);
        paramsMap.put("forcemigration", type);
        ThreadPoolUtils.execute(new HttpGetThread(bindHand,
                "https://api.service.example/account/weixinbind", paramsMap, 0));
    }

    /**
     * A new non-cancelable dialog is created on each call and replaces the reference, so
     * hideDialog dismisses only the latest one.
     */
    private void showDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("稍后...");
        mProgressDialog.show();
    }

    private void hideDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * run executes on the Timer thread. All work is posted to the UI thread, so time and the
     * button are only touched there.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // On the tick that sees 0, the task stops and the button is restored. time
                    // still drops to -1, but startTimerTask resets it before the next countdown.
                    if (time <= 0) {
                        mTimeTask.cancel();
                        mSMSVerifyView.setText("获取验证码");
                        mSMSVerifyView.setClickable(true);
                        mSMSVerifyView.setTextColor(Color.WHITE);
                    } else {
                        mSMSVerifyView.setText(time + "秒");
                        mSMSVerifyView.setTextColor(Color.rgb(125, 125, 125));
                        mSMSVerifyView.setClickable(false);
                    }
                    time--;
                }
            });
        }

    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bindphone_back:
                    finish();
                    break;
                case R.id.delete_text:
                    mBindPhoneText.setText("");
                    break;
                case R.id.get_verifycode:
                    // The dispatcher calls getVerifyCode at once or asks for READ_PHONE_STATE
                    // first.
                    PhoneModifyActivityPermissionsDispatcher.getVerifyCodeWithCheck(PhoneModifyActivity.this);
                    break;
                case R.id.bindupdatephone_save:
                case R.id.bindnewphone_save:
                    // Both save buttons check the number and then send a bind with forcemigration
                    // "0".
                    if (checkPhoneNum()) {
                        PhoneModifyActivityPermissionsDispatcher.bindingNetworkkingWithCheck(PhoneModifyActivity.this,"0");

                    }
                    break;
            }
        }
    }

    /**
     * Cancelling both the task and the Timer stops ticks from posting UI updates after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Passes the result to the dispatcher so a call that was waiting on the permission can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhoneModifyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
