/*
 * Shows notifications in a list, one row per NotificationInfo, with an unread marker, the
 * description text and the send time. As in MyProject2Adapter, each row is cached per position in
 * recordMap and returned on later calls instead of using convertView.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.NotificationInfo;
import com.jalnedex.zzx.user.view.MutiLineTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationAdapter extends BaseAdapter{
	
	private static final String TAG = NotificationAdapter.class.getSimpleName();
	
	private List<NotificationInfo> list;
	private Context ctx;
	private LayoutInflater mInflater;
	private static int mPosition = 0;
	/**
	 * Rows keyed by position. A position keeps its first row for as long as the adapter lives.
	 */
	private Map<Integer, View> recordMap;
	
	public NotificationAdapter(List<NotificationInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
		mInflater = LayoutInflater.from(ctx);
		recordMap = new HashMap<Integer, View>();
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
		final NotificationInfo info = list.get(position);
		View view;
		Holder hold;
		if(recordMap.get(position) == null) {
			hold = new Holder();
			// Inflating against parent with attachToRoot false takes the row's layout params from
			// the parent without adding the row to it.
			view = mInflater.inflate(R.layout.new_item_notification, parent, false);
			hold.mReadFlagIV = (ImageView)view.findViewById(R.id.read_flag);
			hold.mContentTV = (MutiLineTextView)view.findViewById(R.id.notification_content);
			hold.mTimeTV = (TextView)view.findViewById(R.id.notification_time);	
			view.setTag(hold);
			recordMap.put(position, view);
		} 
		else {
			view = recordMap.get(position);
			hold = (Holder) view.getTag();
		}
		
		// The marker is hidden only when isRead is exactly 1; any other value, 0 included, shows
		// it. Both branches set visibility because a cached row is rebound on each call.
		if(info.getIsRead() == 1){
            hold.mReadFlagIV.setVisibility(View.GONE);
		}
		else{
			hold.mReadFlagIV.setVisibility(View.VISIBLE);
		}
		
		//设置通知内容
		hold.mContentTV.setText(info.getDesc());
		hold.mTimeTV.setText(info.getSend_time());
		
		return view;
	}
	
	static class Holder{
		ImageView mReadFlagIV;
		MutiLineTextView mContentTV;
		TextView mTimeTV;

	}

}
