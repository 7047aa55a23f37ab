/*
 * Shows one renovation project's foreman: a header with photo, name and phone, a four-tab pager of
 * fragments with a sliding triangle indicator, a floating share image and a complaint button.
 * onCreate reads leader and project fields from the Intent and works out the starting tab from the
 * phase extra. It then builds the views and fragments and posts a detail request, whose reply
 * comes back through a BaseHandler into handleMessage and refreshes the header, the complaint
 * label, the share image and the fourth fragment. Broadcasts with either of two actions repeat
 * that request. Fragments report scrolling through one shared listener that slides the share image
 * away and back, while complaints go through a dialog, a second request and a callback kept in a
 * field.
 */
package com.jalnedex.zzx.user.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_contract.MyLeaderOtherServiceActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.dialog.DialogSureListener;
import com.jalnedex.zzx.user.dialog.ShareDialog;
import com.jalnedex.zzx.user.dialog.ThreeButtonDialog;
import com.jalnedex.zzx.user.fragment.AppointAmountRoomFragment;
import com.jalnedex.zzx.user.fragment.DecorationNeedsFragment;
import com.jalnedex.zzx.user.fragment.DecorationTreasureContractFragment;
import com.jalnedex.zzx.user.fragment.payment_manager.MoneyManagerFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ILeaderWarnListener;
import com.jalnedex.zzx.user.listener.ScrollViewStatusChangeListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.model.WarnLeaderInfo;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.TimeParseUtil;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.NoSlideViewPager;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//我的工长页面
public class MyLeaderActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private String TAG = MyLeaderActivity.class.getSimpleName();
    private TextView mHeaderMoreTV;
    private NoSlideViewPager mPager;
    private TextView mWarnLeadetTV;
    /**
     * Both handlers call back into handleMessage with the name given here, so each name must match
     * a branch there exactly.
     */
    BaseHandler handForData = new BaseHandler(this, "handForData");
    BaseHandler handForWarn = new BaseHandler(this, "handForWarn");
    private MyProjectDetailInfo mMyProjectDetailInfo;
    private View leader_header;
    private CircleImageView leaderImg;
    private TextView leaderNameText, leaderPhone;
    private ImageView shareHongbaoImg;
    private SharingHongbaoInfo sharingHongbaoInfo;
    /**
     * True after hideShre has slid the share image aside and dimmed it; showShare clears it, and a
     * tap on the image while true brings it back instead of opening the share dialog.
     */
    private boolean isHide;
    /**
     * Read once in initView and used as the resting translationX at one end of both slide
     * animations.
     */
    private float chushiX;
    /**
     * True from the start of a slide until its translate animation ends; onStatusMove checks it so
     * a new hide is not started while a slide is still running.
     */
    private boolean isMove;
    /**
     * Both actions trigger the same full reload of the project detail; confirmListener sends the
     * first action itself after a successful payment confirmation. Registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_shuidian_data")) {
                requestProjectDetail();
            }
            if (intent.getAction().equals("com.jalnedex.zzx.user.refresh.pay")) {
                requestProjectDetail();
            }

        }
    };
    /**
     * Shown while a complaint request is running and dismissed by the complaint callbacks or by
     * handForWarn when no response data arrives.
     */
    private ProgressDialog progressDialog;
    // 请求工长信息
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leader);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_shuidian_data");
        filter.addAction("com.jalnedex.zzx.user.refresh.pay");
        registerReceiver(receiver, filter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("投诉工长中...");

        // These extras fill the header before the network reply arrives; handForData later
        // overwrites them with the server's values.
        Intent intent = getIntent();
        leaderPhoto = intent.getStringExtra("Deco_Leader_HeadPhoto");
        leaderId = intent.getStringExtra("Deco_Leader_Id");
        leaderMobile = intent.getStringExtra("Deco_Leader_Mobile");
        leaderName = intent.getStringExtra("Deco_Leader_Name");
        projectId = intent.getStringExtra("project_id");

        mReqIsNull = intent.getStringExtra("request_is_null");
        String currPhrase_str = intent.getStringExtra("currPhrase");
        // currPhrase is a 1-based phase and currIndex the 0-based tab it maps to, so the extra "3"
        // gives currPhrase 3 and currIndex 2.
        if (!CommonUtiles.isEmpty(currPhrase_str)) {
            currPhrase = Integer.parseInt(currPhrase_str);
            currIndex = currPhrase - 1;
        }
        // The "1" flag overrides any phase extra and forces the first tab.
        if ("1".equals(mReqIsNull)) {
            currIndex = 0;
            currPhrase = 1;
        }

        // Saved state is applied last, so a recreated activity reopens on the tab the user last
        // chose rather than the one from the Intent.
        if (savedInstanceState != null) {
            currPhrase = savedInstanceState.getInt("curr_phrase");
            currIndex = savedInstanceState.getInt("curr_index");
        }

        // Order matters: initView finds the tab views and pager and already reads currIndex and
        // currPhrase, initSanjiaoTab places the indicator at currIndex, initLeaderHeader needs
        // mHeaderMoreTV from initView, and initFragment must fill fragmentList before the detail
        // reply indexes it.
        initView();
        initSanjiaoTab();
        initLeaderHeader();
        initFragment();
        requestProjectDetail();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curr_index", currIndex);
        outState.putInt("curr_phrase", currPhrase);
    }

    // 得到项目详情
    private void requestProjectDetail() {
        // The project id is part of the path and the account id goes in the posted form map.
        String url = "https://api.renovation.example/decobuz/project/getPrjDetailById4M/" + projectId;
        Map<String, String> map = new HashMap<String, String>();
        map.put("acctId", AuthUtil.getUserId());
        // The request runs on a pool thread; its reply reaches handForData through handForData's
        // handler and handleMessage.
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url, map, 0));
    }

    /**
     * A null response leaves the screen untouched. If the JSON parses to null, the header is still
     * rendered, using the Intent values, and the share image is hidden because sharingHongbaoInfo
     * stays as it was.
     */
    public void handForData(Message msg) {
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            mMyProjectDetailInfo = JsonParser.getInstnace().getMyProjectDetail(json);
            if (mMyProjectDetailInfo != null) {
                initWarnLeader();
                // Index 3 holds the MoneyManagerFragment, either the one built in initFragment or
                // the restored instance swapped in by instantiateItem.
                MoneyManagerFragment moneyFragment = (MoneyManagerFragment) fragmentList.get(3);
                moneyFragment.setDetailInfo(mMyProjectDetailInfo);
                leaderId = mMyProjectDetailInfo.getDeco_Leader_Id();
                leaderPhoto = mMyProjectDetailInfo.getDeco_Leader_HeadPhoto();
                leaderName = mMyProjectDetailInfo.getDeco_Leader_Name();
                leaderMobile = mMyProjectDetailInfo.getDeco_Leader_Mobile();
                sharingHongbaoInfo = mMyProjectDetailInfo.getSharingHongbaoInfo();
            }
            renderLeaderHeader();
            updateShareStatus();
        }
    }

    /**
     * The share image is visible only while sharingHongbaoInfo is non-null, which is what lets
     * showShareDialog read it without a null check.
     */
    private void updateShareStatus() {
        if (sharingHongbaoInfo != null) {
            shareHongbaoImg.setVisibility(View.VISIBLE);
        } else {
            shareHongbaoImg.setVisibility(View.GONE);

        }
    }

    /**
     * An empty leaderId hides both the header and the other-services button; otherwise the photo
     * is loaded with a fixed query string appended to its URL.
     */
    private void renderLeaderHeader() {
        if (CommonUtiles.isEmpty(leaderId)) {
            leader_header.setVisibility(View.GONE);
            mHeaderMoreTV.setVisibility(View.GONE);// 其他服务列表
        } else {
            leader_header.setVisibility(View.VISIBLE);
            mHeaderMoreTV.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(leaderPhoto + "?imageView2/2/w/100", leaderImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            leaderNameText.setText(leaderName);
            leaderPhone.setText(leaderMobile);
        }
    }

    // 创建四个页签的Fragment
    private void initFragment() {
        // List order fixes the tab positions 0 to 3; handForData, onClick and the adapter all rely
        // on index 3 being the MoneyManagerFragment.
        fragmentList = new ArrayList<Fragment>();
        // 第一块
        DecorationNeedsFragment frag = new DecorationNeedsFragment();
        Bundle args = new Bundle();
        args.putInt("currPhase", currPhrase);
        // Each fragment reads its own argument keys, so the first receives the leader id under
        // leader_id and the third under leaderId.
        args.putString("leader_id", leaderId);
        args.putString("project_id", projectId);
        frag.setArguments(args);
        // All four fragments share the one listener, so scrolling in any tab moves the same share
        // image.
        frag.setScrollViewStatusChangeListener(listener);
        fragmentList.add(frag);
        // 第二块
        args = new Bundle();
        args.putString("project_id", projectId);
        AppointAmountRoomFragment f2 = new AppointAmountRoomFragment();
        f2.setArguments(args);
        f2.setScrollViewStatusChangeListener(listener);
        fragmentList.add(f2);
        // 第三块
        DecorationTreasureContractFragment f3 = new DecorationTreasureContractFragment();
        args = new Bundle();
        args.putString("project_id", projectId);
        args.putString("leaderId", leaderId);
        f3.setArguments(args);
        f3.setScrollViewStatusChangeListener(listener);
        fragmentList.add(f3);
        // 第四块
        MoneyManagerFragment f4 = new MoneyManagerFragment();
        args = new Bundle();
        args.putString("project_id", projectId);
        f4.setArguments(args);
        f4.setScrollViewStatusChangeListener(listener);
        fragmentList.add(f4);

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 keeps all four fragments alive, so setDetailInfo on index 3 always reaches
        // a created fragment.
        mPager.setOffscreenPageLimit(4);
        mPager.setCurrentItem(currIndex);
        // Swiping is off; pages change only through the tab clicks in onClick.
        mPager.setPagingEnabled(false);

    }

    /**
     * Must run after initView because renderLeaderHeader also toggles mHeaderMoreTV.
     */
    private void initLeaderHeader() {
        leader_header = findViewById(R.id.leader_header);
        leaderImg = leader_header.findViewById(R.id.leader_img);
        leaderNameText = leader_header.findViewById(R.id.leader_name);
        leaderPhone = leader_header.findViewById(R.id.leader_phone);
        mWarnLeadetTV = leader_header.findViewById(R.id.warn_leader);
        mWarnLeadetTV.setOnClickListener(this);
        leaderPhone.setOnClickListener(this);
        renderLeaderHeader();
    }

    private void initView() {
        mHeaderMoreTV = findViewById(R.id.header_more);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);
        layout4 = (LinearLayout) findViewById(R.id.layout4);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        checkTabItem();

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);

        shareHongbaoImg = (ImageView) findViewById(R.id.share_hongbao);
        shareHongbaoImg.setOnClickListener(this);
        // Taken before layout has run, at the point where initView executes in onCreate.
        chushiX = shareHongbaoImg.getX();
        mHeaderMoreTV.setOnClickListener(this);
        mPager = (NoSlideViewPager) findViewById(R.id.mPager);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handForData".equals(handlerName)) {
            handForData(msg);
        } else if ("handForWarn".equals(handlerName)) {
            handForWarn(msg);

        }
    }

    /**
     * 动画图片偏移量
     */
    private int offset = 0;
    /**
     * 动画图片宽度
     */
    private int bmpW;
    /**
     * 当前页卡编号
     */
    private int currIndex = 0;
    /**
     * 单个水平动画位移
     */
    private int one = 0;
    private ImageView sanjiaoTab;

    /**
     * 三角指示器平移到指定页签
     */
    void sanjiaoAnimation(int index) {
        Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
        currIndex = index;
        animation.setFillAfter(true);
        animation.setDuration(200);
        sanjiaoTab.startAnimation(animation);
        setTabBg(index);
    }

    public void setTabBg(int index) {
        // All four tabs are reset to white first, so an index outside 0 to 3 leaves none
        // highlighted.
        resetTabBg();
        switch (index) {
            case 0:
                layout1.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 1:
                layout2.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 2:
                layout3.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 3:
                layout4.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));

                break;
        }

    }

    void resetTabBg() {
        layout1.setBackgroundColor(getResources().getColor(R.color.white));
        layout2.setBackgroundColor(getResources().getColor(R.color.white));
        layout3.setBackgroundColor(getResources().getColor(R.color.white));
        layout4.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private int currPhrase;
    /**
     * Background follows currIndex but the selected icon and text follow currPhrase, and only
     * here; tab clicks later change the background and indicator but not the selected state. A
     * phase outside 1 to 4 selects nothing.
     */
    private void checkTabItem() {
        // currPhrase
        // 默认选中那条Tab

        setTabBg(currIndex);// 设置选中默认Tab的背景色
        // 设置选中默认Tab的字体颜色
        switch (currPhrase) {
            case 1:
                iv1.setSelected(true);
                tv1.setSelected(true);
                break;
            case 2:
                iv2.setSelected(true);
                tv2.setSelected(true);
                break;
            case 3:
                iv3.setSelected(true);
                tv3.setSelected(true);
                break;
            case 4:
                iv4.setSelected(true);
                tv4.setSelected(true);
                break;
        }
    }

    /**
     * 初始化动画
     */
    private void initSanjiaoTab() {
        sanjiaoTab = (ImageView) findViewById(R.id.sanjiaoTab);
        // Example: on a 1080 px screen with a 40 px bitmap, with is 270, offset is 115 and one is
        // 270, one quarter of the screen, so each step moves the indicator by a full tab.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.sanjiao_top).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        int with = screenW / 4;
        offset = (with - bmpW) / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sanjiaoTab.getLayoutParams();
        params.width = with;
        sanjiaoTab.setLayoutParams(params);
        one = offset * 2 + bmpW;// 单个水平动画位移

        // A 10 ms animation jumps the indicator straight to the starting tab; later moves go
        // through sanjiaoAnimation.
        Animation animation = new TranslateAnimation(0, currIndex * one, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(10);
        sanjiaoTab.startAnimation(animation);

    }

    @Override
    public void onClick(View v) {
        // Restores the current tab's highlight first; tab clicks then move it to the clicked tab.
        setTabBg(currIndex);
        switch (v.getId()) {
            case R.id.leader_phone:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + leaderMobile)));
                break;
            case R.id.share_hongbao:
                if (isHide) {
                    showShare();
                } else {
                    showShareDialog();
                }
                break;
            case R.id.layout1:
                mPager.setCurrentItem(0);
                setTabBg(0);
                sanjiaoAnimation(0);
                break;
            case R.id.layout2:
                // The second and third pages open only when the phase is at least 2. With
                // currPhrase 1, the highlight and indicator still move to the tab but the pager
                // stays where it is.
                if ((currPhrase - 1) >= 1) {
                    mPager.setCurrentItem(1);
                }
                setTabBg(1);
                sanjiaoAnimation(1);
                break;
            case R.id.layout3:
                if ((currPhrase - 1) >=1) {
                    mPager.setCurrentItem(2);
                }
                setTabBg(2);
                sanjiaoAnimation(2);
                break;
            case R.id.layout4:
                // Phase 2 shows page index 2 under the fourth tab; phase 3 or higher shows page 3
                // and first hands the money fragment the latest detail, which is null until a
                // reply has been parsed.
                if ((currPhrase - 1) == 1) {
                    mPager.setCurrentItem(2);
                } else if ((currPhrase - 1) >= 2) {
                    mPager.setCurrentItem(3);
                    MoneyManagerFragment moneyFragment = (MoneyManagerFragment) fragmentList.get(3);
                    moneyFragment.setDetailInfo(mMyProjectDetailInfo);
                }
                setTabBg(3);
                sanjiaoAnimation(3);
                break;
            case R.id.header_more:
                Intent intent1 = new Intent(this, MyLeaderOtherServiceActivity.class);
                intent1.putExtra("prjId", projectId);
                intent1.putExtra("leaderId", leaderId);
                startActivity(intent1);

                break;
            case R.id.warn_leader:
                doWarnLeader();
                break;
        }

    }

    /**
     * Reached only while the share image is visible, which requires a non-null sharingHongbaoInfo.
     */
    private void showShareDialog() {
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        builder.setImgUrl(sharingHongbaoInfo.getSharingBg());
        builder.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(Dialog dialog) {
                // The share code is written synchronously with commit before the share activity is
                // started.
                SharedPreferences.Editor edit = getSharedPreferences("login_user_info", MODE_PRIVATE).edit();
                edit.putString("share_code", sharingHongbaoInfo.getShareCode());
                edit.commit();
                Intent intent = new Intent(MyLeaderActivity.this, WXEntryActivity.class);
                intent.putExtra("share_web_url", sharingHongbaoInfo.getSharingUrl());
                intent.putExtra("share_title", sharingHongbaoInfo.getSharingDetail().getSubject());
                intent.putExtra("share_photo_url", sharingHongbaoInfo.getSharingDetail().getIcon());
                intent.putExtra("share_desc", sharingHongbaoInfo.getSharingDetail().getDesc());
                intent.putExtra("share_to_friend", sharingHongbaoInfo.getShareWechatFriend());
                intent.putExtra("share_to_moments", sharingHongbaoInfo.getShareWechatMoments());
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);

                dialog.dismiss();

            }
        });
        Dialog shareDialog = builder.create();
        shareDialog.show();
    }

    /**
     * Scrolling hides the share image once and stopping brings it back; both do nothing while
     * sharingHongbaoInfo is null.
     */
    ScrollViewStatusChangeListener listener = new ScrollViewStatusChangeListener() {
        @Override
        public void onStatusStop() {
            AppLog.LOG("tag", "stop");
            if (isHide) {
                showShare();
            }
        }

        @Override
        public void onStatusMove() {
            AppLog.LOG("tag", "move");
            if (!isHide && !isMove) {
                hideShre();
            }
        }
    };

    /**
     * 显示分享
     */
    public void showShare() {
        // Without sharing info, isHide and isMove stay unchanged, so the image is never animated.
        if (sharingHongbaoInfo == null) {
            return;
        }
        isHide = false;
        isMove = true;
        // Example: with chushiX 0, a 150 px wide image and 20 dp equal to 60 px, the image slides
        // from a translationX of 90 back to 0 while fading from 0.3 to full opacity over 500 ms.
        float cc = chushiX + shareHongbaoImg.getWidth() - CommonUtiles.dip2px(this, 20);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(shareHongbaoImg, "translationX", cc, chushiX);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(shareHongbaoImg, "alpha", 0.3f, 1f);
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the translate animator carries the listener; both animators share the set's
                // duration, so they end together.
                isMove = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(translateAnimator, alphaAnimator);
        set.start();
    }

    /**
     * Mirror of showShare: isHide is set before the slide starts, so a tap during the slide
     * already takes the show branch in onClick.
     */
    public void hideShre() {
        if (sharingHongbaoInfo == null) {
            return;
        }
        isHide = true;
        isMove = true;
        float cc = chushiX + shareHongbaoImg.getWidth() - CommonUtiles.dip2px(this, 20);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(shareHongbaoImg, "translationX", chushiX, cc);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(shareHongbaoImg, "alpha", 1f, 0.3f);
        translateAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isMove = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(translateAnimator, alphaAnimator);
        set.start();

    }

    @Override
    public void back(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above FrameActivity2 when it is already in the
        // task, and the extra asks it to show the project list.
        Intent intent = new Intent(this, FrameActivity2.class);
        intent.putExtra("go_project_list", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * getItem is used only when the FragmentManager has no fragment for a position yet.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager returns its restored fragment rather than the new list
            // entry. The list slot is replaced and the scroll listener attached again, because the
            // listener is set by a method call and not through the arguments.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (f != fragmentList.get(position)) {
                fragmentList.set(position, f);
                if (f instanceof DecorationNeedsFragment) {
                    ((DecorationNeedsFragment) f).setScrollViewStatusChangeListener(listener);
                } else if (f instanceof AppointAmountRoomFragment) {
                    ((AppointAmountRoomFragment) f).setScrollViewStatusChangeListener(listener);
                } else if (f instanceof DecorationTreasureContractFragment) {
                    ((DecorationTreasureContractFragment) f).setScrollViewStatusChangeListener(listener);
                } else if (f instanceof MoneyManagerFragment) {
                    ((MoneyManagerFragment) f).setScrollViewStatusChangeListener(listener);
                    // Detail is passed on only once a reply has been parsed; otherwise handForData
                    // delivers it later through fragmentList.get(3).
                    if (mMyProjectDetailInfo != null) {
                        ((MoneyManagerFragment) f).setDetailInfo(mMyProjectDetailInfo);
                    }
                }
            }
            return f;
        }

        @Override
        public int getCount() {
            // Always 4, the number of fragments added in initFragment.
            return fragmentList.size();
        }

    }

    private ArrayList<Fragment> fragmentList;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private String leaderId;
    private String leaderMobile;
    private String leaderName;
    private String leaderPhoto;
    private String mReqIsNull;
    private String projectId;
    private void initWarnLeader() {
        // An empty value or the literal text "null" means no complaint is active and the normal
        // red label is shown; any other value is turned into remaining time by TimeParseUtil and
        // shown in grey.
        String complaint_offtime = mMyProjectDetailInfo.getDeco_UserComplaint_OffTime();
        AppLog.LOG(TAG, "complaint_offtime" + complaint_offtime);
        if (TextUtils.isEmpty(complaint_offtime) || "null".equals(complaint_offtime)) {
            mWarnLeadetTV.setText(getResources().getString(R.string.warn_leader));
            mWarnLeadetTV.setTextColor(getResources().getColor(R.color.text_money));
        } else {
            String time = TimeParseUtil.paserTime(complaint_offtime);
            mWarnLeadetTV.setText("被曝光中(剩余" + time + ")");
            mWarnLeadetTV.setTextColor(Color.GRAY);
        }
    }
    /**
     * Set by warnLeader and used by handForWarn, so only the most recently started complaint
     * receives the result.
     */
    private ILeaderWarnListener leaderWarnListener;

    private void doWarnLeader() {
        // Nothing happens until the project detail has loaded, which also guarantees warnLeader a
        // non-null mMyProjectDetailInfo.
        if (mMyProjectDetailInfo == null) {
            return;
        }
        // With a complaint already running, only an explanatory dialog with a single button is
        // shown and no new request is sent.
        if (!CommonUtiles.isEmpty(mMyProjectDetailInfo.getDeco_UserComplaint_OffTime())) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.warn_leader_tip_detail));
            builder.setNegativeButton(null, null);
            builder.setPositiveButton("知道了", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // First button sends the complaint, the other button calls the customer service line,
            // and cancel or the fourth item do nothing.
            final ThreeButtonDialog dialog = new ThreeButtonDialog(this, R.style.Dialog, new DialogSureListener() {
                @Override
                public void onSureClick() {
                    progressDialog.show();
                    warnLeader(new ILeaderWarnListener() {
                        @Override
                        public void onSuccess(WarnLeaderInfo info) {
                            String complaint_offtime = info.getDeco_UserComplaint_OffTime();
                            AppLog.LOG(TAG, "complaint_offtime" + complaint_offtime);
                            progressDialog.dismiss();
                            if (!TextUtils.isEmpty(complaint_offtime) && !"null".equals(complaint_offtime)) {
                                String time = TimeParseUtil.paserTime(complaint_offtime);
                                mWarnLeadetTV.setText("被曝光中(剩余" + time + ")");
                                mWarnLeadetTV.setTextColor(Color.GRAY);
                                Toast.makeText(MyLeaderActivity.this, "投诉成功", Toast.LENGTH_SHORT).show();
                                // Storing the new off time makes the next tap take the
                                // already-complained branch without another reload.
                                mMyProjectDetailInfo.setDeco_UserComplaint_OffTime(complaint_offtime);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            progressDialog.dismiss();
                            Toast.makeText(MyLeaderActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onItem4Click() {

                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onOtherClick() {
                    CallUtil.callServiceLine(MyLeaderActivity.this, "4001234567");
                }
            });
            dialog.show();
            dialog.setText1("App实时预警");
            dialog.setText2("拨打客服电话");
            dialog.setText3("取消");
        }
    }

    // 投诉工长
    private void handForWarn(Message msg) {
        String json = CommonUtiles.getResponseData(this, msg);
        if (json != null) {
            WarnLeaderInfo info = JsonParser.getInstnace().parseWarnMsg(json);
            if (info != null) {
                leaderWarnListener.onSuccess(info);
            } else {
                String errorMsg = JsonParser.getErroMsg(json);
                leaderWarnListener.onFailure(errorMsg);
            }

        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads several ids from mMyProjectDetailInfo, so it is called only after the detail has
     * loaded; the type sent is always "1".
     */
    public void warnLeader(ILeaderWarnListener listener) {
        leaderWarnListener = listener;
        String url = "https://api.renovation.example/opportunity/createLeaderComplaint";
        AppLog.LOG(TAG, AuthUtil.getUserId());
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AuthUtil.getUserId());
        map.put("type", "1");
        map.put("objId", mMyProjectDetailInfo.getDeco_Leader_Id());
        map.put("prjId", mMyProjectDetailInfo.getDeco_Proj_Id());
        map.put("oppId", mMyProjectDetailInfo.getDeco_ProjAudit_Id());
        map.put("city", mMyProjectDetailInfo.getDeco_Proj_City());
        ThreadPoolUtils.execute(new HttpPostThread(handForWarn, url, map, 0));
    }
    /**
     * Status "0" sends the refresh broadcast, which this activity's own receiver turns into a
     * detail reload; any other status shows the server's error text, and a null result is ignored.
     */
    BaseObjectListener confirmListener = new BaseObjectListener() {
        @Override
        public void onObject(Object obj) {
            if (obj != null) {
                BaseStatus status = (BaseStatus) obj;
                if (status.getStatus().equals("0")) {
                    sendBroadcast(new Intent("refresh_shuidian_data"));
                } else {
                    Toast.makeText(MyLeaderActivity.this, status.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Public entry point for confirming a payment bill; the service is called with an empty id and
     * the bill id and node in the parameter map.
     */
    public void confirmPaymentToLeader(String requestId, String activeNode) {
        Service confirmPaymentService = ServiceFactory.confirmPaymentService(this, false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("billId", requestId);
        map.put("activeNode", activeNode);
        confirmPaymentService.getById("", map, confirmListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the project list through back() instead of just finishing this screen.
        back(null);
    }

}
