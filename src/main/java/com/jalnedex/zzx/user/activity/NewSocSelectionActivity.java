/*
 * Lets the user find their community by typing. Every text change posts the current text and the
 * user's city to the suggestion service, and each answer replaces the list. Choosing a row stores
 * that community and picks one of its child areas: with several children a single-choice dialog
 * decides, with one the index is 0, and with none it is -1. closeActivity returns the community
 * and that index under soc_info and soc_child_index_selected, while the cancel text closes without
 * a result. A text view added to the list's parent acts as the empty view and shows a not-found
 * message when a non-empty search finds nothing.
 */
package com.jalnedex.zzx.user.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSocSelectionActivity extends BaseActivity implements HandleMessageListener {
    private final static String TAG = "NewSocSelectionActivity";
    private ProgressBar     loadingView;
    private ImageView       mBack;
    private EditText        mSocSearch;
    private TextView        mCancelTV;
    private ListView        mListView;
    private List<SocInfo>   mlist        = new ArrayList<>();
    private SocNameAdapter  mAdapter;
    /**
     * Carried to closeActivity together with mIndexSelected; -1 there means no child area.
     */
    SocInfo mSocInfoSelected = null;
    int     mIndexSelected   = -1;
    /**
     * Receives every search reply and hands it to hand.
     */
    BaseHandler handForSoc       = new BaseHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_soc_selection);
        initView();
    }

    private void initView() {
        loadingView = (ProgressBar) findViewById(R.id.loading);
        mBack = (ImageView) findViewById(R.id.Login_back);
        mSocSearch = (EditText) findViewById(R.id.query);
        mSocSearch.setHint("请输入您家小区名称");
        mCancelTV = (TextView) findViewById(R.id.cancel_search);
        mListView = (ListView)findViewById(R.id.soc_name_list);
        // Must run before any reply arrives, because hand casts the list's empty view to TextView.
        addEmptyView();
        mAdapter = new SocNameAdapter(mlist, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the branch, so both the dialog path and the direct return send
                // this item.
                SocInfo info = mlist.get(position);
                List<SocInfo.ChildsBean> childs = info.getChilds();
                mSocInfoSelected = info;
                if (childs != null && childs.size() == 1) {
                    mIndexSelected = 0;
                } else {
                    mIndexSelected = -1;
                }
                // Several children open a chooser; with one or none the result is returned at
                // once, and with none the index is -1.
                if (childs != null && childs.size() > 1) {
                    popDistrictDialog(childs);
                } else {
                    closeActivity();
                }

            }
        });

        MyOnClickLietener lietener = new MyOnClickLietener();
        mCancelTV.setOnClickListener(lietener);
        mSocSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable edit) {
                // Runs after every edit, including clearing the field, so each change starts its
                // own request.
                loadingView.setVisibility(View.VISIBLE);
                String value = mSocSearch.getText().toString();

                HashMap<String, String> parameters = new HashMap<>();
                // An empty field still posts, with empty keywords; hand then blanks the empty-view
                // text instead of showing the not-found message.
                parameters.put("keywords", value);
                parameters.put("city", AuthUtil.getCityName());
                ThreadPoolUtils.execute(new HttpPostThread(handForSoc, "https://api.homedeco.example/area/suggest/search", parameters, 0));

            }
        });
    }


    public void hand(Message msg) {
        loadingView.setVisibility(View.GONE);
        String data = CommonUtiles.getResponseData(this, msg);
        // A null result leaves the previous list and empty-view text untouched.
        if (data != null){
            // Cleared before parsing, so a reply that cannot be parsed also empties the list.
            mlist.clear();
                List<SocInfo> info =  JsonParser.getInstnace().getSocInfoList(data);
            if (info != null) {
                mlist.addAll(info);
                if (info.size() == 0) {
                    // Checks the field's text when the reply arrives, not the text that was
                    // searched; an empty field shows no message.
                    if (mSocSearch.getText().length() == 0) {
                        ((TextView) mListView.getEmptyView()).setText("");
                    } else {
                        ((TextView) mListView.getEmptyView()).setText("抱歉，没有您要找的小区");
                    }
                }
            } else {
                if (mSocSearch.getText().length() == 0) {
                    ((TextView) mListView.getEmptyView()).setText("");
                } else {
                    ((TextView) mListView.getEmptyView()).setText("抱歉，没有您要找的小区");
                }
            }
            // Called in every non-null case, including a cleared list, so old rows disappear.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg, String requestName) {
        hand(msg);
    }


    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_search:
                   // Closes without setResult, so the caller receives RESULT_CANCELED and no data.
                   finish();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Builds the names in list order, so a chosen index maps straight to the same child.
     * mIndexSelected is reset to 0 to match the preselected row, so confirming without a tap
     * returns the first child, and each tap overwrites it. Cancel only closes the dialog: the
     * screen stays open, and the stored item and index remain until the next row tap.
     */
    private void popDistrictDialog(final List<SocInfo.ChildsBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择区域");
        String[] districts = new String[list.size()];
        for (int i = 0; i <list.size(); i++) {
            SocInfo.ChildsBean bean = list.get(i);
            districts[i] = bean.getAreaName();
        }
        mIndexSelected = 0;
        builder.setSingleChoiceItems(districts, mIndexSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIndexSelected = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                closeActivity();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
    /**
     * The index only has meaning against the children of the item sent with it, so both extras
     * must be read together.
     */
    private void closeActivity() {
        Intent intent = new Intent();
        intent.putExtra("soc_info", mSocInfoSelected);
        intent.putExtra("soc_child_index_selected", mIndexSelected);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class SocNameAdapter extends BaseAdapter {
        private List<SocInfo> list;
        private Context ctx;

        /**
         * Keeps the activity's mlist itself, so changes to mlist show after notifyDataSetChanged.
         */
        public SocNameAdapter(List<SocInfo>list,Context ctx){
            this.list=list;
            this.ctx=ctx;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder ;
            // Rows are inflated only when no recycled view is offered; the holder rides on the
            // view's tag for reuse.
            if (convertView ==null){
                holder = new Holder();
                convertView = View.inflate(ctx, R.layout.new_soc_name_item, null);
                holder.mSocName =(TextView)convertView.findViewById(R.id.soc_name);
                holder.mSocLocation=(TextView)convertView.findViewById(R.id.soc_location);
                convertView.setTag(holder);
            }else{
                holder =(Holder) convertView.getTag();
            }
            SocInfo info = (SocInfo) getItem(position);
            holder.mSocName.setText(info.getName());
            // District and address are joined with no separator, and a null part would appear as
            // the text null.
            holder.mSocLocation.setText(info.getDistrict()+info.getAddress());
            return convertView;
        }
        private class Holder {
            TextView mSocName;
            TextView mSocLocation;
        }
    }

    /**
     * Creates a centered black TextView, hidden at first, adds it to the list's parent and
     * registers it as the empty view, so the ListView shows it whenever the adapter is empty. The
     * parent must be a ViewGroup, and hand sets its text later.
     */
    private void  addEmptyView(){
        TextView emptyTv = new TextView(this);
        emptyTv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTv.setTextColor(NewSocSelectionActivity.this.getResources().
                getColor(R.color.black));
        emptyTv.setText("");
        emptyTv.setVisibility(View.GONE);
        emptyTv.setGravity(Gravity.CENTER);
        ((ViewGroup)mListView.getParent()).addView(emptyTv);
        mListView.setEmptyView(emptyTv);
    }
}
