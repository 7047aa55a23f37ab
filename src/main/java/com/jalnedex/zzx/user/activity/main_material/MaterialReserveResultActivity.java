/*
 * Result screen shown after a material request is submitted, with its content chosen by the status
 * extra. It shows success or failure text and picks which buttons appear. New-again and finish
 * send a local broadcast naming the page to show and then close this screen, while back-modify
 * just closes it.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;

/**
 * 预约材料 结果页面
 */

public class MaterialReserveResultActivity extends BaseActivity{
    private static final String TAG = "MaterialReserveResultActivity";
    private String status,errMsg,mL1TypeId;

    /**
     * Activity创建时调用
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_reserve_result);
        // 获取传递的参数
        status = getIntent().getStringExtra("status");
        errMsg = getIntent().getStringExtra("errmsg");
        mL1TypeId = getIntent().getStringExtra("furniture_buillding");
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        TextView reserveSuccess = (TextView) findViewById(R.id.reserve_success);
        TextView reserveResult = (TextView) findViewById(R.id.reserve_result);
        TextView backModify = (TextView) findViewById(R.id.back_modify);
        TextView newAgain = (TextView) findViewById(R.id.new_again);
        TextView finishBtn = (TextView) findViewById(R.id.finish_btn);
        // Status 0 shows success with new-again and finish; status 2 shows success text but the
        // error layout with errMsg and back-modify; any other value, null included, shows failure.
        if("0".equals(status)){
            reserveSuccess.setText("发布成功");
            newAgain.setVisibility(View.VISIBLE);
            finishBtn.setVisibility(View.VISIBLE);
            backModify.setVisibility(View.GONE);
        }else{
            if("2".equals(status)){
                reserveSuccess.setText("发布成功");
            }else{
                reserveSuccess.setText("发布失败");
            }
            reserveResult.setText(errMsg);
            backModify.setVisibility(View.VISIBLE);
            newAgain.setVisibility(View.GONE);
            finishBtn.setVisibility(View.GONE);
        }

        // All three buttons share one listener; hidden buttons cannot be clicked, so each layout
        // offers only its visible actions.
        MyOnClickLietener lietener = new MyOnClickLietener();
        newAgain.setOnClickListener(lietener);
        finishBtn.setOnClickListener(lietener);
        backModify.setOnClickListener(lietener);
    }

    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_again:
                    // 101 maps to F and 102 maps to J; any other type id makes new-again do
                    // nothing, and the screen stays open.
                    if("101".equals(mL1TypeId)){
                        gotoPrePage("F");
                    }else if("102".equals(mL1TypeId)){
                        gotoPrePage("J");
                    }
                    break;
                case R.id.finish_btn:
                    gotoPrePage("MAIN");
                    break;
                case R.id.back_modify:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送广播切换页面并关闭当前页
     * productStatus 页面类型：F、J 或 MAIN
     */
    private void gotoPrePage(String productStatus){
        // Any receiver registered with LocalBroadcastManager for this action gets the page type
        // under product_type; the activity finishes right after sending.
        Intent intent = new Intent("com.jalnedex.zzx.user.product");
        intent.putExtra("product_type", productStatus);
        // 发送本地广播
        LocalBroadcastManager.getInstance(MaterialReserveResultActivity.this).sendBroadcast(intent);
        finish();
    }
}
