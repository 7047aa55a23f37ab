/*
 * Shows the signed-in user's favorited decoration articles in a pull-to-refresh list and opens an
 * article's detail screen on tap. onCreate reads the header title from the intent and wires the
 * views, then posts the user id to the favorites endpoint on a pooled thread. The reply comes back
 * through handlerData into handleMessage, which refills the shared mList that backs the adapter.
 * Pull-to-refresh reuses the same URL and parameters through OnlyRefreshViewListener, and tapping
 * the no-network view repeats the whole load. The parsed result and the list size decide which of
 * the empty and no-network views is shown.
 */
package com.jalnedex.zzx.user.activity.deco_article;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_article.DecoArticleAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCollectionListActivity extends BaseActivity implements HandleMessageListener {

    private String TAG = ArticleCollectionListActivity.class.getSimpleName();

    private PullToRefreshLayout mPullView;
    private ListView mListView;
    private DecoArticleAdapter mAdapter;
    private List<ArticleItemInfo> mList = new ArrayList<ArticleItemInfo>();

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_article_collection_list);
        // Title for the header; it is null if the caller sets no "title" extra.
        mTitle = getIntent().getStringExtra("title");

        initView();
        loadDataFromNet();
    }

    public void initView() {
        //初始化无网络、无数据提示
        super.initPublicView();
        setNoLoadingDataText("暂未收藏装修文章");
        ((TextView) findViewById(R.id.header_title)).setText(mTitle);

        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        //没有加载更多
        mPullView.findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        mListView = (ListView) findViewById(R.id.collection_list);
        // The adapter holds the same mList instance that handleMessage clears and refills, so a
        // load only needs notifyDataSetChanged, never a new adapter.
        mAdapter = new DecoArticleAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes mList directly, which lines up with the rows because the
                // adapter shares this list.
                ArticleItemInfo articleInfo = mList.get(position);
                Intent intent = new Intent(ArticleCollectionListActivity.this, ArticleDetailActivity.class);
                // ArticleDetailActivity reads this "article_id" extra in its onCreate.
                intent.putExtra("article_id", articleInfo.getArticleId());
                startActivity(intent);
            }
        });

        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.no_network_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after a failed load; it also re-registers the refresh listener.
                loadDataFromNet();
            }
        });
    }

    private void loadDataFromNet() {
        // The loading view is cleared in handleMessage when a reply arrives.
        showLoading();
        String url = "https://api.deco-home.example/blog/article1/getFavoriteArticles";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        // The listener is set on each load, so a pull-to-refresh posts the same URL and userId to
        // the same handler as the first load.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handlerData, url, params));

        // The 0 matches the refresh code that handleMessage checks in msg.arg1.
        ThreadPoolUtils.execute(new HttpPostThread(handlerData, url, params, 0));
    }

    /**
     * Tagged "handlerData", but handleMessage never checks the tag, so every message here takes
     * the same path.
     */
    BaseHandler handlerData = new BaseHandler(this, "handlerData");

    @Override
    public void handleMessage(Message msg, String handlerTag) {
        // Runs for success and failure alike, so the loading view is removed whenever any reply
        // arrives.
        hideLoading();
        // A null result is treated as a network failure and handled by the else branch.
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            List<ArticleItemInfo> materialList = JsonParserForMaterial.getCollectionArticleList(result);
            if (msg.arg1 == 0) {  // 0表示刷新，1表示加载更多
                // Clearing before addAll makes a refresh replace the list instead of appending a
                // second copy.
                mList.clear();
            } else { // 说明是加载更多
                // 返回为空，说明全部加载完毕
                if (materialList != null && materialList.size() == 0) {
                    // The early return on an empty load-more page leaves the list, the adapter and
                    // the placeholder views untouched.
                    Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A null parse result adds nothing, and after a refresh the list stays cleared, so the
            // empty view is shown below.
            if (materialList != null) {
                mList.addAll(materialList);
                mAdapter.notifyDataSetChanged();
            }
            //如果列表的总数为零，显示数据为空的图示
            if (mList.size() == 0) {
                showNoLoadingDataView();
            } else {
                hideNoLoadingDataView();
            }
            // Any non-null reply hides the no-network view, even when the list ends up empty.
            hideNoNetworkView();
        } else {
            //无网络提示
            showNoNetworkView();
            // The empty-data view is hidden so that only one placeholder shows at a time.
            hideNoLoadingDataView();
        }
    }
}
