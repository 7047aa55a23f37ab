/*
 * Shows a materials shop screen: a sticky-header product list fed by one POST request, plus two
 * header ViewPagers for banners and recommended products, and a shopping-cart icon with a count
 * badge. onCreate builds the views, restores the per-city cart from SharedPreferences into
 * PublicWay.productListMapStored, then fetches store data. handForData parses the reply, marks
 * products already in the cart, and rebuilds the list, the pagers and their dot indicators. Adding
 * a recommended product first plays a fly-to-cart animation; when it ends, addProductInfo updates
 * and persists the shared cart map, posts the product to the server for logged-in users, and
 * refreshes the badge. A broadcast keeps the badge in step when the cart changes elsewhere.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.model.material_store.BannerInfo;
import com.jalnedex.zzx.user.model.material_store.MaterialStoreInfo;
import com.jalnedex.zzx.user.model.material_store.ProductCategoryInfo;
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
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Receives item clicks and sticky-header clicks from the product list; a header click opens the
 * full product list for that header's category.
 */
public class MaterialStoreActivity extends Activity implements
		AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener {
	
	private static final String TAG = MaterialStoreActivity.class.getSimpleName();
	
	private boolean fadeHeader = true;
	private MaterialBaseAdapter mAdapter;
	private ProgressBar mLoadingView;
	private SwipeRefreshLayout refreshLayout;
	private StickyListHeadersListView stickyList;
	
	private ImageView mShoppingCarIV;	
	private LinearLayout mTipsView;
	private LinearLayout mTipsViewForBanner;
	private ImageViewPageAdapter mViewPagerAdapter;
	private ViewPager mBannerViewPager;
	/**
	 * One inflated page per banner. Its size decides whether banner touches are swallowed and how
	 * selected page indexes map onto dots.
	 */
	private List<View> mListViews = new ArrayList<View>();
	private List<BannerInfo> mBannerInfoList = new ArrayList<BannerInfo>();
	
	// 滑动图片小点
    private ImageView[] tips;
    private ImageViewPageAdapter mProductAdapter;
    private ViewPager mProductViewPager;
    private List<View> mProductListViews = new ArrayList<View>();
    /**
     * Guard so only one fly-to-cart animation runs at a time. The add-button handler clears it,
     * and the end of the translate animation sets it back.
     */
    private boolean isAnimationEnd = true;
    
    private BadgeView mBadgeView;
    /**
     * Count last written to the badge by updateShoppingCar or setBadgeView.
     */
    private int mProductSelectedCount = 0;
    
    private MaterialStoreInfo mMaterialStoreInfo;
    /**
     * Flat list of every product from every category, in server order, backing mAdapter.
     * onHeaderClick indexes it by item position.
     */
    private List<ProductInfo> mProductInfoList = new ArrayList<ProductInfo>();
    /**
     * Recommended products. The index of each entry equals its pager page index and the tag on
     * that page's add button.
     */
    private List<ProductInfo> mProductRecommendList = new ArrayList<ProductInfo>();
    private ImageView[] tipsForBanner;
    
    /**
     * Refreshes the badge whenever the cart-update action is broadcast, so the count stays right
     * after changes made on other screens.
     */
    private BroadcastReceiver mProductBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("product_update_shoppingcar_action")) {
				updateShoppingCar();
			}
		}
	};
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("product_update_shoppingcar_action");
		registerReceiver(mProductBroadcastReceiver, myIntentFilter);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.new_activity_material_store);
        
        initView();
        // Runs after initView because it writes to mBadgeView, which initView creates.
        initShoppingCar();
        // Runs after initView so mLoadingView and refreshLayout exist before the request starts
        // and before its handler replies.
        requestMaterialStoreData();
        registerBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(mProductBroadcastReceiver);
    }
    
    private void initView() {
    	mLoadingView = (ProgressBar) this.findViewById(R.id.loading);
    	mShoppingCarIV = (ImageView) this.findViewById(R.id.shopping_car);
    	mBadgeView = new BadgeView(this, mShoppingCarIV);
    	mBadgeView.setBadgeMargin((int) this.getResources().getDimension(R.dimen.badge_width), 
    								(int) this.getResources().getDimension(R.dimen.badge_height));
    	mBadgeView.setTextSize(12.0f);
    	// Header that holds both pagers, inflated with no parent. It is attached to the list with
    	// addHeaderView before setAdapter is called below.
    	View header_view = getLayoutInflater().inflate(R.layout.new_material_store_header, null);
    	initBanner(header_view);
    	initProductViewPager(header_view);
    	refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refresh_layout);
    	refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh re-runs the same store request; handForData stops the spinner
				// whatever the outcome.
				requestMaterialStoreData();
			}
		});
        this.mAdapter = new MaterialBaseAdapter(this, mProductInfoList);
        this.stickyList = (StickyListHeadersListView) findViewById(R.id.list);
        this.stickyList.setOnItemClickListener(this);
        this.stickyList.setOnHeaderClickListener(this);
        
        this.stickyList.addHeaderView(header_view);
        this.stickyList.addFooterView(getLayoutInflater().inflate(R.layout.new_material_store_footer, null));
        
        this.stickyList.setDrawingListUnderStickyHeader(true);
        this.stickyList.setAreHeadersSticky(true);
        this.stickyList.setAdapter(mAdapter);
        this.stickyList.setStickyHeaderTopOffset(-20);
        
        MyOnClickListener myonclick = new MyOnClickListener();
        mShoppingCarIV.setOnClickListener(myonclick);
        ImageView mBackIV = (ImageView) this.findViewById(R.id.material_store_back);
        mBackIV.setOnClickListener(myonclick);
    }

    private void initBanner(View header_view) {
    	mTipsViewForBanner = (LinearLayout) header_view.findViewById(R.id.point_group_banner);
    	mBannerViewPager = (ViewPager) header_view.findViewById(R.id.navigation_pager);
        mBannerViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With exactly one banner, touches are consumed so the lone page cannot be
				// dragged. With zero or several pages, the pager handles touches normally.
				if ((mListViews != null) && (mListViews.size() == 1)) {
					return true;
				} else{
					return false;
				}    			
			}
        });
		mBannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
		    @Override
		    public void onPageScrolled(int arg0, float arg1, int arg2) {}

		    @Override
		    public void onPageSelected(int arg0) {
		        if ((mListViews != null) && (mListViews.size() > 1)) {			            	
		        	// The modulo maps a page position onto a dot index. For example, with 3 pages,
		        	// position 4 gives dot 1.
		        	setImageBackgroundForBanner(arg0 % mListViews.size());
		        }
		    }			
		});
    }

    private void updateBannerViewPager () {
    	if (mBannerInfoList != null) {
    		// Cleared first so a refresh rebuilds the pages instead of appending to the old ones.
    		this.mListViews.clear();
	        int count = mBannerInfoList.size();
	        for (int i=0; i<count; i++){
	        	View viewgroup = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.new_item_viewpager_advertisement, null);
				ImageView iv = (ImageView) viewgroup.findViewById(R.id.template_image);
	        	viewgroup.setTag(i);
	        	viewgroup.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View view) {
						// banner clicks are not handled
					}
				});
	        	String imageUrl = mBannerInfoList.get(i).getImgUrl();
	        	// The banner image loads asynchronously through Universal Image Loader, using the
	        	// shared display options.
	        	ImageLoader.getInstance().displayImage(imageUrl, iv, CommonUtiles.getImageOptions(), null);
	            mListViews.add(viewgroup);
	        }
	        
	        // A new adapter is built on every rebuild instead of notifying the old one.
	        mViewPagerAdapter = new ImageViewPageAdapter(mListViews);
	        mBannerViewPager.setAdapter(mViewPagerAdapter);
    	}
    }
    
    private void initProductViewPager(View header_view) {
    	mTipsView = (LinearLayout) header_view.findViewById(R.id.pointGroup);
    	mProductViewPager = (ViewPager) header_view.findViewById(R.id.best_material_pager);
        mProductViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same single-page touch lock as the banner pager, applied to the
				// recommended-product pager.
				if ((mProductListViews != null) && (mProductListViews.size() == 1)) {
					return true;
				} else{
					return false;
				}    			
			}
        });
		mProductViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
		    @Override
		    public void onPageScrolled(int arg0, float arg1, int arg2) {}

		    @Override
		    public void onPageSelected(int arg0) {
		        if ((mProductListViews != null) && (mProductListViews.size() > 1)) {			            	
		        	setImageBackground(arg0 % mProductListViews.size());
		        }
		    }			
		});
    }

    /**
     * Marks the dot at selectItems as focused and every other dot as unfocused. tips must already
     * have been sized by initCirclePoints. An index outside the array leaves every dot unfocused.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }
    
    private void setImageBackgroundForBanner(int selectItems) {
    	for (int i = 0; i < tipsForBanner.length; i++) {
    		if (i == selectItems) {
    			tipsForBanner[i].setBackgroundResource(R.drawable.page_indicator_focused);
    		} else {
    			tipsForBanner[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
    		}
    	}
    }
    
    private void updateProductViewPager () {
    	if (mProductRecommendList != null) {
	        // Cleared so each refresh rebuilds the product pages from the current
	        // mProductRecommendList.
	        this.mProductListViews.clear();
	        int count = mProductRecommendList.size();
	        for (int i=0; i<count; i++){
	        	View viewgroup = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.new_item_product_recommend, null);
				ImageView iv = (ImageView) viewgroup.findViewById(R.id.template_image);
				TextView priceTV = (TextView) viewgroup.findViewById(R.id.product_price);
				TextView nameTV = (TextView) viewgroup.findViewById(R.id.product_name);
				TextView descTV = (TextView) viewgroup.findViewById(R.id.product_desc);
				final ImageView addTV = (ImageView) viewgroup.findViewById(R.id.product_add);
				// The page index is stored on the button so the click handler can look up its
				// product.
				addTV.setTag(i);
				addTV.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						ProductInfo info = mProductRecommendList.get((Integer) v.getTag());
						// Acts as a toggle. If the product is in the cart, it is removed at once
						// and the icon goes back to enabled. Otherwise the add is deferred until
						// the animation ends.
						if (info.isStoredInCart()) {
							removeProductInfo(info);
							((ImageView ) v).setImageDrawable(getResources().getDrawable(R.drawable.enable_add_product));
						} else {
							if (isAnimationEnd()) {
								// Clearing the flag and disabling the button before the animation
								// starts blocks double taps until onAnimationEnd re-enables both.
								setAnimationEnd(false);
								((ImageView) v).setEnabled(false);
								// The page's product image is passed so the animation can copy its
								// bitmap and start from its position.
								initAnimation(iv, info, (ImageView) v);
							}
						}
					}
				});
				ProductInfo info = mProductRecommendList.get(i);
				if (info != null) {
					String imageUrl = info.getProduct_imageurl();
		        	ImageLoader.getInstance().displayImage(imageUrl, iv, CommonUtiles.getImageOptions(), null);
		        	// Price text is built as the yuan sign, then the price, a slash and the unit.
		        	// For example, price 12 with unit "bag" shows "￥12/bag".
		        	priceTV.setText("￥" + info.getProduct_price() + "/" + info.getProduct_unit());
		        	descTV.setText(info.getProduct_desc());
		        	nameTV.setText(info.getProduct_name());
		        	// The starting icon reflects the cart state that handForData set from the
		        	// stored cart.
		        	if (info.isStoredInCart()) {
		        		addTV.setImageDrawable(getResources().getDrawable(R.drawable.disable_add_product));
		        	} else {
		        		addTV.setImageDrawable(getResources().getDrawable(R.drawable.enable_add_product));
		        	}
				}				
	        	mProductListViews.add(viewgroup);
	        }
	
	        mProductAdapter = new ImageViewPageAdapter(mProductListViews);
	        mProductViewPager.setAdapter(mProductAdapter);
    	}
    }

    /**
     * Recreates one dot per page, each with a 5dp right margin, and focuses the first one to match
     * the pager opening on page 0. With size 0 the container is left empty but still made visible.
     */
    @SuppressLint("NewApi") private void initCirclePoints(int size) {
    	mTipsView.removeAllViews();
        tips = new ImageView[size];
        for (int i = 0; i < size; i++) {
            tips[i] = new ImageView(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
            tips[i].setLayoutParams(ll);
            mTipsView.addView(tips[i]);
        }

        for (int i = 0; i < tips.length; i++) {
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
        
        mTipsView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Banner counterpart of initCirclePoints; it fills tipsForBanner, which
     * setImageBackgroundForBanner reads.
     */
    @SuppressLint("NewApi") private void initCirclePointsForBanner(int size) {
    	mTipsViewForBanner.removeAllViews();
    	tipsForBanner = new ImageView[size];
    	for (int i = 0; i < size; i++) {
    		tipsForBanner[i] = new ImageView(this);
    		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		ll.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
    		tipsForBanner[i].setLayoutParams(ll);
    		mTipsViewForBanner.addView(tipsForBanner[i]);
    	}

    	for (int i = 0; i < tipsForBanner.length; i++) {
    		if (i == 0) {
    			tipsForBanner[i].setBackgroundResource(R.drawable.page_indicator_focused);
    		} else {
    			tipsForBanner[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
    		}
    	}

    	mTipsViewForBanner.setVisibility(View.VISIBLE);
    }
    
    /**
     * Shows the loading bar, then posts an empty parameter list on the thread pool. The reply
     * arrives as a Message on handForData.
     */
    private void requestMaterialStoreData () {
    	String url = "http://api.shop-service.example/mall/index";
    	mLoadingView.setVisibility(View.VISIBLE);
    	
    	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
    }   
    
	/**
	 * Created as a field during construction on the main thread, so handleMessage runs on the UI
	 * thread and can touch views. Code 404 shows a URL error, 100 a network error, and 200 carries
	 * the response body in obj. Any other code leaves result null.
	 */
	Handler handForData = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Both progress indicators are stopped before the result is checked, so they also stop
			// after errors.
			refreshLayout.setRefreshing(false);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404)
			{
				Toast.makeText(MaterialStoreActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == 100)
			{
				Toast.makeText(MaterialStoreActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == 200)
			{
				result = (String) msg.obj;
			}
			
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				// If result is null or the parse fails, nothing below runs and the previous data
				// stays on screen.
				mMaterialStoreInfo = JsonParser.getInstnace().parseMaterialStoreData(result);	
				if (mMaterialStoreInfo != null) {
					// mAdapter was constructed with this same list object, so the list is cleared
					// and refilled in place rather than replaced.
					mProductInfoList.clear();
					List<ProductCategoryInfo> productCatList = mMaterialStoreInfo.getmProductCatInfoList();
					// Cart for the current city. Each product is checked against it by product id
					// with a linear scan.
					List<ProductInfo> tmplist = PublicWay.productListMapStored.get(PublicWay.mCityName);
					if (productCatList != null) {
						for (ProductCategoryInfo info : productCatList) {
							List<ProductInfo> productList = info.getmProductInfoList();
							if (productList != null) {
								for (ProductInfo pinfo : productList) {
									mProductInfoList.add(pinfo);
									Log.d(TAG, "product id is " + pinfo.getProduct_id());
									if (tmplist != null) {
										for (ProductInfo infoSelected : tmplist) {
											if (pinfo.getProduct_id().equals(infoSelected.getProduct_id())) {
												// Marks the first match and stops scanning this
												// product.
												pinfo.setStoredInCart(true);
												break;
											}
										}
									}
								}
							}
						}
					}
					
					List<ProductInfo> productList = mMaterialStoreInfo.getmProductRecommendList();
					if (productList != null) {
						// Cleared only when the reply includes a recommendation list, so a missing
						// list keeps the previous recommendations. Banners follow the same rule
						// below.
						mProductRecommendList.clear();
						for (ProductInfo info : productList) {
							mProductRecommendList.add(info);
							if (tmplist != null) {
								for (ProductInfo infoSelected : tmplist) {
									if (info.getProduct_id().equals(infoSelected.getProduct_id())) {
										info.setStoredInCart(true);
										break;
									}
								}
							}
						}
					}
					
					List<BannerInfo> bannerList = mMaterialStoreInfo.getmBannerInfoList();
					if (bannerList != null) {
						mBannerInfoList.clear();
						for (BannerInfo info : bannerList) {
							mBannerInfoList.add(info);
						}
					}
					
					mAdapter.initAdapterData();
					mAdapter.notifyDataSetChanged();
					// Dots are rebuilt before the pages, so tips already matches the new page
					// count when onPageSelected fires.
					initCirclePoints(mProductRecommendList.size());
					updateProductViewPager();
					
					initCirclePointsForBanner(mBannerInfoList.size());
					updateBannerViewPager();
				}
			}			
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView listView, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		Intent intent = new Intent(this, MoreMaterialActivity.class);
		// itemPosition indexes mProductInfoList, so the category id and name come from the product
		// at that position. The unit deposit comes from the latest store info.
		intent.putExtra("category_id", mProductInfoList.get(itemPosition).getCatId());
		intent.putExtra("category_name", mProductInfoList.get(itemPosition).getCat_name());
		intent.putExtra("unit_deposit", mMaterialStoreInfo.getUnitDeposit());
		startActivity(intent);
	}
	
	/**
	 * Places a copy of the product image over the same spot in the root FrameLayout, then
	 * translates and scales it toward the cart icon over 500 ms. When the translation ends, the
	 * copy is hidden and the product is added.
	 */
	@SuppressLint("ResourceAsColor")
	public void initAnimation (ImageView photoIV, ProductInfo productInfo, ImageView addIV) 
	{
		int[] photoLocation = new int[2];
		photoIV.getLocationOnScreen(photoLocation);
		Log.d(TAG, "animation moving, x is " + photoLocation[0]);
		Log.d(TAG, "animation moving, y is " + photoLocation[1]);
		int[] shoppingLocation = new int[2];
		mShoppingCarIV.getLocationOnScreen(shoppingLocation);
		
        int headerbar_height = AttributeSetObject.getStatusBarHeight(this);
		// Screen-coordinate difference between the cart and the photo. For example, cart at
		// (900,100), photo at (200,600) and a 50px status bar give x = 900-200-20 = 680 and y =
		// 100-600-50 = -550.
		float xOffset = shoppingLocation[0] - photoLocation[0] - 20;
		float yOffset =  shoppingLocation[1] -photoLocation[1] - headerbar_height;
		Log.d(TAG, "animation moving, x offset is " + xOffset);
		Log.d(TAG, "animation moving, y offset is " + yOffset);
		final ImageView headerPhotoViewCopy = new ImageView(this);
		LinearLayout.LayoutParams llap = new LinearLayout.LayoutParams(photoIV.getWidth(),
		        photoIV.getHeight()); 
		headerPhotoViewCopy.setLayoutParams(llap);
		
		// The photo's screen position, with the status bar height subtracted, sets the copy's
		// margins in the FrameLayout. This is the same subtraction used for yOffset.
		setLayoutParameter(headerPhotoViewCopy, photoLocation[0], photoLocation[1] - headerbar_height);
		Bitmap bitmap  = ((BitmapDrawable) photoIV.getDrawable()).getBitmap();
		headerPhotoViewCopy.setImageBitmap(bitmap);
		
		FrameLayout linearLayout = (FrameLayout) this.findViewById(R.id.main_material_page);
		linearLayout.addView(headerPhotoViewCopy);
		this.setContentView(linearLayout);
		
		TranslateAnimation transiAni= new TranslateAnimation(0, xOffset, 0, yOffset);
		
		// ABSOLUTE pivots are pixel values measured from the copy's own top-left corner. x is the
		// cart's horizontal centre, for example 900 + 60/2 = 930. y is the vertical distance from
		// the photo to the cart.
		int xValue = shoppingLocation[0] + mShoppingCarIV.getWidth() / 2;
		int yValue = shoppingLocation[1] - photoLocation[1];
		ScaleAnimation scaleAni = new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.ABSOLUTE, 
				xValue, ScaleAnimation.ABSOLUTE, yValue);
		
		// The set shares its interpolator with both child animations and gives them a 500 ms
		// duration. With fill-after off, the copy does not keep the final transform, but it is
		// hidden at the end anyway.
		AnimationSet as = new AnimationSet(true);
		as.setFillAfter(false);
		as.setDuration(500);
		as.addAnimation(transiAni);
		as.addAnimation(scaleAni);
		headerPhotoViewCopy.startAnimation(as);
		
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
				// The copy is hidden, not removed, so it remains a child of the FrameLayout.
				headerPhotoViewCopy.clearAnimation();
				headerPhotoViewCopy.setVisibility(View.GONE);
				
				addProductInfo(productInfo);
				addIV.setImageDrawable(getResources().getDrawable(R.drawable.disable_add_product));
				addIV.setEnabled(true);
				// Re-enabling the button and resetting the flag lets the next tap start a new
				// animation.
				isAnimationEnd = true;
			}});
	}
	
	/**
	 * 设置一个增加xy坐标的view
	 * @param view	目标view
	 * @param x			int 增加x坐标
	 * @param y			int 增加y坐标
	 */
	private void setLayoutParameter(View view, int x, int y)
	{
		// Width and height come from the view's current params. The margins are set to (x, y,
		// width+x, height+y); for example, width 100 and x 30 give left 30 and right 130. The
		// result is wrapped in FrameLayout params.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, y, margin.width + x, margin.height + y);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * The server request is sent only for logged-in users; the local cart is updated either way.
	 */
	private void addProductInfo(ProductInfo productInfo) {
        if (AuthUtil.isLoggedIn(this)) {
        	requestAdditionInCart(productInfo.getProduct_id());
        }

        productInfo.setStoredInCart(true);
		// Creates the city's list on the first add for that city.
		if (PublicWay.productListMapStored.containsKey(PublicWay.mCityName)) {
			PublicWay.productListMapStored.get(PublicWay.mCityName).add(productInfo);
		} else {
			List<ProductInfo> newList = new ArrayList<ProductInfo>();
			newList.add(productInfo);
			PublicWay.productListMapStored.put(PublicWay.mCityName, newList);
		}
		
		SharedPreferences pref = this
				.getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// The whole map is serialized with Object2String and stored under product_info_list in
		// login_user_info, the same key initShoppingCar reads back. commit writes synchronously.
		editor.putString("product_info_list", CommonUtiles.Object2String(PublicWay.productListMapStored));
		editor.commit();
		updateShoppingCar();
	}
	
    private void requestAdditionInCart (String productId) {
    	String url = "http://api.shop-service.example/mall/addProductsToCart";
    	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
    	// The owner id comes from AuthUtil, and the single product id is sent as prodIds.
    	nvps.add(new BasicNameValuePair("ownerId", AuthUtil.getUserId(this)));  
    	nvps.add(new BasicNameValuePair("prodIds", productId));
    	ThreadPoolUtils.execute(new HttpPostThread2(handForAddition, url, nvps, 0));
    }   
    
	/**
	 * Uses the same message codes as handForData. A JSON status of "0" shows the success toast;
	 * any other status shows the failure toast. Malformed JSON is only printed.
	 */
	Handler handForAddition = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			String result = null;
			if (msg.what == 404)
			{
				Toast.makeText(MaterialStoreActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == 100)
			{
				Toast.makeText(MaterialStoreActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == 200)
			{
				result = (String) msg.obj;
			}
			
			Log.d(TAG, "get material data , result is " + result);
			if (result != null) {
				try {
					JSONObject resp = new JSONObject(result);
					if(resp != null){
						String status = resp.optString("status");
						if("0".equals(status)){
							Toast.makeText(MaterialStoreActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(MaterialStoreActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
		}
	};
	
	public void removeProductInfo(ProductInfo productInfo) {
		productInfo.setStoredInCart(false);
		List<ProductInfo> productList = PublicWay.productListMapStored.get(PublicWay.mCityName);
		if (productList != null) {
			for (ProductInfo info : productList) {
				// Matches by product id rather than object identity, because the cart list can
				// hold objects restored from SharedPreferences. Breaking right after remove stops
				// iteration over the list once it has been modified.
				if (info.getProduct_id().equals(productInfo.getProduct_id())) {
					productList.remove(info);
					break;
				}
			}
		}		
		
		getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit()
				.putString("product_info_list", CommonUtiles.Object2String(PublicWay.productListMapStored)).commit();
		updateShoppingCar();
	}
	
	private void updateShoppingCar() {
		// Reads the current city's list, which initShoppingCar puts in place during onCreate.
		// Unlike setBadgeView, this always shows the badge, even at zero.
		mProductSelectedCount = PublicWay.productListMapStored.get(PublicWay.mCityName).size();
		mBadgeView.setText(mProductSelectedCount + "");
        mBadgeView.show();
	}

	public boolean isAnimationEnd() {
		return isAnimationEnd;
	}

	public void setAnimationEnd(boolean isAnimationEnd) {
		this.isAnimationEnd = isAnimationEnd;
	}
	
	/**
	 * Four cases. A stored string that deserializes and has a city entry is copied into a fresh
	 * list, and the badge is set. A stored map without the city gets an empty list if none exists.
	 * A string that deserializes to null gets an empty list and a hidden badge. No stored string
	 * adds an empty list only when none exists.
	 */
	private void initShoppingCar() {
		String listStr = this
				.getSharedPreferences("login_user_info", Context.MODE_PRIVATE).getString("product_info_list", "");
		if ((listStr != null) && (!listStr.isEmpty())) {
			HashMap<String, List<ProductInfo>> tmpListMap = (HashMap<String, List<ProductInfo>>) CommonUtiles.String2Object(listStr);
			if (tmpListMap == null) {
				List<ProductInfo> newList = new ArrayList<ProductInfo>();
				PublicWay.productListMapStored.put(PublicWay.mCityName, newList);
				setBadgeView(0);
			} else {
				List<ProductInfo> tmpList = tmpListMap.get(PublicWay.mCityName);
				if (tmpList != null) {
					// Copying into a new list keeps later adds and removals from touching the
					// deserialized map.
					List<ProductInfo> list = new ArrayList<ProductInfo>();
					for (ProductInfo info : tmpList) {
						list.add(info);
					}
					PublicWay.productListMapStored.put(PublicWay.mCityName, list);
					setBadgeView(list.size());
				} else if (PublicWay.productListMapStored.get(PublicWay.mCityName) == null) {
					PublicWay.productListMapStored.put(PublicWay.mCityName, new ArrayList<ProductInfo>());
				}
			}
		} else {
			if (PublicWay.productListMapStored.get(PublicWay.mCityName) == null) {
				List<ProductInfo> newList = new ArrayList<ProductInfo>();
				PublicWay.productListMapStored.put(PublicWay.mCityName, newList);
			}
		}
		
	}
	
	/**
	 * Shows the count on the badge when it is positive and hides the badge at zero.
	 */
	private void setBadgeView(int count) {
		mProductSelectedCount = count;
		if(mProductSelectedCount > 0){
			mBadgeView.setText(mProductSelectedCount + "");
	        mBadgeView.show();
		}else{
			mBadgeView.hide();
		}
	}
	
	/**
	 * One listener serves both the cart icon and the back button, switching on the view id.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			int mID = arg0.getId();
			switch (mID)
			{			
			case R.id.shopping_car:
				Intent intent = new Intent(MaterialStoreActivity.this,
						ShoppingCarActivity.class);
				// The deposit extra is attached only after store data has loaded.
				if (mMaterialStoreInfo != null) {
					intent.putExtra("unit_deposit", mMaterialStoreInfo.getUnitDeposit());
				}
				startActivity(intent);
				break;
			case R.id.material_store_back:
				MaterialStoreActivity.this.finish();
				break;
			}
		}
	}

}
