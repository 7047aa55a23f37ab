/*
 * Shows a leader-finding screen with four parts: a banner carousel built from a shared or saved
 * banner list, a list of quality leaders, a tabbed pager of normal leader groups, and a list of
 * standard documents that open in a PDF viewer. On start the pull-to-refresh spinner is shown and,
 * 500 ms later, swipeHandler posts the page request; each pull repeats that request. Each
 * HttpPostThread runs on ThreadPoolUtils and reports to one of two BaseHandler instances, and
 * handleMessage uses the handler's name string to route the reply to handForData or
 * handForChangeLeaders. handForData rebuilds every data section from one parsed
 * LeaderFirstPageInfo, which later clicks also read, while the change button refetches only the
 * quality list.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.adapter.FirstPageLeaderAdapter;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.deco_leader.ShigongGuifanAdapter;
import com.jalnedex.zzx.user.fragment.NormalLeaderFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IUMtongjiClickListener;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.LeaderFirstPageInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.view.CustomViewPager;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.NoScrollViewPager;
import com.jalnedex.zzx.user.view.VpSwipeRefreshLayout;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on BannerBaseActivity for mViewPager and imagehandler, which the carousel code here uses
 * but never declares.
 */
public class SeekLeaderActivity extends BannerBaseActivity implements View.OnClickListener,HandleMessageListener {
    private static final String TAG = "SeekLeaderActivity";


    private ImageView shareImg;

    private ListView mQualityLeaderListView;
    private CustomViewPager mNormalTabPager;
    private ScrollView mScrollView;

    /**
     * The second constructor argument comes back as the type string in handleMessage, so it must
     * match the literal compared there; the two handlers differ only in that name.
     */
    private final BaseHandler handForData = new BaseHandler(this,"handForData");
    private final BaseHandler handForChangeLeaders = new BaseHandler(this,"handForChangeLeaders");

    //优选设计师列表头部
    private View mQualityLeaderListHeader;
    //普通设计师Tab
    private LinearLayout mNormalLeaderTab;
    //普通设计师Tab线
    private View mTabLine;
    //优选设计师、普通设计师的布局
    private View mQualityLayout,mNormalLayout;
    //优选、普通标题View
    private View mQualityLeaderTitleView,mNormalLeaderTitleView;

    private FirstPageLeaderAdapter mLeaderAdapter;

    private HttpPostThread mHttpPostThread;

    private List<View> mListViews = new ArrayList<View>();

    /**
     * Both response handlers clear and refill this list in place and never reassign it, because
     * this same instance was handed to the FirstPageLeaderAdapter constructor.
     */
    private List<LeaderInfo> mQualityLeaderList = new ArrayList<LeaderInfo>();
    private VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only tab clicks write this; swipes in the pager update currIndex instead.
     */
    int position;//判断普通设计师导航栏点击到哪一项
    //施工规范
    private CustomeListView mGuifanListView;
    private View mGuifanLayout;
    private List<LeaderFirstPageInfo.ShigongGUIfan> ssgfList = new ArrayList<>();
    private ShigongGuifanAdapter shigongGuifanAdapter;
    private List<Fragment> mNormalLeaderFragments = new ArrayList<Fragment>();
    private LeaderFirstPageInfo mLeaderFirstPageInfo;

    //记录Banner图片
    private List<BannerInfo> bannerList ;
    /**
     * There is one dot per banner, not per page, so two banners give two dots for four carousel
     * pages.
     */
    private ImageView[] tips;

