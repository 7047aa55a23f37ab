/*
 * Binds a list of IntegralRecordInfo entries to credit history rows, reusing recycled rows through
 * a ViewHolder tag. Each row shows the reason, the credit change with a sign and color, a project
 * or description line, and the creation time cut to its first eleven characters.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_designer.model.IntegralRecordInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class IntegralRecordAdapter extends BaseAdapter {

    private static final String TAG = DesignerListAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    private Context mContext;
    private List<IntegralRecordInfo> mList;

    public IntegralRecordAdapter(Context context, List<IntegralRecordInfo> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its four text views cached in the holder; a recycled row takes
        // the holder back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_integral_record, null);
            holder = new ViewHolder();
            holder.mProjectName = (TextView) convertView.findViewById(R.id.project_name);
            holder.mAddAndSubtractIntegral = (TextView) convertView.findViewById(R.id.add_and_subtract_integral);
            holder.mIntegralType = (TextView) convertView.findViewById(R.id.integral_type);
            holder.mSignedTime = (TextView) convertView.findViewById(R.id.signed_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IntegralRecordInfo info = mList.get(position);
        if (info != null) {

            holder.mIntegralType.setText(CommonUtiles.getValidString(info.getReasonName()));

            String credit = info.getCredit();
            if (!CommonUtiles.isEmpty(credit)) {
                // A credit without a minus sign anywhere counts as a gain and gets a plus prefix,
                // so "5" shows as "+5" in the gain color while "-3" shows as is in the subtract
                // color; an empty credit clears the text so a recycled row keeps no old value.
                if (!credit.contains("-")) {
                    holder.mAddAndSubtractIntegral.setText("+" + credit);
                    holder.mAddAndSubtractIntegral.setTextColor(mContext.getResources().getColor(R.color.seek_designer_but_background_color));
                } else {
                    holder.mAddAndSubtractIntegral.setText(credit);
                    holder.mAddAndSubtractIntegral.setTextColor(mContext.getResources().getColor(R.color.subtract_integral_text_color));
                }
            } else {
                holder.mAddAndSubtractIntegral.setText("");
            }

            String projectType = info.getProjectType();
            String projectName = info.getProjectName();
            // Shows "type：name" only when both parts are present, otherwise falls back to the
            // description and then to the fixed "none yet" text.
            if (!CommonUtiles.isEmpty(projectType) && !CommonUtiles.isEmpty(projectName)) {
                holder.mProjectName.setText(projectType + "：" + projectName);
            } else if (!CommonUtiles.isEmpty(info.getDesc())) {
                holder.mProjectName.setText(info.getDesc());
            } else {
                holder.mProjectName.setText("暂无");
            }


            String crtTime = info.getCrtTime();
            if (!CommonUtiles.isEmpty(crtTime)) {
                // Times of eleven or more characters keep only the first eleven, so a
                // nineteen-character value shows its first eleven; shorter values show whole, and
                // an empty value is still set so a recycled row is overwritten.
                if (crtTime.length() >= 11) {
                    String shortTime = crtTime.substring(0, 11);
                    holder.mSignedTime.setText(shortTime);
                } else {
                    holder.mSignedTime.setText(crtTime);
                }
            } else {
                holder.mSignedTime.setText(crtTime);
            }
        }


        return convertView;
    }

    /**
     * Holds one row's four text views for reuse across binds.
     */
    class ViewHolder {
        private TextView mProjectName;
        private TextView mAddAndSubtractIntegral;
        private TextView mIntegralType;
        private TextView mSignedTime;
    }
}
