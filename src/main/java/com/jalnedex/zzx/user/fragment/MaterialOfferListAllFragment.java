/*
 * Loads and lists material offers with the request flag favorite "0", and opens the product detail
 * screen when an offer is tapped. The host activity supplies the group id and merchant id through
 * IMaterialOfferListFragmentListener, which onAttach casts it to. requestOrderListData picks a
 * by-merchant or by-group request and runs an HttpPostThread on the thread pool. The response
 * reaches handForData, which fills mList (the same list the adapter reads) and switches between
 * the list, empty-state and no-network views. A load happens on every onResume and each time the
 * no-network view is tapped.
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

public class MaterialOfferListAllFragment extends BaseFragment implements IMaterialOfferListCollectionFragmentListener {

    private static final String TAG = "MaterialOfferListAllFragment";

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
     * The adapter reads this same list, so handForData changes it in place and then calls
     * notifyDataSetChanged instead of setting new data.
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
        // Sets this fragment's empty-state message. The collection fragment uses the same layout
        // with a different string.
        mNoLoadingTextview.setText(R.string.sorry_you_have_not_offer_goods);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (ListView) view.findViewById(R.id.order_list);
        // The collection fragment builds the same adapter with true in place of false.
        mAdapter = new IMMaterialOfferAdapter(getActivity(), mList, false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter reads that same list. The
                // detail screen gets the offer's merchant id and offer id as extras.
                RequestOrderOfferInfo offerInfo = mList.get(position);
                Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
                intent.putExtra("merchant_id", offerInfo.getMerchantId());
                intent.putExtra("material_offer_id", offerInfo.getId());
                startActivity(intent);
            }
        });
        // Tapping the no-network view retries the same request.
        mNoNetworkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestOrderListData();
            }
        });
        return view;
    }

    /**
     * Runs for each response posted to this handler. It always hides the progress bar. It shows
     * the no-network view when getResponseData gives null. When the parsed info or its offer list
     * is null, the views are left as they were.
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
                        // arg1 == 0 replaces the list. Any other value appends to the current
                        // rows. The direct requests below pass 0, so they always reload from the
                        // start.
                        if (msg.arg1 == 0) {
                            mList.clear();
                        }
                        for (RequestOrderOfferInfo model : mCacheList) {
                            mList.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        mNoNetworkView.setVisibility(View.GONE);
                        // The empty-state view is shown only when the list is still empty after
                        // the merge.
                        if (mList.size() > 0) {
                            mNoLoadDataView.setVisibility(View.GONE);
                        } else {
                            mNoLoadDataView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                mNoNetworkView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Chooses the request from the host's ids. An empty group id sends the merchant, the current
     * user id and favorite "0" to the by-merchant endpoint. Any other group id sends groupId with
     * fromIndex "0" and pageSize "10" to the by-group endpoint. Each call shows the progress bar
     * until the handler hides it.
     */
    private void requestOrderListData() {
        String groupId;
        if (mListener != null) {
            groupId = mListener.getGroupId();
        } else {
            // Without a listener, groupId is "0". That is not empty, so the group branch runs.
            groupId = "0";
        }
        String merchant_id = "0";
        if (mListener != null) {
            merchant_id = mListener.getMerchantId();
        }
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap map = new HashMap<>();
        if (CommonUtiles.isEmpty(groupId)) {
            // Keeps the last underscore-separated segment: "shop_42" becomes "42", and an id with
            // no underscore stays whole.
            String[] arry = merchant_id.split("_");
            merchant_id = arry[arry.length - 1];
            AppLog.LOG(TAG, "yyyyy" + AuthUtil.getUserId());
            AppLog.LOG(TAG, "yyyyy1" + merchant_id);
            map.put("ownerId", AuthUtil.getUserId());
            map.put("merchantId", merchant_id);
            map.put("favorite", "0");
            ThreadPoolUtils.execute(new HttpPostThread(handForData,
                    "https://api.example/material/main/getOfferMaterialsByMerchant", map, 0));
        } else {
            map.put("groupId", groupId);
            map.put("fromIndex", "0");
            map.put("pageSize", "10");
            // The pull-to-refresh listener is installed again on each group request. It gets the
            // same handler, endpoint and parameter map as the direct request below.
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
        // Reloads from the first page every time the fragment resumes, replacing the current rows.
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

    /**
     * Redraws only from the rows already held in mList. Nothing is fetched.
     */
    @Override
    public void refreshListView() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A contract a host can implement to provide a material request id as a String.
     */
    public interface MaterialOfferAllFramentListener {
        public String getMaterialRequestId();
    }
}
