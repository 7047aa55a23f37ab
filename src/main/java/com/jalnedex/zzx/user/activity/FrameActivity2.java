/*
 * Hosts the app's main tabbed screen: five fragments share one container and are switched by
 * hiding the current one and showing the target, adding each fragment the first time it is shown.
 * Bottom-bar icons start from local selector drawables and switch to server-supplied images once
 * the bar configuration arrives. Network calls run on a thread pool, and each BaseHandler is
 * tagged with a name that handleMessage uses to route the reply to a private parser. A location
 * client may prompt the user to change the stored city, a second back press within two seconds
 * ends the process, and onActivityResult dispatches returning screens by request code.
 */
package com.jalnedex.zzx.user.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.fragment.InstantActivityFragment;
import com.jalnedex.zzx.user.fragment.MySelfFragment;
import com.jalnedex.zzx.user.fragment.NewFirstPageFragment;
import com.jalnedex.zzx.user.fragment.NewHomeFragment;
import com.jalnedex.zzx.user.fragment.VipActivityFragment;
import com.jalnedex.zzx.user.guide.HighLightGuideView;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.BottomBarInfo;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.update.UpdateManager;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.SharePreferenceUtils;
import com.jalnedex.zzx.user.utils.XGPushUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HandleMessageListener so that every BaseHandler built with this activity and a name
 * string reports back through handleMessage(Message, String), which picks the parser by that
 * string.
 */
public class FrameActivity2 extends BaseActivity implements HandleMessageListener {
    protected static final String TAG = "FrameActivity2";
    /**
     * Used only when a logged-out user taps tab 3; a login result with this code finishes the tab
     * switch that onTabClicked held back.
     */
    private static final int LOGIN_REQUEST_CODE = 4658;
    /**
     * Static, so it is shared by every instance. exit() sets it on the first back press and
     * mHandler clears it 2000 ms later.
     */
    private static boolean isExit = false;
    public boolean isConflict = false;
    /**
     * highlight guide
     */
    HighLightGuideView highLightGuide;
    private ImageView btnDecoRingPublish;
    /**
     * mTabs[0]：bottom of firstpage; mTabs[1]：bottom of instant; mTabs[2]：bottom of decoring; mTabs[3]：bottom of newhome; mTabs[4]:: bottom of myself
     **/
    private ImageView[] mTabs;
    private NewFirstPageFragment firstPageFragment;
    private MySelfFragment myselfFragment;
    private InstantActivityFragment mInstantActivitFragment;
    private VipActivityFragment decoRingMainFragment;
    private NewHomeFragment newHomeMainFragment;
    /**
     * Same order as mTabs, so index and currentTabIndex address both arrays: 0 first page, 1
     * instant, 2 VIP, 3 new home, 4 my page.
     */
    private BaseFragment[] fragments;
    /**
     * Target tab chosen by onTabClicked or gotoWhichFragment. It keeps its value when the tab-3
     * login redirect returns early, so the login result can call checkTab with it.
     */
    private int index;
    /**
     * current tab index
     */
    private int currentTabIndex;
    private ImageView imgShare;
    private ImageView imgAsking;
    private boolean isAskAndShareShow;
    private boolean isMoving;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver internalDebugReceiver;
    private AlertDialog.Builder conflictBuilder;
    private AlertDialog.Builder accountRemovedBuilder;
    private boolean isConflictDialogShow;
    private boolean isAccountRemovedDialogShow;
    private boolean isCurrentAccountRemoved = false;
    private View zhezhaoLayout;
    private boolean go_project_list;
    private boolean goSelectMaterial;
    int xPosition, yPostition;
    private boolean isBtnPublishSelect;

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    // update
    private String versionName;
    //bottom data
    private BottomBarInfo mBottomBarInfo;

