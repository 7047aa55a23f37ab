/*
 * Shows one merchant order's details fetched from the server and lets the buyer pay, confirm
 * arrival or confirm installation. onCreate reads the order keys from the launching Intent, binds
 * the views, then posts a request whose reply handForDetail parses into mPayDetailInfo and renders
 * through updataView. The main action button's label and behavior both come from the order status
 * code and the two escrow status strings. A confirmation goes through a dialog, then confirmPay's
 * request, and on success a fresh detail request redraws the screen from server state. The info
 * field stays null until the first detail reply is parsed.
 */
package com.jalnedex.zzx.user.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.im.adapter.PayDetailAdapter;
import com.jalnedex.zzx.user.im.domain.PayDetailInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the back image, merchant header, main action button and secondary
 * button. Each handler reads the shared info field.
 */
public class TransOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TransOrderDetailsActivity";
    private View merchant_logo_field, pay_order_field;
    private TextView mMandateStatusTV, mMerchandiseSumTV, mLinkmanNameTV, mContactPhoneNumberTV, mDeliveryDateTV, mOrderStatus;
    private ImageView mPayBackImg, mMerchantLogo;
    private TextView mPayOrder, mBtnDelivery, mOrderIdTxt, mOrderTime, mPayTime, mMerchantName;
    private LinearLayout mMandateStatusLayout, mPayTimeRow;
    private CustomeListView mMandateCustomizingListview;
    private PayDetailAdapter mAdapter;
    /**
     * Shared by reference with PayDetailAdapter. updataView clears and refills this same list
     * instead of replacing it, so the adapter keeps seeing the current rows.
     */
    private List<PayDetailInfo.TransDetail> mTransList = new ArrayList<>();
    private CustomeGridView material_image_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);
        Intent orderDetailIntent = getIntent();
        // mTransBIllId is only forwarded to the payment screen. mOrderId is sent as morderId for
        // the detail query and as id for confirmations. mCode goes with both confirmations and
        // payment.
        mTransBIllId = orderDetailIntent.getStringExtra("transBIllId");
        mOrderId = orderDetailIntent.getStringExtra("morderId");
        mCode = orderDetailIntent.getStringExtra("code");
        // initview must run first, because getPayDetailData shows mLoadingDataView, which is only
        // looked up inside initview.
        initview();
        getPayDetailData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_detail_back:
                onBackPressed();
                break;
            case R.id.phone_img:
                // info is null until the first detail reply has been parsed, so taps that come
                // before it do nothing.
                if (info != null) {
                    CallUtil.callServiceLine(this, info.getOwnerMobile());
                }
                break;
            case R.id.merchant_logo_field:
                if (info != null) {
                    Intent im = new Intent(this, NewMerchantDetailActivity.class);
                    // The merchant screen is keyed by a prefixed id; for example, merchantId 42
                    // gives the username "merchant_42".
                    im.putExtra("username", "merchant_" + info.getMerchantId());
                    startActivity(im);
                }
                break;
            case R.id.pay_order:
                // 立即付款
                if ("1".equals(info.getStatus())) {
                    doOperationByOrderStatus();
                } else {
                    if ("托管中".equals(info.getDeliveryPayStatus())) {
                        //确认到货
                        confirmArrivaOrInstall("delivery_confirm");
                    }
                    // The two checks need different values of getDeliveryPayStatus, so at most one
                    // dialog opens per tap. Installation can only be confirmed once the delivery
                    // part reads "已到账".
                    if ("已到账".equals(info.getDeliveryPayStatus()) && "托管中".equals(info.getInstallPayStatus())) {
                        //确认安装
                        confirmArrivaOrInstall("installation_confirm");
                    }
                }
                break;
            case R.id.btn_delivery:
                // When the delivery part is not yet credited, the secondary button only shows a
                // toast asking the user to confirm arrival first.
                if (!"已到账".equals(info.getDeliveryPayStatus())) {
                    Toast.makeText(this, "亲 请先完成确认到货", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:

                break;
        }
    }

    private void initview() {
        mLoadingDataView = this.findViewById(R.id.loading);
        mPayBackImg = (ImageView) this.findViewById(R.id.pay_detail_back);
        mMerchantLogo = (ImageView) this.findViewById(R.id.merchant_logo);
        mMerchantLogo.setFocusable(true);
        mMerchantLogo.setFocusableInTouchMode(true);
        mLinkmanNameTV = (TextView) this.findViewById(R.id.linkman_name);
        mContactPhoneNumberTV = (TextView) this.findViewById(R.id.contact_phone_number);
        mMerchandiseSumTV = (TextView) this.findViewById(R.id.merchandise_sum);
        mDeliveryDateTV = (TextView) this.findViewById(R.id.delivery_date);
        mMandateStatusTV = (TextView) this.findViewById(R.id.mandate_status);
        merchant_logo_field = this.findViewById(R.id.merchant_logo_field);
        pay_order_field = findViewById(R.id.pay_order_field);
        mOrderTime = (TextView) findViewById(R.id.order_time);
        mPayTime = (TextView) findViewById(R.id.pay_time);
        mPayTimeRow = (LinearLayout) findViewById(R.id.pay_time_row);
        mOrderIdTxt = (TextView) findViewById(R.id.order_id);
        mOrderStatus = (TextView) findViewById(R.id.order_status);
        mMerchantName = (TextView) findViewById(R.id.merchant_name);
        material_image_list = (CustomeGridView) findViewById(R.id.material_image_list);
        mPayOrder = (TextView) this.findViewById(R.id.pay_order);
        mBtnDelivery = (TextView) findViewById(R.id.btn_delivery);
        mMandateStatusLayout = (LinearLayout) findViewById(R.id.mandate_status_layout);
        mMandateCustomizingListview = (CustomeListView) findViewById(R.id.mandate_customizing_listview);
        // The adapter reads mTransList directly, so later notifyDataSetChanged calls are enough to
        // refresh the rows.
        mAdapter = new PayDetailAdapter(this, mTransList);
        mMandateCustomizingListview.setAdapter(mAdapter);
        // voucherAdapter must exist before any detail reply arrives, since updataView notifies it.
        voucherAdapter = new ImageGridAdapter();
        material_image_list.setAdapter(voucherAdapter);
        material_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no voucher URLs loaded, a tap only shows a toast saying there is no linked
                // contract.
                if (mVoucherImgList != null && mVoucherImgList.size() > 0) {
                    Intent intent = new Intent(TransOrderDetailsActivity.this, ImageSwipeActivity.class);
                    // The whole URL list is passed, not just the four cells the grid shows, along
                    // with the tapped index to open on.
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mVoucherImgList);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Toast.makeText(TransOrderDetailsActivity.this, "抱歉！暂时没有关联的合同！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mPayBackImg.setOnClickListener(this);
        merchant_logo_field.setOnClickListener(this);
        mPayOrder.setOnClickListener(this);
        mBtnDelivery.setOnClickListener(this);
    }

    private void getPayDetailData() {
        // The loading view stays visible until handForDetail handles the reply.
        mLoadingDataView.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("morderId", mOrderId);
        ThreadPoolUtils.execute(new HttpPostThread(handForDetail, "https://api.shop.example/material/tuan/getMerOrderTransDetail", param, 0));
    }

    private PayDetailInfo mPayDetailInfo;
    private String mCode;
    private PayDetailInfo.Morder info;
    private String mTransBIllId;
    private View mLoadingDataView;
    private String mOrderId;
    private ImageGridAdapter voucherAdapter;
    private ArrayList<String> mVoucherImgList = new ArrayList<>();


    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and can touch views directly.
     */
    Handler handForDetail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden before the response is checked, so a rejected or failed reply does not leave
            // the spinner showing. When getResponseData returns null, the screen keeps its earlier
            // content.
            mLoadingDataView.setVisibility(View.GONE);
            String responseData = CommonUtiles.getResponseData(TransOrderDetailsActivity.this, msg);
            if (responseData != null) {
                mPayDetailInfo = JsonParserForMaterial.parseOrderDetail(responseData);
                updataView();
            }
        }
    };

    private void updataView() {
        // If parsing yields nothing or no morder, nothing is redrawn and info keeps its previous
        // value.
        if (mPayDetailInfo != null && mPayDetailInfo.getMorder() != null) {
            info = mPayDetailInfo.getMorder();
            mMandateStatusTV.setText(CommonUtiles.getValidString(info.getPayTypeTxt()));
            mMerchandiseSumTV.setText(CommonUtiles.getValidString("¥ " + info.getPrice()));
            mOrderIdTxt.setText(info.getOrderId());
            mMerchantName.setText(info.getOwnerName());
            mOrderStatus.setText(getOrderStauts(info.getStatus()));
            mOrderStatus.setTextColor(getStatusColor(info.getStatus()));
            mLinkmanNameTV.setText(info.getReceiver());
            mContactPhoneNumberTV.setText(info.getReceiverMobile());
            mOrderTime.setText(info.getCrtTime());
            // The pay time comes first from the order itself, then from the first transaction
            // entry. The row is hidden only when neither has a value.
            if (CommonUtiles.isEmpty(info.getPayTime())) {
                if (mPayDetailInfo.getTransList() != null && mPayDetailInfo.getTransList().size() > 0) {
                    mPayTimeRow.setVisibility(View.VISIBLE);
                    mPayTime.setText(mPayDetailInfo.getTransList().get(0).getPayTime());
                } else {
                    mPayTimeRow.setVisibility(View.GONE);
                }
            } else {
                mPayTimeRow.setVisibility(View.VISIBLE);
                mPayTime.setText(info.getPayTime());
            }

            // The action area appears while the order is unpaid or either escrow part is still
            // "托管中". For example, status "2" with delivery "已到账" and install "托管中" shows a single
            // button reading "确认安装".
            if ("1".equals(info.getStatus()) || "托管中".equals(info.getDeliveryPayStatus()) || "托管中".equals(info.getInstallPayStatus())) {
                pay_order_field.setVisibility(View.VISIBLE);
                if ("1".equals(info.getStatus())) {
                    mPayOrder.setText("付款");
                    mBtnDelivery.setVisibility(View.GONE);
                } else if ("托管中".equals(info.getDeliveryPayStatus())) {
                    mPayOrder.setText("确认到货");
                    if ("托管中".equals(info.getInstallPayStatus())) {
                        mBtnDelivery.setVisibility(View.VISIBLE);
                    } else {
                        mBtnDelivery.setVisibility(View.GONE);
                    }
                } else if ("已到账".equals(info.getDeliveryPayStatus())) {
                    mBtnDelivery.setVisibility(View.GONE);
                    if ("托管中".equals(info.getInstallPayStatus())) {
                        mPayOrder.setText("确认安装");
                    } else {
                        mPayOrder.setVisibility(View.GONE);
                    }
                } else {
                    mPayOrder.setVisibility(View.GONE);
                    mBtnDelivery.setVisibility(View.GONE);
                }
            } else {
                pay_order_field.setVisibility(View.GONE);
            }
            String deleveryTime = info.getDeleveryTime();
            String deliveryDueDays = info.getDeliveryDueDays();
            // The delivery date has a priority order: the explicit delivery time reduced to a
            // date, then a relative phrase (due days "7" gives "付款后7天后送货"), then "暂无".
            if (!CommonUtiles.isEmpty(deleveryTime)) {
                mDeliveryDateTV.setText(CommonUtiles.covertDateTimeToDate(deleveryTime));
            } else if (!CommonUtiles.isEmpty(deliveryDueDays)) {
                mDeliveryDateTV.setText("付款后" + deliveryDueDays + "天后送货");
            } else {
                mDeliveryDateTV.setText("暂无");
            }


            List<PayDetailInfo.Morder.VoucherImg> voucherImgs = info.getVoucherImgs();
            // When the server sends no voucher list, mVoucherImgList keeps whatever entries it
            // already held.
            if (voucherImgs != null) {
                mVoucherImgList.clear();
                for (PayDetailInfo.Morder.VoucherImg voucherImg : voucherImgs) {
                    mVoucherImgList.add(voucherImg.getImgurl());
                }
                voucherAdapter.notifyDataSetChanged();
            }


            ImageLoader.getInstance().displayImage(info.getOwnerPhoto(), mMerchantLogo, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            if (mPayDetailInfo.getTransList() != null) {
                // The transaction section is hidden when the list is empty or the pay type is
                // "非托管支付". If the list is null, the section's visibility is left unchanged.
                if (mPayDetailInfo.getTransList().size() == 0 || "非托管支付".equals(mPayDetailInfo.getMorder().getPayType())) {
                    mMandateStatusLayout.setVisibility(View.GONE);
                } else {
                    mMandateStatusLayout.setVisibility(View.VISIBLE);
                    List<PayDetailInfo.TransDetail> transList = mPayDetailInfo.getTransList();
                    if (transList != null) {
                        mTransList.clear();
                        mTransList.addAll(transList);
                        // Numbering is added only when there are two or more entries. Texts "A"
                        // and "B" become "第1笔：A" and "第2笔：B", and a single entry is left as is.
                        // The parsed objects are changed in place, and mTransList shares them.
                        if (transList.size() > 1) {
                            for (int i = 0; i < transList.size(); i++) {
                                PayDetailInfo.TransDetail transDetail = transList.get(i);
                                transDetail.setText("第" + (i + 1) + "笔：" + transDetail.getText());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }


    }

    /**
     * 已成交(3)与其余状态使用不同颜色
     *
     * @param status
     * @return
     */
    private int getStatusColor(String status) {
        // Only status "3" (已成交) gets the distinct color; every other code, including null, uses
        // the price color.
        if ("3".equals(status)) {
            return getResources().getColor(R.color.seek_leader_tab_line);
        }
        return getResources().getColor(R.color.new_price_color);
    }

    /**
     * 弹出确认到货或确认安装的对话框
     *
     * @param activeCode
     */
    public void confirmArrivaOrInstall(final String activeCode) {
        // Only the two known codes set a title and message. Any other code still shows a dialog
        // with just the two buttons.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if ("delivery_confirm".equals(activeCode)) {
            alertDialog.setTitle(R.string.confirm_arrival_dialog_title);
            alertDialog.setMessage(R.string.confirm_arrival_hint_info);
        } else if ("installation_confirm".equals(activeCode)) {
            alertDialog.setTitle(R.string.confirm_fix_dialog_title);
            alertDialog.setMessage(R.string.confirm_fix_hint_info);
        }
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //确认安装前须先完成确认到货
                if ("installation_confirm".equals(activeCode)) {
                    // Reads the third and second entries of mTransList when there are at least
                    // three transactions, in the order the server sent them. The second entry
                    // must already be "已到账" before installation is confirmed.
                    if (mTransList.size() > 2 && mTransList.get(2) != null) {
                        if (!"已到账".equals(mTransList.get(1).getStatus())) {
                            Toast.makeText(TransOrderDetailsActivity.this, "亲 请先完成确认到货", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The same code is sent to the server as activeNode, so the dialog choice decides
                // which step is confirmed.
                confirmPay(activeCode);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }


    /**
     * This posts the order id, the launch code and the step name, and handlerCofirmPay handles the
     * reply.
     */
    public void confirmPay(String activeNode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mOrderId);
        params.put("code", mCode);
        params.put("activeNode", activeNode);
        ThreadPoolUtils.execute(new HttpPostThread(handlerCofirmPay, "https://api.shop.example/material/tuan/confirmPayMerchant", params, 0));
    }

    Handler handlerCofirmPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseData = CommonUtiles.getResponseData(TransOrderDetailsActivity.this, msg);
            if (responseData != null) {
                boolean success = JsonParserForMaterial.isSuccess(responseData);
                if (success) {
                    // Success triggers a full reload, so the button labels advance from what the
                    // server now reports, for example from "确认到货" to "确认安装".
                    getPayDetailData();
                } else {
                    Toast.makeText(TransOrderDetailsActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Maps status codes "1" to "5" to display labels. A null or unknown code gives an empty
     * string, so the status text appears blank.
     */
    private CharSequence getOrderStauts(String status) {
        if ("1".equals(status)) {
            return "待付款";
        } else if ("2".equals(status)) {
            return "待成交";
        } else if ("3".equals(status)) {
            return "已成交";
        } else if ("4".equals(status)) {
            return "已取消";
        } else if ("5".equals(status)) {
            return "已退订";
        }
        return "";
    }

    /**
     * 按订单状态跳转：已取消/已退订进入商家详情，待付款进入付款界面
     */
    private void doOperationByOrderStatus() {
        String status = info.getStatus();
        // An empty status means no navigation happens.
        if (CommonUtiles.isEmpty(status)) {
            return;
        }
        // Codes "4" and "5" open the merchant page with the same username form as the header tap.
        if (status.equals("5") || status.equals("4")) {
            Intent im = new Intent(this, NewMerchantDetailActivity.class);
            im.putExtra("username", "merchant_" + info.getMerchantId());
            startActivity(im);
        } else if (status.equals("1")) {
            /**
             * 跳转到付款界面
             * */
            Intent i = new Intent(this, PayForMoneyManagerActivity.class);
            i.putExtra("bill_id", mTransBIllId);
            i.putExtra("order_id", mOrderId);
            i.putExtra("code", mCode);
            i.putExtra("from_order_page", 8);
            startActivity(i);
        }
    }

    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid shows at most four cells; for example, six URLs display only the first
            // four.
            return mVoucherImgList.size() > 4 ? 4 : mVoucherImgList.size();
        }

        @Override
        public Object getItem(int position) {
            return mVoucherImgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A view is inflated only when no recycled cell is passed in. Reused cells just
                // get a new image loaded into them.
                convertView = View.inflate(TransOrderDetailsActivity.this, R.layout.item_voucher_image, null);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.image);
            // Indexing is safe because getCount never exceeds the list size.
            String s = mVoucherImgList.get(position);
            ImageLoader.getInstance().displayImage(s, img, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            return convertView;
        }


    }
}
