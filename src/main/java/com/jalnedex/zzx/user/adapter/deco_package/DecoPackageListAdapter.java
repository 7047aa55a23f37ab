/*
 * Binds each package to a row with a cover image, a title and a price per square metre. The base
 * adapter calls convert for every position; nothing is stored between binds.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;

import java.util.List;

/**
 * 装修套餐-套餐列表适配器
 */
public class DecoPackageListAdapter extends BaseRecyclerViewAdapter<DecoPackageInfo> {

    public DecoPackageListAdapter(Context context, List<DecoPackageInfo> list , boolean isLoad) {
        super(context, list, isLoad);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_company_package;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, DecoPackageInfo packageInfo, int position) {
        ImageView packageIcon = holder.getView(R.id.img);
        // The cover URL gets a fixed w/200/h/200 suffix, larger than the 100 used by the company
        // and article rows, and is loaded asynchronously with the shared options.
        String url = packageInfo.getmCover()+"?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(url,packageIcon, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        holder.setText(R.id.title, packageInfo.getTitle());
        // 套餐价格，单位元/平方米由客户端拼接
        holder.setText(R.id.price, packageInfo.getShowPrice() + "元/㎡");
    }
}
