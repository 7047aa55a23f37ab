/*
 * Lets the user browse by material type. onCreate restores the type list from the "type_list"
 * extra through CommonUtiles.String2Object and finishes at once if that yields null. It then
 * requests subtypes and brands for the first type and marks it selected. Each tap in the left menu
 * posts a new request through a fresh handler and moves the selected flag. Replies refill the
 * brand and subtype grids in place. Taps there open a merchant page or a keyword search for the
 * subtype.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.main_material.BrandInfo;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;
import com.jalnedex.zzx.user.seek_material.adapter.BrandAdapter;
import com.jalnedex.zzx.user.seek_material.adapter.SubTypeAdapter;
import com.jalnedex.zzx.user.seek_material.adapter.TypeMenuAdapter;
import com.jalnedex.zzx.user.seek_material.model.SubtypesAndBrandsInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按材质搜索
 */
public class SearchMaterialByTypeActivity extends BaseActivity implements
		HandleMessageListener {
	private static final String TAG = "SearchMaterialByTypeActivity";

	private ListView mTypeMenuListView;
	private TypeMenuAdapter mTypeMenuAdapter;
	private BrandAdapter mBrandAdapter;
	private SubTypeAdapter mSubTypeAdapter;
	/**
	 * Menu types restored from the intent extra; each has a selected flag that drives the menu
	 * highlight.
	 */
	private List<ItemInfo> mMenuList = new ArrayList<ItemInfo>();
	/**
	 * Brand and subtype lists are given to their adapters in initView and later cleared and
	 * refilled rather than replaced.
	 */
	private List<BrandInfo> mBandList = new ArrayList<BrandInfo>();
	private List<SubItemInfo> mSubTypeList = new ArrayList<SubItemInfo>();

	private CustomeGridView mBandGridView;
	private CustomeGridView mSubTypeGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek_searchmenu);

		String typeString = getIntent().getStringExtra("type_list");
		Object obj = CommonUtiles.String2Object(typeString);
		if (obj == null) {
			finish();
			return;
		} else {
			// The restored object is cast to a list and its elements are used as ItemInfo from
			// here on.
			mMenuList.addAll((List<ItemInfo>) obj);
		}
		initView();
		// Loads data for the first type and marks it selected; with an empty list both calls
		// return without doing anything.
		getSubtypeAndBrand(0);
		setMenuItemStatus(0);
	}

	private void initView() {
		mTypeMenuListView = (ListView) findViewById(R.id.type_menu_list);

		mTypeMenuAdapter = new TypeMenuAdapter(mMenuList, this);
		mTypeMenuListView.setAdapter(mTypeMenuAdapter);

		mTypeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				getSubtypeAndBrand(position);
				setMenuItemStatus(position);
			}
		});

		mBandGridView = (CustomeGridView) findViewById(R.id.band_list);
		mBrandAdapter = new BrandAdapter(mBandList, this);
		mBandGridView.setAdapter(mBrandAdapter);

		mBandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				BrandInfo brandInfo = mBandList.get(position);
				Intent intent = new Intent(SearchMaterialByTypeActivity.this,
						NewMerchantDetailActivity.class);
				// The merchant page receives a username made of "merchant_" plus the brand's
				// merchant id, e.g. merchant id 42 gives "merchant_42".
				intent.putExtra("username", "merchant_"
						+ brandInfo.getMerchantId());
				startActivity(intent);
			}
		});

		mSubTypeGridView = (CustomeGridView) findViewById(R.id.subtype_list);
		mSubTypeAdapter = new SubTypeAdapter(mSubTypeList, this);
		mSubTypeGridView.setAdapter(mSubTypeAdapter);

		mSubTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				SubItemInfo info = mSubTypeList.get(position);
				Intent intent = new Intent(SearchMaterialByTypeActivity.this,
						SearchMaterialByWordActivity.class);
				// The subtype's name and id are both passed so the word search can start from this
				// subtype.
				intent.putExtra("key_word", info.getName());
				intent.putExtra("key_word_id", info.getId());
				startActivity(intent);
			}
		});

		MyOnClickListener listener = new MyOnClickListener();
		findViewById(R.id.band_back).setOnClickListener(listener);
		findViewById(R.id.query).setOnClickListener(listener);
	}

	private void setMenuItemStatus(int position) {
		// Does nothing for an empty menu.
		if (mMenuList == null || mMenuList.size() <= 0) {
			return;
		}
		// A position equal to the size is pulled back to the last index, e.g. size 4 and position
		// 4 becomes 3.
		if (position == mMenuList.size()) {
			position = position - 1;
		}
		// If the target is already selected, the clear-all loop and redraw are skipped.
		if (mMenuList.get(position).isSelected()) {
			return;
		}
		for (ItemInfo info : mMenuList) {
			info.setSelected(false);
		}
		mMenuList.get(position).setSelected(true);
		mTypeMenuAdapter.notifyDataSetChanged();
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.band_back:
					finish();
					break;
				// Opens the word search with no extras.
				case R.id.query:
					Intent intent = new Intent(SearchMaterialByTypeActivity.this,
							SearchMaterialByWordActivity.class);
					startActivity(intent);
					break;
			}
		}

	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Replies from handlers replaced by a later getSubtypeAndBrand call are dropped here. This
		// stops a slow earlier reply from overwriting the grids for the type now chosen.
		if (msg.getTarget() != handForData) {
			return;
		}
		handForData(msg);
	}

	private void getSubtypeAndBrand(int position) {
		// An empty menu has no typeId to send.
		if (mMenuList.size() == 0) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeId", mMenuList.get(position).getId());
		params.put("withSubtype", "1");
		// A fresh handler per request makes the reply identifiable in handleMessage. It is
		// assigned before execute so that the check already treats this request as the latest.
		handForData = new BaseHandler(this);
		ThreadPoolUtils.execute(new HttpPostThread(handForData,
				"https://api.materials.example/material/main/getBrandsByType", params,
				0));
	}

	/**
	 * Passed to the request thread, a new one per request. Replies come back through
	 * handleMessage, which forwards only those of the latest request to handForData.
	 */
	BaseHandler handForData = new BaseHandler(this);

	public void handForData(Message msg) {
		String result = CommonUtiles.getResponseData(this, msg);
		if (result == null) {
			return;
		}
		SubtypesAndBrandsInfo info = JsonParserForMaterial
				.getSubtypesAndBrands(result);
		// If parsing fails, the grids keep the previous type's contents. On success, both lists
		// are replaced in place and both adapters are notified.
		if (info != null) {
			mBandList.clear();
			mBandList.addAll(info.getBrandList());
			mSubTypeList.clear();
			mSubTypeList.addAll(info.getSubtypeList());
			mBrandAdapter.notifyDataSetChanged();
			mSubTypeAdapter.notifyDataSetChanged();
		}
	}
}
