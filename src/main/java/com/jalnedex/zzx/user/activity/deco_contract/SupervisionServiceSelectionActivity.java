/*
 * Lets the user choose between a basic and a complete supervision package and returns the choice
 * to the caller. onCreate reads a SupervisorItemsBean and the current type from the intent.
 * initView then binds the views and the click listener, and initData fills in each package's name,
 * price, crossed-out old price, description and note list. The check mark starts on basic only
 * when the incoming type is "basic"; any other value, null included, marks complete. Tapping a
 * package sets RESULT_OK with "supervisor_type" set to "basic" or "complete" and closes the
 * screen, while the detail links open the package's page in ShowWebUrlActivity.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.adapter.deco_contract.ContractCommentAdapter;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class SupervisionServiceSelectionActivity extends BaseActivity {
    private static final String TAG = SupervisionServiceSelectionActivity.class.getSimpleName();

    private TextView mBasicDetailTV, mFullDetailTV;
    private ListView mBasicCommentLV, mFullCommentLV;
    private List<String> mBasicCommentList = new ArrayList<>();
    private List<String> mFullCommentList = new ArrayList<>();
    private ImageView mBasicSelectedIV, mFullSelectedIV;
    /**
     * Either "basic" or "complete" once the user taps; before that it holds whatever the caller
     * sent, possibly null.
     */
    private String mCurrentSupervisorType;
    private TextView mBasicTitleTV, mBasicAmountTV, mBasicOrignalTV, mBasicStateCountTV;
    private TextView mFullTitleTV, mFullAmountTV, mFullOrignalTV, mFullStateCountTV;
    /**
     * Package data from the caller; may be null, in which case initData fills nothing and the
     * detail links do nothing.
     */
    private ContractConfigInfo.SupervisorItemsBean mSupervisorItems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_audit_service);

        // getSerializableExtra returns null when the extra is missing, so the cast yields null
        // rather than failing.
        mSupervisorItems = (ContractConfigInfo.SupervisorItemsBean) getIntent().getSerializableExtra("supervisor_info");
        mCurrentSupervisorType = getIntent().getStringExtra("supervisor_type");

        // initView must come first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        mBasicTitleTV = (TextView) findViewById(R.id.basic_title);
        mBasicAmountTV = (TextView) findViewById(R.id.basic_amount);
        mBasicOrignalTV = (TextView) findViewById(R.id.basic_orignal);
        mBasicStateCountTV = (TextView) findViewById(R.id.basic_state_count);
        mBasicDetailTV = (TextView) findViewById(R.id.basic_detail);
        mBasicCommentLV = (ListView) findViewById(R.id.basic_comment);

        mFullTitleTV = (TextView) findViewById(R.id.full_title);
        mFullAmountTV = (TextView) findViewById(R.id.full_amount);
        mFullOrignalTV = (TextView) findViewById(R.id.full_orignal);
        mFullStateCountTV = (TextView) findViewById(R.id.full_state_count);
        mFullDetailTV = (TextView) findViewById(R.id.full_detail);
        mFullCommentLV = (ListView) findViewById(R.id.full_comment);

        mBasicSelectedIV = (ImageView) findViewById(R.id.basic_selected);
        mFullSelectedIV = (ImageView) findViewById(R.id.full_selected);

        MyOnClickListener listener = new MyOnClickListener();
        findViewById(R.id.full_field).setOnClickListener(listener);
        findViewById(R.id.basic_field).setOnClickListener(listener);
        mBasicDetailTV.setOnClickListener(listener);
        mFullDetailTV.setOnClickListener(listener);
        findViewById(R.id.header_back).setOnClickListener(listener);
    }

    private void initData() {
        // Without package data the screen keeps its layout defaults, both check marks included.
        if (mSupervisorItems == null) return;

        if (mSupervisorItems.getBasic() != null) {
            // Notes are copied into lists owned by this activity, which back the adapters created
            // just below.
            mBasicCommentList.addAll(mSupervisorItems.getBasic().getNote());
        }
        if (mSupervisorItems.getComplete() != null) {
            mFullCommentList.addAll(mSupervisorItems.getComplete().getNote());
        }
        // Adapters are set even when a package is missing, in which case its list is simply empty.
        ContractCommentAdapter basicCommentAdapter = new ContractCommentAdapter(mBasicCommentList, this);
        mBasicCommentLV.setAdapter(basicCommentAdapter);
        ContractCommentAdapter fullCommentAdapter = new ContractCommentAdapter(mFullCommentList, this);
        mFullCommentLV.setAdapter(fullCommentAdapter);

        // The constant-first comparison needs no null check; null or an unknown type selects the
        // complete package.
        if ("basic".equals(mCurrentSupervisorType)) {
            mFullSelectedIV.setVisibility(View.GONE);
            mBasicSelectedIV.setVisibility(View.VISIBLE);
        }else {
            mFullSelectedIV.setVisibility(View.VISIBLE);
            mBasicSelectedIV.setVisibility(View.GONE);
        }

        if (mSupervisorItems.getBasic() != null) {
            mBasicTitleTV.setText(mSupervisorItems.getBasic().getName());
            // Prices show as the currency sign followed by the value, so a price of 1999 gives
            // "¥1999"; the old price gets a leading label as well.
            mBasicAmountTV.setText("¥" + mSupervisorItems.getBasic().getPrice());
            mBasicOrignalTV.setText("原价：¥" + mSupervisorItems.getBasic().getOldPrice());
            // setFlags replaces the paint's whole flag set with strike-through, so the old price
            // is drawn crossed out.
            mBasicOrignalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mBasicStateCountTV.setText(mSupervisorItems.getBasic().getDesc());
        }

        if (mSupervisorItems.getComplete() != null) {
            mFullTitleTV.setText(mSupervisorItems.getComplete().getName());
            mFullAmountTV.setText("¥" + mSupervisorItems.getComplete().getPrice());
            mFullOrignalTV.setText("原价：¥" + mSupervisorItems.getComplete().getOldPrice());
            mFullOrignalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mFullStateCountTV.setText(mSupervisorItems.getComplete().getDesc());
        }else {
            findViewById(R.id.full_supervisor_field).setVisibility(View.GONE);
        }

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the two package taps use this intent; it carries the chosen type back through
            // setResult.
            Intent intent = null;
            switch (v.getId()) {
                // Back closes without setResult, so the caller receives RESULT_CANCELED and keeps
                // its old type.
                case R.id.header_back:
                    finish();
                    break;
                case R.id.full_field:
                    // The check marks are switched before finishing, even though the screen closes
                    // straight after.
                    mFullSelectedIV.setVisibility(View.VISIBLE);
                    mBasicSelectedIV.setVisibility(View.GONE);
                    mCurrentSupervisorType = "complete";
                    intent = new Intent();
                    intent.putExtra("supervisor_type", mCurrentSupervisorType);
                    // RESULT_OK with supervisor_type "complete" is the reply for the full package;
                    // the basic branch below mirrors it with "basic".
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.basic_field:
                    mFullSelectedIV.setVisibility(View.GONE);
                    mBasicSelectedIV.setVisibility(View.VISIBLE);
                    mCurrentSupervisorType = "basic";
                    intent = new Intent();
                    intent.putExtra("supervisor_type", mCurrentSupervisorType);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.full_detail:
                    // The detail link does nothing when there is no complete package to describe.
                    if (mSupervisorItems == null || mSupervisorItems.getComplete() == null) {
                        return;
                    }
                    // Opens the complete package's detail url under a fixed page title.
                    showDetail(mSupervisorItems.getComplete().getDetailUrl(), "全过程监管");
                    break;
                case R.id.basic_detail:
                    if (mSupervisorItems == null || mSupervisorItems.getBasic() == null) {
                        return;
                    }
                    showDetail(mSupervisorItems.getBasic().getDetailUrl(), "基础验收");
                    break;
            }
        }

    }

    /**
     * Hands url and title to ShowWebUrlActivity under push_url and push_title; a null url is
     * passed on as it is.
     */
    private void showDetail(String url, String title) {
        Intent intent = new Intent(this, ShowWebUrlActivity.class);
        intent.putExtra("push_url", url);
        intent.putExtra("push_title", title);
        startActivity(intent);
    }


}
