/*
 * Builds a filter panel in which each outer row is a category heading over a grid of tag options.
 * The options for a category are the list stored in the map under that category's name. Tapping an
 * option in the inner GridViewAdapter marks it as the only active tag in its list, hands its
 * category and id to the hosting DesignList2Activity, redraws the grid and closes the pop-up. The
 * active flag is kept as the string "0" or "1" on each ConditionInfo, and the grid reads it when
 * drawing.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.DesignList2Activity;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionFilterAdapter extends BaseAdapter{
	
	private static final String TAG = ConditionFilterAdapter.class.getSimpleName();
	
	/**
	 * Each entry is both the heading shown for an outer row and the key looked up in the map, so
	 * the row count equals this array's length.
	 */
	private static final String[] condition = {"空间"};
	private LayoutInflater inflater;
	private Context ctx;
	private HashMap<String, List<ConditionInfo>> list;
	/**
	 * Caches the inflated row per position, so each row and its inner grid adapter are built once
	 * and returned again on later calls; the convertView argument is not used.
	 */
	private Map<Integer, View> recordMap ;
	
	
	public ConditionFilterAdapter(Context ctx, HashMap<String, List<ConditionInfo>> list) {
		inflater = LayoutInflater.from(ctx);
		this.ctx=ctx;
		this.list = list;
		recordMap = new HashMap<Integer, View>();
	}
	
	@Override
	public int getCount() {
		return condition.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A key absent from the map gives null, which the grid adapter treats as an empty list
		// with no cells.
		List<ConditionInfo> tmpList = list.get(condition[position]);
		
		if (recordMap.get(position) == null) {
			view = inflater.inflate(R.layout.item_listview_codition, parent, false);
			holder = new ViewHolder();
			assert view != null;
			holder.conditionType = (TextView) view.findViewById(R.id.condition_type);
			holder.conditionContent = (CustomeGridView) view.findViewById(R.id.condition_content);
			holder.adapter = new GridViewAdapter(ctx, tmpList);
			holder.conditionContent.setAdapter(holder.adapter);
			recordMap.put(position, view);
			view.setTag(holder);
		} else {
			view = recordMap.get(position);
			holder = (ViewHolder) view.getTag();
		}
		
		holder.conditionType.setText(condition[position]);
		
		return view;
	}
	
	static class ViewHolder {
		TextView conditionType;
		CustomeGridView conditionContent;
		
		GridViewAdapter adapter;
	}
	
	class GridViewAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private Context ctx;
		private List<ConditionInfo> list;
		
		/**
		 * The context must be a DesignList2Activity, because the click handler casts it to that
		 * type and would throw ClassCastException otherwise.
		 */
		public GridViewAdapter(Context ctx, List<ConditionInfo> list) {
			inflater = LayoutInflater.from(ctx);
			this.ctx=ctx;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			ItemViewHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.item_grid_codition, parent, false);
				holder = new ItemViewHolder();
				assert view != null;
				holder.coditionName = (TextView) view.findViewById(R.id.condition_name);
				holder.coditionName.setOnClickListener(new View.OnClickListener() {
					
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						Log.d(TAG, "*****************the text clicked is "+((TextView)v).getText());
						// reseting all the items to unselected status
						for (ConditionInfo info : list) {
							info.setDeco_DesignTag_Active("0");
						}

						// setting current item to select status
						ConditionInfo info = list.get((Integer)v.getTag());
						info.setDeco_DesignTag_Active("1");

						((DesignList2Activity) ctx).setTagList(info.getDeco_DesignTag_Category(), info.getDeco_DesignTag_Id());

						// Redraws the grid so the new active flags show before the pop-up is
						// closed.
						notifyDataSetChanged();
						//close the Pop window
						((DesignList2Activity) ctx).closePopWindow();
					}
				});
				
				view.setTag(holder);
			} else {
				holder = (ItemViewHolder) view.getTag();
			}
			// The click handler reads this tag to find which option was tapped; a reused cell gets
			// its new position here.
			holder.coditionName.setTag(Integer.valueOf(position));
			holder.coditionName.setText(list.get(position).getDeco_DesignTag_Name());

			// Only the string "0" counts as unselected; any other value, including null, draws the
			// selected background.
			if ("0".equals(list.get(position).getDeco_DesignTag_Active())) {
				holder.coditionName.setBackground(ctx.getResources().getDrawable(R.drawable.filter_unselected_layer));
				// Padding is set after each background change in both branches, because
				// setBackground applies the new drawable's own padding to the view.
				holder.coditionName.setPadding(CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5));
			} else {
				holder.coditionName.setBackground(ctx.getResources().getDrawable(R.drawable.filter_selected_layer));
				holder.coditionName.setPadding(CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5), CommonUtiles.dip2px(ctx, 5));
			}
			return view;
		}
	}


	static class ItemViewHolder {
		TextView coditionName;
	}
}
