/*
 * Shows a preorder form filled from a GrouponOrdersInfo passed in the starting intent, with the
 * contact name and mobile prefilled from AuthUtil. On submit it checks the name and phone number,
 * then posts the order to the group-buy endpoint when a group id was passed and to the mall
 * endpoint otherwise. A blocking progress dialog covers the request. The reply comes back through
 * handleMessage, which hides the dialog. On success the activity opens the payment screen with the
 * returned order, bill and code values and then finishes itself.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.activity.GrouponOrderMaterialListActivity;
import com.jalnedex.zzx.user.im.adapter.ImageTypeAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建团购预约单页面
 */

public class CreatePreorderActivity extends BaseActivity implements
		View.OnClickListener, HandleMessageListener {

	private static final String TAG = "CreatePreorderActivity";

	// 数据
	private GrouponOrdersInfo mGrouponPreOrderInfo;

	// view

	// 账单金额
	private TextView mBillValueTV;

	// 同意并支付
	private TextView mCreateOrderTV;
	private ProgressBar mLoadinView;

	// 业主姓名输入框
	private EditText mOwnerNameET;

	// 业主手机号码输入框
	private EditText mOwnerPhoneET;

	// 活动标题
	private TextView mActivityTitleTV;

	// 商家LOGO图片
	private ImageView mMerchantLogoIV;

	// 商家名称
	private TextView mMerchantNameTV;

	// 商家提供的资料套数
	private TextView mMaterialCountTV;

	// 商家承诺
	private TextView mMerchatnPromiseTV;

	private ImageTypeAdapter iAdapter;
	private List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> iList;

	// 订单留言填写框
	private EditText mMerchantCommentET;

	// 保证金
	private TextView mEarnestMoneyTV;

	// 优惠金额
	private TextView mDiscountMoneyTV;

	// 预约提示字段
	private RelativeLayout mSubscriptionHintField;

	private View mOrderImageListField;

	// 传过来的团购ID和商家ID
	private String mGroupId, mMerchantId;
	
	private HorizontalListView mImgListView;

	// 进度条
	private ProgressDialog mProgressDialog;


	/**
	 * Field initializers run before onCreate, so this handler already exists when createOrder
	 * first uses it; it is built with this activity as its HandleMessageListener.
	 */
	BaseHandler handForCreateOrder = new BaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_subscription);

		Intent intent = getIntent();
		mMerchantId = intent.getStringExtra("merchant_id");
		mGroupId = intent.getStringExtra("group_id");

		// Without the preorder_data extra, updateView is skipped and the fields keep their layout
		// defaults, but the click listeners are still bound and an order can still be submitted.
		mGrouponPreOrderInfo = (GrouponOrdersInfo) getIntent()
				.getSerializableExtra("preorder_data");
		// 初始化界面
		initView();

		// updateView dereferences mGrouponPreOrderInfo straight away, so it must run only after
		// this null check.
		if (mGrouponPreOrderInfo != null) {
			updateView();
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		mBillValueTV = (TextView) findViewById(R.id.pay_bill_value);

		mCreateOrderTV = (TextView) findViewById(R.id.create_order);
		mLoadinView = (ProgressBar) findViewById(R.id.loading);

		mOwnerNameET = (EditText) findViewById(R.id.owner_name);
		mOwnerPhoneET = (EditText) findViewById(R.id.owner_phone);

		mActivityTitleTV = (TextView) findViewById(R.id.activity_title);

		mMerchantLogoIV = (ImageView) findViewById(R.id.merchant_logo);
		mMerchantNameTV = (TextView) findViewById(R.id.merchant_name);
		mMaterialCountTV = (TextView) findViewById(R.id.material_num);
		mMerchatnPromiseTV = (TextView) findViewById(R.id.coupon_promise);

		mMerchantCommentET = (EditText) findViewById(R.id.buyer_comment);

		mEarnestMoneyTV = (TextView) findViewById(R.id.earnest_money);
		mDiscountMoneyTV = (TextView) findViewById(R.id.discount_money);

		mSubscriptionHintField = (RelativeLayout) findViewById(R.id.subscription_hint_field);

		mOrderImageListField=findViewById(R.id.order_image_list_field);
		mImgListView = (HorizontalListView) findViewById(R.id.material_image_list);

		// 设置监听
		mCreateOrderTV.setOnClickListener(this);
		findViewById(R.id.del_name).setOnClickListener(this);
		findViewById(R.id.del_phone).setOnClickListener(this);
		findViewById(R.id.preorder_material_list_field)
				.setOnClickListener(this);
		
		findViewById(R.id.myproject_back)
				.setOnClickListener(this);
		mOrderImageListField.setOnClickListener(this);

	}

	private void updateView() {
		// 业主姓名
		mOwnerNameET.setText(AuthUtil.getUserName());
		// 把光标指向末尾,注意：setselection方法必须在setText方法之后，否则无效
		mOwnerNameET.setSelection(mOwnerNameET.getText().length());
		// 业主手机号
		String ownerPhone = AuthUtil.getUserMobile();
		// A missing mobile leaves the phone box empty, so checkOrderInfo will block submission
		// until the user types a number.
		if (CommonUtiles.isEmpty(ownerPhone)) {
			mOwnerPhoneET.setText("");
		} else {
			mOwnerPhoneET.setText(AuthUtil.getUserMobile());
		}
		// 商家名、图片、拥有的资料套数和商家承诺
		GrouponOrdersInfo.MerchantInfo merchantInfo = mGrouponPreOrderInfo.getMerchant();
		// If the merchant block is null, nothing below runs, so the logo, materials, title,
		// discount, deposit and bill amount all keep their layout defaults.
		if (merchantInfo != null) {
			// ---商家图片
			//服务器进行剪裁操作
			String url = merchantInfo.getLogo()+"?imageView2/1/w/100/h/100";
			ImageLoader.getInstance().displayImage(
					url,
					mMerchantLogoIV,
					ImageLoaderOptions.getInstance().getImageLoaderOptions());
			// ---商家名
			mMerchantNameTV.setText(CommonUtiles.getValidString(merchantInfo
					.getName()));
			// ---商家提供的表达资料套数
			List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> images = merchantInfo.getMaterials();
			// The count stays 0 and the text is left unset when the materials list is null; with
			// three materials the label reads 共3件.
			int imageCount = 0;
			if (images != null) {
				if (mGrouponPreOrderInfo.getMerchant().getMaterials() != null) {
					iList = images;
					if (iList == null) {
						iList = new ArrayList<GrouponOrdersInfo.MerchantInfo.MaterialsInfo>();
					}
					iAdapter = new ImageTypeAdapter(iList, this);
					mImgListView.setAdapter(iAdapter);
					imageCount = iList.size();
				}
				mMaterialCountTV.setText("共" + imageCount + "件");
			}
			// ---商家承诺
			String promise = merchantInfo.getCommitment();
			mMerchatnPromiseTV.setText(CommonUtiles.getValidString(promise));
			// 活动标题（如果是从团购入口进入（含有团购ID），则显示）
			if (CommonUtiles.isEmpty(mGroupId)) {
				mActivityTitleTV.setVisibility(View.GONE);

			} else {
				mActivityTitleTV.setText(CommonUtiles
						.getValidString(mGrouponPreOrderInfo.getTitle()));
			}
			// 预约优惠金额
			CommonUtiles.setBillValueForTextView(
					mGrouponPreOrderInfo.getPreferential(), mDiscountMoneyTV,
					false);
			// 保证金的提示
			CommonUtiles.setBillValueForTextView(mGrouponPreOrderInfo.getPrice(),
					mEarnestMoneyTV, false);
			// 账单金额
			String billValue = mGrouponPreOrderInfo.getPrice();
			CommonUtiles.setBillValueForTextView(billValue, mBillValueTV, false);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.del_name:
			// 清空业主姓名
			mOwnerNameET.setText("");
			break;
		case R.id.del_phone:
			// 清空业主手机号码
			mOwnerPhoneET.setText("");
			break;
		case R.id.create_order:
			// 创建订单
			if(checkOrderInfo()){
				createOrder();
			}
			break;

		case R.id.preorder_material_list_field:
		// Both views open the same material list and pass the ids under the keys groupid and
		// merchantid, which differ from the keys this activity itself reads.
		case R.id.order_image_list_field:
			// 进入资料列表界面
			intent = new Intent(this, GrouponOrderMaterialListActivity.class);
			intent.putExtra("groupid", mGroupId);
			intent.putExtra("merchantid", mMerchantId);
			startActivity(intent);
			break;
		case R.id.myproject_back:
			// 返回
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	//检查用户输入信息
	private boolean checkOrderInfo() {
		String tip = "";
		// Checks run in order: name present, then phone present, then phone format. The first
		// failure shows a toast and returns false.
		if(CommonUtiles.isEmpty(mOwnerNameET.getText().toString())){
			tip = "请输入联系人姓名";
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
			return false;
		}
		String phoneNum = mOwnerPhoneET.getText().toString();
		if(CommonUtiles.isEmpty(phoneNum)){
			tip = "请输入手机号";
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
			return false;
		}
		// The phone must be exactly 11 digits starting with 1: 13800000000 passes, while
		// 1380000000 (10 digits) or +8613800000000 fail.
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(phoneNum);
		if(!m.matches()){
			tip = "请输入正确的手机号";
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void createOrder() {
		// The dialog is shown before the request is sent and is hidden only in handForCreateOrder,
		// so it stays up until the server replies.
		showProgressDialog();

		HashMap<String, String> params = new HashMap<String, String>();

		// 业主姓名
		params.put("owner", mOwnerNameET.getText().toString());
		// 业主电话
		params.put("ownerMobile", mOwnerPhoneET.getText().toString());
		// 商家ID
		params.put("merchantId", mMerchantId);
		// 买家的留言
		params.put("message", mMerchantCommentET.getText().toString());
		// 买家的ID
		params.put("ownerId", AuthUtil.getUserId());

		// The presence of a group id decides the endpoint; groupId is added to the parameters only
		// on the group-buy path, while both paths send the same other fields.
		if(!CommonUtiles.isEmpty(mGroupId)) {
			// 团购
			params.put("groupId", mGroupId);
			ThreadPoolUtils.execute(
					new HttpPostThread(handForCreateOrder, "https://api.host.example/material/tuan/createOrder", params,
							0));
		} else {
			// 商城
			ThreadPoolUtils.execute(
					new HttpPostThread(handForCreateOrder, "https://api.host.example/material/mall/createOrder", params,
							0));
		}

		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * A null result from getResponseData leaves the user on the form with the dialog already
	 * hidden. A reply that is not a success shows the server's error message. A success opens the
	 * payment screen.
	 */
	public void handForCreateOrder(Message msg){
		hideProgressDialog();
		String result = CommonUtiles.getResponseData(this, msg);
		AppLog.LOG(TAG, "get material data , result is " + result);
		if (result != null) {
			if (JsonParser.isSuccess(result)) {
				try {
					// 订单ID 
					// 账单ID
					// 全款支付 code
					JSONObject jobject = new JSONObject(result);
					// optString returns an empty string for a missing key instead of throwing, so
					// an incomplete success reply still reaches the payment screen.
					String ORDER_ID = jobject.optString("orderId");
					String BILL_ID = jobject.optString("billId");
					String FULL_AMOUNT_CODE = jobject.optString("code");
					
					Intent intent = new Intent(CreatePreorderActivity.this,PayForMoneyManagerActivity.class);
					intent.putExtra("bill_id", BILL_ID);
					intent.putExtra("order_id", ORDER_ID);
					intent.putExtra("code", FULL_AMOUNT_CODE);
					// The payment screen receives 10 as the from_order_page extra.
					intent.putExtra("from_order_page", 10);
					startActivity(intent);
					// Finishing removes this form from the back stack, so pressing back on the
					// payment screen does not return to an already submitted order; the return
					// skips the rest of the handler.
					this.finish();
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Toast.makeText(this, JsonParserForMaterial.getErroMsg(result), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		// The dialog is created on first use and reused for later submissions.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		// Not cancelable, so the back key cannot dismiss it while the request is outstanding.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("正在创建订单，请稍后...");
		mProgressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void hideProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Every message is forwarded regardless of fromFlag, because this activity sends only one kind
	 * of request.
	 */
	@Override
	public void handleMessage(Message msg, String fromFlag) {
		handForCreateOrder(msg);
		
	}

}
