/*
 * Shows the detail page for one group-buy order, identified by the "id" and "code" intent extras.
 * onCreate binds the views, requests the order through the groupon service and registers a
 * receiver so that a refresh-order broadcast reloads it. grouponDetailListener stores the result
 * in mGroupon, and updateView maps its status and fields onto rows and the bottom bar; a status of
 * "1" also starts a countdown to the order's cancel time. Bottom-button clicks branch on the same
 * status through doOperationByOrderStatus, and the refund button confirms and then calls a
 * separate return-order service. The timer is cancelled in onStop and the receiver is unregistered
 * in onDestroy.
 */
package com.jalnedex.zzx.user.im.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.im.adapter.ImageTypeAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.HorizontalListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouponOrderDetailActivity extends BaseActivity {

    /**
     * Tag passed to AppLog for this page's log lines.
     */
    private static final String TAG = GrouponOrderDetailActivity.class.getSimpleName();
    private ProgressBar mLoadingView;

    /**
     * Filled by updateView; each text view falls back to a placeholder when its value is null or
     * empty.
     */
    private TextView mOrderNoView, mOrderTimeView, mPayTimeView, mCompleteTimeView, mCancelTimeView, mUnsubcribeTimeView;
    private TextView mContactView, mPhoneView, mMessageView, mMerchantNameView, mCommitView;
    private TextView mOriginPriceView, mPriceView, mDiscountView, mStatusView, mMaterialNumView, mPayBillTime;
    private TextView mRetreatDownPayment;

    private RelativeLayout mContactMerchantLayout;
    /**
     * Rows whose visibility depends both on the order status and on whether the matching time
     * value is present.
     */
    private LinearLayout mCompleteRow, mCancelRow, mPayRow,mPayBillField;
    private LinearLayout mUnsubscribeRow, mOrderMaterialRow;
    private LinearLayout mPayOrderBottomView;
    private ImageView mMerchantLogo, mBack;

    private HorizontalListView mImgList;
    private TextView mPayView;
    private View mMaterialImageListField;

    /**
     * Created only when a loaded order has status "1". onStop cancels it and sets it back to null.
     */
    private CountDownTimer mDownTimer;
    /**
     * The merchant's material list from the loaded order. It backs iAdapter in the horizontal
     * image strip, and its size is shown in mMaterialNumView.
     */
    private List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> iList;
    private ImageTypeAdapter iAdapter;

    /**
     * Stays null until the first non-null response arrives, which is why click handlers check it
     * before use.
     */
    private GrouponOrdersInfo mGroupon;
    /**
     * Passed both as the path id to getById and as the "id" entry of the request map. It is also
     * sent as "orderId" to the material list page.
     */
    private String mId;
    private String mCode;
    /**
     * Only the value "groupon_orderlist" changes behaviour: the header back button then sends the
     * refresh broadcast.
     */
    private String mFromSource;
    private TextView mCountDownTimeTV;

    /**
     * Set only in showCountDownTime; their difference is the countdown length.
     */
    private Date mEndDate;
    private Date mCurrentDate;


    /**
     * Reloads the order without cache whenever the refresh action arrives, so the status and
     * buttons follow changes made on payment or refund pages.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so this check repeats the filter.
            if (intent.getAction().equals("com.jalnedex.zzx.user.refresh.order")) {
                loadData(false);
            }
        }
    };

    /**
     * Registered for the lifetime of the activity; the matching unregister is in onDestroy.
     */
    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnedex.zzx.user.refresh.order");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_order_detail);

        mId = getIntent().getStringExtra("id");
        mCode = getIntent().getStringExtra("code");
        mFromSource = getIntent().getStringExtra("from_source");
        // initView must run before loadData, because loadData shows mLoadingView and the listener
        // writes into the bound views.
        initView();
        loadData(false);
        registerBoradcastReceiver();
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.material_loading);

        mOrderNoView = (TextView) findViewById(R.id.order_no);
        mOrderTimeView = (TextView) findViewById(R.id.order_time);
        mPayTimeView = (TextView) findViewById(R.id.pay_time);
        mCompleteTimeView = (TextView) findViewById(R.id.complete_time);
        mCancelTimeView = (TextView) findViewById(R.id.cancel_time);
        mUnsubcribeTimeView = (TextView) findViewById(R.id.unsubscribe_time);
        mContactView = (TextView) findViewById(R.id.groupon_contact);
        mPhoneView = (TextView) findViewById(R.id.contact_phone);
        mMessageView = (TextView) findViewById(R.id.groupon_message);
        mMerchantNameView = (TextView) findViewById(R.id.merchant_name);
        mCommitView = (TextView) findViewById(R.id.merchant_promise);
        mOriginPriceView = (TextView) findViewById(R.id.order_price);
        mDiscountView = (TextView) findViewById(R.id.discount_price);
        mPriceView = (TextView) findViewById(R.id.real_price);
        mStatusView = (TextView) findViewById(R.id.groupon_status);
        mMaterialNumView = (TextView) findViewById(R.id.material_num);

        mMerchantLogo = (ImageView) findViewById(R.id.merchant_logo);
        mImgList = (HorizontalListView) findViewById(R.id.material_image_list);
        mCompleteRow = (LinearLayout) findViewById(R.id.complete_time_row);
        mCancelRow = (LinearLayout) findViewById(R.id.cancel_time_row);
        mUnsubscribeRow = (LinearLayout) findViewById(R.id.unsubscribe_time_row);
        mPayRow = (LinearLayout) findViewById(R.id.pay_time_row);
        mOrderMaterialRow = (LinearLayout) findViewById(R.id.order_material_row);
        mPayBillField = (LinearLayout) findViewById(R.id.pay_bill_field);
        mPayBillTime = (TextView) findViewById(R.id.pay_bill_time);
        mRetreatDownPayment = (TextView) findViewById(R.id.retreat_down_payment);

        mMaterialImageListField = findViewById(R.id.material_image_list_field);
        mPayOrderBottomView = (LinearLayout) findViewById(R.id.pay_order_field);
        mPayView = (TextView) findViewById(R.id.pay_order);

        /* 倒计时时长 */
        mCountDownTimeTV = (TextView) findViewById(R.id.pay_bill_value);
        mBack = (ImageView) findViewById(R.id.header_back);

        // One listener instance serves all six clickable views and dispatches on the view id.
        MyOnClickLietener clickLietener = new MyOnClickLietener();
        mBack.setOnClickListener(clickLietener);
        mOrderMaterialRow.setOnClickListener(clickLietener);
        mPayView.setOnClickListener(clickLietener);
        mRetreatDownPayment.setOnClickListener(clickLietener);
        findViewById(R.id.merchant_logo_field).setOnClickListener(clickLietener);
        mMaterialImageListField.setOnClickListener(clickLietener);
    }

    /**
     * Both callers in this class pass false for isCache. The spinner shown here is hidden only
     * when grouponDetailListener receives a callback.
     */
    private void loadData(boolean isCache) {
        mLoadingView.setVisibility(View.VISIBLE);
        Service service = ServiceFactory.getGrouponService(this, isCache);
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("code", mCode);
        AppLog.LOG(TAG, "this is groupon order detail activity is " + mId + "----------" + mCode);
        // The result arrives later in grouponDetailListener, not as a return value.
        service.getById(mId, map, grouponDetailListener);
    }

    /**
     * A null response only hides the spinner; mGroupon and the views keep whatever they showed
     * before.
     */
    BaseObjectListener grouponDetailListener = new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            mLoadingView.setVisibility(View.GONE);
            if (object != null) {
                AppLog.LOG(TAG, "groupon loaded");
                mGroupon = (GrouponOrdersInfo) object;
                updateView();

                // Only status "1" gets a countdown. The "待付款" (awaiting payment) branch in
                // updateView also covers unknown codes, but they get no timer.
                if (mGroupon !=null && "1".equals(mGroupon.getOrderStatus())){
                    /* 待付款：显示到取消时间的倒计时 */
                    showCountDownTime();
                }
            }
        }
    };

    /**
     * The status block runs first and sets row visibility. The per-field blocks below can then
     * hide rows again but never show them. Example: status "3" shows mCompleteRow, but an empty
     * completeTime hides it again a few lines later.
     */
    private void updateView() {
        if (mGroupon != null) {
            int num = 0;

            /* 显示订单状态 */
            if (mGroupon.getOrderStatus() == null || CommonUtiles.isEmpty(mGroupon.getOrderStatus())) {
                mStatusView.setText("暂无");
            } else {
                // Status "5" (unsubscribed) and "4" (cancelled) keep the bottom bar visible but
                // hide the pay button. The pay-bill field becomes INVISIBLE, so it keeps its
                // space.
                if (mGroupon.getOrderStatus().equals("5")) {
                    //已退订
                    mStatusView.setText("已退订");
                    mPayOrderBottomView.setVisibility(View.VISIBLE);
                    mCancelRow.setVisibility(View.GONE);
                    mCompleteRow.setVisibility(View.GONE);
                    mUnsubscribeRow.setVisibility(View.GONE);
                    mPayView.setText("联系商家");
                    mPayView.setVisibility(View.GONE);
                    mPayBillField.setVisibility(View.INVISIBLE);
                } else if (mGroupon.getOrderStatus().equals("4")) {
                    //已取消
                    mStatusView.setText("已取消");
                    mPayView.setText("联系商家");
                    mPayBillField.setVisibility(View.INVISIBLE);
                    mPayView.setVisibility(View.GONE);
                    mCompleteRow.setVisibility(View.GONE);
                    mPayRow.setVisibility(View.GONE);
                    mUnsubscribeRow.setVisibility(View.GONE);
                    mPayOrderBottomView.setVisibility(View.VISIBLE);
                } else if (mGroupon.getOrderStatus().equals("3")) {
                    mPayOrderBottomView.setVisibility(View.GONE);
                    mStatusView.setText("已成交");
                    // Only the completed status "3" recolours the status text.
                    mStatusView.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
                    mPayOrderBottomView.setVisibility(View.GONE);
                    mCompleteRow.setVisibility(View.VISIBLE);
                    mCancelRow.setVisibility(View.GONE);
                } else if (mGroupon.getOrderStatus().equals("2")) {
                    // Status "2" (awaiting completion) offers full payment and the deposit refund
                    // button. The countdown label and value are hidden but keep their layout
                    // space.
                    mStatusView.setText("待成交");
                    mPayView.setText("支付全款");
                    mPayView.setVisibility(View.VISIBLE);
                    mCancelRow.setVisibility(View.GONE);
                    mPayBillTime.setVisibility(View.INVISIBLE);
                    mCountDownTimeTV.setVisibility(View.INVISIBLE);
                    mRetreatDownPayment.setVisibility(View.VISIBLE);
                    mPayOrderBottomView.setVisibility(View.VISIBLE);
                } else {
                    // Reached for "1" and for any other non-empty code not matched above; the
                    // refund button is removed with GONE.
                    mStatusView.setText("待付款");
                    // 待付款
                    mPayView.setText("立即支付");
                    mPayView.setVisibility(View.VISIBLE);
                    mRetreatDownPayment.setVisibility(View.GONE);
                    mCancelRow.setVisibility(View.GONE);
                    mPayOrderBottomView.setVisibility(View.VISIBLE);
                }
            }

            if (mGroupon.getOrderId() == null || CommonUtiles.isEmpty(mGroupon.getOrderId())) {
                mOrderNoView.setText("暂无");
            } else {
                mOrderNoView.setText(mGroupon.getOrderId());
            }

            // An empty message shows "未填写" ("not filled in") instead of the "暂无" used elsewhere.
            if (mGroupon.getMessage() == null || CommonUtiles.isEmpty(mGroupon.getMessage())) {
                mMessageView.setText("未填写");
            } else {
                mMessageView.setText(mGroupon.getMessage());
            }

            if (mGroupon.getOwner() == null || CommonUtiles.isEmpty(mGroupon.getOwner())) {
                mContactView.setText("暂无");
            } else {
                // Only the owner name is trimmed; the other values are shown as received.
                mContactView.setText(mGroupon.getOwner().trim());
            }

            if (mGroupon.getOwnerMobile() == null || CommonUtiles.isEmpty(mGroupon.getOwnerMobile())) {
                mPhoneView.setText("暂无");
            } else {
                mPhoneView.setText(mGroupon.getOwnerMobile());
            }

            if (mGroupon.getOrderTime() == null || CommonUtiles.isEmpty(mGroupon.getOrderTime())) {
                mOrderTimeView.setText("暂无");
            } else {
                mOrderTimeView.setText(mGroupon.getOrderTime());
            }

            // The time rows are hidden when empty. A non-empty time only sets the text, so the row
            // keeps the visibility the status block gave it.
            if (mGroupon.getPayTime() == null || CommonUtiles.isEmpty(mGroupon.getPayTime())) {
                mPayRow.setVisibility(View.GONE);
            } else {
                mPayTimeView.setText(mGroupon.getPayTime());
            }

            if (mGroupon.getCompleteTime() == null || CommonUtiles.isEmpty(mGroupon.getCompleteTime())) {
                mCompleteRow.setVisibility(View.GONE);
            } else {
                mCompleteTimeView.setText(mGroupon.getCompleteTime());
            }

            if (mGroupon.getCancelTime() == null || CommonUtiles.isEmpty(mGroupon.getCancelTime())) {
                mCancelRow.setVisibility(View.GONE);
            } else {
                mCancelTimeView.setText(mGroupon.getCancelTime());
            }

            if (mGroupon.getUnsubscribeTime() == null || CommonUtiles.isEmpty(mGroupon.getUnsubscribeTime())) {
                mUnsubscribeRow.setVisibility(View.GONE);
            } else {
                mUnsubcribeTimeView.setText(mGroupon.getUnsubscribeTime());
            }

            // The original-price and paid-price views are both filled from getPrice through
            // CommonUtiles.setBillValueForTextView.
            if (!CommonUtiles.isEmpty(mGroupon.getPrice())) {
                CommonUtiles.setBillValueForTextView(mGroupon.getPrice(), mOriginPriceView, false);
            } else {
                mOriginPriceView.setText("暂无");
            }

            if (mGroupon.getPrice() == null || CommonUtiles.isEmpty(mGroupon.getPrice())) {
                mPriceView.setText("暂无");
            } else {
                CommonUtiles.setBillValueForTextView(mGroupon.getPrice(), mPriceView, false);
            }

            // Without a merchant, the name, commitment, logo and material count all keep their
            // previous or layout values.
            if (mGroupon.getMerchant() != null) {
                if (!CommonUtiles.isEmpty(mGroupon.getMerchant().getName())) {
                    mMerchantNameView.setText(mGroupon.getMerchant().getName());
                } else {
                    mMerchantNameView.setText("暂无");
                }

                if (mGroupon.getMerchant().getCommitment() == null || CommonUtiles.isEmpty(mGroupon.getMerchant().getCommitment())) {
                    mCommitView.setText("暂无");
                } else {
                    mCommitView.setText(mGroupon.getMerchant().getCommitment());
                }

                String fileUrl = mGroupon.getMerchant().getLogo();
                if (!CommonUtiles.isEmpty(fileUrl)) {
                    // Appends image-processing query parameters to request a thumbnail with width
                    // and height of 30.
                    fileUrl += "?imageView2/1/w/30/h/30";
                    ImageLoader.getInstance().displayImage(fileUrl, mMerchantLogo, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                } else {
                    // Placeholder drawable when the merchant has no logo URL.
                    mMerchantLogo.setImageResource(R.drawable.before_loading);
                }

                // When materials is null, num stays 0 and the label reads "共0件". Three materials
                // give "共3件".
                if (mGroupon.getMerchant().getMaterials() != null) {
                    iList = mGroupon.getMerchant().getMaterials();
                    if (iList == null) {
                        iList = new ArrayList<>();
                    }
                    iAdapter = new ImageTypeAdapter(iList, this);
                    mImgList.setAdapter(iAdapter);
                    num = iList.size();
                }
                mMaterialNumView.setText("共" + num + "件");
            }
        }
    }

    /**
     * Parses the cancel time with the pattern below and subtracts the current time. Example:
     * cancel time 10:30:00 with now at 10:00:00 gives 1,800,000 ms. A parse failure only prints
     * the stack trace, so no timer starts.
     */
    private void showCountDownTime() {
        // SimpleDateFormat here uses the device's default time zone and locale for the parse.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mEndDate = sdf.parse(mGroupon.getCancelTime());
            mCurrentDate = Calendar.getInstance().getTime();
            long millisUntilFinished = mEndDate.getTime() - mCurrentDate.getTime();
            startCountDownTimer(millisUntilFinished);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.header_back:
					/* 发广播刷新界面 */
                    if ("groupon_orderlist".equals(mFromSource)) {
                        Intent intent = new Intent("com.jalnedex.zzx.user.refresh.order");
                        sendBroadcast(intent);
                    }
                    finish();
                    break;
                // The image strip and the material row both open the material list for this order
                // and its merchant.
                case R.id.material_image_list_field:
                case R.id.order_material_row:
                    if (mGroupon != null && mGroupon.getMerchant() != null) {
                        Intent intent = new Intent(GrouponOrderDetailActivity.this, GrouponOrderMaterialListActivity.class);
                        intent.putExtra("orderId", mId);
                        intent.putExtra("merchantid", mGroupon.getMerchant().getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.pay_order:
                    // What this button does depends on the status shown when it is pressed; see
                    // doOperationByOrderStatus.
                    doOperationByOrderStatus();

                    break;
                case R.id.merchant_logo_field:
                    if (mGroupon != null && mGroupon.getMerchant() != null) {
                        Intent modifyIntent = new Intent(GrouponOrderDetailActivity.this, NewMerchantDetailActivity.class);
                        // The merchant page takes a username of "merchant_" plus the merchant id,
                        // the same form doOperationByOrderStatus builds.
                        modifyIntent.putExtra("username", "merchant_" + mGroupon.getMerchant().getId());
                        startActivity(modifyIntent);
                    }
                    break;
                case R.id.retreat_down_payment:
					/* 退款操作 */
                    AlertDialog.Builder builder = new AlertDialog.Builder(GrouponOrderDetailActivity.this);
                    builder.setTitle("订金退款确认");
                    builder.setMessage("订金有效期为6个月，超出6个月将无法退款！如有疑问请联系示例家居客服400-000-0000");
                    builder.setPositiveButton("确认退款", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            goReturnOrder(mGroupon);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;
            }
        }
    }

    /**
     * The interval is 60000 ms, so the label updates about once a minute with text from
     * CommonUtiles.twoDateDistance. A length of zero or less makes CountDownTimer call onFinish as
     * soon as it starts.
     */
    private void startCountDownTimer(long millisUntilFinished) {
        mDownTimer = new CountDownTimer(millisUntilFinished, 60000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String twoDate = CommonUtiles.twoDateDistance(millisUntilFinished);
                mCountDownTimeTV.setText(twoDate);
            }

            @Override
            public void onFinish() {
                mCountDownTimeTV.setText("团购活动结束");
                // Disables clicks on the pay button but does not change the displayed status or
                // reload the order.
                mPayView.setClickable(false);
            }
        };
        mDownTimer.start();
    }


    /**
     * 发送退款请求
     *
     * @param groupon 退款订单信息
     */
    private void goReturnOrder(final GrouponOrdersInfo groupon) {
        // Uses the return-order service rather than the groupon service. The request is keyed by
        // the loaded order's id and code, not by the intent extras.
        Service service = ServiceFactory.returnOrderService(this, false);
        Map<String, Object> map = new HashMap<>();
        map.put("code", groupon.getCode());
        service.getById(groupon.getOrderId(), map, new BaseObjectListener() {
            @Override
            public void onObject(Object object) {
                // A null response ends silently, with no dialog shown.
                if (object == null) {
                    return;
                }
                BaseStatus statusInfo = (BaseStatus) object;
                AlertDialog.Builder builder = new AlertDialog.Builder(GrouponOrderDetailActivity.this);
                // A status of "0" is treated as success; any other value shows the server's error
                // message. The page is not reloaded here, so the displayed status stays until a
                // refresh broadcast or a new load.
                if (statusInfo.getStatus().equals("0")) {
                    builder.setTitle("退款成功");
                    builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else {
                    builder.setTitle("退款失败");
                    builder.setMessage(statusInfo.getErrMsg());
                    builder.setPositiveButton(getResources().getString(R.string.contact_merchant), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Dials the merchant's mobile number through CallUtil from the failure
                            // dialog.
                            CallUtil.callServiceLine(GrouponOrderDetailActivity.this, groupon.getMerchant().getMobile());
                        }
                    });
                }
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * 根据订单状态进行不同的操作
     */
    private void doOperationByOrderStatus() {
        // Does nothing before the order has loaded or when its status is empty.
        if (mGroupon == null) {
            return;
        }
        String orderStatus = mGroupon.getOrderStatus();
        if (!CommonUtiles.isEmpty(orderStatus)) {
            // Cancelled and unsubscribed orders open the merchant detail page. updateView hides
            // the pay button for these statuses.
            if (orderStatus.equals("5") || orderStatus.equals("4")) {
				/* 打开商家详情 */
                Intent intent = new Intent(this, NewMerchantDetailActivity.class);
                intent.putExtra("username", "merchant_" + mGroupon.getMerchant().getId());
                startActivity(intent);
            } else if (orderStatus.equals("2")) {
				/* 支付全款 */
                if (mGroupon.getMerchant().getFullPaySupported().equals("0")) {
                    Toast.makeText(this, "该商家所在地区暂不支持付尾款", Toast.LENGTH_SHORT).show();
                } else {
                    pausePayTransOrder(mGroupon);
                }
            } else if (orderStatus.equals("1")) {
                /* 立即支付 */
                Intent intent = new Intent(this, PayForMoneyManagerActivity.class);
                intent.putExtra("bill_id", mGroupon.getBillId());
                intent.putExtra("order_id", mGroupon.getOrderId());
                intent.putExtra("code", mGroupon.getCode());
                intent.putExtra("from_order_page", 8);
                startActivity(intent);
            }
        }
    }

    /**
     * 进入交易单页面支付全款
     * @param ordersInfo 订单信息
     */
    private void pausePayTransOrder(GrouponOrdersInfo ordersInfo) {
        // Puts the whole order object into the intent, so GrouponOrdersInfo must be Serializable
        // or Parcelable for this putExtra call. check_full_pay "1" is sent with it.
        Intent intent = new Intent(this, SetTransOrderActivity.class);
        intent.putExtra("order_info", ordersInfo);
        intent.putExtra("merchant_id", ordersInfo.getMerchant().getId());
        intent.putExtra("check_full_pay", "1");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only Back is reported as handled here. Back finishes without the refresh broadcast that the
        // header back button sends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {

        // Nothing in this class restarts the timer when the page comes back. Only a load that
        // finds status "1" creates a new one.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The field is set when the activity is constructed and never reassigned, so this
        // unregisters the receiver added in onCreate.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
}