    /**
     * Builds the screen. Views must exist before getDataForBottomBar, because its reply writes
     * into mTabs and the centre button. It then sets up the tabs and starts the background
     * requests, location and update check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so login and logout broadcasts reach mBroadcastReceiver from the start.
        // onDestroy unregisters it.
        registerBoradcastReceiver();
        // The map SDK is initialised with the application context before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.em_activity_main);
        //guide
        highLightGuide = HighLightGuideView.builder(this);
        initView();
        if (AuthUtil.isLoggedIn()) {
            mIsLogin = true;
        }
        // Asynchronous: the request runs on the thread pool and its reply reaches
        // bottomDataHandler through handleMessage, where it is parsed and used to draw the bottom
        // icons.
        getDataForBottomBar();
        // tab
        firstPageFragment = new NewFirstPageFragment();
        myselfFragment = new MySelfFragment();
        decoRingMainFragment = new VipActivityFragment();
        mInstantActivitFragment = new InstantActivityFragment();
        newHomeMainFragment = new NewHomeFragment();

        fragments = new BaseFragment[]{firstPageFragment, mInstantActivitFragment, decoRingMainFragment, newHomeMainFragment, myselfFragment};
        // Only the first two fragments are added here, with the first page visible. Tabs 2 to 4
        // are added on first use by checkTab or gotoWhichFragment. commitAllowingStateLoss lets
        // the commit go through even if state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, firstPageFragment).add(R.id.fragment_container, mInstantActivitFragment).hide(mInstantActivitFragment).show(firstPageFragment).commitAllowingStateLoss();
        XGPushUtil.registerPushService(getApplicationContext());
        // The city list is requested only while the shared static list is empty, so a list filled
        // earlier in the process is reused.
        if (PublicWay.allCityList.size() == 0) {
            getCitysFromServer();
        }
        // location
        startLocationClient();
        // check update
        checkUpdate();

        // The payment reminder request sends the user id, so it is made only for a logged-in user.
        if (AuthUtil.isLoggedIn()) {
            getPayStatusOfMyProject();
        }

        // On a fresh install with no stored city, a fixed default code and name are saved so later
        // code always finds a city name.
        if(CommonUtiles.isEmpty(AuthUtil.getCityName())){
            AuthUtil.storeCityCode("1101000000");
            AuthUtil.storeCityName("北京");
        }
    }

    public void checkUpdate() {
        UpdateManager manager = new UpdateManager(this, false);
        // check update
        manager.checkUpdate();
    }

    /**
     * Configures continuous positioning: GPS on, high-accuracy mode, gcj02 coordinates, a fix
     * every 30000 ms, and full address data so getCity() can be filled. The listener stops the
     * client once it has a city.
     */
    private void startLocationClient() {
        // location sdk
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// to enable gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");

        // request every 30 seconds
        option.setScanSpan(1000 * 30);
        //return address info
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    // login state
    private boolean mIsLogin = false;
    /**
     * Keeps mIsLogin in step with two app-wide actions added by registerBoradcastReceiver:
     * "refresh_myself-activity" means logged in and "login_out" means logged out.
     * onActivityResult's request code 4 sends "login_out" itself, and it arrives here.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppLog.LOG("action", "frameActivity2===action" + action);
            if (action.equals("refresh_myself-activity")) {
                mIsLogin = true;
            } else if (action.equals("login_out")) {
                mIsLogin = false;
            }
        }
    };
    /**
     * 定位SDK监听函数
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * The only message sent here is the delayed one from exit(). Its arrival ends the two-second
     * window in which a second back press quits.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Uses the context's own registerReceiver rather than LocalBroadcastManager, so these actions
     * come through sendBroadcast. onDestroy undoes it with unregisterReceiver.
     */
    private void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_myself-activity");
        filter.addAction("login_out");
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * bottom bar views and center button event
     */
    private void initView() {

        // The centre button stands in for tab 2's regular icon while tab 2 is current. checkTab,
        // gotoWhichFragment and updateBottomView switch between the two.
        btnDecoRingPublish = (ImageView) findViewById(R.id.btn_decoring_publish);

        mTabs = new ImageView[5];
        mTabs[0] = (ImageView) findViewById(R.id.btn_firstpage);
        mTabs[1] = (ImageView) findViewById(R.id.btn_conversation_list);
        mTabs[2] = (ImageView) findViewById(R.id.btn_decoring_img);
        mTabs[3] = (ImageView) findViewById(R.id.btn_newhome_image);
        mTabs[4] = (ImageView) findViewById(R.id.btn_my);

        // Tapping the centre button only refreshes the VIP fragment and does not change tabs. The
        // button is visible only while tab 2 is showing.
        btnDecoRingPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragments[2].refreshView();
            }
        });

    }

    /**
     * Maps the tapped view id to a tab index, then switches through checkTab. Tab 3 needs a login:
     * without one, LoginActivity is started for a result and the switch waits for that result. An
     * id not listed leaves index as it was, so checkTab just refreshes the current tab.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_conversation_list:
                // instant activity
                index = 1;
                break;
            case R.id.btn_decoring_img:
                // decoring activity
                index = 2;
                break;
            case R.id.btn_firstpage:
                // first page
                index = 0;
                break;
            case R.id.btn_my:
                // my self
                index = 4;
                // The unread message count is fetched on every tap of the my-page tab, including
                // when that tab is already showing.
                myselfFragment.requestUnreadMsgCount();
                break;
            case R.id.btn_newhome_image:
                // new home
                index = 3;
                break;
        }
        if (!AuthUtil.isLoggedIn() && index == 3) {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
            return;
        }
        checkTab();
    }

    /**
     * Switches from currentTabIndex to index. For example, going from 0 to 4 hides fragments[0],
     * adds the my-page fragment if it was never added, shows it, hides the centre button, redraws
     * icons with updateBottomView(0, 4), and sets currentTabIndex to 4. Tapping the tab that is
     * already current only calls refreshView on it.
     */
    private void checkTab() {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();

            // On tab 2 the centre button is shown, and updateBottomView hides mTabs[2] so the two
            // never appear together.
            if (index == 2) {
                btnDecoRingPublish.setVisibility(View.VISIBLE);
            } else {
                isBtnPublishSelect = false;
                // Before the centre button is hidden, its image is reset: the server's selected
                // tab-2 image when bar data exists, otherwise the local selector in its unselected
                // state.
                if (mBottomBarInfo != null) {
                    RequestOptions options = new RequestOptions();
                    // 未找到则默认 设置一张默认展示图
                    options.placeholder(R.drawable.selector_main_img_decoring);
                    //  图片缓存策略
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this).load(mBottomBarInfo.TabIcons[2].selected).apply(options).into(btnDecoRingPublish);
                } else {
                    btnDecoRingPublish.setSelected(false);
                }
                btnDecoRingPublish.setVisibility(View.GONE);
            }
            // Must run before currentTabIndex is overwritten, because it needs the old index to
            // deselect the previous icon.
            updateBottomView(currentTabIndex, index);
            currentTabIndex = index;
        } else {
            fragments[currentTabIndex].refreshView();
        }
    }

    private void unregisterBroadcastReceiver() {
        // Checked for null because this receiver pair is only set up through broadcastManager.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conflictBuilder != null) {
            conflictBuilder.create().dismiss();
            conflictBuilder = null;
        }
        unregisterBroadcastReceiver();
        // Matches the registration made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
        // The listener may already have stopped the client after its first city. Stopping it here
        // also covers a city that never arrived.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // unregisterReceiver throws for a receiver that is not registered. The exception is
        // swallowed so the rest of onDestroy still completes.
        try {
            unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // analytics
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // analytics
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and never reaches the default handling. The first
        // press arms exit(), and a second press within two seconds quits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exit
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored in a field because gotoWhichFragment reads it to open tab 3 on the material view.
        // It keeps its value until the next new intent.
        goSelectMaterial = intent.getBooleanExtra("go_order_list", false);
        // Either go_project_list or go_order_list opens tab 3, and any other intent returns to the
        // first page.
        if (intent.getBooleanExtra("go_project_list", false)) {
            gotoWhichFragment(3);
        } else if (goSelectMaterial) {
            gotoWhichFragment(3);
        } else {
            gotoWhichFragment(0);
            btnDecoRingPublish.setVisibility(View.GONE);
        }
        AppLog.LOG(TAG, "FrameActivity2 start from onNewIntent，" + " isConflictDialogShow is " + isConflictDialogShow);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Double-press exit. A press at t=0 sets isExit, shows a toast and schedules a reset at 2000
     * ms; a second press at t=1500 finishes and kills the process; a press at t=2500 only shows
     * the prompt again.
     */
    private void exit() {
        if (!isExit) {
            AppLog.LOG(TAG, " press second time, exit from frameactivity");
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次返回键退出应用程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppLog.LOG(TAG, " press one time, exit from frameactivity");
            finish();
            // Ends the whole process after finish(), so no other activity in the task stays alive.
            System.exit(0);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Handles location fixes. A Chinese city name has everything from the first city-suffix
         * character onward removed, so "X市" becomes "X". A non-Chinese name is converted from
         * pinyin. The user is prompted only when the name is a supported city that differs from
         * the stored one.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String cityName = location.getCity();
            AppLog.LOG(TAG, "city from baidu api, name is " + cityName);
            // With a null city nothing happens and the client keeps running, so a new fix is
            // attempted on the next 30-second scan.
            if (cityName != null) {
                if (CommonUtiles.isChineseByREG(cityName)) {
                    if (cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.indexOf("市"));
                    }
                } else {//全拼转换为汉字
                    cityName = SelectionCityListActivity.coverPinyinToHanzi(cityName);
                }

                // getCityCode returns null for a city the app does not support, and no prompt is
                // shown for it.
                if (SelectionCityListActivity.getCityCode(cityName) != null && !cityName.equals(AuthUtil.getCityName())) {
                    showLocationChangeDialog(cityName);
                }

                // Stopping after the first named city means the user is prompted at most once per
                // start of the client.
                if (mLocClient != null) {
                    mLocClient.stop();
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * show dialog to change city
     *
     * @param cityName
     */
    private void showLocationChangeDialog(final String cityName) {
        // The dialog is built inside runOnUiThread so it is created on the UI thread, whichever
        // thread the listener calls from.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String msg = "您当前定位的是" + cityName + ",是否切换到该位置";
                AlertDialog.Builder builder = new AlertDialog.Builder(FrameActivity2.this, AlertDialog.THEME_HOLO_LIGHT);

                builder.setMessage(msg);
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The city is looked up again on confirm. A hit stores its code, name and
                        // directory and reloads the first page. A miss only shows a "not yet
                        // available" toast and leaves the dialog open.
                        CityInfo city = SelectionCityListActivity.getCityCode(cityName);
                        if (city != null) {
                            AuthUtil.storeCityCode(city.getCityCode());
                            AuthUtil.storeCityName(city.getCityName());
                            AuthUtil.storeCityDir(city.getCity_dir());
                            dialog.dismiss();
                            if (firstPageFragment != null) {
                                firstPageFragment.refreshMainView();
                            }
                        } else {
                            String message = cityName + "暂未开通，敬请期待!";
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                builder.show();

            }
        });
    }

    /**
     * Switches straight to fragmentId, which must be 0 to 4. Unlike checkTab it skips the login
     * check and never refreshes a tab that is already showing. The icon and centre-button updates
     * run even when the tab does not change.
     */
    public void gotoWhichFragment(int fragmentId) {

        index = fragmentId;
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        // The material view is selected only when the last new intent carried go_order_list.
        if (index == 3 && goSelectMaterial) {
            newHomeMainFragment.setLastType("material");
        }

        if (index == 2) {
            btnDecoRingPublish.setVisibility(View.VISIBLE);
        } else {
            isBtnPublishSelect = false;
            if (mBottomBarInfo != null) {
                RequestOptions options = new RequestOptions();
                // 未找到则默认 设置一张默认展示图
                options.placeholder(R.drawable.selector_main_img_decoring);
                //  图片缓存策略
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(mBottomBarInfo.TabIcons[2].selected).apply(options).into(btnDecoRingPublish);
            } else {
                btnDecoRingPublish.setSelected(false);
            }
            btnDecoRingPublish.setVisibility(View.GONE);
        }
        updateBottomView(currentTabIndex, index);
        currentTabIndex = index;
    }

    /**
     * The name string must match the one tested in handleMessage, or the reply is silently
     * dropped.
     */
    BaseHandler handlerForPayStatus = new BaseHandler(this, "handlerForPayStatus");

    private void getPayStatusOfMyProject() {
        HashMap map = new HashMap<>();
        map.put("userId", AuthUtil.getUserId());

        ThreadPoolUtils.execute(new HttpPostThread(handlerForPayStatus,
                "https://api.homedeco.example/home_page/reminder", map, 0));

    }

    /**
     * Kept in a field because showDialogForStopPay reads it after the parser fills it. It holds
     * the msg of the last unpaid bill received.
     */
    String payMsg = "";

    // parse unpaid bill of my project
    private void handlerForPayStatus(Message msg) {
        // A reply such as {"data":{"unpaidBill":{"billId":"b1","projId":"p1","msg":""}}} leads to
        // the stop-pay dialog with its default text. A failed, non-success or malformed reply
        // leaves billId empty, and then no dialog is shown.
        String billId = "";
        String projid = "";
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    if (dataObject != null) {
                        JSONObject unPaidObj = dataObject.optJSONObject("unpaidBill");
                        if (unPaidObj != null) {
                            billId = unPaidObj.optString("billId");
                            projid = unPaidObj.optString("projId");
                            payMsg = unPaidObj.optString("msg");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!CommonUtiles.isEmpty(billId) && !CommonUtiles.isEmpty(projid)) {
            showDialogForStopPay(projid);
        }
    }

    /**
     * Not cancelable, so the user must pick pay or cancel. Pay opens MyLeaderActivity with
     * currPhrase "4" and the project id only; the bill id is not passed on.
     */
    private void showDialogForStopPay(final String projectid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (CommonUtiles.isEmpty(payMsg)) {
            builder.setMessage("您有一笔施工款需要支付");
        } else {
            builder.setMessage(payMsg);
        }

        builder.setPositiveButton("支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(FrameActivity2.this, MyLeaderActivity.class);
                intent.putExtra("currPhrase", "4");
                intent.putExtra("project_id", projectid);
                startActivity(intent);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends only a fixed config version value. The reply drives both the icon images and the
     * first-launch guide.
     */
    private void getDataForBottomBar() {
        HashMap map = new HashMap<>();
        map.put("configVer", "v8");
        ThreadPoolUtils.execute(new HttpPostThread(bottomDataHandler,
                "https://api.homedeco.example/home_page/getMobileBasic", map, 0));
    }

    BaseHandler bottomDataHandler = new BaseHandler(this, "bottomDataHandler");

    /**
     * When there is no response, nothing changes and the tabs keep their layout defaults, without
     * the guide. A response that parses to null still goes through initBottomView's fallback
     * branch.
     */
    private void bottomDataHandler(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "bottom button, is " + result);
        if (result != null) {
            mBottomBarInfo = JsonParser.getInstnace().getBottomBarInfo(result);
            initBottomView();
        }
    }

    /**
     * Without bar data, the local selectors are used with tab 0 selected, and the first-launch
     * guide is offered. With data, server images are loaded: tab 0's selected image, the normal
     * image for tabs 1, 3 and 4, and tab 2's selected image into the centre button. The
     * placeholder is switched before each load so each icon falls back to its own drawable.
     */
    private void initBottomView() {
        if (mBottomBarInfo == null) {
            mTabs[0].setSelected(true);
            mTabs[1].setSelected(false);
            mTabs[2].setSelected(false);
            mTabs[3].setSelected(false);
            mTabs[4].setSelected(false);
            showGuide();
        } else {
            RequestOptions options = new RequestOptions();
            // 未找到则默认 设置一张默认展示图
            options.placeholder(R.drawable.selector_main_img_firstpage);
            //  图片缓存策略
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(mBottomBarInfo.TabIcons[0].selected).apply(options).into(mTabs[0]);

            options.placeholder(R.drawable.selector_main_img_instant_activity);
            Glide.with(this).load(mBottomBarInfo.TabIcons[1].normal).apply(options).into(mTabs[1]);

            options.placeholder(R.drawable.selector_main_img_newhome);
            Glide.with(this).load(mBottomBarInfo.TabIcons[3].normal).apply(options).into(mTabs[3]);

            options.placeholder(R.drawable.selector_main_img_myself);
            Glide.with(this).load(mBottomBarInfo.TabIcons[4].normal).apply(options).into(mTabs[4]);

            options.placeholder(R.drawable.selector_main_img_decoring);
            Glide.with(this).load(mBottomBarInfo.TabIcons[2].selected).apply(options).into(btnDecoRingPublish);

            // The group logo URL from the same reply is stored for use elsewhere.
            AuthUtil.saveTuanLogoUrl(mBottomBarInfo.tuanLogo);
        }
    }

    /**
     * Shows two guides in sequence, first on tab 2 and then, after it is dismissed, on tab 3. The
     * preference flag is written only on that first dismissal, so a launch that never dismisses it
     * shows the guide again next time.
     */
    private void showGuide() {
        boolean isFirst = SharePreferenceUtils.getBoolean("haved_frameActivity2_launch", false);
        if (!isFirst) {
            highLightGuide.addHighLightGuidView(mTabs[2], R.drawable.guide_img_asking_sharing).setHighLightStyle(2).show();
            highLightGuide.setOnDismissListener(new HighLightGuideView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SharePreferenceUtils.putBoolean("haved_frameActivity2_launch", true);
                    HighLightGuideView.builder(FrameActivity2.this).addHighLightGuidView(mTabs[3], R.drawable.guide_img_newhome).setHighLightStyle(2).show();
                }
            });
        }
    }

    /**
     * Tab 2's regular icon is hidden while tab 2 is current and restored when leaving it. The new
     * tab is then marked selected and the old one normal, either through selector state or by
     * loading server images. For example, going from 2 to 0 shows mTabs[2] again, loads
     * TabIcons[0].selected into mTabs[0] and TabIcons[2].normal into mTabs[2].
     */
    private void updateBottomView(int lastIndex, int currentIndex) {
        if (lastIndex == 2) {
            mTabs[lastIndex].setVisibility(View.VISIBLE);
        }

        if (currentIndex == 2) {
            mTabs[currentIndex].setVisibility(View.GONE);
        }

        if (mBottomBarInfo == null) {
            mTabs[currentIndex].setSelected(true);
            mTabs[lastIndex].setSelected(false);
        } else {
            RequestOptions options = new RequestOptions();
            //  图片缓存策略
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(mBottomBarInfo.TabIcons[currentIndex].selected).apply(options).into(mTabs[currentIndex]);
            Glide.with(this).load(mBottomBarInfo.TabIcons[lastIndex].normal).apply(options).into(mTabs[lastIndex]);
        }
    }

    /**
     * set message listener
     *
     * @param msg
     * @param whichHandler
     */
    @Override
    public void handleMessage(Message msg, String whichHandler) {

        // Routes each BaseHandler reply by the name it was built with. An unknown name is ignored.
        // handlerCofirmPay is a plain Handler and never comes through here.
        if ("bottomDataHandler".equals(whichHandler)) {
            bottomDataHandler(msg);
        } else if ("handlerForPayStatus".equals(whichHandler)) {
            handlerForPayStatus(msg);
        } else if ("handForCitys".equals(whichHandler)) {
            handForCitys(msg);
        } else if ("handleForAssignVipCoupon".equals(whichHandler)) {
            handleForAssignVipCoupon(msg);
        } else if ("handlerCreateOppt".equals(whichHandler)) {
            handlerCreateOppt(msg);
        }

    }

    /**
     * get city info-list
     */
    BaseHandler handForCitys = new BaseHandler(this, "handForCitys");

    /**
     * Sends an empty parameter map. The reply is handled by handForCitys.
     */
    private void getCitysFromServer() {
        HashMap map = new HashMap<>();
        ThreadPoolUtils.execute(new HttpPostThread(handForCitys,
                "https://api.homedeco.example/suggest/allsite", map, 0));

    }

    /**
     * Hands the raw reply to JsonParser.getCityList and does nothing more here. A null reply is
     * skipped.
     */
    private void handForCitys(Message msg) {

        String result = CommonUtiles.getResponseData(this, msg);

        if (result != null) {
            JsonParser.getInstnace().getCityList(result);
        }

    }

    /**
     * Called only from the payment result (request code 2) when the stored response type is 3. It
     * sends the user's mobile number and name.
     */
    private void assignVipCoupon() {
        HashMap map = new HashMap<>();
        map.put("mobile", AuthUtil.getUserMobile());
        map.put("name", AuthUtil.getUserName());
        ThreadPoolUtils.execute(new HttpPostThread(handleForAssignVipCoupon,
                "https://api.homedeco.example/coupons/socshare/assignVIPCoupon", map, 0));

    }

    BaseHandler handleForAssignVipCoupon = new BaseHandler(this, "handleForAssignVipCoupon");

    /**
     * On success, a notice is shown and confirming it refreshes the VIP tab. On failure, the
     * server's error message is shown with a cancel button and a contact button; ACTION_DIAL opens
     * the dialer with the number filled in but does not place the call, and the VIP tab is
     * refreshed.
     */
    private void handleForAssignVipCoupon(Message msg) {

        String result = CommonUtiles.getResponseData(this, msg);
        if (JsonParser.isSuccess(result)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("领券成功");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    decoRingMainFragment.refreshView();
                }
            });
            builder.create().show();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage(JsonParser.getErroMsg(result));
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("联系安家坊", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                    startActivity(intent);
                    decoRingMainFragment.refreshView();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Every RESULT_CANCELED result is ignored, so a cancelled tab-3 login leaves the user on the
     * current tab. Request codes: 1 city choice, 17 login started from other pages,
     * LOGIN_REQUEST_CODE tab-3 login, 1200 unread count, 4 logout, 5 and 6 user reload, 2 payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) { // ignore canceled results
            AppLog.LOG(TAG, "FrameActivity2 call onActivityResult====" + requestCode);
            switch (requestCode) {
                case 1: // select city
                    firstPageFragment.changeCity(data);
                    break;

                case 17: // login from other pages
                    // A successful login refreshes the VIP and instant tabs. If the user is on tab
                    // 2 and a bill id is stored, payment opens at once and a sales opportunity is
                    // created with the user's details.
                    if (data.getBooleanExtra("login_result", false)) {
                        if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
                            mIsLogin = false;
                        } else {
                            mIsLogin = true;
                            fragments[2].refreshView();
                            fragments[1].refreshView();
                            AppLog.LOG(TAG, "FrameActivity2 call refresh vip ");
                            if (currentTabIndex == 2 && !CommonUtiles.isEmpty(AuthUtil.getBillId())) {
                                gotoPayment(AuthUtil.getBillId());
                                createOpportunity();
                            }

                        }
                    } else {
                        mIsLogin = false;
                    }
                    break;
                case LOGIN_REQUEST_CODE:

                    // Success is judged by a stored user id, not by extras. If an id exists,
                    // checkTab runs with index still 3 and completes the switch to the new-home
                    // tab.
                    if (!CommonUtiles.isEmpty(AuthUtil.getUserId())) {
                        checkTab();
                        AppLog.LOG(TAG, "FrameActivity2 call LOGIN_REQUEST_CODE refresh vip ");
                        fragments[2].refreshView();
                    }
                    break;
                case 1200: // update message count
                    myselfFragment.requestUnreadMsgCount();
                    break;
                case 4: // exit from system
                    myselfFragment.initLoginUser();
                    decoRingMainFragment.refreshView();
                    // mBroadcastReceiver receives this same broadcast and sets mIsLogin to false.
                    sendBroadcast(new Intent("login_out"));
                    break;
                case 5:
                case 6:
                    myselfFragment.initLoginUser();
                    break;
                case 2: // payment
                    // mResponseType is the static value gotoPayment stored before opening the
                    // payment screen. For "3" the VIP coupon is requested, an empty value counts
                    // as 0, and a non-numeric value makes parseInt throw.
                    int currPage = 0;
                    if (!CommonUtiles.isEmpty(VipActivityFragment.mResponseType)) {
                        currPage = Integer.parseInt(VipActivityFragment.mResponseType);
                    }
                    if (currPage == 3) {
                        assignVipCoupon();
                    }
                    break;
            }
        }
    }

    /**
     * The title and message depend on confirmNode. Any other node value gives a dialog with
     * buttons only. Confirm sends the same three values to confirmPay, and cancel only closes the
     * dialog.
     */
    public void confirmDeliveryOrInstall(final String tuanId, final String code, final String confirmNode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if ("delivery_confirm".equals(confirmNode)) {
            builder.setTitle(R.string.confirm_arrival_dialog_title);
            builder.setMessage(R.string.confirm_arrival_hint_info);
        } else if ("installation_confirm".equals(confirmNode)) {
            builder.setTitle(R.string.confirm_fix_dialog_title);
            builder.setMessage(R.string.confirm_fix_hint_info);

        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                confirmPay(tuanId, code, confirmNode);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * A plain Handler, so its reply skips handleMessage. Success broadcasts the order-refresh
     * action, failure shows a toast, and a null response does nothing.
     */
    Handler handlerCofirmPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(FrameActivity2.this, msg);
            if (result != null) {
                if (JsonParserForMaterial.isSuccess(result)) {
                    // refresh order-list after confirm
                    Intent intent = new Intent("com.jalnedex.zzx.user.refresh.order");
                    sendBroadcast(intent);
                } else {
                    Toast.makeText(FrameActivity2.this, "确认失败", Toast.LENGTH_SHORT).show();
                }
            }
        }


    };

    /**
     * Posts the group id, code and node type as id, code and activeNode. The reply goes to
     * handlerCofirmPay.
     */
    public void confirmPay(final String tuanId, String code, final String nodeType) {
        HashMap map = new HashMap<>();
        map.put("id", tuanId);
        map.put("code", code);
        map.put("activeNode", nodeType);
        ThreadPoolUtils.execute(new HttpPostThread(handlerCofirmPay, "https://api.homedeco.example/material/tuan/confirmPayMerchant", map, 0));
    }

    //goto payment

    public void gotoPayment(String idJson) {
        // idJson is expected to hold id, responseType and responseContent. The last two are
        // written into VipActivityFragment's static fields so the request-code-2 result can read
        // them. If parsing fails, bill_id stays "0" and those fields are left as they were; a
        // missing id gives an empty string.
        String bill_id = "0";
        try {
            JSONObject json = new JSONObject(idJson);
            bill_id = json.optString("id");
            VipActivityFragment.mResponseType = json.optString("responseType");
            VipActivityFragment.mResponseContet = json.optString("responseContent");

        } catch (JSONException e) {
        }
        Intent intent = new Intent(this, PayForMoneyManagerActivity.class);
        intent.putExtra("bill_id", bill_id);
        intent.putExtra("from_order_page", 5);
        startActivityForResult(intent, 2);
    }

    //create oppt

    BaseHandler handlerCreateOppt = new BaseHandler(this, "handlerCreateOppt");

    /**
     * Sends the stored user name, mobile and city with two fixed source tags. It is called only
     * after login on tab 2 when a bill id exists.
     */
    private void createOpportunity() {
        HashMap map = new HashMap<>();
        map.put("username", AuthUtil.getUserName());
        map.put("usermobile", AuthUtil.getUserMobile());
        map.put("usercity", AuthUtil.getCityName());
        map.put("reqdesc", "native/huiyuan");
        map.put("pagefrom", "native/huiyuan");
        ThreadPoolUtils.execute(new HttpPostThread(handlerCreateOppt,
                "https://api.homedeco.example/decobuz/request/createOppt", map, 0));
    }

    /**
     * The reply is only checked with isSuccess; neither outcome changes the screen.
     */
    private void handlerCreateOppt(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        JsonParser.isSuccess(result);
    }
}
