/*
 * Supplies Gallery cells for BandProductSkuInfo items, each showing an image and a name at one
 * third of the screen width. Cell views are cached by position in recordMap, so each position
 * inflates once. The name and image are still rebound on every call.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.BandProductSkuInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击展开的gallery。
 */
public class BandSubProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<BandProductSkuInfo> mList;
    /**
     * Read once at construction from the default display; for a width of 1080 px each cell is 360
     * px wide, and later width changes are not picked up.
     */
    private int mScreenWidth;
    private Map<Integer, View> recordMap;

    public BandSubProductAdapter(List<BandProductSkuInfo> list, Context ctx) {
        mContext = ctx;
        mList = list;
        mScreenWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        recordMap = new HashMap<Integer, View>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so item data is only reached
        // inside getView through mList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        View convertView;
        ViewHolder holder;
        if (recordMap.get(position) == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_subproduct, null);
            // Gallery.LayoutParams matches the Gallery parent; integer division drops any
            // remainder, e.g. 1081 / 3 gives 360.
            convertView.setLayoutParams(new Gallery.LayoutParams(mScreenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.templateName = (TextView) convertView.findViewById(R.id.template_name);
            convertView.setTag(holder);
            recordMap.put(position, convertView);
        } else {
            convertView = recordMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        BandProductSkuInfo item = mList.get(position);
        String imgUrl = item.getMaterial_imgurl();
        holder.templateName.setText(item.getMaterial_name());
        // Runs on every call, so cached cells request their image again each time they are shown.
        ImageLoader.getInstance().displayImage(imgUrl, holder.imageView, ImageLoaderOptions.getInstance()
                .getImageLoaderOptions(), null);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView templateName;
    }
}
