/*
 * A keyword search screen for posts. Before anything is typed it shows tappable popular-search
 * tags from one service, and a search shows pages of 10 results from another service in a
 * pull-to-refresh list. Tapping a tag, the search button or the keyboard's search/Enter key goes
 * through goSearch, which resets paging and asks for page 0. resultListener then fills the shared
 * mSearchResultList that the adapter was built over and toggles the list and no-data views. The
 * go_do_text action opens the ask screen directly if the user is logged in, or after a successful
 * login via request code 17.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.helper.PullDownHandler;
import com.jalnedex.zzx.user.activity.helper.PullUpHandler;
import com.jalnedex.zzx.user.adapter.deco_ring.DecoRingSearchAdapter;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAskingByWordActivity extends BaseActivity {
    private static final String TAG = "SearchAskingByWordActivity";

    private ListView searchResultListview;
    /**
     * Backing list handed to DecoRingSearchAdapter in initView; it is mutated in place and the
     * adapter is notified, so it must never be reassigned.
     */
    private List<MyPostInfo> mSearchResultList = new ArrayList<MyPostInfo>();
    private FlowLayout flowlayout;
    private PullToRefreshLayout mPullView;
    private ImageButton mClearSearch;
    private EditText mQueryET;
    private InputMethodManager mInputMethodManager;

    private View noDataView;
    /**
     * Index of the last result page that returned rows: reset to 0 by a new search or pull-down,
     * and advanced only by resultListener, so load-more asks for fromIndex + 1.
     */
    private int fromIndex;
    private View go_do_text;
    private ProgressBar mLoadingView;
    private String mKeyWord;
    private FrameLayout mainView;
    private List<String> popSearchList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The padding sizes are set before getPopSearchFromNet because updatePopTag reads them
        // when it builds each tag.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_asking);

        padding_height = CommonUtiles.dip2px(this, 5);
        padding_width = CommonUtiles.dip2px(this, 20);

        initView();
        getPopSearchFromNet();
    }

    /**
     * Tag padding in pixels, converted from 5dp vertical and 20dp horizontal in onCreate.
     */
    private static int padding_height;
    private static int padding_width;

    private void getPopSearchFromNet() {
        Service service = ServiceFactory.getPopSearchService(this, false);
        // Passes null conditions with 0 and 0 for index and count; the results arrive in
        // popSearchListener.
        service.getList(null, 0, 0, popSearchListener);
    }

    BaseListListener popSearchListener = new BaseListListener() {
        // A null list keeps the previous popSearchList and adds no tags.
        public void onList(List list, int fromIndex) {
            if (list != null) {
                popSearchList = list;
                updatePopTag();
            }

        }
    };


    /**
     * Adds one light-gray, centered, 14sp TextView per popular keyword to the flow layout; views
     * already in the layout are not removed here.
     */
    private void updatePopTag() {
        for (int i = 0; i < popSearchList.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setBackgroundResource(R.drawable.btn_light_gray_bg);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(this.getResources().getColor(R.color.black));

            tv.setTextSize(14f);
            tv.setPadding(padding_width, padding_height, padding_width,
                    padding_height);
            tv.setText(popSearchList.get(i));
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copies the tag into the query box and puts the cursor at its end, so
                    // goSearch trims and searches exactly that word.
                    mQueryET.setText(tv.getText().toString());
                    mQueryET.setSelection(tv.getText().toString().length());
                    goSearch();
                }
            });
            flowlayout.addView(tv);
        }
    }

    private void initView() {

        noDataView = this.findViewById(R.id.no_loading_data);
        go_do_text = this.findViewById(R.id.go_do_text);
        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mainView = (FrameLayout) this.findViewById(R.id.main_refresh_view);
        mPullView = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        flowlayout = (FlowLayout) this.findViewById(R.id.flowlayout);

        mClearSearch = (ImageButton) findViewById(R.id.search_clear);
        mQueryET = (EditText) findViewById(R.id.query);
        mQueryET.setHint("");
        // Only onTextChanged is used: clearing the box hides the clear button, the result list and
        // the no-data view and brings the popular tags back.
        mQueryET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mClearSearch.setVisibility(View.VISIBLE);
                } else {
                    AppLog.LOG(TAG, "else");
                    mClearSearch.setVisibility(View.INVISIBLE);
                    mPullView.setVisibility(View.GONE);
                    flowlayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The input manager is fetched once and kept; showSoftInput asks for the keyboard on the
        // query box as the screen opens.
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(mQueryET, 0);
        // One shared listener serves the back, clear, search and go_do_text views and switches on
        // the view id.
        MyOnClickListener l = new MyOnClickListener();
        mClearSearch.setOnClickListener(l);
        go_do_text.setOnClickListener(l);
        findViewById(R.id.band_back).setOnClickListener(
                l);
        this.findViewById(R.id.go_search).setOnClickListener(l);
        searchResultListview = (ListView) this.findViewById(R.id.search_result_listview);
        resultAdapter = new DecoRingSearchAdapter(this, mSearchResultList);
        searchResultListview.setAdapter(resultAdapter);
        searchResultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyBoard();
                Intent i = new Intent(SearchAskingByWordActivity.this, AskingShareDetailActivity.class);
                // position indexes mSearchResultList directly, which holds because that list is
                // the adapter's data.
                i.putExtra("objId", mSearchResultList.get(position).getObjId());
                i.putExtra("type", mSearchResultList.get(position).getType());
                startActivity(i);
            }
        });

        //进行上下拉刷新的监听
        mPullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads page 0 with the untrimmed box text, unlike goSearch, which
                // trims it.
                fromIndex = 0;
                getValueableSearchKey(mQueryET.getText().toString(), fromIndex);
                // The handler closes the refresh indicator after 1000 ms whether or not the
                // request has answered.
                new PullDownHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the page after the last one that returned rows; for example, after
                // pages 0 and 1 have loaded, fromIndex is 1 and this requests 2.
                getValueableSearchKey(mQueryET.getText().toString(), fromIndex + 1);
                new PullUpHandler(pullToRefreshLayout).sendEmptyMessageDelayed(0, 1000);
            }
        });

        mQueryET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Reacts both to the keyboard's search action and to a hardware Enter key;
                // returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    goSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the keyword as the keyword condition with a page size of 10; the answer goes to
     * resultListener with the index echoed back.
     */
    public void getValueableSearchKey(String key, int fromIndex) {
        Service service = ServiceFactory.searchPostService(this, false);
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("keyword", key);
        service.getList(conditions, fromIndex, 10, resultListener);
    }

    BaseListListener resultListener = new BaseListListener() {
        @Override
        public void onList(List list, int fromIndex) {
            mLoadingView.setVisibility(View.GONE);
            if (fromIndex == 0) {
                mSearchResultList.clear();
            }
            if (list != null && list.size() > 0) {

                mSearchResultList.addAll(list);
                SearchAskingByWordActivity.this.fromIndex = fromIndex;
            }
            // The adapter is notified only in the non-empty branch; when the list is empty, the
            // whole pull view is hidden instead.
            if (mSearchResultList != null && mSearchResultList.size() != 0) {
                resultAdapter.notifyDataSetChanged();
                noDataView.setVisibility(View.GONE);
                mPullView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                mPullView.setVisibility(View.GONE);
            }
        }
    };

    DecoRingSearchAdapter resultAdapter;

    public void goSearch() {
        // The trimmed text is checked, so a box holding only spaces gets the empty-search toast
        // and sends no request.
        mKeyWord = mQueryET.getText().toString().trim();
        if (CommonUtiles.isEmpty(mKeyWord)) {
            Toast.makeText(SearchAskingByWordActivity.this, "搜索内容为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Switches from the popular tags to the result area before the request starts.
        mainView.setVisibility(View.VISIBLE);
        flowlayout.setVisibility(View.GONE);


        fromIndex = 0;
        getValueableSearchKey(mKeyWord, fromIndex);
        if (resultAdapter != null) {
            // Gives the adapter the same trimmed keyword that was sent to the service.
            resultAdapter.setMatcherKey(mKeyWord);
        }
        hideKeyBoard();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 17 is the login screen started from go_do_text. The ask screen opens only
        // if login_result is true and AuthUtil now returns a non-empty user id.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 17:
                    boolean loginResult = data.getBooleanExtra("login_result", false);
                    if (loginResult && !CommonUtiles.isEmpty(AuthUtil.getUserId())) {

                        Intent intent = new Intent(this, AskEveryOneActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.band_back:
                    finish();
                    break;
                case R.id.search_clear:
                    mQueryET.getText().clear();
                    hideKeyBoard();
                    break;
                case R.id.go_search:
                    goSearch();
                    break;
                case R.id.go_do_text:
                    // When not logged in, the login result comes back through onActivityResult
                    // with code 17; otherwise the ask screen opens at once and this screen closes.
                    if (!AuthUtil.isLoggedIn()) {
                        startActivityForResult(new Intent(SearchAskingByWordActivity.this, LoginActivity.class), 17);
                    } else {
                        Intent intent = new Intent(SearchAskingByWordActivity.this, AskEveryOneActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
