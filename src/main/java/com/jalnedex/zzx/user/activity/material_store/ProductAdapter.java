/*
 * Lists the products of one category for MoreMaterialActivity. Each row's add button removes the
 * product from the cart, or, when the activity reports no animation running, starts its
 * fly-to-cart animation.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 某一品类的商品列表，点击加号把商品放入购物车（再点一次取消）。
 */
public class ProductAdapter extends BaseAdapter {

	private final MoreMaterialActivity mActivity;
	private final LayoutInflater mInflater;
	private final List<ProductInfo> list;

	public ProductAdapter(MoreMaterialActivity activity, List<ProductInfo> list) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		this.list = list;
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
		// Row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so image, texts and add icon are all reset for the current item.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_item_product_recommend, parent, false);
		}
		final ImageView iv = (ImageView) convertView.findViewById(R.id.template_image);
		ImageView addIV = (ImageView) convertView.findViewById(R.id.product_add);
		final ProductInfo info = list.get(position);
		// Image loaded with CommonUtiles' options; the loader handles recycled views.
		ImageLoader.getInstance().displayImage(info.getProduct_imageurl(), iv, CommonUtiles.getImageOptions(), null);
		((TextView) convertView.findViewById(R.id.product_price)).setText("￥" + info.getProduct_price() + "/" + info.getProduct_unit());
		((TextView) convertView.findViewById(R.id.product_name)).setText(info.getProduct_name());
		((TextView) convertView.findViewById(R.id.product_desc)).setText(info.getProduct_desc());
		// The icon reflects the cart state on each bind.
		addIV.setImageDrawable(mActivity.getResources().getDrawable(
				info.isStoredInCart() ? R.drawable.disable_add_product : R.drawable.enable_add_product));
		addIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.isStoredInCart()) {
					// Removing takes effect immediately and restores the "add" icon without
					// rebinding the list.
					mActivity.removeProductInfo(info);
					((ImageView) v).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.enable_add_product));
				} else if (mActivity.isAnimationEnd()) {
					mActivity.setAnimationEnd(false);
					// Disabled so a second tap can't start another animation on this button.
					v.setEnabled(false);
					mActivity.initAnimation(iv, info, (ImageView) v);
				}
			}
		});
		return convertView;
	}
}
