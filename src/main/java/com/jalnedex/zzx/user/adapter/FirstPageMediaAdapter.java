/*
 * Binds a list of MediaInfo entries to rows showing an image, a source line and a title. It uses
 * the usual convertView recycling: a row and its Holder are inflated only when no recycled view is
 * passed, and every call rebinds all three fields.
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
import com.jalnedex.zzx.user.model.MediaInfo;

import java.util.List;

public class FirstPageMediaAdapter extends BaseAdapter{
	private List<MediaInfo> list;
	private  Context ctx;
    private final static String TAG = FirstPageMediaAdapter.class.getSimpleName();
    public FirstPageMediaAdapter(List<MediaInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;

	}
	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MediaInfo mediaInfo=list.get(position);
		Holder mHolder = null;
		// A recycled view may have shown another entry, so every field below is set on each call
		// to overwrite its old content.
		if (convertView == null) {
			mHolder = new Holder();
			convertView = View.inflate(ctx, R.layout.new_media_item, null);
			mHolder.mMediaContent = (TextView) convertView.findViewById(R.id.media_content);
			mHolder.mMediaImage = (ImageView) convertView.findViewById(R.id.media_photo);
			mHolder.mMediaTitle= (TextView) convertView.findViewById(R.id.media_title);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		// The loader gets the news image URL as returned, with the shared options from
		// ImageLoaderOptions.
		String url = mediaInfo.getNewsImage();
		ImageLoader.getInstance().displayImage(url, mHolder.mMediaImage,
				ImageLoaderOptions.getInstance().getImageLoaderOptions());
		// The view named for content shows the entry's source, not body text.
		mHolder.mMediaContent.setText(mediaInfo.getSource());
        mHolder.mMediaTitle.setText(mediaInfo.getTitle());

		return convertView;
	}




	static class Holder {
		ImageView mMediaImage;
		TextView mMediaContent;
	    TextView mMediaTitle;
	}
}
