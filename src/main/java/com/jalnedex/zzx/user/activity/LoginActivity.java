/*
 * Drives phone-number login: the user types a mobile number and loads a 4-character image code
 * into a dialog. Confirming that code requests an SMS code, and the SMS code is then submitted as
 * the password to an authentication endpoint. Network calls run on a thread pool and reply through
 * three BaseHandler fields, whose name strings handleMessage uses to pick hand, handForLogin or
 * handleSms. A status of 0 or 2 in the login reply saves the account to the login_user_info
 * preferences and registers push, and closeActivity then returns RESULT_OK with login_result true.
 * A WeChat OAuth request is also offered; its outcome arrives as a wechat_login_success broadcast
 * that closes this screen. Calls needing READ_PHONE_STATE go through
 * LoginActivityPermissionsDispatcher rather than being called directly.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.domain.IMAccountInfo;
import com.jalnedex.zzx.user.listener.ICloseActivity;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.utils.XGPushUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/*
 * 登陆界面
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity implements ICloseActivity, HandleMessageListener {
	private static final String TAG = "LoginActivity";

	AccountInfo accountInfo;

	private ImageView mLogin_back;
	private EditText mLogin_user;
	private EditText mLogin_password;
	private TextView mLogin_OK;
	private ImageView mLogin_WeiXin;
	/**
	 * Set by login when the request is sent and written to preferences by saveLoginInfos after the
	 * asynchronous reply; they are not re-read from the fields at that point.
	 */
	private String mUserName;
	private String mPassword;
	private AccountInfo mUserInfo;

	private IWXAPI mWxApi;
	private ProgressDialogUtil mProgressDialog;
	private TextView mCheckCodeBtn;
	/**
	 * Assigned only when the dialog's confirm button is pressed, so it stays null until the first
	 * confirm; onSMSSentSuccess dismisses whatever it holds.
	 */
	private DialogInterface mSmsDialog;
	/**
	 * Replaced each time getSMSCode inflates a new dialog; showVcodeImage always loads into the
	 * view assigned last.
	 */
	private ImageView mVCodeImgView;

	/**
	 * Optional extra_data from the launching intent, sent as extradata only when it is non-empty.
	 */
	private String mExtraData;

	/**
	 * The second argument is the name handleMessage compares against to choose a callback, so it
	 * must match the string tested there exactly.
	 */
	BaseHandler handForLogin = new BaseHandler(this, "handForLogin");
	BaseHandler hand = new BaseHandler(this, "hand");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		mExtraData = getIntent().getStringExtra("extra_data");
		
		mProgressDialog = new ProgressDialogUtil(this);
		initView();
	
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
		// Registered here and unregistered in onDestroy, so these two calls must stay paired.
		registerBoradcastReceiver();
	}
	
	/** 注册广播 **/
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("wechat_login_success");
		// 注册广播
		ContextCompat.registerReceiver(this, mBroadcastReceiver, myIntentFilter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}
	
	/** 广播接收器 **/
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("wechat_login_success")) {
				// closeActivity sets RESULT_OK with login_result and finishes, so a WeChat login
				// gives the caller the same result as a phone login.
				closeActivity();
				finish();
			}
		}
	};


	@SuppressWarnings("ResourceType")
	private void initView() {
		mLogin_back = (ImageView) findViewById(R.id.Login_back);
		mLogin_user = (EditText) findViewById(R.id.Login_user);
		mLogin_password = (EditText) findViewById(R.id.Login_password);
		mLogin_OK = (TextView) findViewById(R.id.Login_OK);
		mLogin_WeiXin = (ImageView) findViewById(R.id.login_weixin);
		mCheckCodeBtn = (TextView) findViewById(R.id.check_code_btn);

		mLogin_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Either the keyboard's Done action or a hardware Enter key runs the same
				// permission-checked login as the OK button; returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					LoginActivityPermissionsDispatcher.loginWithCheck(LoginActivity.this);
					return true;
				}
				return false;
			}
		});

		MyOnClickLietener mMyOnClickLietener = new MyOnClickLietener();

		mLogin_back.setOnClickListener(mMyOnClickLietener);
		mLogin_OK.setOnClickListener(mMyOnClickLietener);
		mLogin_WeiXin.setOnClickListener(mMyOnClickLietener);
		mCheckCodeBtn.setOnClickListener(mMyOnClickLietener);
	}
	
	BaseHandler handleSms = new BaseHandler(LoginActivity.this, "handleSms");

	// 定义接口方法的实现
	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Routing is by the name string given to each BaseHandler; a message from a handler whose
		// name is not listed here is ignored.
		if (("hand").equals(handlerName)) {
			hand(msg);
		} else if (("handForLogin").equals(handlerName)) {
			handForLogin(msg);
		}else if(("handleSms").equals(handlerName)){
			handleSms(msg);
		}
	}

	private class MyOnClickLietener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Login_back:
				finish();
				break;
			case R.id.Login_OK:// 登陆
				LoginActivityPermissionsDispatcher.loginWithCheck(LoginActivity.this);
				break;
			case R.id.login_weixin: // 微信登录
				// 判断是否安装微信
				if (!isWeixinAvilible()) {
					Toast.makeText(LoginActivity.this, "你尚未安装微信", Toast.LENGTH_SHORT).show();
					return;
				}
				
				mProgressDialog.showProgressDialog();
		
				// send oauth request
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				// Only the request is sent here; this activity learns of success solely through
				// the wechat_login_success broadcast registered in onCreate.
				mWxApi.sendReq(req);

				break;
				
			case R.id.check_code_btn:
				getSMSCode();
				break;
			default:
				break;
			}
		}
	}

	// 判断微信客户端是否存在的方法
	public boolean isWeixinAvilible() {
		final PackageManager packageManager = getPackageManager();// 获取packagemanager
		// Scans every installed package for the WeChat client's package name; flag 0 asks for no
		// extra package details.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}

	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void login() { 
		String phoneNum = mLogin_user.getText().toString();
		if (CommonUtiles.isEmpty(phoneNum)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		// Accepts exactly 11 digits starting with 1: 13812345678 passes, while 1381234567 (10
		// digits) or 23812345678 fail. getSMSCode applies the same rule.
		String pattern = "^1\\d{10}$";  
		Pattern r = Pattern.compile(pattern);  
		Matcher m = r.matcher(phoneNum);
		
		if(!m.matches()){
			Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The password field holds the SMS code, which is only checked for being non-empty here.
		if(CommonUtiles.isEmpty(mLogin_password.getText().toString())){
			Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}

		mProgressDialog.showProgressDialog("正在登录...");

		// Re-read after validation and kept in fields because saveLoginInfos needs them once the
		// reply comes back.
		mUserName = mLogin_user.getText().toString();
		mPassword = mLogin_password.getText().toString();
		String clientid = CommonUtiles.getDeviceId();

		Map<String, String> params = new HashMap<String, String>();

		params.put("usermobile", mUserName);	
		params.put("password", mPassword);
		params.put("clientid", clientid);
		params.put("usertype", "user");
		
		if(!CommonUtiles.isEmpty(mExtraData)){
			params.put("extradata", mExtraData);
		}

		// The reply is delivered to the hand handler, which handleMessage routes to hand().
		HttpGetThread mGetThread = new HttpGetThread(hand, "https://api.service.example/account/authenticate", params,
				0);
		ThreadPoolUtils.execute(mGetThread);
	}

	public void hand(Message msg) {
		// On a null result, only the progress dialog is hidden and no toast is shown.
		String resultJson = CommonUtiles.getResponseData(this, msg);
		if (resultJson == null) {
			mProgressDialog.hideProgressDialog();
			return;
		}

		mUserInfo = JsonParser.getInstnace().getUserInfo(resultJson);
		// A parsed account with status 0 or 2 counts as logged in. Any other status, or a null
		// parse, hides the progress dialog and shows a failure toast.
		if (mUserInfo != null) {
			// 检查用户的状态，正常的用户登录后，保存用户数据，异常的用户的处理，退出

			if (mUserInfo.getUserAcctStatus().equals("0") || mUserInfo.getUserAcctStatus().equals("2")) {
				// Saved before closeActivity broadcasts refresh_myself-activity, so receivers of
				// that broadcast find the new account already committed.
				saveLoginInfos(mUserInfo);
				XGPushUtil.registerPushService(getApplicationContext());
				closeActivity();
				
			} else {
				mProgressDialog.hideProgressDialog();
				Toast.makeText(this, "用户名或密码错误, 登录失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			mProgressDialog.hideProgressDialog();
			Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Combines the mobile number and code captured in login with the server's account fields;
	 * user_type is always phone on this path.
	 */
	protected void saveLoginInfos(AccountInfo userInfo) {
		SharedPreferences spf = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("user_mobile", mUserName);
		editor.putString("user_password", mPassword);
		editor.putString("user_id", userInfo.getUserId());
		editor.putString("user_token", userInfo.getUserToken());
		editor.putString("user_role", userInfo.getUserRole());
		editor.putString("user_name", userInfo.getUserName());
		editor.putString("user_photo", userInfo.getUserPhoto());
		editor.putString("user_unionid", userInfo.getUserUnionId());
		editor.putString("user_crttime", userInfo.getUserCreateTime());
		editor.putString("user_type", "phone");
		editor.putString("sync_info", userInfo.getmSyncInfo());
		editor.putString("user_jkid", userInfo.getJkId());
		editor.putString("share_code", userInfo.getShareCode());
		editor.putString("billId", userInfo.getBillId());
		editor.putBoolean("isVip", userInfo.isVip());
		// commit writes synchronously, so the values are stored before the caller goes on to
		// closeActivity.
		editor.commit();

		AppLog.LOG(TAG, "sync_info is ---- " + userInfo.getmSyncInfo().toString());
	}
	
	
	/**
	 * On a successful reply carrying IM credentials, stores the IM account and password through
	 * AuthUtil and closes the activity. A success without credentials does nothing, and a failure
	 * shows the server's error message.
	 */
	public void handForLogin(Message msg) {

		String resultJson = CommonUtiles.getResponseData(this, msg);

		if (resultJson == null) {
			return;
		}

		if (JsonParser.isSuccess(resultJson)) {
			
			IMAccountInfo mEaseAccount = JsonParser.getInstnace().getEaseAccount(resultJson);
			
			if (mEaseAccount != null) {
				String mEasName = mEaseAccount.easeAccountId;
				String mEasPwd = mEaseAccount.easePassword;

				// 保存IM帐号和IM密码
				AuthUtil.storeEMUserName(mEasName);
				AuthUtil.storeEMPassword(mEasPwd);
				AuthUtil.storeEMLoginType(true);
				
				AppLog.LOG(TAG, "after login app, login huanxin server");

				closeActivity();
			}

		} else {
			Toast.makeText(this, JsonParser.getErroMsg(resultJson), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Validates the number with the same rule as login, then builds a new dialog on each call. It
	 * loads a fresh image code into that dialog before showing it.
	 */
	private void getSMSCode(){
		String phoneNum = mLogin_user.getText().toString();
		if (CommonUtiles.isEmpty(phoneNum)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		String pattern = "^1\\d{10}$";  
		Pattern r = Pattern.compile(pattern);  
		Matcher m = r.matcher(phoneNum);
		
		if(!m.matches()){
			Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);

		mVCodeImgView = (ImageView) v.findViewById(R.id.smscode_img);
		final EditText vCodeTextView = (EditText) v.findViewById(R.id.smscode);
		
		// Tapping the image loads a new code image through the same permission check.
		mVCodeImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivityPermissionsDispatcher.showVcodeImageWithCheck(LoginActivity.this);
			}
		});
        
		// Loads the first image right away so the dialog opens with a code to read.
		LoginActivityPermissionsDispatcher.showVcodeImageWithCheck(this);
		
        new AlertDialog.Builder(this)  
        .setTitle("请输入验证码")

        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
        	
            @Override
            public void onClick(DialogInterface dialog, int which) {  
            	
            	// Kept so onSMSSentSuccess can close this dialog once the server accepts the SMS
            	// request.
            	mSmsDialog = dialog;
            	
            	// 原理是用反射修改了mShowing变量 来控制dialog的关闭
            	Field field;
				try {
					// mShowing is looked up on the dialog class's direct superclass. If the lookup
					// or the set fails, the stack trace is printed and the SMS request below is
					// still sent.
					field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					// 将mShowing变量设为false，dialog不会关闭
					field.set(dialog, false);
					
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}				

            	// Sent after mShowing is cleared, so a code rejected by sendSMS or by the server
            	// leaves the dialog open for another try.
            	LoginActivityPermissionsDispatcher.sendSMSWithCheck(LoginActivity.this, vCodeTextView.getText().toString());
            }  
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
            	
            	Field field;
				try {
					field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					// 将mShowing变量设为true，dialog关闭
					field.set(dialog, true);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}    
            	// mShowing is set back to true first so this dismiss closes a dialog that an
            	// earlier confirm press kept open.
            	dialog.dismiss();
            }
        })
        .setView(v).show();
        
	}
	
	/**
	 * 加载验证码图片
	 */
	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void showVcodeImage() {
		String clientid = CommonUtiles.getDeviceId();
		
		// Asks for a 4-character, 60x30 image tied to this device id. Math.random adds a changing
		// query value and the non-caching options are used, so each tap fetches a new image.
		String vcodeUrl = "https://api.service.example/vcode" +
						 "?clientid=" + clientid +
						 "&num=4&width=60&height=30&random=" + Math.random();
		
		ImageLoader.getInstance().displayImage(vcodeUrl, mVCodeImgView,
				ImageLoaderOptions.getInstance().getNonCacheImageLoaderOptions());
	}
	
	/** 发送短信验证码 */
	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void sendSMS(String vcode) {
		
		// Requires exactly four word characters (letters, digits or underscore): a1B2 passes,
		// while abc or abcde fail.
		Matcher m = Pattern.compile("^\\w{4}$").matcher(vcode);
		if(!m.matches()){
			Toast.makeText(LoginActivity.this, "请输入4位验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		mProgressDialog.showProgressDialog();
		
		String deviceId = CommonUtiles.getDeviceId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("vcode", vcode);
		params.put("clientid", deviceId);
		// Read from the field again rather than taken from the copy validated in getSMSCode, so a
		// number edited while the dialog is open is sent as it stands.
		params.put("mobile_num", mLogin_user.getText().toString());
		
		HttpPostThread postThread = new HttpPostThread(handleSms,
				"https://api.service.example/sms1/sendSmsCodeForLogin", params,
				0);

		ThreadPoolUtils.execute(postThread);
	}
	
	/** 短信验证码处理 */
	public void handleSms(Message msg){
		
		// Hidden before the result is checked, so the progress dialog clears on every outcome,
		// including a null response.
		mProgressDialog.hideProgressDialog();

		String responseData = CommonUtiles.getResponseData(LoginActivity.this, msg);
		
		if (null != responseData) {
			if (JsonParser.isSuccess(responseData)) {
				onSMSSentSuccess();
			} else {
				Toast.makeText(LoginActivity.this,
						JsonParser.getErroMsg(responseData), Toast.LENGTH_SHORT)
						.show();
			}
		} 
	}
	

	/**
	 * 短信发送成功后调用
	 */
	public void onSMSSentSuccess() {
		
		// Restores mShowing to true so dismiss can close the dialog that the confirm button kept
		// open; mSmsDialog was set by that same button press.
		try {
			Field field = mSmsDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，dialog关闭
			field.set(mSmsDialog, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		mSmsDialog.dismiss();
		
		Toast.makeText(LoginActivity.this, "短信验证码发送成功，请查收", Toast.LENGTH_LONG)
		.show();
	}

	/**
	 * Shared end point for the phone, IM and WeChat paths: hides progress, returns RESULT_OK with
	 * login_result true, and broadcasts refresh_myself-activity before finishing.
	 */
	@Override
	public void closeActivity() {
		mProgressDialog.hideProgressDialog();
		Intent intent = new Intent();
		intent.putExtra("login_result", true);
		setResult(RESULT_OK, intent);

		sendBroadcast(new Intent("refresh_myself-activity"));
		finish();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the dispatcher can run whichever call was waiting for
		// READ_PHONE_STATE.
		LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
