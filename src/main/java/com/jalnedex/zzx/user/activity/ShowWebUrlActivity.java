package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.activity.deco_order.AddContractActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.LookEvaluationActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.PublishLeaderEvaluateActivity;
import com.jalnedex.zzx.user.activity.myself.NewMyCouponsActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.solution_c.CommonReserveSolutionC;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthImageDownloader;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*open web url in WebView
 * */
public class ShowWebUrlActivity extends BaseActivity implements HandleMessageListener {

	private final static String TAG = ShowWebUrlActivity.class.getSimpleName();
	/**
	 * Initial address from the "push_url" extra; isTrustedUrl also uses its host as one of the two
	 * trusted hosts.
	 */
	private String mPushUrl;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; both
	 * gotoPayment and payForMaterialMoney use ACTIVITY_PAY_MONEY.
	 */
	private final static int LOGIN_ACTIVITY = 1;
	private final static int ACTIVITY_PAY_MONEY = 2;
	private final static int ACTIVITY_ADD_JIANCAI = 3;
	private final static int PUBLISH_EVALUATE_FINISH = 4;
	private ImageView mBackView;
	private ImageView shareImg;
	private String mTitle;
	/**
	 * Stays null until initTitle parses the page's share data; the share button is made visible
	 * only after this is assigned, and popShareWin returns while it is null.
	 */
	private SharingDetailInfo mShareInfo;
	private WebView mWebView;
	private TextView mTitleTV;
	private ProgressBar mProgressBar;
	/**
	 * Designer extras: a non-empty mSelectDesignerType shows the appointment button, and only the
	 * value "1" in mDesignerIsAvailable lets it open booking.
	 */
	private String mDesignerId, mSelectDesignerType, mDesignerIsAvailable;
	private DesignerInfo mInfo;
	private View mErrorView;
	private RelativeLayout mParentView;
	private TextView mAppointmentDesigner;
	private String mImgUrl;
	/**
	 * Holds the parent's children while the error view is shown; null means nothing is saved, so
	 * retry only reloads.
	 */
	private View[] mContentViews;
	/**
	 * Written on the UI thread in onPageStarted and read by getLoginUserInfo, which WebView runs
	 * on its own bridge thread, hence volatile.
	 */
	private volatile boolean mTrustedPage;
	/**
	 * Created during activity construction on the main thread, so setTitle can post here from the
	 * bridge thread and the title view is updated on the UI thread (what 1).
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mTitleTV.setText(mTitle);
				break;

			default:
				break;
			}
		}
		
	};
	/**
	 * Set by gotoPayment from the page's JSON and read when the payment screen returns;
	 * payForMaterialMoney leaves them at their previous values.
	 */
	private String mResponseType;
	private String mResponseContet;
	
	
	private String mShareUrl;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before initErrorPage and initView, so mErrorView exists before any load
		// callback can call showErrorPage.
		setContentView(R.layout.activity_push_webinfo);
		Intent intent = getIntent();
		mPushUrl = intent.getStringExtra("push_url");
		AppLog.LOG(TAG, "url of is " + mPushUrl);
		mImgUrl = intent.getStringExtra("share_photo_url");
		mShareUrl = intent.getStringExtra("share_url");
		mDesignerId = intent.getStringExtra("designer_id");
		mInfo = (DesignerInfo) intent.getSerializableExtra("designer_info");
		mSelectDesignerType = intent.getStringExtra("select_designer_type");
		mDesignerIsAvailable = intent.getStringExtra("designer_IsAvailable");
		initErrorPage();
		initView();
	}

	/**
	 * Binds the views, configures the WebView and its client, then syncs cookies, loads mPushUrl
	 * and wires the click handlers.
	 */
	private void initView() {
		shareImg = (ImageView) findViewById(R.id.share_img);
		mBackView = (ImageView) findViewById(R.id.material_back);
		mTitleTV = (TextView) findViewById(R.id.push_web_title);
		mProgressBar = (ProgressBar) findViewById(R.id.loading);
		mParentView = (RelativeLayout) findViewById(R.id.view_content);
		mAppointmentDesigner = (TextView) findViewById(R.id.appointment_designer);
		mWebView = (WebView) findViewById(R.id.material_detail);
		// Page script reaches JSInterFace under the object name "threespaceweb". It is registered
		// before the first loadUrl, so the first page already sees it.
		mWebView.addJavascriptInterface(new JSInterFace(), "threespaceweb");
		final WebSettings mWebSetting = mWebView.getSettings();
		
		mWebSetting.setJavaScriptEnabled(true);
		mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

		mWebSetting.setSupportZoom(true);
		mWebSetting.setBuiltInZoomControls(true);
		mWebSetting.setAllowFileAccess(true);

		// The cache mode is chosen once, from connectivity at creation time. Without a network,
		// cached copies are used even when stale.
		if (CommonUtiles.isNetworkAvailable(this)) {
			// 根据cache-control获取数据。
			mWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 没网，取本地的
			mWebSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		mWebSetting.setDomStorageEnabled(true);
		mWebSetting.setDatabaseEnabled(true);
		// One directory under the app's files dir serves both the web database and the application
		// cache.
		String appCachPath = getFilesDir().getAbsolutePath() + "/webcache";
		mWebSetting.setDatabasePath(appCachPath);
		mWebSetting.setAllowContentAccess(true);

		// 开启 Application Caches 功能
		mWebSetting.setAppCacheEnabled(true);
		mWebSetting.setAppCachePath(appCachPath);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Pages and servers receive the default user agent with an extra product token appended.
		final StringBuffer mysetting = new StringBuffer(mWebSetting.getUserAgentString()).append(" HomeDeco/1.0");
		mWebSetting.setUserAgentString(mysetting.toString());
		// On KITKAT and later the file-URL access setters are called directly. Older versions
		// invoke the universal-access setter by reflection, and any failure is only printed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebSetting.setAllowFileAccessFromFileURLs(false);
			mWebSetting.setAllowUniversalAccessFromFileURLs(false);
		}else{
			try {
				Method m = mWebSetting.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
				if (m != null) {
					m.invoke(mWebSetting, false);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Four error kinds (untrusted, expired, date invalid, invalid) may proceed, but
				// only when chkMySSLCNCert matches the certificate digest; every other case is
				// cancelled.
				if (error.getPrimaryError() == SslError.SSL_UNTRUSTED
						|| error.getPrimaryError() == SslError.SSL_EXPIRED
						|| error.getPrimaryError() == SslError.SSL_DATE_INVALID
						|| error.getPrimaryError() == SslError.SSL_INVALID) {
					if (chkMySSLCNCert(error.getCertificate())) {
						handler.proceed();
						return;
					}
				}
				handler.cancel();
			}

			@Override
			@TargetApi(Build.VERSION_CODES.M)
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
				// Only a main-frame HTTP error replaces the page; errors on images or scripts are
				// ignored. This overload is delivered on API 23 and later.
				if (request.isForMainFrame()) {
					showErrorPage();
				}
			}

			// The older error overload has no frame information, so every error it reports shows
			// the error page.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				AppLog.LOG(TAG, "errorcode is "+errorCode);
				showErrorPage();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				Log.i(TAG, "onReceivedError: ");
				if (request.isForMainFrame()) {
					showErrorPage();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(TAG, "start loading URL: " + url);
				if (url.contains("book://")) {
					String schemeStr = null;
					if(url.contains("scheme")){
						try {
							 // If decoding throws, the exception is swallowed and schemeStr keeps
							 // the undecoded value, or null if the lookup itself failed.
							 schemeStr = CommonUtiles.getValueByName(url, "scheme");
							schemeStr = URLDecoder.decode(schemeStr, "UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
					
					String companyId = null;
					if(url.contains("companyId")){
						companyId = CommonUtiles.getValueByName(url, "companyId");
					}
				
					AppLog.LOG(TAG,"start loading URL:"+schemeStr+"===="+companyId);
					
					CommonReserveSolutionC.StartReserveCSolution(ShowWebUrlActivity.this, companyId, schemeStr);
					
					return true;
				} else if (url.contains("merchant://")) {
					if(url.contains("merchantId")){
						String merchantId = CommonUtiles.getValueByName(url, "merchantId");
						
						if(!CommonUtiles.isEmpty(merchantId)){
							Intent intent = new Intent(ShowWebUrlActivity.this,
									NewMerchantDetailActivity.class);
							intent.putExtra("merchantId", merchantId);
							startActivity(intent);
						}
						
					}
					return true;
				}
				// Any other URL is loaded in this same WebView with image blocking cleared, so
				// navigation stays inside the activity.
				view.getSettings().setBlockNetworkImage(false);
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "start loading URL: " + url);
				// Recomputed on every page start, so getLoginUserInfo follows the host of the page
				// now loading, not the first page.
				mTrustedPage = isTrustedUrl(url);
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Cookies are set for the URL that finished loading, then initTitle queries the
				// now-loaded page script.
				syncCookie(ShowWebUrlActivity.this, url);
				mProgressBar.setVisibility(View.GONE);
				mWebSetting.setBlockNetworkImage(false);
				super.onPageFinished(view, url);

				initTitle();

			}
		});
		
			mWebView.requestFocus(View.FOCUS_DOWN);
			mWebView.requestFocusFromTouch();
			// Cookies are set before the first loadUrl so that the first request already carries
			// them.
			syncCookie(this, mPushUrl);
			mWebView.loadUrl(mPushUrl);
			initActions();
			setLongClickForImg();
		
	}

	/**
	 * Wires the back, share and appointment buttons, and sets the appointment button's visibility
	 * and text from the designer extras.
	 */
	private void initActions() {
		mBackView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button walks the WebView history first and finishes the activity only
				// when no history is left.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
					overridePendingTransition(0, R.anim.roll_down);
				}
			}
		});
		shareImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowWebUrlActivity.this,
						WXEntryActivity.class);
				// Reads mShareInfo directly; initTitle makes this button visible only after
				// assigning it.
				AppLog.LOG(TAG, "share url is " + mShareInfo.getUrl());
				intent.putExtra("share_web_url", mShareInfo.getUrl());
				intent.putExtra("share_photo_url", mShareInfo.getIcon());
				intent.putExtra("share_title", mShareInfo.getSubject());
				intent.putExtra("share_desc", mShareInfo.getDesc());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
			}
		});

		mAppointmentDesigner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only "1" opens the booking screen with product_type 2; any other value, null
				// included, shows a busy toast.
				if ("1".equals(mDesignerIsAvailable)) {
					Intent intent = new Intent(ShowWebUrlActivity.this,
							LoginForReserveLeaderActivity.class);
					intent.putExtra("product_type", 2);
					intent.putExtra("designer_id", mDesignerId);
					startActivity(intent);
				} else {
					Toast.makeText(
							ShowWebUrlActivity.this,
							"这位设计师活多的接不过来了,请看看其他设计师或者稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// An empty type hides the button. Otherwise its text and colour reflect availability.
		if (!CommonUtiles.isEmpty(mSelectDesignerType)) {
			mAppointmentDesigner.setVisibility(View.VISIBLE);
			if ("1".equals(mDesignerIsAvailable)) {
				mAppointmentDesigner.setText("立即预约设计师");
			} else {
				mAppointmentDesigner.setText("预约已满");
				mAppointmentDesigner.setTextColor(getResources().getColor(
						R.color.seek_main_text_color));
			}

		} else {
			mAppointmentDesigner.setVisibility(View.GONE);
		}

	}
	/**
	 * Called after each page finishes. An empty mTitle asks the page via window.getTitle();
	 * otherwise the stored title is shown again. Below KITKAT evaluateJavascript is not available,
	 * so sharing is hidden and no login data is sent.
	 */
	private void initTitle() {
		if (CommonUtiles.isEmpty(mTitle)) {
			mWebView.loadUrl("javascript:window.getTitle()");
		} else {
			mTitleTV.setText(mTitle);
		}
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			shareImg.setVisibility(View.GONE);
		}else{
			mWebView.evaluateJavascript("javascript:window.getShareInfoForNative()", new ValueCallback<String>() {

				@Override
				public void onReceiveValue(String value) {
					// The callback gets the script's result as JSON text. Removing backslashes and
					// the first character drops the escaping and the opening quote, leaving the
					// object text and a trailing quote. A missing function returns "null", which
					// becomes "ull", fails to parse, and is only logged, so mShareInfo keeps its
					// earlier value.
					String result = value.replace("\\", "").substring(1);
					JSONObject mJsonObject;
					try {
						mJsonObject = new JSONObject(result);
						mShareInfo = new SharingDetailInfo();

						mShareInfo.setDesc(mJsonObject.optString("desc"));
						mShareInfo.setIcon(mJsonObject.optString("imgUrl"));
						mShareInfo.setSubject(mJsonObject.optString("title"));
						String url = Constants.WEB_URL;
						if (!mJsonObject.optString("link").contains("http")) {
							url += mJsonObject.optString("link");
						} else {
							url = mJsonObject.optString("link");
						}
						mShareInfo.setUrl(url);
						shareImg.setVisibility(View.VISIBLE);
					} catch (JSONException e) {
						AppLog.LOG(TAG, e.getLocalizedMessage());
					}

				}
			});
			
			// Login data goes only to a page whose current host passes isTrustedUrl.
			// String.valueOf turns a missing value into the text "null", and JSONObject.quote
			// makes it a quoted, escaped script string argument.
			SharedPreferences sps = getSharedPreferences("login_user_info", MODE_PRIVATE);
			if(sps != null && isTrustedUrl(mWebView.getUrl())){
				String syncinfos = sps.getString("sync_info", null);
				StringBuffer jsbuffer = new StringBuffer("javascript:window.syncUserDataForLogin(").append(JSONObject.quote(String.valueOf(syncinfos))).append(")");
				mWebView.evaluateJavascript(jsbuffer.toString(), new ValueCallback<String>() {

					@Override
					public void onReceiveValue(String value) {
						AppLog.LOG(TAG, value);
					}
				});
			}
		}

	}
	
	private boolean isTrustedUrl(String url) {
		if (url == null || mPushUrl == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && (host.equalsIgnoreCase(Uri.parse(mPushUrl).getHost())
				|| host.equalsIgnoreCase(Uri.parse(Constants.WEB_URL).getHost()));
	}

	/**
	 * Adds two cookies for the url: appWebview=app_user_Android and appVersion set to the first
	 * three characters of versionName, e.g. "2.5.1" gives "appVersion=2.5". If the package lookup
	 * fails, the cookie is sent as "appVersion=". An empty url is skipped.
	 */
	public void syncCookie(Context context, String url) {
		if(CommonUtiles.isEmpty(url)){
			return;
		}
		// Before LOLLIPOP, CookieSyncManager must exist before cookies are set through
		// CookieManager.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 5.0之前处理 Cookie
			CookieSyncManager.createInstance(context);
		}
		CookieManager cookieManager = CookieManager.getInstance();

		StringBuilder appstr = new StringBuilder();
		appstr.append("appWebview");
		appstr.append("=");
		String APP_WEBVIEW = "app_user_Android";
		appstr.append(APP_WEBVIEW);

		StringBuilder vresion = new StringBuilder();
		vresion.append("appVersion");
		vresion.append("=");
		try {
			vresion.append(getPackageManager().getPackageInfo(getPackageName(), 0).versionName.substring(0, 3));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String value = appstr.toString();
		String versionString = vresion.toString();
		cookieManager.setCookie(url, value);
		cookieManager.setCookie(url, versionString);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through WebView history first. If the original URL read right after goBack
		// contains "/login_trispaceapp", the activity finishes instead of staying on the login
		// page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			String url2 = mWebView.getOriginalUrl();
			if (!CommonUtiles.isEmpty(url2) && url2.contains("/login_trispaceapp")) {
				finish();
				AppLog.LOG(TAG, ",,, url2 is " + url2);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child screen changes nothing, whatever its request code.
		if (resultCode == RESULT_CANCELED) {
			// do nothing
			return;
		}
		switch (requestCode) {
		case LOGIN_ACTIVITY:
			AppLog.LOG(TAG, "loading url is " + mWebView.getUrl());
			mWebView.reload();
			break;
		case ACTIVITY_PAY_MONEY:
			// The responseType saved by gotoPayment picks the action, and empty counts as 0. For
			// example, "2" reloads the page and "3" requests the VIP coupon. Type 1 shows the
			// saved content, broadcasts a refresh and opens the order list through FrameActivity2
			// with CLEAR_TOP before finishing.
			int responseType = CommonUtiles.isEmpty(mResponseType) ? 0:Integer.parseInt(mResponseType);
			switch (responseType) {
			case 1:
				Toast.makeText(this, mResponseContet, Toast.LENGTH_LONG).show();
				sendBroadcast(new Intent("refresh_myself-activity"));
				Intent intent = new Intent(this, FrameActivity2.class);
				intent.putExtra("go_order_list", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			case 2:
				mWebView.reload();
				break;
			case 3:
				assignVipCoupon();
				break;
			default:
				// The default type goes back one page and broadcasts a notice refresh when history
				// exists; otherwise it reloads.
				if(mWebView.canGoBack())
				{
					mWebView.goBack();
					sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.notice"));
				}else
				mWebView.reload();
				break;
			}
			break;
		case ACTIVITY_ADD_JIANCAI:
			mWebView.reload();
			break;
		
		case PUBLISH_EVALUATE_FINISH:
			AppLog.LOG(TAG, "loading url is " + mWebView.getUrl());
			mWebView.reload();
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the refund on the shared thread pool. The response returns through handForRefund,
	 * whose listener is this activity.
	 */
	public void requestRefund(String orderType, String orderId, String billId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("billId", billId);
		params.put("orderType", orderType);
		params.put("orderId", orderId);
		ThreadPoolUtils.execute(new HttpPostThread(handForRefund, 
				"https://api.homedeco.example/material/tuan/refundMPreOrder", params, 0));

	}

	/**
	 * Treats every delivered response as a refund result; tag is not checked. A null result shows
	 * the server error in a toast and in a dialog offering a phone call. A non-null result is
	 * shown, and confirming reloads the page and broadcasts an order refresh.
	 */
	@Override
	public void handleMessage(Message msg, String tag) {
		String data = CommonUtiles.getResponseData(this, msg);
		if (data == null) {
			return;
		}
		String result =JsonParser.getInstnace().getResultOfRefund(data);
		if(result == null)
		{
		
			Toast.makeText(this, JsonParser.getErroMsg(data), Toast.LENGTH_SHORT).show();
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(JsonParser.getErroMsg(data));
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("联系客服",new android.content.DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							dialog.dismiss();
							
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"400-000-0000"));
							startActivity(intent);

						}
					})
			.create().show();
		}else{
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(result);
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mWebView.reload();
							Intent intent = new Intent("com.jalnedex.zzx.user.refresh.order");
							getApplicationContext().sendBroadcast(intent);
						}
					}).create().show();
		}

	}
	
	/**
	 * The getParent check makes repeated errors a no-op. Without it, a second call would save the
	 * error view itself as page content. Children are saved in order before being removed.
	 */
	private void showErrorPage() {
		if (mErrorView.getParent() != null) {
			return;
		}
		mContentViews = new View[mParentView.getChildCount()];
		for (int i = 0; i < mContentViews.length; i++) {
			mContentViews[i] = mParentView.getChildAt(i);
		}
		mParentView.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mParentView.addView(mErrorView, 0, layoutParams);
	}

	/**
	 * Inflates the error view once. Retry puts the saved children back in their original order,
	 * clears mContentViews, and reloads even when nothing was saved.
	 */
	private void initErrorPage() {
		if(mErrorView == null){
			mErrorView = View.inflate(this, R.layout.webview_load_error, null);
			mErrorView.findViewById(R.id.load_again).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContentViews != null) {
						mParentView.removeAllViews();
						for (View child : mContentViews) {
							mParentView.addView(child);
						}
						mContentViews = null;
					}
					mWebView.reload();
				}
			});
		}
	}
	/**
	 * Sends the user's mobile and name from AuthUtil; the result goes to
	 * handleForAssignVipCoupon's handler.
	 */
	private void assignVipCoupon() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", AuthUtil.getUserMobile());
		params.put("name", AuthUtil.getUserName());
		ThreadPoolUtils.execute(new HttpPostThread(handleForAssignVipCoupon, 
				"https://api.homedeco.example/coupons/socshare/assignVIPCoupon", params, 0));
	}
	
	/**
	 * Each handler is given this activity as listener plus a tag naming the request.
	 */
	BaseHandler handForRefund = new BaseHandler(this,"handForRefund");
	BaseHandler handleForAssignVipCoupon =  new BaseHandler(this,"handleForAssignVipCoupon");

	/**
	 * Success shows a confirmation whose OK reloads the page. Failure shows the server's error
	 * message, with a dial option that also reloads.
	 */
	private void handleForAssignVipCoupon(Message msg) {
		String data = CommonUtiles.getResponseData(this, msg);
		if(JsonParser.isSuccess(data))
		{
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("领券成功");
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mWebView.reload();
				}
			}).create().show();
		}else
		{
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(JsonParser.getErroMsg(data));
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setPositiveButton("联系客服", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"400-000-0000"));
					startActivity(intent);
					mWebView.reload();
				}
			}).create().show();
		}
	}

	/**
	 * 证书SHA-256
	 */
	private static final byte[] mCacrtId = new byte[] { 0x34, (byte) 0x9D, 0x4F, 0x53, (byte) 0xEE, 0x23, 0x22, 0x2F, (byte) 0xF5, 0x41,
			0x1B, 0x0C, 0x52, (byte) 0xDA, 0x3E, (byte) 0xD8, (byte) 0xF5, 0x58, (byte) 0xBE, 0x39, 0x03, 0x25, 0x51, (byte) 0xE9, 0x2C,
			0x3E, 0x1C, (byte) 0xB4, (byte) 0xE4, 0x40, 0x71, (byte) 0xA4 };

	/**
	 * 验证服务器，证书是否是对的
	 *
	 * @return true 对的证书
	 */
	private boolean chkMySSLCNCert(SslCertificate mSslCertificate) {
		// 获取证书
		Bundle bundle = SslCertificate.saveState(mSslCertificate);
		// The raw DER certificate is taken from the bundle that SslCertificate.saveState fills;
		// missing bytes reject the certificate.
		byte[] bytes = bundle.getByteArray("x509-certificate");

		if (bytes == null) {
			return false;
		} else {
			try {
				// 转成证书
				Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
				// 获取SHA-256键值
				MessageDigest mMessageDigest = MessageDigest.getInstance("SHA-256");
				// SHA-256 is computed over the certificate's full encoding and compared byte by
				// byte with mCacrtId.
				byte[] mPubkey = mMessageDigest.digest(((X509Certificate) ca).getEncoded());
				if (Arrays.equals(mPubkey, mCacrtId)) {
					return true;
				}
				return false;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Methods that page script can call as threespaceweb.name(...). WebView runs them on its
	 * bridge thread, so setTitle hands the title update to handler.
	 */
	class JSInterFace {

		
		@JavascriptInterface
		public String getLoginUserInfo(){
			// Returns the stored sync_info only while mTrustedPage is set for the current page;
			// otherwise null.
			SharedPreferences sps = getSharedPreferences("login_user_info", MODE_PRIVATE);
			if(sps != null && mTrustedPage){
				return sps.getString("sync_info", null);
			}
			
			return null;
		}
		
		
		@JavascriptInterface
		public void goNativeLogin(String extradata){
			Intent intent = new Intent(ShowWebUrlActivity.this,LoginActivity.class);
			if(extradata != null){
				AppLog.LOG(TAG, "openLftRegForm is called， extradata is " + extradata);
				intent.putExtra("extra_data", extradata);
			}
			
			startActivityForResult(intent, LOGIN_ACTIVITY);
		}

		@JavascriptInterface
		public void gotoPayment(String resp){
			String payID = "0";
			try{
				JSONObject jb = new JSONObject(resp);
				payID = jb.optString("id");
				mResponseType = jb.optString("responseType");
				mResponseContet = jb.optString("responseContent");
			}catch(JSONException ex){
				
			}
			
			Intent intent = new Intent(ShowWebUrlActivity.this,PayForMoneyManagerActivity.class);
			intent.putExtra("bill_id", payID);
			intent.putExtra("from_order_page", 5);
			startActivityForResult(intent, ACTIVITY_PAY_MONEY);
		}
		
		@JavascriptInterface
		public void showCouponView(){
			Intent intent = new Intent(ShowWebUrlActivity.this,NewMyCouponsActivity.class);
			startActivity(intent);
		}
		
		@JavascriptInterface
		public void goLoginForLeaderDesigner(String type){
			Intent intent = new Intent(ShowWebUrlActivity.this, LoginForReserveLeaderActivity.class);

			if("leader".equals(type)){
				intent.putExtra("product_type", 1);
			}else{
				intent.putExtra("product_type", 2);
			}
			intent.putExtra("select_designer_type", "0");
			startActivity(intent);
		}
		
		@JavascriptInterface
		public void showPinZhiLeaderView(){
			startActivity(new Intent(ShowWebUrlActivity.this, SeekLeaderActivity.class));
		}
		
		@JavascriptInterface
		public void setTitle(String text) {
			AppLog.LOG(TAG, "web title is " + text);
			mTitle = text;
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
		/*
		 * gotoPayAddOrder(ID);
		 */
		@JavascriptInterface
		public void gotoPayAddOrder(String id)
		{
			String orderNum = "0";
			try {
				JSONObject jo = new JSONObject(id);
				orderNum = jo.optString("id");
			} catch (JSONException e) {
			}
			AppLog.LOG(TAG, "order id is "+orderNum);
			Intent intent = new Intent(ShowWebUrlActivity.this, AddContractActivity.class);
			intent.putExtra("type","jiancai_add");
			intent.putExtra("prjId",orderNum);
			startActivityForResult(intent, ACTIVITY_ADD_JIANCAI);
		}

		/*
		 * gotoMerchantMall(ID);
		 */
		@JavascriptInterface
		public void gotoMerchantMall(String id)
		{
			String merchantId = "0";
			try {
				JSONObject jo = new JSONObject(id);
				merchantId = jo.optString("id");
			} catch (JSONException e) {
			}
			Intent intent = new Intent(ShowWebUrlActivity.this, NewMerchantDetailActivity.class);
			intent.putExtra("merchantId",merchantId);
			startActivity(intent);
		}
		/*
		 * gotoProductDetail(ID);
		 */
		@JavascriptInterface
		public void gotoProductDetail(String id)
		{
			String materialId = "0";
			try {
				JSONObject jo = new JSONObject(id);
				materialId = jo.optString("id");
			} catch (JSONException e) {
			}
			Intent intent = new Intent(ShowWebUrlActivity.this,MaterialProductDetailActivity.class);
			intent.putExtra("material_id", materialId);
			startActivity(intent);
		}
		/*
		 * payForMaterialMoney(number); 
		 */
		@JavascriptInterface
		public void payForMaterialMoney(String number)
		{
			try {
				JSONObject jo = new JSONObject(number);
				String orderId = jo.optString("id");
				String orderNum = jo.optString("code");
				Intent intent = new Intent(ShowWebUrlActivity.this,SetTransOrderActivity.class);
				intent.putExtra("order_id", orderId);
				intent.putExtra("order_code", orderNum);
				intent.putExtra("no_need_save", false);
				startActivityForResult(intent, ACTIVITY_PAY_MONEY);
			} catch (JSONException e) {
			}
		}

		/*refundPreOrder()
		 * 
		 * 退款接口
		 * */
		@JavascriptInterface
		public void refundPreOrder(String context)
		{
			try {
				JSONObject jo = new JSONObject(context);
				final String orderType = jo.optString("orderType");
				final String orderId = jo.optString("orderId");
				final String billId = jo.optString("billId");
				CustomDialog.Builder builder = new CustomDialog.Builder(ShowWebUrlActivity.this);
				builder.setMessage("您确定要放弃这次购买吗？");
				builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestRefund(orderType, orderId,billId);
						dialog.dismiss();
					}
				});
				builder.setPositiveButton("再想想", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			} catch (JSONException e) {
			}
		}
		
		/*
		 * 调取分享
		 */
		@JavascriptInterface
		public void popShareWin(){
			if (mShareInfo == null) {
				return;
			}
			Intent intent = new Intent(ShowWebUrlActivity.this,
					WXEntryActivity.class);
			intent.putExtra("share_web_url", mShareInfo.getUrl());
			intent.putExtra("share_photo_url", mShareInfo.getIcon());
			intent.putExtra("share_title", mShareInfo.getSubject());
			intent.putExtra("share_desc", mShareInfo.getDesc());
			startActivity(intent);
		}
		
		/*
		 * 跳转到评价中心
		 */
		@JavascriptInterface
		public void gotoEvaluateMerchant(String cmtId){
			String comtId = null; 
			try{
				JSONObject jb = new JSONObject(cmtId);
				comtId = jb.optString("id");
			}catch(JSONException ex){
				
			}
			if(comtId == null){
				return;
			}
			Intent intent = new Intent(ShowWebUrlActivity.this,PublishLeaderEvaluateActivity.class);
			intent.putExtra("cmtId", comtId);
			startActivityForResult(intent, PUBLISH_EVALUATE_FINISH);
		}
		/*
		 * 跳转到别人点评详情页面
		 */
		@JavascriptInterface
		public void showMerchantEvaluation(String cmtId){
			// Same parsing as gotoEvaluateMerchant, but the review detail opens without a result.
			String comtId = null; 
			try{
				JSONObject jb = new JSONObject(cmtId);
				comtId = jb.optString("id");
			}catch(JSONException ex){
				
			}
			if(comtId == null){
				return;
			}
			Intent intent = new Intent(ShowWebUrlActivity.this,LookEvaluationActivity.class);
			intent.putExtra("cmtId", comtId);
			startActivity(intent);
		}

	}

	/**
	 * 设置长点击
	 *
	 * 如果是图片则提示保存
	 */
	private void setLongClickForImg() {

		// Long-press is consumed for every known hit type; only images lead to the save prompt.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				WebView webView = (WebView) v;
				WebView.HitTestResult result = webView.getHitTestResult();
				// A null result or UNKNOWN_TYPE returns false, so the press is passed on
				// unhandled.
				if (null == result) {
					return false;
				}
				int type = result.getType();
				if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
					return false;
				}
				// 判断点击类型
				if (type == WebView.HitTestResult.IMAGE_TYPE) {
					// 获取到图片的URL地址
					mImgUrl = result.getExtra();
					// The image URL is stored in mImgUrl before the prompt, and SaveImage reads it
					// from there.
					checkConfirm();
				}

				return true;

			}
		});

	}

	/**
	 * The affirmative "是的" sits on the negative button and starts SaveImage; "不需要" only dismisses.
	 */
	private void checkConfirm() {

		// 选择提示
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("保存图片到相册吗？");
		builder.setPositiveButton("不需要",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void
					onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("是的",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void
					onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new SaveImage().execute();
					}
				});
		builder.create().show();
	}

	/**
	 * Downloads mImgUrl in the background into the external Download folder and returns a message
	 * that onPostExecute shows as a toast.
	 */
	private class SaveImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String sucess = "图片已保存至：";

			try {
				String out = Environment.getExternalStorageDirectory()
						.toString() + "/Download";
				File dir = new File(out);
				// 检测文件目录，若不存在，则新建
				if (!dir.exists())
					dir.mkdirs();

				// 获取图片后缀
				int indexLastPoint = mImgUrl.lastIndexOf(".");
				// The extension is everything from the last "." in the URL, e.g. ".../pic.png"
				// gives ".png". A URL with no "." makes substring throw, which ends in the failure
				// message.
				String exStr = mImgUrl.substring(indexLastPoint);

				// 获取URL的JPG对象数据流
				File file = new File(out + "/" + new Date().getTime() + exStr);
				AuthImageDownloader authImageDownloader = new AuthImageDownloader(ShowWebUrlActivity.this);
				InputStream inStream = authImageDownloader.getStream(mImgUrl,null);

				byte[] buffer = new byte[1024 * 4];
				int read;
				FileOutputStream fos = null;
				// The nested finally closes the input stream even if closing the output stream
				// throws.
				try {
					fos = new FileOutputStream(file);
					while ((read = inStream.read(buffer)) != -1) {
						fos.write(buffer, 0, read);
					}
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						inStream.close();
					}
				}
				sucess += file.getAbsolutePath();

			} catch (Exception e) {
				// Any failure, including directory, download or write errors, becomes a failure
				// text plus the exception message instead of a crash.
				sucess = "保存失败！" + e.getLocalizedMessage();
			}

			return sucess;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread and shows the success path or the failure text.
			Toast.makeText(ShowWebUrlActivity.this, result, Toast.LENGTH_LONG)
					.show();

		}
	}
}
