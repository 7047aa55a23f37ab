/*
 * Shows the user's favourite leaders and lets the user remove one from favourites, open its
 * details, or pick it for a booking. The list is fetched once at startup and again on
 * pull-to-refresh. Two named BaseHandlers bring each reply back through handleMessage, which sends
 * it to handForData or handForCancelCollect by name. To remove a favourite, the row's deleted flag
 * is set before the request goes out. The reply then removes, or unflags, the first flagged row in
 * list order, so replies are matched to rows by order rather than by leader id. Picking a leader
 * stores it as the only entry for the current city in PublicWay.leaderListMapStored, then opens
 * the booking screen.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.adapter.LeaderCollection2Adapter;
import com.jalnedex.zzx.user.fragment.LeaderCollectionFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工长收藏页面
 */
public class LeaderCollectionActivity extends BaseActivity implements HandleMessageListener{

    private LeaderCollection2Adapter mAdapter;
    private PullableListView mLeaderListView;
    private ProgressBar mLoadingView;
    private PullToRefreshLayout mPullView;
    private View mDataLoadedView;
    /**
     * Handed to the adapter at creation. After that it is only cleared, refilled or trimmed in
     * place, never reassigned, so notifyDataSetChanged is how the adapter learns of changes.
     */
    private List<LeaderCollectionInfo> mLeaderList = new ArrayList<LeaderCollectionInfo>();
    private static final String TAG = LeaderCollectionFragment.class.getSimpleName();
    /**
     * The name passed here is the string handleMessage compares to route a reply. It must match
     * the literal there exactly, or the reply is dropped.
     */
    BaseHandler handForData = new BaseHandler(this, "handForData");
    BaseHandler handForCancelCollect = new BaseHandler(this, "handForCancelCollect");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_fragment_leader_collection);

        /** 设置标题 */
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(getIntent().getStringExtra("title"));

        initView();
    }

    /**
     * UI初始化
     */
    private void initView() {
        mLeaderListView = (PullableListView) findViewById(R.id.Leaders_list);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mAdapter = new LeaderCollection2Adapter(mLeaderList, this, new LeaderCollection2Adapter.LeaderCollectionListener() {

            @Override
            public void deleteLeader(int position) {
                // position indexes mLeaderList, the same list the adapter was built on.
                LeaderCollectionInfo delete_leader = mLeaderList.get(position);
                if (delete_leader == null) {
                    return;
                }
                // The spinner stays visible until handForCancelCollect hides it, whatever the
                // reply.
                mLoadingView.setVisibility(View.VISIBLE);
                mAdapter.closeItem(position);

                // 取消收藏工长
                delete_leader.setDeleted(true);
                // The deleted flag is set before the request so the reply handler can find this
                // row again. The request carries only the user id and this leader's id.
                HashMap<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("userId", AuthUtil.getUserId());
                hashmap.put("leaderId", delete_leader.getDeco_Leader_Id());
                // Runs on the pool thread. Its reply arrives through handForCancelCollect by way
                // of handleMessage.
                ThreadPoolUtils.execute(new HttpPostThread(
                        handForCancelCollect, "https://api.decor-service.example/favorite/cancelFavoriteLeader",
                        hashmap, 0));
            }

            @Override
            public void selectLeader(int position) {
                LeaderCollectionInfo selected_leader = mLeaderList.get(position);
                if (selected_leader == null) {
                    return;
                }
                // Goes through the same availability check and city store as any booking started
                // from this screen.
                applyforLeader(selected_leader);
            }

        });
        mLeaderListView.setAdapter(mAdapter);

        mLeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 工长详情页面
                gotoLeaderDetailPage(position);
            }

        });

        mDataLoadedView = findViewById(R.id.no_loading_data);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);

        TextView mNoDataTextView = (TextView)findViewById(R.id.title);
        mNoDataTextView.setText("您当前没有已收藏的工长，在工长页面点击“收藏工长”按钮可以把工长加到此处");
        mNoDataTextView.setTextSize(10f);
        // First load. The refresh listener it installs serves all later pulls.
        requestLeaderCollection();
    }

    /**
     * 请求收藏的工长
     */
    private void requestLeaderCollection() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", AuthUtil.getUserId());
        // leaderType is sent as the fixed string shown, not as a value read from anywhere.
        hashmap.put("leaderType", "leader_type");
        // The refresh listener gets the same handler, URL and parameters, so a pull-to-refresh
        // reply also lands in handForData and replaces the list.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData, "https://api.decor-service.example/favorite/getFavoriteLeaders4M", hashmap));
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.decor-service.example/favorite/getFavoriteLeaders4M", hashmap,
                0));
    }

    /**
     * Only code 200 yields a body, taken from msg.obj. Codes 404 and 100 show a toast. Any other
     * code shows nothing and leaves result null, so the rows already listed stay.
     */
    public void handForData(Message msg) {
        /** 隐藏提示信息框 */
        mLoadingView.setVisibility(View.GONE);

        String result = null;
        if (msg.what == 404) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }
        AppLog.LOG(TAG, "leader collection is " + result);

        // A body that parses to null leaves mLeaderList unchanged, though the adapter is still
        // notified below.
        if (result != null) {
            List<LeaderCollectionInfo> list = JsonParser.getInstnace()
                    .getLeaderListCollected(result);
            if (list != null) {
                // The list is replaced, not appended, so a refresh never duplicates rows.
                mLeaderList.clear();
                for (LeaderCollectionInfo info : list) {
                    mLeaderList.add(info);
                }
            }
            mAdapter.notifyDataSetChanged();
            CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
        }

        // The empty state is decided from mLeaderList after the update. A failed request that
        // leaves earlier rows keeps the list shown, while zero rows swaps the pull view for the
        // no-data view.
        if (mLeaderList.size() == 0) {
            mDataLoadedView.setVisibility(View.VISIBLE);
            mPullView.setVisibility(View.GONE);
        } else {
            mDataLoadedView.setVisibility(View.GONE);
            mPullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消收藏
     * @param msg
     */
    public void handForCancelCollect(Message msg) {
        /** 隐藏提示信息框 */
        mLoadingView.setVisibility(View.GONE);

        // A reply counts only if it has status 200 and parses as JSON with result "success".
        // Unparseable JSON shows no toast at all. On any failure the first flagged row is unflagged.
        String result = null;
        // Becomes true only on a parsed "success" result. Every other outcome leads to
        // clearFirstDeleteTag below.
        boolean cancelled = false;
        if (msg.what == 404) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 100) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else if (msg.what == 200) {
            result = (String) msg.obj;
        }

        if (result != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                String jsonResult = json.optString("result");
                // Example: a body with result "success" removes the first flagged row. A body with
                // result "fail" shows the failure toast and unflags it.
                if ("success".equals(jsonResult)) {
                    // delete the leader
                    cancelled = true;
                    deleteLeaderByDeleteTag();

                    Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Example: rows A then B are flagged and the first reply fails. A is unflagged and B stays
        // flagged, so a later success removes B.
        if (!cancelled) {
            clearFirstDeleteTag();
        }
    }

    /**
     * 清除第一个delete的tag
     */
    private void clearFirstDeleteTag() {
        // Walks the list in order and clears only the first flag it meets. Any later flags are
        // left for later replies.
        for (LeaderCollectionInfo info : mLeaderList) {
            if (info.isDeleted()) {
                info.setDeleted(false);
                break;
            }
        }
    }

    /**
     * 依据delete的tag移除工长
     */
    private void deleteLeaderByDeleteTag() {
        // The break is needed. One reply accounts for one pending request, and remove shifts every
        // later index down by one.
        for (int i = 0; i < mLeaderList.size(); i++) {
            if (mLeaderList.get(i).isDeleted()) {
                mLeaderList.remove(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Emptying the list this way only shows the no-data view. mPullView's visibility is left
        // as it is.
        if (mLeaderList.size() == 0) {
            mDataLoadedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转至工长详情页面
     * @param position
     */
    private void gotoLeaderDetailPage(int position) {
        // Only the leader id is passed on. The detail screen gets nothing else from this row.
        LeaderCollectionInfo leader_detail = mLeaderList.get(position);
        if (leader_detail == null) {
            return;
        }

        // 跳转
        Intent intent = new Intent();
        intent.setClass(this, NewLeaderDetailActivity.class);
        intent.putExtra("leader_id", leader_detail.getDeco_Leader_Id());
        this.startActivity(intent);
    }

    /**
     * 创建LeaderInfo工长信息
     * @param deco_leader
     */
    private LeaderInfo convertLeaderDetailToLeaderInfo(LeaderCollectionInfo deco_leader){
        // selectLeader has already filtered out null rows, so this branch is a guard for other
        // callers.
        if (deco_leader == null) {
            return null;
        }

        // Copies the fields the booking flow reads from a LeaderInfo, one by one, from the
        // favourite's record.
        LeaderInfo current_Leader = new LeaderInfo();
        current_Leader.setLeaderId(deco_leader.getDeco_Leader_Id());
        current_Leader.setDeco_Leader_isAvailable(deco_leader.getDeco_Leader_isAvailable());
        current_Leader.setHeaderPhoto(deco_leader.getDeco_Leader_HeadPhoto());
        current_Leader.setLeaderName(deco_leader.getDeco_Leader_Name());
        current_Leader.setDeco_LeaderTag_QType(deco_leader.getDeco_LeaderTag_QType());
        current_Leader.setDeco_LeaderTag_ServiceRating(deco_leader.getDeco_LeaderTag_ServiceRating());
        current_Leader.setDeco_LeaderTag_QualityRating(deco_leader.getDeco_LeaderTag_QualityRating());
        current_Leader.setDeco_ReqDispatchIndicator_3MonthGrade(deco_leader.getDeco_ReqDispatchIndicator_3MonthGrade());
        current_Leader.setLeaderAddItems(deco_leader.getDeco_LeaderTag_AddedItem());
        current_Leader.setDeco_LeaderTag_AcceType(deco_leader.getDeco_LeaderTag_AcceType());
        current_Leader.setDeco_ReqDispatchIndicator_Margins(deco_leader.getDeco_ReqDispatchIndicator_Margins());
        current_Leader.setDeco_ReqDispatchIndicator_Complaint(deco_leader.getDeco_ReqDispatchIndicator_Complaint());

        return current_Leader;
    }

    /**
     * 提交需求二次确认信息
     */
    private void applyforLeader(LeaderCollectionInfo deco_leader){
        // 创建工长信息
        LeaderInfo current_Leader = convertLeaderDetailToLeaderInfo(deco_leader);

        // An availability of "0" shows the stop_reserve_leader message and returns early. Nothing
        // is stored and no screen opens.
        if (current_Leader != null && "0".equals(current_Leader.getDeco_Leader_isAvailable())) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), getResources().getString(R.string.stop_reserve_leader), Toast.LENGTH_SHORT).show();
            return;
        }

        // 保存选择的工长信息
        String city_name = AuthUtil.getCityName();
        // Either way, after this block the city's list holds exactly this one leader. An existing
        // list is emptied first rather than replaced.
        if (PublicWay.leaderListMapStored.containsKey(city_name)) {
            PublicWay.leaderListMapStored.get(city_name).clear();
            PublicWay.leaderListMapStored.get(city_name).add(current_Leader);
        } else {
            List<LeaderInfo> temp_list = new ArrayList<LeaderInfo>();
            temp_list.add(current_Leader);
            PublicWay.leaderListMapStored.put(city_name, temp_list);
        }

        // 跳转至预约工长下单界面
        Intent intent = new Intent(this, LoginForReserveLeaderActivity.class);
        // product_type 1 and select_leader_type "1" are the extras this screen sends to the
        // booking login screen.
        intent.putExtra("product_type", 1);
        // 预约工长
        intent.putExtra("select_leader_type", "1");
        this.startActivity(intent);
    }

    @Override
    public void back(View v) {
        this.finish();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Compares the name given to each BaseHandler. A name other than these two is ignored.
        if (handlerName.equals("handForData")) {
            handForData(msg);
        } else if(handlerName.equals("handForCancelCollect")) {
            handForCancelCollect(msg);
        }
    }
}
