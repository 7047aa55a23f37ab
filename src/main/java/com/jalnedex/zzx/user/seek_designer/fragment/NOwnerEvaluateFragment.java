/*
 * Shows a merchant's evaluations in a RecyclerView with swipe-to-refresh and paged load-more. The
 * view is built in onActivityCreated, and the first page loads half a second later with the
 * refresh spinner showing. Each load reads the merchant id from the attached activity and asks the
 * evaluation service for one page of ten. The shared callback then replaces or appends the
 * adapter's data, depending on isLoadMore, while two page counters decide which page is requested
 * and whether another exists.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.evaluation_system.MerchantEvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.OnLoadMoreListener;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IMaterialDetailFragmentListener;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationMerchantListInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOwnerEvaluateFragment extends BaseFragment{

	private View view = null;
	private String mMerchantId;
	private List<EvaluationMerchantListInfo> mList = new ArrayList<EvaluationMerchantListInfo>();
	private MerchantEvaluationListAdapter evaluationListAdapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	private LinearLayout mNoLoadDataView;
	/**
	 * True for load-more requests, false for the first load and for swipe refreshes; onList uses
	 * it to append rather than replace.
	 */
	private boolean isLoadMore;
	private IMaterialDetailFragmentListener mListener;
	/**
	 * PAGE_COUNT is the page number sent with each request; mTempPageCount is the next page to
	 * fetch, and it moves ahead only when a full page of ten came back.
	 */
	private int PAGE_COUNT = 1;
	private int mTempPageCount = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_new_owner_evaluate, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(getView());
	}

	private void initView(View view) {
		mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// Posted so the spinner is turned on once the layout runs; the first load is then queued
		// 500 ms later through swipeHandler.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				swipeHandler.sendEmptyMessageDelayed(0, 500);
			}
		});
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		evaluationListAdapter = new MerchantEvaluationListAdapter(getActivity(), mList, true);
		evaluationListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(boolean reload) {
				// Stops load-more when no further page is known. After page 1 returns 10 items,
				// mTempPageCount is 2 and page 2 is fetched. If page 2 returns 4, both counters
				// stay at 2, and later calls return here unless reload is true, which asks for
				// page 2 again.
				if (PAGE_COUNT == mTempPageCount && !reload) {
					return;
				}
				isLoadMore = true;
				PAGE_COUNT = mTempPageCount;
				getMerchantEvalutionListData();
			}
		});
		evaluationListAdapter.setLoadingView(R.layout.load_loading_layout);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayout.setRefreshing(true);
				isLoadMore = false;
				// A refresh starts over at page 1 and replaces the list.
				PAGE_COUNT = mTempPageCount = 1;
				getMerchantEvalutionListData();
			}
		});
		recyclerView.setAdapter(evaluationListAdapter);
	}
	
	Handler swipeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getMerchantEvalutionListData();
		}
	};

	@Override
	public void onDestroy() {
		// Drops the delayed first-load message so it cannot run after the fragment is destroyed.
		swipeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must implement IMaterialDetailFragmentListener, or this cast throws
		// ClassCastException.
		mListener = (IMaterialDetailFragmentListener) activity;
	}
	
	private void getMerchantEvalutionListData(){
		if(mListener != null){
			mMerchantId = mListener.getMerchantId();
			Service service = ServiceFactory.getMerchantEvaluationListService(getActivity(),false);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("merchantId", mMerchantId);
			service.getList(params,PAGE_COUNT,10,evaluationListner);
		}
	}
	
	BaseListListener evaluationListner = new BaseListListener() {
		@Override
		public void onList(List mList, int pageCount) {
			if (isLoadMore) {
				if (mList.size() == 0) {
					evaluationListAdapter.setLoadEndView(R.layout.load_end_layout);
				} else {
					evaluationListAdapter.setLoadMoreData(mList);
				}
			} else {
				swipeRefreshLayout.setRefreshing(false);
				// An empty first page shows the no-data view and hands the adapter a new empty
				// list.
				if (mList == null || mList.size() == 0) {
					mNoLoadDataView.setVisibility(View.VISIBLE);
					evaluationListAdapter.setNewData(new ArrayList<EvaluationMerchantListInfo>());
				} else {
					mNoLoadDataView.setVisibility(View.GONE);
					evaluationListAdapter.setNewData(mList);
					// Sets the loading footer again, as an earlier short page set the end footer
					// through setLoadEndView.
					evaluationListAdapter.setLoadingView(R.layout.load_loading_layout);
				}
			}

			// Fewer than ten items marks this as the last page, so the end footer is shown; ten or
			// more lets the next load-more ask for the following page.
			if (mList != null && mList.size() >= 10) {
				mTempPageCount++;
			} else {
				evaluationListAdapter.setLoadEndView(R.layout.load_end_layout);
			}
		}
	};
}
