/*
 * Adapts the shared product list for a sticky-header list, where each run of consecutive products
 * with the same brand id forms one section headed by that brand's name. After the list changes,
 * initAdapterData must be called before notifyDataSetChanged; it rebuilds the section start
 * positions, their labels and a per-brand map of selected products. Each brand header shows a
 * deposit of 100 for each map entry of that brand, and the SectionIndexer methods convert between
 * sections and positions using the stored start positions.
 */
package com.jalnedex.zzx.user.activity.material_store;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OrderConfirmationAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	private final Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Ascending start position of each section in list, built by getSectionIndices.
	 */
	private int[] mSectionIndices;
	private String[] mSectionLetters;
	private List<ProductInfo> list;
	/**
	 * Maps a brand id to the selected products of that brand, at most one per category id;
	 * calcuteDeposit rebuilds it and getHeaderView reads it.
	 */
	ConcurrentHashMap<String, List<ProductInfo>> mProductMap = new ConcurrentHashMap<String, List<ProductInfo>>();
	/**
	 * Deposit total from the last calcuteDeposit run: 100 for each product kept in mProductMap
	 * across all brands.
	 */
	private int sumpay=0;
	public OrderConfirmationAdapter(Context context, List<ProductInfo> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void initAdapterData() {
		// With an empty list nothing is rebuilt, so the section arrays and the brand map keep
		// their previous contents.
		if (list.size() > 0) {
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
			calcuteDeposit(list);
		}
	}

	/**
	 * A section starts wherever an item's brand id differs from the item before it, so a brand
	 * that reappears later gets a new section: brand ids A, A, B, A give [0, 2, 3]. Every item
	 * after the first needs a non-null brand id.
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		String productBrandId = list.get(0).getBrand_id();
		sectionIndices.add(0);
		for (int i = 1; i < list.size(); i++) {
			if (!list.get(i).getBrand_id().equals(productBrandId)) {
				productBrandId = list.get(i).getBrand_id();
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	private String[] getSectionLetters() {
		String[] letters = new String[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = list.get(mSectionIndices[i]).getBrand_name();
		}
		return letters;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductInfo info = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_order_confirm_item_layout, parent, false);
			holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
			holder.product_name = (TextView) convertView.findViewById(R.id.material_name);
			holder.product_desc = (TextView) convertView.findViewById(R.id.material_desc);
			holder.product_price = (TextView) convertView.findViewById(R.id.material_price);

			holder.product_discount_price = (TextView) convertView.findViewById(R.id.discount_price);
			holder.product_discount = (TextView) convertView.findViewById(R.id.discount_value);
			holder.product_subsidy = (TextView) convertView.findViewById(R.id.supply_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.product_name.setText(info.getProduct_name());
		holder.product_desc.setText(info.getProduct_desc());
		holder.product_price.setText(info.getProduct_price() + "/" + info.getProduct_unit());

		holder.product_discount_price.setText(info.getDiscPrice() + "元");

		// The discount is a fraction scaled to a whole number and rounded, so 0.85 shows as 85折.
		holder.product_discount.setText(Math.round(info.getDisCount() * 100) + "折");
		holder.product_subsidy.setText(info.getPlatformDiscount() + "元");
		
		String headerUrl = info.getProduct_imageurl() + "?imageView2/1/w/100/h/100";
		ImageLoader.getInstance().displayImage(headerUrl, holder.product_img, CommonUtiles.getImageOptions());
		return convertView;
	}

	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.shoppingcar_list_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.mDepositTextView = (TextView) convertView.findViewById(R.id.deposit_value);
			
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		Log.d("ShoppingCar", "header position is " + position);
		// The header takes the brand of its row, so every row in a section must share one brand id
		// for the name and deposit to match.
		String headerName = list.get(position).getBrand_name();
		holder.text.setText(headerName);
		List<ProductInfo> productList = mProductMap.get(list.get(position).getBrand_id());
		if (productList != null) {
			Log.d("ShoppingCar", "11111111111 productList size is  " + productList.size());
			// The deposit is 100 for each distinct category selected under this brand, so two
			// categories give "定金200元"; a brand with nothing selected has no map entry and shows
			// 0.
			String paybill = "定金" + productList.size() * 100 + "元";
			holder.mDepositTextView.setText(paybill);
		} else {
			Log.d("ShoppingCar", "11111111111 productList size is  " + list.get(position).getBrand_id());
			String paybill = "定金" + 0 + "元";
			holder.mDepositTextView.setText(paybill);
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// An empty brand id maps to 0; any other brand id must be a decimal number, because
		// Long.parseLong throws otherwise.
		return CommonUtiles.isEmpty(list.get(position).getBrand_id()) ? 0 : Long.parseLong(list.get(position)
				.getBrand_id());
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: with starts [0, 2, 3], section 5 returns 3 and
		// section -1 returns 0.
		if (mSectionIndices.length == 0) {
			return 0;
		}

		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the last section whose start is not after the position: with starts [0, 2, 3],
		// position 1 stops at i = 1 and returns 0, and position 4 ends the loop and returns 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	/**
	 * Empties only the section arrays and leaves the product list intact, so restore can rebuild
	 * them later.
	 */
	public void clear() {
		mSectionIndices = new int[0];
		mSectionLetters = new String[0];
		notifyDataSetChanged();
	}

	/**
	 * Needs a non-empty list because getSectionIndices reads the first item; unlike
	 * initAdapterData it does not recompute deposits.
	 */
	public void restore() {
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}

	class HeaderViewHolder {
		
		TextView text;
		TextView mDepositTextView;

	}

	class ViewHolder {
		ImageView product_img;
		TextView product_name;
		TextView product_desc;
		TextView product_price;
		TextView product_discount;
		TextView product_subsidy;
		TextView product_discount_price;
	}

	
	
	/**
	 * Groups the selected products by brand, keeps one product per category id within each brand,
	 * then adds 100 for each product kept. For example, brand 5 with categories 1, 1 and 2 plus
	 * brand 6 with category 3 keeps three products, giving 300.
	 */
	private void calcuteDeposit(List<ProductInfo> list) {
		if (list != null) {
			sumpay = 0;
			List<ProductInfo> listSelected = new ArrayList<ProductInfo>();
			for (int i = 0; i < list.size(); i++) {
				ProductInfo info = list.get(i);
				if (info.isSelected()) {
					listSelected.add(info);
				}
			}
			mProductMap.clear();
			Log.d("ShoppingCar", "11111111111 listSelected size is  " + listSelected.size());
			for (int i = 0; i < listSelected.size(); i++) {
				ProductInfo info = listSelected.get(i);
				// Selected products without a brand id add nothing to the deposit.
				if (CommonUtiles.isEmpty(info.getBrand_id()))
					continue;
				if (mProductMap.containsKey(info.getBrand_id())) {
					Log.d("ShoppingCar", "11111111111 listSelected size is  " + listSelected.size());
					List<ProductInfo> tmpList = mProductMap.get(info.getBrand_id());
					if (tmpList != null && tmpList.size() > 0) {
						// 同一品牌下只按不同分类累计
						boolean sameCat = false;
						for (ProductInfo tmpInfo : tmpList) {
							// Products already in the map need non-null category ids, because
							// equals is called on them.
							if (tmpInfo.getCatId().equals(info.getCatId())) {
								sameCat = true;
								break;
							}
						}
						if (!sameCat) {
							tmpList.add(info);
						}
					}
				} else {
					Log.d("ShoppingCar", "11111111111 aaaaaaaaaaaaaaaaaaaa  ");
					List<ProductInfo> newList = new ArrayList<ProductInfo>();
					newList.add(info);
					mProductMap.put(info.getBrand_id(), newList);
				}
			}
			// The order of the map's keys is unspecified, but the sum does not depend on it.
			Object[] key = mProductMap.keySet().toArray();
			if (key != null) {
				Log.d("ShoppingCar", "11111111111 key length is " + key.length);
				for (int i = 0; i < key.length; i++) {
					List<ProductInfo> proList = mProductMap.get(key[i]);
					if (proList != null) {
						Log.d("ShoppingCar", "sumpay is " + sumpay);
						Log.d("ShoppingCar", "proList size is " + proList.size());
						sumpay = sumpay + proList.size() * 100;
					}
				}
			}
			
		}
		
	}

}
