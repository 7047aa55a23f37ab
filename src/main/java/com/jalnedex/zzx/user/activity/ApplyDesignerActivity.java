/*
 * Drives a form for requesting a designer. On create it reads the owner, designer and opportunity
 * ids from the intent and posts for a configuration, whose reply fills the designer header,
 * description, tips and current house. The user picks styles and a house in other activities,
 * whose results come back through onActivityResult, and the apply button checks both before
 * posting the request. Two named BaseHandlers share this activity as listener, and handleMessage
 * routes by name to handForConfig or handForSubmit. After a successful submit, a progress dialog
 * stays up for five seconds before the result screen opens and this one finishes with RESULT_OK.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalnedex.zzx.user.seek_designer.activity.NewDesignerStyleActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyDesignerActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = ApplyDesignerActivity.class.getSimpleName();
    /**
     * Null until the config reply parses; updateView and the style picker do nothing while it is
     * null.
     */
    private ApplyCompanyConfInfo mConfigInfo;
    private TextView mDesignerNameTV;
    private TextView mSelectedLeaderCommentTV;
    private ImageView mLeaderHeaderIV;
    private TextView mDescTypeTV;
    private EditText mOtherRequestTV;
    private TextView mApplyCommentTV;
    private TextView mApplyLeaderTV;
    private TextView mFooterCommentTV;
    private TextView mUserHouseCommentTV;

    private View mUserHouseView;

    /**
     * Filled from the config's house list, with each entry's selected flag set to match
     * mCurrHouse.
     */
    private List<DecoUserHouseInfo> mHouseList = new ArrayList<DecoUserHouseInfo>();
    /**
     * The house the request is sent for. It comes from the config's current house or from the
     * house picker, and must be set before submit.
     */
    private DecoUserHouseInfo mCurrHouse;

    private String mOwnerPhone, mOwnerName;

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int DESIGNER_STYLES = 2;
    private static final int USER_HOUSE_INFO = 3;
    private String mServiceId;

    /**
     * Taken from the specified provider's detail when a designer id is present; otherwise it stays
     * null and is sent that way as selQType and passed on to the result screen.
     */
    private String mDegignerType;
    private String mDesignerId, mOppId;
    /**
     * Comma-joined ids of the chosen styles, or null when none are chosen; checked by
     * checkDataValidation.
     */
    private String mStyleIds;

    /**
     * styleList is the full set offered by the config; selectStyleList is the current pick, which
     * starts empty and is replaced by each picker result.
     */
    List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean> styleList;
    List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean> selectStyleList = new ArrayList<>();

    /**
     * The names given here must match the strings handleMessage compares against.
     */
    private BaseHandler handForConfig = new BaseHandler(this, "handForConfig");
    private BaseHandler handForSubmit = new BaseHandler(this, "handForSubmit");
    private ProgressDialogUtil mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_designer);
        mOppId = getIntent().getStringExtra("oppid");
        mDesignerId = getIntent().getStringExtra("designer_id");
        mOwnerPhone = getIntent().getStringExtra("owner_phone");
        mOwnerName = getIntent().getStringExtra("owner_name");
        mProgressDialog = new ProgressDialogUtil(this);
        initView();
        // Views are bound before the request so that the reply finds them set.
        getConfigFromNet();
    }

    private void initView() {
        mDesignerNameTV = (TextView) findViewById(R.id.leader_name);
        mSelectedLeaderCommentTV = (TextView) findViewById(R.id.selected_leader_comment);
        mLeaderHeaderIV = (ImageView) findViewById(R.id.header_photo);
        mDescTypeTV = (TextView) findViewById(R.id.request_type);
        mOtherRequestTV = (EditText) findViewById(R.id.other_request);
        mApplyCommentTV = (TextView) findViewById(R.id.apply_leader_comment);
        mApplyLeaderTV = (TextView) findViewById(R.id.apply_leader);
        mFooterCommentTV = (TextView) findViewById(R.id.footer_comment);
        mUserHouseCommentTV = (TextView) findViewById(R.id.user_house_comment);
        mUserHouseView = findViewById(R.id.user_house_field);
        MyOnClickLietener l = new MyOnClickLietener();
        mDescTypeTV.setOnClickListener(l);
        findViewById(R.id.request_type_hint).setOnClickListener(l);
        mApplyLeaderTV.setOnClickListener(l);
        findViewById(R.id.header_back).setOnClickListener(l);
        mUserHouseCommentTV.setOnClickListener(l);
        mUserHouseView.setOnClickListener(l);
    }

    private void updateView() {
        // The config reply may not have parsed, which leaves nothing to show.
        if (mConfigInfo == null) {
            return;
        }

        // 设置房屋信息
        if (mConfigInfo.getHouseInfo() != null) {
            if (mConfigInfo.getHouseInfo().getList() != null) {
                // Adds to whatever the list already holds; updateView runs once per config reply.
                mHouseList.addAll(mConfigInfo.getHouseInfo().getList());
            }
            if (mConfigInfo.getHouseInfo().getCurr() != null) {
                mCurrHouse = mConfigInfo.getHouseInfo().getCurr();
                for (DecoUserHouseInfo house : mHouseList) {
                    // Matches by id, so only houses whose id equals the current house's id are
                    // flagged.
                    if (mCurrHouse.getId().equals(house.getId())) {
                        house.setSelected(true);
                    } else {
                        house.setSelected(false);
                    }
                }
            }
        }

        // Without a designer id, the avatar is hidden and the name view and designer type are left
        // unset.
        if (CommonUtiles.isEmpty(mDesignerId)) {
            mLeaderHeaderIV.setVisibility(View.GONE);

        } else {
            mLeaderHeaderIV.setVisibility(View.VISIBLE);
            // getServiceProvider() and getSpecified() are dereferenced directly, so the config is
            // expected to carry both whenever a designer id is set.
            if (mConfigInfo.getServiceProvider().getSpecified().getProviderDetail() != null) {
                // The fixed query suffix is appended to the avatar url exactly as written before
                // ImageLoader loads it.
                String url = mConfigInfo.getServiceProvider().getSpecified().getProviderDetail().getAvatar()
                        + "?imageView2/1/w/100/h/100";
                ImageLoader.getInstance().displayImage(url, mLeaderHeaderIV,
                        ImageLoaderOptions.getInstance().getImageLoaderOptions());
                mDegignerType = mConfigInfo.getServiceProvider().getSpecified().getProviderDetail().getQType();
                mDesignerNameTV.setText(mConfigInfo.getServiceProvider().getSpecified().getProviderDetail().getName());
            }
        }

        // Reads the first sku directly, so an empty sku list makes get(0) throw rather than skip.
        if (mConfigInfo.getServiceProvider().getSku().get(0) != null) {
            mSelectedLeaderCommentTV.setText(mConfigInfo.getServiceProvider().getSku().get(0).getDesc());
        }
        if (mConfigInfo.getTips() != null) {
            mApplyCommentTV.setText(mConfigInfo.getTips().getButtonLeft());
            mFooterCommentTV.setText(mConfigInfo.getTips().getFooter());
        }

        // 房屋
        updateHouseInfoView();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Routes by the name each BaseHandler was built with; an unknown name is ignored.
        if ("handForConfig".equals(handlerName)) {
            handForConfig(msg);

        } else if ("handForSubmit".equals(handlerName)) {
            handForSubmit(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code reads from data, so data must be non-null.
        if (resultCode == RESULT_CANCELED)
            return;
        // Other request codes fall through untouched.
        switch (requestCode) {
            case DESIGNER_STYLES:
                selectStyleList = (List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean>) data.getSerializableExtra("style_ids_selected");
                // An empty selection clears the text and mStyleIds.
                // selectStyleList has already been replaced by the empty list. For styles A (id 3)
                // and B (id 5), the text is "A,B" and mStyleIds is "3,5".
                if (selectStyleList.size() == 0) {
                    mDescTypeTV.setText("");
                    mStyleIds = null;
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder id = new StringBuilder();
                for (int i = 0; i < selectStyleList.size(); i++) {
                    stringBuilder.append(selectStyleList.get(i).getStyleName());
                    id.append(selectStyleList.get(i).getStyleId());
                    if (i != selectStyleList.size() - 1) {
                        stringBuilder.append(",");
                        id.append(",");
                    }
                }
                mDescTypeTV.setText(stringBuilder.toString());
                mStyleIds = id.toString();
                break;
            case USER_HOUSE_INFO:
                // 设置房屋信息
                DecoUserHouseInfo house = (DecoUserHouseInfo) data.getSerializableExtra("curr_house");
                if (house != null) {
                    mCurrHouse = house;
                }
                updateHouseInfoView();
                break;
        }
    }

    /**
     * Shows exactly one of the prompt and the house fields, depending on whether a house is
     * chosen; for example, an area of 90 is shown as 90m².
     */
    private void updateHouseInfoView() {
        if (mCurrHouse != null) {
            mUserHouseCommentTV.setVisibility(View.GONE);
            mUserHouseView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.house_name)).setText(mCurrHouse.getCity() + " " + mCurrHouse.getSoc());
            ((TextView) findViewById(R.id.deco_type)).setText(mCurrHouse.getDecoType());
            ((TextView) findViewById(R.id.house_type)).setText(mCurrHouse.getHouseType());
            ((TextView) findViewById(R.id.house_area)).setText(mCurrHouse.getArea() + "m\u00B2");
        } else {
            mUserHouseCommentTV.setVisibility(View.VISIBLE);
            mUserHouseView.setVisibility(View.GONE);
        }
    }

    /**
     * 从网络获取设计师申请配置信息
     */
    private void getConfigFromNet() {
        // The spinner stays until handForConfig runs, which hides it whatever the reply.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        HashMap params = new HashMap();
        params.put("userId", AuthUtil.getUserId());
        // servicerId may be null when the intent carried no designer_id.
        params.put("servicerId", mDesignerId);
        ThreadPoolUtils.execute(new HttpPostThread(handForConfig,
                "https://api.homedeco.example/projbuz/request_front/requestConf/designer", params, 0));
    }

    public void handForConfig(Message msg) {
        findViewById(R.id.loading).setVisibility(View.GONE);
        // A null result from getResponseData leaves mConfigInfo unset and the form empty.
        String responseResult = CommonUtiles.getResponseData(this, msg);
        if (responseResult != null) {
            mConfigInfo = JsonParser.getInstnace().getApplyCompanyConfig(responseResult);
            updateView();
        }
    }

    /**
     * 发起申请
     */
    private void submitRequest() {
        // The dialog is hidden on every failure path in handForSubmit; on success it is hidden
        // only when the delayed runnable in gotoResultActivity fires.
        mProgressDialog.showProgressDialog("正在预约中，请稍等...");
        HashMap params = new HashMap();
        params.put("oppId", mOppId);
        params.put("city", AuthUtil.getCityName());
        // mCurrHouse is non-null here because the only caller runs after checkDataValidation
        // passes.
        params.put("houseId", mCurrHouse.getId());
        params.put("userId", AuthUtil.getUserId());
        params.put("ownerPhone", mOwnerPhone);
        params.put("owner", mOwnerName);
        params.put("serviceId", mServiceId);
        params.put("selQType", mDegignerType);
        params.put("selServicerId", mDesignerId);
        // styles carries the comma-joined ids from the style picker; desc is the free-text box,
        // which may be empty.
        params.put("styles", mStyleIds);
        params.put("desc", mOtherRequestTV.getText().toString());
        ThreadPoolUtils.execute(new HttpPostThread(handForSubmit,
                "https://api.homedeco.example/projbuz/request_front/createRequest/designer", params, 0));
    }

    private void handForSubmit(Message msg) {
        String responseResult = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "create request, result is " + responseResult);
        if (responseResult != null) {
            JSONObject obj;
            try {
                obj = new JSONObject(responseResult);
                if (JsonParser.isSuccess(responseResult)) {
                    // On success the payload is the data object, which supplies billId and is
                    // parsed for sharing info.
                    obj = obj.optJSONObject("data");

                    gotoResultActivity(obj.optString("billId"), JsonParseForBeautyMap.parseSharingHongbao(obj));

                } else {
                    // A failure reply shows the server's error message while the form stays open
                    // for another try.
                    mProgressDialog.hideProgressDialog();
                    Toast.makeText(this, JsonParser.getErroMsg(responseResult), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON only hides the dialog, with no message to the user.
                e.printStackTrace();
                mProgressDialog.hideProgressDialog();

            }
        } else {
            mProgressDialog.hideProgressDialog();
        }
    }

    private void gotoResultActivity(final String billId, final SharingHongbaoInfo mSharingInfo) {
        // A new Handler on the calling thread delays the hand-off by 5000 ms, keeping the progress
        // dialog visible in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.hideProgressDialog();
                Intent intent = new Intent(ApplyDesignerActivity.this, CreateProjectResultActivity.class);
                intent.putExtra("bill_id", billId);
                intent.putExtra("leader_type", mDegignerType);
                intent.putExtra("sharingInfo", mSharingInfo);
                intent.putExtra("from_type", "designer");
                // The whole config is passed on, serialized to a string through Object2String.
                intent.putExtra("leader_config", CommonUtiles.Object2String(mConfigInfo));
                startActivity(intent);
                // RESULT_OK is set for whichever activity started this one before it finishes.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }, 5000);
    }

    private void checkConfirmBack() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cancel_apply_designer_comment));
        // Continuing only dismisses the dialog; abandoning finishes the activity with the
        // roll_down exit animation.
        builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
                overridePendingTransition(0, R.anim.roll_down);
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // System back always asks first, while the header back button finishes at once without
        // asking.
        checkConfirmBack();
    }

    /**
     * 检查数据是否有效
     */
    private boolean checkDataValidation() {
        // Checks run in order and stop at the first failure, so only one toast shows; with no
        // house and no styles, only the house prompt appears.
        if (mCurrHouse == null) {
            Toast.makeText(this, "请选择房屋信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mStyleIds)) {
            Toast.makeText(this, "请选择风格喜好", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_back:
                    finish();
                    break;
                case R.id.apply_leader:
                    if (checkDataValidation()) {
                        submitRequest();
                    }
                    break;
                case R.id.request_type:
                case R.id.request_type_hint:
                    // The hint is hidden and the style text shown before the picker opens, even
                    // when gotoStylesActivity returns early because no config has loaded.
                    findViewById(R.id.request_type_hint).setVisibility(View.GONE);
                    mDescTypeTV.setVisibility(View.VISIBLE);
                    gotoStylesActivity();
                    break;
                case R.id.user_house_comment:
                case R.id.user_house_field:
                    Intent useIntent = new Intent(ApplyDesignerActivity.this, UserHouseInfoActivity.class);
                    // select_way "1" and the current house id, when one is chosen, go to the house
                    // picker, whose curr_house result is handled under USER_HOUSE_INFO.
                    useIntent.putExtra("select_way", "1");
                    if (mCurrHouse != null)
                        useIntent.putExtra("house_selected", mCurrHouse.getId());
                    startActivityForResult(useIntent, USER_HOUSE_INFO);
                    break;
            }
        }
    }

    private void gotoStylesActivity() {
        // Nothing opens until mConfigInfo is loaded. The current selection is passed along so the
        // picker can show it.
        if (mConfigInfo == null || mConfigInfo.getExtraInfo() == null) {
            return;
        }
        // styleList is refreshed from the config each time the picker opens.
        styleList = mConfigInfo.getExtraInfo().getStyleList();
        Intent intent = new Intent(this, NewDesignerStyleActivity.class);
        intent.putExtra("style_list", (Serializable) styleList);
        intent.putExtra("style_ids_selected", (Serializable) selectStyleList);
        startActivityForResult(intent, DESIGNER_STYLES);
    }

}
