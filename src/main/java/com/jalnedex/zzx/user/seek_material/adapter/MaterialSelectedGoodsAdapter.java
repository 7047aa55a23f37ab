/*
 * Lists MaterialInfo goods with a logo, a name, a struck-through original price and the current
 * price, both prices prefixed with a currency sign. Rows come from item_material_selected_goods
 * and are reused through the ViewHolder in their tag. Every field is rewritten on each bind, so a
 * reused row shows only this position's data.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class MaterialSelectedGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MaterialInfo> materialList;

    /**
     * The Activity is stored as the Context used to inflate rows.
     */
    public MaterialSelectedGoodsAdapter(Activity context, List<MaterialInfo> materialList) {
        super();
        this.mContext = context;
        this.materialList = materialList;
    }

    @Override
    public int getCount() {
        return materialList.size();
    }

    @Override
    public Object getItem(int position) {
        return materialList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MaterialInfo info = materialList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_material_selected_goods, null);
            holder.goodImg = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goodName = (TextView) convertView.findViewById(R.id.goods_title);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.old_price);
            holder.newPrice = (TextView) convertView.findViewById(R.id.new_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Applied on each bind rather than only at inflation, so the old price is struck through
        // on every row, including reused ones.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.goodName.setText(info.getName());
        // Both prices pass through CommonUtiles.getValidString before the sign is prepended, so
        // each label is the sign followed by whatever that call returns.
        holder.oldPrice.setText("￥" + CommonUtiles.getValidString(info.getOriginPrice()));
        holder.newPrice.setText("￥" + CommonUtiles.getValidString(info.getPrice()));
        // The logo URL is loaded as given, with no resize suffix, and the load runs on every bind
        // so a reused row gets this position's image.
        ImageLoader.getInstance().displayImage(info.getLogo(), holder.goodImg,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());
        return convertView;
    }

    class ViewHolder {
        ImageView goodImg;
        TextView goodName;
        TextView oldPrice, newPrice;
    }
}
