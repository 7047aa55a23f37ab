/*
 * Backs a ListView of supplier offers, showing each offer's name, price, merchant name and logo,
 * plus a phone button that calls that offer's merchant. getView does not reuse the convertView the
 * ListView passes in. Instead it keeps its own map from position to the row first inflated for
 * that position, and returns that same view whenever the position comes back. The field info is
 * shared across calls and holds the item of the latest getView, which is why the click listener
 * copies it into a local before use.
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
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.utils.CallUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货商列表的adapter
 */
public class RequestOrderOfferAdapter extends BaseAdapter{
    private final Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keyed by list position; entries are only added in getView and never removed here, so each
     * position keeps the first view inflated for it for the adapter's lifetime.
     */
    private Map<Integer,View> recordMap;
    private List<RequestOrderOfferInfo> list;
    public RequestOrderOfferAdapter(Context context,List<RequestOrderOfferInfo> l){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        list = l;
        recordMap = new HashMap<>();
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

    /**
     * Overwritten by every getView call, so a listener that read this field at click time would
     * see whichever item was bound last, not its own row's.
     */
    private  RequestOrderOfferInfo info=null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        info=list.get(position);
        // The incoming convertView is ignored in both branches: a position with no cached view
        // gets a fresh inflation, and a cached position gets its stored view back.
        if(recordMap.get(position)==null){
            holder =new ViewHolder();
            convertView = mInflater.inflate(R.layout.material_order_offer_item_layout,parent,false);
            holder.product_img=((ImageView)convertView.findViewById(R.id.product_img));
            holder.product_name=((TextView)convertView.findViewById(R.id.product_name));
            holder.product_price=((TextView)convertView.findViewById(R.id.product_price));
            holder.phone_call=((ImageView)convertView.findViewById(R.id.phone_call));
            holder.merchant_name=((TextView)convertView.findViewById(R.id.merchant_name));
            convertView.setTag(holder);

            recordMap.put(position,convertView);

        }else {
            convertView=recordMap.get(position);
            holder=(ViewHolder)convertView.getTag();

        }

        // Fields are rebound on every call, so a cached row still picks up the current item's
        // values if the list content at that position has changed.
        holder.product_name.setText(info.getName());
        holder.product_price.setText(info.getPrice());
        holder.merchant_name.setText(info.getMerchantInfo().getName());
        ImageLoader.getInstance().displayImage(info.getLogo(),holder.product_img,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());
        // each row calls the merchant of its own item
        final RequestOrderOfferInfo rowInfo = info;
        // Each bind replaces the button's previous listener, so the button always dials the
        // merchant of the item bound to that row most recently.
        holder.phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtil.callServiceLine(mContext, rowInfo.getMerchantInfo().getTel());

            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView product_img;
        TextView product_name;
        TextView product_price;
        ImageView phone_call;
        TextView merchant_name;

    }

}
