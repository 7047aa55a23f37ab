/*
 * Lists owner diary entries for the project named by the prjId extra. The vertical list loads ten
 * entries at a time from the owner-diary service, and pull-to-refresh reloads from page one.
 * onCreate builds the views and fetches page 1. onRefresh and the adapter's load-more callback
 * adjust the shared paging fields and call fetchData. Each reply goes to listListener, which
 * replaces or appends the adapter data and decides whether another page exists. Tapping an entry
 * opens DiaryDetailActivity with the entry's creation time, subject and id.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.DiaryDetailActivity;
import com.jalnedex.zzx.user.adapter.deco_leader.DiaryRecyclerAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderOwnerDiaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private String prjId;
    /**
     * Set when a further page is requested and cleared only by onRefresh; listListener reads it
     * when the reply arrives to choose between appending and replacing.
     */
    private boolean isLoadMore;

    /**
     * PAGE_COUNT is the page sent with the next request, and mTempPageCount is the next page known
     * to exist. Equal values mean nothing new to load: both are 1 until a full first page makes
     * mTempPageCount 2.
     */
    private int PAGE_COUNT = 1;
    private int mTempPageCount = PAGE_COUNT;
    private DiaryRecyclerAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_score_history);

        prjId = getIntent().getStringExtra("prjId");
        initView();
        fetchData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.header_title)).setText("业主日记");
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mRecyclerView = findViewById(R.id.recyclerview);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Posted to the view's queue so the spinner starts once layout has run; the first reply
        // that is not a load-more stops it in listListener.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        listAdapter = new DiaryRecyclerAdapter(this, new ArrayList<DiaryInfo>(), true);
        listAdapter.setLoadingView(R.layout.load_loading_layout);
        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean force) {
                // Ignores load-more calls until a full page has advanced mTempPageCount; a forced
                // call requests PAGE_COUNT again anyway.
                if (PAGE_COUNT == mTempPageCount && !force) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                fetchData();
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListeners<DiaryInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder baseRecyclerViewHolder, DiaryInfo info, int position) {
                Intent intent = new Intent(LeaderOwnerDiaryActivity.this, DiaryDetailActivity.class);
                String time = info.getCrtTime(); // 时间
                String title = info.getSubject(); // 标题
                intent.putExtra("diary_time", time);
                intent.putExtra("diary_subject", title);
                intent.putExtra("diary_id", info.getId());
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(listAdapter);
        findViewById(R.id.header_back).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with isLoadMore cleared makes the reply take the replace path in
        // listListener.
        isLoadMore = false;
        PAGE_COUNT = 1;
        mTempPageCount = PAGE_COUNT;
        fetchData();
    }

    BaseListListener listListener = new BaseListListener() {
        @Override
        public void onList(List list, int totalItem) {
            // Load-more replies append, or show the end footer when empty. Other replies stop the
            // spinner and replace the data only when the list is non-empty, putting the loading
            // footer back.
            if (isLoadMore) {
                if (list.size() == 0) {
                    listAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    listAdapter.setLoadMoreData(list);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                if (list != null && list.size() != 0) {
                    listAdapter.setNewData(list);
                    listAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }

            // A full page advances the next page number. For example, page 2 returning 10 entries
            // makes mTempPageCount 3. Fewer entries show the end footer and leave PAGE_COUNT equal
            // to mTempPageCount, so further load-more calls are ignored.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                listAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    private void fetchData() {
        Service service = ServiceFactory.getOwnerDiaryService(this, false);

        Map<String, Object> params = new HashMap<>();
        params.put("prjId", prjId);

        // Page size 10 matches the full-page threshold in listListener.
        service.getList(params, PAGE_COUNT, 10, listListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        }
    }
}
