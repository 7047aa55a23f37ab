/*
 * Displays an order's log entries as a vertical timeline. The entries arrive serialized in the
 * "orderlog" intent extra and are never fetched, so pull-to-refresh is turned off. If the extra is
 * missing, no adapter is set and the list stays empty.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo.StatusInfo.Orderlog;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class DecoOrderLogActivity extends BaseActivity {
	private SwipeRefreshLayout	swipeRefreshLayout;
	private RecyclerView recyclerView;
	private List<Orderlog> orderlogList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_have_title_recycler_list);
		orderlogList=(List<Orderlog>) getIntent().getSerializableExtra("orderlog");
		initView();
	}
	private void initView(){
		initTitle("订单日志");
		initBack();
		swipeRefreshLayout	=(SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		// Disabled because the only data source is the intent extra; there is nothing to reload.
		swipeRefreshLayout.setEnabled(false);
		recyclerView=(RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(DecoOrderLogActivity.this));
		if(orderlogList!=null){
			OrderLogAdapter adpater=new OrderLogAdapter(DecoOrderLogActivity.this, orderlogList, false);
			recyclerView.setAdapter(adpater);
		}
	}
	class OrderLogAdapter extends BaseRecyclerViewAdapter<Orderlog>{

		public OrderLogAdapter(Context context,
				List<Orderlog> dataList, boolean showHeader) {
			super(context, dataList, showHeader);
		}

		@Override
		protected void convert(BaseRecyclerViewHolder holder,
				Orderlog t, int position) {
			View line1=holder.getView(R.id.line1);
			View line2=holder.getView(R.id.line2);
			// line1 is the connector above the dot and line2 the one below. The first item hides
			// line1 and the last hides line2, so a single item hides both. With three items:
			// position 0 shows only line2, position 1 shows both, and position 2 shows only line1.
			if(position==0){
				line1.setVisibility(View.INVISIBLE);;
				line2.setVisibility(position==getItemCount()-1?View.INVISIBLE:View.VISIBLE);
			}else if(position==getItemCount()-1){
				line2.setVisibility(View.INVISIBLE);
				line1.setVisibility(View.VISIBLE);
			}else{
				line2.setVisibility(View.VISIBLE);
				line1.setVisibility(View.VISIBLE);
			}
			// The shared item layout has a "look" control that this list does not use.
			holder.getView(R.id.look).setVisibility(View.GONE);
			holder.setText(R.id.desc, t.getContent());
			// An empty string is set rather than skipping, so a recycled holder does not keep the
			// previous entry's time.
			if(!CommonUtiles.isEmpty(t.getCrtTime())){
				holder.setText(R.id.time, t.getCrtTime());
			}else{
				holder.setText(R.id.time,"");
			}
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_my_deco_package_normal;
		}
		
	}
}
