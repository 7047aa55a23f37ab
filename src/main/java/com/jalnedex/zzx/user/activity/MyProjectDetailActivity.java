/*
 * Shows one project's details as tabbed pages in a ViewPager tied to a TabPageIndicator, fetched
 * by a POST keyed on the project id from the launching intent. Pages register as they attach:
 * onAttachFragment matches each fragment's simple class name to one of three listener fields.
 * handForData parses the reply into mMyProjectDetailInfo and pushes it to every page already
 * registered, while the design page, if it attaches later, gets the stored copy at attach time.
 * The trade number and audit id from the intent are exposed through the
 * MyProjectDesignDetailListener getters, and setProgressBar shows or hides the loading view.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.MyProjectDetailViewPagerAdapter;
import com.jalnedex.zzx.user.fragment.MyProjectDesignDetailFragment;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class MyProjectDetailActivity extends BaseFragmentActivity
                                    implements MyProjectDesignDetailFragment.MyProjectDesignDetailListener{
    private static final String TAG = MyProjectDetailActivity.class.getSimpleName();
    private ViewPager mTabViewPager;
    /**
     * The three ids below come from intent extras and are null when the launcher leaves one out.
     */
    private String mProjectId;
    private String mTradeNo;
    private String mPrjAuditId;
    /**
     * The latest parsed detail. It is null until a reply arrives, and null again if a reply fails
     * to parse.
     */
    private MyProjectDetailInfo mMyProjectDetailInfo;
    //设计、工长、审核页面的接口
    private IMyPrjDetailFragmentListener mDesignFragmentListener = null;
    private IMyPrjDetailFragmentListener mLeaderFragmentListener = null;
    private IMyPrjDetailFragmentListener mAuditFragmentListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_myproject_detail);

        mProjectId = getIntent().getStringExtra("project_id");
        mTradeNo = getIntent().getStringExtra("project_tradeno");
        mPrjAuditId = getIntent().getStringExtra("project_audit_id");
        initView();
        requestProjectDetail();
    }

    private void requestProjectDetail(){
        // The project id goes in the URL path; the POST is sent with an empty parameter list.
        String url = "http://api.homebuild.example/request/getPrjDetailById4M/" + mProjectId;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        Log.d(TAG, "url is "+url);
        ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
    }

    private void initView(){
        ImageView backbtn = (ImageView)findViewById(R.id.collection_back);
        mTabViewPager = (ViewPager) findViewById(R.id.project_detail_pager);
        // The adapter creates the pages, and each one reaches onAttachFragment as it attaches.
        MyProjectDetailViewPagerAdapter lvpAdaper = new MyProjectDetailViewPagerAdapter(getSupportFragmentManager());
        mTabViewPager.setAdapter(lvpAdaper);
        TabPageIndicator tabindicator = (TabPageIndicator) findViewById(R.id.indicator);
        tabindicator.setViewPager(mTabViewPager);

        MyOnClickLietener myonclick = new MyOnClickLietener();
        backbtn.setOnClickListener(myonclick);
    }

    private class MyOnClickLietener implements OnClickListener{
        @Override
        public void onClick(View arg0) {
            int mID = arg0.getId();
            switch (mID) {
                case R.id.collection_back:
                    MyProjectDetailActivity.this.finish();
                    // Sets the exit animation right after finish.
                    overridePendingTransition(0, R.anim.roll_down);
                    break;
            }
        }
    }

    public void setProgressBar(boolean isShow){
        if(isShow){
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
        else{
            findViewById(R.id.loading).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            // Pages are matched by their simple class name, so renaming a fragment class stops it
            // from being registered, with no error.
            String fragmentName = fragment.getClass().getSimpleName();
            if(fragmentName.equals("MyProjectDesignDetailFragment")){
                mDesignFragmentListener = (IMyPrjDetailFragmentListener)fragment;
                // A page that attaches after the detail arrived gets it now, as the audit page does
                if(null != mMyProjectDetailInfo){
                    mDesignFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
                }
            }
            else if(fragmentName.equals("MyProjectLeaderDetailFragment")){
                mLeaderFragmentListener = (IMyPrjDetailFragmentListener)fragment;
            }
            else if(fragmentName.equals("MyProjectAuditDetailFragment")){
                mAuditFragmentListener = (IMyPrjDetailFragmentListener)fragment;
                if(null != mAuditFragmentListener){
                    mAuditFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
                }
            }
        } catch (Exception e) {
            // A failed cast or a failed page update is only logged, so super.onAttachFragment
            // still runs.
            Log.e(TAG, "onAttachFragment update failed", e);
        }

        super.onAttachFragment(fragment);
    }

    @Override
    public String getTradeNo() {
        return mTradeNo;
    }

    @Override
    public String getPrjAuditId() {
        return mPrjAuditId;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Receives the detail reply. Codes 404 and 100 show error toasts; only 200 carries the JSON
     * body in msg.obj.
     */
    Handler handForData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = null;

            if (msg.what == 404) {
                Toast.makeText(MyProjectDetailActivity.this,
                        getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
            }else if (msg.what == 100) {
                Toast.makeText(MyProjectDetailActivity.this,
                        getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            }else if (msg.what == 200){
                result = (String)msg.obj;
            }

            Log.d(TAG, "the result is "+result);
            if(null != result){
                // The field is overwritten even when parsing returns null, but in that case no
                // page is updated.
                mMyProjectDetailInfo = JsonParser.getInstnace().getMyProjectDetail(result);
                if(mMyProjectDetailInfo != null){
                    // The pager holds the design page alone, so only pages that attached are told
                    if (mDesignFragmentListener != null)
                        mDesignFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
                    if (mLeaderFragmentListener != null)
                        mLeaderFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
                    if (mAuditFragmentListener != null)
                        mAuditFragmentListener.updateProjectStatusView(mMyProjectDetailInfo);
                }
            }
        };
    };
}
