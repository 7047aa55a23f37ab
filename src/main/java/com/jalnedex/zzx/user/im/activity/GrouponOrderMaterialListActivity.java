/*
 * Shows the materials of a group-buy order as a list, loaded from one of two server endpoints
 * depending on whether the launching intent carried an order id. onCreate reads the intent extras,
 * builds the views and starts a background POST. Its reply reaches the shared handler, which
 * parses it into the list the adapter also holds, so the screen updates by changing that list and
 * notifying the adapter. Pull-to-refresh gets the same handler, URL and parameters.
 */
package com.jalnedex.zzx.user.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.im.adapter.GrouponQuotationAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponQuotationInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群接龙订单详情
 */

public class GrouponOrderMaterialListActivity extends BaseActivity {
    private static final String TAG = GrouponOrderMaterialListActivity.class.getSimpleName();

    private static final String URL_GET_PREORDER_MATERIALS =
            "https://api.homedecor.example/material/tuan/getPreorderMaterials";
    private static final String URL_GET_ORDER_MATERIALS =
            "https://api.homedecor.example/material/tuan/getOrderMaterials";

    /**
     * mOrderId picks the mode. A non-empty id selects the order-materials endpoint and the
     * material_order_id extra; an empty one selects the preorder endpoint, keyed by group and
     * merchant.
     */
    private String mOrderId, mMerchantId, mGroupId;

    private GrouponQuotationAdapter mAdapter;
    /**
     * The adapter is given this same list, so it must be changed in place; reassigning it would
     * leave the adapter showing the old rows.
     */
    private List<GrouponQuotationInfo> mGrouponQuotationInfoList = new ArrayList<>();
    private ProgressBar mLoadingBar;
    private ListView mListview;
    private LinearLayout mNoLoadingData;
    private PullToRefreshLayout mPullView;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingBar.setVisibility(View.GONE);
            String responseData = CommonUtiles.getResponseData(GrouponOrderMaterialListActivity.this, msg);
            // A null response leaves the list untouched and shows the empty view only if nothing
            // has been loaded yet.
            if (responseData != null) {
                List<GrouponQuotationInfo> list = JsonParserForMaterial.getGrouponQuotationListFromServer(responseData);
                // arg1 of 0 marks a first page, which replaces the rows. Any other value appends a
                // further page. An empty further page means everything is loaded, so the handler
                // toasts and returns without touching the adapter.
                if (msg.arg1 == 0)
                    mGrouponQuotationInfoList.clear();
                else if (list.size() == 0) {
                    Toast.makeText(GrouponOrderMaterialListActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                    return;
                }
                mGrouponQuotationInfoList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // For example, a first page with zero items clears the list, so the empty view is
                // shown.
                if (mGrouponQuotationInfoList.size() > 0)
                    mNoLoadingData.setVisibility(View.GONE);
                else
                    mNoLoadingData.setVisibility(View.VISIBLE);
            } else if (mGrouponQuotationInfoList.size() == 0)
                mNoLoadingData.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_groupon_quotation);
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mMerchantId = intent.getStringExtra("merchantid");
        mGroupId = intent.getStringExtra("groupid");
        initView();
        // initView must run first because both loaders use mLoadingBar and mPullView.
        if (!CommonUtiles.isEmpty(mOrderId))
            getQuotationListing();
        else
            getPreorderMaterialList();
    }

    private void initView() {
        mLoadingBar = findViewById(R.id.loading);
        mListview = findViewById(R.id.quotation_listview);
        mPullView = findViewById(R.id.refresh_view);
        mNoLoadingData = findViewById(R.id.no_loading_data);
        mAdapter = new GrouponQuotationAdapter(getApplicationContext(), mGrouponQuotationInfoList);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the backing list directly, which matches rows only while the
                // ListView has no header views.
                GrouponQuotationInfo info = mGrouponQuotationInfoList.get(i);
                Intent intent = new Intent(GrouponOrderMaterialListActivity.this, MaterialProductDetailActivity.class);
                // The same info id goes under material_order_id in order mode and under
                // material_id in preorder mode, following the choice made in onCreate.
                if (!CommonUtiles.isEmpty(mOrderId))
                    intent.putExtra("material_order_id", info.getId());
                else
                    intent.putExtra("material_id", info.getId());
                intent.putExtra("merchant_id", mMerchantId);
                AppLog.LOG(TAG, "this is id" + info.getId() + "---" + mMerchantId);
                startActivity(intent);
            }
        });
    }

    //获得材料预订列表
    private void getPreorderMaterialList() {
        mLoadingBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("groupId", mGroupId);
        map.put("merchantId", mMerchantId);
        // Asks for the first page: ten items starting at index 0.
        map.put("fromIndex", "0");
        map.put("pageSize", "10");
        // The refresh listener receives the same map instance as the initial request.
        mPullView.setOnRefreshListener(new ListViewListener(handler, URL_GET_PREORDER_MATERIALS, map));
        ThreadPoolUtils.execute(new HttpPostThread(handler, URL_GET_PREORDER_MATERIALS, map, 0));
    }

    //获得供应清单列表
    public void getQuotationListing() {
        mLoadingBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        // Order mode sends only the order id; the merchant and group ids are left out.
        map.put("orderId", mOrderId);
        map.put("fromIndex", "0");
        map.put("pageSize", "10");
        mPullView.setOnRefreshListener(new ListViewListener(handler, URL_GET_ORDER_MATERIALS, map));
        ThreadPoolUtils.execute(new HttpPostThread(handler, URL_GET_ORDER_MATERIALS, map, 0));
    }

    /**
     * Has the View-parameter signature used by layout onClick attributes, and acts like the back
     * key.
     */
    public void backImgv(View view) {
        onBackPressed();
    }
}
