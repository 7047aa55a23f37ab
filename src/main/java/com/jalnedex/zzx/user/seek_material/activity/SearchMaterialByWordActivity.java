/*
 * Drives the keyword search screen: on creation it loads hot keywords from the server and the
 * search history from the local database, and while the user types it asks the server for matching
 * keyword suggestions. Two BaseHandler instances deliver network replies back through
 * handleMessage, which routes them by tag to handForData for hot words or handForSearch for
 * suggestions. The history panel (search_scroll_layout) and the suggestion list (mPullView) share
 * one screen area and switch depending on whether the query field is empty. Each way of choosing a
 * term (search button, hot word, history row, suggestion row) records it through insertDbAndNotify
 * and opens SearchMaterialByWordResultActivity with the term as the key_word extra.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.db.RecordDao;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.main_material.SearchResultMallKey;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;
import com.jalnedex.zzx.user.seek_material.adapter.SubTypeAdapter;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//以词搜索
public class SearchMaterialByWordActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = SearchMaterialByWordActivity.class.getSimpleName();
    private InputMethodManager inputMethodManager;
    private ProgressBar mLoadingView;
    private View mHotWordFieldView;
    private CustomeGridView mSubTypeGridView;
    private SubTypeAdapter mSubTypeAdapter;
    /**
     * Backs the hot-word grid. mSubTypeAdapter holds this same list instance, so the list is
     * cleared and refilled in place rather than replaced.
     */
    private List<SubItemInfo> mSubTypeList = new ArrayList<>();
    private String mKeyWord;    //搜索的关键字
    /**
     * Read only from the launching intent's key_word_id extra and passed unchanged to the result
     * screen; nothing here changes it.
     */
    private String mKeyWordId;
    private PullToRefreshLayout mPullView;
    private ImageButton mClearSearch;
    private EditText mQueryET;
    private RecordDao recordDao;
    private View historyLayout;
    private TextView clearHistoryRecords;
    private CustomeListView searchHistoryListView;
    private ScrollView search_scroll_layout;
    private ListView searchResultListview;
    /**
     * History terms in the order the RecordDao.queryData cursor returns them. Row positions in the
     * history list index straight into this list.
     */
    private List<String> mSearchList = new ArrayList<>();
    /**
     * Suggestions from the last accepted server reply, shown by resultAdapter.
     */
    private List<SearchResultMallKey> mSearchResultList = new ArrayList<>();
    private SearchHistotyAdapter historyAdapter;
    //handler定义
    BaseHandler handForSearch = new BaseHandler(this, "handForSearch");
    /**
     * Each handler carries a tag string that handleMessage compares against, so these tags must
     * match those literals or the reply is ignored.
     */
    BaseHandler handForData = new BaseHandler(this, "handForData");
    SearchResultAdapter resultAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_search_keyword);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Either extra may be missing and come back null. The emptiness check below decides
        // between showing hot words and requesting suggestions at once.
        mKeyWord = getIntent().getStringExtra("key_word");
        mKeyWordId = getIntent().getStringExtra("key_word_id");
        recordDao = new RecordDao(this);
        // initView must run before the two loads below, because they use mLoadingView,
        // historyLayout and historyAdapter, which initView assigns.
        initView();
        getHotKeyword();    //获得热门关键字
        getSearchRecords(); //获得搜索历史
        if (CommonUtiles.isEmpty(mKeyWord)) {    //搜索关键字为空
            mHotWordFieldView.setVisibility(View.VISIBLE);
            mPullView.setVisibility(View.GONE);
        } else {  //关键字不为空
            // This request is made explicitly because initView fills the query field before the
            // watcher is attached, so no text-change event fires for the starting keyword.
            getValueableSearchKey(mKeyWord);
        }
    }

    private void initView() {
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mHotWordFieldView = findViewById(R.id.hotword_field);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mClearSearch = (ImageButton) findViewById(R.id.search_clear);
        mQueryET = (EditText) findViewById(R.id.query);
        if (!CommonUtiles.isEmpty(mKeyWord)) {
            mQueryET.setText(mKeyWord);
            mQueryET.setSelection(mKeyWord.length());
            mClearSearch.setVisibility(View.VISIBLE);
        }
        //文本框输入监听
        mQueryET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including clearing, updates mKeyWord. Each non-empty change sends
                // its own suggestion request.
                mKeyWord = s.toString();
                if (s.length() > 0) {
                    AppLog.LOG(TAG, "getValueableSearchKey");
                    getValueableSearchKey(s.toString());    //获得有价值的关键字
                    mClearSearch.setVisibility(View.VISIBLE);
                } else {
                    AppLog.LOG(TAG, "else");
                    mClearSearch.setVisibility(View.INVISIBLE);
                    // When the field is empty, history is re-read from the database and the
                    // history scroll area replaces the suggestion list.
                    getSearchRecords(); //重新获得搜索历史
                    search_scroll_layout.setVisibility(View.VISIBLE);
                    mPullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //清空文本框
        mClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which brings back
                // the history view.
                mQueryET.getText().clear();
                hideSoftKeyboard();
            }
        });

        mSubTypeGridView = (CustomeGridView) findViewById(R.id.hotword_list);
        mSubTypeAdapter = new SubTypeAdapter(mSubTypeList, this);
        mSubTypeGridView.setAdapter(mSubTypeAdapter);
        mSubTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other launch paths, this one passes only key_word, so the result
                // screen gets no key_word_id for hot-word picks.
                SubItemInfo model = mSubTypeList.get(position);
                mKeyWord = model.getName();
                if (!CommonUtiles.isEmpty(mKeyWord)) {
                    // The term is recorded before setText. The setText then fires the watcher,
                    // which also requests suggestions for the chosen word.
                    insertDbAndNotify(mKeyWord);
                    mQueryET.setText(mKeyWord);
                    mQueryET.setSelection(mKeyWord.length());
                    hideSoftKeyboard();
                    Intent intent = new Intent(SearchMaterialByWordActivity.this, SearchMaterialByWordResultActivity.class);
                    intent.putExtra("key_word", mKeyWord);
                    startActivity(intent);
                }
            }
        });
        // One listener serves both the back button and the search button and switches on the view
        // id.
        MyOnClickListener listener = new MyOnClickListener();
        ((Button) findViewById(R.id.band_back)).setOnClickListener(listener);
        (findViewById(R.id.go_search)).setOnClickListener(listener);

        //搜索历史搜索
        historyLayout = findViewById(R.id.history_layout);
        clearHistoryRecords = (TextView) findViewById(R.id.clear_search_history);
        searchHistoryListView = (CustomeListView) findViewById(R.id.search_history_listview);
        historyAdapter = new SearchHistotyAdapter();
        searchHistoryListView.setAdapter(historyAdapter);
        //历史搜索Item点击监听
        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mSearchList because historyAdapter reads the
                // same list.
                String textChangedStr = mSearchList.get(position);  //获取文本的内容
                insertDbAndNotify(textChangedStr);
                hideSoftKeyboard();
                Intent intent = new Intent(SearchMaterialByWordActivity.this, SearchMaterialByWordResultActivity.class);
                intent.putExtra("key_word_id",mKeyWordId);
                intent.putExtra("key_word",textChangedStr);
                startActivity(intent);
            }
        });
        //清空搜索历史
        clearHistoryRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(SearchMaterialByWordActivity.this);
                alterDiaglog.setMessage("确定清空历史搜索吗?");
                alterDiaglog.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the database and the panel visibility are reset here; mSearchList
                        // keeps its entries until getSearchRecords runs again.
                        recordDao.deleteData();   //清空数据库
                        historyLayout.setVisibility(View.GONE);
                    }
                });
                alterDiaglog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dlg = alterDiaglog.create();
                dlg.show();
            }
        });

        //有价值的搜索
        searchResultListview = (ListView) findViewById(R.id.search_result_listview);
        search_scroll_layout = (ScrollView) findViewById(R.id.search_scroll_laout);
        resultAdapter = new SearchResultAdapter();
        searchResultListview.setAdapter(resultAdapter);
        searchResultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion's name becomes the keyword, while the typed text in the field is
                // left as it is.
                mKeyWord = mSearchResultList.get(position).getDeco_MallKey_Name();
                insertDbAndNotify(mKeyWord);
                hideSoftKeyboard();
                Intent intent = new Intent(SearchMaterialByWordActivity.this, SearchMaterialByWordResultActivity.class);
                intent.putExtra("key_word_id",mKeyWordId);
                intent.putExtra("key_word",mKeyWord);
                startActivity(intent);
            }
        });
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.band_back:
                    finish();
                    break;
                case R.id.go_search:
                    // The current field text is read here rather than relying on the value the
                    // watcher last stored. An empty field shows a toast and nothing is recorded or
                    // opened.
                    mKeyWord = mQueryET.getText().toString();
                    if (CommonUtiles.isEmpty(mKeyWord)) {
                        Toast.makeText(SearchMaterialByWordActivity.this, "搜索内容为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    insertDbAndNotify(mKeyWord);
                    hideSoftKeyboard();
                    Intent intent = new Intent(SearchMaterialByWordActivity.this, SearchMaterialByWordResultActivity.class);
                    intent.putExtra("key_word_id",mKeyWordId);
                    intent.putExtra("key_word",mKeyWord);
                    startActivity(intent);
                    break;
            }

        }
    }

    //有价值的搜索结果
    class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSearchResultList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSearchResultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row reuses convertView when one is given and inflates item_search_result only for
            // new rows. Both TextViews are looked up again on every bind.
            SearchResultMallKey item = mSearchResultList.get(position);
            if (convertView == null) {
                convertView = View.inflate(SearchMaterialByWordActivity.this, R.layout.item_search_result, null);
            }
            TextView nameTXT = (TextView) convertView.findViewById(R.id.name);
            TextView sumTXT = (TextView) convertView.findViewById(R.id.result_num);
            nameTXT.setText(item.getDeco_MallKey_Name());
            // For example, a count of 12 shows as 约12个结果.
            sumTXT.setText("约" + item.getDeco_MallKey_Num() + "个结果");

            return convertView;
        }

    }

    //历史搜索
    class SearchHistotyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSearchList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSearchList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh TextView is built for each row, with 10dp padding converted to pixels, and
            // convertView is never reused.
            TextView tv = new TextView(SearchMaterialByWordActivity.this);
            int padding = CommonUtiles.dip2px(SearchMaterialByWordActivity.this, 10);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(Color.GRAY);
            tv.setText(mSearchList.get(position));
            return tv;
        }
    }

    //数据库的操作
    public void insertDbAndNotify(String str) {
        // Deleting an existing copy before inserting keeps each term stored once; for example,
        // searching the same word twice leaves a single row. The history list is then reloaded.
        if (recordDao.hasData(str)) {
            recordDao.deleteOneData(str);
        }
        recordDao.insertData(str);
        getSearchRecords();
    }

    //查询历史搜索数据
    private void getSearchRecords() {
        // The panel is shown first and hidden again only when the query returns no rows, so an
        // empty history leaves it GONE.
        historyLayout.setVisibility(View.VISIBLE);
        mSearchList.clear();
        Cursor cursor = recordDao.queryData();
        while (cursor.moveToNext()) {
            // Only the first column of each row is read as the term text.
            String str = cursor.getString(0);
            mSearchList.add(str);
        }
        // The cursor is closed after the loop to release it.
        cursor.close();
        AppLog.LOG(TAG, "mSearchList" + mSearchList.size());
        historyAdapter.notifyDataSetChanged();
        if (mSearchList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从服务器获得有价值的搜索关键字
     */
    public void getValueableSearchKey(String key) {
        Map<String, String> params = new HashMap<String, String>();
        // The raw, possibly partial text is sent as the key parameter, and the reply arrives later
        // in handForSearch.
        params.put("key",key);
        ThreadPoolUtils.execute(new HttpPostThread(handForSearch, "https://api.decor-mall.example/material/mall/getSimilarResult", params, 0));

    }

    /**
     * 有价值的搜索关键字的handler
     * @param msg
     */
    public void handForSearch(Message msg) {
        // A reply is skipped when getResponseData yields null or when the field has been emptied
        // in the meantime, so a late reply cannot hide the history view after the user clears the
        // field.
        String changeStr = CommonUtiles.getResponseData(this, msg);
        if (changeStr != null && mQueryET.getText().length() > 0) {
            List<SearchResultMallKey> list = JsonParserForMaterial.parseMallKeyList(changeStr);
            mSearchResultList.clear();
            mSearchResultList.addAll(list);
            AppLog.LOG(TAG, "mSearchResultList" + mSearchResultList.size());
            // A successful response while the field has text replaces the whole list and switches
            // from history to suggestions, even when the new list is empty.
            search_scroll_layout.setVisibility(View.GONE);
            mPullView.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg, String tag) {
        // Dispatch depends on the tag strings passed to the BaseHandler constructors.
        if ("handForData".equals(tag)) {
            handForData(msg);
        } else if ("handForSearch".equals(tag)) {
            handForSearch(msg);
        }
    }


    /**
     * 获取热门关键字
     */
    private void getHotKeyword() {
        // The spinner stays visible until handForData runs, which hides it whether or not the
        // reply can be used.
        mLoadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        // The hot-word request sends an empty parameter map.
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.decor-mall.example/material/mall/getHotKeywords", params, 0));

    }

    public void handForData(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        String changeStr = CommonUtiles.getResponseData(this, msg);
        if (changeStr != null) {
            // A null parse result leaves the previous hot-word list and grid untouched.
            List<SubItemInfo> item = JsonParserForMaterial.getHotKeywords(changeStr);
            if (item != null) {
                mSubTypeList.clear();
                mSubTypeList.addAll(item);
                mSubTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void hideSoftKeyboard() {
        // Uses the query field's window token with flag 0 to close the keyboard.
        inputMethodManager.hideSoftInputFromWindow(mQueryET.getWindowToken(), 0);
    }
}
