/*
 * Each BandContentInfo becomes a row with the band name, a ViewPager of product images and a
 * gallery of sub-products backed by BandSubProductAdapter. Rather than using the convertView it is
 * given, the adapter caches each row view by position in recordMap and returns it on later calls.
 * As a result, the pager pages and gallery adapter for a position are built once, and only the
 * band name is rebound on each call.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.BandContentInfo;
import com.jalnedex.zzx.user.model.BandProductInfo;
import com.jalnedex.zzx.user.view.AlignLeftGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选材时候的每个 二级列表。
 */

public class BandContentAdapter extends BaseAdapter {

    private static final String    TAG = "BandContentAdapter";
    private              Context                ctx;
    private              List<BandContentInfo>  list;
    /**
     * Maps position to its built row view; entries are never removed, so later changes to a
     * position's product lists are not rebuilt into its pager or gallery.
     */
    private              Map<Integer, View>     recordMap;

    public BandContentAdapter(List<BandContentInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
        recordMap = new HashMap<Integer, View>();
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
        final Holder holder;
        View convertViewNew;
        final BandContentInfo obj = list.get(position);
        // convertView is ignored; only the per-position cache decides whether to build.
        if (recordMap.get(position) == null) {
            holder = new Holder();
            convertViewNew = View.inflate(ctx, R.layout.new_band_content_item, null);
            holder.mBandName = (TextView) convertViewNew.findViewById(R.id.band_name);
            holder.mProductListView = (ViewPager) convertViewNew.findViewById(R.id.product_list);
            holder.mSubProductListView = (AlignLeftGallery) convertViewNew.findViewById(R.id.sub_product_list);

            // Fills this holder's own page list with one view per product before it is handed to
            // ImageViewPageAdapter.
            initViewPager(holder.mListViews, obj.getProductList());
            holder.mViewPagerAdapter = new ImageViewPageAdapter(holder.mListViews);
            holder.mProductListView.setAdapter(holder.mViewPagerAdapter);

            //gallery显示
            holder.mSubProductAdapter = new BandSubProductAdapter(obj.getSubProductList(), ctx);
            holder.mSubProductListView.setAdapter(holder.mSubProductAdapter);
            convertViewNew.setTag(holder);
            // Cached only after the pager and gallery are wired, so a cache hit always returns a
            // complete row.
            recordMap.put(position, convertViewNew);
        } else {
            convertViewNew = recordMap.get(position);
            holder = (Holder) convertViewNew.getTag();
        }
        holder.mBandName.setText(obj.getBand());
        return convertViewNew;
    }

    /**
     * Clears the given list and adds one inflated page per BandProductInfo, loading each image
     * asynchronously through ImageLoader. An empty product list leaves zero pages.
     */
    @SuppressWarnings("deprecation")
    private void initViewPager(List<View> mListViews, List<BandProductInfo> product_image_list) {
        //remove all, release memory
        mListViews.clear();
        int size = product_image_list.size();
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.new_item_viewpager_band_product, null);
            final ImageView templateImage = (ImageView) inflate.findViewById(R.id.template_image);
            // Each page is tagged with its index, e.g. the third product's page carries 2.
            inflate.setTag(i);
            // The listener body is empty, but registering it still makes the page clickable.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            String imgUrl = product_image_list.get(i).getProduct_img_url();
            AppLog.LOG(TAG, "image url is " + imgUrl);
            ImageLoader.getInstance().displayImage(imgUrl, templateImage, ImageLoaderOptions.getInstance()
                    .getImageLoaderOptions(), null);
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            templateImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mListViews.add(inflate);
        }
    }

    static class Holder {
        TextView              mBandName;
        ViewPager             mProductListView;
        ImageViewPageAdapter  mViewPagerAdapter;
        BandSubProductAdapter mSubProductAdapter;
        AlignLeftGallery      mSubProductListView;
        /**
         * Each Holder owns its own list, so rows never share page views.
         */
        private List<View> mListViews = new ArrayList<View>();
    }

}
