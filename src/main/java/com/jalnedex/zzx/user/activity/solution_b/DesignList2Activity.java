/*
 * Shows a screen of design cases in a pull-to-refresh grid, with an auto-scrolling banner pager on
 * top and controls for sorting and filtering by tag. On creation it binds the views and then sends
 * two background POST requests. The tag reply goes to handForCondition, which groups the tags by
 * category into conditionFilterList. The case-list reply goes to handForProjects, which parses it
 * into mDesignList for DesignList2Adapter. Both handlers fall back to the ACache copy of the last
 * good reply when a request reports an error. Tags picked in the popup grid are stored per
 * category in tagList and joined into the tags parameter of the next query, while ImageHandler
 * drives banner paging with delayed messages it posts to itself.
 */
package com.jalnedex.zzx.user.activity.solution_b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.DesignList2Adapter;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.model.DesignProjectInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.ACache;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.PullableGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DesignList2Activity extends BaseActivity {

	/**
	 * Serves both as the log tag and as the page name reported to the analytics agent in onResume
	 * and onPause.
	 */
	private static final String TAG = DesignList2Activity.class.getSimpleName();

	/**
	 * Banner images; each entry gets one pager page and one indicator dot, so adding an id adds
	 * both.
	 */
	private static final int[] IMAGE_DRAWABLE_ID = new int[] { R.drawable.main003, R.drawable.designer021, R.drawable.designer022,
																																R.drawable.designer023, R.drawable.designer024};

	/**
	 * Category names in tab order, so index i is the category shown by the i-th popup tab. The
	 * same strings are the keys of conditionFilterList and tagList, so they must equal the
	 * category values the server sends with each tag.
	 */
	private static final String[] CONDITION_TYPE = new String[] {"空间", "风格", "感觉", "面积", "个性标签"};

	private static final String[] CONDITION_KEY = new String[] {"kj", "fg", "gj", "mj", "gxbq"};

	/**
	 * Indicator dots under the banner, indexed like IMAGE_DRAWABLE_ID.
	 */
	private ImageView[] tips;
	private ImageView mCollectView;

	private View mMainView, mNoNetView;

	private RelativeLayout mGroupAdsField;

	private PullToRefreshLayout mPullView;

	private PullableGridView mDesignGridView;

	private LinearLayout mFilterSectionView, mTipsView, mConditionFilter;

	private CustomeScrollView mScrollView;
	private ProgressBar mLoadingView;

	private GridView mConditionGV;
	// 排序：1默认 2最新
	private View mDefaultSortView, mLatestSortView;

	private TextView mDefaultSortTV, mLatestSortTV;

	private ImageView mDefaultSortImg, mLatestSortImg;

	private TextView mWorkspaceTV, mStyleTV, mFeelingTV,
				mAreaTV, mSelfdomTV, mResetTV, mStartTV;

	/**
	 * Filter popup; its tab and button views are looked up in its own inflated layout, not in the
	 * activity's.
	 */
	private PopupWindow mPopWindow;

	private GridViewAdapter mAdapter;
	private ImageViewPageAdapter mViewPagerAdapter;
	private ViewPager mViewPager;

	private DesignList2Adapter mDesignAdapter;

	private String mUserId, mTemplateId;

	/**
	 * Banner pages; when there is exactly one, touches on the pager are consumed and the
	 * scroll-state handling is skipped.
	 */
	private List<View> mListViews = new ArrayList<View>();

	private ACache mCache;

	/**
	 * Holds the activity only weakly, so a queued delayed message does not keep a finished
	 * activity reachable.
	 */
	private ImageHandler imagehandler = new ImageHandler(new WeakReference<DesignList2Activity>(this));

	/**
	 * Backing list shared with DesignList2Adapter; handForProjects changes it in place and then
	 * notifies the adapter, so it must not be swapped for another instance.
	 */
	private List<DesignProjectInfo> mDesignList = new ArrayList<DesignProjectInfo>();

	/**
	 * Tags from the server, grouped by category name; rebuilt from scratch on each condition reply
	 * that parses.
	 */
	private HashMap<String, List<ConditionInfo>> conditionFilterList = new HashMap<>();

	private List<ConditionInfo> conditionList = new ArrayList<>();

	/**
	 * Selected tag id per category name; "-1" marks no selection and is skipped when the tags
	 * parameter is built.
	 */
	private HashMap<String, String> tagList = new HashMap<>();

	/**
	 * Sent as the sort parameter; changed only by the two sort controls right before they
	 * re-query.
	 */
	private String mSortType = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_design_list);
		mCache = ACache.get(this);
		// An empty user id is sent when no login is stored.
		mUserId = getSharedPreferences("login_user_info", Context.MODE_PRIVATE).getString("user_id", "");
		// initView must run before both queries: the case query reads mLoadingView, mPullView and
		// the "-1" defaults that initView seeds into tagList.
		initView();
		queryConditionFilter();
		queryDesignByFilterCondition();
	}

	/**
	 * 查询筛选条件数据
	 */
	private void queryConditionFilter() {
		// The tag request sends no parameters; its reply is handled by handForCondition.
		List<NameValuePair> nvps = new ArrayList<>();
		ThreadPoolUtils.execute(new HttpPostThread2(handForCondition, "http://api.decor-app.example/design_tag/getAllTag", nvps, 0));
	}

	/**
	 * 查询设计
	 */
	public void queryDesignByFilterCondition() {
		mLoadingView.setVisibility(View.VISIBLE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Always asks for the first 10 items, so every sort or filter change restarts from the top
		// of the list.
		nvps.add(new BasicNameValuePair("size", "10"));
		nvps.add(new BasicNameValuePair("start", "0"));
		nvps.add(new BasicNameValuePair("sort", mSortType));
		nvps.add(new BasicNameValuePair("userId", mUserId));
		String tag = "";
		// Joins the chosen ids in category order, each followed by a comma. For example, first
		// category 12, third category 7 and the rest -1 gives "12,7,", and the trim below leaves
		// "12,7".
		for (int i = 0; i < CONDITION_TYPE.length; i ++) {
			if (!"-1".equals(tagList.get(CONDITION_TYPE[i])))
				tag += tagList.get(CONDITION_TYPE[i]) + ",";
		}
		// Drops the trailing comma; with no selection the tags parameter is still sent, but empty.
		if (!"".equals(tag)) {
			int len = tag.length() - 1;
			tag = tag.substring(0, len);
			nvps.add(new BasicNameValuePair("tags", tag));
		} else {
			nvps.add(new BasicNameValuePair("tags", ""));
		}
		Log.d(TAG, "query parameter is  " + nvps);
		// The pull view's listener is rebuilt on every query and given the same handler, URL and
		// parameter list as this request.
		mPullView.setOnRefreshListener(new ListViewListener(handForProjects, "http://api.decor-app.example/design_template/getCaseList", nvps));
		ThreadPoolUtils.execute(new HttpPostThread2(handForProjects, "http://api.decor-app.example/design_template/getCaseList", nvps, 0));
	}

	/**
	 * Handles case-list replies on the main thread. A 404 or 100 shows a toast and keeps the
	 * cached copy as the result, while 200 takes msg.obj and stores it as the new cached copy.
	 */
	Handler handForProjects = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingView.setVisibility(View.GONE);
			// Read before the code check, so that error replies fall back to the last cached list.
			String result = mCache.getAsString("design_projects");
			if (msg.what == 404) {
				Toast.makeText(DesignList2Activity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(DesignList2Activity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String)msg.obj;
				mCache.put("design_projects", result, 31104000);
			}
			Log.d(TAG, "query list of design is " + result);
			if (result != null) {
				List<DesignProjectInfo> newList = JsonParser.getInstnace().getDesignProjectList(result);
				// If parsing yields null, the list and the view visibility stay as they were.
				if (newList != null) {
					// An arg1 of 0 replaces the list; any other value appends the parsed items
					// after the current ones.
					if (msg.arg1 == 0)
						mDesignList.clear();
					for (DesignProjectInfo info : newList) {
						mDesignList.add(info);
					}
					mDesignAdapter.notifyDataSetChanged();
					mNoNetView.setVisibility(View.GONE);
					mMainView.setVisibility(View.VISIBLE);
				}
			}else {
				// With neither a reply nor a cache entry, the no-network view replaces the main
				// view; tapping it retries both queries.
				mNoNetView.setVisibility(View.VISIBLE);
				mMainView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Handles the tag reply the same way as handForProjects and falls back to the cache on 404 or
	 * 100. Unlike that handler, it writes the cache whenever any result exists, including the
	 * cached copy itself.
	 */
	Handler handForCondition = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = mCache.getAsString("filter_condition");
			if (msg.what == 404) {
				Toast.makeText(DesignList2Activity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 100) {
				Toast.makeText(DesignList2Activity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 200) {
				result = (String)msg.obj;
			}
			if (result != null) {
				mCache.put("filter_condition", result, 31104000);
				List<ConditionInfo> list = JsonParser.getInstnace().getConditionList(result);
				if (list != null) {
					// Regrouping from scratch keeps a second reply from doubling entries. Each tag
					// is appended to its category's list, which is created the first time the
					// category appears, so order within a category follows the server's order.
					conditionFilterList.clear();
					for (ConditionInfo info : list) {
						if (conditionFilterList.containsKey(info.getDeco_DesignTag_Category())) {
							conditionFilterList.get(info.getDeco_DesignTag_Category()).add(info);
						} else {
							List<ConditionInfo> tmpList = new ArrayList<ConditionInfo>();
							tmpList.add(info);
							conditionFilterList.put(info.getDeco_DesignTag_Category(), tmpList);
						}
					}
				}
			}
		}
	};

	@SuppressLint("NewApi")
	private void initView () {
		mTipsView = (LinearLayout) findViewById(R.id.viewGroup);
		mNoNetView = findViewById(R.id.no_network_content);
		mMainView = findViewById(R.id.main_refresh_view);
		mDesignGridView = (PullableGridView) findViewById(R.id.design_list);
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		// The adapter holds mDesignList itself, so later updates only need notifyDataSetChanged.
		mDesignAdapter = new DesignList2Adapter(mDesignList, this);
		mDesignGridView.setAdapter(mDesignAdapter);
		mDesignGridView.setFocusable(false);
		mGroupAdsField = (RelativeLayout)findViewById(R.id.group_activity_field);
		mFilterSectionView = (LinearLayout)findViewById(R.id.filter_field);
		mScrollView = (CustomeScrollView) findViewById(R.id.leader_scrollview);
		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mConditionFilter = (LinearLayout)findViewById(R.id.filter_condition);

		mDefaultSortView = findViewById(R.id.default_sort_field);
		mLatestSortView = findViewById(R.id.latest_sort_field);
		mDefaultSortTV = (TextView)findViewById(R.id.default_sort);
		mDefaultSortImg = (ImageView) findViewById(R.id.default_sort_img);
		mLatestSortTV = (TextView)findViewById(R.id.latest_sort);
		mLatestSortImg = (ImageView) findViewById(R.id.latest_sort_img);
		mViewPager = (ViewPager) findViewById(R.id.navigation_pager);
		// The dots are created before the pager, so the page listener finds tips already filled.
		initCirclePoints(IMAGE_DRAWABLE_ID.length);
		initViewPager();
		// Every category starts unselected; the tags loop in queryDesignByFilterCondition depends
		// on these "-1" entries being present.
		for (int i = 0; i < CONDITION_TYPE.length; i ++) {
			tagList.put(CONDITION_TYPE[i], "-1");
		}
		// Must come before setActionListener, which registers listeners on the popup tab views
		// that this call looks up.
		initConditionView();
		setActionListener();
	}

	private void setActionListener () {
		// One shared listener dispatches on view id for every control, including the popup's tabs
		// and buttons.
		MyOnClickListener myonclick = new MyOnClickListener();
		mDefaultSortView.setOnClickListener(myonclick);
		mLatestSortView.setOnClickListener(myonclick);
		mConditionFilter.setOnClickListener(myonclick);
		mWorkspaceTV.setOnClickListener(myonclick);
		mStyleTV.setOnClickListener(myonclick);
		mFeelingTV.setOnClickListener(myonclick);
		mAreaTV.setOnClickListener(myonclick);
		mSelfdomTV.setOnClickListener(myonclick);
		mResetTV.setOnClickListener(myonclick);
		mStartTV.setOnClickListener(myonclick);
		mNoNetView.setOnClickListener(myonclick);
	}

	/**
	 * Clears the active flag of every tag in every category and resets each category's selection
	 * to "-1". It does not start a query.
	 */
	private void clearConditionListStatus() {
		Iterator<Map.Entry<String, List<ConditionInfo>>> iter = conditionFilterList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, List<ConditionInfo>> entry = iter.next();
			List<ConditionInfo> list = entry.getValue();
			for (ConditionInfo info : list) {
				info.setDeco_DesignTag_Active("0");
			}
		}
		for (int i = 0; i < CONDITION_TYPE.length; i ++) {
			tagList.put(CONDITION_TYPE[i], "-1");
		}
	}

	private void filterByCondition(final List<ConditionInfo> list, View v) {
		// Works as a toggle, so a second tap on the filter bar closes the popup. Opening it loads
		// the tags stored under the first category name.
		if (mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		}else{
			mPopWindow.showAsDropDown(v, 0, 0);
			mAdapter.setConditionList(conditionFilterList.get("空间"));
			mAdapter.notifyDataSetChanged();
		}
	}

	public void closePopWindow() {
		mPopWindow.dismiss();
	}

	@SuppressLint("NewApi")
	private void initCirclePoints(int size) {
		// Each dot is added to mTipsView with a 5 dp right margin, and only the first starts
		// focused, matching page 0.
		tips = new ImageView[size];
		for (int i = 0; i < size; i++) {
			tips[i] = new ImageView(this);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
	}

	/**
	 * Called by GridViewAdapter when a tag is picked; putting a value replaces any earlier pick in
	 * the same category.
	 */
	public void setTagList(String name, String value) {
		tagList.put(name, value);
	}

	private void initConditionView () {
		View view = getLayoutInflater().inflate(R.layout.filter_pop_design, null, false);
		// Focusable popup that fills the width and wraps its height. The background drawable is
		// set so the popup can be dismissed by touching outside it, which PopupWindow needs on
		// older platform versions.
		mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mConditionGV = (GridView) view.findViewById(R.id.condition_list);
		// The grid starts with no list, so it shows no items until a tab or the filter bar sets
		// one.
		mAdapter = new GridViewAdapter(this);
		mConditionGV.setAdapter(mAdapter);

		mWorkspaceTV = (TextView)view.findViewById(R.id.workspace_tab);
		mStyleTV = (TextView)view.findViewById(R.id.style_tab);
		mFeelingTV = (TextView)view.findViewById(R.id.feeling_tab);
		mAreaTV = (TextView)view.findViewById(R.id.area_tab);
		mSelfdomTV = (TextView)view.findViewById(R.id.selfdom_tab);
		mResetTV = (TextView)view.findViewById(R.id.reset_filter);
		mStartTV = (TextView) view.findViewById(R.id.start_filter);
	}

	private void initViewPager () {
		// Cleared first so that a repeat call does not add duplicate pages.
		mListViews.clear();
		int count = IMAGE_DRAWABLE_ID.length;
		for (int i = 0; i < count; i++) {
			View viewgroup = LayoutInflater.from(getApplicationContext()).inflate(R.layout.new_item_viewpager_advertisement, null);
			ImageView iv = (ImageView) viewgroup.findViewById(R.id.template_image);
			// Each page is tagged with its index; its click listener does nothing.
			viewgroup.setTag(Integer.valueOf(i));
			viewgroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
				// Consuming every touch when there is only one page stops that page from being
				// swiped.
				if (mListViews != null && mListViews.size() == 1)
					return true;
				return false;
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Reports the selected position to ImageHandler so that its counter follows manual
				// swipes, and lights the matching dot. The position is taken modulo the page
				// count, so position 7 with 5 pages lights dot 2.
				if (mListViews != null && mListViews.size() > 1) {
					imagehandler.sendMessage(Message.obtain(imagehandler, ImageHandler.MSG_PAGE_CHANGED, position, 0));
					if (mListViews.size() > 0)
						setImageBackground(position % mListViews.size());
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				// Dragging sends MSG_KEEP_SILENT, which cancels the pending advance because
				// ImageHandler drops queued updates on any message. Returning to idle schedules a
				// new advance after MSG_DELAY.
				if (mListViews == null || mListViews.size() != 1) {
					switch (state) {
					case ViewPager.SCROLL_STATE_IDLE:// 手势结束
						imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
						imagehandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						break;
					case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
						break;
					}
				}
			}
		});
		// Starts the first automatic advance MSG_DELAY ms after setup.
		imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
	}

	/**
	 * Only the dot at selectItems is focused; an out-of-range index leaves all of them unfocused.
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

	/**
	 * 广告轮播自动翻页的Handler
	 */
	private static class ImageHandler extends Handler {
		protected static final int MSG_UPDATE_IMAGE = 1;
		protected static final int MSG_KEEP_SILENT = 2;
		protected static final int MSG_BREAK_SILENT = 3;
		protected static final int MSG_PAGE_CHANGED = 4;
		/**
		 * Milliseconds between automatic page advances.
		 */
		protected static final long MSG_DELAY = 5000;
		/**
		 * Page the next advance starts from; advances add one, and MSG_PAGE_CHANGED sets it to the
		 * page actually selected.
		 */
		private int currentItem = 0;
		private WeakReference<DesignList2Activity> weakReference;

		protected ImageHandler(WeakReference<DesignList2Activity> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops the message once the activity has been collected.
			DesignList2Activity activity = weakReference.get();
			if (activity == null) {
				return;
			}
			// Every incoming message first cancels any queued advance, so at most one
			// MSG_UPDATE_IMAGE waits at a time.
			if (activity.imagehandler.hasMessages(MSG_UPDATE_IMAGE)) {
				activity.imagehandler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
			case MSG_UPDATE_IMAGE:
				// For example, currentItem 3 becomes 4 and the pager is asked for page 4. The
				// MSG_PAGE_CHANGED that onPageSelected queues during this change then cancels the
				// re-post below, so the next advance is scheduled when the scroll state returns to
				// idle.
				currentItem++;
				activity.mViewPager.setCurrentItem(currentItem, true);
				activity.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;
			case MSG_KEEP_SILENT:
				break;
			case MSG_BREAK_SILENT:
				activity.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;
			case MSG_PAGE_CHANGED:
				// Syncs the counter to the selected page, whether the user or an advance selected
				// it.
				currentItem = msg.arg1;
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Each tab case follows one pattern: turn every sibling tab black, color the tapped
			// one and show that category's tags. The tabs map in order to CONDITION_TYPE indices 0
			// to 4.
			int mID = view.getId();
			switch (mID) {
				case R.id.start_filter:
					// The query reads tagList as it stands, so tag picks take effect only here,
					// not when a tag is tapped.
					queryDesignByFilterCondition();
					mPopWindow.dismiss();
					break;
				case R.id.workspace_tab:
					cleanAllChildStyle((LinearLayout)view.getParent());
					((TextView)view).setTextColor(getResources().getColor(R.color.main_blue));
					mAdapter.setConditionList(conditionFilterList.get(CONDITION_TYPE[0]));
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.style_tab:
					cleanAllChildStyle((LinearLayout)view.getParent());
					((TextView)view).setTextColor(getResources().getColor(R.color.main_blue));
					mAdapter.setConditionList(conditionFilterList.get(CONDITION_TYPE[1]));
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.feeling_tab:
					cleanAllChildStyle((LinearLayout)view.getParent());
					((TextView)view).setTextColor(getResources().getColor(R.color.main_blue));
					mAdapter.setConditionList(conditionFilterList.get(CONDITION_TYPE[2]));
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.area_tab:
					cleanAllChildStyle((LinearLayout)view.getParent());
					((TextView)view).setTextColor(getResources().getColor(R.color.main_blue));
					mAdapter.setConditionList(conditionFilterList.get(CONDITION_TYPE[3]));
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.selfdom_tab:
					cleanAllChildStyle((LinearLayout)view.getParent());
					((TextView)view).setTextColor(getResources().getColor(R.color.main_blue));
					mAdapter.setConditionList(conditionFilterList.get(CONDITION_TYPE[4]));
					mAdapter.notifyDataSetChanged();
					break;
				case R.id.reset_filter:
					// Shows the same category again after clearing. getConditionType reads the
					// category from the first item of the current list, or returns the first
					// category name when no list is set.
					clearConditionListStatus();
					mAdapter.setConditionList(conditionFilterList.get(mAdapter.getConditionType()));
					mAdapter.notifyDataSetChanged();
					break;
				// Both sort controls swap the arrows and the text highlight, store the sort code
				// and re-query from the first page with the current tags.
				case R.id.default_sort_field:
					mDefaultSortImg.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
					mLatestSortImg.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
					mDefaultSortTV.setTextColor(getResources().getColor(R.color.main_blue));
					mLatestSortTV.setTextColor(getResources().getColor(R.color.black));
					mSortType = "1";
					queryDesignByFilterCondition();
					break;
				case R.id.latest_sort_field:
					mDefaultSortImg.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
					mLatestSortImg.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
					mDefaultSortTV.setTextColor(getResources().getColor(R.color.black));
					mLatestSortTV.setTextColor(getResources().getColor(R.color.main_blue));
					mSortType = "2";
					queryDesignByFilterCondition();
					break;
				case R.id.filter_condition:
					// The tapped view is passed along as the anchor the popup drops down from.
					filterByCondition(conditionFilterList.get(CONDITION_TYPE[0]), view);
					break;
				case R.id.no_network_content:
					// Retries both requests after a failure that left no cached data to show.
					queryConditionFilter();
					queryDesignByFilterCondition();
					break;
				default:
					break;
			}
		}
	}

	private void cleanAllChildStyle(LinearLayout ll) {
		// Casts every child to TextView, so the tab row must contain only TextViews.
		int cout = ll.getChildCount();
		for (int i = 0; i < cout; i ++) {
			TextView tmp = (TextView)ll.getChildAt(i);
			tmp.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * Grid that shows the tags of one category at a time, with setConditionList swapping which
	 * list it shows. The ConditionInfo objects are the same ones held in conditionFilterList, so
	 * their active flags persist across tab switches and popup openings.
	 */
	class GridViewAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<ConditionInfo> list;
		private Context ctx;

		public GridViewAdapter(Context ctx) {
			inflater = LayoutInflater.from(ctx);
			this.ctx = ctx;
		}

		public void setConditionList(List<ConditionInfo> list) {
			this.list = list;
		}

		public String getConditionType() {
			// Category of the shown list, taken from its first item; with no list set it falls
			// back to the first category name.
			return list != null ? list.get(0).getDeco_DesignTag_Category() : "空间";
		}

		@Override
		public int getCount() {
			// A null list, before any tab is chosen or for a category with no tags, shows an empty
			// grid.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ItemViewHolder holder;

			if (view == null) {
				view = inflater.inflate(R.layout.item_grid_codition, parent, false);
				holder = new ItemViewHolder();
				assert view != null;
				holder.coditionName = (TextView) view.findViewById(R.id.condition_name);
				holder.coditionName.setTag(position);
				holder.coditionName.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						Log.d(TAG, "*****************the text clicked is " + ((TextView)v).getText());
						// Clears every item in the category first, so only one tag per category is
						// active; the tapped tag's id is then stored in the activity's tagList
						// under its own category.
						for (ConditionInfo info : list) {
							info.setDeco_DesignTag_Active("0");
						}
						ConditionInfo info = list.get((Integer)v.getTag());
						info.setDeco_DesignTag_Active("1");
						((DesignList2Activity) ctx).setTagList(info.getDeco_DesignTag_Category(), info.getDeco_DesignTag_Id());
						GridViewAdapter.this.notifyDataSetChanged();
					}
				});
				view.setTag(holder);
			} else {
				holder = (ItemViewHolder) view.getTag();
			}
			// Written again on every bind because a recycled view keeps the listener from its
			// first bind, and that listener reads this tag to find the tapped item.
			holder.coditionName.setTag(position);
			holder.coditionName.setText(list.get(position).getDeco_DesignTag_Name());
			// An active flag of "0" draws the unselected style and any other value draws the
			// selected one. Padding is set again after setBackground because a new background can
			// reset it.
			if ("0".equals(list.get(position).getDeco_DesignTag_Active())) {
				holder.coditionName.setTextColor(ctx.getResources().getColor(R.color.title_color));
				holder.coditionName.setBackground(ctx.getResources().getDrawable(R.drawable.filter_unselected_layer));
				holder.coditionName.setPadding(CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5),
					CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5));
			} else {
				holder.coditionName.setTextColor(ctx.getResources().getColor(R.color.main_blue));
				holder.coditionName.setBackground(ctx.getResources().getDrawable(R.drawable.filter_selected_layer));
				holder.coditionName.setPadding(CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5),
					CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5));
			}

			return view;
		}
	}

	/**
	 * Holds the tag text view of one recycled grid cell.
	 */
	static class ItemViewHolder {
		TextView coditionName;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end are reported under TAG, paired between onResume and onPause.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
