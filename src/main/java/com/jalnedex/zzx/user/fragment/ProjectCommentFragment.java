/*
 * Shows a project's comments in a pull-to-refresh list and lets a logged-in user post a new one.
 * The host activity supplies the project id, the login state and display strings through
 * CommentListener, which is captured in onAttach. requestCommentData posts the list query on the
 * thread pool, and handForComments fills mCommentList and switches between the list and the
 * no-data view. The submit button calls commitNewComment, whose handler reloads the first page
 * once the server's result field reads "success". isEmpty holds the last no-data state so that
 * onResume can apply it again.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.ProjectCommentAdapter;
import com.jalnedex.zzx.user.model.CommentInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 工程评论fragment
 */
public class ProjectCommentFragment extends BaseFragment{

	private static final String TAG = "ProjectCommentFragment";
	/**评论列表**/
	private List<CommentInfo> mCommentList = new ArrayList<CommentInfo>();

	private ProjectCommentAdapter mCommentAdapter;

	private ListView mListView;

	/**加载等待控件**/
	ProgressBar mLoadingView;
	/**评论UI**/
	private EditText mContentET;
	/**提交按钮**/
	private TextView mCommitTV;
	/**上拉、下拉控件**/
	PullToRefreshLayout mPullView;
	/**评论接口**/
	private String mCommentUrl;
	/**评论内容**/
	private String mContent;
	/**没有评论数据界面**/
	private View mNoLoadDataView;
	
	/**
	 * Set in onAttach and read by the submit click and both handlers, so those paths assume the
	 * fragment has been attached.
	 */
	CommentListener myListener;
	// 声明有参数的方法，实现数据传递
	// 方式二：Fragment数据传递给Activity，在Activity中声明一个内部接口，此接口定义供Fragment调用的方法。
	public interface CommentListener {
		/**获取评论工程id**/
		String getCommentProjectId();
		/**根据资源ID获取字符串**/
		String getStringByResourceId(int type);
		/**登录**/
		void startLogin();
		/**是否登录**/
		boolean isLoginIn();
	}
	
	/**
	 * Written by handForComments whenever it chooses the list or the no-data view, and read in
	 * onResume to show the no-data view again.
	 */
	private boolean isEmpty = false;//记录是否无数据

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CommentListener, otherwise this cast throws
		// ClassCastException during attach.
		myListener = (CommentListener) activity;//获取Activity实现的接口
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = View.inflate(getActivity(), R.layout.fragment_project_comment, null);
		mPullView = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
		/**无数据界面**/
		mNoLoadDataView = root.findViewById(R.id.no_loading_data);

