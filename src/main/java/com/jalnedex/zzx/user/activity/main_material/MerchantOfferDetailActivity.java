/*
 * Shows one request order's details and the merchant offers made against it, with a popup that
 * filters those offers by merchant. onCreate reads the request id, code, type and optional notify
 * id from the intent, builds the views and the popup, sends the detail request, then prepares the
 * offer-list parameters used by pull-to-refresh. Both kinds of reply come back through
 * handleMessage and are routed by handler name. The detail reply fills the header, the merchant
 * filter and the offers, while the offer-list reply refreshes the merchants and replaces or
 * extends the offers. mList and mMerchantList are written by both reply paths and drawn by the two
 * adapters.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.solution_b.TemplateImageActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderDetailInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferListAndMallsInfo;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MerchantOfferDetailActivity extends BaseActivity implements HandleMessageListener {
    static final private String TAG = MerchantOfferDetailActivity.class.getSimpleName();
    private String mMallId;
    private PullToRefreshLayout mPullView;
    private String mRequestId, mCode, mL1TypeId, mRequestType;
    private ListView mListView, mMallFilterListView;
    /**
     * Offer rows drawn by mAdapter; both reply handlers write into this same list instance, so it
     * is cleared and refilled rather than reassigned.
     */
    private List<RequestOrderOfferInfo> mList = new ArrayList<>();
    private RequestOrderOfferAdapter mAdapter;
    private MallFilterAdapter mMallFilterAdapter;
    /**
     * Rows of the merchant filter popup; when filled, the first row is a placeholder "不限" entry
     * that has only a name, followed by the merchants from the reply.
     */
    private List<MerchantInfo> mMerchantList = new ArrayList<>();
    private View mNoLoadDataView;
    private ImageView mBackView, mFilterArrowIV, mHeaderImageView;
    private ProgressBar mLoadingView;
    private View mNoNetworkView, mFilterView;
    private PopupWindow mPopWindow;
    /**
     * Parameters for the offer-list endpoint, shared by the refresh listener and
     * requestOfferListData; the filter popup overwrites its mallId entry.
     */
    private HashMap mOfferListRequestParameter = new HashMap<>();
    private RequestOrderDetailInfo mOrderDetailInfo;
    private TextView mImageCountTV, mL2TypeNameTV, mL3TypeNameTV, mSizeTitleTV, mSizeValueTV, mPriceValueTV, mAttributTV, mCommentTV;
    private String mNotifyId;
    /**
     * The name strings given to these handlers are the keys handleMessage compares against.
     */
    private BaseHandler handForOfferMaterials = new BaseHandler(this, "handForOfferMaterials");
    private BaseHandler handForOrderDetail = new BaseHandler(this, "handForOrderDetail");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_order_detail_offer_list);
        mRequestId = getIntent().getStringExtra("request_id");
        mCode = getIntent().getStringExtra("request_code");
        mRequestType = getIntent().getStringExtra("request_type");
        mNotifyId = getIntent().getStringExtra("notifyId");
        // initView must run first: the popup's dismiss listener uses mFilterArrowIV, and
        // initOfferListParameter uses mPullView.
        initView();
        initFilterPopWin();
        requestOrderDetail();
        // mMallId has not been set yet, so the first parameter map carries a null mallId; onCreate
        // sends no offer-list request itself, and the first offers come with the detail reply.
        initOfferListParameter();
    }

    private void initView() {
        mBackView = (ImageView) findViewById(R.id.material_back);
        mNoLoadDataView = findViewById(R.id.no_loading_data);
        ((TextView) mNoLoadDataView.findViewById(R.id.title)).setText("暂无报价");
        mNoNetworkView = findViewById(R.id.no_network_content);
        mFilterView = findViewById(R.id.offer_filter_field);
        mFilterArrowIV = (ImageView) findViewById(R.id.filter_img);
        mHeaderImageView = (ImageView) findViewById(R.id.request_img);
        mImageCountTV = (TextView) findViewById(R.id.img_count);
        mL3TypeNameTV = (TextView) findViewById(R.id.l3type_name);
        mL2TypeNameTV = (TextView) findViewById(R.id.l2type_name);
        mSizeTitleTV = (TextView) findViewById(R.id.size_title);
        mSizeValueTV = (TextView) findViewById(R.id.size_value);
        mPriceValueTV = (TextView) findViewById(R.id.price_value);
        mAttributTV = (TextView) findViewById(R.id.attribute_value);
        mCommentTV = (TextView) findViewById(R.id.comment_value);

        TextView headerTitleTV = (TextView) findViewById(R.id.header_title);
        // Request type "101" gets the furniture title; any other value, including null, gets the
        // building-material title.
        if("101".equals(mRequestType)){
            headerTitleTV.setText("家具详情");
        }else{
            headerTitleTV.setText("建材详情");
        }
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mListView = (ListView) findViewById(R.id.offer_list);
        mAdapter = new RequestOrderOfferAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built over mList, so the clicked position indexes mList directly.
                RequestOrderOfferInfo offerInfo = mList.get(position);
                Intent intent = new Intent(MerchantOfferDetailActivity.this, MaterialProductDetailActivity.class);
                intent.putExtra("material_offer_id", offerInfo.getId());
                startActivity(intent);
            }
        });
        MyOnClickListener listener = new MyOnClickListener();
        mBackView.setOnClickListener(listener);
        mFilterView.setOnClickListener(listener);
        mHeaderImageView.setOnClickListener(listener);
        mNoNetworkView.setOnClickListener(listener);
    }


    /**
     * Fills the header from mOrderDetailInfo; does nothing until a detail reply has been parsed.
     */
    private void updateOrderDetailView() {
        if (mOrderDetailInfo == null) {
            AppLog.LOG(TAG, "mOrderDetailInfo is null");
            return;
        }

        String imageUrl = mOrderDetailInfo.getImageURL();
        // A fixed image-processing query suffix is appended to the stored URL before loading.
        imageUrl = imageUrl + "?imageView2/2/w/300";
        ImageLoader.getInstance().displayImage(imageUrl, mHeaderImageView,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());

        // For example, three images produce "共3张图片"; an empty list shows the no-image text.
        if(mOrderDetailInfo.getImageList().size() == 0){
            mImageCountTV.setText("暂无图片");
        }else{
            String imageCount = "共" + mOrderDetailInfo.getImageList().size() + "张图片";
            mImageCountTV.setText(imageCount);
        }

        mL3TypeNameTV.setText(mOrderDetailInfo.getL3Type());
        mL2TypeNameTV.setText(mOrderDetailInfo.getL2Type());

        // When the size title is empty, the text already in the layout stays.
        if (!CommonUtiles.isEmpty(mOrderDetailInfo.getSizeTitle())) {
            mSizeTitleTV.setText(mOrderDetailInfo.getSizeTitle() + ":");
        }

        mSizeValueTV.setText(CommonUtiles.escapeEmptyStr(mOrderDetailInfo.getSizeValue()));
        // Joins both price bounds with a dash, so a range from 100 to 200 reads "100-200".
        mPriceValueTV.setText(CommonUtiles.escapeEmptyStr(mOrderDetailInfo.getPriceFrom()) + "-" + CommonUtiles.escapeEmptyStr(mOrderDetailInfo.getPriceTo()));
        mCommentTV.setText(mOrderDetailInfo.getComment());

        // Collects every non-empty attribute name from all tag groups into one space-separated
        // string and drops the group titles; for example, names "oak" and "matte" give "oak matte
        // ". Group order follows HashMap iteration, so it can differ between runs.
        HashMap<String, List<SubItemInfo>> tagMap = mOrderDetailInfo.getTagsMap();
        StringBuffer materialAttributes = new StringBuffer();
        if (tagMap != null) {
            Set keys = tagMap.keySet();
            Iterator<String> iter = keys.iterator();
            while (iter.hasNext()) {
                String attributeTitle = iter.next();
                List<SubItemInfo> attrList = tagMap.get(attributeTitle);
                if (attrList != null) {
                    for (SubItemInfo info : attrList) {
                        if (!CommonUtiles.isEmpty(info.getName())) {
                            materialAttributes.append(info.getName());
                            materialAttributes.append(" ");
                        }
                    }
                }
            }
        }

        mAttributTV.setText(materialAttributes);
    }

    private void showBigImage() {
        // Without any images there is nothing to open, so the tap on the header image is ignored.
        if(mOrderDetailInfo == null || mOrderDetailInfo.getImageList() == null || mOrderDetailInfo.getImageList().size() <=0 ){
            return;
        }

        // Two parallel lists: the type and the URL of each image share the same index.
        ArrayList<String> typeList = new ArrayList<String>();
        ArrayList<String> imageList = new ArrayList<String>();
        for(ImageInfo info : mOrderDetailInfo.getImageList()){
            typeList.add(info.getType());
            imageList.add(info.getImageUrl());
        }

        Intent intent = new Intent(MerchantOfferDetailActivity.this, TemplateImageActivity.class);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST",typeList);
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST",imageList);
        // A fixed position value of 1 is passed, whichever image the user expects.
        intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION",1);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * A notify id selects the read-notification endpoint, which takes the notification and account
     * ids. Otherwise the request-detail endpoint is called with withOffers=1. Both replies go to
     * handForOrderDetail and are parsed into the same detail model.
     */
    private void requestOrderDetail(){
        String url;
        HashMap parameterMap = new HashMap();
        if (!CommonUtiles.isEmpty(mNotifyId)) {
            parameterMap.put("notifId", mNotifyId);
            parameterMap.put("acctId", AuthUtil.getUserId());
            url = "https://api.home-deco.example/notif/cgi/read_notif";
        }else{
            parameterMap.put("requestId", mRequestId);
            parameterMap.put("code", mCode);
            parameterMap.put("withOffers", "1");
            url = "https://api.home-deco.example/material/main/getRequestDetail";
        }

        AppLog.LOG(TAG, "get offer detail, parameter is " + parameterMap.toString());
        ThreadPoolUtils.execute(new HttpPostThread(handForOrderDetail, url, parameterMap, 0));
    }


    /**
     * Sets the first-page parameters, starting at index 0 with 10 items per page. It then gives
     * the refresh layout a listener that posts them to the per-merchant offer endpoint through
     * handForOfferMaterials.
     */
    private void initOfferListParameter() {
        mOfferListRequestParameter.put("requestId", mRequestId);
        mOfferListRequestParameter.put("mallId", mMallId);
        mOfferListRequestParameter.put("fromIndex", "0");
        mOfferListRequestParameter.put("pageSize", "10");
        AppLog.LOG(TAG, "get offer list, parameter is " + mOfferListRequestParameter.toString());
        mPullView.setOnRefreshListener(new ListViewListener(handForOfferMaterials,
                "https://api.home-deco.example/material/main/getOfferMaterialsByMerchant", mOfferListRequestParameter));
    }


    /**
     * Shows the spinner, which handForOfferMaterials hides, and posts the current parameter map,
     * including any mallId picked in the filter.
     */
    private void requestOfferListData() {
        mLoadingView.setVisibility(View.VISIBLE);
        ThreadPoolUtils.execute(new HttpPostThread(handForOfferMaterials,
                "https://api.home-deco.example/material/main/getOfferMaterialsByMerchant", mOfferListRequestParameter,
                0));
    }

    /**
     * Toggles the merchant popup below the tapped view. The arrow points up while the popup is
     * open and down once it closes.
     */
    private void filterByCondition(View view){
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            mFilterArrowIV.setImageDrawable(getResources().getDrawable(R.drawable.filter_down));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int y = location[1];
            int statusBarHeight = CommonUtiles.getStatusBarHeight();
            mPopWindow.showAsDropDown(view, 0, 0);

            AppLog.LOG(TAG, "yyyyyyyyyyyyyyyyyyyyyyyyy, size is " + mMerchantList.size());
            // The adapter is notified on every opening so the popup shows whatever merchants the
            // latest reply left in mMerchantList.
            mMallFilterAdapter.notifyDataSetChanged();
            mFilterArrowIV.setImageDrawable(getResources().getDrawable(R.drawable.filter_up));
        }
    }

    private void initFilterPopWin() {
        View contentView = getLayoutInflater().inflate(R.layout.mall_filter_pop, null, false);
        // The popup is created focusable and sized to the screen width and its content height.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mMallFilterListView = (ListView) contentView.findViewById(R.id.mall_list);
        mMallFilterAdapter = new MallFilterAdapter(MerchantOfferDetailActivity.this, mMerchantList);
        mMallFilterListView.setAdapter(mMallFilterAdapter);
        mMallFilterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row stores its id in both mMallId and the parameter map, reloads the
                // offers for that merchant and closes the popup. Choosing the placeholder row
                // sends the id of a MerchantInfo that only had its name set.
                MerchantInfo mallInfo = mMerchantList.get(position);
                if(mallInfo != null){
                    mMallId = mallInfo.getId();
                    mOfferListRequestParameter.put("mallId", mMallId);
                    requestOfferListData();
                    mPopWindow.dismiss();
                }
            }
        });

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow however the popup closes, whether by a pick, by a toggle or by
                // a touch outside.
                mFilterArrowIV.setImageDrawable(getResources().getDrawable(R.drawable.filter_down));
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the notify id again on every resume. Because onResume also runs right after
        // onCreate, a screen opened with a notify id sends the detail request twice at launch.
        mNotifyId = getIntent().getStringExtra("notifyId");
        if (!CommonUtiles.isEmpty(mNotifyId)) {
            requestOrderDetail();
        }
    }

    /**
     * handlerName is the name passed to each BaseHandler when it was created, so these strings must
     * match those constructor arguments.
     */
    @Override
    public void handleMessage(Message message, String handlerName) {
        if ("handForOfferMaterials".equals(handlerName)) {
            handForOfferMaterials(message);
        }else if("handForOrderDetail".equals(handlerName)){
            handForOrderDetail(message);
        }
    }


    /**
     * A null response shows the no-network view. A reply that cannot be parsed leaves the lists
     * and views as they were.
     */
    private void handForOfferMaterials(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String responseStr = CommonUtiles.getResponseData(MerchantOfferDetailActivity.this, msg);

        if (responseStr != null) {
            RequestOrderOfferListAndMallsInfo offerListInfo = JsonParserForMaterial.getInstnace().getMaterialOrderOfferList(responseStr);
            if (offerListInfo != null) {
                // arg1 of 0 replaces the offers; any other value appends the new page to the rows
                // already shown.
                if (msg.arg1 == 0) {
                    mList.clear();
                }

                // The merchant list is cleared on every parsed reply, so a reply without merchants
                // leaves the filter popup empty. A reply with two merchants gives three rows: the
                // placeholder and those two.
                mMerchantList.clear();
                if (offerListInfo.getMerchantList() != null) {
                    MerchantInfo merchantInfo = new MerchantInfo();
                    merchantInfo.setName("不限");
                    mMerchantList.add(merchantInfo);

                    for (MerchantInfo info : offerListInfo.getMerchantList()) {
                        mMerchantList.add(info);
                    }
                }
                mMallFilterAdapter.notifyDataSetChanged();

                AppLog.LOG(TAG, "get material data , size is " + mMerchantList.size());

                if(offerListInfo.getOfferList() != null){
                    mList.addAll(offerListInfo.getOfferList());
                }

                mAdapter.notifyDataSetChanged();
                mNoNetworkView.setVisibility(View.GONE);

                // The empty view reflects the whole accumulated list, not only this page.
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


    /**
     * Stores the parsed detail for updateOrderDetailView and showBigImage to read. A null response
     * shows the no-network view instead.
     */
    private void handForOrderDetail(Message msg) {
        String responseStr = CommonUtiles.getResponseData(MerchantOfferDetailActivity.this, msg);

        if (responseStr != null) {
            mOrderDetailInfo = JsonParserForMaterial.getInstnace().getUserRequestOrderDetail(responseStr);
            if (mOrderDetailInfo != null) {
                mL1TypeId = mOrderDetailInfo.getL1TypeId();
                updateOrderDetailView();

                // Unlike the offer-list handler, the merchant rows are replaced only when this
                // reply carries a merchant list; otherwise the previous rows stay.
                if(mOrderDetailInfo.getMerchantList() != null){
                    AppLog.LOG(TAG, "get material data , size is " + mMerchantList.size());
                    mMerchantList.clear();
                    MerchantInfo merchantInfo = new MerchantInfo();
                    merchantInfo.setName("不限");
                    mMerchantList.add(merchantInfo);
                    mMerchantList.addAll(mOrderDetailInfo.getMerchantList());
                    mMallFilterAdapter.notifyDataSetChanged();
                }

                // Offers from this reply replace the shown list.
                if(mOrderDetailInfo.getOfferItemList() != null) {
                    mList.clear();
                    mList.addAll(mOrderDetailInfo.getOfferItemList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            // This runs even when parsing failed, so the empty view then depends on whatever mList
            // already holds.
            mNoNetworkView.setVisibility(View.GONE);
            if (mList.size() > 0) {
                mNoLoadDataView.setVisibility(View.GONE);
            } else {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }

        } else {
            mNoNetworkView.setVisibility(View.VISIBLE);
            mNoLoadDataView.setVisibility(View.GONE);
        }
    }



    /**
     * Handles clicks from the back button, the filter bar, the header image and the no-network
     * view.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.material_back:
                    // Returning RESULT_OK lets a caller that started this screen for a result see
                    // it was closed normally; the exit slides down.
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.offer_filter_field:
                    filterByCondition(v);
                    break;
                case R.id.request_img:
                    showBigImage();
                    break;
                // Retrying loads the detail and the offer list again.
                case R.id.no_network_content:
                    requestOrderDetail();
                    requestOfferListData();
                    break;
            }
        }
    }
}
