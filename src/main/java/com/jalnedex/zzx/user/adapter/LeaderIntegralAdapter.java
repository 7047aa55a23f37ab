/*
 * Lists LeaderIntegralInfo credit records. Each row shows a description, a signed score in red or
 * green with a matching hand icon, the formatted time, and the project name when there is one. The
 * data arrives after construction through initListDat; until then getCount returns 0, so no rows
 * are requested. Rows are reused through a Holder kept as the view tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderIntegralInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class LeaderIntegralAdapter extends BaseAdapter {

    private List<LeaderIntegralInfo> list;
    private Context ctx;

    public LeaderIntegralAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Only swaps the list reference and triggers no refresh, so the caller must notify the list
     * view afterwards.
     */
    public void initListDat(List<LeaderIntegralInfo> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LeaderIntegralInfo info = list.get(i);
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.leader_integral_item, null);
            holder.mIntegralNameTV = view.findViewById(R.id.integral_name);
            holder.mProjectSocTV = view.findViewById(R.id.project_soc);
            holder.mLeaderScoreTV = view.findViewById(R.id.leader_score);
            holder.mCreateTimeTV = view.findViewById(R.id.create_time);
            holder.handIV = view.findViewById(R.id.hand_img);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        holder.mIntegralNameTV.setText(info.getDeco_CreditRecord_Display());
        // The sign is detected by looking for "-". "-5" is shown as is, in red, as "-5分"; "5" gets
        // a plus, as "+5分", in green. The credit value must not be null.
        if (info.getDeco_CreditRecord_Credit().contains("-")) {
            holder.mLeaderScoreTV.setText(info.getDeco_CreditRecord_Credit() + "分");
            holder.mLeaderScoreTV.setTextColor(Color.RED);
            holder.handIV.setImageResource(R.drawable.leader_integral_hand_off);
        } else {
            holder.mLeaderScoreTV.setText("+" + info.getDeco_CreditRecord_Credit() + "分");
            holder.handIV.setImageResource(R.drawable.leader_integral_hand);
            holder.mLeaderScoreTV.setTextColor(Color.parseColor("#169b1b"));
        }

        holder.mCreateTimeTV.setText(CommonUtiles.covertDateTimeToDateHM(info.getDeco_CreditRecord_CrtTime()));
        // Both branches are needed because the row may be recycled. An empty project name hides
        // the field with GONE, so the row collapses instead of showing old text.
        if (!CommonUtiles.isEmpty(info.getDeco_Proj_Soc())) {
            holder.mProjectSocTV.setText(info.getDeco_Proj_Soc());
            holder.mProjectSocTV.setVisibility(View.VISIBLE);
        } else {
            holder.mProjectSocTV.setVisibility(View.GONE);
        }

        return view;
    }

    static class Holder {
        TextView mIntegralNameTV;
        TextView mProjectSocTV;
        TextView mLeaderScoreTV;
        TextView mCreateTimeTV;
        ImageView handIV;
    }
}