		mCommitTV = (TextView) root.findViewById(R.id.commit_comment);
		mContentET = (EditText) root.findViewById(R.id.edit_comment);
		mLoadingView = (ProgressBar) root.findViewById(R.id.loading);
		mListView = (ListView) root.findViewById(R.id.comment_list);
		mCommentAdapter = new ProjectCommentAdapter(mCommentList,getActivity());
		mListView.setAdapter(mCommentAdapter);
		
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				//TODO 点击单个评论对应的处理事件
			}
		});
		
		//提交按钮
		mCommitTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is checked before the text is read, so a guest's draft stays in the box
				// while the login screen opens.
				if(!myListener.isLoginIn()) {
					myListener.startLogin();
					return ;
				}
				// Kept in a field because commitNewComment reads the text from there rather than
				// taking a parameter.
				mContent = mContentET.getText().toString();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		    // 隐藏软键盘
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				// Blank input only shows a toast, and no request is sent.
				if(CommonUtiles.isEmpty(mContent)) {
					Toast.makeText(getActivity(), "请填写您的评论！", Toast.LENGTH_LONG).show();
				} else {
					commitNewComment();
				}
				
			}
			
		});
		// The first page is requested as soon as the view exists, and the same method runs again
		// after a comment is posted.
		requestCommentData();
		return root;
	}
	

	private void requestCommentData() {
		mLoadingView.setVisibility(View.VISIBLE);
		// The project id is appended to the path, and the body asks for project comments from
		// index 0, ten per page.
		mCommentUrl = "https://api.homeservice.example/comment/listCommentsBase/" + myListener.getCommentProjectId();
		Map<String,String> map = new HashMap<String,String>();
		map.put("type", "project");
		map.put("fromIndex", "0");
		map.put("pageSize", "10");
		// The refresh listener gets the same handler, URL and parameter map, and it is replaced on
		// every call, including the reload after a posted comment.
		mPullView.setOnRefreshListener(new ListViewListener(handForComments,mCommentUrl,map));
		ThreadPoolUtils.execute(new HttpPostThread(handForComments,mCommentUrl,map,0));
	}
	
	/**发表新评论**/
	private void commitNewComment() {
		// Posts the text with the current user id from AuthUtil and the project type, and the
		// reply goes to handForNewComment.
		String url = "https://api.homeservice.example/comment/newComment/" + myListener.getCommentProjectId() + "/json";
		Map<String,String> map = new HashMap<String,String>();
		map.put("content", mContent);
		map.put("userId", AuthUtil.getUserId());
		map.put("type", "project");
		ThreadPoolUtils.execute(new HttpPostThread(handForNewComment,url,map,0));
	}
	

	/**评论列表回调**/
	Handler handForComments = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The spinner is hidden before the attachment check, so every reply clears it even
			// when the handler then returns early.
			mLoadingView.setVisibility(View.GONE);
			// A reply that arrives after the fragment has left its activity is dropped here,
			// before any toast or list change.
			if(ProjectCommentFragment.this.getActivity()==null){

				return;

			}
			String response = null;
			// Codes 404 and 100 show the address-error and network-error strings and leave
			// response null. Only 200 carries the body in msg.obj.
			if(msg.what==404){
				Toast.makeText(
						BaseApplication.getInstance().getApplicationContext(),
						myListener.getStringByResourceId(R.string.url_address_error),
						Toast.LENGTH_LONG).show();
			}else if(msg.what==100){
				Toast.makeText(
						BaseApplication.getInstance().getApplicationContext(),
						myListener.getStringByResourceId(R.string.network_error),
						Toast.LENGTH_LONG).show();
			}else if(msg.what==200){
				response = (String) msg.obj;
			}
			if (response != null) {
				List<CommentInfo> comments = JsonParser.getInstnace().getCommentList(response);
				if (comments != null && comments.size() > 0 ) {
					// An arg1 of 0 marks the first page, which replaces the list, while any other
					// value appends. For example, with 10 comments shown, a 10-item reply leaves
					// 10 when arg1 is 0 and 20 otherwise.
					if(msg.arg1==0){//若第一页，清空之前数据
						mCommentList.clear();
					}
					for(int i =0;i<comments.size();i++){
						CommentInfo comment = comments.get(i);
						mCommentList.add(comment);
					}
					/**刷新数据**/
					mCommentAdapter.notifyDataSetChanged();
					mNoLoadDataView.setVisibility(View.GONE);
					mPullView.setVisibility(View.VISIBLE);
					isEmpty = false;
				} else if (msg.arg1 == 0 || mCommentList.isEmpty()) {
					mNoLoadDataView.setVisibility(View.VISIBLE);
					mPullView.setVisibility(View.GONE);
					isEmpty = true;
				}
			}else if (mCommentList.isEmpty()) {
				mNoLoadDataView.setVisibility(View.VISIBLE);
				mPullView.setVisibility(View.GONE);
				isEmpty = true;
			}
			mCommentAdapter.notifyDataSetChanged();
		}
	};
	
	/**新增评论回调**/
	Handler handForNewComment = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = null;
			if(msg.what==404){
				Toast.makeText(
						BaseApplication.getInstance().getApplicationContext(),
						"找不到地址",
						Toast.LENGTH_LONG).show();
			}else if(msg.what==100){
				Toast.makeText(
						BaseApplication.getInstance().getApplicationContext(),
						"网络不给力，请检查",
						Toast.LENGTH_LONG).show();
			}else if(msg.what==200){
				response = (String) msg.obj;
			}
			try {
				if(response!=null){
					JSONObject json = new JSONObject(response);
					// Only a result field equal to "success" counts. Any other reply leaves the
					// typed text in place and does not reload.
					if("success".equals(json.optString("result"))){
						mContentET.setText("");
						mContentET.clearFocus();
						// Reloads from index 0, so the first-page reply replaces the list and
						// includes the new comment.
						requestCommentData();
					}
				}
			} catch (JSONException e) {
				// A body that is not JSON is only printed, and the user sees no message.
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Applies the no-data state recorded by the last reply again, so the empty view stays
		// shown when the user returns to the fragment.
		if (isEmpty) {
			mNoLoadDataView.setVisibility(View.VISIBLE);
			mPullView.setVisibility(View.GONE);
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
