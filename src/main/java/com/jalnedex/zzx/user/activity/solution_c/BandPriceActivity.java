/*
 * Shows a two-pane price list for one service category: a left menu of category names and a right
 * list of category contents. Both are filled from one POST request, sent on a pool thread with the
 * "service_id" extra as the "cat" parameter. The reply reaches handForData through the
 * BaseHandler's handleMessage. Each parsed category is appended to mBandCatList and copied as a
 * BandMenuInfo into mMenuList, so the two lists share indices. Clicking a menu row scrolls the
 * product list to that index, and scrolling the product list highlights the matching menu row
 * through setMenuItemStatus.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.BandMenuAdapter;
import com.jalnedex.zzx.user.adapter.BandProductAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.BandCategoryInfo;
import com.jalnedex.zzx.user.model.BandContentInfo;
import com.jalnedex.zzx.user.model.BandMenuInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BandPriceActivity extends BaseActivity implements HandleMessageListener {
	private static final String TAG = BandPriceActivity.class.getSimpleName();
	private ListView mBandMenuListView, mBandProductListView;
	/**
	 * Menu entries. Index i here matches index i in mBandCatList because handForData appends to
	 * both in the same loop.
	 */
	private List<BandMenuInfo> mMenuList = new ArrayList<>();
	private BandMenuAdapter mBandMenuAdapter;
	private BandProductAdapter mBandProductAdapter;
	private List<BandContentInfo> mContentInfoList = new ArrayList<>();
	private List<BandCategoryInfo> mBandCatList = new ArrayList<>();
	private boolean isMenuClicked = false;
	private String mServiceId;
	private String mCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_bandprice);
		// Null when the starter passes no extra; PackageActivity passes either "1" or the second
		// service's id.
		mServiceId = getIntent().getStringExtra("service_id");
		initView();
		// initView must run first so that both adapters exist before the reply calls
		// notifyDataSetChanged on them.
		sendRequestForData();
	}

	private void sendRequestForData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("cat", mServiceId);
		params.put("a", "");
		Log.d(TAG, "get band list, parameter is " + params.toString());
		HttpPostThread httpThread = new HttpPostThread(
				handForData, "https://api.decorapp.example/project_public/getCSkus4M",
				params, 0);
		ThreadPoolUtils.execute(httpThread);
	}

	BaseHandler handForData = new BaseHandler(this);

	private void initView() {
		mBandMenuListView = (ListView) findViewById(R.id.band_menu_list);
		mBandMenuAdapter = new BandMenuAdapter(mMenuList, this);
		mBandMenuListView.setAdapter(mBandMenuAdapter);
		mBandMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Log.d(TAG, "1111111111111 position is " + i);
				isMenuClicked = true;
				// Positions the product list at the clicked index, which works only because menu
				// and product lists share indices; then highlights the row.
				setListViewPos(i);
				setMenuItemStatus(i);
				isMenuClicked = false;
			}
		});
		mBandProductListView = (ListView) findViewById(R.id.band_product_list);
		mBandProductAdapter = new BandProductAdapter(mBandCatList, this);
		mBandProductListView.setAdapter(mBandProductAdapter);
		mBandProductListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// When the last row is visible, totalItemCount is passed, and setMenuItemStatus
				// maps a value equal to the menu size to the last entry. Example: 5 categories,
				// firstVisibleItem 3, visibleItemCount 2 gives 5, so entry 4 is selected.
				// Otherwise the first visible row picks the entry.
				if (visibleItemCount + firstVisibleItem >= totalItemCount) {
					setMenuItemStatus(totalItemCount);
				} else {
					setMenuItemStatus(firstVisibleItem);
				}
			}
		});
		MyOnClickListener listener = new MyOnClickListener();
		ImageView backBtn = (ImageView) findViewById(R.id.band_back);
		backBtn.setOnClickListener(listener);
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.band_back:
					finish();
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

	public void handForData(Message msg) {
		String data = null;
		// Codes 404 and 100 only show a toast and leave data null, so nothing is parsed. Only 200
		// carries the reply string in msg.obj.
		if (msg.what == 404) {
			Toast.makeText(this, getResources().getString(R.string.url_address_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			Toast.makeText(this, getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			data = (String) msg.obj;
		}
		Log.d(TAG, "result is " + data);
		if (data != null) {
			List<BandCategoryInfo> categoryList = JsonParser.getInstnace().getBandContentListByCategory(data);
			if (categoryList == null) {
				return;
			}
			// Appends rather than replaces, so each category gets a menu entry with the same id
			// and name at the same index.
			for (BandCategoryInfo childInfo : categoryList) {
				mBandCatList.add(childInfo);
				BandMenuInfo menuInfo = new BandMenuInfo();
				menuInfo.setId(childInfo.getId());
				menuInfo.setName(childInfo.getName());
				mMenuList.add(menuInfo);
			}
			// Logging only; the guard keeps an empty list or a missing first product list from
			// throwing here.
			if (!mBandCatList.isEmpty() && mBandCatList.get(0).getProductList() != null
					&& !mBandCatList.get(0).getProductList().isEmpty()) {
				Log.d(TAG, "size of SKU list is  " + ((BandContentInfo) mBandCatList.get(0).getProductList().get(0)).getSubProductList().size());
			}
			mBandMenuAdapter.notifyDataSetChanged();
			// Invalidated rather than merely changed, so the product list rebuilds its rows from
			// scratch.
			mBandProductAdapter.notifyDataSetInvalidated();
		}
	}

	private void setListViewPos(int i) {
		mBandProductListView.setSelection(i);
	}

	private void setMenuItemStatus(int i) {
		//菜单中没有数据，什么都不用做
		if (mMenuList == null || mMenuList.size() <= 0) {
			return;
		}
		// Only i equal to the size is stepped back to the last entry, which covers the
		// totalItemCount passed by onScroll.
		if (i == mMenuList.size()) {
			i--;
		}
		//如果当前点击不需要处理
		if (mMenuList.get(i).isSelected()) {
			return;
		}
		//先将所有的都置成false，然后再指定要选中的
		for (BandMenuInfo menuInfo : mMenuList) {
			menuInfo.setSelected(false);
		}
		mMenuList.get(i).setSelected(true);
		mBandMenuAdapter.notifyDataSetChanged();
	}
}
