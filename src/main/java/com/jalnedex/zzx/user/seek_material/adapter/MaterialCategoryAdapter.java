/*
 * Turns each ItemInfo category into a centered, full-width TextView that shows its name, applying
 * the text_style appearance to selected categories.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;

import java.util.List;

public class MaterialCategoryAdapter extends BaseAdapter {

    private List<ItemInfo> mCategorys;
    private Context mContext;

    /**
     * Takes an Activity, which is kept as the Context used to build and style each TextView.
     */
    public MaterialCategoryAdapter(Activity context, List<ItemInfo> mCategorys) {
        super();
        this.mCategorys = mCategorys;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCategorys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so no styling carries
        // over between positions and unselected items keep the default appearance without a reset.
        TextView textView = new TextView(mContext);
        // AbsListView.LayoutParams are used because the view is returned to a list-type parent: it
        // spans the full width and its height fits the text.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );


        textView.setLayoutParams(layoutParams);

        textView.setGravity(Gravity.CENTER);
        String categoryName = mCategorys.get(position).getName();
        textView.setText(categoryName);
        if (mCategorys.get(position).isSelected()) {
            textView.setTextAppearance(mContext, R.style.text_style);
        }
        return textView;
    }
}
