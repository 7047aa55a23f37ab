/*
 * Binds a list of article items to ListView rows. getView either reuses a recycled row through the
 * Holder stored in its tag, or inflates item_deco_article and caches the title, digest and image
 * views. It then sets the title and digest text and asks the shared ImageLoader to load the
 * thumbnail. The adapter keeps the caller's list reference, so the count and rows follow whatever
 * that list holds when the view next asks.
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
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;

import java.util.List;

/**
 * 装修攻略文章列表adapter
 */
public class DecoArticleAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private static final String TAG = DecoArticleAdapter.class.getSimpleName();
	
	private Context ctx;
	/**
	 * Held by reference, not copied; getCount and getItem read it directly on every call.
	 */
	private List<ArticleItemInfo> list;

	public DecoArticleAdapter(Context c, List<ArticleItemInfo> l) {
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
		// The row id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		View view;
		ArticleItemInfo ai = (ArticleItemInfo) this.getItem(position);
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(ctx, R.layout.item_deco_article, null);
			holder.articleTitle = (TextView) view.findViewById(R.id.article_title);
			holder.articleContent  = (TextView) view.findViewById(R.id.article_content);
			holder.articleImg =  (ImageView) view.findViewById(R.id.article_img);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		holder.articleTitle.setText(ai.getTitle());
		holder.articleContent.setText(ai.getDigest());
		//以下是对缩略图的处理 --------------开始 ---------------
		String imgPath = ai.getThumb();
		// The suffix is appended to the thumbnail URL as given, so a thumb of x.jpg is requested
		// as x.jpg?imageView2/1/w/150/h/150; a null thumb becomes the text null followed by the
		// suffix.
		imgPath += "?imageView2/1/w/150/h/150";
		ImageLoader.getInstance().displayImage(
				imgPath, 
				holder.articleImg, 
				ImageLoaderOptions.getInstance().getImageLoaderOptions(), 
				null);
		//以下是对缩略图的处理 --------------结束 ---------------
		return view;
	}

	static class Holder {
		TextView articleTitle,//文章标题
				 articleContent;//文章内容
		ImageView articleImg;//文章配的图片
	}

}
