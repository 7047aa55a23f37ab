/*
 * Shows a scrollable list of designers loaded from the server and opens a designer's detail screen
 * when a row is tapped. onCreate reads the request info and project id extras, builds the views
 * and adapter, then starts the first fetch. Both that fetch and the pull-to-refresh listener post
 * to the same BaseHandler, whose messages reach handler() through handleMessage. The adapter is
 * given the same list instance as mDesignerList, so the activity only mutates that list and
 * notifies the adapter, and never replaces it.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerDetailAcitivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.adapter.DesignerListAdapter;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerListActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = DesignerListActivity.class.getSimpleName();
    private List<DesignerInfo> mDesignerList = new ArrayList<DesignerInfo>();
    private ListView mListView;
    private DesignerListAdapter adapter;
    private MyRequestInfo mRequestInfo;
    private String mProjectId;
    private PullToRefreshLayout mPullView;
    private ProgressBar mLoadingView;

    BaseHandler handler = new BaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_list);
        // 获取传递过来的数据
        Intent intent = getIntent();
        mRequestInfo = (MyRequestInfo) intent.getSerializableExtra("request_info");
        mProjectId = intent.getStringExtra("project_id");
        initView();
        getDesignerListForServer();
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mListView = (ListView) findViewById(R.id.designer_listview);
        // The request info and project id read in onCreate are handed on to the adapter here, so
        // onCreate must read them before calling initView.
        adapter = new DesignerListAdapter(this, mDesignerList, mRequestInfo, mProjectId);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mDesignerList directly, and only the designer's id is
                // handed to the detail activity.
                DesignerInfo info = mDesignerList.get(position);
                if (info != null) {
                    Intent intent = new Intent(DesignerListActivity.this, NewDesignerDetailAcitivity.class);
                    intent.putExtra("designerId", info.getId());
                    DesignerListActivity.this.startActivity(intent);
                }
            }
        });

    }

    public void getDesignerListForServer() {
        mLoadingView.setVisibility(View.VISIBLE);
        String url = "https://api.homedesign.example/odesign/design/searchDesigners";
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("fromIndex", "0");
        paramsMap.put("pageSize", "10");
        // The refresh listener gets the same URL and first-page parameters, and the same handler
        // as the initial load.
        mPullView.setOnRefreshListener(new ListViewListener(handler, url, paramsMap));
        // This request passes 0 as its last argument; handler() treats a response whose arg1 is 0
        // as a fresh first page.
        ThreadPoolUtils.execute(new HttpPostThread(handler, url, paramsMap, 0));
    }

    public void handler(Message message) {
        // Hides the spinner on every response, including ones that fail or do not parse.
        mLoadingView.setVisibility(View.GONE);
        String result = CommonUtiles.getResponseData(this, message);
        if (result != null) {
            List<DesignerInfo> designerList = JsonParserForMaterial.getDesignerList(result);
            if (designerList != null) {
                // An arg1 of 0 replaces the list and any other value appends a further page.
                // Example: a first response of 10 designers leaves 10 rows, a later page of 4
                // makes 14, and a later empty page only shows the all-loaded toast and leaves the
                // 14 in place.
                if (message.arg1 == 0) {
                    mDesignerList.clear();
                } else {
                    if (designerList.size() == 0) {
                        Toast.makeText(DesignerListActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                mDesignerList.addAll(designerList);
                mDesignerList.size();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void backImg(View V) {
        this.onBackPressed();
    };
    @Override
    public void onDestroy() {
        // Stops the pull view's timer before the activity is torn down.
        mPullView.cancleTimer();
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message message, String handlerName) {
        // Every message on the handler is passed on unchanged, whatever its handlerName.
        this.handler(message);

    }
}
