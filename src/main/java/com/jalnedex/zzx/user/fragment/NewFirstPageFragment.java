/*
 * Shows the app's home screen: a pull-to-refresh scroll page with an auto-advancing banner pager,
 * four shortcut grids plus a three-slot header strip, package and company lists, and a tabbed
 * leader list. Startup and each refresh post a request through HttpPostThread. The reply comes
 * back through BaseHandler to handleMessage and then handForHomeData, which falls back to the
 * ACache copy when the reply is empty, parses it, and refills each section in place through the
 * adapter-backed lists created in initView. Banner rotation is driven by the static ImageHandler,
 * which the page-change listener feeds with the selected page and with pause and resume messages.
 * Clicks on banners, shortcuts and buttons are mapped by type codes to other activities or,
 * through FrameActivity2, to another tab of the host.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.PersonalInfoActivity;
import com.jalnedex.zzx.user.activity.SeekLeaderActivity;
import com.jalnedex.zzx.user.activity.SelectionCityListActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_article.DecoArticleMainActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoCompanyDetailActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageDetailActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageHomeActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageListActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.adapter.FirstPageLeaderAdapter;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.LineShortCutAdapter;
import com.jalnedex.zzx.user.adapter.NewBigShortCutAdapter;
import com.jalnedex.zzx.user.adapter.NewUniqueShortCutAdapter;
import com.jalnedex.zzx.user.adapter.ShortCutAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoCompanyRecyclerListAdapter;
import com.jalnedex.zzx.user.adapter.deco_package.DecoPackageListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.activity.GrouponDetailActivity;
import com.jalnedex.zzx.user.listener.IUMtongjiClickListener;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.NewFirstPageInfo;
import com.jalnedex.zzx.user.model.ShortCutInfo;
import com.jalnedex.zzx.user.model.TokenAndCameraInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;
import com.jalnedex.zzx.user.seek_designer.activity.SeekDesignerActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialCollectionsActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialRankingListActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialSelectedGoodsActivity;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.ACache;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.FullyGridLayoutManager;
import com.jalnedex.zzx.user.view.FullyLinearLayoutManager;
import com.jalnedex.zzx.user.view.VpSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HandleMessageListener so that BaseHandler can hand network replies back by tag;
 * handleMessage at the end routes them.
 */
public class NewFirstPageFragment extends BaseFragment implements HandleMessageListener {

	private static final String TAG = "NewFirstPageFragment";


	/**
	 * 城市选择布局
	 */
	private LinearLayout mCitySelectionLayout;
	/**
	 * Pager adapter over mListViews; updateBanner refills that list and notifies this same
	 * adapter, so one adapter instance serves every load.
	 */
	private ImageViewPageAdapter mBannerAdapter;

	/**
	 * 轮播图的总layout
	 */
	private RelativeLayout groupField;

	/**
	 * Its spinner is switched on before each request path and switched off first thing in
	 * handForHomeData, whether or not the reply is usable.
	 */
	private VpSwipeRefreshLayout swiperefreshlayout;

	/**
	 * 轮播图列表
	 */
	private ViewPager mViewPager;
	/**
	 * 轮播图小点列表
	 */
	private ImageView[] tips;
	/**
	 * 轮播图小点列表布局
	 */
	private LinearLayout mTipsView;
	/**
	 * 头部底部固定的layout
	 */
	private View mHeaderBar;
	/**
	 * 头部alpha View
	 */
	private View mHeaderBarBg;
	/**
	 * 滑动scrollerView
	 */
	private CustomeScrollView mScrollView;
	/**
	 * 轮播图主题内容
	 */
	private List<View> mListViews = new ArrayList<>();
	/**
	 * 主要处理轮播图滚动
	 */
	private ImageHandler imagehandler = null;
	/**
	 * 轮播图像素长度
	 */
	private int pagerHeight;
	/**
	 * 屏幕宽度
	 */
	int screenWidth ;

	/**
	 * 主界面 3个image 每个image的text 以及view相关
	 */
	private ImageView shortCutImage1, shortCutImage2, shortCutImage3;
	/**
	 * Title, subtitle, image and container of the three fixed header slots; they are filled only
	 * when the header shortcut list has exactly three entries.
	 */
	private TextView shortCutTitle1, shortCutTitle2, shortCutTitle3;
	private TextView shortCutDesc1, shortCutDesc2, shortCutDesc3;
	private View shortCutLayout1, shortCutLayout2, shortCutLayout3;

	private List<TokenAndCameraInfo> mTokenAndCameraInfoList = new ArrayList<>();


	/**
	 * Holds the result of the most recent parse, which may be null; when it is null,
	 * handForHomeData fills nothing.
	 */
	private NewFirstPageInfo mFirstPageInfo;


	/**
	 * 大的标签gridview
	 */
	private CustomeGridView mBigShortCutsGV;

	/**
	 * 小的标签gridview
	 */

	private CustomeGridView mSmallShortCutsGV;
	/**
	 * 一行3个标签gridview
	 */

	private CustomeGridView mLineShortCutsGV;

	/**
	 * 顶头banner布局
	 */
	private CustomeGridView mUniqueShortCutsGV;

	/**
	 * 大的标签gridviewadapter
	 */
	private NewBigShortCutAdapter mBigShortCutAdapter;

	/**
	 * 小的标签gridviewadapter
	 */
	private ShortCutAdapter mSmallShortCutAdapter;
	/**
	 * 一行3个标签gridviewadapter
	 */
	private LineShortCutAdapter mLineShortCutAdapter;

	/**
	 * 头部banner的adpater
	 */
	private NewUniqueShortCutAdapter mUniqueShortCutAdapter;

	/**
	 * 存放大标签数据列表
	 */
	private List<ShortCutInfo> mBigShortCutList = new ArrayList<>();

	/**
	 * 存放小标签数据列表
	 */
	private List<ShortCutInfo> mSmallShortCutList = new ArrayList<>();

	/**
	 * 存放一行3标签数据列表
	 */
	private List<ShortCutInfo> mLineShortCutList = new ArrayList<>();


