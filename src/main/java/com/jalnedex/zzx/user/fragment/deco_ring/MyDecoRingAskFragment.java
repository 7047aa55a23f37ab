/*
 * Shows the current user's own deco-ring posts of one kind, chosen by the "type" argument, in a
 * pull-to-refresh list loaded ten at a time from a list service. Every load path goes through
 * loadDataFromNet: the first visible load, pull-down, pull-up, a result from the comment detail
 * screen, and the broadcast receiver. Results land in listListener, and updateList merges them
 * into myPostInfoList, the list the adapter was built with. fromIndex is the shared paging cursor:
 * reloads reset it to 0, and updateList records the index of each batch it accepts. The receiver
 * is registered when the view is first built and unregistered in onDestroy.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_ring.AskEveryOneActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.CommentDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.DecoShareActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.deco_ring.MyDecoItemAdapter;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDecoRingAskFragment extends LazyLoadFragment {

    private View rootView;
    private ProgressBar mLoadingView;
    private View mNoNetView;
    private View mNoLoadDataView;
    private TextView noDataTitle;
    private TextView noDataGOTxt;
    private PullToRefreshLayout mPullView;
    private ListView mListView;

    /**
     * Selects the post kind: "asking" and "sharing" change the empty-view button, and "answer"
     * changes where a row click leads; it is read once from the arguments when the view is first
     * built.
     */
    private String type;    // 标签
    /**
     * Paging cursor passed to the service; every reload resets it to 0, and only updateList
     * advances it, when it accepts a batch.
     */
    private int fromIndex;

    /**
     * Request code that lets onActivityResult recognize the return from CommentDetailActivity.
     */
    private final int GO_COMMENT_DETAIL = 1002;


    private final String TAG = MyDecoRingAskFragment.class.getSimpleName();

    /**
     * Rows the adapter was built with; updateList mutates this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<MyPostInfo> myPostInfoList = new ArrayList<>();

    private MyDecoItemAdapter decoItemAdapter;

    /**
     * Set once the views exist; lazyLoad checks it so that a visibility change before onCreateView
     * cannot reach loadDataFromNet, which touches mLoadingView.
     */
    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            loadDataFromNet(fromIndex, false);
        }
    }

    @Override
    protected void doInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance and reused on later
        // calls, so reading arguments, registering the receiver and the first lazy load also run
        // once. isPrepared must be set before lazyLoad for that call to fetch.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_my_post, null);
            type = getArguments().getString("type");
            initView(rootView);
            registerBoradcastReceiver();
            isPrepared = true;
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void registerBoradcastReceiver() {
        //注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("deco_ring_asking_share_success");
        // Paired with unregisterReceiver in onDestroy; because registration sits inside the
        // one-time view setup, there is a single registration to undo.
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void initView(View view) {
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
        mNoNetView = view.findViewById(R.id.no_network_content);
        // 设置数据为空时的view
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);
        noDataTitle = view.findViewById(R.id.title);
        noDataGOTxt = view.findViewById(R.id.go_do_text);

        noDataTitle.setText("好心塞,这里是空的");

        // type is dereferenced here, so the "type" argument must be present; any value other than
        // "asking" or "sharing" hides the button, and the click listener below then does nothing
        // for it.
        if (type.equals("asking")) {
            noDataGOTxt.setText("去提问");
        } else if (type.equals("sharing")) {
            noDataGOTxt.setText("去分享交流");
        } else {
            noDataGOTxt.setVisibility(View.GONE);
        }

        noDataGOTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("asking")) {
                    Intent intent = new Intent(getActivity(), AskEveryOneActivity.class);
                    startActivity(intent);
                } else if (type.equals("sharing")) {
                    Intent intent = new Intent(getActivity(), DecoShareActivity.class);
                    startActivity(intent);
                }
            }
        });


        // 设置上拉下拉的监听
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (ListView) view.findViewById(R.id.my_post_list);
        decoItemAdapter = new MyDecoItemAdapter(getActivity(), myPostInfoList, new MyDecoItemAdapter.IcustomItemClickListener() {
            @Override
            public void onCustomItemClick(int position) {
                // "answer" rows open the comment detail for a result, so that a new comment can
                // trigger a reload; every other type opens the asking/share detail with that
                // post's own objId and type.
                if (type.equals("answer")) {
                    Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("id", myPostInfoList.get(position).getId());
                    intent.putExtra("isFromMyPost", true);
                    startActivityForResult(intent, GO_COMMENT_DETAIL);
                } else {
                    Intent intent = new Intent(getActivity(), AskingShareDetailActivity.class);
                    intent.putExtra("objId", myPostInfoList.get(position).getObjId());
                    intent.putExtra("type", myPostInfoList.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        mListView.setAdapter(decoItemAdapter);
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts from index 0, which makes updateList clear the old rows
                // before adding the new batch.
                fromIndex = 0;
                loadDataFromNet(fromIndex, false);
                // The pull indicator is released by a message delayed 1000 ms, not by the
                // completion of the load.
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // Pull-up asks for the index after the last accepted one, e.g. fromIndex 2
                // requests 3; fromIndex itself moves only if updateList accepts that batch.
                loadDataFromNet(fromIndex + 1, false);

                new PullUpHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    /**
     * Shows the spinner, which stays until listListener.onFinish hides it; forceRefresh goes to
     * the service factory, and every caller here passes false.
     */
    private void loadDataFromNet(int startIndex, boolean forceRefresh) {
        mLoadingView.setVisibility(View.VISIBLE);
        Service service = ServiceFactory.getDecoringMyPost(getActivity(), forceRefresh);
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("from", "nomain");
        // Requests ten items starting at startIndex; the answer arrives later in listListener, not
        // as a return value.
        service.getList(param, startIndex, 10, listListener);
    }


    private BaseListListener listListener = new BaseListListener(getActivity()) {

        @Override
        public void onList(List list, int fromIndex) {

            // A null list skips merging, but the visibility update below still runs against
            // whatever rows are already held.
            if (list != null) {
                AppLog.LOG(TAG, "ranking list loaded");
                updateList(list, fromIndex);
            }

            // With no rows the list stays visible and the empty view is shown as well; with rows
            // only the list shows. Both cases hide the no-network view that an earlier error may
            // have left.
            if (myPostInfoList.isEmpty()) {
                AppLog.LOG(TAG, "ranking list is empty");
                mNoNetView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.VISIBLE);
            } else {
                mNoNetView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }

        // A failed load hides both the list and the empty view, leaving only the no-network view;
        // the held rows are kept for the next successful load.
        @Override
        public void onNetworkError(String errorCode, String message) {
            AppLog.LOG(TAG, "ranking list network error");
            mNoNetView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mNoLoadDataView.setVisibility(View.GONE);

        }

        @Override
        public void onFinish() {
            mLoadingView.setVisibility(View.GONE);
        }
    };


    /**
     * Merges one batch into myPostInfoList and records the index reported with it.
     */
    protected void updateList(List<MyPostInfo> list, int fromIndex) {
        AppLog.LOG(TAG, list.toString() + "    " + fromIndex);
        // Index 0 means a fresh load, so the old rows go first; an empty first page then passes
        // the check below, leaves the list empty, and the empty view appears.
        if (fromIndex == 0) {
            myPostInfoList.clear();
        }
        // An empty later batch is dropped before fromIndex is updated. If fromIndex is 1 and index
        // 2 comes back empty, fromIndex stays 1, so the next pull-up asks for 2 again.
        if (list.size() == 0 && myPostInfoList.size() > 0) {
            return;
        }
        for (MyPostInfo postInfo : list) {
            myPostInfoList.add(postInfo);
        }
        this.fromIndex = fromIndex;
        decoItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when CommentDetailActivity returned RESULT_OK with the isNewCommentPsot
        // flag set; a missing extra counts as false.
        if (requestCode == GO_COMMENT_DETAIL && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                boolean isNewCommentPsot = data.getBooleanExtra("isNewCommentPsot", false);
                if (isNewCommentPsot) {
                    fromIndex = 0;
                    loadDataFromNet(fromIndex, false);

                }
            }
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the action registered above is handled; it restarts the list from index 0, the
            // same path as a pull-down but without the indicator.
            if (action.equals("deco_ring_asking_share_success")) {
                fromIndex = 0;
                loadDataFromNet(fromIndex, false);

            }

        }
    };

    @Override
    public void onDestroy() {
        // Undoes the single registration made in registerBoradcastReceiver.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
