/*
 * Shows the acceptance stages of one project as a list, with a header naming the product and
 * giving a done/total stage count. The project id arrives through updateListView, is kept across
 * recreation through onSaveInstanceState and onCreate, and drives the fetch in loadProjAuditData.
 * The fetch result reaches auditListener, which stores it and calls reloadListView. The flags
 * auditsInited and viewCreated let the result arrive before or after the views exist, and onResume
 * redraws in case data came first.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.AuditStateAdapter;
import com.jalnedex.zzx.user.listener.IPrjAuditFragmentListener;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class ProjectAuditFragment extends BaseFragment implements IPrjAuditFragmentListener {
    private final static String TAG = ProjectAuditFragment.class.getSimpleName();
    private TextView mProductAuditTypeTV;
    private TextView mAuditStateTV;
    private AuditStateAdapter mStateAdapter;
    private ListView mListView;
    private View mLoadingView;
    private List<AuditInfo> mAuditList = new ArrayList<AuditInfo>();
    private String mProjectId;
    private PullToRefreshLayout mPullView;
    private ProjCheckInfo checkInfo;
    private boolean auditsInited = false;
    private boolean viewCreated = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored bundle fills the id, and never over an id already set.
        if (CommonUtiles.isEmpty(mProjectId) && savedInstanceState != null) {
            mProjectId = savedInstanceState.getString("project_id");
        }
    }

    private void loadProjAuditData(boolean showLoadingBar) {
        // With no project id nothing is requested, so the list and header keep their current
        // state.
        if (!CommonUtiles.isEmpty(mProjectId)) {
            ServiceFactory.getAuditService(getActivity(), showLoadingBar).getById(mProjectId, null, auditListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.new_fragment_audit_list, null);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mProductAuditTypeTV = (TextView) view.findViewById(R.id.product_audit_type);
        mAuditStateTV = (TextView) view.findViewById(R.id.audit_state);
        mListView = (ListView) view.findViewById(R.id.audit_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AuditInfo info = mAuditList.get(position);
                // Stages with status "0.5" cannot be opened; the user gets a toast and no detail
                // screen starts.
                if ("0.5".equals(info.getStatus())){
                    Toast.makeText(getActivity(),"无此阶段验收",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), AuditReportDetailActivity.class);
                intent.putExtra("recordId",info.getId());
                startActivity(intent);
            }
        });
        mLoadingView = view.findViewById(R.id.loading);
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadProjAuditData(false);
                // The pull indicator is closed after a fixed 1000 ms, whether or not the service
                // has replied.
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        mStateAdapter = new AuditStateAdapter(mAuditList, getActivity());
        mListView.setAdapter(mStateAdapter);
        viewCreated = true;
        return view;
    }

    /**
     * Built with the fragment rather than with its views, so onObject and onFinish may run when no
     * views exist; viewCreated guards their view access.
     */
    private BaseObjectListener auditListener = new BaseObjectListener(getActivity()) {
        @Override
        public void onObject(Object result) {
            // Set even when the result is null, so the next redraw drops the spinner and shows the
            // current list or the no-data header instead.
            auditsInited = true;
            if (result != null) {
                checkInfo = (ProjCheckInfo) result;
                AppLog.LOG(TAG, "check info version " + checkInfo.getVersion());
                AppLog.LOG(TAG, "check info product " + checkInfo.getProduct());
                populateAuditList(checkInfo.getAuditList());
                reloadListView();
            } else {
                // The application context is used for the toast so that it does not depend on this
                // fragment's activity.
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                        BaseApplication.getInstance().getApplicationContext().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            if (viewCreated) mLoadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        AppLog.LOG(TAG, "fragment resume");
        super.onResume();
        reloadListView();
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

    /**
     * A null or empty audit list leaves the earlier rows in place rather than clearing them.
     */
    private void populateAuditList(List<AuditInfo> audits) {
        if (audits != null && !audits.isEmpty()) {
            mAuditList.clear();
            mAuditList.addAll(audits);
        }
    }

    private void reloadListView() {
        // Before any result, only the spinner is shown and the header texts are left untouched.
        if (!auditsInited) {
            if (viewCreated) mLoadingView.setVisibility(View.VISIBLE);
            return;
        }

        if (viewCreated) {
            mLoadingView.setVisibility(View.GONE);
            if (mAuditList.size() > 0) {
                // Stages with status "0" count as not done. For example, 5 stages with 2 at "0"
                // give totalStage 3, and the text "3/5" plus the stage suffix.
                int count = 0;
                for (AuditInfo info: mAuditList){
                    if ("0".equals(info.getStatus()))
                        count++;
                }
                int totalStage = mAuditList.size() - count;
                // checkInfo is non-null here, because mAuditList is only filled from a non-null
                // result.
                mProductAuditTypeTV.setText(getProductDisplayName(checkInfo.getProduct()) + "报告");
                mAuditStateTV.setText(totalStage + "/" + mAuditList.size() + "阶段");
                mStateAdapter.notifyDataSetChanged();
            } else {
                mProductAuditTypeTV.setText("基础验收报告");
                mAuditStateTV.setText("暂无验收数据");
            }
        }
    }

    private String getProductDisplayName(String product) {
        String displayString = "";
        // "A" and an empty or null product share the basic label, and "B" has its own label. Any
        // other value yields "", leaving just the report suffix.
        if ("A".equals(product) || TextUtils.isEmpty(product)) {
            displayString = "基础验收";
        } else if ("B".equals(product)) {
            displayString = "全过程监管";
        }
        return displayString;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("project_id", mProjectId);
    }

    @Override
    public void updateListView(List<AuditInfo> auditList, String projectID) {
        // The passed list is not used; rows come only from the service response that this fetch
        // triggers.
        this.mProjectId = projectID;
        loadProjAuditData(true);
    }
}
