/*
 * Lists a merchant's credit records in a pull-to-refresh list, with a placeholder view shown when
 * there is nothing to display. onAttach takes the host activity as an
 * IMaterialDetailFragmentListener, and onCreateView later uses it to read the merchant id.
 * onCreateView builds the adapter over mList, then getMerchantIntegral sets up first-page
 * parameters and registers a ListViewListener that is given the handler and the fixed credits URL.
 * Responses reach the handler, which parses them and either replaces or extends mList, toggling
 * the placeholder. updateview appends records supplied from outside into the same list.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IMaterialDetailFragmentListener;
import com.jalnedex.zzx.user.listener.IMerchantIntegralListener;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.seek_material.adapter.MerchantIntegralAdapter;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantIntegralFragment extends BaseFragment implements IMerchantIntegralListener {
    private static final String TAG = "MerchantIntegralFragment";
    private View view = null;
    private NewMerchantDetailActivity mActivity;
    private PullToRefreshLayout mPullView;
    private ListView mListview;
    /**
     * Shared with the adapter; both the handler and updateview change it, then call
     * notifyDataSetChanged.
     */
    private List<MerchantInfo.CreditInfo> mList = new ArrayList<>();
    private MerchantIntegralAdapter mAdapter;
    private IMaterialDetailFragmentListener mListener;
    private String mMerchantId;
    private LinearLayout mNoLoadingData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_merchant_integral, null);
        // The host must be a NewMerchantDetailActivity, or this cast throws.
        mActivity = (NewMerchantDetailActivity) getActivity();
        initView();
        getMerchantIntegral();
        return view;
    }

    private void initView() {
        mPullView = view.findViewById(R.id.refresh_view);
        mListview = view.findViewById(R.id.integral_listview);
        mNoLoadingData=(LinearLayout) view.findViewById(R.id.no_loading_data);
        mAdapter = new MerchantIntegralAdapter(mActivity, mList);
        mListview.setAdapter(mAdapter);
        // The list is still empty on first creation, so the placeholder shows until data arrives.
        if (mList.size() == 0) {
            mNoLoadingData.setVisibility(View.VISIBLE);
        } else {
            mNoLoadingData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so the merchant id is available when
        // getMerchantIntegral builds its parameters.
        mListener = (IMaterialDetailFragmentListener) activity;
    }

    public void getMerchantIntegral() {
        HashMap<String, String> map = new HashMap<>();
        // Without a listener the parameters carry no merchantId.
        if (mListener != null) {
            mMerchantId = mListener.getMerchantId();
            map.put("merchantId", mMerchantId);
        }
        // Parameters for the first page: start index 0, ten records per page.
        map.put("fromIndex", "0");
        map.put("pageSize", "10");
        // Nothing is fetched here; the request is left to ListViewListener, which holds the
        // handler to deliver results to.
        mPullView.setOnRefreshListener(new ListViewListener(handler,
                "https://api.materials.example/material/merchant/getMerchantCredits", map));
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result shows the placeholder and keeps the list unchanged.
            String result = CommonUtiles.getResponseData(BaseApplication.getInstance().getApplicationContext(), msg);
            AppLog.LOG(TAG, "this is result  " + result);
            if (result != null) {
                List<MerchantInfo.CreditInfo> mInfo = JsonParserForMaterial.getMerchantIntegral(result);
                // arg1 of 0 is handled as a refresh that clears the list first; any other value is
                // handled as a load-more, where an empty page only toasts that all records are
                // loaded and returns.
                if (msg.arg1 == 0) {
                    mList.clear();
                } else {
                    if (mInfo.size() == 0) {
                        Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A refresh that returns an empty page leaves the list cleared and shows the
                // placeholder.
                if (mInfo.size() == 0) {
                    mNoLoadingData.setVisibility(View.VISIBLE);
                }else {
                    mNoLoadingData.setVisibility(View.GONE);
                    mList.addAll(mInfo);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mNoLoadingData.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void updateview(List<MerchantInfo.CreditInfo> mList) {
        // Records are appended, never replaced; the placeholder is hidden only when the combined
        // list is non-empty, and a null argument shows it even if earlier records remain.
        if (mList != null) {
            this.mList.addAll(mList);
            if (this.mList.size() != 0) {
                mNoLoadingData.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mNoLoadingData.setVisibility(View.VISIBLE);
        }

    }
}
