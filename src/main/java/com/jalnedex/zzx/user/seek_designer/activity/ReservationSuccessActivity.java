/*
 * Confirmation screen shown after a reservation, with project_id taken from the launching intent.
 * The close button and the back key both return to SeekDesignerActivity with CLEAR_TOP and finish
 * this screen. The "my project" button sends a "refresh_myself-activity" broadcast and then opens
 * FrameActivity2 with go_project_list set to true.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.FrameActivity2;

public class ReservationSuccessActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ReservationSuccessActivity";
    private String mProjectId ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_success);

        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("project_id");

        initView();
    }

    private void initView() {
        // 返回
        findViewById(R.id.close_action).setOnClickListener(this);
        //我的项目
        findViewById(R.id.go_my_project).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            // 返回搜索设计师
            case R.id.close_action:
                intent = new Intent(ReservationSuccessActivity.this, SeekDesignerActivity.class);
                // With CLEAR_TOP, if SeekDesignerActivity is already in the task, every activity
                // above it is removed instead of a new copy being stacked on top.
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            //跳到我的项目
            case R.id.go_my_project:
                intent = new Intent(ReservationSuccessActivity.this, FrameActivity2.class);
                intent.putExtra("go_project_list",true);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The broadcast goes out before FrameActivity2 starts. Unlike the close path, this
                // branch does not call finish(); CLEAR_TOP still removes this screen when
                // FrameActivity2 lies below it in the task.
                sendBroadcast(new Intent("refresh_myself-activity"));
                startActivity(intent);
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent;
        // Only the back key is redirected, taking the same route as the close button. Every key
        // code is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent(ReservationSuccessActivity.this, SeekDesignerActivity.class);
            intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
