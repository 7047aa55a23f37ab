/*
 * Shows the user's unusable coupons, either from a serialized list in the arguments or from a
 * server request. For the server path, requestCouponsData starts an HttpPostThread and also
 * registers the same URL and parameters for pull-to-refresh. Both post their replies to
 * couponHandler, a BaseHandler bound to this fragment. Replies come back through handleMessage
 * into couponHandler(msg), which parses the response into mCouponsList, the list the adapter
 * reads. refreshCoupons lets the owning screen run the request again.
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
import com.jalnedex.zzx.user.adapter.NewCouponDisableAdapter;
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

public class NewCouponUnavilableFragment extends BaseFragment implements IMyCouponFragmentListener, HandleMessageListener {
	private static final String TAG = NewCouponUnavilableFragment.class.getSimpleName();
	private List<CouponInfo> mCouponsList = new ArrayList<CouponInfo>();
    private NewCouponDisableAdapter mAdapter;
    private ListView mListView;
    private ProgressBar mLoadingView;
    private View mNoLoadingData;
    private String mUrl;
    private PullToRefreshLayout mPullView;
    /**
     * Routes each reply message back to handleMessage on this fragment, tagged with the name
     * "couponHandler".
     */
    private BaseHandler couponHandler = new BaseHandler(this, "couponHandler");
    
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
		View view = View.inflate(getActivity(), R.layout.new_fragment_coupon, null);
		mListView = (ListView) view.findViewById(R.id.mycoupon_list);
		mAdapter = new NewCouponDisableAdapter(mCouponsList, getActivity());
		mListView.setAdapter(mAdapter);
		mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
		mNoLoadingData = view.findViewById(R.id.no_loading_data);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText("暂无代金券");
		mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		// Only pull-down refresh is wired up, so the load-more footer is hidden from the start.
		View mViewLayout = mPullView.findViewById(R.id.loadmore_view);
	    mViewLayout.setVisibility(View.GONE);
	    Bundle bundle = getArguments();
	    // getArguments() must be non-null here; a missing "select_coupon" key reads as false,
	    // which takes the server path.
	    boolean mSelectCoupons = bundle.getBoolean("select_coupon");
	    if(mSelectCoupons){
	    	// In select mode the list comes from a serialized string in the arguments and no
	    	// request is made; a null result leaves the list empty, but the adapter is still
	    	// notified.
	    	List<CouponInfo> tmpList = (List<CouponInfo>)CommonUtiles.String2Object(getArguments().getString("unavailable_coupon_list"));
	    	if(tmpList!=null){
	    		mCouponsList.addAll(tmpList);
	    	}
	    	mAdapter.notifyDataSetChanged();
	    }else{
	    	requestCouponsData();
	    }
		return view;
	}
	
	private void requestCouponsData(){
		mLoadingView.setVisibility(View.VISIBLE);
		mUrl = "https://api.decoration.example/coupons/ownercoupon/getOwnerCoupons/owner";
		HashMap<String, String> paramsMap = new HashMap<String,String>();
		paramsMap.put("userId",  AuthUtil.getUserId());
		// Each request installs a fresh refresh listener, replacing any earlier one, so later
		// pulls repeat this same user query on the same handler.
		mPullView.setOnRefreshListener(new OnlyRefreshViewListener(couponHandler, mUrl, paramsMap));
		ThreadPoolUtils.execute(new HttpPostThread(couponHandler, mUrl, paramsMap, 0));
	}

	/**
	 * Every outcome ends with the spinner hidden. A null response hides the empty-state view. A
	 * parsed list that is null or empty shows it and leaves the rows already displayed in place.
	 */
	private void couponHandler(Message msg){
		String couponsData = CommonUtiles.getResponseData(getActivity(), msg);
    	if(couponsData != null){
    		List<CouponInfo> couponsList = JsonParser.getInstnace().getCouponsUnavailableList(couponsData);
    		if(couponsList != null && couponsList.size() > 0){
    			// arg1 of 0 marks a refresh and replaces the rows; any other value appends the
    			// parsed coupons after the existing ones.
    			if (msg.arg1 == 0){//刷新
    				mCouponsList.clear();
    			}
    			for(CouponInfo couponInfo : couponsList){
    				mCouponsList.add(couponInfo);
    			}
    			mAdapter.notifyDataSetChanged();
    			mNoLoadingData.setVisibility(View.GONE);
    		}else{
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
    	requestCouponsData();
	}

	@Override
	public void handleMessage(Message msg, String handlerName) {
		couponHandler(msg);			
	}
	
}
