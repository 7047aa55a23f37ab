/*
 * Shows selected goods as one pager page per material category, reusing the ranking list layout
 * and setting its own header text. onCreate reads the starting category index from the intent,
 * binds the views and posts the category request. The reply reaches handlerCategory through
 * handleMessage, which builds a leading entry plus one FragmentMaterialSelectedGoodsLItem per
 * category, keyed by "typeId". It then hands the same list to the tab indicator and the drop-down
 * grid, and finally jumps to the requested page. The flags on mCategoryList, lastPosition and
 * currentPosition are shared between the reply handler and the page-change listener.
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
import com.jalnedex.zzx.user.seek_material.fragment.FragmentMaterialSelectedGoodsLItem;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialSelectedGoodsActivity extends BaseActivity implements
		HandleMessageListener {
	private String TAG = MaterialSelectedGoodsActivity.class.getSimpleName();
	/**
	 * One fragment per category, in mCategoryList order; only handlerCategory appends to it.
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
	 * Shared by the grid adapter and the pager; after a parsed reply, index 0 holds the leading
	 * entry with an empty id.
	 */
	public List<ItemInfo> mCategoryList = new ArrayList<ItemInfo>();
	private TextView mAllTV;
	private TextView headerTitle;

	/**
	 * Page titles, kept index-aligned with fragmentList.
	 */
	private List<String> mTitles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_rankinglist);
		// category_index from the launching intent picks the page to show once categories load; if
		// the extra is missing it is 0.
		currentPosition = getIntent().getIntExtra("category_index", 0);
		initView();
		// Views are bound before the request goes out, because the reply handler writes to them.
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
	 * Request handler built with this activity as its listener, so replies arrive in handleMessage
	 * and then in the same-named method below.
	 */
	BaseHandler handlerCategory = new BaseHandler(this);

	public void handlerCategory(Message msg) {

		String result = CommonUtiles.getResponseData(this, msg);
		// A null result leaves the loading layout shown and builds no pages.
		if (result == null) {
			return;
		}
		List<ItemInfo> infos = JsonParserForMaterial.getBrandListing(result);
		AppLog.LOG(TAG, "this is category is list" + infos);
		// If parsing returns null the list is left as it was, which is empty on first load, so no
		// pages are made.
		if (infos != null) {
			mCategoryList.clear();
			// The leading entry is pre-selected and has an empty id, so its page is built with
			// typeId "".
			ItemInfo info = new ItemInfo();
			info.setName("全部");
			info.setId("");
			info.setSelected(true);
			mCategoryList.add(0, info);
			mCategoryList.addAll(infos);
		}
		AppLog.LOG(TAG, "this is findmaterials is mfindmaterialslist size"
				+ mCategoryList.size());
		// Appends title and fragment per category in the same order, so page i, tab i and grid
		// cell i refer to one category.
		for (int i = 0; i < mCategoryList.size(); i++) {
			mTitles.add(mCategoryList.get(i).getName());
			FragmentMaterialSelectedGoodsLItem fragment = new FragmentMaterialSelectedGoodsLItem();
			Bundle args = new Bundle();
			args.putString("typeId", mCategoryList.get(i).getId());
			fragment.setArguments(args);
			fragmentList.add(fragment);
		}
		categoryAdapter = new MaterialCategoryAdapter(this, mCategoryList);
		gridCategory.setAdapter(categoryAdapter);
		tabCategory.setVisibility(View.VISIBLE);
		MyPagerAdapter pagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager(), fragmentList, mTitles);
		mPager.setAdapter(pagerAdapter);
		// The pager must have its adapter before the indicator is attached, as the indicator takes
		// its tab count and titles from it.
		tabCategory.setViewPager(mPager);
		loadingLayout.setVisibility(View.GONE);
		// Jumps only for a positive index, since page 0 is already current. Resetting
		// currentPosition to 0 stops a later reply from jumping again. For example, category_index
		// 2 opens the second parsed category, because index 0 is the leading entry.
		if (currentPosition > 0) {
			tabCategory.setCurrentItem(currentPosition);
			currentPosition = 0;
		}
	}

	/**
	 * Page to open after the categories arrive; set from the intent in onCreate and cleared once
	 * used.
	 */
	int currentPosition = 0;

	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Every reply goes to handlerCategory, since only the category request is ever posted.
		handlerCategory(msg);
	}

	private void initView() {
		mAllTV = (TextView) findViewById(R.id.all_tv);
		mAllTV.setSelected(true);
		headerTitle = (TextView) findViewById(R.id.header_title);
		imgShowHide = (ImageView) findViewById(R.id.img_show_hide);
		moreMaterialLayout = (RelativeLayout) findViewById(R.id.more_material_layout);
		tabCategory = (TabPageIndicator) findViewById(R.id.indicator);
		gridCategory = (GridView) findViewById(R.id.material_category_grid);
		mPager = (ViewPager) findViewById(R.id.fragment_pager);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		// Keeps one page on each side of the current page alive; 1 is also ViewPager's default.
		mPager.setOffscreenPageLimit(1);
		moreMaterialLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// The layout is shared with the ranking list, so the header text is set here.
		headerTitle.setText("精选商品");
		// Toggles the drop-down grid; the arrow's selected state tracks whether the grid is open.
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
		moreMaterialLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				moreMaterialLayout.setVisibility(View.GONE);
				imgShowHide.setSelected(false);
			}
		});
		// A grid tap selects the matching pager page. Flag updates then happen in onPageSelected,
		// not here.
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
						// all_tv stays highlighted only on page 0, the leading entry.
						if (position == 0) {
							mAllTV.setSelected(true);
						} else {
							mAllTV.setSelected(false);
						}
						// Moves the selected flag from lastPosition to the new page and redraws
						// the grid. For example, a jump from 0 to 2 set by category_index selects
						// item 2 and clears the leading entry.
						mCategoryList.get(position).setSelected(true);
						mCategoryList.get(lastPosition).setSelected(false);
						categoryAdapter.notifyDataSetChanged();
						lastPosition = position;
						// Changing page also closes an open drop-down.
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
	 * Index of the currently flagged item; starts at 0 to match the pre-selected leading entry.
	 */
	int lastPosition = 0;

	/**
	 * Returns fragments and titles by position from the lists given, which handlerCategory keeps
	 * aligned.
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
