/*
 * Shows the site acceptance stages of one project together with a passed/total summary. onCreate
 * reads projId from the intent, builds the views with initView and then asks the audit service for
 * the project's check info; a pull-down refresh repeats the same request. auditListener receives
 * the answer and copies its audit list into mAuditList, which the adapter also displays, and
 * reloadListView recomputes the header texts and refreshes the adapter. The flags auditsInited and
 * viewCreated decide whether the loading view is shown or hidden.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.AuditStateAdapter;
import com.jalnedex.zzx.user.fragment.ProjectAuditFragment;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场验收
 */
public class SiteAcceptanceActivity extends BaseActivity {
    private static final String TAG = ProjectAuditFragment.class.getSimpleName();

    private PullToRefreshLayout mPullView;
    private TextView mProductAuditTypeTV;
    private TextView mAuditStateTV;
    private ListView mListView;
    private View mLoadingView;

    private AuditStateAdapter mStateAdapter;
    private ProjCheckInfo checkInfo;

    private List<AuditInfo> mAuditList = new ArrayList<>();

    private String mProjectId;
    /**
     * auditsInited turns true on the first answer, null or not, and viewCreated turns true at the
     * end of initView; the loading view is touched only once viewCreated is set.
     */
    private boolean auditsInited = false;
    private boolean viewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_acceptance);
        mProjectId = getIntent().getStringExtra("projId");
        initView();
        loadProjAuditData(false);
    }

    private void initView() {
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mProductAuditTypeTV = (TextView) findViewById(R.id.product_audit_type);
        mAuditStateTV = (TextView) findViewById(R.id.audit_state);
        mListView = (ListView) findViewById(R.id.audit_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mAuditList directly because it is the same list object given to
                // mStateAdapter. Entries whose status is the string "0.5" show a toast instead of
                // opening the report detail, which receives the entry's id as recordId.
                AuditInfo auditInfo = mAuditList.get(position);
                if ("0.5".equals(auditInfo.getStatus())) {
                    Toast.makeText(SiteAcceptanceActivity.this, "无此阶段验收", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SiteAcceptanceActivity.this, AuditReportDetailActivity.class);
                    intent.putExtra("recordId", auditInfo.getId());
                    startActivity(intent);
                }
            }
        });
        mLoadingView = findViewById(R.id.loading);
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadProjAuditData(false);
                // Reloads the data and, separately, sends an empty message to a PullDownHandler
                // for this layout after a 1000 ms delay, whenever the request itself finishes.
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        mStateAdapter = new AuditStateAdapter(mAuditList, this);
        mListView.setAdapter(mStateAdapter);
        viewCreated = true;
    }

    private void loadProjAuditData(boolean fetchFromServer) {
        // Nothing is requested when the project id is empty; otherwise the flag is passed
        // unchanged to ServiceFactory.getAuditService, and both onCreate and the refresh pass
        // false.
        if (!CommonUtiles.isEmpty(mProjectId)) {
            ServiceFactory.getAuditService(this, fetchFromServer).getById(mProjectId, null, auditListener);
        }
    }

    private BaseObjectListener auditListener = new BaseObjectListener() {
        @Override
        public void onObject(Object auditInfo) {
            // Set before the null check so reloadListView takes its populated branch; a null
            // answer only shows the error toast and leaves the list and header as they were.
            auditsInited = true;
            if (auditInfo != null) {
                checkInfo = (ProjCheckInfo) auditInfo;
                AppLog.LOG(TAG, "check info version " + checkInfo.getVersion());
                AppLog.LOG(TAG, "check info product " + checkInfo.getProduct());
                populateAuditList(checkInfo.getAuditList());
                reloadListView();
            } else {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                        getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            // Hides the loading view whether or not onObject received data.
            if (viewCreated) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    };

    private void populateAuditList(List<AuditInfo> auditInfos) {
        // A null or empty audit list keeps the previous entries instead of clearing them, so a
        // refresh that returns nothing still shows the old stages.
        if (auditInfos != null && !auditInfos.isEmpty()) {
            mAuditList.clear();
            mAuditList.addAll(auditInfos);
        }
    }

    private void reloadListView() {
        if (!auditsInited) {
            if (viewCreated) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        } else if (viewCreated) {
            mLoadingView.setVisibility(View.GONE);
            if (mAuditList.size() > 0) {
                // Only status "0" counts as missed; every other status, "0.5" included, counts as
                // passed. Example: five stages with two at "0" give the text 3/5阶段.
                int missedAudits = 0;
                for (AuditInfo auditInfo : mAuditList) {
                    if ("0".equals(auditInfo.getStatus())) {
                        missedAudits += 1;
                    }
                }
                int passedAudit = mAuditList.size() - missedAudits;
                mProductAuditTypeTV.setText(getProductDisplayName(checkInfo.getProduct()) + "报告");
                String audit = passedAudit + "/" + mAuditList.size() + "阶段";
                mAuditStateTV.setText(audit);
                mStateAdapter.notifyDataSetChanged();
            } else {
                mProductAuditTypeTV.setText("基础验收报告");
                mAuditStateTV.setText("暂无验收数据");
            }
        }
    }

    private String getProductDisplayName(String productType) {
        // Null, empty or "A" map to 基础验收 and "B" to 全过程监管; any other code returns an empty string,
        // leaving the header as just 报告.
        if (TextUtils.isEmpty(productType) || "A".equals(productType)) {
            return "基础验收";
        }
        else if ("B".equals(productType)) {
            return "全过程监管";
        }
        else {
            return "";
        }
    }
}
