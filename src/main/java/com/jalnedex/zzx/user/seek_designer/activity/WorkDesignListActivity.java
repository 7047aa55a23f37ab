/*
 * Shows a pull-to-refresh list of design works that can be sorted two ways and narrowed by a style
 * filter. Every load goes through loadWorkListFromNet, which sends the current sort and mTags to
 * the design work list service. The result comes back to workListListener, and updateWorksList
 * merges it into workInfoList, which the adapter shares. Refresh, a sort change and a new filter
 * each reset fromIndex to 0 so that the list is cleared. Load more asks for fromIndex + 1, and
 * fromIndex only moves forward when a batch is accepted.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.PullToRefreshLayout.OnRefreshListener;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.seek_designer.adapter.SeekDesigerWorkAdapter;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选设计作品列表界面
 */
public class WorkDesignListActivity extends BaseActivity implements OnClickListener {

	private final String TAG = WorkDesignListActivity.class.getSimpleName();
	private TextView btnHot, btnNew;
	private PullToRefreshLayout refresh_view;
	private PullableListView workListView;
	/**
	 * Pixel sizes converted from 10dp and 5dp once in onCreate; both sort buttons get them again
	 * after every background swap.
	 */
	private int textLeftPadding, textTopPadding;
	/**
	 * Tag string that the filter screen returns under "style_id"; it stays null until a filter
	 * result arrives and is sent as "tags" on every request.
	 */
	private String mTags;
	private SeekDesigerWorkAdapter mWorkAdapter;
	private String sort = "2";// 1最新 ，2最热
	private ProgressBar loading;
	private View noDataView, noNetView;
	/**
	 * Index of the last accepted batch: refresh, sort change and filter reset it to 0, load more
	 * requests one past it, and only updateWorksList advances it.
	 */
	private int fromIndex;
	/**
	 * This same list instance is handed to the adapter, so it is changed in place and never
	 * replaced.
	 */
	private List<WorkInfo> workInfoList = new ArrayList<>();
	/**
	 * Last style selection from the filter screen; it is null until the first RESULT_OK and is
	 * sent back when the filter opens again.
	 */
	private ArrayList<StyleInfo> selectedStyleList;

