/*
 * Shows each progress category's name in a single-text row. It inflates article_cat_item only when
 * no recycled row is offered, and otherwise reuses the ViewHolder kept in the row's tag. The list
 * passed in is kept by reference, so positions map straight onto it.
 */
package com.jalnedex.zzx.user.adapter.deco_article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo.ProgressTag.ProgressCat;

import java.util.List;

/**
 * @className: DecoCategoryAdapter
 * @classDescription: 装修文章分类
 */
public class DecoCategoryAdapter extends BaseAdapter {

	@SuppressWarnings ("unused")
	private static final String TAG = DecoCategoryAdapter.class.getSimpleName();
	private Context mContext;
	private List<ProgressCat> list;

	public DecoCategoryAdapter(Context ctx, List<ProgressCat> list) {
		this.mContext = ctx;
		this.list = list;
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View rowView;
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = View.inflate(this.mContext, R.layout.article_cat_item, null);
			holder.mTitle = (TextView) rowView.findViewById(R.id.title);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ViewHolder) rowView.getTag();
		}
		// The text is set on every call, whether the row is fresh or reused, so a recycled row
		// never keeps the previous item's name.
		ProgressCat progressCat = (ProgressCat) getItem(position);
		holder.mTitle.setText(progressCat.getName());
		return rowView;
	}

	private static class ViewHolder {
		private TextView mTitle; // 标题
	}
}
