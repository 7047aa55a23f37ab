/*
 * Shows one leader's detail screen, loaded by the id passed in the launching intent. onCreate
 * binds the views through initView, which shows a refresh spinner and hides the content, then
 * requests the detail. detailListener stores the result in leaderDetailInfo and calls updateView,
 * which fills the header, the project and evaluation lists, and a two-line animated score chart.
 * The collect and reserve actions read shared fields set during that fill (leaderInfo,
 * mIsCollected, mQuotaStatus). Collect requests run on a thread pool, and their replies come back
 * through named BaseHandler instances that handleMessage sends to the matching handler method.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.LeaderAllEvaluationActivity;
import com.jalnedex.zzx.user.adapter.deco_leader.LeaderDecoProjectAdapter;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.deco_leader.BasicLeaderInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderProjectInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderSocreInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工长详情界面
 */

public class NewLeaderDetailActivity extends BaseActivity implements View.OnClickListener,
        HandleMessageListener {
    /**
     * The two values that mState takes; each click on desc_layout switches between them. The
     * shrunk state caps leaderDesc at VIDEO_CONTENT_DESC_MAX_LINE lines, and the spread state
     * lifts the cap.
     */
    private final static int SHRINK_UP_STATE = 1;
    private final static int SPREAD_STATE = 2;
    /**
     * Per instance, so every new screen starts in SHRINK_UP_STATE, matching its clipped
     * description text.
     */
    private int mState = SHRINK_UP_STATE;
    /**
     * Used twice: updateLeaderView hides the expand arrow when the text needs no more than this
     * many lines, and the collapse branch of onClick sets it as the max line count.
     */
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 2;
    private CircleImageView mHeaderPhotoView; //工长头像
    private ImageView mQuotaStatusImg;//预约状态图标
    private TextView mLeaderNameView;//工长名字
    private TextView mAccessoryTV;//配件费
    private TextView mAccessoryIcon;//配件费提示
    private TextView mAddItemTV;//新增项
    private TextView mAddItemIcon;//新增项提示
    private TextView mSafeTV;//保证金
    private TextView mSafeIcon;//保证金提示
    private TextView mCertifTV;//认证
    private TextView mCertifIcon;//认证图标提示
    private TextView mLeaderTypeTV;//工长类型
    private TextView workCity;//工长工作城市
    private TextView workYear;//工作年限
    private TextView workCompany;//工长工作公司
    private TextView mRecentScoreValueTV;//近期分值
    private TextView mWorkValueTV;//施工评分
    private TextView mServiceValueTV;//服务评分
    private ImageView mCollectionIV;//收藏
    private TextView mCollectionTitleTV;//收藏标签
    private TextView mPersonCountForPriceTV;//点价
    private TextView mPersonCountForLeaderTV;//关注
    private TextView mReserveOrderTV;//预约
    private View mReserveFieldView;//预约按钮区域
    private View mLeaderHeaderFieldView;//工长头部区域View
    private View wechatShareView;
    /**
     * Set from AuthUtil's user id in onCreate and again after a login result; when it is false,
     * the collect action opens the login screen.
     */
    private boolean mIsLogin = false;//是否登陆
    /**
     * Holds the last confirmed favorite state, set first from the leader's favFlag and later only
     * by the collect handlers after a reply. collectLeader and cancelCollectLeader switch the icon
     * before any reply, so this flag is what a failed or unparseable reply uses to restore the
     * icon.
     */
    private boolean mIsCollected = false;//是否收藏
    LeaderDecoProjectAdapter leaderDecoProjectAdapter;
    EvaluationListAdapter evaluationListAdapter;
    /**
     * Built by generatePointAndAxisValues and read by generateLineData, so the first must run
     * before the second.
     */
    private LineChartData data;
    private View scoreLayout;
    private View evaluateLayout;
    private View projectLayout;
    private TextView leaderDesc;
    private ImageView descImg;
    private TextView projectSizeText;
    private TextView commentSizeText;
    private TextView ratingSizeText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View contentLayout;
    private LineChartView mIntegralChart;
    private RecyclerView projectRecy;
    private RecyclerView evaluateRecy;


    /**
     * Row 0 holds spRating values and row 1 userRating values, one column per score entry in the
     * reversed list order. The row index matches the line index in data.
     */
    private double[][] baseScoreArray; //用于做用于填充point显示的用户近期的分值

    /**
     * Null until detailListener receives a non-null result; the share click and showDialog read
     * it.
     */
    private NewLeaderDetailInfo leaderDetailInfo;
    /**
     * Assigned only when the detail contains a leader, which is why applyForLeader checks it for
     * null.
     */
    private BasicLeaderInfo leaderInfo;

    private String leaderId;
    private String mProjectId;
    private String mHoustName;
    private String mHoustType;
    private String mHoustArea;
    private String mDecoType;
    /**
     * Set in updateLeaderView, where "-1", "0" and "2" get special handling and any other value
     * counts as open. Before the detail loads it is null, so a reserve click falls through to
     * applyForLeader, which returns while leaderInfo is null.
     */
    private String mQuotaStatus;

    // 收藏/取消收藏请求的回调，按名字分发到 handleMessage
    BaseHandler handForCancelCollect = new BaseHandler(this, "handForCancelCollect");
    BaseHandler handForCollect = new BaseHandler(this, "handForCollect");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras read below are forwarded unchanged to the reservation screen in
        // applyForLeader. initView runs before getDetailFromNet because detailListener touches
        // views that initView binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_leader_detail2);
        Intent intent = getIntent();
        leaderId = intent.getStringExtra("leader_id");
        mProjectId = intent.getStringExtra("project_id");
        mHoustName = intent.getStringExtra("houst_name");
        mHoustType = intent.getStringExtra("houst_type");
        mHoustArea = intent.getStringExtra("houst_area");
        mDecoType = intent.getStringExtra("deco_type");

        // Login state is read once here and refreshed only in onActivityResult after a login
        // attempt.
        if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
            mIsLogin = false;
        } else {
            mIsLogin = true;
        }
        initView();
        getDetailFromNet();
    }

    private void getDetailFromNet() {
        // Fetches the detail for leaderId; the result arrives in detailListener.onObject.
        ServiceFactory.getNewLeaderDetailService(this, false).getById(leaderId, null, detailListener);
    }

    /**
     * Stops the spinner and disables pull-to-refresh, so the screen loads only once. The content
     * is shown even for a null result; in that case only the share button is hidden and every
     * section keeps its layout defaults.
     */
    BaseObjectListener detailListener = new BaseObjectListener() {
        @Override
        public void onObject(Object obj) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            contentLayout.setVisibility(View.VISIBLE);
            leaderDetailInfo = (NewLeaderDetailInfo) obj;
            // A null result skips updateView, so leaderDetailInfo and leaderInfo stay null and
            // actions that need them either return early or find nothing to show.
            if (leaderDetailInfo != null) {
                updateView();
            } else {
                wechatShareView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fills each section from leaderDetailInfo and hides a section whose list is null or empty.
     * The "more" links show how many items the server counts beyond those delivered here.
     */
    private void updateView() {
        //工长信息
        if (leaderDetailInfo.getLeader() != null) {
            leaderInfo = leaderDetailInfo.getLeader();
            updateLeaderView();
        }
        // The share button is made visible only here, and only when sharing info exists. The share
        // branch of onClick depends on that.
        if (leaderDetailInfo.getSharingDetailInfo() != null) {
            wechatShareView.setVisibility(View.VISIBLE);
        }

        // Both counts start at 0. If the first parse succeeds and the second throws,
        // projectTotalSize keeps its value while evaluationTotalSize stays 0, which hides the
        // comment link.
        int projectTotalSize = 0;
        int evaluationTotalSize = 0;

        try {
            projectTotalSize = Integer.parseInt(leaderDetailInfo.getProjectListSize());
            evaluationTotalSize = Integer.parseInt(leaderDetailInfo.getCommentSize());
        } catch (Exception e) {
            // 数量无法解析时按 0 处理
        }

        List<NewLeaderProjectInfo> projects = leaderDetailInfo.getProjList();
        if (projects != null && projects.size() > 0) {
            leaderDecoProjectAdapter = new LeaderDecoProjectAdapter(this, projects, false);
            projectRecy.setAdapter(leaderDecoProjectAdapter);
            leaderDecoProjectAdapter.setOnItemClickListener(new OnItemClickListeners<NewLeaderProjectInfo>() {
                @Override
                public void onItemClick(BaseRecyclerViewHolder holder, NewLeaderProjectInfo data, int position) {
                    Intent intent = new Intent(NewLeaderDetailActivity.this, NewProjectDetailActivity.class);
                    intent.putExtra("project_id", data.getId());
                    startActivity(intent);
                }
            });
            // Example: a total of 12 with 3 projects delivered shows a link for 9 more. If the
            // total is less than or equal to the delivered count (including a count that failed to
            // parse and stayed 0), the link is hidden.
            if (projectTotalSize - projects.size() > 0) {
                projectSizeText.setText("更多" + (projectTotalSize - projects.size()) + "个案例>");
            } else {
                projectSizeText.setVisibility(View.GONE);
            }
        } else {
            projectLayout.setVisibility(View.GONE);
        }

        List evaluationDetailInfos = leaderDetailInfo.getEvaluationListInfos();
        if (evaluationDetailInfos != null && evaluationDetailInfos.size() > 0) {
            evaluationListAdapter = new EvaluationListAdapter(this, evaluationDetailInfos, false, "fromProject");
            evaluateRecy.setAdapter(evaluationListAdapter);
            // Same rule as the project link. For example, 20 comments counted and 5 delivered
            // gives a link for 15 more.
            if (evaluationTotalSize - evaluationDetailInfos.size() > 0) {
                commentSizeText.setText("更多" + (evaluationTotalSize - evaluationDetailInfos.size()) + "条评论>");
            } else {
                commentSizeText.setVisibility(View.GONE);
            }
        } else {
            evaluateLayout.setVisibility(View.GONE);
        }

        List<NewLeaderSocreInfo> scoreInfos = leaderDetailInfo.getScoreList();
        if (scoreInfos != null && scoreInfos.size() > 0) {
            // The array has two rows, one per chart line, and one column per score entry.
            int[] shape = new int[2];
            shape[0] = 2;
            shape[1] = leaderDetailInfo.getScoreList().size();
            baseScoreArray = new double[shape[0]][shape[1]];
            // generatePointAndAxisValues builds data and fills baseScoreArray. generateLineData
            // then reads both to animate the points, so this order is required.
            generatePointAndAxisValues();
            generateLineData();
        } else {
            scoreLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Reverses the score list in place, then builds two lines whose points all start at y 0, plus
     * x labels taken from each entry's time. Because the list itself is reversed, later calls to
     * getScoreList (in ValueTouchListener and resetViewport) see the same order as the point
     * indices.
     */
    private void generatePointAndAxisValues() {
        List<NewLeaderSocreInfo> socreInfos = leaderDetailInfo.getScoreList();
        Collections.reverse(socreInfos);
        List<PointValue> pointValues1 = new ArrayList<>();
        List<PointValue> pointValues2 = new ArrayList<>();
        List<AxisValue> xAxisValues = new ArrayList<>();
        if (socreInfos != null) {
            for (int i = 0; i < socreInfos.size(); i++) {
                NewLeaderSocreInfo socreInfo = socreInfos.get(i);
                // Ratings must be numeric strings. Double.parseDouble throws on anything else,
                // including null.
                double spRating = Double.parseDouble(socreInfo.getSpRating());
                double userRating = Double.parseDouble(socreInfo.getUserRating());
                baseScoreArray[0][i] = spRating;
                baseScoreArray[1][i] = userRating;
                // Points start flat at 0. generateLineData sets their targets to the stored
                // ratings and animates them up.
                pointValues1.add(new PointValue(i, (float) 0));
                pointValues2.add(new PointValue(i, (float) 0));
                // The label is month and day joined by a dash without zero padding; for example,
                // month 11, day 5 gives "11-5". A time that fails to parse yields a null label.
                String xValue = changeDateFormate(socreInfo.getScoreTime());
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel(xValue);
                xAxisValues.add(axisValue);
            }
        }
        List<Line> lines = new ArrayList<>();
        // The first line added (index 0, circles) draws baseScoreArray row 0, the spRating values.
        // The second (index 1, diamonds) draws row 1, the userRating values. generateLineData
        // relies on this order of lines.add.
        Line line = new Line(pointValues1);
        line.setColor(getResources().getColor(R.color.char_line_color1));
        line.setShape(ValueShape.CIRCLE);
        line.setPointRadius(3);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setStrokeWidth(1);
        line.setHasPoints(true);
        line.setPointColor(getResources().getColor(R.color.char_line_color1));
        lines.add(line);
        Line line2 = new Line(pointValues2);
        line2.setColor(getResources().getColor(R.color.char_line_color2));
        line2.setShape(ValueShape.DIAMOND);
        line2.setPointRadius(3);
        line2.setCubic(true);
        line2.setFilled(false);
        line2.setHasLabels(false);
        line2.setHasLabelsOnlyForSelected(false);
        line2.setHasLines(true);
        line2.setStrokeWidth(1);
        line2.setHasPoints(true);
        line2.setPointColor(getResources().getColor(R.color.char_line_color2));
        lines.add(line2);
        data = new LineChartData(lines);
        // A fixed viewport is needed because initView turns off automatic viewport calculation.
        resetViewport();
        /**Y轴设置相关**/
        List<AxisValue> yAxisValues = new ArrayList<>();
        // The labels run 0 through 5, matching the 0 to 5 vertical range that resetViewport sets.
        for (int i = 0; i <= 5; i++) {
            AxisValue value = new AxisValue(i);
            value.setLabel("" + i);
            yAxisValues.add(value);
        }
        /**X轴设置相关**/
        Axis axisX = new Axis().setHasLines(true);
        //设置X轴数据值
        axisX.setValues(xAxisValues);
        //设置X轴分割线颜色
        axisX.setLineColor(getResources().getColor(R.color.reserve_field_bg_inactive));
        axisX.setTextColor(getResources().getColor(R.color.black));
        axisX.setTextSize(10);

        /**Y轴设置相关**/
        Axis axisY = new Axis().setHasLines(true);
        axisY.setValues(yAxisValues);
        axisY.setLineColor(getResources().getColor(R.color.reserve_field_bg_inactive));
        axisY.setTextColor(getResources().getColor(R.color.black));

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        data.setBaseValue(Float.NEGATIVE_INFINITY);

        // The chart receives the zeroed points here; generateLineData then moves them to their
        // real values.
        mIntegralChart.setLineChartData(data);

    }


    /**
     * For line i, the k-th point gets the target baseScoreArray[i][k]. This works because each
     * line has exactly one point per column, in the same order. Any running animation is cancelled
     * first so the new one starts cleanly, and the points move to their targets over 1000 ms.
     */
    private void generateLineData() {
        mIntegralChart.cancelDataAnimation();
        for (int i = 0; i < data.getLines().size(); i++) {
            int k = 0;
            Line line = data.getLines().get(i);
            for (PointValue pointValue : line.getValues()) {
                pointValue.setTarget(pointValue.getX(), (float) baseScoreArray[i][k]);
                k++;
            }
        }
        mIntegralChart.startDataAnimation(1000);
    }


    private String changeDateFormate(String source) {
        // The input is expected as "yyyy-MM-dd HH:mm:ss". On a ParseException the trace is printed
        // and the method returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(source);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months are zero-based, so 1 is added; for example, MONTH 0 becomes 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return month + "-" + day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pins both the maximum and the current viewport to x from 0 to n-1 and y from 0 to 5. The
     * chart opens showing every point, and zooming cannot go past them. With a single entry, left
     * and right are both 0.
     */
    private void resetViewport() {
        Viewport v = new Viewport(mIntegralChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 5;
        v.left = 0;
        v.right = leaderDetailInfo.getScoreList().size() - 1;
        mIntegralChart.setMaximumViewport(v);
        mIntegralChart.setCurrentViewport(v);
    }

    /**
     * Translates the leader's coded fields into text, icons and backgrounds. Each badge icon gets
     * 3 dp of horizontal padding after its background is set.
     */
    private void updateLeaderView() {
        int padingSize = CommonUtiles.dip2px(this, 3);
        mLeaderNameView.setText(leaderInfo.getName());
        String headPhotoUrl = leaderInfo.getHeadPhoto();
        // Appends an image-processing query that asks for a 200×200 version. The full URL is also
        // stored as the view's tag.
        headPhotoUrl = headPhotoUrl + "?imageView2/1/w/200/h/200";
        mHeaderPhotoView.setTag(headPhotoUrl);
        ImageLoader.getInstance().displayImage(headPhotoUrl, mHeaderPhotoView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        //工长描述
        String selfDesc = leaderInfo.getSelfDesc();
        if (!CommonUtiles.isEmpty(selfDesc)) {
            leaderDesc.setText(selfDesc);
            // The arrow stays visible only when the description needs more lines than the
            // collapsed limit. An empty description gets placeholder text and no arrow.
            if (leaderDesc.getLineCount() <= VIDEO_CONTENT_DESC_MAX_LINE) {
                descImg.setVisibility(View.GONE);
            }
            leaderDesc.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            leaderDesc.setText("该工长暂未填写");
            descImg.setVisibility(View.GONE);
        }
        //新增项
        String addItemCode = leaderInfo.getAddedItem();
        if (!CommonUtiles.isEmpty(addItemCode)) {
            String addItemDesc = null;
            // Integer.parseInt requires a numeric code. Codes 1 to 3 get their own strings and any
            // other number gets the "other" string, but only code "1" gets the active icon.
            switch (Integer.parseInt(addItemCode)) {
                case 1:
                    addItemDesc = getString(R.string.addedItems1);
                    break;
                case 2:
                    addItemDesc = getString(R.string.addedItems2);
                    break;
                case 3:
                    addItemDesc = getString(R.string.addedItems3);
                    break;
                default:
                    addItemDesc = getString(R.string.addedItems_other);
                    break;
            }
            if ("1".equals(addItemCode)) {
                mAddItemIcon.setBackgroundResource(R.drawable.add_layer);
            } else {
                mAddItemIcon.setBackgroundResource(R.drawable.disable_layer);
            }
            mAddItemIcon.setPadding(padingSize, 0, padingSize, 0);
            mAddItemTV.setText(addItemDesc);
        }

        //配件费
        if ("0".equals(leaderInfo.getAcceType())) {
            mAccessoryIcon.setBackgroundResource(R.drawable.accessory_layer);
            mAccessoryTV.setText("正品");
        } else {
            mAccessoryIcon.setBackgroundResource(R.drawable.disable_layer);
            mAccessoryTV.setText("暂无");
        }
        mAccessoryIcon.setPadding(padingSize, 0, padingSize, 0);
        //保证金
        String safeVal = leaderInfo.getMargins();
        if (!CommonUtiles.isEmpty(safeVal)) {
            float value = Float.parseFloat(safeVal);
            // The margin is shown in units of 万元. A value strictly between 0 and 0.5 shows "0万元"
            // with the disabled icon; for example, "0.3" becomes "0万元". Exactly "0" takes the else
            // branch and shows "0万元" with the safe icon. A decimal string such as "2.0" goes
            // through convertStringToDouble, and a whole string such as "5" is shown as is, giving
            // "5万元".
            if (value > 0 && value < 0.5) {
                mSafeIcon.setBackgroundResource(R.drawable.disable_layer);
                mSafeTV.setText("0" + "万元");
            } else {
                if (safeVal.contains(".")) {
                    mSafeIcon.setBackgroundResource(R.drawable.safe_layer);
                    mSafeTV.setText(CommonUtiles.convertStringToDouble(safeVal) + "万元");
                } else {
                    mSafeIcon.setBackgroundResource(R.drawable.safe_layer);
                    mSafeTV.setText(safeVal + "万元");
                }
            }
            mSafeIcon.setPadding(padingSize, 0, padingSize, 0);
        }
        //认证
        String isCertif = leaderInfo.getCertifStatus();
        // Only "1" counts as certified; any other value shows the uncertified label.
        if ("1".equals(isCertif)) {
            mCertifIcon.setBackgroundResource(R.drawable.complain_layer);
            mCertifTV.setText("平台认证");
        } else {
            mCertifIcon.setBackgroundResource(R.drawable.disable_layer);
            mCertifTV.setText("未认证");
        }
        mCertifIcon.setPadding(padingSize, 0, padingSize, 0);

        //工长类型
        String leaderType = leaderInfo.getQType();
        // qType "0" marks the quality type: it shows the type badge and the photo tag and uses the
        // first header background. Other values hide both and use the second background.
        // applyForLeader reads the same code.
        if ("0".equals(leaderType)) {
            mLeaderTypeTV.setVisibility(View.VISIBLE);
            mLeaderTypeTV.setText(getResources().getString(R.string.leader_type_quality));
            mLeaderTypeTV.setBackgroundResource(R.drawable.leader_type_layer);
            mLeaderTypeTV.setPadding(padingSize, 0, padingSize, 0);
            findViewById(R.id.header_photo_quality_tag).setVisibility(View.VISIBLE);
            mLeaderHeaderFieldView.setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.leader_property_bg1));
        } else {
            mLeaderTypeTV.setVisibility(View.GONE);
            findViewById(R.id.header_photo_quality_tag).setVisibility(View.INVISIBLE);
            mLeaderHeaderFieldView.setBackgroundDrawable(BitmapUtils.readBitmapDrawable(this, R.drawable.leader_property_bg2));
        }
        //收藏
        int isFavorite = leaderInfo.getFavFlag();
        // Sets both the icon and mIsCollected, so later collect clicks toggle from the server's
        // state.
        if (isFavorite == 1) {
            mCollectionIV.setImageResource(R.drawable.collected_leader);
            mCollectionTitleTV.setText("已收藏");
            mIsCollected = true;
        } else {
            mCollectionIV.setImageResource(R.drawable.uncollect_leader);
            mCollectionTitleTV.setText("收藏");
            mIsCollected = false;
        }

        // These values are shown exactly as the server sent them, with no formatting.
        mServiceValueTV.setText(leaderInfo.getUserRating());
        mWorkValueTV.setText(leaderInfo.getSpRating());
        mRecentScoreValueTV.setText(leaderInfo.getFloatCredit());
        mPersonCountForPriceTV.setText(leaderInfo.getReqNum());
        mPersonCountForLeaderTV.setText(leaderInfo.getDealNum());

        workCity.setText(leaderInfo.getWorkCity());
        workYear.setText(leaderInfo.getWorkYears() + "年");
        workCompany.setText(CommonUtiles.isEmpty(leaderInfo.getCompany()) ? "" : leaderInfo.getCompany());

        //预约状态
        mQuotaStatus = leaderInfo.getQuota_status();
        // "-1" and "0" use the inactive background and every other value the active one. onClick
        // turns the same codes into a toast, a confirmation dialog or a direct reservation.
        if ("-1".equals(mQuotaStatus)) {
            mReserveOrderTV.setText("违规整改");
            mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_inactive));
        } else if ("0".equals(mQuotaStatus)) {
            mReserveOrderTV.setText("预约已满");
            mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_inactive));
        } else {
            mReserveOrderTV.setText("立即预约");
            mReserveFieldView.setBackgroundColor(getResources().getColor(R.color.reserve_field_bg_active));
        }
        int paddingSizeForReadeHead = CommonUtiles.dip2px(this, 10);
        mReserveFieldView.setPadding(paddingSizeForReadeHead, paddingSizeForReadeHead, paddingSizeForReadeHead, paddingSizeForReadeHead);
        // Status "2" additionally shows the status image; the reserve click asks for confirmation
        // before applying.
        if ("2".equals(mQuotaStatus)) {
            mQuotaStatusImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds every view and registers click handling. It also shows the spinner with the content
     * invisible until detailListener reveals it.
     */
    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        contentLayout = findViewById(R.id.content_layout);
        swipeRefreshLayout.setRefreshing(true);
        contentLayout.setVisibility(View.INVISIBLE);

        projectLayout = findViewById(R.id.project_layout);
        scoreLayout = findViewById(R.id.rating_layout);
        evaluateLayout = findViewById(R.id.evaluate_layout);
        mQuotaStatusImg = (ImageView) findViewById(R.id.quota_status_img);
        mHeaderPhotoView = (CircleImageView) findViewById(R.id.leader_photo);
        mLeaderNameView = (TextView) findViewById(R.id.leader_name);
        mAccessoryTV = (TextView) findViewById(R.id.accessory_value);
        mAccessoryIcon = (TextView) findViewById(R.id.accesory_icon);
        mAddItemTV = (TextView) findViewById(R.id.additem_value);
        mAddItemIcon = (TextView) findViewById(R.id.additem_icon);
        mSafeTV = (TextView) findViewById(R.id.safe_value);
        mSafeIcon = (TextView) findViewById(R.id.safe_icon);
        mCertifTV = (TextView) findViewById(R.id.certif_value);
        mCertifIcon = (TextView) findViewById(R.id.certif_icon);
        mLeaderTypeTV = (TextView) findViewById(R.id.leader_type);
        workCity = (TextView) findViewById(R.id.work_city);
        workYear = (TextView) findViewById(R.id.work_years);
        workCompany = (TextView) findViewById(R.id.work_company);
        mRecentScoreValueTV = (TextView) findViewById(R.id.recent_score_value);
        mWorkValueTV = (TextView) findViewById(R.id.work_value);
        mServiceValueTV = (TextView) findViewById(R.id.service_value);
        mCollectionTitleTV = (TextView) findViewById(R.id.collection_title);
        mCollectionIV = (ImageView) findViewById(R.id.collect_btn);
        mPersonCountForPriceTV = (TextView) findViewById(R.id.person_count_for_price);
        mPersonCountForLeaderTV = (TextView) findViewById(R.id.person_count_for_leader);
        mReserveOrderTV = (TextView) findViewById(R.id.reserve_action);
        mReserveFieldView = findViewById(R.id.reserve_action_field);
        mLeaderHeaderFieldView = findViewById(R.id.leader_header_field);
        projectRecy = (RecyclerView) findViewById(R.id.project_recyclerview);
        evaluateRecy = (RecyclerView) findViewById(R.id.evaluate_recyclerview);

        // Nested scrolling is turned off so both lists scroll together with the outer container
        // instead of on their own.
        projectRecy.setNestedScrollingEnabled(false);
        evaluateRecy.setNestedScrollingEnabled(false);

        projectRecy.setLayoutManager(new LinearLayoutManager(this));
        evaluateRecy.setLayoutManager(new LinearLayoutManager(this));

        mIntegralChart = (LineChartView) findViewById(R.id.chart_integral);//积分图
        mIntegralChart.setOnValueTouchListener(new ValueTouchListener());
        // With viewport calculation off, the chart keeps the fixed range set by resetViewport
        // instead of fitting itself to the animating points.
        mIntegralChart.setViewportCalculationEnabled(false);
        mIntegralChart.setZoomEnabled(true);
        mIntegralChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        mIntegralChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);


        leaderDesc = (TextView) findViewById(R.id.leader_desc);
        descImg = (ImageView) findViewById(R.id.desc_img);

        projectSizeText = (TextView) findViewById(R.id.project_size);
        commentSizeText = (TextView) findViewById(R.id.comment_size);
        ratingSizeText = (TextView) findViewById(R.id.rating_size);

        wechatShareView = findViewById(R.id.wexin_share);

        // Every clickable view goes to onClick, which dispatches on the view id.
        findViewById(R.id.leader_back).setOnClickListener(this);
        wechatShareView.setOnClickListener(this);
        findViewById(R.id.desc_layout).setOnClickListener(this);
        projectSizeText.setOnClickListener(this);
        ratingSizeText.setOnClickListener(this);
        commentSizeText.setOnClickListener(this);

        findViewById(R.id.collection_field).setOnClickListener(this);
        mReserveFieldView.setOnClickListener(this);

        findViewById(R.id.service_layout).setOnClickListener(this);
        findViewById(R.id.work_layout).setOnClickListener(this);
        findViewById(R.id.float_score_layout).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leader_back:
                // Returns RESULT_OK with an empty intent and closes with a roll-down animation.
                setResult(RESULT_OK, new Intent());
                finish();
                overridePendingTransition(0, R.anim.roll_down);
                break;
            case R.id.desc_layout:
                // Switches between collapsed and expanded description and swaps the arrow image to
                // match. requestLayout makes the new line limit take effect.
                if (mState == SPREAD_STATE) {
                    leaderDesc.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    leaderDesc.requestLayout();
                    descImg.setImageResource(R.drawable.desc_arrow_down);
                    mState = SHRINK_UP_STATE;
                } else if (mState == SHRINK_UP_STATE) {
                    leaderDesc.setMaxLines(Integer.MAX_VALUE);
                    leaderDesc.requestLayout();
                    descImg.setImageResource(R.drawable.desc_arrow_up);
                    mState = SPREAD_STATE;
                }
                break;
            case R.id.project_size:
                Intent projectIntent = new Intent(this, LeaderDecoProjectActivity.class);
                projectIntent.putExtra("leaderId", leaderId);
                startActivity(projectIntent);
                break;
            case R.id.comment_size:
                Intent commentIntent = new Intent(this, ShigongProjectEvaluationActivity.class);
                commentIntent.putExtra("leaderId", leaderId);
                commentIntent.putExtra("fromType", "leader");
                startActivity(commentIntent);
                break;
            // Both the rating link and the score area open the same score history, keyed by
            // partyId with the role "leader".
            case R.id.rating_size:
            case R.id.float_score_layout:
                Intent scoreIntent = new Intent(this, LeaderScoreHistoryActivity.class);
                scoreIntent.putExtra("partyId", leaderId);
                scoreIntent.putExtra("role", "leader");
                startActivity(scoreIntent);
                break;
            case R.id.wexin_share:
                Intent intent = new Intent(this, WXEntryActivity.class);
                // The share button becomes visible only in updateView when sharing info exists, so
                // this branch runs after that info was loaded. The share URL is Constants.WEB_URL
                // followed by the relative URL from the server.
                SharingDetailInfo sharingInfo = leaderDetailInfo.getSharingDetailInfo();
                intent.putExtra("share_title", sharingInfo.getSubject());
                intent.putExtra("share_desc", sharingInfo.getDesc());
                intent.putExtra("share_photo_url", sharingInfo.getIcon());
                intent.putExtra("share_web_url", Constants.WEB_URL + sharingInfo.getUrl());
                startActivity(intent);
                this.overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
                break;
            case R.id.collection_field:
                // A user who is not logged in is sent to login with request code 17;
                // onActivityResult then calls collectLeader once login succeeds.
                if (!mIsLogin) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 17);
                    return;
                }
                // The confirmed flag, not the icon, decides whether this click adds or removes the
                // favorite.
                if (mIsCollected) {
                    cancelCollectLeader();
                } else {
                    collectLeader();
                }
                break;
            case R.id.reserve_action_field:
                // "0" (full) and "-1" (suspended) only show a toast, "2" asks for confirmation
                // first, and any other value, including null before load, goes straight to
                // applyForLeader.
                if ("0".equals(mQuotaStatus)) {
                    Toast.makeText(this, getResources().getString(R.string.stop_reserve_leader), Toast.LENGTH_SHORT).show();
                } else if ("2".equals(mQuotaStatus)) {
                    showDialog();
                } else if ("-1".equals(mQuotaStatus)) {
                    Toast.makeText(this, "因违规被平台责令整改中...", Toast.LENGTH_SHORT).show();
                } else {
                    applyForLeader();
                }
                break;
            case R.id.work_layout:
            case R.id.service_layout:
                Intent allEvaluationIntent = new Intent(this, LeaderAllEvaluationActivity.class);
                allEvaluationIntent.putExtra("leaderId", leaderId);
                startActivity(allEvaluationIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning here on RESULT_CANCELED means data is only read when the login screen
        // reported a result.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 17:
                // After a successful login the flag is re-read from AuthUtil and collectLeader is
                // called directly, without checking mIsCollected.
                boolean loginSuccess = data.getBooleanExtra("login_result", false);
                if (loginSuccess) {
                    if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
                        mIsLogin = false;
                    } else {
                        mIsLogin = true;
                    }
                    collectLeader();
                } else {
                    mIsLogin = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the icon to collected before the request is sent; the reply in handForCollect
     * either confirms it or restores it. The POST carries the user id and leaderId, and the reply
     * returns under the "handForCollect" key.
     */
    private void collectLeader() {
        mCollectionIV.setImageResource(R.drawable.collected_leader);
        mCollectionTitleTV.setText("已收藏");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        params.put("leaderId", leaderId);
        HttpPostThread httpPostThread = new HttpPostThread(handForCollect, "https://api.service.example/favorite/setFavoriteLeader", params, 0);
        ThreadPoolUtils.execute(httpPostThread);
    }


    /**
     * The mirror of collectLeader: the icon switches to uncollected at once, and
     * handForCancelCollect confirms or restores it.
     */
    private void cancelCollectLeader() {
        mCollectionIV.setImageResource(R.drawable.uncollect_leader);
        mCollectionTitleTV.setText("收藏");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        params.put("leaderId", leaderId);
        HttpPostThread httpPostThread = new HttpPostThread(handForCancelCollect, "https://api.service.example/favorite/cancelFavoriteLeader", params, 0);
        ThreadPoolUtils.execute(httpPostThread);
    }

    /**
     * 收藏工长的handler
     *
     * @param msg
     */
    public void handForCollect(Message msg) {
        // If no response body parses as JSON, the icon goes back to match mIsCollected. "success" in "result"
        // confirms the collect; any other value reverts the icon and flag.
        String result = CommonUtiles.getResponseData(this, msg);
        JSONObject obj = null;
        if (result != null) {
            try {
                obj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (obj != null) {
                String resultData = obj.optString("result");
                if ("success".equals(resultData)) {
                    mCollectionIV.setImageResource(R.drawable.collected_leader);
                    mCollectionTitleTV.setText("已收藏");
                    mIsCollected = true;
                    Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    mCollectionIV.setImageResource(R.drawable.uncollect_leader);
                    mCollectionTitleTV.setText("收藏");
                    mIsCollected = false;
                    Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This covers both a null response and a body that failed to parse; mIsCollected still
        // holds the last confirmed state.
        if (obj == null) {
            mCollectionIV.setImageResource(mIsCollected ? R.drawable.collected_leader : R.drawable.uncollect_leader);
            mCollectionTitleTV.setText(mIsCollected ? "已收藏" : "收藏");
        }
    }


    public void handForCancelCollect(Message msg) {
        String result = null;
        // what 404 and 100 show an address or network error; only 200 carries a body in msg.obj.
        // Any other code leaves result null, and then the icon goes back to match mIsCollected.
        if (msg.what == 404) {
            result = null;
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            result = null;
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        JSONObject obj = null;
        if (result != null) {

            try {
                obj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A "success" result confirms the removal. Any other value puts back the collected
            // icon and sets the flag to true.
            if (obj != null) {
                String resultData = obj.optString("result");
                if ("success".equals(resultData)) {
                    mCollectionIV.setImageResource(R.drawable.uncollect_leader);
                    mCollectionTitleTV.setText("收藏");
                    mIsCollected = false;
                    Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                } else {
                    mCollectionIV.setImageResource(R.drawable.collected_leader);
                    mCollectionTitleTV.setText("已收藏");
                    mIsCollected = true;
                    Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // This covers 404, 100, any other code and an unparseable body, restoring the icon that
        // was switched in cancelCollectLeader.
        if (obj == null) {
            mCollectionIV.setImageResource(mIsCollected ? R.drawable.collected_leader : R.drawable.uncollect_leader);
            mCollectionTitleTV.setText(mIsCollected ? "已收藏" : "收藏");
        }
    }

    /**
     * Shown for quota status "2". The message includes the leader's name; confirming dismisses the
     * dialog and applies, and cancelling only dismisses it.
     */
    private void showDialog() {
        if (leaderDetailInfo == null) {
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(leaderInfo.getName() + "工长目前预约较多，可能不能及时回复您的预约请求，如有需要，您可以在“个人中心”中查看工长的联系方式并主动联系工长哦！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                applyForLeader();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Records an analytics click tagged "quality" for qType "0" and "people" otherwise. It then
     * opens the reservation screen with this leader and the house extras received in onCreate.
     */
    private void applyForLeader() {

        if (leaderInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        if ("0".equals(leaderInfo.getQType())) {
            params.put("leader_type", "quality");
        } else {
            params.put("leader_type", "people");
        }
        UmTongjiUtil.tongjiClick(this, "leader_detail_apply", params);
        Intent applyLeaderIntent = new Intent(this, LoginForReserveLeaderActivity.class);
        applyLeaderIntent.putExtra("product_type", 1);
        applyLeaderIntent.putExtra("select_leader_type", "1");
        applyLeaderIntent.putExtra("leader_id", leaderId);
        applyLeaderIntent.putExtra("project_id", mProjectId);
        applyLeaderIntent.putExtra("houst_name", mHoustName);
        applyLeaderIntent.putExtra("houst_type", mHoustType);
        applyLeaderIntent.putExtra("houst_area", mHoustArea);
        applyLeaderIntent.putExtra("deco_type", mDecoType);
        startActivity(applyLeaderIntent);
    }

    /**
     * The keys must match the names given to the BaseHandler fields; a message with any other key
     * is ignored.
     */
    @Override
    public void handleMessage(Message msg, String handlerKey) {
        if ("handForCancelCollect".equals(handlerKey)) {
            handForCancelCollect(msg);
        } else if ("handForCollect".equals(handlerKey)) {
            handForCollect(msg);
        }
    }

    /**
     * Shows a toast with both ratings for the touched point. pointIndex indexes the score list,
     * which generatePointAndAxisValues reversed into point order. lineIndex is not used, so
     * touching either line gives the same text.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            NewLeaderSocreInfo scoreInfo = leaderDetailInfo.getScoreList().get(pointIndex);
            StringBuffer sb = new StringBuffer();
            if (scoreInfo != null) {
                // BigDecimal built from the string keeps the exact decimal, so half-up rounding
                // gives, for example, "4.25" → 4.3 and "3.04" → 3.0.
                BigDecimal b1 = new BigDecimal(scoreInfo.getUserRating());
                double f1 = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal b2 = new BigDecimal(scoreInfo.getSpRating());
                double f2 = b2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                sb.append(CommonUtiles.covertDateTimeToDateHM(scoreInfo.getScoreTime()));
                sb.append("\n");
                sb.append("业主评分：");
                sb.append(f1 + "");
                sb.append("\n");
                sb.append("监理评分：");
                sb.append(f2 + "");
            }
            // The toast uses the application context rather than this activity.
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                    sb, Toast.LENGTH_SHORT).show();
        }

        /**
         * Deselection needs no action, because the toast simply times out.
         */
        @Override
        public void onValueDeselected() {

        }

    }


}
