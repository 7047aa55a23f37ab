/*
 * Shows a web page inside a pull-to-refresh WebView with a back arrow, a title bar and a share
 * button. The start URL comes from PublicWay.limitActivity, or a default path under
 * Constants.WEB_URL when that is empty. Both initView and refreshView load it. Custom link schemes
 * are routed to native screens. Page load events drive the refresh spinner, cookie sync,
 * back-button visibility and the share-info and title requests. Page scripts call back through the
 * JSInterFace bridge, and the title is applied on the main thread through the Handler field.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class InstantActivityFragment extends BaseFragment {

    private static final String TAG = InstantActivityFragment.class.getSimpleName();

    /**
     * Request code passed with the LoginActivity intent started from the page bridge.
     */
    private static final int LOGIN_ACTIVITY = 0x01;
    private WebView mWebView;
    private TextView mTitleTV;
    private ImageView mBackIV;
    /**
     * URL the fragment was told to open, kept apart from whatever page the user has since
     * navigated to.
     */
    private String mUrl;
    private String mTitle;
    private String mImgUrl;
    private View mErrorView;
    private RelativeLayout mParentView;

    private ImageView shareImg;
    private SharingDetailInfo mShareInfo;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Set by refreshView so the next finished load wipes the back history. That load then becomes
     * the first entry.
     */
    private Boolean isNeedClear = false;
    /**
     * URL of the page now loading or loaded, set from WebViewClient callbacks. It is volatile
     * because JavascriptInterface methods read it on the WebView's background bridge thread.
     */
    private volatile String mPageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instant_activity_fragment,
                container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The error view must exist before initView starts the first load, because any WebView
        // error callback inserts it.
        initErrorPage();
        initView();
    }


    private void initView() {
        View rootView = getView();
        shareImg = rootView.findViewById(R.id.share_img);
        mBackIV = rootView.findViewById(R.id.material_back);
        mParentView = rootView.findViewById(R.id.view_content);
        mTitleTV = rootView.findViewById(R.id.push_web_title);
        mWebView = (WebView) getView().findViewById(R.id.material_detail);

        swipeLayout = rootView.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever page is showing now, not necessarily mUrl.
                mWebView.loadUrl(mWebView.getUrl());
            }
        });

        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // The pull gesture starts a refresh only when the page is scrolled to its top. Any
                // positive scrollY lets the WebView keep the gesture.
                return mWebView.getScrollY() > 0;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollX == 0) {
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            });
        }

        WebSettings pagerSetting = mWebView.getSettings();
        pagerSetting.setJavaScriptEnabled(true);
        pagerSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        pagerSetting.setSupportZoom(true);
        pagerSetting.setBuiltInZoomControls(true);
        pagerSetting.setAllowFileAccess(true);

        // The cache mode is chosen once, here. A network change afterwards does not switch it.
        if (CommonUtiles.isNetworkAvailable(getActivity())) {

            //根据cache-control获取数据。
            pagerSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            pagerSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }


        pagerSetting.setDomStorageEnabled(true);

        //开启数据库
        pagerSetting.setDatabaseEnabled(true);

        // One directory under the app's private files serves as both the database path and the app
        // cache path.
        String appCachePath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";

        pagerSetting.setDatabasePath(appCachePath);

        pagerSetting.setAllowContentAccess(true);

        // web各种cache数据的构造都依赖于Web Storage，所以要想启动所有Cache，就必须先启用Web Storage

        pagerSetting.setAppCacheEnabled(true);
        pagerSetting.setAppCachePath(appCachePath);
        StringBuffer sb = new StringBuffer(pagerSetting.getUserAgentString());
        // Appends a fixed token to the platform's default user agent string.
        sb.append(" Trispace/1.0");
        pagerSetting.setUserAgentString(sb.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pagerSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /**
             *  file协议读文件的跨源访问，不开启
             */
            pagerSetting.setAllowFileAccessFromFileURLs(false);
            pagerSetting.setAllowUniversalAccessFromFileURLs(false);

        } else {
            try {
                // Older platforms may lack this setter, so it is looked up by reflection. Each
                // possible failure is only printed, and the WebView keeps its default.
                Method method = pagerSetting.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                if (method != null) {
                    method.invoke(pagerSetting, false);//不支持其他文件跨域访问
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Pages reach the JSInterFace methods as window.threespaceweb.<method>.
        mWebView.addJavascriptInterface(new JSInterFace(), "threespaceweb");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load. There is no prompt or bypass.
                handler.cancel();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Failed images or scripts inside a page are ignored. Only a failed main document
                // swaps in the error page.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // This older callback reports every failure, with no frame check, so any error
                // reported here shows the error page.
                super.onReceivedError(view, errorCode, description, failingUrl);

                AppLog.LOG(TAG, "errorcode is " + errorCode);
// 404 与 无法连接网络时

                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.LOG(TAG, "start loading URL: " + url);

                // Matching uses contains, so the marker may appear anywhere in the URL, query
                // included. Returning true keeps the WebView from trying to open the custom
                // scheme.
                if (url.contains("book://")) {
                    //    book://scheme=parentControlWord&companyId=7
                    String scheme = null;
                    if (url.contains("scheme")) {
                        try {
                            scheme = CommonUtiles.getValueByName(url, "scheme");
                            // Decoding failures are printed, and the value read so far is kept.
                            scheme = URLDecoder.decode(scheme, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String matId = null;
                    if (url.contains("companyId")) {
                        matId = CommonUtiles.getValueByName(url, "companyId");
                    }
                    AppLog.LOG(TAG, "start loading URL:" + scheme + "====" + matId);
                    // Either value may still be null if its key is absent from the URL.
                    CommonReserveSolutionC.StartReserveCSolution(getActivity(), matId, scheme);
                    return true;
                }

// 商城链接，merchant://merchantId=1    material/s-3
                if (url.contains("merchant://") || url.contains("material/s-")) {
                    String id;
                    // A URL naming merchantId uses that value even if it also contains the path
                    // form.
                    if (url.contains("merchantId")) {
                        id = CommonUtiles.getValueByName(url, "merchantId");
                    } else {
                        // material/s-3
                        int idx = url.indexOf("material/s-");
                        // Example: ".../material/s-3" gives idx at the marker, and the substring
                        // after "material/s-" is "3". Everything after the marker is taken, so a
                        // trailing query stays in the id.
                        id = idx >= 0 ? url.substring(idx + "material/s-".length()) : null;
                    }
                    // An empty id opens nothing, but true is still returned, so the page does not
                    // navigate either.
                    if (!CommonUtiles.isEmpty(id)) {
                        Intent intent = new Intent(getActivity(),
                                NewMerchantDetailActivity.class);
                        intent.putExtra("merchantId", id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                    return true;
                }

                // Every other link is loaded in this same WebView with network images allowed.
                // Returning true stops the default handling from loading it a second time.
                view.getSettings().setBlockNetworkImage(false);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "start loading URL: " + url);
                // Updated before the page's scripts run, so bridge calls check the page now
                // loading rather than the previous one.
                mPageUrl = url;
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                mPageUrl = url;
                // The cookies are set for the start URL's domain, not for the page that just
                // finished. getActivity() may be null here, which leaves the version cookie empty.
                syncCookie(getActivity(), mUrl);
                if (isNeedClear) {
                    // Clearing after the finish, not when refreshView calls loadUrl, keeps the
                    // reloaded page itself as the one remaining history entry.
                    mWebView.clearHistory();
                    isNeedClear = false;
                }

                // The back arrow is shown only while there is WebView history to go back to. The
                // click handler checks again.
                if (mWebView.canGoBack()) {
                    mBackIV.setVisibility(View.VISIBLE);
                } else {
                    mBackIV.setVisibility(View.GONE);
                }
                swipeLayout.setRefreshing(false);
                // Runs after every finished load, so title, share info and login sync are fetched
                // again for each page.
                initTitle();
            }

        });
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.requestFocusFromTouch();

        if (CommonUtiles.isEmpty(PublicWay.limitActivity)) {
            mUrl = Constants.WEB_URL + "/hd/more/1";
        } else {
            mUrl = PublicWay.limitActivity;
        }
        AppLog.LOG(TAG, "url of is " + mUrl);
        syncCookie(getActivity(), mUrl);
        mWebView.loadUrl(mUrl);
        initActions();
    }


    private void initActions() {
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(getActivity(), WXEntryActivity.class);
                // Reads the share info parsed in initTitle. The share button only becomes visible
                // after that parse succeeds.
                shareIntent.putExtra("share_web_url", mShareInfo.getUrl());
                shareIntent.putExtra("share_photo_url", mShareInfo.getIcon());
                shareIntent.putExtra("share_title", mShareInfo.getSubject());
                shareIntent.putExtra("share_desc", mShareInfo.getDesc());
                startActivity(shareIntent);
            }
        });
    }

    private void initTitle() {
        // Runs the page's own window.getTitle().
        mWebView.loadUrl("javascript:window.getTitle()");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript is unavailable below KitKat, so no share info can be read and the
            // button stays hidden.
            shareImg.setVisibility(View.GONE);
        } else {
            mWebView.evaluateJavascript("javascript:window.getShareInfoForNative()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Removes every backslash, drops the first character, then parses the rest as
                    // JSON. A page without the function returns "null", which becomes "ull", fails
                    // to parse, is logged, and leaves mShareInfo and the button as they were.
                    String str = value.replace("\\", "").substring(1);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        mShareInfo = new SharingDetailInfo();
                        mShareInfo.setDesc(jsonObject.optString("desc"));
                        mShareInfo.setIcon(jsonObject.optString("imgUrl"));
                        mShareInfo.setSubject(jsonObject.optString("title"));
                        String webUrl = Constants.WEB_URL;
                        // A link without "http" is treated as a path and appended to WEB_URL. For
                        // example, "/a/1" becomes WEB_URL + "/a/1". Full links are used as given.
                        if (!jsonObject.optString("link").contains("http")) {
                            webUrl = webUrl.concat(jsonObject.optString("link"));
                        } else {
                            webUrl = jsonObject.optString("link");
                        }
                        mShareInfo.setUrl(webUrl);
                        shareImg.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        AppLog.LOG(TAG, e.getLocalizedMessage());
                    }
                }
            });

            // H5网页截取同步用户信息
            if (getActivity() != null && isAppPage(mWebView.getUrl())) {
                SharedPreferences sp = getActivity().getSharedPreferences("login_user_info", Context.MODE_PRIVATE);

                if (sp != null) {
                    String sync_info = sp.getString("sync_info", null);
                    if (sync_info != null) {
                        StringBuffer sb = new StringBuffer("javascript:window.syncUserDataForLogin(");
                        // quote turns the stored text into one escaped JavaScript string literal,
                        // so it reaches syncUserDataForLogin as a single string argument.
                        sb.append(JSONObject.quote(sync_info));
                        sb.append(")");
                        mWebView.evaluateJavascript(sb.toString(), null);
                    }
                }
            }
        }
    }


    /**
     * 同步一下cookie
     */
    public void syncCookie(Context context, String url) {

        // Null or empty URLs set no cookies.
        if (CommonUtiles.isEmpty(url)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the sync manager has to be created before the cookie manager is used.
            CookieSyncManager.createInstance(context);
        }

        CookieManager cookieManager = CookieManager.getInstance();

        String cookieStr = "appWebview=" + "app_user_Android";
        StringBuilder builder = new StringBuilder();
        builder.append("appVersion=");
        if (context != null) {
            try {
                // Keeps the first three characters of versionName. For example, "2.5.1" gives the
                // cookie "appVersion=2.5".
                builder.append("" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.substring(0, 3));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        String appVersion = builder.toString();

        // Two calls are made because each setCookie call stores one name=value pair for the URL's
        // domain.
        cookieManager.setCookie(url, cookieStr);
        cookieManager.setCookie(url, appVersion);

    }

    /**
     * Returns true only when the URL's host equals, ignoring case, the host of WEB_URL or of the
     * start URL. Null URLs and URLs with no host, such as about:blank, give false.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(Constants.WEB_URL).getHost())
                || (mUrl != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost()));
    }

    private void showErrorPage() {
        // Removes every child of the content container, WebView included, and puts the error view
        // in their place filling the whole area.
        mParentView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mParentView.addView(mErrorView, 0, params);
    }

    private void initErrorPage() {
        // Inflated once and reused for every later error.
        if (mErrorView == null) {
            mErrorView = View.inflate(getActivity(), R.layout.webview_load_error,
                    null);
        }
    }

    @Override
    public void refreshView() {
        // A null swipe layout means initView has not run yet, so there is nothing to reload.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(true);
        // Uses the same URL choice as initView, so a changed limitActivity takes effect on
        // refresh.
        if (PublicWay.limitActivity != null && !PublicWay.limitActivity.isEmpty()) {
            mUrl = PublicWay.limitActivity;
        } else {
            mUrl = Constants.WEB_URL + "/hd/more/1";
        }
        mWebView.loadUrl(mUrl);
        // Set after loadUrl is called, which is fine because onPageFinished, where the flag is
        // read, arrives later.
        isNeedClear = true;
    }

    /**
     * Its methods run on the WebView's bridge thread, not the main thread. So they touch no views
     * directly, and setTitle hands off through the Handler.
     */
    class JSInterFace {

        @JavascriptInterface
        public String getLoginUserInfo() {
            // Login data goes only to pages on the app's own hosts. This check uses mPageUrl
            // because the WebView's own getUrl is meant for the main thread.
            if (!isAppPage(mPageUrl)) {
                return null;
            }
            SharedPreferences sp = getActivity().getSharedPreferences("login_user_info",
                    Context.MODE_PRIVATE);

            if (sp != null) {
                return sp.getString("sync_info", null);
            } else {
                return null;
            }
        }

        @JavascriptInterface
        public void goNativeLogin(String extraData) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            // extraData goes along to the login screen under "extra_data" only when the page
            // supplies it.
            if (null != extraData) {
                AppLog.LOG(TAG, "openLftRegForm is called， extradata is " + extraData);
                loginIntent.putExtra("extra_data", extraData);
            }
            startActivityForResult(loginIntent, LOGIN_ACTIVITY);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            AppLog.LOG(TAG, "web title is " + title);
            mTitle = title;
            // The title view may only be changed on the main thread, so the new title is posted to
            // the Handler instead.
            Message msg = new Message();
            msg.what = 0x01;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void gotoMerchantMall(String data) {
            // If data is not valid JSON the id stays "0". If it is an object without "id",
            // optString gives an empty string. For example, {"id":"12"} gives "12".
            String mid = "0";
            try {
                JSONObject signTopic = new JSONObject(data);
                mid = signTopic.optString("id");
            } catch (JSONException e) {
            }
            Intent intent = new Intent(getActivity(), NewMerchantDetailActivity.class);
            intent.putExtra("merchantId", mid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoProductDetail(String data) {

            // Same parsing as gotoMerchantMall: an invalid payload gives "0", and a missing key
            // gives "".
            String prid = "0";
            try {
                JSONObject signTopic = new JSONObject(data);
                prid = signTopic.optString("id");
            } catch (JSONException e) {
            }
            Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
            intent.putExtra("material_id", prid);
            startActivity(intent);
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * builds the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 0x01, sent by setTitle, is handled. Every other code is ignored.
                case 0x01:
                    mTitleTV.setText(mTitle);
                    break;
                default:
                    break;
            }
        }
    };
}
