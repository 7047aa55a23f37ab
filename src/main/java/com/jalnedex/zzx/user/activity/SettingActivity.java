/*
 * Settings screen offering cache clearing, the about page, feedback, an app-store link and logout.
 * mUserId is read from AuthUtil and decides whether the logout row is shown and whether feedback
 * goes through login first. For a logged-out user, feedback starts LoginActivity for a result;
 * onActivityResult re-reads the id and, if the user is now logged in, shows the logout row and
 * opens feedback. Logout, chosen from a dialog, clears the web cache, calls BaseApplication.logout
 * and returns RESULT_OK to the caller.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.AboutActivity;
import com.jalnedex.zzx.user.utils.AppCache;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";

    private ImageView mBackIV;
    private View mCachView;
    private TextView mCacheSizeView;
    private View mLogoutView;

    /**
     * An empty id means no user is logged in; it is refreshed only in onCreate and after the login
     * result.
     */
    private String mUserId = "";       //用户id

    private static final int LOGIN_REQUEST_CODE_FOR_ADVISE = 1;

    /**
     * The order matters: the dialog handler treats index 0 as logout and index 1 as cancel.
     */
    private static final String[] items = {"退出登录", "取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_setting);
        mUserId = AuthUtil.getUserId();
        initView();
    }

    private void initView() {
        mBackIV = (ImageView) findViewById(R.id.setting_back);
        mCachView = findViewById(R.id.clear_cach_field);
        mCacheSizeView = (TextView) findViewById(R.id.cache_size);
        // Shows the size computed at start-up; after a successful clear the label is set to "0B"
        // without recomputing.
        mCacheSizeView.setText(AppCache.getCachSize(this));
        mLogoutView = findViewById(R.id.user_logout);
        if(CommonUtiles.isEmpty(mUserId)){
            mLogoutView.setVisibility(View.GONE);
        }else {
            mLogoutView.setVisibility(View.VISIBLE);
        }

        MyOnclickListener onclickListener = new MyOnclickListener();
        mCachView.setOnClickListener(onclickListener);
        mBackIV.setOnClickListener(onclickListener);

        findViewById(R.id.about_field).setOnClickListener(onclickListener);
        findViewById(R.id.advise_field).setOnClickListener(onclickListener);
        findViewById(R.id.go_store).setOnClickListener(onclickListener);
        mLogoutView.setOnClickListener(onclickListener);

    }

    /**
     * Opens the store page for this app's own package; any exception, such as having no activity
     * that handles market URIs, is caught and shown as a toast.
     */
    private void goStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
	private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        logout();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private void logout() {
        CommonUtiles.clearWebViewCache();
        BaseApplication.logout();
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored; any other result code for the login request re-reads the
        // user id.
        if(resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE_FOR_ADVISE:
                    mUserId = AuthUtil.getUserId();
                    // If login produced no id, nothing else happens and the logout row stays
                    // hidden.
                    if(!CommonUtiles.isEmpty(mUserId)){
                        mLogoutView.setVisibility(View.VISIBLE);
                        gotoAdviseActivity();
                    }
                    break;
            }
        }
    }

    /**
     * Runs clearWebViewCache on a new thread and reports back through a Handler created on the
     * calling thread, so the toast and label update run there. A what of 1 means success and -1
     * means an exception was thrown.
     */
    public void clearCache() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Toast.makeText(SettingActivity.this, "缓存清除成功", Toast.LENGTH_SHORT).show();
                    mCacheSizeView.setText("0B");
                } else {
                    Toast.makeText(SettingActivity.this, "缓存清除失败", Toast.LENGTH_SHORT).show();
                }
            }

        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                try {
                    CommonUtiles.clearWebViewCache();
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        };
        thread.start();
    }

    /**
     * Builds the label from the prefix and the versionName; it returns "" if the package lookup
     * fails.
     */
    private String getCurrentVersion() {
        String currentVersion = "";
        try {
            currentVersion = "当前版本V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            nameNotFound.printStackTrace();
        }
        return currentVersion;
    }


    private void gotoLogin(){
        Intent login = new Intent(this,LoginActivity.class);
        // The result comes back in onActivityResult under LOGIN_REQUEST_CODE_FOR_ADVISE, where
        // feedback opens automatically after a successful login.
        startActivityForResult(login,LOGIN_REQUEST_CODE_FOR_ADVISE);
    }

    private void gotoAdviseActivity(){
        Intent advise = new Intent(this, AdviseAndReplyActivity.class);
        advise.putExtra("user_id", mUserId);
        startActivity(advise);
    }

    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_back:
                    SettingActivity.this.finish();
                    // Must be called right after finish: it uses no enter animation and roll_down
                    // as the exit animation.
                    SettingActivity.this.overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.clear_cach_field:
                    clearCache();
                    break;
                case R.id.about_field:
                    Intent aboutIntent = new Intent(SettingActivity.this, AboutActivity.class);
                    startActivity(aboutIntent);
                    break;
                case R.id.user_logout:
                    showDialog();
                    break;
                case R.id.advise_field:
                    // Logged-out users are sent to log in first, and feedback then opens from
                    // onActivityResult.
                    if (CommonUtiles.isEmpty(mUserId)) {
                        gotoLogin();
                    } else {
                        gotoAdviseActivity();
                    }
                    break;

                case R.id.go_store:
                    goStore();
                    break;
            }
        }
    }


}
