/*
 * Lists the projects of one leader and opens a detail screen for a tapped row. A pull-to-refresh
 * layout fetches further pages, and an empty-data view replaces the list when a reply has no
 * projects. The host activity supplies the leader id through LeaderProjectListener.
 * requestLeaderProjects gives one handler to both the first request and the pull layout, so every
 * reply is merged into the shared mProjectList by the same code. That code also hides the loading
 * spinner and resizes the list.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.adapter.ProjectAdapter;
import com.jalnedex.zzx.user.model.LeaderProjectInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderProjectFragment extends BaseFragment {
	private final static String TAG = LeaderProjectFragment.class.getSimpleName();
	private ProgressBar mLoadingView;
	private View mNoLoadDataView;
	private View mMainView;
	private ListView mListView;
	private PullToRefreshLayout mPullView;
	private ProjectAdapter mAdapter;
	
	private String mProjectUrl;
	private LeaderProjectListener mLeaderListener;
	/**
	 * Changed only in place, so the adapter built from it keeps seeing the same instance.
	 */
	private List<LeaderProjectInfo> mProjectList = new ArrayList<LeaderProjectInfo>();
	
	/**
	 * Records whether the last reply left the empty view showing.
	 */
	private boolean isEmpty = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host implements LeaderProjectListener.
		// requestLeaderProjects calls it directly, so it must be set before onCreateView.
		mLeaderListener = (LeaderProjectListener)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_leaderproject, null);
		view.findViewById(R.id.headerbar).setVisibility(View.GONE);
		mLoadingView = (ProgressBar)view.findViewById(R.id.loading);
		mNoLoadDataView = view.findViewById(R.id.no_loading_data);
		mMainView = view.findViewById(R.id.Fragment02Linear);
		mListView = (ListView)view.findViewById(R.id.project_list);
		mAdapter = new ProjectAdapter(mProjectList, getActivity());
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), NewProjectDetailActivity.class);
				// position indexes mProjectList directly, matching the adapter that was built on
				// that list.
				intent.putExtra("project_id", mProjectList.get(position).getProjectId());
				startActivity(intent);

			}
		});
		// Looked up before the request because requestLeaderProjects attaches the refresh listener
		// to it.
		mPullView = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);
		
		requestLeaderProjects();
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
	
	private void requestLeaderProjects() {
		mProjectUrl = "https://api.decoration.example/project_public/getProjectListByLeader";
		HashMap<String, String> mParams = new HashMap<String, String>();
        // Asks for the first page of six items, with constrPhase sent as "0".
        mParams.put("pageNum", "1");
        mParams.put("pageSize", "6");
        mParams.put("constrPhase", "0");
        mParams.put("leaderId", mLeaderListener.getLeaderId());
        mParams.put("userId", AuthUtil.getUserId());

        // Shares the handler, URL and parameters with the first request, so anything it posts goes
        // through handForLeaderProject.
        mPullView.setOnRefreshListener(new ListViewListener(handForLeaderProject, mProjectUrl, mParams));

        AppLog.LOG(TAG, "requestLeaderProjects url is " + mProjectUrl);
        ThreadPoolUtils.execute(new HttpPostThread(handForLeaderProject, mProjectUrl, mParams, 0));
	}
	
	Handler handForLeaderProject = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The spinner is hidden on every message, whatever the outcome.
			mLoadingView.setVisibility(View.GONE);

			String response = null;
			// getResponseData is called only while the fragment is attached; when it is detached
			// the response stays null and the empty view is shown.
			if(getActivity() != null)
				response = CommonUtiles.getResponseData(getActivity(), msg);

			if(response != null) {
                List<LeaderProjectInfo> list = JsonParser.getInstnace().getProjectsByLeader(response);
                if(list != null) {
					// arg1 == 0 means a fresh first page, so the old items are dropped
					if(msg.arg1 == 0)
						mProjectList.clear();
					for(LeaderProjectInfo info: list)
						mProjectList.add(info);
					mAdapter.notifyDataSetChanged();
					// Runs after notifyDataSetChanged so it sees the updated rows.
					CommonUtiles.setListViewHeightBasedOnChildren(mListView);
					mMainView.setVisibility(View.VISIBLE);
					mNoLoadDataView.setVisibility(View.GONE);
					isEmpty = false;
                } else {
                	mMainView.setVisibility(View.GONE);
                	mNoLoadDataView.setVisibility(View.VISIBLE);
					isEmpty = true;
                }
			} else {
				mMainView.setVisibility(View.GONE);
				mNoLoadDataView.setVisibility(View.VISIBLE);
				isEmpty = true;
			}
			mAdapter.notifyDataSetChanged();
		}
	};
	
	public interface LeaderProjectListener {
		public String getLeaderId();
	}
}
