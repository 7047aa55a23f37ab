/*
 * Lists the signed-in user's orders fetched with status "1" and lets the user ask for a deposit
 * refund on an order. Loading, paging and row clicks follow the same path as WaitPayFragment:
 * onCreateView binds the views, fetches, wires clicks and registers a receiver, and handler fills
 * mOrdersInfoList. The adapter's return-order callback opens a confirmation dialog, and
 * goReturnOrder then calls the refund service. On success, the dialog's confirm button broadcasts
 * "com.jalnedex.zzx.user.refresh.order", which reloads this list and every other receiver
 * registered for that action. onDestroy unregisters this fragment's receiver.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.im.adapter.NewOrderManagerAdapter;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待消费列表fragment
 */
public class WaitTurnoverFragment extends BaseFragment {
    private static final String TAG = WaitTurnoverFragment.class.getSimpleName();
    private ListView mListView;
    private TextView mNoLoadingTV;
    private LinearLayout mNoLoadDataView;
    private ProgressBar mLoadingBar;
    private FrameActivity2 mActivity;
    private NewOrderManagerAdapter mAdapter;
    private List<GrouponOrdersInfo> mOrdersInfoList = new ArrayList<GrouponOrdersInfo>();
    private PullToRefreshLayout mPullView;
    private View view = null;

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.jalnedex.zzx.user.refresh.order");
        getActivity().registerReceiver(mBroadcastReceiver,myIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the fragment_wait_pay layout, so the view ids looked up in initview are the
        // same ones WaitPayFragment uses.
        view = View.inflate(getActivity(), R.layout.fragment_wait_pay, null);
        initview();
        // initview must run first, because getWaitTurnoverOrder uses mLoadingBar and mPullView.
        getWaitTurnoverOrder();
        clickListener();
        registerBoradcastReceiver();
        return view;
    }

    private void initview() {
        mActivity = (FrameActivity2) getActivity();
        mNoLoadDataView = (LinearLayout) view.findViewById(R.id.no_loading_data);
        mLoadingBar = (ProgressBar) view.findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (ListView) view.findViewById(R.id.wait_pay_list);
        mNoLoadingTV = (TextView) view.findViewById(R.id.no_loading_text);
        mNoLoadingTV.setText("暂无订单");
        mAdapter = new NewOrderManagerAdapter(mActivity, mOrdersInfoList);
        // The adapter calls this when a row's return action is used. Nothing is sent to the server
        // until the user presses the positive button.
        mAdapter.setReturnOrderListener(new NewOrderManagerAdapter.ReturnOrderListener() {
            @Override
            public void onReturnOrderClick(final GrouponOrdersInfo ordersInfo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("订金退款确认");
                builder.setMessage("订金有效期为6个月，超出6个月将无法退款！如有疑问请联系示例平台客服400-000-0000");
                builder.setPositiveButton("确认退款", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ordersInfo is final so that this inner listener can pass the tapped
                        // order on to goReturnOrder.
                        goReturnOrder(ordersInfo);
                    }
                });
                builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void goReturnOrder(final GrouponOrdersInfo ordersInfo) {
        Service service = ServiceFactory.returnOrderService(getActivity(),false);
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("code", ordersInfo.getCode());
        // The order id is the id argument, and the order's code is the only extra parameter.
        service.getById(ordersInfo.getOrderId(),params, new BaseObjectListener() {
            @Override
            public void onObject(Object object) {
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids building a dialog with no context. A null result shows nothing at all.
                if (getActivity() == null || object == null) {
                    return;
                }
                // The result is cast to BaseStatus. A status of "0" is treated as success, and any
                // other value as failure, with getErrMsg used as the dialog message.
                BaseStatus status = (BaseStatus)object;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                if (status.getStatus().equals("0")) {
                    builder.setTitle("退款成功");
                    builder.setPositiveButton(getActivity().getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getActivity() != null) {
                                // This broadcasts instead of calling getWaitTurnoverOrder
                                // directly, so each receiver registered for this action reloads,
                                // WaitPayFragment's included.
                                Intent intent = new Intent("com.jalnedex.zzx.user.refresh.order");
                                getActivity().sendBroadcast(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                }else {
                    builder.setTitle("退款失败");
                    builder.setMessage(status.getErrMsg());
                    builder.setPositiveButton(getActivity().getResources().getString(R.string.contact_merchant), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dials the mobile number of the order's merchant through CallUtil.
                            CallUtil.callServiceLine(getActivity(),ordersInfo.getMerchant().getMobile());
                        }
                    });
                }
                // Both outcomes share this cancel button, which only closes the dialog.
                builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    private void clickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into mOrdersInfoList, the list the adapter was
                // built on.
                GrouponOrdersInfo ordersInfo = mOrdersInfoList.get(position);
                Intent intent = new Intent(mActivity, ShowWebUrlActivity.class);
                intent.putExtra("push_url", ordersInfo.getTransDetailUrl());
                startActivity(intent);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The flow is the same as in WaitPayFragment: an arg1 of 0 replaces the list, other
            // arg1 values append, and an empty extra page shows the toast and returns without
            // redrawing.
            mLoadingBar.setVisibility(View.GONE);
            String data = CommonUtiles.getResponseData(mActivity, msg);

            if (null != data) {
                List<GrouponOrdersInfo> list = JsonParserForMaterial.getGrouponOrderListFromServer(data);
                if (list != null) {
                    if (msg.arg1 == 0) {
                        mOrdersInfoList.clear();
                    } else {
                        if (list.size() == 0) {
                            Toast.makeText(mActivity, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    for (GrouponOrdersInfo ordersInfo : list) {
                        mOrdersInfoList.add(ordersInfo);
                    }
                }
                // For example, if a successful first-page reply holds an empty list, the list is
                // cleared, its size is 0, and the empty view shows 暂无订单.
                mNoLoadDataView.setVisibility(View.GONE);
                if (mOrdersInfoList.size() > 0) {
                    mNoLoadDataView.setVisibility(View.GONE);
                } else {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                }
            } else {
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Builds the same first-page request as WaitPayFragment; only status "1" differs. The
     * parameter map is also logged through AppLog.
     */
    public void getWaitTurnoverOrder() {
        mLoadingBar.setVisibility(View.VISIBLE);
        Map<String, String> nvps = new HashMap<String, String>();
        nvps.put("ownerId", AuthUtil.getUserId());
        nvps.put("fromIndex", "0");
        nvps.put("pageSize", "10");
        nvps.put("status","1");
        AppLog.LOG(TAG,"this is wait pay fragment is nvps"+nvps);
        mPullView.setOnRefreshListener(new ListViewListener(handler, "https://api.shop.example/material/tuan/getOrdersByOwner", nvps));
        ThreadPoolUtils.execute(new HttpPostThread(handler, "https://api.shop.example/material/tuan/getOrdersByOwner", nvps, 0));
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalnedex.zzx.user.refresh.order")) {
                // This runs both after a successful refund here and for any other broadcast
                // carrying the same action, and it always reloads from the first page.
                getWaitTurnoverOrder();
            }
        }
    };
}
