/*
 * Drives the home screen: it restores the city and the per-city list of chosen leaders from shared
 * preferences, builds a five-page auto-rotating banner, and posts a home-page request on a pool
 * thread whose reply returns on handForData. That handler falls back to the cached copy of the
 * last good reply, parses it, and refills the leader, advertisement, media and template lists
 * before notifying their adapters. Chosen leaders live in the shared PublicWay.leaderListMapStored
 * map keyed by PublicWay.mCityName. Adding or removing one updates the badge on the cart icon,
 * writes the whole map back to preferences and broadcasts the change. The first banner page
 * fetches a camera token and opens live video, and a scroll-polling handler pins copies of the
 * section titles.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.resp.CameraInfo;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.material_store.MaterialStoreActivity;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.activity.video.RealPlayActivity;
import com.jalnedex.zzx.user.adapter.FirstPageLeaderAdapter;
import com.jalnedex.zzx.user.adapter.FirstPageMediaAdapter;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.model.AdvertisementInfo;
import com.jalnedex.zzx.user.model.FirstPageInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.MediaInfo;
import com.jalnedex.zzx.user.model.TemplateDesignInfo;
import com.jalnedex.zzx.user.model.TokenAndCameraInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.ACache;
import com.jalnedex.zzx.user.utils.AttributeSetObject;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.BadgeView;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeScrollView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

public class FirstPageActivity extends BaseActivity {
	private static final String TAG = FirstPageActivity.class.getSimpleName();
	/**
	 * Request code passed to startActivityForResult for the city picker and matched again in
	 * onActivityResult.
	 */
	private static final int CITY_SELECTION_ACTIVITY = 0x01;
	private CustomeScrollView mScrollView;
	private ListView mLeaderListView;
	private CustomeGridView mTemplateGridView;
	private RelativeLayout mFirstDesignRL, mOnlyLeaderRL, mOnePackageRL;
	private LinearLayout mProductSaleView;
	private FirstPageLeaderAdapter mLeaderAdapter;
	private ListView mMediaListView;
	private ProgressBar mLoadingView;
	private FirstPageMediaAdapter mMediaAdapter;
	private GridViewAdapter mDesignAdapter;
	/**
	 * These lists are filled in place by handForData and never replaced, because the adapters were
	 * built around these same list objects.
	 */
	private List<LeaderInfo> mLeaderList = new ArrayList<LeaderInfo>();
	private List<AdvertisementInfo> mAdsList = new ArrayList<AdvertisementInfo>();
	private List<View> mListViews = new ArrayList<View>();
	private ViewPager mViewPager;
	private ImageViewPageAdapter mViewPagerAdapter;
	private LinearLayout mTipsView;
	private RelativeLayout mGroupAdsField;
	/**
	 * One indicator dot per banner page; dot i stands for page i.
	 */
	private ImageView[] tips;
	/**
	 * Banner images in page order; index 0 is the only page whose click starts the live video.
	 */
	private static final int[] IMAGE_DRAWABLE_ID = { 
		R.drawable.video_play, R.drawable.main001, R.drawable.main002,
			R.drawable.main003, R.drawable.main004
	};

	/**
	 * Posts and receives the delayed auto-advance messages of the banner pager.
	 */
	private ImageHandler imagehandler = new ImageHandler(
			new WeakReference<FirstPageActivity>(this));
	private TextView mCitySelectionTV;
	private LinearLayout mCitySelectionLayout;
	private ImageView mShoppingCarIV;
	private BadgeView mBadgeView;
	/**
	 * Mirrors the number shown on the badge; it is always taken from the size of the current
	 * city's list.
	 */
	private int mLeaderSelectedCount = 0;
	private TextView mMoreLeadersTV;
	private TextView mMoreDesignTV;
	private PullToRefreshLayout mPullView;
	private ACache mCache;
	/**
	 * Last parsed home-page reply, replaced each time handForData has a body to parse.
	 */
	private FirstPageInfo mFirstPageInfo;
	
	/**
	 * Attribute set for building the flying photo copy, assigned at the end of initShoppingCar.
	 */
	private AttributeSet mAttri;
	AnimationSet as;
	CircleImageView headerPhotoViewCopy;
	View mLeaderTitleStopView;
	View mDesignTitleStopView;
	View mMediaTitleStopView;
	View mLeaderTitleView;
	View mDesignTitleView;
	View mMediaTitleView;
	ScaleAnimation scaleAni;
	TranslateAnimation transiAni;
	
	/**
	 * True while no add-to-cart animation is in flight; set back to true when the translation
	 * ends.
	 */
	private boolean isAnimationEnd = true;
	
	private List<TemplateDesignInfo> mTemplateList = new ArrayList<TemplateDesignInfo>();
	private List<MediaInfo> mMediaList = new ArrayList<MediaInfo>();

	/**
	 * Latest parsed token and camera entries; only the first entry is used.
	 */
	private List<TokenAndCameraInfo> mTokenAndCameraInfoList = new ArrayList<TokenAndCameraInfo>();

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_firstpage);
		mCache = ACache.get(FirstPageActivity.this);
		// initView must run first: it sets PublicWay.mCityName and creates the badge, spinner and
		// pull view that initShoppingCar and sendRequestForData use.
		initView();
		initShoppingCar();
		sendRequestForData();
		registerBoradcastReceiver();
	}

	private void sendRequestForData() {
		// The spinner replaces the content until handForData runs, which swaps them back on every
		// reply, success or not.
		mLoadingView.setVisibility(View.VISIBLE);
		mPullView.setVisibility(View.GONE);
		String url = "http://api.decor-home.example/home_page/mobile1";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Pull-to-refresh reissues the same request into the same handler, so a refresh and the
		// first load share one reply path.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData,
				url, nvps));
		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.navigation_pager);
		mOnlyLeaderRL = (RelativeLayout) findViewById(R.id.only_leader_field);
		mFirstDesignRL = (RelativeLayout) findViewById(R.id.first_design_field);
		mOnePackageRL = (RelativeLayout) findViewById(R.id.one_package_field);
		mLeaderListView = (ListView) findViewById(R.id.leader_list);
		mTemplateGridView = (CustomeGridView) findViewById(R.id.template_list);
		mTipsView = (LinearLayout) findViewById(R.id.viewGroup);
		mCitySelectionLayout = (LinearLayout) findViewById(R.id.city_selection_field);
		mLeaderTitleStopView = (View) findViewById(R.id.line_seprate3_stop);
		mDesignTitleStopView = (View) findViewById(R.id.line_seprate_stop);
		mMediaTitleStopView = (View) findViewById(R.id.media_list_title_stop);
		mLeaderTitleView = (View) findViewById(R.id.line_seprate3);
		mDesignTitleView = (View) findViewById(R.id.line_seprate);
		mMediaTitleView = (View) findViewById(R.id.media_list_title);
		SharedPreferences mUserSharedPreference = BaseApplication.getInstance()
				.getSharedPreferences("login_user_info", MODE_PRIVATE);
		// The stored city name becomes the global key for the chosen-leader map.
		String cityName = mUserSharedPreference.getString("user_city", "北京");
		PublicWay.mCityName = cityName;
		mCitySelectionTV = (TextView) findViewById(R.id.city_selection);
		mCitySelectionTV.setText(cityName);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mScrollView = (CustomeScrollView) findViewById(R.id.template_scrollview);
		mProductSaleView = (LinearLayout) findViewById(R.id.product_sale_field);
		mGroupAdsField = (RelativeLayout) findViewById(R.id.group_activity_field);
		mShoppingCarIV = (ImageView) findViewById(R.id.shopping_car);
		// The badge is anchored to the cart icon; setBadgeView decides whether it shows.
		mBadgeView = new BadgeView(FirstPageActivity.this, mShoppingCarIV);
		// 在BadgeView里面设置偏移量
		int w = (int) getResources().getDimension(R.dimen.badge_width);
		int h = (int) getResources().getDimension(R.dimen.badge_height);
		mBadgeView.setBadgeMargin(w, h);
		mBadgeView.setTextSize(12);
		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		View loadmoreView = findViewById(R.id.loadmore_view);
		// The load-more footer is hidden, so this page offers only pull to refresh.
		loadmoreView.setVisibility(View.GONE);
		mMoreLeadersTV = (TextView) findViewById(R.id.more_leaders);
		mMoreDesignTV = (TextView) findViewById(R.id.more_design);
		mMediaListView = (ListView) findViewById(R.id.media_list);

		// One listener serves every clickable header, banner and link, dispatching by view id.
		MyOnClickListener myonclick = new MyOnClickListener();
		mOnlyLeaderRL.setOnClickListener(myonclick);
		mFirstDesignRL.setOnClickListener(myonclick);
		mOnePackageRL.setOnClickListener(myonclick);
		mCitySelectionLayout.setOnClickListener(myonclick);
		mShoppingCarIV.setOnClickListener(myonclick);
		mMoreLeadersTV.setOnClickListener(myonclick);
		mMoreDesignTV.setOnClickListener(myonclick);
		((TextView)findViewById(R.id.more_leaders_stop)).setOnClickListener(myonclick);
		((TextView)findViewById(R.id.more_design_stop)).setOnClickListener(myonclick);
		((ImageView)findViewById(R.id.material_store_banner)).setOnClickListener(myonclick);
		mLeaderAdapter = new FirstPageLeaderAdapter(mLeaderList,
				FirstPageActivity.this);
		mLeaderListView.setAdapter(mLeaderAdapter);
		mLeaderListView.setFocusable(false);
		CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
		mDesignAdapter = new GridViewAdapter();
		mTemplateGridView.setAdapter(mDesignAdapter);
		mTemplateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FirstPageActivity.this,
						ProjectDetail2Activity.class);
				// The template is read straight from mTemplateList by position, because the grid
				// adapter's getItem returns null.
				intent.putExtra("project_id", mTemplateList.get(position)
						.getProject_id());
				startActivity(intent);
			}
		});

		mMediaAdapter = new FirstPageMediaAdapter(mMediaList,
				FirstPageActivity.this);
		mMediaListView.setAdapter(mMediaAdapter);
		mMediaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FirstPageActivity.this,
						MediaDetailActivity.class);
				intent.putExtra("media_url", mMediaList.get(position)
						.getNewsUrl());
				startActivity(intent);
			}
		});
		
		// The dots must exist before the pager, because its page listener restyles them through
		// setImageBackground.
		initCirclePoints(IMAGE_DRAWABLE_ID.length);
		initViewPager();
		scrollViewListener();
	}
	
	/**
	 * Flies a copy of a leader's photo onto the cart icon and records the leader when it lands.
	 * Offsets are screen distances between the two views. For example, with the photo at (40,
	 * 600), the cart at (660, 80) and a 50 px status bar, xOffset is 620 and yOffset is 80 - 600 -
	 * 50 = -570.
	 */
	@SuppressLint("ResourceAsColor") 
    public void initAnimation(ImageView leaderPhotoIV,final LeaderInfo leaderInfo,final ImageView addLeaderIV){  
        int[] photoLocation = new int[2];  
        leaderPhotoIV.getLocationOnScreen(photoLocation);
        
        int[] shoppingLocation = new int[2];
        mShoppingCarIV.getLocationOnScreen(shoppingLocation);
        //the distance that will translate
        final float xOffset = shoppingLocation[0] - photoLocation[0];
        final int statusBarHeight = getStatusBarHeight(this);
        final float yOffset = shoppingLocation[1] - photoLocation[1] - statusBarHeight ;
        
        // The copy is a 65 dp circular image with a 2 dp border, placed over the original photo.
        headerPhotoViewCopy = new CircleImageView(this, mAttri);
        headerPhotoViewCopy.setBorderColor(getResources().getColor(R.color.light));
		headerPhotoViewCopy.setBorderWidth(CommonUtiles.dip2px(this, 2));
		LinearLayout.LayoutParams llap = new LinearLayout.LayoutParams(CommonUtiles.dip2px(this, 65), 
				CommonUtiles.dip2px(this, 65));
		headerPhotoViewCopy.setLayoutParams(llap);
        // setLayout copies the view's current layout params, so they must be set first. The status
        // bar height is removed from the screen y to place the copy inside the frame layout.
        setLayout(headerPhotoViewCopy, photoLocation[0], photoLocation[1] - statusBarHeight );
        // The cast requires the photo's drawable to be a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable)leaderPhotoIV.getDrawable()).getBitmap();
        headerPhotoViewCopy.setImageBitmap(bitmap);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_first_page);
		frameLayout.addView(headerPhotoViewCopy);
		setContentView(frameLayout);
        
        transiAni = new TranslateAnimation(0,xOffset,0,yOffset);
        // The scale pivot is in absolute pixels: x at the cart's horizontal centre, y at the
        // vertical distance from the photo to the cart.
        int xValue = shoppingLocation[0] + mShoppingCarIV.getWidth()/2;//scale origin x
        int yValue = shoppingLocation[1] - photoLocation[1];//scale origin y
        scaleAni = new ScaleAnimation(1f, 0.2f, 1f, 0.2f, Animation.ABSOLUTE, xValue,Animation.ABSOLUTE , yValue);
        as = new AnimationSet(true);
        as.setFillAfter(false);
        as.setDuration(500);
        as.addAnimation(transiAni);
        as.addAnimation(scaleAni);
        headerPhotoViewCopy.startAnimation(as);
        // The listener sits on the translation, which has the same duration as the set, so its end
        // marks the landing.
        transiAni.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				headerPhotoViewCopy.clearAnimation();
				headerPhotoViewCopy.setVisibility(View.GONE);
				// The leader is recorded only on landing, so the badge count changes when the copy
				// reaches the cart.
				addLeaderInfo(leaderInfo);
				addLeaderIV.setImageDrawable(getResources().getDrawable(R.drawable.refer_disable));
				addLeaderIV.setEnabled(true);
				isAnimationEnd = true;
			}
		});
    }  
	
	/**
	 * Public accessors for the in-flight flag; onAnimationEnd above is the only place in this
	 * class that sets it back to true.
	 */
	public boolean isAnimationEnd() {
		return isAnimationEnd;
	}

	public void setAnimationEnd(boolean isAnimationEnd) {
		this.isAnimationEnd = isAnimationEnd;
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			int mID = arg0.getId();
			switch (mID) {
			case R.id.city_selection_field:
				// jump to city selection activity
				Intent intent = new Intent(FirstPageActivity.this,
						CitySelectionActivity.class);
				startActivityForResult(intent, CITY_SELECTION_ACTIVITY);
				break;
			case R.id.shopping_car:
				enterShoppingCar();
				break;
			case R.id.only_leader_field:
			case R.id.more_leaders:
			case R.id.more_leaders_stop:
				// Leader entries send a local broadcast with product_type A, design entries B, and
				// the package entry C.
				Intent intent_leader = new Intent("com.jalnedex.zzx.user.product");
				intent_leader.putExtra("product_type", "A");
				LocalBroadcastManager.getInstance(FirstPageActivity.this)
						.sendBroadcast(intent_leader);
				break;
			case R.id.first_design_field:
			case R.id.more_design:
			case R.id.more_design_stop:
				Intent intent_design = new Intent("com.jalnedex.zzx.user.product");
				intent_design.putExtra("product_type", "B");
				LocalBroadcastManager.getInstance(FirstPageActivity.this)
						.sendBroadcast(intent_design);
				break;
			case R.id.one_package_field:
				Intent intent_package = new Intent("com.jalnedex.zzx.user.product");
				intent_package.putExtra("product_type", "C");
				LocalBroadcastManager.getInstance(FirstPageActivity.this)
						.sendBroadcast(intent_package);
				break;
			case R.id.material_store_banner:
				Intent intent_store = new Intent(FirstPageActivity.this, MaterialStoreActivity.class);
				startActivity(intent_store);
				break;
			default:
				break;
			}
		}

	}
	
	private void enterShoppingCar(){
		Intent intent = new Intent(FirstPageActivity.this, ShoppingListActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Runs on the main thread with the reply: a what of 200 carries the body in obj, while 404 and
	 * 100 show a toast. It starts from the cached body, so on an error code, or any other code,
	 * the last stored reply is still shown. Only a 200 overwrites the cache.
	 */
	Handler handForData = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			mPullView.setVisibility(View.VISIBLE);
			String result = mCache.getAsString("firstpage_data");
			if (msg.what == 404) {
				Toast.makeText(
						FirstPageActivity.this,
						FirstPageActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 100) {
				Toast.makeText(
						FirstPageActivity.this,
						FirstPageActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 200) {
				result = (String) msg.obj;
				// 缓存360天
				mCache.put("firstpage_data", result, 31104000);
			}

			// Null only when this reply failed and nothing was ever cached; the lists then keep
			// what they had.
			if (result != null) {
				mFirstPageInfo = JsonParser.getInstnace().getFirstPageInfo(
						result);
				if (mFirstPageInfo != null) {
					List<LeaderInfo> leaderList = mFirstPageInfo.getmLeaderList();
					List<AdvertisementInfo> adsList = mFirstPageInfo.getmAdsList();
					List<MediaInfo> mediaList = mFirstPageInfo.getmMediaList();
					List<TemplateDesignInfo> designList = mFirstPageInfo.getmTemplateList();
					// update the leader list UI
					mLeaderList.clear();
					List<LeaderInfo> list = PublicWay.leaderListMapStored.get(PublicWay.mCityName);
					// Each fetched leader is flagged selected when its id is already in the
					// current city's list. If leader 7 is in the cart, the fresh copy of leader 7
					// comes back flagged, so cart state survives a refresh.
					for (LeaderInfo info : leaderList) {
						mLeaderList.add(info);
						if (list != null) {
							for (LeaderInfo infoSelected : list) {
								if (info.getLeaderId().equals(
										infoSelected.getLeaderId())) {
									info.setLeaderSelectedStatus(true);
									break;
								}
							}
						}
					}
					// update the advertisement list UI
					mAdsList.clear();
					for (AdvertisementInfo info : adsList) {
						mAdsList.add(info);
					}

					// update the media list UI
					mMediaList.clear();
					for (MediaInfo info : mediaList) {
						mMediaList.add(info);
					}
					// update the template list UI

					mTemplateList.clear();
					for (TemplateDesignInfo info : designList) {
						mTemplateList.add(info);
					}
					// refresh the UIs
					mMediaAdapter.notifyDataSetChanged();
					CommonUtiles.setListViewHeightBasedOnChildren(mMediaListView);
					mLeaderAdapter.notifyDataSetChanged();
					CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
					mDesignAdapter.notifyDataSetChanged();
				}
				
			}
		}
	};
	/**
	 * A static class holding only a weak reference, so queued delayed messages do not keep the
	 * activity alive. Once the activity has been collected, messages are dropped.
	 */
	private static class ImageHandler extends Handler {
		/** 请求更新显示的View。 */
		protected static final int MSG_UPDATE_IMAGE = 1;
		/** 请求暂停轮播。 */
		protected static final int MSG_KEEP_SILENT = 2;
		/** 请求恢复轮播。 */
		protected static final int MSG_BREAK_SILENT = 3;
		/**
		 * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。 例如当前如果在第一页，本来准备播放的是第二页，而这时候用户滑动到了末页，
		 * 则应该播放的是第一页，如果继续按照原来的页号播放，就会出错。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播间隔时间
		protected static final long MSG_DELAY = 5000;
		/**
		 * Grows by one on each auto-advance and is overwritten by MSG_PAGE_CHANGED with the page
		 * the pager reports.
		 */
		private int currentItem = 0;
		private WeakReference<FirstPageActivity> weakReference;

		protected ImageHandler(WeakReference<FirstPageActivity> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FirstPageActivity activity = weakReference.get();

			if (activity == null) {
				// Activity已经回收，无需再处理UI了
				return;
			}
			// Check if there is any pending message.
			if (activity.imagehandler.hasMessages(MSG_UPDATE_IMAGE)) {
				activity.imagehandler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
			case MSG_UPDATE_IMAGE:
				// Example: with currentItem at 2, the pager scrolls smoothly to page 3, and the
				// next advance is queued 5 s later.
				currentItem++;
				activity.mViewPager.setCurrentItem(currentItem, true);
				// 准备下次播放
				activity.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
						MSG_DELAY);
				break;
			case MSG_KEEP_SILENT:
				// 只要不发送消息就暂停了
				break;
			case MSG_BREAK_SILENT:
				activity.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
						MSG_DELAY);
				break;
			case MSG_PAGE_CHANGED:
				// arg1 carries the page index that onPageSelected passed in.
				currentItem = msg.arg1;
				break;
			default:
				break;
			}
		}
	}

	@SuppressLint("NewApi")
	private void initCirclePoints(int size) {
		tips = new ImageView[size];
		for (int i = 0; i < size; i++) {
			tips[i] = new ImageView(FirstPageActivity.this);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.setMargins(0, 0, CommonUtiles.dip2px(FirstPageActivity.this,5), 0);
			tips[i].setLayoutParams(ll);
			mTipsView.addView(tips[i]);
		}
		// set the round points for viewpager
		for (int i = 0; i < tips.length; i++) {
			if (i == 0) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Inflates one page per drawable in IMAGE_DRAWABLE_ID, tags each with its index, wires
	 * single-page guards and auto-rotation, and queues the first advance 5 s out.
	 */
	private void initViewPager() {
		mListViews.clear();
		int count = IMAGE_DRAWABLE_ID.length;
		for (int i = 0; i < count; i++) {
			View viewgroup = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.new_item_viewpager_advertisement,
							null);
			ImageView iv = (ImageView) viewgroup.findViewById(R.id.template_image);
			// The click listener reads this index back; only index 0 does anything in
			// startVideoActivity.
			viewgroup.setTag(i);
			viewgroup.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							startVideoActivity((Integer) arg0.getTag());
						}
					});
			iv.setImageResource(IMAGE_DRAWABLE_ID[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			mListViews.add(viewgroup);
		}
		
		mViewPagerAdapter = new ImageViewPageAdapter(mListViews);
		mViewPager.setAdapter(mViewPagerAdapter);

		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 只有一页时不允许用户划页
				if (mListViews != null && (mListViews.size() == 1)) {
					return true;
				}
				return false;
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				if (mListViews != null && mListViews.size() > 1) {
					// 通知imagehandler记录新的页号
					imagehandler.sendMessage(Message.obtain(imagehandler,
							ImageHandler.MSG_PAGE_CHANGED, arg0, 0));

					if (mListViews.size() > 0) {
						// The modulo maps any page index to a dot: with 5 pages, page 7 lights dot
						// 2.
						setImageBackground(arg0
								% mListViews.size());
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (mListViews != null && mListViews.size() == 1) {
					// 只有一页时，不进行滚动
					return;
				}
				switch (arg0) {
				// When scrolling settles, the next advance is re-queued 5 s out. Dragging sends
				// MSG_KEEP_SILENT, whose only effect is the removal of the queued advance.
				case ViewPager.SCROLL_STATE_IDLE:
					// viewpager处于未滚动状态，继续开始轮播
					imagehandler
							.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE,
									ImageHandler.MSG_DELAY);
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					// viewpager处于手动划页时，停止自动轮播
					imagehandler
							.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
					break;
				default:
					break;
				}
			}
		});

		// start to play
		imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE,
				ImageHandler.MSG_DELAY);
		mTipsView.setVisibility(View.VISIBLE);
	}

	/**
	 * Focuses the dot at selectItems and unfocuses the rest; an index outside the array leaves
	 * every dot unfocused.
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

	private void startVideoActivity(int position) {
		// Only the first banner page reacts. The dialog is shown before the request, and
		// handForAccessToken dismisses it on every reply.
		if (position == 0) {
			showProgressDialog();
			requestTokenAndCameraInfo();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing. Otherwise data is used without a null check and must
		// carry both city extras.
		if (resultCode == RESULT_CANCELED) {
			return;
		} else {
			switch (requestCode) {
			case CITY_SELECTION_ACTIVITY:
				mLoadingView.setVisibility(View.VISIBLE);
				String cityName = data.getStringExtra("city_name_selected");
				mCitySelectionTV.setText(cityName);
				String cityCode = data.getStringExtra("city_code_selected");
				// update the city information of SharedPreferences
				SharedPreferences.Editor editor = getSharedPreferences(
						"login_user_info", MODE_PRIVATE).edit();
				editor.putString("city_code", cityCode);
				editor.putString("user_city", cityName);
				editor.commit();
				
				PublicWay.mCityName = cityName;
				
				// Makes sure the new city has an entry in the shared map, so later lookups find a
				// list. The badge shows that list's size, or hides at 0.
				if( PublicWay.leaderListMapStored != null && PublicWay.leaderListMapStored.get(PublicWay.mCityName) != null){
					int size = PublicWay.leaderListMapStored.get(PublicWay.mCityName).size();
					setBadgeView(size);
				}
				else{
					List<LeaderInfo> newList = new ArrayList<LeaderInfo>();
					PublicWay.leaderListMapStored.put(PublicWay.mCityName, newList);
					setBadgeView(0);
				}
				// Reloads the home page for the new city, then sends a global "update_leader_list"
				// broadcast.
				sendRequestForData();
				Intent intent = new Intent("update_leader_list");
				sendBroadcast(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads an internal dimension id by reflection and converts it to pixels. Any failure prints
	 * the stack trace and returns 0, so the animation offsets then ignore the status bar.
	 */
	public int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	
	/**
	 * Copies the view's existing params, which must not be null, sets the left and top margins to
	 * x and y, and wraps them as FrameLayout params. For example, x 40 and y 550 place a 65 px
	 * view at left 40 and top 550.
	 */
	public void setLayout(View view,int x,int y){
		ViewGroup.MarginLayoutParams margin= new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, y, margin.width+x, margin.height+y);
		FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the one registered action reaches here; it re-syncs the leader flags and the
			// badge.
			if (intent.getAction().equals("firstpage_update_shoppingcar_action")) {
				updateShoppingCar();
			}
		}
	};
	
	/**
	 * Appends the leader to the current city's list, creating that list if absent. The badge shows
	 * the new size, the whole map is persisted, and the change is broadcast.
	 */
	private void addLeaderInfo(LeaderInfo leaderInfo) {
		// set the list state of leader
		leaderInfo.setLeaderSelectedStatus(true);
		if(PublicWay.leaderListMapStored.containsKey(PublicWay.mCityName)){//判断当前城市是否已有专家列表
			List<LeaderInfo> leaderList = PublicWay.leaderListMapStored.get(PublicWay.mCityName);
			leaderList.add(leaderInfo);
		}
		else{
			List<LeaderInfo> newList = new ArrayList<LeaderInfo>();
			newList.add(leaderInfo);
			PublicWay.leaderListMapStored.put(PublicWay.mCityName, newList);
		}
		// update view of shopping car
		mLeaderSelectedCount = PublicWay.leaderListMapStored.get(PublicWay.mCityName).size();
		mBadgeView.setText(String.valueOf(mLeaderSelectedCount));
		mBadgeView.show();

		SharedPreferences.Editor editor = getSharedPreferences(
				"login_user_info", MODE_PRIVATE).edit();
		// The entire map is serialized into one string under one key; initShoppingCar reads it
		// back.
		editor.putString("leader_info_list", CommonUtiles.Object2String(PublicWay.leaderListMapStored));
		editor.commit();
		
		// This action differs from the one mBroadcastReceiver listens for, so this activity does
		// not react to its own broadcast.
		Intent intent = new Intent("update_shoppingcar_action");
		sendBroadcast(intent);
	}

	/**
	 * Clears the selected flag, removes the first stored leader with the same id from the current
	 * city's list, and then updates the badge and persists the map.
	 */
	public void removeLeaderInfo(LeaderInfo leaderInfo) {
		leaderInfo.setLeaderSelectedStatus(false);
		List<LeaderInfo> leaderList = PublicWay.leaderListMapStored.get(PublicWay.mCityName);
		if(leaderList != null){
			Log.d(TAG, "removeLeaderInfo a leader info from shoppingcar " + leaderList.size());
			for (LeaderInfo info : leaderList) {
				if (info.getLeaderId().equals(leaderInfo.getLeaderId())) {
					// The loop breaks right after removal, since continuing a for-each over a list
					// just modified throws ConcurrentModificationException.
					leaderList.remove(info);
					mLeaderSelectedCount = leaderList.size();
					mBadgeView.setText(String.valueOf(mLeaderSelectedCount));
					mBadgeView.show();
					SharedPreferences.Editor editor = getSharedPreferences(
							"login_user_info", MODE_PRIVATE).edit();
					editor.putString("leader_info_list", CommonUtiles.Object2String(PublicWay.leaderListMapStored));
					editor.commit();
					break;
				}
			}
		}
		
		// The broadcast is sent even when no matching leader was found.
		Intent intent = new Intent("update_shoppingcar_action");
		sendBroadcast(intent);
	}

	/**
	 * Restores chosen leaders for the current city from preferences into the shared map, then sets
	 * up the animation attribute set.
	 */
	private void initShoppingCar() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"login_user_info", MODE_PRIVATE);
		String listStr = sharedPreferences.getString("leader_info_list", "");
		if (listStr == null || listStr.isEmpty()) {
			// With nothing stored, the current city gets an empty list unless it already has one.
			if(PublicWay.leaderListMapStored.get(PublicWay.mCityName) == null)
			{
				List<LeaderInfo> newList = new ArrayList<LeaderInfo>();
				PublicWay.leaderListMapStored.put(PublicWay.mCityName, newList);
			}
		}
		else{
			@SuppressWarnings("unchecked")
			HashMap<String, List<LeaderInfo>> tmpListMap = (HashMap<String, List<LeaderInfo>>)CommonUtiles.String2Object(listStr);
			// If deserialization yields null, the city gets an empty list and the badge hides. The
			// early return skips the attribute setup below, so mAttri stays null in that case.
			if(tmpListMap == null){
				List<LeaderInfo> newList = new ArrayList<LeaderInfo>();
				PublicWay.leaderListMapStored.put(PublicWay.mCityName, newList);
				setBadgeView(0);
				return;
			}
			List<LeaderInfo> tmpList = tmpListMap.get(PublicWay.mCityName);
			if(tmpList != null)
			{
				// Only the current city's entry is copied into the shared map, as a fresh list,
				// and the badge takes its size.
				List<LeaderInfo> list = new ArrayList<LeaderInfo>();
				for (LeaderInfo info : tmpList) {
					list.add(info);
				}
				PublicWay.leaderListMapStored.put(PublicWay.mCityName, list);
				setBadgeView(list.size());
			}
			else if(PublicWay.leaderListMapStored.get(PublicWay.mCityName) == null)
			{
				PublicWay.leaderListMapStored.put(PublicWay.mCityName, new ArrayList<LeaderInfo>());
			}
		}
		AttributeSetObject.init(this);
		mAttri = AttributeSetObject.getAttributeSetForAnimation();
	}
	
	/**
	 * Keeps mLeaderSelectedCount in step with the badge: a positive count is shown as text, zero
	 * or less hides it.
	 */
	private void setBadgeView(int count){
		mLeaderSelectedCount = count;
		if (mLeaderSelectedCount > 0) {
			mBadgeView.setText(String.valueOf(mLeaderSelectedCount));
			mBadgeView.show();
		} else {
			mBadgeView.hide();
		}
	}

	/**
	 * Re-flags every shown leader against the current city's stored list, clearing each flag first
	 * and setting it on an id match. It then refreshes the adapter and the badge. The log line and
	 * loop expect the city's entry to be non-null.
	 */
	private void updateShoppingCar() {
		Log.d(TAG, "the count of PublicWay.leaderListStored is "
				+ PublicWay.leaderListMapStored.get(PublicWay.mCityName).size());
		for (LeaderInfo info : mLeaderList) {
			info.setLeaderSelectedStatus(false);
			for (LeaderInfo infoSelected : PublicWay.leaderListMapStored.get(PublicWay.mCityName)) {
				if (info.getLeaderId().equals(infoSelected.getLeaderId())) {
					info.setLeaderSelectedStatus(true);
					break;
				}
			}
		}
		mLeaderAdapter.notifyDataSetChanged();
		if( PublicWay.leaderListMapStored != null && PublicWay.leaderListMapStored.get(PublicWay.mCityName) != null){
			int size = PublicWay.leaderListMapStored.get(PublicWay.mCityName).size();
			setBadgeView(size);
		}
		else{
			setBadgeView(0);
		}
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("firstpage_update_shoppingcar_action");
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
		// the activity.
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	/**
	 * Handles the camera-list reply. The dialog is dismissed first whatever the outcome; 404 and
	 * 100 show a toast and stop. On 200, a non-empty parsed list opens live video, while an empty
	 * list or other code does nothing further.
	 */
	Handler handForAccessToken = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideProgressDialog();
			String result = null;
			if (msg.what == 404) {
				Toast.makeText(
						FirstPageActivity.this,
						FirstPageActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (msg.what == 100) {
				Toast.makeText(
						FirstPageActivity.this,
						FirstPageActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}

			if (result != null) {
				Log.d(TAG, "video result received");
				List<TokenAndCameraInfo> list = JsonParser.getInstnace()
						.getTokenAndCameraInfo(result);
				if (list != null && !list.isEmpty()) {
					mTokenAndCameraInfoList.clear();
					for (TokenAndCameraInfo info : list) {
						mTokenAndCameraInfoList.add(info);
					}
					TokenAndCameraInfo tokenAndCameraInfo = mTokenAndCameraInfoList
							.get(0);
					// The first entry's token is set on the EzvizAPI singleton before the player
					// starts, and its camera info goes in the intent extra.
					EzvizAPI.getInstance().setAccessToken(
							tokenAndCameraInfo.getAccesstoken());
					CameraInfo cameraInfo = tokenAndCameraInfo.getCamera_info();
					Intent intent = new Intent(FirstPageActivity.this,
							RealPlayActivity.class);
					intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
					startActivity(intent);
				}
			}
		}
	};
	
	private void requestTokenAndCameraInfo(){
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		ThreadPoolUtils.execute(new HttpPostThread2(handForAccessToken, "http://api.decor-home.example/camera/getOpenHouseList", nvps, 0));
	}

	/**
	 * A fresh non-cancelable dialog is created on every call; hideProgressDialog dismisses
	 * whichever was made last.
	 */
	private void showProgressDialog() {
		mProgressDialog = new ProgressDialog(FirstPageActivity.this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("正在进入样板间直播，稍后......");
		mProgressDialog.show();
	}

	private void hideProgressDialog() {
		mProgressDialog.dismiss();
	}
	
	/**
	 * Grid of template designs read directly from mTemplateList; the item click handler also
	 * indexes that list.
	 */
	public class GridViewAdapter extends BaseAdapter {
		// 获取该adapter关联的Activity的LayoutInflater对象，用于载入布局
		private LayoutInflater inflater = LayoutInflater
				.from(FirstPageActivity.this);

		GridViewAdapter() {
		}

		@Override
		public int getCount() {
			return mTemplateList == null ? 0 : mTemplateList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			// A recycled view keeps its holder in the tag, so the lookups run only when a cell is
			// first inflated.
			if (view == null) {
				view = inflater.inflate(R.layout.new_item_grid_template, parent,
						false);
				holder = new ViewHolder();
				assert view != null;
				// initialize the template name
				holder.imageView = (ImageView) view.findViewById(R.id.image);
				holder.templateName = (TextView) view
						.findViewById(R.id.template_name);
				holder.designStyle = (TextView) view
						.findViewById(R.id.design_style);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			TemplateDesignInfo info = mTemplateList.get(position);
			holder.designStyle.setText(info.getDesignTitle());
			// Joins house type and area with a space and the square-metre sign; type T with area
			// 90 reads "T 90㎡".
			holder.templateName.setText(info.getHouseType() + " " + info.getHouseArea() + "㎡");
			// A fixed query suffix is appended to the thumbnail URL before ImageLoader loads it.
			String url = info.getThumbnail() + "?imageView2/1/w/400/h/300";
			ImageLoader.getInstance().displayImage(url, holder.imageView,
					CommonUtiles.getImageOptions(), null);
			return view;
		}
	}

	/**
	 * Caches one grid cell's child views so getView need not look them up again.
	 */
	static class ViewHolder {
		ImageView imageView;
		TextView templateName;
		TextView designStyle;
	}
	
	/**
	 * Pins section titles while scrolling. Each move or lift starts polling of the scroll
	 * position, and each title's pinned copy shows once the title has scrolled to or above it.
	 */
	private void scrollViewListener(){
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
			// An arbitrary message code, used only to recognise this handler's own messages.
			private int touchEventId = -9983761;
			private int[] locationLeaderTitle = new int[2];
			private int[] locationLeaderTitleStop = new int[2];
			private int[] locationDesignTitle = new int[2];
			private int[] locationDesignTitleStop = new int[2];
			private int[] locationMediaTitle = new int[2];
			private int[] locationMediaTitleStop = new int[2];

			@SuppressLint("HandlerLeak")
			Handler handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == touchEventId) {
						// Polling repeats every 5 ms while the scroll position keeps changing, so
						// a fling after the finger lifts is followed; it stops once two reads
						// agree.
						if (lastY != mScrollView.getScrollY()) {
							// 当滚动位置变化时，Y值重赋值，并且5ms后再次触发该handler。
							handler.sendMessageDelayed(handler.obtainMessage(
									touchEventId, mScrollView), 5);
							lastY = mScrollView.getScrollY();
							// 监听各分组标题的隐藏与显示
							if (mLeaderTitleView.getVisibility() == View.VISIBLE) {
								mLeaderTitleView.getLocationOnScreen(locationLeaderTitle);
								mLeaderTitleStopView.getLocationOnScreen(locationLeaderTitleStop);
								// Showing one pinned title hides the other two. The checks run
								// leader, design, media, so a later section wins when several
								// qualify.
								if (locationLeaderTitle[1] <= locationLeaderTitleStop[1]) {
									mLeaderTitleStopView.setVisibility(View.VISIBLE);
									mDesignTitleStopView.setVisibility(View.GONE);
									mMediaTitleStopView.setVisibility(View.GONE);
								} else {
									mLeaderTitleStopView.setVisibility(View.GONE);
								}
							}
							if (mDesignTitleView.getVisibility() == View.VISIBLE) {
								mDesignTitleView.getLocationOnScreen(locationDesignTitle);
								mDesignTitleStopView.getLocationOnScreen(locationDesignTitleStop);
								if (locationDesignTitle[1] <= locationDesignTitleStop[1]) {
									mDesignTitleStopView.setVisibility(View.VISIBLE);
									mLeaderTitleStopView.setVisibility(View.GONE);
									mMediaTitleStopView.setVisibility(View.GONE);
								} else {
									mDesignTitleStopView.setVisibility(View.GONE);
								}
							}
							if (mMediaTitleView.getVisibility() == View.VISIBLE) {
								mMediaTitleView.getLocationOnScreen(locationMediaTitle);
								mMediaTitleStopView.getLocationOnScreen(locationMediaTitleStop);
								if (locationMediaTitle[1] <= locationMediaTitleStop[1]) {
									mMediaTitleStopView.setVisibility(View.VISIBLE);
									mLeaderTitleStopView.setVisibility(View.GONE);
									mDesignTitleStopView.setVisibility(View.GONE);
								} else {
									mMediaTitleStopView.setVisibility(View.GONE);
								}
							}
						}
					}
				}

			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both moves and lifts schedule a poll 5 ms later.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 手抬起时，也去监听控件停止移动时的Y位置。
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				// Returning false leaves the touch to the scroll view, so scrolling still works.
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page and session tracking; each start here is paired with an end in onPause.
		MobclickAgent.onPageStart(TAG);// 统计页面
		MobclickAgent.onResume(FirstPageActivity.this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(FirstPageActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}
	
}
