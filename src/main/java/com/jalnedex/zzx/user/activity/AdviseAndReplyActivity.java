/*
 * Lets a user write feedback and submit it. Tapping submit posts the user id from the intent, the
 * typed text and a fixed source tag through HttpPostThread, and the single BaseHandler routes the
 * reply back to handForComment. A status of "0" in the reply's JSON shows a success toast and
 * closes the screen. Any other status or an unparseable body shows a failure toast and leaves the
 * text in place for another try.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviseAndReplyActivity extends BaseActivity implements HandleMessageListener {

    private EditText mCommentET;
    private TextView mSubmitTV;
    private String mUserId;

    private static final String TAG = AdviseAndReplyActivity.class.getSimpleName();
    /**
     * Bound to this activity as its HandleMessageListener, so every message from the post arrives
     * through handleMessage.
     */
    BaseHandler handForComment = new BaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_advise);
        // Null if the launching intent omits user_id; it is sent as-is.
        mUserId = getIntent().getStringExtra("user_id");
        initView();
    }

    public void initView() {
        mCommentET = (EditText) findViewById(R.id.comment_edit);
        mSubmitTV = (TextView) findViewById(R.id.submit_comment);
        MyOnclickListener l = new MyOnclickListener();
        mSubmitTV.setOnClickListener(l);
        findViewById(R.id.header_back).setOnClickListener(l);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Only one handler exists, so the handlerName is ignored.
        handForComment(msg);
    }

    private void sendComment() {
        HashMap params = new HashMap<>();
        params.put("userId", mUserId);
        params.put("content", mCommentET.getText().toString());
        params.put("from", "android_user");
        ThreadPoolUtils.execute(new HttpPostThread(handForComment,
                "https://api.homedeco.example/feedback/comment", params, 0));
    }

    /**
     * Only what == 200 yields a body. Codes 404 and 100 show their error toasts, and any other
     * code falls through with nothing shown beyond the log line.
     */
    public void handForComment(Message msg) {
        String responseResult = null;
        if (msg.what == 404) {
            Toast.makeText(this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            responseResult = (String) msg.obj;
        }
        AppLog.LOG(TAG, "submitEvaluateContent the result is " + responseResult);
        if (responseResult != null) {
            JSONObject obj = null;
            try {
                // A body that is not valid JSON becomes an empty object, whose status reads as an
                // empty string and so counts as failure.
                obj = new JSONObject(responseResult);
            } catch (JSONException e) {
                obj = new JSONObject();
                e.printStackTrace();
            }
            if ("0".equals(obj.optString("status"))) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.header_back:
                    finish();
                    break;
                case R.id.submit_comment:
                    // An empty box blocks the request; text made only of spaces is not empty and
                    // is sent.
                    if (mCommentET.getText().toString().isEmpty()) {
                        Toast.makeText(AdviseAndReplyActivity.this, "请写下您的建议，再提交。", Toast.LENGTH_SHORT).show();
                    } else {
                        sendComment();
                    }
                    break;
            }
        }
    }
}