	/**
	 * 存放banner标签数据列表
	 */
	private List<ShortCutInfo> mUniqueShortCutList = new ArrayList<>();

	private ProgressDialog mProgressDialog;

	/**
	 * 顶部badaner Layout
	 */
	private View uniqueLayout;

	/**
	 * 数据缓存
	 */
	private ACache mCache;

	/**
	 * 套餐
	 */
	private View packageLayout;

	private RecyclerView mPackageRecycler;

	private DecoPackageListAdapter packageListAdapter;

	/**
	 * Given to the adapter at construction; later loads call setNewData with the parsed list
	 * instead of changing this field.
	 */
	private List<DecoPackageInfo> packageList = new ArrayList<>();

	/**
	 * 装修公司
	 */
	private View companyLayout;

	private RecyclerView mComoanyRecycler;

	private DecoCompanyRecyclerListAdapter decoCompanyAdapter;

	private List<DecoCompanyInfo> companyList = new ArrayList<>();

	/**
	 * 套餐和公司总的view
	 */
	private View packageFieldView;

	/**
	 * 达人view
	 */
	private View leaderLayout;

	/**
	 * Its adapter is replaced, not updated, when the data or the selected tab changes, and its
	 * height is then recomputed from its children through CommonUtiles.
	 */
	private ListView mLeaderListView;

	/**
	 * adapter
	 */
	private FirstPageLeaderAdapter mLeaderAdapter;

	/**
	 * tab标签列表
	 */
	private LinearLayout mNormalLeaderTab;
	/**
	 * tab标签文字列表
	 */
	private List<String> mTitleList = new ArrayList<>();

	/**
	 * tab标签控件列表
	 */
	private List<TextView> mTextList = new ArrayList<>();
	/**
	 * tab底下第一条线
	 */
	private View mTabLine;

	/**
	 * 设计师和leader数据
	 */
	private Map<Integer, List<LeaderInfo>> mLeadersMap = new HashMap<>();

	/**
	 * 预约达人和套餐按钮
	 */
	private TextView mAppointLeader, mAppointPackage;

	/**
	 * 城市名称
	 */
	private TextView mFirstInfoText;

	/**
	 * 显示第几个标签
	 */
	private int currIndex;


	/**
	 * 当前选择标签
	 */
	int position;
	/**
	 * Pixel width of one leader tab, equal to screen width divided by tab count; setTabText,
	 * setTabLine and the tab click handler all use it to size and move the tab line.
	 */
	private int offset;


