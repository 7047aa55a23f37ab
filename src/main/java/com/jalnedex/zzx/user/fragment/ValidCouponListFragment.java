/*
 * Lists the current user's coupons, with the use_type argument deciding how the adapter and the
 * parser treat them. The constructor creates a BaseHandler that calls back into handleMessage with
 * the name "couponHandler", and handleMessage routes those replies to couponHandler.
 * requestCouponsData posts the user id on the thread pool and hooks pull-to-refresh to the same
 * handler and parameters. couponHandler fills mCouponsList and toggles the no-data view and the
 * spinner. refreshCoupons, from IMyCouponFragmentListener, lets other code start the same request
 * again.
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
import com.jalnedex.zzx.user.adapter.CouponAdapter;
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

public class ValidCouponListFragment extends BaseFragment implements IMyCouponFragmentListener,HandleMessageListener {


    private static final String TAG = "ValidCouponListFragment";
    private android.widget.ListView mListView;
    private CouponAdapter mAdapter;
    private List<CouponInfo> mCouponsList = new ArrayList<CouponInfo>();
    /**
     * Read from the arguments in onCreateView and passed to both the adapter and the JSON parser,
     * so the rows and the parsing use the same type.
     */
    private String useType;
    private String mUrl;
    /**加载等待的UI*/
    private ProgressBar mLoadingView;
    /**上拉、下拉控件**/
    private PullToRefreshLayout mPullView;
    /**没有数据界面**/
    private View mNoLoadingData;
    private BaseHandler couponHandler;

    public ValidCouponListFragment(){
        // Created in the constructor, before any view exists. The name given here must match the
        // string checked in handleMessage.
        couponHandler = new BaseHandler(this,"couponHandler");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.new_fragment_coupon, null);
        // Arguments with a use_type entry must be set before the view is created. With no
        // arguments, getArguments() returns null and this line throws NullPointerException.
        useType = getArguments().getString("use_type");
        mListView = (ListView) root.findViewById(R.id.mycoupon_list);
        mAdapter = new CouponAdapter(mCouponsList,getActivity(),useType);
        mListView.setAdapter(mAdapter);
        mLoadingView = (ProgressBar) root.findViewById(R.id.loading);
        mNoLoadingData = root.findViewById(R.id.no_loading_data);
        TextView titleTV = ((TextView)root.findViewById(R.id.title));
        titleTV.setText("暂无代金券");

        mPullView = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
        // Hides the load-more footer, leaving only pull-down refresh.
        mPullView.findViewById(R.id.loadmore_view).setVisibility(View.GONE);
        requestCouponsData();
        return root;
    }

    private void requestCouponsData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mUrl = "https://api.homeservice.example/coupons/ownercoupon/getOwnerCoupons/owner";
        Map<String,String> params = new HashMap<String,String>();
        params.put("userId", AuthUtil.getUserId());
        // The refresh listener reuses the same handler, URL and parameter map, and it is replaced
        // on every request.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(couponHandler,mUrl,params));
        ThreadPoolUtils.execute(new HttpPostThread(couponHandler,mUrl,params,0));
    }

    /**代金券回调**/
    private void couponHandler(Message msg){
        // Gets the reply body from CommonUtiles.getResponseData, and the null case is handled
        // below.
        String response = CommonUtiles.getResponseData(getActivity(),msg);
        if (response != null) {
            List<CouponInfo> couponsList = JsonParser.getInstnace().getCouponsList(response,useType);
            if (couponsList != null && couponsList.size() > 0 ) {
                // An arg1 of 0 replaces the list, while any other value appends. For example, with
                // 5 coupons shown, a 3-coupon reply leaves 3 when arg1 is 0 and 8 otherwise.
                if(msg.arg1==0){//若第一页，清空之前数据
                    mCouponsList.clear();
                }

                for (CouponInfo couponInfo : couponsList) {
                    mCouponsList.add(couponInfo);
                }
                /**刷新数据**/
                mAdapter.notifyDataSetChanged();
                mNoLoadingData.setVisibility(View.GONE);
            } else {
                mNoLoadingData.setVisibility(View.VISIBLE);
            }
        }else {
            mNoLoadingData.setVisibility(View.GONE);
        }
        // The spinner is hidden on every path, including empty and failed replies.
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
        // Called through IMyCouponFragmentListener, this sends the full request again and installs
        // the refresh listener again.
        mLoadingView.setVisibility(View.VISIBLE);
        requestCouponsData();
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // Only messages from the handler named "couponHandler" are handled, and any others are
        // ignored.
        if(handlerName.equals("couponHandler")){
            couponHandler(msg);
        }
    }
}
