/*
 * Binds a list of decoration-order records into RecyclerView rows. Each row shows a party-type
 * flag, an optional tag, the time, the order number, the service logo and name, the city, the
 * community and a colored status, followed by a row of action buttons built at bind time. Each
 * button stores its action code, the order, a double-check bean and a URL as view tags. The one
 * shared onClick packs these into a Bundle, and execute looks the code up in optionsMap and calls
 * the handler of that name by reflection. Most handlers start an activity for the order; some
 * forward to the host's listener, and "more" toggles a single popup built in the constructor.
 */
package com.jalnedex.zzx.user.adapter.deco_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.RemoteServiceChargeActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SelectSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.UpgradeSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.FundTrusteeShipActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.EvaluateLeaderListActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.dialog.DialogSureListener;
import com.jalnedex.zzx.user.dialog.ThreeButtonDialog;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderInfo;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is itself the click listener for every generated action button in every row; the
 * clicked view's tags, not the listener instance, tell the clicks apart.
 */
public class MyDecoOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final String TAG = MyDecoOrderAdapter.class.getSimpleName();
    /**
     * The list is kept by reference, not copied, so getItemCount and onBindViewHolder always read
     * the caller's current list; the caller must notify the adapter after changing it.
     */
    private List<DecoOrderInfo> list;
    private Context ctx;
    private int mMoreBtnWidth = 0;
    /**
     * Pixel values for 5dp and 10dp are computed once in the constructor and used for the vertical
     * padding, horizontal padding and left margin of each action button.
     */
    private int paddingDistants;
    private int marginDistants;
    /**
     * Optional host callback. While it is null, designComplete, designConfirm and complaint do
     * nothing visible but still return true.
     */
    private IWarnLeaderClickListenenr warnLeaderClickListenenr;

    /**
     * Maps server-sent button codes to names of handler methods in this class, filled once in the
     * static block and shared by all instances. For example "leader_entrust" resolves to
     * entrustPay, and a code missing from the map makes a click do nothing.
     */
    private final static Map<String, String> optionsMap = new HashMap<>();

    static {
        optionsMap.put("my_leader", "gotoMyLeader");
        optionsMap.put("leader_entrust", "entrustPay");
        optionsMap.put("designer_plan", "designPlan");
        optionsMap.put("detail", "showDetail");
        optionsMap.put("more", "popMoreAction");
        optionsMap.put("worker", "checkWorker");
        optionsMap.put("diary", "showDiary");
        optionsMap.put("supervisor_request", "requestSuperivsor");
        optionsMap.put("comment", "comment");
        optionsMap.put("complaint", "complaint");
        optionsMap.put("supervisor_report", "supervisorReport");
        optionsMap.put("entrust", "entrust");
        optionsMap.put("request_bill_pay", "billPay");
        optionsMap.put("designer_assign", "assignDesigner");
        optionsMap.put("leader_signed", "assignLeader");
        optionsMap.put("design_confirm", "designConfirm");
        optionsMap.put("design_complete", "designComplete");
        optionsMap.put("upGradeSupervisor", "upGradeSupervisor");
        optionsMap.put("remoteService", "remoteService");
        optionsMap.put("singleCheck", "singleCheck");
    }

    /**
     * Handlers read this field at click time, so setting or replacing the listener affects later
     * clicks on rows that are already bound.
     */
    public void setWarnLeaderClickListenenr(IWarnLeaderClickListenenr warnLeaderClickListenenr) {
        this.warnLeaderClickListenenr = warnLeaderClickListenenr;
    }

    /**
     * Callbacks for actions the adapter leaves to its host. The design callbacks receive the
     * double-check bean exactly as it was stored on the clicked button's tag.
     */
    public interface IWarnLeaderClickListenenr {
        void onWarnClick(DecoOrderInfo info);
        void onDesignComplete(DecoOrderInfo info, ButtonAction.DoublecheckBean tag_tip);
        void onDesignConfirm(DecoOrderInfo info, ButtonAction.DoublecheckBean tag_tip);

    }


    /**
     * ctx is used for inflation, resources and startActivity. Intents here are started without
     * FLAG_ACTIVITY_NEW_TASK, so ctx needs to be an Activity context.
     */
    public MyDecoOrderAdapter(List<DecoOrderInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
        paddingDistants = CommonUtiles.dip2px(ctx, 5);
        marginDistants = CommonUtiles.dip2px(ctx, 10);
        // The popup is built once here and reused by every "more" click for the adapter's
        // lifetime.
        initFilterPopWin();
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(ctx).
                inflate(R.layout.item_my_deco_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DecoOrderInfo info = list.get(position);
        // The cast holds because onCreateViewHolder only ever creates Holder instances.
        Holder mHolder = (Holder) holder;
        bindHolder(info, mHolder);
    }

    /**
     * Holders are recycled, so every field is either set or explicitly cleared on each bind;
     * skipping the else branches would leave values from the previously bound order on screen.
     */
    public void bindHolder(final DecoOrderInfo info, Holder mHolder) {

        String partyType = info.getPartyType();
        // All flags are hidden first, so at most one party flag ends up visible; a partyType that
        // matches none of the four cases shows no flag.
        removeAllFlag(mHolder);
        if (partyType.equals("company")) {
            mHolder.decoFlag.setVisibility(View.VISIBLE);
        } else if (partyType.equals("designer")) {
            mHolder.designFlag.setVisibility(View.VISIBLE);
        } else if (partyType.equals("supervisor")) {
            mHolder.supervisorFlag.setVisibility(View.VISIBLE);
        } else if (partyType.equals("leader")) {
            mHolder.shigongFlag.setVisibility(View.VISIBLE);
        }


        AppLog.LOG(TAG, "tagname is " + info.getTagName());
        // The tag view is shown only for a non-empty tag name. It is hidden again here because
        // removeAllFlag already hid it.
        if (CommonUtiles.isEmpty(info.getTagName())) {
            mHolder.allFlag.setVisibility(View.GONE);
        } else {
            mHolder.allFlag.setVisibility(View.VISIBLE);
            mHolder.allFlag.setText(info.getTagName());
        }

        mHolder.orderTime.setText(info.getUpdTime());

        if (!CommonUtiles.isEmpty(info.getId())) {
            mHolder.orderNum.setText("订单号：" + info.getId());
        } else {
            mHolder.orderNum.setText("");
        }

        if (info.getService() != null) {
            mHolder.serviceName.setText(info.getService().getName());
            // The logo URL gets a fixed query suffix appended before it is handed to the image
            // loader.
            String serviceUrl = info.getService().getLogo() + "?imageView2/2/w/100";
            ImageLoader.getInstance().displayImage(serviceUrl, mHolder.serviceImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        } else {
            mHolder.serviceName.setText("");
            // Cancelling the pending load stops a recycled view from later receiving the image
            // requested for a previous row, and the drawable is cleared as well.
            ImageLoader.getInstance().cancelDisplayTask(mHolder.serviceImg);
            mHolder.serviceImg.setImageDrawable(null);
        }

        if (!CommonUtiles.isEmpty(info.getCity())) {
            mHolder.cityName.setText(info.getCity());
        } else {
            mHolder.cityName.setText("");
        }

        // The house may be null, and its community name may be empty; both cases show an empty
        // text.
        if (info.getHouse() != null && !CommonUtiles.isEmpty(info.getHouse().getSoc())) {
            mHolder.socName.setText(info.getHouse().getSoc());
        } else {
            mHolder.socName.setText("");
        }

        String orderStatus = info.getOrderStatus();

        mHolder.projectStatus.setText(orderStatus);

        // The status text is matched against two literal strings, the unpaid and signed states,
        // and each gets its own color; every other status falls through to the third color.
        if (orderStatus.equals("未支付")) {
            mHolder.projectStatus.setTextColor(ctx.getResources().getColor(R.color.seek_main_text_color));

        } else if (orderStatus.equals("已签约")) {
            mHolder.projectStatus.setTextColor(ctx.getResources().getColor(R.color.main_blue));

        } else {
            mHolder.projectStatus.setTextColor(ctx.getResources().getColor(R.color.audit_star_score));
        }

        // A new listener is attached on each bind and captures the current info, so a recycled row
        // always opens the order it currently shows, passing its party type and id.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, DecoOrderDetailActivity.class);
                intent.putExtra("partyType", info.getPartyType());
                intent.putExtra("prjId", info.getId());
                ctx.startActivity(intent);
            }
        });

        // The buttons are rebuilt on every bind from info's button list.
        updateButtonView(info, mHolder.actionField);
    }

    /**
     * Hides all five flag views; bindHolder then re-shows only the ones that apply.
     */
    public void removeAllFlag(Holder mHolder) {
        mHolder.decoFlag.setVisibility(View.GONE);
        mHolder.shigongFlag.setVisibility(View.GONE);
        mHolder.designFlag.setVisibility(View.GONE);
        mHolder.allFlag.setVisibility(View.GONE);
        mHolder.supervisorFlag.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * removeAllViews runs first because a recycled holder still holds the previous order's
     * buttons. For example, an order with three actions gets three TextViews, each with a 10dp
     * left margin and 10dp by 5dp padding; null or empty actions leave the field empty.
     */
    private void updateButtonView(DecoOrderInfo info, LinearLayout actionField) {
        actionField.removeAllViews();

        List<ButtonAction> actions = info.getButtons();
        if (actions != null && actions.size() > 0) {
            // A single LayoutParams instance is shared by all buttons of this row, so they all get
            // the same wrap-content size and left margin.
            LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paras.setMargins(marginDistants, 0, 0, 0);

            ButtonAction action = null;
            for (int i = 0; i < actions.size(); i++) {
                action = actions.get(i);
                TextView bt = new TextView(ctx);
                bt.setText(action.getTitle());
                // These four tag ids are the contract with onClick, which reads them back under
                // the same ids.
                bt.setTag(R.id.tag_first, action.getCode());
                bt.setTag(R.id.tag_second, info);
                bt.setTag(R.id.tag_tip, action.getDoublecheck());
                bt.setTag(R.id.tag_url, action.getUrl());
                bt.setTextSize(11);
                bt.setTextColor(ctx.getResources().getColor(R.color.main_blue));
                bt.setBackgroundResource(R.drawable.button2_layer);
                bt.setLayoutParams(paras);
                bt.setPadding(marginDistants, paddingDistants, marginDistants, paddingDistants);
                // The button is routed to the adapter's own onClick and from there to execute.
                bt.setOnClickListener(this);
                actionField.addView(bt);
            }
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding never has to search the view
     * tree again.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView decoFlag;
        TextView shigongFlag;
        TextView designFlag;
        TextView supervisorFlag;
        TextView allFlag;
        TextView cityName;
        TextView socName;
        TextView orderNum;
        TextView orderTime;
        TextView serviceName;
        CircleImageView serviceImg;
        TextView projectStatus;
        LinearLayout actionField;

        public Holder(View itemView) {
            super(itemView);
            decoFlag = (TextView) itemView.findViewById(R.id.deco_flag);
            designFlag = (TextView) itemView.findViewById(R.id.designer_flag);
            supervisorFlag = (TextView) itemView.findViewById(R.id.supervisor_flag);
            allFlag = (TextView) itemView.findViewById(R.id.all_flag);
            shigongFlag = (TextView) itemView.findViewById(R.id.shigong_flag);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            socName = (TextView) itemView.findViewById(R.id.soc_name);
            projectStatus = (TextView) itemView.findViewById(R.id.project_status);

            serviceImg = (CircleImageView) itemView.findViewById(R.id.service_img);
            serviceName = (TextView) itemView.findViewById(R.id.service_name);
            orderNum = (TextView) itemView.findViewById(R.id.order_num);
            orderTime = (TextView) itemView.findViewById(R.id.order_time);
            actionField = (LinearLayout) itemView.findViewById(R.id.project_action_field);

        }
    }

    /**
     * Reads back the tags set in updateButtonView and stores them under the Bundle keys the
     * handlers expect: "option", "project_info", "tag_tip" and "tag_url". The URL String goes in
     * through putSerializable because String is Serializable.
     */
    @Override
    public void onClick(View v) {
        String code = (String) v.getTag(R.id.tag_first);
        String url = (String) v.getTag(R.id.tag_url);
        DecoOrderInfo info = (DecoOrderInfo) v.getTag(R.id.tag_second);
        ButtonAction.DoublecheckBean tag = (ButtonAction.DoublecheckBean) v.getTag(R.id.tag_tip);
        Bundle mBundle = new Bundle();

        mBundle.putString("option", code);
        mBundle.putSerializable("project_info", info);
        mBundle.putSerializable("tag_tip", tag);
        mBundle.putSerializable("tag_url", url);

        execute(mBundle, v);
    }

    /**
     * Resolves the code to a method name; a null or unmapped code does nothing. Because getMethod
     * only finds public methods, the private popMoreAction is called directly. Every other handler
     * must be public, take exactly one Bundle and return boolean. For example "comment" maps to
     * comment(Bundle), which opens the evaluation list.
     */
    private void execute(Bundle mBundle, View v) {
        String code = mBundle.getString("option");
        String method = optionsMap.get(code);

        boolean result = false;
        if (!CommonUtiles.isEmpty(method)) {
            if ("popMoreAction".equals(method)) {
                popMoreAction(v);
            } else {
                try {
                    Method mMethod = getClass().getMethod(method, new Class[]{Bundle.class});
                    // The Object result is unboxed to boolean. Any failure, including a missing
                    // method or an exception thrown inside a handler, lands in the catch, is
                    // logged and leaves result false.
                    result = (boolean) mMethod.invoke(this, mBundle);
                } catch (Throwable ex) {
                    AppLog.LOG(TAG, "Throwable is , " + ex.getMessage());
                }
            }
        }
        // result only decides whether a log line is written; nothing else depends on it.
        if (result){
            AppLog.LOG(TAG, "the function is called, " + method);
        }
    }

    /**
     * 远程管家
     *
     * @param mBundle
     * @return
     */
    public boolean remoteService(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // Shares RemoteServiceChargeActivity with singleCheck; only the "code" extra tells the two
        // flows apart.
        Intent intent = new Intent(ctx, RemoteServiceChargeActivity.class);
        intent.putExtra("prjId", info.getId());
        intent.putExtra("code", "remoteService");
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 上门监理
     *
     * @param mBundle
     * @return
     */
    public boolean singleCheck(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // Same screen as remoteService, started with the "singleCheck" code instead.
        Intent intent = new Intent(ctx, RemoteServiceChargeActivity.class);
        intent.putExtra("prjId", info.getId());
        intent.putExtra("code", "singleCheck");
        ctx.startActivity(intent);
        return true;
    }


    /**
     * 升级监理
     *
     * @param mBundle
     * @return
     */
    public boolean upGradeSupervisor(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Passes the order id under "prjId", the key UpgradeSupervisionActivity receives here.
        Intent intent = new Intent(ctx, UpgradeSupervisionActivity.class);
        intent.putExtra("prjId", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 交稿
     *
     * @param mBundle
     * @return
     */
    public boolean designComplete(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        ButtonAction.DoublecheckBean tag = (ButtonAction.DoublecheckBean) mBundle.getSerializable("tag_tip");
        if (info == null) {
            return false;
        }
        // Forwards the order and its double-check bean to the host and returns true even when no
        // listener is set.
        if (warnLeaderClickListenenr != null) {
            warnLeaderClickListenenr.onDesignComplete(info, tag);
        }
        return true;
    }

    /**
     * 设计确认
     *
     * @param mBundle
     * @return
     */
    public boolean designConfirm(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        ButtonAction.DoublecheckBean tag = (ButtonAction.DoublecheckBean) mBundle.getSerializable("tag_tip");
        if (info == null) {
            return false;
        }
        // Works like designComplete but calls the confirm callback.
        if (warnLeaderClickListenenr != null) {
            warnLeaderClickListenenr.onDesignConfirm(info, tag);
        }
        return true;
    }

    /**
     * 投诉
     *
     * @param mBundle
     * @return
     */
    public boolean complaint(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // A complaint is handed to the host's onWarnClick; the adapter itself shows nothing.
        if (warnLeaderClickListenenr != null) {
            warnLeaderClickListenenr.onWarnClick(info);
        }
        return true;
    }

    /**
     * 查看监理报告
     *
     * @param mBundle
     * @return
     */
    public boolean supervisorReport(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Opens the same detail screen as a row click but forces partyType to "supervisor",
        // whatever the order's own party type is.
        Intent intent = new Intent(ctx, DecoOrderDetailActivity.class);
        intent.putExtra("prjId", info.getId());
        intent.putExtra("partyType", "supervisor");
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 委托管家托管
     *
     * @param mBundle
     * @return
     */
    public boolean entrust(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Target activities read different id keys, "project_id" here and "prjId" elsewhere, so a
        // key cannot be renamed without changing the receiving activity.
        Intent intent = new Intent(ctx, FundTrusteeShipActivity.class);
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 支付拆单
     *
     * @param mBundle
     * @return
     */
    public boolean billPay(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        Intent intent = new Intent(ctx, PayForMoneyManagerActivity.class);
        // Besides the bill id and project id, sends the fixed from_order_page value 18 to the
        // payment screen.
        intent.putExtra("bill_id", info.getBillId());
        intent.putExtra("project_id", info.getId());
        intent.putExtra("from_order_page", 18);
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 我的项目负责人
     *
     * @param mBundle
     * @return
     */
    public boolean gotoMyLeader(Bundle mBundle) {

        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // Shares MyLeaderActivity with entrustPay, which differs only by its extra "currPhrase"
        // value.
        Intent intent2 = new Intent(ctx,
                MyLeaderActivity.class);
        intent2.putExtra("project_id", info.getId());
        ctx.startActivity(intent2);
        return true;
    }

    /**
     * 选择项目负责人
     *
     * @param mBundle
     * @return
     */
    public boolean assignLeader(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        Intent intent = new Intent(ctx, LeaderSelectionActivity.class);
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);

        return true;
    }

    /**
     * 委托托管
     * @param mBundle
     * @return
     */
    public boolean entrustPay(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        Intent intent2 = new Intent(ctx,
                MyLeaderActivity.class);
        // "currPhrase" is passed as the String "4", so the receiver must read it as a String, not
        // an int.
        intent2.putExtra("currPhrase", "4");
        intent2.putExtra("project_id", info.getId());
        ctx.startActivity(intent2);
        return true;
    }

    /**
     * 评论
     * @param mBundle
     * @return
     */
    public boolean comment(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Passes the order id under "prjId" to the evaluation list.
        Intent intent = new Intent(ctx, EvaluateLeaderListActivity.class);
        intent.putExtra("prjId",info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 选择设计师
     * @param mBundle
     * @return
     */
    public boolean assignDesigner(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Reuses the leader selection screen; the "sign_type" extra set to "designer" switches it
        // to choosing a designer, while assignLeader sends no sign_type.
        Intent intent = new Intent(ctx, LeaderSelectionActivity.class);
        intent.putExtra("sign_type", "designer");
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 查看设计稿
     * @param mBundle
     * @return
     */
    public boolean designPlan(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // Design plans are shown in MyDesignerActivity, keyed by "project_id".
        Intent intent = new Intent(ctx, MyDesignerActivity.class);
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 查看详情
     * @param mBundle
     * @return
     */
    public boolean showDetail(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // Differs from the row click, which opens DecoOrderDetailActivity; this action opens
        // NewProjectDetailActivity.
        Intent intent = new Intent(ctx,
                NewProjectDetailActivity.class);
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 日志
     * @param mBundle
     * @return
     */
    public boolean showDiary(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }
        // The diary action opens CreateDiaryActivity for this project.
        Intent intent = new Intent(ctx,
                CreateDiaryActivity.class);
        intent.putExtra("project_id", info.getId());
        ctx.startActivity(intent);
        return true;
    }

    /**
     * 查看工人工种
     * @param mBundle
     * @return
     */
    public boolean checkWorker(Bundle mBundle) {
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");
        if (info == null) {
            return false;
        }

        // info is only checked for null here; the page shown comes from the clicked button's own
        // URL, which is passed as is even when it is null.
        Intent intentWeb = new Intent(ctx, ShowWebUrlActivity.class);
        intentWeb.putExtra("push_url", mBundle.getSerializable("tag_url"));
        ctx.startActivity(intentWeb);
        return true;
    }


    /**
     * 申请监理
     * @param mBundle
     * @return
     */
    public boolean requestSuperivsor(Bundle mBundle) {
        // The order is read now and used only if the fourth dialog button is pressed, when it
        // supplies the id for SelectSupervisionActivity.
        DecoOrderInfo info = (DecoOrderInfo) mBundle.getSerializable("project_info");

        ThreeButtonDialog dialog = new ThreeButtonDialog(ctx, R.style.Dialog, new DialogSureListener() {
            @Override
            public void onSureClick() {
                String phone = "4000000000";
                // The sure button dials the fixed service line through CallUtil.
                CallUtil.callServiceLine(ctx, phone);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOtherClick() {

                // The info page address is built from the configured Constants.WEB_URL plus a
                // fixed path and opened in the in-app web view.
                String url = Constants.WEB_URL + "/guard/supervisor";

                Intent intent = new Intent(ctx, ShowWebUrlActivity.class);
                intent.putExtra("push_title", "安家家装监理服务");
                intent.putExtra("push_url", url);
                ctx.startActivity(intent);
            }

            @Override
            public void onItem4Click() {
                Intent intent = new Intent(ctx, SelectSupervisionActivity.class);
                intent.putExtra("prjId", info.getId());
                ctx.startActivity(intent);
            }
        });

        // The dialog is shown before its title, message and four button texts are set, and the
        // method returns true without waiting; the real work happens in the callbacks above.
        dialog.show();

        dialog.setTitleName("预约监理");
        dialog.setMessageName("安家监理可免费协助您审核工长报价，进行施工质量验收，杜绝装修漏洞，为您保驾护航！");
        dialog.setText1("电话预约");
        dialog.setText2("了解更多");
        dialog.setText3("知道了");
        dialog.setText4("付费预约");
        return true;
    }

    /**
     * 点击更多
     *
     * @param v
     */
    private void popMoreAction(View v) {
        // There is one popup for all rows, so clicking "more" in any row while it is showing
        // dismisses it rather than moving it to the new anchor.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else {
            int[] point = new int[2];
            v.getLocationOnScreen(point);
            // The offsets put the popup above the anchor: x moves left by half the popup width,
            // then right by 15dp, and y moves up by the popup height plus 20dp. With the 80dp by
            // 100dp size set below, that is about -25dp horizontally and -120dp vertically.
            mPopWindow.showAsDropDown(v, -mPopWindow.getWidth() / 2 + CommonUtiles.dip2px(ctx, 15), -mPopWindow.getHeight() - CommonUtiles.dip2px(ctx, 20));

            AppLog.LOG(TAG, "height is " + mPopWindow.getHeight());
        }
    }


    /**
     * Inflated once with no parent; nothing in this adapter binds order data into it.
     */
    View mPopView;

    PopupWindow mPopWindow;

    /**
     * 初始化更多操作弹出框
     */
    private void initFilterPopWin() {
        mPopView = LayoutInflater.from(ctx).inflate(R.layout.more_action_list_pop, null);
        // The popup is 80dp by 100dp and focusable. The non-null background set next lets it
        // dismiss on outside touches and the back key.
        mPopWindow = new PopupWindow(mPopView, CommonUtiles.dip2px(ctx, 80), CommonUtiles.dip2px(ctx, 100), true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }
}
