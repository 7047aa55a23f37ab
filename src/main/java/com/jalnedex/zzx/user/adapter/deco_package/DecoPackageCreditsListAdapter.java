/*
 * Binds each credit record to a row: reason name, signed score with a matching colour and hand
 * icon, creation time and an optional project name. The base adapter calls convert once per
 * position and this adapter keeps no state of its own.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyCreditInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 装修套餐-企业积分列表适配器
 */
public class DecoPackageCreditsListAdapter extends BaseRecyclerViewAdapter<DecoCompanyCreditInfo> {

    public DecoPackageCreditsListAdapter(Context context, List<DecoCompanyCreditInfo> caseList, boolean isLoad) {
        super(context, caseList, isLoad);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.decocompany_score_integral_item;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, DecoCompanyCreditInfo creditInfo, int position) {
        TextView integralName = holder.getView(R.id.integral_name);  //积分名称
        TextView integralCity = holder.getView(R.id.project_soc);
        TextView leaderScore = holder.getView(R.id.leader_score);  //积分
        TextView integralCrTime = holder.getView(R.id.create_time);  //积分时间
        ImageView integralHand = holder.getView(R.id.hand_img);  //积分图标

        integralName.setText(creditInfo.getReasonName());
        // A credit counts as negative when its text contains a minus sign and is shown unchanged
        // in red with the off icon; otherwise a plus is prefixed and the colour is green, so "-5"
        // shows as "-5分" and "10" as "+10分".
        if (creditInfo.getCredit().contains("-")) {
            leaderScore.setText(creditInfo.getCredit() + "分");
            // Both branches set a colour so a recycled row never keeps the other state's colour.
            leaderScore.setTextColor(Color.RED);
            integralHand.setImageResource(R.drawable.leader_integral_hand_off);
        } else {
            leaderScore.setText("+" + creditInfo.getCredit() + "分");
            integralHand.setImageResource(R.drawable.leader_integral_hand);
            leaderScore.setTextColor(Color.parseColor("#169b1b"));
        }
        ///获取积分日期
        integralCrTime.setText(CommonUtiles.covertDateTimeToDateHM(creditInfo.getCrtTime()));

        // The project_soc view shows only when the record has an obj with a non-empty name and is
        // set GONE otherwise, so rows without one close up that space instead of keeping a blank
        // line or a recycled name.
        if(creditInfo.getObj()!=null && !CommonUtiles.isEmpty(creditInfo.getObj().getName())){
            integralCity.setText(creditInfo.getObj().getName());
            integralCity.setVisibility(View.VISIBLE);
        }else{
            integralCity.setVisibility(View.GONE);
        }
    }
}
