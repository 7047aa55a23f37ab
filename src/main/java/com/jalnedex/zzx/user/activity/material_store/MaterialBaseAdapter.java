/*
 * Lists store products grouped by category under sticky headers. Group ids come from
 * initAdapterData, which must run whenever the list changes and before headers are asked for. Each
 * row's add button either removes the product from the cart or, when no other fly-to-cart
 * animation is running, starts one through the activity.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 建材商城首页的商品列表，按品类分组，品类名作为吸顶的分组头；
 * 点击分组头进入该品类的更多商品，点击加号把商品放入购物车。
 */
public class MaterialBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private final MaterialStoreActivity mActivity;
	private final LayoutInflater mInflater;
	private final List<ProductInfo> list;
	/**
	 * Category ids in first-seen order; an id's index is its group id.
	 */
	private final List<String> mCatIds = new ArrayList<String>();

	public MaterialBaseAdapter(MaterialStoreActivity activity, List<ProductInfo> list) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		this.list = list;
	}

	/**
	 * 按列表中品类出现的先后给每个品类一个分组号。
	 */
	public void initAdapterData() {
		// Rebuilt from scratch, so items removed from the list drop their categories too.
		mCatIds.clear();
		for (ProductInfo info : list) {
			// For categories A, A, B, A this yields A=0 and B=1, and the fourth item gets group 0
			// again.
			if (!mCatIds.contains(info.getCatId())) {
				mCatIds.add(info.getCatId());
			}
		}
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
		// Row position doubles as the id, so ids follow the list order rather than the product.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so every field and the add icon below are reset for the current
		// item.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_item_product_recommend, parent, false);
		}
		final ImageView iv = (ImageView) convertView.findViewById(R.id.template_image);
		ImageView addIV = (ImageView) convertView.findViewById(R.id.product_add);
		final ProductInfo info = list.get(position);
		ImageLoader.getInstance().displayImage(info.getProduct_imageurl(), iv, CommonUtiles.getImageOptions(), null);
		((TextView) convertView.findViewById(R.id.product_price)).setText("￥" + info.getProduct_price() + "/" + info.getProduct_unit());
		((TextView) convertView.findViewById(R.id.product_name)).setText(info.getProduct_name());
		((TextView) convertView.findViewById(R.id.product_desc)).setText(info.getProduct_desc());
		// The icon reflects the cart state each time a row is bound.
		addIV.setImageDrawable(mActivity.getResources().getDrawable(
				info.isStoredInCart() ? R.drawable.disable_add_product : R.drawable.enable_add_product));
		addIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.isStoredInCart()) {
					// A product in the cart is taken out at once and its icon switches back to
					// "add".
					mActivity.removeProductInfo(info);
					((ImageView) v).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.enable_add_product));
				} else if (mActivity.isAnimationEnd()) {
					mActivity.setAnimationEnd(false);
					// Disabled so a second tap on this button can't start another animation.
					v.setEnabled(false);
					mActivity.initAnimation(iv, info, (ImageView) v);
				}
			}
		});
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.shoppingcar_list_header, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text1)).setText(list.get(position).getCat_name());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Looks up the group id from mCatIds; a category missing there gives -1, which happens
		// when initAdapterData has not run since the list changed.
		return mCatIds.indexOf(list.get(position).getCatId());
	}
}
