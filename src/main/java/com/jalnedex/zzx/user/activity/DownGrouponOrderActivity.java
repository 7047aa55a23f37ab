/*
 * Loads a group-buy campaign by the group_id extra and lists its merchants grouped by brand type,
 * each group shown as a title over a grid. onCreate finds the views, shows the progress bar and
 * posts the request. Every reply reaches handForData through handleMessage, which parses the
 * campaign, copies its brand list into mBandList and inflates one block per brand. Tapping a
 * merchant opens its detail page, using the brand index stored on the grid to find the entry.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.adapter.BrandGridAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponActivityDetailInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownGrouponOrderActivity extends BaseActivity implements HandleMessageListener{
    private static final String TAG = DownGrouponOrderActivity.class.getSimpleName();

    private String mGroupId;
    LinearLayout mBrandFieldView;
    private GrouponActivityDetailInfo mTuanInfo;
    /**
     * Refilled on each reply that parses and has a brand list. The click listeners index into it
     * by position, so its order must match the order of the inflated blocks.
     */
    private List<GrouponActivityDetailInfo.BrandMerchant> mBandList = new ArrayList<>();
    BaseHandler handForData = new BaseHandler(this);
    private ProgressBar mLoadinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_groupon_order);
        mGroupId = getIntent().getStringExtra("group_id");
        initview();
        getWownGrouponOrderFromServer();
    }

    private void initview(){
        mLoadinView = (ProgressBar) findViewById(R.id.loading);
        mBrandFieldView = (LinearLayout) findViewById(R.id.brand_field);
    }

    private void getWownGrouponOrderFromServer(){
        mLoadinView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("groupId", mGroupId);
        AppLog.LOG(TAG, "this is groupon deterial nvns" + params);
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.service.example/material/tuan/getCampaignDetail", params, 0));
    }

    @Override
    public void handleMessage(Message msg, String tag) {
        // This activity posts a single request, so the tag is not checked.
        handForData(msg);
    }
    public void handForData(Message msg){
        // The progress bar is hidden before the result is checked, so it also goes away on
        // failure.
        mLoadinView.setVisibility(View.GONE);
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "get material data , result is " + result);
        if(result != null){
            mTuanInfo = JsonParserForMaterial.getGrouponActivityDetail(result);
            // A failed parse shows the server's error message. A parsed campaign with a null brand
            // list shows nothing and gives no message.
            if(mTuanInfo != null){
                if(mTuanInfo.brandMerchantList != null){
                    AppLog.LOG(TAG, "get material data , brand list is " + mTuanInfo.brandMerchantList.size());
                    mBandList.clear();
                    mBandList.addAll(mTuanInfo.brandMerchantList);
                    updateBrandGridView();
                }
            } else {
                Toast.makeText(this, JsonParserForMaterial.getErroMsg(result), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The counter i starts at 0 and rises once per brand, so it equals that brand's index in
     * mBandList. Blocks are appended to mBrandFieldView without removing earlier ones.
     */
    private void updateBrandGridView() {
        int i = 0;
        for(GrouponActivityDetailInfo.BrandMerchant brandMerchant : mBandList){
            View brandView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.groupon_brand_gridview, null);
            TextView brandNameTV = (TextView) brandView.findViewById(R.id.brand_name);
            String brandName = brandMerchant.type;
            brandNameTV.setText(brandName);
            CustomeGridView detailBrandGrideview = (CustomeGridView) brandView.findViewById(R.id.brand_gridview);
            BrandGridAdapter adapter = new BrandGridAdapter(brandMerchant.merchantList, this);
            detailBrandGrideview.setAdapter(adapter);
            // the tag holds the brand index, read back in the click listener
            detailBrandGrideview.setTag(i);
            detailBrandGrideview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            detailBrandGrideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item's parent is the grid itself, whose tag is the brand index.
                    // Example: in the third brand's grid (tag 2), tapping position 1 opens
                    // mBandList.get(2).merchantList.get(1).
                    int p = (int) ((View) view.getParent()).getTag();
                    GrouponActivityDetailInfo.GMerchantInfo merchantInfo = mBandList.get(p).merchantList.get(position);
                    if(merchantInfo != null){
                        Intent intent = new Intent(DownGrouponOrderActivity.this, NewMerchantDetailActivity.class);
                        // The detail page gets the merchant id prefixed with "merchant_" as its
                        // username, plus the campaign's groupId.
                        intent.putExtra("username", "merchant_"+merchantInfo.id);
                        intent.putExtra("groupid", mTuanInfo.groupId);
                        startActivity(intent);
                    }
                }
            });
            mBrandFieldView.addView(brandView);
            i++;
        }
    }
    /**
     * Takes a View so it can serve as a click handler. It does nothing but run the normal back
     * behaviour.
     */
    public void downOrderBack(View view){
        onBackPressed();
    }
}
