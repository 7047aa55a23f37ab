/*
 * Base activity for fragment screens: every onCreate records the class name of the activity being
 * created as the top activity in shared preferences. When the launch intent carries push-message
 * extras, it also opens a web page, an offer or a user info screen, chosen by the message type.
 * onNewIntent replaces the stored intent, but the push extras are read only during onCreate.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

public class BaseFragmentActivity extends FragmentActivity {
    private static final String TAG = BaseFragmentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handPushMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls return the newest launch intent.
        setIntent(intent);
    }

    /**
     * commit writes the preference synchronously, so the name is stored before any push routing
     * starts another activity.
     */
    private void handPushMessage() {
        //保存当前顶层activity
        SharedPreferences.Editor editor = getSharedPreferences("login_user_info", MODE_PRIVATE).edit();
        String activityName = this.getComponentName().getClassName();
        editor.putString("top_activity_name", activityName);
        editor.commit();

        // Routing happens only when XG_flag is exactly "1"; a missing flag or any other value
        // skips it.
        String XGFlag = getIntent().getStringExtra("XG_flag");
        // 该段代码主要用于处理信鸽推送消息反馈
        if ("1".equals(XGFlag)) {
            Log.d(TAG, "show ProjectOfferActivity, XGFlag is  " + XGFlag);
            int type = getIntent().getIntExtra("type", 0);
            String projectId = getIntent().getStringExtra("project_id");
            String offerId = getIntent().getStringExtra("offer_id");
            String messageContent = getIntent().getStringExtra("push_title");
            String webUrl = getIntent().getStringExtra("push_url");
            // Type 2 opens the pushed URL with its title, type 3 opens the offer for the project
            // and offer ids, and type 5 passes the push title as the user info; a missing or
            // unknown type (default 0) does nothing.
            switch (type) {
                case 2:
                    Intent webInfoIntent = new Intent(BaseFragmentActivity.this, ShowPushUrlActivity.class);
                    webInfoIntent.putExtra("push_url", webUrl);
                    webInfoIntent.putExtra("push_title", messageContent);
                    startActivity(webInfoIntent);
                    break;

                case 3:
                    Log.d(TAG, "show ProjectOfferActivity, projectId is " + projectId);
                    Log.d(TAG, "show ProjectOfferActivity, offer_id is " + offerId);
                    Intent offerInfoIntent = new Intent(BaseFragmentActivity.this, ProjectOfferActivity.class);
                    offerInfoIntent.putExtra("project_id", projectId);
                    offerInfoIntent.putExtra("offer_id", offerId);
                    startActivity(offerInfoIntent);
                    break;
                case 5:
                    Intent messageIntent = new Intent(BaseFragmentActivity.this, UserInfoActivity.class);
                    messageIntent.putExtra("user_info", messageContent);
                    startActivity(messageIntent);

                    break;
                default:
                    break;
            }
        }
    }

}
