/*
 * Shows one category of decoration articles as a pull-to-refresh list, with pages fetched from a
 * network service keyed by the category code passed in the fragment arguments. onCreateView builds
 * and caches the view once, and lazyLoad requests the first page only when the view is ready and
 * the fragment is visible. Every request goes through loadRankingListFromNet, whose results arrive
 * in the shared selectedGoodsListListener. The listener hands them to updateRankingList, which
 * resets or grows materialList and records the index the service returns. Pull-down restarts at
 * index 0, pull-up asks for the stored index plus one, and tapping a row opens the detail screen
 * for the matching materialList entry.
 */
package com.jalnedex.zzx.user.fragment.deco_article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_article.ArticleDetailActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.deco_article.DecoArticleAdapter;
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *装修文章分类列表fragment
 */
public class FragmentDecoArticleItem extends LazyLoadFragment {

    private String TAG = FragmentDecoArticleItem.class.getSimpleName();
    private View rootView;
    private ProgressBar mLoadingView;
    private View mNoNetView;
    private View mNoLoadDataView;
    private View mMainView;
    private PullToRefreshLayout mPullView;
    /**
     * Stays empty until onCreateView reads it from the arguments, and is sent as the "catCode"
     * request parameter.
     */
    private String catCode = "";
    private PullableListView selectedGoodsGridView;
    private DecoArticleAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows, and a clicked position indexes straight into it.
     */
    private List<ArticleItemInfo> materialList = new ArrayList<ArticleItemInfo>();
    /**
     * Holds the index last reported back by the service, so a pull-up requests this value plus
     * one.
     */
    private int fromIndex = 0;
    /**
     * Set only after initView has found the views and catCode has been read, so lazyLoad cannot
     * start a request before the listener's views exist.
     */
    private boolean isPrepared;

    private BaseListListener selectedGoodsListListener = new BaseListListener<ArticleItemInfo>(getActivity()){
        @Override
        public void onList(List<ArticleItemInfo> list, int next) {
            // A null list skips the update but still runs the visibility logic below.
            if(list!=null){
                AppLog.LOG(TAG, "ranking list loaded");
                updateRankingList(list,next);
            }

            // The state shown depends on everything accumulated in materialList, not on this
            // response alone, so an empty later page keeps the existing rows visible.
            if(materialList.isEmpty()){
                AppLog.LOG(TAG, "ranking list is empty");
                mNoNetView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }else{
                mNoNetView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetworkError(String status, String msg) {
            AppLog.LOG(TAG, "ranking list network error");
            mNoNetView.setVisibility(View.VISIBLE);
            mMainView.setVisibility(View.GONE);
            mNoLoadDataView.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // Hides the spinner that initView made visible.
            mLoadingView.setVisibility(View.GONE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call, so later calls reuse it along
        // with catCode, materialList and the adapter.
        if (rootView == null) {
            rootView =inflater.inflate(R.layout.fragment_deco_article_list, null);
            initView(rootView);
            // The arguments must carry "cat_code", and it is read before lazyLoad because the
            // request depends on it.
            catCode = getArguments().getString("cat_code");
            isPrepared = true;
            lazyLoad();
        }

        //缓存的rootView需要判断是否已经被加过parent
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void doInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited, so calling this from onCreateView loads only if the fragment is
        // already visible at that point.
        if(isPrepared&&isVisible){
            AppLog.LOG(TAG, "catCode"+catCode);
            loadRankingListFromNet(fromIndex, false);
        }
    }

    private void loadRankingListFromNet(int fromIndex ,boolean forceRefresh){
        Service service = ServiceFactory.getDecoArticlesByCatService(getActivity(),forceRefresh);
        HashMap<String,Object> params = new HashMap<>();
        params.put("catCode",catCode);
        // The page size is fixed at 10, and the listener's next value becomes the stored
        // fromIndex.
        service.getList(params,fromIndex,10,selectedGoodsListListener);
    }
    protected void updateRankingList(List<ArticleItemInfo> list, int fromIndex){
        AppLog.LOG(TAG, list.toString() + "    " + fromIndex);
        // Index 0 means a fresh first page, so old rows are dropped before the new ones are
        // appended.
        if(fromIndex == 0){
            materialList.clear();
        }

        // If an empty page arrives while rows exist, the method returns before fromIndex is
        // updated. For example, with fromIndex 2 a pull-up requests 3, and an empty reply leaves
        // fromIndex at 2. An empty first page cannot return here, because the list was just
        // cleared.
        if(list.size()==0&&materialList.size()>0){
            return;
        }else{
            for(ArticleItemInfo Goods : list){
                materialList.add(Goods);
            }
        }
        this.fromIndex = fromIndex;


        // The adapter is created on the first result and bound to materialList, and later results
        // only notify it.
        if(adapter == null){
            adapter = new DecoArticleAdapter(getActivity(),materialList);
            selectedGoodsGridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }


    private void initView(View view) {
        mLoadingView = (ProgressBar)view.findViewById(R.id.loading);
        mNoNetView = view.findViewById(R.id.no_network_content);
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);
        ((TextView)mNoLoadDataView.findViewById(R.id.title)).setText("暂无");
        mMainView = view.findViewById(R.id.main_refresh_view);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        selectedGoodsGridView = (PullableListView)view.findViewById(R.id.selected_goods_gridview);

        // The spinner stays visible until the listener's onFinish hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        mNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the no-network view asks for the first page.
                loadRankingListFromNet(0,false);
            }
        });

       //下拉刷新，上拉加载
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                fromIndex = 0;
                loadRankingListFromNet(fromIndex, false);
                // 下拉刷新操作
                PullDownHandler PullDownHandler = new PullDownHandler(pullToRefreshLayout);
                // The handler's message is sent after a fixed 1000 ms delay, regardless of whether
                // the request has finished.
                PullDownHandler.sendEmptyMessageDelayed(0, 1000);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the index after the one the service last reported.
                loadRankingListFromNet(fromIndex+1, false);
                // 加载操作
                PullUpHandler PullUpHandler = new PullUpHandler(pullToRefreshLayout);
                PullUpHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });


        selectedGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The position matches materialList because the adapter was built on that same
               // list.
               ArticleItemInfo clickedPosition = materialList.get(position);
                Intent i = new Intent(getActivity(),ArticleDetailActivity.class);
                i.putExtra("article_id",clickedPosition.getArticleId());
                startActivity(i);
            }
        });

    }
}
