/*
 * Shows one decoration package: the id comes from the launching intent, a POST request for that id
 * runs on a thread pool, and the reply comes back through handleMessage to handForData.
 * handForData parses the reply and fills the image banner, company and tag fields, the article
 * list and the detail web page, then scrolls back to the top. A touch listener and onScrollChanged
 * both follow the scroll position. Together they fade between the plain header and the tabbed
 * header and highlight the tab of the section under it. Tapping tabs 2 and 3 scrolls to their
 * sections.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.Show3dPackageActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.solution_b.TemplateImageActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.PackageArticleAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ScrollViewListener;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.FlowLayout;
import com.jalnedex.zzx.user.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 精装套餐详情页
 */

public class DecoPackageDetailActivity extends BaseActivity implements HandleMessageListener,ScrollViewListener
{
    private static final String TAG = DecoPackageDetailActivity.class.getSimpleName();

    //头部
    private ImageView mBack;
    private ImageView mSeekBack;
    private RelativeLayout mHeaderBar;
    private RelativeLayout mHeaderBarTab;

    private TextView safeIcon;
    private TextView modelIcon;
    private TextView authenticationIcon;
    private TextView accesoryIcon;
    //底部
    private View mLoadingView;
    private CustomeListView mListView;
    private PackageArticleAdapter mAdapter;
    //tab栏
    private LinearLayout mTabBar1;
    private TextView mTabBarTitle1;
    private TextView mTabBarLine1;
    private LinearLayout mTabBar2;
    private TextView mTabBarTitle2;
    private TextView mTabBarLine2;
    private LinearLayout mTabBar3;
    private TextView mTabBarTitle3;
    private TextView mTabBarLine3;
    //自定义的滚动条
    private CustomeScrollView mScrollView;
    private TextView mPackageArticleTitle;
    private TextView mImageArticleTitle;
    //webView
    private WebView mWebView1;

    //viewpager和它对应的数据
    private NoScrollViewPager mViewPager;
    /**
     * Pages of the banner pager, one per image or a single placeholder. A size of 1 makes the
     * pager's touch listener consume touches and turns paging off, and onPageSelected takes
     * positions modulo this size.
     */
    private List<View> mListViews = new ArrayList<View>();
    private TextView mImageIndexTV;
    private TextView mImageNameTV;

    /**
     * Read from the "package_id" intent extra and sent as the "id" request parameter. It stays
     * null if the extra is missing.
     */
    private String mPackageId;
    private String mDetailUrl;

    /**
     * Set to the screen width so the banner is square. onScrollChanged also uses it as the scroll
     * distance over which the headers fade.
     */
    private int bannerHeight = 0;

    /**
     * Null until a reply parses. Click handlers check it before reading the company.
     */
    private DecoPackageDetailInfo mPackageDetailInfo;

    /**
     * These three lists are filled in step, one entry per image in image order. The name and URL
     * lists go to the big-image screen, and the description list feeds the caption in
     * onPageSelected. Names and descriptions both hold each image's description.
     */
    private ArrayList<String> mImageNameList = new ArrayList<String>();
    private ArrayList<String> mImageDescList = new ArrayList<String>();
    private ArrayList<String> mImageUrlList = new ArrayList<String>();

    private List<DecoPackageDetailInfo.ImagesBean> mAllImageList;

