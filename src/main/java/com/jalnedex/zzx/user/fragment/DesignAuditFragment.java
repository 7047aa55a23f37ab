/*
 * Shows a project's audit phases as a pull-to-refresh list, with a header that counts how many
 * phases are still open. onCreate takes the project id, either from the constructor or from saved
 * state, and asks the audit service for it. auditListener stores the returned ProjCheckInfo and
 * then asks AuditConfigHelper for the phase list that matches its version and product. Each phase
 * gets its status, time, detail and submitter from the check info's JSON data before the list is
 * redrawn. The request starts before the view exists, so auditsInited and viewCreated let
 * reloadListView cope with either finishing first.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.AuditDetailActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.adapter.AuditStateAdapter;
import com.jalnedex.zzx.user.fragment.helper.AuditConfigHelper;
import com.jalnedex.zzx.user.listener.IPrjAuditFragmentListener;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignAuditFragment extends Fragment implements IPrjAuditFragmentListener {

    private static final String TAG = DesignAuditFragment.class.getSimpleName();

    private View mLoadingView;
    private PullToRefreshLayout mPullView;
    private ListView mListView;
    private TextView mProductAuditTypeTV;
    private TextView mAuditStateTV;
    private AuditStateAdapter mStateAdapter;
    /**
     * Set only by auditListener and read by populateAuditList, reloadListView and the row click
     * handler, so all of those depend on a successful service reply having arrived.
     */
    private ProjCheckInfo checkInfo;
    /**
     * The same list instance backs mStateAdapter, so it is always cleared and refilled in place
     * rather than replaced, or the adapter would keep drawing the old list.
     */
    private List<AuditInfo> mAuditList = new ArrayList<AuditInfo>();
    /**
     * Becomes true once the phase-list callback runs, even when it gets null; until then
     * reloadListView only shows the loading view.
     */
    private boolean auditsInited = false;
    /**
     * Set at the end of onCreateView; the loading and header views are null before that, so every
     * use of them checks this flag first.
     */
    private boolean viewCreated = false;

    private String mProjectId;

    /**
     * Receives the getById result. A non-null object is cast to ProjCheckInfo and starts the phase
     * lookup; null shows a failure toast through the application context, which does not need an
     * attached activity.
     */
    private BaseObjectListener auditListener = new BaseObjectListener(
            getActivity()) {

        @Override
        public void onObject(final Object object) {
            if (null != object) {
                checkInfo = (ProjCheckInfo) object;
                Log.d(TAG, "check info version " + checkInfo.getVersion());
                Log.d(TAG, "check info product " + checkInfo.getProduct());
                loadAuditPhases();
            } else {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                        BaseApplication.getInstance().getApplicationContext().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            // onFinish can arrive before onCreateView because the request is started in onCreate,
            // so the loading view is only hidden if it already exists.
            if (viewCreated) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    };

    // The system recreates the fragment through this one; onCreate restores the project id.
    public DesignAuditFragment() {
    }

    /**
     * The id stored here is written out in onSaveInstanceState, so a fragment rebuilt through the
     * empty constructor can read it back in onCreate.
     */
    public DesignAuditFragment(String projId) {
        mProjectId = projId;
        Log.d(TAG, "************************try to restore project id from saved state 1111" + "mprojectid is" + mProjectId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is only a fallback: an id supplied by the constructor wins.
        if (CommonUtiles.isEmpty(mProjectId) && savedInstanceState != null) {
            Log.d(TAG, "************************try to restore project id from saved state ");
            mProjectId = savedInstanceState.getString("project_id");
        }

        // The first load passes true to allow cached data, while a pull-to-refresh passes false to
        // force a fresh fetch.
        loadProjAuditData(true);
    }

    private void loadProjAuditData(boolean cached) {
        Log.d(TAG, "************************try to restore project id from saved state " + "mprojectid is" + mProjectId);
        // Without a project id no request is made, auditsInited stays false, and reloadListView
        // keeps showing the loading view.
        if (CommonUtiles.isEmpty(mProjectId)) {
            return;
        }
        Service auditService = ServiceFactory.getAuditService(getActivity(), cached);
        auditService.getById(mProjectId, null, auditListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.new_fragment_audit_list, null);

        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mProductAuditTypeTV = (TextView) view.findViewById(R.id.product_audit_type);
        mAuditStateTV = (TextView) view.findViewById(R.id.audit_state);
        mListView = (ListView) view.findViewById(R.id.audit_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The click position indexes mAuditList directly, which works because the adapter
                // wraps that same list.
                AuditInfo item = mAuditList.get(which);

                Intent intent = new Intent(getActivity(), AuditDetailActivity.class);

                // The item travels as a string from CommonUtiles.Object2String, and its JSON file
                // name goes as a separate extra.
                intent.putExtra("audit_item", CommonUtiles.Object2String(item));
                intent.putExtra("audit_file_name", item.getJson());
                intent.putExtra("version", checkInfo.getVersion());
                intent.putExtra("product", checkInfo.getProduct());

                startActivity(intent);
            }
        });
        mLoadingView = view.findViewById(R.id.loading);

        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh skips the cache. PullDownHandler gets its message after a fixed 1000
                // ms, whether or not the reply has come back.
                loadProjAuditData(false);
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "fragment resume");
        super.onResume();
        // Runs on every resume, so returning to the screen repaints the header and list from the
        // data already held.
        reloadListView();
        MobclickAgent.onPageStart(TAG);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void updateListView(List<AuditInfo> auditList) {
    }

    private void populateAuditList(List<AuditInfo> auditList) {
        // A null or empty phase list leaves the current rows untouched.
        if (auditList == null || auditList.isEmpty()) {
            return;
        }

        mAuditList.clear();
        // Each phase's field name is used as a key prefix, so a field "design" reads designStatus,
        // designTime, designDetail and designSubmitter; optString gives "" for missing keys. With
        // empty data, or a JSONException part-way through, the phases are still added with
        // whatever values they have.
        String data = checkInfo.getData();
        if (!CommonUtiles.isEmpty(data)) {
            try {
                JSONObject jsonData = new JSONObject(data);
                for (AuditInfo item : auditList) {
                    String prefix = item.getField();
                    String status = jsonData.optString(prefix + "Status");
                    String time = jsonData.optString(prefix + "Time");
                    String detail = jsonData.optString(prefix + "Detail");
                    String submitter = jsonData.optString(prefix + "Submitter");

                    item.setDetail(detail);
                    item.setStatus(status);
                    item.setTime(time);
                    item.setSubmitter(submitter);
                }
            } catch (JSONException e) {
                Log.d(TAG, e.getMessage());
            }
        }
        mAuditList.addAll(auditList);
    }

    private void reloadListView() {
        if (!auditsInited) {
            if (viewCreated) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (viewCreated) {
            mLoadingView.setVisibility(View.GONE);

            if (mAuditList.size() > 0) {
                int processed = 0;
                for (AuditInfo item : mAuditList) {
                    // A status of "0" counts as processed, and the header shows the rest over the
                    // total: five phases, two of them "0", give "3/5" plus the suffix.
                    if ("0".equals(item.getStatus())) {
                        processed++;
                    }
                }
                int unprocessed = mAuditList.size() - processed;

                mProductAuditTypeTV.setText(checkInfo.getProduct() + "方案验收报告");
                mAuditStateTV.setText(unprocessed + "/" + mAuditList.size() + "阶段");

                mStateAdapter.notifyDataSetChanged();
            } else {
                // When the phase list is empty, a fixed header text is shown instead of the
                // counts.
                mProductAuditTypeTV.setText("A方案验收报告");
                mAuditStateTV.setText("暂无验收数据");
            }
        }
    }

    private void loadAuditPhases() {
        // The helper is handed mLoadingView, which is still null if this reply beat onCreateView.
        AuditConfigHelper configHelper = new AuditConfigHelper(
                getActivity(), mLoadingView);

        configHelper.loadAuditPhaseList(checkInfo.getVersion(), checkInfo.getProduct(),
                new AuditConfigHelper.AuditPhaseListener() {
                    @Override
                    public void onAuditPhaseList(List<AuditInfo> auditList) {
                        // The flag is set before the null check, so after a failed lookup the next
                        // resume stops showing the loading view and shows the empty-state header
                        // instead.
                        auditsInited = true;
                        if (auditList == null) {
                            Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                                    BaseApplication.getInstance().getApplicationContext().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
                        } else {
                            populateAuditList(auditList);
                            reloadListView();
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("project_id", mProjectId);
    }
}
