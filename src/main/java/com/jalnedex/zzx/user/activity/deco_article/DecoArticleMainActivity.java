/*
 * Builds a screen of decoration articles: an image banner that pages by itself, a grid of progress
 * stages with their categories, grids of material and fengshui tags, and two article lists.
 * onCreate binds every view to an adapter that holds one of the field lists, then loadMainData
 * asks the service for one DecoArticleInfo. decArticlesListener copies that response into those
 * same lists in place, cuts the material tags to eight, and calls updateView to rebuild the banner
 * and refresh the adapters. Taps on tags, categories, articles and banner pages open the list,
 * detail or web activities with intent extras, and pull-to-refresh repeats the load.
 */
package com.jalnedex.zzx.user.activity.deco_article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BannerBaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.deco_article.DecoArticleAdapter;
import com.jalnedex.zzx.user.adapter.deco_article.DecoCategoryAdapter;
import com.jalnedex.zzx.user.adapter.deco_article.DecoProgressAdapter;
import com.jalnedex.zzx.user.adapter.deco_article.DecoTagAdapter;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo.DecoTag;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo.ProgressTag;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DecoArticleMainActivity extends BannerBaseActivity implements OnClickListener {
    private static final String TAG = "DecoArticleMainActivity";

    /**
     * Page views handed to ImageViewPageAdapter; rebuilt by initBannerView, and may hold more
     * views than there are banners.
     */
    private List<View>          mListViews                = new ArrayList<View>();
    private List<BannerInfo>    mBannerList               = new ArrayList<BannerInfo>();

    /**
     * Each list below is passed by reference to an adapter in initView, so it is only ever changed
     * with clear/addAll; assigning a new list would leave its adapter showing stale rows.
     */
    private List<ArticleItemInfo> mFengShuiArticleList     = new ArrayList<ArticleItemInfo>();
    private List<ArticleItemInfo> mMaterialArticleList     = new ArrayList<ArticleItemInfo>();
    private List< DecoArticleInfo.DecoTag> mMaterialTagList          = new ArrayList< DecoArticleInfo.DecoTag>();
    private List< DecoArticleInfo.DecoTag> mFengShuiTagList          = new ArrayList< DecoArticleInfo.DecoTag>();
    private List<DecoArticleInfo.ProgressTag> mProgressTagList          = new ArrayList<DecoArticleInfo.ProgressTag>();
    /**
     * Categories of whichever progress tag is active; refilled from that tag's getCatList() on
     * load and on each stage tap.
     */
    private List<DecoArticleInfo.ProgressTag.ProgressCat> mProgressCatList          = new ArrayList<DecoArticleInfo.ProgressTag.ProgressCat>();
    /**
     * The material tags actually shown in the grid: the first eight of mMaterialTagList until the
     * "more" view is tapped, then all of them.
     */
    private List<DecoArticleInfo.DecoTag>    mMaterialTagInitList     = new ArrayList<DecoArticleInfo.DecoTag>();

    /**
     * One indicator dot per banner; created in initCirclePoints and recoloured by
     * setImageBackground.
     */
    private ImageView[]       tipIVAry;
    private ProgressBar                 mLoadingView;

    private ImageView           mBackView;

    private CustomeGridView     mDecoProgressGV;
    private CustomeGridView     mProgressCatGV;
    private CustomeGridView     mMaterialTagGV;
    private CustomeListView     mMaterialArticleLV;
    private CustomeGridView     mFengShuiTagGV;
    private CustomeListView     mFengShuiArticleLV;
    private PullToRefreshLayout mPullView;
    private CustomeScrollView mScrollView;

    private DecoTagAdapter mMaterialTagAD;
    private DecoTagAdapter mFengShuiTagAD;
    private DecoArticleAdapter mFengshuiArticleAD;
    private DecoArticleAdapter mMaterialArticleAD;

    private TextView mMoreMaterialTagView;

    private DecoProgressAdapter mDecoProgressAD;
    private DecoCategoryAdapter mProgressCatAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_articles);

        // initView must run first: loadMainData uses mLoadingView, and the response listener
        // notifies the adapters that initView creates.
        initView();
        loadMainData();
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mBackView = (ImageView) findViewById(R.id.header_back);

        mViewPager = (NoScrollViewPager) findViewById(R.id.navigation_pager);

        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // The pull layout's load-more footer is hidden, so only the pull-down refresh is offered
        // on this screen.
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        mMoreMaterialTagView = (TextView) findViewById(R.id.more_material_tag);

        mDecoProgressGV = (CustomeGridView) findViewById(R.id.deco_progress);
        mDecoProgressAD = new DecoProgressAdapter(this, mProgressTagList);
        mDecoProgressGV.setAdapter(mDecoProgressAD);

        mProgressCatGV = (CustomeGridView) findViewById(R.id.deco_catagory);
        mProgressCatAD = new DecoCategoryAdapter(this, mProgressCatList);
        mProgressCatGV.setAdapter(mProgressCatAD);

        mMaterialTagGV = (CustomeGridView) findViewById(R.id.deco_material);
        mMaterialTagAD = new DecoTagAdapter(this, mMaterialTagInitList);
        mMaterialTagGV.setAdapter(mMaterialTagAD);

        mMaterialArticleLV = (CustomeListView) findViewById(R.id.material_article);
        mMaterialArticleAD = new DecoArticleAdapter(this, mMaterialArticleList);
        mMaterialArticleLV.setAdapter(mMaterialArticleAD);

        mFengShuiTagGV = (CustomeGridView) findViewById(R.id.deco_fengshui);
        mFengShuiTagAD = new DecoTagAdapter(this, mFengShuiTagList);
        mFengShuiTagGV.setAdapter(mFengShuiTagAD);

        mFengShuiArticleLV = (CustomeListView) findViewById(R.id.fengshui_articles);
        mFengshuiArticleAD = new DecoArticleAdapter(this, mFengShuiArticleList);
        mFengShuiArticleLV.setAdapter(mFengshuiArticleAD);

        setViewListener();
    }

    private void setViewListener(){
        mDecoProgressGV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Single selection: every stage is cleared before the tapped one is marked, so
                // only one stage shows as active.
                for(ProgressTag tag : mProgressTagList){
                    tag.isActive = false;
                }
                mProgressTagList.get(position).isActive = true;
                mDecoProgressAD.notifyDataSetChanged();
                // The category list is swapped in place so mProgressCatAD, which holds this list,
                // shows the tapped stage's categories after the notify.
                mProgressCatList.clear();
                mProgressCatList.addAll(mProgressTagList.get(position).getCatList());
                mProgressCatAD.notifyDataSetChanged();
            }
        });

        mProgressCatGV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // All categories of the current stage are sent along with the tapped one, so the
                // list screen gets the whole sibling set as one string from
                // CommonUtiles.Object2String.
                List<ItemInfo> cList = new ArrayList<ItemInfo>();
                for(ProgressTag.ProgressCat cat : mProgressCatList){
                    ItemInfo itemInfo = new ItemInfo();
                    // The parent id is the first character of the category id, e.g. "a12" gives
                    // "a"; an empty id would make substring throw.
                    itemInfo.setParentId(cat.getId().substring(0, 1));
                    itemInfo.setId(cat.getId());
                    itemInfo.setName(cat.getName());

                    cList.add(itemInfo);
                }
                ProgressTag.ProgressCat tag = mProgressCatList.get(position);
                if (tag != null){
                    Intent intent = new Intent(DecoArticleMainActivity.this, ArticleListActivity.class);
                    intent.putExtra("category_code", tag.getId());
                    intent.putExtra("page_title", "装修流程");
                    intent.putExtra("category_list", CommonUtiles.Object2String(cList));
                    startActivity(intent);
                }
            }
        });

        mMaterialTagGV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                List<ItemInfo> mList = new ArrayList<ItemInfo>();
                // Built from the displayed list, so after the tag list has been cut to eight only
                // those eight are passed on as siblings.
                for(DecoTag tag : mMaterialTagInitList){
                    ItemInfo itemInfo = new ItemInfo();
                    itemInfo.setParentId(tag.getId().substring(0, 1));
                    itemInfo.setId(tag.getId());
                    itemInfo.setName(tag.getName());

                    mList.add(itemInfo);
                }
                // position indexes mMaterialTagInitList because that is the list mMaterialTagAD
                // was given.
                DecoTag tag = mMaterialTagInitList.get(position);
                if (tag != null){
                    Intent intent = new Intent(DecoArticleMainActivity.this, ArticleListActivity.class);
                    intent.putExtra("category_code", tag.getId());
                    intent.putExtra("page_title", "建材选购");
                    intent.putExtra("category_list", CommonUtiles.Object2String(mList));
                    startActivity(intent);
                }
            }
        });

        mMaterialArticleLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps straight to mMaterialArticleList, the list behind
                // mMaterialArticleAD; only the article id is passed on.
                ArticleItemInfo info = mMaterialArticleList.get(position);
                if (info != null){
                    Intent intent = new Intent(DecoArticleMainActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("article_id", info.getArticleId());
                    startActivity(intent);
                }
            }
        });

        mFengShuiTagGV.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                List<ItemInfo> mList = new ArrayList<ItemInfo>();
                // Same sibling-list building as the material grid, here over every fengshui tag,
                // since that grid is never cut down.
                for(DecoTag tag : mFengShuiTagList){
                    ItemInfo itemInfo = new ItemInfo();
                    itemInfo.setParentId(tag.getId().substring(0, 1));
                    itemInfo.setId(tag.getId());
                    itemInfo.setName(tag.getName());

                    mList.add(itemInfo);
                }
                DecoTag tag = mFengShuiTagList.get(position);
                if (tag != null){
                    Intent intent = new Intent(DecoArticleMainActivity.this, ArticleListActivity.class);
                    intent.putExtra("category_code", tag.getId());
                    intent.putExtra("page_title", "家居风水");
                    intent.putExtra("category_list", CommonUtiles.Object2String(mList));
                    startActivity(intent);
                }
            }
        });

        mFengShuiArticleLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleItemInfo info = mFengShuiArticleList.get(position);
                if (info != null){
                    Intent intent = new Intent(DecoArticleMainActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("article_id", info.getArticleId());
                    startActivity(intent);
                }
            }
        });

        this.mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout){
                // The reload starts right away, while the refresh header is closed by
                // PullDownHandler one second later, not when the response arrives.
                loadMainData();
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0,1000);
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout){
                // Nothing is loaded on pull-up; the handler only finishes the gesture after one
                // second.
                new PullUpHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0,1000);
            }
        });

        mBackView.setOnClickListener(this);
        mMoreMaterialTagView.setOnClickListener(this);
    }

    /**
     * 动态生成灰色的图点，个数跟viewcarse数一样，默认第一个点是白色的
     * @param num
     * 需要生成的个数
     */
    private void initCirclePoints(int num) {
        // The dots are rebuilt on every load, so old children are removed before the new ones are
        // added.
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.viewGroup);

        tipIVAry = new ImageView[num];
        linearLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            tipIVAry[i] = new ImageView(this);
            LayoutParams layoutParam = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each dot gets a 5 dp right margin, converted to pixels for this screen's density.
            layoutParam.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
            tipIVAry[i].setLayoutParams(layoutParam);
            // 给最初始化加入这个布局中
            if(num>1)
                linearLayout.addView(tipIVAry[i]);
        }
        // 默认第一个图点显示选中，其他显示非选中
        for(int i=0;i<tipIVAry.length;i++){
            // The array is filled even when num is 1 and no dot is attached, so setImageBackground
            // can still index it; with num 0 both loops do nothing.
            if(i==0){
                tipIVAry[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
            }else{
                tipIVAry[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
            }
        }
    }

    /**
     * 加载viewcarse的item显示的view层
     */
    private void initBannerView() {
        // Cleared first so a refresh does not add pages on top of those from the last load.
        mListViews.clear();
        int size = mBannerList.size();
        int count = size;

        // 两张图时各加一份，以便循环滑动
        if (size == 2) {
            // With two banners four pages are made, and pos = i % size gives banners 0,1,0,1; with
            // one banner there is one page, and with none the loop does not run, so i % 0 is never
            // reached.
            count += 2;
        }
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_item_viewpager_advertisement, null);
            ImageView mImageView = (ImageView) view.findViewById(R.id.template_image);
            final int pos = i % size;
            // The view tag holds the banner index, not the page index, so the click handler can
            // look up mBannerList directly.
            view.setTag(pos);
            view.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    gotoNextActivity((Integer)v.getTag());
                }
            });
            String imgurl = mBannerList.get(pos).getImageUrl();
            // The image is loaded through the shared ImageLoader singleton with the app-wide
            // display options and no loading listener.
            ImageLoader.getInstance().displayImage(imgurl, mImageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            mImageView.setScaleType(ScaleType.CENTER_CROP);
            mListViews.add(view);
        }

        ImageViewPageAdapter adapter = new ImageViewPageAdapter(mListViews);//构造适配器添加界面组件的资源
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //当前界面的值 和 适配其加载界面的值大于1的情况下处理
                if (mListViews != null && mListViews.size() > 1) {
                    // Message what 4 passes the selected page as arg1 to the inherited
                    // imagehandler.
                    imagehandler.sendMessage(Message.obtain(imagehandler,
                            4, position, 0));
                    // Dot index is the page index wrapped by the page count; e.g. 5 banners give 5
                    // pages, so page 7 maps to dot 2.
                    if (mBannerList.size() > 2) {
                        setImageBackground(position % mListViews.size());
                    } else {
                        // Only the two-banner case reaches here with four pages: page 3 gives 3 %
                        // 4 = 3, minus 2 = dot 1, so copies light the dot of the banner they
                        // repeat.
                        if (mListViews.size() > 2) {
                            int p = position % (mListViews.size());
                            if (p >= 2) {
                                p -= 2;
                            }
                            setImageBackground(p);
                        } else {
                            setImageBackground(position % mListViews.size());
                        }
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 当前的选项卡改变
                if(mListViews !=null && mListViews.size()==1){
                    return;
                }
                switch (state) {
                    // 滑动状态停止
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When scrolling stops, message 1 is queued for five seconds later; when a
                        // drag starts, message 2 is sent at once.
                        imagehandler.sendEmptyMessageDelayed(1, 5000L);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        imagehandler.sendEmptyMessage(2);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }

            }
        });
        // With zero or one page, swiping is turned off and no timed message is queued; otherwise
        // the first message 1 is queued here after five seconds.
        if (mListViews.size() <= 1) {
            mViewPager.setNoScroll(true);
        } else {
            imagehandler.sendEmptyMessageDelayed(1, 5000L);
            mViewPager.setNoScroll(false);
        }
    }

    /**
     * 设置图点的选中项，其他为非选中
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Any index outside the array leaves every dot unfocused.
        for (int i = 0; i < tipIVAry.length; i++) {
            if (i == selectItems) {
                tipIVAry[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
            } else {
                tipIVAry[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
            }
        }
    }

    private void updateView(){
        // The dots are built before the pages so tipIVAry exists by the time a page change calls
        // setImageBackground.
        initCirclePoints(mBannerList.size());
        initBannerView();
        // The second progress tag is marked active by default, matching the categories the
        // listener loaded from index 1; this needs at least two tags in the response.
        mProgressTagList.get(1).isActive = true;
        mDecoProgressAD.notifyDataSetChanged();
        mFengshuiArticleAD.notifyDataSetChanged();
        mMaterialArticleAD.notifyDataSetChanged();
        mMaterialTagAD.notifyDataSetChanged();
        mFengShuiTagAD.notifyDataSetChanged();
        mProgressCatAD.notifyDataSetChanged();
    }

    /**
     * Gets the service result for loadMainData; the spinner is hidden first, so it also goes away
     * when the result is null.
     */
    BaseObjectListener decArticlesListener = new BaseObjectListener(){
        @Override
        public void onObject(Object object){
            mLoadingView.setVisibility(View.GONE);
            if (object != null) {
                DecoArticleInfo respon = (DecoArticleInfo) object;
                if (respon != null) {
                    mBannerList.clear();
                    mBannerList.addAll(respon.getBannerList());
                    mFengShuiArticleList.clear();
                    mFengShuiArticleList.addAll(respon.getFengshuiArticleList());
                    mMaterialArticleList.clear();
                    mMaterialArticleList.addAll(respon.getMaterialArticleList());

                    mMaterialTagList.clear();
                    mMaterialTagList.addAll(respon.getMaterialTagList());
                    mFengShuiTagList.clear();
                    mFengShuiTagList.addAll(respon.getFengShuiTagList());
                    mProgressTagList.clear();
                    mProgressTagList.addAll(respon.getProgressTagList());
                    mProgressCatList.clear();
                    // Default categories come from the stage at index 1, the same stage updateView
                    // marks active.
                    mProgressCatList.addAll(mProgressTagList.get(1).getCatList());

                    mMaterialTagInitList.clear();
                    // More than eight tags: only the first eight are shown and the "more" view
                    // appears; eight or fewer are all shown as they are.
                    if (mMaterialTagList.size() > 8){
                        for (int i = 0; i < 8; i++){
                            mMaterialTagInitList.add(mMaterialTagList.get(i));
                        }
                        mMoreMaterialTagView.setVisibility(View.VISIBLE);
                    } else {
                        mMaterialTagInitList.addAll(mMaterialTagList);
                    }

                    updateView();
                }
            }
        }
    };

    private void loadMainData(){
        mLoadingView.setVisibility(View.VISIBLE);
        // Requests the page data with a null id and an empty parameter map; the result comes back
        // through decArticlesListener, which fills the lists and calls updateView.
        ServiceFactory.getDecoArticlesService(DecoArticleMainActivity.this, false)
        .getById(null, new HashMap<String, Object>(), decArticlesListener);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.header_back:
                this.finish();
                break;
            case R.id.more_material_tag:
                // Expands the material grid to the full tag list in place and then hides the
                // "more" view, since nothing is left to reveal.
                mMaterialTagInitList.clear();
                mMaterialTagInitList.addAll(mMaterialTagList);
                mMaterialTagAD.notifyDataSetChanged();

                mMoreMaterialTagView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 
     * Description: 轮播点击事件
     * 
     */
    private void gotoNextActivity(int pos){
        // pos is the banner index stored in the page's view tag, so it stays within mBannerList
        // even for the copied pages of the two-banner case.
        BannerInfo info = mBannerList.get(pos);
        if (info == null)
            return;
        String type = info.getType();
        // TYPE WZ:文章 WL:文章列表 W:网址
        if ("WZ".equals(type)){
            Intent intent = new Intent(DecoArticleMainActivity.this, ArticleDetailActivity.class);
            intent.putExtra("article_id", info.getAchor());
            startActivity(intent);
        }else if("WL".equals(type)){
            Intent intent = new Intent(DecoArticleMainActivity.this, ArticleListActivity.class);
            intent.putExtra("category_code", info.getAchor());
            intent.putExtra("page_title", info.getTitle());
            startActivity(intent);
        }else if("W".equals(type)){
            // A web banner passes its URL and title to ShowWebUrlActivity under the push_ keys.
            Intent intent = new Intent(DecoArticleMainActivity.this, ShowWebUrlActivity.class);
            intent.putExtra("push_url", info.getUrl());
            intent.putExtra("push_title", info.getTitle());
            startActivity(intent);
        }
    }
}
