/*
 * Shows a home screen of featured designers and designer works that are loaded in one network
 * request, with a pull-to-refresh gesture and section headers that stick to the top while
 * scrolling. onCreate builds the views, attaches the scroll tracker and starts the request. The
 * response comes back through handForData, which refills the two lists in place and shows or hides
 * each section and the share icon. Clicks on list rows and headers open detail, list, booking or
 * share screens. The share click reads the share info that handForData stored in
 * mSeekDesignerInfo.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BannerBaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerDetailAcitivity;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_designer.adapter.DesignerListAdapter;
import com.jalnedex.zzx.user.seek_designer.adapter.SeekDesigerWorkAdapter;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.SeekDesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeScrollView;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener and as the listener for handForData, so every request result
 * arrives in handleMessage on this instance.
 */
public class SeekDesignerActivity extends BannerBaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = "SeekDesignerActivity";


    private ListView mQualityDesignerListview;

    private DesignerListAdapter mDesignerAdapter;

    /**
     * Nothing in this class reads or writes this list.
     */
    private List<View> mListViews = new ArrayList<>();

    /**
     * Both lists are passed to their adapters in initView and are only ever cleared and refilled,
     * never replaced, so the adapters and the click handlers index the same objects.
     */
    private List<DesignerInfo> mDesignerList = new ArrayList<>();


    private List<WorkInfo> mWorkList = new ArrayList<>();


    private ListView mDesignerWorkListview;
    private ImageView[] tips;

    private SeekDesigerWorkAdapter mWorkAdapter;

    private CustomeScrollView mScrollView;
    private View mQualityDesignerTitleView;
    private View mQualityDesignerTitleStopView;
    private View mNormalDesignerTitleView;
    private View mNormalDesignerTitleStopView;
    /**
     * Refers to the same layout view as mNormalDesignerTitleView, and the stop view below matches
     * mNormalDesignerTitleStopView, so the work header gets its click listener and sticky handling
     * through these fields.
     */
    private View mWorkDesignTitleView;//作品
    private View mWorkDesignTitleStopView;//作品

    private View designerLayout;
    private View workLayout;//作品

    /**
     * Holds the last parsed response; it stays null until the first successful parse, and the
     * share click reads it.
     */
    private SeekDesignerInfo mSeekDesignerInfo;

    private View mBannerFiled;

    private SwipeRefreshLayout swipeRefreshLayout;


    private ImageView shareImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_designer);
        // initView must run first, because scrollViewListener attaches to mScrollView and the
        // request result writes into the adapters and layouts that initView sets up.
        initView();
        scrollViewListener();
        getSeekDesignerData();

    }

    private void initView() {
        mBannerFiled = findViewById(R.id.banner_field);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Posted rather than called directly, so the spinner starts after the layout has been
        // attached; handForData turns it off again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        mScrollView = (CustomeScrollView) findViewById(R.id.designer_scrollview);
        // Hidden until the first response arrives; handForData makes it visible whether or not the
        // request succeeded.
        mScrollView.setVisibility(View.GONE);

        designerLayout = findViewById(R.id.designer_layout);
        workLayout = findViewById(R.id.work_layout);

        mQualityDesignerTitleStopView = findViewById(R.id.quality_designer_list_field_stop);
        mNormalDesignerTitleStopView = findViewById(R.id.work_design_field_stop);
        mQualityDesignerTitleView = findViewById(R.id.quality_designer_list_field);
        mNormalDesignerTitleView = findViewById(R.id.work_design_field);
        // Same id as mNormalDesignerTitleView above, so these two fields hold one view.
        mWorkDesignTitleView = findViewById(R.id.work_design_field);
        mWorkDesignTitleStopView = findViewById(R.id.work_design_field_stop);
        mWorkDesignTitleView.setOnClickListener(this);
        mWorkDesignTitleStopView.setOnClickListener(this);
        mQualityDesignerTitleView.setOnClickListener(this);
        mQualityDesignerTitleStopView.setOnClickListener(this);
        findViewById(R.id.seek_back).setOnClickListener(this);
        findViewById(R.id.appointment_designer).setOnClickListener(this);
        mQualityDesignerListview = (ListView) findViewById(R.id.quality_designer_listview);
        mDesignerAdapter = new DesignerListAdapter(SeekDesignerActivity.this, mDesignerList, null, null);
        mQualityDesignerListview.setAdapter(mDesignerAdapter);

        mQualityDesignerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DesignerInfo designerInfo = mDesignerList.get(position);
                // Rows with no usable id are ignored rather than opening a detail screen with an
                // empty designerId.
                if (designerInfo == null || CommonUtiles.isEmpty(designerInfo.getId())){
                    return;
                }
                Intent intent = new Intent(SeekDesignerActivity.this,NewDesignerDetailAcitivity.class);
                intent.putExtra("designerId",designerInfo.getId());
                startActivity(intent);
            }
        });

        mDesignerWorkListview = (ListView) findViewById(R.id.designer_work_listview);
        mWorkAdapter = new SeekDesigerWorkAdapter(SeekDesignerActivity.this,mWorkList);
        mDesignerWorkListview.setAdapter(mWorkAdapter);
        mDesignerWorkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The web screen receives the work's image, id and designer details, and two URLs
                // built by appending the work's relative paths to the shared work-share prefix.
                WorkInfo workInfo = mWorkList.get(position);
                if (workInfo != null) {
                    Intent intent = new Intent(SeekDesignerActivity.this, ShowWebUrlActivity.class);
                    intent.putExtra("share_photo_url", workInfo.getImgURL());
                    intent.putExtra("share_id", workInfo.getId());
                    intent.putExtra("push_title", workInfo.getDesignerName());
                    intent.putExtra("designer_id", workInfo.getDesignerId());
                    intent.putExtra("designer_IsAvailable", workInfo.getDesignerIsAvailable());
                    // The appointment button sends "0" under this same key, so the receiving
                    // screen can tell the two entry points apart.
                    intent.putExtra("select_designer_type", "1");
                    intent.putExtra("share_url", BaseConstants.DESING_WORK_SHARE_URL+workInfo.getShareUrl());
                    intent.putExtra("push_url", BaseConstants.DESING_WORK_SHARE_URL+mWorkList.get(position).getAppUrl());
                    startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request below is sent again on every pull, and handForData clears the
                // spinner when it answers.
                swipeRefreshLayout.setRefreshing(true);
                getSeekDesignerData();
            }
        });

        // Moving focus to the banner at start keeps the scroll view from jumping to a focused list
        // when the content appears.
        mBannerFiled.setFocusable(true);
        mBannerFiled.setFocusableInTouchMode(true);
        mBannerFiled.requestFocus();

        shareImg = (ImageView) findViewById(R.id.share_img);
        shareImg.setOnClickListener(this);
    }

    /**
     * Posts with no parameters on a pooled thread; the reply is delivered to the handForData
     * handler, not returned here.
     */
    private void getSeekDesignerData(){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.decor.example/odesign/design/getOwnerAppIndexData";
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url, params, 0));
    }
    /**
     * Field initializers run before onCreate, so this handler exists before the first request uses
     * it, even though it is declared below that method.
     */
    BaseHandler handForData = new BaseHandler(this);

    /**
     * Runs for each reply, so the refresh spinner is always stopped and the content shown, even
     * when the reply is unusable.
     */
    public void handForData(Message msg) {
        mScrollView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        String result = CommonUtiles.getResponseData(SeekDesignerActivity.this,msg);
        AppLog.LOG(TAG,"this is seek designer activity is result "+result);
        // On a null result the earlier lists, section visibility and share info are left as they
        // were.
        if (result == null){
            return;
        }
        mSeekDesignerInfo = JsonParserForMaterial.getSeekDesignerInfo(result);
        if (mSeekDesignerInfo != null) {
            // A null designer array keeps the previous designers; an empty one clears them and
            // hides the designer section.
            if (mSeekDesignerInfo.getDesigners() != null){
                mDesignerList.clear();
                AppLog.LOG(TAG,"this is seek designer activity is getDesigners()"+mSeekDesignerInfo.getDesigners());
                mDesignerList.addAll(mSeekDesignerInfo.getDesigners());
                if (mDesignerList.size() != 0){
                    designerLayout.setVisibility(View.VISIBLE);
                    mDesignerAdapter.notifyDataSetChanged();
                }else {
                    designerLayout.setVisibility(View.GONE);
                }

            }
            // Same rule for works: null keeps the old works, an empty array empties the list and
            // hides the work section.
            if (mSeekDesignerInfo.getWorks() != null){
                mWorkList.clear();
                mWorkList.addAll(mSeekDesignerInfo.getWorks());
                AppLog.LOG(TAG,"this is seek designer is work list"+mWorkList.toString());
                if (mWorkList.size() != 0){
                    workLayout.setVisibility(View.VISIBLE);
                    mWorkAdapter.notifyDataSetChanged();
                }else {
                    workLayout.setVisibility(View.GONE);
                }


            }

            // The share icon is shown only when share info is present; onClick relies on this,
            // because it reads the share info without a null check.
            if (mSeekDesignerInfo.getShareInfo() != null){
                shareImg.setVisibility(View.VISIBLE);
            }else {
                shareImg.setVisibility(View.GONE);
            }
        }else {
            // A failed parse also hides the share icon, while mSeekDesignerInfo keeps its previous
            // value.
            shareImg.setVisibility(View.GONE);
            Toast.makeText(SeekDesignerActivity.this,"我是空的",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Every message, whatever handlerName it carries, is treated as a reply to the index-data
        // request.
        handForData(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The header and its pinned copy open the same list screen, so either one works
            // whichever is visible.
            case R.id.quality_designer_list_field:
            case R.id.quality_designer_list_field_stop:
                startActivity(new Intent(SeekDesignerActivity.this, DesignerListActivity.class));
                break;
            case R.id.work_design_field:
            case R.id.work_design_field_stop:
                startActivity(new Intent(SeekDesignerActivity.this, WorkDesignListActivity.class));
                break;
            case R.id.seek_back:
                onBackPressed();
                break;
            case R.id.appointment_designer:
                Intent intent = new Intent(SeekDesignerActivity.this, LoginForReserveLeaderActivity.class);
                // Marks the booking screen as a designer booking with selection type "0", unlike
                // the "1" sent from a work row.
                intent.putExtra("product_type", 2);
                intent.putExtra("select_designer_type", "0");
                startActivity(intent);
                break;
            case R.id.share_img:
//                分享
                Intent shareIntent = new Intent(SeekDesignerActivity.this, WXEntryActivity.class);
                // Safe to use here only while the icon is visible, which handForData allows only
                // when getShareInfo was non-null.
                SharingDetailInfo sharingInfo = mSeekDesignerInfo.getShareInfo();
                shareIntent.putExtra("share_title", sharingInfo.getSubject());
                shareIntent.putExtra("share_desc", sharingInfo.getDesc());
                shareIntent.putExtra("share_photo_url", sharingInfo.getIcon());
                shareIntent.putExtra("share_web_url", Constants.WEB_URL + sharingInfo.getUrl());
                startActivity(shareIntent);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);

            break;


            default:
                break;
        }
    }

    private void scrollViewListener() {
        // A scroll view does not report when a fling ends, so this listener polls the scroll
        // position after each move and lift of the finger.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 最后一次y坐标值
             */
            private int lastY = 0;
            /**
             * 触摸事件id
             */
            private int touchEventId = -9983761;

            // Reused on every poll so that getLocationOnScreen writes into the same arrays instead
            // of new ones.
            private int[] locationQualityTitle = new int[2];
            private int[] locationQualityTitleStop = new int[2];

            private int[] locationNormalTitle = new int[2];
            private int[] locationNormalTitleStop = new int[2];

            @SuppressLint("HandlerLeak")
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 触摸事件id
                    if (msg.what == touchEventId) {
                        // Polling continues every 5 ms while the scroll offset keeps changing,
                        // which covers the fling after the finger lifts, and stops at the first
                        // poll where it has not moved since the previous one.
                        if (lastY != mScrollView.getScrollY()) {
                            this.sendMessageDelayed(this.obtainMessage(touchEventId, mScrollView), 5);
                            lastY = mScrollView.getScrollY();
                            if (mQualityDesignerTitleView.getVisibility() == View.VISIBLE) {
                                mQualityDesignerTitleView.getLocationOnScreen(locationQualityTitle);
                                mQualityDesignerTitleStopView.getLocationOnScreen(locationQualityTitleStop);
                                // The header is pinned once its on-screen top reaches its stop
                                // copy; for example, with the stop copy at y=200, a header at
                                // y=300 keeps the pinned copy hidden, and after scrolling to y=180
                                // the pinned copy is shown.
                                if (locationQualityTitle[1] <= locationQualityTitleStop[1]) {
                                    mQualityDesignerTitleStopView.setVisibility(View.VISIBLE);
                                    // Only one pinned header is shown at a time; when both headers
                                    // have reached their stops, this block runs first and the work
                                    // check below overrides it.
                                    mNormalDesignerTitleStopView.setVisibility(View.GONE);
                                } else {
                                    mQualityDesignerTitleStopView.setVisibility(View.GONE);
                                }
                            }
                            if (mNormalDesignerTitleView.getVisibility() == View.VISIBLE){
                                mNormalDesignerTitleView.getLocationOnScreen(locationNormalTitle);
                                mNormalDesignerTitleStopView.getLocationOnScreen(locationNormalTitleStop);
                                // Same test for the work header; pinning it hides the designer
                                // pinned header.
                                if (locationNormalTitle[1] <= locationNormalTitleStop[1]) {
                                    mNormalDesignerTitleStopView.setVisibility(View.VISIBLE);
                                    mQualityDesignerTitleStopView.setVisibility(View.GONE);
                                } else {
                                    mNormalDesignerTitleStopView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            };
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Move and up events each schedule a poll 5 ms later, so the position is read
                    // after the scroll view has handled the event.
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(touchEventId, v), 5);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the touch to the scroll view, so scrolling itself is
                // unchanged.
                return false;
            }
        });
    }
}
