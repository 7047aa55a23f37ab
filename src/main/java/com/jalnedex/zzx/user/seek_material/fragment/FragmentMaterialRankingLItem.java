/*
 * Shows one page of a merchant ranking as a pull-to-refresh list filtered by the typeId argument.
 * lazyLoad starts a request only when the view is ready and the inherited isVisible flag is set.
 * The ranking Service delivers results to rankingListListener, which merges them through
 * updateRankingList and switches between the list, an empty-data view and a no-network view.
 * Pulling down reloads from index 0, pulling up asks for fromIndex + 1, and tapping a row opens
 * the merchant's detail screen. The layout is inflated once and reused on later onCreateView
 * calls.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialRankingListAdapter;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行子页面
 */
public class FragmentMaterialRankingLItem extends LazyLoadFragment {
    private String TAG = FragmentMaterialRankingLItem.class.getSimpleName();
    private View rootView;
    private ProgressBar mLoadingView;
    private View mNoNetView;
    private View mNoLoadDataView;
    private View mMainView;
    private PullableListView rankingListView;
    private PullToRefreshLayout mPullView;
    private MaterialRankingListAdapter rankingAdapter;
    /**
     * Index of the last chunk merged into rankingList. Load-more requests the index after it.
     */
    private int fromIndex=0;
    private String typeId="";
    /**
     * The adapter holds this list by reference, so it is changed in place and never replaced.
     */
    private List<MerchantInfo> rankingList=new ArrayList<>();
    /**
     * Set only after the views and typeId exist, so lazyLoad cannot issue a request before them.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView==null){
            rootView=inflater.inflate(R.layout.fragment_material_ranking_item, null);
            initView(rootView);
            // The fragment must be created with arguments that carry a typeId string. If it has no
            // arguments, getArguments() returns null and this call throws.
            typeId=getArguments().getString("typeId");
            isPrepared=true;
            lazyLoad();
        }
        // A view can have only one parent, so the cached root is detached from its earlier
        // container before it is returned again.
        ViewGroup parent=(ViewGroup)rootView.getParent();
        if (parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view is prepared and the page is visible. Once both hold, it
        // loads from the current fromIndex.
        if (!isPrepared||!isVisible){
            return;
        } else {
            AppLog.LOG(TAG,"typeId"+typeId);
            loadRankingListFromNet(fromIndex,false);
        }
    }

    private void loadRankingListFromNet(int fromIndex, boolean fromCache) {
        AppLog.LOG(TAG,"走木有偶这"+typeId);
        Service service=ServiceFactory.getMaterialRankingService(getActivity(),fromCache);
        HashMap<String,Object> params=new HashMap<>();
        params.put("typeId",typeId);
        // Requests up to 10 entries starting at fromIndex, with typeId as the only parameter. The
        // listener receives the list together with an index.
        service.getList(params,fromIndex,10,rankingListListener);
    }

    private BaseListListener rankingListListener=new BaseListListener(getActivity()) {
        @Override
        public void onList(List list, int fromIndex) {
            // A null list skips the merge, but the view switching below still runs on whatever
            // rankingList already holds.
            if (list!=null){
                AppLog.LOG(TAG,"ranking list loaded");
                updateRankingList(list,fromIndex);
            }
            // An empty rankingList keeps the main view visible and shows the no-data view on top
            // of it. A non-empty list hides the no-data view.
            if (rankingList.isEmpty()){
                AppLog.LOG(TAG,"ranking list is empty");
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
        public void onNetworkError(String errorCode, String errorMessage) {
            AppLog.LOG(TAG,"ranking list network error");
            // On failure the no-network view replaces the content. Tapping it retries from index
            // 0.
            mNoNetView.setVisibility(View.VISIBLE);
            mMainView.setVisibility(View.GONE);
            mNoLoadDataView.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // The spinner is shown only in initView, so once the first request finishes it stays
            // hidden through later reloads.
            mLoadingView.setVisibility(View.GONE);
        }
    };

    protected void updateRankingList(List<MerchantInfo> list,int fromIndex){
        AppLog.LOG(TAG,list.toString()+"    "+fromIndex);
        // Index 0 means a fresh load, so the old entries are dropped before the merge.
        if (fromIndex==0){
            rankingList.clear();
        }
        // An empty chunk that arrives after earlier data is ignored, and fromIndex stays where it
        // was. For example, with fromIndex at 2, a load-more for 3 that returns nothing leaves
        // fromIndex at 2, so the next pull-up asks for 3 again. An empty first chunk falls
        // through, so the adapter is still attached.
        if (list.size()==0&&rankingList.size()>0){
            return;
        }
        for (MerchantInfo materialInfo:list){
            rankingList.add(materialInfo);
        }
        this.fromIndex=fromIndex;
        // The adapter is created on the first merge and again after doInvisible clears it. It
        // wraps rankingList itself, so notifyDataSetChanged shows the merged entries.
        if (rankingAdapter==null){
            rankingAdapter=new MaterialRankingListAdapter(getActivity(),rankingList);
            rankingListView.setAdapter(rankingAdapter);
        }
        rankingAdapter.notifyDataSetChanged();
    }

    private void initView(View root) {
        mLoadingView=(ProgressBar)root.findViewById(R.id.loading);
        mNoNetView=root.findViewById(R.id.no_network_content);
        mNoLoadDataView=root.findViewById(R.id.no_loading_data);
        mMainView=root.findViewById(R.id.main_refresh_view);
        mPullView=(PullToRefreshLayout)root.findViewById(R.id.refresh_view);
        rankingListView=(PullableListView)root.findViewById(R.id.ranking_listview);
        mLoadingView.setVisibility(View.VISIBLE);
        mNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRankingListFromNet(0,false);
            }
        });
        rankingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(), NewMerchantDetailActivity.class);
                // The detail screen is keyed by a username built from the merchant id; an id of 42
                // gives merchant_42. The tapped position indexes rankingList directly.
                intent.putExtra("username","merchant_"+rankingList.get(i).getId());
                getActivity().startActivity(intent);
            }
        });
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting the field as well as passing 0 means a later load-more asks for index
                // 1, even if this reload fails.
                fromIndex=0;
                loadRankingListFromNet(fromIndex,false);
                // The pull indicator is handed to a PullDownHandler message sent after 1000 ms,
                // whenever the request itself completes.
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // fromIndex is not changed here. It advances only when updateRankingList merges a
                // non-empty chunk, or an empty one into an empty list.
                loadRankingListFromNet(fromIndex+1,false);
                new PullUpHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    protected void doInvisible() {
        // Dropping the adapter makes the next updateRankingList build a new one and set it on the
        // list view again.
        rankingAdapter=null;
    }
}
