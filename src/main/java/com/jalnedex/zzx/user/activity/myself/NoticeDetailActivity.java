/*
 * Shows one notice either as a web page or as fetched text, chosen by the notice_action extra.
 * onCreate reads the intent extras, initView binds the views and fills in title and time, and
 * initData then branches. Action "2" goes straight to updateView, which loads notice_url into the
 * WebView. Any other action posts to notice_url on a pool thread, and the reply comes back through
 * handleMessage to handForGetNotice, which stores the parsed content in noticeMsg and calls
 * updateView again to show it as text.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends BaseActivity implements HandleMessageListener {


    private static final String TAG = "NoticeDetailActivity";
    private TextView mTitleView;
    private TextView mTimeView;
    private TextView mMsgView;

    private String noticeId;
    private String noticeTitle;
    private String noticeTime;
    private String noticeMsg;
    private ImageView mBack;
    private View mNoCentent;
    private View mMainLoading;
    private WebView mMsgWebView;
    private String noticeAction;
    private String noticeUrl;

    /**
     * Built with this activity as its listener, so HTTP replies posted to it reach handleMessage
     * below.
     */
    BaseHandler handForGetNotice = new BaseHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // The extras must be read before initView and initData, since both use these fields.
        noticeAction = getIntent().getStringExtra("notice_action");
        noticeUrl = getIntent().getStringExtra("notice_url");
        noticeId = getIntent().getStringExtra("notice_id");
        noticeTitle = getIntent().getStringExtra("notice_title");
        noticeTime = getIntent().getStringExtra("notice_time");
        initView();
        initData();

    }


    private void initView() {
        mNoCentent = findViewById(R.id.no_content);
        mMainLoading = findViewById(R.id.loading);

        mTitleView = (TextView) findViewById(R.id.NoticeTitle);
        mTimeView = (TextView) findViewById(R.id.NoticeTime);
        mMsgView = (TextView) findViewById(R.id.NoticeMsg);
        mMsgWebView = (WebView) findViewById(R.id.NoticeWebMsg);

        mBack = (ImageView) findViewById(R.id.header_back);

        MyOnClickLietener listener = new MyOnClickLietener();
        mBack.setOnClickListener(listener);

        mTitleView.setText(noticeTitle);
        mTimeView.setText(noticeTime);
        // noticeMsg has not been fetched yet at this point, so the body text starts empty until
        // handForGetNotice fills it.
        mMsgView.setText(noticeMsg);

    }

    private void initData() {
        if ("2".equals(noticeAction)) {
            AppLog.LOG(TAG, "url .....");
            updateView();
        } else {
            AppLog.LOG(TAG, "text .....");
            AppLog.LOG(TAG, "content url ..... " + noticeUrl);
            HashMap<String, String> params = new HashMap<String, String>();
            // The request sends no form fields, only noticeUrl, and its reply is delivered through
            // handForGetNotice to handleMessage.
            ThreadPoolUtils.execute(new HttpPostThread(handForGetNotice, noticeUrl, params, 0));
        }
    }

    private void updateView() {
        // Runs in both modes, so the empty-content placeholder is hidden however the notice is
        // shown.
        mNoCentent.setVisibility(View.GONE);
        if ("2".equals(noticeAction)) {
            mMsgWebView.setVisibility(View.VISIBLE);
            mMsgView.setVisibility(View.GONE);
            mMainLoading.setVisibility(View.VISIBLE);
            // The loading view stays up from here until onPageFinished, and each new page start
            // shows it again.
            mMsgWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // Loads every followed link inside this same WebView and returns true so the
                    // link is not handed to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                    Log.i(TAG, "start loading URL: " + url);
                    mMainLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    Log.i(TAG, "Finished loading URL: " + url);
                    mMainLoading.setVisibility(View.GONE);
                }

                public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Cancels the load on any certificate error instead of continuing to the page.
                    sslErrorHandler.cancel();
                }

            });
            mMsgWebView.loadUrl(noticeUrl);
        } else {
            // Text mode: by this point noticeMsg holds the content parsed from the server reply.
            mMsgWebView.setVisibility(View.GONE);
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.setVisibility(View.VISIBLE);
            mMsgView.setText(noticeMsg);
        }
    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    NoticeDetailActivity.this.finish();
                    break;
                default:
                    break;
            }
        }

    }

    private String result;

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // handlerName is not checked because this activity has only one handler.
        handForGetNotice(msg);
    }

    private void handForGetNotice(Message msg) {
        // getResponseData turns the handler message into the response body or null; a null body
        // and an unsuccessful JSON reply both end in the same toast and leave the views unchanged.
        result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "result = " + result);
        if (result != null && JsonParser.isSuccess(result)) {
            noticeMsg = JsonParser.getInstnace().parseNoticeContent(result);
            updateView();
        } else {
            Toast.makeText(this, getResources().getString(R.string.get_notices_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
