/*
 * Shows the supervisor and stage-by-stage audit progress for one project whose id arrives in the
 * "project_id" extra. onCreate binds the views, then requests the project's check info. The
 * listener stores the result in checkInfo, fills the supervisor header through updateView, copies
 * the audit stages into mAuditList (the list the adapter reads) and refreshes the summary line
 * through reloadListView. Tapping a stage opens its report, and the header buttons dial the
 * supervisor or the service number, or open the paid-service screens with the project id.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.deco_contract.RemoteServiceChargeActivity;
import com.jalnedex.zzx.user.activity.deco_contract.UpgradeSupervisionActivity;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.AuditStateAdapter;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的监理
 */
public class MySupervisionActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = MySupervisionActivity.class.getSimpleName();
    private ImageView mBack;
    private ImageView mPhoneCall;
    private ProgressBar mLoadingView;

    private CircleImageView mSupervisionPhoto;
    private TextView mSupervisionNameTV;
    private TextView mPhoneMobileTV;
    private TextView mAuditStateNameTV;
    private TextView mAuditStateValueTV;
    private TextView mNoSupervisorTextView;

    private ListView mListView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps reading the same instance.
     */
    private List<AuditInfo> mAuditList = new ArrayList<>();
    private AuditStateAdapter mStateAdapter;
    private String mProjectId;
    private ProjCheckInfo checkInfo;
    /**
     * Set only when the fetched info carries a supervisor, and kept as a field so onClick can dial
     * it; the phone button dials only when it is non-empty.
     */
    private String mSupervisorMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_supervision);
        // May be null or empty, in which case loadProjAuditData sends no request.
        mProjectId = getIntent().getStringExtra("project_id");
        initView();
        // Views must be bound before this call because the listener's callbacks write into them.
        loadProjAuditData(false);
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mBack = (ImageView) findViewById(R.id.header_back);
        mPhoneCall = (ImageView) findViewById(R.id.phone_call);
        mSupervisionPhoto = (CircleImageView) findViewById(R.id.supervisor_photo);
        mSupervisionNameTV = (TextView) findViewById(R.id.supervision_name);
        mPhoneMobileTV = (TextView) findViewById(R.id.phone_mobile);
        mAuditStateNameTV = (TextView) findViewById(R.id.audit_state_name);
        mAuditStateValueTV = (TextView) findViewById(R.id.audit_state_value);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mNoSupervisorTextView = (TextView) findViewById(R.id.no_supervisor_comment);

        mListView = (ListView) findViewById(R.id.verify_report_list);
        mStateAdapter = new AuditStateAdapter(mAuditList, this);
        mListView.setAdapter(mStateAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3) {
                if (mAuditList != null) {
                    AuditInfo info = mAuditList.get(pos);
                    // A stage with status "0.5" has no report to open, so a toast is shown
                    // instead; any other status starts the detail screen with the stage id as
                    // "recordId".
                    if ("0.5".equals(info.getStatus())) {
                        Toast.makeText(MySupervisionActivity.this, "无此阶段验收", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MySupervisionActivity.this, AuditReportDetailActivity.class);
                        intent.putExtra("recordId", info.getId());
                        startActivity(intent);
                    }
                }
            }

        });


        // All header buttons share this activity's onClick, which dispatches on the view id.
        mBack.setOnClickListener(this);
        mPhoneCall.setOnClickListener(this);
        mNoSupervisorTextView.setOnClickListener(this);
        findViewById(R.id.action1).setOnClickListener(this);
        findViewById(R.id.action2).setOnClickListener(this);
        findViewById(R.id.action3).setOnClickListener(this);
    }

    private void updateView() {
        // These default to empty, so a missing supervisor falls into the no-supervisor branch
        // below.
        String supervisorId = "";
        String mSupervisorName = "";
        String mSupervisorPhtoUrl = "";
        if (checkInfo.getSupervisor() != null) {
            supervisorId = checkInfo.getSupervisor().getId();
            mSupervisorName = checkInfo.getSupervisor().getName();
            mSupervisorMobile = checkInfo.getSupervisor().getMobile();
            mSupervisorPhtoUrl = checkInfo.getSupervisor().getHeadPhoto();
        }
        // An empty supervisor id hides the name, mobile and call button and shows a tappable help
        // line instead.
        if (CommonUtiles.isEmpty(supervisorId)) {
            String noSupervisor = getResources().getString(R.string.no_supervisor_comment);
            SpannableString fillInBaseInfo = new SpannableString(noSupervisor + "4001234567");
            int len = noSupervisor.length();
            int color = getResources().getColor(R.color.no_supervisor_help);
            // The span colours only the appended number, which is ten characters long, so len to
            // len + 10 covers exactly that number; for example, a 12-character prompt gives a span
            // of 12..22 over a 22-character string.
            fillInBaseInfo.setSpan(new ForegroundColorSpan(color), len, len + 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNoSupervisorTextView.setText(fillInBaseInfo);
            mNoSupervisorTextView.setVisibility(View.VISIBLE);
            mSupervisionNameTV.setVisibility(View.GONE);
            mPhoneMobileTV.setVisibility(View.GONE);
            mPhoneCall.setVisibility(View.GONE);
        } else {
            mNoSupervisorTextView.setVisibility(View.GONE);
            mSupervisionNameTV.setVisibility(View.VISIBLE);
            mPhoneMobileTV.setVisibility(View.VISIBLE);
            mPhoneCall.setVisibility(View.VISIBLE);
            mSupervisionNameTV.setText(mSupervisorName);
            mPhoneMobileTV.setText(mSupervisorMobile);
            // A null listener is passed, so the image load result is not observed here.
            ImageLoader.getInstance().displayImage(mSupervisorPhtoUrl, mSupervisionPhoto,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
        }
    }

    /**
     * The refresh flag is forwarded to the service factory unchanged; with no project id nothing
     * is requested and neither callback runs.
     */
    private void loadProjAuditData(boolean refresh) {
        if (!CommonUtiles.isEmpty(mProjectId)) {
            ServiceFactory.getAuditService(this, refresh).getById(mProjectId, null, auditListener);
        }
    }

    /**
     * Result callback for the audit request: onObject handles the payload and onFinish reveals the
     * header.
     */
    private BaseObjectListener auditListener = new BaseObjectListener(this) {

        @Override
        public void onObject(Object obj) {
            if (obj != null) {
                checkInfo = (ProjCheckInfo) obj;
                if (checkInfo != null) {
                    // The header is filled before the list so that reloadListView, called next,
                    // can read checkInfo's product.
                    updateView();
                    // A null stage list leaves the previous entries in mAuditList rather than
                    // clearing them.
                    if (checkInfo.getAuditList() != null) {
                        mAuditList.clear();
                        mAuditList.addAll(checkInfo.getAuditList());
                    }
                }
                reloadListView();
            } else {
                // A null payload only shows an error and leaves the header text and the list
                // unchanged.
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                        MySupervisionActivity.this.getResources().getString(R.string.error_get_audit_info_failed),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            // Reveals the header block and hides the spinner.
            View fieldsFl = findViewById(R.id.supervisor_header_field);
            fieldsFl.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
    };

    private void reloadListView() {
        // Only the non-empty path reads checkInfo, which onObject has set before calling this
        // method.
        if (mAuditList.size() > 0) {
            int auditedCount = 0;
            for (AuditInfo auditInfo : mAuditList) {

                // Only status "0" is counted here; every other status, including "0.5", adds to
                // noAuditedCount.
                if ("0".equals(auditInfo.getStatus()))
                    auditedCount++;
            }
            int noAuditedCount = mAuditList.size() - auditedCount;
            mAuditStateNameTV.setText(getProductDisplayName(checkInfo.getProduct()) + "验收报告");
            // For example, 5 stages with two at "0" give 5 - 2 = 3, shown as "3/5阶段".
            mAuditStateValueTV.setText(noAuditedCount + "/" + mAuditList.size() + "阶段");
            mStateAdapter.notifyDataSetChanged();
        } else {
            mAuditStateNameTV.setText("基础验收报告");
            mAuditStateValueTV.setText("暂无验收数据");
        }
    }

    /**
     * Product code "B" maps to the full-process label; any other value, including null, gets the
     * basic label.
     */
    private String getProductDisplayName(String product) {
        if ("B".equals(product)) {
            return "全过程监管";
        } else {
            return "基础";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.no_supervisor_comment:
                // Dials the same number that is appended to the no-supervisor prompt.
                CallUtil.callServiceLine(MySupervisionActivity.this, "4001234567");
                break;
            case R.id.phone_call:
                if (!CommonUtiles.isEmpty(mSupervisorMobile))
                    CallUtil.callServiceLine(MySupervisionActivity.this, mSupervisorMobile);
                break;
            // The first two actions open the same charge screen and differ only in the "code"
            // extra; the third opens the upgrade screen with only the project id.
            case R.id.action1: {// 远程服务
                Intent intent = new Intent(MySupervisionActivity.this, RemoteServiceChargeActivity.class);
                intent.putExtra("code", "remoteService");
                intent.putExtra("prjId", mProjectId);
                startActivity(intent);
                break;
            }
            case R.id.action2: {// 单次验收
                Intent intent = new Intent(MySupervisionActivity.this, RemoteServiceChargeActivity.class);
                intent.putExtra("code", "singleCheck");
                intent.putExtra("prjId", mProjectId);
                startActivity(intent);
                break;
            }
            case R.id.action3: {// 全过程监理
                Intent intent = new Intent(MySupervisionActivity.this, UpgradeSupervisionActivity.class);
                intent.putExtra("prjId", mProjectId);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
