/*
 * Shows one merchant's profile page. The merchant id comes from the launching intent, and a detail
 * request is posted on a worker thread. The reply comes back through a tagged BaseHandler that
 * routes to handleMessage. A successful reply fills the header views, hands the parsed
 * MerchantInfo to each tab fragment registered in onAttachFragment, and builds the bottom action
 * buttons. The same tagged-handler path, with the tags "pre_order" and "full_pay", carries the
 * pre-order and full-payment checks started from the header buttons. mMerchantInfo is the shared
 * state: it stays null until the first successful detail reply, so most click paths test it first.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.listener.IMaterialDetailFragmentListener;
import com.jalnedex.zzx.user.listener.IMaterialPublishedFragmentlistener;
import com.jalnedex.zzx.user.listener.IMerchantDetailInfoFragmentListener;
import com.jalnedex.zzx.user.listener.IMerchantIntegralListener;
import com.jalnedex.zzx.user.model.main_material.ActionInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.Material_Helper;
import com.jalnedex.zzx.user.seek_material.adapter.MerchantDetailsViewPagerAdapter;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 商家详情Activity
 */
public class NewMerchantDetailActivity extends BaseActivity implements View.OnClickListener, IMaterialDetailFragmentListener, HandleMessageListener {
    /**
     * Header views are bound once in initView and filled from mMerchantInfo by updateView.
     */
    private ImageView mMerchantLogo;
    private ImageView mBack;
    private ProgressBar mLoadingView;
    private TextView mMerchantNameTV;
    private TextView mMerchantExplainTV;
    private TextView mSellStatusTV;
    private TextView mTrusteeshipStatusTV;
    private TextView mComplaintStatusTV;
    private LinearLayout mPaidFullPaymenField;
    private LinearLayout mSubscriptionField;
    private TextView mIntegralTV;
    private TextView mOrderNumTV;
    private TextView mDealNumTV;
    private TextView mGrouponMerchantTV;
    private ImageView mGrouponMerchantImg;
    private LinearLayout mComplaintStatusField;
    private LinearLayout mGrouponMerchantField;
    private TextView mMerchantFlexTV;
    private LinearLayout mMerchantDetailLayout;
    private LinearLayout mBottomView;
    private TextView mProductRateTV;
    private TextView mServiceRateTV;
    private ImageView mSellImgView;

    private ViewPager mViewPager;
    /**
     * Tracks whether the detail block is expanded. It starts true and is flipped by each click on
     * the merchant_flex label.
     */
    private boolean isShow = true;

    private ProgressDialogUtil mProgressDialog;

    private static final String TAG = "NewMerchantDetailActivity";
    /**
     * These three are set in onAttachFragment when the matching tab fragment attaches. Each stays
     * null until then, so handForData checks each before calling it.
     */
    private IMaterialPublishedFragmentlistener mMaterilaListener;
    private IMerchantDetailInfoFragmentListener mDetailInfoListener;
    private IMerchantIntegralListener mMerchantIntegralListener;

    /**
     * Null until handForData parses a successful reply, and replaced on each later successful
     * reply.
     */
    public MerchantInfo mMerchantInfo;

