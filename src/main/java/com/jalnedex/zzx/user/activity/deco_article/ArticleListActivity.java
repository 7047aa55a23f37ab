/*
 * Lists decoration articles by category, with one pager page per category and a dropdown grid for
 * jumping between them. onCreate adds a leading "全部" item, then takes the category list from a
 * serialized intent extra, or, when that is missing, fetches it and reaches handlerCategory
 * through handleMessage. handlerCategory builds one FragmentDecoArticleItem per category with its
 * "cat_code", binds the pager, tab indicator and grid adapter, and selects the page whose id
 * matches the requested category. Page changes, grid taps and the "all" label keep each item's
 * selected flag, lastPosition and the visible page in step.
 */
package com.jalnedex.zzx.user.activity.deco_article;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_article.ArticleFilterAdapter;
import com.jalnedex.zzx.user.fragment.deco_article.FragmentDecoArticleItem;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity implements HandleMessageListener {

    private String TAG = ArticleListActivity.class.getSimpleName();

    private RelativeLayout loadingLayout;
    private TextView headerTitle;
    private TextView mAllTV;
    private TabPageIndicator tabCategory;//分类导航栏
    private GridView gridCategory;
    private ViewPager mPager;//页面容器
    private ImageView imgShowHide;//更多按钮
    private RelativeLayout moreMaterialLayout;//更多内容（不滚动内容）

    private List<Fragment> fragmentList = new ArrayList<>();//页面List，和Titles对应
    public List<ItemInfo> mCategoryList = new ArrayList<>();  //Tab分类列表
    private List<String> mTitles = new ArrayList<String>();//Tab分类标题列表
    String pageTitle;
    /**
     * Requested category id from the intent; it picks the starting page once and is then reset to
     * "".
     */
    String currentCatCode;

    /**
     * Index of the category currently marked selected; on the next change its flag is cleared. It
     * starts at 0, where onCreate marks "all" selected.
     */
    int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_article_list);
        currentCatCode = getIntent().getStringExtra("category_code");
        pageTitle = getIntent().getStringExtra("page_title");
        initView();
        ItemInfo item = new ItemInfo();
        item.setName("全部");
        // Empty id; the "all" page takes its cat_code from the next item's parentId instead.
        item.setId("");
        item.setSelected(true);
        mCategoryList.add(0, item);
        // Deserialized by CommonUtiles.String2Object and cast unchecked to the item list.
        List<ItemInfo> catList = (List<ItemInfo>) CommonUtiles.String2Object(getIntent().getStringExtra("category_list"));
        if (catList != null) {
            mCategoryList.addAll(catList);
            // A null msg makes handlerCategory skip parsing and build pages from what is already
            // in mCategoryList.
            handlerCategory(null);
        } else {
            loadCategoryFromNet();
        }

    }

    private void loadCategoryFromNet() {
        String url = "https://api.deco-home.example/blog/article1/getArticlesByCat_v2";
        Map<String, String> map = new HashMap<>();
        // currentCatCode is sent as "cat", and the reply is parsed as the category list.
        map.put("cat", currentCatCode);
        ThreadPoolUtils.execute(new HttpPostThread(handlerCategory, url, map, 0));
    }

    /**
     * This handler has no tag, and handleMessage routes every message to handlerCategory.
     */
    BaseHandler handlerCategory = new BaseHandler(this);

    @Override
    public void handleMessage(Message msg, String handlerTag) {
        handlerCategory(msg);
    }

    public void handlerCategory(Message msg) {
        // A null parse result adds nothing, leaving only the "all" item.
        if (msg != null) {
            String result = CommonUtiles.getResponseData(this, msg);
            List<ItemInfo> list = JsonParserForMaterial.getDecoArticleCategory(result);
            if (list != null) {
                mCategoryList.addAll(list);
            }
        }

        int currentIndex = 0;
        for (int i = 0; i < mCategoryList.size(); i++) {
            // With only the "all" item (size 1) no pages are built, because page 0 needs item 1's
            // parentId; the pager then gets an empty adapter.
            if (mCategoryList.size() > 1) {//处理加载分类失败的异常
                mTitles.add(mCategoryList.get(i).getName());
                FragmentDecoArticleItem fragmentMessages = new FragmentDecoArticleItem();
                Bundle bundle = new Bundle();
                if (i == 0) {
                    // For example, [all, A (parentId P, id a1), B (id b1)] gives cat_codes [P, a1,
                    // b1].
                    bundle.putString("cat_code", mCategoryList.get(i + 1).getParentId());
                } else {
                    bundle.putString("cat_code", mCategoryList.get(i).getId());
                }
                fragmentMessages.setArguments(bundle);
                fragmentList.add(fragmentMessages);

                // If several items match, the last one wins; with no match the first page stays
                // selected.
                if (currentCatCode.equals(mCategoryList.get(i).getId())) {
                    currentIndex = i;
                }
            }
        }
        // The grid shares mCategoryList, so later changes to the selected flags show after
        // notifyDataSetChanged.
        categoryAdapter = new ArticleFilterAdapter(ArticleListActivity.this, mCategoryList);
        gridCategory.setAdapter(categoryAdapter);

        tabCategory.setVisibility(View.VISIBLE);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        mPager.setAdapter(mAdapter);
        tabCategory.setViewPager(mPager);
        loadingLayout.setVisibility(View.GONE);
        tabCategory.setCurrentItem(currentIndex);
        // Cleared so the requested category affects only this first build.
        currentCatCode = "";
    }

    private void initView() {
        mAllTV = (TextView) findViewById(R.id.all_tv);
        mAllTV.setSelected(true);
        headerTitle = (TextView) findViewById(R.id.header_title);
        imgShowHide = (ImageView) findViewById(R.id.img_show_hide);
        moreMaterialLayout = (RelativeLayout) findViewById(R.id.more_material_layout);
        tabCategory = (TabPageIndicator) findViewById(R.id.indicator);
        gridCategory = (GridView) findViewById(R.id.material_category_grid);
        mPager = (ViewPager) findViewById(R.id.fragment_pager);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        // Keeps one neighbouring page on each side alive.
        mPager.setOffscreenPageLimit(1);//预加载的相邻页数
        moreMaterialLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        headerTitle.setText(pageTitle);

        // Toggles the dropdown, and the arrow's selected state follows its visibility.
        findViewById(R.id.img_show_hide_field).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreMaterialLayout.getVisibility() == View.VISIBLE) {
                    moreMaterialLayout.setVisibility(View.GONE);
                    imgShowHide.setSelected(false);
                } else {
                    moreMaterialLayout.setVisibility(View.VISIBLE);
                    imgShowHide.setSelected(true);
                }
            }
        });

        // Tapping the overlay closes it.
        moreMaterialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMaterialLayout.setVisibility(View.GONE);
                imgShowHide.setSelected(false);
            }
        });

        //分类弹出
        gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                moreMaterialLayout.setVisibility(View.GONE);
                // The grid position is used as the page index, since both follow the order of
                // mCategoryList.
                tabCategory.setCurrentItem(position);
                imgShowHide.setSelected(false);
            }
        });

        //滚动内容
        tabCategory.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mAllTV.setSelected(true);
                } else {
                    mAllTV.setSelected(false);
                }
                mCategoryList.get(position).setSelected(true);
                mCategoryList.get(lastPosition).setSelected(false);
                categoryAdapter.notifyDataSetChanged();
                lastPosition = position;
                if (moreMaterialLayout.getVisibility() == View.VISIBLE) {
                    moreMaterialLayout.setVisibility(View.GONE);
                    imgShowHide.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAllTV.setSelected(true);
                // Clears the old item before marking item 0, so when lastPosition is already 0 the
                // item ends up selected.
                mCategoryList.get(lastPosition).setSelected(false);
                mCategoryList.get(0).setSelected(true);
                categoryAdapter.notifyDataSetChanged();
                lastPosition = 0;
                if (moreMaterialLayout.getVisibility() == View.VISIBLE) {
                    moreMaterialLayout.setVisibility(View.GONE);
                    imgShowHide.setSelected(false);
                }
                tabCategory.setCurrentItem(0);
            }
        });
    }

    @Override
    public void back(View view) {
        finish();
    }

    ArticleFilterAdapter categoryAdapter;

    /**
     * ViewPager适配器，列表页面
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same lists the activity fills, so titles and pages stay index-aligned.
         */
        private List<Fragment> fragmentList;
        private List<String> mTitles;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.mTitles = mTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList, so mTitles must have at least as many entries
            // for getPageTitle.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
