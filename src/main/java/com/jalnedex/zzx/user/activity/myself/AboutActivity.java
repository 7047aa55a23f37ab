/*
 * Shows the app's version name, the current year inside a text resource, and a list of office
 * branches with opening hours fetched from the branch service. onCreate sets the layout, wires
 * views in initView and only then requests branches. The reply reaches branchListener, which fills
 * mBranches, the same list the BranchAdapter was built on, and notifies the adapter; onFinish
 * hides the loading view. Tapping the version row posts an empty message from a background thread
 * to handForUpdate, whose handleMessage callback starts a manual update check. The phone row dials
 * a fixed service number, and back closes the page.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.BranchAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.AboutPageInfo;
import com.jalnedex.zzx.user.model.Branch;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.update.UpdateManager;
import com.jalnedex.zzx.user.utils.CallUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AboutActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Shared with BranchAdapter by reference and only ever appended to, so the adapter sees new
     * branches once notifyDataSetChanged is called.
     */
    private List<Branch> mBranches = new ArrayList<Branch>();

    private TextView jalnedex_time;
    private ImageView mBack;
    private View mVersionRow;
    private View mPhoneRow;
    private TextView mVerionNumView;

    private TextView mWorkTimeTV;
    private ListView mBranchLV;
    private BranchAdapter mBranchAdapter;
    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_about);
        initView();
        loadBranches();
    }
    private void initView() {
        mLoadingView = findViewById(R.id.loading);
        mVerionNumView = (TextView) findViewById(R.id.version_num);

        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            // Only versionName is read from the returned info; a null name becomes an empty
            // string, which gives the text "version " with nothing after it.
            pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                String versionName = pi.versionName == null ? "" : pi.versionName;
                mVerionNumView.setText("version " + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a lookup failure the error is logged and the version view keeps whatever text the
            // layout gave it.
            Log.e(TAG, "An error occured when collect package info.", e);
        }

        jalnedex_time = (TextView) findViewById(R.id.jalnedex_time);
        // The four-digit year of the current time is substituted into the jalnedex_tech_time string
        // resource.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        jalnedex_time.setText(String.format(getResources().getString(R.string.jalnedex_tech_time),str));

        mBack = (ImageView) findViewById(R.id.header_back);
        mVersionRow = findViewById(R.id.version_row);
        mPhoneRow = findViewById(R.id.phone_row);

        mWorkTimeTV = (TextView) findViewById(R.id.work_time);
        mBranchLV = (ListView) findViewById(R.id.branch_list);

        // The adapter must exist before loadBranches runs, because the reply handler calls
        // notifyDataSetChanged on it.
        mBranchAdapter = new BranchAdapter(this, mBranches);
        mBranchLV.setAdapter(mBranchAdapter);
        MyOnClickLietener listener = new MyOnClickLietener();
        mBack.setOnClickListener(listener);
        mPhoneRow.setOnClickListener(listener);
        mVersionRow.setOnClickListener(listener);
    }
    private void loadBranches() {
        AppLog.LOG(TAG, "load office branches. ");
        // Both ids are passed as null; the result arrives later, not as a return value, through
        // branchListener.
        ServiceFactory.getBranchService(this, false).getById(null, null, branchListener);
    }
    private void updateBranchList(List<Branch> branches){
        // Appends rather than replaces, so a second call with the same branches would list each of
        // them twice.
        mBranches.addAll(branches);
        mBranchAdapter.notifyDataSetChanged();
    }
    private void updateView(AboutPageInfo pageInfo){
        // A null page info leaves both the work time and the branch list untouched.
        if (null == pageInfo) { return;}

        mWorkTimeTV.setText(pageInfo.getOpenHour());

        if(null != pageInfo.getBranchList()){
            updateBranchList(pageInfo.getBranchList());
        }
    }
    /**
     * onObject casts the result to AboutPageInfo, so the service must deliver that type or the
     * cast throws.
     */
    private BaseObjectListener branchListener = new BaseObjectListener(this) {
        @Override
        public void onObject(Object object) {
            AboutPageInfo pageInfo = (AboutPageInfo) object;
            updateView(pageInfo);
        }

        @Override
        public void onFinish() {
            mLoadingView.setVisibility(View.GONE);
        }
    };
    private class MyOnClickLietener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.header_back:
                    AboutActivity.this.finish();
                    break;
                case R.id.phone_row:
                    CallUtil.callServiceLine(AboutActivity.this,"4001234567");
                    break;
                case R.id.version_row:
                    checkUpdateByManual();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Built with this activity as its listener, so each message it delivers ends up in
     * handleMessage below.
     */
    BaseHandler handForUpdate= new BaseHandler(this);
    private void checkUpdateByManual() {

        // The worker thread only posts an empty message; the update check itself starts from
        // handleMessage, reached through the handler.
        new Thread() {
            public void run() {
                    Message message = handForUpdate.obtainMessage();
                    handForUpdate.sendMessage(message);
            }
        }.start();
    }
    private void handForUpdate(){
        new UpdateManager(this, true).checkUpdateByManual();

    }


    /**
     * Every message to this listener starts a manual update check, whatever handlerName holds.
     */
    @Override
    public void handleMessage(Message message, String handlerName) {
     handForUpdate();
    }
}
