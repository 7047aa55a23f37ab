/*
 * Front page of the C package. It combines a banner pager built from PublicWay.ccaseBannerList, a
 * row of indicator dots and buttons that open the other screens in this package. onCreate sets up
 * the cache, finds the views, builds the dots and pages from the banner list, then sends one POST
 * request. handForData, reached through the BaseHandler's handleMessage, parses the reply or, when
 * the request fails, the copy cached under "firstpage_data", and refills mServiceList. The price-2
 * button reads a service id from that list. Banner paging is driven by messages that the pager
 * listeners send to imagehandler.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BannerBaseActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.PackageInfo;
import com.jalnedex.zzx.user.model.ServiceInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.ACache;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageActivity extends BannerBaseActivity implements HandleMessageListener {
	private static final String TAG = PackageActivity.class.getSimpleName();
	private ProgressBar mLoadingView;
	private PullToRefreshLayout mPullView;
	private PackageInfo mPackageInfo;
	/**
	 * Filled by handForData. Index 1 supplies the id that the price-2 button passes to
	 * BandPriceActivity.
	 */
	private List<ServiceInfo> mServiceList = new ArrayList<>();
	private TextView mReservePackageTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_package);
		// Must come before sendRequestForData, because handForData reads the cache on every reply.
		mCache = ACache.get(this);
		initView();
		// One dot per banner, built before initViewPager, whose onPageSelected divides by
		// tips.length.
		initCirclePoints(PublicWay.ccaseBannerList.size());
		initViewPager();
		sendRequestForData();
	}

	private void sendRequestForData() {
		mLoadingView.setVisibility(View.VISIBLE);
		mPullView.setVisibility(View.GONE);
		HashMap<String, String> paramsMap = new HashMap<>();
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(
				handForData, "https://api.decorapp.example/project_public/getCIndex4M", paramsMap));
		HttpPostThread httpThread = new HttpPostThread(
				handForData, "https://api.decorapp.example/project_public/getCIndex4M", paramsMap, 0);
		ThreadPoolUtils.execute(httpThread);
	}

	private void initView() {
		// mViewPager is inherited, and it has to be assigned here before initViewPager uses it.
		mViewPager = (NoScrollViewPager) findViewById(R.id.navigation_pager);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		findViewById(R.id.loadmore_view).setVisibility(View.GONE);
		mReservePackageTV = (TextView) findViewById(R.id.reserve_pacakge);
		MyOnClickListener listener = new MyOnClickListener();
		RelativeLayout mGuatantee4 = (RelativeLayout) findViewById(R.id.guatantee4_field);
		mGuatantee4.setOnClickListener(listener);
		RelativeLayout mGuatantee1 = (RelativeLayout) findViewById(R.id.guatantee1_field);
		mGuatantee1.setOnClickListener(listener);
		mReservePackageTV.setOnClickListener(listener);
		findViewById(R.id.product_price2).setOnClickListener(listener);
		findViewById(R.id.product_price3).setOnClickListener(listener);
		findViewById(R.id.package_back).setOnClickListener(listener);
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
				case R.id.guatantee4_field:
					intent = new Intent(PackageActivity.this, ZeorIncreateActivity.class);
					startActivity(intent);
					break;
				case R.id.guatantee1_field:
					intent = new Intent(PackageActivity.this, FamousAccessoryActivity.class);
					startActivity(intent);
					break;
				case R.id.product_price2:
					String serviceId = "1";
					// Falls back to "1" until a reply has delivered at least two services.
					if (mServiceList != null && mServiceList.size() > 1) {
						serviceId = "" + mServiceList.get(1).getServiceId();
					}
					intent = new Intent(PackageActivity.this, BandPriceActivity.class);
					intent.putExtra("service_id", serviceId);
					startActivity(intent);
					break;
				case R.id.product_price3:
					intent = new Intent(PackageActivity.this, WorkPackageActivity.class);
					startActivity(intent);
					break;
				case R.id.package_back:
					finish();
					break;
				case R.id.reserve_pacakge:
					CommonReserveSolutionC.StartReserveCSolution(PackageActivity.this, "", "");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void handleMessage(Message msg, String tag) {
		handForData(msg);
	}

	/**
	 * Focuses one dot and unfocuses the rest. The caller passes the page index modulo tips.length,
	 * so with 4 pages and 2 dots, page 3 lights dot 1.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
			}
		}
	}

	@SuppressLint("NewApi")
	private void initCirclePoints(int length) {
		LinearLayout ll = (LinearLayout) findViewById(R.id.viewGroup);
		// With zero banners the array is empty and both loops below add nothing.
		tips = new ImageView[length];
		// Removes earlier dots so that a repeated call does not stack a second set.
		ll.removeAllViews();
		for (int i = 0; i < tips.length; i++) {
			tips[i] = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 5 dp gap to the right of each dot.
			layoutParams.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
			tips[i].setLayoutParams(layoutParams);
			ll.addView(tips[i]);
		}
		for (int i = 0; i < tips.length; i++) {
			if (i == 0) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
			}
		}
	}

	private ImageView[] tips;
	private List<View> mListViews = new ArrayList<>();
	private ACache mCache;

	private void initViewPager() {
		mListViews.clear();
		int count = PublicWay.ccaseBannerList.size();
		// With exactly 2 banners the pager gets 4 pages, showing banners 0, 1, 0, 1 through i %
		// size. Any other count keeps one page per banner, and zero banners gives no pages.
		if (count == 2) {
			count = count + 2;
		}
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_item_viewpager_advertisement, null);
			ImageView templateImage = (ImageView) view.findViewById(R.id.template_image);
			// The tag holds the banner index, not the page index.
			view.setTag(i % PublicWay.ccaseBannerList.size());
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			String imageUrl = PublicWay.ccaseBannerList.get(i % PublicWay.ccaseBannerList.size()).getImageUrl();
			ImageLoader.getInstance().displayImage(imageUrl, templateImage,
					ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			templateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mListViews.add(view);
		}
		mViewPager.setAdapter(new ImageViewPageAdapter(mListViews));
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch when there is only one page, so that page
				// cannot be dragged.
				if (mListViews != null && mListViews.size() == 1) {
					return true;
				} else {
					return false;
				}
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (mListViews != null && mListViews.size() == 1) {
					return;
				}
				// Idle queues message 1 after 5000 ms, and dragging sends message 2 at once. Both
				// are skipped for a single page.
				switch (arg0) {
					case ViewPager.SCROLL_STATE_IDLE:
						imagehandler.sendEmptyMessageDelayed(1, 5000);
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:
						imagehandler.sendEmptyMessage(2);
						break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int index) {
				if (mListViews == null || mListViews.size() <= 1) {
					return;
				}
				// Sends the newly selected page index to imagehandler as message 4, carried in
				// arg1.
				Message message = Message.obtain(imagehandler, 4, index, 0);
				imagehandler.sendMessage(message);
				// Skips the dots when there are none, which would otherwise make the modulo divide
				// by zero.
				if (tips.length > 0) {
					setImageBackground(index % tips.length);
				}
			}
		});
		// With at most one page, scrolling is disabled and no message is queued. Otherwise message
		// 1 is queued 5000 ms later, the same delay the idle state uses.
		if (mListViews.size() <= 1) {
			mViewPager.setNoScroll(true);
		} else {
			imagehandler.sendEmptyMessageDelayed(1, 5000);
			mViewPager.setNoScroll(false);
		}
	}

	/**
	 * Created during field initialization, so the request thread has a handler to post to before
	 * onCreate runs.
	 */
	BaseHandler handForData = new BaseHandler(this);

	public void handForData(Message msg) {
		mLoadingView.setVisibility(View.GONE);
		mPullView.setVisibility(View.VISIBLE);
		// Starts from the cached reply, so after a 404 or 100 toast the last stored page is still
		// parsed and the service list can still be filled.
		String data = mCache.getAsString("firstpage_data");
		if (msg.what == 404) {
			Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();

		} else if (msg.what == 200) {
			// A fresh reply takes the place of the cached value and is stored again.
			data = (String) msg.obj;
			mCache.put("firstpage_data", data, 31104000);// 一年
		}
		if (data != null) {
			mPackageInfo = JsonParser.getInstnace().getPackageInfo(data);
			// A null parse result leaves mServiceList as it was.
			if (mPackageInfo != null) {
				List<ServiceInfo> serviceInfoList = mPackageInfo.getServiceList();
				// Clears and refills the same list object, so a refresh does not add duplicate
				// services.
				mServiceList.clear();
				for (ServiceInfo info : serviceInfoList) {
					mServiceList.add(info);
				}
			}
		}
	}
}
