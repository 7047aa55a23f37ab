/*
 * Shows an order confirmation screen: it loads the saved delivery address and the cart's products
 * from the server, lists the products under sticky brand headers, and submits the order. Each
 * request runs on the shared thread pool and reports back through its own Handler, so the three
 * handlers update views on the main thread in whatever order the replies arrive. The address
 * handler and the address-picker result decide which of the two header address fields is visible,
 * and that visibility is what allows submission. A successful submission opens the payment screen
 * with the order's identifiers and deposit.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.material_store.MaterialStoreInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.model.material_store.ReceiptorInfo;
import com.jalnedex.zzx.user.model.material_store.ShoppingCarInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderConfirmationActivity extends Activity implements AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener {
	private static final String TAG = OrderConfirmationActivity.class.getSimpleName();
	/**
	 * Request code for the address picker; onActivityResult acts only on results carrying this
	 * code.
	 */
	private static final int RECIPIENT_CONTACT_ACTIVITY = 1;

	private StickyListHeadersListView stickyList;
	private SwipeRefreshLayout refreshLayout;
	private View mNoAddressFieldView, mYesAddressFieldView;
	private OrderConfirmationAdapter mAdapter;
	private ProgressBar mLoadingView;
	private MaterialStoreInfo mMaterialStoreInfo;
	private TextView mPayBillTV, mSumBillTV, mLoginTV;
	private ReceiptorInfo mReceiptorInfo;// 接收地址

	/**
	 * The adapter holds this same list by reference, so refreshes must clear and refill it rather
	 * than assign a new list.
	 */
	private List<ProductInfo> mProductInfoList = new ArrayList<ProductInfo>();

	ShoppingCarInfo mCartInfo;
	private String mUserId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_order_confirmation);
		initView();

		// The address and cart requests start together and may complete in either order; both
		// handlers hide the loading view, so whichever replies first hides it.
		this.requestUserAddress();
		this.requestMaterialStoreData();
	}

	private void initView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mPayBillTV = (TextView) findViewById(R.id.pay_bill);
		mSumBillTV = (TextView) findViewById(R.id.deposit_num);
		// The list header holds both address fields, and the handlers keep only one of them
		// visible at a time.
		View header_view = getLayoutInflater().inflate(R.layout.new_order_confirm_header, null);
		mNoAddressFieldView = (View) header_view.findViewById(R.id.no_address_field);
		mYesAddressFieldView = (View) header_view.findViewById(R.id.yes_address_field);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads only the cart, not the address.
				requestMaterialStoreData();
			}
		});
		mAdapter = new OrderConfirmationAdapter(this, mProductInfoList);
		stickyList = (StickyListHeadersListView) findViewById(R.id.list);
		stickyList.setOnItemClickListener(this);
		stickyList.setOnHeaderClickListener(this);
		stickyList.addHeaderView(header_view);
		stickyList.addFooterView(getLayoutInflater().inflate(R.layout.new_shoppingcar_footer, null));
		stickyList.setEmptyView(findViewById(R.id.empty));
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		stickyList.setAdapter(mAdapter);
		stickyList.setStickyHeaderTopOffset(-20);

		MyOnClickListener myonclick = new MyOnClickListener();
		mPayBillTV.setOnClickListener(myonclick);
		mNoAddressFieldView.setOnClickListener(myonclick);
		mYesAddressFieldView.setOnClickListener(myonclick);
		findViewById(R.id.shoppingcar_back).setOnClickListener(myonclick);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
			boolean currentlySticky) {

	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int mID = view.getId();
			switch (mID) {
			case R.id.shoppingcar_back:
				finish();
				break;
			case R.id.pay_bill:
				// The filled address field is made visible only after mReceiptorInfo has been set,
				// so this check also guards submitOrder, which reads mReceiptorInfo without a null
				// check.
				if (mYesAddressFieldView.getVisibility() == View.VISIBLE) {
					submitOrder();
				} else {
					Toast.makeText(OrderConfirmationActivity.this, "请添加收货地址", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.no_address_field:
				// Opens the picker empty; the chosen address comes back through onActivityResult.
				Intent intent_address = new Intent(OrderConfirmationActivity.this, RecipientContactActivity.class);
				startActivityForResult(intent_address, RECIPIENT_CONTACT_ACTIVITY);
				break;
			case R.id.yes_address_field:
				// Pre-fills the picker with the current address so it can be edited rather than
				// re-entered.
				Intent intent = new Intent(OrderConfirmationActivity.this, RecipientContactActivity.class);
				intent.putExtra("user_name", mReceiptorInfo.getRecipient());
				intent.putExtra("user_mobile", mReceiptorInfo.getMobile());
				intent.putExtra("user_district", mReceiptorInfo.getDistrict());
				intent.putExtra("user_address", mReceiptorInfo.getAddress());
				intent.putExtra("user_districtcode", mReceiptorInfo.getDistrictCode());
				startActivityForResult(intent, RECIPIENT_CONTACT_ACTIVITY);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		String url = "https://api.mall-service.example/mall/createOrder";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// The owner id comes from AuthUtil, not from mUserId.
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));
		// 收件人姓名
		nvps.add(new BasicNameValuePair("recipient", mReceiptorInfo.getRecipient()));
		// 城市代码
		nvps.add(new BasicNameValuePair("cityCode", mReceiptorInfo.getCityCode()));
		// 住宅区域代码
		nvps.add(new BasicNameValuePair("districtCode", mReceiptorInfo.getDistrictCode()));
		// 街道地址
		nvps.add(new BasicNameValuePair("address", mReceiptorInfo.getAddress()));
		// 联系手机号
		nvps.add(new BasicNameValuePair("mobile", mReceiptorInfo.getMobile()));
		// Product ids are joined with underscores in list order, so ids 12, 7 and 30 give
		// "12_7_30"; with an empty list the prodIds parameter is left out.
		if (mProductInfoList != null && !mProductInfoList.isEmpty()) {
			String productIds = mProductInfoList.get(0).getProduct_id();
			String tmp = "";
			for (int i = 1; i < mProductInfoList.size(); i++) {
				ProductInfo info = mProductInfoList.get(i);
				tmp = "_" + info.getProduct_id();
				productIds = productIds + tmp;
			}
			nvps.add(new BasicNameValuePair("prodIds", productIds));
		}
		ThreadPoolUtils.execute(new HttpPostThread2(handForOrder, url, nvps, 0));
	}

	/**
	 * Handles the order reply: 404 and 100 show error toasts, 200 carries the response text, and
	 * any other code leaves result null so nothing further happens.
	 */
	Handler handForOrder = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(OrderConfirmationActivity.this,
						getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(OrderConfirmationActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else {
				if (msg.what == 200) {
					result = (String) msg.obj;

				}
			}
			if (result != null) {
				try {
					JSONObject resp = new JSONObject(result);
					if (resp != null) {
						String status = resp.optString("status");
						// Only status "0" counts as success; any other status, or text that does
						// not parse as JSON, shows the retry toast.
						if ("0".equals(status)) {
							// 提交订单成功
							String orderId = "" + resp.optInt("orderId");
							String tradeNo = "" + resp.optInt("tradeNo");
							Intent intent = new Intent(OrderConfirmationActivity.this, PayForProductActivity.class);
							intent.putExtra("pay_tradeno", tradeNo);
							intent.putExtra("pay_orderid", orderId);
							intent.putExtra("pay_deposit", "" + resp.optInt("deposit"));
							startActivity(intent);
						} else {
							Toast.makeText(OrderConfirmationActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(OrderConfirmationActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		};
	};


	/**
	 * 获取收货地址
	 */
	private void requestUserAddress() {
		String url = "https://api.mall-service.example/mall/getRecipientInfo";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));

		ThreadPoolUtils.execute(new HttpPostThread2(handForUserAddress, url, nvps, 0));
	}

	/**
	 * 获取材料超市的数据
	 */
	private void requestMaterialStoreData() {
		String url = "https://api.mall-service.example/mall/getCart";
		this.mLoadingView.setVisibility(View.VISIBLE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));
		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_CANCELED, returning here keeps the current address, and the data intent is
		// never read.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case RECIPIENT_CONTACT_ACTIVITY:
			String username = data.getStringExtra("user_name");
			String usermobile = data.getStringExtra("user_mobile");
			String userdistrict = data.getStringExtra("user_district");
			String useraddress = data.getStringExtra("user_address");

			String districtCode = data.getStringExtra("user_districtcode");

			// The picker can return before any server address was loaded, so a new object is
			// created in that case.
			if (mReceiptorInfo == null) {
				mReceiptorInfo = new ReceiptorInfo();
			}

			// Only these five fields are replaced; city and city code keep the previous object's
			// values, or its defaults when it was just created.
			mReceiptorInfo.setAddress(useraddress);
			mReceiptorInfo.setDistrict(userdistrict);
			mReceiptorInfo.setDistrictCode(districtCode);
			mReceiptorInfo.setMobile(usermobile);
			mReceiptorInfo.setRecipient(username);

			updateAddressField();

			// Showing the filled field is what lets the pay_bill branch submit the order.
			mNoAddressFieldView.setVisibility(View.GONE);
			mYesAddressFieldView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Loads the saved address; a null parse result shows the empty field, while a failed request
	 * leaves both fields as they were.
	 */
	Handler handForUserAddress = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(OrderConfirmationActivity.this,
						getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(OrderConfirmationActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else {
				if (msg.what == 200) {
					result = (String) msg.obj;
				}
			}
			if (result != null) {
				mReceiptorInfo = JsonParser.getInstnace().getReceiptorInfo(result);
				if (mReceiptorInfo != null) {
					mNoAddressFieldView.setVisibility(View.GONE);
					mYesAddressFieldView.setVisibility(View.VISIBLE);
					updateAddressField();
				} else {
					mNoAddressFieldView.setVisibility(View.VISIBLE);
					mYesAddressFieldView.setVisibility(View.GONE);
				}
			}
		};

	};

	private void updateAddressField() {
		if (mReceiptorInfo != null) {
			((TextView) mYesAddressFieldView.findViewById(R.id.user_name)).setText(mReceiptorInfo.getRecipient());
			((TextView) mYesAddressFieldView.findViewById(R.id.user_mobile)).setText(mReceiptorInfo.getMobile());
			// The displayed address is city, district and street joined with no separators.
			String address = mReceiptorInfo.getCity() + mReceiptorInfo.getDistrict() + mReceiptorInfo.getAddress();
			((TextView) mYesAddressFieldView.findViewById(R.id.user_address)).setText(address);
		}
	}

	/**
	 * Handles the cart reply: it stops the pull-to-refresh spinner and, when the cart parses,
	 * refills the shared product list.
	 */
	Handler handForData = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshLayout.setRefreshing(false);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(OrderConfirmationActivity.this,
						getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(OrderConfirmationActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else {
				if (msg.what == 200) {
					result = (String) msg.obj;

				}
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				mCartInfo = JsonParser.getInstnace().getProductListFromShoppingCar(result);
				if (mCartInfo != null) {
					// Cleared and refilled in place because the adapter reads this same list
					// instance.
					mProductInfoList.clear();

					if (mCartInfo.getProductList() != null) {
						for (ProductInfo info : mCartInfo.getProductList()) {
							mProductInfoList.add(info);
						}
					}
					// Sections and per-brand deposits are derived from the list only in
					// initAdapterData, so it must run before the adapter is notified.
					mAdapter.initAdapterData();
					mAdapter.notifyDataSetChanged();
					// The total shown comes from the server's deposit value, not from the
					// adapter's own per-category sum.
					mSumBillTV.setText(mCartInfo.getDeposit() + "元");
				}
			}
		}
	};

}
