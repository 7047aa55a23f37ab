/*
 * Lets the user pick at most four design styles from a grid and returns the picks to the activity
 * that started it. onCreate reads the full style list and any earlier selection from the launching
 * intent. It marks matching beans as selected by styleId, then builds the grid. Each tap on a cell
 * flips the bean's "1"/"0" selected flag, restyles the cell in place, and adds the bean to or
 * removes it from selectStyleList. Both the header back button and the system back key return that
 * list with RESULT_OK and finish.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.deco_package.ApplyCompanyConfInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewDesignerStyleActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NewDesignerStyleActivity";

    private ImageView mBack;
    private TextView mConfirm;

    private GridView mDesignerStyleGridView;
    private StyleAdapter mStyleAdapter;

    /**
     * styleLists holds every style shown, and each bean's selected flag ("1" means chosen) drives
     * how its cell looks. selectStyleList is the separate list handed back. updateStyleList and
     * the cell click handler keep the two in step.
     */
    private List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean> styleLists = new ArrayList<>();
    private List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean> selectStyleList = new ArrayList<>();

    /**
     * Pixel value of 10dp, computed once in onCreate. It is applied again after every
     * setBackgroundResource call because setting a background drawable can reset a view's padding.
     */
    private int padding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_style);
        Intent intent = getIntent();
        styleLists = (List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean>)intent.getSerializableExtra("style_list");
        selectStyleList = (List<ApplyCompanyConfInfo.ExtraInfoBean.StyleBean>)intent.getSerializableExtra("style_ids_selected");
        // A missing selection extra becomes an empty list, so the later size checks and add calls
        // have a list to work on.
        if (selectStyleList == null) {
            selectStyleList = new ArrayList<>();
        }

        // Must run before initView so the adapter's first getView already sees the selected flags.
        // It only sets flags to "1" and never clears one.
        updateStyleList();

        padding = CommonUtiles.dip2px(this, 10);

        initView();
    }

    private void initView() {

        mBack = (ImageView) findViewById(R.id.header_back);
        mBack.setOnClickListener(this);

        mDesignerStyleGridView = (GridView) findViewById(R.id.designer_style_gridview);
        mStyleAdapter = new StyleAdapter();
        mDesignerStyleGridView.setAdapter(mStyleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                backPiroPageWithData();
                break;

        }
    }

    private void backPiroPageWithData() {
        Intent data = new Intent();
        // The selection goes back under the same "style_ids_selected" key it was read from in
        // onCreate.
        data.putExtra("style_ids_selected",(Serializable)selectStyleList);
        setResult(Activity.RESULT_OK,data);
        finish();
    }

    //根据选择的风格更新风格列表中的风格选中状态
    private void updateStyleList() {
        if(selectStyleList != null && styleLists != null){
            // Example: with styles A, B and C and a selection holding C, the outer loop takes C,
            // and the inner loop walks A, B and C, sets C's flag to "1" and breaks. Matching is by
            // styleId, so the selected beans need not be the same objects as those in styleLists.
            for(int i = 0 ; i<selectStyleList.size();i++){
                for (ApplyCompanyConfInfo.ExtraInfoBean.StyleBean mstyleBean : styleLists) {
                    if(mstyleBean.getStyleId().equals(selectStyleList.get(i).getStyleId())){
                        mstyleBean.setSelected("1");
                        break;
                    }
                }
            }
        }
    }

    class StyleAdapter extends BaseAdapter{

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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Cells are inflated only when no recycled view is offered. The holder is stored in
            // the view's tag so a reused view skips the findViewById lookup.
            if (convertView == null) {
                convertView = View.inflate(NewDesignerStyleActivity.this, R.layout.item_list_designer_style, null);
                holder = new ViewHolder();
                holder.mDesignerStyleName = (TextView) convertView.findViewById(R.id.designer_style_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ApplyCompanyConfInfo.ExtraInfoBean.StyleBean mStyleBean = styleLists.get(position);
            holder.mDesignerStyleName.setText(mStyleBean.getStyleName());

            // Recycled cells may carry the last bean's look, so both branches set the background
            // and the text colour.
            if ("1".equals(mStyleBean.getSelected())) {
                holder.mDesignerStyleName.setBackgroundResource(R.drawable.designer_style_button_layer);//设置选中时的背景
                holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.main_blue));//设置选中时的字体颜色
            } else {
                holder.mDesignerStyleName.setBackgroundResource(R.drawable.button_normal_layer);
                holder.mDesignerStyleName.setTextColor(getResources().getColor(R.color.gray));
            }

            holder.mDesignerStyleName.setPadding(padding, padding, padding, padding);


            // Tagging the TextView with its bean lets the click listener find the tapped style
            // from the view alone.
            holder.mDesignerStyleName.setTag(mStyleBean);
            holder.mDesignerStyleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ApplyCompanyConfInfo.ExtraInfoBean.StyleBean styleBean = (ApplyCompanyConfInfo.ExtraInfoBean.StyleBean) v.getTag();
                    // A selected bean is deselected: its flag and cell are reset, and every
                    // selection entry with the same styleId is removed.
                    if ("1".equals(styleBean.getSelected())) {
                        styleBean.setSelected("0");
                        TextView tv = ((TextView) v);
                        tv.setBackgroundResource(R.drawable.button_normal_layer);
                        tv.setTextColor(getResources().getColor(R.color.gray));
                        tv.setPadding(padding, padding, padding, padding);
                        for(int i = 0 ; i < selectStyleList.size() ; i++){
                            if(styleBean.getStyleId().equals(selectStyleList.get(i).getStyleId())){
                                selectStyleList.remove(i);
                            }
                        }
                    } else {
                        //最多可以选4个设计风格
                        if(selectStyleList.size()<4){
                            styleBean.setSelected("1");
                            TextView tv = ((TextView) v);
                            tv.setBackgroundResource(R.drawable.designer_style_button_layer);
                            tv.setTextColor(getResources().getColor(R.color.main_blue));
                            tv.setPadding(padding, padding, padding, padding);
                            selectStyleList.add(styleBean);
                        }else{
                            // The cap is checked against selectStyleList's size. A tap beyond four
                            // only shows this toast and leaves the bean and its cell unchanged.
                            Toast.makeText(NewDesignerStyleActivity.this,"最多选4种设计风格",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView mDesignerStyleName;
        }

    }

    @Override
    public void onBackPressed() {
        // System back returns the current selection with RESULT_OK, the same as the header button,
        // rather than cancelling.
        backPiroPageWithData();
    }
}
