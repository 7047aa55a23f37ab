/*
 * Shows a paged two-column grid of decoration packages, ten per request, with pull-to-refresh and
 * load-more. The first page is fetched 500 ms after the spinner starts, through swipeHandler, and
 * a pull resets paging to page 1 and fetches again. Every reply arrives in packageListner, which
 * uses isLoadMore to choose between replacing and appending the data. PAGE_COUNT is the page last
 * requested and mTempPageCount the next page to ask for, advanced only when a full page of ten
 * comes back.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;

import java.util.ArrayList;
import java.util.List;

public class DecoPackageListActivity extends BaseActivity {
    private List<DecoPackageInfo> packageInfoList = new ArrayList<>();
    private DecoPackageListAdapter packageListAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while the current request is a load-more; set in onLoadMore and cleared on refresh.
     */
    private boolean isLoadMore;
    private int PAGE_COUNT = 1;
    /**
     * Stays equal to PAGE_COUNT until a full page arrives, so equality means there is no new page
     * to request yet.
     */
    private int mTempPageCount = PAGE_COUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_deco_package);
        initView();
    }

    private void getPackageListData(){
        // The 10 here is the page size that onList compares against.
        ServiceFactory.getDecoPacakgeListService(this,false).getList(null,PAGE_COUNT,10,packageListner);
    }

    BaseListListener packageListner = new BaseListListener() {

        @Override
        public void onList(final List list, int total) {
            // Load-more replies are appended; an empty one only shows the end view.
            if (isLoadMore) {
                if(list.size()==0){
                    packageListAdapter.setLoadEndView(com.jalnedex.zzx.user.R.layout.load_end_layout);
                }else {
                    packageListAdapter.setLoadMoreData(list);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                // An empty first page keeps whatever items the adapter already held, and the end
                // view is set below.
                if (list == null || list.size() == 0) {
                } else {
                    packageListAdapter.setNewData(list);
                    // The loading footer appears only after a non-empty first page.
                    packageListAdapter.setLoadingView(com.jalnedex.zzx.user.R.layout.load_loading_layout);
                }
            }
            // Example: page 1 returns 10 items, so mTempPageCount goes from 1 to 2 and load-more
            // may ask for page 2; 7 items would leave it at 1 and show the end view.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                packageListAdapter.setLoadEndView(com.jalnedex.zzx.user.R.layout.load_end_layout);
            }

        }
    };


    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        packageListAdapter = new DecoPackageListAdapter(this,packageInfoList,true);
        packageListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isRetry) {
                //防止重复加载
                if (PAGE_COUNT == mTempPageCount && !isRetry) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                getPackageListData();
            }
        });
        recyclerView.setAdapter(packageListAdapter);

        packageListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoPackageInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, DecoPackageInfo dataInfo, int position) {
                Intent intent = new Intent(DecoPackageListActivity.this,DecoPackageDetailActivity.class);
                intent.putExtra("package_id",dataInfo.getId());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                isLoadMore = false;
                // Both counters return to 1, so the next full reply advances to page 2.
                PAGE_COUNT = mTempPageCount = 1;
                getPackageListData();
            }
        });

        TextView appointment_company = (TextView)findViewById(R.id.appointment_company);
        appointment_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DecoPackageListActivity.this,LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 4);
                intent.putExtra("select_leader_type","0");
                startActivity(intent);
            }
        });

    }

    Handler swipeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getPackageListData();
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a pending first fetch if the screen closes within the 500 ms delay.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
