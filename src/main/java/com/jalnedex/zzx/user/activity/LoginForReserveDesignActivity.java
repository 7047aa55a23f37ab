/*
 * Collects a name, a mobile number and, for a user with no stored user id, an SMS code, then
 * submits a reservation and sends the user on to payment or a confirmation. A submit tap validates
 * the fields and shows a progress dialog. A logged-in user goes straight to startReserveOrder,
 * while anyone else goes through doUserLogin and handForLogin first. handForReserve keeps the bill
 * id and calls checkReserveOrder, and handForCheck then chooses the pay page or a dialog. Each
 * request reports back through a named BaseHandler that handleMessage routes by name, so the
 * flow's steps share mUserId, mBillId and mProgressDialog.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.main_material.MaterialReserveResultActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.AccountInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.XGPushUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

// 登录注册页面
@RuntimePermissions
public class LoginForReserveDesignActivity extends BaseActivity implements HandleMessageListener {
	private static final String TAG = "LoginForReserveDesignActivity";
	private Spinner mSexSpinner;
	/**
	 * Entries for the title spinner; initView selects index 0.
	 */
	private static final String sex_list[] = new String[] { "先生", "女士" };
	private View mSmscodeField;
	private ImageView mRegister_back;
	private EditText mReserve_user;
	private EditText mReserve_mobile;
	private EditText mRegister_verifycode;
	private TextView mVerifyCodeView;
	private TextView mRegisterNext;
	private Timer mTimer;
	private TimerTask mTimeTask;
	/**
	 * Countdown seconds for the verify-code button; startTimerTask resets it to 60, and each timer
	 * tick lowers it by one.
	 */
	private int time = 60;
	/**
	 * Product type from the intent: "B" sends mProjectId as refProjId, "C" sends it as companyId
	 * and also changes the page title.
	 */
	private String mType;
	private String mProjectId;
	private String mScheme;
	private String mL1TypeId;
	private String mUserId;
	private String mUserName;
	private String mUserMobile;
	private AccountInfo mUserInfo;
	/**
	 * Set once in onCreate from whether a user id was stored; it decides whether an SMS code is
	 * required and whether submit logs in first.
	 */
	private boolean mIsLogin = false;
	// 各个请求的回调handler，按名称分发到handleMessage
	BaseHandler hand = new BaseHandler(this, "hand");
	BaseHandler handForMaterialOffer = new BaseHandler(this, "handForMaterialOffer");
	BaseHandler handForLogin = new BaseHandler(this, "handForLogin");
	BaseHandler handForReserve = new BaseHandler(this, "handForReserve");
	BaseHandler handForCheck = new BaseHandler(this, "handForCheck");
	private String mSmsCode;
	/**
	 * Set from the reserve response; 0 means no bill, so gotoPayPage shows a dialog instead of
	 * opening the payment screen.
	 */
	private Long mBillId = 0L;
	private HashMap<String, String> submitParameterMap;
	private HashMap<String, String> submitTagsMap;
	private String mUserTitle;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_reserve);
		mProjectId = getIntent().getStringExtra("project_id");
		mType = getIntent().getStringExtra("product_type");
		mScheme = getIntent().getStringExtra("scheme");
		// Unchecked casts: the extras must be HashMap<String, String> or absent, and a null map
		// makes startReserverMaterial skip that section.
		submitParameterMap = (HashMap<String, String>) getIntent().getSerializableExtra("material_parameter");
		submitTagsMap = (HashMap<String, String>) getIntent().getSerializableExtra("material_tags");
		mL1TypeId = getIntent().getStringExtra("furniture_buillding");
		initView();
		// startTimerTask does nothing while this is null, and onDestroy cancels it and sets it
		// back to null.
		mTimer = new Timer();
		mUserId = AuthUtil.getUserId();
		mUserMobile = AuthUtil.getUserMobile();
		mUserName = AuthUtil.getUserName();
		AppLog.LOG(TAG, TAG + ", mUserId is " + mUserId);
		// An empty stored user id counts as logged out, so the SMS field is shown and a code is
		// required before submitting.
		if (CommonUtiles.isEmpty(mUserId)) {
			mSmscodeField.setVisibility(View.VISIBLE);
			mIsLogin = false;
		} else {
			mSmscodeField.setVisibility(View.GONE);
			mReserve_user.setText(mUserName);
			if (!CommonUtiles.isEmpty(mUserMobile)) {
				mReserve_mobile.setText(mUserMobile);
				// A logged-in user's stored number is locked, so the reservation is sent with that
				// number.
				mReserve_mobile.setEnabled(false);
			}
			mIsLogin = true;
		}
	}

	// 分发handle
	@Override
	public void handleMessage(Message msg, String handlerName) {
		// The handlerName must equal the name passed to the BaseHandler; an unmatched name is dropped
		// silently.
		if ("hand".equals(handlerName)) {
			hand(msg);
		} else if ("handForLogin".equals(handlerName)) {
			handForLogin(msg);
		} else if ("handForCheck".equals(handlerName)) {
			handForCheck(msg);
		} else if ("handForMaterialOffer".equals(handlerName)) {
			handForMaterialOffer(msg);
		} else if ("handForReserve".equals(handlerName)) {
			handForReserve(msg);
		}
	}

	private void initView() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sex_list);
		// 为适配器设置下拉列表下拉时的菜单样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSexSpinner = (Spinner) findViewById(R.id.sex_spinner);
		// 为spinner绑定我们定义好的数据适配器
		mSexSpinner.setAdapter(adapter);
		mSexSpinner.setSelection(0);
		mRegister_back = (ImageView) findViewById(R.id.reserve_back);
		mReserve_user = (EditText) findViewById(R.id.reserve_user);
		mReserve_mobile = (EditText) findViewById(R.id.reserve_phone);
		mRegister_verifycode = (EditText) findViewById(R.id.msg_verifycode);
		mVerifyCodeView = (TextView) findViewById(R.id.get_verifycode);
		mRegisterNext = (TextView) findViewById(R.id.reserve_next);
		mSmscodeField = findViewById(R.id.smscode_field);
		if ("C".equals(mType)) {
			TextView reservePageTitle = (TextView) findViewById(R.id.reserve_title);
			reservePageTitle.setText("预约装修公司");
		}
		MyOnClickLietener onClickLietener = new MyOnClickLietener();
		mRegister_back.setOnClickListener(onClickLietener);
		mRegisterNext.setOnClickListener(onClickLietener);
		mVerifyCodeView.setOnClickListener(onClickLietener);
	}

	private class MyOnClickLietener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int tag = v.getId();
			switch (tag) {
			case R.id.reserve_back:
				finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.get_verifycode:
				// Goes through the dispatcher so getVerifyCode runs only once READ_PHONE_STATE is
				// held, either now or after the permission prompt.
				LoginForReserveDesignActivityPermissionsDispatcher.getVerifyCodeWithCheck(LoginForReserveDesignActivity.this);
				break;
			case R.id.reserve_next:
				if (checkPhoneAndPwd()) {
					// Non-cancelable progress dialog; the response handlers, or a refused
					// permission, close it through hideDialog.
					showDialog();
					if (mIsLogin) {
						startReserveOrder();
					} else {
						LoginForReserveDesignActivityPermissionsDispatcher.doUserLoginWithCheck(LoginForReserveDesignActivity.this);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取登录的验证码
	 */
	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void getVerifyCode() {
		// A missing or badly formed number shows a toast and sends nothing.
		if (checkUserMobile()) {
			// hand hides this bar again on every response code it handles.
			findViewById(R.id.loadingbar).setVisibility(View.VISIBLE);
			String mobileNumber = mReserve_mobile.getText().toString();
			// 登录时获取短信验证码（手机号码已注册）
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("mobile_num", mobileNumber);
			nvps.put("vcode", "1234");
			nvps.put("clientid", CommonUtiles.getDeviceId());
			// The response arrives in hand, which starts the countdown only when status is "0".
			ThreadPoolUtils.execute(new HttpPostThread(hand, "https://api.homeservice.example/sms1/sendSmsCodeForLogin", nvps, 0));
		}
	}

	@SuppressLint("NewApi")
	private void startReserverMaterial() {
		// 获取姓名 和 手机号码
		mUserName = mReserve_user.getText().toString();
		// Name and mobile are read from the fields at send time, not from the values loaded in
		// onCreate.
		mUserMobile = mReserve_mobile.getText().toString();
		// create requirement for material
		HashMap<String, String> nvps = new HashMap<String, String>();
		nvps.put("ownerId", mUserId);
		nvps.put("owner", mUserName);
		nvps.put("mobile", mUserMobile);
		nvps.put("userAgent", "app_material_Android");
		if (submitParameterMap != null) {
			// These entries are put after the base keys, so an entry with the same key replaces
			// ownerId, owner, mobile or userAgent.
			for (Map.Entry<String, String> entry : submitParameterMap.entrySet()) {
				nvps.put(entry.getKey(), entry.getValue());
			}
		}
		// ----------- tags -------------
		if (submitTagsMap != null) {
			// 获取tags
			StringBuffer tagsString = new StringBuffer();
			// Values are appended in map iteration order with nothing between them, and the joined
			// text is then split on commas.
			for (Map.Entry<String, String> entry : submitTagsMap.entrySet()) {
				String preference = entry.getKey();
				String tag = entry.getValue();
				tagsString.append(tag);
			}
			JSONArray tags = null;
			try {
				String tmpTags = tagsString.toString();
				// The split String[] becomes a JSON array and is sent as its text form; if
				// construction fails, the tags key is left out.
				tags = new JSONArray(tmpTags.split(","));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (tags != null) {
				nvps.put("tags", tags.toString());
			}
		}
		AppLog.LOG(TAG, "create request for material, parameter is " + nvps.toString());
		ThreadPoolUtils.execute(new HttpPostThread(handForMaterialOffer, "https://api.homeservice.example/material/main/createRequest", nvps, 0));
	}

	/**
	 * Returns true when tag equals any entry of the constant array, stopping at the first match;
	 * tag must be non-null.
	 */
	private boolean isContainedTag(String tag) {
		int isContained = 0;
		for (int i = 0; i < Constants.REQUIREMENT_ATTRIBUTE_TAG_TYPE.length; i++) {
			if (tag.equals(Constants.REQUIREMENT_ATTRIBUTE_TAG_TYPE[i])) {
				isContained += 1;
				break;
			}
		}
		return isContained > 0 ? true : false;
	}

	public void handForMaterialOffer(Message msg) {
		// A null result skips parsing, so no result screen opens and this page stays.
		String resultText = CommonUtiles.getResponseData(this, msg);
		if (resultText != null) {
			try {
				JSONObject resultJson = new JSONObject(resultText);
				String code = resultJson.optString("status");
				String desc = resultJson.optString("errmsg");
				// Every parsed response, success or not, opens the result screen with its status
				// and errmsg.
				gotoResultOK(code, desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLog.LOG(TAG, "create request for material, result is " + resultText);
		}
	}

	private void gotoResultOK(String code, String desc) {
		Intent intent = new Intent(this, MaterialReserveResultActivity.class);
		intent.putExtra("status", code);
		intent.putExtra("errmsg", desc);
		intent.putExtra("furniture_buillding", mL1TypeId);
		startActivity(intent);
		// Only status "0" sets RESULT_OK; any other status finishes with the default result.
		if ("0".equals(code)) {
			setResult(RESULT_OK);
		}
		finish();
	}

	private void startTimerTask() {
		// Cancelling the old task first keeps two tasks from both lowering time when the code is
		// requested again.
		if (mTimer != null) {
			if (mTimeTask != null) {
				mTimeTask.cancel();
			}
			this.time = 60;
			mTimeTask = new MyTimerTask();
			// Runs at once, then every 1000 ms.
			mTimer.schedule(mTimeTask, 0, 1000);
		}
	}

	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Timer runs on its own thread, so the view changes are posted to the UI thread.
			LoginForReserveDesignActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Trace: the first tick shows "60秒" and leaves time at 59; the tick that sees
					// 0 re-enables the button and cancels the task, leaving time at -1.
					if (time <= 0) {
						mVerifyCodeView.setText("获取验证码");
						mVerifyCodeView.setTextColor(Color.WHITE);
						mVerifyCodeView.setEnabled(true);
						// 取消定时任务
						if (mTimeTask != null) {
							mTimeTask.cancel();
						}
					} else {
						mVerifyCodeView.setText(time + "秒");
						mVerifyCodeView.setTextColor(Color.rgb(125, 125, 125));
						mVerifyCodeView.setEnabled(false);
					}
					time--;
				}
			});
		}
	}

	/**
	 * 登录
	 */
	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void doUserLogin() {
		// The SMS code is sent in the password field, together with the device id as clientid.
		mUserName = mReserve_user.getText().toString();
		mUserMobile = mReserve_mobile.getText().toString();
		mSmsCode = mRegister_verifycode.getText().toString();
		String clientId = CommonUtiles.getDeviceId();
		HashMap<String, String> nvps = new HashMap<String, String>();
		nvps.put("usertype", "user");
		nvps.put("username", mUserName);
		nvps.put("usermobile", mUserMobile);
		nvps.put("password", mSmsCode);
		nvps.put("clientid", clientId);
		nvps.put("authtype", "decorequest");
		// 日志中不输出验证码
		HashMap<String, String> logParams = new HashMap<String, String>(nvps);
		logParams.put("password", "***");
		AppLog.LOG(TAG, "loginHand paramester is " + logParams.toString());
		// The response goes to handForLogin, which starts the reservation after a successful
		// login.
		ThreadPoolUtils.execute(new HttpPostThread(handForLogin, "https://api.homeservice.example/account/authenticate", nvps, 0));
	}

	private void startReserveOrder() {
		// 获取姓名 和 手机号码
		mUserName = mReserve_user.getText().toString();
		mUserMobile = mReserve_mobile.getText().toString();
		HashMap<String, String> nvps = new HashMap<String, String>();
		nvps.put("name", mUserName);
		nvps.put("mobile", mUserMobile);
		nvps.put("product", mType);
		nvps.put("scheme", mScheme);
		nvps.put("source", "1");
		// For a user who just logged in, handForLogin sets mUserId before calling this method.
		nvps.put("userId", mUserId);
		// A type other than "B" or "C" sends neither id.
		if ("B".equals(mType)) {
			nvps.put("refProjId", mProjectId);
		} else if ("C".equals(mType)) { // 预约装修公司
			nvps.put("companyId", mProjectId);
		}
		AppLog.LOG(TAG, TAG + ", nvps is " + nvps.toString());
		// 提交预约请求
		ThreadPoolUtils.execute(new HttpPostThread(handForReserve, "https://api.homeservice.example/opportunity/createOrder", nvps, 0));
	}

	private void checkReserveOrder(Long oppId) {
		// 执行预约资格检查
		HashMap<String, String> nvps = new HashMap<String, String>();
		// The id is sent as decimal text; optLong in handForReserve gives 0 when the response has
		// no id.
		nvps.put("oppid", "" + oppId);
		nvps.put("userid", mUserId);
		ThreadPoolUtils.execute(new HttpPostThread(handForCheck, "https://api.homeservice.example/opportunity/checkOrder", nvps, 0));
	}

	/**
	 * 验证电话号码和登录密码
	 *
	 * @return
	 */
	private boolean checkPhoneAndPwd() {
		// Checks run in order (name, non-empty mobile, mobile format, then the SMS code only when
		// not logged in); the first failure shows its toast and returns false.
		boolean checkResult = false;
		String mobileNumber = null;
		String userName = mReserve_user.getText().toString();
		if (userName.isEmpty()) {
			Toast.makeText(this, "请输入您的称呼", Toast.LENGTH_SHORT).show();
		} else {
			mobileNumber = mReserve_mobile.getText().toString();
			if (mobileNumber.isEmpty()) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			} else {
				if (CommonUtiles.isMobileNO(mobileNumber)) {
					if (!mIsLogin && mRegister_verifycode.getText().toString().isEmpty()) {
						Toast.makeText(this, "请获取短信验证码", Toast.LENGTH_SHORT).show();
					} else {
						checkResult = true;
					}
				} else {
					Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
				}
			}
		}
		return checkResult;
	}

	/**
	 * 验证电话号码
	 *
	 * @return
	 */
	private boolean checkUserMobile() {
		boolean checkResult = false;
		String mobileNumber = mReserve_mobile.getText().toString();
		if (mobileNumber.isEmpty()) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			if (CommonUtiles.isMobileNO(mobileNumber)) {
				checkResult = true;
			} else {
				Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
			}
		}
		return checkResult;
	}

	/**
	 * Handles the send-code response: what 404 and 100 show a toast, 200 carries the body, and any
	 * other code only hides the loading bar.
	 */
	public void hand(Message msg) {
		findViewById(R.id.loadingbar).setVisibility(View.GONE);
		String resultText = null;
		// 可以判断返回code，区分错误
		if (msg.what == 404) {
			Toast.makeText(this, "找不到地址", Toast.LENGTH_SHORT).show();
			return;
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			return;
		} else if (msg.what == 200) {
			resultText = (String) msg.obj;
		}

		if (resultText != null) {
			JSONObject resultJson;
			try {
				resultJson = new JSONObject(resultText);
				String status = resultJson.optString("status");
				if ("0".equals(status)) {// success
					// 开始倒计时
					startTimerTask();
				} else {
					Toast.makeText(this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null or unparsable response, or a status other than "success", closes the dialog and goes
	 * no further.
	 */
	public void handForReserve(Message msg) {
		String resultStr = CommonUtiles.getResponseData(this, msg);
		AppLog.LOG(TAG, "reserve successfully, result is " + resultStr);
		if (resultStr != null) {
			JSONObject resultJson = null;
			try {
				resultJson = new JSONObject(resultStr);
			} catch (JSONException e) {
				e.printStackTrace();
				hideDialog();
			}
			if (resultJson != null) {
				// {“id”:989，“billId”:9” status":"success"}
				String status = resultJson.optString("status");
				// optLong returns 0 when a key is missing, so a reply with no billId leaves
				// mBillId at 0.
				long oppId = resultJson.optLong("id");
				// 如果是付费预约，就会有个billId
				long billId = resultJson.optLong("billId");
				// This endpoint reports success as "success", while the check and send-code
				// endpoints use "0".
				if ("success".equals(status)) {
					mBillId = billId;
					// 继续执行支付的检查
					checkReserveOrder(oppId);
				} else {
					hideDialog();
					Toast.makeText(this, "预约失败，请联系客服", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			hideDialog();
		}
	}

	public void handForCheck(Message msg) {
		String resultText = null;
		// Hidden first, so the dialog shown at submit closes whatever the check returns.
		hideDialog();
		if (msg.what == 404) {
			Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			resultText = (String) msg.obj;
		}

		if (resultText != null) {
			JSONObject resultJson;
			try {
				resultJson = new JSONObject(resultText);
			} catch (JSONException e) {
				e.printStackTrace();
				resultJson = null;
			}
			if (resultJson != null) {
				String statusCode = resultJson.optString("status");
				// Only status "0" leads on to gotoPayPage.
				if ("0".equals(statusCode)) {
					gotoPayPage();
				} else {
					Toast.makeText(this, "预约失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void gotoPayPage() {
		// Unboxes mBillId; 0 shows the confirmation dialog, and its button closes this page.
		if (mBillId == 0) {
			AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("预约成功").setMessage("感谢您预约优居的服务方案,我们的客服将在24小时之内联系您，请保持手机畅通").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();
		} else {
			Intent payIntent = new Intent(this, PayForMoneyManagerActivity.class);
			// The bill id is passed as text, e.g. 9 becomes "9".
			payIntent.putExtra("bill_id", mBillId + "");
			payIntent.putExtra("from_order_page", 1);
			startActivity(payIntent);
			finish();
		}
	}

	/**
	 * The bellow is implement to handle login
	 */
	public void handForLogin(Message msg) {
		String resultStr = CommonUtiles.getResponseData(this, msg);
		AppLog.LOG(TAG, "loginHand result is " + resultStr);
		if (resultStr != null) {
			// A null parse result is reported to the user as a wrong password.
			mUserInfo = JsonParser.getInstnace().getUserInfo(resultStr);
			if (mUserInfo != null) {
				// Only account status "0" or "2" lets the login go on to the reservation.
				if (mUserInfo.getUserAcctStatus().equals("0") || mUserInfo.getUserAcctStatus().equals("2")) {
					saveLoginInfos(mUserInfo);
					// 记录用户的UserId
					mUserId = mUserInfo.getUserId();
					XGPushUtil.registerPushService(getApplicationContext());
					startReserveOrder();
				} else {
					hideDialog();
					Toast.makeText(this, "用户名或密码错误, 登录失败", Toast.LENGTH_SHORT).show();
					mIsLogin = false;
				}
			} else {
				hideDialog();
				Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
				mIsLogin = false;
			}
		} else {
			hideDialog();
		}
	}

	/**
	 * Finishes with RESULT_OK and the login outcome in the login_result extra.
	 */
	public void closeActivity(boolean loginResult) {
		Intent ref_data = new Intent();
		ref_data.putExtra("login_result", loginResult);
		setResult(RESULT_OK, ref_data);
		finish();
	}

	// 弹出提示框
	private void showDialog() {
		// A new dialog is made on each call, and hideDialog dismisses the most recent one; it
		// cannot be cancelled by the user.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("稍后...");
		mProgressDialog.show();
	}

	// 隐藏弹出框
	private void hideDialog() {
		// Dereferences mProgressDialog directly, so it must only run after showDialog has been
		// called.
		mProgressDialog.dismiss();
	}

	// 此处为保存登录的基本信息
	protected void saveLoginInfos(AccountInfo userInfo) {
		// Mode_Private 只能被此应用程序访问
		SharedPreferences settings = getSharedPreferences("login_user_info", MODE_PRIVATE);
		// 获取编辑器
		SharedPreferences.Editor editor = settings.edit();
		// 存入值
		editor.putString("user_mobile", mUserMobile);
		// Stores the SMS code typed at login under user_password, next to the fields parsed from
		// the response.
		editor.putString("user_password", mSmsCode);
		editor.putString("user_id", userInfo.getUserId());
		editor.putString("user_token", userInfo.getUserToken());
		editor.putString("user_role", userInfo.getUserRole());
		editor.putString("user_name", userInfo.getUserName());
		editor.putString("user_photo", userInfo.getUserPhoto());
		editor.putString("user_unionid", userInfo.getUserUnionId());
		AppLog.LOG(TAG, "this is user_unionid login for reserve design   " + userInfo.getUserUnionId());
		editor.putString("user_crttime", userInfo.getUserCreateTime());
		// Marks this login as made by phone number.
		editor.putString("user_type", "phone");
		// 提交
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task and timer stops countdown ticks from touching views after destroy
		// and ends the timer thread.
		if (mTimeTask != null) {
			mTimeTask.cancel();
			this.mTimeTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			this.mTimer = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// When the permission is granted, the dispatcher replays getVerifyCode or doUserLogin,
		// whichever made the request.
		LoginForReserveDesignActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
		// A refusal runs neither method, so the dialog the submit tap showed is hidden here.
		if (!PermissionUtils.verifyPermissions(grantResults) && mProgressDialog != null) {
			hideDialog();
		}
	}
}
