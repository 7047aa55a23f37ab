/*
 * Shows a request's trace as a vertical timeline with three row kinds: plain log entries,
 * recommended-company entries with a nested company list, and payment entries with a bill and a
 * pay button. getItemViewType maps each TraceInfo's type string to a view type id,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it by
 * checking the holder's class. Apart from RequestView entries, each row draws its part of the
 * timeline from its position: the first row hides line1, the last row hides line2 and gets
 * current_circle and black text, and middle rows show both lines. The constructor's list is used
 * without copying, so counts and positions follow it.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageNeedActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修套餐轨迹适配器
 */

public class MyDecoPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The initial empty list is only a default; the constructor replaces it with the caller's
     * list.
     */
    private List<MyDecoPackageDetailInfo.TraceInfo> traceInfoList = new ArrayList<>();

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder, so the three
     * values must stay distinct.
     */
    public static int ITEM_NORMAL = 10001; //一般Item
    public static int ITEM_PAY = 10002; //付款
    public static int ITEM_RECOMMEND = 10003; //推荐企业


    /**
     * context is kept for inflating, reading colours and starting activities; the inflater is
     * created from it once.
     */
    public MyDecoPackageAdapter(Context context, List<MyDecoPackageDetailInfo.TraceInfo> traceInfoList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.traceInfoList = traceInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns these three ids, so the null return below is not reached
        // for this adapter's own types.
        if (viewType == ITEM_NORMAL) {
            View view = inflater.inflate(R.layout.item_my_deco_package_normal, parent, false);
            return new NormalHolder(view);
        } else if (viewType == ITEM_RECOMMEND) {
            View view = inflater.inflate(R.layout.item_my_deco_package_recommend, parent, false);
            return new RecommendHolder(view);
        } else if (viewType == ITEM_PAY) {
            View view = inflater.inflate(R.layout.item_my_deco_package_pay, parent, false);
            return new PayHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // traceInfo is final because the click listeners created below capture it.
        final MyDecoPackageDetailInfo.TraceInfo traceInfo = traceInfoList.get(position);

        if (holder instanceof NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.desc.setText(traceInfo.getContent());
            normalHolder.time.setText(traceInfo.getTime());

            // A RequestView entry shows the look button and hides line1; when it is the only entry
            // it is the current point with current_circle and no line2, otherwise it keeps line2
            // and the plain circle.
            if ("RequestView".equals(traceInfo.getType())) {
                normalHolder.look.setVisibility(View.VISIBLE);
                normalHolder.line1.setVisibility(View.INVISIBLE);
                // 只有一条消息
                if(getItemCount()==1){
                    normalHolder.line2.setVisibility(View.INVISIBLE);
                    normalHolder.circle.setImageResource(R.drawable.current_circle);
                }else{
                    normalHolder.line2.setVisibility(View.VISIBLE);
                    normalHolder.circle.setImageResource(R.drawable.ic_audit_subtype_line);
                }
            }else{
                normalHolder.look.setVisibility(View.GONE);
                // Other normal entries follow their position: position 0 hides line1, the last
                // position gets black text, current_circle and no line2, and middle rows get the
                // muted colour, plain circle and both lines; with three entries, position 1 shows
                // both lines and position 2 is the current point.
                if(position==0){
                    normalHolder.line1.setVisibility(View.INVISIBLE);
                }else if(position == getItemCount()-1){
                    normalHolder.desc.setTextColor(context.getResources().getColor(R.color.black));
                    normalHolder.circle.setImageResource(R.drawable.current_circle);
                    normalHolder.line2.setVisibility(View.INVISIBLE);
                    normalHolder.line1.setVisibility(View.VISIBLE);
                }else{
                    normalHolder.desc.setTextColor(context.getResources().getColor(R.color.seek_main_text_color));
                    normalHolder.circle.setImageResource(R.drawable.ic_audit_subtype_line);
                    normalHolder.line2.setVisibility(View.VISIBLE);
                    normalHolder.line1.setVisibility(View.VISIBLE);
                }
            }

            // The listener is set on every bind, even when look is hidden; it opens the need
            // screen and adds deco_need only when getRequestDetail is not null.
            normalHolder.look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DecoPackageNeedActivity.class);
                    if (traceInfo.getDetail().getRequestDetail() != null) {
                        intent.putExtra("deco_need", traceInfo.getDetail().getRequestDetail());
                    }
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof RecommendHolder) {
            // Same timeline rules as other normal entries: the first row hides line1, the last
            // becomes the current point, and middle rows show both lines.
            if(position == 0){
                ((RecommendHolder) holder).line1.setVisibility(View.INVISIBLE);
            }else if (position == getItemCount()-1) {
                ((RecommendHolder) holder).desc.setTextColor(context.getResources().getColor(R.color.black));
                ((RecommendHolder) holder).circle.setImageResource(R.drawable.current_circle);
                ((RecommendHolder) holder).line2.setVisibility(View.INVISIBLE);
                ((RecommendHolder) holder).line1.setVisibility(View.VISIBLE);
            }else{
                ((RecommendHolder) holder).desc.setTextColor(context.getResources().getColor(R.color.seek_main_text_color));
                ((RecommendHolder) holder).circle.setImageResource(R.drawable.ic_audit_subtype_line);
                ((RecommendHolder) holder).line2.setVisibility(View.VISIBLE);
                ((RecommendHolder) holder).line1.setVisibility(View.VISIBLE);
            }

            ((RecommendHolder) holder).desc.setText(traceInfo.getContent());
            ((RecommendHolder) holder).crateTime.setText(traceInfo.getTime());

            // The nested company list gets a new adapter on each bind when there is at least one
            // offer; otherwise its adapter is cleared.
            if (traceInfo.getDetail().getOfferList() != null && traceInfo.getDetail().getOfferList().size() > 0) {
                // Clearing the adapter in the else branch keeps a recycled row from showing the
                // companies of the entry it held before.
                MyDecoPackageRecommendAdater adapter = new MyDecoPackageRecommendAdater(context, traceInfo.getDetail().getOfferList());
                ((RecommendHolder) holder).companyLayout.setAdapter(adapter);
            } else {
                ((RecommendHolder) holder).companyLayout.setAdapter(null);
            }

        } else if (holder instanceof PayHolder) {
            // Here the first-row and last-row checks are separate ifs, and the else branch repeats
            // the position 0 test so a first row that is not also last keeps line1 hidden.
            if(position == 0){
                ((PayHolder) holder).line1.setVisibility(View.INVISIBLE);
            }
            if (position == getItemCount()-1) {
                ((PayHolder) holder).desc.setTextColor(context.getResources().getColor(R.color.black));
                ((PayHolder) holder).circle.setImageResource(R.drawable.current_circle);
                ((PayHolder) holder).line2.setVisibility(View.INVISIBLE);
                ((PayHolder) holder).line1.setVisibility(View.VISIBLE);
            }else{
                ((PayHolder) holder).desc.setTextColor(context.getResources().getColor(R.color.seek_main_text_color));
                ((PayHolder) holder).circle.setImageResource(R.drawable.ic_audit_subtype_line);
                ((PayHolder) holder).line2.setVisibility(View.VISIBLE);
                ((PayHolder) holder).line1.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
            ((PayHolder) holder).desc.setText(traceInfo.getContent());
            ((PayHolder) holder).crateTime.setText(traceInfo.getTime());


            // Only the first bill is shown; with no bills every pay view is blanked or hidden and
            // the listener removed, so a recycled row does not keep another entry's bill.
            if (traceInfo.getDetail().getBillList() != null && traceInfo.getDetail().getBillList().size() > 0) {
                // billInfo is final because the goPay listener reads its id on click.
                final MyDecoPackageDetailInfo.TraceInfo.DetailBean.BillInfo billInfo = traceInfo.getDetail().getBillList().get(0);
                ((PayHolder) holder).payName.setText(billInfo.getSubject());
                ((PayHolder) holder).paySum.setText("预约金：" + billInfo.getAmount() + "元");
                // 付款时间
                if (!CommonUtiles.isEmpty(billInfo.getPayTime())) {
                    ((PayHolder) holder).payTime.setVisibility(View.VISIBLE);
                    ((PayHolder) holder).payTime.setText(billInfo.getPayTime());
                } else {
                    ((PayHolder) holder).payTime.setVisibility(View.GONE);
                }
                // 付款状态
                if ("0".equals(billInfo.getStatus())) {
                    // Status "0" counts as unpaid: remainSeconds of 0 shows the timeout label and
                    // hides goPay, any other value shows only goPay; every other status shows the
                    // paid label. For example status "0" with 120 seconds left shows the pay
                    // button alone.
                    if(billInfo.getRemainSeconds() == 0){
                        // 支付超时
                        ((PayHolder) holder).payStauts.setVisibility(View.VISIBLE);
                        ((PayHolder) holder).payStauts.setText("支付超时");
                        ((PayHolder) holder).goPay.setVisibility(View.GONE);
                    }else{
                        // 去支付
                        ((PayHolder) holder).payStauts.setVisibility(View.GONE);
                        ((PayHolder) holder).goPay.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((PayHolder) holder).payStauts.setVisibility(View.VISIBLE);
                    ((PayHolder) holder).payStauts.setText("已支付");
                    ((PayHolder) holder).goPay.setVisibility(View.GONE);
                }

                // 去支付
                ((PayHolder) holder).goPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the payment screen with the bill id and a fixed from_order_page
                        // value of 16.
                        Intent intent = new Intent(context, PayForMoneyManagerActivity.class);
                        intent.putExtra("bill_id", billInfo.getId());
                        intent.putExtra("from_order_page", 16);
                        context.startActivity(intent);
                    }
                });
            } else {
                ((PayHolder) holder).payName.setText("");
                ((PayHolder) holder).paySum.setText("");
                ((PayHolder) holder).payTime.setVisibility(View.GONE);
                ((PayHolder) holder).payStauts.setVisibility(View.GONE);
                ((PayHolder) holder).goPay.setVisibility(View.GONE);
                ((PayHolder) holder).goPay.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RequestView and RequestLog map to ITEM_NORMAL, RequestPay to ITEM_PAY and RequestOffer
        // to ITEM_RECOMMEND; any other type, null included, falls back to ITEM_NORMAL. For example
        // RequestOffer gives 10003 and so the recommend layout.
        MyDecoPackageDetailInfo.TraceInfo traceInfo = traceInfoList.get(position);
        if ("RequestView".equals(traceInfo.getType()) || "RequestLog".equals(traceInfo.getType())) {
            return ITEM_NORMAL;
        } else if ("RequestPay".equals(traceInfo.getType())) { // 付款
            return ITEM_PAY;
        } else if ("RequestOffer".equals(traceInfo.getType())) { // 推荐企业
            return ITEM_RECOMMEND;
        } else {
            return ITEM_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Bound positions range over this size, and the timeline checks compare with size minus
        // one to find the last row.
        return traceInfoList.size();
    }

    /**
     * 一般轨迹
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView time;
        TextView look;
        ImageView circle;
        View line1;
        View line2;

        /**
         * Views are looked up once per holder so each bind only sets values on them.
         */
        public NormalHolder(View itemView) {
            super(itemView);
            desc = (TextView) itemView.findViewById(R.id.desc);
            time = (TextView) itemView.findViewById(R.id.time);
            look = (TextView) itemView.findViewById(R.id.look);
            circle = (ImageView) itemView.findViewById(R.id.circle);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * 推荐企业
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView crateTime;
        ImageView circle;
        View line1;
        View line2;
        /**
         * Nested list that gets a new MyDecoPackageRecommendAdater, or null, on every bind.
         */
        CustomeListView companyLayout;

        public RecommendHolder(View itemView) {
            super(itemView);
            circle = (ImageView) itemView.findViewById(R.id.circle);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            desc = (TextView) itemView.findViewById(R.id.desc);
            crateTime = (TextView) itemView.findViewById(R.id.crate_time);
            companyLayout = (CustomeListView) itemView.findViewById(R.id.company_layout);
        }
    }

    /**
     * 付款状态
     */
    class PayHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView crateTime;
        TextView payName;
        TextView paySum;
        TextView goPay;
        TextView payStauts;
        TextView payTime;
        ImageView circle;
        View line1;
        View line2;

        /**
         * All ids are looked up once here; goPay, payStauts and payTime are then shown or hidden
         * per bill on each bind.
         */
        public PayHolder(View itemView) {
            super(itemView);
            circle = (ImageView) itemView.findViewById(R.id.circle);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            desc = (TextView) itemView.findViewById(R.id.desc);
            crateTime = (TextView) itemView.findViewById(R.id.crate_time);
            payName = (TextView) itemView.findViewById(R.id.pay_name);
            paySum = (TextView) itemView.findViewById(R.id.pay_sum);
            goPay = (TextView) itemView.findViewById(R.id.go_pay);
            payStauts = (TextView) itemView.findViewById(R.id.pay_status);
            payTime = (TextView) itemView.findViewById(R.id.pay_time);
        }
    }
}
