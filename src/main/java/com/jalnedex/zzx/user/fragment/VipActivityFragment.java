/*
 * Hosts a membership web page in a WebView and bridges it to native screens. initView configures
 * the WebView, picks the start address from PublicWay.huiyuanActivity or a default path under
 * Constants.WEB_URL, sets cookies and loads it. The WebViewClient sends custom-scheme and off-site
 * links to native or external activities, and swaps in an error layout when the main page fails.
 * After each page load, initTitle pulls the title and share data out of the page. JSInterFace lets
 * the page open login, merchant, product, payment, coupon and share screens. refreshView reloads
 * the start address and makes the next finished load wipe back history.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.activity.myself.NewMyCouponsActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.solution_c.CommonReserveSolutionC;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created through onCreateView, which only inflates the layout; all wiring happens in
 * onActivityCreated, so views exist only from then on.
 */
public class VipActivityFragment extends BaseFragment{

    private static final String TAG = "VipActivityFragment";

    private TextView mTitleTV;
    private WebView mWebView;
    private ImageView mBackIV;
    private RelativeLayout mParentView;
    private ImageView shareImg;
    private SharingDetailInfo mShareInfo;

    /**
     * Set by gotoPayment from the page's JSON; static, so they are readable without a reference to
     * this fragment.
     */
    public static String mResponseType;
    public static String mResponseContet;
    private View mErrorView;
    private String mTitle;
    private String mUrl;
    /**
     * Set by refreshView and consumed once by the next onPageFinished, which clears history and
     * resets it.
     */
    private Boolean isNeedClear = false;

    /**
     * Request code for the payment screen; the result goes to the host activity because that
     * activity starts it.
     */
    public static final int ACTIVITY_PAY_MONEY = 2;
    private SwipeRefreshLayout swipeLayout;

    private String mImgUrl;

