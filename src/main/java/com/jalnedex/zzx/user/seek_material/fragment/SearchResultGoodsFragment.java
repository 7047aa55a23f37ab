/*
 * Shows the goods found for a search keyword and lets the user narrow them with filter menus.
 * onCreateView reads "key_word" and "key_word_id" from the arguments, builds the views and the
 * filter popup once, and searches only when the keyword is non-empty. searchMaterialByWord posts
 * the keyword plus the ids held in mFilterConditionMap on a thread pool, and handForSearchWord
 * handles the reply by refilling the material list and header menus and choosing between the list,
 * empty and no-network views. Tapping a header menu fills the popup with its sub-items, taps there
 * edit mFilterConditionMap, and the confirm button reruns the search. Every list is bound to an
 * adapter, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.SearchMaterialAdapter;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.adapter.FilterMenuAdapter;
import com.jalnedex.zzx.user.seek_material.adapter.HeaderMenuAdapter;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.seek_material.model.SearchResultInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchResultGoodsFragment extends BaseFragment {

	// 顶层无数据时提示布局
	private View mNoLoadDataView;

	// 网络连接差时显示的提示布局
	private View mNoNetworkView;

	// 显示loading刷新布局
	private ProgressBar mLoadingView;

	/**
	 * Built once in initFilterPopWin; showPopupFilterMenu either shows it under the header grid or
	 * dismisses it.
	 */
	private PopupWindow mFilterPopWindow;

	private GridView mHeaderMenuGridView;

	private HeaderMenuAdapter mHeaderMenuAdapter;

	/**
	 * Backing list of mHeaderMenuAdapter. It is cleared and refilled from each response, never
	 * reassigned, so the adapter keeps seeing it.
	 */
	private List<SearchResultInfo.HeaderMenuInfo> mHeaderMenuList = new ArrayList<>();

	private GridView mFilterGridView;

	private FilterMenuAdapter mFilterAdapter;

	private TextView mResetSearchTV;

	private TextView mConfirmSearchTV;

	private ListView mMaterialListView;

	private SearchMaterialAdapter mMaterialAdapter;

	/**
	 * Backing list of mFilterAdapter, refilled with the sub-items of whichever header menu was
	 * tapped.
	 */
	private List<ItemInfo> mFilterMenuList = new ArrayList<>();

	/**
	 * Backing list of mMaterialAdapter. It is emptied only when a reply has msg.arg1 == 0; other
	 * replies append.
	 */
	private List<MaterialInfo> mMaterialList = new ArrayList<>();

	private String mKeyWord;

	private String mKeyWordId;

	private PullToRefreshLayout mPullView;

	private View mFilterMenuFieldView;

	/**
	 * Maps a header menu type to the ids chosen under it. "tag" may hold several ids; the
	 * single-select path clears the list before adding, so other types hold at most one.
	 */
	private HashMap<String, ArrayList<String>> mFilterConditionMap = new HashMap<>();

	/**
	 * True only while the popup shows the "tag" menu's items.
	 */
	private boolean isMultipleSelect = false;

	/**
	 * Type of the header menu whose items are in the popup; item clicks and reset use it as the
	 * key into mFilterConditionMap.
	 */
	private String headMenuTypeSelected;

	/**
	 * Set by the first reply that carries header menus, so the condition map is reset and seeded
	 * with the keyword id only once.
	 */
	private boolean isInitFilterMap = false;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView, so a recreated view returns the same hierarchy
		// without a new search.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_search_result_goods, null);
			Bundle bundle = getArguments();
			mKeyWord = bundle.getString("key_word");
			mKeyWordId = bundle.getString("key_word_id");

			initView();
			initFilterPopWin();

			// With no keyword nothing is searched, and the filter bar, list and pull layout stay
			// hidden.
			if (CommonUtiles.isEmpty(mKeyWord)) {
				mFilterMenuFieldView.setVisibility(View.GONE);
				mMaterialListView.setVisibility(View.GONE);
				mPullView.setVisibility(View.GONE);
			} else {
				searchMaterialByWord();
			}
		}
		return rootView;
	}

	private void initView() {
		mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading);
		mFilterMenuFieldView = rootView.findViewById(R.id.filter_menu);
		mPullView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		mNoLoadDataView = rootView.findViewById(R.id.no_loading_data);
		((TextView) mNoLoadDataView.findViewById(R.id.title)).setText("没有搜到商品");
		mNoNetworkView = rootView.findViewById(R.id.no_network_content);

		mHeaderMenuGridView = (GridView) rootView.findViewById(R.id.menu_list);
		mHeaderMenuAdapter = new HeaderMenuAdapter(mHeaderMenuList, getActivity());
		mHeaderMenuGridView.setAdapter(mHeaderMenuAdapter);
		mHeaderMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showPopupFilterMenu(position);
			}
		});

		mMaterialListView = (ListView) rootView.findViewById(R.id.material_list);
		mMaterialAdapter = new SearchMaterialAdapter(getActivity(), mMaterialList);
		mMaterialListView.setAdapter(mMaterialAdapter);
		mMaterialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mMaterialList directly, so the list must not have header
				// views.
				MaterialInfo info = mMaterialList.get(position);
				Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
				intent.putExtra("material_id", info.getId());
				startActivity(intent);
			}
		});

		MyOnClickListener listener = new MyOnClickListener();
		mNoNetworkView.setOnClickListener(listener);
	}

	private void showPopupFilterMenu(int position) {
		// Restores check marks from the map, e.g. a stored "tag" list ["3"] against sub-items "1"
		// and "3" marks only "3". Flags are only ever set to true here.
		SearchResultInfo.HeaderMenuInfo info = mHeaderMenuList.get(position);
		mFilterMenuList.clear();
		if (info.getSubMenuList() != null) {
			List<String> selectedConditionList = mFilterConditionMap.get(info.getType());
			List<ItemInfo> itemList = info.getSubMenuList();
			if (selectedConditionList != null && itemList != null) {
				for (ItemInfo itemInfo : itemList) {
					for (String conditionId : selectedConditionList) {
						if (conditionId.equals(itemInfo.getId())) {
							itemInfo.setSelected(true);
						}
					}
				}
			}
			mFilterMenuList.addAll(itemList);
		}

		// A menu with no sub-items shows no popup and leaves the header highlights unchanged.
		if (mFilterMenuList.size() == 0) {
			return;
		}

		if (info.getType().equals("tag")) {
			isMultipleSelect = true;
		} else {
			isMultipleSelect = false;
		}
		headMenuTypeSelected = info.getType();
		// Creates the list the popup's item and reset handlers read, so they never get null for
		// this type.
		if (mFilterConditionMap.get(headMenuTypeSelected) == null) {
			mFilterConditionMap.put(headMenuTypeSelected, new ArrayList<String>());
		}

		if (mFilterPopWindow.isShowing()) {
			mFilterPopWindow.dismiss();
		} else {
			mFilterPopWindow.showAsDropDown(mHeaderMenuGridView, 0, 0);
			mFilterAdapter.notifyDataSetChanged();
		}

		// Clears every header highlight and then highlights the tapped menu.
		for (SearchResultInfo.HeaderMenuInfo bean: mHeaderMenuList) {
			bean.setSelected(false);
		}
		if (info.isSelected()) {
			info.setSelected(false);
		} else {
			info.setSelected(true);
		}
		mHeaderMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化筛选弹出框
	 */
	private void initFilterPopWin() {
		View view = View.inflate(getActivity(), R.layout.seek_material_filter_pop, null);
		mFilterPopWindow = new PopupWindow(getActivity());
		mFilterPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		mFilterPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mFilterPopWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景，点击外部区域隐藏
		mFilterPopWindow.setFocusable(true);// 设置能获取焦点，否则点击外部区域无效果
		mFilterPopWindow.setOutsideTouchable(true);// 设置外部区域可点击
		mFilterPopWindow.setContentView(view);// 设置内容

		mFilterGridView = (GridView) view.findViewById(R.id.filter_list);
		mFilterAdapter = new FilterMenuAdapter(mFilterMenuList, getActivity());
		mFilterGridView.setAdapter(mFilterAdapter);
		mFilterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemInfo subMenu = mFilterMenuList.get(position);
				// Multi-select toggles one id, e.g. tapping selected "5" removes it and tapping
				// unselected "7" adds it.
				if (isMultipleSelect) {
					if (subMenu.isSelected()) {
						subMenu.setSelected(false);
						// These lookups assume the map already has a list for
						// headMenuTypeSelected. showPopupFilterMenu adds one when it is missing.
						mFilterConditionMap.get(headMenuTypeSelected).remove(subMenu.getId());
					} else {
						subMenu.setSelected(true);
						mFilterConditionMap.get(headMenuTypeSelected).add(subMenu.getId());
					}
				} else {
					// Single-select clears the stored id first; tapping the chosen item leaves
					// nothing selected, while any other item becomes the only one.
					mFilterConditionMap.get(headMenuTypeSelected).clear();
					if (subMenu.isSelected()) {
						subMenu.setSelected(false);
					} else {
						for (ItemInfo bean: mFilterMenuList) {
							bean.setSelected(false);
						}
						subMenu.setSelected(true);
						mFilterConditionMap.get(headMenuTypeSelected).add(subMenu.getId());
					}
				}
				mFilterAdapter.notifyDataSetChanged();
			}
		});

		// Dismissing the popup by any route clears all header highlights.
		mFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				for (SearchResultInfo.HeaderMenuInfo bean: mHeaderMenuList) {
					bean.setSelected(false);
				}
				mHeaderMenuAdapter.notifyDataSetChanged();
			}
		});

		mResetSearchTV = (TextView) view.findViewById(R.id.reset_search);
		mResetSearchTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset clears only the menu now open; choices stored under other types remain.
				for (ItemInfo itemBean: mFilterMenuList) {
					itemBean.setSelected(false);
				}
				mFilterAdapter.notifyDataSetChanged();
				mFilterConditionMap.get(headMenuTypeSelected).clear();
			}
		});

		mConfirmSearchTV = (TextView) view.findViewById(R.id.confirm_search);
		mConfirmSearchTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Searches with every type's choices, not just the open menu's, then closes the
				// popup.
				searchMaterialByWord();
				if (mFilterPopWindow.isShowing()) {
					mFilterPopWindow.dismiss();
				}
			}
		});
	}

	/**
	 * 根据关键字查询材料
	 */
	private void searchMaterialByWord() {
		// Shows the loader before the request, which the handler hides when the reply arrives.
		mPullView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.VISIBLE);
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("key", mKeyWord);
		// Empty lists are skipped. "tag" is sent as a JSON array string, e.g. ids "2" and "5" give
		// ["2","5"]; any other type sends only its first id.
		Iterator<Map.Entry<String, ArrayList<String>>> iterator = mFilterConditionMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = iterator.next();
			String key = entry.getKey();
			ArrayList<String> value = entry.getValue();
			if (value.size() > 0) {
				if ("tag".equals(key)) {
					JSONArray tagArr = new JSONArray();
					for (String id: value) {
						tagArr.put(id);
					}
					paramMap.put("tag", tagArr.toString());
				} else {
					paramMap.put(key, value.get(0));
				}
			}
		}
		// Always asks for the first page of 10 results.
		paramMap.put("pageSize", "10");
		paramMap.put("fromIndex", "0");

		// The refresh listener is re-registered with the same handler and parameter map, so
		// pulling to refresh uses the current filters.
		mPullView.setOnRefreshListener(new ListViewListener(handForSearchWord,
				"https://api.store.example/material/mall/searchMaterials_V2", paramMap));

		ThreadPoolUtils.execute(new HttpPostThread(handForSearchWord,
				"https://api.store.example/material/mall/searchMaterials_V2", paramMap, 0));
	}

	/**
	 * 获取搜索结果的处理Handler
	 */
	Handler handForSearchWord = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Hidden on success and failure alike.
			mLoadingView.setVisibility(View.GONE);
			// A null result is handled as a network failure by the else branch.
			String resultStr = CommonUtiles.getResponseData(getActivity(), msg);
			if (resultStr != null) {
				SearchResultInfo resultInfo = JsonParserForMaterial.getSearchResultInfo(resultStr);
				if (resultInfo != null) {
					if (msg.arg1 == 0) {
						mMaterialList.clear();
					}
					if (resultInfo.getMaterialList() != null) {
						mMaterialList.addAll(resultInfo.getMaterialList());
					}
					mMaterialAdapter.notifyDataSetChanged();

					// Header menus are always replaced by the latest reply's menus.
					mHeaderMenuList.clear();
					if (resultInfo.getHeaderMenuList() != null) {
						mHeaderMenuList.addAll(resultInfo.getHeaderMenuList());
					}
					mHeaderMenuAdapter.notifyDataSetChanged();
				}

				mFilterMenuFieldView.setVisibility(View.VISIBLE);
				mMaterialListView.setVisibility(View.VISIBLE);

				// The first time menus arrive, every menu type gets an empty list and, if a
				// "category" type exists, the keyword id is preselected. The first request's
				// parameters were already built, so this selection only reaches later searches.
				if (mHeaderMenuList.size() > 0 && !isInitFilterMap) {
					clearFilterConditionMap();
					isInitFilterMap = true;
					if (mFilterConditionMap.get("category") != null && !CommonUtiles.isEmpty(mKeyWordId)) {
						mFilterConditionMap.get("category").add(mKeyWordId);
					}
				}

				// An empty result shows the no-data view in place of the pull layout.
				if (mMaterialList.size() == 0) {
					mNoLoadDataView.setVisibility(View.VISIBLE);
					mPullView.setVisibility(View.GONE);
				} else {
					mNoLoadDataView.setVisibility(View.GONE);
					mPullView.setVisibility(View.VISIBLE);
				}

				mNoNetworkView.setVisibility(View.GONE);
			} else {
				// 提示网络连接不畅
				mNoNetworkView.setVisibility(View.VISIBLE);
				mNoLoadDataView.setVisibility(View.GONE);
				mPullView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Gives each current header type an empty list, reusing an existing list by clearing it. Keys
	 * for types no longer in mHeaderMenuList are kept.
	 */
	private void clearFilterConditionMap() {
		for (SearchResultInfo.HeaderMenuInfo bean: mHeaderMenuList) {
			if (mFilterConditionMap.get(bean.getType()) == null) {
				ArrayList<String> selectedMenuIdList = new ArrayList<>();
				mFilterConditionMap.put(bean.getType(), selectedMenuIdList);
			} else {
				mFilterConditionMap.get(bean.getType()).clear();
			}
		}
	}

	/**
	 * Only the no-network view uses this listener; tapping it retries the search.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.no_network_content:
					searchMaterialByWord();
					break;
			}
		}
	}
}
