/*
 * Acts as the common base for the app's screens: on creation it makes the status bar transparent
 * and lets the layout draw under it, finishes a repeated launcher entry that is not the task root,
 * builds the progress dialog and routes any push-message extras to a detail screen. The same
 * routing runs again from onNewIntent, and each run records the concrete activity class name in
 * the "app_info" preferences. Subclasses must set their content view before calling
 * initPublicView, initBack or initTitle, since those look views up by id. The show/hide helpers do
 * nothing until initPublicView has found their views. Touch dispatch hides the soft keyboard when
 * a press lands outside the focused EditText, and resume/pause report page timing to
 * MobclickAgent.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_article.ArticleDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.MyDecoRingPostActivity;
import com.jalnedex.zzx.user.activity.main_material.MerchantOfferDetailActivity;
import com.jalnedex.zzx.user.activity.myself.MyProjectDetailActivity;
import com.jalnedex.zzx.user.activity.myself.NoticeDetailActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;

/**
 * 包含公共控件和方法
 */
public class BaseActivity extends FragmentActivity {

	private final static String TAG = BaseActivity.class.getSimpleName();
	/**
	 * 没有加载数据的View
	 */
	private View no_loading_data_view;
	/**
	 * 网络异常的View
	 */
	private View no_network_view;
	/**
	 * 加载中的View
	 */
	private ProgressBar mLoadingView;

	/**
	 * Created lazily by hideKeyBoard on first use and then reused; the touch handlers fetch their
	 * own instance instead.
	 */
	private InputMethodManager mInputMethodManager;

