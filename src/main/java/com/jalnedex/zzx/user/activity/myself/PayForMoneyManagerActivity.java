/*
 * Loads a bill with its id and the user id, fills the screen from the parsed reply, and sends
 * payment to YiBaoPayBillActivity. Requests run on ThreadPoolUtils and come back through
 * BaseHandler to handleMessage with the flag "handForBill". Returning from the payment page
 * re-reads the bill. A bill whose status is "1" closes the screen with RESULT_OK and its
 * "couponSharing" value.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.PayItemAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.ProjectBillForPayInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;

/**
 * The cashier of a bill ("bill_id"): shows what is paid for, the amount and the coupons that
 * apply, and pays through the YeePay page. A bill found paid (status "1") closes the screen with
 * RESULT_OK and the bill's "couponSharing".
 */
public class PayForMoneyManagerActivity extends BaseActivity implements HandleMessageListener {
	private static final int REQUEST_PAY = 1;

	/**
	 * The flag string must match the check in handleMessage, or the reply is dropped.
	 */
	private final BaseHandler handForBill = new BaseHandler(this, "handForBill");
	private String mBillId;
	private ProjectBillForPayInfo mBillInfo;
	private View mPayButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_for_money_manager);
		initBack();
		initTitle("支付");
		initPublicView();
		mBillId = getIntent().getStringExtra("bill_id");
		mPayButton = findViewById(R.id.pay_button);
		// Enabled only after a parsed, unpaid bill is shown, so pay() runs with bill data loaded.
		mPayButton.setEnabled(false);
		mPayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
		requestBill();
	}

	/**
	 * Used both on open and after returning from payment; each call shows the loading view until
	 * handForBill runs.
	 */
	private void requestBill() {
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("billId", mBillId);
		params.put("userId", AuthUtil.getUserId());
		ThreadPoolUtils.execute(new HttpPostThread(handForBill, Constants.GET_BILL_DETAIL, params, 0));
	}

	@Override
	public void handleMessage(Message msg, String flag) {
		// Messages with any other flag are ignored.
		if ("handForBill".equals(flag)) {
			handForBill(msg);
		}
	}

	public void handForBill(Message msg) {
		hideLoading();
		String result = CommonUtiles.getResponseData(this, msg);
		// No response data: the method stops with the loading view hidden and nothing else shown.
		if (result == null) {
			return;
		}
		mBillInfo = JsonParser.getInstnace().getProjectBillInfo(result);
		if (mBillInfo == null) {
			showNoLoadingDataView();
			return;
		}
		// Status "1" means paid: the caller gets the sharing info and this screen closes instead
		// of showing the bill.
		if ("1".equals(mBillInfo.getStatus())) {
			setResult(RESULT_OK, new Intent().putExtra("couponSharing", mBillInfo.getCouponSharing()));
			finish();
			return;
		}
		((TextView) findViewById(R.id.pay_subject)).setText(CommonUtiles.getValidString(mBillInfo.getSubject()));
		((TextView) findViewById(R.id.pay_amount)).setText("¥" + CommonUtiles.getValidString(mBillInfo.getAmount()));
		// With no coupon list, the list view is left without an adapter.
		if (mBillInfo.getPayCouponList() != null) {
			((ListView) findViewById(R.id.pay_coupon_list)).setAdapter(new PayItemAdapter(mBillInfo.getPayCouponList(), this));
		}
		mPayButton.setEnabled(true);
	}

	/** Pays on the YeePay page with the coupons applied by default; its return re-reads the bill. */
	private void pay() {
		// Joins non-empty coupon ids with commas, for example ids 12, empty and 30 give "12,30";
		// with none, an empty string is sent.
		StringBuilder couponIds = new StringBuilder();
		if (mBillInfo.getPayCouponList() != null) {
			for (ProjectBillForPayInfo.PayCoupon coupon : mBillInfo.getPayCouponList()) {
				if (!CommonUtiles.isEmpty(coupon.getCouponId())) {
					couponIds.append(couponIds.length() > 0 ? "," : "").append(coupon.getCouponId());
				}
			}
		}
		Intent intent = new Intent(this, YiBaoPayBillActivity.class);
		intent.putExtra("product_billid", mBillId);
		intent.putExtra("couponIds", couponIds.toString());
		// "cashbackUse" is added only when the bill carries cashback info.
		if (mBillInfo.getCashBackPayInfo() != null) {
			intent.putExtra("cashbackUse", mBillInfo.getCashBackPayInfo().getDefaultUse());
		}
		startActivityForResult(intent, REQUEST_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code reloads the bill, so paid status comes from the server reply rather than
		// from the payment page.
		if (requestCode == REQUEST_PAY) {
			requestBill();
		}
	}
}
