/*
 * Loads one designer's credit records and shows them in a pull-to-refresh list. The designer id
 * arrives through getDesignerId, before or after onCreateView. A request to getCreditRecords goes
 * out once both the id and the views exist, and again whenever the id changes. Responses come back
 * on the main-thread handler, which parses them, replaces or extends the shared record list and
 * refreshes one adapter bound to it.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IIntegralRecordsFragmentListener;
import com.jalnedex.zzx.user.seek_designer.adapter.IntegralRecordAdapter;
import com.jalnedex.zzx.user.seek_designer.model.IntegralRecordInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a designer's records from getCreditRecords in a pull-to-refresh list, once getDesignerId
 * has given the id.
 */
public class IntegralRecordFragment extends BaseFragment implements IIntegralRecordsFragmentListener{
	private View view = null;
	private String mDesignerId;
	/**
	 * Kept as one list object for the fragment's life: the handler clears and refills it in place,
	 * so the adapter built over it sees each change.
	 */
	private List<IntegralRecordInfo> mList = new ArrayList<IntegralRecordInfo>();
	private IntegralRecordAdapter adapter;
	private ProgressBar mLoadingView;
	private PullToRefreshLayout mPullView;
	private ListView mListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_integral_record, null);
		initView();
		// The first request is sent from here if an id was set earlier, else from getDesignerId.
		getDesignerIntegralList();
		return view;
	}
	
	private void initView(){
		mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
		mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (ListView) view.findViewById(R.id.integral_listview);
	}
	
	/**
	 * Always asks for the first ten records (fromIndex 0, pageSize 10); with no id set it only
	 * hides the spinner and sends nothing.
	 */
	public void getDesignerIntegralList(){
		// The layout shows the spinner; it stays only while a request is under way.
		mLoadingView.setVisibility(mDesignerId != null ? View.VISIBLE : View.GONE);
		Map<String,Object> map = new HashMap<String, Object>();
		if(mDesignerId != null){
			map.put("designerId", mDesignerId);
			map.put("fromIndex", "0");
			map.put("pageSize", "10");
			// The pull view's refresh listener is built with the same handler, URL and parameter
			// map as the request below.
			mPullView.setOnRefreshListener(new ListViewListener(handler, "https://api.design-app.example/odesign/designer/getCreditRecords", map));
			ThreadPoolUtils.execute(new HttpPostThread(handler, "https://api.design-app.example/odesign/designer/getCreditRecords", map,0));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(mDesignerId != null){
			getDesignerId(mDesignerId);
		}
	}
	
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Context mContext = BaseApplication.getInstance().getApplicationContext();
			String json = CommonUtiles.getResponseData(mContext, msg);
			// The spinner is hidden before any check, so it also goes away on failed or unparsable
			// responses.
			mLoadingView.setVisibility(View.GONE);
			if(json != null){
				List<IntegralRecordInfo> list = JsonParserForMaterial.getRecordList(json);
				if(list != null){
					// An arg1 of 0 replaces the list; any other value appends, and an empty
					// appended page only shows the all-loaded toast and leaves the list as it was.
					if(msg.arg1 == 0){
						mList.clear();
					}else{
						if(list.size() == 0){
							Toast.makeText(mContext, "全部加载完毕", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					mList.addAll(list);
					// The handler can run after the fragment has left its activity; the adapter is
					// then neither created nor refreshed, though the records are still added to
					// mList.
					if(getActivity() != null){
						// One adapter wraps the whole accumulated list and is refreshed on each response.
						if(adapter == null || mListView.getAdapter() == null){
							adapter = new IntegralRecordAdapter(getActivity(), mList);
							mListView.setAdapter(adapter);
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
		};
	};

	@Override
	public void getDesignerId(String designerId) {
		if(designerId != null){
			// For example, an id set before the view exists is only stored, and onCreateView sends
			// the request; the same id again does nothing, while a different id reloads at once.
			boolean changed = !designerId.equals(mDesignerId);
			mDesignerId = designerId;
			if(changed && view != null){
				getDesignerIntegralList();
			}
		}
	}
	
}