	/**
	 * Set by subclasses that use pull-to-refresh; onDestroy cancels its timer and drops the
	 * reference when it is non-null.
	 */
	protected PullToRefreshLayout mPullView;
	/**
	 * 加载对话框
	 */
	protected ProgressDialogUtil mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.LOG(TAG, this.getClass().getSimpleName() + " is created.");
		// From Lollipop on, translucent status is cleared, content may lay out under the status
		// bar, and the window paints the bar itself in transparent, so the layout shows through
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}

		// 屏蔽回到第一个启动管理页面
		if (!isTaskRoot()) {
			// When the launcher starts this activity again on top of an existing task (a
			// MAIN/LAUNCHER intent in a non-root activity), it finishes at once so the existing
			// stack stays in front; the return also skips dialog creation and push routing.
			Intent intent2 = getIntent();
			String action = intent2.getAction();
			if (intent2.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// Built only after the early-return check, so a finished duplicate never creates a dialog
		// helper.
		mProgressDialog = new ProgressDialogUtil(this);
		handPushMessage();

	}

	/**
	 * Must run after setContentView; any of the three ids missing from the layout leaves its field
	 * null, and the matching show/hide call then does nothing.
	 */
	public void initPublicView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		no_loading_data_view = (View) findViewById(R.id.no_loading_data);
		no_network_view = findViewById(R.id.no_network_content);
	}

	/**
	 * Requires a view with id back in the current layout; without it findViewById returns null and
	 * setting the listener throws.
	 */
	public void initBack() {
		ImageView ivBack = (ImageView) findViewById(R.id.back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Requires a TextView with id title in the current layout, for the same reason as initBack.
	 */
	public void initTitle(String title) {
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText(title);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is the runtime subclass name, so each screen is reported separately;
		// onPageStart here and onPageEnd in onPause bracket the visible period.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent runs before routing so handPushMessage reads the new extras rather than those
		// of the original launch.
		this.setIntent(intent);
		handPushMessage();

	}

	/**
	 * 处理推送消息的跳转
	 */
	private void handPushMessage() {
		// Stores the class name of the activity that last ran this routing under
		// top_activity_name; commit writes synchronously before any routing starts.
		SharedPreferences.Editor sp = getSharedPreferences("app_info", MODE_PRIVATE).edit();
		AppLog.LOG("TAG", "enter base activity ==" + getComponentName().getClassName());
		sp.putString("top_activity_name", getComponentName().getClassName());
		sp.commit();

		// Routing happens only when XG_flag is exactly "1" and notifyId is non-empty; the type
		// extra then picks the target, e.g. type "4" opens MerchantOfferDetailActivity with the
		// notifyId, and any unlisted value, including null, falls through to NoticeDetailActivity.
		String flag = getIntent().getStringExtra("XG_flag");
		if ("1".equals(flag)) {
			String parentType = getIntent().getStringExtra("type");
			String notifyId = getIntent().getStringExtra("notifyId");
			if (!CommonUtiles.isEmpty(notifyId)) {
				if ("3".equals(parentType)) {
					AppLog.LOG("TAG", "enter base activity, ProjectOfferActivity ");
					Intent intent = new Intent(this, ProjectOfferActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("notifyId", notifyId);
					startActivity(intent);
				} else if ("4".equals(parentType)) {
					AppLog.LOG("TAG", "enter base activity, MerchantOfferDetailActivity ");
					Intent intent = new Intent(this, MerchantOfferDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("notifyId", notifyId);
					startActivity(intent);
				} else if ("5".equals(parentType)) {
					AppLog.LOG("TAG", "enter base activity, MyProjectDetailActivity ");
					// This branch adds no NEW_TASK|SINGLE_TOP flags and additionally passes
					// alert_pay set to unpay_bill.
					Intent intent = new Intent(this, MyProjectDetailActivity.class);
					intent.putExtra("notifyId", notifyId);
					intent.putExtra("alert_pay", "unpay_bill");
					startActivity(intent);
				} else if ("6".equals(parentType)) {
					Intent intent = new Intent(this, ArticleDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("notifyId", notifyId);
					startActivity(intent);
				} else if ("8".equals(parentType)) {
					// Type 8 opens the post screen without forwarding notifyId or any other extra.
					Intent intent = new Intent(this, MyDecoRingPostActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else if ("7".equals(parentType)) {
					// Types 7 and 9 build identical intents: objId and decoRingType are copied
					// from the incoming extras, the latter under the key type.
					Intent intent = new Intent(this, AskingShareDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("objId", getIntent().getStringExtra("objId"));
					intent.putExtra("type", getIntent().getStringExtra("decoRingType"));
					intent.putExtra("notifyId", notifyId);
					startActivity(intent);
				} else if ("9".equals(parentType)) {
					Intent intent = new Intent(this, AskingShareDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("objId", getIntent().getStringExtra("objId"));
					intent.putExtra("type", getIntent().getStringExtra("decoRingType"));
					intent.putExtra("notifyId", notifyId);
					startActivity(intent);
				} else {
					AppLog.LOG("TAG", "enter base activity, NoticeDetailActivity ");
					// The fallback passes the raw type as notice_action, the current time, and a
					// read address built from notifyId and the logged-in user's id.
					Intent intent = new Intent(this, NoticeDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("notice_action", parentType);
					intent.putExtra("notice_id", notifyId);
					intent.putExtra("notice_time", CommonUtiles.getCurrentTime());
					intent.putExtra("notice_url", "https://api.decoapp.example/notif/cgi/read_notif?notifId="
							+ notifyId + "&acctId=" + AuthUtil.getUserId());
					startActivity(intent);
				}
			}
		}

	}

	/**
	 * 设置状态栏背景透明
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		// Toggles only the translucent-status bit: on ORs it into the window flags, off masks it
		// out, leaving every other flag unchanged; setAttributes applies the result.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached when no view consumes a touch; if anything has focus the keyboard is hidden and
		// that call's result is returned as whether the event was handled, otherwise default
		// handling runs.
		if (getCurrentFocus() != null) {
			InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
			return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Sets the whole window's alpha with no clamping, e.g. 0.5f makes it half transparent and 1.0f
	 * restores full opacity.
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0

		getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		// Cancels the refresh layout's timer before destruction and clears the field so the layout
		// is no longer referenced.
		if (mPullView != null){
			mPullView.cancleTimer();
			mPullView = null;
		}

		mProgressDialog = null;
		super.onDestroy();
	}

	/**
	 * 显示页面加载中
	 */
	public void showLoading() {
		// The null checks let screens whose layout lacks the view, or that call before
		// initPublicView, use these helpers without crashing.
		if (mLoadingView != null)
			mLoadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏页面加载中
	 */
	public void hideLoading() {
		if (mLoadingView != null)
			mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * 显示没有数据的View
	 */
	public void showNoLoadingDataView() {
		if (no_loading_data_view != null)
			no_loading_data_view.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏没有数据的View
	 */
	public void hideNoLoadingDataView() {
		if (no_loading_data_view != null)
			no_loading_data_view.setVisibility(View.GONE);
	}

	/**
	 * 显示没有网络的view
	 */
	public void showNoNetworkView() {
		if (no_network_view != null)
			no_network_view.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏没有网络的view
	 */
	public void hideNoNetworkView() {
		if (no_network_view != null)
			no_network_view.setVisibility(View.GONE);
	}

	/**
	 * 设置没有数据时，提示语
	 */
	public void setNoLoadingDataText(String message) {
		// Looks up a child with id title inside the no-data view; the cast assumes that child is a
		// TextView.
		if (no_loading_data_view != null) {
			((TextView) no_loading_data_view.findViewById(R.id.title)).setText(message);
		}
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyBoard() {
		// With nothing focused there is no window token, so the hide call is skipped.
		if (mInputMethodManager == null) {
			mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (getCurrentFocus() != null) {
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 判断点击的ET的位置
	 */
	public boolean isClickEt(View v, MotionEvent event) {
		// Returns true only when the focused view is an EditText and the touch lies strictly
		// outside its window rectangle; e.g. a field at left 100, top 200, size 300x50 spans x
		// 100..400 and y 200..250, so a press at (50, 220) returns true and one at (150, 220)
		// returns false.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
				// 点击EditText的事件，忽略它。
				return false;
			}
			// Touch outside the focused field: the caller hides the keyboard.
			return true;
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On each ACTION_DOWN the keyboard is hidden if the press is outside the focused EditText,
		// and the event then goes through normal dispatch.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isClickEt(v, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(event);
		} else {
			// 必不可少，否则所有的组件都不会有TouchEvent了
			if (getWindow().superDispatchTouchEvent(event)) {
				return true;
			}
			// Other actions go straight to the window's views and, if none consumes them, to
			// onTouchEvent, which may hide the keyboard when something has focus.
			return onTouchEvent(event);
		}
	}

	/**
	 * Public with a single View parameter, so a layout can name it in an onClick attribute; it
	 * finishes regardless of which view is passed.
	 */
	public void back(View v) {
		finish();
	}

}
