/*
 * Binds each article of a company to a row with its title, summary and a cover image. The base
 * adapter supplies the layout id and calls convert once per position; nothing is kept between
 * binds.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyDetailInfo;

import java.util.List;

/**
 * 装修套餐-企业资讯列表适配器
 */
public class DecoPackageArticleAdapter extends BaseRecyclerViewAdapter<DecoCompanyDetailInfo.PackageArticle> {

    public DecoPackageArticleAdapter(Context context, List<DecoCompanyDetailInfo.PackageArticle> articleList ,boolean isLoad) {
        super(context, articleList, isLoad);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_deco_article;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, DecoCompanyDetailInfo.PackageArticle data, int position) {
        TextView title = holder.getView(R.id.article_title);
        TextView article = holder.getView(R.id.article_content);
        ImageView imgView = holder.getView(R.id.article_img);

        title.setText(data.getTitle());
        article.setText(data.getSummary());

        // The cover URL gets the same fixed w/100/h/100 suffix as the company rows, and the image
        // is loaded asynchronously with the shared options and no listener.
        String url = data.getCover() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, imgView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
    }
}
