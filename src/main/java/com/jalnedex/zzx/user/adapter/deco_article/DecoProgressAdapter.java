/*
 * Renders decoration progress stages as rows holding a name, a logo image and a bottom marker.
 * getView inflates item_deco_progress_layout or reuses a recycled row's Holder. It then sets the
 * stage name, loads the stage logo through the shared ImageLoader with the app-wide options, and
 * picks the marker drawable from the item's isActive flag. Whoever toggles isActive on the list
 * items decides which stage shows the triangle; the adapter only reflects that on the next
 * getView.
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
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo.ProgressTag;
import com.jalnedex.zzx.user.utils.LoadImg;

import java.util.List;

/**
 * @className: DecoProgressAdapter
 * @classDescription: 装修进度
 */
public class DecoProgressAdapter extends BaseAdapter {
	@SuppressWarnings("unused")

	private static final String TAG = DecoProgressAdapter.class.getSimpleName();
	private Context ctx;
	/**
	 * The caller's list, kept by reference; the count and items are read from it on every call.
	 */
	private List<ProgressTag> list;
	private LoadImg mLoadImg;
	public DecoProgressAdapter(Context c, List<ProgressTag> l) {
		ctx = c;
		list = l;
		mLoadImg = new LoadImg(ctx);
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
		ProgressTag pt = (ProgressTag) this.getItem(position);
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(ctx, R.layout.item_deco_progress_layout, null);
			holder.progressName = (TextView) view.findViewById(R.id.progress_name);
			holder.progressImg = (ImageView) view.findViewById(R.id.progress_img);
			holder.bottomTraingleImg = (ImageView)view.findViewById(R.id.bottom_traingle);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		// 填充装修进度名称
		holder.progressName.setText(pt.getPhrase());
		// 以下是对进度图片的展示 -----开始------
		String logoImg = pt.getPhraseLogo();
		// The logo URL is passed exactly as stored, with no size suffix appended.
		ImageLoader.getInstance().displayImage(logoImg, holder.progressImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
		// 以下是对进度图片的展示 -----结束------

		// 以下是对点击某个进度状态的处理 -----开始------
		if (pt.isActive) {
			// 是点击后的状态
			holder.bottomTraingleImg.setImageResource(R.drawable.ic_progress_traingle);
		} else {
			// 是没有点击后的状态
			holder.bottomTraingleImg.setImageResource(R.drawable.ic_progress_rect);

		}
		// 以下是对点击某个进度状态的处理 -----结束------
		return view;
	}

	static class Holder {
		TextView progressName; // 进度名称
		ImageView progressImg; // 进度的图片
		ImageView bottomTraingleImg; // 底部的三角形 点击某个进度后才展示
	}

}