    private List<LeaderFirstPageInfo.PublicLeaderSet> mPublicLeaderSet = new ArrayList<LeaderFirstPageInfo.PublicLeaderSet>();
    private List<String> mTitleList = new ArrayList<>();
    private List<TextView> mTextList = new ArrayList<>();
    /**
     * Both setTabText and setTabLine recompute this from the current title count.
     */
    private int offset;// 标签卡标题宽度
    /**
     * Marks the tab where the underline animation last ended; setTabLine resets it to 0 on each
     * data load.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * Incremented before each new NormalLeaderAdapter is set and folded into getItemId, so
     * fragment ids from one load never match those of an earlier load.
     */
    private int mNormalPagerGeneration = 0;
    /**
     * Banner data is chosen in order: the shared PublicWay list if it is not empty, then any saved
     * state, which overrides it even when the saved value is null. The carousel is built only when
     * the final list has entries, and initView has already scheduled the first data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_leader);
        initView();
        if (PublicWay.acaseBannerList.size() > 0) {
            bannerList = PublicWay.acaseBannerList;
        }
        if (savedInstanceState != null) {
            bannerList = (List<BannerInfo>) savedInstanceState.getSerializable("banner_list");
        }
        if (bannerList != null && bannerList.size() > 0) {
            initCirclePoints(bannerList.size());
            initViewPager();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as Serializable so a recreated activity can rebuild the carousel in
        // onCreate without the shared list; a null list is stored as null.
        outState.putSerializable("banner_list", (Serializable) bannerList);
    }

    /**
     * 初始化小圆点
     *
     * @param ids
     */
    private void initCirclePoints(int ids) {
        LinearLayout group = (LinearLayout) this.findViewById(R.id.viewGroup);
        tips = new ImageView[ids];
        // Clearing first keeps dots from an earlier call from piling up next to the new ones.
        group.removeAllViews();
        for (int i = 0; i < ids; i++) {
            tips[i] = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
            tips[i].setLayoutParams(layoutParams);
            group.addView(tips[i]);
        }
        // Dot 0 starts focused; later changes go through setImageBackground.
        for (int i = 0; i < tips.length; i++) {
            if (i == 0) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
            }
        }
    }

    /**
     * 更新小圆点
     *
     * @param index
     */
    private void setImageBackground(int index) {
        // Focuses exactly one dot. The index must be below tips.length, which the callers in
        // onPageSelected ensure by reducing the page number first.
        for (int i = 0; i < tips.length; i++) {
            if (i == index) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
            }
        }
    }

    private void initViewPager() {
        mListViews.clear();
        // 初始化Banner列表
        int num = bannerList.size();
        // With exactly two banners the pages are doubled, so pages 0 to 3 show banners 0, 1, 0, 1
        // through the modulo below; any other count gets one page per banner.
        if (num == 2) {
            num = num + 2;
        }
        for (int i = 0; i < num; i++) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.new_item_viewpager_advertisement, null);
            final ImageView iv_template = (ImageView) view
                    .findViewById(R.id.template_image);
            final int position = i % bannerList.size();
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // The image is requested from the shared ImageLoader into this page's view; the scale
            // type set next is a property of that view, so it applies whenever the bitmap arrives.
            String imgUrl0 = bannerList.get(position).getImageUrl();
            ImageLoader.getInstance().displayImage(imgUrl0, iv_template, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            iv_template.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mListViews.add(view);
        }

        ImageViewPageAdapter mAdapter = new ImageViewPageAdapter(mListViews);
        mViewPager.setAdapter(mAdapter);
        // 设置监听进行滚动
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int arg0) {
                // 更改小点的背景
                if (mListViews != null && mListViews.size() > 1) {
                    // Message 4 carries the selected page number in arg1 to the inherited
                    // imagehandler.
                    imagehandler.sendMessage(Message.obtain(imagehandler,
                            4, arg0, 0));
                    // 设置circlePoint
                    if (bannerList.size() > 2) {
                        // With more than two banners the page count equals the banner count, so
                        // page 2 of three maps straight to dot 2.
                        setImageBackground(arg0 % mListViews.size());
                    } else if (mListViews.size() > 2) {
                        // The two-banner case has four pages: pages 0, 1, 2 and 3 give remainders
                        // 0, 1, 2 and 3, and subtracting 2 from 2 and 3 yields dots 0, 1, 0, 1.
                        int temp = arg0 % mListViews.size();
                        if (temp >= 2) {
                            temp = temp - 2;
                        }
                        setImageBackground(temp);
                    } else {
                        setImageBackground(arg0 % mListViews.size());
                    }

                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            /**
             * state滑动中的状态 有三种状态（0，1，2） 1：正在滑动，2：滑动完毕，0：什么都没做。
             */
            public void onPageScrollStateChanged(int state) {
                // A single page has no carousel, so drag and idle states send nothing and the
                // timer is never restarted.
                if (null != mListViews && mListViews.size() == 1) {
                    return;
                }
                // state 不等于0，说明用户对图片进行了操作（滑动操作）
                switch (state) {
                    // A drag sends message 2; the matching idle state schedules message 1 after
                    // 5000 ms, the same message and delay that start the carousel below.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        imagehandler.sendEmptyMessage(2);
                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        // 延时发消息，5秒后继续轮播
                        imagehandler.sendEmptyMessageDelayed(1, 5000);
                        break;
                }
            }
        });
        // 是否开启轮播
        if (mListViews.size() > 1) {
            // Only carousels with more than one page schedule the first message 1 and allow
            // swiping; a single banner page is locked with setNoScroll(true).
            imagehandler.sendEmptyMessageDelayed(1, 5000);
            mViewPager.setNoScroll(false);
        } else {
            mViewPager.setNoScroll(true);
        }
    }

    /**
     * Any message triggers a full reload; in this code only the posted runnable in initView sends
     * one, 500 ms after the spinner is shown.
     */
    Handler swipeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //下拉刷新
            getSeekLeaderData();

        }
    };

    @Override
    protected void onDestroy() {
        // Drops a still-pending delayed first load so it cannot start a request after the activity
        // is destroyed.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        swipeRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // 顶部刷新的样式
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posting defers setRefreshing until the layout's message queue runs it after setup; the
        // request itself waits a further 500 ms via swipeHandler.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });

        mScrollView = (ScrollView) findViewById(R.id.leader_scrollview);
        // Stays hidden until the first response reaches handForData, which shows it whether or not
        // the reply parsed.
        mScrollView.setVisibility(View.GONE);
        mQualityLeaderTitleView = findViewById(R.id.quality_leader_list_field);
        mNormalLeaderTitleView = findViewById(R.id.normal_leader_field);
        mQualityLayout = findViewById(R.id.quality_layout);
        mNormalLayout = findViewById(R.id.normal_layout);

        mViewPager = (NoScrollViewPager) findViewById(R.id.navigation_pager);
        CommonUtiles.setNavigationBarHeight(mViewPager, this);
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();


        mQualityLeaderListHeader = View.inflate(SeekLeaderActivity.this,R.layout.seek_leader_quailty_header,null);

        mQualityLeaderListView = (ListView) findViewById(R.id.quality_leader_listview);
        // The header is added before setAdapter; updateListTitleView may later remove it and add
        // it back as the list empties and refills.
        mQualityLeaderListView.addHeaderView(mQualityLeaderListHeader);
        mQualityLeaderListView.setFocusable(false);
        mLeaderAdapter = new FirstPageLeaderAdapter(mQualityLeaderList,this);
        mLeaderAdapter.setIuMtongjiClickListener(new IUMtongjiClickListener() {
            @Override
            public void onToncjiClick() {
                HashMap<String, String> map = new HashMap<>();
                map.put("from", "leader_list_list");
                UmTongjiUtil.tongjiClick(SeekLeaderActivity.this, "order_leader", map);
            }
        });

        mQualityLeaderListView.setAdapter(mLeaderAdapter);
        CommonUtiles.setListViewHeightBasedOnChildren(mQualityLeaderListView);

        mNormalLeaderTab = (LinearLayout) findViewById(R.id.normal_leader_tab);
        mTabLine = findViewById(R.id.tab_line);
        mTabLine = (View) findViewById(R.id.tab_line);
        mNormalTabPager = (CustomViewPager) findViewById(R.id.normal_leader_pager);
        // Keeps up to three pages on each side of the current tab alive instead of recreating them
        // on each swipe.
        mNormalTabPager.setOffscreenPageLimit(3);

        findViewById(R.id.seek_back).setOnClickListener(this);
        findViewById(R.id.change_some).setOnClickListener(this);
        mQualityLeaderTitleView.setOnClickListener(this);
        mNormalLeaderTitleView.setOnClickListener(this);

        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.seek_leader_1).setOnClickListener(this);
        findViewById(R.id.seek_leader_2).setOnClickListener(this);
        findViewById(R.id.seek_leader_3).setOnClickListener(this);
        findViewById(R.id.seek_leader_4).setOnClickListener(this);
        findViewById(R.id.appointment_leader).setOnClickListener(this);

        findViewById(R.id.guifan_more).setOnClickListener(this);

        mGuifanLayout = findViewById(R.id.guifan_layout);
        mGuifanListView = (CustomeListView) findViewById(R.id.guifan_listview);
        mGuifanListView.setFocusable(false);
        shigongGuifanAdapter = new ShigongGuifanAdapter(this,ssgfList);
        mGuifanListView.setAdapter(shigongGuifanAdapter);
        // The position indexes ssgfList directly because this list has no header view; the
        // document's URL and name go to PdfViewActivity as extras.
        mGuifanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SeekLeaderActivity.this,PdfViewActivity.class);
                intent.putExtra("url",ssgfList.get(position).getUrl());
                intent.putExtra("title",ssgfList.get(position).getName());
                startActivity(intent);
            }
        });

        // A pull reloads the whole page through the same request as the first load; handForData
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getSeekLeaderData();
            }
        });


        shareImg = (ImageView) findViewById(R.id.share_img);
        shareImg.setOnClickListener(this);
    }

    /**
     * The user id from AuthUtil is the only parameter, and the reply is delivered through
     * handForData to the method of the same name.
     */
    private void getSeekLeaderData() {
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put("userId", AuthUtil.getUserId());
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.decohome.example/home_page/getLeaderIndex4M", postDataParams, 0));
    }

    /**
     * Routes a reply by the name given to its BaseHandler; a name that matches neither string is
     * ignored.
     */
    @Override
    public void handleMessage(Message msg, String  type) {
        if("handForData".equals(type)){
            handForData(msg);
        }else if("handForChangeLeaders".equals(type)){
            handForChangeLeaders(msg);
        }
    }

    private void handForData(Message msg) {
        // The scroll view and spinner are reset first, so a failed or unparsable reply still ends
        // the refresh and leaves the previous data on screen.
        mScrollView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        String result = CommonUtiles.getResponseData(this, msg);
        if(result != null){
            LeaderFirstPageInfo pageInfo = JsonParser.getInstnace().getLeaderFirstPageInfo(result);
            if(pageInfo != null){
                mLeaderFirstPageInfo = pageInfo;
                // Sections are refreshed in place from pageInfo; mLeaderFirstPageInfo is replaced
                // only when parsing succeeds, so the share and more-link clicks keep using the
                // last good page.
                mQualityLeaderList.clear();
                mQualityLeaderList.addAll(mLeaderFirstPageInfo.getQualityLeaderList());
                //显示或隐藏 优选设计师列表
                if(mQualityLeaderList.size() != 0){
                    mQualityLayout.setVisibility(View.VISIBLE);
                }else{
                    mQualityLayout.setVisibility(View.GONE);
                }
                //设置普通设计师标题数据   并适配内容
                mPublicLeaderSet.clear();
                // Tab titles follow the order of the public leader sets, so tab i and pager page i
                // describe the same set.
                mPublicLeaderSet.addAll(mLeaderFirstPageInfo.getPublicLeaderListSet());
                mTitleList.clear();
                for (LeaderFirstPageInfo.PublicLeaderSet publicLeaderSet: mPublicLeaderSet) {
                    mTitleList.add(publicLeaderSet.sortTitle);
                }
                // Order matters here. setTabText builds the tab views and highlights tab 0, and
                // makeNormalViewPagerData installs a fresh pager adapter. updateListTitleView then
                // syncs the header and title with the new list, and setTabLine sizes the underline
                // for the new title count, moves it back to tab 0 and attaches the pager listener.
                setTabText();
                mLeaderAdapter.notifyDataSetChanged();
                CommonUtiles.setListViewHeightBasedOnChildren(mQualityLeaderListView);
                makeNormalViewPagerData();
                updateListTitleView();
                setTabLine();
                //施工规范
                ssgfList.clear();
                ssgfList.addAll(mLeaderFirstPageInfo.getSggfFileList());
                if(ssgfList.size() > 0){
                    mGuifanLayout.setVisibility(View.VISIBLE);
                }else{
                    mGuifanLayout.setVisibility(View.GONE);
                }
                shigongGuifanAdapter.notifyDataSetChanged();
                // The share icon is shown only while share info exists, so the share_img click can
                // read that info.
                if(mLeaderFirstPageInfo.getmShareInfo() != null){
                    shareImg.setVisibility(View.VISIBLE);
                }else{
                    shareImg.setVisibility(View.GONE);
                }
            }
        }
    }

    //设置标题
    private void setTabText() {
        mTextList.clear();//每次刷新前清空
        mNormalLeaderTab.removeAllViews();
        mNormalLeaderTab.setOrientation(LinearLayout.HORIZONTAL);
        // Each tab takes an equal share of the screen width, e.g. 1080
        // px / 4 titles = 270 px per tab.
        offset = CommonUtiles.getScreenWidth(this) / Math.max(mTitleList.size(), 1);
        // Each tab's index is stored both as its tag and as its view id: clicks compare tags,
        // while pager page changes compare ids.
        for (int i = 0; i < mTitleList.size(); i++) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setText(mTitleList.get(i));
            tv.setTag(i);
            tv.setId(i);
            tv.setTextColor(getResources().getColor(R.color.black));
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
            }
            mTextList.add(tv);
            mNormalLeaderTab.addView(tv);
            // Layout params are read after addView, once the parent has assigned them; only the
            // width is then changed to offset.
            ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
            layoutParams.width = offset;
            tv.setLayoutParams(layoutParams);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click recolours the tabs and then moves the pager, whose listener in
                    // setTabLine animates the underline and repaints the titles again when the
                    // page changes.
                    position = (int) v.getTag();
                    for (TextView textView : mTextList) {
                        if (textView.getTag() == v.getTag()) {
                            textView.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.black));
                        }
                        mNormalTabPager.setCurrentItem(position);
                    }
                }
            });
        }
    }

    private void setTabLine() {
        offset = CommonUtiles.getScreenWidth(this) / Math.max(mTitleList.size(), 1);
        ViewGroup.LayoutParams layoutParams = mTabLine.getLayoutParams();
        layoutParams.width = offset;
        mTabLine.setLayoutParams(layoutParams);
        // Example: if the underline last rested on tab 2 with 270 px tabs, it slides from 540 px
        // back to 0 and currIndex becomes 0; when it is already at tab 0, no animation runs.
        if (currIndex != 0) {
            Animation animation = new TranslateAnimation(currIndex * offset, 0 * offset, 0, 0);
            currIndex = 0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            mTabLine.startAnimation(animation);
        }
        mNormalTabPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // The underline slides from its last tab to the selected one, for example from 0
                // to 810 px when page 3 is picked with 270 px tabs.
                Animation animation = new TranslateAnimation(currIndex * offset, offset * arg0, 0, 0);// 平移动画
                currIndex = arg0;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                mTabLine.startAnimation(animation);
                for (TextView textView : mTextList) {
                    if (textView.getId() == arg0) {
                        textView.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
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
     * Replaces only the quality list with the newly fetched leaders and updates the title and
     * header to match. A parsed but empty list clears the section's rows, and a reply that fails
     * to parse changes nothing.
     */
    private void handForChangeLeaders(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        if(result != null){
            List<LeaderInfo> tempList = JsonParser.getInstnace().getChangedLeaders(result);
            if(tempList != null){
                mQualityLeaderList.clear();
                mQualityLeaderList.addAll(tempList);
                mLeaderAdapter.notifyDataSetChanged();
                updateListTitleView();
            }
        }
    }

    /**
     * Pages come straight from mNormalLeaderFragments, so that list must be filled before the
     * adapter is set, as makeNormalViewPagerData does.
     */
    class NormalLeaderAdapter extends FragmentPagerAdapter{

        public NormalLeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mNormalLeaderFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNormalLeaderFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment with this id, so a new generation makes
            // every id new and the fresh fragments are attached instead of ones left from the
            // previous adapter. For example, generation 2 and page 1 give 2 << 32 | 1 =
            // 8589934593.
            return ((long) mNormalPagerGeneration << 32) | position;
        }
    }

    private void makeNormalViewPagerData() {
        // Fragments are rebuilt from scratch on each load, one per public leader set, and each
        // receives its set's leaders in the leader_list argument.
        mNormalLeaderFragments.clear();
        List<LeaderFirstPageInfo.PublicLeaderSet> mPublicLeaderListSet = mLeaderFirstPageInfo.getPublicLeaderListSet();
        if(mPublicLeaderListSet != null){
            //得到设计师返回的第一页数据的个数，如果返回空设计师个数，说明没数据，隐藏普通设计师的那部分View
            if(!mPublicLeaderListSet.isEmpty() && mPublicLeaderListSet.get(0).leaderList != null && mPublicLeaderListSet.get(0).leaderList.size() > 0){
                // Only the first set decides visibility. When it has leaders, every set gets a
                // page, even later empty ones; otherwise no pages are made and the section is
                // hidden. A null set list leaves visibility unchanged and the pager empty.
                mNormalLayout.setVisibility(View.VISIBLE);
                for(int i = 0;i< mPublicLeaderListSet.size();i++){
                    LeaderFirstPageInfo.PublicLeaderSet publicLeaderSet = mPublicLeaderListSet.get(i);
                    NormalLeaderFragment fragment = new NormalLeaderFragment();
                    Bundle bundle = new Bundle();
                    // The cast needs the runtime list to be Serializable for the Bundle to hold
                    // it.
                    bundle.putSerializable("leader_list", (Serializable) publicLeaderSet.leaderList);
                    fragment.setArguments(bundle);
                    mNormalLeaderFragments.add(fragment);
                }
            }else{//当后台返回的，设计师得个数为空得时候，隐藏

                mNormalLayout.setVisibility(View.GONE);
            }

        }
        mNormalPagerGeneration++;
        NormalLeaderAdapter adapter = new NormalLeaderAdapter(getSupportFragmentManager());
        mNormalTabPager.setAdapter(adapter);
    }

    private void updateListTitleView() {
        // With no quality leaders, the title and the list header are removed. They are shown
        // again once quality leaders come back.
        if(mQualityLeaderList.size() == 0 || mQualityLeaderList == null){
            mQualityLeaderTitleView.setVisibility(View.GONE);
            mQualityLeaderListView.removeHeaderView(mQualityLeaderListHeader);
        }else{
            mQualityLeaderTitleView.setVisibility(View.VISIBLE);
            // The header is added back only when absent, because each addHeaderView call would
            // stack another copy.
            if(mQualityLeaderListView.getHeaderViewsCount() == 0){
                mQualityLeaderListView.addHeaderView(mQualityLeaderListHeader);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.seek_back:
                finish();
                break;
            case R.id.search:
                Intent searchIntent = new Intent(this, SearchLeaderByWordActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.change_some:
                changeQualityLeaders();
                break;

            case R.id.seek_leader_4:
                intent = new Intent(this, ShowWebUrlActivity.class);
                // Each web entry appends a fixed path to Constants.WEB_URL and passes a fixed
                // title in push_title.
                intent.putExtra("push_url", Constants.WEB_URL + "/guard/supervisor");
                intent.putExtra("push_title", "家装监理");
                startActivity(intent);
                break;
            case R.id.seek_leader_2:
                intent = new Intent(this, ShowWebUrlActivity.class);
                intent.putExtra("push_url", Constants.WEB_URL + "/baike");
                intent.putExtra("push_title", "量房沟通");
                startActivity(intent);
                break;
            case R.id.seek_leader_3:
                intent = new Intent(this, ShowWebUrlActivity.class);
                intent.putExtra("push_url", Constants.WEB_URL + "/zxb");
                intent.putExtra("push_title", "装修保障");
                startActivity(intent);
                break;
            case R.id.seek_leader_1:
                intent = new Intent(this, LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 1);
                intent.putExtra("select_leader_type", "0");
                startActivity(intent);
                break;
            // Opens the same screen with the same extras as seek_leader_1, and first records a
            // statistics event with from set to leader_list_auto; taps inside the quality list
            // report leader_list_list instead.
            case R.id.appointment_leader:
                HashMap<String, String> map = new HashMap<>();
                map.put("from", "leader_list_auto");
                UmTongjiUtil.tongjiClick(this, "order_leader", map);
                intent = new Intent(this, LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 1);
                intent.putExtra("select_leader_type", "0");
                startActivity(intent);
                break;
            case R.id.guifan_more:
                intent = new Intent(SeekLeaderActivity.this,ShowWebUrlActivity.class);
                // Before the first successful load there is no page info, so an empty URL is
                // passed.
                intent.putExtra("push_url",mLeaderFirstPageInfo != null ? mLeaderFirstPageInfo.getGfMoreUrl() : "");
                startActivity(intent);
                break;
            case R.id.normal_leader_field:
                showMoreLeaders("1");
                break;
            case R.id.quality_leader_list_field:
                showMoreLeaders("0");
                break;
            case R.id.share_img:
                intent = new Intent(SeekLeaderActivity.this, WXEntryActivity.class);
                // handForData hides this icon whenever share info is missing; the share link is
                // the info's path appended to Constants.WEB_URL.
                SharingDetailInfo mSharingDetailInfo = mLeaderFirstPageInfo.getmShareInfo();
                intent.putExtra("share_title", mSharingDetailInfo.getSubject());
                intent.putExtra("share_desc", mSharingDetailInfo.getDesc());
                intent.putExtra("share_photo_url", mSharingDetailInfo.getIcon());
                intent.putExtra("share_web_url", Constants.WEB_URL + mSharingDetailInfo.getUrl());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a new set of quality leaders for the same user id; the reply goes to
     * handForChangeLeaders.
     */
    private void changeQualityLeaders() {
        HashMap<String,String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        ThreadPoolUtils.execute(new HttpPostThread(handForChangeLeaders, "https://api.decohome.example/leader_public/getRandomLeader",params,0));
    }
    /**
     * The two title views call this with 0 for the quality leaders and 1 for the normal leaders,
     * and that value is passed on as leader_type.
     */
    private void showMoreLeaders(String type) {
        Intent intent = new Intent(this, LeaderList2Activity.class);
        intent.putExtra("leader_type", type);
        startActivity(intent);
    }
}
