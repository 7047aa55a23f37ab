/*
 * Shows the signed-in user's projects in a list that is fetched from a server by user id, and
 * opens a project detail screen when a row is tapped. The user id comes from the "login_user_info"
 * shared preferences. requestProjectData posts the request on a thread pool, and handForData then
 * runs on the main thread to fill mMyProjectList and switch the empty and no-network views. The
 * same request is bound to the pull-to-refresh layout, so a pull repeats it. A
 * "user_payfor_success" broadcast reloads the list, and checkReserveOrder asks the server to check
 * an order, opening the payment screen only when the reply's status is "0".
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.MyProject2Adapter;
import com.jalnedex.zzx.user.model.MyProject2Info;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProjectsList2Activity extends Activity {

    private final static String TAG = MyProjectsList2Activity.class.getSimpleName();
    /**
     * Backing list shared with mAdapter. It is changed in place (cleared and refilled), so the
     * adapter keeps the same reference, and notifyDataSetChanged must follow each change.
     */
    private List<MyProject2Info> mMyProjectList = new ArrayList<MyProject2Info>();
    private PullToRefreshLayout mPullView;
    private MyProject2Adapter mAdapter;
    private ListView mListView;
    private ImageView mBackIV;
    private View mNoNetView;
    private ProgressBar mLoadingView;
    private View mNoLoadingData;

    private String mUserId;
    private String mUserMobile;
    private String mUserName;

    /**
     * Created anew on each showDialog call and dismissed by hideDialog when the check reply
     * arrives.
     */
    private  CustomProgressDialog mDialog = null;

    /**
     * Opportunity id from the latest checkReserveOrder call, read later by gotoPayPage once the
     * check succeeds.
     */
    private String mOppId;

    private static final int PAYFOR_RESERVE_DESIGN_ACTIVITY = 1;

    /**
     * Reloads the project list whenever a payment-success broadcast arrives. Registered from
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("user_payfor_success")) {
                requestProjectData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_myprojects);

        // These values are read once here; a missing key yields an empty string rather than null.
        SharedPreferences sp = getSharedPreferences("login_user_info", MODE_PRIVATE);
        mUserId = sp.getString("user_id","");
        mUserMobile = sp.getString("user_mobile","");
        mUserName = sp.getString("user_name","");

        // initView must run before requestProjectData, which sets a listener on mPullView and
        // whose reply handler uses the views found there.
        initView();

        requestProjectData();
        
        // Must be matched by the unregisterReceiver in onDestroy, or the receiver would outlive
        // the activity.
        registerBoradcastReceiver();
    }

    private void requestProjectData() {

        // Reads the user id again on each call instead of using mUserId, so every refresh uses the
        // id stored at that moment.
        SharedPreferences sp = getSharedPreferences("login_user_info", MODE_PRIVATE);
        String userid = sp.getString("user_id","");

        // The id is appended to the path, and the parameter list stays empty. With no stored id
        // the path simply ends in the slash.
        String url = "http://api.host.example/request/getPrjListByUserId4M/"+userid;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Rebinding the listener on every call keeps pull-to-refresh sending the same URL and
        // parameters to handForData.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData,url,nvps));
        // Runs the POST off the main thread; the reply comes back as a Message to handForData.
        ThreadPoolUtils.execute(new HttpPostThread2(handForData,url,nvps,0));
    }

    private void initView() {
        mNoNetView = findViewById(R.id.no_network_content);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mNoLoadingData = findViewById(R.id.no_loading_data);
        TextView noLoadingDataTV = (TextView)mNoLoadingData.findViewById(R.id.title);
        noLoadingDataTV.setText(getResources().getString(R.string.no_user_project));

        mBackIV = (ImageView) findViewById(R.id.myproject_back);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        mListView = (ListView) findViewById(R.id.myproject_list);
        mAdapter = new MyProject2Adapter(mMyProjectList,this);
        mListView.setAdapter(mAdapter);
        // position indexes mMyProjectList directly, which holds because the adapter was built on
        // that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                Intent intent = new Intent(MyProjectsList2Activity.this,MyProjectDetailActivity.class);
                intent.putExtra("project_id",mMyProjectList.get(position).getDeco_Proj_Id());
                intent.putExtra("project_audit_id",mMyProjectList.get(position).getDeco_ProjAudit_Id());
                intent.putExtra("project_tradeno",mMyProjectList.get(position).getTradeNo());
                startActivity(intent);

            }

        });


        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        //设置监听器
        MyOnClickListener myonclick = new MyOnClickListener();
        mBackIV.setOnClickListener(myonclick);
        mNoNetView.setOnClickListener(myonclick);
    }
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("user_payfor_success");

        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    // 我的需求
    Handler handForData = new Handler() {

        // Runs on the main thread for each project-list reply, both from the first load and from
        // pull-to-refresh.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden whatever the outcome.
            mLoadingView.setVisibility(View.GONE);
            String success = null;
            // Only what 200 carries a body in obj. Codes 404 and 100 show a toast and leave
            // success null, and any other code leaves it null without a toast; every null case
            // ends in the no-network view below.
            if (msg.what == 404) {
                Toast.makeText(
                        MyProjectsList2Activity.this,
                        getResources().getString(R.string.url_address_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                Toast.makeText(
                        MyProjectsList2Activity.this,
                        getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 200) {
                success = (String) msg.obj;
                Log.d(TAG,"the result is "+success);
            }

            if (success != null) {

                List<MyProject2Info> list = JsonParser.getInstnace()
                        .getMyProjects(success);
                // A non-empty parse replaces the whole list. A null or empty result clears it and
                // shows the no-project message, so rows from an earlier reply never remain.
                if (list != null && list.size() > 0) {
                    mMyProjectList.clear();
                    for (MyProject2Info info : list) {
                        mMyProjectList.add(info);
                    }
                    mAdapter.notifyDataSetChanged();
                    mNoLoadingData.setVisibility(View.GONE);
                    mNoNetView.setVisibility(View.GONE);
                } else {
                    mMyProjectList.clear();
                    mAdapter.notifyDataSetChanged();
                    mNoLoadingData.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed request shows the no-network view, and clicking that view calls
                // requestProjectData again.
                mNoNetView.setVisibility(View.VISIBLE);
            }
        }
    };

    Handler handForCheck = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the dialog that checkReserveOrder showed before any outcome is handled.
            hideDialog();
            String success = null;
            if (msg.what == 404) {
                Toast.makeText(
                        MyProjectsList2Activity.this,
                        getResources().getString(R.string.url_address_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                Toast.makeText(
                        MyProjectsList2Activity.this,
                        getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 200) {
                success = (String) msg.obj;
            }

            Log.d(TAG, "11111111111111111  check order result is " + success);

            // A reply that is not valid JSON shows the toast in the catch and leaves resp null, so
            // nothing else runs. A parsed reply whose "status" is anything but "0" shows the same
            // toast; a missing status counts as not "0", since optString returns an empty string
            // for it.
            if (success != null) {
                JSONObject resp = null;
                try {
                    resp = new JSONObject(success);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyProjectsList2Activity.this,"预约失败",Toast.LENGTH_SHORT).show();
                }
                if (resp != null) {
                    String verifyResult = resp.optString("status");
                    if("0".equals(verifyResult)) {
                        gotoPayPage();
                    }else {
                        Toast.makeText(MyProjectsList2Activity.this,"预约失败",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    };

    /**
     * Saves oppid for gotoPayPage, shows the wait dialog, and posts oppid with the stored user id;
     * handForCheck handles the reply.
     */
    public void checkReserveOrder(String oppid) {
        mOppId = oppid;
        showDialog();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("oppid",oppid));
        nvps.add(new BasicNameValuePair("userid",mUserId));
        ThreadPoolUtils.execute(new HttpPostThread2(handForCheck,
                "http://api.host.example/opportunity/checkOrder",nvps,0));
    }

    private class MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            
            int mID = view.getId();
            
            switch (mID){
                case R.id.myproject_back:
                    finish();
                    // Called after finish so the closing screen uses the roll_down exit animation
                    // and no enter animation.
                    overridePendingTransition(0,R.anim.roll_down);
                    break;
                case R.id.no_network_content:
                    requestProjectData();
                    break;
                default:
                    break;
            }
        }
        
    }

    private void showDialog(){
        mDialog = CustomProgressDialog.createDialog(this);
        mDialog.setMessage("稍后...");
        mDialog.show();
    }

    private void hideDialog(){
        mDialog.dismiss();
    }

    /**
     * Sends the opportunity id saved by checkReserveOrder, so it depends on that call having run
     * first.
     */
    private void gotoPayPage(){
        Intent intent = new Intent(this,PayForSolutionActivity.class);
        intent.putExtra("pay_oppid",mOppId);
        startActivity(intent);
    }


    /**
     * Opens the same payment screen keyed by trade number instead of opportunity id, with no
     * server check beforehand.
     */
    public void payWithTradeNo(String tradeno) {
        Intent intent = new Intent(this,PayForSolutionActivity.class);
        intent.putExtra("pay_tradeno",tradeno);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session, which the matching calls in onPause end.
        MobclickAgent.onPageStart(TAG); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoradcastReceiver from onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

}
