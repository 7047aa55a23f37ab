/*
 * Feeds a list with article rows, each showing a cover image, a title and a summary taken from a
 * list of DecoPackageDetailInfo.ArticlesBean. getView reuses the row the list hands back in
 * convertView and keeps the row's three child views in a Holder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. Each row's item comes through getItem, and
 * the shared ImageLoader singleton loads the cover into the row's image view.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.DecoPackageDetailInfo;

import java.util.List;

public class PackageArticleAdapter extends BaseAdapter {

    private Context mContext;
    private List<DecoPackageDetailInfo.ArticlesBean> mList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show once the list widget
     * rebinds; a null list makes getCount throw.
     */
    public PackageArticleAdapter(List<DecoPackageDetailInfo.ArticlesBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just the row positions.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder = null;
        View view = convertView;

        if (convertView == null) {

            mHolder = new Holder();
            view = View.inflate(mContext, R.layout.item_package_article, null);
            mHolder.image = (ImageView) view.findViewById(R.id.article_image);
            mHolder.title = (TextView) view.findViewById(R.id.article_title);
            mHolder.desc = (TextView) view.findViewById(R.id.article_desc);
            view.setTag(mHolder);
        } else {
            mHolder = (Holder) view.getTag();
        }
        DecoPackageDetailInfo.ArticlesBean item = (DecoPackageDetailInfo.ArticlesBean) getItem(position);
        mHolder.title.setText(item.getTitle());
        // Fixes the summary to exactly three lines of height, so every row has the same height
        // however long or short the text is.
        mHolder.desc.setLines(3);
        mHolder.desc.setText(item.getSummary());
        // A fixed query suffix is appended to every cover URL, so a cover of "a.jpg" is requested
        // as "a.jpg?imageView2/2/w/200".
        String imageUrl = item.getCover() + "?imageView2/2/w/200";
        ImageLoader.getInstance().displayImage(imageUrl, mHolder.image, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return view;
    }

    static class Holder {
        ImageView image;
        TextView title;
        TextView desc;
    }
}
