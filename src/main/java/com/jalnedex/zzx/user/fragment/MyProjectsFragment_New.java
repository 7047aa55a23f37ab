/*
 * Shows the signed-in user's decoration orders, filtered by the "status" argument, as a
 * pull-to-refresh list, and lets the user confirm design steps or complain about a foreman.
 * requestProjectData asks the order-list service for data, and orderListener refills the shared
 * mMyProjectList and switches between the list, the empty view and the no-network view. Adapter
 * button callbacks open dialogs that post HTTP requests; their reply handlers show a toast and
 * reload the list. onCreate must run first to read the argument and register the broadcast
 * receiver; onCreateView builds the views once, and a reload runs only after initView has set
 * isPrepared.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.deco_order.MyDecoOrderAdapter;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.dialog.DialogSureListener;
import com.jalnedex.zzx.user.dialog.ThreeButtonDialog;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.ILeaderWarnListener;
import com.jalnedex.zzx.user.model.WarnLeaderInfo;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderInfo;
import com.jalnedex.zzx.user.seek_material.fragment.LazyLoadFragment;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.view.RecylerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loading is driven by lazyLoad from LazyLoadFragment, which requires both this class's isPrepared
 * flag and the inherited isVisible flag; doInvisible is overridden but does nothing.
 */
public class MyProjectsFragment_New extends LazyLoadFragment implements HandleMessageListener {
    private static final String TAG = MyProjectsFragment_New.class.getSimpleName();

    private LinearLayoutManager linearLayoutManager;
    private View rootView;

    private MyDecoOrderAdapter mAdapter;
    private RecyclerView projectRecycler;
    private SwipeRefreshLayout projectRefreshLayout;
    private final static int LOGIN_REQUEST_CODE = 0x02;
    /**
     * The same list instance is handed to the adapter, so every reload clears and refills it in
     * place and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private List<DecoOrderInfo> mMyProjectList = new ArrayList<>();
    /**
     * Reassigned by each confirmation dialog, so it only ever refers to the most recently built
     * builder.
     */
    private CustomDialog.Builder dialog = null;
    /**
     * Created with the name "handForWarn"; complaint replies arrive in handleMessage(Message,
     * String) and are routed by matching that exact name.
     */
    private BaseHandler handForWarn = new BaseHandler(this, "handForWarn");
    private ProgressDialogUtil progressDialog;
    /**
     * Holds the callback from the latest warnLeader call; handForWarn reads this field, so a newer
     * call replaces the target for any reply still pending.
     */
    private ILeaderWarnListener leaderWarnListener;

    /**
     * Set at the end of initView so lazyLoad never touches views that are not yet found.
     */
    private boolean isPrepared;//是否准备就绪
    private View mNoNetView;
    private View mNoLoadingData;
    /**
     * Read from the fragment arguments in onCreate and sent unchanged as the "status" filter of
     * every list request.
     */
    private String status;

