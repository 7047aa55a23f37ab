/*
 * Shows one comment in detail, with its title, date and list of replies, and lets the user post a
 * follow-up reply. The first load starts from a runnable posted to the refresh layout, which turns
 * on the spinner and sends a delayed handler message that calls getCommentDetail. Pull-to-refresh
 * calls the same request directly. Each detail response rebuilds the list adapter, and a reply
 * response hands the new reply to that adapter. Both the reply button and the acceptance-report
 * link read the last loaded commentInfo, so they depend on a detail response having arrived first.
 */
package com.jalnedex.zzx.user.activity.evaluation_system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.evaluation_system.ProjectCommentDetailAdapter;
import com.jalnedex.zzx.user.model.evaluation_system.ProjectCommentInfo;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.view.SwpipeListViewOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看评论
 */

public class LookEvaluationActivity extends BaseActivity implements View.OnClickListener {
    private ListView mEvaluateList;
    private EditText mEditComment;
    private ProjectCommentDetailAdapter commentDetailAdapter;
    private TextView mSendComment;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Reused holder that is cleared before each new reply is added, so it only ever carries the
     * latest posted reply.
     */
    List<ReplyCommentInfo> replyList = new ArrayList<>();
    /**
     * Set only by a non-null detail response. Both onClick and replyComment read it.
     */
    private ProjectCommentInfo commentInfo;
    private TextView mLookStatus;
    /**
     * Id of the comment whose detail is requested; a posted reply instead uses the id from the
     * reply config.
     */
    private String cmtId;
    private TextView mPrjStatus, mPrjTime;
    private LinearLayout replyLayout;
    private String partyType;
    private ProgressDialogUtil progressDialog;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_evaluation);
        cmtId = getIntent().getStringExtra("cmtId");
        partyType = getIntent().getStringExtra("partyType");
        progressDialog = new ProgressDialogUtil(this);
        initView();
    }

    /**
     * 请求详情数据
     */
    private void getCommentDetail() {
        Service evaluateDetailService = ServiceFactory.getProjectCommentDetailService(this, false);
        Map params = new HashMap();
        evaluateDetailService.getById(cmtId, params, detailListener);
    }

    /**
     * The spinner stops on every response. A null result leaves whatever content was shown before
     * unchanged.
     */
    BaseObjectListener detailListener = new BaseObjectListener() {
        @Override
        public void onObject(Object t) {
            swiperefreshlayout.setRefreshing(false);
            if (t != null) {
                commentInfo = (ProjectCommentInfo) t;
                updateData();
            }
        }
    };

    /**
     * Handles the delayed message sent from initView, which starts the first detail request.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getCommentDetail();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending delayed message so that no request starts after the activity is
        // destroyed.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void updateData() {
        // The content stays hidden from initView until the first successful response arrives.
        contentLayout.setVisibility(View.VISIBLE);
        mPrjStatus.setText(commentInfo.getTitle());
        mPrjTime.setText(CommonUtiles.covertDateTimeToDate(commentInfo.getCommentTime()));
        ProjectCommentInfo.ReplyConfBean replyConf = commentInfo.getReplyConf();
        // The reply box appears only when the response carries a reply config, and that config's
        // placeholder becomes the send button's text.
        if (replyConf != null) {
            replyLayout.setVisibility(View.VISIBLE);
            mSendComment.setText(replyConf.getPlaceholder());
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        List subList = commentInfo.getSubList();
        // The adapter is built from each response's sub list, so a refresh shows the latest replies.
        if (commentDetailAdapter == null) {
            AppLog.LOG("TAG", "=type=" + subList.size());
            commentDetailAdapter = new ProjectCommentDetailAdapter(this, subList);
            mEvaluateList.setAdapter(commentDetailAdapter);
        } else {
            commentDetailAdapter = new ProjectCommentDetailAdapter(this, subList);
            mEvaluateList.setAdapter(commentDetailAdapter);
        }

    }


    private void initView() {
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
        contentLayout.setVisibility(View.GONE);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Posting to the view makes the spinner start after the layout is attached. The 500 ms
        // delayed message then triggers the actual load.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0, 500);
            }
        });

        mEvaluateList = (ListView) findViewById(R.id.evaluate_list);
        mEvaluateList
                .setOnScrollListener(new SwpipeListViewOnScrollListener(swiperefreshlayout));

        mEditComment = (EditText) findViewById(R.id.edit_comment);
        mSendComment = (TextView) findViewById(R.id.send_comment);

        // The hint is wrapped in a 12 dip size span over its whole length, so it shows smaller
        // than the typed text.
        SpannableString ss = new SpannableString("添加您对工长施工和服务的施工评价吧");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditComment.setHint(new SpannedString(ss));
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_look_evaluation_header, null);
        mPrjStatus = (TextView) headerView.findViewById(R.id.project_status);
        mPrjTime = (TextView) headerView.findViewById(R.id.project_time);
        mLookStatus = (TextView) headerView.findViewById(R.id.look_status);
        // The header is added here, before updateData sets any adapter, which older ListView
        // versions require.
        mEvaluateList.addHeaderView(headerView);
        // The acceptance-report link is shown only when the intent's partyType is "leader".
        if ("leader".equals(partyType)) {
            mLookStatus.setVisibility(View.VISIBLE);
        } else {
            mLookStatus.setVisibility(View.GONE);
        }
        mLookStatus.setOnClickListener(this);
        mSendComment.setOnClickListener(this);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swiperefreshlayout.setRefreshing(true);
                getCommentDetail();
            }
        });
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_status:
                //查看验收报告
                Intent intent = new Intent(this, AuditReportDetailActivity.class);
                // The comment's node id is passed to the report screen as its record id.
                intent.putExtra("recordId", commentInfo.getNodeId());
                startActivity(intent);
                break;
            case R.id.send_comment:
                String send_comment = mEditComment.getText().toString();
                // The escaped form of the input is what gets checked, and it is also what
                // replyComment sends.
                if (CommonUtiles.isEmpty(EmojTextDecodeUtil.escapeJavaString(send_comment))) {
                    Toast.makeText(this, "请填写您的评论", Toast.LENGTH_SHORT).show();
                } else {
                    replyComment();
                }
                break;
        }
    }

    /**
     * 回复评论
     */
    private void replyComment() {
        progressDialog.showProgressDialog("发布追评中");
        String comment = EmojTextDecodeUtil.escapeJavaString(mEditComment.getText().toString());
        Service replyCommentService = ServiceFactory.replyProjectCommentService(this, false);
        Map params = new HashMap();
        params.put("content", comment);
        // The reply is sent against the reply config's cmtId, not the activity's own cmtId, with
        // the escaped text as content.
        replyCommentService.getById(commentInfo.getReplyConf().getCmtId(), params, replyListener);
        // The input is cleared only once the reply comes back with a result.
    }

    /**
     * The progress dialog is hidden on every result. Only a non-null reply clears the input, hides
     * the keyboard and passes the new reply to the adapter.
     */
    BaseObjectListener replyListener = new BaseObjectListener() {
        @Override
        public void onObject(Object t) {
            progressDialog.hideProgressDialog();
            if (t != null) {
                mEditComment.setText("");
                hideKeyBoard();
                ReplyCommentInfo replyCommentInfo = (ReplyCommentInfo) t;
                replyList.clear();
                replyList.add(replyCommentInfo);
                commentDetailAdapter.updateReplyComment(replyList);
            }
        }
    };
}
