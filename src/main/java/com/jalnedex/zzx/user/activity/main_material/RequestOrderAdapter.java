/*
 * Backs a ListView of request orders from a caller-supplied list, which the adapter keeps by
 * reference rather than copying. getView inflates a row only when the ListView offers no recycled
 * view. It caches the child views in a ViewHolder stored as the row's tag. It then rebinds the
 * date, offer count, type and image on every call, so a recycled row never shows the previous
 * item's values.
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

/**
 * 订单列表的adapter
 */
public class RequestOrderAdapter extends BaseAdapter{
    private final Context mContext;
    private LayoutInflater mInflater;
    private List<RequestOrderInfo> list;
    public RequestOrderAdapter(Context context,List<RequestOrderInfo> l){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        list = l;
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
        // The row position serves as the item id, so the id follows the position rather than the
        // order it describes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        RequestOrderInfo info = list.get(position);
        if(convertView==null){
            holder =new ViewHolder();
            convertView = mInflater.inflate(R.layout.material_order_list_item_layout,parent,false);
            holder.product_img=((ImageView)convertView.findViewById(R.id.product_img));
            holder.order_date=((TextView)convertView.findViewById(R.id.order_date));
            holder.offer_count=((TextView)convertView.findViewById(R.id.offer_count));
            holder.order_requiremnt=((TextView)convertView.findViewById(R.id.order_equirement));
            convertView.setTag(holder);

        }else {
            holder=(ViewHolder) convertView.getTag();
        }

        // The binding sits outside the if/else so that it runs for both freshly inflated and
        // recycled rows.
        holder.order_date.setText(CommonUtiles.covertDateTimeToDateHM(info.getCrtTime()));
        holder.offer_count.setText("已有"+info.getOfferCount()+"商家报价");
        holder.order_requiremnt.setText(info.getL3Type());

        // The suffix is appended to the item's image URL as an image-processing parameter with
        // width 100 and height 100, so the row loads a small version of the picture.
        String url =info.getImageURL()+"?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url,holder.product_img,ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return convertView;
    }

    /**
     * Keeps the row's child views after the first findViewById pass so that later binds skip the
     * lookups; it is stored with setTag and cast back after getTag, so both steps must use this
     * same type.
     */
    class ViewHolder{
        ImageView product_img;
        TextView order_date;
        TextView order_price;
        TextView offer_count;
        TextView order_requiremnt;
    }

}
