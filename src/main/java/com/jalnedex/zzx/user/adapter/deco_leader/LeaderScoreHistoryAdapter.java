/*
 * Renders one row of a leader's point history: the reason, a signed credit amount styled by its
 * sign, the creation time reformatted by the utility, and a project line shown only when a project
 * name exists.
 */
package com.jalnedex.zzx.user.adapter.deco_leader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_leader.NewIntegralInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class LeaderScoreHistoryAdapter extends BaseRecyclerViewAdapter<NewIntegralInfo> {


    public LeaderScoreHistoryAdapter(Context mContext, List<NewIntegralInfo> mDatas, boolean enableLoading) {
        super(mContext, mDatas, enableLoading);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, NewIntegralInfo data, int position) {
        holder.setText(R.id.integral_name, data.getReasonName());
        TextView score = holder.getView(R.id.leader_score);
        // A credit counts as a deduction when its text contains a minus sign, and it must be
        // non-null. For example "-3" is shown unchanged in red with the deduction icon, while "5"
        // becomes "+5" in a fixed colour with the points icon.
        if (data.getCredit().contains("-")) {
            score.setText(data.getCredit());
            score.setTextColor(Color.RED);
            ImageView integral_tag = holder.getView(R.id.hand_img);
            integral_tag.setImageResource(R.drawable.minus_integral);
        } else {
            score.setText("+" + data.getCredit());
            score.setTextColor(Color.parseColor("#169b1b"));
            ImageView integral_tag = holder.getView(R.id.hand_img);
            integral_tag.setImageResource(R.drawable.icon_jifen);
        }
        holder.setText(R.id.create_time, CommonUtiles.covertDateTimeToDateHM(data.getCrtTime()));
        TextView project_name_tx = holder.getView(R.id.project_soc);
        // The project line reads "type : name" and is hidden whenever the name is empty, whatever
        // the type holds.
        if (!CommonUtiles.isEmpty(data.getProjectName())) {
            project_name_tx.setText(data.getProjectType() + " : " + data.getProjectName());
            project_name_tx.setVisibility(View.VISIBLE);
        } else {
            project_name_tx.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.leader_integral_item;
    }
}
