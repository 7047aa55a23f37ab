/*
 * Shows material rankings as one pager page per category. onCreate binds the views and then posts
 * a request for the category list. The reply reaches handleMessage, which passes it to
 * handlerCategory. That method puts a leading entry with an empty id ahead of the parsed
 * categories and builds one FragmentMaterialRankingLItem per category, with the category id as its
 * "typeId" argument. It then feeds the same category list to the tab indicator (through
 * MyPagerAdapter) and to the drop-down grid. mCategoryList, mTitles and fragmentList stay
 * index-aligned, so position i means the same category in the grid, the tabs and the pager.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialCategoryAdapter;
import com.jalnedex.zzx.user.seek_material.fragment.FragmentMaterialRankingLItem;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialRankingListActivity extends BaseActivity implements
		HandleMessageListener {
	private String TAG = MaterialRankingListActivity.class.getSimpleName();
	/**
	 * Pages for the pager, one per entry of mCategoryList and in the same order; filled only in
	 * handlerCategory.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private RelativeLayout loadingLayout;
	private ImageView imgShowHide;
	private TabPageIndicator tabCategory;
	private ViewPager mPager;
	private GridView gridCategory;
	MaterialCategoryAdapter categoryAdapter;
	private RelativeLayout moreMaterialLayout;
	/**
	 * Backs both the grid adapter and the pager; once a reply parses, index 0 is the leading entry
	 * added in handlerCategory.
	 */
	public List<ItemInfo> mCategoryList = new ArrayList<ItemInfo>();
	private TextView mAllTV;

	/**
	 * Tab titles, appended in step with fragmentList so getPageTitle(i) names page i.
	 */
	private List<String> mTitles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_rankinglist);
		// initView has to run before the request is posted, because the reply handler uses
		// gridCategory, tabCategory, mPager and loadingLayout.
		initView();
		loadCategoryFromNet();
	}

	private void loadCategoryFromNet() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("withDetail", "1");
		ThreadPoolUtils.execute(new HttpPostThread(handlerCategory,
				"https://api.materials.example/material/catalog/getMaterialTypeList", params,
				0));
	}

	/**
	 * Given to the request thread and built with this activity as its listener, so the reply comes
	 * back through handleMessage. The field and the method below share a name but are separate
	 * members.
	 */
	BaseHandler handlerCategory = new BaseHandler(this);

	public void handlerCategory(Message msg) {

		// On a null result the method returns early: the loading layout stays visible and no pages
		// are built.
		String result = CommonUtiles.getResponseData(this, msg);
		if (result == null) {
			return;
		}
		List<ItemInfo> infos = JsonParserForMaterial.getBrandListing(result);
		AppLog.LOG(TAG, "this is category is list" + infos);
		// When parsing yields null, the list keeps its earlier contents. On first load that is
		// empty, so the loop below adds nothing and the pager gets zero pages.
		if (infos != null) {
			mCategoryList.clear();
			// The leading entry has an empty id and starts selected, which matches lastPosition 0
			// and the selected all_tv view from initView. Its fragment therefore receives typeId
			// "".
			ItemInfo info = new ItemInfo();
			info.setName("全部");
			info.setId("");
			info.setSelected(true);
			mCategoryList.add(0, info);
			mCategoryList.addAll(infos);
		}
		AppLog.LOG(TAG, "this is findmaterials is mfindmaterialslist size"
				+ mCategoryList.size());
		// Titles and fragments are appended in category order, which keeps index i aligned across
		// all three lists. For example, two parsed categories produce three titles and three
		// fragments, counting the leading entry.
		for (int i = 0; i < mCategoryList.size(); i++) {
			mTitles.add(mCategoryList.get(i).getName());
			FragmentMaterialRankingLItem fragment = new FragmentMaterialRankingLItem();
			Bundle args = new Bundle();
			args.putString("typeId", mCategoryList.get(i).getId());
			fragment.setArguments(args);
			fragmentList.add(fragment);
		}
		categoryAdapter = new MaterialCategoryAdapter(this, mCategoryList);
		gridCategory.setAdapter(categoryAdapter);
		tabCategory.setVisibility(View.VISIBLE);
		// The adapter keeps the same fragmentList and mTitles objects it is given, so its count
		// and titles come straight from these lists.
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager(), fragmentList, mTitles);
		mPager.setAdapter(pagerAdapter);
		// The indicator reads its tabs from the pager's adapter, so the adapter has to be set on
		// mPager first.
		tabCategory.setViewPager(mPager);
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		handlerCategory(msg);
	}

	private void initView() {
		mAllTV = (TextView) findViewById(R.id.all_tv);
		mAllTV.setSelected(true);
		imgShowHide = (ImageView) findViewById(R.id.img_show_hide);
		moreMaterialLayout = (RelativeLayout) findViewById(R.id.more_material_layout);
		tabCategory = (TabPageIndicator) findViewById(R.id.indicator);
		gridCategory = (GridView) findViewById(R.id.material_category_grid);
		mPager = (ViewPager) findViewById(R.id.fragment_pager);
		// The drop-down grid starts hidden and the loading layout shown until the category reply
		// arrives.
		moreMaterialLayout.setVisibility(View.GONE);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);
		// The arrow image toggles the drop-down grid, and its selected state mirrors whether the
		// grid is open.
		imgShowHide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (moreMaterialLayout.getVisibility() == View.VISIBLE) {
					moreMaterialLayout.setVisibility(View.GONE);
					imgShowHide.setSelected(false);
				} else {
					moreMaterialLayout.setVisibility(View.VISIBLE);
					imgShowHide.setSelected(true);
				}
			}
		});
		// Tapping the open drop-down area closes it and resets the arrow.
		moreMaterialLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				moreMaterialLayout.setVisibility(View.GONE);
				imgShowHide.setSelected(false);
			}
		});
		// A grid tap at position p moves the tabs and pager to page p. This works because the grid
		// and the pager share mCategoryList's order. The page change then updates the selected
		// flags through onPageSelected.
		gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				moreMaterialLayout.setVisibility(View.GONE);
				tabCategory.setCurrentItem(position);
				imgShowHide.setSelected(false);
			}
		});
		tabCategory
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						// all_tv is highlighted only while page 0, the leading entry, is shown.
						if (position == 0) {
							mAllTV.setSelected(true);
						} else {
							mAllTV.setSelected(false);
						}
						// Moves the selected flag from lastPosition to the new page, then redraws
						// the grid so its highlight follows the pager. For example, going from
						// page 0 to page 3 selects index 3 and clears the leading entry.
						mCategoryList.get(position).setSelected(true);
						mCategoryList.get(lastPosition).setSelected(false);
						categoryAdapter.notifyDataSetChanged();
						lastPosition = position;
						// Any page change also closes the drop-down if it is open.
						if (moreMaterialLayout.getVisibility() == View.VISIBLE) {
							moreMaterialLayout.setVisibility(View.GONE);
							imgShowHide.setSelected(false);
						}

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
	}

	/**
	 * Index of the item currently flagged selected. It starts at 0 to match the pre-selected
	 * leading entry.
	 */
	int lastPosition = 0;

	/**
	 * Serves pages and titles by index from the lists passed in, so getCount, getItem and
	 * getPageTitle all follow the aligned order built in handlerCategory.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;
		private List<String> mTitles;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments,
							  List<String> titles) {
			super(fm);
			this.fragments = fragments;
			this.mTitles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles.get(position);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}
}
