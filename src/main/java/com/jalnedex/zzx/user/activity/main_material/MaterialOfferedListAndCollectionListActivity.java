/*
 * Screen for one conversation that shows the requester's demand (owner, photo, type and first tag)
 * above a tabbed pager of offer-list fragments. onCreate reads the conversation id, builds the
 * views, then posts a request keyed by that id. The reply comes back through a named BaseHandler,
 * and handleMessage routes it by name to fill the header. The offer adapter calls
 * collectOfferedMaterail and cancelCollectionOfferedMaterial, and on a successful reply the
 * activity asks each registered fragment listener to refresh its list. Fragments register through
 * onAttachFragment, matched by their simple class name.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.MaterialOfferViewPagerAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.domain.MyDemandInfo;
import com.jalnedex.zzx.user.listener.IMaterialOfferListCollectionFragmentListener;
import com.jalnedex.zzx.user.listener.IMaterialOfferListFragmentListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.List;

/**
 * 全部报价 和 收藏的报价列表
 */

public class MaterialOfferedListAndCollectionListActivity extends BaseActivity implements
        IMaterialOfferListFragmentListener, HandleMessageListener {

    public static final String TAG = MaterialOfferedListAndCollectionListActivity.class.getSimpleName();
    private ImageView myPhoto;
    private TextView myName;
    private TextView mTypeValue;
    private TextView mInterestName;
    private TextView mInterestValue;
    private ViewPager mTabViewPager;
    private String conversationId;
    /**
     * Demand parsed from the last successful request reply; it stays null until one arrives.
     */
    private MyDemandInfo info;

    /**
     * Activity创建时调用
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_all_collection_offers);
        // 获取传递的参数
        conversationId = getIntent().getStringExtra("conversation_id");
        AppLog.LOG(TAG, "conversation id is " + conversationId);
        // The views must exist before the request is sent, since its reply calls undateView, which
        // writes into them.
        initView();
        getUserRequestFromServer();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ImageView backView = (ImageView) findViewById(R.id.material_back);
        myPhoto = (ImageView) findViewById(R.id.my_photo);
        myName = (TextView) findViewById(R.id.my_name);
        mTypeValue = (TextView) findViewById(R.id.type_value);
        mInterestName = (TextView) findViewById(R.id.interest_name);
        mInterestValue = (TextView) findViewById(R.id.interest_value);
        mTabViewPager = (ViewPager) findViewById(R.id.detail_pager);
        // The pager's fragments go through this fragment manager, and each one triggers
        // onAttachFragment as it attaches.
        MaterialOfferViewPagerAdapter adapter = new MaterialOfferViewPagerAdapter(getSupportFragmentManager());
        mTabViewPager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(
                R.id.indicator);
        indicator.setViewPager(mTabViewPager);
        backView.setOnClickListener(new MyOnClickLietener());
    }

    /**
     * 从服务器获取数据
     */
    public void getUserRequestFromServer() {
        HashMap<String, String> nvps = new HashMap<>();
        nvps.put("groupId", conversationId);

        AppLog.LOG(TAG, "this is myDemand nvps " + nvps);
        // 请求
        ThreadPoolUtils.execute(new HttpPostThread(handForRequests,
                "https://api.shop.example/material/main/getRequestByGroupIdV2", nvps, 0));
    }

    /**
     * Fills the header from info; it does nothing while info is null, for example before any reply
     * or when parsing yields null.
     */
    public void undateView() {
        if (info != null) {
            myName.setText(info.getOwner());
            mTypeValue.setText(info.getType());
            String url = info.getOwnerPhoto()+"?imageView2/1/w/100/h/100";
            ImageLoader.getInstance().displayImage(url, myPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            List<MyDemandInfo.TagsStrInfo> tags = info.getTagsStr();
            AppLog.LOG(TAG, "this is tags" + tags);
            // The loop breaks after its first pass, so with tags [A, B] only A is shown; an empty
            // list runs no pass and leaves both texts unchanged.
            if (tags != null) {
                // 只显示第一个标签
                for (MyDemandInfo.TagsStrInfo tag : tags) {
                    mInterestName.setText(tag.getCat());
                    // An empty tag value is replaced by a prompt to discuss the demand in the
                    // conversation.
                    if(CommonUtiles.isEmpty(tag.getVal())){
                        mInterestValue.setText("暂无需求描述，请在会话中沟通");
                    }else{
                        mInterestValue.setText(tag.getVal());
                    }
                    break;
                }
            } else {
                mInterestName.setText("意向");
                mInterestValue.setText("暂无需求描述，请在会话中沟通");
            }
        }

    }

    /**
     * 点击监听
     */
    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.material_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filled by onAttachFragment when the matching fragment attaches and null before that, so
     * every use checks for null first.
     */
    IMaterialOfferListCollectionFragmentListener mCollectionFrgmentListener = null;
    IMaterialOfferListCollectionFragmentListener mAllFrgmentListener = null;

    @Override
    public void onAttachFragment(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName();
        AppLog.LOG(TAG, "fragmentName:" + fragmentName);
        // Matching is by the fragment's simple class name string, so renaming either fragment
        // class stops it from registering here.
        if ("MaterialOfferListCollectionFragment".equals(fragmentName)) {
            mCollectionFrgmentListener = (IMaterialOfferListCollectionFragmentListener) fragment;
        } else if ("MaterialOfferListAllFragment".equals(fragmentName)) {
            mAllFrgmentListener = (IMaterialOfferListCollectionFragmentListener) fragment;
        }
    }

    @Override
    public String getGroupId() {
        return conversationId;
    }

    /**
     * Returns the same conversation id as getGroupId.
     */
    @Override
    public String getMerchantId() {
        return conversationId;
    }

    public void cancelCollectionOfferedMaterial(String id) {
        HashMap<String, String> nvps = new HashMap<String, String>();
        // A single id is sent under the ids key, the same key the mark request uses.
        nvps.put("ids", id);
        // 取消收藏
        ThreadPoolUtils.execute(new HttpPostThread(handForCancelCollect,
                "https://api.shop.example/material/main/unmarkOfferMaterials", nvps, 0));
    }

    public void collectOfferedMaterail(String id) {
        HashMap<String, String> nvps = new HashMap<String, String>();
        nvps.put("ids", id);
        // 添加收藏
        ThreadPoolUtils.execute(new HttpPostThread(handForCollect,
                "https://api.shop.example/material/main/markOfferMaterials", nvps, 0));
    }

    /**
     * Each handler's name must equal one of the strings checked in handleMessage, otherwise its
     * reply is dropped.
     */
    BaseHandler handForRequests = new BaseHandler(this, "handForRequests");
    BaseHandler handForCancelCollect = new BaseHandler(this, "handForCancelCollect");
    BaseHandler handForCollect = new BaseHandler(this, "handForCollect");

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Replies are routed by the name given to each BaseHandler; a name matching none of the
        // three is ignored.
        if ("handForRequests".equals(handlerName)) {
            handForRequests(msg);
        } else if ("handForCollect".equals(handlerName)) {
            handForCollect(msg);
        } else if ("handForCancelCollect".equals(handlerName)) {
            handForCancelCollect(msg);
        }
    }

    private void handForRequests(Message msg) {
        // A null result from getResponseData skips parsing and leaves the header as it was.
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            info = JsonParserForMaterial.getMyDemandInfo(json);
            undateView();
        }
    }

    private void handForCollect(Message msg) {
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            // Lists refresh only when the reply reports success; otherwise neither fragment is
            // told, and the status the adapter flipped on click stays as set.
            boolean success = JsonParserForMaterial.isSuccess(json);
            if (success) {
                //若添加收藏成功 则刷新列表
                if (mCollectionFrgmentListener != null) {
                    mCollectionFrgmentListener.refreshListView();
                }
                if (mAllFrgmentListener != null) {
                    mAllFrgmentListener.refreshListView();
                }
            }
        }
    }

    /**
     * Mirrors handForCollect: on success, both registered fragment lists are refreshed.
     */
    private void handForCancelCollect(Message msg) {
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            boolean success = JsonParserForMaterial.isSuccess(json);
            if (success) {
                //若取消收藏成功 则刷新列表
                if (mCollectionFrgmentListener != null) {
                    mCollectionFrgmentListener.refreshListView();
                }
                if (mAllFrgmentListener != null) {
                    mAllFrgmentListener.refreshListView();
                }
            }
        }
    }


}
