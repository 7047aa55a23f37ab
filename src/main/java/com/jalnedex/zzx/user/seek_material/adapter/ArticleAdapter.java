/*
 * Binds a list of ArticleInfo items to reused rows, each showing a title and a thumbnail loaded
 * through the shared ImageLoader. The first six positions get per-position background and text
 * colours from SeekMaterialActivity's arrays. Later positions are reset to the look the row had
 * when it was first inflated. That reset data is captured once per inflated view and carried in
 * its Holder, so it follows the view through recycling.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;
import com.jalnedex.zzx.user.seek_material.model.ArticleInfo;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private static final String TAG = ArticleAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied; getCount, getItem and getView all read it directly, so it
     * must not be null and the caller keeps ownership of its contents.
     */
    private List<ArticleInfo> list;
    private Context ctx;

    public ArticleAdapter(List<ArticleInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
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
        ArticleInfo info = list.get(position);
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_image_text, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.title);
            holder.mMaterialImage = (ImageView) convertView.findViewById(R.id.article_img);
            holder.main_article = convertView.findViewById(R.id.main_article);
            // Captured right after inflation and before any recolouring, so the layout's own
            // colours can be restored when this view is later reused for position 6 or beyond.
            holder.defaultTextColors = holder.mMaterialName.getTextColors();
            Drawable bg = holder.main_article.getBackground();
            // A ConstantState is kept instead of the Drawable so each restore builds a fresh
            // drawable rather than reattaching one shared instance; a layout with no background
            // stays null.
            holder.defaultBgState = bg == null ? null : bg.getConstantState();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mMaterialName.setText(info.getTitle());
        // The thumb URL gets a fixed suffix carrying w/200 and h/200 for the image server; the
        // load runs on every bind, so a reused row gets this position's image.
        String url = info.getThumb() + "?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(url, holder.mMaterialImage, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        // Positions 0 to 5 index ARTICLE_ITEM_BG and ARTICLE_ITEM_TXT directly, so both arrays
        // need at least six entries; for example, position 2 takes entry 2 of each.
        if (position < 6) {
            holder.main_article.setBackgroundColor(ctx.getResources().getColor(SeekMaterialActivity.ARTICLE_ITEM_BG[position]));
            holder.mMaterialName.setTextColor(ctx.getResources().getColor(SeekMaterialActivity.ARTICLE_ITEM_TXT[position]));
        } else {
            // Restoring the saved defaults matters because a reused view may still carry the
            // colours of one of the first six positions.
            holder.main_article.setBackgroundDrawable(holder.defaultBgState == null ? null : holder.defaultBgState.newDrawable());
            holder.mMaterialName.setTextColor(holder.defaultTextColors);
        }
        return convertView;
    }

    static class Holder {
        TextView mMaterialName;
        ImageView mMaterialImage;
        View main_article;
        ColorStateList defaultTextColors;
        Drawable.ConstantState defaultBgState;
    }
}