    /**
     * JavaScript bridge calls run off the main thread, so setTitle posts what 1 here to update the
     * TextView; this Handler is created with the fragment and so uses the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                mTitleTV.setText(mTitle);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instant_activity_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The error view must exist before the WebViewClient set up in initView can call
        // showErrorPage.
        initErrorPage();
        initView();
    }

    private void initView() {

        View view = getView();
        shareImg = view.findViewById(R.id.share_img);
        mBackIV = view.findViewById(R.id.material_back);
        mParentView = view.findViewById(R.id.view_content);
        mTitleTV = view.findViewById(R.id.push_web_title);
        mWebView = (WebView)getView().findViewById(R.id.material_detail);
        swipeLayout = view.findViewById(R.id.swipe_container);

        // A pull-to-refresh reloads whatever page is showing now, not the start address.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebView.loadUrl(mWebView.getUrl());
            }
        });

        // The refresh gesture is allowed only when the page is scrolled to its top; any vertical
        // offset lets the WebView take the drag.
        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {

                if (mWebView.getScrollY() > 0) {
                    return true;
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On API 23 and up, refresh is enabled only while the horizontal scroll is zero.
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (scrollX == 0 ) {
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            });
        }

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowFileAccess(true);

        // When offline, cached copies are used even if stale, so earlier pages can still show.
        if (CommonUtiles.isNetworkAvailable(getActivity())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        // The DOM database and the app cache share one folder under the app's private files
        // directory.
        String appCacheDir = getActivity().getFilesDir().getAbsolutePath()+"/webcache";
        webSetting.setDatabasePath(appCacheDir);
        webSetting.setAllowContentAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCachePath(appCacheDir);

        // Appends a fixed token to the default user agent so the served pages can detect this app.
        webSetting.setUserAgentString(new StringBuffer(webSetting.getUserAgentString()).append(" Trispace/1.0").toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Blocks file URLs from reading other files or other origins; on API 19 and up this is a
        // direct call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        } else {
            // If the method is missing, NoSuchMethodException is caught and only its stack trace
            // is printed.
            try {
                //低版本通过反射调用该方法
                Method method = webSetting.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSetting, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        //增加webview的jsbridge
        mWebView.addJavascriptInterface(new JSInterFace(), "threespaceweb");
        // A plain WebChromeClient is set so JavaScript dialogs and similar browser features are
        // handled by the WebView.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            // Any certificate error cancels the load, so a page with a bad certificate fails
            // instead of loading.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error codes on images or scripts are ignored; only a failed main page
                // replaces the content with the error layout.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            // Older callback, called for main-page failures only, so it shows the error layout
            // with no frame check.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLog.LOG(TAG, "errorcode is " + errorCode);
                showErrorPage();
            }

            // This newer callback also fires for subresources, hence the main-frame check.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            // Returns true on every path, so the WebView never follows a link itself: it is routed
            // natively, sent outside, or reloaded through loadUrl here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.LOG(TAG, "start loading URL: " + url);

                // Reservation links: scheme and companyId are read from the query; either stays
                // null when absent or when decoding scheme throws.
                if (url.contains("book://")){

                    String scheme = null;
                    String companyId = null;

                    if (url.contains("scheme")) {

                        try {
                            scheme = CommonUtiles.getValueByName(url, "scheme");
                            scheme = URLDecoder.decode(scheme, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (url.contains("companyId")) {

                        companyId = CommonUtiles.getValueByName(url, "companyId");
                    }

                    AppLog.LOG(TAG, "start loading URL:" + scheme + "====" + companyId);

                    // Both values are passed on even if null.
                    CommonReserveSolutionC.StartReserveCSolution(getActivity(), companyId, scheme);
                    return true;
                } else if (url.contains("merchant://") || url.contains("material/s-")) {

                    // An explicit merchantId parameter wins; otherwise the id is everything after
                    // the first "s-", so a path ending in "material/s-123" yields "123".
                    String merchantId;
                    if (url.contains("merchantId")) {
                        merchantId = CommonUtiles.getValueByName(url, "merchantId");
                    } else {
                        int index = url.indexOf("s-");
                        merchantId = index >= 0 ? url.substring(index + 2) : "";
                    }

                    // With no id found the link is still consumed, so nothing opens and the page
                    // stays put.
                    if (!CommonUtiles.isEmpty(merchantId)) {

                        Intent intent = new Intent(getActivity(), NewMerchantDetailActivity.class);

                        intent.putExtra("merchantId", merchantId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    return true;
                }

                // An http(s) link whose host differs from both the default site and the start
                // address opens in an outside app; links without a host, or to either of those
                // hosts, stay in this WebView.
                String host = Uri.parse(url).getHost();
                if (host != null && url.startsWith("http") && !host.equals(Uri.parse(Constants.WEB_URL).getHost())
                        && !host.equals(Uri.parse(mUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }

                // Image loading is forced back on before the in-app load.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl(url);
                return true;
            }

            //页面完成加载后，会调用onPageFinished(WebView view, String url)
            @Override
            public void onPageFinished(WebView view, String url) {

                // Cookies are written again after every finished page, always against the start
                // address rather than the page just loaded.
                syncCookie(getActivity(), mUrl);
                // 页面结束后清空历史记录
                if (isNeedClear) {
                    mWebView.clearHistory();
                    isNeedClear = false;
                }

                // The back arrow is shown only while the WebView has history, so after a history
                // clear it hides.
                if (mWebView.canGoBack()) {
                    mBackIV.setVisibility(View.VISIBLE);
                } else {
                    mBackIV.setVisibility(View.GONE);
                }

                super.onPageFinished(view, url);
                // Ends the spinner from either a pull or refreshView.
                swipeLayout.setRefreshing(false);
                // Runs after every finished page, so title and share data are pulled again on each
                // navigation.
                initTitle();
            }
        });

        // Focus is taken so the page's input fields can receive key events.
        mWebView.requestFocus(View.FOCUS_DOWN);
        //给webview设置焦点后才可以响应键盘消息
        mWebView.requestFocusFromTouch();

        // An empty configured address falls back to the default membership path under
        // Constants.WEB_URL.
        if (CommonUtiles.isEmpty(PublicWay.huiyuanActivity)){
            mUrl = Constants.WEB_URL + "/huiyuan";
        }else{
            mUrl = PublicWay.huiyuanActivity;
        }
        // Cookies are set before the first load so the first request already carries them.
        syncCookie(getActivity(), mUrl);

        mWebView.loadUrl(mUrl);
        initActions();
    }

    private void initActions() {

        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing when there is no history; the arrow is normally hidden in that case
                // anyway.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads mShareInfo directly; it is filled by initTitle, which also makes this
                // button visible, so the button is reachable only after share data parsed.
                Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                intent.putExtra("share_web_url", mShareInfo.getUrl());
                intent.putExtra("share_photo_url", mShareInfo.getIcon());
                intent.putExtra("share_title", mShareInfo.getSubject());
                intent.putExtra("share_desc", mShareInfo.getDesc());
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the page for its title through window.getTitle, which is expected to answer through the
     * setTitle bridge method rather than a return value.
     */
    private void initTitle() {

        //loadUrl来实现，但是这种方式无法获取页面的js执行结果数据，只能通过与js约定好的协议来实现，比如修改页面title，url等
        mWebView.loadUrl("javascript:window.getTitle()");
        // Below API 19 there is no way to read a script result, so sharing is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            shareImg.setVisibility(View.GONE);
        } else {
            //android4.4以后可通过evaluateJavascript获取js代码的执行结果
            mWebView.evaluateJavascript("javascript:window.getShareInfoForNative()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                    // evaluateJavascript returns a JSON string literal, so escape backslashes are
                    // removed and the leading quote is dropped before parsing; any parse error is
                    // only logged and mShareInfo keeps its last value.
                    String data = value.replace("\\","").substring(1);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        mShareInfo = new SharingDetailInfo();
                        mShareInfo.setDesc(jsonObject.optString("desc"));
                        mShareInfo.setIcon(jsonObject.optString("imgUrl"));
                        mShareInfo.setSubject(jsonObject.optString("title"));

                        // A link without "http" is treated as a path and appended to
                        // Constants.WEB_URL: "/a/1" becomes WEB_URL + "/a/1"; any link containing
                        // "http" is used as is.
                        String url = Constants.WEB_URL;
                        String link = jsonObject.optString("link");

                        if (!link.contains("http")) {
                            url = url.concat(jsonObject.optString("link"));
                        } else {
                            url = link;
                        }

                        mShareInfo.setUrl(url);
                        shareImg.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        AppLog.LOG(TAG, e.getLocalizedMessage());
                    }
                }
            });

            //如果已经登陆 需要调用js方法同步用户数据
            if (getActivity() != null) {

                // The stored login data is handed to the page after every load; JSONObject.quote
                // makes it a valid JavaScript string argument.
                SharedPreferences sharedPref = getActivity().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
                if (sharedPref != null) {
                    String userInfo = sharedPref.getString("sync_info", null);
                    if (userInfo != null) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("javascript:window.syncUserDataForLogin(").append(JSONObject.quote(userInfo)).append(")");
                        mWebView.evaluateJavascript(sb.toString(), null);
                    }
                }
            }
        }
    }

    /**
     * Exposed to page scripts as window.threespaceweb; only methods marked JavascriptInterface are
     * callable from the page.
     */
    class JSInterFace{

        /**
         * Returns the same stored "sync_info" string that initTitle pushes, or null when no user
         * has logged in.
         */
        @JavascriptInterface
        public String getLoginUserInfo() {
            //返回已登录用户的同步数据
            SharedPreferences sharedPref = getActivity().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);

            if (sharedPref != null) {
                return sharedPref.getString("sync_info", null);
            }

            return null;
        }

        @JavascriptInterface
        public void goNativeLogin(String extraData) {

            // Any non-null extra data from the page is forwarded to the login screen as
            // "extra_data".
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            if (extraData != null) {
                AppLog.LOG(TAG, "openLftRegForm is called， extradata is " + extraData);
                loginIntent.putExtra("extra_data", extraData);
            }
            // Started from the activity with request code 17, so the host activity, not this
            // fragment, receives the result.
            getActivity().startActivityForResult(loginIntent, 17);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            AppLog.LOG(TAG, "web title is " + title);
            mTitle = title;

            // The title is stored in a field first because the handler reads mTitle when the
            // message arrives on the main thread.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void gotoMerchantMall(String postData) {

            // If postData is not valid JSON the id stays "0"; valid JSON without "id" gives an
            // empty string.
            String merchantId = "0";
            try {
                JSONObject jsonObject = new JSONObject(postData);
                merchantId = jsonObject.optString("id");
            }catch (JSONException e) {

            }

            Intent intent = new Intent(getActivity(), NewMerchantDetailActivity.class);
            intent.putExtra("merchantId", merchantId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoProductDetail(String postData){
            // Same fallback as gotoMerchantMall: "0" on bad JSON, empty when "id" is absent.
            String productId = "0";

            try {
                JSONObject jsonObject = new JSONObject(postData);
                productId = jsonObject.optString("id");
            }catch (JSONException e) {

            }
            Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);

            intent.putExtra("material_id", productId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPayment(final String postData) {

            // The three fields are read in order, so a parse failure leaves billId at "0" and the
            // static response fields unchanged.
            String billId = "0";
            try {
                JSONObject jsonObject = new JSONObject(postData);
                billId = jsonObject.optString("id");
                mResponseType = jsonObject.optString("responseType");
                mResponseContet = jsonObject.optString("responseContent");
            }catch (JSONException e) {

            }

            Intent intent = new Intent(getActivity(), PayForMoneyManagerActivity.class);
            intent.putExtra("bill_id", billId);
            intent.putExtra("from_order_page", 5);

            // Tagged with from_order_page 5 and request code 2; the payment result is delivered to
            // the host activity.
            getActivity().startActivityForResult(intent, ACTIVITY_PAY_MONEY);
        }

        @JavascriptInterface
        public void popShareWin(){
            // Ignored until initTitle has parsed share data at least once.
            if (mShareInfo == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), WXEntryActivity.class);
            intent.putExtra("share_web_url", mShareInfo.getUrl());
            intent.putExtra("share_photo_url", mShareInfo.getIcon());
            intent.putExtra("share_title", mShareInfo.getSubject());
            intent.putExtra("share_desc", mShareInfo.getDesc());

            startActivity(intent);
        }

        @JavascriptInterface
        public void showCouponView() {

            Intent intent = new Intent(getActivity(), NewMyCouponsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sets two cookies for the given address: a fixed marker that the request comes from this
     * app's WebView, and the app version.
     */
    public void syncCookie(Context context, String url) {

        if (CommonUtiles.isEmpty(url)) {
            //当url为空的时候，直接不存cookie
            return;
        }

        // Before API 21 the sync manager must be created before cookies can be stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }

        CookieManager cookieManager = CookieManager.getInstance();

        String webviewCookie = new StringBuilder()
                .append("appWebview=")
                .append("app_user_Android")
                .toString();

        StringBuilder sb = new StringBuilder();
        sb.append("appVersion=");

        try {
            // Keeps only the first three characters of the version name, so "2.5.1" gives
            // "appVersion=2.5"; if the package lookup fails the cookie is sent as "appVersion="
            // with no value.
            sb.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.substring(0, 3));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersion = sb.toString();

        // Each call sets one name=value pair, so the two cookies go in separate calls.
        cookieManager.setCookie(url, webviewCookie);
        cookieManager.setCookie(url, appVersion);
    }

    /**
     * Removes every child of the content container, the WebView included, and puts the error
     * layout in its place at full size.
     */
    private void showErrorPage() {
        mParentView.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParentView.addView(mErrorView, 0, lp);
    }

    private void initErrorPage() {

        // Inflated once and reused, so repeated errors re-add the same view.
        if (mErrorView == null) {
            mErrorView = View.inflate(getActivity(), R.layout.webview_load_error, null);
        }
    }

    @Override
    public void refreshView() {

        // Returns early when views are not built yet, before onActivityCreated.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(true);
        // Unlike initView, this uses String.isEmpty, so the configured address must be non-null
        // here.
        if (PublicWay.huiyuanActivity.isEmpty()){
            mUrl = Constants.WEB_URL + "/huiyuan";
        }else {
            mUrl = PublicWay.huiyuanActivity;
        }
        mWebView.loadUrl(mUrl);
        // Set after loadUrl so the finishing load clears history and the back arrow hides.
        isNeedClear = true;
    }
}
