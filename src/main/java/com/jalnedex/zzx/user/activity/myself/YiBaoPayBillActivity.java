package com.jalnedex.zzx.user.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易宝+支付的Activity
 */
public class YiBaoPayBillActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = "YiBaoPayBillActivity";

    private WebView mWebView;
    private ImageView mBack;
    private ProgressBar mLoadingView;


    private String mBillId;
    private String mTerminalId;
    private String mUserIp;
    private String mCouponId;
    private String mCashBackDefaultUse;
    /**
     * Built with this activity as its listener, so the payment reply reaches handleMessage and
     * then handForYiBao.
     */
    BaseHandler handForYiBao = new BaseHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibaopay);

        mBack = (ImageView) findViewById(R.id.yibao_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        // The spinner is shown before any request and is hidden by a finished page, a load error,
        // or a failed reply in handForYiBao. On the invalid-IP path none of these run, so it stays
        // visible.
        mLoadingView.setVisibility(View.VISIBLE);
        // initWebView must run before payByYiBao, which reads this WebView's user agent string for
        // the userua field.
        initWebView();
        initRequestParameter();
        // isIP gates the request: an empty IP from getUserIp fails its length check, so no payment
        // request is sent.
        if (isIP(mUserIp)) {
            payByYiBao();
        } else {
            findViewById(R.id.failed_comment).setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }


    }

    private void initRequestParameter() {
        mBillId = getIntent().getStringExtra("product_billid");
        mCouponId = getIntent().getStringExtra("couponIds");
        mCashBackDefaultUse = getIntent().getStringExtra("cashbackUse");

        mTerminalId = CommonUtiles.getDeviceId();
        mUserIp = getUserIp();
    }


    /**
     * 易宝支付
     */
    private void payByYiBao() {
        HashMap<String, String> params = new HashMap<>();
        params.put("billId", mBillId);
        params.put("userId", AuthUtil.getUserId());
        params.put("terminalid", mTerminalId);
        // Taken from the WebView configured in initWebView, so this call depends on that setup
        // having run.
        params.put("userua", mWebView.getSettings().getUserAgentString());
        params.put("userip", mUserIp);
        params.put("fcallbackurl", Constants.WEB_URL);
        params.put("couponIds", mCouponId);
        params.put("cashbackUse", mCashBackDefaultUse);
        // The reply is posted to handForYiBao's handler and handled in handForYiBao.
        ThreadPoolUtils.execute(new HttpPostThread(handForYiBao, "https://api.homeservice.example/order/paymb/goyeepay", params, 0));
    }

    /**
     * 处理易宝支付请求的返回结果
     */
    public void handForYiBao(Message msg) {
        // Status "0" means data holds a URL, which is loaded into the web view. Any other status
        // shows errmsg and closes the screen. A body that is not valid JSON is printed, shows an error and hides
        // the loading view. A null reply hides the loading view and leaves the
        // screen open.
        String result = CommonUtiles.getResponseData(this, msg);
        String str_url = "";
        if (result != null) {
            AppLog.LOG(TAG, "yibao pay url is " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                if ("0".equals(status)) {
                    str_url = jsonObject.optString("data");
                    // From here the page drives the loading view through the client set in
                    // initWebView.
                    mWebView.loadUrl(str_url);
                } else {
                    Toast.makeText(this, jsonObject.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mLoadingView.setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.remote_service_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    /**
     * WebView
     */
    private void initWebView() {

        mWebView = (WebView) findViewById(R.id.panoramic);
        WebSettings panoSettings = mWebView.getSettings();
        panoSettings.setJavaScriptEnabled(true);
        panoSettings.setUseWideViewPort(true);
        panoSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        panoSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Zoom is fully off: no pinch zoom and no built-in zoom controls.
        panoSettings.setSupportZoom(false);
        panoSettings.setBuiltInZoomControls(false);
        panoSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "start loading URL: " + url);
                mLoadingView.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                AppLog.LOG(TAG, "yibao pay url is " + url);
                mLoadingView.setVisibility(View.GONE);
                if (url.contains("vpn://")) {
                    Intent intent = new Intent("any_pay_success");
                    sendBroadcast(intent);
                    finish();
                }
            }

            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                AppLog.LOG(TAG, "yibao pay failingUrl is " + failingUrl);
                // Only the spinner is cleared; the screen stays open after a load error.
                mLoadingView.setVisibility(View.GONE);
            }
        });

    }

    /*
    * 获取用户Ip
    * */
    private String getUserIp() {
        String ip = "";
        // WIFI
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // An address of 0 means Wi-Fi is on but has no address, so the code falls through to the
        // interface scan.
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0) {
            ip = intToIp(wifiManager.getConnectionInfo().getIpAddress());
            AppLog.LOG(TAG, "wifi manager ip is " + ip);
        }

        // 移动网络
        if (CommonUtiles.isEmpty(ip)) {

            try {
                Enumeration<NetworkInterface> networkins = NetworkInterface.getNetworkInterfaces();
                // The label lets the inner break leave both loops at the first address that
                // CommonUtiles.isIPAddress accepts, scanning interfaces in the order
                // NetworkInterface returns them.
                label:
                while (networkins.hasMoreElements()) {
                    NetworkInterface networkin = (NetworkInterface) networkins.nextElement();
                    Enumeration<InetAddress> addressens = networkin.getInetAddresses();
                    while (addressens.hasMoreElements()) {
                        InetAddress address = (InetAddress) addressens.nextElement();
                        if (address != null && CommonUtiles.isIPAddress(address.getHostAddress())) {
                            ip = address.getHostAddress();
                            AppLog.LOG(TAG, "mobile network manager ip is " + ip);
                            break label;
                        }
                    }
                }
            } catch (SocketException ex) {
                // A SocketException leaves ip empty, so isIP later blocks the payment.
                AppLog.LOG("WifiPreference IpAddress", ex.toString());
            }

        }

        return ip;
    }

    //将ip的整数形式转换成ip形式
    private String intToIp(int i) {
        // The int holds the first octet in its lowest byte: 0x0A01A8C0 gives 192.168.1.10.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    private boolean isIP(String addr) {
        if (addr == null || addr.length() < 7 || addr.length() > 15 || "".equals(addr)) {
            return false;
        }
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(rexp);

        Matcher mat = pat.matcher(addr);

        boolean ipAddress = mat.find();

        return ipAddress;
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // There is only one handler here, so handlerName is not checked.
        handForYiBao(msg);
    }

}
