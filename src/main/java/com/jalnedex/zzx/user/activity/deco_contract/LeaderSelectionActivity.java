/*
 * Lists leaders, or designers when "sign_type" is "designer", who have quoted on the project given
 * by "project_id", and lets the user look one up by mobile number. Both loads post to a URL chosen
 * by sign type on the thread pool. The reply comes back through handForData, which replaces the
 * shown list and toggles the empty view. Each load also installs its own URL and parameters as the
 * pull-to-refresh listener, so a pull repeats the most recent load. Tapping a row opens payment
 * for a designer, returns the leader id when "select_again" is "1", or else opens the contract
 * signing screen.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_contract.LeaderSelectionAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.seek_designer.activity.PaySignedActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeaderSelectionActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = "LeaderSelectionActivity";
    private ListView mLeaderListView;
    private EditText mSearchET;
    private TextView mSearchTV;
    private ImageButton mClearIB;
    private List<LeaderInfo> mLeaderList = new ArrayList<>();
    private LeaderSelectionAdapter mAdapter;
    private TextView mTitle;
    private String mKeyWord;
    private String mProjectId;
    private String mSelectAgain;
    private PullToRefreshLayout mPullView;
    private View mNoLoadDataView;
    private ProgressBar mLoadingView;
    /**
     * Only the value "designer" changes texts, URLs and row handling; any other value, including
     * null, takes the leader path.
     */
    private String signType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_leader);

        mProjectId = getIntent().getStringExtra("project_id");
        mSelectAgain = getIntent().getStringExtra("select_again");
        signType = getIntent().getStringExtra("sign_type");

        initView();
        getOfferedLeaderList();
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mSearchET = (EditText) findViewById(R.id.query);
        mClearIB = (ImageButton) findViewById(R.id.search_clear);
        mSearchTV = (TextView) findViewById(R.id.start_search);
        mTitle = (TextView) findViewById(R.id.title);

        // The load-more footer is hidden, so this list only supports pull-to-refresh.
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);
        mNoLoadDataView = findViewById(R.id.no_loading_data);
        TextView titleTV = (TextView) mNoLoadDataView.findViewById(R.id.title);
        if ("designer".equals(signType)){
            mTitle.setText("选择签约设计师");
            mSearchET.setHint("根据设计师手机号搜索");
            titleTV.setText("很抱歉，没有找到相关设计师");
        }else {
            titleTV.setText("很抱歉，没有找到相关工长");
        }

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only stores the keyword; the search runs on the search button. When the
                // text becomes empty, through the clear button or by deleting the last character,
                // the quoted list is loaded again.
                mKeyWord = s.toString();
                if (mKeyWord.length() > 0) {
                    mClearIB.setVisibility(View.VISIBLE);
                } else {
                    mClearIB.setVisibility(View.INVISIBLE);
                    getOfferedLeaderList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLeaderListView = (ListView) findViewById(R.id.leader_list);
        mAdapter = new LeaderSelectionAdapter(mLeaderList, this);
        mLeaderListView.setAdapter(mAdapter);

        mLeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mLeaderList, the same list the adapter shows, so the tapped row
                // and the id sent always match.
                if ("designer".equals(signType)){
                    Intent intent = new Intent(LeaderSelectionActivity.this, PaySignedActivity.class);
                    intent.putExtra("project_id", mProjectId);
                    intent.putExtra("designer_id", mLeaderList.get(position).getLeaderId());
                    startActivity(intent);
                }else {
                    // With "1", the chosen id goes back to the caller under "leader_id_selected"
                    // and this screen closes. Otherwise the contract screen starts with
                    // "already_select_leader" set to "0" and this screen stays on the back stack.
                    if ("1".equals(mSelectAgain)) {
                        Intent intent = new Intent();
                        intent.putExtra("leader_id_selected", mLeaderList.get(position).getLeaderId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LeaderSelectionActivity.this, DecoSignContractActivity.class);
                        intent.putExtra("project_id", mProjectId);
                        intent.putExtra("leader_id", mLeaderList.get(position).getLeaderId());
                        intent.putExtra("already_select_leader", "0");
                        startActivity(intent);
                    }
                }
            }
        });

        MyOnClickListener listener = new MyOnClickListener();
        findViewById(R.id.header_back).setOnClickListener(listener);
        mSearchTV.setOnClickListener(listener);
        mClearIB.setOnClickListener(listener);
    }

    /**
     * 获取已报价的工长或设计师
     */
    private void getOfferedLeaderList() {
        mLoadingView.setVisibility(View.VISIBLE);

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("prjId", mProjectId);

        String url = "https://api.sample-host.example/ldbuz/leader/getProjOfferedLeaders";
        if ("designer".equals(signType)){
            url = "https://api.sample-host.example/odesign/designer/getPrjOfferedDesigners";
        }
        // Replacing the listener on every load means a pull after a search repeats that search,
        // and a pull after clearing repeats the quoted list.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData,url,requestMap));
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url,
                requestMap, 0));
    }

    /**
     * 根据输入的手机号查找工长或设计师
     */
    private void searchLeaderByWord(String keyWord) {
        mLoadingView.setVisibility(View.VISIBLE);

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", keyWord);

        String url = "https://api.sample-host.example/ldbuz/leader/getByMobile";
        if ("designer".equals(signType)){
            url = "https://api.sample-host.example/odesign/designer/getByMobile";
        }
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData,url,requestMap));

        ThreadPoolUtils.execute(new HttpPostThread(handForData, url,
                requestMap, 0));
    }

    /**
     * The string "handForData" is the name handleMessage checks before routing a reply to the
     * method of the same name.
     */
    BaseHandler handForData = new BaseHandler(this, "handForData");

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Messages from handlers with any other name are ignored.
        if (handlerName.equals("handForData")) {
            handForData(msg);
        }
    }

    private void handForData(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        // When this gives null, only the spinner is hidden; the rows and the empty view stay as
        // they were.
        String result = CommonUtiles.getResponseData(this, msg);

        if (result != null) {
            List<LeaderInfo> list = JsonParser.getInstnace().getOfferedLeaders(result);
            // Search replies are parsed with the same getOfferedLeaders call. A null parse keeps
            // the old rows, but the empty view is still set from the current list size.
            if (list != null) {
                mLeaderList.clear();
                mLeaderList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
            if (mLeaderList.size() == 0) {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            } else {
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Accepts only a 1 followed by exactly ten digits. For example, 11 digits starting with 1
     * pass, while 10 or 12 digits, or a leading 2, fail with a toast.
     */
    private boolean isPhoneNumber() {
        if (CommonUtiles.isEmpty(mKeyWord)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }

        String rule = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(rule);
        Matcher matcher = pattern.matcher(mKeyWord);
        if (!matcher.matches()) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.start_search:
                    if (isPhoneNumber()) {
                        searchLeaderByWord(mKeyWord);
                    }
                    break;

                case R.id.header_back:
                    finish();
                    break;

                case R.id.search_clear:
                    // Clearing the text fires onTextChanged with empty text, which reloads the
                    // quoted list.
                    mSearchET.getText().clear();
                    hideKeyBoard();
                    break;

            }
        }
    }
}
