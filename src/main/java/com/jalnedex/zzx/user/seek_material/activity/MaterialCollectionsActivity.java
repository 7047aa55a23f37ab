/*
 * Shows a paged list of articles fetched from the mall article endpoint, ten per request. Page
 * requests are sent on first display, on pull-down (index 0), on load-more (last loaded index plus
 * one) and on tapping the no-network view. Each reply arrives through handleMessage and goes to
 * handForData. There it is parsed and passed to updateArticleList, which resets or appends to
 * articlesList, the list the adapter shows. Tapping a row opens that article's detail page in
 * ShowWebUrlActivity.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialCollectionListAdapter;
import com.jalnedex.zzx.user.seek_material.model.ArticleInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialCollectionsActivity extends BaseActivity implements HandleMessageListener{

	private String TAG = MaterialCollectionsActivity.class.getSimpleName();
	
	private MaterialCollectionListAdapter collectionsAdapter;
	private PullableListView collectionsListView;
	private View mNoNetView;
	private View mNoLoadDataView;
	private View mMainView;
	private ProgressBar mLoadingView;
	/**
	 * The index of the last page actually appended to articlesList; load-more asks for the page
	 * after it.
	 */
	private int fromIndex = 0;
	/**
	 * The index sent with the most recent request, recorded so handForData knows which page a
	 * reply belongs to.
	 */
	private int requestedIndex = 0;
	private List<ArticleInfo> articlesList = new ArrayList<ArticleInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_collections);
		initView();
		loadDataFromNet(fromIndex, false);
	}

	/**
	 * 从网络上加载文章列表（请求使用传入的 fromIndex）
	 * 
	 * @param fromIndex
	 * @param mustRefresh
	 */
	private void loadDataFromNet(int fromIndex, boolean mustRefresh) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Recorded before sending; if a second request starts before the first reply arrives, that
		// reply is handled as the later index.
		this.requestedIndex = fromIndex;
		params.put("fromIndex", "" + fromIndex);
		params.put("pageSize", "10");
		ThreadPoolUtils.execute(new HttpPostThread(handForData,
				"https://api.host.example/material/mall/getArticles", params, 0));
	}
	/**
	 * The field initializer runs before onCreate, so the handler exists before the first
	 * loadDataFromNet call.
	 */
	BaseHandler handForData = new BaseHandler(this);
	public void handForData(Message msg) {
		mLoadingView.setVisibility(View.GONE);
		String result = CommonUtiles.getResponseData(this, msg);
		// A null result means no usable response: the no-network view is shown and the list views
		// are left as they were.
		if (result != null) {
			/* 加载到的文章列表 */
			List<ArticleInfo> filesList = null;
			// 解析列表
			filesList = JsonParserForMaterial.parseMaterialCollection(result);
			// 显示列表
			if (filesList != null) {
				AppLog.LOG(TAG, "incustdoy list loaded");
				updateArticleList(filesList, requestedIndex);
			}
			// This tests the accumulated list, not the reply, so an empty later page still shows
			// the list. A page 0 reply that is empty or unparsable after a clear shows the "暂无"
			// placeholder.
			if (articlesList.isEmpty()) {
				AppLog.LOG(TAG, "incustdoy list is empty");
				mNoNetView.setVisibility(View.GONE);
				mMainView.setVisibility(View.VISIBLE);
				mNoLoadDataView.setVisibility(View.VISIBLE);
			} else {
				mNoNetView.setVisibility(View.GONE);
				mMainView.setVisibility(View.VISIBLE);
				mNoLoadDataView.setVisibility(View.GONE);
			}
		} else {
			// The no-network view is clickable and reloads from index 0.
			mNoNetView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新列表内容
	 * 
	 * @param collectionsList
	 * @param fromIndex
	 */
	public void updateArticleList(List<ArticleInfo> collectionsList, int fromIndex) {
		AppLog.LOG(TAG, collectionsList.toString() + "    " + fromIndex);
		// 如果是首次加载，则清空列表
		if (fromIndex == 0) {
			// Any page-0 reply (first load, pull-down or retry) replaces the whole list rather
			// than appending to it.
			articlesList.clear();
		}
		// 如果没有更多且已经有数据，则不更新
		if (collectionsList.size() == 0 && articlesList.size() > 0) {
			// An empty page after some data leaves fromIndex unchanged. For example, with
			// fromIndex 2, load-more requests 3, gets nothing, and the next load-more requests 3
			// again.
			return;
		}
		for (ArticleInfo file : collectionsList) {
			articlesList.add(file);
		}
		// 记录当前的 fromIndex
		this.fromIndex = fromIndex;
		// The adapter is created once, on the first reply, around articlesList itself; later
		// changes only need notifyDataSetChanged.
		if (collectionsAdapter == null) {
			collectionsAdapter = new MaterialCollectionListAdapter(this, articlesList);
			collectionsListView.setAdapter(collectionsAdapter);
		} else {
			collectionsAdapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mNoNetView = findViewById(R.id.no_network_content);
		mNoLoadDataView = findViewById(R.id.no_loading_data);
		((TextView) mNoLoadDataView.findViewById(R.id.title)).setText("暂无");
		mMainView = findViewById(R.id.main_refresh_view);

		mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		collectionsListView = (PullableListView) findViewById(R.id.material_collection_listview);
		
		mLoadingView.setVisibility(View.VISIBLE);
		// 绑定网络不可用时候重新加载的事件
		mNoNetView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadDataFromNet(0, false);
			}
		});
		// 设置监听
		mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				// 从网络中加载数据
				fromIndex = 0;
				// Resetting fromIndex before the reply arrives means a later load-more asks for
				// page 1 even if the refresh fails.
				loadDataFromNet(fromIndex, false);
				// The refresh indicator is closed on a fixed one-second timer, independent of when
				// or whether the reply arrives.
				new PullDownHandler(pullToRefreshLayout)
						.sendEmptyMessageDelayed(0, 1000);
			}

			// Requests the page after the last appended one; fromIndex advances only when that
			// page returns data.
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 从网络中加载数据
				loadDataFromNet(fromIndex + 1, false);
				// 加载操作
				new PullUpHandler(pullToRefreshLayout)
						.sendEmptyMessageDelayed(0, 1000);
			}
		});
		collectionsListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes straight into articlesList, the same list the
						// adapter renders, so rows and articles stay aligned.
						String articleId = articlesList.get(position).getArticleId();
						Intent intent = new Intent(MaterialCollectionsActivity.this, ShowWebUrlActivity.class);
						// The detail URL is the constant base plus "/" and the article id; the
						// article title becomes the page title.
						intent.putExtra("push_url", Constants.GET_ARTICLES_DETAIL + "/" + articleId );
						intent.putExtra("push_title", articlesList.get(position).getTitle());
						startActivity(intent);
					}
				});

	}

	@Override
	public void back(View v) {
		this.finish();
	}

	@Override
	public void handleMessage(Message msg, String fromFlag) {
		handForData(msg);
	}
	
}
