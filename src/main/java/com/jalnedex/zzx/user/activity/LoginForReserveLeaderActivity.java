/*
 * Collects a name, a mobile number and, for users who are not logged in, an SMS code, then files a
 * reservation request whose kind comes from the "product_type" extra and opens the matching next
 * page with the returned opportunity id. Clicks go through MyOnClickLietener. Each request runs on
 * ThreadPoolUtils through HttpPostThread, and its reply comes back through one of four BaseHandler
 * fields; handleMessage routes each reply by its tag string. Logged-in users file the request at
 * once; others are first authenticated by doUserLogin with the SMS code as the password. Methods
 * that read the device id pass through the permissions dispatcher first, and a Timer counts down
 * on the verify-code button after an SMS is sent.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ICloseActivity;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.utils.XGPushUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoginForReserveLeaderActivity extends BaseActivity implements ICloseActivity,HandleMessageListener {

	private static final String TAG = LoginForReserveLeaderActivity.class
			.getSimpleName();
	ImageView mRegister_back;
	EditText mReserve_mobile;
	EditText mReserve_user;
	EditText mRegister_verifycode;
	TextView mVerifyCodeView;
	private TimerTask mTimeTask;
	private Timer mTimer;
	TextView mRegisterNext;
	/**
	 * Seconds left on the verify-code countdown. startTimerTask resets it to 60, and each tick
	 * decrements it on the UI thread.
	 */
	private int time = 60;
	TextView mTitleHintText;
	private String mUserMobile;
	private String mUserName;
	private String mSmsCode;
	private AccountInfo mUserInfo;
	private ProgressDialogUtil mProgressDialog;

	/**
	 * Selects the title text, the reqType parameter and the next page. The default 0, used when
	 * the extra is absent, matches no case, so the layout title stays, no reqType is sent and no
	 * page is opened.
	 */
	private  int mProductType = 0;
	private String mSelectLeaderType;
	private String mLeaderId;
	private String mDesignerId;
	TextView mHanderTitle;

	/**
	 * The tag strings must equal the literals tested in handleMessage; a reply whose tag matches
	 * none of them is dropped.
	 */
	BaseHandler handForSmsCode = new BaseHandler(this,"handForSmsCode");
	BaseHandler handForLogin = new BaseHandler(this,"handForLogin");
	BaseHandler handForData = new BaseHandler(this,"handForData");
	BaseHandler handForData2 = new BaseHandler(this,"handForData2");

	TextView mSexManTV;
	TextView mSexWomanTV;

	/**
	 * Index 0 goes with the man view, which is selected by default, and index 1 with the woman
	 * view. checkPhoneAndPwd appends the chosen value to the name.
	 */
	private static final String[] sex_list = new String[]{"先生","女士"};
	private String mUserSex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_reserve_leader);
		Intent intent = getIntent();
		mProductType = intent.getIntExtra("product_type", 0);
		mSelectLeaderType = intent.getStringExtra("select_leader_type");
		mLeaderId = intent.getStringExtra("leader_id");
		mDesignerId = intent.getStringExtra("designer_id");
		mProgressDialog = new ProgressDialogUtil(LoginForReserveLeaderActivity.this);
		initView();
		
		// startTimerTask does nothing while mTimer is null, and onDestroy nulls it, so no
		// countdown can start after destruction.
		mTimer =  new Timer();

		mUserMobile = AuthUtil.getUserMobile();
		mUserName = AuthUtil.getUserName();
		// Hiding the code and sex views matters beyond looks: checkPhoneAndPwd tests their
		// visibility, so for a logged-in user it neither requires a code nor appends a title to
		// the name. A stored mobile is locked against editing.
		if(AuthUtil.isLoggedIn()) {
			//已登录
			mRegister_verifycode.setVisibility(View.GONE);
			mVerifyCodeView.setVisibility(View.GONE);
			findViewById(R.id.seperate_line).setVisibility(View.GONE);
			findViewById(R.id.seperate_vertical).setVisibility(View.GONE);
			mSexManTV.setVisibility(View.GONE);
			mSexWomanTV.setVisibility(View.GONE);
			mReserve_user.setText(mUserName);
			mReserve_user.setSelection(mReserve_user.getText().length());

			if(!CommonUtiles.isEmpty(mUserMobile)){
				mReserve_mobile.setText(mUserMobile);
				mReserve_mobile.setEnabled(false);
			}
		} else {
			mRegister_verifycode.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Marking the man view selected keeps the views consistent with the initial mUserSex of
	 * sex_list[0].
	 */
	private void initView() {
		mRegister_back = (ImageView) findViewById(R.id.reserve_back);
		mReserve_user = (EditText) findViewById(R.id.reserve_user);
		mReserve_mobile = (EditText) findViewById(R.id.reserve_phone);
		mRegister_verifycode  =  (EditText ) findViewById(R.id.msg_verifycode);
		mVerifyCodeView = (TextView) findViewById(R.id.get_verifycode);
		mRegisterNext =  (TextView) findViewById(R.id.reserve_next);
		mTitleHintText = (TextView) findViewById(R.id.title_hint_text);
		mHanderTitle = (TextView)findViewById(R.id.hander_title);
		mSexManTV =  (TextView) findViewById(R.id.select_man);
		mSexWomanTV = (TextView) findViewById(R.id.select_woman);
		mSexManTV.setSelected(true);
		mSexWomanTV.setSelected(false);
		mUserSex = sex_list[0];
		initTitle();
		MyOnClickLietener lietener = new MyOnClickLietener();
		mRegister_back.setOnClickListener(lietener);
		mRegisterNext.setOnClickListener(lietener);
		mVerifyCodeView.setOnClickListener(lietener);
		mSexManTV.setOnClickListener(lietener);
		mSexWomanTV.setOnClickListener(lietener);
	}

	/**
	 * Case 3 and any unmatched type leave the hint and header text from the layout.
	 */
	private void initTitle() {
		switch (mProductType) {
			case 1: // leader
				mTitleHintText.setText(getResources().getString(R.string.apply_leader_comment));
				mHanderTitle.setText(getResources().getString(R.string.applyfor_offer));

				break;
			case 2: // designer
				mTitleHintText.setText("请留下您的联系方式，以便我们的客服可以联系到您。");
				mHanderTitle.setText("预约设计师");
				break;
			case 3: // common
				break;
			case 4: // package
				mTitleHintText.setText("请留下您的联系方式，以便我们的客服可以联系到您。");
				mHanderTitle.setText("预约装修公司");
				break;
		}
	}

	private class MyOnClickLietener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.reserve_back:
					checkConfirmBack();
					break;
				// The mobile is written to preferences only when none is stored. The progress
				// dialog shown here is hidden by the opportunity or login-failure handlers, or
				// by onRequestPermissionsResult when the permission is refused.
				case R.id.reserve_next:
					if (checkPhoneAndPwd()) {
						if (CommonUtiles.isEmpty(AuthUtil.getUserMobile())) {
							seveMobile();
						}

						mProgressDialog.showProgressDialog();
						// A logged-in user skips authentication and files the request directly;
						// otherwise login goes through the dispatcher, which may ask for the
						// phone-state permission before doUserLogin runs.
						if(AuthUtil.isLoggedIn()){
							createNewOpportunity(false);
						}else{
							LoginForReserveLeaderActivityPermissionsDispatcher.doUserLoginWithCheck(LoginForReserveLeaderActivity.this);
						}

					}
					break;
				case R.id.get_verifycode:
					LoginForReserveLeaderActivityPermissionsDispatcher.getVerifyCodeWithCheck(LoginForReserveLeaderActivity.this);
					break;
				case R.id.select_man:
				{
					mSexWomanTV.setSelected(false);
					mSexManTV.setSelected(true);
					mUserSex = sex_list[0];
					break;
				}
				case R.id.select_woman:
				{
					mSexWomanTV.setSelected(true);
					mSexManTV.setSelected(false);
					mUserSex = sex_list[1];
					break;
				}
			}
		}
	}

	/**
	 * Only the mobile is validated here, not the name. The reply goes to handForSmsCode, which
	 * hides the progress dialog on a failed status; on success the dialog is hidden later by
	 * handForNewOpportunity2.
	 */
	@NeedsPermission({Manifest.permission.READ_PHONE_STATE})
	public void getVerifyCode(){
		if(checkUserMobile()) {
			mProgressDialog.showProgressDialog();
			Map<String, String> params = new HashMap<>();
			params.put("mobile_num", mUserMobile);
			params.put("vcode", "1234");
			params.put("clientid", CommonUtiles.getDeviceId());//获取手机设备号;
			ThreadPoolUtils.execute(new HttpPostThread(handForSmsCode,
					"https://api.reserve.example/sms1/sendSmsCodeForLogin", params, 0));
		}
	}
	/**
	 * Stores the raw text of the mobile field under "user_mobile". commit writes synchronously
	 * before the request starts.
	 */
	private void seveMobile(){
		String mobileNum=mReserve_mobile.getText().toString();
		SharedPreferences preferences = getSharedPreferences("login_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString( "user_mobile", mobileNum);
		editor.commit();
	}
	/**
	 * Cancelling the old task first keeps a second SMS request from running two countdowns at
	 * once. With a delay of 0 and a period of 1000 ms, the first tick shows "60秒" immediately.
	 * Ticks then show 59 down to 1, and the 61st tick, at time 0, restores the button and cancels
	 * the task.
	 */
	private void startTimerTask() {
		if(mTimer!=null)
		{
			if(mTimeTask!=null)
			{
				mTimeTask.cancel();
				mTimeTask = null;
			}
			time = 60;
			mTimeTask = new MyTimerTask();
			mTimer.schedule(mTimeTask, 0, 1000);
		}
	}
	/**
	 * The Timer thread only posts work to the UI thread, so both the views and the time field are
	 * touched only on the main thread.
	 */
	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					if(time<=0)
					{
						mVerifyCodeView.setText("获取验证码");
						mVerifyCodeView.setTextColor(Color.WHITE);
						mVerifyCodeView.setEnabled(true);
						if(mTimeTask!=null)
						{
							mTimeTask.cancel(); 
						}
					
					}else{
						mVerifyCodeView.setText(time+"秒");
						mVerifyCodeView.setTextColor(Color.rgb(125, 125, 125));
						mVerifyCodeView.setEnabled(false);
					}
					time--;
				}});

		}
	}

	/**
	 * The name, mobile and code come from the last checkPhoneAndPwd call, so the name carries the
	 * appended title. The reply goes to handForLogin.
	 */
	@NeedsPermission({Manifest.permission.READ_PHONE_STATE})
	public void doUserLogin(){
		String uuid = CommonUtiles.getDeviceId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("usertype",  "user");
		params.put("username", mUserName);
		params.put("usermobile", mUserMobile);
		params.put("password", mSmsCode);
		params.put("clientid", uuid);
		params.put("authtype", "decorequest");
		ThreadPoolUtils.execute(new HttpPostThread(handForLogin,
				"https://api.reserve.example/account/authenticate", params, 0));

	}

	/**
	 * Besides validating, this sets mUserName, mUserMobile and mSmsCode, which later requests
	 * read. For example, name "Li" with the woman view selected becomes "Li" followed by
	 * sex_list[1]. It returns false at the first empty or invalid field and shows a toast.
	 */
	private boolean checkPhoneAndPwd() {
		mUserName = mReserve_user.getText().toString();
		if (CommonUtiles.isEmpty(mUserName)) {
			Toast.makeText(this, "请输入您的称呼", Toast.LENGTH_SHORT).show();
			return false;
		} else if (mSexManTV.getVisibility() == View.VISIBLE) {
			mUserName = mUserName+mUserSex;
		}

		mUserMobile = mReserve_mobile.getText().toString();
		if (CommonUtiles.isEmpty(mUserMobile)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!CommonUtiles.isMobileNO(mUserMobile))
		{
			Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
			return false;
		}

		if(mRegister_verifycode.getVisibility() == View.VISIBLE) {
			mSmsCode = mRegister_verifycode.getText().toString();
			if (CommonUtiles.isEmpty(mSmsCode)) {
				Toast.makeText(this, "请获取短信验证码", Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		return true;
	}
	/**
	 * The name is read raw here, without the title suffix, and may be empty.
	 */
	private boolean checkUserMobile() {
		mUserName = mReserve_user.getText().toString();
		mUserMobile = mReserve_mobile.getText().toString();
		if (CommonUtiles.isEmpty(mUserMobile)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!CommonUtiles.isMobileNO(mUserMobile))
		{
			Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Status "0" starts the countdown and files the request with useTmpHander true, so its reply
	 * only reports errors and the page stays open for the code to be entered. Any other status
	 * hides the dialog and shows a retry toast.
	 */
	public void handForSmsCode(Message msg) {
		String responseData = CommonUtiles.getResponseData(
				LoginForReserveLeaderActivity.this, msg);
		if(responseData!=null)
		{
			try {
				JSONObject response = new JSONObject(responseData);
				String state =response.optString("status");
				if("0".equals(state))
				{
					//发送成功启动定时任务
					startTimerTask();
					createNewOpportunity(true);
				}else {
					mProgressDialog.hideProgressDialog();
					Toast.makeText(this,"获取验证码失败，请重试",Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Account status "0" or "2" counts as success. The login data is saved before
	 * createNewOpportunity runs, so AuthUtil.getUserId can return the new id. handForData later
	 * hides the dialog and opens the next page. A failed parse and a rejected status show
	 * different toasts.
	 */
	public void handForLogin(Message msg) {

		String responseData = CommonUtiles.getResponseData(
				LoginForReserveLeaderActivity.this, msg);
		if (responseData != null) {
			mUserInfo = JsonParser.getInstnace().getUserInfo(responseData);
			if (mUserInfo != null) {

				if (mUserInfo.getUserAcctStatus().equals("0")
						|| mUserInfo.getUserAcctStatus().equals("2")) {
					saveLoginInfos(mUserInfo);
					// 进行信鸽推送注册绑定
					XGPushUtil.registerPushService(this.getApplicationContext());
					// 创建新的机会（报价）
					createNewOpportunity(false);
					closeActivity();
				} else {
					mProgressDialog.hideProgressDialog();
					Toast.makeText(LoginForReserveLeaderActivity.this, "用户名或密码错误, 登录失败", Toast.LENGTH_SHORT).show();
				}

			} else {
				mProgressDialog.hideProgressDialog();
				Toast.makeText(LoginForReserveLeaderActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * The mobile and the code come from this activity's fields; every other value comes from the
	 * parsed account. user_type is fixed to "phone".
	 */
	protected void saveLoginInfos(AccountInfo userInfo) {
		SharedPreferences preferences = getSharedPreferences(
				"login_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("user_mobile", mUserMobile);
		editor.putString("user_password", mSmsCode);
		editor.putString("user_id", userInfo.getUserId());
		editor.putString("user_token", userInfo.getUserToken());
		editor.putString("user_role", userInfo.getUserRole());
		editor.putString("user_name", userInfo.getUserName());
		editor.putString("user_photo", userInfo.getUserPhoto());
		editor.putString("user_unionid", userInfo.getUserUnionId());
		AppLog.LOG(TAG,"this is user_unionid login for reserve leader "+userInfo.getUserUnionId());
		editor.putString("user_crttime", userInfo.getUserCreateTime());
		editor.putString("user_type", "phone");
		editor.commit();
	}

	/**
	 * Cancelling both the task and the timer stops ticks that would touch views after destruction.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mTimeTask!=null)
		{
			mTimeTask.cancel(); 
			mTimeTask = null;
		}
		if(mTimer!=null)
		{
			mTimer.cancel();
			mTimer = null;
		}
	}

	/*********************** 创建新的机会 **************************/
	private void createNewOpportunity(boolean useTmpHander) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile",  mUserMobile);
		params.put("name", mUserName);
		params.put("userId", AuthUtil.getUserId());

		switch (mProductType) {
		case 1: // leader
			params.put("reqType", "leader");
			UmTongjiUtil.tongjiClick(this, "comit_leader");
			break;
		case 2: // designer
			params.put("reqType", "designer");
			break;
		case 3: // common
			break;
		case 4: // package
			params.put("reqType", "company");
			break;
		}

		if(useTmpHander) {
			ThreadPoolUtils.execute(new HttpPostThread(handForData2, "https://api.reserve.example/projbuz/request_front/regdecouser", params, 0));
		}else{
			ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.reserve.example/projbuz/request_front/regdecouser", params, 0));
		}
	}

	@Override
    public void handleMessage(Message msg,String tag){
		if("handForData".equals(tag))
		{
			handForNewOpportunity(msg);
		}
		else if("handForData2".equals(tag))
		{
			handForNewOpportunity2(msg);
		}
		else if("handForLogin".equals(tag))
		{
			handForLogin(msg);
		}
		else if("handForSmsCode".equals(tag))
		{
			handForSmsCode(msg);
		}
	}
	/**
	 * Handles the response of the new opportunity request and opens the next page.
	 */
	private void handForNewOpportunity(Message msg) {
		// The dialog is hidden before the response is checked, so the spinner ends for any reply.
		// On success, type 3 and unknown types stay on this page.
		mProgressDialog.hideProgressDialog();
		String responseData = CommonUtiles.getResponseData(
				LoginForReserveLeaderActivity.this, msg);
		if(responseData != null){
			if(JsonParser.isSuccess(responseData)) {
				String oppId = JsonParser.getInstnace().getOppId(responseData);
				switch (mProductType) {
					case 1: // leader
						gotoNextLeaderPage(oppId);
						break;
					case 2: // designer
						gotoNextDesignerPage(oppId);
						break;
					case 3: // common
						break;
					case 4: // package
						gotoNextPackagePage(oppId);
						break;
				}
			}else{
				Toast.makeText(LoginForReserveLeaderActivity.this, JsonParser.getErroMsg(responseData), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Handles the response of the new opportunity request sent after the SMS code; only shows errors.
	 */
	private void handForNewOpportunity2(Message msg) {
		mProgressDialog.hideProgressDialog();
		String responseData = CommonUtiles.getResponseData(
				LoginForReserveLeaderActivity.this, msg);
		if(responseData != null){
			if(!JsonParser.isSuccess(responseData)){
				Toast.makeText(LoginForReserveLeaderActivity.this, JsonParser.getErroMsg(responseData), Toast.LENGTH_SHORT).show();
			}
		}
	}


	@Override
	public void closeActivity() {
		// Only broadcasts the refresh action. The activity itself closes later, in one of the
		// gotoNext methods.
		sendBroadcast(new Intent("refresh_myself-activity"));
	}

	/**
	 * "继续" only dismisses the dialog. "放弃" finishes the activity with the roll_down exit
	 * animation.
	 */
	private void checkConfirmBack() {

		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage(getResources().getString(R.string.cancel_apply_leader_login));
		customBuilder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				overridePendingTransition(0, R.anim.roll_down);
			}
		});
		customBuilder.create().show();
	}

	@Override
	public void onBackPressed() {
		checkConfirmBack();
	}

	/**
	 * The owner name comes from the raw field text, without the title suffix that was sent to the
	 * server. RESULT_OK is set before finish so the caller sees success.
	 */
	private void gotoNextLeaderPage(String oppId) {
		Intent intent = new Intent(LoginForReserveLeaderActivity.this, ApplyLeaderActivity.class);
		intent.putExtra("leader_type", mSelectLeaderType);
		intent.putExtra("oppid", oppId);
		intent.putExtra("leader_id", mLeaderId);

		intent.putExtra("owner_phone", mReserve_mobile.getText().toString());
		intent.putExtra("owner_name", mReserve_user.getText().toString());
		startActivity(intent);
		setResult(Activity.RESULT_OK);
		finish();
	}


	/**
	 * Passes the designer id from the launching intent, not the leader id.
	 */
	private void gotoNextDesignerPage(String oppId) {
		Intent intent = new Intent(LoginForReserveLeaderActivity.this, ApplyDesignerActivity.class);
		intent.putExtra("designer_id", mDesignerId);
		intent.putExtra("oppid", oppId);
		intent.putExtra("owner_phone", mReserve_mobile.getText().toString());
		intent.putExtra("owner_name", mReserve_user.getText().toString());
		startActivity(intent);
		setResult(Activity.RESULT_OK);
		finish();
	}
	/**
	 * Sends no leader type, unlike the leader page.
	 */
	private void gotoNextPackagePage(String oppId) {
		Intent intent = new Intent(LoginForReserveLeaderActivity.this, ApplyPackageActivity.class);
		intent.putExtra("oppid", oppId);
		intent.putExtra("leader_id", mLeaderId);
		intent.putExtra("owner_phone", mReserve_mobile.getText().toString());
		intent.putExtra("owner_name", mReserve_user.getText().toString());
		startActivity(intent);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// NOTE: delegate the permission handling to generated method
		LoginForReserveLeaderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
		// A refusal runs neither method, so the dialog the submit tap showed is hidden here.
		if (!PermissionUtils.verifyPermissions(grantResults)) {
			mProgressDialog.hideProgressDialog();
		}
	}

}
