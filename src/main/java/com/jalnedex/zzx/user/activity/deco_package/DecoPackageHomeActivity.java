/*
 * Shows a home screen of decoration packages, quality companies and popular companies, all filled
 * from one POST request. After the view is posted, the refresh spinner starts and swipeHandler
 * fires that request 500 ms later; pull-to-refresh fires it at once. The HttpPostThread runs on
 * the shared pool and replies through the BaseHandler named handForData, which routes to
 * handForData and then updateDataView. updateDataView fills the banner pager, its indicator dots
 * and three RecyclerView adapters, and shows or hides each section from the parsed result. Each
 * item and each "more" link opens another activity, passing an id or a type extra.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BannerBaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoCompanyRecyclerListAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageHomeData;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;
import com.jalnedex.zzx.user.view.FullyGridLayoutManager;
import com.jalnedex.zzx.user.view.FullyLinearLayoutManager;
import com.jalnedex.zzx.user.view.NoScrollViewPager;
import com.jalnedex.zzx.user.view.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mViewPager and imagehandler are not declared here; they are inherited from BannerBaseActivity
 * and drive the banner pager.
 */
public class DecoPackageHomeActivity extends BannerBaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = "DecoPackageHomeActivity";

    private ScrollView mScrollView;

    /**
     * Banner pages built by initViewPager, cleared and rebuilt on every successful load; their
     * count decides whether the pager can be swiped at all.
     */
    private List<View> mListViews = new ArrayList<>();
    /**
     * One indicator dot per banner, not per page, so two banners give two dots for four pages.
     */
    private ImageView[] tips;
    private View banner_field;
    /**
     * Banners from the latest parsed response; initViewPager and onPageSelected read it, so it
     * must be set before either runs.
     */
    private List<BannerInfo> bannerList;

    private LinearLayout packageLayout;
    private LinearLayout qualityLayout;
    private LinearLayout peopleLayout;

    private RecyclerView deco_package_recyclerview,mQualityCompanyListView,mNormalCompanyListView;

    /**
     * Backing lists handed to the adapters at construction; later loads pass fresh lists to
     * setNewData instead.
     */
    private List<DecoPackageInfo> packageInfoList = new ArrayList<>();
    private List<DecoCompanyInfo> qualityCompanyList = new ArrayList<>();
    private List<DecoCompanyInfo> peopleCompanyList = new ArrayList<>();

    private DecoPackageListAdapter packageListAdapter;
    private DecoCompanyRecyclerListAdapter qualityCompanyAdapter,peopleCompanyAdapter;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private DecoPackageHomeData packageHomeData;

    /**
     * Its name string must equal the one checked in handleMessage, or replies never reach
     * handForData.
     */
    private final BaseHandler handForData = new BaseHandler(this, "handForData");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_deco_package);
        initView();
    }

    private void initView() {
        swipeRefreshLayout = (VpSwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner is started from the view's queue, and the first fetch follows 500 ms later
        // through swipeHandler.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });

        mScrollView = (ScrollView)findViewById(R.id.company_scrollview);
        // Hidden until the first reply; handForData shows it even when that reply carries no data.
        mScrollView.setVisibility(View.GONE);


        packageLayout = (LinearLayout)findViewById(R.id.deco_package_list_field);
        qualityLayout = (LinearLayout)findViewById(R.id.quality_company_list_field);
        peopleLayout = (LinearLayout)findViewById(R.id.normal_company_field);


        banner_field = findViewById(R.id.banner_field);
        /**
         * 图片轮播
         */
        mViewPager = (NoScrollViewPager)findViewById(R.id.navigation_pager);
        CommonUtiles.setNavigationBarHeight(mViewPager,this);

        deco_package_recyclerview = (RecyclerView)findViewById(R.id.deco_package_recyclerview);
        // Nested scrolling is turned off here and on both company lists in the same way.
        deco_package_recyclerview.setNestedScrollingEnabled(false);
        // Packages are laid out three per row.
        deco_package_recyclerview.setLayoutManager(new FullyGridLayoutManager(this,3));
        packageListAdapter = new DecoPackageListAdapter(this,packageInfoList,false);
        packageListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoPackageInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoPackageInfo dataInfo, int position) {
                Intent intent = new Intent(DecoPackageHomeActivity.this,DecoPackageDetailActivity.class);
                // The chosen package's id travels in the "package_id" extra.
                intent.putExtra("package_id",dataInfo.getId());
                startActivity(intent);
            }
        });
        deco_package_recyclerview.setAdapter(packageListAdapter);

        mQualityCompanyListView = (RecyclerView)findViewById(R.id.quality_company_listview);
        mQualityCompanyListView.setNestedScrollingEnabled(false);
        mQualityCompanyListView.setLayoutManager(new FullyLinearLayoutManager(this));
        qualityCompanyAdapter = new DecoCompanyRecyclerListAdapter(this,qualityCompanyList,false);
        // Both company lists open the same detail screen with the company's id in "company_id".
        qualityCompanyAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoCompanyInfo dataInfo, int position) {
                Intent intent = new Intent(DecoPackageHomeActivity.this,DecoCompanyDetailActivity.class);
                intent.putExtra("company_id",dataInfo.getId());
                startActivity(intent);
            }
        });
        mQualityCompanyListView.setAdapter(qualityCompanyAdapter);

        mNormalCompanyListView = (RecyclerView)findViewById(R.id.normal_company_listview);
        mNormalCompanyListView.setNestedScrollingEnabled(false);
        mNormalCompanyListView.setLayoutManager(new FullyLinearLayoutManager(this));
        peopleCompanyAdapter = new DecoCompanyRecyclerListAdapter(this,peopleCompanyList,false);
        peopleCompanyAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoCompanyInfo dataInfo, int position) {
                Intent intent = new Intent(DecoPackageHomeActivity.this,DecoCompanyDetailActivity.class);
                intent.putExtra("company_id",dataInfo.getId());
                startActivity(intent);
            }
        });
        mNormalCompanyListView.setAdapter(peopleCompanyAdapter);

        // All five views share this activity's onClick, which switches on the view id.
        findViewById(R.id.seek_back).setOnClickListener(this);
        findViewById(R.id.deco_package_list_more).setOnClickListener(this);
        findViewById(R.id.quality_company_list_more).setOnClickListener(this);
        findViewById(R.id.normal_company_more).setOnClickListener(this);
        findViewById(R.id.appointment_company).setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull fetches immediately, without the 500 ms delay of the first load.
                swipeRefreshLayout.setRefreshing(true);
                getHomeDecoPackageData();
            }
        });
    }


    /**
     * 初始化图片轮播ViewPaper
     */
    private void initViewPager() {
        mListViews.clear();
        // With exactly two banners the page count becomes four, so pages map to banners 0, 1, 0,
        // 1; one banner gives one page. updateDataView only calls this with at least one banner,
        // which the modulo below needs.
        int size = bannerList.size();
        int count = size;
        if(count==2) {
            size = size+2;
        }
        for (int i = 0; i < size; i++) {
            View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_item_viewpager_advertisement, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.template_image);
            // Banner index for this page, e.g. page 3 with two banners gives 3 % 2 = 1.
            int p = i % count;
            // 设置item的tag以便点击事件的识别
            itemView.setTag(p);
            // 设置item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            String imgUrl = bannerList.get(p).getImageUrl();
            // The image loads asynchronously through the shared ImageLoader with the app-wide
            // display options.
            ImageLoader.getInstance().displayImage(imgUrl, imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mListViews.add(itemView);

        }
        ImageViewPageAdapter mAdapter = new ImageViewPageAdapter(mListViews);
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With a single page no auto-play message is ever sent.
                if (mListViews != null && mListViews.size() == 1) {
                    return;
                }
                // SCROLL_STATE_SETTLING is ignored.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: // 页面停止滚动

                        // 5秒种之后调用轮播线程
                        imagehandler.sendEmptyMessageDelayed(1, 5000);
                        break;

                    case ViewPager.SCROLL_STATE_DRAGGING: // 页面正在滚动,手指触摸的时候调用
                        imagehandler.sendEmptyMessage(2);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int index) {
                if (mListViews != null && mListViews.size() > 1) {
                    // Message 4 carries the selected page index in arg1.
                    imagehandler.sendMessage(Message.obtain(imagehandler, 4, index, 0));
                    if(bannerList.size()>2) {
                        // With three or more banners, pages and dots match one to one.
                        setImageBackground(index % mListViews.size());
                    }else{
                        if(mListViews.size()>2){
                            // The two-banner case lands here with four pages: index 3 gives p = 3,
                            // minus 2 is 1, so the second dot lights.
                            int p = index % mListViews.size();
                            if(p>=2){
                                p = p-2;
                            }
                            setImageBackground(p);
                        }else {
                            setImageBackground(index % mListViews.size());
                        }
                    }
                }
            }
        });

        // One page locks swiping and skips the five-second timer.
        if (mListViews.size() <= 1) {
            mViewPager.setNoScroll(true);
        } else {
            // 5秒种之后调用轮播线程
            imagehandler.sendEmptyMessageDelayed(1, 5000);
            mViewPager.setNoScroll(false);
        }
    }

    /**
     * @param count    需要初始化的个数
     */
    private void initCirclePoints(int count) {
        LinearLayout viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
        // The dots are rebuilt on each load; removeAllViews drops the ones left from the previous
        // refresh.
        tips = new ImageView[count];
        viewGroup.removeAllViews();
        int dp5 = CommonUtiles.dip2px(this, 5.0); // 小圆圈的间距
        for (int i = 0; i < count; i++) {
            tips[i] = new ImageView(this);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); // 小圆圈所占面积
            mLayoutParams.setMargins(0, 0, dp5, 0); // 设置小圆圈间距参数
            tips[i].setLayoutParams(mLayoutParams); // 设置小圆圈参数属性
            viewGroup.addView(tips[i]); // 向LinearLayout中添加小圆圈
        }

        for (int i = 0; i < tips.length; i++) { //将第一个小圆圈图片设置为选中的图片
            if (i == 0) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this,R.drawable.page_indicator_focused));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this,R.drawable.page_indicator_unfocused));
            }
        }
    }

    /**
     * 设置选中的小圆圈
     * @param selectItem    选中的位置
     */
    private void setImageBackground(int selectItem) {
        // An index outside 0 to tips.length - 1 leaves every dot unfocused. tips must already
        // exist, which updateDataView ensures by calling initCirclePoints before initViewPager.
        for (int i = 0; i < tips.length; i++) { //将选中位置的小圆圈图片设置为选中的图片
            if (i == selectItem) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this,R.drawable.page_indicator_focused));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this,R.drawable.page_indicator_unfocused));
            }
        }
    }

    private void getHomeDecoPackageData(){
        HashMap<String, String> params = new HashMap<>();
        // The request body is empty; the reply comes back as a Message to handForData.
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.homedeco.example/srbuz/servicer_front/companyIndex", params, 0));
    }


    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Several BaseHandler instances can share this listener. The handlerName string tells them apart.
        if("handForData".equals(handlerName)){
            handForData(msg);
        }
    }

    private void handForData(Message msg){
        // These run before the null check, so even a failed request ends the spinner and reveals
        // the content area.
        mScrollView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        String response = CommonUtiles.getResponseData(this, msg);
        // A null response leaves every section showing what it had before.
        if (response == null) {
            return;
        }

        packageHomeData = JsonParseForBeautyMap.getInstnace().parseDecoPackageHomeData(response);
        // A null parse result likewise keeps the previous data.
        if(packageHomeData!=null){
            updateDataView();
        }
    }

    private void updateDataView(){
        // The banner area needs at least one entry, and the dots must be built before the pager
        // because page selection reads tips.
        bannerList = packageHomeData.getBanner();
        if (bannerList != null && bannerList.size() > 0) {
            initCirclePoints(bannerList.size());
            initViewPager();
            banner_field.setVisibility(View.VISIBLE);
        }else{
            banner_field.setVisibility(View.GONE);
        }

        List<DecoPackageInfo> packages = packageHomeData.getPackages();
        // Packages are shown whenever the list is non-null, even if empty, while both company
        // sections also need at least one entry.
        if(packages!=null){
            packageListAdapter.setNewData(packages);
            packageLayout.setVisibility(View.VISIBLE);
        }else{
            packageLayout.setVisibility(View.GONE);
        }

        List<DecoCompanyInfo> qualityCompanies = packageHomeData.getQualityCompanies();
        if(qualityCompanies!=null&&qualityCompanies.size()>0){
            qualityCompanyAdapter.setNewData(qualityCompanies);
            qualityLayout.setVisibility(View.VISIBLE);
        }else{
            qualityLayout.setVisibility(View.GONE);
        }

        List<DecoCompanyInfo> peopleCompanies = packageHomeData.getPeopleCompanies();
        if(peopleCompanies!=null&&peopleCompanies.size()>0){
            peopleCompanyAdapter.setNewData(peopleCompanies);
            peopleLayout.setVisibility(View.VISIBLE);
        }else{
            peopleLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Any message triggers a fetch; only the delayed message 0 from initView is sent to it.
     */
    Handler swipeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getHomeDecoPackageData();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a still-pending first fetch so it cannot run after the activity is destroyed.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
    public void onClick(View view) {
        // The two "more" links for companies open the same list screen and differ only in the
        // qtype extra.
        switch (view.getId()){
            case R.id.seek_back:
                finish();
                break;
            case R.id.deco_package_list_more:
                startActivity(new Intent(this, DecoPackageListActivity.class));
                break;
            case R.id.quality_company_list_more: {
                Intent intent = new Intent(this, DecoCompanyListActivity.class);
                intent.putExtra("qtype", "0");//0优质公司
                startActivity(intent);
            }
                break;
            case R.id.normal_company_more: {
                Intent intent = new Intent(this, DecoCompanyListActivity.class);
                intent.putExtra("qtype", "1");//1人气公司
                startActivity(intent);
            }
                break;
            case R.id.appointment_company:
                // Same extras as the booking button in DecoPackageListActivity.
                Intent intent = new Intent(this, LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 4);
                intent.putExtra("select_leader_type", "0");
                startActivity(intent);
                break;
        }
    }

}
