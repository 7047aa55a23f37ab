/*
 * Shows the signed-in user's saved foremen (leaders) in a list and lets them open a leader's
 * detail page, reserve a leader, or remove one from the saved list. onCreateView binds the views
 * and starts a background fetch. The handForData handler then fills mLeaderList, which the adapter
 * also holds, and switches the empty-state view on or off. Removal works in two steps. The adapter
 * callback flags the row as deleted and posts a cancel request, and handForCancelCollect either
 * removes the flagged row or clears every flag, depending on the server's answer.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.adapter.LeaderCollection2Adapter;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderCollectionFragment extends BaseFragment {
    
    private static final String TAG = LeaderCollectionFragment.class.getSimpleName();
    
    private ListView mLeaderListView;
    
    private LeaderCollection2Adapter mAdapter;
    /**
     * The same list instance is handed to the adapter, and every handler mutates it in place and
     * then calls notifyDataSetChanged, so rows and data stay in step.
     */
    private List<LeaderCollectionInfo> mLeaderList = new ArrayList<LeaderCollectionInfo>();
    
    /**
     * Empty-state view, made visible whenever mLeaderList ends a response with size 0.
     */
    private View mDataLoadedView;
    
    private ProgressBar mLoadingView;
    
    public LeaderCollectionFragment() {
        super();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflated with no parent, and the fetch at the end runs on every view creation, so coming
        // back to this fragment after its view was destroyed reloads the list from the server.
        View mMainView = View.inflate(getActivity(),
                                      R.layout.new_fragment_leader_collection,
                                      null);
        mLeaderListView = (ListView) mMainView.findViewById(R.id.Leaders_list);
        mLoadingView = (ProgressBar) mMainView.findViewById(R.id.loading);
        mAdapter = new LeaderCollection2Adapter(mLeaderList,
                                                getActivity(),
                                                new LeaderCollection2Adapter.LeaderCollectionListener() {
                                                    
                                                    @Override
                                                    public void selectLeader(int position) {
                                                        // An out-of-range position throws from get; the null
                                                        // check only covers a null element stored in the
                                                        // list.
                                                        LeaderCollectionInfo model = mLeaderList.get(position);
                                                        if (model == null) {
                                                            return;
                                                        }
                                                        applyforLeader(model);
                                                    }
                                                    
                                                    @Override
                                                    public void deleteLeader(int position) {
                                                        LeaderCollectionInfo model = mLeaderList.get(position);
                                                        if (model == null) {
                                                            return;
                                                        }
                                                        // The spinner is shown before the request and hidden
                                                        // by handForCancelCollect on any response code.
                                                        mLoadingView.setVisibility(View.VISIBLE);
                                                        mAdapter.closeItem(position);
                                                        // This flag is the only link between this row and
                                                        // the response handler, which removes the first
                                                        // flagged row on success and clears all flags
                                                        // otherwise.
                                                        model.setDeleted(true);
                                                        HashMap<String, String> params = new HashMap<String, String>();
                                                        params.put("userId",
                                                                   AuthUtil.getUserId());
                                                        params.put("leaderId",
                                                                   model.getDeco_Leader_Id());
                                                        ThreadPoolUtils.execute(new HttpPostThread(handForCancelCollect,
                                                                                                   "https://api.service.example/favorite/cancelFavoriteLeader",
                                                                                                   params,
                                                                                                   0));
                                                    }
                                                    
                                                });
        mLeaderListView.setAdapter(mAdapter);
        
        mLeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoLeaderDetailPage(position);
            }
        });
        
        mDataLoadedView = mMainView.findViewById(R.id.no_loading_data);
        
        // 空页面的提示文字
        TextView mAdTextView = (TextView) mMainView.findViewById(R.id.title);
        // Hint text for the empty-state view, set here because the layout's title view is shared,
        // and shrunk to 10sp.
        mAdTextView.setText("您当前没有已收藏的工长，在工长页面点击“收藏工长”按钮可以把工长加到此处");
        mAdTextView.setTextSize(10.0f);
        
        // Called after every view field is assigned, because handForData touches mLoadingView,
        // mAdapter and mDataLoadedView.
        requestLeaderCollection();
        
        return mMainView;
    }
    
    private void requestLeaderCollection() {
        
        mLoadingView.setVisibility(View.VISIBLE);
        
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AuthUtil.getUserId());
        // The leaderType parameter is sent as a fixed literal value.
        params.put("leaderType", "leader_type");
        ThreadPoolUtils.execute(new HttpPostThread(handForData,
                                                   "https://api.service.example/favorite/getFavoriteLeaders4M",
                                                   params,
                                                   0));
    }
    
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment, and its handleMessage runs there, where it may touch views.
     */
    Handler handForData = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingView.setVisibility(View.GONE);
            String result = null;
            // what 404 and 100 only show a toast and leave result null. Only what 200 supplies a
            // result, taken from msg.obj as a String.
            if (msg.what == 404) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.url_address_error),
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 100) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.network_error),
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 200) {
                result = (String) msg.obj;
            }
            
            // 工长列表
            AppLog.LOG(TAG, "leader collection is " + result);
            if (result != null) {
                List<LeaderCollectionInfo> leaderList = JsonParser.getInstnace()
                        .getLeaderListCollected(result);
                // A null parse result keeps the old rows. A non-null one replaces them all, so an
                // empty parsed list empties the screen.
                if (leaderList != null) {
                    mLeaderList.clear();
                    for (LeaderCollectionInfo temp : leaderList) {
                        mLeaderList.add(temp);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Called after notifyDataSetChanged so the height helper works on the refreshed
                // rows.
                CommonUtiles.setListViewHeightBasedOnChildren(mLeaderListView);
            }
            
            // 如果没有数据, 显示无数据在线图片, 否则隐藏无数据在线图片
            if (mLeaderList.size() == 0) {
                mDataLoadedView.setVisibility(View.VISIBLE);
            }
            else {
                mDataLoadedView.setVisibility(View.GONE);
            }
        }
    };
    
    Handler handForCancelCollect = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            mLoadingView.setVisibility(View.GONE);
            
            String result = null;
            if (msg.what == 404) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.url_address_error),
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 100) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.network_error),
                               Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == 200) {
                result = (String) msg.obj;
            }
            
            // Only a 200 response whose body parses as JSON with result equal to "success" counts
            // as a removal. Unparseable JSON, another result value, or a 404/100 code all fall
            // through to clearDeleteTags.
            if (result != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                }
                catch (JSONException e1) {
                    e1.printStackTrace();
                }
                
                if (jsonObject != null) {
                    
                    if ("success".equals(jsonObject.optString("result"))) {
                        deleteLeaderByDeleteTag();
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                                       "取消收藏",
                                       Toast.LENGTH_SHORT).show();
                        // Returning here skips clearDeleteTags; on success the flagged row has
                        // already been removed from the list.
                        return;
                    }
                    else {
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                                       "取消收藏失败",
                                       Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Example: the user deletes row 2 of 3 and the server answers with a failure result,
            // so the flag on row 2 is cleared and all three rows stay.
            clearDeleteTags();
        }
    };
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    /**
     * Removes only the first flagged row, then stops. Example: rows A, B, C with B flagged; B is
     * removed, the size drops from 3 to 2, and the adapter is notified.
     */
    private void deleteLeaderByDeleteTag() {
        for (int i = 0; i < mLeaderList.size(); i++) {
            if (mLeaderList.get(i).isDeleted()) {
                mLeaderList.remove(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Only switches the empty view on, since this path can only shrink the list.
        if (mLeaderList.size() == 0) {
            mDataLoadedView.setVisibility(View.VISIBLE);
        }
    }
    
    private void clearDeleteTags() {
        for (LeaderCollectionInfo item : mLeaderList) {
            item.setDeleted(false);
        }
    }
    
    private void gotoLeaderDetailPage(int position) {
        // The position comes from the ListView click and indexes mLeaderList directly, the same
        // list the adapter shows.
        LeaderCollectionInfo jsonModel = mLeaderList.get(position);
        if (jsonModel == null) {
            return;
        }
        
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewLeaderDetailActivity.class);
        intent.putExtra("leader_id", jsonModel.getDeco_Leader_Id());
        startActivity(intent);
    }
    
    /**
     * Builds the LeaderInfo that the reservation flow reads, copying the availability flag so
     * applyforLeader can check it; a null input gives null.
     */
    private LeaderInfo convertLeaderDetailToLeaderInfo(LeaderCollectionInfo info) {
        if (info == null) {
            return null;
        }
        LeaderInfo model = new LeaderInfo();
        model.setLeaderId(info.getDeco_Leader_Id());
        model.setDeco_Leader_isAvailable(info.getDeco_Leader_isAvailable());
        model.setHeaderPhoto(info.getDeco_Leader_HeadPhoto());
        model.setLeaderName(info.getDeco_Leader_Name());
        model.setDeco_LeaderTag_QType(info.getDeco_LeaderTag_QType());
        model.setDeco_LeaderTag_ServiceRating(info.getDeco_LeaderTag_ServiceRating());
        model.setDeco_LeaderTag_QualityRating(info.getDeco_LeaderTag_QualityRating());
        model.setDeco_ReqDispatchIndicator_3MonthGrade(info.getDeco_ReqDispatchIndicator_3MonthGrade());
        model.setLeaderAddItems(info.getDeco_LeaderTag_AddedItem());
        model.setDeco_LeaderTag_AcceType(info.getDeco_LeaderTag_AcceType());
        model.setDeco_ReqDispatchIndicator_Margins(info.getDeco_ReqDispatchIndicator_Margins());
        model.setDeco_ReqDispatchIndicator_Complaint(info.getDeco_ReqDispatchIndicator_Complaint());
        return model;
    }
    
    private void applyforLeader(LeaderCollectionInfo detail) {
        LeaderInfo model = convertLeaderDetailToLeaderInfo(detail);
        if (model != null) {
            // An availability value of "0" shows the stop-reserve message and returns before the
            // shared map is touched or the reservation screen opens.
            if ("0".equals(model.getDeco_Leader_isAvailable())) {
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                               getActivity().getResources()
                                       .getString(R.string.stop_reserve_leader),
                               Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String cityName = AuthUtil.getCityName();
        // PublicWay.leaderListMapStored is a shared static map keyed by the current city name. The
        // city's list is reduced to this single leader, and a new list is created if the city has
        // no entry yet.
        if (PublicWay.leaderListMapStored.containsKey(cityName)) {
            PublicWay.leaderListMapStored.get(cityName).clear();
            PublicWay.leaderListMapStored.get(cityName).add(model);
        }
        else {
            List<LeaderInfo> modelList = new ArrayList<LeaderInfo>();
            modelList.add(model);
            PublicWay.leaderListMapStored.put(cityName, modelList);
        }
        Intent intent = new Intent(getActivity(), LoginForReserveLeaderActivity.class);
        // Opens the reservation screen with product_type 1 (int) and select_leader_type "1"
        // (String).
        intent.putExtra("product_type", 1);
        intent.putExtra("select_leader_type", "1");
        startActivity(intent);
    }
}
