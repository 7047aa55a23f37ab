/*
 * Loads the comments on one leader into a list: the first page when the view is created, and more
 * through a pull-to-refresh layout. When a reply holds no comments, the list is swapped for an
 * empty-data view. The host activity supplies the leader id through LeaderOtherCommentListener.
 * requestCommentData gives one handler to both the first request and the pull layout, so every
 * reply is merged into the shared mCommentList by the same code. isEmpty records the last outcome
 * so that onResume can restore the empty view.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.LeaderOtherCommentAdapter;
import com.jalnedex.zzx.user.model.LeaderOtherCommentInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderOtherCommentFragment extends BaseFragment {
	private static final String TAG = LeaderCollectionFragment.class.getSimpleName();
	private ListView mListView;
	private LeaderOtherCommentAdapter mAdapter;
	private PullToRefreshLayout mPullView;
	private View mNoLoadDataView;
	private View mMainView;
	
	/**
	 * Mutated in place and never replaced, so it stays the same instance that was handed to the
	 * adapter.
	 */
	private List<LeaderOtherCommentInfo> mCommentList = new ArrayList<LeaderOtherCommentInfo>();
	
	LeaderOtherCommentListener mCommentListener ;
	
	/**
	 * Set to true after a reply with no usable comments; read in onResume.
	 */
	private boolean isEmpty = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host implements LeaderOtherCommentListener.
		mCommentListener = (LeaderOtherCommentListener)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_leadercomment, null);
		
		mPullView = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
		mNoLoadDataView = view.findViewById(R.id.no_loading_data);
		mMainView = view.findViewById(R.id.Fragment01Linear);
		mListView = (ListView)view.findViewById(R.id.comment_list);
		mAdapter = new LeaderOtherCommentAdapter(mCommentList, getActivity());
		mListView.setAdapter(mAdapter);

		// Must follow the view lookups, since it attaches the refresh listener to mPullView.
		requestCommentData();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the empty state is reapplied; the visible state is left as the handler last set it.
		if (isEmpty) {
			mNoLoadDataView.setVisibility(View.VISIBLE);
			mMainView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void requestCommentData() {
		// With no host listener there is no leader id, so neither the refresh listener nor the
		// request is set up.
		if(mCommentListener == null)
			return;

		HashMap<String, String> mParams = new HashMap<String, String>();
		mParams.put("leaderId", mCommentListener.getLeaderId());
		mParams.put("pageNum", "1");
		mParams.put("pageSize", "10");
		mParams.put("cmntSource", "0");

		// Gets the same handler, URL and parameters as the first request, so anything it posts is
		// handled by handForOtherEvaluation below.
		mPullView.setOnRefreshListener(new ListViewListener(handForOtherEvaluation, "https://api.decoration.example/comment/getCommentListByLeader", mParams));

		String url = "https://api.decoration.example/comment/getCommentListByLeader";
		ThreadPoolUtils.execute(new HttpPostThread(handForOtherEvaluation, url, mParams, 0));
	}

	/**
	 * Expects what 404 or 100 for errors, each shown as a long toast, and 200 with the reply text
	 * in obj. A null reply or a null parsed list shows the empty view and sets isEmpty.
	 */
	Handler handForOtherEvaluation = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);

			if(msg.what == 404) {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "找不到地址",  Toast.LENGTH_LONG).show();
			} else if(msg.what == 100) {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.network_error),  Toast.LENGTH_LONG).show();
			} else if(msg.what == 200) {
				String response = (String)msg.obj;
				if(response != null) {
					List<LeaderOtherCommentInfo> list = JsonParser.getInstnace().getOtherCommentListByLeader(response);

					if(list != null) {
						// arg1 == 0 means a fresh first page, so the old items are dropped
						if(msg.arg1 == 0)
							mCommentList.clear();
						for(LeaderOtherCommentInfo info: list)
							mCommentList.add(info);
						mAdapter.notifyDataSetChanged();

						mNoLoadDataView.setVisibility(View.GONE);
						mMainView.setVisibility(View.VISIBLE);
						isEmpty = false;
					} else {
						mNoLoadDataView.setVisibility(View.VISIBLE);
						mMainView.setVisibility(View.GONE);
						isEmpty = true;
					}
				} else {
					mNoLoadDataView.setVisibility(View.VISIBLE);
					mMainView.setVisibility(View.GONE);
					isEmpty = true;
				}
				mAdapter.notifyDataSetChanged();
			} 
		}  
	};  
	
	public interface LeaderOtherCommentListener {
		public String getLeaderId();
	}
}
