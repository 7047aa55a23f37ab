/*
 * Lets the user write or edit a comment on a project's leader and post it to a remote grading
 * endpoint. onCreate reads the project id and any earlier comment from the intent, and initView
 * prefills the text box with that comment. A tap on submit shows a progress dialog and hands an
 * HTTP POST to the thread pool, passing it the BaseHandler field, which is built with this
 * activity as its listener. handleMessage forwards each message to handForEvaluate. That method
 * hides the dialog, closes the screen on a success result and shows a failure toast otherwise.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateLeaderActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = EvaluateLeaderActivity.class.getSimpleName();

    private EditText mEvaluateContentET;
    private TextView mSubmitEvaluateTV;
    private String mProjectId;
    private String mLeaderComment;
    private ProgressDialogUtil mProgressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_evaluate_leader);
        mProjectId = getIntent().getStringExtra("project_id");
        // leader_comment is optional; initView prefills the box only when it is non-null.
        mLeaderComment = getIntent().getStringExtra("leader_comment");
        mProgressDialog = new ProgressDialogUtil(this);
        initView();
    }

    private void initView() {
        ImageView bankImgView = (ImageView) findViewById(R.id.evaluate_back);
        mEvaluateContentET = (EditText) findViewById(R.id.evaluate_content);
        mSubmitEvaluateTV = (TextView) findViewById(R.id.submit_evlaute);
        if(mLeaderComment != null){
            mEvaluateContentET.setText(mLeaderComment);
            // Moves the cursor past the prefilled text so typing appends to it. For example, a
            // 12-character comment puts the cursor at index 12.
            mEvaluateContentET.setSelection(mLeaderComment.length());
        }

        MyOnClickLietener lietener = new MyOnClickLietener();
        bankImgView.setOnClickListener(lietener);
        mSubmitEvaluateTV.setOnClickListener(lietener);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        handForEvaluate(msg);
    }

    private void submitEvaluateContent(){
        mProgressDialog.showProgressDialog();
        JSONObject bodyObject = new JSONObject();
        try{
            // The typed text is wrapped as a JSON object, for example {"comments":"good work"},
            // and its string form is sent in the detail field.
            bodyObject.put("comments", mEvaluateContentET.getText().toString());
        }catch(JSONException e){
            e.printStackTrace();
        }

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("prjId", mProjectId);
        dataMap.put("type","Leader");
        dataMap.put("name","评分");
        dataMap.put("detail",bodyObject.toString());

        // The request runs off the UI thread, and the handler field brings the reply back to
        // handForEvaluate.
        ThreadPoolUtils.execute(new HttpPostThread(handForEvaluate, "https://api.decor-app.example/project_public/newGrade2", dataMap, 0));
    }

    public void handForEvaluate(Message msg) {
        mProgressDialog.hideProgressDialog();
        String response = CommonUtiles.getResponseData(this, msg);
        // A null response gives no toast and leaves the screen open, but the dialog is already
        // hidden above.
        if (null != response) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                // Unparseable text becomes an empty object, so optString returns an empty string
                // and the failure toast shows.
                jsonObject = new JSONObject();
                e.printStackTrace();
            }

            if ("success".equals(jsonObject.optString("result"))) {
                Toast.makeText(this,"完成评价工长",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this,"评价工长失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.evaluate_back:
                    finish();
                    // Called right after finish so the closing screen plays roll_down and the
                    // screen underneath has no enter animation.
                    overridePendingTransition(0, R.anim.roll_down);
                    break;

                case R.id.submit_evlaute:
                    submitEvaluateContent();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The field shares its name with the handForEvaluate method, which Java allows because fields
     * and methods are separate. submitEvaluateContent passes this handler to the POST thread. The
     * field is initialized at construction, so it exists before any click.
     */
    BaseHandler handForEvaluate = new BaseHandler(this);

}