    /**
     * Backing list of mAdapter, so it must be changed in place and never replaced. handForData
     * appends to it and does not clear it.
     */
    private List<DecoPackageDetailInfo.ArticlesBean> mArticleList = new ArrayList<DecoPackageDetailInfo.ArticlesBean>();
    private List<String> mTagsList = new ArrayList<String>();
    /**
     * The name given here must match the string tested in handleMessage, or replies are dropped.
     */
    BaseHandler handForData = new BaseHandler(this, "handForData");
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. initView looks up mViewPager before initImageViewPager attaches
        // listeners to it, and the request starts last because its reply writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_package_detail);
        Intent intent = getIntent();
        mPackageId = intent.getStringExtra("package_id");
        initView();
        initImageViewPager();
        requestProjectDetailData();
    }

    /**
     * Looks up the views, sets the square banner size and the starting header state, and attaches
     * the list, tab, back and bottom-button listeners.
     */
    private void initView() {
        mBack  = (ImageView) findViewById(R.id.project_back);
        mSeekBack = (ImageView) findViewById(R.id.seek_back);
        mLoadingView = findViewById(R.id.loading_layout);
        // Stays visible until the web page reports it has finished loading.
        mLoadingView.setVisibility(View.VISIBLE);
        mViewPager = (NoScrollViewPager) findViewById(R.id.navigation_pager);
        mImageIndexTV = (TextView) findViewById(R.id.image_index);
        mImageNameTV = (TextView) findViewById(R.id.image_desc);
        mScrollView = (CustomeScrollView) findViewById(R.id.package_scrollview);
        mScrollView.setScrollViewListener(this);
        mHeaderBar = (RelativeLayout) findViewById(R.id.headerbar);
        // Starts with the plain header fully shown and the tab header transparent. Tabs 2 and 3
        // ignore taps while the tab header's alpha is 0.
        mHeaderBar.setAlpha(1.0f);
        mHeaderBarTab = (RelativeLayout) findViewById(R.id.headerbar_tabmenu);
        mHeaderBarTab.setAlpha(0.0f);
        //四句话的icon
        safeIcon = (TextView) findViewById(R.id.safe_icon);
        modelIcon = (TextView) findViewById(R.id.model_icon);
        authenticationIcon = (TextView) findViewById(R.id.authentication_icon);
        accesoryIcon = (TextView) findViewById(R.id.accesory_icon);
        //专业点评tab
        mListView = (CustomeListView) findViewById(R.id.profression_comment_list);
        mWebView1 = (WebView) findViewById(R.id.image_article_web);
        initWebView();
        bannerHeight = CommonUtiles.getScreenWidth(this);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // Height equals the screen width, so the banner is square.
        params.height = bannerHeight;
        mViewPager.setLayoutParams(params);
        mPackageArticleTitle = (TextView) findViewById(R.id.profressional_comment_title);
        mImageArticleTitle = (TextView) findViewById(R.id.image_article_title);
        //tab栏
        mTabBarTitle1 = (TextView) findViewById(R.id.tabbar1_name);
        mTabBarLine1 = (TextView) findViewById(R.id.tabbar1_line);
        mTabBarTitle2 = (TextView) findViewById(R.id.tabbar2_name);
        mTabBarLine2 = (TextView) findViewById(R.id.tabbar2_line);
        mTabBarTitle3 = (TextView) findViewById(R.id.tabbar3_name);
        mTabBarLine3 = (TextView) findViewById(R.id.tabbar3_line);
        mTabBar1 = (LinearLayout) findViewById(R.id.tabbar1);
        mTabBar2 = (LinearLayout) findViewById(R.id.tabbar2);
        mTabBar3 = (LinearLayout) findViewById(R.id.tabbar3);
        //专业点评
        mListView = (CustomeListView) findViewById(R.id.profression_comment_list);
        // The adapter keeps the mArticleList reference, so later addAll plus notifyDataSetChanged
        // is enough to show new articles.
        mAdapter = new PackageArticleAdapter(mArticleList,this);
        mListView.setAdapter(mAdapter);

        // Opens the tapped article's detail screen with its id and type. Positions map straight
        // onto mArticleList.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DecoPackageDetailInfo.ArticlesBean articlesBean = mArticleList.get(position);
                Intent intent = new Intent(DecoPackageDetailActivity.this,AskingShareDetailActivity.class);
                intent.putExtra("objId",articlesBean.getId());
                intent.putExtra("type",articlesBean.getType());
                startActivity(intent);
            }
        });
        //标签的flowlayout
        mFlowlayout = (FlowLayout) findViewById(R.id.flowlayout);

        //添加滚动条事件的监控
        scrollViewListener();

        // One listener serves every clickable view here and branches on the view id.
        MyOnClickLietener listener = new MyOnClickLietener();
        //头部点击事件
        mBack.setOnClickListener(listener);
        //tab栏点击事件
        mTabBar1.setOnClickListener(listener);
        mTabBar2.setOnClickListener(listener);
        mTabBar3.setOnClickListener(listener);
        //返回按钮点击事件
        mSeekBack.setOnClickListener(listener);
        //底部按钮
        findViewById(R.id.appoint_now).setOnClickListener(listener);
        findViewById(R.id.company_header_field).setOnClickListener(listener);

    }

    /**
     * 方法的功能说明: 初始化webview
     */
    private void initWebView() {
        // Declared final because the WebViewClient below reads it. Network images are blocked at
        // first and unblocked in onPageFinished, so text appears before pictures.
        final  WebSettings mWebSetting = mWebView1.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setSupportZoom(true);
        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setBlockNetworkImage(true);
        //设置WebChromeClient
        mWebView1.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient
        mWebView1.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.startsWith("contentsize://")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
            //这个事件是开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                Log.i(TAG, "start loading URL: " + url);
                // The shared loading view covers both the data request and the page load.
                mLoadingView.setVisibility(View.VISIBLE);
            }
            //当页面的包括图片在内的所有资源都被加载完成才会调用
            @Override
            public void onPageFinished(WebView view, String url)
            {
                Log.i(TAG, "Finished loading URL: " + url);
                mLoadingView.setVisibility(View.GONE);
                //webview开启网络图片加载
                mWebSetting.setBlockNetworkImage(false);
            }
        });
        mWebView1.requestFocus(View.FOCUS_DOWN);
        mWebView1.requestFocusFromTouch();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Only messages delivered under the name handForData are handled. Any other name is
        // ignored.
        if ("handForData".equals(handlerName)) {
            handForData(msg);
        }
    }

    /**
     * Posts the package id to the detail endpoint on the thread pool. The thread reports back
     * through handForData, whose name routes the reply in handleMessage.
     */
    private void requestProjectDetailData() {
        mLoadingView.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mPackageId);

        HttpPostThread thread = new HttpPostThread(handForData, "https://api.decoration.example/srbuz/product_front/detail/package", params, 0);
        ThreadPoolUtils.execute(thread);

    }

    public void handForData(Message msg) {
        //处理接口的返回值
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            mPackageDetailInfo = (DecoPackageDetailInfo) JsonParser.getInstnace().getPackageDetailInfo(result);
            if (mPackageDetailInfo != null) {
                mAllImageList = mPackageDetailInfo.getImages();
                // The images go first, so the banner is rebuilt before the text fields fill in.
                updateImageViewPager(mAllImageList);
                updateBaseInfoView();
                mDetailUrl = mPackageDetailInfo.getDetailUrl();
                if (mPackageDetailInfo.getArticles() != null) {
                    // Articles are appended to the adapter's list. A null article list leaves it
                    // unchanged.
                    mArticleList.addAll(mPackageDetailInfo.getArticles());
                    mAdapter.notifyDataSetChanged();
                }
                //根据文章的个数调整它的布局
                if (mArticleList.size() == 0) {
                    mPackageArticleTitle.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mTabBar2.setVisibility(View.GONE);
                } else {
                    mPackageArticleTitle.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    mTabBar2.setVisibility(View.VISIBLE);
                }
                // Loading the page fires onPageStarted and then onPageFinished, which show and
                // hide the loading view.
                mWebView1.loadUrl(mDetailUrl);
                // Resets to the top after the content changes, so onScrollChanged puts the headers
                // back in their top-of-page state.
                mScrollView .scrollTo(0,0);
            }
        }
    }

    /**
     * Expects mPackageDetailInfo to be non-null, which handForData checks before calling. Fills
     * the title, type, discount, company block, four badges, service tags and price.
     */
    private void updateBaseInfoView() {
        // The badge padding. Padding is set again after every background change because a new
        // background drawable can replace the view's padding.
        int mPadding = CommonUtiles.dip2px(this,3);
        TextView titleView = (TextView) findViewById(R.id.package_title);
        TextView descView = (TextView) findViewById(R.id.package_desc);
        TextView typeNameView = (TextView) findViewById(R.id.pakcage_type);
        titleView.setText(mPackageDetailInfo.getTitle());
        typeNameView.setText(mPackageDetailInfo.getServiceType());

        TextView companyNameView = (TextView) findViewById(R.id.company_name);
        TextView companyTypeView = (TextView) findViewById(R.id.company_type);

        TextView floatScoreView = (TextView) findViewById(R.id.float_score);
        ImageView companyPhotoView = (ImageView) findViewById(R.id.company_photo);
        ImageView companyLogoView = (ImageView) findViewById(R.id.company_logo);
        // An empty discount tip hides the description line instead of showing blank text.
        if (CommonUtiles.isEmpty(mPackageDetailInfo.getDiscountTip())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(mPackageDetailInfo.getDiscountTip());
        }
        DecoPackageDetailInfo.CompanyBean companyBean = mPackageDetailInfo.getCompany();
        if (companyBean != null) {
            companyNameView.setText(companyBean.getName());
            // Only a qType of "0" shows the quality label and logo, with 5dp of side padding. Any
            // other value, null included, hides both.
            if ("0".equals(companyBean.getQType())) {
                companyTypeView.setText("品质");
                companyTypeView.setVisibility(View.VISIBLE);
                companyLogoView.setVisibility(View.VISIBLE);
                companyTypeView.setBackgroundResource(R.drawable.leader_type_layer);
                companyTypeView.setPadding(CommonUtiles.dip2px(this,5),0,CommonUtiles.dip2px(this,5),0);
            } else {
                companyTypeView.setVisibility(View.GONE);
                companyLogoView.setVisibility(View.GONE);
            }

            // A missing service level counts as "0", which shows the no-score text. A credit of
            // "85" shows the score followed by the unit 分.
            String creditText = companyBean.getServiceLevel() != null
                    ? companyBean.getServiceLevel().getFloatCredit() : "0";
            if ("0".equals(creditText)) {
                floatScoreView.setText("浮动积分：暂无积分");
            } else {
                floatScoreView.setText("浮动积分：" + creditText + "分");
            }

            //四句话icon下面的字段解释
            TextView safeValueView = (TextView) findViewById(R.id.safe_value);
            TextView modelValueView = (TextView) findViewById(R.id.model_value);
            TextView authenticationValueView = (TextView) findViewById(R.id.authentication_value);
            TextView accesoryValueView = (TextView) findViewById(R.id.accesory_value);
            //四句话
            DecoPackageDetailInfo.CompanyBean.TagsBean tagsBean = companyBean.getTags();
            if (tagsBean != null) {
                // An empty or "0" capital shows the none text on a grey badge. A capital of "500"
                // becomes "500万元" on the safe badge.
                if (CommonUtiles.isEmpty(tagsBean.getRegisteredCapital()) || "0".equals(tagsBean.getRegisteredCapital())) {
                    safeIcon.setBackgroundResource(R.drawable.grey_layer);
                    safeIcon.setPadding(mPadding,0,mPadding,0);
                    safeValueView.setText("暂无");
                } else {
                    safeIcon.setBackgroundResource(R.drawable.safe_layer);
                    safeIcon.setPadding(mPadding,0,mPadding,0);
                    safeValueView.setText(tagsBean.getRegisteredCapital() + "万元");
                }
                // Only "1" counts as having a show house. Every other value, null included, gets
                // the grey badge.
                if ("1".equals(tagsBean.getShowHouse())) {
                    modelValueView.setText("样板间");
                } else {
                    modelValueView.setText("暂未提供");
                    modelIcon.setBackgroundResource(R.drawable.grey_layer);
                    modelIcon.setPadding(mPadding,0,mPadding,0);
                }
                if ("1".equals(tagsBean.getCertStatus())) {
                    authenticationValueView.setText("平台认证");
                } else {
                    authenticationValueView.setText("未认证");
                    authenticationIcon.setBackgroundResource(R.drawable.grey_layer);
                    authenticationIcon.setPadding(mPadding,0,mPadding,0);
                }
                // An article count of "0" greys the badge. Any other value is shown with 篇
                // appended, so "3" becomes "3篇".
                if ("0".equals(tagsBean.getArticles())) {
                    accesoryValueView.setText("暂无评测");
                    accesoryIcon.setBackgroundResource(R.drawable.grey_layer);
                    accesoryIcon.setPadding(mPadding,0,mPadding,0);
                } else {
                    accesoryValueView.setText(tagsBean.getArticles() + "篇");
                }
            }
            //显示企业的头像
            ImageLoader.getInstance().displayImage(companyBean.getLogo(), companyPhotoView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        } else {
            // Without a company, the whole company block is hidden, and the company and
            // appointment taps do nothing.
            findViewById(R.id.company_info_field).setVisibility(View.GONE);
        }
        updateServiceTags();

        ((TextView) findViewById(R.id.refrence_price)).setText(mPackageDetailInfo.getShowPrice() + "元/㎡");
    }

    //实现服务标签的布局
    private FlowLayout mFlowlayout;
    /**
     * Clears both the list and the layout first, so calling it again rebuilds the tags without
     * duplicates. Each tag inflates its own TextView with no parent before it is added.
     */
    private void updateServiceTags() {
        mTagsList.clear();
        mFlowlayout.removeAllViews();
        if (mPackageDetailInfo.getTags() != null) {
            mTagsList.addAll(mPackageDetailInfo.getTags());
        }
        //往flowlayout里面添加标签
        if(mTagsList!=null&&mTagsList.size()>0){
            for (int i = 0; i < mTagsList.size(); i++) {
                //实例化一个TextView
                TextView tabTitle = (TextView) LayoutInflater.from(this).inflate(
                        R.layout.item_text_package_tag, null);
                tabTitle.setText(mTagsList.get(i));
                mFlowlayout.addView(tabTitle);
            }
        }
    }

    /**
     * Attaches the banner listeners once. The content is swapped later by updateImageViewPager.
     */
    private void initImageViewPager() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true for a single page consumes the touch, so the lone page cannot be
                // dragged.
                return (mListViews != null && mListViews.size() == 1) ? true
                        : false;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // With 4 images, position 2 gives index 2, shown as "3/4" with the third
                // description.
                int newPosition = position % mListViews.size();
                int showPosition = newPosition + 1;
                int totle = mListViews.size();
                String name = mImageDescList.get(newPosition);

                mImageIndexTV.setText(showPosition + "/" + totle);
                mImageNameTV.setText(CommonUtiles.escapeEmptyStr(name));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Rebuilds the banner from the parsed images. A null or empty list gives one placeholder page,
     * so the pager always has at least one page.
     */
    private void updateImageViewPager(final List<DecoPackageDetailInfo.ImagesBean> imageList) {

        mImageDescList.clear();
        mImageNameList.clear();
        mImageUrlList.clear();
        mListViews.clear();

        // The default length of 1 is the placeholder page when no images exist.
        int lenth = 1;

        if (imageList != null && imageList.size() != 0) {
            lenth = imageList.size();
            mImageIndexTV.setText("1/" + lenth);
            mImageNameTV.setText(imageList.get(0).getDescription());
        }

        for (int i = 0; i < lenth; i++) {
            // without images a single placeholder page is shown
            final DecoPackageDetailInfo.ImagesBean imageItem =
                    (imageList != null && imageList.size() != 0) ? imageList.get(i) : null;
            View view = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.new_item_viewpager_desigimage, null);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.template_image);

            ImageView playIconIV = (ImageView) view.findViewById(R.id.play_icon);
            View playLayout = view.findViewById(R.id.play_layout);

            // The tag holds the page index, which showBigImage passes as the starting position.
            // The placeholder is tagged 999 instead, and its click handler returns early.
            view.setTag(i);
            if (imageList == null || imageList.size() == 0) {
                view.setTag(999);
            }

            // Only items whose type is "3D" show the play overlay. The placeholder never does.
            if (imageItem != null && imageItem.getType().equals("3D")) {
                playLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int index = (Integer) v.getTag();

                    // empty place holder

                    if (index == 999) {
                        return;
                    }
                    showBigImage(v);
                }
            });

            // The listener captures this page's imageItem. It can only be tapped through the play
            // layout, which is visible for 3D items only. It opens the 3D viewer at the base URL
            // plus the scene id.
            playIconIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(DecoPackageDetailActivity.this, Show3dPackageActivity.class);
                    intent.putExtra("push_url", BaseConstants.SHOW_3DPACKAGE_URL +imageItem.getSenceId());
                    intent.putExtra("push_title", imageItem.getDescription());
                    startActivity(intent);
                }
            });

            if (imageList != null && imageList.size() != 0) {
                // The banner loads the URL with a query suffix added. mImageUrlList keeps the bare
                // URL for the big-image screen.
                String url = imageList.get(i).getUrl() + "?imageView2/2/w/400";
                ImageLoader.getInstance().displayImage(url,
                        imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());

                TextView imageNameTV = (TextView) view
                        .findViewById(R.id.image_name);
                String imageName = imageList.get(i).getDescription();
                // An empty description leaves the page's name view with its layout default.
                if (!CommonUtiles.isEmpty(imageName)) {
                    imageNameTV.setText(imageName);
                }

                mImageNameList.add(imageList.get(i).getDescription());
                mImageUrlList.add(imageList.get(i).getUrl());
                mImageDescList.add(imageList.get(i).getDescription());
            } else {
                imageView.setImageDrawable(BitmapUtils.readBitmapDrawable(
                        DecoPackageDetailActivity.this, R.drawable.no_image));
            }
            mListViews.add(view);
        }

        // A new adapter is set on every rebuild, so the pager shows the current mListViews.
        mViewPager.setAdapter(new ImageViewPageAdapter(mListViews));

        // Paging is turned off for a single page, which matches the touch listener in
        // initImageViewPager.
        if (mListViews.size() == 1) {
            mViewPager.setNoScroll(true);
        } else {
            mViewPager.setNoScroll(false);
        }
    }

    /**
     * Opens the full-screen image viewer with all names and URLs, starting at the tapped page's
     * index, and swaps the default transition for a fade.
     */
    private void showBigImage(View view) {
        if (view == null) {
            return;
        }
        Intent intent = new Intent(this, TemplateImageActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", mImageNameList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImageUrlList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", (Integer) view.getTag());
        startActivity(intent);
        // replace the default animation
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Routes every click by view id. Taps that need package data do nothing until a reply has
     * arrived.
     */
    private class MyOnClickLietener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.project_back:
                case R.id.seek_back:
                    // Both back buttons close the screen with the roll-down exit animation.
                    finish();
                    overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.appoint_now:
                    // Does nothing before data arrives or when the package has no company.
                    // Otherwise it starts the reservation screen with the company id as leader_id.
                    if (mPackageDetailInfo == null || mPackageDetailInfo.getCompany() == null) {
                        return;
                    }
                    Intent intent = new Intent(DecoPackageDetailActivity.this, LoginForReserveLeaderActivity.class);
                    intent.putExtra("product_type", 4);
                    intent.putExtra("select_leader_type", "1");
                    intent.putExtra("leader_id", mPackageDetailInfo.getCompany().getId());
                    startActivity(intent);
                    break;
                case R.id.company_header_field:
                    if (mPackageDetailInfo == null || mPackageDetailInfo.getCompany() == null) {
                        return;
                    }
                    Intent intent1 = new Intent(DecoPackageDetailActivity.this, DecoCompanyDetailActivity.class);
                    intent1.putExtra("company_id", mPackageDetailInfo.getCompany().getId());
                    startActivity(intent1);
                    break;
                //tab栏
                case R.id.tabbar1:
                    mScrollView.scrollTo(0,0);
                    changeTabBarTitle(1);
                    break;
                case R.id.tabbar2:
                    AppLog.LOG(TAG,"mHeaderBarTab.getAlpha() == " + mHeaderBarTab.getAlpha());
                    // Ignored while the tab header is transparent, which happens at the very top
                    // of the page.
                    if (mHeaderBarTab.getAlpha() == 0.0f) {
                        return;
                    }
                    int[] mPackageLocation = new int[2];
                    mPackageArticleTitle.getLocationOnScreen(mPackageLocation);
                    // Scrolls so the title ends up two title heights below the top of the screen.
                    // A title at screen y 1500 with height 40 gives scrollBy(0, 1420), leaving it
                    // at y 80.
                    mScrollView.scrollBy(0,mPackageLocation[1] - mPackageArticleTitle.getHeight() * 2);
                    changeTabBarTitle(2);
                    break;
                case R.id.tabbar3:
                    if (mHeaderBarTab.getAlpha() == 0.0f) {
                        return;
                    }
                    int[] mImageLocation = new int[2];
                    mImageArticleTitle.getLocationOnScreen(mImageLocation);
                    mScrollView.scrollBy(0,mImageLocation[1] - mImageArticleTitle.getHeight() * 2);
                    changeTabBarTitle(3);
                    break;
            }
        }
    }

    /**
     * After a move or up event, a message is posted 5ms later. The handler posts again every 5ms
     * while scrollY keeps changing, so it keeps following a fling after the finger lifts, and it
     * stops once two checks see the same scrollY.
     */
    private void scrollViewListener() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Message code shared by the sender and the handler below. Any value works as long as
            // both use it.
            private int touchEventId = -9983761;
            private int[] locationPackageArticleTitle = new int[2];
            private int[] locationImageArticleTitle = new int[2];
            private int[] locationTabBar = new int[2];
            @SuppressLint("HandlerLeak")
            Handler handler = new Handler() {
                /**
                 * Subclasses must implement this to receive messages.
                 *
                 * @param msg
                 */
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == touchEventId) {
                        if (lastY != mScrollView.getScrollY()) {
                            // 当滚动的最后一次y坐标和此时y坐标不等时，就获取ScrollView滚动的Y距离
                            this.sendMessageDelayed(this.obtainMessage(touchEventId, mScrollView), 5); // 每隔5毫秒给handler发送消息
                            lastY = mScrollView.getScrollY();
                            //确定位置
                            mPackageArticleTitle.getLocationOnScreen(locationPackageArticleTitle);
                            mImageArticleTitle.getLocationOnScreen(locationImageArticleTitle);
                            mHeaderBarTab.getLocationOnScreen(locationTabBar);
                            // A section counts as reached once its title's top is at or above the
                            // tab header's bottom edge. The image-article section is checked
                            // first, so it wins when both are past. Otherwise tab 1 is
                            // highlighted.
                            if (locationImageArticleTitle[1] <= locationTabBar[1] + mHeaderBarTab.getHeight()) {
                                changeTabBarTitle(3);
                            } else if (locationPackageArticleTitle[1] <= locationTabBar[1] + mHeaderBarTab.getHeight()) {
                                changeTabBarTitle(2);
                            } else {
                                changeTabBarTitle(1);
                            }
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(touchEventId, arg0), 5);
                }
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(
                            handler.obtainMessage(touchEventId, arg0), 5);
                }
                // Returns false so the ScrollView still gets the touch and scrolls normally.
                return false;
            }
        });
    }

    /**
     * Gives the chosen tab the highlight colour and shows its underline, and resets the other two.
     * Values other than 1, 2 or 3 change nothing.
     */
    private void changeTabBarTitle(int position) {
        if (position == 1) {
            mTabBarTitle1.setTextColor(getResources().getColor(R.color.deco_package_tabbar_color));
            mTabBarTitle2.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarTitle3.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarLine1.setVisibility(View.VISIBLE);
            mTabBarLine2.setVisibility(View.GONE);
            mTabBarLine3.setVisibility(View.GONE);
        } else if (position == 2) {
            mTabBarTitle2.setTextColor(getResources().getColor(R.color.deco_package_tabbar_color));
            mTabBarTitle1.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarTitle3.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarLine2.setVisibility(View.VISIBLE);
            mTabBarLine1.setVisibility(View.GONE);
            mTabBarLine3.setVisibility(View.GONE);
        } else if (position == 3) {
            mTabBarTitle3.setTextColor(getResources().getColor(R.color.deco_package_tabbar_color));
            mTabBarTitle2.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarTitle1.setTextColor(getResources().getColor(R.color.audit_report_title));
            mTabBarLine3.setVisibility(View.VISIBLE);
            mTabBarLine2.setVisibility(View.GONE);
            mTabBarLine1.setVisibility(View.GONE);
        }
    }

    //滚动条滚动的监听事件
    @Override
    public void onScrollChanged(CustomeScrollView scrollView, int x, int y, int oldx, int oldy) {
        AppLog.LOG(TAG,"height is " + y);
        AppLog.LOG(TAG,"height offset is " + (bannerHeight - y));
        if (y <= 0) {
            mHeaderBar.setAlpha(1.0f);
            mHeaderBarTab.setAlpha(0.0f);
            mSeekBack.setVisibility(View.INVISIBLE);
            //设置隐藏
        } else if (y >= (bannerHeight - CommonUtiles.dip2px(this, 48))) {
            mHeaderBar.setAlpha(0.0f);
            mHeaderBarTab.setAlpha(1.0f);
            mSeekBack.setVisibility(View.VISIBLE);

        } else {
            mHeaderBarTab.setAlpha(y / (float)bannerHeight);
            mHeaderBar.setAlpha(((float)bannerHeight - y) / bannerHeight);
            mSeekBack.setVisibility(View.INVISIBLE);
            //设置透明度
        }
    }
}
