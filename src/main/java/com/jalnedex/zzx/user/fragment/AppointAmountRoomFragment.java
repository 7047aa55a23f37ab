/*
 * Loads one project's leader offers from the server once and shows them in a list. onCreateView
 * builds the view only the first time and starts the request. The answer comes back through
 * handForData to handleMessage, which rebuilds mLeaderList and sets a new adapter. The adapter
 * calls applyMoreLeader for its request-more row, which opens the leader list for this project.
 * The scroll position is reported to an optional ScrollViewStatusChangeListener that the host
 * sets.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LeaderList2Activity;
import com.jalnedex.zzx.user.adapter.AppointAmountRoomAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ScrollViewStatusChangeListener;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约量房: the leaders' offers for the project (quality offers first), with a last row that asks
 * for more leaders of the same kind.
 */
public class AppointAmountRoomFragment extends BaseFragment implements HandleMessageListener,
		AppointAmountRoomAdapter.LeaderListener {

	private View rootView;
	private ListView mListView;
	private ProgressBar mLoadingView;
	private View mNoDataView;
	private String mProjectId;
	private List<MyProjectLeaderOfferlInfo> mLeaderList = new ArrayList<MyProjectLeaderOfferlInfo>();
	private ScrollViewStatusChangeListener scrollViewStatusChangeListener;
	BaseHandler handForData = new BaseHandler(this, "handForData");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in rootView and returned again when the fragment's view is
		// recreated. So the lookups, the scroll listener and the network request run once per
		// fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_appoint_amount_room, null);
			mListView = (ListView) rootView.findViewById(R.id.offer_list);
			mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading);
			mNoDataView = rootView.findViewById(R.id.no_loading_data);
			// The project id comes from the arguments and is used both in the request URL and for
			// the more-leaders screen.
			mProjectId = getArguments().getString("project_id");
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (scrollViewStatusChangeListener == null) {
						return;
					}
					// Stop is reported at either end of the list and move anywhere in between. For
					// example, first item 7 with 5 visible and 12 in total gives 7 + 5 == 12, so
					// stop.
					if (firstVisibleItem == 0 || firstVisibleItem + visibleItemCount == totalItemCount) {
						scrollViewStatusChangeListener.onStatusStop();
					} else {
						scrollViewStatusChangeListener.onStatusMove();
					}
				}
			});
			getDataFromNet();
		}
		return rootView;
	}

	public void setScrollViewStatusChangeListener(ScrollViewStatusChangeListener scrollViewStatusChangeListener) {
		this.scrollViewStatusChangeListener = scrollViewStatusChangeListener;
	}

	private void getDataFromNet() {
		mLoadingView.setVisibility(View.VISIBLE);
		String url = "https://api.homeservice.example/request/getPrjOffersById4M/" + mProjectId;
		ThreadPoolUtils.execute(new HttpPostThread(handForData, url, new HashMap<String, String>(), 0));
	}

	@Override
	public void handleMessage(Message msg, String flag) {
		// The activity check drops replies that arrive after the fragment has been detached, since
		// parsing and the adapter both need the activity.
		if (!"handForData".equals(flag) || getActivity() == null) {
			return;
		}
		// The spinner is hidden before parsing, so a failed or unparsable answer still stops it
		// while leaving the list and the empty view as they were.
		mLoadingView.setVisibility(View.GONE);
		String result = CommonUtiles.getResponseData(getActivity(), msg);
		LeaderOfferInfo info = result == null ? null : JsonParser.getInstnace().getMyProjectLeaderOffers(result);
		if (info == null) {
			return;
		}
		mLeaderList.clear();
		// With quality offers the last row asks for more quality leaders ("0"), else for more public ones ("1").
		String type = "1";
		if (info.getmQualityLeaderOfferList() != null && info.getmQualityLeaderOfferList().size() > 0) {
			mLeaderList.addAll(info.getmQualityLeaderOfferList());
			type = "0";
		}
		if (info.getmPublicLeaderOfferList() != null) {
			mLeaderList.addAll(info.getmPublicLeaderOfferList());
		}
		// The empty view shows only when the quality and public lists together give no rows.
		mNoDataView.setVisibility(mLeaderList.size() == 0 ? View.VISIBLE : View.GONE);
		// A fresh adapter is made on every answer, and it receives the type chosen above for its
		// last row.
		mListView.setAdapter(new AppointAmountRoomAdapter(getActivity(), mLeaderList, mProjectId, type, this));
	}

	/** Asks for more leaders of the given kind: the leader list, chosen for this project. */
	@Override
	public void applyMoreLeader(String type, int num) {
		Intent intent = new Intent(getActivity(), LeaderList2Activity.class);
		intent.putExtra("leader_type", type);
		intent.putExtra("project_id", mProjectId);
		startActivity(intent);
	}
}
