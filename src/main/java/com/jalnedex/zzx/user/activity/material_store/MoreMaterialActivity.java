/*
 * Lists the products of one category with brand and sub-category filters, and adds products to a
 * cart shared across screens with a fly-to-cart animation. onCreate reads the category extras,
 * builds the views, then starts two background POST requests whose results come back through
 * handForCondition (filter lists) and handForData (product rows). Tapping a filter header opens
 * one reused popup; choosing a row stores mBrandId or mSubCatId and fetches the list again. Cart
 * contents live in PublicWay.productListMapStored, keyed by PublicWay.mCityName, are written to
 * SharedPreferences on each change, and each change is announced by a broadcast that refreshes the
 * badge.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.ConditionAdapter;
import com.jalnedex.zzx.user.model.material_store.BrandInfo;
import com.jalnedex.zzx.user.model.material_store.MaterialConditionInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AttributeSetObject;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreMaterialActivity extends BaseActivity {

	private static final String TAG = MoreMaterialActivity.class.getSimpleName();

	private ImageView mBackView;
	private TextView mPageTitle;

	private ImageView mShoppingCarIV;

	private ProgressBar mLoadingView;

	private PullToRefreshLayout mPullView;
	private ListView mProductListView;

	private LinearLayout mBandField;
	private LinearLayout mPriceField;
	private LinearLayout mTypeField;

	private TextView mBandTextView;
	private ImageView mBandImgView;
	private TextView mSortTextView;
	private ImageView mSortImgView;
	private TextView mTypeTextView;
	private ImageView mTypeImgView;

	private List<BrandInfo> mConditionList = new ArrayList<BrandInfo>();
	/**
	 * Brand filter rows, appended by handForCondition; a popup row position indexes straight into
	 * this list because the same list is handed to the popup adapter.
	 */
	private List<BrandInfo> mBrandList = new ArrayList<BrandInfo>();
	/**
	 * Sub-category filter rows, filled and indexed the same way as mBrandList.
	 */
	private List<BrandInfo> mSubCatList = new ArrayList<BrandInfo>();
	/**
	 * Backs mAdapter; it is cleared and refilled in place so the adapter keeps the same list
	 * instance and only needs notifyDataSetChanged.
	 */
	private List<ProductInfo> mProductList = new ArrayList<ProductInfo>();

	// 以下是实现筛选功能的PopWindow
	private PopupWindow mPopWindow;
	private ListView mConditionListView;
	private ConditionAdapter mConditionAdapter;

	private ProductAdapter mAdapter;

	private BadgeView mBadgeView;

	/**
	 * Which list the popup is showing: 1 for brands, 2 for sub-categories, 0 before any header is
	 * tapped; the popup click handler reads it to pick the list that the tapped position belongs
	 * to.
	 */
	private int mConditionTypeIndex = 0;
	/**
	 * mBrandId and mSubCatId stay null until a popup row is picked, and an empty value leaves that
	 * parameter out of the product request.
	 */
	private String mBrandId;
	private String mCatId;
	private String mSubCatId;
	private String mCatName;
	/**
	 * Mirrors the size of the current city's cart list, as last shown on the badge.
	 */
	private int mProductSelectedCount = 0;

	// 动画是否结束的标志位
	private boolean isAnimationEnd = true;

	/**
	 * Read from the launch intent with a default of 100 and only passed on to ShoppingCarActivity.
	 */
	private int mUnitDeposit = 0;
	
	/**
	 * Any broadcast with this action recomputes the badge from the shared cart map, including the
	 * one that updateShoppingCar in this activity sends itself.
	 */
	private BroadcastReceiver mProductBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("product_update_shoppingcar_action")) {
				initShoppingCar();
			}
		}
	};
	
	/**
	 * Registered as the last step of onCreate and unregistered in onDestroy; the two calls must
	 * stay paired, since unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("product_update_shoppingcar_action");
		registerReceiver(mProductBroadcastReceiver, myIntentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.new_activity_more_material);
		mCatId = getIntent().getStringExtra("category_id");
		// Read before initView, which puts this name into the page title.
		mCatName = getIntent().getStringExtra("category_name");
		mUnitDeposit = getIntent().getIntExtra("unit_deposit", 100);

		// The views must exist before the next steps, because initShoppingCar uses mBadgeView and
		// requestMaterialStoreData uses mLoadingView and mPullView.
		initView();
		initShoppingCar();
		requestFilterCondition();
		requestMaterialStoreData();
		registerBoradcastReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mProductBroadcastReceiver);
	}

	private void initView() {
		mBackView = (ImageView) findViewById(R.id.material_back);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mShoppingCarIV = (ImageView) findViewById(R.id.shopping_car_img);
		mPageTitle = (TextView) findViewById(R.id.product_type);
		mPageTitle.setText(mCatName);
		// The badge is drawn over the cart icon and shows the number of products in the current
		// city's cart.
		mBadgeView = new BadgeView(this, mShoppingCarIV);
		mBadgeView.setBadgeMargin((int) getResources().getDimension(R.dimen.badge_width),
				(int) getResources().getDimension(R.dimen.badge_height));
		mBadgeView.setTextSize(12);

		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mBandField = (LinearLayout) findViewById(R.id.product_band_field);
		mPriceField = (LinearLayout) findViewById(R.id.product_sort_field);
		mTypeField = (LinearLayout) findViewById(R.id.product_type_field);
		mBandTextView = (TextView) findViewById(R.id.product_band_name);
		mBandImgView = (ImageView) findViewById(R.id.product_band_img);
		mSortTextView = (TextView) findViewById(R.id.product_sort_name);
		mSortImgView = (ImageView) findViewById(R.id.product_sort_img);
		mTypeTextView = (TextView) findViewById(R.id.product_type_name);
		mTypeImgView = (ImageView) findViewById(R.id.product_type_img);

		mProductListView = (ListView) findViewById(R.id.product_list);
		mAdapter = new ProductAdapter(this, mProductList);
		mProductListView.setAdapter(mAdapter);

		MyOnClickListener myonclick = new MyOnClickListener();
		mShoppingCarIV.setOnClickListener(myonclick);
		mBandField.setOnClickListener(myonclick);
		mPriceField.setOnClickListener(myonclick);
		mTypeField.setOnClickListener(myonclick);
		mBackView.setOnClickListener(myonclick);

		// Builds the filter popup once; showConditionView reuses it for both filter types by
		// swapping its list.
		initPopWindow();
	}

	/**
	 * 初始化筛选条件的PopWindow
	 */
	private void initPopWindow() {
		View view = (View) getLayoutInflater().inflate(R.layout.filter_pop_material, null, false);
		// The last argument makes the popup focusable, and the background drawable set next lets a
		// touch outside it or the back key dismiss it.
		mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());

		mConditionListView = (ListView) view.findViewById(R.id.condition_list);
		mConditionAdapter = new ConditionAdapter(this);
		mConditionListView.setAdapter(mConditionAdapter);

		mConditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With index 0 no selection is stored, but the popup still closes and the list is
				// still fetched again.
				switch (mConditionTypeIndex) {
				case 1:
					if(mBrandList != null) {
						// Only one row per list stays selected: every flag is cleared before the
						// tapped one is set, so the adapter highlights a single entry.
						for(BrandInfo brand : mBrandList) {
							brand.setSelected(false);
						}
						BrandInfo info = mBrandList.get(position);
						info.setSelected(true);
						mBrandId = info.getBrandId();
					}
					break;
				case 2:
					if(mSubCatList != null) {
						for(BrandInfo brand : mSubCatList) {
							brand.setSelected(false);
						}
						BrandInfo info = mSubCatList.get(position);
						info.setSelected(true);
						mSubCatId = info.getBrandId();
					}
					break;
				}
				mConditionAdapter.notifyDataSetChanged();
				
				if (mPopWindow.isShowing()) {
					mPopWindow.dismiss();
				}
				// Fetches the first page again with both stored filters; a brand and a
				// sub-category picked one after the other are sent together.
				requestMaterialStoreData();
			}
		});
	}

	/**
	 * Works as a toggle: a second tap on a header while the popup is open only closes it. The list
	 * is swapped after showing, and the notify call redraws the already visible rows.
	 */
	private void showConditionView(List<BrandInfo> list, View v) {
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else {
			mPopWindow.showAsDropDown(v, 0, 0);
			mConditionAdapter.setConditionList(list);
			mConditionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Resets all three headers to the normal color and down arrow, so the click handler can then
	 * highlight only the tapped one.
	 */
	private void clearConditionField() {
		mBandTextView.setTextColor(getResources().getColor(R.color.title_color));
		mBandImgView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
		mSortTextView.setTextColor(getResources().getColor(R.color.title_color));
		mSortImgView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
		mTypeTextView.setTextColor(getResources().getColor(R.color.title_color));
		mTypeImgView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
	}

	private void requestFilterCondition() {
		String url = "http://api.store.example/mall/getBrandsAndSubCats";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("catId", mCatId));
		Log.d(TAG, "category id is " + mCatId);
		// The trailing 0 becomes msg.arg1 in the reply handler, which is how handForData tells a
		// fresh load from an appended page.
		ThreadPoolUtils.execute(new HttpPostThread2(handForCondition, url, nvps, 0));
	}

	/**
	 * Always asks for the first 10 products from index 0 with the current filters, and shows the
	 * spinner until handForData hides it.
	 */
	private void requestMaterialStoreData() {
		String url = "http://api.store.example/mall/searchProducts";
		mLoadingView.setVisibility(View.VISIBLE);
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("catId", mCatId));
		nvps.add(new BasicNameValuePair("pageSize", "10"));
		nvps.add(new BasicNameValuePair("fromIndex", "0"));
		if(!CommonUtiles.isEmpty(mBrandId)) {
			nvps.add(new BasicNameValuePair("brandId", mBrandId));
		}
		if(!CommonUtiles.isEmpty(mSubCatId)) {
			nvps.add(new BasicNameValuePair("subCatId", mSubCatId));
		}
		// The refresh listener is replaced on each request, so a later pull-to-refresh repeats the
		// query with the same filters.
		mPullView.setOnRefreshListener(
				new ListViewListener(handForData, url, nvps));
		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	Handler handForData = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The spinner is hidden for every reply, including errors. A 404 or 100 code only
			// shows a toast, and result stays null, so the list is left as it was.
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.url_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				List<ProductInfo> list = JsonParser.getInstnace().getProductListByCondition(result);
				if (list != null) {
					// arg1 of 0 replaces the rows; any other value appends the parsed page to the
					// existing ones.
					if(msg.arg1 == 0) {
						mProductList.clear();
					}
					// Marks rows already in the current city's cart by comparing product ids; for
					// example, a fetched product with id "7" gets storedInCart true when the cart
					// list has an entry with id "7". Other rows keep whatever flag the parser set.
					List<ProductInfo> tmplist = PublicWay.productListMapStored.get(PublicWay.mCityName);
					for (ProductInfo info : list) {
						mProductList.add(info);
						
						if(tmplist != null) {
							for(ProductInfo infoSelected : tmplist) {
								if(info.getProduct_id().equals(infoSelected.getProduct_id())) {
									info.setStoredInCart(true);
									break;
								}
							}
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		};
	};

	/**
	 * 处理筛选条件的请求结果
	 */
	Handler handForCondition = new Handler() {

		// Runs once per onCreate and appends without clearing, so the popup lists are complete
		// only after this reply arrives; a header tapped earlier shows an empty list.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.url_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get condition data , result is " + result);
			if (result != null) {
				MaterialConditionInfo conditionInfo = JsonParser.getInstnace().parseConditionData(result);
				if (conditionInfo != null) {
					// Both getters are iterated directly, so parseConditionData must return
					// non-null brand and sub-category lists whenever it returns an object.
					for (BrandInfo info : conditionInfo.getmBrandList()) {
						mBrandList.add(info);
					}
					for (BrandInfo info : conditionInfo.getmSubCatList()) {
						mSubCatList.add(info);
					}
				}
			}
		};
	};
	
	/**
	 * Handles the server reply to requestAdditionInCart; the local cart has already been updated
	 * at that point, so a failure toast does not roll anything back.
	 */
	Handler handForAddition = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.url_address_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(MoreMaterialActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				try {
					JSONObject resp = new JSONObject(result);
					if(resp != null) {
						String status = resp.optString("status");
						// Only a status of "0" counts as success; any other value, including a
						// missing field, shows the failure toast.
						if("0".equals(status)) {
							Toast.makeText(MoreMaterialActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MoreMaterialActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// The sort header also uses this listener but has no case, so tapping it falls to
			// default and does nothing.
			int mID = view.getId();
			switch (mID) {
			case R.id.shopping_car_img:
				Intent intent = new Intent(MoreMaterialActivity.this, ShoppingCarActivity.class);
				intent.putExtra("unit_deposit", mUnitDeposit);
				startActivity(intent);
				break;
			case R.id.material_back:
				MoreMaterialActivity.this.finish();
				break;
			case R.id.product_band_field:
				// The index must be set before the popup is shown, because the popup's item click
				// reads it to decide which list the position refers to.
				mConditionTypeIndex = 1;
				clearConditionField();
				mBandTextView.setTextColor(getResources().getColor(R.color.main_blue));
				mBandImgView.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
				showConditionView(mBrandList, view);
				break;
			case R.id.product_type_field:
				mConditionTypeIndex = 2;
				clearConditionField();
				mTypeTextView.setTextColor(getResources().getColor(R.color.main_blue));
				mTypeImgView.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
				showConditionView(mSubCatList, view);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * When the current city has no cart list yet, the badge is left untouched rather than hidden.
	 */
	private void initShoppingCar() {
		if (PublicWay.productListMapStored.get(PublicWay.mCityName) != null) {
			setBadgeView(PublicWay.productListMapStored.get(PublicWay.mCityName).size());
		}
	}

	/**
	 * A count of 0 or less hides the badge; any positive count is shown as text.
	 */
	private void setBadgeView(int count) {
		mProductSelectedCount = count;
		if (mProductSelectedCount > 0) {
			mBadgeView.setText(mProductSelectedCount + "");
			mBadgeView.show();
		} else {
			mBadgeView.hide();
		}
	}

	/**
	 * 复制点击的产品图片，以动画移向购物车，动画结束后将产品加入购物车
	 * 
	 * @param leaderPhotoIV
	 * @param productInfo
	 * @param addLeaderIV
	 */
	@SuppressLint("ResourceAsColor")
	public void initAnimation(ImageView leaderPhotoIV, final ProductInfo productInfo, final ImageView addLeaderIV) {
		// 获取图片在屏幕中的位置
		int[] photoLocation = new int[2];
		// Both positions are absolute screen coordinates, so they include the status bar, which is
		// taken off below to get coordinates inside the activity layout.
		leaderPhotoIV.getLocationOnScreen(photoLocation);

		// 获取购物车在屏幕中的位置
		int[] shoppingLocation = new int[2];
		mShoppingCarIV.getLocationOnScreen(shoppingLocation);

		// 获取状态栏高度
		int headerbar_height = AttributeSetObject.getStatusBarHeight(this);

		// 计算从哪个位置到哪个位置，终点位置需要把状态栏高度减去
		final float xOffset = shoppingLocation[0] - photoLocation[0];
		// Example: photo at (40, 600), cart at (300, 80) and a 50-pixel status bar give xOffset
		// 260 and yOffset 80 - 600 - 50 = -570.
		final float yOffset = shoppingLocation[1] - photoLocation[1] - headerbar_height;

		// The flying copy is given the same width and height as the tapped image, so the animation
		// starts at the image's own size.
		final ImageView headerPhotoViewCopy = new ImageView(this);
		final LinearLayout.LayoutParams llap = new LinearLayout.LayoutParams(leaderPhotoIV.getWidth(),
				leaderPhotoIV.getHeight());
		headerPhotoViewCopy.setLayoutParams(llap);
		// Places the copy through its margins at the photo's screen position, shifted up by the
		// status bar height.
		setLayoutParameter(headerPhotoViewCopy, photoLocation[0], photoLocation[1] - headerbar_height);

		// The cast requires the tapped image to hold a BitmapDrawable; any other drawable type
		// throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) leaderPhotoIV.getDrawable()).getBitmap();
		headerPhotoViewCopy.setImageBitmap(bitmap);

		// 将复制的图片添加到当前的layout中，不然无法显示
		FrameLayout linearLayout = (FrameLayout) findViewById(R.id.main_material_page);
		linearLayout.addView(headerPhotoViewCopy);
		setContentView(linearLayout);

		TranslateAnimation transiAni = new TranslateAnimation(0.0f, xOffset, 0.0f, yOffset);

		// 获取缩放动画的中心坐标
		int xValue = shoppingLocation[0] + mShoppingCarIV.getWidth() / 2;
		// The scale pivot is given in the copy's own coordinates, taken as the cart's horizontal
		// center and the vertical distance between cart and photo.
		int yValue = shoppingLocation[1] - photoLocation[1];
		// Shrinks the copy to 20% of its size in both directions while it moves.
		ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.ABSOLUTE, xValue,
				Animation.ABSOLUTE, yValue);

		// The set uses one shared interpolator, and fillAfter false means the copy would jump back
		// to its start once finished, which is why the end callback hides it.
		AnimationSet as = new AnimationSet(true);
		as.setFillAfter(false);
		// The set's 500 ms applies to both children, so the translate and the scale end together
		// and the translate's listener marks the end of the whole flight.
		as.setDuration(500);
		as.addAnimation(transiAni);
		as.addAnimation(scaleAni);

		headerPhotoViewCopy.startAnimation(as);

		// 动画结束后隐藏复制的图片并加入购物车
		transiAni.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Log.d(TAG, "animation end, 11111111111111");
				// The copy is hidden, the product goes into the cart, the add icon is swapped and
				// re-enabled, and isAnimationEnd returns to true, which is the only place it is
				// reset outside setAnimationEnd.
				headerPhotoViewCopy.clearAnimation();
				headerPhotoViewCopy.setVisibility(View.GONE);
				addProductInfo(productInfo);
				addLeaderIV.setImageDrawable(getResources().getDrawable(R.drawable.disable_add_product));
				addLeaderIV.setEnabled(true);
				isAnimationEnd = true;
			}

		});
	}

	/**
	 * Builds FrameLayout params from the view's current size with left and top margins x and y;
	 * for example, a 100 by 80 view at (40, 550) gets right and bottom margins of 140 and 630.
	 */
	private void setLayoutParameter(View view, int x, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, y, margin.width + x, margin.height + y);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * The server call happens only for a logged-in user, while the local cart is always updated.
	 * The product is appended without checking for an existing entry with the same id, so adding
	 * it twice stores it twice.
	 */
	private void addProductInfo(ProductInfo productInfo) {
		// 将数据保存到SharedPreferences中
		if(AuthUtil.isLoggedIn(this)) {
			requestAdditionInCart(productInfo.getProduct_id());
		}
		productInfo.setStoredInCart(true);
		if (PublicWay.productListMapStored.containsKey(PublicWay.mCityName)) {
			PublicWay.productListMapStored.get(PublicWay.mCityName).add(productInfo);
		} else {
			List<ProductInfo> newList = new ArrayList<ProductInfo>();
			newList.add(productInfo);
			PublicWay.productListMapStored.put(PublicWay.mCityName, newList);
		}
		SharedPreferences sp = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The whole map for every city is serialized into one preference string, and commit writes
		// it synchronously before the badge is refreshed.
		editor.putString("product_info_list", CommonUtiles.Object2String(PublicWay.productListMapStored));
		editor.commit();
		updateShoppingCar();
	}
	
	/**
	 * 添加产品到购物车里面去
	 * @param productId
	 */
	private void requestAdditionInCart(String productId) {
		// Sends one product id per request, owned by the logged-in user id, and reports the
		// outcome through handForAddition.
		String url = "http://api.store.example/mall/addProductsToCart";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));
		nvps.add(new BasicNameValuePair("prodIds", productId));
		ThreadPoolUtils.execute(new HttpPostThread2(handForAddition, url, nvps, 0));
	}

	/**
	 * Clears the row's flag first, then removes only the first cart entry whose id matches.
	 * Stopping right after the remove keeps the for-each loop from throwing
	 * ConcurrentModificationException.
	 */
	public void removeProductInfo(ProductInfo productInfo) {
		productInfo.setStoredInCart(false);
		List<ProductInfo> productList = PublicWay.productListMapStored.get(PublicWay.mCityName);
		if (productList != null) {
			for (ProductInfo info : productList) {
				if (info.getProduct_id().equals(productInfo.getProduct_id())) {
					productList.remove(info);
					break;
				}
			}
		}
		
		// The updated map is saved back under the same keys that addProductInfo uses, so both
		// paths keep one stored cart.
		getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit()
				.putString("product_info_list", CommonUtiles.Object2String(PublicWay.productListMapStored)).commit();
		updateShoppingCar();
	}
	
	/**
	 * Requires a cart list for the current city; unlike setBadgeView it shows the badge even when
	 * the count is 0. The broadcast also reaches this activity's own receiver.
	 */
	private void updateShoppingCar() {
		mProductSelectedCount = PublicWay.productListMapStored.get(PublicWay.mCityName).size();
		mBadgeView.setText(mProductSelectedCount + "");
		mBadgeView.show();
		Intent intent = new Intent("product_update_shoppingcar_action");
		sendBroadcast(intent);
	}

	/**
	 * Lets callers check whether a fly-to-cart animation is still running before they start
	 * another one.
	 */
	public boolean isAnimationEnd() {
		return isAnimationEnd;
	}

	public void setAnimationEnd(boolean isAnimationEnd) {
		this.isAnimationEnd = isAnimationEnd;
	}
}
