/*
 * Screen that books a home-decoration manager. It loads a configuration from the server, then
 * shows either a choice between two manager types or one manager that was chosen beforehand, along
 * with that manager's promise list. It collects the house, service type, start month and free-text
 * requirements before posting a booking. onCreate binds views, starts the config request and fills
 * the year and month pickers; the response comes back through handleMessage to handForConfig,
 * which fills the house list and service-type picker and then calls updateView. Click handlers and
 * onActivityResult write the shared fields (mLeaderType, mServiceId, mCurrHouse, mDetailedRequest)
 * that submitRequest later reads. A successful submit waits five seconds before opening the result
 * screen, and every back press goes through a confirm dialog.
 */
package com.jalnedex.zzx.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_package.UserHouseInfoActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.model.deco_package.ApplyCompanyConfInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 预约领导者界面
 */
public class ApplyLeaderActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = "ApplyLeaderActivity";

    /**
     * These two values are also the qType codes used by the config and sent as selQType.
     * updateView compares the literal "0" against mLeaderType, so it relies on QUALITY_LEADER
     * staying "0".
     */
    private static final String QUALITY_LEADER = "0";//资深管家
    private static final String PUBLIC_LEADER = "1";//普通管家

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * requirement screen's result from the house picker's.
     */
    private static final int DETAILED_REQUEST = 0x2;
    private static final int USER_HOUSE_INFO = 0x3;

    private String mOppId;
    /**
     * Null or empty means no manager was chosen beforehand, so updateView offers the two-type
     * choice; otherwise it shows only this manager.
     */
    private String mLeaderId;
    /**
     * Set from the config's specified provider or by the type buttons, then sent as selQType and
     * passed to the result screen.
     */
    private String mLeaderType;
    /**
     * Second-level service id picked in popSelectDescType; it must be non-empty before
     * checkDataValidation lets a submit through.
     */
    private String mServiceId;
    private String mDecoType;
    /**
     * Text returned by the detailed-requirement screen. It is cleared when the house changes,
     * because that screen is built from the house's area and room counts.
     */
    private String mDetailedRequest;
    private String mOwnerPhone;
    private String mOwnerName;

    private View mQualityLeaderField, mPublicLeaderField, mSelectedLeaderField;
    private TextView mQualityLeaderCommentTV, mPublicLeaderCommentTV;
    private TextView mSelectedLeaderNameTV, mSelectedLeaderCommentTV, mFreeApplyLeaderTV;
    private ImageView mQualityLeaderTypeSelectIV, mPublicLeaderTypeSelectIV, mLeaderHeaderIV, mLeaderHeaderTagIV;
    private TextView mDescTypeTV, mDescTimeTV, mApplyCommentTV, mApplyLeaderTV, mFooterCommentTV;
    private TextView mDetailedRequestTV, mUserHouseCommentTV;
    private EditText mOtherRequestTV;
    private LinearLayout mQualityLeaderPromisContainer,mPublicLeaderPromiseContainer,mSelectedLeaderPromiseContainer;
    private View mSelectedLeaderLine;
    private View mUserHouseView;

    private ProgressDialogUtil mProgressDialog;
    private ApplyCompanyConfInfo mConfigInfo;
    /**
     * Each handler is tagged with a name that handleMessage uses to route the response to
     * handForConfig or handForSubmit.
     */
    private BaseHandler handForConfig = new BaseHandler(this, "handForConfig");
    private BaseHandler handForSubmit = new BaseHandler(this, "handForSubmit");

    /**
     * Filled from the config response. The entry whose id matches the current house is flagged as
     * selected.
     */
    private List<DecoUserHouseInfo> mHouseList = new ArrayList<DecoUserHouseInfo>();
    private DecoUserHouseInfo mCurrHouse;
    /**
     * Room counts cut from the house type string in modifyDetailedRequest. They keep their last
     * values if a later house has an empty type, and stay null until first parsed.
     */
    private String mKitchenCount;
    private String mLivingCount;
    private String mBedCount;
    private String mToiletCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leader);

        // The owner phone and name are only forwarded in the submit request; the leader id decides
        // which layout updateView shows.
        mLeaderId = getIntent().getStringExtra("leader_id");
        mOppId = getIntent().getStringExtra("oppid");
        mOwnerPhone = getIntent().getStringExtra("owner_phone");
        mOwnerName = getIntent().getStringExtra("owner_name");
        mProgressDialog = new ProgressDialogUtil(this);

        // Views must be bound before getConfigFromNet, because it turns on the loading view right
        // away.
        initView();

        getConfigFromNet();

        // Picker data for the start month is built locally, so the month picker works even if the
        // config request fails.
        initHouseTypeAndTimePickerData();
    }

    private void initView() {
        mQualityLeaderField = findViewById(R.id.quality_leader_field);
        mPublicLeaderField = findViewById(R.id.public_leader_field);
        mSelectedLeaderField = findViewById(R.id.selected_leader_field);

        mQualityLeaderPromisContainer = (LinearLayout) findViewById(R.id.quality_leader_promise);
        mPublicLeaderPromiseContainer = (LinearLayout) findViewById(R.id.public_leader_promise);
        mSelectedLeaderPromiseContainer = (LinearLayout) findViewById(R.id.selected_leader_promise);

        mQualityLeaderCommentTV = (TextView) findViewById(R.id.quality_leader_comment);
        mPublicLeaderCommentTV = (TextView) findViewById(R.id.public_leader_comment);
        mSelectedLeaderNameTV = (TextView) findViewById(R.id.leader_name);
        mFreeApplyLeaderTV = (TextView) findViewById(R.id.free_apply_leader);
        mSelectedLeaderCommentTV = (TextView) findViewById(R.id.selected_leader_comment);
        mQualityLeaderTypeSelectIV = (ImageView) findViewById(R.id.quality_leader_type_select);
        mPublicLeaderTypeSelectIV = (ImageView) findViewById(R.id.public_leader_type_select);
        mLeaderHeaderIV = (ImageView) findViewById(R.id.header_photo);
        mLeaderHeaderTagIV = (ImageView) findViewById(R.id.header_photo_quality_tag);
        mSelectedLeaderLine = findViewById(R.id.selected_leader_line);

        mDescTypeTV = (TextView) findViewById(R.id.request_type);
        mDescTimeTV = (TextView) findViewById(R.id.start_time);
        mOtherRequestTV = (EditText) findViewById(R.id.other_request);
        mApplyCommentTV = (TextView) findViewById(R.id.apply_leader_comment);
        mApplyLeaderTV = (TextView) findViewById(R.id.apply_leader);
        mFooterCommentTV = (TextView) findViewById(R.id.footer_comment);

        mUserHouseCommentTV = (TextView) findViewById(R.id.user_house_comment);
        mUserHouseView = findViewById(R.id.user_house_field);

        mDetailedRequestTV = (TextView) findViewById(R.id.detailed_request);

        // One shared listener handles every clickable view by switching on the view id.
        MyOnClickLietener myOnClickLietener = new MyOnClickLietener();
        mQualityLeaderTypeSelectIV.setOnClickListener(myOnClickLietener);
        mPublicLeaderTypeSelectIV.setOnClickListener(myOnClickLietener);
        mDescTypeTV.setOnClickListener(myOnClickLietener);
        mDescTimeTV.setOnClickListener(myOnClickLietener);
        mApplyLeaderTV.setOnClickListener(myOnClickLietener);
        findViewById(R.id.header_back).setOnClickListener(myOnClickLietener);
        mFreeApplyLeaderTV.setOnClickListener(myOnClickLietener);
        mDetailedRequestTV.setOnClickListener(myOnClickLietener);

        mUserHouseCommentTV.setOnClickListener(myOnClickLietener);
        mUserHouseView.setOnClickListener(myOnClickLietener);
    }

    /**
     * Does nothing until a config has been parsed, because every branch reads mConfigInfo. sku
     * entry 0 describes the quality type and entry 1 the public type; both must exist or get
     * throws.
     */
    private void updateView() {
        if (mConfigInfo == null) {
            return;
        }

        //更新管家类型
        if (mConfigInfo.getServiceProvider().getSpecified() != null) {
            // This qType is overwritten with QUALITY_LEADER in the no-manager branch below, so it
            // only matters when a manager was given.
            mLeaderType = mConfigInfo.getServiceProvider().getSpecified().getQType();
        }
        // No manager given: show both type cards with the quality type preselected, which matches
        // the mLeaderType default set just below.
        if (CommonUtiles.isEmpty(mLeaderId)) {
            mSelectedLeaderField.setVisibility(View.GONE);
            mQualityLeaderField.setVisibility(View.VISIBLE);
            mPublicLeaderField.setVisibility(View.VISIBLE);

            mQualityLeaderTypeSelectIV.setSelected(true);

            mLeaderType = QUALITY_LEADER;
            mQualityLeaderCommentTV.setText(AuthUtil.getCityName() + "." + mConfigInfo.getServiceProvider().getSku().get(0).getDesc());
            mPublicLeaderCommentTV.setText(AuthUtil.getCityName() + "." + mConfigInfo.getServiceProvider().getSku().get(1).getDesc());

            //初始化资深服务的承诺
            initQualityLeaderPromiseView();

            //初始化普通管家的承诺
            initPublicLeaderPromiseView();
        } else {
            // A manager was given: the config must include the specified provider here, since its
            // name and avatar are read without a null check.
            mSelectedLeaderField.setVisibility(View.VISIBLE);
            mQualityLeaderField.setVisibility(View.GONE);
            mPublicLeaderField.setVisibility(View.GONE);

            mSelectedLeaderNameTV.setText(mConfigInfo.getServiceProvider().getSpecified().getProviderDetail().getName());
            // Adds a fixed size query to the avatar address before handing it to the image loader.
            String avatar = mConfigInfo.getServiceProvider().getSpecified().getProviderDetail().getAvatar() + "?imageView2/1/w/100/h/100";
            ImageLoader.getInstance().displayImage(avatar, mLeaderHeaderIV, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // Quality managers also get the tag image, the type label, the option to book another
            // manager for free, and the quality colours. Any other code falls through to the
            // public styling.
            if ("0".equals(mLeaderType)) {
                mFreeApplyLeaderTV.setVisibility(View.VISIBLE);
                mSelectedLeaderCommentTV.setText(AuthUtil.getCityName() + "." + mConfigInfo.getServiceProvider().getSku().get(0).getDesc());
                mLeaderHeaderTagIV.setVisibility(View.VISIBLE);
                findViewById(R.id.quality_leader_type).setVisibility(View.VISIBLE);
                mSelectedLeaderLine.setBackgroundColor(getResources().getColor(R.color.quality_leader_line));
                mSelectedLeaderPromiseContainer.setBackgroundColor(getResources().getColor(R.color.quality_promise_bg));
            } else {
                mFreeApplyLeaderTV.setVisibility(View.GONE);
                mSelectedLeaderCommentTV.setText(AuthUtil.getCityName() + "." + mConfigInfo.getServiceProvider().getSku().get(1).getDesc());
                findViewById(R.id.quality_leader_type).setVisibility(View.GONE);
                mLeaderHeaderTagIV.setVisibility(View.INVISIBLE);
                mSelectedLeaderLine.setBackgroundColor(getResources().getColor(R.color.public_leader_line));
                mSelectedLeaderPromiseContainer.setBackgroundColor(getResources().getColor(R.color.public_promise_bg));
            }

            //初始化管家承诺
            initSelectedLeaderPromiseView(mLeaderType);
        }

        //更新底部提示
        if (mConfigInfo.getTips() != null) {
            mApplyCommentTV.setText(mConfigInfo.getTips().getButtonLeft());
            mFooterCommentTV.setText(mConfigInfo.getTips().getFooter());
        }

        //更新房屋信息
        updateHouseInfoView();
    }

    /**
     * Rebuilds the quality card's promise rows from sku entry 0. It clears the container first so
     * repeated calls do not stack duplicate rows; a null list leaves the container empty.
     */
    private void initQualityLeaderPromiseView(){
        mQualityLeaderPromisContainer.removeAllViews();

        //顺序添加文本
        List<String> promiseList = mConfigInfo.getServiceProvider().getSku().get(0).getValues();
        if(promiseList!=null){
            for (String str : promiseList){
                // Weight 1 on each wrapper lets the rows share the container's length evenly along
                // its orientation, and the centred gravity keeps each text in the middle of its
                // share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT, 1);
                LinearLayout linearLayoutTemp = new LinearLayout(this);
                linearLayoutTemp.setLayoutParams(params);

                TextView textView = new TextView(this);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.quality_leader_promise));
                textView.setTextSize(12);

                Drawable drawable = getResources().getDrawable(R.drawable.ic_quality_promise_tag);
                // setCompoundDrawables uses the drawable's own bounds, so without setting them the
                // tag icon would draw with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(CommonUtiles.dip2px(this,3));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);

                linearLayoutTemp.addView(textView);
                linearLayoutTemp.setGravity(Gravity.CENTER);

                mQualityLeaderPromisContainer.addView(linearLayoutTemp);
            }
        }
    }

    /**
     * Same construction as the quality card, but reads sku entry 1 and uses the public colour and
     * icon.
     */
    private void initPublicLeaderPromiseView(){
        mPublicLeaderPromiseContainer.removeAllViews();
        //顺序添加文本
        List<String> dataList = mConfigInfo.getServiceProvider().getSku().get(1).getValues();
        if(dataList!=null){
            for (String str : dataList){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT, 1);
                LinearLayout linearLayoutTemp = new LinearLayout(this);
                linearLayoutTemp.setLayoutParams(params);

                TextView textView = new TextView(this);
                textView.setText(str);
                textView.setTextColor(getResources().getColor(R.color.public_leader_promise));
                textView.setTextSize(12);

                Drawable drawable = getResources().getDrawable(R.drawable.ic_public_promise_tag);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(CommonUtiles.dip2px(this,3));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);

                linearLayoutTemp.addView(textView);
                linearLayoutTemp.setGravity(Gravity.CENTER);

                mPublicLeaderPromiseContainer.addView(linearLayoutTemp);
            }
        }
    }

    /**
     * Fills the single-manager card from sku entry 0 or 1, depending on leaderType. Any type other
     * than QUALITY_LEADER counts as public.
     */
    private void initSelectedLeaderPromiseView(String leaderType) {
        mSelectedLeaderPromiseContainer.removeAllViews();

        List<String> dataList;
        if(QUALITY_LEADER.equals(leaderType)){
            dataList = mConfigInfo.getServiceProvider().getSku().get(0).getValues();
        }else{
            dataList = mConfigInfo.getServiceProvider().getSku().get(1).getValues();
        }

        //顺序添加文本
        if (dataList != null) {
            for (String str : dataList) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT, 1);
                LinearLayout linearLayoutTemp = new LinearLayout(this);
                linearLayoutTemp.setLayoutParams(params);

                TextView textView = new TextView(this);
                textView.setText(str);
                textView.setTextSize(12);

                if (QUALITY_LEADER.equals(leaderType)) {
                    textView.setTextColor(getResources().getColor(R.color.quality_leader_promise));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_quality_promise_tag);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    // With a non-empty list, this layer drawable replaces the background colour
                    // that updateView just set on the container.
                    mSelectedLeaderPromiseContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_quality_leader_promise_layer));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.public_leader_promise));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_public_promise_tag);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    mSelectedLeaderPromiseContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_public_leader_promise_layer));
                }

                // Padding is applied after the background because setting a background drawable
                // can change the view's padding.
                mSelectedLeaderPromiseContainer.setPadding(CommonUtiles.dip2px(this,10), CommonUtiles.dip2px(this,5),
                        CommonUtiles.dip2px(this,10), CommonUtiles.dip2px(this,5));
                textView.setCompoundDrawablePadding(CommonUtiles.dip2px(this, 3));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);

                linearLayoutTemp.addView(textView);
                linearLayoutTemp.setGravity(Gravity.CENTER);

                mSelectedLeaderPromiseContainer.addView(linearLayoutTemp);
            }
        }
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // The handlerName strings must match the tags given to the handlers in their field declarations.
        if ("handForConfig".equals(handlerName)) {
            handForConfig(msg);
        } else if ("handForSubmit".equals(handlerName)) {
            handForSubmit(msg);
        }
    }

    /**
     * Each type button updates both selection images and mLeaderType together, so the highlighted
     * card always matches the type that will be submitted.
     */
    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent;
            switch (v.getId()) {
                case R.id.header_back:
                    checkConfirmBack();
                    break;
                case R.id.quality_leader_type_select:
                    mQualityLeaderTypeSelectIV.setSelected(true);
                    mPublicLeaderTypeSelectIV.setSelected(false);
                    mLeaderType = QUALITY_LEADER;
                    break;
                case R.id.public_leader_type_select:
                    mQualityLeaderTypeSelectIV.setSelected(false);
                    mPublicLeaderTypeSelectIV.setSelected(true);
                    mLeaderType = PUBLIC_LEADER;
                    break;
                case R.id.request_type:
                    popSelectDescType();
                    break;
                case R.id.start_time:
                    popSelectDescTime();
                    break;
                case R.id.detailed_request:
                    modifyDetailedRequest();
                    break;
                case R.id.free_apply_leader:
                    // Opens the manager list filtered with leader_type "1". This entry is only
                    // visible when the given manager is the quality type.
                    intent = new Intent(ApplyLeaderActivity.this, LeaderList2Activity.class);
                    intent.putExtra("leader_type", "1");
                    startActivity(intent);
                    break;
                case R.id.apply_leader:
                    // Submission happens only after the house, service type and start month checks
                    // pass, because submitRequest reads mCurrHouse without a null check.
                    if (checkDataValidation()) {
                        submitRequest();
                    }
                    break;
                case R.id.user_house_field:
                case R.id.user_house_comment:
                    intent = new Intent(ApplyLeaderActivity.this, UserHouseInfoActivity.class);
                    // Opens the house list in selection mode, passing the current house id so that
                    // screen can mark it.
                    intent.putExtra("select_way", "1");
                    if (mCurrHouse != null) {
                        intent.putExtra("house_selected", mCurrHouse.getId());
                    }
                    startActivityForResult(intent, USER_HOUSE_INFO);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves all state as it was; any other result code is treated as
        // a reply carrying data.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case USER_HOUSE_INFO:
                DecoUserHouseInfo houseInfo = (DecoUserHouseInfo) data.getSerializableExtra("curr_house");
                if (houseInfo != null) {
                    // A house is only replaced when none is set or the returned id differs.
                    // Picking the same house keeps the detailed requirement.
                    if (mCurrHouse == null || !houseInfo.getId().equals(mCurrHouse.getId())) {
                        mCurrHouse = houseInfo;
                        updateHouseInfoView();

                        // The toast only appears when a requirement had already been filled in;
                        // the stored requirement is then cleared so it must be chosen again.
                        if (!CommonUtiles.isEmpty(mDetailedRequest)) {
                            Toast.makeText(ApplyLeaderActivity.this, "房屋信息更改，请重新选择详细需求", Toast.LENGTH_SHORT).show();
                            mDetailedRequest = "";
                        }
                    }
                }
                break;
            case DETAILED_REQUEST:
                // The requirement screen's text is stored without any check; it is sent as
                // reqDetail on submit.
                mDetailedRequest = data.getStringExtra("detail_request");
                break;

            default:
                break;
        }
    }

    /**
     * Switches between the add-house prompt and the house card. It also copies the house's deco
     * type, which modifyDetailedRequest forwards.
     */
    private void updateHouseInfoView(){
        if (mCurrHouse != null) {
            mUserHouseCommentTV.setVisibility(View.GONE);
            mUserHouseView.setVisibility(View.VISIBLE);

            mDecoType = mCurrHouse.getDecoType();

            ((TextView) findViewById(R.id.house_name)).setText(mCurrHouse.getCity() + " " + mCurrHouse.getSoc());
            ((TextView) findViewById(R.id.deco_type)).setText(mCurrHouse.getDecoType());
            ((TextView) findViewById(R.id.house_type)).setText(mCurrHouse.getHouseType());
            ((TextView) findViewById(R.id.house_area)).setText(mCurrHouse.getArea() + "m²");
        } else {
            mUserHouseCommentTV.setVisibility(View.VISIBLE);
            mUserHouseView.setVisibility(View.GONE);
        }
    }

    //获取服务商配置数据
    private void getConfigFromNet() {
        // The loading view stays up until handForConfig runs, which hides it whether or not the
        // response parsed.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AuthUtil.getUserId());
        // servicerId carries the given manager id and is null when none was passed; the reply is
        // delivered to handForConfig through handForConfig's handler.
        params.put("servicerId", mLeaderId);
        ThreadPoolUtils.execute(new HttpPostThread(handForConfig, "https://api.decohome.example/projbuz/request_front/requestConf/leader", params, 0));
    }

    /**
     * Runs when the config response arrives. A null result from getResponseData leaves mConfigInfo
     * unset, so the pickers and views are not filled.
     */
    public void handForConfig(Message msg) {
        findViewById(R.id.loading).setVisibility(View.GONE);

        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            mConfigInfo = JsonParser.getInstnace().getApplyCompanyConfig(result);

            //添加更新房屋列表
            if (mConfigInfo.getHouseInfo() != null) {
                if (mConfigInfo.getHouseInfo().getList() != null) {
                    // The list is appended rather than replaced, so each response adds its houses
                    // to what is already held.
                    mHouseList.addAll(mConfigInfo.getHouseInfo().getList());
                }

                if (mConfigInfo.getHouseInfo().getCurr() != null) {
                    mCurrHouse = mConfigInfo.getHouseInfo().getCurr();

                    // Flags exactly those entries whose id equals the current house's id, and
                    // clears the flag on all others.
                    for (DecoUserHouseInfo decoUserHouseInfo : mHouseList) {
                        if (mCurrHouse.getId().equals(decoUserHouseInfo.getId())) {
                            decoUserHouseInfo.setSelected(true);
                        } else {
                            decoUserHouseInfo.setSelected(false);
                        }
                    }
                }
            }

            // The type picker data is built before updateView; both depend on the freshly parsed
            // config.
            initDescTypePickerData();
            updateView();
        }
    }

    /**
     * Picker positions are kept 1-based to match the item ids, and the picker receives them minus
     * one. The default of 1 opens the year column at the first year.
     */
    private int currentYearIndex = 1;
    private int currentMonthIndex = 0;

    //年份与月份选择器
    private List<DataPickerPopWin.PickerItem> mYearList = new ArrayList<>();
    private List<DataPickerPopWin.PickerItem> mMonthList = new ArrayList<>();

    private void popSelectDescTime() {
        DataPickerPopWin pickerPopWin = new DataPickerPopWin.Builder(ApplyLeaderActivity.this, new DataPickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(DataPickerPopWin.PickerItem pickerItem, DataPickerPopWin.PickerItem pickerItem2, DataPickerPopWin.PickerItem pickerItem3, DataPickerPopWin.PickerItem pickerItem4) {
                // The shown text, e.g. year name plus month name, is what submitRequest later
                // sends as startMonth, and checkDataValidation tests that it is not empty.
                mDescTimeTV.setText(pickerItem.name + pickerItem2.name);

                // Stores the picked ids so the next popup reopens on the same year and month.
                currentYearIndex = Integer.parseInt(pickerItem.id);
                currentMonthIndex = Integer.parseInt(pickerItem2.id);
            }
        }).setOneList(mYearList, currentYearIndex - 1)
                .setTwoList(mMonthList, currentMonthIndex - 1).build();

        pickerPopWin.showPopWin(ApplyLeaderActivity.this);
    }

    //装修需求类型选择
    private List<DataPickerPopWin.PickerItem> mDescTypeList = new ArrayList<>();
    private List<DataPickerPopWin.PickerItem> mDescChildTypeList = new ArrayList<>();

    /**
     * Both columns open at position 0. The second column's initial data is the first parent's
     * children, prepared in initDescTypePickerData.
     */
    private void popSelectDescType() {
        DataPickerPopWin pickerPopWin = new DataPickerPopWin.Builder(ApplyLeaderActivity.this, new DataPickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(DataPickerPopWin.PickerItem pickerItem, DataPickerPopWin.PickerItem pickerItem2, DataPickerPopWin.PickerItem pickerItem3, DataPickerPopWin.PickerItem pickerItem4) {
                mDescTypeTV.setText(pickerItem.name + " " + pickerItem2.name);

                // The child id becomes the service id. The detailed-requirement entry becomes
                // visible once an id is chosen, and nothing here hides it again.
                mServiceId = pickerItem2.id;
                if (!CommonUtiles.isEmpty(mServiceId)) {
                    mDetailedRequestTV.setVisibility(View.VISIBLE);
                }
            }
        }).setOneList(mDescTypeList, 0)
                .setTwoList(mDescChildTypeList, 0).build();

        pickerPopWin.showPopWin(ApplyLeaderActivity.this);
    }

    /**
     * Builds five years starting from the current year, with ids 1 to 5 and names such as Y年 to
     * (Y+4)年, plus twelve months with ids 1 to 12.
     */
    private void initHouseTypeAndTimePickerData() {
        //年份与月份，默认加载 5年，12个月，
        for (int i = 0; i < 5; i++) {
            DataPickerPopWin.PickerItem item = new DataPickerPopWin.PickerItem();
            item.id = String.valueOf(i + 1);
            item.name = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + i) + "年";

            mYearList.add(item);
        }

        // Calendar.MONTH is zero-based, so adding one gives the month's 1-based id. For the third
        // month, MONTH is 2, currentMonthIndex becomes 3 and the picker opens at position 2, which
        // is 3月.
        currentMonthIndex = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < 12; i++) {
            DataPickerPopWin.PickerItem item = new DataPickerPopWin.PickerItem();
            item.id = String.valueOf(i + 1);
            item.name = String.valueOf(i + 1) + "月";

            mMonthList.add(item);
        }
    }

    //装修需求类型选择数据
    private void initDescTypePickerData() {
        // getExtraInfo must be non-null here, since only its type list is checked. Each parent
        // item carries its children in childList so the picker can swap the second column.
        if (mConfigInfo == null || mConfigInfo.getExtraInfo().getDecoTypeList() == null) {
            return;
        }

        List<ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean> decoTypeList = mConfigInfo.getExtraInfo().getDecoTypeList();

        for (ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean decoTypeBean : decoTypeList) {
            DataPickerPopWin.PickerItem item = new DataPickerPopWin.PickerItem();
            item.id = decoTypeBean.getServiceId();
            item.name = decoTypeBean.getServiceName();

            for (ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean childsBean : decoTypeBean.getChilds()) {
                DataPickerPopWin.PickerItem tempItem = new DataPickerPopWin.PickerItem();
                tempItem.id = childsBean.getServiceId();
                tempItem.name = childsBean.getServiceName();

                item.childList.add(tempItem);
            }

            mDescTypeList.add(item);
        }

        //添加第一个的子目录数据
        List<ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean> childs = decoTypeList.get(0).getChilds();
        for (ApplyCompanyConfInfo.ExtraInfoBean.DecoTypeBean.ChildsBean childsBean : childs) {
            DataPickerPopWin.PickerItem item = new DataPickerPopWin.PickerItem();
            item.id = childsBean.getServiceId();
            item.name = childsBean.getServiceName();

            mDescChildTypeList.add(item);
        }
    }

    /**
     * The progress dialog stays up through the network call. On success, handForSubmit leaves it
     * showing until gotoResultActivity hides it.
     */
    private void submitRequest() {
        mProgressDialog.showProgressDialog("正在预约中，请稍等...");

        HashMap<String, String> umaengParams = new HashMap<>();
        // Sends an analytics click event whose leader_type label is chosen from mLeaderType.
        if (mLeaderType.equals(QUALITY_LEADER)) {
            umaengParams.put("leader_type", "people");
        } else {
            umaengParams.put("leader_type", "quality");
        }
        UmTongjiUtil.tongjiClick(this, "apply_leader_now", umaengParams);

        HashMap<String, String> params = new HashMap<>();
        params.put("oppId", mOppId);
        params.put("city", AuthUtil.getCityName());
        // Safe to dereference only because checkDataValidation has already rejected a missing
        // house.
        params.put("houseId", mCurrHouse.getId());
        params.put("userId", AuthUtil.getUserId());
        params.put("ownerPhone", mOwnerPhone);
        params.put("owner", mOwnerName);
        params.put("serviceId", mServiceId);
        params.put("selQType",mLeaderType);
        params.put("selServicerId", mLeaderId);
        params.put("reqDetail", mDetailedRequest);
        // The start month is sent as the displayed text from the picker, not as the picker ids.
        params.put("startMonth", mDescTimeTV.getText().toString());
        params.put("desc", mOtherRequestTV.getText().toString());

        ThreadPoolUtils.execute(new HttpPostThread(handForSubmit, "https://api.decohome.example/projbuz/request_front/createRequest/leader", params, 0));
    }

    /**
     * Reads the response of the create call. Only the success path keeps the progress dialog open;
     * the error-message, parse-failure and null-result paths each hide it.
     */
    private void handForSubmit(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "create request, result is " + result);

        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (JsonParser.isSuccess(result)) {
                    // billId and the sharing info come from the data object. They are handed to
                    // the result screen together with the current manager type and config.
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    String billId = jsonData.optString("billId");
                    SharingHongbaoInfo sharingInfo = JsonParseForBeautyMap.parseSharingHongbao(jsonData);
                    gotoResultActivity(billId, sharingInfo);
                } else {
                    mProgressDialog.hideProgressDialog();
                    Toast.makeText(this, JsonParser.getErroMsg(result), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mProgressDialog.hideProgressDialog();
                Toast.makeText(this, "预约失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            mProgressDialog.hideProgressDialog();
        }
    }


    /**
     * The progress dialog stays visible for five seconds before the result screen opens.
     */
    private void gotoResultActivity(final String billId, final SharingHongbaoInfo sharingHongbaoInfo) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.hideProgressDialog();

                Intent intent = new Intent(ApplyLeaderActivity.this, CreateProjectResultActivity.class);
                intent.putExtra("bill_id", billId);
                intent.putExtra("leader_type", mLeaderType);
                intent.putExtra("sharingInfo", sharingHongbaoInfo);
                // The config is serialized to a string so the result screen receives the same data
                // this screen used.
                intent.putExtra("leader_config", CommonUtiles.Object2String(mConfigInfo));
                intent.putExtra("from_type", "leader");
                startActivity(intent);
                // RESULT_OK is set before finish so the screen that opened this one learns a
                // booking was made.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }, 5 * 1000);
    }

    /**
     * The positive button only closes the dialog so the user keeps editing. The negative button
     * closes the screen with the roll-down exit animation, which overridePendingTransition applies
     * after finish.
     */
    private void checkConfirmBack() {
        CustomDialog.Builder recommendDialog = new CustomDialog.Builder(this);
        recommendDialog.setMessage(getResources().getString(R.string.cancel_apply_leader_comment));
        recommendDialog.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        recommendDialog.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                overridePendingTransition(0, R.anim.roll_down);
            }
        });

        recommendDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so leaving always goes through the confirm dialog.
        checkConfirmBack();
    }

    /**
     * 输入数据检测
     */
    private boolean checkDataValidation() {
        // Checks run in a fixed order: house, service type, start month. Only the first missing
        // item is reported. The detailed requirement and the free text are optional.
        if (mCurrHouse == null) {
            Toast.makeText(this, "请添加房屋信息", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CommonUtiles.isEmpty(mServiceId)) {
            Toast.makeText(this, R.string.check_desc_type, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CommonUtiles.isEmpty(mDescTimeTV.getText().toString())) {
            Toast.makeText(this, R.string.hint_times_type, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 详细需求
     */
    private void modifyDetailedRequest() {
        String area = "0";
        if (mCurrHouse != null) {
            String houseType = mCurrHouse.getHouseType();
            if (!CommonUtiles.isEmpty(houseType)) {
                // Reads one character per count at indexes 0, 2, 4 and 6. For example, a type
                // string whose characters there are 3, 2, 1 and 2 yields bed 3, living 2, kitchen
                // 1 and toilet 2. A string shorter than seven characters throws
                // StringIndexOutOfBoundsException.
                mBedCount = houseType.substring(0, 1);
                mLivingCount = houseType.substring(2, 3);
                mKitchenCount = houseType.substring(4, 5);
                mToiletCount = houseType.substring(6, 7);
            }

            area = mCurrHouse.getArea();
        }

        Intent intent = new Intent(ApplyLeaderActivity.this, NewDecoRequirementActivity.class);
        intent.putExtra("house_area", area);
        intent.putExtra("house_bedroom", mBedCount);
        intent.putExtra("house_liveroom", mLivingCount);
        intent.putExtra("house_kitchen", mKitchenCount);
        intent.putExtra("house_washroom", mToiletCount);
        // The chosen service id and the house's deco type go along too. The text that comes back
        // is stored by onActivityResult under DETAILED_REQUEST.
        intent.putExtra("house_serviceid", mServiceId);
        intent.putExtra("deco_type", mDecoType);
        startActivityForResult(intent, DETAILED_REQUEST);
    }
}
