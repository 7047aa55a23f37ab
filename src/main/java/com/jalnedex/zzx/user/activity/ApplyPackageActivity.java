/*
 * Loads an application configuration from the server, shows either two team-type options or one
 * specified leader, lets the user choose a house and a service tag, and then posts the
 * application. onCreate reads the intent extras, binds views and starts the config request; each
 * HTTP result comes back through a BaseHandler into handleMessage, which routes it by flag to
 * handForConfig or handForSubmit. handForConfig fills the house and picker data and calls
 * updateView, which draws the promise rows and house summary. The apply button validates, then
 * calls submitRequest; after a successful reply gotoResultActivity opens the result screen
 * following a five second delay and closes this screen.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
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
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建项目，然后提供其他装修服务；
 */
public class ApplyPackageActivity extends BaseActivity implements HandleMessageListener{
    /**
     * Used only as the log tag when the submit response is logged.
     */
    private static final String TAG = ApplyPackageActivity.class.getSimpleName();
    /**
     * These two codes are the only values the taps store in mCompanyType; the code is sent as
     * selQType and passed on as leader_type, and it is compared with the specified leader's type
     * to pick colors.
     */
    private static final String QUALITY_LEADER = "0";
    private static final String PUBLIC_LEADER = "1";

    /** 申请按钮 */
    private TextView mApplyCompanyTV, mApplyCommentTV;
    /** 提示创建项目 */
    private TextView mFooterCommentTV;
    /** 包工队伍 */
    private View mQualityLeaderField, mPublicLeaderField, mSelectedLeaderField;
    /**
     * mCompanyId comes from the "leader_id" extra; when it is empty both team-type rows are shown,
     * otherwise the single specified leader is shown. It is sent as servicerId in the config
     * request and as selServicerId on submit.
     */
    private String mCompanyId, mCompanyType;
    /**
     * Read from the "oppid" extra and sent unchanged as oppId on submit.
     */
    private String mOppId;
    /** 头像 */
    private ImageView mLeaderHeaderIV, mLeaderHeaderTagIV;
    /** 保底和保障 */
    private LinearLayout mQualityLeaderPromisContainer,
            mPublicLeaderPromiseContainer,
            mSelectedLeaderPromiseContainer;
    private TextView mQualityLeaderCommentTV, mPublicLeaderCommentTV, mSelectedLeaderCommentTV;
    private View mSelectedLeaderLine;
    /** 选择队伍类型 */
    private ImageView mQualityLeaderTypeSelectIV, mPublicLeaderTypeSelectIV;
    /** 指定责任工长名字 */
    private TextView mSelectedLeaderNameTV;

    /**
     * Taken from the intent extras and passed unchanged to the submit request as ownerPhone and
     * owner.
     */
    private String mOwnerName, mOwnerPhone;
    /**
     * Set only by the service tag picker; checkDataValidation refuses to submit while it is empty.
     */
    private String mServiceId;
    /** 添加其他需求 */
    private EditText mOtherRequestTV;
    /** 需求标签 */
    private TextView mDescTypeTV;
    /** 用户房产 */
    private List<DecoUserHouseInfo> mHouseList = new ArrayList<>();
    /** 当前选择的 */
    private DecoUserHouseInfo mCurrHouse;
    /** 用户房产 view*/
    private View mUserHouseView;
    private TextView mUserHouseCommentTV;
    /**
     * Request code for the house screen, matched in onActivityResult.
     */
    private static final int USER_HOUSE_INFO = 0x03;

    private ProgressDialogUtil mProgressDialog;

    /**
     * Stays null until handForConfig parses a response; updateView and initDescTypePickerData
     * check for null, but the promise builders assume it is set.
     */
    private ApplyCompanyConfInfo mConfigInfo;

