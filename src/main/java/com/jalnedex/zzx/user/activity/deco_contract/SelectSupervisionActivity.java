/*
 * Loads the supervision packages offered for one project, lets the user pick one and sends the
 * pick to payment. onCreate reads prjId and builds the views; initView turns on the refresh
 * spinner and, half a second later, swipeHandler calls getSupervisorConf. The reply in
 * confListener either closes the screen, shows the empty view, or fills the adapter and preselects
 * the first code. Item taps and that preselection both write buyType, which the pay button needs
 * before goBuySupervisor sends it with prjId. A status of "0" in buyListener opens the payment
 * screen for a result, and a RESULT_OK there ends this screen.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.adapter.deco_contract.BuySupervisiorConfAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.model.BillIdInfo;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSupervisionActivity extends BaseActivity {

    /**
     * Request code used when starting the payment screen; onActivityResult checks only resultCode,
     * not this value.
     */
    public static int REQUEST_CODE = 0x110;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private String prjId;
    /**
     * Code of the chosen package; null until the list loads or an item is tapped, and the pay
     * button refuses to proceed while it is empty.
     */
    private String buyType;
    private View noDataView;
    private View contentLayout;
    /**
     * Backing list handed to the adapter at construction; confListener changes the shown data
     * through setNewData.
     */
    private List<SupervisorInfo> supervisorInfoList = new ArrayList<>();

    private BuySupervisiorConfAdapter confAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_supervision);
        // Project id from the caller; sent both to the package list request and to the purchase
        // request.
        prjId = getIntent().getStringExtra("prjId");
        initView();
    }

    private void initView() {
        noDataView = findViewById(R.id.no_loading_data);
        ((TextView)noDataView.findViewById(R.id.title)).setText("暂无更多监理");
        contentLayout = findViewById(R.id.content_layout);
        // Hidden until a non-empty list arrives, so neither the list nor the pay area shows during
        // loading or when there is nothing to buy.
        contentLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Posted to the view's queue so the spinner is turned on once the view has been laid out.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                // The load itself starts 500 ms later through swipeHandler, whose pending message
                // onDestroy clears if the screen closes first.
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        confAdapter = new BuySupervisiorConfAdapter(this, supervisorInfoList, false);
        confAdapter.setOnItemClickListener(new OnItemClickListeners<SupervisorInfo>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, SupervisorInfo data, int position) {
                // Only reacts when a different package is tapped; tapping the current choice
                // leaves buyType and the highlighted row unchanged.
                if (!data.getCode().equals(buyType)) {
                    buyType = data.getCode();
                    confAdapter.setChooesPosition(position);
                }
            }
        });
        recyclerView.setAdapter(confAdapter);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the purchase: with no code chosen, a toast asks the user to pick a
                // supervisor instead.
                if (!CommonUtiles.isEmpty(buyType)) {
                    goBuySupervisor();
                } else {
                    Toast.makeText(SelectSupervisionActivity.this, "请选择监理", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs on the main thread that created it; every message, whatever its what value, triggers
     * one list request.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getSupervisorConf();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message so no request starts after the activity is gone.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goBuySupervisor() {
        Service service = ServiceFactory.buySupervisorServicee(this, false);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("code", buyType);
        // prjId goes in as the id and the chosen code as the only extra parameter; the reply
        // arrives in buyListener.
        service.getById(prjId, param, buyListener);
    }

    BaseObjectListener buyListener = new BaseObjectListener() {
        @Override
        public void onObject(Object obj) {
            BillIdInfo info = (BillIdInfo)obj;
            // Status "0" means the bill was created and its id is passed to the payment screen;
            // any other status shows the server's error message.
            if (info.getStatus().equals("0")) {
                Intent intent = new Intent(SelectSupervisionActivity.this, PayForMoneyManagerActivity.class);
                intent.putExtra("bill_id", info.getBillId());
                intent.putExtra("from_order_page", 15);
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                Toast.makeText(SelectSupervisionActivity.this, info.getErrMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getSupervisorConf() {
        Service service = ServiceFactory.buySupervisorConfServicee(this, false);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("prjId", prjId);
        // Both paging arguments are 0, and the whole reply is handled in confListener.
        service.getList(param, 0, 0, confListener);
    }

    BaseListListener confListener = new BaseListListener() {
        @Override
        public void onList(List list, int totalCount) {
            // The list loads once: after the first reply the spinner stops and pull-to-refresh is
            // switched off.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            // A null list is taken to mean a supervisor has already been booked for the project,
            // so the screen closes with a downward roll animation.
            if (list == null) {
                Toast.makeText(SelectSupervisionActivity.this, "已预约过监理，无需重复预约", Toast.LENGTH_SHORT).show();
                overridePendingTransition(0, R.anim.roll_down);
                finish();
            } else if (list.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                // Preselects the first package so the pay button works without a tap; a reply with
                // codes A then B leaves buyType = A.
                buyType = ((SupervisorInfo)list.get(0)).getCode();
                confAdapter.setNewData(list);
            }
        }
    };

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the payment screen counts as a purchase; any other result leaves
        // this screen open for another try.
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(SelectSupervisionActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
