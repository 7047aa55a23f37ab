/*
 * Binds each bill of a decoration order into a row. The row shows the subject, category tag,
 * amount with a currency sign and description, plus either the status name or a pay button
 * depending on the payment status. Tapping pay opens the payment screen for that bill.
 */
package com.jalnedex.zzx.user.adapter.deco_order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;

import java.util.List;

public class DecoOrderBillAdapter extends BaseRecyclerViewAdapter<DecoOrderBill> {
    public DecoOrderBillAdapter(Context mContext, List<DecoOrderBill> mDatas, boolean enableLoading) {
        super(mContext, mDatas, enableLoading);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final DecoOrderBill data, int position) {
        holder.setText(R.id.title, data.getSubject());
        holder.setText(R.id.tag, data.getCategoryName());
        holder.setText(R.id.money, "￥" + data.getActualAmt());
        holder.setText(R.id.desc, data.getDesc());
        TextView payButton = holder.getView(R.id.pay_btn);
        TextView status = holder.getView(R.id.status);
        String status_str = data.getPayStatus();
        status.setText(data.getStatusName());
        // Only a status of exactly "1" hides the pay button; any other value, null included,
        // offers payment and hides the status text that was still set above.
        if ("1".equals(status_str)) {
            payButton.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a reused row always pays the bill it
        // currently shows; the id is passed under the "bill_id" extra key.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayForMoneyManagerActivity.class);
                intent.putExtra("bill_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_item_deco_order_bill;
    }
}
