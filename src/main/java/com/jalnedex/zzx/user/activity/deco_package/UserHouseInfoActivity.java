/*
 * Lists the user's houses, either to pick one when the "select_way" extra is "1" or just to view
 * them. initView starts the spinner, and 500 ms later swipeHandler calls getPackageListData.
 * Pull-to-refresh and a non-cancelled return from the add-house screen request the list again.
 * packageListener marks the house whose id matches the "house_selected" extra, then replaces the
 * adapter data or shows the no-data view. In pick mode, tapping a house returns it as "curr_house"
 * with RESULT_OK and closes the screen.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_package.DecoUserHouseListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.view.RecylerViewDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserHouseInfoActivity extends BaseActivity {
    private static final String TAG = "UserHouseInfoActivity";
    /**
     * Request code for the add-house screen. onActivityResult reloads only for this code.
     */
    private static final int ADD_USER_HOUSE_INFO = 17;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noDataView;
    private TextView mAddUserHouseTV;
    /**
     * Handed to the adapter at construction. The click handler clears the selection flags over
     * this list.
     */
    private List<DecoUserHouseInfo> houseInfoList = new ArrayList<>();
    private DecoUserHouseListAdapter userHouseListAdapter;
    private String mHouseSelectWay;
    /**
     * Id of the house to mark as selected. It starts from the extra and changes when a house is
     * tapped in pick mode.
     */
    private String mSelectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_user_house);
        mHouseSelectWay = getIntent().getStringExtra("select_way");
        mSelectedId = getIntent().getStringExtra("house_selected");
        // 1 代表选择房屋   非1代表管理房屋
        initView();
    }

    /**
     * Any message triggers one load. onDestroy removes pending messages so no load runs after the
     * activity is gone.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getPackageListData();
        }
    };

    @Override
    protected void onDestroy() {
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getPackageListData() {
        Service packageListService = ServiceFactory.getDecoUserHouseListService(this, false);
        // Requests a single page of at most 10 houses with no query map. There is no load-more, so
        // only that one page is ever shown.
        packageListService.getList(null, 0, 10, packageListner);
    }

    BaseListListener packageListner = new BaseListListener() {
        @Override
        public void onList(List list, int total) {
            swipeRefreshLayout.setRefreshing(false);
            // A non-empty result hides the placeholder and shows the list. A null or empty result
            // hides the whole refresh layout and shows the placeholder instead.
            if (list != null && list.size() != 0) {
                noDataView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                List<DecoUserHouseInfo> houseInfos = (List<DecoUserHouseInfo>) list;
                for (DecoUserHouseInfo houseInfo : houseInfos) {
                    // Marks a house as selected when its id equals mSelectedId. With no
                    // "house_selected" extra, mSelectedId is null and no house is marked.
                    if (houseInfo.getId().equals(mSelectedId)) {
                        houseInfo.setSelected(true);
                    }
                }
                userHouseListAdapter.setNewData(list);
                userHouseListAdapter.setLoadingView(R.layout.load_loading_layout);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    };

    private void initView() {
        noDataView = findViewById(R.id.no_loading_data);
        ((TextView) noDataView.findViewById(R.id.title)).setText("暂未添加房屋信息，请添加");

        mAddUserHouseTV = findViewById(R.id.add_user_house);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posting defers the spinner until the view is laid out. The first fetch then waits 500 ms
        // through swipeHandler.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The mode string is passed through to the adapter as well.
        userHouseListAdapter = new DecoUserHouseListAdapter(this, houseInfoList, false, mHouseSelectWay);
        recyclerView.setAdapter(userHouseListAdapter);
        userHouseListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoUserHouseInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder vh, DecoUserHouseInfo item, int pos) {
                // Taps do nothing unless the screen was opened in pick mode with "1".
                if ("1".equals(mHouseSelectWay)) {
                    // Every flag is cleared first, so only the tapped house is selected when the
                    // list redraws.
                    for (DecoUserHouseInfo userHouseInfo : houseInfoList) {
                        userHouseInfo.setSelected(false);
                    }
                    item.setSelected(true);
                    mSelectedId = item.getId();
                    userHouseListAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    // The house object itself is the result extra, so the caller reads it back
                    // from "curr_house".
                    intent.putExtra("curr_house", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        RecylerViewDecoration recylerViewDecoration = new RecylerViewDecoration(this, 0, R.drawable.recyler_view_divider_line);
        recyclerView.addItemDecoration(recylerViewDecoration);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same single page. The spinner is turned off in packageListener when
                // the result arrives.
                swipeRefreshLayout.setRefreshing(true);
                getPackageListData();
            }
        });
        mAddUserHouseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHouseInfoActivity.this, AddUserHouseInfoActivity.class);
                startActivityForResult(intent, ADD_USER_HOUSE_INFO);
            }
        });
        // Turns the spinner on at once, before the posted runnable also sets it and schedules the
        // fetch.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled add skips the reload. Any other result code reloads.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only the add-house request code reloads the list. Any other code does nothing.
        switch (requestCode) {
            case ADD_USER_HOUSE_INFO:
                getPackageListData();
                break;
            default:
                break;
        }
    }
}
