/*
 * Shows the screen reached after a successful campaign enrollment, with a back button and a button
 * that opens the material search screen. The caller's groupId extra is read into a field when the
 * views are set up.
 */
package com.jalnedex.zzx.user.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;

/**
 * @type 拼多团报名成功后显示活动
 */
public class ActiveApplyActivity extends Activity implements View.OnClickListener {
    //已报名。返回时界面
    private ImageView mApplyBack;
    private TextView mApplyGroupChat;// 进入商务大厅
    private String groupId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_apply);
        initview();
    }

    private void initview() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        mApplyBack = (ImageView) findViewById(R.id.apply_back);
        mApplyGroupChat = (TextView) findViewById(R.id.group_chat);
        mApplyBack.setOnClickListener(this);
        mApplyGroupChat.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_back:
                // Uses the activity's default back behaviour, so this screen closes and the
                // previous one in the stack shows again.
                super.onBackPressed();
                break;
            case R.id.group_chat:
                // Opens the material search screen without any extras, and this screen stays in
                // the back stack beneath it.
                Intent intent = new Intent(ActiveApplyActivity.this, SeekMaterialActivity.class);
                startActivity(intent);
                break;
        }

    }

}
