/*
 * Lists brand options for a selectable menu, drawing each row as the brand name plus a status icon
 * whose colour and image follow the entry's selected flag. The list is set separately through
 * setConditionList, and until then the adapter reports no rows. Rows are recycled through a Holder
 * kept in the view's tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.material_store.BrandInfo;

import java.util.List;

public class ConditionAdapter extends BaseAdapter{
	
	private static final String TAG = ConditionAdapter.class.getSimpleName();
	private Context ctx;
	private List<BrandInfo> list;
	
	
	public ConditionAdapter(Context ctx) {
		this.ctx=ctx;
	}
	
	
	/**
	 * Only replaces the reference, so callers must call notifyDataSetChanged themselves for a
	 * visible list to redraw.
	 */
	public void setConditionList(List<BrandInfo> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandInfo info = list.get(position);
		Holder hold;
		if(convertView==null) {
			hold = new Holder();
			convertView= View.inflate(ctx, R.layout.new_material_menu_item,null);
			hold.mMaterialName = (TextView) convertView.findViewById(R.id.material_name);
			hold.mMaterialImage = (ImageView) convertView.findViewById(R.id.select_status);
			convertView.setTag(hold);
		} else {
			hold = (Holder)convertView.getTag();
		}

    	hold.mMaterialName.setText(info.getBrandName());
    	// Both branches set the colour and the drawable, so a recycled row never keeps the state
    	// of the entry it showed before.
    	if (info.isSelected()) {
    		hold.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.main_blue));
    		hold.mMaterialImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.selected));
    	} else {
    		hold.mMaterialName.setTextColor(ctx.getResources().getColor(R.color.title_color));
    		hold.mMaterialImage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.unselected));
    	}

		return convertView;
	}

	static class Holder {
		ImageView mMaterialImage;
		TextView mMaterialName;
	}
}
