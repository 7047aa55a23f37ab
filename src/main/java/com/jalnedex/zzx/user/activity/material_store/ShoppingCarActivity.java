/*
 * Shows the user's shopping cart and lets them select, pay for or delete products. When logged in,
 * the cart is fetched with HTTP POSTs run on a thread pool, and the Handler fields receive the
 * reply: 200 carries the response text, while 404 and 100 show error toasts. Every successful
 * fetch refills mProductInfoList, the list the adapter draws, then saves it into the per-city
 * cache in PublicWay.productListMapStored and SharedPreferences and sends a broadcast. When logged
 * out, the cached list for the current city is shown instead, and after a login through request
 * code 17 those products are uploaded and the cart is fetched again. The edit button switches the
 * bottom area between a payment bar and a delete bar, and deleting posts the selected product ids
 * and then fetches the cart again.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.model.material_store.MaterialStoreInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.model.material_store.ShoppingCarInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingCarActivity extends Activity implements
		AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener {

	private static final String TAG = ShoppingCarActivity.class.getSimpleName();
	private StickyListHeadersListView stickyList;
	private boolean fadeHeader = true;
	private ProgressBar mLoadingView;
	private TextView mLoginTV;
	private TextView mEditShoppingCarView;
	private LinearLayout mSelectAllView;
	private ImageView mSelectAllIcon;
	private ImageView mSelectAllForDelIcon;
	/**
	 * State of the select-all toggle, shared by the payment bar's selected_all and the delete
	 * bar's delete_all_delete. It starts true because items from a fetch are selected when not
	 * editing, and the edit button resets it on each switch.
	 */
	private boolean mIsSelectedAll = true;

	private TextView mSumBillTV;
	private TextView mPayBillCountTV;
	private View mPayBillTV;
	private SwipeRefreshLayout refreshLayout;
	private View header_view;

	/**
	 * The same instance is handed to the adapter, so it must be changed in place (clear/add) and
	 * followed by notifyDataSetChanged; assigning a new list would leave the adapter on the old
	 * one.
	 */
	private List<ProductInfo> mProductInfoList = new ArrayList<ProductInfo>();
	private ShoppingCarAdapter mAdapter;
	private String mUserId = "";

	/**
	 * Decides the selection of freshly fetched items in handForData. A successful delete sets it
	 * true so the refetched items stay unselected; leaving edit mode sets it false.
	 */
	private boolean isEditing = false;
	/**
	 * Deposit per item, taken from the "unit_deposit" extra with a default of 100 and written onto
	 * each cached item when logged out.
	 */
	private int mUnitDesposit = 0;
	private MaterialStoreInfo mMaterialStoreInfo;

	/**
	 * Last cart parsed from the server. It supplies the product list and the policy map read by
	 * getDiscount, and stays null while logged out.
	 */
	private ShoppingCarInfo mCartInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_shoppingcar);
		mUnitDesposit = getIntent().getIntExtra("unit_deposit", 100);
		// Views and the adapter must exist before either branch below fills the list.
		initView();
		if (AuthUtil.isLoggedIn(ShoppingCarActivity.this)) {
			Log.d(TAG, "user login, start getting data from cart");
			// The list fills later, when handForData receives the reply.
			requestMaterialStoreData();
		} else {
			// not logged in: show the locally cached cart of the current city
			if(PublicWay.productListMapStored != null
					&& PublicWay.productListMapStored.get(PublicWay.mCityName) != null){
				// The cached ProductInfo objects themselves are added, so setDeposit also changes
				// the entries held in the cache.
				for (ProductInfo info : PublicWay.productListMapStored
						.get(PublicWay.mCityName)) {
					info.setDeposit(mUnitDesposit);
					mProductInfoList.add(info);
					// The adapter is re-initialised and redrawn once per item, inside the loop.
					mAdapter.initAdapterData();
					mAdapter.notifyDataSetChanged();
				}
			}
			// All cached items count here, e.g. three cached products show "(3)".
			mPayBillCountTV.setText("(" + mProductInfoList.size() + ")");
		}
	}

	private void initView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mSelectAllView = (LinearLayout) findViewById(R.id.selected_all);
		mSelectAllIcon = (ImageView) findViewById(R.id.select_all_img);
		mEditShoppingCarView = (TextView) findViewById(R.id.shopping_car_edit);
		mSelectAllForDelIcon = (ImageView) findViewById(R.id.delete_all_img);

		mPayBillTV = findViewById(R.id.pay_bill);
		mPayBillCountTV = (TextView) findViewById(R.id.pay_bill_count);
		mSumBillTV = (TextView) findViewById(R.id.deposit_num);

		// The login-prompt header is inflated without a parent; it is added to the list only when
		// logged out and removed again in onActivityResult after a successful login.
		header_view = getLayoutInflater().inflate(
				R.layout.new_shoppingcar_header, null);
		mLoginTV = (TextView) header_view.findViewById(R.id.material_login);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		// Pull-to-refresh fetches the cart again; handForData turns the spinner off whatever the
		// result.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				requestMaterialStoreData();
			}
		});

		mAdapter = new ShoppingCarAdapter(this, mProductInfoList);

		stickyList = (StickyListHeadersListView) findViewById(R.id.list);
		stickyList.setOnItemClickListener(this);
		stickyList.setOnHeaderClickListener(this);
		// Logged-out users see the header whose material_login view opens the login screen.
		if (!AuthUtil.isLoggedIn(ShoppingCarActivity.this)) {
			stickyList.addHeaderView(header_view);
		}
		stickyList.addFooterView(getLayoutInflater().inflate(
				R.layout.new_shoppingcar_footer, null));
		stickyList.setEmptyView(findViewById(R.id.empty));
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);

		stickyList.setAdapter(mAdapter);

		// Changing stickylistheaders top padding at runtime
		stickyList.setStickyHeaderTopOffset(-20);

		// One listener serves every button and dispatches on the view id.
		MyOnClickListener myonclick = new MyOnClickListener();
		mSelectAllView.setOnClickListener(myonclick);
		((ImageView) findViewById(R.id.shoppingcar_back)).setOnClickListener(myonclick);
		mEditShoppingCarView.setOnClickListener(myonclick);
		mSelectAllForDelIcon.setOnClickListener(myonclick);
		findViewById(R.id.delete_all_delete).setOnClickListener(myonclick);
		((TextView) findViewById(R.id.delete_btn)).setOnClickListener(myonclick);
		mPayBillTV.setOnClickListener(myonclick);
		mLoginTV.setOnClickListener(myonclick);
	}

	Handler handForData = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Refresh and loading indicators are cleared first, so they stop for errors too.
			refreshLayout.setRefreshing(false);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 100) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			// Any code other than 200 leaves result null, so the current list is left untouched.
			if (result != null) {
				mCartInfo = JsonParser.getInstnace()
						.getProductListFromShoppingCar(result);
				// If parsing yields no cart, the displayed list is kept as it was.
				if (mCartInfo != null) {
					mProductInfoList.clear();
					// A cart without a product list still clears the list, so an empty cart is
					// shown and cached.
					if(mCartInfo.getProductList() != null){
						for (ProductInfo info : mCartInfo.getProductList()) {
							if (isEditing) 
								info.setSelected(false);
							else
								info.setSelected(true);
							mProductInfoList.add(info);
						}
					}
					// The cache is overwritten before the adapter redraws, so other screens get
					// the server's version of the cart.
					updateShoppingCarCache();
					mAdapter.initAdapterData();
					mAdapter.notifyDataSetChanged();

					// Shows the total item count, e.g. "(4)" for four products, since every item
					// is selected outside edit mode.
					mPayBillCountTV.setText("(" + mProductInfoList.size() + ")");
				}
			}
		}
	};

	/**
	 * Reply to deleteProducts. Status "0" means success and triggers a refetch; any other status
	 * or unparsable JSON shows a failure toast.
	 */
	Handler handForDeletion = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 100) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				try {
					JSONObject resp = new JSONObject(result);
					if (resp != null) {
						String status = resp.optString("status");
						if ("0".equals(status)) {
							// Keeps the refetched items unselected so the user stays in delete
							// mode. The success toast appears before the refetch returns.
							isEditing = true;
							requestMaterialStoreData();
							Toast.makeText(
									ShoppingCarActivity.this,
									"删除成功",
									Toast.LENGTH_SHORT).show();
						} else {
							mLoadingView.setVisibility(View.GONE);
							Toast.makeText(
									ShoppingCarActivity.this,
									"删除失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					// A malformed reply is treated as a failed deletion.
					e.printStackTrace();
					Toast.makeText(
							ShoppingCarActivity.this,
							"删除失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Reply to requestAdditionInCart. On status "0" the cart is refetched, so the server's merged
	 * cart replaces the local one. Other statuses show a toast, and JSON errors are only printed.
	 */
	Handler handForAddition = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 100) {
				Toast.makeText(
						ShoppingCarActivity.this,
						ShoppingCarActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				try {
					JSONObject resp = new JSONObject(result);
					if (resp != null) {
						String status = resp.optString("status");
						if ("0".equals(status)) {
							requestMaterialStoreData();
						} else {
							Toast.makeText(ShoppingCarActivity.this,
									"改产品加入购物车失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Sends the ids of the selected items joined by "_". Selected ids 12 and 7 build "_12_7", and
	 * the leading "_" is cut to give "12_7". With nothing selected, an empty prodIds is sent.
	 */
	private void deleteProducts() {
		String url = "http://api.store.example/mall/removeFromCartByProdIds";
		mLoadingView.setVisibility(View.VISIBLE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil
				.getUserId(ShoppingCarActivity.this)));
		if (mProductInfoList != null) {
			String productIds = "";
			for (int i = 0; i < mProductInfoList.size(); i++) {
				ProductInfo info = mProductInfoList.get(i);
				if (info.isSelected()) {
					String tmp = "_" + info.getProduct_id();
					productIds += tmp;
				}
			}

			if (productIds.length() > 0)
				productIds = productIds.substring(1);

			nvps.add(new BasicNameValuePair("prodIds", productIds));
		}
		Log.d(TAG, "All product id deleted are " + nvps.toString());
		ThreadPoolUtils.execute(new HttpPostThread2(handForDeletion, url, nvps,
				0));
	}

	/**
	 * Fetches the logged-in user's cart by ownerId and shows the loading bar until handForData
	 * hides it.
	 */
	private void requestMaterialStoreData() {
		String url = "http://api.store.example/mall/getCart";
		mLoadingView.setVisibility(View.VISIBLE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil
				.getUserId(ShoppingCarActivity.this)));

		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	/**
	 * Required by OnItemClickListener; tapping a row does nothing here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Required by OnHeaderClickListener; header taps are ignored.
	 */
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int mID = view.getId();
			switch (mID) {
			// An empty cart does nothing. When logged out, login is started with request code 17
			// so onActivityResult can upload the local cart.
			case R.id.pay_bill:
				if (null != mProductInfoList) {
					if (mProductInfoList.size() == 0) {
						return;
					}

					if (!AuthUtil.isLoggedIn(ShoppingCarActivity.this)) {
						Intent intent = new Intent(ShoppingCarActivity.this,
								LoginActivity.class);
						startActivityForResult(intent, 17);
					} else {
						Intent intent = new Intent(ShoppingCarActivity.this,
								OrderConfirmationActivity.class);
						startActivity(intent);
					}
				}
				break;
			case R.id.shopping_car_edit:
				if (mProductInfoList != null && mProductInfoList.size() > 0) {
					// The mode is read from the button's own text: "编辑" means not editing yet.
					// Entering edit mode unselects every item and shows the delete bar; "完成"
					// reselects all and brings back the payment bar.
					if ("编辑".equals(mEditShoppingCarView.getText().toString())) {
						mIsSelectedAll = false;
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(false);
						}
						mAdapter.notifyDataSetChanged();
						findViewById(R.id.payment_field).setVisibility(
								View.GONE);
						findViewById(R.id.delete_all_field).setVisibility(
								View.VISIBLE);
						mEditShoppingCarView.setText("完成");
						mSelectAllForDelIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.unselected));
					} else {
						isEditing = false;
						mIsSelectedAll = true;
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(true);
						}
						mAdapter.notifyDataSetChanged();
						findViewById(R.id.payment_field).setVisibility(
								View.VISIBLE);
						findViewById(R.id.delete_all_field).setVisibility(
								View.GONE);
						mEditShoppingCarView.setText("编辑");
						mSelectAllIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.selected));
					}
				}

				break;
			case R.id.shoppingcar_back:
				ShoppingCarActivity.this.finish();
				break;
			// Toggles every item in the payment bar and sets the count directly: "(0)" when
			// clearing, or the list size when selecting, e.g. "(5)".
			case R.id.selected_all:
				if (mProductInfoList != null && mProductInfoList.size() > 0) {
					if (mIsSelectedAll) {
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(false);
						}
						mAdapter.initAdapterData();
						mAdapter.notifyDataSetChanged();
						mSelectAllIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.unselected));
						mIsSelectedAll = false;
						mPayBillCountTV.setText("(0)");
					} else {
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(true);
						}
						mAdapter.initAdapterData();
						mAdapter.notifyDataSetChanged();
						mSelectAllIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.selected));
						mIsSelectedAll = true;

						mPayBillCountTV.setText("(" + mProductInfoList.size()
								+ ")");
					}
				}
				break;
			// The same toggle for the delete bar. It changes only that bar's icon and leaves the
			// count label alone.
			case R.id.delete_all_delete:
				if (mProductInfoList != null && mProductInfoList.size() > 0) {
					if (mIsSelectedAll) {
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(false);
						}
						mAdapter.initAdapterData();
						mAdapter.notifyDataSetChanged();
						mSelectAllForDelIcon
								.setImageDrawable(getResources().getDrawable(
										R.drawable.unselected));
						mIsSelectedAll = false;
					} else {
						for (ProductInfo info : mProductInfoList) {
							info.setSelected(true);
						}
						mAdapter.initAdapterData();
						mAdapter.notifyDataSetChanged();
						mSelectAllForDelIcon
								.setImageDrawable(getResources().getDrawable(
										R.drawable.selected));
						mIsSelectedAll = true;
					}
				}
				break;
			case R.id.delete_btn:
				deleteProducts();
				break;
			// Same request code 17 as the pay button, so both logins end in onActivityResult.
			case R.id.material_login:
				Intent intent = new Intent(ShoppingCarActivity.this,
						LoginActivity.class);
				startActivityForResult(intent, 17);
				break;
			}
		}
	}

	/**
	 * Copies the current list into the entry for PublicWay.mCityName, creating it if absent, then
	 * saves the whole map as a string under "product_info_list" and broadcasts the change.
	 * PublicWay.productListMapStored must be non-null here.
	 */
	private void updateShoppingCarCache() {
		if (mProductInfoList != null) {
			if (PublicWay.productListMapStored
					.get(PublicWay.mCityName) == null) {
				List<ProductInfo> list = new ArrayList<ProductInfo>();
				for (ProductInfo info : mProductInfoList) {
					list.add(info);
				}
				PublicWay.productListMapStored.put(PublicWay.mCityName, list);
			} else {
				// An existing city list is cleared and refilled in place, so any other holder of
				// that list sees the new contents.
				PublicWay.productListMapStored.get(PublicWay.mCityName)
						.clear();
				for (ProductInfo info : mProductInfoList) {
					PublicWay.productListMapStored.get(PublicWay.mCityName)
							.add(info);
				}
			}
		}
		SharedPreferences sharedPre = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putString("product_info_list",
				CommonUtiles.Object2String(PublicWay.productListMapStored));
		// commit writes synchronously on the calling thread before the broadcast is sent.
		editor.commit();

		Intent intent = new Intent("product_update_shoppingcar_action");
		sendBroadcast(intent);
	}

	/**
	 * Uploads every product in the list, selected or not, joined by "_". Ids 3, 5 and 9 give
	 * "3_5_9"; an empty list sends "". The reply goes to handForAddition.
	 */
	private void requestAdditionInCart() {
		String productIds = "";
		if (mProductInfoList != null && mProductInfoList.size() > 0) {
			productIds = mProductInfoList.get(0).getProduct_id();
			if (mProductInfoList.size() > 1) {
				for (int i = 1; i < mProductInfoList.size(); i++) {
					productIds += "_" + mProductInfoList.get(i).getProduct_id();
				}
			}
		}

		String url = "http://api.store.example/mall/addProductsToCart";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil
				.getUserId(ShoppingCarActivity.this)));
		nvps.add(new BasicNameValuePair("prodIds", productIds));

		ThreadPoolUtils.execute(new HttpPostThread2(handForAddition, url, nvps,
				0));
	}

	/**
	 * Handles the login started with request code 17. Cancelled results are skipped before data is
	 * read; a non-cancelled result is expected to carry an Intent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 17:
				boolean loginResult = data.getBooleanExtra("login_result",
						false);
				// After a successful login the local cart is merged into the server cart and the
				// login prompt is removed.
				if (loginResult) {
					requestAdditionInCart();
					stickyList.removeHeaderView(header_view);
				}
				break;
			}
		}
	}

	/**
	 * Refreshes the bottom bar from the current selection. isAllUnselected turns true once any
	 * item is selected, and that enables delete and pay. Example: 3 items with 2 selected show
	 * unselected icons, enabled buttons and "(2)". An empty list keeps isAllSelected true, so it
	 * shows selected icons, disabled buttons and "(0)".
	 */
	public void updateBottomBar(int sumpay) {
		if (mProductInfoList != null) {
			mSumBillTV.setText(sumpay + "元");
			boolean isAllSelected = true;
			boolean isAllUnselected = false;
			int count = 0;
			for (ProductInfo info : mProductInfoList) {
				if (!info.isSelected()) {
					mSelectAllForDelIcon.setImageDrawable(getResources()
							.getDrawable(R.drawable.unselected));
					mSelectAllIcon.setImageDrawable(getResources().getDrawable(
							R.drawable.unselected));
					isAllSelected = false;
				} else {
					isAllUnselected = true;
					count++;
				}
			}

			if (isAllSelected) {
				mSelectAllForDelIcon.setImageDrawable(getResources()
						.getDrawable(R.drawable.selected));
				mSelectAllIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.selected));
			}

			if (!isAllUnselected) {
				((TextView) findViewById(R.id.delete_btn)).setEnabled(false);
				mPayBillTV.setEnabled(false);
			} else {
				((TextView) findViewById(R.id.delete_btn)).setEnabled(true);
				mPayBillTV.setEnabled(true);
			}
			mPayBillCountTV.setText("(" + count + ")");
		}
	}

	/**
	 * Sets only the total, leaving icons, buttons and count unchanged.
	 */
	public void initDepositView(int sumpay) {
		mSumBillTV.setText(sumpay + "元");
	}
	
	/**
	 * Looks up the quantity as a string key in the cart's policy map, e.g. num 5 reads key "5". It
	 * returns 1.0 when there is no cart or no entry for that quantity, and expects getPolicyMap to
	 * be non-null.
	 */
	public float getDiscount(int num) {
		float ret = 1.0f;
		String key = num + "";
		if (mCartInfo != null) {
			Float value = mCartInfo.getPolicyMap().get(key);
			if (value != null) {
				ret = value.floatValue();
			}
		}
		return ret;
	}
}
