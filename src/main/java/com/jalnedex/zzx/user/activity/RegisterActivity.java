/*
 * Runs phone-number registration: the user enters a number and password, requests an SMS code, and
 * submits all three to a server, then moves on to RegisterPhotoActivity. One click listener starts
 * HttpGetThread requests on ThreadPoolUtils. The results come back to two Handlers, hand for the
 * code request and handRegister for registration, and each dispatches on msg.what 404, 100 or 200.
 * A ContentObserver on the SMS provider fills the code field when a matching unread message
 * arrives, and a Timer counts down before the code button works again. On success the account is
 * written to SharedPreferences, and onActivityResult returns a login_result flag to this
 * activity's caller.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {
	private static final String TAG = RegisterActivity.class.getSimpleName();

	private ImageView mRegister_back;
	private EditText mRegister_user;
	private EditText mRegister_password;
	private EditText mRegister_verifycode;
	private TextView mVerifyCodeView;
	private TextView mRegisterNext;
	private CheckBox mCheckStatus;
	private TimerTask mTimeTask;
	private Timer mTimer;
	private int time = 60; // countdown in seconds before a new SMS code can be requested

	private static final int REGISTER_RESULT_CODE = 1;
	private SmsContent content; // watches incoming SMS for the verification code
	/**
	 * Set only in onActivityResult, when the photo step returns anything but RESULT_CANCELED; once
	 * true it stays true for this instance.
	 */
	private boolean isLoginOK = false;
	/**
	 * Created for each submit in showDialog and dismissed in handRegister, so hideDialog relies on
	 * showDialog having run first.
	 */
	private CustomProgressDialog mDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initView();
		// The observer's Handler is created on the main thread, so onChange runs there and may
		// update views; the true flag also reports changes under descendant SMS URIs.
		content = new SmsContent(new Handler());
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
		// initTimer only builds the task; nothing is scheduled until a code request succeeds in
		// hand.
		initTimer();
	}

	// Countdown shown on the "get verification code" button
	private void initTimer()
	{
		// Each tick fires on the Timer's own thread, so the view updates are posted to the UI
		// thread.
		mTimeTask=new TimerTask() {

			@Override
			public void run() {
				RegisterActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// time is decremented after each display. With time = 60 the button shows
						// 60 down to 1 over sixty one-second ticks; on the 61st tick time is 0,
						// the task cancels itself and re-enables the button, and time drops to -1
						// until the next request resets it.
						if(time<=0)
						{
							Toast.makeText(RegisterActivity.this, "\u65f6\u95f4\u5230", Toast.LENGTH_LONG).show();
							mTimeTask.cancel();
							mVerifyCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
							mVerifyCodeView.setTextColor(Color.WHITE);
							mVerifyCodeView.setEnabled(true);
						}
						else
						{
							mVerifyCodeView.setText(time+"\u79d2");
							mVerifyCodeView.setTextColor(Color.rgb(125, 125, 125));
							mVerifyCodeView.setEnabled(false);
						}
						time--;
					}
				});
			}
		};
	}

	private void initView() {
		mRegister_back = (ImageView) findViewById(R.id.register_back);
		mRegister_user = (EditText) findViewById(R.id.register_user);
		mRegister_password = (EditText) findViewById(R.id.register_password);
		mRegister_verifycode = (EditText) findViewById(R.id.msg_verifycode);
		mVerifyCodeView = (TextView) findViewById(R.id.get_verifycode);
		mRegisterNext = (TextView) findViewById(R.id.register_next);
		mCheckStatus = (CheckBox) findViewById(R.id.register_checkbox);

		// One listener instance serves all three clickable views and dispatches on the view id.
		MyOnClickLietener myonclick = new MyOnClickLietener();
		mRegister_back.setOnClickListener(myonclick);
		mRegisterNext.setOnClickListener(myonclick);
		mVerifyCodeView.setOnClickListener(myonclick);
	}

	// Validates phone number, password and SMS code; shows a toast for the first failing field.
	// Returns true when all inputs are valid.
	private boolean checkPhoneAndPwd() {
		// The phone format is checked first, then the password rule through
		// CommonUtiles.isPasswordOK, then whether a code is present; the code is only checked for
		// being non-empty.
		boolean isValid = false;
		String phonenum = mRegister_user.getText().toString();
		if (phonenum.isEmpty()) {
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", Toast.LENGTH_LONG).show();
		} else if (!CommonUtiles.isMobileNO(phonenum)) {
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u768411\u4f4d\u624b\u673a\u53f7", Toast.LENGTH_LONG).show();
		} else {
			String password = mRegister_password.getText().toString();
			if (password.isEmpty()) {
				Toast.makeText(this, "\u8bf7\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_LONG).show();
			} else if (!CommonUtiles.isPasswordOK(password)) {
				Toast.makeText(this, "\u4ee5\u5b57\u6bcd\u5f00\u5934\uff0c\u957f\u5ea6\u57286-18\u4e4b\u95f4\uff0c\u53ea\u80fd\u5305\u542b\u5b57\u7b26\u3001\u6570\u5b57\u548c\u4e0b\u5212\u7ebf", Toast.LENGTH_LONG).show();
			} else
			{
				String smscode = mRegister_verifycode.getText().toString();
				if (smscode.isEmpty()) {
					Toast.makeText(this, "\u8bf7\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801", Toast.LENGTH_LONG).show();
				} else {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	// Fills in the verification code from the newest unread SMS of the code sender
	class SmsContent extends ContentObserver {
		private Cursor cursor = null;

		public SmsContent(Handler handler) {
			super(handler);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Only unread messages from one fixed sender are selected, newest first by _id.
			cursor = RegisterActivity.this.managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "read", "body" },
					" address=? and read=?", new String[] { "1065811201", "0" }, "_id desc");
			if (cursor != null && cursor.getCount() > 0) {
				ContentValues values = new ContentValues();
				values.put("read", "1");
 				// Moving from the position before the first row lands on row 0, the newest
 				// matching message.
 				cursor.moveToNext();
  				int smsbodyColumn = cursor.getColumnIndex("body");
				String smsBody = cursor.getString(smsbodyColumn);
				String smsId = cursor.getString(cursor.getColumnIndex("_id"));
				// Marking the message read makes the read=0 filter skip it, so a later onChange
				// does not fill in the same code again.
				getContentResolver().update(Uri.parse("content://sms/inbox"), values, "_id=?", new String[] { smsId });
				// CommonUtiles.getDynamicPassword extracts the code from the message body, and the
				// result replaces whatever the user typed.
				mRegister_verifycode.setText(CommonUtiles.getDynamicPassword(smsBody));
			}
			// managed cursors are only closed manually on old platform versions
			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				cursor.close();
			}
 		}

	}

	private class MyOnClickLietener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.register_back: {
					finish();
					break;
				}
				case R.id.register_next: {
					// Nothing is sent unless all three fields pass; the progress dialog shown here
					// is dismissed in handRegister whatever msg.what it receives.
					if (checkPhoneAndPwd()) {
						showDialog();
						String phonemobile = mRegister_user.getText().toString();
						String pwd=mRegister_password.getText().toString();
						String smscode=mRegister_verifycode.getText().toString();
						// The phone number fills both usermobile and username, and
						// CommonUtiles.getDeviceId supplies the client id.
						String registerUrl = "https://api.sample.example/account/register?clientid="
								+ CommonUtiles.getDeviceId(RegisterActivity.this)
								+ "&usermobile=" + phonemobile+"&username="+phonemobile+"&password="+pwd+"&verifycode=1234&usertype=user&smscode="+Uri.encode(smscode);
						// The password is masked in the logged copy of the URL.
						Log.d(TAG, "resigter url is " + registerUrl.replace("&password=" + pwd, "&password=***"));
						// This request reports back through handRegister rather than hand, so its
						// response takes the registration path.
						ThreadPoolUtils.execute(new HttpGetThread(handRegister, registerUrl, 0));
 					 }

					break;
				}
				case R.id.get_verifycode: {
					// The button is disabled at once to block repeat requests. hand re-enables it
					// on 404 or 100, while on 200 the countdown keeps it disabled.
					mVerifyCodeView.setEnabled(false);
					String phonenum = mRegister_user.getText().toString();
 					String url="https://api.sample.example/sms1/sendSmsCodeForLogin?mobile_num="+Uri.encode(phonenum)+"&vcode=1234&clientid="+CommonUtiles.getDeviceId(RegisterActivity.this);
					Log.d(TAG, "verifycode url is " + url);
					ThreadPoolUtils.execute(new HttpGetThread(hand, url, 0));
					break;
				}
				default:
					break;
			}

		}
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any msg.what other than these three, or a 200 with a null body, leaves the button
			// disabled.
			if (msg.what == 404) {
				Toast.makeText(RegisterActivity.this, "\u627e\u4e0d\u5230\u5730\u5740", Toast.LENGTH_LONG).show();
				mVerifyCodeView.setEnabled(true);
			} else if (msg.what == 100) {
				Toast.makeText(RegisterActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
				mVerifyCodeView.setEnabled(true);
			}
			else if (msg.what == 200)
			{
				String result = (String) msg.obj;
 					if (result != null) {
 						// A non-null body counts as success without being parsed, and the
 						// countdown restarts from 60.
 						time = 60;
						// a TimerTask can only be scheduled once, so start each countdown with a fresh one
						initTimer();
						// Cancelling the previous Timer stops a countdown still running from an
						// earlier request, so two tasks never decrement time at once.
						if (mTimer != null) {
							mTimer.cancel();
						}
						mTimer = new Timer();
						mTimer.schedule(mTimeTask, 0, 1000);
					}
 				}
		}
	};

	Handler handRegister = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is dismissed before any branch, so it closes on every outcome.
			hideDialog();
			if (msg.what == 404) {
				Toast.makeText(RegisterActivity.this, "\u627e\u4e0d\u5230\u5730\u5740", Toast.LENGTH_LONG).show();
			} else if (msg.what == 100) {
				Toast.makeText(RegisterActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
			else if (msg.what == 200) {
				String result = (String) msg.obj;
				if (result != null) {
					try {
						JSONObject responseData=new JSONObject(result);
						Log.d(TAG, "the register result is " + result);
						if (responseData != null) {

							// getString throws when status is absent, which falls into the catch
							// below and shows the failure toast.
							String status=responseData.getString("status");
							if (status.equals("0")) {
 								// saveRegisterInfos throws if id is missing, which skips both the
 								// success toast and the navigation.
 								saveRegisterInfos(responseData);
								Toast.makeText(RegisterActivity.this, "\u6ce8\u518c\u6210\u529f", Toast.LENGTH_LONG).show();
								Intent intent=new Intent(RegisterActivity.this,RegisterPhotoActivity.class);
								intent.putExtra("user_id", responseData.getString("id"));
								intent.putExtra("user_name", mRegister_user.getText().toString());
								intent.putExtra("user_password", mRegister_password.getText().toString());
								startActivityForResult(intent, REGISTER_RESULT_CODE);
							}
							else if(status.equals("1"))
							{
								Toast.makeText(RegisterActivity.this,"\u624b\u673a\u53f7\u5df2\u5b58\u5728", Toast.LENGTH_LONG).show();
							}
							else if(status.equals("2"))
							{
								Toast.makeText(RegisterActivity.this,"\u7528\u6237\u540d\u5df2\u5b58\u5728", Toast.LENGTH_LONG).show();
							}
							else if(status.equals("3"))
							{
								Toast.makeText(RegisterActivity.this, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u65e0\u6548", Toast.LENGTH_LONG).show();
							}
							else
							{
								// optString does not throw for absent keys, so this branch still
								// logs when the server sends neither field.
								String erroCode = responseData.optString("errcode");
								String errorMsg = responseData.optString("errmsg");
								Log.d(TAG, "regist failed, errorcode is " + erroCode + "\n errorMsg is" + errorMsg);
								Toast.makeText(RegisterActivity.this,"\u6ce8\u518c\u5931\u8d25", Toast.LENGTH_LONG).show();
							}
 						}

				} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(RegisterActivity.this,"\u6ce8\u518c\u5931\u8d25", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Unregistering the observer and cancelling the Timer keep SMS callbacks and countdown
		// ticks from reaching views after the activity is gone.
		getContentResolver().unregisterContentObserver(content);
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either way the activity closes afterwards, so cancelling the photo step also ends
		// registration, with login_result false.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case REGISTER_RESULT_CODE: {
					isLoginOK = true;
 				}
			}
		}
		closeActivity(isLoginOK);
	}

	/**
	 * Returns the login result to the caller and closes this activity.
	 */
	public void closeActivity(boolean isLoginOK) {
		Intent intent = new Intent();
		intent.putExtra("login_result", isLoginOK);
		// RESULT_OK is always sent, so the caller must read login_result to tell success from
		// cancellation.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	// Stores the registered account in the login preferences
	protected void saveRegisterInfos(JSONObject responseData) throws JSONException{
		// Every field except id uses optString. A missing id throws before commit, so nothing is
		// stored.
		SharedPreferences pref = getSharedPreferences("login_user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("user_mobile", responseData.optString("mobile"));
		editor.putString("user_id", responseData.getString("id"));
		editor.putString("user_token", responseData.optString("token"));
		editor.putString("user_name", responseData.optString("name"));
		editor.putString("user_photo", responseData.optString("photo"));
		editor.putString("user_unionid", responseData.optString("unionid"));
		editor.putString("user_crttime", responseData.optString("crttime"));
		editor.putString("user_type", "phone");
		// commit writes synchronously before returning, so the values are in place when
		// RegisterPhotoActivity starts.
		editor.commit();


	}

	private void showDialog() {
		mDialog=CustomProgressDialog.createDialog(this);
		mDialog.setMessage("\u7a0d\u540e...");
		mDialog.show();
	}

	private void hideDialog() {
		mDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page and session calls are paired under TAG: start and resume here, end and pause in
		// onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
