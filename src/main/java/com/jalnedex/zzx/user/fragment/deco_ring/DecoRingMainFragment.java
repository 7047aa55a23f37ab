/*
 * Shows a paged feed of posts and marks the ones already opened, using ids stored through
 * DecoRingReadDao. onCreateView builds the view, registers a receiver for two broadcasts and loads
 * the first page, and onDestroyView unregisters the receiver. loadDataFromNet asks for 20 items
 * from a from-index; listListener passes each result to updateList, which replaces the list when
 * the index is 0, otherwise appends, and stores the index. Refresh, a tap on the no-network view
 * and either broadcast reset the index to 0, while scrolling near the end requests fromIndex + 1.
 * The refresh spinner is turned on by every load and turned off in onFinish, and while it is on no
 * further page is requested.
 */
package com.jalnedex.zzx.user.fragment.deco_ring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.SearchAskingByWordActivity;
import com.jalnedex.zzx.user.adapter.deco_ring.DecoRingMainListAdapter;
import com.jalnedex.zzx.user.db.DecoRingReadDao;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IRecyclerViewItemClickListener;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DecoRingMainFragment extends BaseFragment {
    private final String TAG = DecoRingMainFragment.class.getSimpleName();
    /**
     * With 20 items loaded, the end is reached once the last visible position is 17 or more.
     */
    private static final int PRELOAD_SIZE = 3;

    /**
     * The index of the last page that reached updateList; the next page is requested at this value
     * plus one.
     */
    private int fromIndex;
    private View rootView;
    private SwipeRefreshLayout mRingRefreshLayout;
    private RecyclerView mRingRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private View mNoNetView;
    private View mNoLoadDataView;
    private ImageView mSearch;

    /**
     * While the adapter is empty the threshold is 0 - 3 = -3, so even the -1 returned when nothing
     * is visible counts as the end. This flag makes the first such hit only clear itself instead
     * of loading.
     */
    private boolean mIsFirstTimeTouchBottom = true;

    private List<MyPostInfo> mRingDataList = new ArrayList<>();
    private DecoRingMainListAdapter mListAdapter;

    /**
     * Keeps the ids of posts the user has opened, so the read mark survives reloads.
     */
    private DecoRingReadDao readDao;

    /**
     * Runs on every onCreateView and must stay paired with the unregister call in onDestroyView,
     * or a second registration or a leaked receiver follows.
     */
    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("deco_ring_asking_share_success");
        intentFilter.addAction("deco_ring_asking_share_comment");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions do the same thing: reload from the first page so that the new post or
            // comment shows up.
            if (action.equals("deco_ring_asking_share_success")) {
                fromIndex = 0;
                loadDataFromNet(fromIndex, false);

            } else if (action.equals("deco_ring_asking_share_comment")) {
                fromIndex = 0;
                loadDataFromNet(fromIndex, false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_deco_ring_main, null);
        initView(rootView);
        readDao = new DecoRingReadDao(getActivity());

        registerBoradcastReceiver();
        // On a new instance fromIndex is 0, so this loads the first page and replaces the list.
        loadDataFromNet(fromIndex, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    private void loadDataFromNet(int fromIndex, boolean isCache) {
        //联网加载数据
        mRingRefreshLayout.setRefreshing(true);
        Service service = ServiceFactory.getDecoringMyPost(getActivity(), isCache);
        HashMap<String, Object> param = new HashMap<>();
        param.put("from", "main");
        // Asks for 20 items; the index passed here is returned with the result in onList.
        service.getList(param, fromIndex, 20, listListener);
    }

    private void initView(View rootView) {
        mRingRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ring_swiperefreshlayout);
        mRingRecyclerView = (RecyclerView) rootView.findViewById(R.id.ring_recyclerview);

        mRingRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRingRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRingRefreshLayout.setRefreshing(true);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRingRecyclerView.setLayoutManager(linearLayoutManager);

        mNoNetView = rootView.findViewById(R.id.no_network_content);
        mNoLoadDataView = rootView.findViewById(R.id.no_loading_data);

        TextView title = (TextView) mNoLoadDataView.findViewById(R.id.title);
        title.setText("暂无");

        mSearch = rootView.findViewById(R.id.search);

        mListAdapter = new DecoRingMainListAdapter(getActivity(), mRingDataList);
        mRingRecyclerView.setAdapter(mListAdapter);

        mListAdapter.setOnItemClickListener(new IRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes mRingDataList directly, because the adapter was built on
                // this same list.
                MyPostInfo dataInfo = mRingDataList.get(position);
                Intent intent = new Intent(getActivity(), AskingShareDetailActivity.class);
                intent.putExtra("objId", dataInfo.getObjId());
                intent.putExtra("type", dataInfo.getType());
                startActivity(intent);

                //检查是否已读
                if (!readDao.hasData(dataInfo.getObjId())) {
                    // The id is stored and the row redrawn only on the first open, so opening a
                    // post again writes nothing.
                    readDao.insertData(dataInfo.getObjId());
                    dataInfo.setRead(true);
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClickListener(View view, int po) {
                return false;
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchAskingByWordActivity.class);
                startActivity(i);
            }
        });

        mNoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromIndex = 0;
                //重新获取数据并显示到接口上
                loadDataFromNet(fromIndex, false);
            }
        });
        mRingRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fromIndex = 0;
                //重新获取数据并显示到接口上
                loadDataFromNet(fromIndex, false);
            }
        });

        mRingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动到了倒数第3个item
                boolean isSlideToBottom = linearLayoutManager.findLastVisibleItemPosition() >= mListAdapter.getItemCount() - PRELOAD_SIZE;
                // Both checks are needed: the spinner check prevents duplicate page requests while
                // one is in flight, and the end check fires on every scroll step near the bottom.
                if (!mRingRefreshLayout.isRefreshing() && isSlideToBottom) {
                    if (!mIsFirstTimeTouchBottom) {
                        // For example, after pages 0 and 1 have loaded, fromIndex is 1 and this
                        // asks for page 2.
                        loadDataFromNet(fromIndex + 1, false);
                    } else
                        mIsFirstTimeTouchBottom = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

    }

    //加载列表数据回调
    private BaseListListener listListener = new BaseListListener(getActivity()) {

        @Override
        public void onList(List list, int fromIndex) {
            // A null list skips the update, but the views below are still switched according to
            // the list as it already is.
            if (list != null) {
                AppLog.LOG(TAG, "ranking list loaded");
                updateList(list, fromIndex);
            }
            if (mRingDataList.isEmpty()) {
                AppLog.LOG(TAG, "ranking list is empty");
                mNoNetView.setVisibility(View.GONE);
                mRingRecyclerView.setVisibility(View.VISIBLE);
                // When there are no posts, the empty view is shown while the recycler view stays
                // visible.
                mNoLoadDataView.setVisibility(View.VISIBLE);
            } else {
                mNoNetView.setVisibility(View.GONE);
                mRingRecyclerView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetworkError(String errorCode, String errMsg) {
            AppLog.LOG(TAG, "ranking list network error");
            // The list data is kept; only the visible views change, so a later successful load can
            // show it again.
            mNoNetView.setVisibility(View.VISIBLE);
            mRingRecyclerView.setVisibility(View.GONE);
            mNoLoadDataView.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // The spinner is stopped only here, not in onList or onNetworkError.
            mRingRefreshLayout.setRefreshing(false);
        }
    };

    protected void updateList(List<MyPostInfo> list, int fromIndex) {
        AppLog.LOG(TAG, list.toString() + "    " + fromIndex);
        // Index 0 means a fresh load, so the old items are dropped before the new page is added.
        if (fromIndex == 0) {
            mRingDataList.clear();
        }
        // An empty later page leaves the list and fromIndex unchanged, so the next scroll to the
        // end asks for the same index again.
        if (list.size() == 0 && mRingDataList.size() > 0) {
            return;
        }
        for (MyPostInfo dataInfo : list) {
            // Posts already opened are marked from the stored ids before they are added, so the
            // adapter draws them as read.
            if (readDao.hasData(dataInfo.getObjId())) {
                dataInfo.setRead(true);
            }
            mRingDataList.add(dataInfo);
        }
        // The index is stored only after a non-empty page or a first load has been applied.
        this.fromIndex = fromIndex;
        mListAdapter.notifyDataSetChanged();
    }
}