	public NewFirstPageFragment() {
		AppLog.LOG(TAG, "new fragment instance. ");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.layout_new_fragment_firstpage, container, false);
		return view;
	}

	/**
	 * The cache, screen width and pager height must be set before initView, because initView sizes
	 * the pager and banner area from pagerHeight.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mCache = ACache.get(getActivity());
		screenWidth = CommonUtiles.getScreenWidth(getActivity());
		// Keeps a 310:180 width-to-height ratio with integer division; for example a 1080 px wide
		// screen gives 1080*180/310 = 627 px.
		pagerHeight = screenWidth* 180/ 310;
		initView(getView());

	}


	/**
	 * Sends an empty parameter map on the shared thread pool; the reply arrives on
	 * handForHomeData, which routes it to handleMessage under the tag "handForHomeData".
	 */
	private void sendRequestForData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		HttpPostThread thread = new HttpPostThread(handForHomeData,
				"https://api.homedeco.example/home_page/mobile4/2.4", params, 0);
		ThreadPoolUtils.execute(thread);
	}


	/**
	 * Looks up every view, builds all adapters over the field lists once, and wires the click and
	 * refresh listeners; nothing is loaded here except the delayed first request.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initView(View v) {
		groupField = (RelativeLayout) v.findViewById(R.id.group_activity_field);
		swiperefreshlayout = (VpSwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
		swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);

		// Posted so it runs after the layout is attached. It turns the spinner on and asks
		// swipeHandler to start the first request 500 ms later, the same path refreshView uses.
		swiperefreshlayout.post(new Runnable() {
			@Override
			public void run() {
				swiperefreshlayout.setRefreshing(true);
				swipeHandler.sendEmptyMessageDelayed(0, 500);
			}
		});
		mHeaderBarBg = (View) v.findViewById(R.id.headerbar_bg);
		mHeaderBar = (View) v.findViewById(R.id.headerbar);
		mHeaderBarBg.setFocusable(true);
		mHeaderBarBg.setFocusableInTouchMode(true);
		mHeaderBarBg.requestFocus();

		mScrollView = (CustomeScrollView) v.findViewById(R.id.template_scrollview);
		// Stays hidden until the first reply or cache hit reaches handForHomeData, which makes it
		// visible.
		mScrollView.setVisibility(View.GONE);
		mViewPager = (ViewPager) v.findViewById(R.id.navigation_pager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
		// The pager and its surrounding group both get pagerHeight, so the dots overlay and the
		// pager share one height.
		layoutParams.height = pagerHeight;

		int unWidth = CommonUtiles.dip2px(getActivity(), 20);
		int unitWidthHalf = (screenWidth - unWidth) / 4;

		mViewPager.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) groupField.getLayoutParams();
		layoutParams1.height = pagerHeight;
		groupField.setLayoutParams(layoutParams1);

		mTipsView = (LinearLayout) v.findViewById(R.id.viewGroup);

		// 首页城市选择
		mCitySelectionLayout = (LinearLayout) v.findViewById(R.id.first_info_layout);



		// Must run before any reply is handled, because it creates imagehandler and
		// mBannerAdapter, which updateBanner uses.
		initBanner();

		//初始化package
		packageLayout = v.findViewById(R.id.deco_package_layout);
		mPackageRecycler = v.findViewById(R.id.package_recyclerview);

		// Nested scrolling is turned off so the outer CustomeScrollView handles the scrolling for
		// this list.
		mPackageRecycler.setNestedScrollingEnabled(false);
		mPackageRecycler.setLayoutManager(new FullyGridLayoutManager(getActivity(),3));
		packageListAdapter = new DecoPackageListAdapter(getActivity(),packageList,false);
		packageListAdapter.setOnItemClickListener(new OnItemClickListeners<DecoPackageInfo>() {
			@Override
			public void onItemClick(BaseRecyclerViewHolder holder, DecoPackageInfo item, int postion) {
				Intent intent = new Intent(getActivity(), DecoPackageDetailActivity.class);
				intent.putExtra("package_id", item.getId());
				startActivity(intent);
			}
		});
		mPackageRecycler.setAdapter(packageListAdapter);

		//初始化company
		companyLayout = v.findViewById(R.id.deco_company_layout);
		mComoanyRecycler = v.findViewById(R.id.company_recyclerview);

		mComoanyRecycler.setNestedScrollingEnabled(false);
		mComoanyRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		decoCompanyAdapter = new DecoCompanyRecyclerListAdapter(getActivity(),companyList,false);
		decoCompanyAdapter.setOnItemClickListener(new OnItemClickListeners<DecoCompanyInfo>() {
			@Override
			public void onItemClick(BaseRecyclerViewHolder holder, DecoCompanyInfo item, int postion) {
				Intent intent = new Intent(getActivity(), DecoCompanyDetailActivity.class);
				intent.putExtra("company_id", item.getId());
				startActivity(intent);
			}
		});
		mComoanyRecycler.setAdapter(decoCompanyAdapter);

		// 首页达人推荐
		leaderLayout = v.findViewById(R.id.leder_layout);
		mNormalLeaderTab = (LinearLayout) v
				.findViewById(R.id.normal_leader_tab);

		mTabLine = v.findViewById(R.id.tab_line);
		mLeaderListView = (ListView) v.findViewById(R.id.leader_listview);


		// 首页平铺广告栏
		mBigShortCutsGV = (CustomeGridView) v.findViewById(R.id.shortcut_list_big);
		mBigShortCutAdapter = new NewBigShortCutAdapter(getActivity(), mBigShortCutList);
		mBigShortCutsGV.setAdapter(mBigShortCutAdapter);
		// Items of type "W" open their web URL, "TZ" switches the host tab by the item's anchor,
		// and every other type goes to handleShortCutClicked; the other grids and goUniqueClick
		// use the same mapping.
		mBigShortCutsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShortCutInfo info = mBigShortCutList.get(position);
				if ("W".equals(info.getType())) {
					goWebUrlActivity(info);
				}else if("TZ".equals(info.getType())){
					gowhichFragment(info.getAnchor());
				}else{
					handleShortCutClicked(info.getType());
				}
			}
		});

		// 首页平铺广告栏
		mLineShortCutsGV = (CustomeGridView) v.findViewById(R.id.lineshortcut_list);
		mLineShortCutAdapter = new LineShortCutAdapter(getActivity(), mLineShortCutList);
		mLineShortCutsGV.setAdapter(mLineShortCutAdapter);
		mLineShortCutsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShortCutInfo info = mLineShortCutList.get(position);
				if ("W".equals(info.getType())) {
					goWebUrlActivity(info);
				}else if("TZ".equals(info.getType())){
					gowhichFragment(info.getAnchor());
				}else{
					handleShortCutClicked(info.getType());
				}
			}
		});

		mSmallShortCutsGV = (CustomeGridView) v.findViewById(R.id.shortcut_list_small);
		mSmallShortCutAdapter = new ShortCutAdapter(getActivity(), mSmallShortCutList);
		mSmallShortCutsGV.setAdapter(mSmallShortCutAdapter);
		mSmallShortCutsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShortCutInfo info = mSmallShortCutList.get(position);
				if ("W".equals(info.getType())) {
					goWebUrlActivity(info);
				}else if("TZ".equals(info.getType())){
					gowhichFragment(info.getAnchor());
				}else{
					handleShortCutClicked(info.getType());
				}
			}
		});

		mUniqueShortCutsGV = (CustomeGridView) v.findViewById(R.id.shortcut_list_middle);
		mUniqueShortCutAdapter = new NewUniqueShortCutAdapter(getActivity(), mUniqueShortCutList);
		mUniqueShortCutsGV.setAdapter(mUniqueShortCutAdapter);
		mUniqueShortCutsGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShortCutInfo info = mUniqueShortCutList.get(position);
				if ("W".equals(info.getType())) {
					goWebUrlActivity(info);
				}else if("TZ".equals(info.getType())){
					gowhichFragment(info.getAnchor());
				}else{
					handleShortCutClicked(info.getType());
				}
			}
		});

		mFirstInfoText = (TextView) v.findViewById(R.id.first_info_text);
		// Shows the stored city name at once; changeCity and refreshMainView update it later.
		mFirstInfoText.setText(AuthUtil.getCityName());

		// 点击事件回调
		MyOnClickListener listener = new MyOnClickListener();
		mCitySelectionLayout.setOnClickListener(listener);

		v.findViewById(R.id.first_info_layout).setOnClickListener(listener);

		// 首页达人更多按钮
		v.findViewById(R.id.more_leaders).setOnClickListener(listener);

		//首页更多套餐

		v.findViewById(R.id.more_package).setOnClickListener(listener);


		// 首页预定达人
		mAppointLeader = (TextView) v.findViewById(R.id.appointment_leader);
		mAppointLeader.setOnClickListener(listener);

		mAppointPackage = (TextView) v.findViewById(R.id.appointment_package);

		mAppointPackage.setOnClickListener(listener);

		// 首页头部banner
		uniqueLayout = v.findViewById(R.id.layout_firstpage_unique);
		shortCutLayout1 = (View) v.findViewById(R.id.shortcut_layout1);
		shortCutLayout2 = (View) v.findViewById(R.id.shortcut_layout2);
		shortCutLayout3 = ( View) v.findViewById(R.id.shortcut_layout3);

		shortCutDesc1 = (TextView) v.findViewById(R.id.shortcut_desc);
		shortCutDesc2 = (TextView) v.findViewById(R.id.shortcut_desc2);
		shortCutDesc3 = (TextView) v.findViewById(R.id.shortcut_desc3);

		shortCutTitle1 = (TextView) v.findViewById(R.id.shortcut_title);
		shortCutTitle2 = (TextView) v.findViewById(R.id.shortcut_title2);
		shortCutTitle3 = (TextView) v.findViewById(R.id.shortcut_title3);

		shortCutImage1 = (ImageView) v.findViewById(R.id.shortcut_img);
		shortCutImage2 = (ImageView) v.findViewById(R.id.shortcut_img2);
		shortCutImage3 = (ImageView) v.findViewById(R.id.shortcut_img3);

		shortCutLayout1.setOnClickListener(listener);
		shortCutLayout2.setOnClickListener(listener);
		shortCutLayout3.setOnClickListener(listener);


		// A manual pull sets isRefresh, which stops handForHomeData from showing the phone-binding
		// prompt on this load.
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isRefresh =true;
				swiperefreshlayout.setRefreshing(true);
				sendRequestForData();
			}
		});

		packageFieldView = v.findViewById(R.id.package_company_layout);


	}

	/**
	 * True while a user-started refresh is pending; handForHomeData reads it to skip the phone
	 * prompt and clears it after every successful parse.
	 */
	private boolean isRefresh ;

	/**
	 * One listener shared by the city bar, header slots, more-buttons and appointment buttons,
	 * switched on view id.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {


				case R.id.more_package:
					startActivity(new Intent(getActivity(), DecoPackageListActivity.class));
					break;

				// Logs an "order_leader" analytics event with from=home_page_auto, then opens the
				// reservation screen with product_type 1; the package button uses product_type 4
				// and logs nothing.
				case R.id.appointment_leader: {

					HashMap<String,String> params = new HashMap<>();
					params.put("from","home_page_auto");
					UmTongjiUtil.tongjiClick(getActivity(), "order_leader", params);

					intent = new Intent(getActivity(), LoginForReserveLeaderActivity.class);
					intent.putExtra("product_type", 1);
					intent.putExtra("select_leader_type", "0");
					getActivity().startActivity(intent);
					break;
				}

				case R.id.first_info_layout:
					Intent intent1 = new Intent(getActivity(), SelectionCityListActivity.class);
					// Started from the host activity with CITY_SELECTION_ACTIVITY as request code;
					// a non-cancelled result with that code is handled by changeCity.
					getActivity().startActivityForResult(intent1, CITY_SELECTION_ACTIVITY);
					break;

				// The three header slots map to indices 0, 1 and 2 of mUniqueShortCutList;
				// goUniqueClick ignores an index past the list's end.
				case R.id.shortcut_layout1:
					goUniqueClick(0);

					break;
				case R.id.shortcut_layout2:
					goUniqueClick(1);

					break;
				case R.id.shortcut_layout3:
					goUniqueClick(2);
					break;
				case R.id.more_leaders:

					startActivity(new Intent(getActivity(), SeekLeaderActivity.class));
					break;

				case R.id.appointment_package:

					intent = new Intent(getActivity(), LoginForReserveLeaderActivity.class);
					intent.putExtra("product_type", 4);
					intent.putExtra("select_leader_type", "0");
					getActivity().startActivity(intent);
					break;
			}
		}
	}

	/**
	 * Rebuilds the leader tabs from mTitleList. It first clears mTextList and the tab bar, so
	 * calling it with no titles leaves no tabs and returns before the width division.
	 */
	private void setTabText() {
		mTextList.clear();
		mNormalLeaderTab.removeAllViews();
		if (mTitleList.isEmpty()) {
			return;
		}
		mNormalLeaderTab.setOrientation(LinearLayout.HORIZONTAL);
		// For example 3 titles on a 1080 px screen give each tab 360 px.
		offset = CommonUtiles.getScreenWidth(getActivity()) / mTitleList.size();
		for (int i = 0, len = mTitleList.size(); i < len; i++) {
			final View textViewLayout = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_firstpage_item_tab, null);
			TextView textView = (TextView) textViewLayout.findViewById(R.id.tab_name);
			View separateView = textViewLayout.findViewById(R.id.tab_separate);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(16);
			textView.setText(mTitleList.get(i));
			textView.setTag(i);
			textView.setId(i);

			textView.setTextColor(getResources().getColor(R.color.black));
			// Tab 0 starts highlighted, to match setTabLine moving the line back to index 0 and
			// makeNormalViewPagerData showing the list stored under key 0.
			if (i == 0) {
				textView.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
			}

			if (i == mTitleList.size() - 1) {
				separateView.setVisibility(View.GONE);
			} else {
				separateView.setVisibility(View.VISIBLE);
			}

			mTextList.add(textView);
			mNormalLeaderTab.addView(textViewLayout);

			ViewGroup.LayoutParams layoutParams = textViewLayout
					.getLayoutParams();
			layoutParams.width = offset;
			textViewLayout.setLayoutParams(layoutParams);

			// The tag holds the tab index. On click, the line slides from currIndex*offset to
			// position*offset (with offset 360, tab 0 to tab 2 moves 0 to 720 px) and the list
			// switches to mLeadersMap's entry for that index.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					position=(Integer) v.getTag();
					for (final TextView textView : mTextList){
						if(textView.getTag() == v.getTag()){
							textView.setTextColor(getResources().getColor(R.color.seek_leader_tab_line));
						} else {
							textView.setTextColor(getResources().getColor(R.color.black));
						}
						Animation animation = new TranslateAnimation(currIndex
								* offset, position
								* offset, 0, 0);
						currIndex = position;
						animation.setFillAfter(true);// True:停在动画结束位置
						animation.setDuration(200);
						mTabLine.startAnimation(animation);

						mLeaderAdapter = new FirstPageLeaderAdapter(mLeadersMap.get(position), getActivity());
						mLeaderAdapter.setIuMtongjiClickListener(new IUMtongjiClickListener(){
							@Override
							public void onToncjiClick() {
								HashMap<String,String> params =new HashMap<>();
								params.put("from","home_page_list");
								UmTongjiUtil.tongjiClick(getActivity(),"order_leader",params);
							}
						});
						mLeaderListView.setAdapter(mLeaderAdapter);
						CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
					}
				}
			});
		}
	}

	/**
	 * Sizes the tab line to one tab width and returns it to tab 0 after a reload; it returns early
	 * with no titles, which avoids dividing by zero.
	 */
	private void setTabLine() {
		if (mTitleList.isEmpty()) {
			return;
		}
		offset = CommonUtiles.getScreenWidth(getActivity()) / mTitleList.size();
		ViewGroup.LayoutParams layoutParams = mTabLine
				.getLayoutParams();
		layoutParams.width = offset;
		mTabLine.setLayoutParams(layoutParams);
		int offset = this.offset;
		int index = 0;
		// Animates only when the line is not already at tab 0; for example currIndex 2 with offset
		// 360 slides from 720 px to 0.
		if (currIndex != index) {
			Animation animation = new TranslateAnimation(currIndex * offset, 0
					* offset, 0, 0);
			currIndex = 0;
			animation.setFillAfter(true);// True:停在动画结束位置
			animation.setDuration(200);
			mTabLine.startAnimation(animation);
		}
	}


	/**
	 * 加入普通leader数据
	 */
	private void makeNormalViewPagerData(List<NewFirstPageInfo.LeadersRank.LeaderTag> leaderTags) {
		// Rebuilds the index-to-leaders map from the tags in order; null tags leave it empty.
		mLeadersMap.clear();
		if(leaderTags !=null){
			for(int i=0;i< leaderTags.size();i++){
				List<LeaderInfo> leaderList = leaderTags.get(i).getLeaderInfos();
				// Entries are written by index after the map is cleared, so only keys from this
				// load remain in the map.
				mLeadersMap.put(i,leaderList);
			}
		}
		// Only the first tab's list decides visibility: the whole leader section shows when key 0
		// holds a non-empty list and is hidden otherwise.
		Integer postion = 0;
		if(mLeadersMap.get(postion) !=null && mLeadersMap.get(postion).size()>0){
			leaderLayout.setVisibility(View.VISIBLE);
			mLeaderAdapter = new FirstPageLeaderAdapter(mLeadersMap.get(postion),getActivity());
			mLeaderAdapter.setIuMtongjiClickListener(new IUMtongjiClickListener(){
				@Override
				public void onToncjiClick() {
					HashMap<String,String> params =new HashMap<>();
					params.put("from","home_page_list");
					UmTongjiUtil.tongjiClick(getActivity(),"order_leader",params);
				}
			});
			mLeaderListView.setAdapter(mLeaderAdapter);
			CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
		}else{
			leaderLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 轮播图handler，处理banner操作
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
		 * 则应该播放的是第一页，如果继续按照原来的第二页播放，则导致轮播会出现错乱。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播间隔时间
		protected static final long MSG_DELAY = 5000;
		// 使用弱引用避免Handler泄露
		private WeakReference<NewFirstPageFragment> weakReference;
		/**
		 * Page index the next auto-advance moves from; each MSG_UPDATE_IMAGE adds one, and
		 * MSG_PAGE_CHANGED overwrites it with the page the user settled on.
		 */
		private int currentItem = 0;

		protected ImageHandler(WeakReference<NewFirstPageFragment> wk) {
			weakReference = wk;
		}

		/**
		 * Drops out when the fragment has been collected. Otherwise any incoming message first
		 * removes every pending MSG_UPDATE_IMAGE, so at most one auto-advance is scheduled at a
		 * time.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NewFirstPageFragment fragment =  weakReference.get();
			if (fragment == null) {
				return;
			}
			if (fragment.imagehandler.hasMessages(MSG_UPDATE_IMAGE)) {
				fragment.imagehandler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
				// Moves the pager one page forward with animation and schedules the next move
				// MSG_DELAY (5000 ms) later, which keeps the rotation going until another message
				// cancels it.
				case MSG_UPDATE_IMAGE:
					currentItem++;
					fragment.mViewPager.setCurrentItem(currentItem, true);
					// 准备下次播放
					fragment.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_KEEP_SILENT:
					// 只要不发送消息就暂停了
					break;
				// Resumes rotation after the normal delay rather than at once.
				case MSG_BREAK_SILENT:
					fragment.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				// Because this message also cleared the pending advance, rotation restarts only
				// when the scroll-state listener sends a new MSG_UPDATE_IMAGE on reaching idle.
				case MSG_PAGE_CHANGED:
					// 记录当前的页号，避免播放的时候页面显示不正确。
					currentItem = msg.arg1;
					break;
				default:
					break;
			}
		}

	}

	/**
	 * The anchor must be a decimal integer string, since Integer.parseInt throws
	 * NumberFormatException otherwise. It is 1-based: anchor "2" selects host tab index 1. The
	 * host must be a FrameActivity2.
	 */
	private void gowhichFragment(String position){
		FrameActivity2 activity = (FrameActivity2) getActivity();
		activity.gotoWhichFragment(Integer.parseInt(position) - 1);
	}

	/**
	 * Applies the grid click mapping to a header slot; a position at or past the list size does
	 * nothing.
	 */
	public void goUniqueClick(int position){
		if(mUniqueShortCutList!=null && position <mUniqueShortCutList.size()){
			ShortCutInfo info = mUniqueShortCutList.get(position);
			if ("W".equals(info.getType())) {
				goWebUrlActivity(info);
			}else if("TZ".equals(info.getType())){
				gowhichFragment(info.getAnchor());
			}else{
				handleShortCutClicked(info.getType());
			}
		}
	}

	/**
	 * Opens the item's web URL in ShowWebUrlActivity under the "push_url" extra; a null item does
	 * nothing.
	 */
	public void goWebUrlActivity(ShortCutInfo info){
		if(info!=null){
			Intent intent = new Intent(getActivity(), ShowWebUrlActivity.class);
			intent.putExtra("push_url", info.getWeburl());
			startActivity(intent);
		}
	}

	/**
	 * Marks dot selectItems as focused and all others unfocused; it does nothing before
	 * initCirclePoints has run or while detached.
	 */
	private void setImageBackground(int selectItems) {
		if(tips == null || getActivity() == null){
			return;
		}
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(
						getActivity(), R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(
						getActivity(), R.drawable.page_indicator_unfocused));
			}
		}
	}

	/**
	 * Rebuilds one dot per banner and focuses the dot for the pager's current page modulo the dot
	 * count. With size 0 the array is empty, so the second loop never evaluates the modulo.
	 */
	@SuppressLint("NewApi")
	private void initCirclePoints(int size){
		if(getActivity() == null){
			return;
		}
		tips = new ImageView[size];
		mTipsView.removeAllViews();
		for (int i = 0; i < size; i++) {
			tips[i] = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, CommonUtiles.dip2px(getActivity(), 5), 0);
			tips[i].setLayoutParams(params);
			mTipsView.addView(tips[i]);
		}
		for (int i = 0; i < tips.length; i++) {
			if (i == mViewPager.getCurrentItem() % tips.length) {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(
						getActivity(), R.drawable.page_indicator_focused));
			} else {
				tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(
						getActivity(), R.drawable.page_indicator_unfocused));
			}
		}
	}

	/**
	 * Sets up the banner once per view: a new ImageHandler bound weakly to this fragment, the
	 * pager adapter, and the touch and page listeners that drive rotation.
	 */
	private void initBanner(){
		imagehandler = null;
		imagehandler = new ImageHandler(new WeakReference<>(this));
		mBannerAdapter = new ImageViewPageAdapter(mListViews);
		mViewPager.setAdapter(mBannerAdapter);
		// Consuming every touch when there is exactly one page blocks swiping it; with more pages
		// the touch goes on to the pager.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mListViews != null && mListViews.size()==1){
					return true;
				}else{
					return false;
				}
			}
		});
		// Reports each selected page to the handler so rotation continues from it, then maps the
		// page to a dot index.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (mListViews != null
						&& mListViews.size() > 1) {
					imagehandler.sendMessage(Message.obtain(
							imagehandler, ImageHandler.MSG_PAGE_CHANGED,
							position, 0));
					// With more than two banners the dot is page modulo page count. With two
					// banners, updateBanner builds four pages, so page 3 gives 3 % 4 = 3, minus 2
					// = dot 1.
					if (PublicWay.homeBannerList.size() > 2) {
						setImageBackground(position
								% mListViews.size());
					} else {
						if (mListViews.size() > 2) {
							// 两张图时复制成四页，后两页对应前两个小点
							int flag = position
									% mListViews.size();
							if (flag >= 2) {
								flag = flag - 2;
							}
							setImageBackground(flag);
						} else {
							setImageBackground(position
									% mListViews.size());
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			// A single page never rotates. Otherwise, starting a drag pauses rotation (that
			// message also clears the pending advance), and returning to idle schedules the next
			// advance after MSG_DELAY.
			@Override
			public void onPageScrollStateChanged(int state) {
				if (mListViews != null
						&& mListViews.size() == 1) {
					return;
				}
				switch (state) {
					case ViewPager.SCROLL_STATE_IDLE:// 什么都没做。
						imagehandler
								.sendEmptyMessageDelayed(
										ImageHandler.MSG_UPDATE_IMAGE,
										ImageHandler.MSG_DELAY);
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:// 开始滑动
						imagehandler
								.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						break;
					case ViewPager.SCROLL_STATE_SETTLING:// 滑动结束
						break;
				}

			}
		});

	}

	/**
	 * Rebuilds the banner pages from PublicWay.homeBannerList, not from mFirstPageInfo, notifies
	 * the adapter, and starts or pauses rotation by page count.
	 */
	private void updateBanner(){
		mListViews.clear();
		int size = PublicWay.homeBannerList.size();
		// Exactly two banners are doubled to four pages, so pages 0..3 map to banners 0, 1, 0, 1
		// through j % 2; one banner stays a single page, and an empty list builds no pages.
		if(size==2){
			size = size+2;
		}
		for (int j = 0; j<size ; j++) {
			View view;

			// Each page's tag is its banner index, which stays within the banner list, so
			// gotoNextActivity can use it directly.
			final int flag = j % PublicWay.homeBannerList.size();
			view = LayoutInflater.from(BaseApplication.getInstance())
					.inflate(R.layout.new_item_viewpager_advertisement, null);
			final ImageView iv = (ImageView) view
					.findViewById(R.id.template_image);

			view.setTag(flag);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					gotoNextActivity((int) arg0.getTag());
				}
			});
			String logoUrl = PublicWay.homeBannerList.get(flag)
					.getImageUrl();
			AppLog.LOG(TAG,"image url is "+logoUrl);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					logoUrl,
					iv,
					ImageLoaderOptions.getInstance().getImageLoaderOptions(),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
							// Shows a placeholder while the image loads; a failed or cancelled
							// load leaves that placeholder in place.
							iv.setImageResource(R.drawable.before_loading);
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
													FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
													  Bitmap arg2) {
							iv.setImageBitmap(arg2);

						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});

			mListViews.add(view);

		}
		mBannerAdapter.notifyDataSetChanged();

		if (mListViews != null
				&& mListViews.size() > 1) {
			// The first advance after a load waits MSG_DELAY + 5000 = 10000 ms, twice the normal
			// interval.
			imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE,
					ImageHandler.MSG_DELAY+5000);
		} else {
			// With zero or one page, rotation is paused; this message also removes any advance
			// still pending from an earlier load.
			imagehandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
		}
		mTipsView.setVisibility(View.VISIBLE);
	}


	/**
	 * Request code that onActivityResult matches to pass a city choice to changeCity.
	 */
	public static final int CITY_SELECTION_ACTIVITY = 0x01;

	/**
	 * Ignores cancelled results and request codes other than CITY_SELECTION_ACTIVITY.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Activity activity = getActivity();
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {

				case CITY_SELECTION_ACTIVITY:
					changeCity(data);
					break;
			}
		}
	}

	/**
	 * data must be non-null. The selected name from "city_name_selected" is shown, and the whole
	 * page is requested again.
	 */
	public void changeCity(Intent data) {
		String cityName = data.getStringExtra("city_name_selected");
		mFirstInfoText.setText(cityName);
		sendRequestForData();
	}

	/**
	 * Replies from sendRequestForData come back to handleMessage under this tag, which must match
	 * the string checked there.
	 */
	BaseHandler handForHomeData = new BaseHandler(this,
			"handForHomeData");

	/**
	 * Any message, whatever its code, starts one home page request; initView and refreshView use
	 * it to delay the request 500 ms.
	 */
	Handler swipeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sendRequestForData();
		}
	};

	/**
	 * Removes delayed requests still queued on swipeHandler, so none is sent after the fragment is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		swipeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Handles both fresh replies and the cached copy. It stops the spinner, shows the page, then,
	 * if parsing succeeds, refills banner, shortcut grids, header slots, leader tabs, packages and
	 * companies in that order.
	 */
	private void handForHomeData(Message msg) {

		// Done before any checks, so the spinner stops and the page shows even when both the reply
		// and the cache are empty.
		swiperefreshlayout.setRefreshing(false);
		mScrollView.setVisibility(View.VISIBLE);
		String response = CommonUtiles.getResponseData(getActivity(),msg);
		if(CommonUtiles.isEmpty(response)){
			response = mCache.getAsString("firstpage_data");
		}
		// Null only when the reply is empty and nothing is cached. A cached fallback is written
		// back too, which restarts its expiry.
		if (response != null) {
			// 缓存360天
			mCache.put("firstpage_data",response,31104000);
			mFirstPageInfo = JsonParser.getInstnace()
					.getNewFirstPageInfo(response);
			if (mFirstPageInfo != null) {

				// The dots are built after the pages, from the same banner list size.
				updateBanner();
				initCirclePoints(PublicWay.homeBannerList.size());

				List<ShortCutInfo> list = mFirstPageInfo.getmSmallShortCutList();
				List<ShortCutInfo> mBigList = mFirstPageInfo.getmBigShortCutList();

				List<ShortCutInfo> mLineList = mFirstPageInfo.getmLineShortCutList();

				List<ShortCutInfo> mUniqueList = mFirstPageInfo.getmUniqueList();


                // A section that is null in the reply keeps the entries from the previous load; a
                // non-null list replaces them completely.
                if(list!=null) {
                    mSmallShortCutList.clear();
                    mSmallShortCutList.addAll(list);
                }

                if(mUniqueList!=null) {
                    mUniqueShortCutList.clear();
                    mUniqueShortCutList.addAll(mUniqueList);
                }
                if(mBigList!=null) {
                    mBigShortCutList.clear();
                    mBigShortCutList.addAll(mBigList);
                } if(mLineList!=null){
					mLineShortCutList.clear();
					mLineShortCutList.addAll(mLineList);
				}


                mBigShortCutAdapter.notifyDataSetChanged();
                mSmallShortCutAdapter.notifyDataSetChanged();
                mLineShortCutAdapter.notifyDataSetChanged();

                // Only a list of exactly three entries fills the fixed header slots, and the grid
                // form is hidden then; any other count hides the whole header block.
                if (mUniqueShortCutList.size()!= 3){
                    mUniqueShortCutAdapter.notifyDataSetChanged();
                    uniqueLayout.setVisibility(View.GONE);
                }else{
                    uniqueLayout.setVisibility(View.VISIBLE);
					mUniqueShortCutsGV.setVisibility(View.GONE);
                    ShortCutInfo info1 = null;
                    // A null entry hides just its own slot, while the other slots still show.
                    if (mUniqueShortCutList.get(0) != null) {
                        shortCutLayout1.setVisibility(View.VISIBLE);
                        info1 = mUniqueShortCutList.get(0);
                        shortCutTitle1.setText(info1.getTitle());
                        shortCutDesc1.setText(info1.getSubTitle());
                        ImageLoader.getInstance().displayImage(info1.getImageUrl(), shortCutImage1, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                    } else {
                        shortCutLayout1.setVisibility(View.GONE);
                    }
                    ShortCutInfo info2 = null;
                    if (mUniqueShortCutList.get(1) != null) {
                        shortCutLayout2.setVisibility(View.VISIBLE);
                        info2 = mUniqueShortCutList.get(1);
                        shortCutTitle2.setText(info2.getTitle());
                        shortCutDesc2.setText(info2.getSubTitle());
                        ImageLoader.getInstance().displayImage(info2.getImageUrl(), shortCutImage2, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                    } else {
                        shortCutLayout2.setVisibility(View.GONE);
                    }
                    ShortCutInfo info3 = null;
                    if (mUniqueShortCutList.get(2) != null) {
                        shortCutLayout3.setVisibility(View.VISIBLE);
                        info3 = mUniqueShortCutList.get(2);
                        shortCutTitle3.setText(info3.getTitle());
                        shortCutDesc3.setText(info3.getSubTitle());
                        ImageLoader.getInstance().displayImage(info3.getImageUrl(), shortCutImage3, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                    } else {
                        shortCutLayout3.setVisibility(View.GONE);
                    }
                }


				// Tab titles come from the leader ranking's tags. When the ranking is absent the
				// titles stay empty, which leaves no tabs and hides the leader section below.
				mTitleList.clear();

				NewFirstPageInfo.LeadersRank rank1 = mFirstPageInfo.getLeadersRank();
				List<NewFirstPageInfo.LeadersRank.LeaderTag> tags = null;
				if(rank1!=null){
					mAppointLeader.setText(rank1.getButtonTitle());
					tags = rank1.getLeaderTags();
					for(int i=0;i<tags.size();i++){
						mTitleList.add(tags.get(i).getTitle());
					}
				}
				List<DecoPackageInfo> lists1 = mFirstPageInfo.getPackages();
				if(lists1!=null && lists1.size()>0){
					packageLayout.setVisibility(View.VISIBLE);
					packageListAdapter.setNewData(lists1);
				}else{
					packageLayout.setVisibility(View.GONE);
				}

				List<DecoCompanyInfo> lists2 = mFirstPageInfo.getCompanies();
				if(lists2!=null && lists2.size()>0){
					companyLayout.setVisibility(View.VISIBLE);
					decoCompanyAdapter.setNewData(lists2);
				}else{
					companyLayout.setVisibility(View.GONE);
				}

				// The combined package and company area is hidden when both lists are empty, and
				// shown otherwise.
				if((lists1 ==null || lists1.size() ==0) && (lists2 ==null || lists2.size() ==0)){
					packageFieldView.setVisibility(View.GONE);
				}else{
					packageFieldView.setVisibility(View.VISIBLE);
				}

                // The order matters: tabs are rebuilt with tab 0 highlighted, the list for tab 0
                // is loaded, and then the tab line is reset to 0 so all three agree.
                setTabText();
                makeNormalViewPagerData(tags);
                setTabLine();


				// Broadcast after every successful parse, including a load served from the cache.
				Intent intent = new Intent("show_banner");
				BaseApplication.getInstance().sendBroadcast(intent);

				// The phone prompt appears only on a load that is not a refresh, for a logged-in
				// user with no mobile number. isRefresh is set back to false afterwards, so only
				// the refreshed load skips it.
				if(!isRefresh && !CommonUtiles.isEmpty(AuthUtil.getUserId()) && CommonUtiles.isEmpty(AuthUtil.getUserMobile())){
					showModifyPhoneDialog();
				}
				isRefresh = false;

			}
		}

	}

	/**
	 * Not cancelable, so the user must pick a button: the negative one logs out and broadcasts
	 * "login_out", the positive one opens the personal info screen.
	 */
	public void showModifyPhoneDialog(){
		AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
		builder.setMessage("你尚未绑定手机号码，是否前去绑定？");
		builder.setNegativeButton("任性不去", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BaseApplication.logout();
				getActivity().sendBroadcast(new Intent("login_out"));
			}
		});
		builder.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
				startActivity(intent);
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}


	/**
	 * currentItem is a banner index taken from a page tag. Each type opens its own detail screen;
	 * types not matched here fall through to the shortcut mapping.
	 */
	private void gotoNextActivity(int currentItem) {
		BannerInfo bannerInfo = PublicWay.homeBannerList.get(currentItem);
		if (bannerInfo == null) {
			return;
		}
		String type = bannerInfo.getType();
		if ("T".equals(type)) {
			// 跳转活动详情页
			Intent intent = new Intent(getActivity(),
					GrouponDetailActivity.class);
			intent.putExtra("group_id", bannerInfo.getGroupId());
			startActivity(intent);
		} else if ("W".equals(type)) {
			//跳转网页
			Intent intent = new Intent(getActivity(),
					ShowWebUrlActivity.class);
			intent.putExtra("push_url", bannerInfo.getUrl());
			startActivity(intent);


		} else if ("D".equals(type)) {
			Intent intent = new Intent(getActivity(),
					NewMerchantDetailActivity.class);
			intent.putExtra("username", "merchant_"
					+ bannerInfo.getMerchantId());
			startActivity(intent);
		} else if ("SP".equals(type)) {
			Intent intent = new Intent(getActivity(),
					MaterialProductDetailActivity.class);
			intent.putExtra("material_id", bannerInfo.getAchor());
			startActivity(intent);
		} else if (type!=null && type.contains("DR_")){
			Intent intent = new Intent(getActivity(),
					AskingShareDetailActivity.class);
			intent.putExtra("objId", bannerInfo.getAchor());
			intent.putExtra("type", bannerInfo.getType().substring(3));
			startActivity(intent);
		}else {
			handleShortCutClicked(type);
		}
	}

	/**
	 * Maps a shortcut type code to a destination. "MT", "LT" and "DY" all switch the host to tab
	 * index 1, and any code not listed does nothing.
	 */
	private void handleShortCutClicked(String type){
		Intent intent;
		if ("A".equals(type)) {

			startActivity(new Intent(getActivity(), SeekLeaderActivity.class));
		} else if ("B".equals(type)) {
			startActivity(new Intent(getActivity(),
					SeekDesignerActivity.class));
		} else if ("J".equals(type)) {
			startActivity(new Intent(getActivity(), SeekMaterialActivity.class));
		} else if ("M".equals(type)) {
			startActivity(new Intent(getActivity(), MaterialCollectionsActivity.class));
		} else if ("H".equals(type)) {
			startActivity(new Intent(getActivity(),
					MaterialSelectedGoodsActivity.class));
		} else if ("R".equals(type)) {
			startActivity(new Intent(getActivity(),
					MaterialRankingListActivity.class));
		} else if ("MT".equals(type)) {
			FrameActivity2 activity = (FrameActivity2) getActivity();
			activity.gotoWhichFragment(1);
		} else if ("GL".equals(type)){
			intent = new Intent(getActivity(),
					DecoArticleMainActivity.class);
			startActivity(intent);
		}else if("LT".equals(type) || "DY".equals(type)){
			FrameActivity2 activity = (FrameActivity2) getActivity();
			activity.gotoWhichFragment(1);
		}else if("package".equals(type)){
			startActivity(new Intent(getActivity(), DecoPackageListActivity.class));

		}else if("company".equals(type)){
			startActivity(new Intent(getActivity(), DecoPackageHomeActivity.class));
		}
	}

	/**
	 * Reloads with the stored city name, but without turning on the spinner or setting isRefresh,
	 * so the phone prompt can still appear.
	 */
	public void refreshMainView(){
		mFirstInfoText.setText(AuthUtil.getCityName());
		sendRequestForData();
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		// isRefresh is not set here, so the phone-binding prompt can show after this reload.
		super.onMultiWindowModeChanged(isInMultiWindowMode);
		// The indicator is turned on and the page data is requested again.
		swiperefreshlayout.setRefreshing(true);
		sendRequestForData();
	}

	/**
	 * Takes the same delayed path as startup, but with isRefresh set, so the resulting load skips
	 * the phone prompt.
	 */
	@Override
	public void refreshView() {
		isRefresh = true;
		swiperefreshlayout.setRefreshing(true);
		swipeHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Receives every BaseHandler reply; only the "handForHomeData" tag is acted on, and other tags
	 * are ignored.
	 */
	@Override
	public void handleMessage(Message msg, String tag) {
		if ("handForHomeData".equals(tag)) {
			handForHomeData(msg);
		}
	}
}
