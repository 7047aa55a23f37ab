/*
 * Shows the detail page of one construction project whose id comes in the "project_id" intent
 * extra. onCreate inflates the layout and binds the views, then builds the data listener. initView
 * posts a runnable that turns on the refresh spinner and sends a delayed message to swipeHander,
 * which runs the one fetch. The listener keeps the returned ShigongProjectInfo and calls
 * updateView, which fills or hides each section. Scrolling swaps between the transparent and the
 * normal header bar around the banner height. Clicks open related screens with the project id or
 * share the project through WXEntryActivity.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.DiaryDetailActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.Show3dPackageActivity;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.adapter.AuditStateAdapter;
import com.jalnedex.zzx.user.adapter.deco_leader.DiaryRecyclerAdapter;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.listener.ScrollViewListener;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.model.ShigongProjectInfo;
import com.jalnedex.zzx.user.model.deco_leader.BasicLeaderInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.view.SquareLayout;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NewProjectDetailActivity extends BaseActivity implements View.OnClickListener, ScrollViewListener {

    /**
     * Stays null until the first non-null response arrives, so the leader click and shareWeiXin
     * return early before that.
     */
    private ShigongProjectInfo shigongProjectInfo;

    private View normalHeaderbar, tranHeaderbar, tranHeaderBg;
    private ImageView project_bg, mLeaderQualityFlaogIV, threeDPlay, imgPlan;
    private CircleImageView mLeaderPhoto;
    private TextView mAdditmeIV, mLeaderNameTV, mLeaderTypeTV, mAccessoryIV, mAccessoryTV;
    private TextView mAdditemTV, mCertifIV, mCertifTV, mSafeIV, mSafeTV, commentSizeText, compImgSizeText;
    private TextView socTv, houseInfoTv, currPhaseTv, projectCaseTypeText, yanshouSizeText;
    /**
     * Read once in onCreate and reused for the fetch, the evaluation and acceptance screens, and
     * the value stored on share; a missing extra leaves it null.
     */
    String projId;
    BaseObjectListener dataListener;
    /**
     * All values are in pixels: screenWidth sizes the image areas, distance (3dp) is the
     * horizontal padding for the leader badges, and bannerHeight (200dp) is the scroll point where
     * the headers switch.
     */
    int screenWidth, distance, bannerHeight;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View contentLayout, threeDLayout, compImgLayout, imgplanLayout;
    private RecyclerView diaryRecyView, evaluateRecyView, compImgRecy;
    private List<DiaryInfo> diaryInfos;
    private List<EvaluationListInfo> evaluationListInfos;
    private DiaryRecyclerAdapter diaryRecyclerAdapter;
    private EvaluationListAdapter listAdapter;
    private CustomeScrollView scrollView;
    private CustomeListView yanshouListView;
    private ImageView threeDImg;
    private List<AuditInfo> mAuditList;
    private AuditStateAdapter mStateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_project_detail);
        projId = getIntent().getStringExtra("project_id");
        screenWidth = CommonUtiles.getScreenWidth(this);
        distance = CommonUtiles.dip2px(this, 3);
        // dataListener is assigned after initView, but the fetch runs only from the posted
        // runnable and the 500 ms delayed message, so the listener exists before getDataFormNet
        // reads it.
        initView();
        dataListener = new BaseObjectListener() {

            @Override
            public void onObject(Object result) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
                contentLayout.setVisibility(View.VISIBLE);
                if(result != null) {
                    // The cast expects the service to deliver a ShigongProjectInfo; any other type
                    // throws ClassCastException here.
                    shigongProjectInfo = (ShigongProjectInfo) result;
                    updateView();
                }
            }
        };
    }

    private void getDataFormNet() {
        // Loads the project for projId; the outcome arrives through dataListener.onObject.
        ServiceFactory.getShigongProjectDetailService(this, false).getById(projId, null, dataListener);
    }

    /**
     * Any message triggers a fetch. The only sender is the runnable posted in initView, which
     * sends message 0 with a 500 ms delay.
     */
    Handler swipeHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDataFormNet();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending delayed message so the fetch cannot start after the activity is gone.
        swipeHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fills the page from shigongProjectInfo. Sections with no data are set to GONE and are not
     * made visible again here, so the method relies on the freshly inflated layout showing every
     * section.
     */
    private void updateView() {
        socTv.setText(shigongProjectInfo.getSoc());
        // Joins three fields with "/" and adds the area unit: owner X, type Y and area 90 give
        // "X/Y/90㎡". A null field prints as "null".
        houseInfoTv.setText(shigongProjectInfo.getOwner() + "/" + shigongProjectInfo.getHouseType() + "/"+ shigongProjectInfo.getArea() + "㎡");
        currPhaseTv.setText(shigongProjectInfo.getCurrPhase());

        // Only the exact string "1" shows the case tag; any other value, including null, hides it.
        if ("1".equals(shigongProjectInfo.getCaseType())) {
            projectCaseTypeText.setVisibility(View.VISIBLE);
        } else {
            projectCaseTypeText.setVisibility(View.GONE);
        }

        String bgImg = shigongProjectInfo.getBgImg();

        // 加上高斯模糊
        if (!isFinishing()) {
            RequestOptions options = new RequestOptions();
            options = options.transform(new BlurTransformation(15));
            Glide.with(this).load(bgImg).apply(options).into(project_bg);
        }

        // A project without a leader hides the whole leader block, and that block's click handler
        // is then unreachable.
        if (shigongProjectInfo.getLeader() != null) {
            updateLeaderView(shigongProjectInfo.getLeader());
        } else {
            findViewById(R.id.leader_layout).setVisibility(View.GONE);
        }

        int commentSize = 0;
        int yanshouSize = 0;

        // Both counts fall back to 0 on any failure. Each count is read on its own, so a failure in
        // one leaves the other intact. A missing checks or progress object leaves the check total 0.
        try {
            commentSize = Integer.parseInt(shigongProjectInfo.getCommentSize());
        } catch (Exception e) {
        }
        try {
            yanshouSize = shigongProjectInfo.getChecks().getProgress().getTotal();
        } catch (Exception e) {
        }

        // The acceptance section appears only when the audit list is non-empty; otherwise
        // yanshou_layout is hidden.
        if(shigongProjectInfo.getChecks() != null && shigongProjectInfo.getChecks().getAuditList() != null && shigongProjectInfo.getChecks().getAuditList().size() > 0) {
            mAuditList = shigongProjectInfo.getChecks().getAuditList();
            mStateAdapter = new AuditStateAdapter(mAuditList, this);
            yanshouListView.setAdapter(mStateAdapter);
            yanshouListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AuditInfo info = mAuditList.get(position);
                    // A row with status "0.5" has no acceptance for that stage and only shows a
                    // toast; every other row opens its report by record id.
                    if ("0.5".equals(info.getStatus())) {
                        Toast.makeText(NewProjectDetailActivity.this, "无此阶段验收", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(NewProjectDetailActivity.this, AuditReportDetailActivity.class);
                        intent.putExtra("recordId", info.getId());
                        startActivity(intent);
                    }
                }
            });

            // Rows beyond those listed are offered as a link. For example, a total of 8 with 3
            // listed gives "更多5个验收>". A total that failed to read stays 0, so diff is negative and
            // the link is hidden.
            int diff = yanshouSize - mAuditList.size();
            if (diff > 0) {
                yanshouSizeText.setText("更多" + (diff) + "个验收>");
            } else {
                yanshouSizeText.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.yanshou_layout).setVisibility(View.GONE);
        }

        // Unlike the diaries, this section stays visible for an empty but non-null list. For
        // example, a comment count of 12 with 3 listed gives "更多9条评论>".
        if (shigongProjectInfo.getEvaluationListInfos() != null) {
            evaluationListInfos = shigongProjectInfo.getEvaluationListInfos();
            listAdapter = new EvaluationListAdapter(this, evaluationListInfos, false, "fromProject");
            evaluateRecyView.setAdapter(listAdapter);
            int diff =  commentSize - evaluationListInfos.size();
            if (diff > 0) {
                commentSizeText.setText("更多" + (diff) + "条评论>");
            } else {
                commentSizeText.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.evaluate_layout).setVisibility(View.GONE);
        }

        // Diaries need at least one entry; a null or empty list hides diary_layout.
        if (shigongProjectInfo.getDiaries() != null && shigongProjectInfo.getDiaries().size() > 0) {
            diaryInfos = shigongProjectInfo.getDiaries();
            diaryRecyclerAdapter = new DiaryRecyclerAdapter(this, diaryInfos, false);
            diaryRecyclerAdapter.setOnItemClickListener(new OnItemClickListeners<DiaryInfo>() {
                @Override
                public void onItemClick(BaseRecyclerViewHolder viewHolder, DiaryInfo diaryInfo, int position) {
                    // The detail screen gets the diary's time, subject and id as separate extras.
                    Intent intent = new Intent(NewProjectDetailActivity.this, DiaryDetailActivity.class);
                    String diary_time = diaryInfo.getCrtTime();
                    String diary_subject = diaryInfo.getSubject();
                    intent.putExtra("diary_time", diary_time);
                    intent.putExtra("diary_subject", diary_subject);
                    intent.putExtra("diary_id", diaryInfo.getId());
                    startActivity(intent);
                }
            });
            diaryRecyView.setAdapter(diaryRecyclerAdapter);
        } else {
            findViewById(R.id.diary_layout).setVisibility(View.GONE);
        }

        // There are three outcomes. With a 3D image, its cover and the first plan image are shown.
        // With plans but no 3D image, the plans go into the horizontal recycler. With neither, or
        // with no comp image data at all, wangong_layout is hidden.
        ShigongProjectInfo.CompImg compImg = shigongProjectInfo.getCompImgs();
        if(compImg != null) {
            ShigongProjectInfo.CompImg.Img3DBean img3d = compImg.getImg3D();
            List<ShigongProjectInfo.CompImg.ImgPlaneBean> imgPlanelist = compImg.getImgPlane();
            if(img3d != null) {
                compImgRecy.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(img3d.getCover(), threeDImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
                if(imgPlanelist != null && imgPlanelist.size() > 0) {
                    // Shows the plan count in brackets, for example "(4)" for four plans.
                    compImgSizeText.setText("(" + imgPlanelist.size() + ")");
                    ImageLoader.getInstance().displayImage(imgPlanelist.get(0).getUrl(), imgPlan, ImageLoaderOptions.getInstance().getImageLoaderOptions());
                    // The two lists are built in parallel so that index i holds the url and the
                    // caption of the same plan. The casts below hold because both are created as
                    // ArrayList.
                    List<String> urlList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    for (int i = 0; i < imgPlanelist.size(); i++) {
                        urlList.add(imgPlanelist.get(i).getUrl());
                        nameList.add(imgPlanelist.get(i).getText());
                    }
                    imgplanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewProjectDetailActivity.this, ImageSwipeActivity.class);
                            intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", (ArrayList<String>) urlList);
                            intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", (ArrayList<String>) nameList);
                            startActivity(intent);
                        }
                    });
                } else {
                    // INVISIBLE keeps the plan tile's space in the row, so the 3D cover does not
                    // shift.
                    imgplanLayout.setVisibility(View.INVISIBLE);
                }
                threeDPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewProjectDetailActivity.this, Show3dPackageActivity.class);
                        // img3d is captured when the listener is created, so a tap plays the url
                        // from this response.
                        intent.putExtra("push_url", img3d.getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                threeDLayout.setVisibility(View.GONE);
                if(imgPlanelist != null && imgPlanelist.size() > 0) {
                    compImgRecy.setAdapter(new AttAdapter(imgPlanelist));
                } else {
                    findViewById(R.id.wangong_layout).setVisibility(View.GONE);
                }
            }
        } else {
            findViewById(R.id.wangong_layout).setVisibility(View.GONE);
        }

        // Returns to the top after the sections have changed size, so the page opens at the
        // banner.
        scrollView.smoothScrollTo(0,0);
    }

    private void updateLeaderView(BasicLeaderInfo leader) {
        // Appends a fixed query suffix to the photo URL; a null head photo yields a URL that
        // starts with "null".
        String photoUrl = leader.getHeadPhoto() + "?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(photoUrl, mLeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        mLeaderNameTV.setText(leader.getName());

        String leaderType = leader.getQType();
        // Only qType "0" shows the quality label and flag. For other values the label is GONE and
        // the flag is INVISIBLE, so it keeps its space.
        if ("0".equals(leaderType)) {
            mLeaderTypeTV.setVisibility(View.VISIBLE);
            mLeaderTypeTV.setText(BaseApplication.getInstance().getResources().getString(R.string.leader_type_quality));
            mLeaderQualityFlaogIV.setVisibility(View.VISIBLE);
        } else {
            mLeaderTypeTV.setVisibility(View.GONE);
            mLeaderQualityFlaogIV.setVisibility(View.INVISIBLE);
        }

        // A non-empty addedItem must be an integer string. Values 1, 2 and 3 map to their
        // commitment labels; any other number, 0 included, gives "暂未承诺".
        String addItemLV = leader.getAddedItem();
        if (!CommonUtiles.isEmpty(addItemLV)) {
            String items = "";
            int addItems = Integer.parseInt(addItemLV);
            switch (addItems) {
                case 1:
                    items = "零增项";
                    break;
                case 2:
                    items = "小于5%";
                    break;
                case 3:
                    items = "小于10%";
                    break;
                default:
                    items = "暂未承诺";
                    break;
            }
            mAdditemTV.setText(items);

            // Only the exact string "0" greys the badge, so "00" gets the default label but keeps
            // its normal look. An empty value leaves both the text and the badge untouched.
            if ("0".equals(addItemLV)) {
                mAdditmeIV.setBackgroundResource(R.drawable.disable_layer);
                mAdditmeIV.setPadding(distance, 0, distance, 0);
            }
        }

        // Only acceType "0" counts as genuine; an empty or any other value shows "暂无" with the
        // disabled badge. The padding below applies in every case.
        String accessoryValue = leader.getAcceType();
        if (CommonUtiles.isEmpty(accessoryValue)) {
            mAccessoryTV.setText("暂无");
            mAccessoryIV.setBackgroundResource(R.drawable.disable_layer);
        } else {
            if ("0".equals(accessoryValue)) {
                mAccessoryTV.setText("正品");
                mAccessoryIV.setBackgroundResource(R.drawable.accessory_layer);
            } else {
                mAccessoryTV.setText("暂无");
                mAccessoryIV.setBackgroundResource(R.drawable.disable_layer);
            }
        }
        mAccessoryIV.setPadding(distance, 0, distance, 0);

        String safeValue = leader.getMargins();
        if (!CommonUtiles.isEmpty(safeValue)) {
            // A non-empty margins value must parse as a float. Values strictly between 0 and 0.5
            // show "0万元" with the disabled badge, so "0.3" gives "0万元". Everything else, including
            // "0", uses the safe badge: "2" gives "2万元", and decimal strings first go through
            // convertStringToDouble.
            float saveValueF = Float.parseFloat(safeValue);
            if (saveValueF > 0 && saveValueF < 0.5) {
                mSafeIV.setBackgroundResource(R.drawable.disable_layer);
                mSafeTV.setText("0万元");
            } else {
                if (safeValue.contains(".")) {
                    mSafeIV.setBackgroundResource(R.drawable.safe_layer);
                    mSafeTV.setText(CommonUtiles.convertStringToDouble(safeValue) + "万元");
                } else {
                    mSafeIV.setBackgroundResource(R.drawable.safe_layer);
                    mSafeTV.setText(safeValue + "万元");
                }
            }
            // The padding is applied only when a margins value exists; an empty value leaves the
            // badge as laid out.
            mSafeIV.setPadding(distance, 0, distance, 0);
        }

        // 认证状态(1:已认证)
        String certifStatus = leader.getCertifStatus();
        if("1".equals(certifStatus)){
            mCertifIV.setBackgroundResource(R.drawable.complain_layer);
            mCertifTV.setText("平台认证");
        } else {
            mCertifIV.setBackgroundResource(R.drawable.disable_layer);
            mCertifTV.setText("未认证");
        }
        mCertifIV.setPadding(distance, 0, distance, 0);


    }

    /**
     * Binds the views and sets fixed sizes. The content stays INVISIBLE until the first response,
     * so a half-filled page is never shown.
     */
    private void initView() {

        contentLayout = findViewById(R.id.content_layout);
        contentLayout.setVisibility(View.INVISIBLE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        scrollView = (CustomeScrollView) findViewById(R.id.scroll_view);
        scrollView.setScrollViewListener(this);

        // Posted so that it runs after the view is attached. It shows the spinner at once and
        // fetches 500 ms later through swipeHander.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHander.sendEmptyMessageDelayed(0, 500);
            }
        });

        normalHeaderbar = findViewById(R.id.normal_headerbar);
        tranHeaderbar = findViewById(R.id.tran_headerbar);
        tranHeaderBg = findViewById(R.id.tran_headerbar_bg);
        // The transparent header's background starts fully clear; onScrollChanged raises its alpha
        // as the page scrolls.
        tranHeaderBg.setAlpha(0.0f);

        mLeaderQualityFlaogIV = (ImageView) findViewById(R.id.header_photo_quality_tag);
        project_bg = (ImageView) findViewById(R.id.project_bg);
        bannerHeight = CommonUtiles.dip2px(this, 200);

        mLeaderPhoto = (CircleImageView) findViewById(R.id.leader_photo);
        mLeaderNameTV = (TextView) findViewById(R.id.leader_name);
        mLeaderTypeTV = (TextView) findViewById(R.id.leader_type);

        mAccessoryIV = (TextView) findViewById(R.id.accessory_btn);
        mAccessoryTV = (TextView) findViewById(R.id.accessory_value);

        mAdditmeIV = (TextView) findViewById(R.id.addItems_btn);
        mAdditemTV = (TextView) findViewById(R.id.additem_value);

        mSafeIV = (TextView) findViewById(R.id.safe_btn);
        mSafeTV = (TextView) findViewById(R.id.safe_value);

        mCertifIV = (TextView) findViewById(R.id.certif_btn);
        mCertifTV = (TextView) findViewById(R.id.certif_value);

        socTv = (TextView) findViewById(R.id.soc_tv);
        houseInfoTv = (TextView) findViewById(R.id.house_info_tv);
        currPhaseTv = (TextView) findViewById(R.id.currphase_tv);
        yanshouListView = (CustomeListView) findViewById(R.id.yanshou_listview);
        diaryRecyView = (RecyclerView) findViewById(R.id.diary_recyclerview);
        evaluateRecyView = (RecyclerView) findViewById(R.id.evaluate_recyclerview);

        diaryRecyView.setNestedScrollingEnabled(false);
        evaluateRecyView.setNestedScrollingEnabled(false);

        diaryRecyView.setLayoutManager(new LinearLayoutManager(this));
        evaluateRecyView.setLayoutManager(new LinearLayoutManager(this));

        commentSizeText = (TextView) findViewById(R.id.comment_size);
        yanshouSizeText = (TextView) findViewById(R.id.yanshou_size);
        projectCaseTypeText = (TextView) findViewById(R.id.project_case_type);

        threeDLayout = findViewById(R.id.three_d_layout);
        compImgLayout = findViewById(R.id.comimg_layout);
        imgplanLayout = findViewById(R.id.imgplan_layout);
        compImgRecy = (RecyclerView) findViewById(R.id.compimg_recy);
        compImgRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        threeDImg = (ImageView) findViewById(R.id.three_d_img);
        threeDPlay = (ImageView) findViewById(R.id.three_d_play);
        imgPlan = (ImageView) findViewById(R.id.imgplan);
        compImgSizeText = (TextView) findViewById(R.id.comp_img_size);
        // Sets the image area's height to 4/9 of the screen width; a 1080 px screen gives 480 px.
        // The cast requires the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) compImgLayout.getLayoutParams();
        layoutParams.height = screenWidth * 4 / 9;
        compImgLayout.setLayoutParams(layoutParams);

        // Each header bar has its own back and share buttons. All of them route to onClick, since
        // only one bar is visible at a time.
        findViewById(R.id.tran_back).setOnClickListener(this);
        findViewById(R.id.normal_back).setOnClickListener(this);

        findViewById(R.id.tran_wexin_share).setOnClickListener(this);
        findViewById(R.id.normal_wexin_share).setOnClickListener(this);
        commentSizeText.setOnClickListener(this);
        yanshouSizeText.setOnClickListener(this);

        findViewById(R.id.leader_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both back ids finish the activity and both share ids call shareWeiXin, so the two header
        // bars behave the same.
        switch (v.getId()) {
            case R.id.normal_back:
            case R.id.tran_back:
                finish();
                break;
            case R.id.tran_wexin_share:
                shareWeiXin();
                break;
            case R.id.normal_wexin_share:
                shareWeiXin();
                break;
            case R.id.comment_size:
                Intent evaluationIntent = new Intent(this, ShigongProjectEvaluationActivity.class);
                evaluationIntent.putExtra("projId", projId);
                evaluationIntent.putExtra("fromType", "project");
                startActivity(evaluationIntent);
                break;
            case R.id.yanshou_size:
                Intent yanshouIntent = new Intent(this, SiteAcceptanceActivity.class);
                yanshouIntent.putExtra("projId", projId);
                startActivity(yanshouIntent);
                break;

            case R.id.leader_layout:
                // Guards taps that arrive before the data has loaded. A null leader cannot reach
                // this point, because updateView hides leader_layout in that case.
                if (shigongProjectInfo == null) break;
                Intent leaderIntent = new Intent(this, NewLeaderDetailActivity.class);
                leaderIntent.putExtra("leader_id", shigongProjectInfo.getLeader().getId());
                startActivity(leaderIntent);
                break;
        }
    }

    /**
     * The project id is written to preferences before the null check, so it is stored even when
     * there is no data to share yet. commit writes it synchronously.
     */
    private void shareWeiXin() {
        SharedPreferences sp = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString("project_share_weichat", projId);
        spEditor.commit();

        if (shigongProjectInfo == null) return;
        SharingDetailInfo sharingDetailInfo = shigongProjectInfo.getSharingDetailInfo();
        Intent shareIntent = new Intent(this, WXEntryActivity.class);
        shareIntent.putExtra("share_title", sharingDetailInfo.getSubject());
        shareIntent.putExtra("share_desc", sharingDetailInfo.getDesc());
        shareIntent.putExtra("share_photo_url", sharingDetailInfo.getIcon());
        // The share link is the relative url from the sharing info prefixed with
        // Constants.WEB_URL.
        shareIntent.putExtra("share_web_url", Constants.WEB_URL + sharingDetailInfo.getUrl());
        startActivity(shareIntent);
        overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
    }

    @Override
    public void onScrollChanged(CustomeScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At or past bannerHeight the opaque header is shown. Above it the transparent header
        // fades in with alpha y/bannerHeight; with bannerHeight 600 and y 150 the alpha is 0.25.
        // The float cast avoids integer division, which would give 0.
        if (y >= bannerHeight) {
            tranHeaderbar.setVisibility(View.GONE);
            normalHeaderbar.setVisibility(View.VISIBLE);
        } else {
            tranHeaderbar.setVisibility(View.VISIBLE);
            normalHeaderbar.setVisibility(View.GONE);
            tranHeaderBg.setAlpha((float) y/bannerHeight);
        }
    }

    /**
     * Horizontal list of plan images used when there is no 3D image. The url and caption lists are
     * built once, so a tap on any cell opens the swipe viewer with the whole set at that cell's
     * index.
     */
    class AttAdapter extends RecyclerView.Adapter<AttHolder> {
        private List<String> urlList = new ArrayList<>();
        private List<String> nameList = new ArrayList<>();

        private List<ShigongProjectInfo.CompImg.ImgPlaneBean> list;

        public AttAdapter(List<ShigongProjectInfo.CompImg.ImgPlaneBean> list) {
            this.list = list;
            for (int i = 0; i < list.size(); i++) {
                urlList.add(list.get(i).getUrl());
                nameList.add(list.get(i).getText());
            }
        }

        @Override
        public AttHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflating with a null parent leaves the item root without XML layout params; the
            // inner square is sized explicitly in onBindViewHolder.
            return new AttHolder(LayoutInflater.from(NewProjectDetailActivity.this).inflate(R.layout.item_img_look_evaluate2, null));
        }

        @Override
        public void onBindViewHolder(AttHolder attHolder, int i) {
            ViewGroup.LayoutParams layoutParams = attHolder.squareLayout.getLayoutParams();
            // Each cell is a square whose side is screenWidth / 2.5; a 1080 px screen gives 432
            // px.
            layoutParams.height = (int) (screenWidth / 2.5);
            layoutParams.width = (int) (screenWidth / 2.5);
            attHolder.squareLayout.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(list.get(i).getUrl(), attHolder.attImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            attHolder.attImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewProjectDetailActivity.this, ImageSwipeActivity.class);
                    intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", (ArrayList<String>) urlList);
                    intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", (ArrayList<String>) nameList);
                    // The index is captured at bind time. The list never changes after
                    // construction, so it still matches the tapped image.
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", i);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Holds each cell's image and the square container that onBindViewHolder resizes.
     */
    class AttHolder extends RecyclerView.ViewHolder {
        ImageView attImg;
        SquareLayout squareLayout;

        public AttHolder(View itemView) {
            super(itemView);
            attImg = (ImageView) itemView.findViewById(R.id.img);
            squareLayout = (SquareLayout) itemView.findViewById(R.id.square_layout);
        }
    }
}
