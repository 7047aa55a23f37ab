/*
 * Renders an order-detail screen as one RecyclerView whose rows are BaseOrder objects of several
 * kinds. Each row's baseType picks both the layout inflated in onCreateViewHolder and the bind
 * method called from onBindViewHolder. Each bind method casts the row to the model class for its
 * type and fills in text, images and visibility. It also attaches listeners that start other
 * activities, dial a number, or report a tap back through the activity's OrderItemClickListener.
 * Three inner adapters draw nested lists: a grid of design steps, the records under a construction
 * step, and a horizontal strip of design images. The bind methods share the row list, the context,
 * a 20 dp padding, and the partyType and detailInfo that setDetailInfo stores, so setDetailInfo
 * has to run before rows that read those values are bound or tapped.
 */
package com.jalnedex.zzx.user.adapter.deco_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.ProjectOfferActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerDetailAcitivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoNeedDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderLogActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoCompanyDetailActivity;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_order.BaseOrder;
import com.jalnedex.zzx.user.model.deco_order.ContractInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderServiceInfo;
import com.jalnedex.zzx.user.model.deco_order.OrderType;
import com.jalnedex.zzx.user.model.deco_order.RecListBean;
import com.jalnedex.zzx.user.model.deco_order.RequestPeople;
import com.jalnedex.zzx.user.model.deco_order.ServiceStep;
import com.jalnedex.zzx.user.model.deco_order.TopAlert;
import com.jalnedex.zzx.user.model.deco_order.create.OnlyStringPart;
import com.jalnedex.zzx.user.model.deco_order.create.OrderPartTitle;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.LogUtils;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomRatingBar;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.SquareLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are not converted here: each row object must already be the model class its baseType
 * expects, otherwise the casts in the bind methods throw ClassCastException.
 */
