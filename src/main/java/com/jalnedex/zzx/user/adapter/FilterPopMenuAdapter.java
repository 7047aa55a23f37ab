/*
 * Feeds a sticky-header grid of filter conditions: each ConditionInfo is a cell showing its tag
 * name, and cells are grouped under headers by category. Sections are computed from runs of equal
 * categories in list order, so a category that shows up in two separate runs becomes two sections.
 * initAdapterData or restore must run before the SectionIndexer methods, which read
 * mSectionIndices and mSectionLetters. Header grouping uses the parsed category order, and each
 * cell's colors show whether the condition is active.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.ConditionInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterPopMenuAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, SectionIndexer{

	protected static final String TAG = "FilterPopMenuAdapter";
	
	protected class ViewHolder {
		public TextView textView;
	}

	protected class HeaderViewHolder {
		public TextView textView;
	}
	private Context ctx;
	private List<ConditionInfo> mItems; 
	private LayoutInflater mInflater;
	private int[] mSectionIndices;	//每个分类首次出现的下标
	private String[] mSectionLetters;	//所有分类的名称
	
	public FilterPopMenuAdapter(Context ctx, List<ConditionInfo> mItems) {
		this.ctx = ctx;
		this.mItems = mItems;
		mInflater = LayoutInflater.from(ctx);
	}

	/**
	 * The indices must be computed first, because getSectionLetters reads mSectionIndices.
	 */
	public void initAdapterData(){
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}
	
	private int[] getSectionIndices() {
		if(mItems == null || mItems.size() < 1) return new int[]{};
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		// A new section starts whenever the category differs from the one before it; for example,
		// categories A, A, B, A give the indices {0, 2, 3}.
		String lastUsedSection = this.mItems.get(0).getDeco_DesignTag_Category();
		sectionIndices.add(0);
		for (int i = 1; i < this.mItems.size(); i++) {
			if(!this.mItems.get(i).getDeco_DesignTag_Category().equals(lastUsedSection)) {
				lastUsedSection = this.mItems.get(i).getDeco_DesignTag_Category();
				sectionIndices.add(i);
			}
		}
		int[] keySectionIndices = new int[sectionIndices.size()];
		for (int i = 0; i < keySectionIndices.length; i++) {
			keySectionIndices[i] = sectionIndices.get(i);
		}
		return keySectionIndices;
	}
	
	private String[] getSectionLetters(){
		// If mSectionIndices has not been set yet, this gives an empty array.
		if(mItems == null || mItems.size() < 1 || mSectionIndices == null) return new String[]{};
		String[] letters = new String[this.mSectionIndices.length];
		for (int i = 0; i < this.mSectionIndices.length; i++) {
			letters[i] = this.mItems.get(this.mSectionIndices[i]).getDeco_DesignTag_Category();
		}
		return letters;
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public long getHeaderId(int position) {
		// The category order string is parsed as a long, so items under one header must share this
		// value; a value that is not a number throws NumberFormatException.
		return Long.parseLong(this.mItems.get(position).getDeco_DesignTag_CategoryOrder());
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_header_layout,
					parent, false);
			holder = new HeaderViewHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.condition_type);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// The header text is the category of the item at the given position.
		ConditionInfo item = getItem(position);
		holder.textView.setText(item.getDeco_DesignTag_Category());

		return convertView;
	}
	@Override
	public ConditionInfo getItem(int position) {
		return this.mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_layout, parent,
					false);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.condition_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ConditionInfo item = this.getItem(position);
		holder.textView.setText(item.getDeco_DesignTag_Name());
		// The category is stored as the cell's tag so code handling the cell can read it from the
		// view.
		holder.textView.setTag(item.getDeco_DesignTag_Category());
		//根据条件控制待选项的显示状态（选中和未选中）
		if(item.getDeco_DesignTag_Active().equals("1")){
			holder.textView.setTextColor(ctx.getResources().getColor(R.color.main_blue));
			holder.textView.setBackgroundResource(R.drawable.item_selected_bg);
		}else{
			holder.textView.setTextColor(ctx.getResources().getColor(R.color.filter_item_name));
			holder.textView.setBackgroundResource(R.drawable.item_unselected_bg);
		}
		return convertView;
	}
	
	/**
	 * Only the section arrays are emptied, not mItems, so cells still show but no sections are
	 * reported until restore rebuilds them from mItems.
	 */
	public void clear() {
		this.mSectionIndices = new int[0];
		this.mSectionLetters = new String[0];
		notifyDataSetChanged();
	}

	public void restore() {
		this.mSectionIndices = getSectionIndices();
		this.mSectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}

	@Override
	//根据分类的索引获取该分类第一次出现的位置
	public int getPositionForSection(int sectionIndex) {
		// Section indexes out of range are clamped; with the indices {0, 2, 3}, section 5 maps to
		// position 3 and section -1 maps to position 0.
		if(mSectionIndices.length == 0){
			return 0;
		}
		if(sectionIndex >= mSectionIndices.length){
			sectionIndex = mSectionIndices.length - 1;
		}else if(sectionIndex < 0){
			sectionIndex = 0;
		}
		return mSectionIndices[sectionIndex];
	}

	@Override
	//根据当前的位置获取所属分类的索引
	public int getSectionForPosition(int position) {
		// Finds the first section that starts after position and steps back one. With {0, 2, 3},
		// position 1 stops at i=1 and returns 0, and position 4 reaches the end and returns 2.
		// With no sections, or a negative position, it returns -1.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if(position < mSectionIndices[i]){
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
		
	}

	@Override
	//获取所有分类的名称
	public Object[] getSections() {
		return mSectionLetters;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
}
