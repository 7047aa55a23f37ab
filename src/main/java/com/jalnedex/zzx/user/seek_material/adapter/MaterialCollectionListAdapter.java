/*
 * Shows ArticleInfo entries as collection rows from item_material_collections, each with a title,
 * a digest and an optional thumbnail. Rows are inflated once and reused through a ViewHolder in
 * their tag. The thumbnail view is hidden whenever the article has no thumb URL.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.model.ArticleInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class MaterialCollectionListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArticleInfo> articles;

    public MaterialCollectionListAdapter(Activity context, List<ArticleInfo> articles) {
        super();
        this.mContext = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleInfo info = articles.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_material_collections, null);
            holder.title = (TextView) convertView.findViewById(R.id.artical_title);
            holder.content = (TextView) convertView.findViewById(R.id.artical_content);
            holder.img = (ImageView) convertView.findViewById(R.id.artical_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(info.getTitle());
        holder.content.setText(info.getDigest());
        // Visibility is set in both branches because a reused row may have hidden its image for an
        // earlier article; an empty thumb hides the image, and a non-empty one shows it and starts
        // the load.
        if (CommonUtiles.isEmpty(info.getThumb())) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            // The URL is used as given, without the resize suffix the other adapters add, and the
            // null listener means no load callbacks are received.
            ImageLoader.getInstance().displayImage(info.getThumb(), holder.img,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
        }

        return convertView;
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its enclosing adapter.
     */
    class ViewHolder {
        TextView title;
        ImageView img;
        TextView content;
    }
}
