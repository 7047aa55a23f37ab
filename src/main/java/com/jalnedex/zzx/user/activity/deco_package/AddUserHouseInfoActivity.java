/*
 * Collects a user's house details (layout from a four-column picker, decoration type from a
 * one-column picker, a community chosen on another screen, and a typed area), checks them, and
 * posts them to a save endpoint on a background thread. Taps go through one click listener. The
 * picker callbacks and onActivityResult fill the fields that addUserHouse later reads. The HTTP
 * thread answers through the handler named "handForSubmit", which handleMessage routes to the
 * handForSubmit method. That method either returns RESULT_OK and closes, or hides the progress
 * dialog and stays open.
 */
package com.jalnedex.zzx.user.activity.deco_package;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.NewSocSelectionActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin.PickerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddUserHouseInfoActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = "AddUserHouseInfoActivity";
    /**
     * Request code passed when opening NewSocSelectionActivity; onActivityResult only acts on
     * results carrying this code.
     */
    private static final int SOC_NAME_SEARCH = 1;

    private TextView mHouseTypeTV;
    /**
     * Holds the EditText found in initView; the TextView type is enough because only getText is
     * called on it.
     */
    private TextView mHouseAreaEV;

    /**
     * The name given here must equal the string compared in handleMessage, or submit responses are
     * silently dropped.
     */
    private BaseHandler handForSubmit = new BaseHandler(this, "handForSubmit");
    /**
     * These four lists feed the house-type picker columns in the order bedroom, living room,
     * kitchen, toilet; initHouseTypePickerData fills each with ids "1" to "8".
     */
    private List<PickerItem> mBedRoomList   = new ArrayList<>();
    private List<PickerItem> mLivingRoomList= new ArrayList<>();
    private List<PickerItem> mToieltList    = new ArrayList<>();
    private List<PickerItem> mKitChenList   = new ArrayList<>();
    private List<PickerItem> mYearList      = new ArrayList<>();
    private List<PickerItem> mMonthList     = new ArrayList<>();

    private TextView mRequestLocationTV;
    private TextView mRequestAddressTV;
    /**
     * Filled from the chosen community in onActivityResult and sent unchanged in the request; they
     * stay null until a community is picked.
     */
    private String mDistrict;
    private String mAddress;
    private String mAdcode;
    private String mLocation;
    private String mAreaId;

    private String mGdId;

    /**
     * Ids of the last house-type picker selection, set in popSelectHouseType.
     */
    private String mKitchenCount;
    private String mToiletCount;
    private String mLivingCount;
    private String mBedCount;
    private TextView mDescTypeTV;
    private List<PickerItem> mDescTypeList = new ArrayList<>();
    /**
     * Stores the picked item's display name, not its id, and is what checkDataValidation and the
     * request use.
     */
    private String mDecoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_house);
        initView();
    }

    private void initView() {
        mHouseTypeTV = (TextView) findViewById(R.id.house_type);
        mDescTypeTV = (TextView) findViewById(R.id.deco_type);
        mRequestLocationTV = (TextView) findViewById(R.id.request_location);
        mRequestAddressTV = (TextView) findViewById(R.id.request_address);
        mHouseAreaEV = (EditText) findViewById(R.id.house_area);

        MyOnClickLietener lietener = new MyOnClickLietener();
        mHouseTypeTV.setOnClickListener(lietener);
        mDescTypeTV.setOnClickListener(lietener);
        mRequestAddressTV.setOnClickListener(lietener);
        findViewById(R.id.header_back).setOnClickListener(lietener);
        findViewById(R.id.add_user_house).setOnClickListener(lietener);

        // Both picker data sets are built here, once per activity creation, before any picker can
        // be opened.
        initDescTypePickerData();
        initHouseTypePickerData();
    }

    private void popSelectHouseType() {
        DataPickerPopWin pop = new DataPickerPopWin.Builder(AddUserHouseInfoActivity.this, new DataPickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(PickerItem start, PickerItem end, PickerItem pickType, PickerItem pickState) {
                // The callback arguments are positional: the third column was built from the
                // kitchen list and the fourth from the toilet list. Picking 3, 2, 1, 1 shows
                // "3室2厅1厨1卫", and that text is later submitted as houseType.
                mHouseTypeTV.setText(start.name+end.name+pickType.name+pickState.name);
                mBedCount = start.id;
                mLivingCount = end.id;
                mKitchenCount = pickType.id;
                mToiletCount = pickState.id;
            }
        }).setOneList(mBedRoomList,0).setTwoList(mLivingRoomList, 0).setThreeList(mKitChenList, 0).setFourList(mToieltList, 0).build();
        pop.showPopWin(AddUserHouseInfoActivity.this);
    }

    private void popSelectDescType() {
        DataPickerPopWin pop = new DataPickerPopWin.Builder(AddUserHouseInfoActivity.this, new DataPickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(PickerItem start, PickerItem end, PickerItem pickType, PickerItem pickState) {
                // Only the first column exists for this picker, so the other callback arguments
                // are ignored.
                mDescTypeTV.setText(start.name);
                mDecoType = start.name;
            }
        }).setOneList(mDescTypeList,0).build();
        pop.showPopWin(AddUserHouseInfoActivity.this);
    }

    private void initHouseTypePickerData() {

        PickerItem house;

        // Runs i = 1..8 inclusive, giving each list eight entries; a fresh PickerItem is made per
        // list so no two lists share an object.
        for (int i = 1; i <= 8; i++) {
            house = new PickerItem();
            house.id = String.valueOf(i);
            house.name = String.valueOf(i) + "室";
            mBedRoomList.add(house);

            house = new PickerItem();
            house.id = String.valueOf(i);
            house.name = String.valueOf(i) + "厅";
            mLivingRoomList.add(house);

            house = new PickerItem();
            house.id = String.valueOf(i);
            house.name = String.valueOf(i) + "厨";
            mKitChenList.add(house);

            house = new PickerItem();
            house.id = String.valueOf(i);
            house.name = String.valueOf(i) + "卫";
            mToieltList.add(house);
        }
    }

    private void initDescTypePickerData() {

        PickerItem descType;

        // The ids "1" and "2" are set, but the selection callback keeps only the name.
        descType = new PickerItem();
        descType.id = "1";
        descType.name = "新房";
        mDescTypeList.add(descType);

        descType = new PickerItem();
        descType.id = "2";
        descType.name = "二手房";
        mDescTypeList.add(descType);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Only responses from the submit handler are handled; any other handler name is ignored.
        if ("handForSubmit".equals(handlerName)) {
            handForSubmit(msg);
        }
    }

    /**
     * Asks before discarding input: the positive button only closes the dialog, and the negative
     * one closes the screen with the roll-down exit animation.
     */
    private void checkConfirmBack() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cancel_apply_leader_comment));
        builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddUserHouseInfoActivity.this.finish();
                overridePendingTransition(0, R.anim.roll_down);
            }
        });
        builder.create().show();
    }


    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent;

            switch (v.getId()) {
                case R.id.header_back:
                    checkConfirmBack();
                    break;
                case R.id.house_type:
                    popSelectHouseType();
                    break;
                case R.id.add_user_house:
                    // Submission runs only after every check passes, so addUserHouse can rely on
                    // area, house type, address text, district and decoration type being
                    // non-empty.
                    if (checkDataValidation()) {
                        addUserHouse();
                    }
                    break;
                case R.id.deco_type:
                    popSelectDescType();
                    break;
                case R.id.request_address:
                    intent = new Intent(AddUserHouseInfoActivity.this, NewSocSelectionActivity.class);
                    startActivityForResult(intent, SOC_NAME_SEARCH);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks run in a fixed order and return at the first failure, so at most one toast appears
     * per tap. The district check covers the case where address text is present but no district
     * was stored.
     */
    private boolean checkDataValidation() {
        if (CommonUtiles.isEmpty(mHouseAreaEV.getText().toString())) {
            Toast.makeText(this, R.string.check_house_area, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mHouseTypeTV.getText().toString())) {
            Toast.makeText(this, R.string.check_house_type, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mRequestAddressTV.getText().toString())) {
            Toast.makeText(this, R.string.check_house_address, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mDistrict)) {
            Toast.makeText(this, R.string.check_house_district, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtiles.isEmpty(mDecoType)) {
            Toast.makeText(this, R.string.check_desc_type, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the selection keeps the earlier address.
        if (resultCode == RESULT_CANCELED) { //取消操作，不处理
            return;
        }
        switch (requestCode) {
            case SOC_NAME_SEARCH:
                // Any result other than RESULT_CANCELED is expected to come with an Intent holding
                // the "soc_info" extra.
                Serializable object = data.getSerializableExtra("soc_info");
                // -1 means no sub-area was picked. Otherwise that child overrides the area id and
                // district: index 2, for example, takes childs.get(2)'s area id and subdistrict
                // instead of the community's own values.
                int childIndex = data.getIntExtra("soc_child_index_selected",-1);
                if (object != null) {
                    SocInfo socInfo  = (SocInfo) object;
                    mGdId = socInfo.getId();
                    mRequestAddressTV.setText(socInfo.getName());
                    mDistrict = socInfo.getDistrict();
                    mAddress = socInfo.getAddress();
                    mAdcode = socInfo.getAdcode();
                    mLocation = socInfo.getLocation();
                    mAreaId = socInfo.getAreaId();
                    if (childIndex != -1) {
                        List<SocInfo.ChildsBean> childs = socInfo.getChilds();
                        if (childs != null) {
                            mAreaId = childs.get(childIndex).getAreaId();
                            mDistrict = childs.get(childIndex).getSubdistrict();
                        }
                    }
                    // Shows the resolved district, which is the child's subdistrict when one was
                    // chosen.
                    mRequestLocationTV.setText(mDistrict);
                    // 隐藏键盘
                    hideKeyBoard();
                }
                break;
            default:
                break;
        }
    }

    private void addUserHouse() {
        // The dialog stays up until handForSubmit hides it on failure or the activity finishes on
        // success.
        mProgressDialog.showProgressDialog("正在提交中，请稍等...");

        // Mixes on-screen text (community name, layout string, area) with the fields stored from
        // the selection screen and picker.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        params.put("soc", mRequestAddressTV.getText().toString());
        params.put("houseType", mHouseTypeTV.getText().toString());
        params.put("area", mHouseAreaEV.getText().toString());
        params.put("decoType", mDecoType);
        params.put("gdId", mGdId);
        params.put("district", mDistrict);
        params.put("address", mAddress);
        params.put("adcode", mAdcode);
        params.put("location", mLocation);
        params.put("areaId", mAreaId);
        // The response comes back as a Message on handForSubmit and reaches handleMessage under
        // that handler's name.
        HttpPostThread httpPostThread = new HttpPostThread(handForSubmit, "https://api.houseapp.example/housebuz/house/save", params, 0);
        // Runs the request off the UI thread, so this method returns at once while the dialog
        // keeps showing.
        ThreadPoolUtils.execute(httpPostThread);
    }

    private void handForSubmit(Message msg) {
        // CommonUtiles.getResponseData turns the message into response text; a null result here
        // only hides the dialog and keeps the form open for another try.
        String rspData = CommonUtiles.getResponseData(this, msg);

        if (rspData != null) {
            if (JsonParser.isSuccess(rspData)) {
                // RESULT_OK tells the launching screen a house was saved; the failure paths set no
                // result.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, R.anim.roll_down);
            } else {
                mProgressDialog.hideProgressDialog();
                Toast.makeText(this, JsonParser.getErroMsg(rspData), Toast.LENGTH_SHORT).show();
            }
        } else {
            mProgressDialog.hideProgressDialog();
        }
    }
}
