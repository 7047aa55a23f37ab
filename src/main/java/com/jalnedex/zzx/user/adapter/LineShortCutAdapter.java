/*
 * Binds a list of ShortCutInfo items to rows that each show an image loaded by URL and a title.
 * getView inflates the row layout only when no recycled view is passed in, caching the image and
 * title views in a Holder stored as the view's tag. It then rebinds both views on every call, so
 * reused rows never keep the previous item's content.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.ShortCutInfo;

import java.util.List;

public class LineShortCutAdapter extends BaseAdapter {
	private static final String TAG = "LineShortCutAdapter";
	private Context ctx;
	private List<ShortCutInfo> list;

	public LineShortCutAdapter(Context ctx,List<ShortCutInfo> list) {
		this.ctx = ctx;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		ShortCutInfo scif = (ShortCutInfo) getItem(position);
		View view = null;
		// A recycled convertView already carries its Holder as the tag, so only first-time rows
		// pay for inflation and findViewById.
		if (convertView==null) {
			holder = new Holder();
			view = View.inflate(ctx, R.layout.item_line_shortcut_firstpage, null);
			holder.shortcutImg = (ImageView) view.findViewById(R.id.shortcut_img);
			holder.shortcutTitle = (TextView) view.findViewById(R.id.shortcut_title);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (Holder) (view.getTag());
		}
		
		String url = scif.getImageUrl();
		// Loads asynchronously into the row's image view, using the app's shared display options
		// and no listener.
		ImageLoader.getInstance().displayImage(url, holder.shortcutImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
		holder.shortcutTitle.setText(scif.getTitle());
		return view;
	}
	
	static class Holder {
		ImageView shortcutImg;
		TextView shortcutTitle;
		TextView shortcutDesc;
	}

}
