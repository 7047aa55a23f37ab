/*
 * Shows the work detail screen: onCreate sets the layout, and initView looks up the title, area,
 * house type and total price labels, the loading bar, the pull-to-refresh container and the list.
 * Code here fills none of these views with data, and the list's item click handler does nothing.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;

/**
 * 文件描述：设计师作品详情界面
 */

public class DesignerWorkDetailActivity extends BaseActivity {

	private static final String TAG = DesignerWorkDetailActivity.class.getSimpleName();

	private TextView mWorkTitleName;//作品名称
	private TextView mWorkArea;//作品面积
	private TextView mWorkHouseType;//作品房屋类型
	private TextView mWorkTotlePrice;// 作品总造价
	private ProgressBar mLoadingView;//LoadingView
	private PullToRefreshLayout mPullView;
	private ListView mListView;
  

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_designer_work_detail);
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		mLoadingView = (ProgressBar) findViewById(R.id.loading);

		mWorkTitleName = (TextView) findViewById(R.id.work_title_name);

		mWorkArea = (TextView) findViewById(R.id.work_area);
		mWorkHouseType = (TextView) findViewById(R.id.work_house_type);

		mWorkTotlePrice = (TextView) findViewById(R.id.work_total_price);

		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (ListView) findViewById(R.id.work_detail_listview);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * Public and takes a View so it can be bound as a click handler; it returns to the previous
	 * screen through onBackPressed.
	 */
	public void backImg(View view) {
		onBackPressed();
	}
}
