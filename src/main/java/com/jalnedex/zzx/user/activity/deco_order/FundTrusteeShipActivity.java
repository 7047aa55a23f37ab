/*
 * Fund escrow screen for one project. It reads "project_id" and requests the project's bill status
 * with the status filter "全部". The reply drives both a row of action buttons and one tab per
 * returned category. Each tab is a FundTrusteeShipFragment given the project id and its category
 * as "status". Each button opens AddContractActivity with its action code as "type". The tab
 * indicator stays hidden until at least one category arrives.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.fragment.deco_order.FundTrusteeShipFragment;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillStatus;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundTrusteeShipActivity extends BaseActivity {
	private ViewPager 							mViewPager;
	private TabPageIndicator 					tabPageIndicator;
	/**
	 * The same list object is given to FundAdapter, which reads its titles and count from it.
	 */
	private List<String> 						tabTitles		 =new ArrayList<>();
	private FundAdapter 						fundAdapter;
	private String 								prjId;
	private DecoOrderBillStatus 				orderBillStatus;
	private LinearLayout 						buttonLayout;						//按钮布局
	private int 								paddingTop;
	private int 								screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_trusteeship);
		prjId=getIntent().getStringExtra("project_id");
		paddingTop=CommonUtiles.dip2px(FundTrusteeShipActivity.this, 5);
		screenWidth=CommonUtiles.getScreenWidth(FundTrusteeShipActivity.this);
		initView();
		requestProjectData();
		
	}

	private void requestProjectData(){
		Service service=ServiceFactory.getDecoOrderBillListService(this, false);
		Map<String , Object>  params=new HashMap<>();
		// Literal status filter sent with the request alongside the project id.
		params.put("status","全部");
		service.getById(prjId, params, orderStatusListener);
	}
	
	BaseObjectListener orderStatusListener=new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			if(object!=null){
				orderBillStatus=(DecoOrderBillStatus) object;
				updateView();
			}
		}
	};

	private void updateView() {
		updateButtonLayout();
		
		List<String> categories=orderBillStatus.getCategories();
		if(categories!=null&&categories.size()>0){
			// Categories are appended to tabTitles, and a new adapter is created over that list
			// and attached to the pager.
			tabTitles.addAll(categories);
			fundAdapter=new FundAdapter(getSupportFragmentManager(),tabTitles);
			mViewPager.setAdapter(fundAdapter);
			// Setting the offscreen limit to the tab count keeps every category's fragment alive
			// instead of recreating them on swipe.
			mViewPager.setOffscreenPageLimit(tabTitles.size());
			tabPageIndicator.setVisibility(View.VISIBLE);
			tabPageIndicator.setViewPager(mViewPager);
		}	
	}
	private void updateButtonLayout(){
		List<ButtonAction> actions=orderBillStatus.getActions();
		// With no actions the row is hidden and no buttons are built.
		if(actions!=null&&actions.size()>0){
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
			return;
		}
		for(int i=0;i<actions.size();i++){
			final ButtonAction action=actions.get(i);
			if(action!=null){
				TextView button=new TextView(FundTrusteeShipActivity.this);
				buttonLayout.addView(button);
				LinearLayout.LayoutParams layParams=(LinearLayout.LayoutParams) button.getLayoutParams();
				layParams.setMargins(paddingTop, 0, paddingTop, 0);
				button.setLayoutParams(layParams);
				// Same sizing as the bill screen: a quarter of the screen width minus 50 dp, e.g.
				// (1080 - 150) / 4 = 232 px on a 1080 px, density-3 screen.
				button.setWidth((screenWidth-CommonUtiles.dip2px(FundTrusteeShipActivity.this, 50))/4);
				button.setGravity(Gravity.CENTER);
				button.setText(action.getTitle());
				button.setTag(action.getCode());
				button.setBackgroundResource(R.drawable.button2_layer);
				button.setTextColor(getResources().getColor(R.color.main_blue));
				button.setPadding(0, paddingTop, 0, paddingTop);
				
				button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String code = (String) v.getTag();
						// Every button opens the same screen; only the code passed as "type" tells
						// the actions apart.
						Intent intent=new Intent(FundTrusteeShipActivity.this,AddContractActivity.class);
						intent.putExtra("type",code);
						intent.putExtra("prjId", prjId);
						startActivity(intent);
					}
				});
			}
		}
	}
	
	private void initView() {
		initBack();
		initTitle("资金托管");
	    mViewPager 			=(ViewPager) findViewById(R.id.groupon_order_ViewPager);
	    tabPageIndicator	=(TabPageIndicator) findViewById(R.id.indicator);
	    // Hidden until updateView has categories to bind it to the pager.
	    tabPageIndicator.setVisibility(View.GONE);
	    buttonLayout 		= (LinearLayout)findViewById(R.id.button_layout);
	}
	
	
	class FundAdapter extends FragmentPagerAdapter{
		
		private List<String> categories;

		public FundAdapter(FragmentManager fm,List<String> categories) {
			super(fm);
			this.categories=categories;
		}

		@Override
		public Fragment getItem(int position) {
			// A fresh fragment is created for each position; the pager adapter calls this only
			// when it has no fragment for that position yet.
			FundTrusteeShipFragment	myOwnerOrderFragment	=new FundTrusteeShipFragment();
			Bundle bundle=new Bundle();
			bundle.putString("prjId", prjId);
			bundle.putString("status", categories.get(position));
			myOwnerOrderFragment.setArguments(bundle);
			return myOwnerOrderFragment;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// Tab labels are the raw category strings, which are also sent to each fragment as its
			// status filter.
			return categories.get(position);
		}

		@Override
		public int getCount() {
			return categories.size();
		}

	}

}