    /**
     * Both handlers report to this activity; the flag string given here is the one handleMessage
     * compares against to choose the response method.
     */
    private BaseHandler handForConfig = new BaseHandler(this, "handForConfig");
    private BaseHandler handForSubmit = new BaseHandler(this, "handForSubmit");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_package);
        // The extras are read before getConfigFromNet because the config request sends mCompanyId.
        mCompanyId = getIntent().getStringExtra("leader_id");
        mOwnerPhone = getIntent().getStringExtra("owner_phone");
        mOwnerName = getIntent().getStringExtra("owner_name");
        mOppId = getIntent().getStringExtra("oppid");
        mProgressDialog = new ProgressDialogUtil(this);
        initView();
        getConfigFromNet();
    }

    private void initView() {
        /** 分别对应其两个不同的类型的选项 **/
        mQualityLeaderField = findViewById(R.id.quality_leader_field);
        mPublicLeaderField = findViewById(R.id.public_leader_field);
        mSelectedLeaderField = findViewById(R.id.selected_leader_field);
        /** 保底和保障 */
        mQualityLeaderPromisContainer = (LinearLayout) findViewById(R.id.quality_leader_promise);
        mPublicLeaderPromiseContainer = (LinearLayout) findViewById(R.id.public_leader_promise);
        mSelectedLeaderPromiseContainer = (LinearLayout) findViewById(R.id.selected_leader_promise);
        mQualityLeaderCommentTV = (TextView) findViewById(R.id.quality_leader_comment);
        mPublicLeaderCommentTV = (TextView) findViewById(R.id.public_leader_comment);
        mSelectedLeaderNameTV = (TextView) findViewById(R.id.leader_name);
        mSelectedLeaderCommentTV = (TextView) findViewById(R.id.selected_leader_comment);
        mQualityLeaderTypeSelectIV = (ImageView) findViewById(R.id.quality_leader_type_select);
        mPublicLeaderTypeSelectIV = (ImageView) findViewById(R.id.public_leader_type_select);
        mLeaderHeaderIV = (ImageView) findViewById(R.id.header_photo);
        mLeaderHeaderTagIV = (ImageView) findViewById(R.id.header_photo_quality_tag);
        mSelectedLeaderLine = findViewById(R.id.selected_leader_line);
        /** 其他需求 */
        mOtherRequestTV = (EditText) findViewById(R.id.other_request);
        mDescTypeTV = (TextView) findViewById(R.id.request_type);
        /** 申请按钮和提示语 */
        mApplyCommentTV = (TextView) findViewById(R.id.apply_leader_comment);
        mApplyCompanyTV = (TextView) findViewById(R.id.apply_leader);
        mFooterCommentTV = (TextView) findViewById(R.id.footer_comment);
        /** 用户装修房产 **/
        mUserHouseCommentTV = (TextView) findViewById(R.id.user_house_comment);
        mUserHouseView = findViewById(R.id.user_house_field);

        // One listener serves every clickable view and branches on the view id.
        MyOnClickLietener onClickListener = new MyOnClickLietener();
        mQualityLeaderTypeSelectIV.setOnClickListener(onClickListener);
        mPublicLeaderTypeSelectIV.setOnClickListener(onClickListener);
        mDescTypeTV.setOnClickListener(onClickListener);
        mApplyCompanyTV.setOnClickListener(onClickListener);
        ((View)findViewById(R.id.header_back)).setOnClickListener(onClickListener);
        mUserHouseCommentTV.setOnClickListener(onClickListener);
        mUserHouseView.setOnClickListener(onClickListener);
    }

    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    // The header back button and the system back key both go through the same
                    // confirmation dialog.
                    checkConfirmBack();
                    break;
                case R.id.user_house_comment:
                case R.id.user_house_field:
                    Intent showHouseIntent = new Intent(ApplyPackageActivity.this, UserHouseInfoActivity.class);
                    showHouseIntent.putExtra("select_way", "1");
                    // The id of the current house is passed only when one has been chosen or came
                    // from the config.
                    if (mCurrHouse != null) {
                        showHouseIntent.putExtra("house_selected", mCurrHouse.getId());
                    }
                    ApplyPackageActivity.this.startActivityForResult(showHouseIntent, USER_HOUSE_INFO);
                    break;
                case R.id.apply_leader:
                    // Submitting only after validation guarantees mCurrHouse is non-null when
                    // submitRequest reads its id.
                    if (checkDataValidation()) {
                        submitRequest();
                    }
                    break;
                case R.id.quality_leader_type_select:
                    // Each type tap selects its own icon and clears the other, so exactly one icon
                    // is selected and mCompanyType matches it.
                    mQualityLeaderTypeSelectIV.setSelected(true);
                    mPublicLeaderTypeSelectIV.setSelected(false);
                    mCompanyType = QUALITY_LEADER;
                    break;
                case R.id.public_leader_type_select:
                    mQualityLeaderTypeSelectIV.setSelected(false);
                    mPublicLeaderTypeSelectIV.setSelected(true);
                    mCompanyType = PUBLIC_LEADER;
                    break;
                case R.id.request_type:
                    popSelectDescType();
                    break;
            }
        }
    }

    private void updateView() {
        // Nothing is drawn until a config with a service provider has been parsed.
        if (mConfigInfo != null && mConfigInfo.getServiceProvider() != null) {
            /** 全部；全部队伍。 */
            if (CommonUtiles.isEmpty(mCompanyId)) {
                mSelectedLeaderField.setVisibility(View.GONE);
                mQualityLeaderField.setVisibility(View.VISIBLE);
                mPublicLeaderField.setVisibility(View.VISIBLE);
                mQualityLeaderTypeSelectIV.setSelected(true);
                mCompanyType = QUALITY_LEADER;
                mQualityLeaderCommentTV.setText(mConfigInfo.getServiceProvider().getSku().get(0).getDesc());
                mPublicLeaderCommentTV.setText(mConfigInfo.getServiceProvider().getSku().get(1).getDesc());
                initQualityCompanyPromiseView();
                initPublicCompanyPromiseView();
            } else {
                // Specified-leader mode; if the config carries no specified leader, the leader
                // views and mCompanyType are left as they are.
                ApplyCompanyConfInfo.ServiceProviderBean.SpecifiedBean selectedLeader = mConfigInfo.getServiceProvider().getSpecified();
                if (selectedLeader != null) {
                    mCompanyType = selectedLeader.getQType();
                    mSelectedLeaderField.setVisibility(View.VISIBLE);
                    mQualityLeaderField.setVisibility(View.GONE);
                    mPublicLeaderField.setVisibility(View.GONE);
                    mSelectedLeaderNameTV.setText(selectedLeader.getProviderDetail().getName());
                    // A fixed image query suffix is appended to the avatar URL before it is loaded
                    // into the header image.
                    String url = selectedLeader.getProviderDetail().getAvatar() + "?imageView2/1/w/100/h/100";
                    ImageLoader.getInstance().displayImage(url, mLeaderHeaderIV, ImageLoaderOptions.getInstance().getImageLoaderOptions());
                    /** 精选队伍显示 */
                    if (QUALITY_LEADER.equals(mCompanyType)) {
                        mSelectedLeaderCommentTV.setText(selectedLeader.getDesc());
                        mLeaderHeaderTagIV.setVisibility(View.VISIBLE);
                        findViewById(R.id.quality_leader_type).setVisibility(View.VISIBLE);
                        mSelectedLeaderLine.setBackgroundColor(getResources().getColor(R.color.quality_leader_line));
                        mSelectedLeaderPromiseContainer.setBackgroundColor(getResources().getColor(R.color.quality_promise_bg));
                    }else {
                        mSelectedLeaderCommentTV.setText(selectedLeader.getDesc());
                        findViewById(R.id.quality_leader_type).setVisibility(View.GONE);
                        mLeaderHeaderTagIV.setVisibility(View.INVISIBLE);
                        mSelectedLeaderLine.setBackgroundColor(getResources().getColor(R.color.public_leader_line));
                        mSelectedLeaderPromiseContainer.setBackgroundColor(getResources().getColor(R.color.public_promise_bg));
                    }
                    // Called after mCompanyType is set, so the promise icons and background follow
                    // the leader's type.
                    initSelectedCompanyPromiseView(mCompanyType);
                }
            }
            // Tips are optional; the footer text stays hidden unless the config supplies them.
            if (mConfigInfo.getTips() != null) {
                mApplyCommentTV.setText(mConfigInfo.getTips().getButtonLeft());
                mFooterCommentTV.setVisibility(View.VISIBLE);
                mFooterCommentTV.setText(mConfigInfo.getTips().getFooter());
            }
            /** 对用户装修房产的处理 */
            updateHouseInfoView();
        }
    }

    private void updateHouseInfoView() {
        // Either the prompt text or the house summary is visible, never both.
        if (mCurrHouse != null) {
            mUserHouseCommentTV.setVisibility(View.GONE);
            mUserHouseView.setVisibility(View.VISIBLE);
            TextView tv =  (TextView) findViewById(R.id.house_name);
            // The city and community are joined by a space, e.g. "Shanghai Pudong".
            tv.setText(mCurrHouse.getCity() + " " + mCurrHouse.getSoc());
            tv = (TextView) findViewById(R.id.deco_type);

            tv.setText(mCurrHouse.getDecoType());

            tv = (TextView) findViewById(R.id.house_type);
            tv.setText(mCurrHouse.getHouseType());

            tv = (TextView) findViewById(R.id.house_area);
            // The area is shown with a square-metre suffix, e.g. 90 becomes "90m²".
            tv.setText(mCurrHouse.getArea() + "m²");
        } else {
            mUserHouseCommentTV.setVisibility(View.VISIBLE);
            mUserHouseView.setVisibility(View.GONE);
        }
    }

    private void initQualityCompanyPromiseView() {
        /** 保底 */
        mQualityLeaderPromisContainer.removeAllViews();
        List<String> qPromise = mConfigInfo.getServiceProvider().getSku().get(0).getValues();
        if (qPromise != null) {
            for (String q : qPromise) {
                // Each promise string gets a container with weight 1, so the items share the row
                // width equally; with three strings each takes one third.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                LinearLayout qContainer = new LinearLayout(this);
                qContainer.setLayoutParams(layoutParams);

                TextView qPromiseTV = new TextView(this);
                qPromiseTV.setText(q);
                qPromiseTV.setTextColor(getResources().getColor(R.color.quality_leader_promise));
                qPromiseTV.setTextSize(12);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_quality_promise_tag);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                qPromiseTV.setCompoundDrawables(drawable, null, null, null);
                qPromiseTV.setCompoundDrawablePadding(CommonUtiles.dip2px(ApplyPackageActivity.this, 3));
                qPromiseTV.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                qContainer.addView(qPromiseTV);
                qContainer.setGravity(Gravity.CENTER);
                mQualityLeaderPromisContainer.addView(qContainer);
            }
        }
    }

    /**
     * Same layout as the quality row, but it reads sku entry 1 and uses the public colors and
     * icon.
     */
    private void initPublicCompanyPromiseView() {
        /** 保障 */
        mPublicLeaderPromiseContainer.removeAllViews();
        List<String> pPromise = mConfigInfo.getServiceProvider().getSku().get(1).getValues();
        if (pPromise != null) {
            for (String q : pPromise) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                LinearLayout qContainer = new LinearLayout(this);
                qContainer.setLayoutParams(layoutParams);

                TextView qPromiseTV = new TextView(this);
                qPromiseTV.setText(q);
                qPromiseTV.setTextColor(getResources().getColor(R.color.public_leader_promise));
                qPromiseTV.setTextSize(12);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_public_promise_tag);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                qPromiseTV.setCompoundDrawables(drawable, null, null, null);
                qPromiseTV.setCompoundDrawablePadding(CommonUtiles.dip2px(ApplyPackageActivity.this, 3));
                qPromiseTV.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                qContainer.addView(qPromiseTV);
                qContainer.setGravity(Gravity.CENTER);
                mPublicLeaderPromiseContainer.addView(qContainer);
            }
        }
    }

    /**
     * Rebuilds the specified leader's promise row; type "0" picks the quality color, icon and
     * background layer, and any other value picks the public ones.
     */
    private void initSelectedCompanyPromiseView(String type) {
        mSelectedLeaderPromiseContainer.removeAllViews();
        /** 指定队伍 */
        List<String> pPromise = mConfigInfo.getServiceProvider().getSpecified().getValues();
        if (pPromise != null) {
            for (String q : pPromise) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                LinearLayout qContainer = new LinearLayout(this);
                qContainer.setLayoutParams(layoutParams);

                TextView qPromiseTV = new TextView(this);
                qPromiseTV.setText(q);
                qPromiseTV.setTextSize(12);
                if(QUALITY_LEADER.equals(type)) {
                    qPromiseTV.setTextColor(getResources().getColor(R.color.quality_leader_promise));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_quality_promise_tag);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    qPromiseTV.setCompoundDrawables(drawable, null, null, null);
                    // This background drawable replaces the plain color that updateView set
                    // earlier, but only when at least one promise string exists, since it runs
                    // inside the loop.
                    mSelectedLeaderPromiseContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_quality_leader_promise_layer));
                }else {
                    qPromiseTV.setTextColor(getResources().getColor(R.color.public_leader_promise));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_public_promise_tag);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    qPromiseTV.setCompoundDrawables(drawable, null, null, null);
                    mSelectedLeaderPromiseContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.apply_public_leader_promise_layer));
                }

                // Padding is set on the shared container in every pass; the values are fixed, so
                // the result is the same for any number of items.
                mSelectedLeaderPromiseContainer.setPadding(CommonUtiles.dip2px(ApplyPackageActivity.this, 10),
                        CommonUtiles.dip2px(ApplyPackageActivity.this, 5),
                        CommonUtiles.dip2px(ApplyPackageActivity.this, 10),
                        CommonUtiles.dip2px(ApplyPackageActivity.this, 5));
                qPromiseTV.setCompoundDrawablePadding(CommonUtiles.dip2px(ApplyPackageActivity.this, 3));
                qPromiseTV.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                qContainer.addView(qPromiseTV);
                qContainer.setGravity(Gravity.CENTER);
                mSelectedLeaderPromiseContainer.addView(qContainer);
            }
        }
    }


    @Override
    public void handleMessage(Message msg, String flag) {
        // Routes each response by the flag its handler was created with; an unknown flag is
        // ignored.
        if ("handForConfig".equals(flag)) {
            handForConfig(msg);
        }else if ("handForSubmit".equals(flag)){
            handForSubmit(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning here keeps the current house unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == USER_HOUSE_INFO) {
            // If the result carries no house, the previous choice is kept, but the view is still
            // refreshed.
            DecoUserHouseInfo currHouse = (DecoUserHouseInfo) data.getSerializableExtra("curr_house");
            if (currHouse != null) {
                mCurrHouse = currHouse;
            }
            updateHouseInfoView();
        }
    }

    private void getConfigFromNet() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        // servicerId may be null or empty when no leader was passed in the intent.
        HashMap params = new HashMap<String,String>();
        params.put("servicerId", mCompanyId);
        params.put("userId", AuthUtil.getUserId());
        // The POST runs on the thread pool and its result comes back to handForConfig through
        // handForConfig's handler.
        ThreadPoolUtils.execute(new HttpPostThread(handForConfig,
                "https://api.decoration.example/projbuz/request_front/requestConf/company", params, 0));
    }

    public void handForConfig(Message msg) {
        // The loading view is hidden first, so it also disappears when the response is unusable.
        findViewById(R.id.loading).setVisibility(View.GONE);
        String responseData = CommonUtiles.getResponseData(this, msg);
        // On a null response the content field stays hidden and no config is stored.
        if (responseData != null) {
            mConfigInfo = JsonParser.getInstnace().getApplyCompanyConfig(responseData);
            if (mConfigInfo.getHouseInfo() != null) {
                if (mConfigInfo.getHouseInfo().getList() != null) {
                    // The list is appended to, not replaced; the config is requested once, from
                    // onCreate.
                    mHouseList.addAll(mConfigInfo.getHouseInfo().getList());
                }
                if (mConfigInfo.getHouseInfo().getCurr() != null) {
                    mCurrHouse = mConfigInfo.getHouseInfo().getCurr();
                    // Only the house whose id matches the current one is marked selected; for ids
                    // A and B with current B, A is cleared and B set.
                    for(DecoUserHouseInfo house : mHouseList) {
                        if (mCurrHouse.getId().equals(house.getId())) {
                            house.setSelected(true);
                        } else {
                            house.setSelected(false);
                        }
                    }
                }
            }
            // The picker data is filled before updateView, and the content field becomes visible
            // only after a parsed response.
            initDescTypePickerData();
            updateView();
            findViewById(R.id.apply_content_field).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Filled once by initDescTypePickerData and handed to the picker on every open.
     */
    private List<DataPickerPopWin.PickerItem> mDescTypeList = new ArrayList<>();
    private void popSelectDescType() {
        DataPickerPopWin pop = new DataPickerPopWin.Builder(this, new DataPickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(DataPickerPopWin.PickerItem item1, DataPickerPopWin.PickerItem item2, DataPickerPopWin.PickerItem item3, DataPickerPopWin.PickerItem item4) {
                // Only the first column is used; the text and mServiceId are set together, so
                // validation sees the id the user chose.
                mDescTypeTV.setText(item1.name);
                mServiceId = item1.id;
            }
        }).setOneList(mDescTypeList, 0).build();
        pop.showPopWin(this);
    }

    private void initDescTypePickerData() {
        if (mConfigInfo != null && mConfigInfo.getExtraInfo() != null) {
            // Only the items of the first service tag group are offered, so getServiceTags must be
            // non-null and hold at least one group.
            for (ApplyCompanyConfInfo.ExtraInfoBean.ServiceTagsBean.ItemsBean bean : mConfigInfo.getExtraInfo().getServiceTags().get(0).getItems()) {
                DataPickerPopWin.PickerItem item = new DataPickerPopWin.PickerItem();
                item.id = bean.getId();
                item.name = bean.getName();
                mDescTypeList.add(item);
            }
        }
    }

    /** 提交申请服务 */
    private void submitRequest() {
        // The dialog stays up until handForSubmit reports a failure or the delayed success
        // runnable hides it.
        mProgressDialog.showProgressDialog("正在预约中，请稍等...");
        HashMap params = new HashMap<String,String>();
        params.put("oppId", mOppId);
        params.put("city", AuthUtil.getCityName());
        params.put("userId", AuthUtil.getUserId());
        params.put("ownerPhone", mOwnerPhone);
        params.put("owner", mOwnerName);
        params.put("projDesc", mOtherRequestTV.getText().toString());
        // Safe to read only because checkDataValidation has already rejected a missing house or an
        // empty house id.
        params.put("houseId", mCurrHouse.getId());
        params.put("serviceTagId", mServiceId);
        // Holds "0" or "1" from the taps or updateView, or the specified leader's own type code.
        params.put("selQType", mCompanyType);
        params.put("selServicerId", mCompanyId);
        ThreadPoolUtils.execute(new HttpPostThread(handForSubmit,
                "https://api.decoration.example/projbuz/request_front/createRequest/company", params, 0));
    }

    private void handForSubmit(Message msg){
        String responseData = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "create request, result is " + responseData);
        if (responseData != null) {
            try {
                JSONObject response = new JSONObject(responseData);
                // On success the method returns with the progress dialog still showing;
                // gotoResultActivity hides it later.
                if(JsonParser.isSuccess(responseData)){
                    JSONObject data = response.optJSONObject("data");
                    // optString yields an empty string when billId is missing, so the result
                    // screen still opens.
                    String billId = data.optString("billId");
                    gotoResultActivity(billId, JsonParseForBeautyMap.parseSharingHongbao(data));
                    return;
                }else{
                    mProgressDialog.hideProgressDialog();
                    // The server's error message is shown, and the user can tap apply again.
                    Toast.makeText(this, JsonParser.getErroMsg(responseData), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON ends here with a generic network error toast.
                mProgressDialog.hideProgressDialog();
                Toast.makeText(this, "网络请求异常", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }else{
            // A null response only hides the dialog; no toast is shown in this method.
            mProgressDialog.hideProgressDialog();
        }

    }

    private void gotoResultActivity(final String billId, final SharingHongbaoInfo sharingHongbao) {
        // The Handler posts to the current thread's looper; 5 * 1000 gives a 5000 ms wait, during
        // which the progress dialog stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.hideProgressDialog();

                Intent resultIntent = new Intent(ApplyPackageActivity.this, CreateProjectResultActivity.class);
                resultIntent.putExtra("bill_id", billId);
                /** 公装还是保装 */
                resultIntent.putExtra("leader_type", mCompanyType);
                resultIntent.putExtra("sharingInfo", sharingHongbao);
                // The whole config is converted to a string with Object2String so the result
                // screen can receive it as an extra.
                resultIntent.putExtra("leader_config", CommonUtiles.Object2String(mConfigInfo));
                resultIntent.putExtra("from_type", "company");

                ApplyPackageActivity.this.startActivity(resultIntent);

                // The caller receives RESULT_OK with an empty intent, and this screen closes
                // behind the result screen.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }, 5 * 1000);
    }

    /**
     * Asks before leaving: the "放弃" button closes the screen with a roll-down exit animation, and
     * "继续" only dismisses the dialog.
     */
    private void checkConfirmBack() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cancel_apply_package_comment));
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                // Called right after finish so the roll-down animation applies to this screen's
                // exit.
                overridePendingTransition(0, R.anim.roll_down);
            }
        });
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // The system back key is routed to the same dialog, so every exit asks first.
        checkConfirmBack();
    }

    /**
     * The house is checked before the service tag; the first failure shows its toast and returns
     * false, so only one message appears per tap.
     */
    private boolean checkDataValidation() {
        if (mCurrHouse == null ||  CommonUtiles.isEmpty(mCurrHouse.getId())) {
            Toast.makeText(this, R.string.check_user_house, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mServiceId)) {
            Toast.makeText(this, R.string.check_desc_type, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
