/*
 * Builds selectable project rows showing city plus community, house type plus area in ㎡, and a
 * selected or unselected icon taken from each item's isSelected(). Like LeaderSelected2Adapter,
 * getView ignores convertView and caches one view per position in recordMap, rebinding the text
 * and icon on each call so a changed selection flag shows after the list redraws. Tapping a row
 * calls selectProject(position) on the context, which must be a MyNewProjectListActivity.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.MyNewProjectListActivity;
import com.jalnedex.zzx.user.model.MyNewProjectInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewProjectAdapter extends BaseAdapter {

	private List<MyNewProjectInfo> list;
	private Context ctx;
	private static final String TAG = MyNewProjectAdapter.class
			.getSimpleName();
	/**
	 * Views are never evicted, so one view per position lives as long as the adapter.
	 */
	private Map<Integer, View> recordMap;// caches each row's view by position

	public MyNewProjectAdapter(List<MyNewProjectInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
		this.recordMap = new HashMap<Integer, View>();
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyNewProjectInfo info = list.get(position);
		Holder hold;
		// Keyed by position only; the recycled convertView argument is discarded.
		if (recordMap.get(position) == null) {
			hold = new Holder();

			convertView = View.inflate(ctx, R.layout.my_newproject_item, null);

			hold.mCitySoc = (TextView) convertView
					.findViewById(R.id.city_soc_name);
			hold.mHouseTypeAndArea = (TextView) convertView
					.findViewById(R.id.housetype_area);
			hold.mLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.select_lead_layout);
			hold.mSelectView = (ImageView) convertView
					.findViewById(R.id.select_project);
			// Set once at build time; the captured position holds because the view is tied to that
			// position.
			hold.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Throws ClassCastException if the context is not a MyNewProjectListActivity.
					MyNewProjectListActivity mnpla = (MyNewProjectListActivity) ctx;
					mnpla.selectProject(position);
				}
			});
			convertView.setTag(hold);
			recordMap.put(position, convertView);
		} else {
			convertView = recordMap.get(position);
			hold = (Holder) convertView.getTag();
		}

		// Plain concatenation with no separator, e.g. city "A" and community "B" give "AB"; a null
		// part appears as "null".
		String citySoc = info.getCity() + info.getSoc();
		hold.mCitySoc.setText(citySoc);
		// E.g. house type "3室" and area "90" give "3室90㎡".
		String housetypeAndArea = info.getHouseType() + info.getArea() + "㎡";
		hold.mHouseTypeAndArea.setText(housetypeAndArea);
		// Re-read on every bind, so the icon follows the model rather than any earlier state of
		// the cached view.
		if (info.isSelected()) {
			hold.mSelectView.setImageResource(R.drawable.selected);
		} else {
			hold.mSelectView.setImageResource(R.drawable.unselected);
		}

		return convertView;
	}

	// view holder
	static class Holder {

		TextView mCitySoc;// 城市和小区

		TextView mHouseTypeAndArea;// 户型和面积

		LinearLayout mLinearLayout;

		ImageView mSelectView;// 是否被选中

	}
}
