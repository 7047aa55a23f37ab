/*
 * Shows one decoration article fetched by id, renders its HTML body in a WebView, and lets the
 * user favorite, unfavorite or share it. onCreate takes "article_id", sets up the views and asks a
 * detail service for the article. detailListener records the favorite state and the share fields,
 * then updateView fills the header and passes the body through adjustImageWidth before loading it.
 * Tapping the favorite icon posts to a cancel or set endpoint chosen by isCollected and disables
 * the icon; handleMessage enables it again, and handlerCollection flips isCollected on success.
 * Sharing hands the stored title, digest and thumb URL to WXEntryActivity.
 */
package com.jalnedex.zzx.user.activity.deco_article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private String TAG = ArticleDetailActivity.class.getSimpleName();

    private String mArticleId;

    private TextView mTitleTV, mTimeTV, mReadCountTV;
    private String mArticleContent;
    private WebView mContentWebView;

    private ImageView mBackIV, mCollectionIV, mShareIV;
    /**
     * Holds whether the article is a favorite. It is set from the fetched favId, flipped only
     * after a successful favorite call, and picks both the endpoint and the icon.
     */
    private boolean isCollected = false;

    /**
     * This and the next two fields are filled in detailListener for shareArticleWithWX and stay
     * null until the detail arrives.
     */
    private String mArtticleTitle;
    private String mArticleDegest;
    private String mArticleLogoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_article_detail);
        mArticleId = getIntent().getStringExtra("article_id");
        initView();
        loadDetailFromNet();
    }

    private void initView() {
        initPublicView();
        mBackIV = (ImageView) findViewById(R.id.header_back);
        mCollectionIV = (ImageView) findViewById(R.id.header_collect);
        mShareIV = (ImageView) findViewById(R.id.header_share);

        mTitleTV = (TextView) findViewById(R.id.article_title);
        mTimeTV = (TextView) findViewById(R.id.article_time);
        mReadCountTV = (TextView) findViewById(R.id.article_read_count);
        mContentWebView = (WebView) findViewById(R.id.article_content);
        WebSettings settings = mContentWebView.getSettings();
        // JavaScript and DOM storage are enabled for the article HTML that updateView loads.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        mBackIV.setOnClickListener(this);
        mCollectionIV.setOnClickListener(this);
        mShareIV.setOnClickListener(this);
    }

    private void updateView(ArticleItemInfo data) {
        // The header actions are made visible only once detail data exists, so favorite and share
        // act on a loaded article.
        mShareIV.setVisibility(View.VISIBLE);
        mCollectionIV.setVisibility(View.VISIBLE);
        if (isCollected) {
            mCollectionIV.setImageResource(R.drawable.icon_collected_white);
        } else {
            mCollectionIV.setImageResource(R.drawable.icon_uncollect_white);
        }
        mTitleTV.setText(data.getTitle());
        mTimeTV.setText(CommonUtiles.covertDateTimeToDate(data.getPostTime()));
        mReadCountTV.setText(data.getReadCount());

        mArticleContent = data.getContent();
        // Must run before the log and the load, because it rewrites mArticleContent in place.
        adjustImageWidth();
        AppLog.LOG(TAG, "content of article is " + mArticleContent);
        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is hidden only when the page reports full progress, not when the HTML is
                // handed over.
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
        // Both the base URL and the history URL are empty; the HTML is mArticleContent as
        // rewritten by adjustImageWidth.
        mContentWebView.loadDataWithBaseURL("", mArticleContent, "text/html", "utf-8", "");
    }

    /**
     * 调整内容中Image的宽度适应手机屏幕宽度
     */
    private void adjustImageWidth() {
        //获取所有图片链接
        String regex = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
        // Collects each http(s)/ftp or www-prefixed URL in document order.
        Matcher matcher = Pattern.compile(regex).matcher(mArticleContent);
        List<String> allUrls = new ArrayList<>();
        List<String> repeatUrls = new ArrayList<>();
        while (matcher.find()) {
            AppLog.LOG(TAG, "matcher is found1111111, content is " + matcher.group());
            allUrls.add(matcher.group());
        }

        //取出图片链接
        if (allUrls.size() > 1) {
            // A URL is kept only when it equals the match just before it, and at most once. For
            // example, matches [a, a, b, c, c] give repeatUrls [a, c], while [a, b, a] give none.
            String lastImgUrl = allUrls.get(0);
            for (int i = 1; i < allUrls.size(); i++) {
                if (lastImgUrl.equals(allUrls.get(i)) && !repeatUrls.contains(allUrls.get(i))) {
                    repeatUrls.add(allUrls.get(i));
                } else {
                    lastImgUrl = allUrls.get(i);
                }
            }
        }

        int screenWidth = CommonUtiles.px2dip(this, ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth()) - 15;
        //在图片链接后追加宽度参数
        for (String url : repeatUrls) {
            // Appends a width query, e.g. with screenWidth 345, img.jpg becomes
            // img.jpg?imageView2/2/w/345.
            String urlWithUpdateWidth = url + "?imageView2/2/w/" + screenWidth;
            // String.replace rewrites every occurrence, so both adjacent copies get the suffix; a
            // URL that starts another, longer URL also gets it inside that one.
            mArticleContent = mArticleContent.replace(url, urlWithUpdateWidth);
        }

        //去除部分HTML样式
        Matcher matcher1 = Pattern.compile("style=\"width(.+?)height(.+?)\"").matcher(mArticleContent);
        // Removes any style attribute that begins with width and contains height, matching lazily
        // up to the next quote.
        if (matcher1 != null) {
            mArticleContent = matcher1.replaceAll("");
        }
        // Swaps one exact paragraph style for a version without the 26px indent; any other spacing
        // or order of these properties won't match.
        Matcher matcher2 = Pattern.compile("<p style=\"text-indent: 26px;line-height: 24px\">").matcher(mArticleContent);
        if (matcher2 != null) {
            mArticleContent = matcher2.replaceAll("<p style=\"line-height: 24px\">");
        }

        //去除a链接的下划线
        mArticleContent = "<head><style>a{ TEXT-DECORATION:none }</style></head>" + mArticleContent;
    }

    private void loadDetailFromNet() {
        // The result arrives asynchronously in detailListener, and the article content is not
        // rendered until then.
        ServiceFactory.getDecoArticlesDetailService(this, false)
                .getById(mArticleId, null, detailListener);
    }

    private BaseObjectListener detailListener = new BaseObjectListener(this) {
        @Override
        public void onObject(Object object) {
            // A null object leaves the screen as it was.
            ArticleItemInfo articleInfo = (ArticleItemInfo) object;
            if (articleInfo != null) {
                // An empty favId means the article is not a favorite.
                if (CommonUtiles.isEmpty(articleInfo.getFavId())) {
                    isCollected = false;
                } else {
                    isCollected = true;
                }
                mArtticleTitle = articleInfo.getTitle();
                mArticleDegest = articleInfo.getDigest();
                mArticleLogoUrl = articleInfo.getThumb();
                updateView(articleInfo);
            }
        }
    };

    private void shareArticleWithWX() {
        Intent intent = new Intent(this, WXEntryActivity.class);
        // The shared page is Constants.WEB_URL plus "/baike/" plus the article id.
        intent.putExtra("share_web_url", Constants.WEB_URL + "/baike/" + mArticleId);
        intent.putExtra("share_photo_url", mArticleLogoUrl);
        intent.putExtra("share_title", mArtticleTitle);
        intent.putExtra("share_desc", mArticleDegest);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
    }

    /**
     * handleMessage checks for the tag "handlerCollection" before acting.
     */
    BaseHandler handlerCollection = new BaseHandler(this, "handlerCollection");

    /**
     * The parameter is the current state: true sends the cancel request and false the set request.
     */
    private void changeCollectionStatus(boolean isCollected) {
        if (AuthUtil.isLoggedIn()) {
            // Disabled so a second tap can't send another request before the reply; handleMessage
            // enables it again.
            mCollectionIV.setClickable(false);
            showLoading();
            String url = isCollected ? "https://api.deco-home.example/favorite/cancelFavoriteArticle"
                    : "https://api.deco-home.example/favorite/setFavoriteArticle";
            Map<String, String> params = new HashMap<>();
            params.put("articleId", mArticleId);
            params.put("userId", AuthUtil.getUserId());
            ThreadPoolUtils.execute(new HttpPostThread(handlerCollection, url, params, 0));
        } else {
            // When not signed in, it opens login and sends nothing, so isCollected and the icon
            // stay unchanged.
            gotoLogin();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_collect:
                changeCollectionStatus(isCollected);
                break;
            case R.id.header_share:
                shareArticleWithWX();
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg, String handlerTag) {
        // Hides loading for every message, including ones with other tags.
        hideLoading();
        if ("handlerCollection".equals(handlerTag)) {
            mCollectionIV.setClickable(true);
            handlerCollection(msg);
        }
    }

    private void handlerCollection(Message msg) {
        String content = CommonUtiles.getResponseData(this, msg);
        if (content != null) {
            // There are two checks, JsonParser.isSuccess and then result "success", and the state
            // flips only when both pass.
            if (JsonParser.isSuccess(content)) {
                try {
                    JSONObject json = new JSONObject(content);
                    //判断result的值处理异常
                    String result = json.optString("result");
                    if ("success".equals(result)) {
                        // isCollected still holds the state from before the request, so it tells
                        // which request was sent.
                        if (isCollected) {
                            mCollectionIV.setImageResource(R.drawable.icon_uncollect_white);
                            Toast.makeText(this, "收藏已取消", Toast.LENGTH_SHORT).show();
                            isCollected = false;
                        } else {
                            mCollectionIV.setImageResource(R.drawable.icon_collected_white);
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            isCollected = true;
                        }
                    } else {
                        if (isCollected) {
                            Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {

                }
            } else {
                // Shows the error text from JsonParser.getErroMsg; a null content shows nothing at
                // all.
                Toast.makeText(this, JsonParser.getErroMsg(content), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
