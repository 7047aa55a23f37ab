/*
 * Loads one group-buy campaign by its group id and shows its banner, time, place, news, progress
 * and brand merchants. It also drives a single button whose label and action depend on the
 * enrollment window, login and enrollment state. onCreate sends the detail request, and
 * handForData parses the reply, fills the views, builds the brand grids and calls getLoginStatus.
 * That call either sets the button at once or asks the server whether the user already enrolled,
 * and handlerWhetherEnroll sets the button from that reply. A tap runs enrollGroupChat, which
 * submits the enrollment, opens login, or opens the material search screen, and handlerStartEnroll
 * opens ActiveApplyActivity once the server confirms; mTuanInfo and buttonStatus carry the state
 * between these steps.
 */
package com.jalnedex.zzx.user.im.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.im.adapter.BrandGridAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponActivityDetailInfo;
import com.jalnedex.zzx.user.model.DecoEnrollInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 活动详情 <br>
 * 图片 活动时间 活动地点....在活动没有报名的情况下显示。在活动报名后显示时间 活动地点 进入群。主营品牌商城<br>
 */

public class GrouponDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = GrouponDetailActivity.class.getSimpleName();

    /**
     * Request codes checked in onActivityResult; both lead back to enrollGroupChat.
     */
    private static final int REQUEST_ACTIVE_APPLY = 0x10; // 进入活动报名界面
    private static final int REQUEST_LOGIN_ACTIVITY = 0x11;//进入登录界面

    private ImageView mBannerIV; // banner图
    private TextView mStartTimeTV;// 活动开始时间
    private TextView mAddressTV; // 活动地点
    private TextView mNewsTV;// 报名后显示的信息
    private ImageView mNewsImageView;// 活动相关图片
    private TextView mProgressTV;// 活动进程
    private ImageView mProgressImageView;// 活动进程图片

    private LinearLayout mBrandFieldView;// 主营品牌
    private LinearLayout mGrouponBrandField; // 活动主营品牌

    private TextView mJoinTuanGroupTV;// 进入拼团或者商务大厅时间
    private TextView mShopFirstTV; // 主营品牌商城
    private ProgressBar mLoadinView;

    /**
     * Brand groups of the loaded campaign; grid click handlers index into it by the brand position
     * stored as a view tag, so its order must match the order in which the grids were added.
     */
    private List<GrouponActivityDetailInfo.BrandMerchant> mBandList = new ArrayList<GrouponActivityDetailInfo.BrandMerchant>();

    /**
     * Parsed campaign detail, null until handForData gets a parsable reply; the share and main
     * buttons do nothing while it is null.
     */
    private GrouponActivityDetailInfo mTuanInfo;

    private int screenWidth; // 屏幕宽度

    private String mGroupId; // 活动的GroupId

    /**
     * Stays 0 when the enrollment times or the brand list are missing, and then a tap on the main
     * button does nothing.
     */
    private int buttonStatus = 0; // 界面提交按钮的状态0表示还未确定，1表示报名，2表示进入圈子

    /**
     * Raw flag from the enrollment query; only the value "1" counts as enrolled.
     */
    private String mEnrolled; // 是否已经报名

    private DecoEnrollInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuan_sale_detail_activity);
        // The extra key here is group_id, while ActiveApplyActivity reads its id under groupId.
        mGroupId = getIntent().getStringExtra("group_id");
        AppLog.LOG(TAG, "this is mCampaignId   " + mGroupId);
        // Stored before any image loads, because every image URL is requested at this width.
        screenWidth = CommonUtiles.getScreenWidth(this);
        initView();
        // Must run after initView, because it shows the progress bar found there.
        getTuanSaleDetailFromServer();
    }

    private void initView() {
        mJoinTuanGroupTV = (TextView) findViewById(R.id.join_tuan_group);
        mLoadinView = (ProgressBar) findViewById(R.id.loading);
        mBannerIV = (ImageView) findViewById(R.id.groupon_banner);
        mStartTimeTV = (TextView) findViewById(R.id.start_time);
        mAddressTV = (TextView) findViewById(R.id.address);
        mNewsTV = (TextView) findViewById(R.id.groupon_news);
        mNewsImageView = (ImageView) findViewById(R.id.groupon_news_image);
        mProgressTV = (TextView) findViewById(R.id.groupon_progress);
        mProgressImageView = (ImageView) findViewById(R.id.groupon_progress_image);
        mBrandFieldView = (LinearLayout) findViewById(R.id.brand_field);
        mGrouponBrandField = (LinearLayout) findViewById(R.id.groupon_brand_field);
        mShopFirstTV = (TextView) findViewById(R.id.shop_first);
        mJoinTuanGroupTV.setOnClickListener(this);
        mShopFirstTV.setOnClickListener(this);
        findViewById(R.id.myproject_back).setOnClickListener(this);
        findViewById(R.id.share_groupon).setOnClickListener(this);
    }

    private void updateView() {
        //banner图
        String bannerImageUrl = mTuanInfo.bannerImageUrl + "?imageView2/2/w/" + screenWidth;
        ImageLoader.getInstance().displayImage(bannerImageUrl, mBannerIV, ImageLoaderOptions.getInstance()
                .getImageLoaderOptions(), null);


        String newsImageUrl = mTuanInfo.content_photo;
        //新闻图
        if ("".equals(newsImageUrl) || newsImageUrl == null) {
            mNewsImageView.setVisibility(View.GONE);
        } else {
            newsImageUrl = newsImageUrl + "?imageView2/2/w/" + screenWidth;
            ImageLoader.getInstance().displayImage(newsImageUrl, mNewsImageView, ImageLoaderOptions.getInstance()
                    .getImageLoaderOptions(),
                    null);
        }
        //活动进程图
        String progressImageUrl = mTuanInfo.process_imageUrl;
        if ("".equals(progressImageUrl) || progressImageUrl == null) {
            mProgressImageView.setVisibility(View.GONE);
        } else {
            progressImageUrl = progressImageUrl + "?imageView2/2/w/" + screenWidth;
            ImageLoader.getInstance().displayImage(progressImageUrl, mProgressImageView, ImageLoaderOptions
                            .getInstance().getImageLoaderOptions(),
                    null);
        }
        // 活动时间
        mStartTimeTV.setText(mTuanInfo.startTime);
        mAddressTV.setText(mTuanInfo.address);
        // 新闻资讯
        String content = mTuanInfo.content_text;
        // Empty text sections are hidden like the images above, so the layout collapses around
        // missing content.
        if (content != null && !"".equals(content)) {
            mNewsTV.setText(content);
        } else {
            mNewsTV.setVisibility(View.GONE);
        }

        // 活动进程
        String qcontent = mTuanInfo.process_text;
        if (qcontent != null && !"".equals(qcontent)) {
            mProgressTV.setText(qcontent);
        } else {
            mProgressTV.setVisibility(View.GONE);
        }

    }

    /**
     * Created as a field while the activity is built, so it is bound to the main looper and its
     * messages run on the UI thread, where views may be touched.
     */
    Handler handForData = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before the result is checked, so it also disappears when the
            // reply is null.
            mLoadinView.setVisibility(View.GONE);
            String result = CommonUtiles.getResponseData(GrouponDetailActivity.this, msg);
            AppLog.LOG(TAG, "get material data , result is " + result);
            if (result != null) {
                // A null parse result is treated as a server error, and the message is taken from
                // the same reply.
                mTuanInfo = JsonParserForMaterial.getGrouponActivityDetail(result);
                if (mTuanInfo != null) {
                    updateView(); // 初始化界面
                    //获取品牌信息
                    List<GrouponActivityDetailInfo.BrandMerchant> brandMerchantList = mTuanInfo.brandMerchantList;
                    // The button state is set only inside this branch, so a campaign without a
                    // brand list keeps buttonStatus at 0.
                    if (brandMerchantList != null) {
                        // Clearing first limits the list to the brands of this one reply.
                        mBandList.clear();
                        mBandList.addAll(brandMerchantList);
                        String showBrands = mTuanInfo.showBrands;
                        // Grids are built only when showBrands is exactly "1"; any other value,
                        // including empty, hides the section, though mBandList is still filled.
                        if (!CommonUtiles.isEmpty(showBrands) && "1".equals(showBrands)) {
                            mGrouponBrandField.setVisibility(View.VISIBLE);
                            updateBrandGridView();
                        } else {
                            mGrouponBrandField.setVisibility(View.GONE);
                        }
                        // Decides the main button's label now that the enrollment times are known.
                        getLoginStatus();
                    }
                } else {
                    // 获取活動失敗
                    String error = JsonParserForMaterial.getErroMsg(result);
                    Toast.makeText(GrouponDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                    // Both action buttons are hidden, so no action can start without a loaded
                    // campaign.
                    mShopFirstTV.setVisibility(View.GONE);
                    mJoinTuanGroupTV.setVisibility(View.GONE); //不显示进入群
                }
            }
        }

        ;
    };


    /**
     * 获取服务端数据
     */
    private void getTuanSaleDetailFromServer() {
        // Shown here and hidden by handForData when the reply arrives.
        mLoadinView.setVisibility(View.VISIBLE);
        HashMap<String, String> nvps = new HashMap<String, String>();
        nvps.put("groupId", mGroupId);
        AppLog.LOG(TAG, "this is groupon deterial nvns" + nvps);
        // The POST runs on a pool thread, and its reply comes back through handForData.
        ThreadPoolUtils
                .execute(new HttpPostThread(handForData, "https://api.decor-app.example/material/tuan/getCampaignDetail", nvps, 0));
    }

    /**
     * 判断该用户此次活动是否已经报名
     */
    Handler handlerWhetherEnroll = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(GrouponDetailActivity.this, msg);
            if (result != null) {
                mEnrolled = JsonParserForMaterial.getEnrollFromServer(result);
                AppLog.LOG(TAG, "this is groupon detail is menrolled " + mEnrolled);
                // Any other value, including null from the parser, is treated as not enrolled.
                if ("1".equals(mEnrolled)) {// 1为已经报名
                    mJoinTuanGroupTV.setText("进入建材团购商城");
                    buttonStatus = 2;
                } else { // 0为未报名
                    mJoinTuanGroupTV.setText("活动报名");
                    buttonStatus = 1;
                }
            }
        }

        ;
    };

    /**
     * 提交报名的请求
     */
    Handler handlerStartEnroll = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(GrouponDetailActivity.this, msg);
            AppLog.LOG(TAG, "this is groupon detail is result " + result);
            if (result != null) {
                // A parsed result whose flag is not "1" leaves the screen as it is and shows no
                // message.
                mInfo = JsonParserForMaterial.getApplyStatusFromServer(result);
                AppLog.LOG(TAG, "this is groupon detail is mInfo " + mInfo);
                if (mInfo != null) {
                    if ("1".equals(mInfo.getEnrollEd())) { //报名成功
                        // Passes the group id under the key groupId, which ActiveApplyActivity
                        // reads.
                        Intent intent = new Intent(GrouponDetailActivity.this, ActiveApplyActivity.class);
                        intent.putExtra("groupId", mGroupId);
                        startActivity(intent);
                    }
                } else {
                    // 注册失败
                    String error = JsonParserForMaterial.getErroMsg(result);
                    Toast.makeText(GrouponDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }

        }

        ;
    };

    /**
     * 查询是否已经报名，传入mGroupId和userId
     */
    private void whetherEnrollFromServer() {
        HashMap<String, String> nvps = new HashMap<String, String>();
        nvps.put("groupId", mGroupId);
        // Called only from getLoginStatus after isLoggedIn returns true, so a user id is expected
        // here.
        nvps.put("userId", AuthUtil.getUserId());
        ThreadPoolUtils.execute(new HttpPostThread(handlerWhetherEnroll, "https://api.decor-app.example/campaign/getByUserAndGroup", nvps,
                0));
    }

    /**
     * 提交报名
     */
    private void startEnroll() {
        HashMap<String, String> nvps = new HashMap<String, String>();
        nvps.put("userId", AuthUtil.getUserId());
        nvps.put("mobile", AuthUtil.getUserMobile());
        // Uses the campaign id from the parsed detail rather than mGroupId; enrollGroupChat calls
        // this only when mTuanInfo is set.
        nvps.put("campaignId", mTuanInfo.campaignId); //活动Id
        // Each request enrolls a count of 1.
        nvps.put("num", "1");
        AppLog.LOG(TAG, "this is groupon detail is nvps" + nvps);
        ThreadPoolUtils.execute(new HttpPostThread(handlerStartEnroll, "https://api.decor-app.example/campaign/enroll", nvps, 0));
    }

    /**
     * 更新品牌信息
     */
    private void updateBrandGridView() {
        // Position of the current brand, stored as each grid's tag so the click handler can find
        // its brand.
        int i = 0;

        for (GrouponActivityDetailInfo.BrandMerchant brand : mBandList) {
            // Each brand gets its own inflated block, holding a title and a grid of its merchants.
            View brandView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.groupon_brand_gridview, null);
            final TextView brandName = (TextView) brandView.findViewById(R.id.brand_name);
            brandName.setText(brand.type);
            CustomeGridView brandAllGridView = (CustomeGridView) brandView
                    .findViewById(R.id.brand_gridview);
            BrandGridAdapter brandGridAdapter = new BrandGridAdapter(brand.merchantList, this);
            brandAllGridView.setAdapter(brandGridAdapter);
            // 记录品牌在列表中的位置，点击时通过父视图取回
            brandAllGridView.setTag(i);
            // The transparent selector removes the default press highlight on grid items.
            brandAllGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            brandAllGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int position, long id) {
                    // The clicked cell's parent is the grid itself, whose tag holds the brand
                    // index; for example, a tap at position 1 in the grid tagged 2 picks
                    // mBandList.get(2).merchantList.get(1).
                    View parent = (View) view.getParent();
                    int index = (int) parent.getTag();
                    GrouponActivityDetailInfo.GMerchantInfo info = mBandList.get(index).merchantList.get(position);
                    if (info != null) {
                        Intent intent = new Intent(GrouponDetailActivity.this, NewMerchantDetailActivity.class);
                        // Example: a merchant id of 57 gives the username merchant_57.
                        intent.putExtra("username", "merchant_" + info.id);
                        AppLog.LOG(TAG, "this is groupondetail is info id" + info.id);
                        intent.putExtra("groupid", mTuanInfo.groupId); //传入活动的groupId
                        startActivity(intent);
                    }
                }
            });
            //加入View
            mBrandFieldView.addView(brandView);
            // Advances in step with the order in which blocks are added, keeping each tag equal to
            // its list position.
            i++;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join_tuan_group://进入拼团或者商务大厅
                enrollGroupChat();
                break;
            case R.id.myproject_back://返回键
                finish();
                break;
            case R.id.shop_first://主营品牌
                startActivity(new Intent(this, SeekMaterialActivity.class));
                break;
            case R.id.share_groupon://分享到朋友圈
                // Sharing is ignored until the detail has loaded, since every share field comes
                // from mTuanInfo.
                if (mTuanInfo != null) {
                    Intent intent = new Intent(GrouponDetailActivity.this, WXEntryActivity.class);
                    intent.putExtra("share_photo_url", mTuanInfo.logo);
                    intent.putExtra("share_web_url", mTuanInfo.webUrl);
                    intent.putExtra("share_title", mTuanInfo.name);
                    intent.putExtra("share_desc", mTuanInfo.desc);
                    startActivity(intent);
                    // Replaces the default transition with the given slide animations.
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                }
                break;
        }
    }

    /**
     * 判定当前时间是否在该时间内(点点报名时间)
     */
    private boolean isJudgeTimeRange(String startTime, String endTime) {
        // Both bounds start at 0, so if either parse fails the range check below returns false.
        Long startTimeLong = 0l;
        Long endTimeLong = 0l;
        Long currentTime = System.currentTimeMillis();
        // Both times must match the pattern yyyy-MM-dd HH:mm:ss, or parse throws and the method
        // falls through with a zero bound.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        try {
            startTimeLong = formatter.parse(startTime).getTime();
            endTimeLong = formatter.parse(endTime).getTime();
            AppLog.LOG(TAG, "this is groupon detail is ------当前时间" + currentTime + "开始时间"
                    + startTimeLong + "结束时间" + endTimeLong);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both bounds are exclusive, so a current time equal to the start or the end counts as
        // outside; with start 1000 and end 2000, now 1500 gives true and now 2000 gives false.
        if (startTimeLong < currentTime && endTimeLong > currentTime) {
            return true;
        }
        return false;
    }

    /**
     * @function 是否已经登录
     */
    private void getLoginStatus() {
        if (mTuanInfo != null) {
            String startTimeString = mTuanInfo.enrollStartTime;
            String endTimeString = mTuanInfo
                    .enrollDueTime;
            // If either enrollment time is missing, the button label and buttonStatus are left
            // unchanged.
            if (startTimeString != null && endTimeString != null) {
                if (isJudgeTimeRange(startTimeString, endTimeString)) { //当前时间在报名时间内
                    if (AuthUtil.isLoggedIn()) { // 如果在报名时间内，已经登录判断是否已经报名
                        whetherEnrollFromServer();
                    } else { //未登录则显示活动报名
                        mJoinTuanGroupTV.setText("活动报名");
                        buttonStatus = 1;
                    }
                } else {  //显示进入团购群聊
                    // Outside the enrollment window the button gets state 2 whatever the login or
                    // enrollment state, so a tap opens the material search screen.
                    mJoinTuanGroupTV.setText("进入团购群聊");
                    buttonStatus = 2;
                }
            }
        }
    }

    /**
     * 按钮状态判定 (1)"点击活动报名"：已登录则提交报名，未登录则进入登录界面
     * (2)"点击进入团购商城"：进入建材商城
     */

    private void enrollGroupChat() {
        // Nothing happens while the detail is not loaded or buttonStatus is still 0.
        if (mTuanInfo != null) {
            if (buttonStatus == 1) {
                // Login is checked again at tap time, because state 1 is also set for users who
                // were not logged in.
                if (AuthUtil.isLoggedIn()) {
                    startEnroll(); // 当前时间内。开始报名
                } else { //未登录,进入登录界面
                    // Opens the login screen while buttonStatus stays 1, so a later tap after
                    // logging in submits the enrollment.
                    Intent intent = new Intent(GrouponDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (buttonStatus == 2) {
                startActivity(new Intent(this, SeekMaterialActivity.class));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拦截返回代码
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOGIN_ACTIVITY:  //从登录界面回调过来
                // Both request codes re-run the same button action, which acts on whatever
                // buttonStatus currently holds.
                enrollGroupChat();  //登录成功后，重新报名
                break;
            case REQUEST_ACTIVE_APPLY:
                enrollGroupChat(); // 同上
                break;
            default:
                break;
        }

    }

}
