/*
 * Runs a keyword search screen for leaders. Each non-empty edit of the query field, each history
 * tap and each search-button press posts a request on a worker thread through a freshly built
 * BaseHandler. Replies come back through handleMessage, which ignores any message not sent to the
 * current handler, and handForSearchWord then refills the shared result list and switches between
 * the list, empty-state and no-network views. Saved search words fill a history list. Leaders
 * already chosen for the current city, kept in PublicWay.leaderListMapStored, are marked as
 * selected in the results, and applying for a leader replaces that city's entry before opening
 * LoginForReserveLeaderActivity.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.Leader2Adapter;
import com.jalnedex.zzx.user.adapter.LeaderHistoryRecordAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements HandleMessageListener so that each BaseHandler built with this activity can deliver
 * search replies to handleMessage.
 */
public class SearchLeaderByWordActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = "SearchLeaderByWordActivity";

    private PullToRefreshLayout mPullView;
    private ProgressBar mLoadingView;
    private Leader2Adapter mLeaderAdapter;
    /**
     * The same list object is handed to Leader2Adapter, so handForSearchWord changes it in place
     * and then calls notifyDataSetChanged instead of building a new list.
     */
    private List<LeaderInfo> mLeaderList = new ArrayList<LeaderInfo>();
    private View mNoLoadDataView;
    private EditText mQueryET;
    private ImageButton mClearSearch;
    private TextView mStartSearch;
    private View mNoNetworkView;
    private ListView mLeaderListView;
    /**
     * Holds the current query. It is set on every edit, including to an empty string, and on a
     * history tap, and it is sent as the "wd" parameter.
     */
    private String mKeyWord;
    private View mSearchHistoryView;
    private String mProjectId;
    private String mHoustName;
    private String mHoustType;
    private String mHoustArea;
    private String mDecoType;

    private ListView mHistoryRecordLV;
    private LeaderHistoryRecordAdapter mHistoryRecordAdapter;

    /**
     * Backs the history adapter. It is filled only when stored records exist at creation, and
     * clearHistory empties it and saves it.
     */
    private List<String> mSearchRecordList = new ArrayList<String>();

    /**
     * Replaced on every search, so this field always holds the handler whose replies are still
     * wanted.
     */
    BaseHandler handForSearchWord = new BaseHandler(this);
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_leader_byword);
        // Fetched before initView so that hideSoftKeyboard has a manager to call.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }


    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        mNoLoadDataView = (View)findViewById(R.id.no_loading_data);
        mNoNetworkView = (View)findViewById(R.id.no_network_content);
        mSearchHistoryView = findViewById(R.id.history_field);

        mQueryET = (EditText)findViewById(R.id.query);
        mQueryET.setHint("快速找到工长");
        mClearSearch  =  (ImageButton)findViewById(R.id.search_clear);
        mStartSearch = (TextView)findViewById(R.id.start_search);

        mQueryET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mKeyWord = charSequence.toString();
                // Searches on every keystroke. Typing three characters fires three requests, but
                // each one swaps handForSearchWord, so replies to the first two are dropped in
                // handleMessage.
                if (charSequence.length() > 0) {
                    SearchLeaderByWordActivity.this.searchLeaderByWord();
                    mClearSearch.setVisibility(View.VISIBLE);
                    mStartSearch.setVisibility(View.VISIBLE);
                } else {
                    mClearSearch.setVisibility(View.INVISIBLE);
                    mStartSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mLeaderListView = (ListView)findViewById(R.id.material_list);
        mLeaderAdapter = new Leader2Adapter(mLeaderList, this, mProjectId,
                mHoustName, mHoustType, mHoustArea, mDecoType, new Leader2Adapter.LeaderClickListener() {
            @Override
            public void applyforLeader(LeaderInfo info) {
                // Reduces the stored list for the current city to just this leader, so later
                // results mark only this one as selected.
                String city = AuthUtil.getCityName();
                if (PublicWay.leaderListMapStored.containsKey(city)) {
                    PublicWay.leaderListMapStored.get(city).clear();
                    PublicWay.leaderListMapStored.get(city).add(info);
                } else {
                    List<LeaderInfo> leaderList = new ArrayList<LeaderInfo>();
                    leaderList.add(info);
                    PublicWay.leaderListMapStored.put(city, leaderList);
                }
                HashMap<String, String> paramJson = new HashMap<String, String>();
                paramJson.put("from", "leader_search_list");
                // Records an analytics click tagged with the screen it came from before moving to
                // the booking screen.
                UmTongjiUtil.tongjiClick(SearchLeaderByWordActivity.this, "order_leader", paramJson);
                Intent sureOrder = new Intent(SearchLeaderByWordActivity.this, LoginForReserveLeaderActivity.class);
                sureOrder.putExtra("product_type", 1);
                sureOrder.putExtra("select_leader_type", "1");
                sureOrder.putExtra("leader_id", info.getLeaderId());
                startActivity(sureOrder);
            }
        });
        mLeaderListView.setAdapter(mLeaderAdapter);
        mLeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LeaderInfo leaderInfo = mLeaderList.get(position);
            }
        });

        // Reads the history once, at creation. With no records, the prompt view is shown and the
        // history area hidden, and the history list view and its adapter are never created.
        List<String> records = AuthUtil.getSearchLeaderRecord();
        if (records != null && records.size() > 0) {
            mSearchRecordList.addAll(records);
            mHistoryRecordLV = (ListView)findViewById(R.id.history_record);
            mHistoryRecordAdapter = new LeaderHistoryRecordAdapter(mSearchRecordList, this);
            mHistoryRecordLV.setAdapter(mHistoryRecordAdapter);
            mHistoryRecordLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // setText already fires onTextChanged, which starts a search. The explicit
                    // call then starts a second one, and only the second reply is kept.
                    mKeyWord = mSearchRecordList.get(position);
                    mQueryET.setText(mKeyWord);
                    SearchLeaderByWordActivity.this.searchLeaderByWord();
                    findViewById(R.id.history_field).setVisibility(View.GONE);
                }
            });
        } else {
            ((TextView)mNoLoadDataView.findViewById(R.id.title)).setText("快速找到工长");
            ((ImageView)mNoLoadDataView.findViewById(R.id.logo)).setImageDrawable(getResources().getDrawable(R.drawable.ic_before_search_leader));
            mNoLoadDataView.setVisibility(View.VISIBLE);
            findViewById(R.id.history_field).setVisibility(View.GONE);
        }

        // One listener serves all five clickable views and dispatches on the view id.
        MyOnClickListener listener = new MyOnClickListener();
        ((Button) findViewById(R.id.band_back)).setOnClickListener(listener);
        ((TextView) findViewById(R.id.start_search)).setOnClickListener(listener);
        mClearSearch.setOnClickListener(listener);
        mNoNetworkView.setOnClickListener(listener);
        findViewById(R.id.clear_history).setOnClickListener(listener);
    }


    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.search_clear:
                    // Clearing the text goes through onTextChanged with empty text, which hides
                    // the clear and search buttons.
                    mQueryET.getText().clear();
                    hideKeyBoard();
                    break;
                case R.id.band_back:
                    finish();
                    break;
                case R.id.start_search:
                    // An explicit search needs a non-empty keyword. It is added to the saved
                    // history before the request goes out.
                    if (CommonUtiles.isEmpty(mKeyWord)) {
                        Toast.makeText(SearchLeaderByWordActivity.this, "请输入工长名字", Toast.LENGTH_LONG).show();
                        return;
                    }
                    saveKeyWord();
                    hideSoftKeyboard();
                    SearchLeaderByWordActivity.this.searchLeaderByWord();
                    break;
                // Tapping the no-network view retries with the current keyword.
                case R.id.no_network_content:
                    SearchLeaderByWordActivity.this.searchLeaderByWord();
                    break;
                case R.id.clear_history:
                    SearchLeaderByWordActivity.this.clearHistory();
                    break;
            }

        }
    }

    /**
     * Adds the keyword to the stored history only if no equal entry exists. For example, records
     * [a, b] with keyword b stay unchanged, while keyword c gives [a, b, c]. A null read means
     * nothing is stored yet, so a one-entry list is saved. mSearchRecordList is not touched, so
     * the on-screen history shows a new word only after the screen is created again.
     */
    private void saveKeyWord() {
        List<String> records = AuthUtil.getSearchLeaderRecord();
        if (records != null) {
            boolean needInsert = true;
            for (String record : records) {
                if (record.equals(mKeyWord)) {
                    needInsert = false;
                    break;
                }
            }
            if (needInsert) {
                records.add(mKeyWord);
                AuthUtil.saveSearchLeaderRecord(records);
            }
        } else {
            records = new ArrayList<String>();
            records.add(mKeyWord);
            AuthUtil.saveSearchLeaderRecord(records);
        }
    }

    /**
     * Always asks for the first page of ten with sort type 1. The pull-to-refresh listener gets
     * the same handler, address and parameter map, so a pull repeats this keyword's search.
     */
    private void searchLeaderByWord() {
        // A new handler per call is what lets handleMessage discard replies to earlier, superseded
        // searches.
        handForSearchWord = new BaseHandler(this);
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sortType", "1");
        param.put("pageSize", "10");
        param.put("pageNum", "1");
        param.put("userId", AuthUtil.getUserId());
        param.put("wd", mKeyWord);
        param.put("tags", "");// 筛选标签
        param.put("scp", "all");
        ListViewListener listener = new ListViewListener(handForSearchWord,
                "https://api.decor.example/leader_public/getLeaderList", param);
        mPullView.setOnRefreshListener(listener);
        HttpPostThread thread = new HttpPostThread(handForSearchWord,
                "https://api.decor.example/leader_public/getLeaderList", param, 0);
        ThreadPoolUtils.execute(thread);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Drops any message whose target is not the latest handler, such as a slow reply to an
        // older keyword.
        if (msg.getTarget() != handForSearchWord) {
            return;
        }
        handForSearchWord(msg);
    }

    private void clearHistory() {
        // The list is non-empty only when history was loaded at creation, which is also the only
        // case where mHistoryRecordAdapter exists.
        if (mSearchRecordList.size() == 0)
            return;
        mSearchRecordList.clear();
        AuthUtil.saveSearchLeaderRecord(mSearchRecordList);
        mHistoryRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the spinner and the history area first, then chooses the view to show from the reply.
     * A null response shows the no-network view, and parsed data updates the list.
     */
    public void handForSearchWord(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        mSearchHistoryView.setVisibility(View.GONE);
        // A null result counts as a failed request and goes to the no-network branch.
        String result = CommonUtiles.getResponseData(this, msg);
        if (result != null) {
            List<LeaderInfo> leaderInfos = JsonParser.getInstnace().getLeadersList(result);

            // A null parsed list leaves the current results untouched, but the view switching
            // below still runs on whatever the list holds.
            if (leaderInfos != null) {
                // An arg1 of 0 means a fresh search, which replaces the list. Any other value is a
                // further page, which is appended; an empty further page only shows a toast and
                // returns without changing any view.
                if (msg.arg1 == 0) {
                    mLeaderList.clear();
                } else {
                    if (leaderInfos.size() == 0) {
                        Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Iterator<LeaderInfo> iterator = leaderInfos.iterator();
                while (iterator.hasNext()) {
                    LeaderInfo info = iterator.next();
                    mLeaderList.add(info);
                    // Each incoming leader is checked against the leaders stored for the current
                    // city and flagged as selected when a leader id matches, so the adapter can
                    // show it as chosen.
                    String city = AuthUtil.getCityName();
                    List<LeaderInfo> selectedList = PublicWay.leaderListMapStored.get(city);
                    if (selectedList != null) {
                        for (LeaderInfo selectInfo : selectedList) {
                            if (info.getLeaderId().equals(selectInfo.getLeaderId())) {
                                info.setLeaderSelectedStatus(true);
                                break;
                            }
                        }
                    }
                }
                mLeaderAdapter.notifyDataSetChanged();
            }
            mLeaderListView.setVisibility(View.VISIBLE);
            // An empty list after the update swaps the pull view for the no-results view, with its
            // own text and image.
            if (mLeaderList.size() == 0) {
                ((TextView)mNoLoadDataView.findViewById(R.id.title)).setText("很抱歉，暂时没有搜索到相关工长");
                ((ImageView)mNoLoadDataView.findViewById(R.id.logo)).setImageDrawable(getResources().getDrawable(R.drawable.no_load_data));
                mNoLoadDataView.setVisibility(View.VISIBLE);
                mPullView.setVisibility(View.GONE);
            } else {
                mNoLoadDataView.setVisibility(View.GONE);
                mPullView.setVisibility(View.VISIBLE);
            }
            // Any non-null response, even one that failed to parse, hides the no-network view.
            mNoNetworkView.setVisibility(View.GONE);
        } else {
            mNoNetworkView.setVisibility(View.VISIBLE);
            mNoLoadDataView.setVisibility(View.GONE);
            mPullView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     *
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not already state-hidden
        // and some view has focus to supply a window token. HIDE_NOT_ALWAYS leaves a keyboard that
        // was forced open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
