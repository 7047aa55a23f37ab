/*
 * Searches decoration companies by name and pages through the results. goSearch and onRefresh
 * reset paging to page 1 and call loadCompanyList, which sends the name, PAGE_COUNT and a page
 * size of 10 to the list service. The adapter's load-more listener calls it again with PAGE_COUNT
 * moved forward. dataListener replaces or appends rows depending on isLoadMore. It increments
 * mTempPageCount only when a full page of 10 arrives, so that field holds the next page to
 * request. Tapping a result opens the company detail screen with the company's id.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_package.DecoCompanyRecyclerListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修公司搜索界面
 */

public class SearchDecoCompanyActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private ImageButton mClearSearch;
    private EditText mQueryET;
    private View noLoadDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private DecoCompanyRecyclerListAdapter listAdapter;
    private List<DecoCompanyInfo> companyList = new ArrayList<>();
    /**
     * Page number of the request being sent, starting at 1.
     */
    private int PAGE_COUNT = 1;
    /**
     * Next page to request, which moves ahead of PAGE_COUNT only after a full page arrives. For
     * example, page 1 returns 10 rows, so this becomes 2, and the next load-more sets PAGE_COUNT
     * to 2.
     */
    private int mTempPageCount = 1;//缓存页数
    /**
     * Query captured when a search starts. Load-more pages reuse it, so editing the box without
     * searching again does not change later pages.
     */
    private String editContent;
    private RecyclerView mRecyclerView;
    /**
     * True while the pending request is for a further page. It chooses between appending and
     * replacing rows in dataListener.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_deco_company);
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
    }

    private void initView() {
        mClearSearch = findViewById(R.id.search_clear);
        mQueryET = findViewById(R.id.query);
        mClearSearch.setOnClickListener(this);
        findViewById(R.id.band_back).setOnClickListener(this);
        findViewById(R.id.go_search).setOnClickListener(this);

        mQueryET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (s.toString().length() > 0) {
                    mClearSearch.setVisibility(View.VISIBLE);
                } else {
                    mClearSearch.setVisibility(View.GONE);
                }
            }
        });

        mQueryET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false leaves the editor action to its default handling as well.
                return false;
            }
        });
        noLoadDataView = findViewById(R.id.no_loading_data);
        // Before any search this placeholder shows an intro title and image. dataListener swaps
        // both when a search finds nothing.
        noLoadDataView.setVisibility(View.VISIBLE);
        ((TextView) noLoadDataView.findViewById(R.id.title)).setText("快速找到装修公司");
        ((ImageView) noLoadDataView.findViewById(R.id.logo)).setImageResource(R.drawable.no_deco_company);

        mSwipeRefreshLayout = findViewById(R.id.swipfreshlayout);
        // Pull-to-refresh stays off until a search returns at least one result.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = findViewById(R.id.recyclerview);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new DecoCompanyRecyclerListAdapter(this, companyList, true);
        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setHandleFooter(false);
        listAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoCompanyInfo item, int pos) {
                Intent intent = new Intent(SearchDecoCompanyActivity.this, DecoCompanyDetailActivity.class);
                intent.putExtra("company_id", item.getId());
                startActivity(intent);
            }
        });

        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isScroll) {
                // Equal counters mean no full page has arrived since the last request, so a
                // load-more call not caused by scrolling is ignored. For example, after a first
                // page of 7 rows both counters are 1, and onLoadMore(false) returns here. Calls
                // caused by scrolling always go on.
                if (PAGE_COUNT == mTempPageCount && !isScroll) {
                    return;
                }
                isLoadMore = true;
                // Advances to the page that dataListener counted as next.
                PAGE_COUNT = mTempPageCount;
                loadCompanyList();
            }
        });
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear://清除输入内容
                mQueryET.setText("");
                break;
            case R.id.go_search://搜索
                goSearch();
                break;
            case R.id.band_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void goSearch() {
        // Paging is reset before the query is read, so even an empty query clears the counters and
        // the load-more state.
        PAGE_COUNT = 1;
        mTempPageCount = 1;
        isLoadMore = false;
        editContent = mQueryET.getText().toString();
        // An empty query shows a toast and stops the refresh spinner, and the results already on
        // screen stay.
        if (CommonUtiles.isEmpty(editContent)) {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, "请输入你想搜索的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        loadCompanyList();
    }

    // 按当前页数请求搜索结果
    private void loadCompanyList() {
        // Posting queues the spinner change on the view, so it shows even while layout work is
        // pending.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        Service decoCompanyListService = ServiceFactory.getDecoCompanyListService(this, false);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("name", editContent);
        // Page size 10 must match the threshold of 10 in dataListener, so change both together.
        decoCompanyListService.getList(queryMap, PAGE_COUNT, 10, dataListener);
    }

    BaseListListener dataListener = new BaseListListener() {
        @Override
        public void onList(List selList, int totalCount) {
            mSwipeRefreshLayout.setRefreshing(false);
            // For a further page, an empty result switches the footer to the end view, and a
            // non-empty one appends its rows.
            if (isLoadMore) {
                if (selList.size() == 0) {
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(selList);
                }
            } else {
                // For a fresh search with no results, the list is cleared, the placeholder shows
                // not-found text and image, and pull-to-refresh is turned off.
                if (selList == null || selList.size() == 0) {
                    noLoadDataView.setVisibility(View.VISIBLE);
                    listAdapter.clearData();
                    mSwipeRefreshLayout.setEnabled(false);
                    ((TextView) noLoadDataView.findViewById(R.id.title)).setText("未找到符合条件的装修管公司");
                    ((ImageView) noLoadDataView.findViewById(R.id.logo)).setImageResource(R.drawable.no_load_data);
                } else {
                    noLoadDataView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                    listAdapter.setNewData(selList);
                    // Restores the loading footer that an earlier search may have replaced with
                    // the end view.
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }
            // Fewer than 10 rows marks the last page, so the end footer shows and mTempPageCount
            // does not move. Exactly 10 rows advances the counter even if nothing follows, and the
            // next request then returns an empty page that shows the end footer.
            if (selList == null || selList.size() < 10) {
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            } else {
                mTempPageCount++;
            }
        }
    };

    @Override
    public void onRefresh() {
        // goSearch reads the box again, so a pull-to-refresh searches whatever text is there now,
        // not necessarily the query behind the rows on screen.
        isLoadMore = false;
        PAGE_COUNT = 1;
        mTempPageCount = 1;
        goSearch();
    }
}
