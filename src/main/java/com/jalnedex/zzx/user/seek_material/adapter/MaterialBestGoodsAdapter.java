/*
 * Lists ItemInfo entries as goods cells from item_seek_best_goods, each with the item name and an
 * icon from getMicon loaded by the shared ImageLoader. Cells are inflated once and then reused
 * through the Holder stored in their tag.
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
import com.jalnedex.zzx.user.model.main_material.ItemInfo;

import java.util.List;

public class MaterialBestGoodsAdapter extends BaseAdapter {

    private static final String TAG = MaterialBestGoodsAdapter.class.getSimpleName();

    /**
     * Read by reference on every getCount, getItem and getView call, and the caller keeps
     * ownership of it.
     */
    private List<ItemInfo> list;
    private Context ctx;


    public MaterialBestGoodsAdapter(List<ItemInfo> list, Context ctx) {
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
        ItemInfo info = list.get(position);
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_seek_best_goods, null);
            holder.mMaterialName = (TextView) convertView.findViewById(R.id.type_request_name);
            holder.mMaterialImage = (ImageView) convertView.findViewById(R.id.material_img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mMaterialName.setText(info.getName());
        // The icon URL gets the same w/200/h/200 suffix used by the brand and article adapters;
        // the load runs on every bind, so a reused cell shows this position's icon.
        String url = info.getMicon() + "?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(url, holder.mMaterialImage, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return convertView;
    }

    static class Holder {
        TextView mMaterialName;
        ImageView mMaterialImage;
    }

}
