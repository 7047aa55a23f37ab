/*
 * Loads an owner's diary entries for one project and opens a detail screen for the entry the user
 * taps. The host activity provides the project id through DiaryListener, which is captured in
 * onAttach. requestProjectDiary posts the query on the thread pool and wires pull-to-refresh to
 * the same handler, URL and parameters. The handler replaces mDiaryList with each non-empty reply,
 * and otherwise hides mMainView and shows the no-data view. isEmpty keeps that state so that
 * onResume can restore it.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.DiaryDetailActivity;
import com.jalnedex.zzx.user.adapter.DiaryAdapter;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 业主日记fragment
 */
@SuppressLint("ValidFragment")
public class ProjectDiaryFragment extends BaseFragment{

	private static final String TAG = "ProjectDiaryFragment";
	/**日记列表**/
	private List<DiaryInfo> mDiaryList = new ArrayList<DiaryInfo>();

	private DiaryAdapter mAdapter;
	private ListView mListView;
	private View mMainView;
	/**上拉、下拉控件**/
	PullToRefreshLayout mPullView;
	/**没有日记数据界面**/
	private View mNoLoadDataView;

	DiaryListener myListener;
	// 声明有参数的方法，实现数据传递
	// 方式二：Fragment数据传递给Activity，在Activity中声明一个内部接口，此接口定义供Fragment调用的方法。
	public interface DiaryListener {
		/**获取项目id**/
		String getProjectId();
	}
	
	/**
	 * Set by the handler and read in onResume.
	 */
	private boolean isEmpty = false;//记录是否无数据

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		System.out.println("LeftFragment--->onAttach");
		// The host activity must implement DiaryListener, otherwise this cast throws
		// ClassCastException.
		myListener = (DiaryListener) activity;//获取Activity实现的接口
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = View.inflate(getActivity(), R.layout.fragment_project_diary, null);
		mPullView = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
		// Hides the load-more footer, so only pull-down refresh is offered.
		root.findViewById(R.id.loadmore_view).setVisibility(View.GONE);
		/**无数据界面**/
		mNoLoadDataView = root.findViewById(R.id.no_loading_data);
		((TextView) root.findViewById(R.id.title)).setText(getResources().getString(R.string.no_comment_data));
		((TextView) root.findViewById(R.id.title)).setText("暂无业主日记");
		// The handler hides this container, not the ListView, when there are no entries.
		mMainView = root.findViewById(R.id.Fragment01Linear);
		mListView = (ListView) root.findViewById(R.id.diary_list);
		mAdapter = new DiaryAdapter(mDiaryList,getActivity());
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int i,
					long arg3) {
				// Copies the tapped entry's time, subject and detail into extras, so the detail
				// screen receives the text itself rather than an id. The position indexes
				// mDiaryList, so that list must still match the adapter's rows.
				Intent intent = new Intent(getActivity(), DiaryDetailActivity.class);
				String time = mDiaryList.get(i).getCrtTime();
				String subject = mDiaryList.get(i).getSubject();
				String detail = mDiaryList.get(i).getDetail();
				intent.putExtra("diary_time", time);
				intent.putExtra("diary_subject", subject);
				intent.putExtra("diary_detail",detail);
				startActivity(intent);
			}
		});
		requestProjectDiary();
		return root;
	}
	

	private void requestProjectDiary() {
		String url = "https://api.homeservice.example/project_public/listDiary4M";
		
		Map<String,String> map = new HashMap<String,String>();
		map.put("prjId", myListener.getProjectId());
		map.put("type", "diary");
		// The refresh listener receives the same handler, URL and map, so a refresh reply takes
		// the same path as the first load.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(hand,url,map));
		ThreadPoolUtils.execute(new HttpPostThread(hand,url,map,0));
	}

	/**业主日记回调**/
	Handler hand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = null;
			// The response is read only while the fragment is attached. A reply after detaching
			// leaves response null and falls into the no-data branch.
			if(getActivity()!=null){
				response = CommonUtiles.getResponseData(getActivity(), msg);
			}
			if (response != null) {
				List<DiaryInfo> diarys = JsonParser.getInstnace().getDiaryList(response);
				if (diarys != null && diarys.size() > 0 ) {
					// Each non-empty reply replaces the whole list, and arg1 is not checked, so
					// there is no paging.
					mDiaryList.clear();
					for(DiaryInfo diary : diarys) {
						mDiaryList.add(diary);
					}
					/**刷新数据**/
					mAdapter.notifyDataSetChanged();
					mNoLoadDataView.setVisibility(View.GONE);
					mMainView.setVisibility(View.VISIBLE);
					isEmpty = false;
				} else {
					mNoLoadDataView.setVisibility(View.VISIBLE);
					mMainView.setVisibility(View.GONE);
					isEmpty = true;
				}
			}else {
				mNoLoadDataView.setVisibility(View.VISIBLE);
				mMainView.setVisibility(View.GONE);
				isEmpty = true;
			}
			mAdapter.notifyDataSetChanged();
		}
	};
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Restores the no-data state recorded by the last reply.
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

}
