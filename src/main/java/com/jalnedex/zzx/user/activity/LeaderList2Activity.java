/*
 * Shows a list of leaders fetched from a server, sorted by one of four sort codes and narrowed by
 * tag conditions chosen in a popup grid, and lets the user book one. onCreate reads the project
 * and house extras, builds the views, then starts two asynchronous posts: one for the tag
 * conditions and one for the first page of leaders. Their replies come back on two BaseHandler
 * instances and are routed by handler name into handForCondition and handForData. The sort
 * headers, the popup and the no-network view all rebuild the request from the shared state
 * mSortOrder, tagList and isScp. Both replies fall back to an ACache copy when the response yields
 * no data.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.FilterPopMenuAdapter;
import com.jalnedex.zzx.user.adapter.Leader2Adapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.ACache;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderList2Activity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = LeaderList2Activity.class.getSimpleName();
    
    /**
     * Fixed category keys, in the order their selected tag ids are joined into the tags request
     * parameter; they must equal the category strings of the ConditionInfo items for a selection
     * to be sent.
     */
    private static final String[] CONDITION_TYPE = new String[]{"品质类型","辅料来源","保障费用","在施工地","施工数量","其他"};

    private List<LeaderInfo> mLeaderList = new ArrayList<LeaderInfo>();
    /**
     * Tag conditions shown in the popup grid; FilterPopMenuAdapter is given this same list, so
     * entries are added and their active flags changed in place, followed by notifyDataSetChanged,
     * rather than the list being replaced.
     */
    private List<ConditionInfo> mConditionList = new ArrayList<ConditionInfo>();

    // 排序 1： 近期评分；3：品质实现；4：服务态度；5：累计工程量；
    private String mSortOrder;
    /**
     * When true the leader query carries scp=all, otherwise scp is left out. The two appoint
     * options in the popup change it as soon as they are tapped, not when the filter is started.
     */
    private boolean isScp = true;

    /**
     * Maps each category key to its selected tag id, or "-1" for none; a key may also be removed
     * when its tag is deselected, and both cases are skipped when the tags parameter is built.
     */
    private HashMap<String, String> tagList = new HashMap<String, String>();

    private TextView mRecentScoreOrder, mProjectCountOrder, mServiceOrder, mQualityOrder;

    private LinearLayout mConditionFilter;

    private ListView mLeaderListView;

    private TextView mAppointmentLeader;
    
    private ProgressBar mLoadingView;

    private Leader2Adapter mLeaderAdapter;

    private PullToRefreshLayout mPullView;

    private ACache mCache;
    
    private View mLoadDataView;

    // pop
    private PopupWindow mPopWindow;

    private StickyGridHeadersGridView mConditionGV;

    private FilterPopMenuAdapter mAdapter;

    private TextView mResetTV, mStartTV, mCancelTV, mAppointFullTV, mAppointNotFullTV;

    private View mNoNetView, mMainView;

    private String mProjectId, mHoustName, mHoustType, mHoustArea, mDecoType, mLeaderType;
    
    /**
     * Handler names here must equal the strings tested in handleMessage, which is how replies
     * reach handForCondition and handForData.
     */
    BaseHandler handForCondition = new BaseHandler(this, "handForCondition");

    BaseHandler handForData = new BaseHandler(this, "handForData");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_leaders);
        mCache = ACache.get(this);
        mSortOrder = "1"; // 默认近期评分筛选；
        Intent intent = getIntent();
        mLeaderType = intent.getStringExtra("leader_type");
        mProjectId = intent.getStringExtra("project_id");
        mHoustName = intent.getStringExtra("houst_name");
        mHoustType = intent.getStringExtra("houst_type");
        mHoustArea = intent.getStringExtra("houst_area");
        mDecoType = intent.getStringExtra("deco_type");
        // Views, the popup and its adapter must exist before the two requests start, because their
        // replies update mLoadingView, the filter title and mAdapter's list; the sort defaults to
        // "1" and tagList is preset from the leader type inside initView, so the first query
        // already uses both.
        initView();
        queryConditionFilter();
        queryLeaderByFilterCondition();
    }

    private void initView() {
        mNoNetView = findViewById(R.id.no_network_content);
        mMainView = findViewById(R.id.main_refresh_view);
        mLeaderListView = (ListView) findViewById(R.id.Leaders_list);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mLeaderAdapter = new Leader2Adapter(mLeaderList, LeaderList2Activity.this, mProjectId, mHoustName,
                mHoustType, mHoustArea, mDecoType, new Leader2Adapter.LeaderClickListener() {

                    // Replaces the stored leaders for the current city with just this leader, so
                    // that city's stored list holds one entry afterwards and handForData marks it
                    // selected on later loads, then opens the booking screen with
                    // select_leader_type "1" and the leader id.
                    @Override
                    public void applyforLeader(LeaderInfo info) {
                        String cityName = AuthUtil.getCityName();
                        if (PublicWay.leaderListMapStored.containsKey(cityName)) {
                            PublicWay.leaderListMapStored.get(cityName).clear();
                            PublicWay.leaderListMapStored.get(cityName).add(info);
                        }else{
                            List<LeaderInfo> leaderList  =  new ArrayList<LeaderInfo>();
                            leaderList.add(info);
                            PublicWay.leaderListMapStored.put(cityName, leaderList);
                        }
                         HashMap<String, String> map = new HashMap<String, String>();
                          map.put("from","leader_rank_list");
                          UmTongjiUtil.tongjiClick(LeaderList2Activity.this, "order_leader", map);
                        Intent intent = new Intent(LeaderList2Activity.this, LoginForReserveLeaderActivity.class);
                        intent.putExtra("product_type", 1);
                        intent.putExtra("select_leader_type", "1");
                        intent.putExtra("project_id", mProjectId);
                        intent.putExtra("leader_id", info.getLeaderId());
                        intent.putExtra("houst_name", mHoustName);
                        intent.putExtra("houst_type", mHoustType);
                        intent.putExtra("houst_area", mHoustArea);
                        intent.putExtra("deco_type", mDecoType);
                        startActivity(intent);
                    }
                });
        mLeaderListView.setAdapter(mLeaderAdapter);
        mLeaderListView.setFocusable(false);
        // Sizes the list to its current children, here still none; handForData repeats this after
        // each load.
        CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
        mLoadDataView = findViewById(R.id.no_loading_data);
        TextView tv  = (TextView) mLoadDataView.findViewById(R.id.title);
        tv.setText("没有符合条件的工长");
        mRecentScoreOrder = (TextView) findViewById(R.id.recent_score_filter);
        mProjectCountOrder = (TextView) findViewById(R.id.project_count_filter);
        mServiceOrder = (TextView) findViewById(R.id.service_filter);
        mQualityOrder = (TextView) findViewById(R.id.quality_filter);
        mAppointmentLeader = (TextView) findViewById(R.id.appointment_leader);
        mConditionFilter = (LinearLayout) findViewById(R.id.filter_condition);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        initFilterCondition();
        initFilterPopWin();
        setActionListener();
    }
    
    /**
     * Starts every category at "-1" and, for leader type "1" or "0", presets the first category to
     * tag "76" or "75"; any other leader type leaves all categories unset. Example: leader type
     * "0" makes the first query send tags=75.
     */
    private void initFilterCondition(){
        for (int i = 0;i<CONDITION_TYPE.length;i++){
            tagList.put(CONDITION_TYPE[i],"-1");
        }
        if ("1".equals(mLeaderType)) {
            tagList.put(CONDITION_TYPE[0], "76");
        } else if ("0".equals(mLeaderType)) {
            tagList.put(CONDITION_TYPE[0], "75");
        }
    }

    private void setActionListener() {
        MyOnClickListener listener = new MyOnClickListener();
        mRecentScoreOrder.setOnClickListener(listener);
        mProjectCountOrder.setOnClickListener(listener);
        mServiceOrder.setOnClickListener(listener);
        mQualityOrder.setOnClickListener(listener);
        mConditionFilter.setOnClickListener(listener);
        mNoNetView.setOnClickListener(listener);
        mResetTV.setOnClickListener(listener);
        mStartTV.setOnClickListener(listener);
        mCancelTV.setOnClickListener(listener);
        mAppointmentLeader.setOnClickListener(listener);
        findViewById(R.id.leader_back).setOnClickListener(listener);
        findViewById(R.id.search_leader).setOnClickListener(listener);
    }

    /**
     * Dispatches on the name given to each BaseHandler; a name matching neither branch is ignored.
     */
    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handForData".equals(handlerName)) {
            handForData(msg);
        } else if ("handForCondition".equals(handlerName)){
            handForCondition(msg);
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.recent_score_filter:
                sortByRecentScore(v);
                break;
            case R.id.project_count_filter:
                sortByProjectCount(v);
                break;
            case R.id.service_filter:
                sortByService(v);
                break;
            case R.id.quality_filter:
                sortByQuality(v);
                break;
            case R.id.filter_condition:
                // The popup opens only once conditions have been loaded into mConditionList.
                if (mConditionList != null && mConditionList.size() > 0) {
                    filterByCondition(v);
                }
                break;
            case R.id.appointment_leader:
                HashMap<String, String> map = new HashMap<String, String>();
                 // Books without choosing a leader: select_leader_type "0" and no leader_id,
                 // unlike applyforLeader.
                 map.put("from","leader_rank_auto");
                 UmTongjiUtil.tongjiClick(LeaderList2Activity.this, "order_leader", map);
                Intent intent = new Intent(LeaderList2Activity.this, LoginForReserveLeaderActivity.class);
                intent.putExtra("select_leader_type", "0"); 
                intent.putExtra("product_type", 1);
                intent.putExtra("project_id", mProjectId);
                intent.putExtra("houst_name", mHoustName);
                intent.putExtra("houst_type", mHoustType);
                intent.putExtra("houst_area", mHoustArea);
                intent.putExtra("deco_type", mDecoType);
                startActivity(intent);
                break;
            // Retries the leader query with the current sort and filters; handForData hides this
            // view again once live or cached data arrives.
            case R.id.no_network_content:
                queryLeaderByFilterCondition();// 刷新内容；
                break;
            case R.id.reset_filter:
                // Clears the selections and tagList without querying and without changing isScp;
                // the list reloads only when start is tapped.
                clearConditionListStatus();
                break;
            case R.id.start_filter:
                queryLeaderByFilterCondition();
                mPopWindow.dismiss();
                break;
            case R.id.cancle_pop:
                mPopWindow.dismiss();
                break;
            case R.id.leader_back:
                finish();
                break;
            case R.id.search_leader:
                Intent intentSearch = new Intent(LeaderList2Activity.this, SearchLeaderByWordActivity.class);
                startActivity(intentSearch);
            default:
                break;
            }
        }
    }

    /**
     * 获取筛选条件列表；
     */
    private void queryConditionFilter() {
        HashMap<String, String> param = new HashMap<String, String>();
        // Posts display=1 on the thread pool; the reply reaches handForCondition through the
        // handForCondition handler.
        param.put("display", "1");
        ThreadPoolUtils.execute(new HttpPostThread(handForCondition,
                "https://api.decoplatform.example/design_tag/getAllTag", param, 0));
    }

    /**
     * 按近期评分筛选；
     */
    private void sortByRecentScore(View view) {
        // Each sort method stores its code from the list above mSortOrder, resets all four headers
        // to title_color, highlights the tapped one and reloads page 1 with the unchanged filters.
        mSortOrder = "1";
        cleanAllChildStyle();
        ((TextView) view).setTextColor(getResources().getColor(R.color.main_blue));
        queryLeaderByFilterCondition();
    }

    /**
     * 按累计工程量筛选；
     */
    private void sortByProjectCount(View view) {
        mSortOrder = "5";
        cleanAllChildStyle();
        ((TextView) view).setTextColor(getResources().getColor(R.color.main_blue));
        queryLeaderByFilterCondition();
    }

    /**
     * 按服务态度筛选；
     */
    private void sortByService(View view) {
        mSortOrder = "4";
        cleanAllChildStyle();
        ((TextView) view).setTextColor(getResources().getColor(R.color.main_blue));
        queryLeaderByFilterCondition();
    }

    /**
     * 按品质实现筛选；
     */
    private void sortByQuality(View view) {
        mSortOrder = "3";
        cleanAllChildStyle();
        ((TextView) view).setTextColor(getResources().getColor(R.color.main_blue));
        queryLeaderByFilterCondition();
    }

    private void filterByCondition(View v) {
        // Tapping the filter bar toggles the popup. When opening, it is anchored to the bar and
        // shifted up by the bar's on-screen top plus the status bar height; e.g. a bar at screen y
        // 300 with a 60 pixel status bar gives a vertical offset of -360.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else {
            int[] localtion = new int[2];
            v.getLocationOnScreen(localtion);
            int y = localtion[1] + CommonUtiles.getStatusBarHeight();
            mPopWindow.showAsDropDown(v, 0, -y);
            mAdapter.initAdapterData();
            mAdapter.notifyDataSetChanged();
            // Restores the appoint toggle styles from isScp each time the popup opens, since the
            // same popup view is reused between showings.
            if (isScp){
                mAppointFullTV.setTextColor(getResources().getColor(R.color.main_blue));
                mAppointFullTV.setBackgroundResource(R.drawable.item_selected_bg);
                mAppointNotFullTV.setTextColor(getResources().getColor(R.color.filter_item_name));
                mAppointNotFullTV.setBackgroundResource(R.drawable.item_unselected_bg);
            }else {
                mAppointNotFullTV.setTextColor(getResources().getColor(R.color.main_blue));
                mAppointNotFullTV.setBackgroundResource(R.drawable.item_selected_bg);
                mAppointFullTV.setTextColor(getResources().getColor(R.color.filter_item_name));
                mAppointFullTV.setBackgroundResource(R.drawable.item_unselected_bg);
            }
            AppLog.LOG(TAG, "this is leader list2 activity filterByCondition is isscp"+isScp);
            
        }
    }

    private void initFilterPopWin() {
        View popView = getLayoutInflater().inflate(R.layout.new_filter_pop, null, false);
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // A background drawable is set so the focusable popup can be dismissed by touching outside
        // it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mConditionGV = (StickyGridHeadersGridView) popView.findViewById(R.id.condition_list);
        mAdapter = new FilterPopMenuAdapter(LeaderList2Activity.this, mConditionList);
        mConditionGV.setAdapter(mAdapter);
        mConditionGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 设置样式
                setItemStyleSelected(view, position);
            }
        });
        mResetTV = (TextView) popView.findViewById(R.id.reset_filter);
        mStartTV = (TextView) popView.findViewById(R.id.start_filter);
        mCancelTV = (TextView) popView.findViewById(R.id.cancle_pop);
        mAppointFullTV = (TextView) popView.findViewById(R.id.appoint_full);
        // The two appoint options are exclusive: each highlights itself, dims the other and sets
        // isScp immediately.
        mAppointFullTV.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mAppointFullTV.setTextColor(getResources().getColor(R.color.main_blue));
                mAppointFullTV.setBackgroundResource(R.drawable.item_selected_bg);
                mAppointNotFullTV.setTextColor(getResources().getColor(R.color.filter_item_name));
                mAppointNotFullTV.setBackgroundResource(R.drawable.item_unselected_bg);
                isScp = true;
            }
        });
        mAppointNotFullTV = (TextView) popView.findViewById(R.id.appoint_not_full);
        mAppointNotFullTV.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mAppointNotFullTV.setTextColor(getResources().getColor(R.color.main_blue));
                mAppointNotFullTV.setBackgroundResource(R.drawable.item_selected_bg);
                mAppointFullTV.setTextColor(getResources().getColor(R.color.filter_item_name));
                mAppointFullTV.setBackgroundResource(R.drawable.item_unselected_bg);
                isScp = false;
            }
        });
    }

    /**
     * Any key is stored, but only keys listed in CONDITION_TYPE are read when the request is
     * built.
     */
    public void setTagList(String key, String val) {
        tagList.put(key, val);
    }
    
    /**
     * Removing a key has the same effect on the request as setting it to "-1".
     */
    public void delTagInList(String key){
        tagList.remove(key);
    }

    /**
     * Makes selection single-choice per category: the tapped item's category is read from the name
     * view's tag, position is taken as an index into mConditionList, that item toggles between "0"
     * and "1" and updates tagList, and every other item of the same category is set to "0".
     * Example: with tag A active, tapping B in the same category activates B and overwrites A's id
     * in tagList; tapping B again clears it and removes the key.
     */
    private void setItemStyleSelected(View view, int position) {
        TextView tv = (TextView) view.findViewById(R.id.condition_name);
        String category = (String) tv.getTag();
        for (int i = 0; i < mConditionList.size(); i++) {
            ConditionInfo cdInfo = mConditionList.get(i);
            if (cdInfo.getDeco_DesignTag_Category().equals(category)) {
                if (i == position) {
                    if ("0".equals(cdInfo.getDeco_DesignTag_Active())) {
                        cdInfo.setDeco_DesignTag_Active("1");
                        setTagList(cdInfo.getDeco_DesignTag_Category(), cdInfo.getDeco_DesignTag_Id());
                    } else {
                        cdInfo.setDeco_DesignTag_Active("0");
                        delTagInList(cdInfo.getDeco_DesignTag_Category());
                    }
                } else {
                    cdInfo.setDeco_DesignTag_Active("0");
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cleanAllChildStyle() {
        mRecentScoreOrder.setTextColor(getResources().getColor(R.color.title_color));
        mProjectCountOrder.setTextColor(getResources().getColor(R.color.title_color));
        mServiceOrder.setTextColor(getResources().getColor(R.color.title_color));
        mQualityOrder.setTextColor(getResources().getColor(R.color.title_color));
    }

    /**
     * 按条件筛选工长；
     */
    private void queryLeaderByFilterCondition() {
        // Always requests page 1 of size 10 with an empty wd; the spinner stays until handForData
        // runs.
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sortType", mSortOrder);
        param.put("pageSize", "10");
        param.put("pageNum", "1");
        param.put("userId", AuthUtil.getUserId());
        param.put("wd", "");
        if (isScp){
            param.put("scp", "all");
        }
        AppLog.LOG(TAG, "this is leader list2 activity is isscp"+isScp);
        String tag = "";
        // Joins the selected tag ids in CONDITION_TYPE order, skipping empty and "-1" entries;
        // e.g. "76" in the first category and "12" in the third give "76,12,", and the trailing
        // comma is cut below to send tags=76,12.
        for(int i =0;i<CONDITION_TYPE.length;i++){
            String category = tagList.get(CONDITION_TYPE[i]);
            if(!CommonUtiles.isEmpty(category) && !"-1".equals(category)){
                tag += category + ",";
            }
        }
        AppLog.LOG(TAG, "tag is " + tag);
        // With no tag selected no tags parameter is sent and the filter title keeps its current
        // color.
        if(!"".equals(tag)){
            param.put("tags", tag.substring(0, tag.length()-1));
            ((TextView)findViewById(R.id.filter_title)).setTextColor(getResources().getColor(R.color.main_blue));
        }
        // Rebinds pull-to-refresh to this request's parameter map and handForData, so a pull uses
        // the latest sort and filters.
        mPullView.setOnRefreshListener(new ListViewListener(handForData,
                "https://api.decoplatform.example/leader_public/getLeaderList", param));
        AppLog.LOG(TAG, "******get leaders by filter condition is " + param);
        ThreadPoolUtils.execute(new HttpPostThread(handForData,
                "https://api.decoplatform.example/leader_public/getLeaderList", param, 0));
    }

    /**
     * 清除筛选条件列表状态；
     */
    private void clearConditionListStatus() {
        // Only resets state; the grid redraws here, while the request changes only on the next
        // query.
        for (ConditionInfo cdInfo : mConditionList) {
            cdInfo.setDeco_DesignTag_Active("0");
        }
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < CONDITION_TYPE.length; i++) {
            tagList.put(CONDITION_TYPE[i], "-1");
        }
    }

    public void handForCondition(Message msg) {
        // Uses the live reply, or the cached copy when getResponseData returns null; whichever
        // string is found is stored again under filter_condition, renewing its cache lifetime. If
        // both are null nothing changes and the filter bar stays inert.
        String data = CommonUtiles.getResponseData(this, msg);
        if(data==null) {
        	data = mCache.getAsString("filter_condition");
        }
        if (data != null) {
        	mCache.put("filter_condition", data, 31104000);
            List<ConditionInfo> infoList = JsonParser.getInstnace().getConditionListForLeader(data);
            if(infoList!=null){
                // With a leader type, each tag is appended to mConditionList and the one preset in
                // initFilterCondition is marked active so the grid matches tagList: "75" for type
                // "0", "76" for any other non-empty type. Items are appended, not replacing
                // earlier ones.
                if (!CommonUtiles.isEmpty(mLeaderType)) {
                	((TextView)findViewById(R.id.filter_title)).setTextColor(getResources().getColor(R.color.main_blue));
                    for (ConditionInfo info : infoList) {
                        if ("0".equals(mLeaderType)) {
                            if (info.getDeco_DesignTag_Id().equals("75")) {
                                info.setDeco_DesignTag_Active("1");
                            }
                        } else {
                            if (info.getDeco_DesignTag_Id().equals("76")) {
                                info.setDeco_DesignTag_Active("1");
                            }
                        }
                        mConditionList.add(info);
                    }
                } else {
                	((TextView)findViewById(R.id.filter_title)).setTextColor(getResources().getColor(R.color.title_color));
                    mConditionList.addAll(infoList);
                }
            }
        }
    }

    public void handForData(Message msg) {
        // Hides the spinner first, so it is also hidden on the early return for an empty appended
        // page.
        mLoadingView.setVisibility(View.GONE);
        String data = CommonUtiles.getResponseData(this, msg);
        if(data==null) {
        	data = mCache.getAsString("leader_list");
        }
        // Like the condition reply, live data is preferred, cached data is the fallback, and the
        // string found is cached again under leader_list.
        if (data != null) {
        	mCache.put("leader_list", data, 31104000);
            List<LeaderInfo> infoList = JsonParser.getInstnace().getLeadersList(data);
            if(infoList!=null){
                // arg1 0, the value the direct posts in this class pass, replaces the list; any
                // other value appends, and an empty appended page only shows a toast and returns.
                if (msg.arg1 == 0) {
                    mLeaderList.clear();
                } else {
                    if (infoList.size() == 0) {
                        Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Each new leader is flagged selected when its id matches one stored for the
                // current city by applyforLeader.
                for (LeaderInfo info : infoList) {
                    mLeaderList.add(info);
                    String cityName = AuthUtil.getCityName();
                    List<LeaderInfo> leaderList = PublicWay.leaderListMapStored.get(cityName);
                    if (leaderList != null) {
                        for (LeaderInfo leaderInfo : leaderList) {
                            if (info.getLeaderId().equals(leaderInfo.getLeaderId())) {
                                info.setLeaderSelectedStatus(true);
                                break;
                            }
                        }
                    }
                }
                mLoadDataView.setVisibility(View.GONE);
                // The no-data view shows only when the merged list is empty.
                if(mLeaderList.size()==0){
                    mLoadDataView.setVisibility(View.VISIBLE);
                }
                mLeaderAdapter.notifyDataSetChanged();
                CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
                mNoNetView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
            }
        } else {
            // With neither live nor cached data, the no-network view replaces the main content and
            // tapping it retries.
            mNoNetView.setVisibility(View.VISIBLE);
            mMainView.setVisibility(View.GONE);
        }
    }
}
