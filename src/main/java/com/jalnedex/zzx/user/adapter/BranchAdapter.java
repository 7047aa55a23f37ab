/*
 * Lists Branch entries in branch_item rows, showing the city with a trailing ":" above its
 * address. Row views are recycled through a ViewHolder kept in the tag, and every call logs the
 * position it builds.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.Branch;

import java.util.List;

public class BranchAdapter  extends BaseAdapter {
	
	private static final String TAG = "BranchAdapter";
	
	private Context mContext;
	private List<Branch> mBranches;
	
	public BranchAdapter(Context mContext,List<Branch> mBranches) {
		super();
		this.mContext = mContext;
		this.mBranches = mBranches;
	}

	@Override
	public int getCount() {
		return mBranches.size();
	}

	@Override
	public Object getItem(int position) {
		return mBranches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Logs on each call, which happens for every row as it comes into view.
		AppLog.LOG(TAG, "get view at position " + position);
		ViewHolder holder = null;
		// Looks up the two TextViews only for a new row view; recycled views reuse the cached
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.branch_item, null);
			holder.mTitle = (TextView) convertView.findViewById(R.id.title);
			holder.mAddress = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Branch branch = mBranches.get(position);
		// String concatenation turns a null city into "null:" rather than throwing.
		holder.mTitle.setText(branch.getCity()+":");
		holder.mAddress.setText(branch.getAddress());
		return convertView;
	}
	
	private static class ViewHolder{
		private TextView mTitle;
		private TextView mAddress;
	}

}
