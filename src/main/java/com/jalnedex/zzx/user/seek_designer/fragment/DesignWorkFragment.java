/*
 * Lists a designer's portfolio works in a pull-to-refresh grid and opens a web page for a tapped
 * work. The host passes the designer id, work count and DesignerInfo to updateView, which stores
 * them and, once the id is known, requests the first page and gives the same request to the
 * refresh listener. Replies arrive in handler, which replaces or extends mProjectList and notifies
 * the adapter that initView built over that same list. onResume applies the stored values again,
 * so the list is requested each time the page returns.
 */
package com.jalnedex.zzx.user.seek_designer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IDesignerWorkFragmentListener;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerMainActivity;
import com.jalnedex.zzx.user.seek_designer.adapter.DesignerWorkAdapter;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignWorkFragment extends BaseFragment implements IDesignerWorkFragmentListener {
    private View view = null;
    private DesignerMainActivity mActivity;
    private GridView mGridView;
    private DesignerWorkAdapter adapter;
    private LinearLayout mNoLoadDataView;
    private PullToRefreshLayout mPullView;
    private List<ProjectInfo> mProjectList = new ArrayList<ProjectInfo>();
    private DesignerInfo mInfo;
    private static final String TAG = "DesignWorkFragment";
    private String mDesignerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_design_work, null);
        mActivity = (DesignerMainActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {
        mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mGridView = (GridView) view.findViewById(R.id.design_work_gridview);
        // The adapter is given mProjectList itself. The handler therefore changes that list in
        // place and only notifies the adapter; assigning a new list to the field would leave the
        // grid showing the old one.
        adapter = new DesignerWorkAdapter(mActivity, mProjectList);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Passes the tapped work's image, id, availability flag and its share and app
                // paths joined to a base URL, plus the designer's id, work count and info. mInfo
                // must already be set by updateView when a work is tapped.
                Intent intent = new Intent(mActivity,
                        ShowWebUrlActivity.class);
                intent.putExtra("share_photo_url",
                        mProjectList.get(position).getImgURL());
                intent.putExtra("share_id", mProjectList.get(position).getId());
                intent.putExtra("push_title", mInfo.getName());
                intent.putExtra("designer_IsAvailable", mProjectList.get(position).getDesignerIsAvailable());
                intent.putExtra(
                        "share_url",
                        BaseConstants.DESING_WORK_SHARE_URL + mProjectList
                                .get(position).getShareUrl());
                intent.putExtra("push_url", BaseConstants.DESING_WORK_SHARE_URL
                        + mProjectList.get(position).getAppUrl());
                intent.putExtra("designer_id", mDesignerId);
                intent.putExtra("work_count", mWorkCount);
                intent.putExtra("designer_info", mInfo);
                intent.putExtra("select_designer_type", "1");
                startActivity(intent);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result shows the empty panel but still notifies the adapter, so items already
            // loaded stay on screen.
            String result = CommonUtiles.getResponseData(mActivity, msg);
            if (result != null) {
                List<ProjectInfo> plist = JsonParserForMaterial
                        .getWorkList(result);
                if (plist != null) {
                    // An arg1 of 0 marks a first-page reply, which replaces the list. Any other
                    // value is treated as a further page and appended to the end.
                    if (msg.arg1 == 0) {
                        mProjectList.clear();
                    } else {
                        // An empty further page means everything is loaded. A toast is shown and
                        // the method returns early, skipping the panel update and the adapter
                        // notify because the list did not change.
                        if (plist.size() == 0) {
                            Toast.makeText(mActivity,
                                    "全部加载完毕", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    }
                    mProjectList.addAll(plist);
                }
                mNoLoadDataView.setVisibility(View.GONE);
                // The empty panel follows the list size, e.g. a first page of 0 items shows it and
                // one of 3 items hides it.
                if (mProjectList.size() > 0) {
                    mNoLoadDataView.setVisibility(View.GONE);
                } else {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                }
            } else {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Always asks for the first 10 works from index 0. mDesignerId is sent as it is stored.
     */
    public void getDesignerWorkList() {
        HashMap requestDataMap = null;
        requestDataMap = new HashMap<String, Object>();
        requestDataMap.put("designerId", mDesignerId);
        requestDataMap.put("fromIndex", "0");
        requestDataMap.put("pageSize", "10");

        // The refresh listener is replaced on every call so that it carries the current designer's
        // request map and this fragment's handler.
        mPullView.setOnRefreshListener(new ListViewListener(handler,
                "https://api.decorapp.example/odesign/work/getWorksByDesigner", requestDataMap));

        ThreadPoolUtils.execute(new HttpPostThread(handler,
                "https://api.decorapp.example/odesign/work/getWorksByDesigner", requestDataMap, 0));

    }

    /**
     * Only passed on to the work page; it is set by updateView.
     */
    private String mWorkCount;

    @Override
    public void onResume() {
        super.onResume();
        // Before the first updateView the stored id is null, so nothing is requested.
        updateView(mDesignerId, mWorkCount, mInfo);
    }

    @Override
    public void updateView(String designerId, String workCount, DesignerInfo info) {
        mDesignerId = designerId;
        mWorkCount = workCount;
        mInfo = info;
        if (mDesignerId != null) {
            getDesignerWorkList();
        }
    }
}
