/*
 * Lists the user's notices and marks a notice as read when it is tapped. The notices are fetched
 * from a server with the user id and mobile taken from the launching intent.
 * requestNotificationData posts the query on a thread pool and binds the same query to
 * pull-to-refresh; handForData then fills mNotiList and switches between the list and the empty
 * view. A tap records the row's position and sends a read request, whose reply passes through
 * handForRead to set that item's read flag; types 3 and 5 also open an offer or user-info screen.
 * The back button returns RESULT_OK to the caller.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.NotificationAdapter;
import com.jalnedex.zzx.user.model.NotificationInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends Activity {

    private final static String TAG = NotificationListActivity.class.getSimpleName();

    private ImageView mBack;
    private PullToRefreshLayout mPullView;
    private PullableListView mListView;
    private View mDataLoadedView;
    private NotificationAdapter mAdapter;
    private ProgressBar mLoadingView;

    /**
     * Shared with mAdapter and changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<NotificationInfo> mNotiList = new ArrayList<NotificationInfo>();
    private String mUserId;
    private String mMobile;

    /**
     * Position of the last tapped row, which readNotificationItem reads to pick the item to mark
     * read.
     */
    private int mPosition = 0;
    /**
     * Item that handForRead marks as read. It is set just before each read reply is handled.
     */
    private NotificationInfo mReadInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_notification);

        // Both are null when the launching intent lacks these extras, and they are sent as they
        // are in every request.
        mUserId = getIntent().getStringExtra("user_id");
        mMobile = getIntent().getStringExtra("user_mobile");

        initView();

        requestNotificationData();
    }

    /**
     * 获取通知
    **/
    private void requestNotificationData() {

        // Shown for every load, including retries; handForData hides it when the reply arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("userId", mUserId));
        nvps.add(new BasicNameValuePair("category", "user"));
        nvps.add(new BasicNameValuePair("mobile", mMobile));
        // Rebinding keeps pull-to-refresh posting the same URL and parameters to handForData.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(
                handForData,"https://api.host.example/notice/getHistoryNotices",nvps));
        Log.d(TAG,"call requestNotificationData, parameter is "+nvps.toString());

        ThreadPoolUtils.execute(new HttpPostThread2(handForData,
                "https://api.host.example/notice/getHistoryNotices",nvps,0));

    }

    /**
     * 阅读通知
    **/
    private void readNotificationItem(int noticeId) {
        // Captured at tap time, so the reply updates the row that was tapped even if mPosition
        // changes before the reply arrives.
        final NotificationInfo readInfo = mNotiList.get(mPosition);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("userId", mUserId));
        nvps.add(new BasicNameValuePair("category", "user"));
        nvps.add(new BasicNameValuePair("mobile", mMobile));
        nvps.add(new BasicNameValuePair("noticeId", noticeId+""));

        // A new Handler per request ties the captured item to its own reply. It sets mReadInfo and
        // then calls handForRead's logic directly on the same message, so mReadInfo holds the
        // right item at the moment it is used.
        ThreadPoolUtils.execute(new HttpPostThread2(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mReadInfo = readInfo;
                handForRead.handleMessage(msg);
            }
        },
                "https://api.host.example/notice/readNotice4U",nvps,0));
    }

    private void initView() {

        mBack = (ImageView) findViewById(R.id.notification_back);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        mDataLoadedView = (View) findViewById(R.id.no_loading_data);
        TextView noLoadingDataTV = (TextView)mDataLoadedView.findViewById(R.id.title);
        noLoadingDataTV.setText(getResources().getString(R.string.no_info_center));
        // Tapping the empty view runs the whole query again.
        mDataLoadedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNotificationData();
            }
        });

        mListView = (PullableListView) findViewById(R.id.notification_list);
        //设置监听器
        MyOnClickLietener myonclick = new MyOnClickLietener();
        mBack.setOnClickListener(myonclick);

        mAdapter = new NotificationAdapter(mNotiList,NotificationListActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position indexes mNotiList directly, since the adapter wraps that same list.
                int type = mNotiList.get(position).getType();
                int noticeId = mNotiList.get(position).getNoticeId();
                mPosition = position;

                // The read request is sent before any navigation and for every type. Types other
                // than 3 and 5 are only marked read and open nothing.
                readNotificationItem(noticeId);

                switch(type) {
                    case 3: // offer notification
                        Intent offerInfoIntent = new Intent(NotificationListActivity.this,ProjectOfferActivity.class);
                        offerInfoIntent.putExtra("project_id",mNotiList.get(position).getProjId());
                        offerInfoIntent.putExtra("offer_id",mNotiList.get(position).getOfferId());
                        startActivity(offerInfoIntent);
                        break;
                    case 5: // user info notification
                        Intent intent = new Intent(NotificationListActivity.this, UserInfoActivity.class);
                        intent.putExtra("user_info",mNotiList.get(position).getDesc());
                        startActivity(intent);
                        break;
                    default:
                        break;

                }

            }

        });

    }

    private class MyOnClickLietener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            
            int mID = view.getId();
            
            switch (mID){
                case R.id.notification_back:
                    // Set before finish so the calling screen receives RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(0,R.anim.roll_down);
                    break;
                default:
                    break;
            }
        }
        
    }


    Handler handForData = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden whatever the outcome.
            mLoadingView.setVisibility(View.GONE);
            String success = null;
            // Only what 200 supplies a body. Codes 404 and 100 show a toast and leave success
            // null, so the list is kept unchanged.
            if (msg.what == 404) {
                Toast.makeText(
                        NotificationListActivity.this,
                        getResources().getString(R.string.url_address_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                Toast.makeText(
                        NotificationListActivity.this,
                        getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 200) {
                success = (String) msg.obj;
            }

            Log.d(TAG,"leader collection is "+success);

            if (success != null ) {

                List<NotificationInfo> list = JsonParser.getInstnace().getAllNotification(success);
                // When arg1 is 0 the parsed notices replace the list; any other arg1 appends them.
                // A null parse leaves the list as it is, so three old rows plus a null parse still
                // show three rows.
                if (list != null) {

                    if (msg.arg1 == 0) {
                        mNotiList.clear();
                    }

                    for (NotificationInfo info : list) {
                        mNotiList.add(info);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            // Decided by the list size after this reply. A failed refresh with old rows keeps the
            // list visible, while an empty list hides the pull layout and shows the empty view.
            if (mNotiList.size() == 0) {
                mDataLoadedView.setVisibility(View.VISIBLE);
                mPullView.setVisibility(View.GONE);
            } else {
                mDataLoadedView.setVisibility(View.GONE);
                mPullView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Handles a read reply. It is called directly from the per-request handler in
     * readNotificationItem, which sets mReadInfo first.
     */
    Handler handForRead = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = null;
            if (msg.what == 404) {
                Toast.makeText(
                        NotificationListActivity.this,
                        getResources().getString(R.string.url_address_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                Toast.makeText(
                        NotificationListActivity.this,
                        getResources().getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
            } else if (msg.what == 200) {
                result = (String) msg.obj;
            }
            Log.d(TAG,"leader collection is "+result);
            if (result != null) {
                try {
                    JSONObject respObj = new JSONObject(result);
                    if(respObj != null) {
                        String status = respObj.optString("status");
                        // Only status "success" sets the local read flag to 1 and redraws. Any
                        // other status, unparsable JSON or a failed request leaves the row shown
                        // as unread.
                        if("success".equals(status)){
                            mReadInfo.setIsRead(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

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

}
