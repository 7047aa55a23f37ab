/*
 * Adapts a list of OrderProductInfo to rows showing the product image, name, prices, deposit and
 * group discount. On first use each position's inflated row is stored in recordMap, with its
 * ViewHolder in the view's tag, and that same view is returned for that position afterwards;
 * convertView is not used. Every getView call rewrites all fields from the item, so a stored row
 * shows the current data for its position.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.material_store.OrderProductInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProductAdapter extends BaseAdapter {
	private final Context mContext;
	private LayoutInflater mInflater;
	private List<OrderProductInfo> list;
	/**
	 * Maps a list position to the row view built for it; entries are never removed, so it holds
	 * one view per position ever displayed.
	 */
	private Map<Integer, View> recordMap;

	public OrderProductAdapter(Context context, List<OrderProductInfo> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.list = list;
		this.recordMap = new HashMap<Integer, View>();
	}

	/** 返回列表记录总条数 */
	@Override
	public int getCount() {
		return list.size();
	}

	/** 根据位置，返回指定列表记录 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** 根据位置，返回指定列表记录的id */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so the id follows the row's place in the list, not the
		// product.
		return position;
	}

	/** 返回每条记录数据 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderProductInfo talk = list.get(position);
		ViewHolder holder;
		View view;
		// Rows are keyed by position rather than recycled through convertView, so position 3 gets
		// the same view object each time once it has been built.
		if (recordMap.get(position) == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.order_product_item_layout, parent, false);
			holder.product_img = (ImageView) view.findViewById(R.id.product_img);
			holder.product_name = (TextView) view.findViewById(R.id.product_brand_name);
			holder.product_orignal_price = (TextView) view.findViewById(R.id.orignal_price);
			holder.product_supply_price = (TextView) view.findViewById(R.id.supply_value);
			holder.product_real_price = (TextView) view.findViewById(R.id.real_price);
			holder.product_deposit = (TextView) view.findViewById(R.id.deposit);
			holder.product_discount = (TextView) view.findViewById(R.id.discount_value);
			view.setTag(holder);
			recordMap.put(position, view);
		} else {
			view = recordMap.get(position);
			holder = (ViewHolder) view.getTag();
		}
		holder.product_name.setText(talk.getProdName());
		// Each amount is shown as its raw value followed by 元, with no formatting of decimals.
		holder.product_orignal_price.setText(new StringBuilder().append(talk.getPrice()).append("元").toString());
		holder.product_real_price.setText(new StringBuilder().append(talk.getDiscountPrice()).append("元").toString());
		holder.product_supply_price.setText(new StringBuilder().append(talk.getPlatformDiscount()).append("元")
				.toString());
		holder.product_deposit.setText(new StringBuilder().append(talk.getDeposit()).append("元").toString());
		// Scales the discount by 100 and truncates to int, e.g. 0.85 gives 85 followed by 折.
		holder.product_discount.setText(new StringBuilder().append((int) (talk.getGroupDiscount() * 100)).append("折")
				.toString());
		// Appends an image-processing query with width and height 100, so a small thumbnail is
		// fetched for the row.
		String headerUrl = new StringBuilder().append(talk.getImageUrl()).append("?imageView2/1/w/100/h/100")
				.toString();
		ImageLoader.getInstance().displayImage(headerUrl, holder.product_img, CommonUtiles.getImageOptions());
		return view;
	}

	class ViewHolder {
		ImageView product_img;
		TextView product_name;
		TextView product_orignal_price;
		TextView product_supply_price;
		TextView product_real_price;
		TextView product_deposit;
		TextView product_discount;
	}
}
