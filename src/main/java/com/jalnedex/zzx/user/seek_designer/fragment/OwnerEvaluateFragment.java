/*
 * Loads owners' comments on one designer into a pull-to-refresh list, with a no-data view when
 * nothing can be shown. The request to getDesignerComments goes out once both the designer id from
 * getDesignerId and the views exist, and again when the id changes. The handler parses each
 * response, replaces or extends the shared comment list, and sets the no-data view from the
 * result.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IIntegralRecordsFragmentListener;
import com.jalnedex.zzx.user.seek_designer.adapter.OwnerEvaluateAdapter;
import com.jalnedex.zzx.user.seek_designer.model.CommentsInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerEvaluateFragment extends BaseFragment implements IIntegralRecordsFragmentListener{
	private View view = null;
	private String mDesignerId;
	/**
	 * Bound to the adapter and refilled in place by the handler, so the same object backs the list
	 * for the fragment's life.
	 */
	private List<CommentsInfo> mList = new ArrayList<CommentsInfo>();
	private OwnerEvaluateAdapter adapter;
	private ProgressBar mLoadingView;
	private LinearLayout mNoLoadDataView;
	private PullToRefreshLayout mPullView;
	private ListView mListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_owner_evaluate, null);
		initView();
		// The request is sent here if getDesignerId supplied an id before the view was created,
		// else when it does.
		getOwnerCommentsList();
		return view;
	}
	
	private void initView(){
		mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
		mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
		mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (ListView) view.findViewById(R.id.comments_listview);
	}
	
	/**
	 * Always asks for the first ten comments; without an id it only hides the spinner and sends
	 * nothing.
	 */
	public void getOwnerCommentsList(){
		// The layout shows the spinner; it stays only while a request is under way.
		mLoadingView.setVisibility(mDesignerId != null ? View.VISIBLE : View.GONE);
		Map<String,Object> map = new HashMap<String, Object>();
		if(mDesignerId != null){
			map.put("designerId", mDesignerId);
			map.put("fromIndex", "0");
			map.put("pageSize", "10");
			// The refresh listener is built with the same handler, URL and parameter map as the
			// request below.
			mPullView.setOnRefreshListener(new ListViewListener(handler, "https://api.design-app.example/odesign/designer/getDesignerComments", map));
			ThreadPoolUtils.execute(new HttpPostThread(handler, "https://api.design-app.example/odesign/designer/getDesignerComments", map,0));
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
			mLoadingView.setVisibility(View.GONE);
			if(json != null){
				List<CommentsInfo> list = JsonParserForMaterial.getCommentsList(json);
				if(list != null){
					// An arg1 of 0 replaces the comments; any other value appends, and an empty
					// appended page shows the all-loaded toast and returns before the no-data view
					// is touched.
					if(msg.arg1 == 0){
						mList.clear();
					}else{
						if(list.size() == 0){
							Toast.makeText(mContext, "全部加载完毕", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					mList.addAll(list);
					// One adapter wraps the full accumulated list and is refreshed on each response.
					if(adapter == null || mListView.getAdapter() == null){
						adapter = new OwnerEvaluateAdapter(getActivity(), mList);
						mListView.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
				}
				// Also reached when parsing gives null; the no-data view then follows whatever the
				// list already holds.
				if(mList.size() == 0){
					mNoLoadDataView.setVisibility(View.VISIBLE);
				}else{
					mNoLoadDataView.setVisibility(View.GONE);
				}
			}else{
				// No response data shows the no-data view even if earlier comments are still
				// listed.
				mNoLoadDataView.setVisibility(View.VISIBLE);
			}
		};
	};

	@Override
	public void getDesignerId(String designerId) {
		if(designerId != null){
			// Only a new, non-null id sends a request, and only once the view exists; a null id is
			// ignored and the stored one is kept.
			boolean changed = !designerId.equals(mDesignerId);
			mDesignerId = designerId;
			if(changed && view != null){
				getOwnerCommentsList();
			}
		}
	}
	
}
