/*
 * Shows a list of RequestOrderInfo requests as rows with a product image, creation time, offer
 * count and type text. getView inflates a row only when no recycled view is given, caches its
 * views in a ViewHolder kept as the row's tag, and rebinds every field on each call so recycled
 * rows show the current item.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.RequestOrderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class MaterialOfferAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    private List<RequestOrderInfo> list;

    public MaterialOfferAdapter(Context context, List<RequestOrderInfo> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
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
        RequestOrderInfo info = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.material_order_list_item_layout, parent, false);
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            holder.order_date = (TextView) convertView.findViewById(R.id.order_date);
            holder.offer_count = (TextView) convertView.findViewById(R.id.offer_count);
            holder.order_requiremnt = (TextView) convertView.findViewById(R.id.order_equirement);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The creation time goes through the CommonUtiles date-and-minute conversion before
        // display.
        holder.order_date.setText(CommonUtiles.covertDateTimeToDateHM(info.getCrtTime()));
        // The offer count is embedded in a fixed phrase, so a count of 3 gives 已有3商家报价.
        holder.offer_count.setText("已有" + info.getOfferCount() + "商家报价");
        holder.order_requiremnt.setText(info.getL3Type());
        // A fixed query suffix is appended to the image URL string before loading; a null URL
        // becomes the text null plus the suffix.
        String url = info.getImageURL()+"?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, holder.product_img, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return convertView;
    }

    /**
     * One holder per inflated row, reused whenever that row view is recycled.
     */
    class ViewHolder {

        ImageView product_img;
        TextView order_price, order_date, offer_count, order_requiremnt;
    }
}
