/*
 * Fills rows for decoration shortcut tags, each holding a name and a logo. A recycled row's Holder
 * is taken from its tag. Otherwise item_deco_tag_layout is inflated and its progress_name and
 * progress_img views are cached. The tag's name is then set and its logo is loaded through the
 * shared ImageLoader.
 */
package com.jalnedex.zzx.user.adapter.deco_article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo.DecoTag;

import java.util.List;

/**
 * @className: DecoTagAdapter
 * @classDescription: 装修标签
 */
public class DecoTagAdapter extends BaseAdapter {
	@SuppressWarnings("unused")

	private static final String TAG = DecoTagAdapter.class.getSimpleName();
	private Context ctx;
	private List<DecoTag> list;

	public DecoTagAdapter(Context c, List<DecoTag> l) {
		ctx = c;
		list = l;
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
		Holder holder;
		View view;
		DecoTag dt = (DecoTag) this.getItem(position);
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(ctx, R.layout.item_deco_tag_layout, null);
			// The name and image views are looked up by the progress_name and progress_img ids, so
			// the tag layout must define views with those ids or the Holder fields stay null.
			holder.shortcutName = (TextView) view.findViewById(R.id.progress_name);
			holder.shortcutImg = (ImageView) view.findViewById(R.id.progress_img);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		// 填充快捷名字
		holder.shortcutName.setText(dt.getName());
		// 以下是对快捷图片的展示 -----开始------
		String logoImg = dt.getLogo();
		// The logo URL gets a fixed suffix, so a.png is loaded as a.png?imageView2/1/w/300/h/300.
		logoImg += "?imageView2/1/w/300/h/300";
		ImageLoader.getInstance().displayImage(logoImg, holder.shortcutImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
		// 以下是对快捷图片的展示 -----结束------

		return view;
	}

	static class Holder {
		TextView shortcutName; // 快捷名称
		ImageView shortcutImg; // 快捷的图片
	}

}
