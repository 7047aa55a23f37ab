/*
 * Shows a RecyclerView list of a user's decoration projects in two row layouts, picked by party
 * type, and turns each row's server-supplied action buttons into clickable text views. Every
 * clickable view carries an action code under tag_first and its project under tag_second. The
 * adapter itself is the click listener, so onClick reads both tags, packs them into a Bundle and
 * passes it to execute. execute looks the code up in a static table and calls the matching public
 * boolean handler by reflection; most handlers start an activity for that project. The "more" code
 * instead toggles one popup built in the constructor and shared by all rows, whose list is
 * refilled from the tapped row's project.
 */
package com.jalnedex.zzx.user.adapter;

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
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SelectSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.activity.deco_package.MyDecoPackageActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.EvaluateLeaderListActivity;
import com.jalnedex.zzx.user.activity.myself.MySupervisionActivity;
import com.jalnedex.zzx.user.dialog.DialogSureListener;
import com.jalnedex.zzx.user.dialog.ThreeButtonDialog;
import com.jalnedex.zzx.user.model.MyProject2Info;
import com.jalnedex.zzx.user.seek_designer.activity.EvaluateDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发布的项目 适配类
 */
public class MyProject2Adapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private static final String TAG = MyProject2Adapter_New.class.getSimpleName();
    private List<MyProject2Info> list;
    /**
     * Pixel values from dip2px of 3 and 10, computed once in the constructor. The first pads each
     * action button; the second is the left margin between action buttons and the padding of popup
     * entries.
     */
    private int paddingDistants = 0;
    private int marginDistants = 0;
    private Context ctx;
    /**
     * View-type constants returned by getItemViewType and checked in onCreateViewHolder; the two
     * must stay distinct for rows to get the right holder.
     */
    public static int ITEM_LEADER_DESIGNER = 0x2711;
    public static int ITEM_COMPANY = 0x2712;

    private int mMoreBtnWidth = 0;
    /**
     * One popup and its content view per adapter, built by initFilterPopWin; all rows share them,
     * so the list inside shows whichever project last filled it.
     */
    PopupWindow mPopWindow;
    View mPopView;
    /**
     * Maps an action code, as stored under tag_first, to the name of a handler that execute finds
     * by reflection, e.g. "leader_assign" to assignLeader. A name must match a public method
     * taking one Bundle exactly; a renamed or misspelled handler is only caught and logged at
     * click time, and a code not in the table does nothing.
     */
    private static final Map<String, String> optionsMap = new HashMap<String, String>();


    static {
        optionsMap.put("my_leader", "gotoMyLeader");
        optionsMap.put("leader_assign", "assignLeader");
        optionsMap.put("leader_entrust", "entrustPay");
        optionsMap.put("leader_comment","evalueLeader");
        optionsMap.put("designer_assign", "assignDesigner");
        optionsMap.put("designer_plan","designPlan");
        optionsMap.put("designer_comment", "evalueDesigner");
        optionsMap.put("detail", "showDetail");
        optionsMap.put("diary", "showDiary");
        optionsMap.put("supervisor_request", "requestSuperivsor");
        optionsMap.put("supervisor_report","showAuditReport");
        optionsMap.put("more", "popMoreAction");
    }

    /**
     * Stores the caller's list reference rather than a copy, so binds read whatever that list
     * holds at the time. The context is used for inflation, resources and starting activities.
     */
    public MyProject2Adapter_New(List<MyProject2Info> userList, Context ctx) {
        this.list = userList;
        this.ctx = ctx;
        paddingDistants = CommonUtiles.dip2px(ctx, 3);
        marginDistants = CommonUtiles.dip2px(ctx, 10);

        // Must run before any bind, because updateButtonView writes into mPopView as soon as a row
        // has a "more" button.
        initFilterPopWin();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_LEADER_DESIGNER) {
            return new Holder(LayoutInflater.from(ctx).inflate(R.layout.new_new_my_project_item, parent, false));
        } else if(viewType == ITEM_COMPANY) {
            return new CompanyHolder(LayoutInflater.from(ctx).inflate(R.layout.new_home_deco_project_item_company, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyProject2Info info  = list.get(position);
        if (holder instanceof Holder) {
            bindLeaderDesignerHolder(info, (Holder)holder);
        } else if(holder instanceof CompanyHolder) {
            bindCompanyHolder(info, (CompanyHolder) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a party type of exactly "company" gets the company layout; anything else, null
        // included, gets the leader/designer layout. Calling equals on the literal keeps a null
        // party type from throwing.
        if ("company".equals(list.get(position).getPartyType())) {
            return ITEM_COMPANY;
        } else {
            return ITEM_LEADER_DESIGNER;
        }
    }

    /**
     * Fills the company row's fixed texts and makes the whole row open the package screen. It
     * builds no action buttons; a new listener is set on every bind so a recycled row opens its
     * current project, passed under "prjId".
     */
    public void bindCompanyHolder(final MyProject2Info info, CompanyHolder holder) {
        holder.projectName.setText(info.getDeco_Proj_City() + " " + info.getDeco_Proj_Soc());
        holder.projectStatus.setText(CommonUtiles.escapeEmptyStr(info.getProject_status()));
        // An empty offer count is shown as 0 companies rather than an empty number.
        if (CommonUtiles.isEmpty(info.getCompanyOfferNum())) {
            holder.companyComment.setText("已预约0家装修公司");
        } else {
            holder.companyComment.setText("已预约" + info.getCompanyOfferNum() + "家装修公司");
        }
        holder.companyTime.setText("预约时间："+ CommonUtiles.covertDateTimeToDate(info.getDeco_Proj_CrtTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, MyDecoPackageActivity.class);
                intent.putExtra("prjId", info.getDeco_Proj_Id());
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Shows the leader section and the designer section only when each one's requested flag is
     * exactly "1", otherwise hides the section and its flag. It then fills the package flag and
     * name, and rebuilds the action buttons.
     */
    public void bindLeaderDesignerHolder(MyProject2Info info, Holder myholder) {
        if ("1".equals(info.getDeco_ProjAudit_MgrRequested())) {
            myholder.leaderFieldView.setVisibility(View.VISIBLE);
            myholder.decoFlag.setVisibility(View.VISIBLE);

            // These tags route a tap on the section through onClick: "my_leader" goes to
            // gotoMyLeader, just like an action button.
            myholder.leaderFieldView.setTag(R.id.tag_first, "my_leader");
            myholder.leaderFieldView.setTag(R.id.tag_second, info);

            myholder.leaderFieldView.setOnClickListener(this);
            String leader_url = info.getDeco_Leader_HeadPhoto() + "?imageView2/2/w/100";
            ImageLoader.getInstance().displayImage(leader_url, myholder.leaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // A signed contract ("1") shows the leader's name and mobile; otherwise counts are
            // shown.
            if ("1".equals(info.getDeco_ProjAudit_MgrContractSigned())) {
                myholder.leaderDesc.setText("已签约工长：" + info.getDeco_Leader_Name() + " 电话：" + info.getDeco_Leader_Mobile());
            } else {
                // The quote count is added only when it is non-empty and not "0". For example, 3
                // leaders with 2 quotes reads "已预约3位工长，其中2位已报价", while 3 with "0" reads "已预约3位工长".
                if (!CommonUtiles.isEmpty(info.getLeaderSubmitNum()) && !"0".equals(info.getLeaderSubmitNum())) {
                    myholder.leaderDesc.setText("已预约" + info.getDeco_ProjAudit_MgrNum() + "位工长，其中" + info.getLeaderSubmitNum() + "位已报价");
                } else {
                    myholder.leaderDesc.setText("已预约" + info.getDeco_ProjAudit_MgrNum() +"位工长");
                }
            }
            myholder.leaderTime.setText("预约时间："+ CommonUtiles.covertDateTimeToDate(info.getDeco_ProjAudit_MgrRequestTime()));
        } else {
            myholder.leaderFieldView.setVisibility(View.GONE);
            myholder.decoFlag.setVisibility(View.GONE);
        }

        if ("1".equals(info.getDeco_ProjAudit_DesignRequested())) {
            myholder.designerFieldView.setVisibility(View.VISIBLE);
            myholder.designFlag.setVisibility(View.VISIBLE);

            // A tap on the designer section goes through "designer_assign" to assignDesigner.
            myholder.designerFieldView.setTag(R.id.tag_first, "designer_assign");
            myholder.designerFieldView.setTag(R.id.tag_second, info);

            myholder.designerFieldView.setOnClickListener(this);
            String designer_url = info.getDeco_Designer_HeadPhoto() + "?imageView2/2/w/100";
            ImageLoader.getInstance().displayImage(designer_url, myholder.designerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // The test is the reverse of the leader's: only an assigned flag of exactly "0" shows
            // the count. Any other value, null included, shows the signed designer's name and
            // mobile.
            if ("0".equals(info.getDeco_ProjAudit_DesignerAssigned())) {
                myholder.designerDesc.setText("已预约" + info.getDesignerNum() + "位设计师");
            } else {
                myholder.designerDesc.setText("已签约设计师：" + info.getDeco_Designer_Name() + "  电话：" + info.getDeco_Designer_Mobile());
            }
            myholder.designerTime.setText("预约时间："+ CommonUtiles.covertDateTimeToDate(info.getDeco_ProjAudit_DesignRequestTime()));
        } else {
            myholder.designerFieldView.setVisibility(View.GONE);
            myholder.designFlag.setVisibility(View.GONE);
        }

        // The package flag is shown only when there is a service name, and then it displays that
        // name.
        if (CommonUtiles.isEmpty(info.getDeco_Service_Name())) {
            myholder.packageFlag.setVisibility(View.GONE);
        } else {
            myholder.packageFlag.setVisibility(View.VISIBLE);
            myholder.packageFlag.setText(info.getDeco_Service_Name());
        }
        myholder.projectName.setText(info.getDeco_Proj_City() + " " + info.getDeco_Proj_Soc());
        myholder.projectStatus.setText(CommonUtiles.escapeEmptyStr(info.getProject_status()));

        // Buttons are rebuilt on every bind because a recycled row still holds the previous
        // project's button views.
        updateButtonView(info, myholder.actionField);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the leader/designer row's views once per holder, so binds don't search the hierarchy
     * again.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView decoFlag, designFlag, packageFlag, projectName, projectStatus;
        View leaderFieldView, designerFieldView;
        CircleImageView leaderPhoto, designerPhoto;
        TextView leaderDesc, designerDesc, leaderTime, designerTime;
        LinearLayout actionField;
        public Holder(View v) {
            super(v);
            decoFlag = (TextView)v.findViewById(R.id.deco_flag);
            designFlag = (TextView)v.findViewById(R.id.designer_flag);
            packageFlag = (TextView)v.findViewById(R.id.package_flag);
            projectName = (TextView)v.findViewById(R.id.project_name);
            projectStatus = (TextView)v.findViewById(R.id.project_status);
            leaderFieldView = v.findViewById(R.id.leader_field);
            designerFieldView = v.findViewById(R.id.designer_field);
            leaderPhoto = (CircleImageView) v.findViewById(R.id.leader_photo);
            designerPhoto = (CircleImageView) v.findViewById(R.id.designer_photo);
            leaderDesc = (TextView)v.findViewById(R.id.leader_comment);
            designerDesc = (TextView)v.findViewById(R.id.designer_comment);
            leaderTime = (TextView)v.findViewById(R.id.leader_time);
            designerTime = (TextView)v.findViewById(R.id.designer_time);
            actionField = (LinearLayout) v.findViewById(R.id.project_action_field);
        }
    }

    /**
     * Cached views of the company row layout.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        TextView decoFlag, projectName, projectStatus, companyComment, companyTime;
        public CompanyHolder(View v) {
            super(v);
            decoFlag = (TextView) v.findViewById(R.id.deco_flag);
            projectName = (TextView) v.findViewById(R.id.project_name);
            projectStatus = (TextView) v.findViewById(R.id.project_status);
            companyComment = (TextView) v.findViewById(R.id.company_comment);
            companyTime = (TextView) v.findViewById(R.id.company_time);
        }
    }

    /**
     * 更新按钮显示状态
     * @param info
     * @param layout_field
     */
    private void updateButtonView(MyProject2Info info, LinearLayout layout_field) {
        // Clears the old buttons first; without this a recycled row would pile new buttons onto
        // the last project's.
        layout_field.removeAllViews();
        //判读是否拥有action按钮，如果没有返回
        List<MyProject2Info.ButtonBean> buttonBeanList = info.getButtonBeenList();
        // A null or empty button list leaves the field empty.
        if (null == buttonBeanList || buttonBeanList.size() <= 0) {
            return;
        }

        // One params object is shared by every top-level button, giving each the same left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginDistants, 0, 0, 0);
        // Walks the list from last to first, so buttons are added in reverse order. A list [A, B,
        // C] is added as C, then B, then A.
        for (int i = buttonBeanList.size() - 1; i >= 0; i--) {
            MyProject2Info.ButtonBean bean = buttonBeanList.get(i);
            TextView tv_action = new TextView(ctx);
            tv_action.setText(bean.getTitle());
            // The same two tags onClick reads: the action code and the project it acts on.
            tv_action.setTag(R.id.tag_first, bean.getCode());
            tv_action.setTag(R.id.tag_second, info);
            tv_action.setTextSize(11);
            // A "more" button is styled apart and fills the shared popup list with its
            // sub-buttons. So binding any row that has "more" replaces the popup contents with
            // that row's sub-buttons.
            if ("more".equals(bean.getCode())) {
                mMoreBtnWidth = tv_action.getWidth();
                tv_action.setTextColor(ctx.getResources().getColor(R.color.material_offer_detail_title2));
                tv_action.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.more_button_layer));

                //popwindow
                LinearLayout listField = (LinearLayout)mPopView.findViewById(R.id.action_list_field);
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Clears the popup list first so sub-buttons don't build up across binds.
                listField.removeAllViews();
                List<MyProject2Info.ButtonBean.SubButtonBean> subButtonBeanList = bean.getSubButtonBeanList();
                if (null != subButtonBeanList) {
                    // Each sub-button gets the same tags and this adapter as listener, so its code
                    // goes through the same table. It is followed by a thin white divider, the
                    // last one included.
                    for (int j = 0; j < subButtonBeanList.size(); j++) {
                        MyProject2Info.ButtonBean.SubButtonBean subButtonBean = subButtonBeanList.get(j);
                        TextView sub_tv = new TextView(ctx);
                        sub_tv.setText(subButtonBean.getTitle());
                        sub_tv.setTag(R.id.tag_first, subButtonBean.getCode());
                        sub_tv.setTag(R.id.tag_second, info);

                        sub_tv.setTextColor(ctx.getResources().getColor(R.color.white));
                        sub_tv.setLayoutParams(btnParams);
                        sub_tv.setPadding(marginDistants, marginDistants, marginDistants, marginDistants);//own padding
                        sub_tv.setOnClickListener(this);
                        listField.addView(sub_tv);

                        //Divide line
                        LinearLayout.LayoutParams divideParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtiles.dip2px(ctx, 0.5));
                        TextView divideline = new TextView(ctx);
                        divideline.setBackgroundColor(ctx.getResources().getColor(R.color.white));
                        divideline.setLayoutParams(divideParam);
                        listField.addView(divideline);
                    }
                }
            } else {
                tv_action.setTextColor(ctx.getResources().getColor(R.color.main_blue));
                tv_action.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.button2_layer));
            }
            // Layout, padding and the click listener apply to every top-level button, the "more"
            // button included.
            tv_action.setLayoutParams(params);
            tv_action.setPadding(paddingDistants, paddingDistants, paddingDistants, paddingDistants);//own padding
            tv_action.setOnClickListener(this);
            layout_field.addView(tv_action);
        }
    }

    /**
     * 对点击按钮的操作，无法操作的情况直接退出，不对用户进行反馈
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Reads the code and project set by updateButtonView or bindLeaderDesignerHolder; both
        // tags must be set for the click to do anything.
        String option = (String)view.getTag(R.id.tag_first);
        MyProject2Info info = (MyProject2Info) view.getTag(R.id.tag_second);

        AppLog.LOG(TAG, "option is " + option);
        AppLog.LOG(TAG, "MyProject2Info is " + info);

        // The handlers read the project back from "project_info"; putSerializable needs
        // MyProject2Info to be Serializable.
        Bundle bundle = new Bundle();
        bundle.putString("option", option);
        bundle.putSerializable("project_info", info);

        execute(bundle, view);

    }

    /**
     * Turns a code into a handler call. No match, or a failing handler, ends quietly with only a
     * log line, as the onClick doc says.
     */
    private void execute(Bundle bundle, View _parentView) {
        String functionName = optionsMap.get(bundle.getString("option"));
        boolean ret = false;

        if (!CommonUtiles.isEmpty(functionName)) {
            // popMoreAction is private and takes a View, so getMethod(name, Bundle.class) cannot
            // reach it. It is called directly with the clicked view as its anchor.
            if ("popMoreAction".equals(functionName)) {
                popMoreAction(_parentView);
            } else {
                try {
                    // getMethod finds only public methods with exactly a Bundle parameter, and the
                    // result is unboxed to boolean. Any exception is caught here, including one
                    // thrown inside the handler, which arrives wrapped by invoke.
                    Method method = getClass().getMethod(functionName, Bundle.class);
                    ret = (boolean)method.invoke(this, bundle);
                } catch (Throwable e1) {
                    AppLog.LOG(TAG, "Throwable is , " + e1.getMessage());
                }
            }
        }

        // ret is true only when a handler ran and returned true, so only those calls are logged.
        if (ret) {
            AppLog.LOG(TAG, "the function is called, " + functionName);
        }
    }

    /**
     * 进入我的工长
     * @param bundle
     */
    public boolean gotoMyLeader(Bundle bundle) {
        // Like every Bundle handler here, it returns false without starting anything when the
        // bundle has no project. Otherwise it passes the project's own phase and the leader's
        // details.
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;
        Intent intent3 = new Intent(ctx, MyLeaderActivity.class);
        intent3.putExtra("currPhrase", info.getCurrPhrase());
        intent3.putExtra("request_is_null", info.getReqIsNull());
        intent3.putExtra("Deco_Leader_HeadPhoto", info.getDeco_Leader_HeadPhoto());
        intent3.putExtra("Deco_Leader_Id", info.getDeco_Leader_Id());
        intent3.putExtra("Deco_Leader_Mobile", info.getDeco_Leader_Mobile());
        intent3.putExtra("Deco_Leader_Name", info.getDeco_Leader_Name());
        intent3.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent3);
        return ret;
    }

    /**
     * 通过selectleaderactivity进行管理或接触操作
     * @param bundle
     */
    public boolean assignLeader(Bundle bundle) {
        // Opens the leader selection screen for this project, passing only its id.
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;
        Intent intent = new Intent(ctx, LeaderSelectionActivity.class);
        intent.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent);
        return ret;
    }

    /**
     * 进入资金托管页面
     * @param bundle
     * @return
     */
    public boolean entrustPay(Bundle bundle) {
        // Same extras as gotoMyLeader, except currPhrase is the fixed value "4" instead of the
        // project's own phase.
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;
        Intent intent4 = new Intent(ctx, MyLeaderActivity.class);
        intent4.putExtra("currPhrase", "4");
        intent4.putExtra("request_is_null", info.getReqIsNull());
        intent4.putExtra("Deco_Leader_HeadPhoto", info.getDeco_Leader_HeadPhoto());
        intent4.putExtra("Deco_Leader_Id", info.getDeco_Leader_Id());
        intent4.putExtra("Deco_Leader_Mobile", info.getDeco_Leader_Mobile());
        intent4.putExtra("Deco_Leader_Name", info.getDeco_Leader_Name());
        intent4.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent4);
        return ret;
    }

    public boolean evalueLeader(Bundle bundle) {

        // This screen takes the project id under "prjId", not "project_id".
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;
        Intent intent6 = new Intent(ctx, EvaluateLeaderListActivity.class);
        intent6.putExtra("prjId", info.getDeco_Proj_Id());
        ctx.startActivity(intent6);
        return ret;
    }

    /**
     * 选择设计师
     * @param bundle
     */
    public boolean assignDesigner(Bundle bundle) {
        // Opens the designer screen; designPlan opens the same screen with the same extra.
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;
        Intent intent7 = new Intent(ctx, MyDesignerActivity.class);
        intent7.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent7);
        return ret;
    }

    public boolean designPlan(Bundle bundle) {
        // Same target and extras as assignDesigner.
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;

        Intent intent8 = new Intent(ctx, MyDesignerActivity.class);
        intent8.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent8);
        return ret;
    }

    public boolean evalueDesigner(Bundle bundle) {

        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;

        // The score is optional: without it only the project id is passed, and the comment and
        // service extras are left out.
        MyProject2Info.DesignerScoreInfo designerScoreInfo = info.getDesignerScore();
        Intent designerScoreIntent = new Intent(ctx,EvaluateDesignerActivity.class);
        if (designerScoreInfo != null) {
            designerScoreIntent.putExtra("comment", designerScoreInfo.getComments());
            designerScoreIntent.putExtra("service", designerScoreInfo.getService());
        }
        designerScoreIntent.putExtra("project_id",info.getDeco_Proj_Id());
        ctx.startActivity(designerScoreIntent);
        return ret;
    }

    public boolean showDetail(Bundle bundle) {
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;

        // Opens the project detail screen with the project's id.
        Intent intent12 = new Intent(ctx, NewProjectDetailActivity.class);
        intent12.putExtra("project_id",info.getDeco_Proj_Id());
        ctx.startActivity(intent12);
        return ret;
    }

    public boolean showAuditReport(Bundle bundle) {
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;

        // Passes the project id together with the supervisor's id, name, mobile and photo.
        Intent intent9 = new Intent(ctx, MySupervisionActivity.class);
        intent9.putExtra("project_id", info.getDeco_Proj_Id());
        intent9.putExtra("supervisor_id", info.getDeco_Supervisor_Id());
        intent9.putExtra("supervisor_name", info.getDeco_Supervisor_Name());
        intent9.putExtra("supervisor_mobile", info.getDeco_Supervisor_Mobile());
        intent9.putExtra("supervisor_photo", info.getDeco_Supervisor_HeadPhoto());
        ctx.startActivity(intent9);
        return ret;
    }

    public boolean showDiary(Bundle bundle) {
        MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        boolean ret = false;
        if (info == null) {
            return ret;
        }
        ret = true;

        // Opens diary creation for this project.
        Intent intent10 = new Intent(ctx, CreateDiaryActivity.class);
        intent10.putExtra("project_id", info.getDeco_Proj_Id());
        ctx.startActivity(intent10);
        return ret;
    }

    public boolean requestSuperivsor(Bundle bundle) {

        // Unlike the other handlers it skips the null check and always returns true. The project
        // is held final for the listener, and only onItem4Click reads it.
        final MyProject2Info info = (MyProject2Info) bundle.getSerializable("project_info");
        // Each of the four callbacks does something different: onSureClick calls the service line,
        // onOtherClick opens a web page, onItem4Click opens supervision selection for this
        // project, and onCancelClick does nothing.
        final ThreeButtonDialog dialog = new ThreeButtonDialog(ctx, R.style.Dialog, new DialogSureListener() {
            @Override
            public void onSureClick() {
                CallUtil.callServiceLine(ctx, "4000000000");
            }

            @Override
            public void onOtherClick() {
                //了解更多
                Intent intent = new Intent(ctx, ShowWebUrlActivity.class);
                intent.putExtra("push_title", "优居家装监理服务");
                intent.putExtra("push_url", "http://www.youju.example/guard/supervisor");
                ctx.startActivity(intent);
            }

            @Override
            public void onItem4Click() {
                Intent intent = new Intent(ctx, SelectSupervisionActivity.class);
                intent.putExtra("prjId", info.getDeco_Proj_Id());
                ctx.startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }
        });
        // The dialog is shown first and its title, message and four button texts are set
        // afterwards.
        dialog.show();
        dialog.setTitleName("预约监理");
        dialog.setMessageName("优居监理可免费协助您审核工长报价，进行施工质量验收，杜绝装修漏洞，为您保驾护航！");
        dialog.setText1("电话预约");
        dialog.setText2("了解更多");
        dialog.setText3("知道了");
        dialog.setText4("付费预约");

        return true;
    }

    /**
     * Toggles the shared popup: a tap while it is showing closes it, and otherwise it opens
     * anchored to the tapped view.
     */
    private void popMoreAction(View _parentView) {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else {
            // Refill the shared popup list from the tapped row's project before showing it; the
            // throwaway layout receives that row's buttons and is discarded.
            updateButtonView((MyProject2Info) _parentView.getTag(R.id.tag_second), new LinearLayout(ctx));
            int[] location = new int[2];
            _parentView.getLocationOnScreen(location);
            // Offsets are measured from the anchor's bottom-left. x is minus half the popup width
            // (dip2px of 80) plus dip2px of 15. y is minus the popup height (dip2px of 100) minus
            // dip2px of 20, which places the popup above the anchor instead of below it.
            mPopWindow.showAsDropDown(_parentView, -mPopWindow.getWidth() / 2 + CommonUtiles.dip2px(ctx, 15),
                    -mPopWindow.getHeight() - CommonUtiles.dip2px(ctx, 20));
            AppLog.LOG(TAG, "height is " + mPopWindow.getHeight());

        }
    }

    /**
     * Builds the popup once, with a fixed size from dip2px of 80 and 100, focusable. Its list is
     * filled later by updateButtonView.
     */
    private void initFilterPopWin() {
        mPopView = LayoutInflater.from(ctx).inflate(R.layout.more_action_list_pop, null);
        mPopWindow = new PopupWindow(mPopView, CommonUtiles.dip2px(ctx, 80), CommonUtiles.dip2px(ctx, 100), true);
        // A non-null background is set so the popup can close on outside touches and the back key,
        // as PopupWindow needs on older platform versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }
}
