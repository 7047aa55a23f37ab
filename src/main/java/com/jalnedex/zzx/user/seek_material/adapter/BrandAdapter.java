/*
 * Adapts a list of BrandInfo entries to rows of the item_brand_mall layout, showing each brand's
 * name and its logo loaded through the shared ImageLoader. getView reuses a passed-in row by
 * reading the Holder stored in its tag, so the child views are looked up only when a row is first
 * inflated.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.BrandInfo;

import java.util.List;

public class BrandAdapter extends BaseAdapter {

    private static final String TAG = BrandAdapter.class.getSimpleName();

    /**
     * Kept by reference; getCount and getView read it on every call, so it must not be null.
     */
    private List<BrandInfo> list;
    private Context ctx;


    public BrandAdapter(List<BrandInfo> list, Context ctx) {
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
        BrandInfo info = list.get(position);
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_brand_mall, null);
            holder.mBrandName = (TextView) convertView.findViewById(R.id.brand_name);
            holder.mBrandImage = (ImageView) convertView.findViewById(R.id.brand_img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mBrandName.setText(info.getName());
        // The logo URL gets the same w/200/h/200 suffix as the other grid adapters, and the load
        // is started on every bind, new or reused, so a reused row shows this position's logo.
        String url = info.getLogo() + "?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(url, holder.mBrandImage, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return convertView;
    }

    static class Holder {
        TextView mBrandName;
        ImageView mBrandImage;

    }

}
