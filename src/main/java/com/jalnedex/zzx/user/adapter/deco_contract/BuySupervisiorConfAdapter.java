/*
 * Fills each row of a recycler list of supervision offers from one SupervisorInfo: name, current
 * price, struck-through original price, description, a badge, and a nested list of note strings.
 * `convert` binds one row, and the shared `chooesPosition` field decides which row shows the
 * selected icon. `setChooesPosition` moves that selection and redraws every row. The detail button
 * opens ShowWebUrlActivity with the offer's detail URL and name as extras.
 */
package com.jalnedex.zzx.user.adapter.deco_contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_contract.SupervisorInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeListView;

import java.util.List;

public class BuySupervisiorConfAdapter extends BaseRecyclerViewAdapter<SupervisorInfo> {
    /**
     * Index of the selected row. It starts at 0, so the first row shows as selected before any
     * call to setChooesPosition.
     */
    private int chooesPosition = 0;

    public BuySupervisiorConfAdapter(Context con, List<SupervisorInfo> data, boolean openLoadAnimation) {
        super(con, data, openLoadAnimation);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, final SupervisorInfo data, int pos) {
        holder.setText(R.id.basic_title, data.getName());
        holder.setText(R.id.basic_amount, "¥" + data.getPrice());
        final TextView tv = holder.getView(R.id.basic_orignal);
        holder.setText(R.id.basic_orignal, "原价：¥" + data.getOldPrice());
        // setFlags replaces the paint's whole flag set with only the strike-through flag, and it
        // runs again on every bind of the reused view.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.basic_state_count, data.getDesc());
        View v=holder.getView(R.id.basic_free);
        // The badge is visible only when the code is non-empty and exactly "basic". An empty code
        // or any other code sets GONE explicitly, because a recycled row may still have the badge
        // showing from an earlier item.
        if (!CommonUtiles.isEmpty(data.getCode())){
            if ("basic".equals(data.getCode())){
                v.setVisibility(View.VISIBLE);
            }else{
                v.setVisibility(View.GONE);
            }
        }else{
            v.setVisibility(View.GONE);
        }
        // A new ContractCommentAdapter is built on every bind over this item's note list, so the
        // nested list shows one line per note string.
        ContractCommentAdapter adapter = new ContractCommentAdapter(data.getNote(), mContext);
        CustomeListView lv = holder.getView(R.id.basic_comment);
        lv.setAdapter(adapter);
        ImageView selectImg = holder.getView(R.id.basic_selected);

        // For example, after setChooesPosition(2), row 2 gets ic_audit_select and every other row
        // gets the right drawable.
        if (pos == chooesPosition) {
            selectImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_audit_select));
        } else {
            selectImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.right));
        }

        // The listener is replaced on each bind and captures this row's final data, so a recycled
        // view opens the current item's page and title.
        holder.getView(R.id.basic_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ShowWebUrlActivity.class);
                i.putExtra("push_url", data.getDetailUrl());
                i.putExtra("push_title", data.getName());
                mContext.startActivity(i);
            }
        });
    }

    /**
     * There is no range check here: an index outside the list leaves every row unselected. All
     * rows are redrawn so the previously selected row also loses its icon.
     */
    public void setChooesPosition(int pos) {
        this.chooesPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_select_supervision;
    }


}
