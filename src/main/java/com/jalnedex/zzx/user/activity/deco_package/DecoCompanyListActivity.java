/*
 * Shows a paged, pull-to-refresh list of decoration companies with a popup filter over three
 * company types, and opens the detail, search and reservation screens from it. The first page
 * loads half a second after creation through swipeHandler. Pull-to-refresh, the adapter's
 * load-more callback and the filter's confirm button all go through getCompanyListData, whose
 * answer reaches the shared companyListListener. qtype is shared state:
 * TypeAdapter.setCheckPosition rewrites it on every tap, lastqtype holds the filter actually
 * loaded, and dismissing the popup without confirming copies lastqtype back. PAGE_COUNT is the
 * page requested and mTempPageCount the next page the listener has unlocked.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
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
 * 装修公司列表
 */

public class DecoCompanyListActivity extends BaseActivity implements View.OnClickListener {

    private List<DecoCompanyInfo> companyList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DecoCompanyRecyclerListAdapter companyListAdapter;
    private View noDataView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PopupWindow mPopWindow;
    private TypeAdapter typeAdapter;
    /**
     * Grid labels in TypeAdapter order; setCheckPosition maps positions 0, 1 and 2 to qtype "",
     * "0" and "1".
     */
    private String[] types = {"不限", "品质装修公司", "人民装修公司"};
    /**
     * Filter value sent as the qType parameter; it changes as soon as a grid cell is tapped,
     * before the user confirms.
     */
    private String qtype = "";
    /**
     * The filter in force. initFilterPopWin sets it to the normalized qtype of the first load.
     */
    private String lastqtype="-1";
    private View topLayout;
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int PAGE_COUNT = 1;
    /**
     * Next page the listener allows. It runs one ahead of PAGE_COUNT after a full page of 10
     * arrives, and stays equal to it once the last page was short.
     */
    private int mTempPageCount = 1;
    /**
     * Tells companyListListener whether a response appends to the list or replaces it.
     */
    private boolean isLoadMore;
    /**
     * Incremented for each request so that stale load-more answers can be recognised.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_deco_company);
        // May be null when the extra is absent; initFilterPopWin normalizes it before the delayed
        // first load reads it.
        qtype = getIntent().getStringExtra("qtype");
        initView();
        // Runs before the runnable posted in initView, so the first request already uses the
        // normalized qtype and lastqtype matches it.
        initFilterPopWin();
    }

    private void getCompanyListData() {
        Service service = ServiceFactory.getDecoCompanyListService(this, false);
        Map<String, Object> params = new HashMap<>();

        params.put("qType", qtype);

        // Snapshot the mode and a sequence number, because a refresh or filter change may alter
        // the shared isLoadMore before this answer arrives.
        final boolean loadMore = isLoadMore;
        final int seq = ++mRequestSeq;
        service.getList(params,
                PAGE_COUNT, 10, new BaseListListener() {
                    @Override
                    public void onList(List list, int pageCount) {
                        // Drops a load-more answer that is no longer the latest request, while
                        // refresh answers are always applied. Example: a load-more takes seq 3 and
                        // a pull-to-refresh then takes seq 4; when page data for seq 3 arrives it
                        // is discarded instead of being appended to the refreshed list.
                        if (loadMore && seq != mRequestSeq) {
                            return;
                        }
                        // Restore this request's mode so that companyListListener appends or
                        // replaces accordingly.
                        isLoadMore = loadMore;
                        companyListListener.onList(list, pageCount);
                    }
                });
    }

    BaseListListener companyListListener = new BaseListListener() {
        @Override
        public void onList(List list, int pageCount) {
            if (isLoadMore) {
                if (list.size() == 0) {
                    companyListAdapter.setLoadEndView(R.layout.load_end_layout);
                } else {
                    companyListAdapter.setLoadMoreData(list);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                if (list == null || list.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    companyListAdapter.clearData();
                } else {
                    noDataView.setVisibility(View.GONE);
                    companyListAdapter.setNewData(list);
                    companyListAdapter.setLoadingView(R.layout.load_loading_layout);
                }
            }
            // A full page of 10 means more may exist, so the next page is unlocked; a shorter or
            // null answer shows the end footer instead. Example: page 1 returns 10 rows,
            // mTempPageCount becomes 2 and the next load requests page 2; if that returns 7 rows
            // the footer appears and both counters stay 2, so further load-more calls return
            // early.
            if (list != null && list.size() >= 10) {
                mTempPageCount++;
            } else {
                companyListAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    };

    private void initView() {
        topLayout=findViewById(R.id.top_layout);
        noDataView = findViewById(R.id.no_loading_data);
        ((TextView) noDataView.findViewById(R.id.title)).setText("未找到符合条件的装修公司");
        findViewById(R.id.search_company).setOnClickListener(this);
        findViewById(R.id.appointment_company).setOnClickListener(this);
        findViewById(R.id.filter_condition).setOnClickListener(this);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Defers the first load until the view's queue runs it, showing the spinner and then
        // waiting 500 ms through swipeHandler before requesting.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyListAdapter = new DecoCompanyRecyclerListAdapter(this, companyList, true);
        companyListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(boolean forceLoad) {
                // Skips when no new page was unlocked, either because the last answer was short or
                // because the next page is still pending, unless the adapter forces the load.
                if (PAGE_COUNT == mTempPageCount && !forceLoad) {
                    return;
                }
                isLoadMore = true;
                PAGE_COUNT = mTempPageCount;
                getCompanyListData();
            }
        });
        companyListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder cvh, DecoCompanyInfo decoCompanyInfo, int mPosition) {
                Intent intent = new Intent(DecoCompanyListActivity.this, DecoCompanyDetailActivity.class);
                intent.putExtra("company_id", decoCompanyInfo.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(companyListAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                isLoadMore = false;
                // A refresh restarts paging from page 1 with the current qtype.
                mTempPageCount = PAGE_COUNT = 1;
                getCompanyListData();
            }
        });
    }

    /**
     * Only carries the initial delayed load; onDestroy clears its queue so that a message still
     * waiting does not load after the screen is gone.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getCompanyListData();
        }
    };

    @Override
    protected void onDestroy() {
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initFilterPopWin() {
        View view = getLayoutInflater().inflate(R.layout.layout_popwindow_deco_package_company, null, false);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it,
        // which runs the dismiss listener.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Discards an unconfirmed grid choice. confirm_filter updates lastqtype first, so
                // after a confirm this keeps the chosen value.
                qtype = lastqtype;
            }
        });

        GridView typeGrid = (GridView) view.findViewById(R.id.type_grid);
        typeAdapter = new TypeAdapter();

        // Sets the initial highlight from the intent value; because setCheckPosition also rewrites
        // qtype, null or unknown values become "", the unrestricted choice.
        if ("0".equals(qtype)) {
            typeAdapter.setCheckPosition(1);
        } else if ("1".equals(qtype)) {
            typeAdapter.setCheckPosition(2);
        } else {
            typeAdapter.setCheckPosition(0);
        }
        lastqtype = qtype;
        typeGrid.setAdapter(typeAdapter);

        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only changes the pending qtype; nothing loads until confirm_filter.
                typeAdapter.setCheckPosition(position);
            }
        });
        view.findViewById(R.id.cancle_pop).setOnClickListener(this);
        view.findViewById(R.id.left_view).setOnClickListener(this);
        view.findViewById(R.id.confirm_filter).setOnClickListener(this);
        view.findViewById(R.id.reset_filter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_company:
                startActivity(new Intent(this, SearchDecoCompanyActivity.class));
                break;
            case R.id.appointment_company:
                Intent intent = new Intent(this, LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 4);
                intent.putExtra("select_leader_type", "0");
                startActivity(intent);
                break;
            case R.id.filter_condition:
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    // Re-syncs the highlight with qtype before showing, because discarding a
                    // choice restores qtype but leaves the adapter's checkPosition where it was.
                    if ("0".equals(qtype)) {
                        typeAdapter.setCheckPosition(1);
                    } else if ("1".equals(qtype)) {
                        typeAdapter.setCheckPosition(2);
                    } else {
                        typeAdapter.setCheckPosition(0);
                    }
                    // Drops the popup directly below the top bar.
                    mPopWindow.showAsDropDown(topLayout, 0, 0);

                }
                break;
            case R.id.cancle_pop:
            case R.id.left_view:
                // Dismissing already restores qtype through the dismiss listener; the assignment
                // below repeats it when lastqtype is non-empty.
                mPopWindow.dismiss();
                if (!CommonUtiles.isEmpty(lastqtype)){
                    qtype=lastqtype;
                }
                break;
            case R.id.reset_filter:
                // Selects the unrestricted type; like a grid tap, it only takes effect on confirm.
                typeAdapter.setCheckPosition(0);
                break;
            case R.id.confirm_filter:
                // Reloads only if the chosen type differs from the loaded one. lastqtype is
                // updated before dismiss so that the dismiss listener keeps the new value instead
                // of reverting it.
                if (!qtype.equals(lastqtype)) {
                    PAGE_COUNT = mTempPageCount = 1;
                    isLoadMore = false;
                    swipeRefreshLayout.setRefreshing(true);
                    // Empties the old rows so that results for the previous type are not shown
                    // while the new first page loads.
                    companyListAdapter.clearData();
                    lastqtype=qtype;
                    getCompanyListData();
                }
                mPopWindow.dismiss();
                break;
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Backs the filter grid and also writes qtype: the checked position decides both the highlight
     * and the activity's filter value.
     */
    class TypeAdapter extends BaseAdapter {

        private int checkPosition = 0;

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public Object getItem(int position) {
            return types[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text, null);
            textView.setText(types[position]);
            // The checked cell gets the blue selected style and all others the gray unselected
            // style.
            if (position == checkPosition) {
                textView.setTextColor(getResources().getColor(R.color.main_blue));
                textView.setBackgroundResource(R.drawable.lable_selected);
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray));
                textView.setBackgroundResource(R.drawable.lable_unselected);
            }
            return textView;
        }

        public void setCheckPosition(int position) {
            this.checkPosition = position;
            // Positions outside 0–2 move the highlight but leave qtype unchanged.
            switch (position) {
                case 0:
                    qtype = "";
                    break;
                case 1:
                    qtype = "0";
                    break;
                case 2:
                    qtype = "1";
                    break;
            }
            // Redraws the grid so that the highlight follows the new position.
            notifyDataSetChanged();
        }
    }
}
