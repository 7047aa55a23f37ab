/*
 * Shows the detail of one renovation project for a given party type and lets the user act on it.
 * onCreate reads prjId and partyType from the intent and calls getDetailFromNet, whose reply goes
 * to detailListener. detailListener stores the DecoOrderDetailInfo, and updateView flattens it
 * into typed BaseOrder rows for DecoOrderDetailAdapter, builds the bottom action buttons and shows
 * or hides the share image. Most actions either start another screen or post to a server endpoint
 * through HttpPostThread. Replies come back either through BaseHandler instances, which are
 * dispatched by name in handleMessage, or through anonymous Handlers, and most successful posts
 * end with a fresh fetch; three broadcast actions also trigger a fetch.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.RemoteServiceChargeActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SelectSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.UpgradeSupervisionActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.EvaluateLeaderListActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.adapter.deco_order.DecoOrderDetailAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.dialog.DialogSureListener;
import com.jalnedex.zzx.user.dialog.SetDelayTimeDialog;
import com.jalnedex.zzx.user.dialog.SetDelayTimeDialog.PickerItem;
import com.jalnedex.zzx.user.dialog.ShareDialog;
import com.jalnedex.zzx.user.dialog.ThreeButtonDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.HidingScrollBottomListener;
import com.jalnedex.zzx.user.listener.ILeaderWarnListener;
import com.jalnedex.zzx.user.model.SharingHongbaoInfo;
import com.jalnedex.zzx.user.model.WarnLeaderInfo;
import com.jalnedex.zzx.user.model.deco_order.BaseOrder;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.ContractInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderRequestInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderServiceInfo;
import com.jalnedex.zzx.user.model.deco_order.OrderType;
import com.jalnedex.zzx.user.model.deco_order.RecListBean;
import com.jalnedex.zzx.user.model.deco_order.RequestPeople;
import com.jalnedex.zzx.user.model.deco_order.ServiceStep;
import com.jalnedex.zzx.user.model.deco_order.SupervisorCheck;
import com.jalnedex.zzx.user.model.deco_order.TopAlert;
import com.jalnedex.zzx.user.model.deco_order.create.OnlyStringPart;
import com.jalnedex.zzx.user.model.deco_order.create.OrderPartTitle;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.LogUtils;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修订单详情
 */
public class DecoOrderDetailActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {

