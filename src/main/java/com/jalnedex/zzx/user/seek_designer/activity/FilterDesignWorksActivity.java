/*
 * Shows a grid of design styles the user can pick one from and returns the pick to the screen that
 * opened it. onCreate reads any earlier choice from the intent, builds the grid, then starts a
 * style request on a thread pool. The reply comes back through BaseHandler to handleMessage and
 * then handForStyle, which fills styleLists and marks the styles whose ids match the earlier
 * choice. The adapter's click listeners and the three buttons share styleLists and
 * selectedStyleList, and each StyleInfo's selected flag decides how its cell is drawn.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:筛选页面
 */
public class FilterDesignWorksActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {

    private GridView mListView;

    /**
     * Every style loaded from the server, appended in handForStyle; the adapter reads it by
     * position, so the grid stays empty until the reply arrives.
     */
    private List<StyleInfo> styleLists = new ArrayList<>();

    private StyleAdapter mStyleAdapter;

    /**
     * Styles the user has chosen; it comes from the caller's "select_style_list" extra and may be
     * null until a successful reply replaces null with an empty list, so cells, which exist only
     * after that, always see a list.
     */
    private ArrayList<StyleInfo> selectedStyleList;

    /**
     * Holds the style id sent back on confirm; it is set only in the confirm branch.
     */
    private String mTags;
    private ProgressBar mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_design_works);
        Intent intent = getIntent();
        // An unchecked cast; the caller is expected to have put an ArrayList of StyleInfo under
        // this key.
        selectedStyleList = (ArrayList<StyleInfo>) intent.getSerializableExtra("select_style_list");
        initView();
        // Runs after initView so the spinner and adapter exist by the time the reply is handled.
        getDesignerStyle();
    }

    /**
     * Sends replies to this activity's handleMessage; the field shares its name with the method it
     * ends up calling.
     */
    BaseHandler handForStyle = new BaseHandler(this);

    private void initView() {
        findViewById(R.id.filter_cancel).setOnClickListener(this);
        findViewById(R.id.filter_delete).setOnClickListener(this);
        findViewById(R.id.filter_confirm).setOnClickListener(this);
        mLoadingView = (ProgressBar) this.findViewById(R.id.loading);
        mListView = (GridView) findViewById(R.id.filter_listview);
        mStyleAdapter = new StyleAdapter();
        mListView.setAdapter(mStyleAdapter);
    }

    private void getDesignerStyle() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // Posts with an empty parameter map; handForStyle is the handler that receives the result.
        HttpPostThread thread = new HttpPostThread(handForStyle, "https://api.app.example/odesign/design/getDesignStyles", params
                , 0);
        ThreadPoolUtils.execute(thread);
    }

    public void handForStyle(Message msg) {
        mLoadingView.setVisibility(View.GONE);
        // When this yields null, the only effect of the reply is that the spinner is hidden.
        String resultData = CommonUtiles.getResponseData(this, msg);
        if (resultData != null) {
            List<StyleInfo> designerStyle = JsonParserForMaterial.getDesignerStyle(resultData);
            if (designerStyle != null) {
                for (int i = 0; i < designerStyle.size(); i++) {
                    styleLists.add(designerStyle.get(i));
                }
                // Matching uses styleId, not object identity, because the caller's StyleInfo
                // objects differ from the freshly parsed ones; for example, a caller choice with
                // id "3" marks every loaded style whose id is "3".
                if (selectedStyleList != null) {
                    for (int i = 0; i < styleLists.size(); i++) {
                        StyleInfo styleInfo = styleLists.get(i);
                        for (int j = 0; j < selectedStyleList.size(); j++) {
                            if (selectedStyleList.get(j).getStyleId().equals(styleInfo.getStyleId())) {
                                styleInfo.setSelected(true);
                            }
                        }
                    }

                } else {
                    selectedStyleList = new ArrayList<>();
                }
                // Redraws so the new cells and their selected flags show.
                mStyleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_cancel:
                this.finish();
                overridePendingTransition(0, R.anim.roll_down);
                break;
            case R.id.filter_confirm:
                // Confirm does not close the screen while nothing is chosen.
                if (selectedStyleList == null || selectedStyleList.size() == 0) {
                    Toast.makeText(FilterDesignWorksActivity.this, "您还未选择风格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Leaves mTags as the id of the last chosen style; since only one can be chosen,
                // that is the single selection.
                for (StyleInfo info : selectedStyleList) {
                    mTags = info.getStyleId();
                }
                Intent intent = new Intent(this, WorkDesignListActivity.class);
                intent.putExtra("style_id", mTags);
                // Sends the list back so the next time this screen opens it can pre-mark the same
                // style.
                intent.putExtra("select_style_list", selectedStyleList);
                this.setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.roll_down);
                break;
            case R.id.filter_delete:
                // Acts only when exactly one style is chosen: it clears the flag on each loaded
                // style with that id, empties the list and redraws the grid.
                if (selectedStyleList != null && selectedStyleList.size() == 1) {
                    for (int i = 0; i < selectedStyleList.size(); i++) {
                        for (StyleInfo info : styleLists) {
                            if (info.getStyleId().equals(selectedStyleList.get(i).getStyleId())) {
                                info.setSelected(false);
                            }
                        }
                    }
                    selectedStyleList.clear();
                    mStyleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class StyleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return styleLists.size();
        }

        @Override
        public Object getItem(int position) {
            return styleLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled view's tag, so findViewById runs only when a
            // cell is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(FilterDesignWorksActivity.this, R.layout.item_list_designer_style, null);
                holder = new ViewHolder();
                holder.mDesignerStyleName = (TextView) convertView.findViewById(R.id.designer_style_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final StyleInfo info = styleLists.get(position);
            if (info != null) {
                final ViewHolder finalHolder = holder;
                holder.mDesignerStyleName.setText(info.getStyleName());
                // Both branches set the background and colour, because a recycled view still shows
                // the previous item's state.
                if (info.isSelected()) {
                    holder.mDesignerStyleName.setBackgroundResource(R.drawable.designer_style_button_layer);
                    holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.main_blue));
                } else {
                    holder.mDesignerStyleName.setBackgroundResource(R.drawable.button_normal_layer);
                    holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.gray));
                }
                // Padding is set again after the background, since setting a background drawable
                // can replace the view's padding.
                int padding = CommonUtiles.dip2px(FilterDesignWorksActivity.this, 10);
                holder.mDesignerStyleName.setPadding(padding, padding, padding, padding);
                // The toggle edits the StyleInfo and the holder captured for this position and
                // restyles the cell directly, without calling notifyDataSetChanged.
                holder.mDesignerStyleName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.isSelected()) {
                            info.setSelected(false);

                            finalHolder.mDesignerStyleName.setBackgroundResource(R.drawable.button_normal_layer);
                            finalHolder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.gray));
                            int padding = CommonUtiles.dip2px(FilterDesignWorksActivity.this, 10);
                            finalHolder.mDesignerStyleName.setPadding(padding, padding, padding, padding);

                            // Removes each chosen entry whose id matches, so an entry taken from
                            // the caller's list is dropped even though it is not this exact
                            // object.
                            for (int i = 0; i < selectedStyleList.size(); i++) {
                                if (info.getStyleId().equals(selectedStyleList.get(i).getStyleId())) {
                                    selectedStyleList.remove(selectedStyleList.get(i));
                                }
                            }
                        } else {
                            // at most one style can be selected
                            if (selectedStyleList.size() < 1) {
                                // Adds the loaded object itself, so later deselection and the
                                // delete button find it by id.
                                info.setSelected(true);
                                finalHolder.mDesignerStyleName.setBackgroundResource(R.drawable.designer_style_button_layer);
                                finalHolder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.main_blue));
                                int padding = CommonUtiles.dip2px(FilterDesignWorksActivity.this, 10);
                                finalHolder.mDesignerStyleName.setPadding(padding, padding, padding, padding);
                                selectedStyleList.add(info);
                            } else {
                                // Reached when one style is already chosen; the user must deselect
                                // it before picking another.
                                Toast.makeText(FilterDesignWorksActivity.this, "最多选1中设计风格", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            private TextView mDesignerStyleName;
        }
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Every message goes to handForStyle and handlerName is ignored, as the style request is
        // the only one this activity makes.
        this.handForStyle(msg);
    }
}
