/*
 * Shows one company's detail page, identified by the "company_id" intent extra. On start a refresh
 * spinner shows, and after a short delay the detail request runs. Its response fills the header,
 * the four tag badges, the introduction, the service tags, packages, articles and the first credit
 * records, and any empty section is hidden. A "查看更多" footer then pages through credit records with
 * a separate list service; the footer click handler and creditListener share PAGE_COUNT and
 * isLoadMore. Taps on list items open package or article detail screens, and the appoint button
 * opens the reservation screen with the company id.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageArticleAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageCreditsListAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyCreditInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyDetailInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.FlowLayout;
import com.jalnedex.zzx.user.view.FullyGridLayoutManager;
import com.jalnedex.zzx.user.view.FullyLinearLayoutManager;
import com.jalnedex.zzx.user.view.RecylerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Screen controller that also handles its own appoint button through onClick. All view fields are
 * bound once in initView and filled later by updateDetailData.
 */
public class DecoCompanyDetailActivity extends BaseActivity implements View.OnClickListener {
    private ScrollView company_scroll;
    private TextView appoint_now;//立即预约
    /**
     * 3dp converted to pixels in onCreate. It is reapplied as horizontal padding right after each
     * badge background is set, so all four badges keep the same inset.
     */
    private int paddingOffset;
    /**
     * Read once in onCreate and passed unchanged to both the detail request and every credit page
     * request.
     */
    private String companyId;
    /**
     * These three lists are only handed to the adapters when they are built. Loaded data later
     * reaches the adapters through setNewData.
     */
    private List<DecoPackageInfo> packageInfoList = new ArrayList<>();
    private List<DecoCompanyDetailInfo.PackageArticle> articleList = new ArrayList<>();
    private List<DecoCompanyCreditInfo> creditList = new ArrayList<>();
    /**
     * Null until the first non-null detail response arrives; onClick and updateDetailData both
     * read it.
     */
    private DecoCompanyDetailInfo companyDetailInfo;

    //公司信息
    ImageView companyPhoto;
    ImageView companyLogo;
    TextView companyName;
    TextView companyType;
    TextView floatScore;//浮动积分
    TextView serviceScore;//服务评分
    TextView qualityScore;//质量评分
    TextView safeIcon;//安全图标
    TextView modelIcon;//样板间
    TextView authenticationIcon;//认证
    TextView accesoryIcon;//文章

    TextView safeValue;//安全信息
    TextView modelValue;//样板间
    TextView authenticationValue;//认证
    TextView accesoryValue;//文章

    ExpandableTextView expandableTextView;//展开文字
    private RecyclerView packageRecycler;
    private DecoPackageListAdapter packageListAdapter;
    private RecyclerView articleRecyclerview;
    private DecoPackageArticleAdapter articleAdapter;
    //服务流布局
    private FlowLayout serviceTypeFlowlayout;
    private View serviceTypeLayout;
    private RecyclerView creditRecyclerview;
    private DecoPackageCreditsListAdapter creditsListAdapter;
    /**
     * Set only by the footer click. It tells creditListener whether to append the returned page or
     * replace the whole list.
     */
    private boolean isLoadMore;
    /**
     * Inflated once in initView and reused as the credit adapter's loading footer after each full
     * page.
     */
    private View loadMoreButton;
    /**
     * Page number for the next credit request. It starts at 1 and rises after every credit
     * response, including empty ones.
     */
    private int PAGE_COUNT = 1;
    private View descLayout;
    private View packageLayout;
    private View articleLayout;
    private View creditLayout;

