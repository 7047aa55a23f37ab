/*
 * Lists design-tag groups; each row shows the group's type name, an arrow and a grid of its
 * sub-tags. Each getView builds a fresh visible sub-tag list and a fresh ItemAdapter over it,
 * resets the arrow to unselected, and lets checkOpenOrClose fill the list with either the first
 * three sub-tags or all of them. Tapping the arrow flips its selected state and refills the list,
 * and tapping a grid cell opens PullDecorationBeautymapActivity for that visible sub-tag.
 * Expansion state lives only in the row being bound, so a group shows collapsed again whenever its
 * row is rebound.
 */
package com.jalnedex.zzx.user.adapter.deco_beautymap;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_beautymap.PullDecorationBeautymapActivity;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautySubTag;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PopDecorationListAdapter
 * @Description: 装修美图分类项treeView
 */
public class PopDecorationListAdapter extends BaseAdapter {

	private List<BeautyTagModel> tagList;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Cell padding in pixels, converted once from 8 dp vertical and 10 dp horizontal and used by
	 * every ItemAdapter cell.
	 */
	private int paddingTop;
	private int paddingLeft;
	public PopDecorationListAdapter(Context activity,
									List<BeautyTagModel> tagList) {
		this.context = activity;
		this.tagList = tagList;
		inflater = LayoutInflater.from(activity);

		paddingTop = CommonUtiles.dip2px(activity,8);
		paddingLeft = CommonUtiles.dip2px(activity,10);
		
	}

	/**
	 * Gets the number of data in the list
	 * 
	 * @return the number of data in the list
	 */
	public int getCount() {
		return tagList.size();
	}

	/**
	 * Get the specified position of data
	 * 
	 * @return
	 */
	public Object getItem(int position) {
		return this.tagList.get(position);
	}

	/**
	 * Gets the row id
	 */
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Get a copy of row data
	 * 
	 * @param position
	 *            The line number of data to get
	 * @param view
	 * @param parent
	 * @return
	 */
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;

		final BeautyTagModel tagModel = tagList.get(position);
		// Built new on each bind and shared by reference with the ItemAdapter, the arrow handler
		// and the grid click handler. Refilling it therefore changes both what the grid shows and
		// what a tap resolves to.
		final List<BeautySubTag> showSubTagList = new ArrayList<BeautySubTag>();
		final List<BeautySubTag> totleSubTagList;
		
		ItemAdapter adapter = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_pop_decoration_beautymap_list,
					null);

			holder = new ViewHolder();
			holder.styleName = (TextView) view.findViewById(R.id.style_name);
			holder.arrow = (ImageView) view.findViewById(R.id.arrow);
			// The tag records the position this row is bound to; the handlers and
			// checkOpenOrClose act only when it equals the bound position.
			holder.arrow.setTag(position);
			holder.styleGrid = (CustomeGridView) view
					.findViewById(R.id.style_grid);
			holder.styleGrid.setTag(position);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			holder.arrow.setTag(position);
			holder.styleGrid.setTag(position);
		}
		holder.styleName.setText(tagModel.getType());
		// Every bind starts collapsed, whatever the arrow showed before the row was reused.
		holder.arrow.setSelected(false);
		
		totleSubTagList = tagModel.getSubTags();
		// A group with no sub-tag list gets a null grid adapter, and checkOpenOrClose then does
		// nothing for it.
		if(totleSubTagList != null){
			adapter = new ItemAdapter(showSubTagList);
		}
		holder.styleGrid.setAdapter(adapter);
		
		/**
		 * 判断打开或者关闭listView
		 */
		final ItemAdapter finalItemAdapter = adapter;
		checkOpenOrClose(showSubTagList,totleSubTagList,position,holder.arrow,finalItemAdapter);

		holder.arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The selected state flipped here is what checkOpenOrClose reads next to choose
				// between all sub-tags and the first three.
				if (holder.arrow.getTag().equals(position)) {
					// 修改箭头状态，进行反转
					if (view.isSelected()) {
						view.setSelected(false);
					} else {
						view.setSelected(true);
					}
					checkOpenOrClose(showSubTagList, totleSubTagList, position,
							(ImageView) view, finalItemAdapter);
				}
			}
		});
		
		if (holder.styleGrid.getTag().equals(position)) {
			holder.styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView< ?> parent, View view,
						int index, long id) {
					// The index refers to the visible list, so while collapsed only the first
					// three sub-tags can be picked. The sub-tag's id and domain are sent as the
					// tagStr and type extras.
					BeautySubTag subTag = showSubTagList.get(index);
					Intent intent = new Intent(context, PullDecorationBeautymapActivity.class);
					intent.putExtra("tagStr", subTag.getDeco_DesignTag_Id());
					intent.putExtra("type", subTag.getDeco_DesignTag_Domain());
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	class ViewHolder {
		TextView styleName;// 风格名称
		ImageView arrow;// 展开箭头
		CustomeGridView styleGrid;// 风格列表
	}

	/**
	 * 
	 * @描述:根据箭头状态展开全部子标签或只显示前三个
	 */
	private void checkOpenOrClose(List<BeautySubTag> showSubTagList,
			List<BeautySubTag> totleSubTagList, int position, ImageView arrow, ItemAdapter adapter) {
		// Acts only when the arrow still carries this position and both the sub-tag list and the
		// adapter exist. For example, with 5 sub-tags the unselected state keeps sub-tags 0 to 2
		// and the selected state shows all 5; with 2 sub-tags, both states show 2.
		if (arrow.getTag().equals(position) && totleSubTagList != null && adapter != null) {
			if (arrow.isSelected()) {
				showSubTagList.clear();
				showSubTagList.addAll(totleSubTagList);
			} else {
				showSubTagList.clear();
				if (totleSubTagList.size() > 3) {
					for (int i = 0; i < 3; i++) {
						showSubTagList.add(totleSubTagList.get(i));
					}
				} else {
					showSubTagList.clear();
					showSubTagList.addAll(totleSubTagList);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	class ItemAdapter extends BaseAdapter {

		private List<BeautySubTag> subTagList;
        
		public ItemAdapter(List<BeautySubTag> showSubTagList) {
			this.subTagList = showSubTagList;
		}
		
		@Override
		public int getCount() {
			return subTagList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the sub-tag; item clicks resolve the sub-tag from the
			// visible list instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is made on every call and convertView is not reused, so each cell
			// always gets the gray text, centered gravity, button background and padding set here.
			TextView textView = new TextView(context);
			textView.setBackgroundResource(R.drawable.button_normal_layer);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(context.getResources().getColor(R.color.gray));
			textView.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
			String tagName = subTagList.get(position).getDeco_DesignTag_Name();
			textView.setText(tagName);
			return textView;
		}
	}
}
