/*
 * Shows a confirmation layout whose two buttons both close this screen: one first broadcasts an
 * order-refresh action, the other first opens GrouponOrderDetailActivity with the id and code
 * extras this screen was started with.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.im.activity.GrouponOrderDetailActivity;

public class CertUploadConfirmActivity extends BaseActivity {

    private static final String TAG = CertUploadConfirmActivity.class.getSimpleName();

    /**
     * Read from the launching intent in onCreate and forwarded unchanged; either is null if the
     * caller left it out.
     */
    private String mId, mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_upload_confirm);

        mId = getIntent().getStringExtra("id");
        mCode = getIntent().getStringExtra("code");

        initView();
    }

    public void initView() {
        MyOnClickLietener listener = new MyOnClickLietener();
        findViewById(R.id.type_save_btn).setOnClickListener(listener);
        findViewById(R.id.show_order_list).setOnClickListener(listener);
    }

    /**
     * Clicks on any id other than the two buttons are ignored.
     */
    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.type_save_btn:
                    gotoOrderDetailActivity();
                    break;
                case R.id.show_order_list:
                    gotoOrderListActivity();
                    break;
            }
        }
    }

    private void gotoOrderDetailActivity() {
        // 通知订单页刷新后关闭本页
        sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.order"));
        finish();
    }

    /**
     * finish follows startActivity so the detail screen takes this one's place in the back stack.
     */
    private void gotoOrderListActivity() {
        Intent intent = new Intent(this, GrouponOrderDetailActivity.class);
        intent.putExtra("id", mId);
        intent.putExtra("code", mCode);
        startActivity(intent);
        finish();
    }

}