    /**
     * Sent as the merchant key with the detail, pre-order and full-payment requests.
     */
    private String mMerchantId;
    private String mUserName;
    /**
     * Whether this is empty decides which pre-order endpoint the subscription button uses.
     */
    private String mGroupId;
    /**
     * When true, initView opens the second tab instead of the first.
     */
    private boolean changeToAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_details);
        Intent intent = getIntent();
        mUserName = intent.getStringExtra("username");
        mGroupId = intent.getStringExtra("groupid");
        // With a username, the merchant id is the text after its last underscore, so
        // "shop_owner_42" gives "42". A name with no underscore yields the whole name. Without a
        // username, the "merchantId" extra is read, which may be absent and so null.
        if (!CommonUtiles.isEmpty(mUserName)) {
            String[] str = mUserName.split("_");
            if (str != null) {
                mMerchantId = str[str.length - 1];
            } else {
                mMerchantId = "0";
            }
        } else {
            mMerchantId = getIntent().getStringExtra("merchantId");
        }

        changeToAddress = intent.getBooleanExtra("changeToAddress", false);

        // Created before any request, because both pre-order calls show this dialog.
        mProgressDialog = new ProgressDialogUtil(this);

        // initView must run first: getMerchantDetailFromServer shows mLoadingView, which is only
        // bound there.
        initView();
        getMerchantDetailFromServer();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.my_ViewPager);
        // The adapter supplies the tab fragments through the support fragment manager. As each one
        // attaches, onAttachFragment captures it as a listener.
        MerchantDetailsViewPagerAdapter merchantDetailsViewPagerAdapter = new MerchantDetailsViewPagerAdapter(
                getSupportFragmentManager());
        mViewPager.setAdapter(merchantDetailsViewPagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);

        // Index 1 is the second tab, which the changeToAddress extra asks to open first.
        if (changeToAddress) {
            indicator.setCurrentItem(1);
        }

        mMerchantLogo = (ImageView) findViewById(R.id.merchant_logo);
        mBack = (ImageView) findViewById(R.id.material_back);

        mLoadingView = (ProgressBar) findViewById(R.id.loading);

        mMerchantNameTV = (TextView) findViewById(R.id.merchant_name);
        mMerchantExplainTV = (TextView) findViewById(R.id.merchant_explain);
        mSellStatusTV = (TextView) findViewById(R.id.sell_status);
        mTrusteeshipStatusTV = (TextView) findViewById(R.id.trusteeship_status);
        mComplaintStatusTV = (TextView) findViewById(R.id.complaint_status);
        mGrouponMerchantTV = (TextView) findViewById(R.id.groupon_merchant);
        mPaidFullPaymenField = (LinearLayout) findViewById(R.id.paid_full_payment_field);
        mSubscriptionField = (LinearLayout) findViewById(R.id.subscription_field);
        mIntegralTV = (TextView) findViewById(R.id.integral);
        mOrderNumTV = (TextView) findViewById(R.id.order_num);
        mDealNumTV = (TextView) findViewById(R.id.deal_num);
        mComplaintStatusField = (LinearLayout) findViewById(R.id.complaint_status_field);
        mGrouponMerchantField = (LinearLayout) findViewById(R.id.groupon_merchant_field);

        mGrouponMerchantImg = (ImageView) findViewById(R.id.groupon_merchant_img);
        mMerchantFlexTV = (TextView) findViewById(R.id.merchant_flex);
        // The label starts with this text while isShow is true, matching the expanded state.
        mMerchantFlexTV.setText("展开");

        mMerchantDetailLayout = (LinearLayout) findViewById(R.id.merchant_detail_layout);

        mBottomView = (LinearLayout) findViewById(R.id.bottom_menu);

        mProductRateTV = (TextView) findViewById(R.id.product_star);
        mServiceRateTV = (TextView) findViewById(R.id.service_star);

        mSellImgView = (ImageView) findViewById(R.id.sell_img);


        // Only these views use the activity as their click listener. The bottom buttons get their
        // own listeners in initBottomButton.
        mBack.setOnClickListener(this);
        mPaidFullPaymenField.setOnClickListener(this);
        mSubscriptionField.setOnClickListener(this);
        findViewById(R.id.share_merchant).setOnClickListener(this);
        mMerchantFlexTV.setOnClickListener(this);

        mMerchantLogo.setFocusable(true);
        mMerchantLogo.setFocusableInTouchMode(true);
    }

    /**
     * All three handlers report to this activity as HandleMessageListener. The tag string given
     * here is what handleMessage compares against, so the two must match exactly.
     */
    private BaseHandler handForMerchantDetail = new BaseHandler(this, "merchant_detail");
    private BaseHandler handForPreOrder = new BaseHandler(this, "pre_order");
    private BaseHandler handForFullPay = new BaseHandler(this, "full_pay");

    /**
     * 从服务端获取某个商家的信息
     */
    private void getMerchantDetailFromServer() {
        // The spinner is hidden again in handForData whenever a reply arrives.
        mLoadingView.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mMerchantId);
        params.put("userId", AuthUtil.getUserId());
        HttpPostThread thread = new HttpPostThread(handForMerchantDetail,
                "https://api.material-service.example/material/merchant/getMerchantById", params, 0);
        // The request runs on the thread pool, and its reply is delivered to handForMerchantDetail
        // and then to handleMessage with tag "merchant_detail".
        ThreadPoolUtils.execute(thread);
    }

    /**
     * The spinner is hidden and the broadcast sent before the reply is checked, so both happen on
     * failure too. A null result from getResponseData ends the method with the page unchanged. A
     * server-side failure shows the error message and closes the activity. Success with a parsed
     * MerchantInfo updates the header, then each registered fragment listener, then the bottom
     * bar.
     */
    private void handForData(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        sendBroadcast(new Intent("com.jalnedex.zzx.user.details_load.data"));
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                mMerchantInfo = JsonParserForMaterial.getInstnace().parseMerchantDataFromServer(result);
                if (mMerchantInfo != null) {
                    updateView();

                    if (mDetailInfoListener != null) {
                        mDetailInfoListener.updateView(mMerchantInfo);
                    }

                    if (mMaterilaListener != null) {
                        mMaterilaListener.updateview(mMerchantInfo, mGroupId);
                    }
                    if (mMerchantIntegralListener != null) {
                        mMerchantIntegralListener.updateview(mMerchantInfo.getCredits());
                    }

                    // initBottomButton appends views and does not clear the bar, and it runs on
                    // each successful reply.
                    initBottomButton(mMerchantInfo.getActionInfos());
                }
            } else {
                Toast.makeText(this, JsonParser.getErroMsg(result),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomButton(final List<ActionInfo> actionInfos) {
        // With no actions, the bottom bar is left as the layout defines it.
        if (actionInfos == null || actionInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < actionInfos.size(); i++) {
            ActionInfo info = actionInfos.get(i);
            TextView btn = new TextView(NewMerchantDetailActivity.this);
            // Width 0 with weight 1 gives every button an equal share of the bar, so three actions
            // each take a third.
            btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            btn.setText(info.getTitle());
            btn.setGravity(Gravity.CENTER);
            // btnColor is expected as bare hex digits, and "FF6600" becomes "#FF6600".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            btn.setBackgroundColor(Color.parseColor("#" + info.getBtnColor()));
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            btn.setTextSize(14);
            // The tag stores the list position, so the click handler can look up its ActionInfo
            // from the final actionInfos list.
            btn.setTag(i);

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to login before the action's status is looked at.
                    if (!AuthUtil.isLoggedIn()) {
                        Intent intent = new Intent(NewMerchantDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    int index = (int) view.getTag();
                    final ActionInfo info = actionInfos.get(index);

                    // An action with status "off" shows its offtip text and does nothing more.
                    if ("off".equals(info.getStatus())) {
                        Toast.makeText(NewMerchantDetailActivity.this, info.getOfftip(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // With a doubleCheck, the same type/code dispatch as the else branch runs only
                    // after the positive button. Without one, it runs at once.
                    if (info.getDoubleCheck() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewMerchantDetailActivity.this);
                        builder.setTitle(info.getTitle());
                        builder.setMessage(info.getDoubleCheck().getContent());
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Type "native" with code "payjcfees" starts full payment. Type
                                // "link" opens the action's url in ShowWebUrlActivity under the
                                // "push_url" extra. Any other type falls through without an
                                // action.
                                if ("native".equals(info.getType())) {
                                    if ("payjcfees".equals(info.getCode())) {
                                        payAllMoney();
                                    } else if ("applycamp".equals(info.getCode())) {

                                    }
                                } else if ("link".equals(info.getType())) {
                                    Intent intent = new Intent(NewMerchantDetailActivity.this, ShowWebUrlActivity.class);
                                    intent.putExtra("push_url", info.getUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.create().show();
                    } else {
                        if ("native".equals(info.getType())) {
                            if ("payjcfees".equals(info.getCode())) {
                                payAllMoney();
                            } else if ("applycamp".equals(info.getCode())) {

                            }
                        } else if ("link".equals(info.getType())) {
                            Intent intent = new Intent(NewMerchantDetailActivity.this, ShowWebUrlActivity.class);
                            intent.putExtra("push_url", info.getUrl());
                            startActivity(intent);
                        }
                    }

                }
            });
            // Buttons are added in list order, left to right.
            mBottomView.addView(btn);
        }
    }

    private void updateView() {
        // A fixed query suffix is appended to the logo URL before the image loader fetches it into
        // the logo view.
        String url = mMerchantInfo.getLogo() + "?imageView2/1/w/100/h/100";
        AppLog.LOG(TAG, "text of material offer is " + url);
        ImageLoader.getInstance().displayImage(url, mMerchantLogo,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());

        mMerchantExplainTV.setText(CommonUtiles.getValidString(mMerchantInfo.getDesc()));
        mMerchantNameTV.setText(CommonUtiles.getValidString(mMerchantInfo.getName()));

        mProductRateTV.setText("产品评分：" + CommonUtiles.getValidString(mMerchantInfo.getProductRate()));
        mServiceRateTV.setText("服务评分：" + CommonUtiles.getValidString(mMerchantInfo.getServiceRate()));

        //判断是否是代理或者厂家
        String f2c = mMerchantInfo.getF2c();
        // f2c picks the sales label and icon: "1" and "2" each have their own text and drawable.
        // Any other value, including null, hides the whole sell-status row.
        if ("1".equals(f2c)) {
            mSellStatusTV.setText("厂家直销");
            mSellImgView.setImageResource(R.drawable.factory);
        } else if ("2".equals(f2c)) {
            mSellStatusTV.setText("一级代理");
            mSellImgView.setImageResource(R.drawable.ic_agent);
        } else {
            findViewById(R.id.sell_status_field).setVisibility(View.GONE);
        }


        //判断是否是支付托管 或者预缴保证金
        String payHosted = mMerchantInfo.getPayHosted();
        String payBail = mMerchantInfo.getPayBail();
        // When payHosted and payBail are both "1", payHosted wins and only its label is shown.
        if ("1".equals(payHosted)) {
            mTrusteeshipStatusTV.setText("支付托管");
        } else if ("1".equals(payBail)) {
            mTrusteeshipStatusTV.setText("预缴保证金");
        } else {
            findViewById(R.id.trusteeship_status_field).setVisibility(View.GONE);
        }

        String groupon = mMerchantInfo.getGroupon();
        // Any non-empty groupon value other than "0" counts, so "3" shows the label too. Otherwise
        // only the image is hidden, and the field keeps its layout visibility.
        if (!CommonUtiles.isEmpty(groupon) && !"0".equals(groupon)) {
            mGrouponMerchantTV.setText("团购商家");
            mGrouponMerchantField.setVisibility(View.VISIBLE);
            mGrouponMerchantImg.setVisibility(View.VISIBLE);
        } else {
            mGrouponMerchantImg.setVisibility(View.GONE);
        }
        String complaint = mMerchantInfo.getComplaint();
        // The complaint field is only ever made visible here, never hidden. A later reply with no
        // complaint leaves an earlier state in place.
        if (!CommonUtiles.isEmpty(complaint) && !"0".equals(complaint)) {
            mComplaintStatusTV.setText("有投诉");
            mComplaintStatusField.setVisibility(View.VISIBLE);
        }
        // The text is set first, then replaced with "0" when the count is empty. The same pattern
        // is used for the order and deal counts below.
        mIntegralTV.setText(mMerchantInfo.getCredit());
        if (CommonUtiles.isEmpty(mMerchantInfo.getCredit())) {
            mIntegralTV.setText("0");
        }

        mOrderNumTV.setText(mMerchantInfo.getOrderCnt());
        if (CommonUtiles.isEmpty(mMerchantInfo.getOrderCnt())) {
            mOrderNumTV.setText("0");
        }

        mDealNumTV.setText(mMerchantInfo.getTransCnt());
        if (CommonUtiles.isEmpty(mMerchantInfo.getTransCnt())) {
            mDealNumTV.setText("0");
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            String name = fragment.getClass().getSimpleName();
            if (name.equals("MaterialPublishedFragment")) {
                mMaterilaListener = (IMaterialPublishedFragmentlistener) fragment;
                // Details that arrived before this page was made are handed on once its views exist.
                if (mMerchantInfo != null) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            mMaterilaListener.updateview(mMerchantInfo, mGroupId);
                        }
                    });
                }
            } else if (name.equals("MerchantDetailFragment")) {
                mDetailInfoListener = (IMerchantDetailInfoFragmentListener) fragment;
                // Details that arrived before this page was made are handed on once its views exist.
                if (mMerchantInfo != null) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            mDetailInfoListener.updateView(mMerchantInfo);
                        }
                    });
                }
            } else if (name.equals("MerchantIntegralFragment")) {
                // Unlike the other two branches, the integral fragment is updated at once rather
                // than posted, and without checking that mMerchantInfo is set.
                mMerchantIntegralListener = (IMerchantIntegralListener) fragment;
                if (mMerchantIntegralListener != null) {
                    mMerchantIntegralListener.updateview(mMerchantInfo.getCredits());
                }
            }
        } catch (Exception e) {
            AppLog.LOG(TAG, "ddddd " + e.getMessage());
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.material_back:
                onBackPressed();
                break;
            case R.id.chat_field:
                if (AuthUtil.isLoggedIn()) {
                    // Dials the merchant's tel when logged in, and otherwise opens the login
                    // screen.
                    CallUtil.callServiceLine(this, mMerchantInfo.getTel());
                } else {
                    Intent intent = new Intent(NewMerchantDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.merchant_flex:
                // While expanded, a click hides the detail block and the groupon image, changes
                // the label, and clears isShow. The next click reverses all three.
                if (isShow) {
                    mMerchantFlexTV.setText("收起");
                    mMerchantDetailLayout.setVisibility(View.GONE);
                    mGrouponMerchantImg.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    mMerchantFlexTV.setText("展开");
                    mMerchantDetailLayout.setVisibility(View.VISIBLE);
                    mGrouponMerchantImg.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                break;

            case R.id.share_merchant:
                // Sharing needs loaded details, so a click before the first successful reply does
                // nothing. The share link is Constants.WEB_URL plus "/material/s-" plus the id,
                // for example "/material/s-42" for id "42".
                if (mMerchantInfo != null) {
                    Intent intent = new Intent(NewMerchantDetailActivity.this, WXEntryActivity.class);
                    intent.putExtra("share_web_url", Constants.WEB_URL + "/material/s-" + mMerchantInfo.getId());
                    intent.putExtra("share_photo_url", mMerchantInfo.getLogo());
                    intent.putExtra("share_title", mMerchantInfo.getShare_title());
                    intent.putExtra("share_desc", mMerchantInfo.getShare_desc());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                }
                break;

            case R.id.paid_full_payment_field:
                if (!AuthUtil.isLoggedIn()) {
                    startActivity(new Intent(NewMerchantDetailActivity.this, LoginActivity.class));
                } else if (mMerchantInfo != null) {
                    // The server check replies on handForFullPay with tag "full_pay". The actual
                    // payment screen opens only from handForFullPay.
                    Material_Helper.checkIfCanPayFull(mMerchantInfo.getId(), handForFullPay);
                }
                break;

            case R.id.subscription_field:
                if (!AuthUtil.isLoggedIn()) {
                    startActivity(new Intent(NewMerchantDetailActivity.this, LoginActivity.class));
                } else if (mMerchantInfo != null) {
                    // With onlyOpenInCampaign "1" and grouponOrderStarted "0", ordering is refused
                    // with a toast. In every other case, an empty mGroupId uses the mall pre-order
                    // request, and a non-empty one uses the group-buy request.
                    if (mMerchantInfo.getOnlyOpenInCampaign().equals("1")) {
                        if (mMerchantInfo.getGrouponOrderStarted().equals("0")) {
                            Toast.makeText(this, "仅可在团购活动期间下单", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (CommonUtiles.isEmpty(mGroupId)) {
                                getMallPreOrderInfoFromServer();
                            } else {
                                getPreOrderInfoFromServer();
                            }
                        }
                    } else {
                        if (CommonUtiles.isEmpty(mGroupId)) {
                            getMallPreOrderInfoFromServer();
                        } else {
                            getPreOrderInfoFromServer();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 付全款
     */
    public void payAllMoney() {
        Intent intent = new Intent(NewMerchantDetailActivity.this,
                SetTransOrderActivity.class);
        intent.putExtra("merchant_id", mMerchantId);
        intent.putExtra("payType", mMerchantInfo.getPayType());
        intent.putExtra("payTypeTxt", mMerchantInfo.getPayTypeTxt());
        intent.putExtra("no_need_save", false);
        startActivity(intent);
    }

    /**
     * Sends only the merchant id. The reply goes through handForPreOrder, like the group-buy
     * version, so both are handled the same way.
     */
    private void getMallPreOrderInfoFromServer() {
        mProgressDialog.showProgressDialog("正在下单...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantId", mMerchantId);
        HttpPostThread thread = new HttpPostThread(handForPreOrder,
                "https://api.material-service.example/material/mall/getPreorder", params, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * Same as the mall request but also sends mGroupId, and posts to the group-buy pre-order
     * endpoint.
     */
    private void getPreOrderInfoFromServer() {
        mProgressDialog.showProgressDialog("正在下单...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("groupId", mGroupId);
        params.put("merchantId", mMerchantId);
        HttpPostThread thread = new HttpPostThread(handForPreOrder,
                "https://api.material-service.example/material/tuan/getPreorder", params, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * 从后台获取到了预下单信息后回调
     */
    private void handForPreOrder(Message msg) {
        // The dialog shown by either pre-order request is hidden first, whatever the outcome.
        mProgressDialog.hideProgressDialog();
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            // A parsed pre-order opens CreatePreorderActivity with the merchant id, group id and
            // the parsed object as extras. A reply that does not parse shows the server's error
            // message, and a null result shows a fixed retry message.
            GrouponOrdersInfo info = JsonParserForMaterial
                    .getGrouponPreOrderInfo(result);
            if (info != null) {
                Intent intent = new Intent(this, CreatePreorderActivity.class);
                intent.putExtra("merchant_id", mMerchantId);
                intent.putExtra("group_id", mGroupId);
                intent.putExtra("preorder_data", info);
                startActivity(intent);
            } else {
                showGrouponStopDialog(JsonParser.getErroMsg(result));
            }
        } else {
            showGrouponStopDialog("下定金失败，请重试。");
        }
    }

    /**
     * A single-button, non-cancelable message dialog, used for both pre-order and full-payment
     * errors.
     */
    private void showGrouponStopDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public String getMerchantId() {
        return mMerchantId;
    }

    @Override
    public void handleMessage(Message msg, String tag) {
        if ("merchant_detail".equals(tag)) {
            handForData(msg);
        } else if ("pre_order".equals(tag)) {
            handForPreOrder(msg);
        } else if ("full_pay".equals(tag)) {
            handForFullPay(msg);
        }
    }

    /**
     * On a successful check, the loaded MerchantInfo decides the next step. fullPaySupported "0"
     * shows a toast. An empty or "0" unpaid-order count goes straight to payAllMoney. Any other
     * count, such as "2", asks the user first, with that number shown in the message.
     */
    private void handForFullPay(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        if (JsonParser.isSuccess(result)) {
            //fullPaySupported 为 0 表示该商家不支持付全款
            if (mMerchantInfo.getFullPaySupported().equals("0")) {
                Toast.makeText(this, "该商家所在地区暂不支持付全款", Toast.LENGTH_SHORT).show();
            }
            else {
                //有未付尾款的预订单时，询问是前去支付还是继续付全款
                if (CommonUtiles.isEmpty(mMerchantInfo.getUnpayedOrders())
                        || "0".equals(mMerchantInfo.getUnpayedOrders())) {
                    payAllMoney();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("你在该店铺有" + mMerchantInfo.getUnpayedOrders() + "笔未付尾款的预订单，前去支付？");
                    // The positive button continues with full payment. The negative button opens
                    // FrameActivity2 with "go_order_list" set, for paying the existing orders.
                    builder.setPositiveButton("继续付全款", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            payAllMoney();
                        }
                    });
                    builder.setNegativeButton("前去支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(NewMerchantDetailActivity.this, FrameActivity2.class);
                            intent.putExtra("go_order_list", true);
                            startActivity(intent);
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        } else {
            // A failed check shows the server's error message in the shared dialog.
            showGrouponStopDialog(JsonParser.getErroMsg(result));
        }
    }
}
