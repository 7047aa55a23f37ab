/*
 * Loads and lists collected material offers: every request it sends carries favorite "1", and
 * tapping a row opens the product detail screen. The host activity provides the group id and
 * merchant id through IMaterialOfferListFragmentListener, cast in onAttach. requestOrderListData
 * chooses a by-merchant or by-group request and runs it on the thread pool. The reply comes back
 * through handForData, which updates mList (shared with the adapter) and the empty-state and
 * no-network views. A load is started on every onResume, on each tap of the no-network view and on
 * every refreshListView call.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.main_material.IMMaterialOfferAdapter;
import com.jalnedex.zzx.user.listener.IMaterialOfferListCollectionFragmentListener;
import com.jalnedex.zzx.user.listener.IMaterialOfferListFragmentListener;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferListAndMallsInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialOfferListCollectionFragment extends BaseFragment implements IMaterialOfferListCollectionFragmentListener {

    private static final String TAG = "MaterialOfferListCollectionFragment";

    /**
     * Assigned in onAttach by casting the activity, which throws ClassCastException if the
     * activity does not implement the interface.
     */
    private IMaterialOfferListFragmentListener mListener;

    private ProgressBar mLoadingView;
    private View mNoLoadDataView;
    private ListView mListView;
    private View mNoNetworkView;

    private IMMaterialOfferAdapter mAdapter;
    /**
     * This is the adapter's own backing list: the handler changes it in place and then notifies
     * the adapter.
     */
    private List<RequestOrderOfferInfo> mList = new ArrayList<>();

    private TextView mNoLoadingTextview;

    private PullToRefreshLayout mPullView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (IMaterialOfferListFragmentListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_material_offer_list, null);
        mNoNetworkView = view.findViewById(R.id.no_network_content);
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);
        mNoLoadingTextview = (TextView) view.findViewById(R.id.no_loading_text);
        // Sets this fragment's empty-state message. The all-offers fragment uses the same layout
        // with a different string.
        mNoLoadingTextview.setText(R.string.sorry_you_have_not_collect_goods);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (ListView) view.findViewById(R.id.order_list);
        // The all-offers fragment passes false here and is otherwise set up the same way.
        mAdapter = new IMMaterialOfferAdapter(getActivity(), mList, true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter reads that same list. The
                // detail screen is started with the merchant id and offer id.
                RequestOrderOfferInfo orderOffer = mList.get(position);
                Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
                intent.putExtra("merchant_id", orderOffer.getMerchantId());
                intent.putExtra("material_offer_id", orderOffer.getId());
                startActivity(intent);
            }
        });
        // Tapping the no-network view acts as a retry of the same request.
        mNoNetworkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestOrderListData();
            }
        });
        return view;
    }

    /**
     * Handles each posted response. The progress bar is always hidden. A null result shows both
     * the no-network and empty-state views. A parsed reply with a null offer list leaves the views
     * unchanged.
     */
    Handler handForData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingView.setVisibility(View.GONE);

            String result = CommonUtiles.getResponseData(getActivity(), msg);
            AppLog.LOG(TAG, "get material data , result is " + result);
            if (result != null) {
                RequestOrderOfferListAndMallsInfo mInfo = JsonParserForMaterial.getInstnace()
                        .getMaterialOrderOfferList(result);
                if (mInfo != null) {
                    if (mInfo.getOfferList() != null) {
                        List<RequestOrderOfferInfo> mCacheList = mInfo.getOfferList();
                        AppLog.LOG(TAG, "get material data , list is " + mCacheList.size());
                        // arg1 == 0 clears the list before adding. Other values append, so later
                        // pages extend the rows. The direct requests below always pass 0.
                        if (msg.arg1 == 0) {
                            mList.clear();
                        }
                        for (RequestOrderOfferInfo model : mCacheList) {
                            mList.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        mNoNetworkView.setVisibility(View.GONE);
                        // The empty-state view follows the merged list size: it is hidden when any
                        // rows remain and shown when none do.
                        if (mList.size() > 0) {
                            mNoLoadDataView.setVisibility(View.GONE);
                        } else {
                            mNoLoadDataView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                AppLog.LOG(TAG, "AAAA--------");
                mNoNetworkView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Picks the endpoint from the host's ids: an empty group id gives a by-merchant request with
     * the user id, and any other gives a by-group request from index "0" with page size "10". Both
     * branches send favorite "1", so only collected offers are asked for.
     */
    private void requestOrderListData() {
        String groupId;
        if (mListener != null) {
            groupId = mListener.getGroupId();
        } else {
            // Without a listener, groupId falls back to "0". That is not empty, so the group
            // branch is taken.
            groupId = "0";
        }
        String merchant_id = "0";
        if (mListener != null) {
            merchant_id = mListener.getMerchantId();
        }
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap map = new HashMap<>();
        if (CommonUtiles.isEmpty(groupId)) {
            // Keeps the part after the last underscore: "shop_42" becomes "42", and an id with no
            // underscore is used whole.
            String[] arry = merchant_id.split("_");
            merchant_id = arry[arry.length - 1];
            map.put("ownerId", AuthUtil.getUserId());
            map.put("merchantId", merchant_id);
            map.put("favorite", "1");
            ThreadPoolUtils.execute(new HttpPostThread(handForData,
                    "https://api.example/material/main/getOfferMaterialsByMerchant", map, 0));
        } else {
            map.put("groupId", groupId);
            map.put("fromIndex", "0");
            map.put("pageSize", "10");
            map.put("favorite", "1");
            // The pull-to-refresh listener is replaced on every group request and shares this
            // handler and parameter map, favorite "1" included.
            mPullView.setOnRefreshListener(new ListViewListener(handForData,
                    "https://api.example/material/main/getOfferMaterialsByGroup", map));
            ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.example/material/main/getOfferMaterialsByGroup", map, 0));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the first page again and replaces the list.
        requestOrderListData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void refreshListView() {
        requestOrderListData();
    }
}
