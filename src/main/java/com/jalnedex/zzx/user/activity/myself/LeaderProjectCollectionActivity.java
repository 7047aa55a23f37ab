/*
 * Lists the projects the user has added to favourites. They are fetched once at startup and again
 * on pull-to-refresh, and both replies go through handForLeaderProject. That method reads the
 * reply with CommonUtiles.getResponseData, parses it into LeaderProjectInfo rows, and shows either
 * the list or the no-data view. Tapping a row opens that project's detail screen by its id.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.adapter.ProjectAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderProjectInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工长收藏的案例
 */
public class LeaderProjectCollectionActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = LeaderProjectCollectionActivity.class.getSimpleName();
    private PullableListView mListView;
    /**
     * Given to the adapter at creation and changed only in place, so notifyDataSetChanged reflects
     * each update.
     */
    private List<LeaderProjectInfo> mProjectList = new ArrayList<LeaderProjectInfo>();
    private ProjectAdapter mAdapter;
    private PullToRefreshLayout mPullView;
    private View mNoLoadDataView;
    private View mMainView;
    private ProgressBar mLoadingView;
    private String mProjectUrl;
    /**
     * Set by handForLeaderProject to true whenever it shows the no-data view, and to false when it
     * shows rows.
     */
    private boolean isEmpty = false;
    /**
     * Built without a name, so handleMessage passes every reply here whatever handlerName it
     * carries.
     */
    BaseHandler handForLeaderProject = new BaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_leaderproject);

        /** 设置标题 */
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(getIntent().getStringExtra("title"));

        initView();
    }

    /**
     * 渲染UI
     */
    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mNoLoadDataView = findViewById(R.id.no_loading_data);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);
        // Shown and hidden together with mNoLoadDataView, so exactly one of the two is visible
        // after each reply.
        mMainView = findViewById(R.id.Fragment02Linear);
        ((TextView)mNoLoadDataView.findViewById(R.id.title)).setText("暂未收藏任何装修案列,请到工长页收藏案例");
        mListView = (PullableListView)this.findViewById(R.id.project_list);

        mAdapter = new ProjectAdapter(mProjectList, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转
                Intent intent = new Intent(
                        LeaderProjectCollectionActivity.this,
                        ProjectDetail2Activity.class);
                // position indexes mProjectList, the list backing the adapter.
                intent.putExtra("project_id", mProjectList.get(position).getProjectId());
                startActivity(intent);
            }

        });

        mPullView = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        requestLeaderProjects();
    }

    /**
     * 请求案例信息
     */
    private void requestLeaderProjects(){
        mProjectUrl = "https://api.decor-service.example/favorite/getFavoriteProjects4M";
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", AuthUtil.getUserId());
        // The refresh listener gets the same handler, URL and map, so refresh replies land in
        // handForLeaderProject like the first load.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForLeaderProject,  mProjectUrl, hashmap));
        AppLog.LOG(TAG, "requestLeaderProjects url is " + mProjectUrl);
        ThreadPoolUtils.execute(new HttpPostThread(handForLeaderProject, mProjectUrl, hashmap,
                0));
    }

    public void handForLeaderProject(Message msg) {
        // 隐藏提示框
        mLoadingView.setVisibility(View.GONE);

        // A null result and an unparseable reply end the same way: the list view is hidden and the
        // no-data view shown.
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            List<LeaderProjectInfo> temp_list = JsonParser.getInstnace()
                    .getProjectsByCollection(result);

            if (temp_list != null) {
                // arg1 0 replaces the rows. Any other value appends the new rows after the
                // existing ones.
                if (msg.arg1 == 0) {
                    mProjectList.clear();
                }
                for (LeaderProjectInfo leaderProjectInfo : temp_list) {
                    mProjectList.add(leaderProjectInfo);
                }

                mAdapter.notifyDataSetChanged();

                // 动态适应高度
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

        // Runs on every path, including both no-data branches, so the adapter always matches
        // mProjectList.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void back(View v) {
        this.finish();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Every message is handled here, whatever handlerName says.
        handForLeaderProject(msg);
    }
}
