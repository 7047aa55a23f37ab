/*
 * Lists the user's available coupons in a pull-to-refresh ListView through
 * NewCouponAvailableAdapter, which shares mCouponsList, so each change to that list is followed by
 * notifyDataSetChanged. In select mode the list is restored from the arguments and the chosen
 * coupon is marked, with no initial request. Otherwise requestCouponsData posts the user id on the
 * thread pool, and the response returns through couponHandler and handleMessage into
 * couponHandler(msg), which replaces or extends the list and toggles the loading and empty views.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.NewCouponAvailableAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IMyCouponFragmentListener;
import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCouponAvilableFragment extends BaseFragment implements IMyCouponFragmentListener, HandleMessageListener {
    private static final String TAG = NewCouponAvilableFragment.class.getSimpleName();

    private ListView mListView;
    private NewCouponAvailableAdapter mAdapter;
    private List<CouponInfo> mCouponsList = new ArrayList<>();
    /**
     * Delivers HTTP results to handleMessage under the name "couponHandler", which routes them to
     * couponHandler(msg).
     */
    private BaseHandler couponHandler = new BaseHandler(this,"couponHandler");
    private ProgressBar mLoadingView;
    private View mNoLoadingData;
    /**
     * Endpoint of the last request; it is only set in requestCouponsData.
     */
    private String mUrl;
    private PullToRefreshLayout mPullView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.new_fragment_coupon, null);
        Bundle bundle = getArguments();
        // True when the screen is used to pick a coupon; the list then comes from the arguments
        // instead of the network.
        boolean isSelect = bundle.getBoolean("select_coupon");

        mListView = (ListView)rootView.findViewById(R.id.mycoupon_list);
        mAdapter = new NewCouponAvailableAdapter(mCouponsList, getActivity(), isSelect);
        mListView.setAdapter(mAdapter);
        mLoadingView = (ProgressBar)rootView.findViewById(R.id.loading);
        mNoLoadingData = rootView.findViewById(R.id.no_loading_data);
        TextView noDataView = (TextView) rootView.findViewById(R.id.title);
        noDataView.setText("暂无代金券");
        mPullView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        // Only pull-down refresh is offered, because the load-more footer is hidden.
        mPullView.findViewById(R.id.loadmore_view).setVisibility(View.GONE);
        if (isSelect) {
            mPullView.setOnRefreshListener(new OnlyRefreshViewListener(couponHandler, mUrl, (Map<String, String>) null));
            String couponId = bundle.getString("coupon_id_selected");
            // The available coupons arrive as a serialized string restored with
            // CommonUtiles.String2Object; a null result leaves the list empty.
            List<CouponInfo> list = (List<CouponInfo>)CommonUtiles.String2Object(bundle.getString("available_coupon_list"));
            if (list != null) {
                mCouponsList.addAll(list);
            }
            // Marks each coupon whose id equals the "coupon_id_selected" argument; a missing
            // argument matches none.
            for (CouponInfo info : mCouponsList) {
                if (info.getCouponId().equals(couponId)) {
                    info.setSelected(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            requestCouponsData();
        }

        return rootView;
    }

    /**
     * Shows the spinner, posts the current user's id to the coupon endpoint on the thread pool,
     * and gives the pull listener the same handler, URL and parameters.
     */
    private void requestCouponsData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mUrl = "https://api.home-service.example/coupons/ownercoupon/getOwnerCoupons/owner";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AuthUtil.getUserId());

        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(couponHandler, mUrl, map));

        HttpPostThread thread = new HttpPostThread(couponHandler,mUrl, map, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * A non-empty parsed list replaces the shown coupons when msg.arg1 is 0, is appended
     * otherwise, and hides the empty view. A null or empty parsed list shows the empty view
     * without clearing old entries, and a null response hides it. The spinner is hidden in every
     * case.
     */
    private void couponHandler(Message msg) {
        String result = CommonUtiles.getResponseData(getActivity(), msg);
        if (result != null){
            List<CouponInfo> list = JsonParser.getInstnace().getCouponsAvailableList(result);
            if (list != null && list.size() > 0) {
                if (msg.arg1 == 0) {
                    mCouponsList.clear();
                }
                for (CouponInfo info : list) {
                    mCouponsList.add(info);
                }
               mAdapter.notifyDataSetChanged();
                mNoLoadingData.setVisibility(View.GONE);
            } else {
                mNoLoadingData.setVisibility(View.VISIBLE);
            }
        } else {
            mNoLoadingData.setVisibility(View.GONE);
        }
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public void refreshCoupons() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Reloads from the network even in select mode, where the first list came from the
        // arguments.
        requestCouponsData();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {

        // Only messages from couponHandler are handled; other handler names are ignored.
        if (handlerName.equals("couponHandler")) {
            couponHandler(msg);
        }
    }
}
