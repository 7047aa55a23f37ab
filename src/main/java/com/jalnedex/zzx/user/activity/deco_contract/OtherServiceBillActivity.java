/*
 * Lists the paid service bills of one project, ten per request, with pull-to-refresh and loading
 * more on scroll. getOtherServiceBillFromNet asks for one page for prjId. billListener replaces
 * billList on page 0 and appends on later pages, records the page in currPage, then shows the
 * no-data view, the list, or the no-network view. A swipe refresh restarts at page 0. Reaching the
 * end of the list requests currPage + 1, so the page number only moves forward once a page has
 * actually arrived.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.listener.EndlessRecyclerOnScrollListener;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorBillInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherServiceBillActivity extends BaseActivity {

    class MyHolder extends RecyclerView.ViewHolder {
        TextView mBillTitle;
        TextView mBillTime;
        TextView mBillMoney;
        ImageView mBillImg;

        public MyHolder(View itemView) {
            super(itemView);
            mBillTitle = (TextView) itemView.findViewById(R.id.bill_title);
            mBillTime = (TextView) itemView.findViewById(R.id.bill_time);
            mBillMoney = (TextView) itemView.findViewById(R.id.bill_money);
            mBillImg = (ImageView) itemView.findViewById(R.id.bill_img);
        }
    }

    /**
     * Backing list for BillAdapter; refilled on page 0 and extended on every later page.
     */
    private List<SupervisorBillInfo> billList = new ArrayList<>();
    private String prjId;

    class BillAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_other_service_bill, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            SupervisorBillInfo info = billList.get(position);
            holder.mBillTitle.setText(info.getSubject());
            // The amount is concatenated as returned, after a yuan sign, with no number
            // formatting.
            holder.mBillMoney.setText("¥" + info.getActualAmt());
            holder.mBillTime.setText(info.getPayTime());
            // getCode() must be non-null; other codes leave the icon unchanged, so a recycled row
            // may keep an earlier icon.
            if (info.getCode().equals("gradeSupervisor")) {
                holder.mBillImg.setBackgroundResource(R.drawable.grade_supervisor);
            } else if (info.getCode().equals("singleCheck")) {
                holder.mBillImg.setBackgroundResource(R.drawable.single_acceptance);
            } else if (info.getCode().equals("remoteService")) {
                holder.mBillImg.setBackgroundResource(R.drawable.remote_service_charge);
            }
        }

        @Override
        public int getItemCount() {
            return billList.size();
        }
    }

    private BillAdapter mBillAdapter;
    private RecyclerView mBillRecyclerView;
    private SwipeRefreshLayout mBillSwipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;

    private View mLoadingView;
    private View mNoDataView;
    private View mNoNetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service_bill);
        prjId = getIntent().getStringExtra("prjId");

        initView();
        // currPage is still 0 here, because field initializers run at construction whatever their
        // position in the class.
        getOtherServiceBillFromNet(currPage);
    }

    private void getOtherServiceBillFromNet(int page) {
        mBillSwipeRefreshLayout.setRefreshing(true);
        Service service = ServiceFactory.getMyLeaderOtherServiceBill(this, false);
        Map<String, Object> map = new HashMap<>();
        map.put("prjId", prjId);
        // Pages hold 10 bills; prjId is the only filter.
        service.getList(map,page,10, billListener);
    }

    /**
     * Number of the last page that arrived with a non-null list; load-more asks for the page after
     * it.
     */
    private int currPage = 0;

    BaseListListener billListener = new BaseListListener() {
        @Override
        public void onList(List list, int page) {
            mBillSwipeRefreshLayout.setRefreshing(false);
            if (list != null) {
                AppLog.LOG("TAG","list===="+list.size());
                // Example: a refresh returns page 0 and clears the rows before adding its bills; a
                // scroll then returns page 1, which is appended, and currPage becomes 1.
                if (page == 0) {
                    billList.clear();
                }
                billList.addAll(list);
                // A null list leaves currPage as it was, so the next load-more asks for the same
                // page again.
                currPage = page;
            }
            AppLog.LOG("TAG","billList===="+billList.size());
            // The no-data view depends on the total rows, not on this response, so an empty later
            // page keeps the list shown.
            if (billList.size() == 0) {
                mNoNetView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                mBillSwipeRefreshLayout.setVisibility(View.GONE);
            } else {
                mNoNetView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.GONE);
                mBillSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mBillAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNetworkError(String code, String message) {
            super.onNetworkError(code, message);
            mNoNetView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mBillSwipeRefreshLayout.setVisibility(View.GONE);
        }
    };

    private void initView() {
        mLoadingView = findViewById(R.id.loading);
        mNoDataView = findViewById(R.id.no_loading_data);
        ((TextView)mNoDataView.findViewById(R.id.title)).setText("暂无账单");
        mNoNetView = findViewById(R.id.no_network_content);

        mBillSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.bill_swiperefreshlayout);
        mBillRecyclerView = (RecyclerView) findViewById(R.id.bill_recyclerview);

        linearLayoutManager = new LinearLayoutManager(this);
        mBillRecyclerView.setLayoutManager(linearLayoutManager);

        mBillAdapter = new BillAdapter();
        mBillRecyclerView.setAdapter(mBillAdapter);

        mBillSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBillSwipeRefreshLayout.setRefreshing(true);
                // Resetting first makes the callback see page 0 and clear the old rows.
                currPage = 0;
                getOtherServiceBillFromNet(currPage);
            }
        });

        mBillRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                mBillSwipeRefreshLayout.setRefreshing(true);
                getOtherServiceBillFromNet(currPage + 1);
            }
        });

    }
}