	private static final int FILTER_STYLE = 100;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_design_work_list);
		textLeftPadding = CommonUtiles.dip2px(WorkDesignListActivity.this, 10);
		textTopPadding = CommonUtiles.dip2px(WorkDesignListActivity.this, 5);
		initView();
		// fromIndex is still its default 0 here, so the first response clears and fills the list.
		loadWorkListFromNet(fromIndex, false);
	}

	/**
	 * Shows the spinner before the request; the listener hides it on both success and network
	 * error. Every caller here passes false for forceRefresh.
	 */
	private void loadWorkListFromNet(int fromIndex, boolean forceRefresh) {
		loading.setVisibility(View.VISIBLE);
		Service designWorkListService = ServiceFactory.getDesignWorkListService(this, forceRefresh);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("format", "mobile");
		params.put("sort", sort);// 1最新 ，2最热
		params.put("tags", mTags);
		designWorkListService.getList(params, fromIndex, 10, workListListener);
	}

	private BaseListListener workListListener = new BaseListListener() {

		// The empty view depends on the accumulated list, not on this batch, so an empty later
		// page still leaves earlier rows visible.
		@Override
		public void onList(List list, int fromId) {
			loading.setVisibility(View.GONE);
			if (list != null) {
				AppLog.LOG(TAG, "ranking list loaded");
				updateWorksList(list, fromId);
			}
			if (workInfoList.isEmpty()) {
				AppLog.LOG(TAG, "ranking list is empty");
				noNetView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noNetView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onNetworkError(String statusCode, String error) {
			AppLog.LOG(TAG, "ranking list network error");
			loading.setVisibility(View.GONE);
			noNetView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	};

	/**
	 * The parameter shadows the field, so this.workInfoList is the shared list and workInfoList is
	 * the incoming batch. With fromIndex 0 the shared list is cleared first, which makes refresh
	 * and sort change replace rows instead of appending them.
	 */
	private void updateWorksList(List<WorkInfo> workInfoList, int fromIndex) {
		AppLog.LOG(TAG, workInfoList.toString() + "    " + fromIndex);
		if (fromIndex == 0) {
			this.workInfoList.clear();
		}
		// An empty batch on top of existing rows returns before fromIndex is stored. Example:
		// batch 2 is loaded, and load more asks for 3 and gets nothing; fromIndex stays 2, so the
		// next load more asks for 3 again.
		if (workInfoList.size() == 0) {
			if (this.workInfoList.size() > 0) {
				return;
			}
		}
		for (WorkInfo info : workInfoList) {
			this.workInfoList.add(info);
		}
		this.fromIndex = fromIndex;
		// The adapter is created once and wraps the shared list, so later batches only need
		// notifyDataSetChanged.
		if (mWorkAdapter == null) {
			mWorkAdapter = new SeekDesigerWorkAdapter(WorkDesignListActivity.this, this.workInfoList);
			workListView.setAdapter(mWorkAdapter);
		}
		mWorkAdapter.notifyDataSetChanged();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		btnHot = (TextView) findViewById(R.id.btn_hot);
		btnNew = (TextView) findViewById(R.id.btn_new);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		workListView = (PullableListView) findViewById(R.id.work_listview);
		loading = (ProgressBar) findViewById(R.id.loading);
		noDataView = (View) findViewById(R.id.no_loading_data);
		noNetView = (View) findViewById(R.id.no_network_content);
		((TextView) noDataView.findViewById(R.id.title)).setText("暂时没有设计作品");
		findViewById(R.id.filter_title).setOnClickListener(this);
		back.setOnClickListener(this);
		btnHot.setOnClickListener(this);
		btnNew.setOnClickListener(this);
		refresh_view.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				fromIndex = 0;
				loadWorkListFromNet(fromIndex, false);
				// The delayed message goes to a handler that wraps the layout after 1000 ms, no
				// matter when the request finishes.
				new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// This passes fromIndex + 1 without changing the field; the field advances only
				// when the response is merged.
				loadWorkListFromNet(fromIndex+1,false);
				new PullUpHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
			}
		});
		workListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes the shared list directly, the same list whose order the
				// adapter displays.
				WorkInfo w = workInfoList.get(position);
				if (w != null) {
					Intent mIntent = new Intent(WorkDesignListActivity.this, ShowWebUrlActivity.class);
					mIntent.putExtra("share_photo_url", w.getImgURL());
					mIntent.putExtra("share_id", w.getId());
					mIntent.putExtra("push_title", w.getDesignerName());
					mIntent.putExtra("designer_id", w.getDesignerId());
					mIntent.putExtra("designer_IsAvailable", w.getDesignerIsAvailable());
					mIntent.putExtra("select_designer_type", "1");
					// Share and app links are relative paths from WorkInfo, each prefixed with
					// BaseConstants.DESING_WORK_SHARE_URL.
					mIntent.putExtra("share_url", BaseConstants.DESING_WORK_SHARE_URL + w.getShareUrl());
					mIntent.putExtra("push_url", BaseConstants.DESING_WORK_SHARE_URL + workInfoList.get(position).getAppUrl());
					startActivity(mIntent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回
			finish();
			break;
		case R.id.btn_hot:// 最热
			// Tapping the sort that is already active returns early, so there is no reload and no
			// restyling.
			if(sort.equals("2")){
				return;
			}
			sort = "2";
			btnHot.setBackgroundResource(R.drawable.button_layer);
			btnNew.setBackgroundResource(R.drawable.button2_layer);
			btnHot.setTextColor(getResources().getColor(R.color.white));
			btnNew.setTextColor(getResources().getColor(R.color.main_blue));
			// Padding is set again because a background drawable with its own padding can replace
			// the view's padding.
			btnHot.setPadding(textLeftPadding, textTopPadding, textLeftPadding, textTopPadding);
			btnNew.setPadding(textLeftPadding, textTopPadding, textLeftPadding, textTopPadding);
			fromIndex = 0;
			// The list scrolls to the top, and the reload at index 0 clears the old rows before
			// the new sort fills it.
			workListView.setSelection(0);
			loadWorkListFromNet(fromIndex, false);
			break;
		case R.id.btn_new:// 最新
			if(sort.equals("1")){
				return;
			}
			sort = "1";
			btnHot.setBackgroundResource(R.drawable.button2_layer);
			btnNew.setBackgroundResource(R.drawable.button_layer);
			btnHot.setTextColor(getResources().getColor(R.color.main_blue));
			btnNew.setTextColor(getResources().getColor(R.color.white));
			btnHot.setPadding(textLeftPadding, textTopPadding, textLeftPadding, textTopPadding);
			btnNew.setPadding(textLeftPadding, textTopPadding, textLeftPadding, textTopPadding);
			fromIndex = 0;
			workListView.setSelection(0);
			loadWorkListFromNet(fromIndex, false);
			break;
		case R.id.filter_title:// 筛选设计作品
			Intent mIntent = new Intent(WorkDesignListActivity.this, FilterDesignWorksActivity.class);
			mIntent.putExtra("select_style_list", selectedStyleList);
			startActivityForResult(mIntent, FILTER_STYLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result keeps the current filter, list and position.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case FILTER_STYLE:
			if (resultCode == RESULT_OK) {
				// The new tags replace the old ones, and the list reloads from index 0 under the
				// current sort.
				mTags = data.getStringExtra("style_id");
				selectedStyleList = (ArrayList<StyleInfo>) data.getSerializableExtra("select_style_list");
				fromIndex = 0;
				loadWorkListFromNet(fromIndex, false);
			}
			break;
		default:
			break;
		}
	}
}