    /**
     * 注册广播
     */
    private void registerBoradcastReceiver() {
        // These five actions match the five checked in onReceive; each one leads to the same
        // delayed reload.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refresh_myself-activity");
        myIntentFilter.addAction("login_out");
        myIntentFilter.addAction("update_newhome_list");
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.confirm.scheme");
        myIntentFilter.addAction("refresh_my_orders");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void lazyLoad(){
        // Both the view setup and visibility are required; if either is missing the request is
        // skipped until lazyLoad is called again.
        if (!isPrepared || !isVisible) {
            return;
        }
        requestProjectData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached across view recreation, so initView and its first lazyLoad
        // run only once for each fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_activity_myprojects, null);
            initView(rootView);
            lazyLoad();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "status" key yields
        // null, which is still put into the request map.
        status =  getArguments().getString("status");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment lifetime rather than only while the view exists.
        registerBoradcastReceiver();
        progressDialog = new ProgressDialogUtil(getActivity());

    }

    private void requestProjectData() {
        // A fresh service object is obtained for every request, and all results are delivered to
        // the shared orderListener.
        final Service decoOrderListService = ServiceFactory.getDecoOrderListService(getActivity(),false);
        Map<String, Object> map = new HashMap<>();
        map.put("status" , status);
        decoOrderListService.getList(map, 0, 0, orderListener);
    }

    /**
     * Receives both results and network errors for every list request, whether it was started by
     * the lazy load, a swipe, a retry tap, a broadcast or a confirmation reply.
     */
    BaseListListener orderListener = new BaseListListener() {
        @Override
        public void onList(List list, int unReadCount) {
            // The spinner is stopped through the view's message queue so the change runs on the UI
            // thread.
            projectRefreshLayout.post(new Runnable() {
                public void run() {
                    projectRefreshLayout.setRefreshing(false);
                }
            });
            // Clearing first means that a null or empty result leaves no stale rows; that case
            // falls to the else branch, which shows the empty-data view.
            mMyProjectList.clear();
            if(list != null && list.size() > 0) {
                mMyProjectList.addAll(list);
                if(mMyProjectList.size() == 0){
                    mNoLoadingData.setVisibility(View.VISIBLE);
                    projectRecycler.setVisibility(View.GONE);
                }else{
                    mNoLoadingData.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    projectRecycler.setVisibility(View.VISIBLE);
                }

                AppLog.LOG(TAG, "hide loading  2222");
                mNoNetView.setVisibility(View.GONE);
            } else{
                mAdapter.notifyDataSetChanged();
                projectRecycler.setVisibility(View.GONE);
                mNoLoadingData.setVisibility(View.VISIBLE);
                mNoNetView.setVisibility(View.GONE);
            }
        }

        // Only the no-network view is shown on failure; the list itself is left as it was, and
        // tapping that view starts a retry.
        @Override
        public void onNetworkError(String code, String msg) {
            super.onNetworkError(code, msg);
            projectRefreshLayout.setRefreshing(false);
            mNoNetView.setVisibility(View.VISIBLE);
            mNoLoadingData.setVisibility(View.GONE);
        }
    };



    private void initView(View view) {
        projectRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.project_swiperefreshlayout);
        projectRecycler = (RecyclerView) view.findViewById(R.id.project_recyclerview);

        projectRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // The spinner is started here only for a logged-in user, because onCreateView calls
        // lazyLoad right after initView and that request will stop it.
        if (AuthUtil.isLoggedIn()) {
            projectRefreshLayout.post(new Runnable() {
                public void run() {
                    projectRefreshLayout.setRefreshing(true);
                }
            });
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        projectRecycler.setLayoutManager(linearLayoutManager);
        mNoNetView = (View) view.findViewById(R.id.no_network_content);
        mNoLoadingData = (View) view.findViewById(R.id.no_loading_data);
        ((TextView)mNoLoadingData.findViewById(R.id.title)).setText(getResources().getString(R.string.no_user_project));
        mAdapter = new MyDecoOrderAdapter(mMyProjectList, getActivity());
        projectRecycler.setAdapter(mAdapter);

        projectRecycler.addItemDecoration(new RecylerViewDecoration(getActivity(), 0,
                R.drawable.recyler_view_divider));
        // Adapter row buttons are routed here: a warning opens the complaint dialog, and the two
        // design buttons open confirmation dialogs built from the row's double-check data.
        mAdapter.setWarnLeaderClickListenenr(new MyDecoOrderAdapter.IWarnLeaderClickListenenr() {
            @Override
            public void onWarnClick(DecoOrderInfo decoOrderInfo) {
                doWarnLeader(decoOrderInfo);
            }

            @Override
            public void onDesignConfirm(DecoOrderInfo decoOrderInfo, ButtonAction.DoublecheckBean bean) {
                confirmSchemeDialog(decoOrderInfo,bean);
            }

            @Override
            public void onDesignComplete(DecoOrderInfo decoOrderInfo, ButtonAction.DoublecheckBean bean) {
                confirmTransactionDialog(decoOrderInfo,bean);
            }
        });

        MyOnClickListener listener = new MyOnClickListener();
        mNoNetView.setOnClickListener(listener);

        // A swipe reloads at once, with no delay.
        projectRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                projectRefreshLayout.setRefreshing(true);
                requestProjectData();
            }
        });

        // Set last so that lazyLoad, which runs right after initView, sees every view and the
        // adapter already assigned.
        isPrepared = true;

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.no_network_content:
                    // The spinner is turned on right away and the request is posted behind it on
                    // the same queue, so the spinner state is applied before the reload starts.
                    projectRefreshLayout.setRefreshing(true);
                    projectRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            requestProjectData();
                        }
                    });
                    break;
                case R.id.myproject_back:
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.roll_down);
                    break;
            }
        }

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppLog.LOG("action", "myProjectFramgnet===action" + action);
            if (action.equals("refresh_myself-activity")
                    || action.equals("login_out")
                    || action.equals("com.jalnedex.zzx.user.refresh.confirm.scheme")
                    || action.equals("update_newhome_list")
                    || action.equals("refresh_my_orders")) {
                // Each matching broadcast turns the spinner on and schedules a reload 500 ms later
                // through swipeHandler; for example, two broadcasts 100 ms apart queue two
                // reloads, at 500 ms and 600 ms.
                projectRefreshLayout.post(new Runnable() {
                    public void run() {
                        projectRefreshLayout.setRefreshing(true);
                        swipeHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });

            }
        }
    };

    /**
     * Ignores the message content, so any message it receives simply reloads the list; onDestroy
     * removes any that are still queued.
     */
    Handler swipeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestProjectData();
        }
    };

    /**
     * Handles the reply to the design-handover confirmation post; a null response data string
     * leads to no toast and no reload here.
     */
    Handler handConfirmTransaction = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseData = CommonUtiles.getResponseData(getActivity(), msg);
            if (responseData != null) {
                // On success the list is reloaded so that the row's buttons reflect the new state;
                // otherwise the server's error message is shown as a toast.
                boolean isSuccess = JsonParser.isSuccess(responseData);
                if (isSuccess) {
                    Toast.makeText(getActivity(), "确认设计交底成功", Toast.LENGTH_SHORT).show();
                    //刷新接口
                    requestProjectData();
                } else {
                    String erroMsg = JsonParser.getErroMsg(responseData);
                    Toast.makeText(getActivity(), erroMsg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Handles the reply to the design-scheme confirmation post in the same way as
     * handConfirmTransaction, but with its own success text.
     */
    Handler handConfirmScheme = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String responseData = CommonUtiles.getResponseData(getActivity(), msg);
            if (responseData != null) {
                boolean isSuccess = JsonParser.isSuccess(responseData);
                if (isSuccess) {
                    Toast.makeText(getActivity(), "确认设计方案成功", Toast.LENGTH_SHORT).show();
                    requestProjectData();
                } else {
                    String erroMsg = JsonParser.getErroMsg(responseData);
                    Toast.makeText(getActivity(), erroMsg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     *    我的委托 - 确认设计交底
     */

    private void confirmTransactionDialog(final DecoOrderInfo info, ButtonAction.DoublecheckBean bean) {
        // A row without double-check data shows no dialog, and no request is sent.
        if (bean == null) return;
        dialog = new CustomDialog.Builder(getActivity());
        dialog.setTitle(bean.getTitle());
        if(bean.getContent() != null){
            // Turns each two-character backslash-n sequence from the data into a real line break,
            // so "a\\nb" is shown on two lines.
            String content = bean.getContent().replace("\\n", "\n");
            dialog.setMessage(content);
        }
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The request is sent only after the user confirms; choosing cancel just closes
                // the dialog.
                confirmTransaction(info);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void confirmTransaction(final DecoOrderInfo info){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("projId" , info.getId());
        // Runs the post on the thread pool, and its reply comes back through
        // handConfirmTransaction, keyed by the project id set in projId.
        ThreadPoolUtils.execute(new HttpPostThread(handConfirmTransaction,
                "https://api.decoration-app.example/odesign/project/decidedComplete", params, 0));
    }

    /**
     *    我的委托 - 确认设计方案
     */
    private void confirmSchemeDialog(final DecoOrderInfo info,ButtonAction.DoublecheckBean bean){
        // Built in the same way as confirmTransactionDialog, but confirming calls confirmScheme.
        if (bean == null) return;
        dialog = new CustomDialog.Builder(getActivity());
        dialog.setTitle(bean.getTitle());
        if(bean.getContent() != null){
            String content = bean.getContent().replace("\\n", "\n");
            dialog.setMessage(content);
        }
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmScheme(info);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //确认设计方案接口
    private void confirmScheme(final DecoOrderInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("projId" , info.getId());
        // The reply to this post goes to handConfirmScheme.
        ThreadPoolUtils.execute(new HttpPostThread(handConfirmScheme,
                "https://api.decoration-app.example/odesign/project/decidedDesign", params, 0));
    }


    private void doWarnLeader(final DecoOrderInfo info) {
        // First button sends a foreman complaint, second places a call to the service line through
        // CallUtil, and the cancel and fourth-item callbacks do nothing.
        ThreeButtonDialog dialog = new ThreeButtonDialog(getActivity(), R.style.Dialog, new DialogSureListener() {
            @Override
            public void onSureClick() {
                // The progress dialog opened here is hidden in handForWarn once the reply arrives.
                progressDialog.showProgressDialog("投诉工长中...");
                // The listener passed here only shows toasts; the list is not reloaded after a
                // complaint.
                warnLeader(new ILeaderWarnListener() {
                    @Override
                    public void onSuccess(WarnLeaderInfo warnLeaderInfo) {
                        Toast.makeText(getActivity(), "投诉成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }, info);
            }

            @Override
            public void onOtherClick() {
                //拨打客服电话
                CallUtil.callServiceLine(getActivity(), "4001234567");
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onItem4Click() {

            }
        });

        dialog.show();
        dialog.setText1("App实时预警");
        dialog.setText2("拨打客服电话");
        dialog.setText3("取消");

    }

    /**
     * 警告工长
     */

    private void handForWarn(Message msg) {
        // Hidden before parsing, so the progress dialog is also closed when the response data is
        // null, in which case neither listener callback runs.
        progressDialog.hideProgressDialog();
        String responseData = CommonUtiles.getResponseData(getActivity(), msg);
        if (responseData != null) {
            // A non-null parse result counts as success; otherwise the server's error message is
            // passed to onFailure.
            WarnLeaderInfo warnleaderInfo = JsonParser.getInstnace().parseWarnMsg(responseData);
            if (warnleaderInfo != null) {
                leaderWarnListener.onSuccess(warnleaderInfo);
            } else {
                String erroMsg = JsonParser.getErroMsg(responseData);
                leaderWarnListener.onFailure(erroMsg);
            }
        }
    }

    public void warnLeader(ILeaderWarnListener leaderWarnListener, DecoOrderInfo info) {// 警告工长
        // Stored before the request starts so the field is set by the time the reply reaches
        // handForWarn.
        this.leaderWarnListener = leaderWarnListener;
        // Empty strings are the defaults, so when info is null the request still carries empty
        // oppId and city values.
        String oppIdStr = "";
        String cityStr = "";
        if (info != null) {
            cityStr = info.getCity();
            oppIdStr = info.getOppId();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AuthUtil.getUserId());
        // The complaint type is fixed at "1" for every request sent from this screen.
        params.put("type", "1");
        params.put("prjId", info.getId());
        params.put("oppId", oppIdStr);
        params.put("city", cityStr);
        // Replies are sent to the named BaseHandler and not to a plain Handler, so they pass
        // through handleMessage(Message, String).
        ThreadPoolUtils.execute(new HttpPostThread(handForWarn,
                "https://api.decoration-app.example/opportunity/createLeaderComplaint", params, 0));
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Replies tagged with any other handlerName are ignored.
        if ("handForWarn".equals(handlerName)) {
            handForWarn(msg);
        }
    }

    @Override
    protected void doInvisible() {

    }

    @Override
    public void onDestroy() {
        // Removes reloads that are still queued so that none of them runs after the fragment is
        // destroyed; the receiver is then unregistered to pair with its registration in onCreate.
        swipeHandler.removeCallbacksAndMessages(null);
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
