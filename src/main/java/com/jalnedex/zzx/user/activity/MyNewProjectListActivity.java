/*
 * Lists the logged-in owner's open requests as projects and lets the user pick at most one. The
 * user can then either send the chosen project with leader ids to the server, or open
 * ApplyForOfferActivity to make a new project. onCreate reads the user id from the
 * "login_user_info" preferences and starts a background GET whose reply reaches hand, which
 * refills mProjectList, the list shared with the adapter. selectProject records the pick in
 * mProjectId, which the send button requires. sendHand handles the assignment reply: on success it
 * clears the stored leader list for the current city, sends three refresh broadcasts and finishes
 * with RESULT_OK.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.MyNewProjectAdapter;
import com.jalnedex.zzx.user.model.MyNewProjectInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNewProjectListActivity extends Activity {
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private final static String TAG = MyNewProjectListActivity.class.getSimpleName();

    private TextView mCreateProject;
    private TextView mSendReq2Leader;
    private ListView mListView;
    private MyNewProjectAdapter mAdapter;
    /**
     * The adapter holds this same instance, so replies must change it in place (clear, then add)
     * and then notify, rather than assign a new list.
     */
    private List<MyNewProjectInfo> mProjectList = new ArrayList<MyNewProjectInfo>();
    private CustomProgressDialog mDialog = null;
    /**
     * Taken from the launching intent and passed on unchanged, both to the creation screen and to
     * the assignment URL.
     */
    private String mLeaderIds;
    /**
     * Null or empty means no project is selected, and the send button then refuses to send.
     */
    private String mProjectId;
    private static final int APPLY_FOR_OFFER_ACTIVITY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mynewproject_list);
        mLeaderIds = getIntent().getStringExtra("user_selected_leaders");

        initView();

        // If no user id is stored, the empty default is still appended, so the request goes out
        // with an empty userId.
        SharedPreferences sp=getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String userid = sp.getString("user_id", "");
        String url = "http://api.homebuild.example/request/getOpenRequestsByOwnerId/json?_=1430791711853&userId="
                + userid;
        ThreadPoolUtils.execute(new HttpGetThread(hand, url, 0));
    }

    private void initView(){
        ImageView backbtn = (ImageView)findViewById(R.id.myproject_back);
        mCreateProject = (TextView)findViewById(R.id.create_project);
        mSendReq2Leader = (TextView)findViewById(R.id.send_req2leader);

        MyOnClickLietener myonclick = new MyOnClickLietener();
        mCreateProject.setOnClickListener(myonclick);
        backbtn.setOnClickListener(myonclick);
        mSendReq2Leader.setOnClickListener(myonclick);

        mListView = (ListView)findViewById(R.id.leader_info_list);
        // The adapter receives mProjectList itself, so every change the handlers make shows up
        // after notifyDataSetChanged.
        mAdapter = new MyNewProjectAdapter(mProjectList, this);
        mListView.setAdapter(mAdapter);
    }

    public void selectProject(int position){
        // Returns without change while the list is empty, for example before the first reply
        // arrives.
        if(null==mProjectList || mProjectList.size()<=0){
            return;
        }

        mProjectId = mProjectList.get(position).getProjectId();

        // Tapping the selected row again clears it, and tapping another row selects that row and
        // clears the rest. With rows 0, 1 and 2 and row 1 selected, selectProject(1) leaves all
        // three unselected and mProjectId empty; selectProject(2) then selects only row 2 and
        // stores its id.
        for(int i=0; i<mProjectList.size(); i++){
            MyNewProjectInfo info = mProjectList.get(i);
            if(i == position){
                if(info.isSelected()){
                    info.setIsSelected(false);
                    mProjectId = "";
                }
                else{
                    info.setIsSelected(true);
                    mProjectId = info.getProjectId();
                }
            }
            else{
                info.setIsSelected(false);
            }
        }
        // Redraws the rows so the adapter shows the new selection flags.
        mAdapter.notifyDataSetChanged();
    }

    private class MyOnClickLietener implements OnClickListener{
        @Override
        public void onClick(View arg0) {
            int mID = arg0.getId();
            switch (mID) {
                case R.id.myproject_back:
                    MyNewProjectListActivity.this.finish();
                    break;
                case R.id.create_project:
                    Intent projectIntent = new Intent(MyNewProjectListActivity.this, ApplyForOfferActivity.class);
                    // Forwards the same leader ids, so a project created there goes to the same
                    // leaders; its result comes back in onActivityResult.
                    projectIntent.putExtra("user_selected_leaders", mLeaderIds);
                    startActivityForResult(projectIntent, APPLY_FOR_OFFER_ACTIVITY);
                    break;
                case R.id.send_req2leader:
                    // A toast asks the user to pick an existing project, and no request is sent.
                    if(null==mProjectId || mProjectId.isEmpty()){
                        Toast.makeText(MyNewProjectListActivity.this,"请选择已有项目",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // sendHand dismisses this dialog on every reply, including errors.
                    showDialog();
                    String url = "http://www.homebuild.example/api/request/assignLeadersToReq/json?"
                            + "projectId="+mProjectId
                            + "&leaderIds="+mLeaderIds;
                    ThreadPoolUtils.execute(new HttpGetThread(sendHand, url, 0));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancel from the creation screen also closes this screen with
        // RESULT_OK, so the caller sees success either way.
        if(RESULT_CANCELED != resultCode){
            switch (requestCode) {
                case APPLY_FOR_OFFER_ACTIVITY:
                    setResult(RESULT_OK,new Intent());
                    finish();
                    break;
            }
        }
    }

    /**
     * Receives the project-list reply. Codes 404 and 100 show error toasts; only 200 carries the
     * response body in msg.obj.
     */
    Handler hand  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = null;

            if (msg.what == 404) {
                Toast.makeText(MyNewProjectListActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
            }else if (msg.what == 100) {
                Toast.makeText(MyNewProjectListActivity.this,
                        getResources().getString(R.string.network_error),Toast.LENGTH_LONG ).show();
            }else if (msg.what == 200){
                result = (String)msg.obj;
            }

            if(null!=result){
                List<MyNewProjectInfo> newList = JsonParser.getInstnace().getMyNewProjectList(result);
                // A reply that parses to null leaves the list empty instead of keeping the old
                // rows.
                mProjectList.clear();
                if(null!=newList){
                    for(MyNewProjectInfo info : newList){
                        mProjectList.add(info);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            // Runs after every reply, failures included, so the list height always matches its
            // current rows.
            CommonUtiles.setListViewHeightBasedOnChildren(mListView);
        }
    };

    /**
     * Receives the assignment reply sent from the send button, using the same status codes as
     * hand.
     */
    Handler sendHand  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dismissed first, so the dialog closes whatever the outcome.
            hideDialog();
            String result = null;

            if (msg.what == 404) {
                Toast.makeText(MyNewProjectListActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
            }else if (msg.what == 100) {
                Toast.makeText(MyNewProjectListActivity.this,
                        getResources().getString(R.string.network_error),Toast.LENGTH_LONG ).show();
            }else if (msg.what == 200){
                result = (String)msg.obj;
            }

            if(null!=result){
                try{
                    JSONObject jo =  new JSONObject(result);
                    // A missing "result" key throws JSONException and ends in the same failure
                    // toast as an unsuccessful result.
                    String strResult = jo.getString("result");
                    if(strResult.equals("success")){
                        //需要刷新购物车
                        clearShoppingCar();
                        // The stored leader list is cleared and saved before these broadcasts go
                        // out.
                        Intent intent=new Intent("update_shoppingcar_action");
                        sendBroadcast(intent);
                        Intent intent1=new Intent("firstpage_update_shoppingcar_action");
                        sendBroadcast(intent1);
                        Intent createProjectIntent = new Intent("user_create_project_success");
                        sendBroadcast(createProjectIntent);
                        Toast.makeText(MyNewProjectListActivity.this, "申请报价成功，稍后您会收到工长报价通知", Toast.LENGTH_LONG).show();
                        // Tells the caller that the request was sent, then closes this screen.
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }
                    else{
                        Toast.makeText(MyNewProjectListActivity.this, "求报价失败，请联系客服", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyNewProjectListActivity.this, "求报价失败，请联系客服", Toast.LENGTH_LONG).show();
                }
            }

            CommonUtiles.setListViewHeightBasedOnChildren(mListView);
        }
    };

    private void clearShoppingCar(){
        // Only the list for PublicWay.mCityName is emptied; the other cities' entries stay in the
        // map.
        PublicWay.leaderListMapStored.get(PublicWay.mCityName).clear();

        SharedPreferences sp=this.getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The whole map is serialised and saved under "leader_info_list", so the emptied list
        // persists across restarts.
        String str = CommonUtiles.Object2String(PublicWay.leaderListMapStored);
        editor.putString("leader_info_list", str);
        // commit writes synchronously on the main thread before the broadcasts are sent.
        editor.commit();
    }

    private void showDialog() {
        // Each call creates a new dialog and keeps only the latest one in mDialog for hideDialog.
        mDialog = CustomProgressDialog.createDialog(this);
        mDialog.setMessage("稍后...");
        mDialog.show();
    }

    private void hideDialog(){
        mDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