    /**
     * Starting X of the share image, read in onCreate and used as one end of the slide in
     * showShare and hideShre.
     */
    private float chushiX;
    public static String TAG = "DecoOrderDetailActivity";
    private DecoOrderDetailInfo detailInfo;
    /**
     * Flat, ordered list of typed rows handed to the adapter in onCreate; updateView clears and
     * refills it on each detail response, so rows never pile up across refreshes.
     */
    private List<BaseOrder> orderList = new ArrayList<>();
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private DecoOrderDetailAdapter detailAdapter;
    /**
     * Project id from the launching intent, used for the detail request and several posts;
     * setNetYanqi and the button intents take the id from detailInfo's project instead.
     */
    private String prjId;
    private LinearLayout buttonLayout;
    /**
     * 5dp converted to pixels; despite the name it is used as the padding on all four sides and as
     * the left and right margins of each bottom button.
     */
    private int paddingTop;
    /**
     * Party type from the intent; "leader", "supervisor", "designer" and "company" are tested. It
     * is sent with the detail request and decides which sections and labels updateView builds.
     */
    private String partyType;
    private ProgressDialogUtil progressDialog;
    private ImageView shareHongbaoImg;
    /**
     * Replaced on every detail response; a non-null value makes the share image visible, and
     * showShareDialog reads it without a null check, which relies on that visibility.
     */
    private SharingHongbaoInfo sharingHongbaoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_order_detail);
        paddingTop = CommonUtiles.dip2px(this,5);
        // Either extra may be missing; a null partyType fails every equals test in updateView and
        // so falls into the default branches.
        prjId = getIntent().getStringExtra("prjId");
        partyType = getIntent().getStringExtra("partyType");
        // Registered before the first fetch and undone in onDestroy; any of the three listened
        // actions starts a re-fetch.
        registerBoradcastReceiver();
        // The picker lists are filled here, before the adapter can fire onYanqiClick, which opens
        // the dialog on them.
        initTimePickerData();
        initBack();
        initTitle("订单详情");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the still-empty orderList; rows appear only after getDetailFromNet
        // answers and updateView refills that list.
        detailAdapter = new DecoOrderDetailAdapter(this,orderList);
        recyclerView.setAdapter(detailAdapter);
        shareHongbaoImg = (ImageView) findViewById(R.id.share_hongbao);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        shareHongbaoImg.setOnClickListener(this);
        chushiX = shareHongbaoImg.getX();

        progressDialog = new ProgressDialogUtil(this);

        // The adapter reports a tap on a step's plan control with the row's adapter position; that
        // position later picks the ServiceStep to change.
        detailAdapter.setOrderItemClickListener(new OrderItemClickListener() {
            @Override
            public void onYanqiClick(int position) {
                popSelectDescTime(position);
            }
        });

        // Scrolling one way slides the share image mostly aside and fades it; scrolling back
        // returns it to full view.
        recyclerView.addOnScrollListener(new HidingScrollBottomListener() {
            @Override
            public void onHide() {
                hideShre();
            }

            @Override
            public void onShow() {
                showShare();
            }
        });
        getDetailFromNet();
    }

    /**
     * Builds the share dialog from sharingHongbaoInfo. On tap it saves the share code, then starts
     * WXEntryActivity with the URL, title, icon, description and the two target flags.
     */
    private void showShareDialog(){
        final ShareDialog.Builder builder = new ShareDialog.Builder(this);
        builder.setImgUrl(sharingHongbaoInfo.getSharingBg());
        builder.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(Dialog dialog) {

                SharedPreferences share = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("share_code",sharingHongbaoInfo.getShareCode());
                // commit() writes synchronously, so the share code is already stored in
                // "login_user_info" before the next activity starts.
                editor.commit();

                Intent wxIntent = new Intent(DecoOrderDetailActivity.this, WXEntryActivity.class);
                wxIntent.putExtra("share_web_url",sharingHongbaoInfo.getSharingUrl());
                wxIntent.putExtra("share_title",sharingHongbaoInfo.getSharingDetail().getSubject());
                wxIntent.putExtra("share_photo_url",sharingHongbaoInfo.getSharingDetail().getIcon());
                wxIntent.putExtra("share_desc",sharingHongbaoInfo.getSharingDetail().getDesc());
                wxIntent.putExtra("share_to_friend",sharingHongbaoInfo.getShareWechatFriend());
                wxIntent.putExtra("share_to_moments",sharingHongbaoInfo.getShareWechatMoments());
                startActivity(wxIntent);
                overridePendingTransition(R.anim.in_from_up,R.anim.out_from_down);
                // Dismissed after starting the share screen so the dialog is not still open when
                // the user comes back.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Picker data for SetDelayTimeDialog. The _start indices are 1-based: popSelectDescTime
     * subtracts one, and after each pick they are reset from the chosen items' ids, so the next
     * dialog opens on the last choice. The _end copies are only assigned in initTimePickerData.
     */
    private List<SetDelayTimeDialog.PickerItem> mYearList = new ArrayList<>();
    private int currentYearIndex_start = 1;
    private int currentYearIndex_end = 1;
    private List<SetDelayTimeDialog.PickerItem> mMonthList = new ArrayList<>();
    private int currentMonthIndex_start = 0;
    private int currentMonthIndex_end = 0;
    private List<SetDelayTimeDialog.PickerItem> mDayList = new ArrayList<>();
    private int currentDayIndex_start = 0;
    private int currentDayIndex_end = 0;


    private void initTimePickerData() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Five years starting at the current one; ids run "1" to "5", so the default
        // currentYearIndex_start of 1 selects list index 0, the current year.
        for (int i = 0; i < 5; i++) {
            PickerItem item = new PickerItem();
            item.id = String.valueOf(i + 1);
            item.name = String.valueOf(i + year) + "年";
            mYearList.add(item);
        }

        int month;
        // Calendar.MONTH is 0-based, so +1 gives the 1-based month: in March MONTH is 2, the index
        // becomes 3, and the dialog opens at list index 2, "3月".
        currentMonthIndex_start = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentMonthIndex_end = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < 12; i++) {
            PickerItem item = new PickerItem();
            item.id = String.valueOf(i + 1);
            month = i + 1;
            item.name = String.valueOf(month) + "月";
            // Each month item carries its own child list of days, sized by
            // CommonUtiles.getDaysByMonth for that month number.
            for (int j = 1; j <= CommonUtiles.getDaysByMonth(month); j++) {
                PickerItem iitem = new PickerItem();
                iitem.id = String.valueOf(j);
                iitem.name = String.valueOf(j) + "日";
                item.childList.add(iitem);
            }

            mMonthList.add(item);
        }


        // DAY_OF_MONTH is already 1-based; on the 7th the index is 7 and the dialog later opens at
        // list index 6, "7日".
        currentDayIndex_start = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        currentDayIndex_end = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The flat day list runs from 1 to today's day plus one; on the 7th it holds eight items,
        // "1日" to "8日".
        for (int i = 0; i < currentDayIndex_start + 1; i++) {
            PickerItem item = new PickerItem();
            item.id = String.valueOf(i + 1);
            item.name = String.valueOf(i + 1) + "日";
            mDayList.add(item);
        }

        AppLog.LOG(TAG, "current month is " + currentMonthIndex_start + "  current day is " + currentDayIndex_start);
    }


    private String yanqiTime;
    private int yanqiPosition;

    /**
     * Opens the picker at the remembered year, month and day. On completion it builds yanqiTime,
     * remembers the row and posts the change, and only then saves the picked ids as the new
     * defaults.
     */
    private void popSelectDescTime(final int position) {
        SetDelayTimeDialog.Builder builder = new SetDelayTimeDialog.Builder(this, new SetDelayTimeDialog.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(PickerItem itemone, PickerItem itemtwo, PickerItem itemthree, PickerItem itemFour) {
                // The three names are joined and their unit characters replaced, so a year name
                // "Y年" followed by "3月" and "7日" gives "Y-3-7"; months and days are not
                // zero-padded. itemFour is not used.
                yanqiTime = itemone.name + itemtwo.name + itemthree.name;
                yanqiTime = yanqiTime.replace("年", "-").replace("月", "-").replace("日", "");

                LogUtils.i("=====", "====" + yanqiTime);
                // Kept in fields because handYanqiInfo runs later and needs the same row and time
                // to update the local item; a second pick made before the first reply arrives
                // overwrites both.
                yanqiPosition = position;
                setNetYanqi(position);

                // parseInt cannot fail on the ids built in initTimePickerData, since each of those
                // ids is made from an integer.
                currentYearIndex_start = Integer.parseInt(itemone.id);
                currentMonthIndex_start = Integer.parseInt(itemtwo.id);
                currentDayIndex_start = Integer.parseInt(itemthree.id);
            }
        });
        SetDelayTimeDialog dialog = builder.setOneList(mYearList, currentYearIndex_start - 1).setTwoList(mMonthList, currentMonthIndex_start - 1)
                .setThreeList(mDayList, currentDayIndex_start - 1).build();
        dialog.showPopWin(this);
    }


    /**
     * Posts the new end time for one service step. The row at position must be a ServiceStep,
     * which the leader branch of updateView produces, or the cast throws; detailInfo must already
     * be loaded.
     */
    private void setNetYanqi(int position) {
        ServiceStep serviceStep = (ServiceStep) detailAdapter.getData().get(position);
        Map<String,String> map = new HashMap<>();
        map.put("prjId", detailInfo.getProject().getId());
        map.put("stepId", serviceStep.getId());
        map.put("endTime", yanqiTime);
        map.put("userId", AuthUtil.getUserId());
        // The post runs off the main thread; its reply reaches handYanqiInfo through the
        // handYanqiInfo BaseHandler and handleMessage.
        ThreadPoolUtils.execute(new HttpPostThread(handYanqiInfo, "https://api.decoservice.example/projbuz/project_owner/changeServiceStepTime",
                map, 0));
    }

    /**
     * The name given here must match the string tested in handleMessage, or the reply is never
     * processed.
     */
    private BaseHandler handYanqiInfo = new BaseHandler(this, "handYanqiInfo");
    private void handYanqiInfo(Message msg) {
        // When the response data is null, the method stops without a toast or a change to the row.
        String result = CommonUtiles.getResponseData(this, msg);
        AppLog.LOG(TAG, "create request, result is " + result);
        if (result != null) {
            if (JsonParser.isSuccess(result)) {
                ((ServiceStep) detailAdapter.getData().get(yanqiPosition)).setExpectFinishTime(yanqiTime);
                detailAdapter.notifyItemChanged(yanqiPosition);
            } else {
                Toast.makeText(this, JsonParser.getErroMsg(result), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Requests the project by prjId, with partyType and the user id, and delivers the answer to
     * detailListener. It runs at start-up, after a delayed confirmation message and on each of the
     * three broadcasts.
     */
    private void getDetailFromNet() {
        Service orderService = ServiceFactory.getDecoOrderListService(this, false);
        Map<String,Object> map = new HashMap<>();
        map.put("partyType", partyType);
        map.put("userId", AuthUtil.getUserId());
        orderService.getById(prjId, map, detailListener);
    }

    BaseObjectListener detailListener = new BaseObjectListener() {
        @Override
        public void onObject(Object object) {
            // A null object is ignored: the old rows stay, and a progress dialog that is showing
            // stays up.
            if (object != null) {
                if (progressDialog != null) {
                    // This is where the progress dialog from confirmScheme and confirmTransaction
                    // is finally hidden, once their delayed re-fetch answers.
                    progressDialog.hideProgressDialog();
                }
                detailInfo = (DecoOrderDetailInfo) object;
                updateView();
            }
        }
    };

    /**
     * Rebuilds the whole screen from detailInfo. Rows are added in a fixed order: status, service
     * section, contract, then request section. The bottom buttons and the share image follow. Each
     * model object gets its baseType set here, and that value tells the adapter how to draw the
     * row.
     */
    private void updateView() {
        detailAdapter.setDetailInfo(detailInfo);
        orderList.clear();

        DecoOrderDetailInfo.StatusInfo statusInfo = detailInfo.getStatusInfo();
        if (statusInfo != null) {
            OnlyStringPart statusItem = new OnlyStringPart();
            statusItem.baseType = OrderType.ITEM_DETAIL_HEADER_STATUS;
            statusItem.content = statusInfo.getCurrStatus();
            orderList.add(statusItem);
            // The log row is added only when there is at least one log entry; the status text row
            // is added whenever statusInfo exists.
            if (statusInfo.getOrderlog() != null && statusInfo.getOrderlog().size() > 0) {
                statusInfo.baseType = OrderType.ITEM_STATUS_INFO;
                orderList.add(statusInfo);
            }
        }

        DecoOrderServiceInfo serviceInfo = detailInfo.getServiceInfo();
        if (serviceInfo != null) {
            List<ServiceStep> serviceSteps = serviceInfo.getServiceSteps();

            OrderPartTitle serviceTitle = new OrderPartTitle();
            serviceTitle.baseType = OrderType.ITEM_PART_HEADER;

            // The title depends on party type; "leader", "company" and any other value fall
            // through to "我的施工".
            if ("designer".equals(partyType)) {
                serviceTitle.title = "我的设计";
            } else if ("supervisor".equals(partyType)) {
                serviceTitle.title = "我的监理";
            } else {
                serviceTitle.title = "我的施工";
            }
            orderList.add(serviceTitle);

            // Only leader, supervisor and designer add content under the title; any other party
            // type gets the title alone.
            if ("leader".equals(partyType)) {
                if (serviceSteps != null && serviceSteps.size() > 0) {
                    serviceTitle.otherNeed = "监理验收";
                    serviceTitle.goType = "yanshou";
                    // itemType marks each step's place in the timeline. A single step gets 3;
                    // otherwise the first gets 0, the last 1 and the rest 2. Three steps give 0,
                    // 2, 1; two steps give 0, 1.
                    for (int i=0;i<serviceSteps.size();i++) {
                        ServiceStep step = serviceSteps.get(i);
                        step.baseType = OrderType.ITEM_SHIGONG_PROGRESS;
                        if (i == 0 && serviceSteps.size() == 1) {
                            step.itemType = 3;
                        } else if (i == 0) {
                            step.itemType = 0;
                        } else if (i == serviceSteps.size() - 1) {
                            step.itemType = 1;
                        }else {
                            step.itemType = 2;
                        }
                        orderList.add(step);
                    }

                } else {
                    OnlyStringPart statusItem = new OnlyStringPart();
                    statusItem.baseType = OrderType.ITEM_PART_NO_CONTENT;
                    statusItem.content = "您的工地还未开工";
                    orderList.add(statusItem);
                }
            } else if ("supervisor".equals(partyType)) {
                SupervisorCheck supervisorCheck = serviceInfo.getSupervisorCheck();
                // Each check record becomes one row; a missing or empty record list gives the
                // placeholder text instead.
                if (supervisorCheck != null && supervisorCheck.getRecList() != null && supervisorCheck.getRecList().size()>0) {
                    List<RecListBean> supervisorList = supervisorCheck.getRecList();
                    for (int i=0;i<supervisorList.size();i++) {
                        RecListBean bean = supervisorList.get(i);
                        bean.baseType = OrderType.ITEM_SUPERVISOR_CHECK;
                        orderList.add(bean);
                    }
                }else {
                    OnlyStringPart statusItem = new OnlyStringPart();
                    statusItem.baseType = OrderType.ITEM_PART_NO_CONTENT;
                    statusItem.content = "您的工地还未开工";
                    orderList.add(statusItem);
                }
            } else if ("designer".equals(partyType)) {
                // The designer progress row is the service info object itself, retyped.
                serviceInfo.baseType = OrderType.ITEM_DESIGNER_PROGRESS;
                orderList.add(serviceInfo);

                DecoOrderServiceInfo.DesignImageType designImageType = serviceInfo.getDesignImageType();
                // With no designImageType at all, neither the image row nor the placeholder is
                // added.
                if (designImageType != null) {
                    List<DecoOrderServiceInfo.DesignImage> designImages = designImageType.getDesignImages();
                    if (designImages != null && designImages.size() > 0) {
                        designImageType.baseType = OrderType.ITEM_DESIGNER_IMG;
                        orderList.add(designImageType);
                    } else {
                        OnlyStringPart statusItem = new OnlyStringPart();
                        statusItem.baseType = OrderType.ITEM_PART_NO_CONTENT;
                        statusItem.content = "设计师暂未上传图纸";
                        orderList.add(statusItem);
                    }
                }
            }
        }

        //我的签约
        ContractInfo contractInfo = detailInfo.getContractInfo();
        // Supervisors see the contract row as ITEM_SUPERVISOR_PEOPLE; every other party type sees
        // it as ITEM_TRUE_PEOPLE.
        if (contractInfo != null) {
            OrderPartTitle contractTitle = new OrderPartTitle();
            contractTitle.baseType = OrderType.ITEM_PART_HEADER;
            contractTitle.title = "我的签约";
            orderList.add(contractTitle);

            if ("supervisor".equals(partyType)) {
                contractInfo.baseType = OrderType.ITEM_SUPERVISOR_PEOPLE;
                orderList.add(contractInfo);
            } else {
                contractInfo.baseType = OrderType.ITEM_TRUE_PEOPLE;
                orderList.add(contractInfo);
            }
        }

        // The request title is skipped for supervisors, but when requestInfo is present the alert
        // and offer rows below are still added for every party type except designer.
        DecoOrderRequestInfo requestInfo = detailInfo.getRequestInfo();
        //我的预约
        if (!"supervisor".equals(partyType)) {
            //如果是监理类型,则我的预约不显示
            OrderPartTitle requestTitle = new OrderPartTitle();
            requestTitle.baseType = OrderType.ITEM_PART_HEADER;
            requestTitle.title = "我的预约";
            requestTitle.otherNeed = "需求详情";
            requestTitle.goType = "need";
            orderList.add(requestTitle);
        }

        if (requestInfo != null) {
            if ("designer".equals(partyType)) {
                // Designer offers are listed flat, without the second-level headers used for the
                // other types; an empty list adds nothing.
                List<RequestPeople> companyList = requestInfo.getDesignerOffers();
                if (companyList != null) {
                    for (int i=0;i<companyList.size();i++) {
                        RequestPeople requestPeople = companyList.get(i);
                        requestPeople.baseType = OrderType.ITEM_TRUE_PEOPLE;
                        orderList.add(requestPeople);
                    }
                }
            } else {
                if (requestInfo.getTopAlert() != null) {
                    TopAlert alert = requestInfo.getTopAlert();
                    alert.baseType = OrderType.ITEM_DECO_TIP;
                    orderList.add(alert);
                }

                DecoOrderRequestInfo.OffersBean offersBean = requestInfo.getOffers();
                if (offersBean != null) {
                    // The ql list and then the pl list each get an ITEM_ERJI_HEADER row followed
                    // by one row per entry. For "company" the labels name companies and the rows
                    // are ITEM_DECO_COMPANY; for other types the labels name leaders and the rows
                    // are ITEM_TRUE_PEOPLE. A null or empty list adds no header.
                    List<RequestPeople> glList = offersBean.getQl();
                    //品质装修公司
                    if (glList != null && glList.size() > 0) {
                        OnlyStringPart glTitle = new OnlyStringPart();
                        if ("company".equals(partyType)) {
                            glTitle.content = "品质装修公司";
                        } else {
                            glTitle.content = "品质工长";
                        }
                        glTitle.baseType = OrderType.ITEM_ERJI_HEADER;
                        orderList.add(glTitle);

                        for (int i=0;i<glList.size();i++) {
                            RequestPeople requestPeople = glList.get(i);
                            if ("company".equals(partyType)) {
                                requestPeople.baseType = OrderType.ITEM_DECO_COMPANY;
                            } else {
                                requestPeople.baseType = OrderType.ITEM_TRUE_PEOPLE;
                            }
                            orderList.add(requestPeople);
                        }
                    }

                    //人民装修公司
                    List<RequestPeople> rmList = offersBean.getPl();
                    if (rmList != null && rmList.size() > 0) {
                        OnlyStringPart rmTitle = new OnlyStringPart();
                        if ("company".equals(partyType)) {
                            rmTitle.content = "人民装修公司";
                        } else {
                            rmTitle.content = "人民工长";
                        }
                        rmTitle.baseType = OrderType.ITEM_ERJI_HEADER;
                        orderList.add(rmTitle);

                        for (int i=0;i<rmList.size();i++) {
                            RequestPeople requestPeople = rmList.get(i);
                            if ("company".equals(partyType)) {
                                requestPeople.baseType = OrderType.ITEM_DECO_COMPANY;
                            }else {
                                requestPeople.baseType = OrderType.ITEM_TRUE_PEOPLE;
                            }
                            orderList.add(requestPeople);
                        }
                    }
                }
            }
        } else {
            //如果没有预约,提示支付
            OnlyStringPart about = new OnlyStringPart();
            // Without request info only company and leader get a payment prompt row; for other
            // types the item is built but never added.
            about.baseType = OrderType.ITEM_PART_NO_CONTENT;
            if ("company".equals(partyType)) {
                about.content = "请先支付品质装修公司预约金";
                orderList.add(about);
            } else if ("leader".equals(partyType)) {
                about.content = "请先支付品质工长预约金";
                orderList.add(about);
            }
        }

        // The list was rebuilt from scratch, so one full refresh is used rather than per-item
        // notifications.
        detailAdapter.notifyDataSetChanged();

        //底部bottom
        buttonLayout.removeAllViews();
        List<ButtonAction> actions = detailInfo.getActions();
        if (actions != null && actions.size() > 0) {
            buttonLayout.setVisibility(View.VISIBLE);
            for (int i=0;i<actions.size();i++){
                ButtonAction action = actions.get(i);
                // Null entries are skipped; the rest each become a TextView button in the order
                // the server sent them.
                if (action != null) {
                    LogUtils.i("====", "========" + action.getTitle());
                    TextView textView = new TextView(this);
                    // The view is added before its params are read: a new TextView has no layout
                    // params until addView assigns LinearLayout.LayoutParams, which the cast and
                    // setMargins below depend on.
                    buttonLayout.addView(textView);

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    lp.setMargins(paddingTop, 0, paddingTop, 0);
                    textView.setLayoutParams(lp);

                    textView.setGravity(Gravity.CENTER);
                    String title = action.getTitle();
                    textView.setText(title);
                    textView.setTextSize(13);
                    textView.setSingleLine(true);

                    String code = action.getCode();
                    // The action is kept as the view's tag so the shared click code can read it
                    // back from whichever button was tapped.
                    textView.setTag(action);


                    // These four codes get the filled primary style and "entrust" its own filled
                    // style; every other code gets the outlined style with main_blue text.
                    if (code.equals("supervisor_request") || code.equals("leader_signed") || code.equals("designer_assign") || code.equals("request_bill_pay")) {
                        textView.setBackgroundResource(R.drawable.button_layer);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    }else if (code.equals("entrust")) {
                        textView.setBackgroundResource(R.drawable.button_go_shop_press_layer);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    }else {
                        textView.setBackgroundResource(R.drawable.button2_layer);
                        textView.setTextColor(getResources().getColor(R.color.main_blue));
                    }
                    textView.setPadding(paddingTop, paddingTop, paddingTop, paddingTop);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag is the action set above; a view without one does nothing.
                            ButtonAction lAction = (ButtonAction) v.getTag();
                            if (lAction == null) {
                                return;
                            }
                            String code = lAction.getCode();
                            Intent intent = null;
                            // Each code maps to a screen. complaint, design_confirm,
                            // design_complete and supervisor_request open dialogs instead and
                            // leave intent null, so nothing is started; unknown codes also do
                            // nothing.
                            if (code.equals("entrust")) {
                                intent = new Intent(DecoOrderDetailActivity.this, FundTrusteeShipActivity.class);
                            } else if (code.equals("leader_signed")) {
                                intent = new Intent(DecoOrderDetailActivity.this, LeaderSelectionActivity.class);
                            } else if ("designer_assign".equals(code)) {
                                intent = new Intent(DecoOrderDetailActivity.this, LeaderSelectionActivity.class);
                                intent.putExtra("sign_type", "designer");
                            } else if (code.equals("complaint")) {
                                //投诉工长
                                doWarnLeader();
                                // Returns before the shared extras below, as no intent is started
                                // for a complaint.
                                return;
                            } else if (code.equals("comment")) {
                                intent = new Intent(DecoOrderDetailActivity.this, EvaluateLeaderListActivity.class);
                            } else if (code.equals("supervisor_report")) {
                                // Reopens this same screen for the project, with partyType
                                // "supervisor" in place of the current one.
                                intent = new Intent(DecoOrderDetailActivity.this,DecoOrderDetailActivity.class);
                                intent.putExtra("partyType","supervisor");
                            } else if ("request_bill_pay".equals(code) ){
                                intent = new Intent(DecoOrderDetailActivity.this,PayForMoneyManagerActivity.class);
                                intent.putExtra("bill_id",detailInfo.getProject().getBillId());
                                intent.putExtra("from_order_page",18);
                            } else if ("design_confirm".equals(code)) {
                                // The confirmation dialog appears only when the action carries a
                                // doublecheck; without one the tap does nothing.
                                if (lAction.getDoublecheck() != null) {
                                    String title = lAction.getDoublecheck().getTitle();
                                    String content = lAction.getDoublecheck().getContent();
                                    confirmSchemeDialog(title,content);
                                }
                            } else if ("design_complete".equals(code)) {
                                if (lAction.getDoublecheck() != null) {
                                    String title = lAction.getDoublecheck().getTitle();
                                    String content = lAction.getDoublecheck().getContent();
                                    confirmTransactionDialog(title,content);
                                }
                            } else if ("upGradeSupervisor".equals(code)) {
                                intent = new Intent(DecoOrderDetailActivity.this, UpgradeSupervisionActivity.class);
                            } else if ("remoteService".equals(code) ) {
                                //开工远程监控
                                intent = new Intent(DecoOrderDetailActivity.this,RemoteServiceChargeActivity.class);
                                intent.putExtra("code",code);
                            } else if ("singleCheck".equals(code)) {
                                //监理单次验收
                                intent = new Intent(DecoOrderDetailActivity.this,RemoteServiceChargeActivity.class);
                                intent.putExtra("code",code);
                            } else if ("supervisor_request".equals(code)) {
                                //预约监理
                                requestSupervisor();
                            } else if ("diary".equals(code)) {
                                intent = new Intent(DecoOrderDetailActivity.this,CreateDiaryActivity.class);
                            } else if ("worker".equals(code)) {
                                intent = new Intent(DecoOrderDetailActivity.this, ShowWebUrlActivity.class);
                                intent.putExtra("push_url",lAction.getUrl());
                            }

                            // Every started screen receives the project id under both prjId and
                            // project_id, taken from detailInfo rather than the intent's prjId.
                            if (intent != null) {
                                intent.putExtra("prjId",detailInfo.getProject().getId());
                                intent.putExtra("project_id",detailInfo.getProject().getId());
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        // The share image is shown only when the response carries sharing info, which keeps
        // showShareDialog from being reached without it.
        sharingHongbaoInfo = detailInfo.getSharingHongbaoInfo();
        if (sharingHongbaoInfo != null) {
            shareHongbaoImg.setVisibility(View.VISIBLE);
        }else {
            shareHongbaoImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reply handler for complaint posts; its name must match the string tested in handleMessage.
     */
    private BaseHandler handForWarn = new BaseHandler(this, "handForWarn");
    /**
     * Shared by both confirm dialogs; each call replaces the builder stored by the previous one.
     */
    private CustomDialog.Builder dialog = null;
    /**
     * 预约监理服务
     */
    private void requestSupervisor(){
        // Four-button dialog: the first calls the service line, the second opens the supervisor
        // page under Constants.WEB_URL, the third closes it without action, and the fourth opens
        // SelectSupervisionActivity with prjId.
        ThreeButtonDialog builder = new ThreeButtonDialog(this, R.style.Dialog, new DialogSureListener() {
            @Override
            public void onSureClick() {
                //电话预约
                CallUtil.callServiceLine(DecoOrderDetailActivity.this, "4001234567");
            }

            @Override
            public void onOtherClick() {
                //了解更多
                String url = Constants.WEB_URL+"/guard/supervisor";
                Intent intent = new Intent(DecoOrderDetailActivity.this, ShowWebUrlActivity.class);
                intent.putExtra("push_title", "优居家装监理服务");
                intent.putExtra("push_url", url);
                startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onItem4Click() {
                Intent intent = new Intent(DecoOrderDetailActivity.this, SelectSupervisionActivity.class);
                intent.putExtra("prjId",prjId);
                startActivity(intent);
            }
        });

        // The title, message and button texts are set after show() has been called.
        builder.show();
        builder.setTitleName("预约监理");
        builder.setMessageName("优居监理可免费协助您审核工长报价，进行施工质量验收，杜绝装修漏洞，为您保驾护航！");

        builder.setText1("电话预约");
        builder.setText2("了解更多");
        builder.setText3("知道了");
        builder.setText4("付费预约");
    }

    /**
     * Asks for confirmation with the server-supplied title and text; only the "确认" button goes on
     * to confirmTransaction, and "取消" just closes the dialog.
     */
    private void confirmTransactionDialog(String title,String content) {
        dialog = new CustomDialog.Builder(this);
        dialog.setTitle(title);
        // Literal backslash-n sequences in the text are turned into real line breaks before
        // display.
        dialog.setMessage(content.replace("\\n","\n"));
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmTransaction();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts projId to the decidedComplete endpoint while a progress dialog shows; the dialog stays
     * up until the delayed re-fetch answers or the post fails.
     */
    private void confirmTransaction() {
        progressDialog.showProgressDialog("确认中.....");
        Map<String,String> map = new HashMap<>();
        map.put("projId",prjId);
        ThreadPoolUtils.execute(new HttpPostThread(handConfirmTransaction, "https://api.decoservice.example/odesign/project/decidedComplete",
                map,0));
    }

    /**
     * Success does not refresh at once: it queues message 2 on handler two seconds later, which
     * shows a toast and re-fetches. Failure hides the progress dialog and shows the server's
     * error; a null result does neither.
     */
    Handler handConfirmTransaction = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(DecoOrderDetailActivity.this,msg);
            if (result != null) {
                if (JsonParser.isSuccess(result)) {
                    Message mes = Message.obtain();
                    mes.what = 2;
                    handler.sendMessageDelayed(mes,2000);
                }else {
                    progressDialog.hideProgressDialog();
                    Toast.makeText(DecoOrderDetailActivity.this, JsonParser.getErroMsg(result), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Same flow as confirmTransactionDialog, but the "确认" button leads to confirmScheme.
     */
    private void confirmSchemeDialog(String title,String content) {
        dialog = new CustomDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(content.replace("\\n","\n"));
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmScheme();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts projId to the decidedDesign endpoint while a progress dialog shows, with the same
     * delayed-refresh flow as confirmTransaction.
     */
    private void confirmScheme() {
        progressDialog.showProgressDialog("确认中.....");
        Map<String,String> map = new HashMap<>();
        map.put("projId",prjId);
        ThreadPoolUtils.execute(new HttpPostThread(handConfirmScheme, "https://api.decoservice.example/odesign/project/decidedDesign",
                map,0));
    }

    /**
     * Same as handConfirmTransaction but queues message 1, which picks the scheme toast.
     */
    Handler handConfirmScheme = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(DecoOrderDetailActivity.this,msg);
            if (result != null) {
                if (JsonParser.isSuccess(result)) {
                    Message mes = Message.obtain();
                    mes.what = 1;
                    handler.sendMessageDelayed(mes,2000);
                }else {
                    progressDialog.hideProgressDialog();
                    Toast.makeText(DecoOrderDetailActivity.this, JsonParser.getErroMsg(result), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Delayed messages from the two confirm handlers end here: 1 and 2 select the toast, and every
     * message, known or not, then triggers getDetailFromNet.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(DecoOrderDetailActivity.this, "确认设计方案成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(DecoOrderDetailActivity.this, "确认设计交底成功", Toast.LENGTH_SHORT).show();
                    break;
            }
            getDetailFromNet();
        }
    };

    /**
     * Slides the image from toX back to chushiX while fading from 0.3 to full opacity over 500 ms.
     * With chushiX 0, a width of 180px and 20dp equal to 60px, toX is 0 + 180 - 60 = 120.
     */
    public void showShare() {
        float toX = chushiX + shareHongbaoImg.getWidth() - CommonUtiles.dip2px(this,20);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(shareHongbaoImg, "translationX", toX,
                chushiX);
        ObjectAnimator alpheOA = ObjectAnimator.ofFloat(shareHongbaoImg, "alpha", 0.3f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(translationX,alpheOA);
        set.start();
    }

    /**
     * Reverse of showShare: slides from chushiX to toX and fades from 1 to 0.3 over 500 ms, using
     * the same toX formula.
     */
    public void hideShre() {
        float toX = chushiX + shareHongbaoImg.getWidth() - CommonUtiles.dip2px(this,20);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(shareHongbaoImg, "translationX",
                chushiX, toX);
        ObjectAnimator alpheOA = ObjectAnimator.ofFloat(shareHongbaoImg, "alpha", 1f, 0.3f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(translationX,alpheOA);
        set.start();
    }

    /**
     * Callback the adapter uses for a step's plan tap; the implementation in onCreate opens the
     * date picker for that row.
     */
    public interface OrderItemClickListener{
        /**
         * 设置计划延期点击
         * @param position
         */
        void onYanqiClick(int position);
    }

    /**
     * Callback for the pending complaint; warnLeader sets it just before posting, and handForWarn
     * uses it when the reply arrives.
     */
    private ILeaderWarnListener leaderWarnListener;

    private void doWarnLeader() {
        // The first button sends the complaint with a progress dialog and reports the result in a
        // toast; the second calls the service line; the other two do nothing.
        ThreeButtonDialog builder = new ThreeButtonDialog(this, R.style.Dialog, new DialogSureListener() {
            @Override
            public void onSureClick() {
                progressDialog.showProgressDialog("投诉工长中...");
                warnLeader(new ILeaderWarnListener() {
                    @Override
                    public void onSuccess(WarnLeaderInfo warnLeaderInfo) {
                        Toast.makeText(DecoOrderDetailActivity.this, "投诉成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(DecoOrderDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onItem4Click() {

            }

            @Override
            public void onOtherClick() {
                CallUtil.callServiceLine(DecoOrderDetailActivity.this, "4001234567");
            }

            @Override
            public void onCancelClick() {

            }


        });

        builder.show();
        builder.setText1("App实时预警");
        builder.setText2("拨打客服电话");
        builder.setText3("取消");
    }

    private void handForWarn(Message msg) {
        // Hidden before the result is checked, so it also goes away when the result is null.
        progressDialog.hideProgressDialog();

        String result = CommonUtiles.getResponseData(this,msg);

        if (result != null) {
            // A parsed WarnLeaderInfo counts as success; otherwise onFailure receives the server's
            // error message. A null result calls neither.
            WarnLeaderInfo warnLeaderInfo = JsonParser.getInstnace().parseWarnMsg(result);
            if (warnLeaderInfo != null) {
                leaderWarnListener.onSuccess(warnLeaderInfo);

            } else {
                String errorMsg = JsonParser.getErroMsg(result);
                leaderWarnListener.onFailure(errorMsg);
            }
        }
    }

    /**
     * Sends a complaint about the contract's servicer for this project. Missing parts of
     * detailInfo fall back to empty strings instead of stopping the post.
     */
    public void warnLeader(ILeaderWarnListener leaderWarnListener) {
        this.leaderWarnListener = leaderWarnListener;
        String servicerId = "";
        String city = "";
        String oppId = "";
        if (detailInfo != null && detailInfo.getContractInfo() != null && detailInfo.getContractInfo().getServicer() != null) {
            servicerId = detailInfo.getContractInfo().getServicer().getId();
        }

        if (detailInfo != null && detailInfo.getProject() != null) {
            city = detailInfo.getProject().getCity();
            oppId = detailInfo.getProject().getOppId();
        }
        Map<String,String> map = new HashMap<>();
        map.put("userId", AuthUtil.getUserId());
        map.put("type", "1");
        map.put("objId", servicerId);
        map.put("prjId",prjId);
        map.put("oppId",oppId);
        map.put("city",city);
        ThreadPoolUtils.execute(new HttpPostThread(handForWarn, "https://api.decoservice.example/opportunity/createLeaderComplaint",
                map,0));
    }

    /**
     * Routes BaseHandler replies by the name each handler was built with; only "handForWarn" and
     * "handYanqiInfo" are handled, and any other name is ignored.
     */
    @Override
    public void handleMessage(Message msg, String handlerName) {
        if ("handForWarn".equals(handlerName)) {
            handForWarn(msg);
        }

        if ("handYanqiInfo".equals(handlerName)) {
            handYanqiInfo(msg);
        }
    }

    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // These three actions must match the check in mBroadcastReceiver, or a received broadcast
        // is ignored.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refresh_myself-activity");
        myIntentFilter.addAction("update_newhome_list");
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any of the registered actions triggers a full re-fetch; no other action has an
            // effect.
            if (action.equals("update_newhome_list") || action.equals("refresh_myself-activity") || action.equals("com.jalnedex.zzx.user.refresh.confirm.scheme")) {
                getDetailFromNet();
                return;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the share image is registered with this listener, so the other views never reach
        // this switch.
        switch (view.getId()) {
            case R.id.share_hongbao:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws, so the two calls must stay together.
        unregisterReceiver(mBroadcastReceiver);
    }
}
