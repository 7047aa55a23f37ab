/*
 * Renders a project's payment bills, one row per ProjectBillInfo, with a header on the first row
 * showing the pay method and contract price from MyProjectDetailInfo. Each row shows the amount,
 * pay node, description, audit text, payout status, pay time and an optional coupon. It offers
 * either a pay button that opens PayForMoneyManagerActivity, or a confirm button whose dialog asks
 * MyLeaderActivity to release the funds to the leader. Row views are cached per position in
 * recordMap instead of being recycled through convertView, so each position keeps its own view for
 * the adapter's lifetime.
 */
package com.jalnedex.zzx.user.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjectBillInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyManagerAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Position-to-row-view cache. Views are created once per position and never removed, so rows
     * are built only for positions not yet seen.
     */
    private Map<Integer, View> recordMap;
    private List<ProjectBillInfo> list;
    private MyProjectDetailInfo mDetailInfo;
    /**
     * 5dp converted to pixels once in the constructor. It is reapplied after each background
     * change because setBackgroundDrawable replaces a view's padding with the drawable's.
     */
    private int longth = 0;

    public MoneyManagerAdapter(Context context, List<ProjectBillInfo> list, MyProjectDetailInfo mDetailInfo) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mDetailInfo = mDetailInfo;
        recordMap = new HashMap<>();

        longth = CommonUtiles.dip2px(mContext, 5d);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final ProjectBillInfo projectBillInfo = list.get(position);
        // The cache is keyed by position and ignores convertView. A position seen before gets back
        // exactly its earlier view, with its holder in the tag.
        if (recordMap.get(position) == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.money_manager_list_item, parent, false);
            holder.pay_action = (TextView) convertView.findViewById(R.id.pay_atonce);
            holder.pay_sure = (TextView) convertView.findViewById(R.id.pay_sure);
            holder.audit_status = (TextView) convertView.findViewById(R.id.audit_status);
            holder.pay_amount = (TextView) convertView.findViewById(R.id.pay_amount);
            holder.pay_rate = (TextView) convertView.findViewById(R.id.renovation_pay_value);
            holder.platform_pay_status = (TextView) convertView.findViewById(R.id.platform_pay_status);
            holder.user_pay_status = convertView.findViewById(R.id.user_pay_status);
            holder.user_pay_time = (TextView) convertView.findViewById(R.id.user_pay_time);
            holder.audit_state_text = (TextView) convertView.findViewById(R.id.renovation_state);
            holder.money_manager_header = (RelativeLayout) convertView.findViewById(R.id.money_manager_header);
            holder.mPayMethodTV = (TextView) convertView.findViewById(R.id.money_type);
            holder.mPayAmountTV = (TextView) convertView.findViewById(R.id.money_value);

            holder.coupon_amount = (TextView) convertView.findViewById(R.id.coupon_amount);
            holder.coupon_name = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.coupon_field = convertView.findViewById(R.id.coupon_field);

            // The tags carry the row's position, so the click listeners look up the bill at click
            // time instead of capturing it. Because a cached view is always reused for the same
            // position, the tag stays correct.
            holder.pay_action.setTag(position);
            holder.pay_sure.setTag(position);

            holder.pay_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag_pos = (int) view.getTag();
                    final ProjectBillInfo billInfo = list.get(tag_pos);
                    gotoPayAction(billInfo);
                }
            });
            holder.pay_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag_pos = (int) view.getTag();
                    final ProjectBillInfo billInfo = list.get(tag_pos);
                    gotoPaySureToLeader(billInfo);
                }
            });
            convertView.setTag(holder);
            recordMap.put(position, convertView);
        } else {
            convertView = recordMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        // Only position 0 shows the header, with the pay method text plus a colon and the contract
        // price prefixed by a yuan sign.
        if (position == 0) {
            holder.money_manager_header.setVisibility(View.VISIBLE);
            holder.mPayMethodTV.setText(mDetailInfo.getDeco_ProjAudit_MgrPayMethodText() + ":");
            holder.mPayAmountTV.setText("¥" + mDetailInfo.getDeco_ProjAudit_MgrContractPrice());

        } else {
            holder.money_manager_header.setVisibility(View.GONE);
        }

        // 判断客户是否已经支付此笔款项，来决定做哪种方式
        if ("0".equals(projectBillInfo.getDeco_Bill_PayStatus())) {// 未支付的支付单

            if ("0".equals(projectBillInfo.getDeco_Bill_Status())) { // 禁止支付
                // The disabled look uses a grey layer and content-color text. setEnabled(false)
                // stops clicks from reaching the pay listener.
                holder.pay_action.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pay_atonce_disable_layer));
                holder.pay_action.setPadding(longth, longth, longth, longth);
                holder.pay_action.setTextColor(mContext.getResources().getColor(R.color.content_color));
                holder.pay_action.setEnabled(false);
            } else { // 启用支付
                holder.pay_action.setVisibility(View.VISIBLE);
                holder.pay_action.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pay_atonce_layer));
                holder.pay_action.setPadding(longth, longth, longth, longth);
                holder.pay_action.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.pay_action.setEnabled(true);
            }

            holder.user_pay_status.setVisibility(View.GONE);
            holder.pay_sure.setVisibility(View.GONE);
            holder.pay_amount.setText("¥" + projectBillInfo.getDeco_Bill_Amount());

        } else { //客户已支付
            // The confirm-to-leader button appears only when the list holds exactly one bill and
            // that bill meets three conditions. The customer has paid it, it is not yet paid out
            // to the leader, and its confirm type is not "auto". Every other paid case shows the
            // user-paid status view and hides both buttons.
            if (list.size() == 1) {//只有一笔支付记录
                String payLeaderStatus = projectBillInfo.getDeco_Bill_PayLeaderStatus();
                if ("0".equals(payLeaderStatus)) {//未支付给工长

                    if (projectBillInfo.getDeco_Bill_ConfirmType().equals("auto")) {//自动支付

                        holder.user_pay_status.setVisibility(View.VISIBLE);
                        holder.pay_sure.setVisibility(View.GONE);
                        holder.pay_action.setVisibility(View.GONE);
                    } else {//客户确认支付
                        holder.user_pay_status.setVisibility(View.GONE);
                        holder.pay_sure.setVisibility(View.VISIBLE);
                        holder.pay_action.setVisibility(View.GONE);
                    }
                } else {//已支付给工长

                    holder.user_pay_status.setVisibility(View.VISIBLE);
                    holder.pay_sure.setVisibility(View.GONE);
                    holder.pay_action.setVisibility(View.GONE);
                }
            } else {
                holder.user_pay_status.setVisibility(View.VISIBLE);
                holder.pay_sure.setVisibility(View.GONE);
                holder.pay_action.setVisibility(View.GONE);
            }

            holder.pay_amount.setText("¥" + projectBillInfo.getDeco_Bill_ActualAmt());
        }

        // 判断支付时间
        if (!CommonUtiles.isEmpty(projectBillInfo.getDeco_Bill_PayTime())) {
            holder.user_pay_time.setText(CommonUtiles.covertDateTimeToDate(projectBillInfo.getDeco_Bill_PayTime()));
        }

        // 支付说明
        holder.pay_rate.setText(projectBillInfo.getDeco_Bill_Desc());

        // 工长是否已经收款
        if ("0".equals(projectBillInfo.getDeco_Bill_PayLeaderStatus())) {
            holder.platform_pay_status.setText("未支付");
        } else {
            holder.platform_pay_status.setText("已支付");
        }

        // 审核状态
        holder.audit_status.setText(projectBillInfo.getDeco_ProjAuditRecord_Text());

        // 设置装修状态
        Integer.parseInt(projectBillInfo.getDeco_Bill_SN());
        holder.audit_state_text.setText(projectBillInfo.getDeco_Bill_PayNodeText());

        // The coupon block appears only when the bill has a coupon store id. The amount and type
        // name are shown as given.
        if (!CommonUtiles.isEmpty(projectBillInfo.getDeco_Coupon_Store_Id())) {

            holder.coupon_amount.setText(projectBillInfo.getDeco_Coupon_Amount());
            holder.coupon_name.setText(projectBillInfo.getDeco_Coupon_PTypeName());
            holder.coupon_field.setVisibility(View.VISIBLE);

        } else {
            holder.coupon_field.setVisibility(View.GONE);
        }

        return convertView;
    }

    // 打开支付页面
    private void gotoPayAction(ProjectBillInfo projectBillInfo) {
        // Opens the payment screen with the bill id, subject and actual amount, plus the fixed
        // from_order_page value 2. Since no FLAG_ACTIVITY_NEW_TASK is set, mContext must be an
        // Activity context.
        if (null == projectBillInfo) return;

        Intent intent = new Intent(mContext, PayForMoneyManagerActivity.class);
        intent.putExtra("bill_id", projectBillInfo.getDeco_Bill_Id());
        intent.putExtra("bill_subject", projectBillInfo.getDeco_Bill_Subject());
        intent.putExtra("bill_amt", projectBillInfo.getDeco_Bill_ActualAmt());
        intent.putExtra("from_order_page", 2);
        mContext.startActivity(intent);
    }

    // 确认支付给工长
    private void gotoPaySureToLeader(final ProjectBillInfo billInfo) {

        if (null == billInfo) return;

        // Shows a confirm dialog. Cancel just dismisses it. Confirm dismisses it and hands the
        // bill id and confirm event to MyLeaderActivity.confirmPaymentToLeader.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认支付给工长后,资金将打给工长,是否确认支付");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.dismiss();
            }
        });
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int arg1) {
                di.dismiss();

                // The cast requires the adapter to be built with a MyLeaderActivity as its
                // context. Any other context throws ClassCastException when confirm is tapped.
                MyLeaderActivity activity = (MyLeaderActivity) mContext;
                activity.confirmPaymentToLeader(billInfo.getDeco_Bill_Id(), billInfo.getDeco_Bill_ConfirmEvent());
            }
        });
        builder.show();
    }

    /**
     * Row view cache stored as the tag of each cached row. user_pay_status and coupon_field are
     * plain Views because only their visibility changes.
     */
    class ViewHolder {
        TextView audit_status;
        TextView pay_amount;
        TextView pay_action;
        TextView pay_sure;
        TextView pay_rate;
        TextView platform_pay_status;
        TextView user_pay_time;
        TextView audit_state_text;
        RelativeLayout money_manager_header;//资金管理头部
        TextView mPayMethodTV;
        TextView mPayAmountTV;
        View user_pay_status;

        // 优惠券
        TextView coupon_amount;
        TextView coupon_name;
        View coupon_field;
    }
}
