/*
 * Shows the status and trace history of one decoration package project, which the "prjId" extra
 * identifies. initView starts the spinner, and 500 ms later swipeHandler calls getDecoDataFromNet.
 * An "update_my_deco_package_list" broadcast triggers the same fetch. packageListener stores the
 * returned detail info, and updateDataView writes the status and rebuilds the adapter from the
 * trace list. The receiver is registered in onCreate and unregistered in onDestroy, so the two
 * calls stay paired.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_package.MyDecoPackageAdapter;
import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.view.FullyLinearLayoutManager;

import java.util.List;

public class MyDecoPackageActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView package_stauts;
    /**
     * A new adapter is built on every successful load rather than updating the old one.
     */
    private MyDecoPackageAdapter decoPackageAdapter;
    private String prjId;
    private MyDecoPackageDetailInfo packageDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deco_package);
        prjId = getIntent().getStringExtra("prjId");
        // The receiver stays registered until onDestroy, so broadcasts that arrive while the
        // screen is in the background still trigger a reload.
        registerBoradcastReceiver();
        initView();
    }

    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_my_deco_package_list");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("update_my_deco_package_list")) {
                // Each load ends by disabling the layout, so it is enabled again here so the
                // spinner can show during the reload.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(true);
                getDecoDataFromNet();
            }
        }
    };

    /**
     * Any message triggers one fetch. onDestroy drops pending messages, so a delayed fetch does
     * not run after the activity is gone.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDecoDataFromNet();
        }
    };

    @Override
    protected void onDestroy() {
        swipeHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private void getDecoDataFromNet() {
        Service decoPackageListService = ServiceFactory.getMyDecoPackageDetailService(this, false);
        // The result comes back through packageListener, which updates the views.
        decoPackageListService.getById(prjId, null, packageListener);
    }

    BaseObjectListener packageListener = new BaseObjectListener() {
        @Override
        public void onObject(Object obj) {
            // The spinner stops and pull-to-refresh is turned off after every callback, including
            // a null one. The layout therefore only acts as a loading indicator, and reloads come
            // from the broadcast. A null result keeps the data already shown.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            if (obj != null) {
                packageDetailInfo = (MyDecoPackageDetailInfo) obj;
                updateDataView();
            }
        }
    };

    private void updateDataView() {
        package_stauts.setText(packageDetailInfo.getStatus());
        List<MyDecoPackageDetailInfo.TraceInfo> traceInfos = packageDetailInfo.getTraceList();
        // A null trace list still updates the status but leaves the previous adapter in place.
        if (traceInfos != null) {
            decoPackageAdapter = new MyDecoPackageAdapter(this, traceInfos);
            recyclerView.setAdapter(decoPackageAdapter);
        }
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        package_stauts = findViewById(R.id.package_stauts);
        // Posting defers the spinner until the view is attached and laid out. The first fetch then
        // waits a further 500 ms through swipeHandler.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
        findViewById(R.id.call_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a hard-coded service line through CallUtil.
                CallUtil.callServiceLine(MyDecoPackageActivity.this, "4000000000");
            }
        });
    }
}
