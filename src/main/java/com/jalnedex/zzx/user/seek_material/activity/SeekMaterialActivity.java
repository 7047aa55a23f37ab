/*
 * Builds a material home screen: a looping banner pager with dot indicators, a merchant ranking
 * list, an article grid and a category grid, with all three lists filled from one POST request.
 * Shortly after layout, the pull-to-refresh layout starts a load by itself. handForData then
 * clears and refills the three backing lists, notifies their adapters and hides the title of any
 * section whose list is empty. Banners come from PublicWay.buildingBannerList or from saved
 * instance state, and initCirclePoints must run before initViewPager because the page listener
 * updates the dots. While the scroll view moves, a polling handler compares each section title's
 * screen position with its pinned copy to decide which pinned header and whether the search bar
 * are shown.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BannerBaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.activity.GrouponDetailActivity;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.adapter.ArticleAdapter;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialBestGoodsAdapter;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialRankingListAdapter;
import com.jalnedex.zzx.user.seek_material.model.ArticleInfo;
import com.jalnedex.zzx.user.seek_material.model.SeekMaterialInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.NoScrollViewPager;
import com.jalnedex.zzx.user.view.VpSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找素材首页
 */
public class SeekMaterialActivity extends BannerBaseActivity
		implements View.OnClickListener, HandleMessageListener {

	private static final String TAG = SeekMaterialActivity.class.getSimpleName();

	/**
	 * Six background colour resources, matching ARTICLE_ITEM_TXT entry for entry.
	 */
	public static final int[] ARTICLE_ITEM_BG = {
			R.color.article_item1_bg,
			R.color.article_item2_bg,
			R.color.article_item3_bg,
			R.color.article_item4_bg,
			R.color.article_item5_bg,
			R.color.article_item6_bg
	};

	public static final int[] ARTICLE_ITEM_TXT = {
			R.color.article_item1_txt,
			R.color.article_item2_txt,
			R.color.article_item3_txt,
			R.color.article_item4_txt,
			R.color.article_item5_txt,
			R.color.article_item6_txt
	};

	/**
	 * Pages of the banner pager, rebuilt by initViewPager; there can be more pages than banners,
	 * since two banners give four pages.
	 */
	private List<View> mListViews = new ArrayList<View>();

	private CustomeScrollView mScrollView;

	/**
	 * The three backing lists are shared with their adapters and only changed in place with clear
	 * and addAll, so each adapter keeps seeing the same list object.
	 */
	private List<MerchantInfo> mMerchantList = new ArrayList<>();
	private List<ArticleInfo> mArticalsList = new ArrayList<>();
	private List<ItemInfo> mTypeList = new ArrayList<>();

	private CustomeListView mMerchantListView;
	private CustomeGridView mArticleGridView;
	private CustomeGridView mMaterialSelectedGridView;

	private MaterialRankingListAdapter mMerchantAdapter;
	private ArticleAdapter mArticleAdapter;
	private MaterialBestGoodsAdapter mMaterialSelectedAdapter;

	/**
	 * Pinned copies of the section titles, shown by the scroll polling once the matching inline
	 * title reaches or passes them.
	 */
	private View mMerchantTitleStopView;
	private View mArticleTitleStopView;
	private View mMaterialSelectedTitleStopView;
	private View mMaterialTypeTitleStopView;

	/**
	 * Inline section titles; updateListTitleView hides them when their list is empty, which also
	 * keeps the scroll polling from pinning that section.
	 */
	private View mMerchantTitleView;
	private View mArticleTitleView;
	private View mMaterialSelectedTitleView;

	private View mSerarchBar;

	/**
	 * 商品总列表
	 */
	private final BaseHandler handForData = new BaseHandler(this, "handForData");
	/**
	 * Stays null if the global banner list is empty and no saved state supplies one; in that case
	 * no pager is built.
	 */
	private List<BannerInfo> bannerList;
	/**
	 * One dot per banner, not per page, created in initCirclePoints.
	 */
	private ImageView[] tips;
	private VpSwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Any message starts a data load; it is used for the delayed first load posted from initView.
	 */
	Handler swipeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getSeekMaterialData();
		}
	};

	@Override
	protected void onDestroy() {
		// Drops a still pending delayed load so no request starts after the activity is gone.
		swipeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek_materials);

		initView();
		if(PublicWay.buildingBannerList.size()>0){
		   bannerList = PublicWay.buildingBannerList;
		}
		// A saved list takes precedence over the global one, even when the saved value is null.
		if(savedInstanceState!=null){
			bannerList =(List<BannerInfo>) savedInstanceState.getSerializable("banner_list");
		}
		// Dots are built before the pager because the pager's page listener indexes into tips.
		if (bannerList!=null&& bannerList.size() > 0) {
			initCirclePoints(bannerList.size());//初始化小圆点
			initViewPager();
		}
		scrollViewListener();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so a recreated activity shows the same banners it had, rather than whatever the
		// global list holds then.
		outState.putSerializable("banner_list", (Serializable) bannerList);
	}

	private void initView() {
		swipeRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		// Posting waits until the layout is attached so the spinner can show; the load itself
		// starts 500 ms later through swipeHandler.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				swipeHandler.sendEmptyMessageDelayed(0, 500);
			}
		});

		mSerarchBar = findViewById(R.id.search_field);

		EditText mSeachView = (EditText) findViewById(R.id.query);
		// Focus on the query field opens word search. Focus is moved to the bar first so the field
		// does not keep focus and can trigger this again later.
		mSeachView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mSerarchBar.requestFocus();
					startActivity(new Intent(SeekMaterialActivity.this, SearchMaterialByWordActivity.class));
				}
			}
		});


		mScrollView = (CustomeScrollView) findViewById(R.id.material_scrollview);
		// Kept hidden until the first response reaches handForData.
		mScrollView.setVisibility(View.GONE);

		mMerchantTitleStopView = findViewById(R.id.ranking_list_field_stop);
		mArticleTitleStopView = findViewById(R.id.material_selection_field_stop);
		mMaterialSelectedTitleStopView = findViewById(R.id.product_selection_field_stop);
		mMaterialTypeTitleStopView = findViewById(R.id.type_request_list_field_stop);

		mMerchantTitleView = findViewById(R.id.ranking_list_field);
		mArticleTitleView = findViewById(R.id.material_selection_field);
		mMaterialSelectedTitleView = findViewById(R.id.product_selection_field);

		mViewPager = (NoScrollViewPager) findViewById(R.id.navigation_pager);
		CommonUtiles.setNavigationBarHeight(mViewPager,this);

		mMerchantListView = (CustomeListView) findViewById(R.id.merchant_ranking_list);
		mMerchantAdapter = new MaterialRankingListAdapter(this, mMerchantList);
		mMerchantListView.setAdapter(mMerchantAdapter);
		mMerchantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row position indexes mMerchantList directly. The extra is "merchant_" plus the
				// id, so id 42 sends "merchant_42".
				MerchantInfo info = mMerchantList.get(position);
				Intent intent = new Intent(SeekMaterialActivity.this, NewMerchantDetailActivity.class);
				intent.putExtra("username","merchant_"+info.getId());
				startActivity(intent);
			}
		});

		mArticleGridView = (CustomeGridView) findViewById(R.id.material_selection_list);
		mArticleAdapter = new ArticleAdapter(mArticalsList, this);
		mArticleGridView.setAdapter(mArticleAdapter);

		mArticleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String articalId = mArticalsList.get(position).getArticleId();
				Intent intent = new Intent(SeekMaterialActivity.this, ShowWebUrlActivity.class);
				// The detail URL is the article detail constant, a slash, then the article id.
				intent.putExtra("push_url", Constants.GET_ARTICLES_DETAIL + "/" + articalId);
				intent.putExtra("push_title", mArticalsList.get(position).getTitle());
				startActivity(intent);
			}
		});

		mMaterialSelectedGridView = (CustomeGridView) findViewById(R.id.product_selection_list);
		mMaterialSelectedAdapter = new MaterialBestGoodsAdapter(mTypeList, this);
		mMaterialSelectedGridView.setAdapter(mMaterialSelectedAdapter);

		mMaterialSelectedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SeekMaterialActivity.this, MaterialSelectedGoodsActivity.class);
				// The category index sent is one-based: the first cell sends 1.
				intent.putExtra("category_index", position + 1);
				startActivity(intent);
			}
		});


		// All of these views route to onClick below.
		findViewById(R.id.seek_back).setOnClickListener(this);

		findViewById(R.id.material_selection_more).setOnClickListener(this);
		findViewById(R.id.material_selection_more_stop).setOnClickListener(this);

		findViewById(R.id.ranking_list_more).setOnClickListener(this);
		findViewById(R.id.ranking_list_more_stop).setOnClickListener(this);

		findViewById(R.id.ranking_field).setOnClickListener(this);
		findViewById(R.id.article_field).setOnClickListener(this);

		findViewById(R.id.search_menu).setOnClickListener(this);

		// A manual pull loads at once, without the 500 ms delay used on start.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayout.setRefreshing(true);
				getSeekMaterialData();
			}
		});
	}



	/**
	 * Needs a non-empty bannerList and tips already built.
	 */
	private void initViewPager() {

		mListViews.clear();

		int count = bannerList.size();

		// 只有两张时多加两页以便循环滑动
		if (count == 2) {
			count = count + 2;
		}

		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_item_viewpager_advertisement, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.template_image);
			// Page index wraps onto banners: with two banners, pages 0 to 3 map to banners 0, 1,
			// 0, 1.
			int index = i % bannerList.size();

			// The tag holds the banner index rather than the page index, so a click opens the
			// banner actually shown.
			view.setTag(index);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoNextActivity((Integer) v.getTag());
				}
			});

			String imageurl = bannerList.get(index).getImageUrl();
			ImageLoader.getInstance().displayImage(imageurl, imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			mListViews.add(view);
		}
		mViewPager.setAdapter(new ImageViewPageAdapter(mListViews));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {

			}

			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			// Turns the page position into a dot index.
			public void onPageSelected(int position) {
				if (mListViews == null || mListViews.size() <= 1) {
					return;
				}
				// With more than two banners there is one page per banner, so position modulo the
				// page count is the dot.
				if(bannerList.size()>2){
					setImageBackground(position % mListViews.size());
				}else if(mListViews.size()>2){
					int positions = position % mListViews.size();
					positions = positions>=2?positions-2:positions;
					setImageBackground(positions);
				}else{
					setImageBackground(position % mListViews.size());
				}
			}
		});

		// Swiping is switched off when there is only one page.
		if (mListViews.size() <= 1) {
			mViewPager.setNoScroll(true);
		} else {
			mViewPager.setNoScroll(false);
		}
	}


	/**
	 * 根据页码更新小圆点状态
	 *
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {
		// The matching dot gets the focused drawable and every other dot the unfocused one; an
		// index outside the array leaves them all unfocused.
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
			}
		}
	}

	/**
	 * 初始化广告小圆点
	 *
	 * @param size
	 */
	private void initCirclePoints(int size) {
		LinearLayout group = (LinearLayout) this.findViewById(R.id.viewGroup);
		// Sized to the banner count, so the extra pages in the two-banner case share dots.
		tips = new ImageView[size];

		// Clears dots from any earlier call before rebuilding.
		group.removeAllViews();

		for (int i = 0; i < tips.length; i++) {
			tips[i] = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, CommonUtiles.dip2px(this, 5), 0);
			tips[i].setLayoutParams(params);
			// With a single banner the dot is created but never added, so no indicator shows.
			if (size > 1) {
				group.addView(tips[i]);
			}

		}

		// The first dot starts focused to match page 0.
		for (int i = 0; i < tips.length; i++) {
			if (i == 0) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.page_indicator_unfocused));
			}
		}
	}

	/**
	 * 找素材首页商品总列表数据
	 */
	private void getSeekMaterialData() {
		Map<String, String> requestParams = new HashMap<String, String>();
		// The request has no parameters. It runs on the thread pool, and its result comes back as
		// a message to the handForData handler, which handleMessage routes by tag.
		ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.shop.example/material/mall/mobileIndex", requestParams, 0));
	}

	@Override
	public void handleMessage(Message msg, String tag) {
		// The tag must match the name given to the BaseHandler constructor.
		if ("handForData".equals(tag)) {
			handForData(msg);
		}
	}

	private void handForData(Message msg) {
		// The spinner stops and the content shows whatever the outcome; if the response is null or
		// fails to parse, the old list contents stay.
		swipeRefreshLayout.setRefreshing(false);
		mScrollView.setVisibility(View.VISIBLE);
		String responseString = CommonUtiles.getResponseData(this, msg);

		if (responseString != null) {

			SeekMaterialInfo info = JsonParserForMaterial.getSeekMateiralInfo(responseString);
			if (info != null) {
				// Clearing and refilling keeps the same list instances the adapters were built
				// with.
				mMerchantList.clear();
				mMerchantList.addAll(info.getMerchantList());

				mArticalsList.clear();
				mArticalsList.addAll(info.getImageTextList());

				mTypeList.clear();
				mTypeList.addAll(info.getTypeInfoList());

				mMerchantAdapter.notifyDataSetChanged();
				mArticleAdapter.notifyDataSetChanged();
				mMaterialSelectedAdapter.notifyDataSetChanged();

				// Runs after the refill so that emptiness reflects the new data.
				updateListTitleView();
			}
		}
	}

	/**
	 * 根据列表内容是否为空更新列表是否显示
	 */
	private void updateListTitleView() {
		mMerchantTitleView.setVisibility(mMerchantList.size() == 0 ? View.GONE : View.VISIBLE);

		mArticleTitleView.setVisibility(mArticalsList.size() == 0 ? View.GONE : View.VISIBLE);

		mMaterialSelectedTitleView.setVisibility(mTypeList.size() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * 监听 滚动
	 */
	private void scrollViewListener() {
		// A move or lift of the finger starts polling every 5 ms, and polling continues until
		// scrollY is the same at two polls in a row, which also covers a fling after the finger is
		// lifted.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
			// Used only as the what code that marks polling messages.
			private int touchEventId = -9983761;
			// Buffers reused by getLocationOnScreen on each poll; index 1 holds the on-screen Y.
			int[] location_merchant_title = new int[2];
			int[] location_merchant_stop = new int[2];

			int[] location_article_type_title = new int[2];
			int[] location_article_type_stop = new int[2];

			int[] location_material_type_title = new int[2];
			int[] location_material_type_stop = new int[2];

			int[] location_request_type_title = new int[2];
			int[] location_request_type_stop = new int[2];

			@SuppressLint("HandlerLeak")
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == touchEventId) {
						// The scroll has stopped since the last poll, so nothing is rescheduled
						// and polling ends.
						if (lastY == mScrollView.getScrollY()) {

						} else {
							// 仍在滚动，继续轮询
							handler.sendMessageDelayed(handler.obtainMessage(touchEventId, mScrollView), 5);
							// Kept for the next poll's comparison.
							lastY = mScrollView.getScrollY();


							if (mMerchantTitleView.getVisibility() == View.VISIBLE) {
								mMerchantTitleView.getLocationOnScreen(location_merchant_title);
								mMerchantTitleStopView.getLocationOnScreen(location_merchant_stop);
								int locationY = location_merchant_title[1];
								int stopY = location_merchant_stop[1];

								// The title is at or above its pinned copy, so that pin shows and
								// the others hide. For example, a title at y 180 with its pin at y
								// 200 is pinned. Checks run merchant, article, then selected, so a
								// later section that also qualifies wins.
								if (locationY <= stopY) {
									mMerchantTitleStopView.setVisibility(View.VISIBLE);
									mArticleTitleStopView.setVisibility(View.GONE);
									mMaterialSelectedTitleStopView.setVisibility(View.GONE);
									mMaterialTypeTitleStopView.setVisibility(View.GONE);
								} else {
									mMerchantTitleStopView.setVisibility(View.GONE);
								}
							}

							if (mArticleTitleView.getVisibility() == View.VISIBLE) {
								mArticleTitleView.getLocationOnScreen(location_article_type_title);
								mArticleTitleStopView.getLocationOnScreen(location_article_type_stop);
								int locationY = location_article_type_title[1];
								int stopY = location_article_type_stop[1];

								if (locationY <= stopY) {
									mArticleTitleStopView.setVisibility(View.VISIBLE);
									mMerchantTitleStopView.setVisibility(View.GONE);
									mMaterialSelectedTitleStopView.setVisibility(View.GONE);
									mMaterialTypeTitleStopView.setVisibility(View.GONE);
								} else {
									mArticleTitleStopView.setVisibility(View.GONE);
								}
							}

							if (mMaterialSelectedTitleView.getVisibility() == View.VISIBLE) {
								mMaterialSelectedTitleView.getLocationOnScreen(location_material_type_title);
								mMaterialSelectedTitleStopView.getLocationOnScreen(location_material_type_stop);
								int locationY = location_material_type_title[1];
								int stopY = location_material_type_stop[1];

								if (locationY <= stopY) {
									mMaterialSelectedTitleStopView.setVisibility(View.VISIBLE);
									mMerchantTitleStopView.setVisibility(View.GONE);
									mArticleTitleStopView.setVisibility(View.GONE);
									mMaterialTypeTitleStopView.setVisibility(View.GONE);

								} else {
									mMaterialSelectedTitleStopView.setVisibility(View.GONE);
								}
							}

							// The search bar hides while any pinned header is on screen.
							if (mMerchantTitleStopView.isShown() || mMaterialSelectedTitleStopView.isShown()
									|| mArticleTitleStopView.isShown() || mMerchantTitleStopView.isShown()) {
								mSerarchBar.setVisibility(View.GONE);
							} else {
								mSerarchBar.setVisibility(View.VISIBLE);
							}

						}
					}
				}
			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
				}
				// Returning false lets the scroll view still handle the touch and scroll itself.
				return false;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();


	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	public void onClick(View v) {
		// Several view ids share one target activity.
		switch (v.getId()) {
			case R.id.query:
				Intent intent = new Intent(this, SearchMaterialByWordActivity.class);
				startActivity(intent);
				break;
			case R.id.material_selection_more:
			case R.id.article_field:
			case R.id.material_selection_more_stop:
				startActivity(new Intent(this, MaterialCollectionsActivity.class));
				break;
			case R.id.ranking_field:
			case R.id.ranking_list_more:
			case R.id.ranking_list_more_stop:
				startActivity(new Intent(this, MaterialRankingListActivity.class));
				break;
			case R.id.best_material_field:
				startActivity(new Intent(this, MaterialSelectedGoodsActivity.class));
				break;
			case R.id.seek_back:
				finish();
				break;
			case R.id.search_menu:
				// Type search opens only once categories have loaded; the list is passed as one
				// string made by Object2String.
				if (mTypeList.size() > 0) {
					Intent it = new Intent(this, SearchMaterialByTypeActivity.class);
					it.putExtra("type_list", CommonUtiles.Object2String(mTypeList));
					startActivity(it);
				}
				break;
		}
	}


	/**
	 * 跳转到不同的详情Activity
	 *
	 * @param position
	 */
	private void gotoNextActivity(int position) {
		// The position is a banner index taken from the page tag; a null entry is ignored.
		BannerInfo bannerInfo = bannerList.get(position);
		if (bannerInfo == null) {
			return;
		}
		String type = bannerInfo.getType();
		// Type codes: "D" is matched ignoring case and the others exactly; any other type does
		// nothing.
		if ("T".equals(type)) {//团购详情
			Intent it = new Intent(this, GrouponDetailActivity.class);
			it.putExtra("group_id", bannerInfo.getGroupId());
			startActivity(it);
		} else if ("W".equals(type)) {//显示Web页面
			Intent it = new Intent(this, ShowWebUrlActivity.class);
			it.putExtra("push_url", bannerInfo.getUrl());
			it.putExtra("push_title", bannerInfo.getTitle());
			it.putExtra("browser_only", "1");
			startActivity(it);
		} else if ("D".equalsIgnoreCase(type)) {//商家详情
			Intent it = new Intent(this, NewMerchantDetailActivity.class);
			it.putExtra("username","merchant_"+bannerInfo.getMerchantId());
			startActivity(it);
		}else if ("SP".equals(type)) {//素材详情
			Intent it = new Intent(this, MaterialProductDetailActivity.class);
			// getAchor's value is passed as the material id.
			it.putExtra("material_id", bannerInfo.getAchor());
			startActivity(it);
		}
	}

}
