/*
 * Lists the current user's request orders of one type, taken from the "request_type" extra, and
 * opens the offer detail screen for a tapped order. onCreate builds the views and requests the
 * first page. Replies reach handForData through handleMessage, and pull-to-refresh posts to the
 * same endpoint through the same handler. The no-network view retries by sending the whole
 * first-page request again.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.main_material.RequestOrderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 这个activity服务于用户，看属于自己的order列表以及offer的时候即是用这个类
 */
public class MerchantOfferListActivity extends BaseActivity implements HandleMessageListener {
    static final private String TAG = MerchantOfferListActivity.class.getSimpleName();
    private PullToRefreshLayout mPullView;
    private ListView mListView;
    /**
     * Order rows drawn by mAdapter; handForData clears and refills this list in place.
     */
    private List<RequestOrderInfo> mList = new ArrayList<>();
    private RequestOrderAdapter mAdapter;
    private View mNoLoadDataView;
    private ImageView mBackView;
    private ProgressBar mLoadingView;
    private View mNoNetworkView;
    /**
     * "101" and "102" choose the header and empty-state texts. The value is also sent as
     * requestType and forwarded to the detail screen. Any other value leaves the layout's default
     * texts.
     */
    private String mRequestType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_order_list);
        mRequestType = getIntent().getStringExtra("request_type");
        initView();
        requestOrderListData();
    }


    private void initView() {
        mBackView = (ImageView) findViewById(R.id.material_back);
        mNoLoadDataView = findViewById(R.id.no_loading_data);
        TextView title = (TextView) findViewById(R.id.title);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);

        // The empty check comes first, so a missing extra skips both equals calls.
        if(!CommonUtiles.isEmpty(mRequestType)){
            if(mRequestType.equals("101")) {
                title.setText(getResources().getString(R.string.no_material_furniture_request));
                headerTitle.setText("我的家具");
            }else if(mRequestType.equals("102")){
                headerTitle.setText("我的建材");
                title.setText(getResources().getString(R.string.no_material_building_request));
            }
        }


        mNoNetworkView = findViewById(R.id.no_network_content);

        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mListView = (ListView) findViewById(R.id.order_list);
        mAdapter = new RequestOrderAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the id, code and type are forwarded with no notify id, so the detail screen
                // takes its request-detail path.
                RequestOrderInfo requestOrderInfo = mList.get(position);
                Intent intent = new Intent(MerchantOfferListActivity.this, MerchantOfferDetailActivity.class);
                intent.putExtra("request_id", requestOrderInfo.getId());
                intent.putExtra("request_code", requestOrderInfo.getCode());
                intent.putExtra("request_type", mRequestType);
                startActivity(intent);
            }
        });
        MyOnClickListener listener = new MyOnClickListener();
        mBackView.setOnClickListener(listener);
        mNoNetworkView.setOnClickListener(listener);
    }


    /**
     * Each call builds a new parameter map for the first page, from index 0 with 10 items, and
     * registers a new refresh listener before posting. A retry from the no-network view therefore
     * resets paging as well.
     */
    private void requestOrderListData() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap map = new HashMap();
        map.put("uid", AuthUtil.getUserId());
        map.put("fromIndex", "0");
        map.put("pageSize", "10");
        map.put("requestType", mRequestType);

        mPullView.setOnRefreshListener(new ListViewListener(handForData, "https://api.home-deco.example/material/main/getRequestsByUser", map));
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.home-deco.example/material/main/getRequestsByUser", map, 0));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Created without a name, so handleMessage ignores handlerName and sends every reply here.
     */
    BaseHandler handForData = new BaseHandler(this);

    @Override
    public void handleMessage(Message msg, String handlerName) {
        handForData(msg);
    }

    /**
     * A null response shows the no-network view, and a reply that cannot be parsed leaves
     * everything unchanged.
     */
    private void handForData(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String responseStr = CommonUtiles.getResponseData(MerchantOfferListActivity.this, msg);
        AppLog.LOG(TAG, "get material data , result is " + responseStr);

        if (responseStr != null) {
            List<RequestOrderInfo> requestMaterialOrderList = JsonParserForMaterial.getInstnace().getMaterialOrderList(responseStr);
            if (requestMaterialOrderList != null) {
                AppLog.LOG(TAG, "get material data , list is " + requestMaterialOrderList.size());
                // arg1 of 0 replaces the rows and other values append. Ten rows followed by a
                // non-zero reply of five give fifteen rows.
                if (msg.arg1 == 0) {
                    mList.clear();
                }
                for (RequestOrderInfo info : requestMaterialOrderList) {
                    mList.add(info);
                }

                mAdapter.notifyDataSetChanged();
                mNoNetworkView.setVisibility(View.GONE);

                // The empty view shows the type-specific text set in initView only when the
                // accumulated list is empty.
                if (mList.size() > 0) {
                    mNoLoadDataView.setVisibility(View.GONE);
                } else {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mNoNetworkView.setVisibility(View.VISIBLE);
            mNoLoadDataView.setVisibility(View.GONE);
        }
    }


    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Unlike the detail screen, back here sets no result and uses no exit animation.
                case R.id.material_back:
                    finish();
                    break;
                case R.id.no_network_content:
                    requestOrderListData();
                    break;
            }
        }
    }
}
