/*
 * Shows one audit report. onCreate reads a record id from the launching intent, binds the views
 * and asks the audit report service for that record; auditListener stores the returned
 * AuditReportInfo and calls updateView. updateView fills the summary section only when the report
 * status is "1". It then groups the quality and security check items by type and builds their rows
 * in code: a header per type, then a row and an image strip per item. Each item's result icon and
 * photos come from the JSON strings in the report's q_detail and s_detail. Tapping a thumbnail
 * opens a swipe viewer, and tapping a result icon shows its option text in a popup.
 */
package com.jalnedex.zzx.user.activity.solution_b;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.adapter.AuditResultTagAdapter;
import com.jalnedex.zzx.user.model.AuditReportInfo;
import com.jalnedex.zzx.user.model.CheckOption;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.model.QualityCheckInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomRatingBar;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every render method reads mAuditReportInfo, so none of them may run before auditListener has
 * stored a non-null report.
 */
public class AuditReportDetailActivity extends BaseActivity{
    private static final String TAG = AuditReportDetailActivity.class.getSimpleName();
    private static final int PUBLISH_EVALUATE_FINISH = 11;
    /**
     * Stays null until auditListener.onObject receives a non-null object; the share click handler
     * reads it.
     */
    private AuditReportInfo mAuditReportInfo;
    private ProgressBar mLoadingView;
    private ImageView mBack;
    private LinearLayout mQualityCheckView;
    private LinearLayout mSecurityCheckView;
    private LinearLayout mDisqualityImgLV;
    private TextView mAuditScoreTV;
    private TextView mAuditStateNameTV;
    private CustomRatingBar mCustomRatingBar;
    private TextView mLeaderNameTV;
    private TextView mSupervisorNameTV;
    private TextView mAuditTimeTV;
    private CustomRatingBar mLeaderRB;
    private CustomRatingBar mSupervisorRB;
    private TextView mLeaderScoreTV;
    private TextView mSupervisorScoreTV;
    private TextView mUserCommentTimeTV;
    private CustomeGridView mAuditTagsGV;
    /**
     * Shown in place of the audit overview when the report status is not "1".
     */
    private LinearLayout mBeforeAuditField;

