/*
 * Shows the user's favourite building materials in a grid, loaded page by page. onCreate builds
 * the views and then sends the first request for ten items from index 0, with published set to
 * "1". A ListViewListener gets the same handler, URL and parameters for pull gestures. Every reply
 * lands in handForData, where msg.arg1 decides whether to replace the grid's contents (0) or
 * append a further page. Tapping a cell opens that material's detail screen with its merchant and
 * material ids.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.MaterialPublishedAdapter;
import com.jalnedex.zzx.user.fragment.MerchandiseFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 建材收藏页面
 */
public class MaterialFavoriteCollectionActivity extends BaseActivity implements HandleMessageListener {

    /**
     * Uses MerchandiseFragment's class name, so this screen's log lines appear under that tag.
     */
    private static final String TAG = MerchandiseFragment.class.getSimpleName();
    private GridView mGridview;
    private MaterialPublishedAdapter adapter;
    private PullToRefreshLayout mPullView;
    /**
     * Backs the adapter and is changed only in place: cleared, or added to.
     */
    private List<MaterialInfo> mMaterialList = new ArrayList<MaterialInfo>();
    private ProgressBar mLoadingView;
    private View mNoLoadDataView;
    private LinearLayout mPreferentialField;
    private TextView mNoLoadingText;
    /**
     * An unnamed handler. handleMessage does not look at the name.
     */
    BaseHandler handForData = new BaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_merchandise);

        /** 设置标题 */
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(getIntent().getStringExtra("title"));

        initView();
        // Must follow initView, because the request uses mLoadingView and mPullView, which
        // initView looks up.
        getCollectionMerchandise();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // 优惠返现
        mPreferentialField = (LinearLayout) findViewById(R.id.preferential_field);
        // The cashback strip from this shared layout is never shown on this screen.
        mPreferentialField.setVisibility(View.GONE);

        // 进度条
        mLoadingView = (ProgressBar) findViewById(R.id.loading);

        mNoLoadingText = (TextView) findViewById(R.id.no_loading_text);
        mNoLoadingText.setText(R.string.sorry_no_collection);
        mNoLoadDataView = findViewById(R.id.no_loading_data);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mGridview = (GridView) findViewById(R.id.treasure_gridview);

        adapter = new MaterialPublishedAdapter(this, mMaterialList);
        mGridview.setAdapter(adapter);

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转至建材产品详细页面
                MaterialInfo info = mMaterialList.get(position);
                Intent intent = new Intent(MaterialFavoriteCollectionActivity.this, MaterialProductDetailActivity.class);
                // CLEAR_TOP brings forward a detail screen already in the task, closing what sits
                // above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("merchant_id", info.getMerchantId());
                intent.putExtra("material_id", info.getId());
                startActivity(intent);
            }

        });
    }

    /**
     * 请求网络加载收藏的建材
     */
    private void getCollectionMerchandise(){
        mLoadingView.setVisibility(View.VISIBLE);

        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", AuthUtil.getUserId());
        // The first page: index 0, ten items, and the published flag "1".
        hashmap.put("fromIndex", "0");
        hashmap.put("pageSize", "10");
        hashmap.put("published", "1");
        // The pull listener gets the same handler, URL and map, so its replies also pass through
        // handForData.
        mPullView.setOnRefreshListener(new ListViewListener(handForData, "https://api.decor-service.example/material/main/getMyFavoriteMaterials", hashmap));
        ThreadPoolUtils.execute(new HttpPostThread(handForData,  "https://api.decor-service.example/material/main/getMyFavoriteMaterials", hashmap, 0));
    }

    public void handForData(Message msg) {
        // Hidden on every reply, including failures and the end-of-list case.
        mLoadingView.setVisibility(View.GONE);

        // 接收消息
        String result = CommonUtiles.getResponseData(BaseApplication.getInstance().getApplicationContext(), msg);
        // result is null when getResponseData gives nothing usable. That case skips parsing and
        // shows the no-data view.
        AppLog.LOG(TAG, "this is result  " + result);

        if (result != null) {
            List<MaterialInfo> list = JsonParserForMaterial
                    .getCollectionMerchandise(result);
            // A refused reply (status other than "0") parses to null: shown as a failed one.
            if (list == null) {
                mNoLoadDataView.setVisibility(View.VISIBLE);
                return;
            }

            // Example: a reply with arg1 0 and 3 items clears the grid and shows those 3. A reply
            // with arg1 1 and 0 items shows the "全部加载完毕" toast and returns, leaving the grid and
            // the no-data view untouched.
            if (msg.arg1 == 0) {
                mMaterialList.clear();
            } else {
                if (list.size() == 0) {
                    Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // An empty reply shows the no-data view over whatever is listed. A non-empty reply
            // is added to mMaterialList, which a first page cleared above.
            if (list.size() == 0) {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            } else {
                mNoLoadDataView.setVisibility(View.GONE);
                mMaterialList.addAll(list);
            }

            // Reached only after a parsed list, whether it was used to replace or to append.
            adapter.notifyDataSetChanged();
        } else {
            // A failed reply only shows the no-data view. Rows already in mMaterialList are not
            // cleared.
            mNoLoadDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void back(View v) {
        // Closes the screen without touching the data.
        this.finish();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Every message goes to handForData, whatever handlerName is.
        handForData(msg);
    }
}
