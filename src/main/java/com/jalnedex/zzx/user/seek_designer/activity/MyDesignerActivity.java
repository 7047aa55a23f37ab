/*
 * Shows one project's design progress as four fixed tabs over a pager of four fragments, with a
 * designer header above them. onCreate and onNewIntent read the project id and post a request.
 * handDesignerNeed parses the reply, stores the stage flags and pushes them to whichever fragments
 * have registered through onAttachFragment. It then derives the current phase and moves the
 * indicator, highlight and page to it. A refresh broadcast repeats the request, and tab taps move
 * the indicator freely but switch only to pages the current phase allows.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IDesignerStateListener;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.fragment.AppointmentMeasureFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.DesignerDeliveryFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.DesignerNeedFragment;
import com.jalnedex.zzx.user.seek_designer.fragment.PaySignedFragment;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own tab click listener and as the message listener for its request handler; the
 * back and call buttons use the separate MyOnClickListener.
 */
public class MyDesignerActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = MyDesignerActivity.class.getSimpleName();

    private NoSlideViewPager myViewPager;
    private ProgressBar mLoadingView;
    private ImageView mDesignerPhoto;
    private TextView mDesignerName, mDesignerPhone;
    private ImageView mSanjiaoTab;
    private RelativeLayout mDesignerHeaderField;
    private LinearLayout mLayout1, mLayout2, mLayout3, mLayout4;
    private TextView mTextView1, mTextView2, mTextView3, mTextView4;
    private ImageView mImg1, mImg2, mImg3, mImg4;

    /**
     * Page fragments cached by onAttachFragment, one per page and chosen by fragment class name;
     * each stays null until its fragment attaches, and updataView skips null ones.
     */
    private IDesignerStateListener listener1;
    private IDesignerStateListener listener2;
    private IDesignerStateListener listener3;
    private IDesignerStateListener listener4;

    private ArrayList<Fragment> fragmentList;
    /**
     * Tab slot, 0 to 3, where the indicator currently sits; sanjiaoAnimation reads it as the start
     * position before overwriting it, and initFragment uses it as the first page.
     */
    private int currIndex;
    private int bmpW;// 动画图片宽度
    private int offset; // 动画图片偏移量
    /**
     * Pixel distance between neighbouring tab slots, set by initSanjiaoTab; every indicator move
     * is a multiple of it.
     */
    private int one;
    /**
     * Stage flags copied from the response; they are compared against "1", and the request flag
     * also against "0", to choose the phase and the header visibility.
     */
    private String mDesignerNeed, mDesignerSigned, mDesignerDelivery;
    private String mDesignConfirmed, mDesignCompleted;
    private String mDesignerId, mPhone;
    private String mComment;
    private int mService;
    private String mProjectId;

    DesignerNeedFragment needFragment;
    PaySignedFragment paySignedFragment;
    AppointmentMeasureFragment measureFragment;
    DesignerDeliveryFragment designerDeliveryFragment;

    /**
     * Views must be found before initFragment and the request, because both use myViewPager and
     * mLoadingView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_designer);
        mProjectId = getIntent().getStringExtra("project_id");
        initView();
        initFragment();
        getDesignerNeed();
        initSanjiaoTab();
        registerBoradcastReceiverDesignerDelevery();
    }

    /**
     * Reuses this instance for a new project: setIntent makes later getIntent calls return the new
     * intent, and the reload pushes fresh data to the existing fragments.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mProjectId = intent.getStringExtra("project_id");
        getDesignerNeed();
    }

    /**
     * Current design phase 1 to 4, set by getDesignerStatus; the page and tab index is currPhrase
     * minus one. It stays 0 until a response matches one of the stage flags.
     */
    private int currPhrase;

    private void initView() {
        myViewPager = findViewById(R.id.my_viewpager);
        mLoadingView = findViewById(R.id.loading);
        mDesignerPhoto = findViewById(R.id.designer_photo);
        mSanjiaoTab = findViewById(R.id.sanjiaoTab);
        mDesignerHeaderField = findViewById(R.id.designer_header_field);
        mDesignerName = findViewById(R.id.designer_name);
        mDesignerPhone = findViewById(R.id.designer_phone_value);
        mLayout1 = findViewById(R.id.layout1);
        mLayout2 = findViewById(R.id.layout2);
        mLayout3 = findViewById(R.id.layout3);
        mLayout4 = findViewById(R.id.layout4);
        mTextView1 = findViewById(R.id.textview1);
        mTextView2 = findViewById(R.id.textview2);
        mTextView3 = findViewById(R.id.textview3);
        mTextView4 = findViewById(R.id.textview4);
        mImg1 = findViewById(R.id.img1);
        mImg2 = findViewById(R.id.img2);
        mImg3 = findViewById(R.id.img3);
        mImg4 = findViewById(R.id.img4);
        // The four tab rows are handled by onClick below, with layout1 to layout4 matching pager
        // positions 0 to 3.
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);
        mLayout4.setOnClickListener(this);

        MyOnClickListener listener = new MyOnClickListener();
        findViewById(R.id.header_back).setOnClickListener(listener);
        findViewById(R.id.designer_call).setOnClickListener(listener);
    }

    private MyRequestInfo mInfo;
    private MyRequestInfo.DesignStatusInfo mStatusInfo;

    /**
     * Handler given to each request thread; its replies come back through handleMessage, which
     * forwards them to handDesignerNeed.
     */
    BaseHandler handDesignerNeed = new BaseHandler(MyDesignerActivity.this);

    /**
     * Shows the loader and posts an empty parameter map to the project detail endpoint, with
     * mProjectId appended to the path. The reply is handled later in handDesignerNeed. Called on
     * create, on a new intent and on the refresh broadcast.
     */
    private void getDesignerNeed() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> requestParams = new HashMap<>();
        ThreadPoolUtils.execute(new HttpPostThread(handDesignerNeed,
                "https://api.home-design.example/decobuz/project/getPrjDetailById4M/" + mProjectId, requestParams, 0));
    }

    /**
     * Hides the loader whatever the outcome, then parses the reply. If the result, the parsed info
     * or its status part is null, nothing else changes and the previous screen stays. The steps
     * after updataView must keep this order, because getDesignerStatus sets currPhrase and every
     * later step reads it.
     */
    public void handDesignerNeed(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "this is mydesigner activity is result " + result);
        if (result != null) {
            mInfo = JsonParserForMaterial.getDesignerNeed(result);
            if (mInfo != null) {
                mStatusInfo = mInfo.getDesignStatus();
                if (mStatusInfo != null) {
                    MyRequestInfo.DesignerScoreInfo mScoreInfo = mInfo.getDesignerScore();
                    // When the score part is missing, mComment and mService keep their earlier
                    // values.
                    if (mScoreInfo != null) {
                        mComment = mScoreInfo.getComments();
                        mService = mScoreInfo.getService();
                    }
                    updataView();
                    getDesignerStatus();
                    // checkTabItem paints the background of the old currIndex. sanjiaoAnimation
                    // then moves currIndex to currPhrase minus one and repaints that tab. Example:
                    // phase 3 moves the indicator and the page to index 2.
                    checkTabItem();
                    sanjiaoAnimation(currPhrase - 1);
                    myViewPager.setCurrentItem(currPhrase - 1);
                }
            }
        }
    }

    /**
     * Copies the five stage flags from mStatusInfo, fills the designer header, then pushes the
     * data to each registered fragment. Fragments that attach later receive the same data in
     * onAttachFragment.
     */
    private void updataView() {
        mDesignerNeed = mStatusInfo.getDeco_ProjAudit_DesignRequested();
        mDesignerSigned = mStatusInfo.getDeco_ProjAudit_DesignerAssigned();
        mDesignerDelivery = mStatusInfo.getDeco_ProjAudit_DesignSubmited();
        mDesignConfirmed = mStatusInfo.getDeco_ProjAudit_DesignConfirmed();
        mDesignCompleted = mStatusInfo.getDeco_ProjAudit_DesignCompleted();
        // The header appears only once a designer is assigned or the design is submitted. mPhone
        // and mDesignerId are set only in this branch, so otherwise they keep earlier values. On
        // the first load those values are null, and the call button then does nothing.
        if ("1".equals(mDesignerSigned) || "1".equals(mDesignerDelivery)) {
            mDesignerHeaderField.setVisibility(View.VISIBLE);
            String photoUrl = mInfo.getDeco_Designer_HeadPhoto();
            // The fixed suffix is appended only to a non-empty URL, so an empty or null photo URL
            // reaches the loader unchanged.
            if (!CommonUtiles.isEmpty(photoUrl)) {
                photoUrl += "?imageView2/1/w/100/h/100";
            }
            ImageLoader.getInstance().displayImage(photoUrl, mDesignerPhoto,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());
            mDesignerName.setText(CommonUtiles.getValidString(mInfo.getDeco_Designer_Name()));
            mPhone = mInfo.getDeco_Designer_Mobile();
            mDesignerPhone.setText(CommonUtiles.getValidString(mPhone));
            mDesignerId = mInfo.getDeco_Designer_Id();
        } else {
            mDesignerHeaderField.setVisibility(View.GONE);
        }
        if (listener1 != null) {
            AppLog.LOG(TAG, "22 activity designerneed lsitener");
            listener1.updateDesignNeedInfo(mInfo, mDesignerNeed, mProjectId);
        }
        if (listener2 != null) {
            AppLog.LOG(TAG, "22 activity appointroom lsitener");
            listener2.updateAppointmentInfo(mProjectId, mDesignerNeed, mDesignerSigned);
        }
        if (listener3 != null) {
            AppLog.LOG(TAG, "22 activity paysinger lsitener");
            listener3.updatePaySignInfo(mProjectId, mDesignerId, mDesignerSigned);
        }
        if (listener4 != null) {
            AppLog.LOG(TAG, "22 activity designdevilery lsitener");
            listener4.updateDesignDeliveryInfo(mProjectId, mDesignerSigned, mDesignConfirmed, mDesignCompleted, mComment,
                    mService);
        }
    }

    /**
     * Caches each page fragment as its listener when it attaches, chosen by its simple class name.
     * If a reply has already been handled (mStatusInfo is set), the fragment gets the current data
     * at once, so fragments attached after the reply still see it. Fragments attached before the
     * reply are updated by updataView instead. Any exception from the cast or the update is caught
     * and ignored, and super is still called.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            String fragName = fragment.getClass().getSimpleName();
            if (fragName.equals("DesignerNeedFragment")) {
                listener1 = (IDesignerStateListener) fragment;
                AppLog.LOG(TAG, "22 activity designerneed attach  lsitener   ------");
                if (listener1 != null && mStatusInfo != null && mInfo != null) {
                    AppLog.LOG(TAG, "22 activity designerneed attach  lsitener");
                    listener1.updateDesignNeedInfo(mInfo, mDesignerNeed, mProjectId);
                }
            } else if (fragName.equals("AppointmentMeasureFragment")) {
                listener2 = (IDesignerStateListener) fragment;
                AppLog.LOG(TAG, "22 activity appointroom attach lsitener  --------");
                if (listener2 != null && mStatusInfo != null) {
                    AppLog.LOG(TAG, "22 activity appointroom attach lsitener");
                    listener2.updateAppointmentInfo(mProjectId, mDesignerNeed, mDesignerSigned);
                }
            } else if (fragName.equals("PaySignedFragment")) {
                listener3 = (IDesignerStateListener) fragment;
                AppLog.LOG(TAG, "22 activity paysinger attach lsitener  -----");
                if (listener3 != null && mStatusInfo != null) {
                    AppLog.LOG(TAG, "22 activity paysinger attach lsitener");
                    listener3.updatePaySignInfo(mProjectId, mDesignerId, mDesignerSigned);
                }
            } else if (fragName.equals("DesignerDeliveryFragment")) {
                listener4 = (IDesignerStateListener) fragment;
                AppLog.LOG(TAG, "22 activity designdevilery attach lsitener  -----");
                if (listener4 != null && mStatusInfo != null) {
                    AppLog.LOG(TAG, "22 activity designdevilery attach lsitener");
                    listener4.updateDesignDeliveryInfo(mProjectId, mDesignerSigned, mDesignConfirmed, mDesignCompleted,
                            mComment, mService);
                }
            }
        } catch (Exception e) {
        }

        super.onAttachFragment(fragment);
    }

    /**
     * Maps the stage flags to a phase and checks the latest stage first, so it wins: delivery "1"
     * gives 4, signed "1" gives 3, request "1" gives 2 and request "0" gives 1. Example: signed
     * "1" with delivery "0" gives 3. If no flag matches, currPhrase keeps its previous value.
     */
    private int getDesignerStatus() {
        if ("1".equals(mDesignerDelivery)) {
            currPhrase = 4;
        } else if ("1".equals(mDesignerSigned)) {
            currPhrase = 3;
        } else if ("1".equals(mDesignerNeed)) {
            currPhrase = 2;
        } else if ("0".equals(mDesignerNeed)) {
            currPhrase = 1;
        }
        return currPhrase;
    }

    /**
     * 三角标示移动动画
     *
     * @param moveTo 移动到那一页
     */
    private void sanjiaoAnimation(int moveTo) {
        // The start position must read currIndex before the next line overwrites it. Example: with
        // one at 270, moving from index 0 to index 2 animates from 0 to 540 pixels. Fill-after
        // keeps the indicator at the end position once the animation finishes.
        TranslateAnimation animation = new TranslateAnimation(one * currIndex, one * moveTo, 0, 0);
        currIndex = moveTo;
        animation.setFillAfter(true);
        animation.setDuration(200);
        mSanjiaoTab.startAnimation(animation);
        setTabBg(moveTo);
    }

    /**
     * Resets all four backgrounds to white first, so only the given index, 0 to 3, is highlighted;
     * any other value leaves every tab white.
     */
    public void setTabBg(int index) {
        resetTabBg();
        switch (index) {
            case 0:
                mLayout1.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 1:
                mLayout2.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 2:
                mLayout3.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            case 3:
                mLayout4.setBackgroundColor(getResources().getColor(R.color.my_leader_tab_bg));
                break;
            default:
                break;
        }
    }

    /**
     * The background follows the indicator's slot, while the selected icon and label mark the
     * current phase; with phase 0 nothing is selected.
     */
    private void checkTabItem() {
        setTabBg(currIndex);
        resetImgAndTextView();
        switch (currPhrase) {
            case 1:
                mImg1.setSelected(true);
                mTextView1.setSelected(true);
                break;
            case 2:
                mImg2.setSelected(true);
                mTextView2.setSelected(true);
                break;
            case 3:
                mImg3.setSelected(true);
                mTextView3.setSelected(true);
                break;
            case 4:
                mImg4.setSelected(true);
                mTextView4.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化三角标示
     */
    private void initSanjiaoTab() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sanjiao_top);
        bmpW = bitmap.getWidth();// 获取图片的宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab takes a quarter of the screen width, and the indicator view is widened to one
        // tab. Example: width 1080 and bitmap width 30 give itemW 270, offset 120 and one 270.
        // With a bitmap width of 31, offset is 239/2 = 119 and one is 269, because integer
        // division drops a pixel.
        int itemW = dm.widthPixels / 4;
        offset = (itemW - bmpW) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSanjiaoTab.getLayoutParams();
        params.width = itemW;
        mSanjiaoTab.setLayoutParams(params);
        one = offset * 2 + bmpW;
        // A 10 ms animation with fill-after places the indicator at the slot for currIndex without
        // a visible slide.
        TranslateAnimation animation = new TranslateAnimation(0, one * currIndex, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(10);
        mSanjiaoTab.startAnimation(animation);
    }

    /**
     * List order fixes the page positions: DesignerNeedFragment at 0, AppointmentMeasureFragment
     * at 1, PaySignedFragment at 2 and DesignerDeliveryFragment at 3. These match tabs layout1 to
     * layout4 and currPhrase minus one.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.clear();
        needFragment = new DesignerNeedFragment();
        fragmentList.add(needFragment);
        measureFragment = new AppointmentMeasureFragment();
        fragmentList.add(measureFragment);
        paySignedFragment = new PaySignedFragment();
        fragmentList.add(paySignedFragment);
        designerDeliveryFragment = new DesignerDeliveryFragment();
        fragmentList.add(designerDeliveryFragment);

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mAdapter);
        myViewPager.setCurrentItem(currIndex);
        // Paging is turned off on the pager, so pages are moved by the setCurrentItem calls in
        // this class.
        myViewPager.setPagingEnabled(false);
    }

    /**
     * Serves the fixed fragment list by position and returns the same instances on every call.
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
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void resetTabBg() {
        mLayout1.setBackgroundColor(getResources().getColor(R.color.white));
        mLayout2.setBackgroundColor(getResources().getColor(R.color.white));
        mLayout3.setBackgroundColor(getResources().getColor(R.color.white));
        mLayout4.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * Tapping any tab always moves the indicator and highlight, but the page changes only when the
     * phase allows it. Tab 1 always shows page 0; tabs 2 and 3 need currPhrase of at least 2.
     */
    @Override
    public void onClick(View v) {
        resetTabBg();
        switch (v.getId()) {
            case R.id.layout1:
                myViewPager.setCurrentItem(0);
                setTabBg(0);
                sanjiaoAnimation(0);
                break;
            case R.id.layout2:
                if (currPhrase - 1 >= 1)
                    myViewPager.setCurrentItem(1);
                setTabBg(1);
                sanjiaoAnimation(1);
                break;
            case R.id.layout3:
                if (currPhrase - 1 >= 1)
                    myViewPager.setCurrentItem(2);
                setTabBg(2);
                sanjiaoAnimation(2);
                // Sets a fixed message on the pay-signed fragment. Tab 4 sets a different fixed
                // message, which is seen when phase 2 shows page 2 under that tab.
                paySignedFragment.changeText("\u8bf7\u5728\u9884\u7ea6\u91cf\u623f\u9875\u9762\u9009\u5b9a\u8bbe\u8ba1\u5e08\uff0c\u5728\u7ebf\u652f\u4ed8\u8bbe\u8ba1\u6b3e\uff0c\u5b8c\u6210\u88c5\u4fee\u4fdd\u7b7e\u7ea6\uff0c\u5e76\u83b7\u5f97\u5e73\u53f0\u88c5\u4fee\u4fdd\u969c");
                break;
            // With phase 2, tab 4 shows page 2; from phase 3 it shows page 3. With phase 1 the
            // page stays where it was.
            case R.id.layout4:
                if (currPhrase - 1 == 1)
                    myViewPager.setCurrentItem(2);
                else if (currPhrase - 1 >= 2)
                    myViewPager.setCurrentItem(3);
                setTabBg(3);
                sanjiaoAnimation(3);
                paySignedFragment.changeText("\u5b8c\u6210\u5728\u7ebf\u652f\u4ed8\u7b7e\u7ea6\u540e\uff0c\u53ef\u5728\u6b64\u63a5\u6536\u67e5\u770b\u8bbe\u8ba1\u5e08\u4ea4\u4ed8\u7684\u8bbe\u8ba1\u65b9\u6848");
                break;
            default:
                break;
        }
    }

    public void resetImgAndTextView() {
        mImg1.setSelected(false);
        mTextView1.setSelected(false);
        mImg2.setSelected(false);
        mTextView2.setSelected(false);
        mImg3.setSelected(false);
        mTextView3.setSelected(false);
        mImg4.setSelected(false);
        mTextView4.setSelected(false);
    }

    /**
     * Removes the receiver registered in onCreate, so the two calls stay paired over the
     * activity's life.
     */
    public void onDestroy() {
        unregisterReceiver(mBroadcastReceiverDesignerDelevery);
        super.onDestroy();
    }

    /**
     * Every message is treated as the project detail reply, whatever handlerName is, because this
     * class sends only that one request.
     */
    @Override
    public void handleMessage(Message msg, String handlerName) {
        handDesignerNeed(msg);
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    finish();
                    break;
                case R.id.designer_call:
                    // No dial intent is started without a number; the number is known only once
                    // the designer header has been filled.
                    if (mPhone != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reloads the project on the refresh action, so stage changes made elsewhere reach all four
     * pages through updataView.
     */
    private BroadcastReceiver mBroadcastReceiverDesignerDelevery = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalnedex.zzx.user.refresh.confirm.scheme")) {
                getDesignerNeed();
            }
        }
    };

    private void registerBoradcastReceiverDesignerDelevery() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");
        registerReceiver(mBroadcastReceiverDesignerDelevery, myIntentFilter);
    }
}