public class DecoOrderDetailAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, and getData returns that
     * same reference, so callers that change it must notify the adapter themselves.
     */
    private List<BaseOrder> orderList = new ArrayList<>();
    /**
     * This is 20 dp converted to pixels once in the constructor; only bindShigongPart uses it, to
     * pad construction-step rows.
     */
    private int padding;
    /**
     * Copied from the project by setDetailInfo. The values "designer" and "leader" decide which
     * profile screen a servicer row opens, and "designer" also hides the price line in
     * bindTruePeople.
     */
    private String partyType;
    /**
     * Read only inside the part-header click listener, at the moment a link is tapped, so it must
     * be set by then.
     */
    private DecoOrderDetailInfo detailInfo;
    /**
     * May stay null; bindShigongPart checks it before forwarding taps.
     */
    private DecoOrderDetailActivity.OrderItemClickListener orderItemClickListener;

    /**
     * The list is kept by reference, not copied, and the padding is computed here from the
     * context's display metrics.
     */
    public DecoOrderDetailAdapter(Context context, List<BaseOrder> orderList) {
        this.context = context;
        this.orderList = orderList;
        padding = CommonUtiles.dip2px(context, 20);
    }

    public void setOrderItemClickListener(DecoOrderDetailActivity.OrderItemClickListener orderItemClickListener) {
        this.orderItemClickListener = orderItemClickListener;
    }

    /**
     * Requires detailInfo and its project to be non-null, because the project is dereferenced at
     * once to read the party type.
     */
    public void setDetailInfo(DecoOrderDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        partyType = detailInfo.getProject().getPartyType();
    }

    public List<BaseOrder> getData() {
        return orderList;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == OrderType.ITEM_DETAIL_HEADER_STATUS) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_detail_header, parent, false));
        } else if (viewType == OrderType.ITEM_STATUS_INFO) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_status_info, parent, false));
        } else if (viewType == OrderType.ITEM_PART_HEADER) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_part_header, parent, false));
        } else if (viewType == OrderType.ITEM_PART_NO_CONTENT) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_part_no_content, parent, false));
        } else if (viewType == OrderType.ITEM_DECO_TIP) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_deco_tip, parent, false));
        } else if (viewType == OrderType.ITEM_ERJI_HEADER) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_erji_header, parent, false));
        } else if (viewType == OrderType.ITEM_TRUE_PEOPLE) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_true_people, parent, false));
        } else if (viewType == OrderType.ITEM_SHIGONG_PROGRESS) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_shigong_progress, parent, false));
        } else if (viewType == OrderType.ITEM_DESIGNER_PROGRESS) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_designer_progress, parent, false));
        } else if (viewType == OrderType.ITEM_DESIGNER_IMG) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_designer_imgs, parent, false));
        } else if (viewType == OrderType.ITEM_SUPERVISOR_CHECK) {
            // Supervisor check rows use the audit layout new_audit_item3, whose view ids
            // bindSupervisorCheck looks up.
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.new_audit_item3, parent, false));
        } else if (viewType == OrderType.ITEM_SUPERVISOR_PEOPLE) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_supervisor_people, parent, false));
        } else if (viewType == OrderType.ITEM_DECO_COMPANY) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_deco_order_deco_company, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // The type is looked up again through getItemViewType, so it matches the row's baseType.
        // Because this chain mirrors onCreateViewHolder, the holder's layout has the ids the
        // chosen bind method expects.
        BaseOrder order = orderList.get(position);
        int type = getItemViewType(position);
        if (type == OrderType.ITEM_DETAIL_HEADER_STATUS) {
            bindHeaderStatus(holder, order);
        } else if (type == OrderType.ITEM_STATUS_INFO) {
            bindStatusDetail(holder, order);
        } else if (type == OrderType.ITEM_PART_HEADER) {
            bindPartHeader(holder, order);
        } else if (type == OrderType.ITEM_SHIGONG_PROGRESS) {
            // Only this binder also receives the adapter position, because its yanqi button
            // reports that position to the listener.
            bindShigongPart(holder, order, position);
        } else if (type == OrderType.ITEM_TRUE_PEOPLE) {
            bindTruePeople(holder, order);
        } else if (type == OrderType.ITEM_DECO_TIP) {
            bindDecoTip(holder, order);
        } else if (type == OrderType.ITEM_ERJI_HEADER) {
            bindErjiHeader(holder, order);
        } else if (type == OrderType.ITEM_PART_NO_CONTENT) {
            bindPartNoCotent(holder, order);
        } else if (type == OrderType.ITEM_DESIGNER_PROGRESS) {
            bindDesignProgress(holder, order);
        } else if (type == OrderType.ITEM_DESIGNER_IMG) {
            bindDesignImgs(holder, order);
        } else if (type == OrderType.ITEM_SUPERVISOR_CHECK) {
            bindSupervisorCheck(holder, order);
        } else if (type == OrderType.ITEM_SUPERVISOR_PEOPLE) {
            bindSupervisorPeople(holder, order);
        } else if (type == OrderType.ITEM_DECO_COMPANY) {
            bindDecoCompany(holder, order);
        }
    }

    //装修公司信息
    private void bindDecoCompany(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Expects a RequestPeople row. Nothing is bound and no listener is attached when the row
        // or its servicer is null.
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView status = (TextView) holder.getView(R.id.status);
        RequestPeople people = (RequestPeople) order;
        if (people != null && people.getServicer() != null) {
            name.setText(people.getServicer().getName());
            ImageLoader.getInstance().displayImage(people.getServicer().getLogo(), icon, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // The status text is overwritten only when non-empty, so an empty status leaves
            // whatever the layout or an earlier bind of this recycled holder put there.
            if (!CommonUtiles.isEmpty(people.getStatus())) {
                status.setText(people.getStatus());
            }

            // The listener captures this row's people object and passes the servicer id to the
            // company screen under "company_id".
            holder.getView(R.id.jump_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DecoCompanyDetailActivity.class);
                    intent.putExtra("company_id", people.getServicer().getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    //监理信息
    private void bindSupervisorPeople(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Requires a non-null ContractInfo row. Only its servicer is checked, and when the
        // servicer is null the views keep their previous contents.
        ContractInfo contractInfo = (ContractInfo) order;
        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView type = (TextView) holder.getView(R.id.type);
        ContractInfo.ServicerBean servicer = contractInfo.getServicer();
        if (servicer != null) {
            ImageLoader.getInstance().displayImage(servicer.getLogo(), icon, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // An empty servicer name shows a fixed placeholder label instead of a blank.
            if (!CommonUtiles.isEmpty(servicer.getName())) {
                name.setText(servicer.getName());
            } else {
                name.setText("暂未分配监理");
            }
            holder.setText(R.id.type, servicer.getProductName());
            holder.setText(R.id.call_num, servicer.getMobile());
        }
    }

    //监理报告信息
    private void bindSupervisorCheck(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Status is a string with three cases. "1" is done, "0.5" means the stage does not apply,
        // and anything else is not started. The first two show the report date in blue; the last
        // hides it.
        RecListBean rec = (RecListBean) order;
        ImageView photo = (ImageView) holder.getView(R.id.audit_photo);
        TextView stateName = (TextView) holder.getView(R.id.state_name);
        TextView reportTime = (TextView) holder.getView(R.id.report_time);
        TextView auditStatus = (TextView) holder.getView(R.id.audit_status);
        TextView score = (TextView) holder.getView(R.id.score);
        CustomRatingBar customRatingBar = (CustomRatingBar) holder.getView(R.id.user_evaluate_star);
        customRatingBar.setClickable(false);
        ImageView pokeImg = (ImageView) holder.getView(R.id.audit_poke);

        stateName.setText(rec.getName());
        String time = rec.getTime();
        // Keeps the first 10 characters of the time, the date part, so non-empty times must be at
        // least that long.
        if (!CommonUtiles.isEmpty(time)) {
            reportTime.setText(time.substring(0, 10));
        }
        final String status = rec.getStatus();
        if ("1".equals(status)) {
            auditStatus.setText("已完成");
            auditStatus.setTextColor(context.getResources().getColor(R.color.main_blue));
            reportTime.setVisibility(View.VISIBLE);
        } else if ("0.5".equals(status)) {
            auditStatus.setText("无此项");
            reportTime.setVisibility(View.VISIBLE);
            auditStatus.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {
            auditStatus.setText("未开始");
            auditStatus.setTextColor(context.getResources().getColor(R.color.sign_contract_title));
            reportTime.setVisibility(View.GONE);
        }

        // Only finished stages show the active icon, a rating and possibly the poke marker. Every
        // other status resets all three, so a recycled row shows none of them.
        if ("1".equals(status)) {
            ImageLoader.getInstance().displayImage(rec.getIconOn(), photo, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            String leaderScoreBySp = rec.getLeaderScoreBySp();
            // A missing score, or one written as "0" or "0.0", counts as unrated. For example,
            // "4.5" parses to 4.5f for the star bar and is formatted by formatRating for the
            // label.
            if (CommonUtiles.isEmpty(leaderScoreBySp) || leaderScoreBySp.equals("0") || leaderScoreBySp.equals("0.0")) {
                customRatingBar.setVisibility(View.GONE);
                score.setText(" : 暂无评分");
                score.setTextColor(context.getResources().getColor(R.color.sign_contract_title));
            } else {
                float f = Float.parseFloat(leaderScoreBySp);
                customRatingBar.setVisibility(View.VISIBLE);
                customRatingBar.setStar(f);
                score.setText(CommonUtiles.formatRating(leaderScoreBySp));
                score.setTextColor(context.getResources().getColor(R.color.audit_star_score));
            }
            // The poke image appears only when the record's constrParty is "2".
            if ("2".equals(rec.getConstrParty())) {
                pokeImg.setVisibility(View.VISIBLE);
            } else {
                pokeImg.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.getInstance().displayImage(rec.getIconOff(), photo, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            score.setText(" : 暂无评分");
            score.setTextColor(context.getResources().getColor(R.color.sign_contract_title));
            customRatingBar.setVisibility(View.GONE);

            pokeImg.setVisibility(View.GONE);
        }
        // The status is read again at tap time from the same rec object. A "0.5" stage shows a
        // toast instead of opening the report; any other status passes the record id as
        // "recordId".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0.5".equals(rec.getStatus())) {
                    Toast.makeText(context, "无此阶段验收", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, AuditReportDetailActivity.class);
                    intent.putExtra("recordId", rec.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    private void bindDesignImgs(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Builds a fresh horizontal layout manager and DesignImgAdapter on each bind, so the
        // nested list shows this row's images and no leftovers from a recycled holder.
        DecoOrderServiceInfo.DesignImageType designImageType = (DecoOrderServiceInfo.DesignImageType) order;
        LogUtils.i("====", designImageType.getDesignImages() + "===");
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.img_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        DesignImgAdapter designImgAdapter = new DesignImgAdapter(designImageType.getDesignImages());
        recyclerView.setAdapter(designImgAdapter);
    }

    //设计师工作流程
    private void bindDesignProgress(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Before filling the grid, each step is rewritten in place. baseType becomes the
        // construction-progress type, and itemType encodes which connector lines to draw (0 first,
        // 1 last, 2 middle, 3 the only step). The current flag marks the step that gets the
        // pointer icon.
        DecoOrderServiceInfo info = (DecoOrderServiceInfo) order;
        CustomeGridView customeGridView = (CustomeGridView) holder.getView(R.id.progress_grid);
        if (info != null && info.getServiceSteps() != null) {
            List<ServiceStep> serviceSteps = info.getServiceSteps();
            // Worked example: statuses 1,1,0,0 give itemType 0,2,2,1. Only the third step is
            // current, since it is an unfinished middle step right after a finished one; the last
            // step is not, because neither it nor the step before it is "1".
            for (int i = 0; i < serviceSteps.size(); i++) {
                ServiceStep serviceStep = serviceSteps.get(i);
                serviceStep.baseType = OrderType.ITEM_SHIGONG_PROGRESS;
                // A single step gets itemType 3, and its current flag is not assigned here, so it
                // keeps whatever value the model already had.
                if (i == 0 && serviceSteps.size() == 1) {//只有一个
                    serviceStep.itemType = 3;//没有线
                } else if (i == 0) {
                    // The first step of several is current only while it is unfinished, with
                    // status "0".
                    serviceStep.itemType = 0;//只有下面一条线
                    if ("0".equals(serviceStep.getStatus())) {
                        serviceStep.current = true;
                    } else {
                        serviceStep.current = false;
                    }
                } else if (i == serviceSteps.size() - 1) {
                    // With statuses 1,1 the last step is current because its own status is "1";
                    // with 1,0 it is current because the step before it is done.
                    serviceStep.itemType = 1;//只有上面一条线
                    if ("1".equals(serviceStep.getStatus())) {
                        serviceStep.current = true;
                    } else if ("1".equals(serviceSteps.get(i - 1).getStatus())) {
                        serviceStep.current = true;
                    } else {
                        serviceStep.current = false;
                    }
                } else {
                    serviceStep.itemType = 2;//上下都有线，正常节点
                    if ("0".equals(serviceStep.getStatus())) {
                        if ("1".equals(serviceSteps.get(i - 1).getStatus())) {
                            serviceStep.current = true;
                        } else {
                            serviceStep.current = false;
                        }
                    } else {
                        serviceStep.current = false;
                    }
                }
            }
            // The grid adapter reads the flags just set, so the loop must run first. An empty step
            // list still gets an adapter with zero items.
            DesignProgressAdapter adapter = new DesignProgressAdapter(serviceSteps);
            customeGridView.setAdapter(adapter);

        }
    }

    /**
     * Grid adapter for the design steps; it depends on itemType and current having been set by
     * bindDesignProgress.
     */
    class DesignProgressAdapter extends BaseAdapter {
        private List<ServiceStep> serviceSteps;
        /**
         * True when at least one step has a date to show, so either every row shows a time view or
         * none does.
         */
        private boolean isShowTime;

        public DesignProgressAdapter(List<ServiceStep> serviceSteps) {
            this.serviceSteps = serviceSteps;
            // A finished step counts its actual finish time and any other status its expected
            // finish time. One non-empty date anywhere turns isShowTime on for the whole grid.
            for (int i = 0; i < serviceSteps.size(); i++) {
                ServiceStep serviceStep = serviceSteps.get(i);
                if ("1".equals(serviceStep.getStatus())) {
                    if (!CommonUtiles.isEmpty(serviceStep.getActFinishTime())) {
                        isShowTime = true;
                    }
                } else {
                    if (!CommonUtiles.isEmpty(serviceStep.getExpectFinishTime())) {
                        isShowTime = true;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return serviceSteps.size();
        }

        @Override
        public Object getItem(int i) {
            return serviceSteps.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ServiceStep serviceStep = serviceSteps.get(position);
            // A fresh row view is inflated on each call, so nothing from an earlier position
            // carries over.
            View v = LayoutInflater.from(context).inflate(R.layout.item_design_progress, parent, false);
            TextView line1 = (TextView) v.findViewById(R.id.line1);
            TextView line2 = (TextView) v.findViewById(R.id.line2);
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView time = (TextView) v.findViewById(R.id.time);
            ImageView icon_jiao = (ImageView) v.findViewById(R.id.icon_jiao);
            ImageView circle = (ImageView) v.findViewById(R.id.circle);
            if (serviceStep.current) {
                icon_jiao.setVisibility(View.VISIBLE);
            } else {
                icon_jiao.setVisibility(View.GONE);
            }
            title.setText(serviceStep.getName());
            final String showTime;
            // Finished steps show the actual finish date and the filled circle; others show the
            // expected date and the plain marker.
            if ("1".equals(serviceStep.getStatus())) {
                showTime = serviceStep.getActFinishTime();
                circle.setImageResource(R.drawable.current_circle);
            } else {
                circle.setImageResource(R.drawable.ic_audit_subtype_line);
                showTime = serviceStep.getExpectFinishTime();
            }
            // When any step has a date, steps without one keep a visible but empty time view.
            // Present dates are cut to their first 10 characters, so they must be at least that
            // long.
            if (isShowTime) {
                time.setVisibility(View.VISIBLE);
                if (!CommonUtiles.isEmpty(showTime)) {
                    time.setText(showTime.substring(0, 10));
                } else {
                    time.setText("");
                }
            } else {
                time.setVisibility(View.GONE);
            }
            // line1 is the connector above the circle and line2 the one below it, following the
            // itemType codes from bindDesignProgress. INVISIBLE rather than GONE keeps their space
            // in the row.
            if (serviceStep.itemType == 0) {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else if (serviceStep.itemType == 1) {
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
            } else if (serviceStep.itemType == 2) {
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
            }
            return v;
        }
    }

    private void bindPartNoCotent(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Shows the part's single content string as the body of a section that has nothing else to
        // list.
        OnlyStringPart part = (OnlyStringPart) order;
        holder.setText(R.id.content, part.content);
    }

    private void bindErjiHeader(BaseRecyclerViewHolder holder, BaseOrder order) {
        // A second-level header carries only its text, held in the OnlyStringPart content field.
        OnlyStringPart onlyStringPart = (OnlyStringPart) order;
        holder.setText(R.id.title, onlyStringPart.content);
    }

    //小tip
    private void bindDecoTip(BaseRecyclerViewHolder holder, BaseOrder order) {
        // The arrow depends on whether the alert has a url, while navigation depends on its type
        // being "link"; the two are checked separately.
        final TopAlert topAlert = (TopAlert) order;
        // An empty content leaves the tip text as it was.
        if (!CommonUtiles.isEmpty(topAlert.getContent())) {
            holder.setText(R.id.tip_content, topAlert.getContent());
        }

        if (!CommonUtiles.isEmpty(topAlert.getUrl())) {
            holder.getView(R.id.next).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.next).setVisibility(View.GONE);
        }

        holder.getView(R.id.tip_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = topAlert.getType();
                if ("link".equals(type)) {
                    Intent intent = new Intent(context, ShowWebUrlActivity.class);
                    intent.putExtra("push_url", topAlert.getUrl());
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Handles two row classes: a ContractInfo shows a link to the electronic contract, and a
     * RequestPeople shows a quote or a no-quote notice. Any other class binds nothing but still
     * gets a call listener with no number.
     */
    private void bindTruePeople(BaseRecyclerViewHolder holder, BaseOrder order) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView call_num = (TextView) holder.getView(R.id.call_num);
        TextView have_content = (TextView) holder.getView(R.id.have_content);
        TextView no_content = (TextView) holder.getView(R.id.no_content);
        // Filled by whichever branch runs, then copied to a final local so the call listener can
        // capture it.
        String callNum = null;
        if (order instanceof ContractInfo) {
            final ContractInfo contractInfo = (ContractInfo) order;
            final ContractInfo.ServicerBean servicer = contractInfo.getServicer();
            // The servicer is dereferenced without a check, so contract rows need a servicer.
            ImageLoader.getInstance().displayImage(servicer.getLogo(), icon, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            name.setText(servicer.getName());
            have_content.setVisibility(View.VISIBLE);
            no_content.setVisibility(View.GONE);
            have_content.setText("查看电子合同");
            have_content.setTextColor(context.getResources().getColor(R.color.main_blue));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_next_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            have_content.setCompoundDrawables(null, null, drawable, null);

            callNum = servicer.getMobile();
            call_num.setText("" + callNum);
            // Opens the page from the contract's contractView url in the web screen, with a fixed
            // title.
            have_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShowWebUrlActivity.class);
                    intent.putExtra("push_title", "电子合同");
                    intent.putExtra("push_url", contractInfo.getContractView());
                    context.startActivity(intent);
                }
            });

            // Which profile opens depends on partyType from setDetailInfo, and any other value
            // makes the tap do nothing. The designer and leader screens expect the id under
            // different extra keys.
            holder.getView(R.id.jump_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("designer".equals(partyType)) {
                        Intent intent = new Intent(context, NewDesignerDetailAcitivity.class);
                        intent.putExtra("designerId", servicer.getId());
                        context.startActivity(intent);
                    } else if ("leader".equals(partyType)) {
                        Intent intent = new Intent(context, NewLeaderDetailActivity.class);
                        intent.putExtra("leader_id", servicer.getId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (order instanceof RequestPeople) {
            final RequestPeople requestPeople = (RequestPeople) order;
            final RequestPeople.ServicerBean servicer = requestPeople.getServicer();
            ImageLoader.getInstance().displayImage(servicer.getLogo(), icon, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            name.setText(servicer.getName());
            callNum = servicer.getMobile();
            call_num.setText("" + callNum);
            // Price, project id and offer id are captured as final locals for the offer-screen
            // listener.
            final String price = requestPeople.getPrice();
            final String projectId = requestPeople.getPrjId();
            final String offerId = requestPeople.getId();
            // Designers never show a price line. For others, a price such as "12000" shows the
            // quote with an orange arrow that links to the offer screen, while "" or "0" shows the
            // no-quote text.
            if ("designer".equals(partyType)) {
                have_content.setVisibility(View.GONE);
                no_content.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(price) && !price.equals("0")) {
                    have_content.setVisibility(View.VISIBLE);
                    no_content.setVisibility(View.GONE);
                    have_content.setText("报价：" + price + "元");
                    have_content.setTextColor(context.getResources().getColor(R.color.audit_star_score));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_next_orange);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    have_content.setCompoundDrawables(null, null, drawable, null);

                    have_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ProjectOfferActivity.class);
                            intent.putExtra("project_id", projectId);
                            intent.putExtra("offer_id", offerId);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    have_content.setVisibility(View.GONE);
                    no_content.setVisibility(View.VISIBLE);
                }
            }

            holder.getView(R.id.jump_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("designer".equals(partyType)) {
                        Intent intent = new Intent(context, NewDesignerDetailAcitivity.class);
                        intent.putExtra("designerId", servicer.getId());
                        context.startActivity(intent);
                    } else if ("leader".equals(partyType)) {
                        Intent intent = new Intent(context, NewLeaderDetailActivity.class);
                        intent.putExtra("leader_id", servicer.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }

        final String finalCallNum = callNum;
        // The listener is set for every row and ignores taps when no number was found. ACTION_CALL
        // dials directly and needs the CALL_PHONE permission.
        call_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(finalCallNum)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalCallNum));
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Lists the records under one construction step, one row per record showing its name and time.
     */
    class ShigongAdapter extends BaseAdapter {
        private List<RecListBean> recList;

        public ShigongAdapter(List<RecListBean> recList) {
            this.recList = recList;
        }

        @Override
        public int getCount() {
            return recList.size();
        }

        @Override
        public Object getItem(int i) {
            return recList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RecListBean recListBean = recList.get(i);
            View v = LayoutInflater.from(context).inflate(R.layout.item_deco_order_shigong_record, viewGroup, false);
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView time = (TextView) v.findViewById(R.id.time);
            title.setText(recListBean.getName());
            // Here the time is shown in full, not cut to 10 characters as in the other binders.
            time.setText(recListBean.getTime());
            return v;
        }
    }

    //施工工作阶段
    private void bindShigongPart(BaseRecyclerViewHolder holder, BaseOrder order, final int position) {
        // Status "1" is finished, "0" is unfinished, and any other value is shown as not
        // applicable. The circle and both connectors turn blue only for finished steps.
        final ServiceStep serviceStep = (ServiceStep) order;
        TextView line1 = (TextView) holder.getView(R.id.line1);
        TextView line2 = (TextView) holder.getView(R.id.line2);
        ImageView circle = (ImageView) holder.getView(R.id.circle);
        TextView yanqi = (TextView) holder.getView(R.id.yanqi);
        holder.setText(R.id.title, serviceStep.getName());
        TextView time = (TextView) holder.getView(R.id.time);
        TextView status = (TextView) holder.getView(R.id.status);
        String statusStr = serviceStep.getStatus();
        if ("1".equals(statusStr)) {
            status.setText("已完成");
            status.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else if ("0".equals(statusStr)) {
            status.setText("未完成");
            status.setTextColor(context.getResources().getColor(R.color.material_offer_detail_title2));
        } else {
            status.setText("无此项");
            status.setTextColor(context.getResources().getColor(R.color.seek_main_text_color));
        }
        String showTime;
        // Only unfinished steps that have a planned date show the yanqi button; without a plan
        // date, a fixed notice replaces the time. Other steps show the actual finish time, or
        // nothing when it is empty.
        if ("0".equals(statusStr)) {
            if (!CommonUtiles.isEmpty(serviceStep.getExpectFinishTime())) {
                showTime = "计划完工时间：" + serviceStep.getExpectFinishTime();
                time.setText(showTime);
                yanqi.setVisibility(View.VISIBLE);
            } else {
                time.setText("计划完工时间：工长未设置");
                yanqi.setVisibility(View.GONE);
            }
        } else {
            yanqi.setVisibility(View.GONE);
            showTime = "完工时间：" + serviceStep.getActFinishTime();
            time.setText(CommonUtiles.isEmpty(serviceStep.getActFinishTime()) ? "" : showTime);
        }
        if ("1".equals(statusStr)) {
            circle.setImageResource(R.drawable.current_circle);
            line1.setBackgroundColor(context.getResources().getColor(R.color.main_blue));
            line2.setBackgroundColor(context.getResources().getColor(R.color.main_blue));
        } else {
            circle.setImageResource(R.drawable.ic_audit_subtype_line);
            line1.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            line2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        }

        // Reports the adapter position captured at bind time to the activity's listener, if one
        // was set.
        yanqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderItemClickListener != null) {
                    orderItemClickListener.onYanqiClick(position);
                }
            }
        });

        // Uses the same itemType line codes as the design grid: 0 first, 1 last, 2 middle, and
        // anything else draws no lines.
        if (serviceStep.itemType == 0) {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (serviceStep.itemType == 1) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else if (serviceStep.itemType == 2) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }

        List<RecListBean> recList = serviceStep.getRecList();
        // A null recList clears the nested list, so a recycled holder does not keep another step's
        // records.
        CustomeListView customeListView = (CustomeListView) holder.getView(R.id.item_list);
        // A null recList clears the record list adapter.
        if (recList != null) {
            ShigongAdapter shigongAdapter = new ShigongAdapter(recList);
            customeListView.setAdapter(shigongAdapter);
        } else {
            customeListView.setAdapter(null);
        }

        // Vertical padding follows the step's place in the chain: the last step (1) gets bottom
        // padding, a single step (3) gets both, and first and middle steps get none. For example,
        // with padding at 60 px a last step is padded 60, 0, 60, 60.
        if (serviceStep.itemType == 1) {
            holder.itemView.setPadding(padding, 0, padding, padding);
        } else if (serviceStep.itemType == 0) {
            holder.itemView.setPadding(padding, 0, padding, 0);
        } else if (serviceStep.itemType == 3) {
            holder.itemView.setPadding(padding, padding, padding, padding);
        } else {
            holder.itemView.setPadding(padding, 0, padding, 0);
        }
    }

    private void bindPartHeader(BaseRecyclerViewHolder holder, final BaseOrder order) {
        // The link text is hidden when otherNeed is empty, yet the listener is attached either
        // way. A tap acts only for goType "need" or "yanshou", and only when the project is
        // present.
        final OrderPartTitle partTitle = (OrderPartTitle) order;
        holder.setText(R.id.title, partTitle.title);
        final TextView goOther = (TextView) holder.getView(R.id.go_other);
        String otherNeed = partTitle.otherNeed;
        if (TextUtils.isEmpty(otherNeed)) {
            goOther.setVisibility(View.GONE);
        } else {
            goOther.setVisibility(View.VISIBLE);
            goOther.setText(otherNeed);
        }
        goOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("need".equals(partTitle.goType)) {//设计需求
                    if (detailInfo.getProject() != null) {
                        // Passes the whole project object to the need-detail screen under
                        // "detail".
                        Intent intent = new Intent(context, DecoNeedDetailActivity.class);
                        intent.putExtra("detail", detailInfo.getProject());
                        context.startActivity(intent);
                    }
                } else if ("yanshou".equals(partTitle.goType)) {//项目验收记录
                    if (detailInfo.getProject() != null) {
                        // Opens another DecoOrderDetailActivity for the project id, with partyType
                        // set to "supervisor".
                        Intent intent = new Intent(context, DecoOrderDetailActivity.class);
                        intent.putExtra("prjId", detailInfo.getProject().getId());
                        intent.putExtra("partyType", "supervisor");
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    private void bindStatusDetail(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Shows the last entry of the order log as the current status, and tapping opens the full
        // log. With a null or empty log, nothing is bound and no listener is attached.
        final List<DecoOrderDetailInfo.StatusInfo.Orderlog> orderlogList = ((DecoOrderDetailInfo.StatusInfo) order).getOrderlog();
        if (orderlogList != null && orderlogList.size() > 0) {
            DecoOrderDetailInfo.StatusInfo.Orderlog orderlog = orderlogList.get(orderlogList.size() - 1);
            if (orderlog != null) {
                holder.setText(R.id.status_desc, orderlog.getContent());
                if (!CommonUtiles.isEmpty(orderlog.getCrtTime())) {
                    holder.setText(R.id.time, orderlog.getCrtTime());
                } else {
                    holder.setText(R.id.time, "");
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DecoOrderLogActivity.class);
                    // The list is passed as a Serializable extra, so the list instance itself must
                    // be serializable.
                    intent.putExtra("orderlog", (Serializable) orderlogList);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindHeaderStatus(BaseRecyclerViewHolder holder, BaseOrder order) {
        // Picks the pending icon when the status text contains either of two marker substrings and
        // the success icon otherwise; content must be non-null.
        OnlyStringPart part = (OnlyStringPart) order;
        TextView statusText = (TextView) holder.getView(R.id.status_text);
        statusText.setText(part.content);
        Drawable drawable;
        if (part.content.contains("支付") || part.content.contains("未")) {
            drawable = context.getResources().getDrawable(R.drawable.icon_daizhifu);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_yuyuesuccess);
        }
        // setCompoundDrawables needs drawables whose bounds are already set, so the drawable's
        // minimum width and height are applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        statusText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's baseType, so one field chooses both the layout and the bind
        // method.
        return orderList.get(position).baseType;
    }

    /**
     * Holds the image, the square container that each bind resizes, and the label text.
     */
    class DesingImgHolder extends RecyclerView.ViewHolder {
        ImageView attImg;
        SquareLayout squareLayout;
        TextView imgNumText;

        public DesingImgHolder(View itemView) {
            super(itemView);
            attImg = (ImageView) itemView.findViewById(R.id.img);
            squareLayout = (SquareLayout) itemView.findViewById(R.id.square_layout);
            imgNumText = (TextView) itemView.findViewById(R.id.img_num_text);
        }
    }

    class DesignImgAdapter extends RecyclerView.Adapter<DesingImgHolder> {
        private List<DecoOrderServiceInfo.DesignImage> designImages;
        /**
         * Built once from designImages, so the full-screen viewer receives every URL in the same
         * order as the positions here.
         */
        private List<String> urlList = new ArrayList<>();

        public DesignImgAdapter(List<DecoOrderServiceInfo.DesignImage> designImages) {
            this.designImages = designImages;
            for (int i = 0; i < designImages.size(); i++) {
                urlList.add(designImages.get(i).getImgURL());
            }
        }

        @Override
        public DesingImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_design_img, null);
            return new DesingImgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DesingImgHolder holder, final int position) {
            DecoOrderServiceInfo.DesignImage designImage = designImages.get(position);
            // Each tile's height is (screen width minus 80 dp) / 2.5, and its width is 10 dp less.
            // For example, on a 1080 px screen where 80 dp is 240 px and 10 dp is 30 px, newWidth
            // is 840, the height is 336 and the width is 306.
            int screenWidth = CommonUtiles.getScreenWidth(context);
            int pad = CommonUtiles.dip2px(context, 80);
            int newWidth = screenWidth - pad;
            ViewGroup.LayoutParams layoutParams = holder.squareLayout.getLayoutParams();
            layoutParams.height = (int) (newWidth / 2.5);
            layoutParams.width = (int) (newWidth / 2.5) - CommonUtiles.dip2px(context, 10);
            holder.squareLayout.setLayoutParams(layoutParams);
            String imgNum = designImage.getType();
            holder.imgNumText.setText(imgNum);
            ImageLoader.getInstance().displayImage(designImage.getImgURL(), holder.attImg);
            // Tapping opens the swipe viewer on the full URL list, starting at this image's
            // position.
            holder.attImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageSwipeActivity.class);
                    intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", (ArrayList) urlList);
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return designImages.size();
        }
    }

    /**
     * Counts the shared list directly, so changes made through getData appear only after the
     * caller notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return orderList.size();
    }
}
