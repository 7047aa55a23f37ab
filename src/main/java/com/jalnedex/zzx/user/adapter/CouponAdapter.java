/*
 * Binds a list of CouponInfo to coupon rows, keeping each inflated row in recordMap by its
 * position so later calls for that position return the same View. The useType string picks the
 * layout when a position's row is first built: "valid" gives the available layout, anything else
 * the unavailable one. Each row's arrow toggles its description panel, and the coupon fields are
 * written into the row again on every getView call.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CouponInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends BaseAdapter {

	static class Holder{
		TextView mArrowIcon;
		TextView mPrimaryLimit;
		TextView mCouponType;
		TextView mActivityName;
		TextView mCouponTimeTV;
		TextView mCouponValue;
		TextView mDetailDesc;
		LinearLayout mCouponContentView;
		LinearLayout mCouponDescView;
	}
	
	private List<CouponInfo> list;
	private Context ctx;
	//HashMap用于记录view，进行view的复用
	private Map<Integer, View> recordMap;
	/**
	 * Read only when a position's row is first inflated, so rows already in recordMap keep the
	 * layout they were built with.
	 */
	private String useType;
	
	public CouponAdapter(List<CouponInfo> list, Context ctx, String useType) {
		super();
		this.list = list;
		this.ctx = ctx;
		this.recordMap = new HashMap<Integer, View>();
		this.useType = useType;
		
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CouponInfo item = (CouponInfo) getItem(position);
		final Holder capturedHolder;
		View view;
		// convertView is never used: a row is built only the first time a position is seen, and
		// after that the cached row is returned, so the map holds one View per position ever
		// shown.
		if(recordMap.get(position) == null) {
			final Holder holder = new Holder();
			view = View.inflate(ctx,R.layout.new_coupon_item_available, null);
			// The available layout is inflated first and then replaced when useType is anything
			// other than "valid", null included.
			if(!"valid".equals(useType)) {
				view = View.inflate(ctx,R.layout.new_coupon_item_unavailable, null);	
			}
			//查找所须要的所有控件
			holder.mArrowIcon     = (TextView) view.findViewById(R.id.show_desc);
			holder.mPrimaryLimit  = (TextView) view.findViewById(R.id.coupon_limit);
			holder.mCouponType    = (TextView) view.findViewById(R.id.coupon_type);
			holder.mCouponTimeTV  = (TextView) view.findViewById(R.id.coupon_time);
			holder.mCouponValue   = (TextView) view.findViewById(R.id.coupon_value);
			holder.mActivityName  = (TextView) view.findViewById(R.id.coupon_name);
			holder.mCouponDescView = (LinearLayout) view.findViewById(R.id.coupon_comment_field);
			holder.mCouponContentView = (LinearLayout) view.findViewById(R.id.coupon_content_field);
			holder.mDetailDesc    = (TextView) view.findViewById(R.id.detail_desc);
			
			
			//设置下拉箭头的tag
			holder.mArrowIcon.setTag(position);
			capturedHolder = holder;
			//控件初始化完毕后添加点击事件
			holder.mArrowIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Flips the panel between VISIBLE and GONE; any other state, such as
					// INVISIBLE, becomes VISIBLE.
					if(capturedHolder.mCouponDescView.getVisibility() == View.VISIBLE){
						capturedHolder.mCouponDescView.setVisibility(View.GONE);
					}else{
						capturedHolder.mCouponDescView.setVisibility(View.VISIBLE);
					}
				}
			});
			
			// The holder is kept as the tag so the cached branch can get the widgets back without
			// calling findViewById again.
			view.setTag(holder);
			this.recordMap.put(position, view);
		}else{
			view = recordMap.get(position);
			capturedHolder = (Holder)view.getTag();
		}

		// Text is reset on every call, so a cached row shows the current CouponInfo at its
		// position, while the panel keeps whatever visibility the user last toggled.
		capturedHolder.mCouponValue.setText("¥" + item.getAmount());  //优惠券金额
		capturedHolder.mPrimaryLimit.setText(item.getPrimaryLimit());  //一级产品限制
		capturedHolder.mActivityName.setText(item.getActiveName());  //优惠券名字
		
		// The start and end dates are joined with 至, and the result is prefixed with 有效期.
		String date = item.getStartDate() + "至" + item.getEndDate();
		capturedHolder.mCouponTimeTV.setText("有效期" + date);  //使用期限
		capturedHolder.mCouponType.setText(item.getProductType());  //产品限制
		capturedHolder.mDetailDesc.setText(item.getUseDesc());  //使用说明
		
		return view;
	}

}
