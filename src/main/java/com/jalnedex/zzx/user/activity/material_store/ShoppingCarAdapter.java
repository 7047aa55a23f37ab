/*
 * Shows the shopping cart's products in a list with sticky headers, one section for each run of
 * consecutive products that share a brand id. After construction, initAdapterData must run before
 * the list is drawn: it builds the section starts and names, works out the deposit and discount,
 * and passes the deposit total to the hosting activity. Rows are cached per position instead of
 * recycled. Tapping a row's selection icon flips that product's selection, recomputes the deposit,
 * refreshes the list and updates the activity's bottom bar. The context is cast to
 * ShoppingCarActivity, so it must be one.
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
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ShoppingCarAdapter extends BaseAdapter 
	implements StickyListHeadersAdapter, SectionIndexer
{
	private final Context mContext;
	private LayoutInflater mInflater;
	private List<ProductInfo> list;
	/**
	 * Maps each position to the row view built for it; getView reuses that view and ignores
	 * convertView, so each row's click tag always matches its own position.
	 */
	private Map<Integer, View> recordMap;
	/**
	 * Rebuilt by calcuteDeposit: brand id to selected products of that brand with distinct catIds;
	 * getHeaderView reads it to show each brand's deposit.
	 */
	ConcurrentHashMap<String, List<ProductInfo>> mProductMap = new  ConcurrentHashMap<String, List<ProductInfo>>();
	/**
	 * Total deposit, 100 for each product kept in mProductMap.
	 */
	private int sumpay = 0;
	private float discount = 0.0f;
	
    /**
     * Null until initAdapterData or restore runs, so the section methods below need one of them
     * called first.
     */
    private int[] mSectionIndices;
    private String[] mSectionLetters;
	
    
	public ShoppingCarAdapter(Context cx, List<ProductInfo> list)
	{
		mContext = cx;
		mInflater = LayoutInflater.from(cx);
		this.list = list;
		recordMap = new HashMap<Integer, View>();
	}
	
	public void initAdapterData()
	{
		// Indices must be built first, because getSectionLetters reads mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		calcuteDeposit(list);
		// calcuteDeposit has already set discount from the activity; here the first product's own
		// discount replaces it until the next selection toggle.
		if (list != null && list.size() > 0)
			discount = list.get(0).getDisCount();

		ShoppingCarActivity actvity = (ShoppingCarActivity) mContext;
		actvity.initDepositView(sumpay);
	}

    /**
     * A section starts wherever the brand id differs from the one before, so ids [a,a,b,b,a] give
     * [0,2,4] and a brand that reappears later gets a second section. Every brand id must be
     * non-null, since equals is called on it.
     */
    private int[] getSectionIndices() { 
        if (list != null && list.size() >= 1) {
        	ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        	String previousBrandId = list.get(0).getBrand_id(); 
        	sectionIndices.add(0); 

        	for (int i = 1; i < list.size(); i++) 
        	{		
        		if (!list.get(i).getBrand_id().equals(previousBrandId)) 
        		{
        			previousBrandId = list.get(i).getBrand_id(); 
        			sectionIndices.add(i); 
        		}
        	}

        	int[] sections = new int[sectionIndices.size()];
        	for (int i = 0; i < sectionIndices.size(); i++) {
        		sections[i] = sectionIndices.get(i);
        	}
        	return sections;
        }else{
        	return new int[0];
        }
    }
    
    /**
     * Each section is named by the brand name of the product at its first index.
     */
    private String[] getSectionLetters() {
        if (list != null && list.size() >= 1 && mSectionIndices != null) {
        	String[] letters = new String[mSectionIndices.length];

        	for (int i = 0; i < mSectionIndices.length; i++) {
        		letters[i] = list.get(mSectionIndices[i]).getBrand_name();
        	}
        	return letters;
        }else{
        	return new String[0];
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder = null;
		final ProductInfo info = list.get(position);

		// The first call for a position inflates and caches a row; later calls return that same
		// view with its holder.
		if (recordMap.get(position) == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shoppingcar_item_layout, parent, false);
			holder.product_img = (ImageView)convertView.findViewById(R.id.product_img);
			holder.product_name = (TextView)convertView.findViewById(R.id.material_name);
			holder.product_desc = (TextView)convertView.findViewById(R.id.material_desc);
			holder.product_price = (TextView)convertView.findViewById(R.id.material_price);
			holder.product_discount_price = (TextView)convertView.findViewById(R.id.discount_price);
			holder.product_discount = (TextView)convertView.findViewById(R.id.discount_value);
			holder.product_subsidy = (TextView)convertView.findViewById(R.id.supply_value);
			holder.product_selected_status = (ImageView)convertView.findViewById(R.id.product_selected_status);

			// The tag carries the position to the listener, which reads the product back from the
			// list when tapped.
			holder.product_selected_status.setTag(Integer.valueOf(position));
			holder.product_selected_status.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int index = (Integer)v.getTag();
						ProductInfo tmpInfo = list.get(index);
						if (tmpInfo.isSelected())
							tmpInfo.setSelected(false);
						else
							tmpInfo.setSelected(true);

                        // The deposit is recomputed before the refresh so that headers redraw with
                        // the new per-brand totals.
                        calcuteDeposit(list);
                        notifyDataSetChanged();
                        ShoppingCarActivity activity = (ShoppingCarActivity) mContext;
        				activity.updateBottomBar(sumpay);
					}
				});
			convertView.setTag(holder);
			recordMap.put(position, convertView);
		}else{
			convertView = recordMap.get(position);
			holder = (ViewHolder)convertView.getTag();
		}

		holder.product_name.setText(info.getProduct_name());
		holder.product_desc.setText(info.getProduct_desc());
		holder.product_price.setText(info.getProduct_price() + "/" + info.getProduct_unit());
		// The discount fraction is shown as a whole number before 折, for example 0.85 gives 85.
		holder.product_discount.setText(Math.round(discount * 100) + "折");

		// Discounted price and subsidy are filled only for a logged-in user; otherwise those
		// fields keep the layout's text.
		if (AuthUtil.isLoggedIn(mContext))
		{
			Log.d("ShoppingCarAdapter", "user has logined in sys.");
			holder.product_discount_price.setText(info.getDiscPrice() + "元");
			holder.product_subsidy.setText(info.getPlatformDiscount() + "元");
		}
		
		if (info.isSelected()){
			holder.product_selected_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));
		}else{
			holder.product_selected_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));
		}

		// A fixed query suffix with width and height 100 is appended to the image URL.
		String headerUrl = info.getProduct_imageurl() 
				+ "?imageView2/1/w/100/h/100";
		ImageLoader.getInstance().displayImage(headerUrl, holder.product_img, 
				CommonUtiles.getImageOptions());

		return convertView;
	}

	class ViewHolder {
		ImageView product_img;
		TextView product_name;
		TextView product_desc;
		TextView product_price;
		TextView product_discount_price;
		TextView product_discount;
		TextView product_subsidy;
		ImageView product_selected_status;
	}

	/**
	 * header 
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder ;
		final ProductInfo info = list.get(position);
		// Unlike rows, headers do reuse the convertView the list hands back.
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater
					.inflate(R.layout.shoppingcar_list_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.mDepositTextView = (TextView)convertView.findViewById(R.id.deposit_value);
			holder.sperate_line = (TextView)convertView.findViewById(R.id.separate_line);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		
		Log.d("ShoppingCar", "header position is " + position);
		String headerName = info.getBrand_name();
		holder.text.setText(headerName);
		// Null when no selected product of this brand was grouped, which shows a deposit of 0.
		List<ProductInfo> productList = mProductMap.get(info.getBrand_id());
		if (productList != null)
		{
			// Deposit is the number of grouped products times this product's deposit, for example
			// 2 × 50 gives 定金100元.
			String paybill = "定金" + productList.size() * info.getDeposit() + "元";
			holder.mDepositTextView.setText(paybill);
		}else
		{
			String paybill = "定金0元" ;
			holder.mDepositTextView.setText(paybill);
		}
		
		// Only the header at position 0 hides its separator line.
		if (position == 0)
			holder.sperate_line.setVisibility(View.GONE);
		else
			holder.sperate_line.setVisibility(View.VISIBLE);
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) { 
		// The header id is the brand id read as a long, or 0 when empty, so non-empty brand ids
		// must be numeric for parseLong.
		return (CommonUtiles.isEmpty(list.get(position).getBrand_id()) ? 0 : Long.parseLong(list.get(position).getBrand_id()));
	}
	
	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: with 3 sections, 5 maps to section 2 and -1 to
		// section 0.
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
		// Returns the section just before the first start greater than the position. With starts
		// [0,2,4], position 3 meets 4 at i=2 and gives 1, and position 5 finds none and gives 2.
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
	 * Empties the section arrays but keeps the product list; restore rebuilds them from that list.
	 */
	public void clear() {
        mSectionIndices = new int[0];
        mSectionLetters = new String[0];
        notifyDataSetChanged();
    }

    public void restore() {
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        notifyDataSetChanged();
    }

    class HeaderViewHolder
	{
		TextView text;
		TextView mDepositTextView;
		TextView sperate_line;
	}
    
    // Groups selected products by brand, sums 100 per grouped product and updates the discount
    private void calcuteDeposit(List<ProductInfo> list)
	{
		// With no list, sumpay, mProductMap and discount keep their previous values.
		if (list == null) return;
		sumpay = 0;

		List<ProductInfo> listSelected = new ArrayList<ProductInfo>();

		for (int i = 0; i < list.size(); i++)
		{
			ProductInfo info = list.get(i);
			if (info.isSelected())
				listSelected.add(info);
		}

		// Cleared before regrouping so that deselected products no longer count in headers.
		mProductMap.clear();
		for (int i = 0; i < listSelected.size(); i++)
		{
			ProductInfo info = listSelected.get(i);
			// Products with an empty brand id are left out of every group and add nothing to the
			// deposit.
			if (CommonUtiles.isEmpty(info.getBrand_id())) continue;
			// A product joins its brand's list only if no product already there has the same
			// catId. So two selected products of brand 1 with catId 7 count once, and a third with
			// catId 8 makes the count 2.
			if (mProductMap.containsKey(info.getBrand_id()))
			{
				List<ProductInfo> tmpList = mProductMap.get(info.getBrand_id());
				if (tmpList != null && tmpList.size() > 0)
				{
					boolean sameCat = false;
					for (ProductInfo tmpInfo : tmpList)
					{
						if (tmpInfo.getCatId().equals(info.getCatId()))
						{
							sameCat = true;
							break;
						}
					}
					if (!sameCat)
						tmpList.add(info);
				}
			}else
			{
				List<ProductInfo> newList = new ArrayList<ProductInfo>();
				newList.add(info);
				mProductMap.put(info.getBrand_id(), newList);
			}
		}
		
		Object[] key =mProductMap.keySet().toArray();
		if (key != null)
		{
			for (int i = 0; i < key.length; i++)
			{
				List<ProductInfo> proList = mProductMap.get(key[i]);
				if (proList != null)
					sumpay += 100 * proList.size();
			}
		}

		// Because each grouped product adds exactly 100, num is the grouped product count; the
		// activity turns it into the discount.
		int num = sumpay / 100;
		ShoppingCarActivity activity = (ShoppingCarActivity) mContext;
		discount = activity.getDiscount(num);
	}
}
