/*
 * Collects a contract signer's name, ID number, address, floor area, house layout and the mSocET
 * field, and returns them to the caller. It starts from any UserInfoBean passed in under
 * "user_info" and fills the fields from it. After validation it sends the same bean back under the
 * same key with RESULT_OK. onCreate reads the bean before initView so prefilling can use it, and
 * then builds the four picker lists used by the layout popup. Both system back and the header back
 * button go through a confirm dialog, which finishes only on the discard button.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.model.deco_contract.UserInfoBean;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin;

import java.util.ArrayList;
import java.util.List;

public class DecoSignerInfoActivity extends BaseActivity {

    private static final String TAG = "DecoSignerInfoActivity";
    private EditText mNameET;
    private EditText mSocialIdET;
    private EditText mSocET;
    private EditText mAddressET;
    private EditText mAreaET;
    private TextView mHouseTypeTV;
    /**
     * The four picker columns are filled once by initHouseTypePickerData and reused each time the
     * layout popup opens.
     */
    private List<DataPickerPopWin.PickerItem> mBedRoomList = new ArrayList<>();
    private List<DataPickerPopWin.PickerItem> mLivingRoomList = new ArrayList<>();
    private List<DataPickerPopWin.PickerItem> mToieltList = new ArrayList<>();
    private List<DataPickerPopWin.PickerItem> mKitChenList = new ArrayList<>();


    /**
     * Stays null when the intent has no "user_info" extra, and saveData then creates one.
     * Otherwise the incoming bean is changed in place and sent back, so any other data it carries
     * survives and only the six fields set in saveData are replaced.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_signer);

        // Read before initView, because initView prefills the fields from this bean.
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("user_info");

        initView();
        initHouseTypePickerData();
    }

    private void initView() {
        mNameET = (EditText) findViewById(R.id.signer_name);
        mSocialIdET = (EditText) findViewById(R.id.id_number);
        mSocET = (EditText) findViewById(R.id.soc_name);
        mAddressET = (EditText) findViewById(R.id.detail_address);
        mAreaET = (EditText) findViewById(R.id.house_area);
        mHouseTypeTV = (TextView) findViewById(R.id.house_type);

        TextView signerNameHint = (TextView) findViewById(R.id.signer_name_hint);
        mNameET.addTextChangedListener(new CustomTextWatcher(signerNameHint));

        TextView socialIdNumberHint = (TextView) findViewById(R.id.id_number_hint);
        mSocialIdET.addTextChangedListener(new CustomTextWatcher(socialIdNumberHint));

        TextView socNameHint = (TextView) findViewById(R.id.soc_name_hint);
        mSocET.addTextChangedListener(new CustomTextWatcher(socNameHint));

        TextView detailAddressHint = (TextView) findViewById(R.id.detail_address_hint);
        mAddressET.addTextChangedListener(new CustomTextWatcher(detailAddressHint));

        TextView houseAreaHint = (TextView) findViewById(R.id.house_area_hint);
        mAreaET.addTextChangedListener(new CustomTextWatcher(houseAreaHint));

        // Only non-empty values are copied in. Each setText on an EditText fires its
        // CustomTextWatcher, which hides the matching hint label, so a prefilled field shows no
        // hint.
        if (mUserInfoBean != null) {
            if (!CommonUtiles.isEmpty(mUserInfoBean.getUser())) {
                mNameET.setText(mUserInfoBean.getUser());
                // Moves the cursor to the end of the prefilled name.
                mNameET.setSelection(mUserInfoBean.getUser().length());
            }
            if (!CommonUtiles.isEmpty(mUserInfoBean.getUserSocialId())) {
                mSocialIdET.setText(mUserInfoBean.getUserSocialId());
            }
            if (!CommonUtiles.isEmpty(mUserInfoBean.getSoc())) {
                mSocET.setText(mUserInfoBean.getSoc());
            }
            if (!CommonUtiles.isEmpty(mUserInfoBean.getAddress())) {
                mAddressET.setText(mUserInfoBean.getAddress());
            }
            if (!CommonUtiles.isEmpty(mUserInfoBean.getArea())) {
                mAreaET.setText(mUserInfoBean.getArea());
            }
            if (!CommonUtiles.isEmpty(mUserInfoBean.getHouseType())) {
                mHouseTypeTV.setText(mUserInfoBean.getHouseType());
            }
        }

        MyOnClickListener listener = new MyOnClickListener();
        findViewById(R.id.save_action).setOnClickListener(listener);
        findViewById(R.id.header_back).setOnClickListener(listener);
        mHouseTypeTV.setOnClickListener(listener);
    }


    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.house_type:
                    popSelectHouseType();
                    break;

                case R.id.header_back:
                    checkConfirmBack();
                    break;

                case R.id.save_action:
                    saveData();
                    break;

            }
        }
    }

    /**
     * Checks fields in this fixed order: name, ID number, mSocET, address, house type, area. The
     * first failure shows a toast and returns, so nothing is stored or returned. The ID number
     * must pass CommonUtiles.checkSocialId rather than just being non-empty.
     */
    private void saveData(){
        if (CommonUtiles.isEmpty(mNameET.getText().toString())){
            Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtiles.checkSocialId(mSocialIdET.getText().toString())){
            Toast.makeText(this,"请填写有效身份证号码",Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtiles.isEmpty(mSocET.getText().toString())){
            Toast.makeText(this,"请填写小区名字",Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtiles.isEmpty(mAddressET.getText().toString())){
            Toast.makeText(this,"请填写详细地址",Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtiles.isEmpty(mHouseTypeTV.getText().toString())){
            Toast.makeText(this,"请选择房屋户型",Toast.LENGTH_SHORT).show();
            return;
        }
        if (CommonUtiles.isEmpty(mAreaET.getText().toString())){
            Toast.makeText(this,"请填写房屋面积",Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing bean is created here so the same setters and result path work for both new and
        // prefilled entries.
        if (mUserInfoBean == null){
            mUserInfoBean = new UserInfoBean();
        }
        mUserInfoBean.setUser(mNameET.getText().toString());
        mUserInfoBean.setAddress(mAddressET.getText().toString());
        mUserInfoBean.setArea(mAreaET.getText().toString());
        mUserInfoBean.setSoc(mSocET.getText().toString());
        mUserInfoBean.setUserSocialId(mSocialIdET.getText().toString());
        mUserInfoBean.setHouseType(mHouseTypeTV.getText().toString());

        // The result uses the "user_info" key that onCreate reads, so the caller can pass this
        // bean back in for a later edit.
        Intent intent = new Intent();
        intent.putExtra("user_info",mUserInfoBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Builds a new popup on every tap, with each column starting at index 0 rather than the
     * current selection. The four chosen names are joined in the order bedroom, living room,
     * kitchen, toilet. For example, picks 3, 2, 1 and 2 give "3室2厅1厨2卫".
     */
    private void popSelectHouseType() {
        new DataPickerPopWin.Builder(this, new DataPickerPopWin.OnDatePickedListener() {

            @Override
            public void onDatePickCompleted(DataPickerPopWin.PickerItem bedRoom, DataPickerPopWin.PickerItem livingRoom, DataPickerPopWin.PickerItem kitChen, DataPickerPopWin.PickerItem toilet) {
                mHouseTypeTV.setText(bedRoom.name + livingRoom.name + kitChen.name + toilet.name);
            }
        }).setOneList(mBedRoomList ,0).setTwoList(mLivingRoomList,0)
                .setThreeList(mKitChenList,0).setFourList(mToieltList,0).build().showPopWin(this);
    }

    /**
     * Each pass of i from 0 to 7 adds one item to every list, with id i+1 and the same number plus
     * that column's suffix. For example, i=2 gives id "3" and name "3室". The lists are appended
     * to, not cleared, so a second call would double them.
     */
    private void initHouseTypePickerData() {
        for (int i = 0; i < 8; i++) {
            DataPickerPopWin.PickerItem bedroom = new DataPickerPopWin.PickerItem();
            bedroom.id = String.valueOf(i + 1);
            bedroom.name = String.valueOf(i + 1) + "室";
            mBedRoomList.add(bedroom);

            DataPickerPopWin.PickerItem livingRoom = new DataPickerPopWin.PickerItem();
            livingRoom.id = String.valueOf(i + 1);
            livingRoom.name = String.valueOf(i + 1) + "厅";
            mLivingRoomList.add(livingRoom);

            DataPickerPopWin.PickerItem kitChen = new DataPickerPopWin.PickerItem();
            kitChen.id = String.valueOf(i + 1);
            kitChen.name = String.valueOf(i + 1) + "厨";
            mKitChenList.add(kitChen);

            DataPickerPopWin.PickerItem toilet = new DataPickerPopWin.PickerItem();
            toilet.id = String.valueOf(i + 1);
            toilet.name = String.valueOf(i + 1) + "卫";
            mToieltList.add(toilet);
        }
    }

    /**
     * Shows its label whenever the watched field is empty, including after the user deletes all
     * the text, and hides it otherwise.
     */
    public class CustomTextWatcher implements TextWatcher{
        private TextView tv;

        public CustomTextWatcher(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (CommonUtiles.isEmpty(s.toString())){
                tv.setVisibility(View.VISIBLE);
            }else {
                tv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * super is not called, so system back cannot leave the screen without the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        checkConfirmBack();
    }

    /**
     * "继续填写" only closes the dialog. "确定放弃" finishes without calling setResult, so the caller gets
     * the default cancelled result, and the exit plays R.anim.roll_down.
     */
    private void checkConfirmBack() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cancel_save_signed_info));
        builder.setPositiveButton("继续填写", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                overridePendingTransition(0,R.anim.roll_down);
            }
        });

        builder.create().show();
    }

}
