/*
 * Shows design projects in a list, each row giving a thumbnail, the house type with its area, and
 * the design style. Tapping the image area or the style text opens ProjectDetail2Activity for that
 * project. getView builds a row once per position, keeps it in recordMap with its Holder as tag,
 * and on every call rebinds the texts and image from the current list entry.
 * gotoProjectDetailActivity passes the project id, favourite id and template id to the detail
 * screen as intent extras.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.model.DesignProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignList2Adapter extends BaseAdapter {

	private static final String TAG = DesignList2Adapter.class.getSimpleName();
	private Context ctx;
	/**
	 * Holds one cached row per position. Entries are added on first use and the convertView
	 * argument is not used, so later calls for the same position return that exact view.
	 */
	private Map<Integer, View> recordMap;
	
	private List<DesignProjectInfo> list;
	
	public DesignList2Adapter(List<DesignProjectInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
		recordMap = new HashMap<Integer, View>();
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		Holder hold;

		// Read before the view lookup so the rebinding below uses the entry currently at this
		// position, even when a cached row is returned.
		final DesignProjectInfo designInfo = list.get(position);
		if(recordMap.get(position) == null) {
			hold=new Holder();
			view = View.inflate(ctx, R.layout.new_design_item, null);
			hold.mDesignImg =(ImageView) view.findViewById(R.id.design_image);
			hold.mHouseType = (TextView) view.findViewById(R.id.design_housetype);
			hold.mDesignType = (TextView) view.findViewById(R.id.design_style);
			hold.mDesignImgField = view.findViewById(R.id.design_image_field);
			
			
			// These listeners read the item at this position from the list when clicked.
			// Later calls reuse the cached view together with these listeners.
			hold.mDesignImgField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoProjectDetailActivity(list.get(position));
				}
			});
			
			hold.mDesignType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoProjectDetailActivity(list.get(position));
				}
			});
			view.setTag(hold);
			recordMap.put(position, view);
		} else {
			view = recordMap.get(position);
			hold = (Holder) view.getTag();
		}
		hold.mDesignType.setText(designInfo.getDeco_Template_DesignStyle());
		String houseArea = designInfo.getDeco_Proj_Area();
		String houseType = designInfo.getDeco_Proj_HouseType();
		// An area of "0" shows the house type alone; otherwise the area follows with a
		// square-metre sign, so type T and area 90 give "T 90㎡".
		if(houseArea.equalsIgnoreCase("0")){
			hold.mHouseType.setText(houseType);
		}else{
			hold.mHouseType.setText(houseType+" "+houseArea+"㎡");
		}
		
		final String imageUrl = designInfo.getDeco_Template_Thumbnail();

		// hard coded the imageview's scale ratio about the imageview.
		String imageUrlReal = imageUrl + "?imageView2/1/w/400/h/300";

		ImageLoader.getInstance().displayImage(imageUrlReal, hold.mDesignImg, CommonUtiles.getImageOptions());

		return view;
	}

	static class Holder {
		ImageView mDesignImg;
		TextView mHouseType;
		TextView mDesignType;
		View mDesignImgField; 
	}
	
	private void gotoProjectDetailActivity(DesignProjectInfo designInfo){
		Intent intent;
		intent = new Intent(ctx,ProjectDetail2Activity.class);
		intent.putExtra("project_id", designInfo.getDeco_Proj_Id());
		intent.putExtra("Deco_Favorite_Id", designInfo.getDeco_Favorite_Id());
		intent.putExtra("template_id", designInfo.getDeco_Template_Id());
		ctx.startActivity(intent);
	}

}