    /**
     * Taken from the "recordId" intent extra and passed to the service's getById; getStringExtra
     * gives null when the extra is absent.
     */
    private String mRecordId;
    /**
     * Flat copies of the check items in the order the report lists them; each item is also added
     * to the matching map below.
     */
    private List<QualityCheckInfo> mQualityList = new ArrayList<>();
    /**
     * Maps each item type to its items in report order. HashMap keys have no order, so
     * initReportListView sorts them before rendering.
     */
    private HashMap<String, List<QualityCheckInfo>> mQualityMapList = new HashMap<>();
    private List<QualityCheckInfo> mSecurityList = new ArrayList<>();
    private HashMap<String, List<QualityCheckInfo>> mSecurityMapList = new HashMap<>();
    /**
     * Set to the item counts in initReportData and used as offsets when deriving view ids for each
     * row.
     */
    private int mQualityListCount = 0;
    private int mSecurityListCount = 0;
    /**
     * Hold the "report" object of each detail JSON. A field stays null when its detail fails to
     * parse or has no "report" object.
     */
    private JSONObject mQualityReportObject;
    private JSONObject mSecurityReportObject;
    /**
     * 10dp converted to pixels once in onCreate, then used as the horizontal padding of headers,
     * rows and image strips.
     */
    private int leftSpace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_audit_report);
        this.mRecordId = getIntent().getStringExtra("recordId");
        // Computed before loading starts, because every row built later reads it.
        leftSpace = CommonUtiles.dip2px(this, 10);
        initView();
        // Passes false for the force flag, which goes straight through to ServiceFactory.
        loadProjAuditReportData(false);
    }



    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mBack = (ImageView) findViewById(R.id.audit_back);
        mQualityCheckView = (LinearLayout) findViewById(R.id.quality_check_list);
        mSecurityCheckView = (LinearLayout) findViewById(R.id.security_check_list);
        mAuditScoreTV = (TextView) findViewById(R.id.audit_score);
        mAuditStateNameTV = (TextView) findViewById(R.id.audit_state_name);
        mCustomRatingBar = (CustomRatingBar) findViewById(R.id.audit_star);
        // The rating bars display scores only, so initView disables clicks on all three.
        mCustomRatingBar.setClickable(false);
        mLeaderNameTV = (TextView) findViewById(R.id.leader_name);
        mSupervisorNameTV = (TextView) findViewById(R.id.supervisor_name);
        mAuditTimeTV = (TextView) findViewById(R.id.audit_time);
        mDisqualityImgLV = (LinearLayout) findViewById(R.id.disquality_img_list);
        mLeaderScoreTV = (TextView) findViewById(R.id.leader_score);
        mSupervisorScoreTV = (TextView) findViewById(R.id.supervisor_score);
        mUserCommentTimeTV = (TextView) findViewById(R.id.user_comment_time);
        mLeaderRB = (CustomRatingBar) findViewById(R.id.leader_star);
        mLeaderRB.setClickable(false);
        mSupervisorRB = (CustomRatingBar) findViewById(R.id.supervisor_star);
        mSupervisorRB.setClickable(false);
        mBeforeAuditField = (LinearLayout) findViewById(R.id.before_audit_field);
        mAuditTagsGV = (CustomeGridView) findViewById(R.id.tag_list);
        // One listener serves both the back button and the share button and tells them apart by
        // view id.
        MyOnClickLietener myOnClickLietener = new MyOnClickLietener();
        mBack.setOnClickListener(myOnClickLietener);
        findViewById(R.id.wexin_share).setOnClickListener(myOnClickLietener);
    }

    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.audit_back) {
                AuditReportDetailActivity.this.finish();
                // A zero enter animation and the roll_down exit animation run as the activity
                // closes.
                overridePendingTransition(0, R.anim.roll_down);
            }
            else if (id == R.id.wexin_share) {
                // Sharing happens only when the report carries share info. Its subject,
                // description, icon and URL are passed as four extras.
                if (mAuditReportInfo.getShareInfo() != null) {
                    Intent intent = new Intent(AuditReportDetailActivity.this, WXEntryActivity.class);
                    intent.putExtra("share_title", mAuditReportInfo.getShareInfo().getSubject());
                    intent.putExtra("share_desc", mAuditReportInfo.getShareInfo().getDesc());
                    intent.putExtra("share_photo_url", mAuditReportInfo.getShareInfo().getIcon());
                    intent.putExtra("share_web_url", mAuditReportInfo.getShareInfo().getUrl());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                }
            }
        }
    }

    /**
     * Shows the spinner, then requests the report by mRecordId. The result arrives asynchronously
     * through auditListener.
     */
    private void loadProjAuditReportData(boolean force) {
        this.mLoadingView.setVisibility(View.VISIBLE);
        ServiceFactory.getAuditReportService(this, force).getById(mRecordId, null, auditListener);
    }
    /**
     * Callback for the report request. onFinish and onObject both hide the spinner.
     */
    private BaseObjectListener auditListener = new BaseObjectListener(this) {
        @Override
        public void onFinish() {
            AuditReportDetailActivity.this.mLoadingView.setVisibility(View.GONE);
        }

        @Override
        public void onObject(Object paramObject) {
            AuditReportDetailActivity.this.mLoadingView.setVisibility(View.GONE);
            // The main content is made visible even when no object arrived; in that case only an
            // error toast follows.
            AuditReportDetailActivity.this.findViewById(R.id.main_content_field).setVisibility(View.VISIBLE);
            if (paramObject != null) {
                mAuditReportInfo = (AuditReportInfo) paramObject;
                if (mAuditReportInfo != null) {
                    updateView();
                }
            } else {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.error_get_audit_info_failed), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void updateView() {
        // Status "1" fills the summary, shows the overview and the share button and hides the
        // pre-audit field. Any other status hides the overview, the user evaluation and the audit
        // comment and shows the pre-audit field.
        if ("1".equals(mAuditReportInfo.getStatus())) {
            initAuditSummaryView();
            findViewById(R.id.audit_overview_field).setVisibility(View.VISIBLE);
            mBeforeAuditField.setVisibility(View.GONE);
            findViewById(R.id.wexin_share).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.audit_overview_field).setVisibility(View.GONE);
            mBeforeAuditField.setVisibility(View.VISIBLE);
            findViewById(R.id.user_evaluate_field).setVisibility(View.GONE);
            findViewById(R.id.audit_comment_field).setVisibility(View.GONE);
        }

        // When both check lists are null or empty, both item sections are hidden. The list
        // builders below then add nothing, because the maps stay empty.
        if ((mAuditReportInfo.getmQualityCheckItems() == null || mAuditReportInfo.getmQualityCheckItems().size() == 0) && (mAuditReportInfo.getmSecurityCheckItems() == null || mAuditReportInfo.getmSecurityCheckItems().size() == 0)) {
            findViewById(R.id.pre_audit_items).setVisibility(View.GONE);
            findViewById(R.id.audit_items_field).setVisibility(View.GONE);
        }

        // Must run before the two list builders: it fills the maps and counts and parses the
        // report objects that they read.
        initReportData();

        // Type 0 selects Constants.CHECK_TYPES[0] and mQualityReportObject; type 1 selects
        // CHECK_TYPES[1] and mSecurityReportObject.
        initReportListView(mQualityCheckView, mQualityMapList, mQualityListCount, 0);

        initReportListView(mSecurityCheckView, mSecurityMapList, mSecurityListCount, 1);
    }

    /**
     * Fills the summary area: the overall score and stars, the report name, the party names, the
     * audit date, the tag grid, the comment text, the strip of disqualified photos and the user's
     * own ratings.
     */
    private void initAuditSummaryView() {
        String score = mAuditReportInfo.getLeaderScoreBySp();
        // An empty score hides both the number and the stars and shows the no-score view instead.
        if (CommonUtiles.isEmpty(score)) {
            mAuditScoreTV.setVisibility(View.GONE);
            mCustomRatingBar.setVisibility(View.GONE);
            findViewById(R.id.no_audit_score).setVisibility(View.VISIBLE);
        } else {
            mAuditScoreTV.setText(score);
            // The score string drives the star bar, so "4.5" becomes 4.5f stars.
            float ratingStar = Float.parseFloat(score);
            mCustomRatingBar.setStar(ratingStar);
            findViewById(R.id.no_audit_score).setVisibility(View.GONE);
        }
        mAuditStateNameTV.setText(mAuditReportInfo.getName());
        // Each party line is set only when its bean and its name are present; otherwise the view
        // keeps its layout text.
        if (mAuditReportInfo.getLeaderBean() != null && !CommonUtiles.isEmpty(mAuditReportInfo.getLeaderBean().getName())) {
            mLeaderNameTV.setText("施工方：" + mAuditReportInfo.getLeaderBean().getName());
        }
        if (mAuditReportInfo.getSupervisorBean() != null && !CommonUtiles.isEmpty(mAuditReportInfo.getSupervisorBean().getName())) {
            mSupervisorNameTV.setText("监理方：" + mAuditReportInfo.getSupervisorBean().getName());
        }
        // The report time goes through CommonUtiles.covertDateTimeToDate, and the result follows a
        // fixed label prefix.
        mAuditTimeTV.setText("验收时间：" + CommonUtiles.covertDateTimeToDate(mAuditReportInfo.getTime()));

        // The tag grid is filled from the overview list. When that list is null or empty, the
        // whole tag field is hidden.
        if (mAuditReportInfo.getOverViewList() != null && mAuditReportInfo.getOverViewList().size() > 0) {
            AuditResultTagAdapter adapter = new AuditResultTagAdapter(this, mAuditReportInfo.getOverViewList());
            mAuditTagsGV.setAdapter(adapter);
        } else {
            findViewById(R.id.tag_list_field).setVisibility(View.GONE);
        }

        ExpandableTextView mTv_expandabletextview = (ExpandableTextView) findViewById(R.id.expand_text_view);
        if ("1".equals(mAuditReportInfo.getStatus())) {
            if (!CommonUtiles.isEmpty(mAuditReportInfo.getComment())) {
                mTv_expandabletextview.setText(mAuditReportInfo.getComment());
            } else {
                mTv_expandabletextview.setText("");
            }
        } else {
            mTv_expandabletextview.setText("暂未开始");
        }

        // result[0] is empty when the report has no unpassed items or their list is null, and then
        // the disqualified section is hidden.
        List[] result = getImageListArray();
        if (result == null || result[0].size() == 0) {
            findViewById(R.id.disquality_field).setVisibility(View.GONE);
        } else {
            renderHorizontalImageView(mDisqualityImgLV, result);
        }

        // A comment bean carries the user's rating time and the two scores. Each empty score hides
        // its number and stars and shows its placeholder view; each present score is parsed into
        // stars like the overall score.
        if (mAuditReportInfo.getCommentBean() != null) {
            mUserCommentTimeTV.setText("评分时间：" + mAuditReportInfo.getCommentBean().getCommentTime());
            String leaderscore = mAuditReportInfo.getCommentBean().getLeaderScoreByUser();
            if (CommonUtiles.isEmpty(leaderscore)) {
                mLeaderScoreTV.setVisibility(View.GONE);
                mLeaderRB.setVisibility(View.GONE);
                findViewById(R.id.leader_score_comment).setVisibility(View.VISIBLE);
            } else {
                mLeaderScoreTV.setText(leaderscore);
                mLeaderScoreTV.setVisibility(View.VISIBLE);
                float ratingStar = Float.parseFloat(leaderscore);
                mLeaderRB.setStar(ratingStar);
                mLeaderRB.setVisibility(View.VISIBLE);
                findViewById(R.id.leader_score_comment).setVisibility(View.GONE);
            }

            String superscore = mAuditReportInfo.getCommentBean().getSupervisorScoreByUser();
            if (CommonUtiles.isEmpty(superscore)) {
                mSupervisorScoreTV.setVisibility(View.GONE);
                mSupervisorRB.setVisibility(View.GONE);
                findViewById(R.id.supervisor_score_comment).setVisibility(View.VISIBLE);
            } else {
                mSupervisorScoreTV.setText(superscore);
                mSupervisorScoreTV.setVisibility(View.VISIBLE);
                float ratingStar = Float.parseFloat(superscore);
                mSupervisorRB.setStar(ratingStar);
                mSupervisorRB.setVisibility(View.VISIBLE);
                findViewById(R.id.supervisor_score_comment).setVisibility(View.GONE);
            }
        } else {
            // With no comment bean, both rating bars are hidden and both placeholders shown; the
            // score texts are left unchanged.
            mLeaderRB.setVisibility(View.GONE);
            findViewById(R.id.leader_score_comment).setVisibility(View.VISIBLE);
            mSupervisorRB.setVisibility(View.GONE);
            findViewById(R.id.supervisor_score_comment).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Converts the report's unpassed items into the three parallel lists that
     * renderHorizontalImageView takes: ImageInfo objects, comments and URLs, all at the same
     * positions. A null item list yields three empty lists, so the method does not return null.
     */
    private List[] getImageListArray() {
        List[] result = new List[3];
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        ArrayList<String> commentList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        result[0] = imageInfos;
        result[1] = commentList;
        result[2] = urlList;
        List<AuditReportInfo.UnPassedItemsBean> unPassedItems = mAuditReportInfo.getUnPassedItems();
        if (unPassedItems != null) {
            for (int i = 0; i < unPassedItems.size(); i++) {
                AuditReportInfo.UnPassedItemsBean bean = unPassedItems.get(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setComment(bean.getComment());
                imageInfo.setId(bean.getId());
                imageInfo.setImgURL(bean.getUrl());
                result[0].add(imageInfo);
                result[1].add(bean.getComment());
                result[2].add(bean.getUrl());
            }
        }
        return result;
    }

    /**
     * Copies each check list into its flat list and its type map and records the list sizes, then
     * parses both detail strings. The lists and maps are never cleared, so a second call would add
     * every item again.
     */
    private void initReportData() {
        List<QualityCheckInfo> qualityCheckItems = mAuditReportInfo.getmQualityCheckItems();
        List<QualityCheckInfo> securityCheckItems = mAuditReportInfo.getmSecurityCheckItems();
        if (qualityCheckItems != null) {
            mQualityListCount = qualityCheckItems.size();
            for (QualityCheckInfo info : qualityCheckItems) {
                mQualityList.add(info);
                // Items are grouped by getType in report order. For example, types A, B, A give A
                // holding the first and third items and B holding the second.
                if (mQualityMapList.containsKey(info.getType())) {
                    mQualityMapList.get(info.getType()).add(info);
                } else {
                    List<QualityCheckInfo> tempList = new ArrayList<>();
                    tempList.add(info);
                    mQualityMapList.put(info.getType(), tempList);
                }
            }
        }

        if (securityCheckItems != null) {
            mSecurityListCount = securityCheckItems.size();
            for (QualityCheckInfo info : securityCheckItems) {
                mSecurityList.add(info);
                if (mSecurityMapList.containsKey(info.getType())) {
                    mSecurityMapList.get(info.getType()).add(info);
                } else {
                    List<QualityCheckInfo> tempList = new ArrayList<>();
                    tempList.add(info);
                    mSecurityMapList.put(info.getType(), tempList);
                }
            }
        }
        String qDetail = mAuditReportInfo.getQ_detail();
        String sDetail = mAuditReportInfo.getS_detail();
        // Each detail is parsed in its own try block. If one fails to parse, only its report
        // object stays null, and only that list's items show the "unconfirm" icon.
        try {
            JSONObject qDetailObj = new JSONObject(qDetail);
            mQualityReportObject = qDetailObj.optJSONObject("report");
        } catch (JSONException e) {
            AppLog.LOG(TAG, "detail is null");
        }
        try {
            JSONObject sDetailObj = new JSONObject(sDetail);
            mSecurityReportObject = sDetailObj.optJSONObject("report");
        } catch (JSONException e) {
            AppLog.LOG(TAG, "detail is null");
        }

    }

    /**
     * Builds one list section into targetLayout. For each type key it adds a header, then for each
     * item a row and an image strip, and finally sets the row's result icon from the matching
     * report object. listCount offsets the derived view ids, and type picks both the CHECK_TYPES
     * entry and the report object.
     */
    private void initReportListView(LinearLayout targetLayout, Map targetMapList, int listCount, int type) {
        if (targetMapList == null) {
            return;
        }
        Object[] sortKeys = targetMapList.keySet().toArray();
        // Keys are Strings compared lexically, so headers follow key order, not report order. For
        // example, keys "2" and "10" render as "10" first.
        Arrays.sort(sortKeys);
        for (int i = 0; i < sortKeys.length; i++) {
            List<QualityCheckInfo> typeList = (List<QualityCheckInfo>) targetMapList.get(sortKeys[i]);
            // Every list in the map holds at least one item because it is created on its first
            // insert, so get(0) has an item to read; the header shows that item's category.
            QualityCheckInfo headerItem = typeList.get(0);
            TextView header = new TextView(this);
            header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            header.setPadding(leftSpace, 0, 0, 0);
            header.setTextSize(15);
            header.setText(headerItem.getCategory());

            header.setTextColor(getResources().getColor(R.color.audit_report_title));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_audit_subtype_line);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置TextView图片在文字的左边
            header.setCompoundDrawables(drawable, null, null, null);
            // 设置图片和文字的间距
            header.setCompoundDrawablePadding(CommonUtiles.dip2px(this, 3));
            targetLayout.addView(header);
            for (int j = 0; j < typeList.size(); j++) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rl = new RelativeLayout(this);
                // The row takes the item's id; its children take ids offset by listCount.
                rl.setId(typeList.get(j).getId());
                rl.setPadding(leftSpace, 0, leftSpace, 0);

                RelativeLayout.LayoutParams lineLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                TextView indexText = new TextView(this);
                // The index text id is item id plus listCount. For example, id 5 with listCount 12
                // gives 17, which titleLP later references with RIGHT_OF.
                indexText.setId(typeList.get(j).getId() + listCount);
                indexText.setText(typeList.get(j).getIndex() + ". ");
                indexText.setTextColor(getResources().getColor(R.color.audit_report_item));
                indexText.setTextSize(12);
                // The vertical line drawable appears beside the index only when the status is "1".
                if ("1".equals(mAuditReportInfo.getStatus())) {
                    Drawable lineDrawable = getResources().getDrawable(R.drawable.ic_audit_report_line);
                    lineDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(), lineDrawable.getMinimumHeight());
                    indexText.setCompoundDrawables(lineDrawable, null, null, null);
                    indexText.setCompoundDrawablePadding(CommonUtiles.dip2px(this, 3));
                }
                rl.addView(indexText, lineLP);

                int iconWidth = CommonUtiles.dip2px(this, 15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
                // The result icon is a 15dp square pinned to the row's right edge.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                final ImageView status = new ImageView(this);
                // This id is item id plus twice listCount, so id 5 with listCount 12 gives 29.
                status.setId(typeList.get(j).getId() + listCount * 2);
                status.setLayoutParams(layoutParams);
                // Starts as the passed icon. The report lookup below may replace it with a check
                // option icon or the unconfirm icon.
                status.setImageResource(R.drawable.passed);
                rl.addView(status);

                RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The description sits right of the index text, and its width is fixed at 80% of
                // the screen width, so 1080px gives 864px.
                titleLP.addRule(RelativeLayout.RIGHT_OF, typeList.get(j).getId() + listCount);
                titleLP.width = (int) (CommonUtiles.getScreenWidth(this) * 0.8);
                TextView title = new TextView(this);
                title.setId(typeList.get(j).getId() + listCount * 2);
                title.setText(typeList.get(j).getDescription());
                title.setTextSize(12);
                title.setTextColor(getResources().getColor(R.color.audit_report_item));
                rl.addView(title, titleLP);

                // The row is added before its image strip, so the photos appear beneath the
                // description.
                targetLayout.addView(rl, rlp);

                LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout imageLayout = new LinearLayout(this);
                imageLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageLayout.setPadding(leftSpace, 0, leftSpace, 0);
                // When the status is "1", a 1px wide, 85dp tall line with a 10dp right margin
                // leads the image strip. Otherwise the result icon is hidden.
                if ("1".equals(mAuditReportInfo.getStatus())) {
                    LinearLayout.LayoutParams lineLP2 = new LinearLayout.LayoutParams(1, CommonUtiles.dip2px(this, 85));
                    lineLP2.setMargins(0, 0, CommonUtiles.dip2px(this, 10), 0);
                    ImageView iamgeIV = new ImageView(this);
                    iamgeIV.setLayoutParams(lineLP2);
                    iamgeIV.setImageResource(R.drawable.ic_audit_report_line);
                    iamgeIV.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageLayout.addView(iamgeIV);
                } else {
                    status.setVisibility(View.GONE);
                }
                List[] imageList = null;
                // If the detail JSON fails to parse, imageList stays null and the strip is hidden
                // instead of being rendered.
                try {
                    imageList = formatImageList(typeList.get(j).getIndex(), Constants.CHECK_TYPES[type]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (imageList == null || imageList[0].size() == 0) {
                    imageLayout.setVisibility(View.GONE);
                } else {
                    renderHorizontalImageView(imageLayout, imageList);
                }

                targetLayout.addView(imageLayout, imageLP);

                // The report object is chosen by type: 0 means quality, anything else means
                // security.
                JSONObject reportDetailObj;
                if (type == 0) {
                    reportDetailObj = mQualityReportObject;
                } else {
                    reportDetailObj = mSecurityReportObject;
                }
                // Declared final so the click listener below can capture it.
                final CheckOption checkOption;
                // The icon becomes unconfirm when there is no report object, no entry under the
                // item's index, or a result that maps to no check option.
                if (reportDetailObj == null) {
                    status.setImageResource(R.drawable.unconfirm);
                } else {
                    JSONObject detailObj = reportDetailObj.optJSONObject(typeList.get(j).getIndex());
                    if (detailObj == null) {
                        status.setImageResource(R.drawable.unconfirm);
                    } else {
                        // optString gives "" when "result" is missing; that value is still looked
                        // up in the check option map.
                        String result = detailObj.optString("result");
                        checkOption = mAuditReportInfo.getmCheckOptionMap().getCheckOption(result);
                        if (checkOption != null) {
                            // The icon is loaded from the option's icon URL, and a tap shows the
                            // option's value in a popup under the icon.
                            ImageLoader.getInstance().displayImage(checkOption.getIcon(), status, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                            status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showTipDialog(status, checkOption.getValue());
                                }
                            });
                        } else {
                            status.setImageResource(R.drawable.unconfirm);
                        }

                    }
                }
            }

        }
    }

    /**
     * Creates a new popup on each tap and anchors it just below the tapped icon with no offset,
     * showing the given text in the order_num view of the inflated layout.
     */
    private void showTipDialog(ImageView status, String value) {
        PopupWindow mPopWindow = new PopupWindow(this);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View myView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_order_num, null);
        TextView orderNumShow = (TextView) myView.findViewById(R.id.order_num);
        orderNumShow.setText(value);
        mPopWindow.setContentView(myView);
        // A background drawable is set so the popup draws nothing behind its own layout; the
        // transparent color keeps it invisible.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOutsideTouchable(false);
        // Focusable so the popup receives key events while it is shown; outside touches are not
        // marked as touchable.
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(status, 0, 0);
    }

    /**
     * Appends a horizontal scroll view holding one 80dp thumbnail per entry of checkList[0].
     * checkList[1] and checkList[2] must be ArrayLists of the same length, because they are cast
     * and passed whole to the viewer.
     */
    private void renderHorizontalImageView(LinearLayout targetLayout, final List[] checkList) {
        final int space = CommonUtiles.dip2px(this, 10);

        HorizontalScrollView rowScrollView = new HorizontalScrollView(this);
        LinearLayout.LayoutParams scrollLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowScrollView.setLayoutParams(scrollLP);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        rowScrollView.addView(linearLayout);
        // The viewer gets the comments as image names and the URLs as images. Index i in each list
        // belongs to thumbnail i.
        final ArrayList<String> nameList = (ArrayList<String>) checkList[1];
        final ArrayList<String> urlList = (ArrayList<String>) checkList[2];
        // One LayoutParams is shared by all thumbnails: 80dp square with a 10dp right margin, so
        // each thumbnail takes 90dp of row width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                CommonUtiles.dip2px(this, 80),
                CommonUtiles.dip2px(this, 80));
        layoutParams.setMargins(0, 0, space, 0);
        for (int i = 0; i < checkList[0].size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // The tag stores the thumbnail's position, which the click handler reads back as the
            // start position in the viewer.
            imageView.setTag(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageInfo imageInfo = (ImageInfo) checkList[0].get(i);
            // An image id of "0" shows the local placeholder drawable and skips the network load.
            if ("0".equals(imageInfo.getImageId())) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_image));
            } else {
                // A fixed query suffix is added to the URL for the thumbnail request; the viewer
                // still receives the plain URLs from urlList.
                String url = imageInfo.getImgURL() + "?imageView2/2/w/200";
                ImageLoader.getInstance().displayImage(url, imageView,
                        ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            }
            linearLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens ImageSwipeActivity at the tapped position with the whole strip's names
                    // and URLs.
                    int index = (Integer) view.getTag();
                    Intent intent = new Intent(AuditReportDetailActivity.this, ImageSwipeActivity.class);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", nameList);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", urlList);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", index);
                    startActivity(intent);
                }
            });

        }
        targetLayout.addView(rowScrollView);
    }


    /**
     * Collects the images stored for one item index in a detail JSON and returns them as three
     * parallel lists: ImageInfo objects, comments and URLs. Parse errors propagate as
     * JSONException to the caller.
     */
    private List[] formatImageList(String index, String type) throws JSONException {
        List[] result = new List[3];
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        ArrayList<String> commentList = new ArrayList<>();
        ArrayList<String> urlList = new ArrayList<>();
        result[0] = imageInfos;
        result[1] = commentList;
        result[2] = urlList;
        String detail = null;
        // initReportListView passes CHECK_TYPES[type], so type 0 reads q_detail and every other
        // type reads s_detail.
        if (Constants.CHECK_TYPES[0].equals(type)) {
            detail = mAuditReportInfo.getQ_detail();
        } else {
            detail = mAuditReportInfo.getS_detail();
        }
        // A detail equal to "" or "null" is not parsed, and the three lists come back empty.
        if (!"".equals(detail) && !"null".equals(detail)) {
            JSONObject detailObj = new JSONObject(detail);
            JSONObject imageObjs = detailObj.optJSONObject("images");
            JSONArray imageArray;
            if (imageObjs != null) {
                Iterator<String> it = imageObjs.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Only the key equal to the item's index is used; every key is still visited.
                    // Each element of its array must be a JSON object with comment, id and url
                    // fields.
                    if (key.equals(index)) {
                        imageArray = imageObjs.optJSONArray(key);
                        for (int i = 0; i < imageArray.length(); i++) {
                            JSONObject urlObj = (JSONObject) imageArray.get(i);
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setComment(urlObj.optString("comment"));
                            imageInfo.setImageId(urlObj.optString("id"));
                            // The matching key is stored as the image index, so every ImageInfo
                            // from this call carries the same index.
                            imageInfo.setImageIndex(key);
                            imageInfo.setImgURL(urlObj.optString("url"));
                            result[0].add(imageInfo);
                            result[1].add(urlObj.optString("comment"));
                            result[2].add(urlObj.optString("url"));
                        }
                    }
                }
            }
        }
        return result;
    }
}
