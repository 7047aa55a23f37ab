/*
 * Shows the comments on one leader's projects in a pull-to-refresh list. Tapping a comment opens
 * that project's detail screen. The host activity supplies the leader id through
 * LeaderCommentListener, and requestCommentData fetches page 1 with 10 items per page. The same
 * handler receives both that first response and the responses from the pull view's refresh
 * listener. The handler replaces or appends rows depending on msg.arg1, and the isEmpty flag
 * carries the empty state into onResume.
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
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.adapter.LeaderCommentAdapter;
import com.jalnedex.zzx.user.model.LeaderCommentInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*********************************
 * 工长评价的碎片
 *********************************/
@SuppressLint("ValidFragment")
public class LeaderCommentFragment extends BaseFragment {
    
    private final static String TAG = LeaderCollectionFragment.class.getSimpleName();
    private View mMainView;//主视图
    private PullToRefreshLayout mPullView; //刷新视图
    private ListView mListView; //评论List
    private LeaderCommentAdapter mAdapter; //适配器
    private View mNoLoadDataView; //无数据View
    private List<LeaderCommentInfo> mCommentList = new ArrayList<>(); //评论列表
    /**
     * Set by the handler whenever a 200 response yields no parseable list; onResume reads it to
     * show the empty view again.
     */
    private boolean isEmpty = false;//列表为空
    LeaderCommentListener mCommentListener;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LeaderCommentListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mCommentListener = (LeaderCommentListener) activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The comment request is sent on every view creation, so the first page is fetched again
        // each time the view is rebuilt.
        View view = View.inflate(getActivity(),
                                 R.layout.fragment_leadercomment,
                                 null);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);
        mMainView = view.findViewById(R.id.Fragment01Linear);
        mListView = (ListView) view.findViewById(R.id.comment_list);
        mAdapter = new LeaderCommentAdapter(mCommentList,
                                            getActivity());
        mListView.setAdapter(mAdapter);
        //项目列表的监听事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // Reads the row through the adapter, and only a non-null item opens the project
                // screen with its project id.
                LeaderCommentInfo model = (LeaderCommentInfo) mAdapter.getItem(position);
                if (model != null) {
                    // 跳转的下一个页面
                    Intent intent = new Intent(getActivity(),
                                               ProjectDetail2Activity.class);
                    intent.putExtra("project_id", model.getDeco_Proj_Id());
                    startActivity(intent);
                }
            }
        });
        requestCommentData();
        return view;
    }
    
    public interface LeaderCommentListener {
        String getLeaderId();
    }
    
    /**
     * 请求工长评论列表
     */
    private void requestCommentData() {
        // Without a listener there is no leader id, so no request is sent and no refresh listener
        // is installed.
        if (mCommentListener == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("leaderId",
                   mCommentListener.getLeaderId());
        // Page and size go out as strings: page 1, 10 comments per page.
        params.put("pageNum",
                   "1");
        params.put("pageSize",
                   "10");
        // The refresh listener gets the same handler, endpoint and params map, so pulled results
        // arrive in handForUserEvaluation and are merged there.
        mPullView.setOnRefreshListener(new ListViewListener(handForUserEvaluation,
                                                            "https://api.service.example/project_public/getProjectCommentListByLeader",
                                                            params));
        ThreadPoolUtils.execute(new HttpPostThread(handForUserEvaluation,
                                                   "https://api.service.example/project_public/getProjectCommentListByLeader",
                                                   params,
                                                   0));
    }
    
    //获取工长评论的响应
    Handler handForUserEvaluation = new Handler() {
        // Only what 200 changes the list or the views; 404 and 100 just show a toast and leave the
        // current rows and visibility as they are.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            if (msg.what == 404) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               "找不到地址",
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 100) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               "网络不给力，请检查",
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 200) {
                
                String result = (String) msg.obj;
                if (result != null) {
                    
                    List<LeaderCommentInfo> commentList = JsonParser.getInstnace()
                            .getCommentListByLeader(result);
                    if (commentList != null) {
                        // When arg1 is 0 the current rows are replaced; any other value appends,
                        // so pages add up. Example: 10 rows plus a response of 10 with a non-zero
                        // arg1 gives 20.
                        if (msg.arg1 == 0) {
                            mCommentList.clear();
                        }
                        for (LeaderCommentInfo model : commentList) {
                            mCommentList.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        mNoLoadDataView.setVisibility(View.GONE);
                        mMainView.setVisibility(View.VISIBLE);
                        isEmpty = false;
                    }
                    else {
                        // A null parse result switches to the empty view and hides the list, even
                        // if earlier pages had rows.
                        mNoLoadDataView.setVisibility(View.VISIBLE);
                        mMainView.setVisibility(View.GONE);
                        isEmpty = true;
                    }
                }
                else {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                    mMainView.setVisibility(View.GONE);
                    isEmpty = true;
                }
                mAdapter.notifyDataSetChanged();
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
        // Reapplies only the empty state; the non-empty visibility is left as the handler set it.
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