    //下拉 刷新
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Any message sent here triggers a detail load; initView uses it for the delayed first load.
     */
    Handler swipeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getCompanyDetailData();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message so a load queued in the 500 ms window cannot run after
        // the screen is gone.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_company_detail);
        paddingOffset = CommonUtiles.dip2px(this, 3);
        companyId = getIntent().getStringExtra("company_id");
        // initView must run before any load, because the listeners and updateDetailData use the
        // views and adapters it binds.
        initView();
    }

    /**
     * Handles credit pages. Trace of the first footer click: PAGE_COUNT is 1, so isLoadMore is
     * false and page 1 replaces the records that came with the detail. Twelve returned items keep
     * the footer, three show the end view, and PAGE_COUNT becomes 2. Later clicks append, and an
     * empty page shows the end view.
     */
    BaseListListener creditListener = new BaseListListener() {
        @Override
        public void onList(List list, int total) {
            if (isLoadMore) {
                if (list.size() == 0) {
                    creditsListAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    creditsListAdapter.setLoadMoreData(list);
                    creditsListAdapter.setLoadingView(loadMoreButton);
                }
            } else {
                if (list == null || list.size() == 0) {
                    creditLayout.setVisibility(View.GONE);
                } else {
                    creditLayout.setVisibility(View.VISIBLE);
                    creditsListAdapter.setNewData(list);
                    // 10 matches the page size requested in getCompanyCreditsData. A full page
                    // leaves the footer so another page can be asked for, so change both numbers
                    // together.
                    if (list.size() >= 10) {
                        creditsListAdapter.setLoadingView(loadMoreButton);
                    } else {
                        creditsListAdapter.setLoadEndView(R.layout.load_end_layout);
                    }
                }
            }
            // Runs for every response, so the next click asks for the following page even after an
            // empty one.
            PAGE_COUNT++;
        }
    };

    /**
     * Requests one credit page for this company: role "Company", partyId set to the company id,
     * page PAGE_COUNT and page size 10.
     */
    private void getCompanyCreditsData() {
        Service decoCompanyCreditListService = ServiceFactory.getDecoCompanyCreditListService(this, false);
        Map<String, Object> params = new HashMap<>();
        params.put("role", "Company");
        params.put("partyId", companyId);
        decoCompanyCreditListService.getList(params, PAGE_COUNT, 10, creditListener);
    }

    /**
     * Stops the spinner on every callback. A null result leaves the scroll view hidden and
     * pull-to-refresh still enabled, so the user can pull again.
     */
    BaseObjectListener detailListener = new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            swipeRefreshLayout.setRefreshing(false);
            if (object != null) {
                companyDetailInfo = (DecoCompanyDetailInfo) object;
                updateDetailData();
            }
        }
    };

    /**
     * Shared by the delayed first load and by pull-to-refresh.
     */
    private void getCompanyDetailData() {
        Service service = ServiceFactory.getDecoCompanyListService(this, false);
        service.getById(companyId, null, detailListener);
    }

    /**
     * Needs companyDetailInfo to be non-null. It shows the content and turns off pull-to-refresh,
     * so once one load succeeds, no more refreshes happen on this screen.
     */
    private void updateDetailData() {
        company_scroll.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(false);
        DecoCompanyInfo companyInfo = companyDetailInfo.getCompanyInfo();
        if (companyInfo != null) {
            companyName.setText(companyInfo.getName());
            // Only "0" shows the type badge and the logo mark. Any other value, null included,
            // hides them; the logo becomes INVISIBLE, which keeps its space, while the badge
            // becomes GONE.
            if ("0".equals(companyInfo.getQType())) {//是否是品质
                companyType.setVisibility(View.VISIBLE);
                companyType.setText("品质");
                companyType.setBackgroundResource(R.drawable.leader_type_layer);
                companyLogo.setVisibility(View.VISIBLE);
            } else {
                companyType.setVisibility(View.GONE);
                companyLogo.setVisibility(View.INVISIBLE);
            }
            //logo
            ImageLoader.getInstance().displayImage(companyInfo.getLogo(), companyPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

            //评分
            if (companyInfo.getServiceLevel() != null) {
                // When serviceLevel is null, these three texts keep whatever the layout set.
                floatScore.setText("浮动积分:" + companyInfo.getServiceLevel().getFloatCredit());
                qualityScore.setText("质量:" + companyInfo.getServiceLevel().getSpRating() + "星");
                serviceScore.setText("服务:" + companyInfo.getServiceLevel().getUserRating() + "星");
            }

            //标签
            DecoCompanyInfo.TagsBean tags = companyInfo.getTags();
            if (tags != null) {
                //认证
                if ("0".equals(tags.getCertStatus())) {
                    authenticationIcon.setBackgroundResource(R.drawable.grey_layer);
                    authenticationValue.setText("未认证");
                } else {
                    authenticationIcon.setBackgroundResource(R.drawable.complain_layer);
                    authenticationValue.setText("平台认证");
                }
                authenticationIcon.setPadding(paddingOffset, 0, paddingOffset, 0);
                //提供样板间
                if ("0".equals(tags.getShowHouse())) {
                    modelIcon.setBackgroundResource(R.drawable.grey_layer);
                    modelValue.setText("暂未提供");
                } else {
                    modelIcon.setBackgroundResource(R.drawable.add_layer);
                    modelValue.setText("样板间");
                }
                modelIcon.setPadding(paddingOffset, 0, paddingOffset, 0);
                //注册资金
                if(CommonUtiles.isEmpty(tags.getRegisteredCapital())||"0".equals(tags.getRegisteredCapital())){
                    safeIcon.setBackgroundResource(R.drawable.grey_layer);
                    safeValue.setText("暂无");
                }else{
                    safeIcon.setBackgroundResource(R.drawable.safe_layer);
                    safeValue.setText(tags.getRegisteredCapital()+"万元");
                }
                safeIcon.setPadding(paddingOffset, 0, paddingOffset, 0);
                //文章
                if("0".equals(tags.getArticles())){
                    accesoryValue.setText("暂无评测");
                    accesoryIcon.setBackgroundResource(R.drawable.grey_layer);
                }else{
                    accesoryValue.setText(tags.getArticles()+"篇");
                    accesoryIcon.setBackgroundResource(R.drawable.zheng_layer);
                }
                accesoryIcon.setPadding(paddingOffset, 0, paddingOffset, 0);
            }
            //简介
            DecoCompanyInfo.BasicInfoBean basicInfo = companyInfo.getBasicInfo();
            // The introduction section is hidden when basicInfo is null or its introduction is
            // empty.
            if(basicInfo!=null&&!CommonUtiles.isEmpty(basicInfo.getIntroduction())){
                expandableTextView.setText(basicInfo.getIntroduction());
            }else {
                descLayout.setVisibility(View.GONE);
            }
            //服务流
            List<String> serviceTags = companyInfo.getServiceTags();
            // Each tag gets its own inflated TextView, added to the flow layout in list order and
            // marked selected, so any state-dependent styling in the tag layout applies.
            if(serviceTags!=null&&serviceTags.size()>0){
                for(int i = 0;i<serviceTags.size();i++){
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_text_company_tag, null);
                    textView.setText(serviceTags.get(i));
                    textView.setTextColor(getResources().getColor(R.color.deco_package_tabbar_color));
                    textView.setSelected(true);
                    serviceTypeFlowlayout.addView(textView);
                }
            }else{
                serviceTypeLayout.setVisibility(View.GONE);
            }
        }

        // Packages and articles replace the adapters' contents. When either list is null or empty,
        // its whole section is hidden.
        List<DecoPackageInfo> packageInfos = companyDetailInfo.getPackageInfoList();
        if(packageInfos!=null&&packageInfos.size()>0){
            packageListAdapter.setNewData(packageInfos);
        }else {
            packageLayout.setVisibility(View.GONE);
        }
        //专访文章
        List<DecoCompanyDetailInfo.PackageArticle> packageArticles = companyDetailInfo.getArticles();
        if(packageArticles!=null&&packageArticles.size()>0){
            articleAdapter.setNewData(packageArticles);
        }else {
            articleLayout.setVisibility(View.GONE);
        }
        //信用
        List<DecoCompanyCreditInfo> credits = companyDetailInfo.getCredits();
        // The first credits come from the detail response, and the loading footer is attached so
        // "查看更多" shows. PAGE_COUNT is still 1 here, so the first footer click asks for page 1 and
        // replaces these records with that page.
        if(credits!=null&&credits.size()>0){
            creditsListAdapter.setLoadingView(loadMoreButton);
            creditsListAdapter.setNewData(credits);
        }else {
            creditLayout.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // Gives initial focus to the header, so the screen opens at the top rather than at a
        // focusable view further down.
        View headerField = findViewById(R.id.company_header_field);
        headerField.setFocusable(true);
        headerField.setFocusableInTouchMode(true);
        headerField.requestFocus();
        //获取loadMore
        loadMoreButton = View.inflate(this, R.layout.layout_load_more_evaluation, null);
        //swipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        //根布局
        company_scroll = (ScrollView) findViewById(R.id.company_scroll);
        // Stays hidden until a detail response arrives; updateDetailData makes it visible.
        company_scroll.setVisibility(View.GONE);
        //立即预约
        appoint_now = (TextView) findViewById(R.id.appoint_now);

        companyPhoto = (ImageView) findViewById(R.id.company_photo);
        companyLogo = (ImageView) findViewById(R.id.company_logo);
        companyName = (TextView) findViewById(R.id.company_name);
        companyType = (TextView) findViewById(R.id.company_type);
        floatScore = (TextView) findViewById(R.id.float_score);
        serviceScore = (TextView) findViewById(R.id.service_score);
        qualityScore = (TextView) findViewById(R.id.quality_score);
        safeIcon = (TextView) findViewById(R.id.safe_icon);
        modelIcon = (TextView) findViewById(R.id.model_icon);
        authenticationIcon = (TextView) findViewById(R.id.authentication_icon);
        accesoryIcon = (TextView) findViewById(R.id.accesory_icon);
        safeValue = (TextView) findViewById(R.id.safe_value);
        modelValue = (TextView) findViewById(R.id.model_value);
        authenticationValue = (TextView) findViewById(R.id.authentication_value);
        accesoryValue = (TextView) findViewById(R.id.accesory_value);
        expandableTextView = (ExpandableTextView)findViewById(R.id.expand_text_view);
        //下拉刷新
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0,500);
            }
        });
        // A manual pull also reloads the detail, until updateDetailData turns refreshing off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCompanyDetailData();
            }
        });
        //套餐
        packageRecycler = (RecyclerView) findViewById(R.id.package_grid);
        // Nested scrolling is off on each embedded list, so they move with the outer ScrollView
        // instead of scrolling on their own.
        packageRecycler.setNestedScrollingEnabled(false);
        packageRecycler.setLayoutManager(new FullyGridLayoutManager(this, 2));
        packageListAdapter = new DecoPackageListAdapter(this, packageInfoList, false);
        // A package tap opens its detail screen, passing the package id as "package_id".
        packageListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoPackageInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoPackageInfo model, int position) {
                Intent intent = new Intent(DecoCompanyDetailActivity.this, DecoPackageDetailActivity.class);
                intent.putExtra("package_id",model.getId());
                startActivity(intent);
            }
        });
        packageRecycler.setAdapter(packageListAdapter);
        //专访文章
        articleRecyclerview = (RecyclerView) findViewById(R.id.article_recyclerview);
        articleRecyclerview.setNestedScrollingEnabled(false);
        articleRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        articleRecyclerview.addItemDecoration(new RecylerViewDecoration(this,0,R.drawable.recyler_view_divider_1dp));
        articleAdapter = new DecoPackageArticleAdapter(this, articleList, false);
        // An article tap passes the article's objId and type under the keys "objId" and "type".
        articleAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyDetailInfo.PackageArticle>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoCompanyDetailInfo.PackageArticle model, int position) {
                Intent intent = new Intent(DecoCompanyDetailActivity.this, AskingShareDetailActivity.class);
                intent.putExtra("objId",model.getObjId());
                intent.putExtra("type",model.getType());
                startActivity(intent);
            }
        });
        articleRecyclerview.setAdapter(articleAdapter);
        //信用
        creditRecyclerview = (RecyclerView) findViewById(R.id.credit_recyclerview);
        creditRecyclerview.setNestedScrollingEnabled(false);
        creditRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this));
        creditRecyclerview.addItemDecoration(new RecylerViewDecoration(this,0,R.drawable.recyler_view_divider_1dp));
        creditsListAdapter = new DecoPackageCreditsListAdapter(this, creditList, true);
        TextView loadMoreTextView = (TextView) loadMoreButton.findViewById(R.id.load_more);
        loadMoreTextView.setText("查看更多");
        // Shows the loading layout first, then sets isLoadMore from PAGE_COUNT: a replace on the
        // first click, an append after that. It then requests the page.
        loadMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creditsListAdapter.setLoadingView(R.layout.load_loading_layout);
                if (PAGE_COUNT != 1) {
                    isLoadMore = true;
                } else {
                    isLoadMore = false;
                }
                getCompanyCreditsData();
            }
        });
        creditsListAdapter.setHandleFooter(true);
        creditRecyclerview.setAdapter(creditsListAdapter);
        //内容为空时隐藏的布局
        descLayout = findViewById(R.id.desc_layout);
        packageLayout = findViewById(R.id.package_layout);
        articleLayout = findViewById(R.id.article_layout);
        creditLayout = findViewById(R.id.credit_layout);
        serviceTypeFlowlayout = (FlowLayout) findViewById(R.id.service_type_flowlayout);
        serviceTypeLayout = findViewById(R.id.service_type_layout);

        appoint_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns without action when the company info is missing. Otherwise it opens the
        // reservation screen with product_type 4, select_leader_type "1" and the company id as
        // leader_id.
        if(v.getId()==R.id.appoint_now){
            if(companyDetailInfo.getCompanyInfo()==null){
                return;
            }
            Intent intent = new Intent(this,LoginForReserveLeaderActivity.class);
            intent.putExtra("product_type", 4);
            intent.putExtra("select_leader_type", "1");
            intent.putExtra("leader_id",companyDetailInfo.getCompanyInfo().getId());
            startActivity(intent);
        }
    }

    @Override
    public void back(View view) {
        finish();
    }
}
