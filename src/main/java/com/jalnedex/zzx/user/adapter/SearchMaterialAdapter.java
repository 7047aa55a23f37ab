/*
 * Shows MaterialInfo search results as rows, each with a logo loaded through Universal Image
 * Loader, a "【merchant】name" title, and price text whose style depends on two string flags. When
 * the groupon flag is "1", the original-price line view is shown, and the order-started flag then
 * chooses a masked platform price ("0"), the real platform price ("1"), or the plain style for any
 * other value. Items whose groupon flag is not "1" take the plain style: 13sp in the new price
 * color, with the platform price and line hidden. Each branch sets visibility, size and color
 * explicitly because rows are recycled through a ViewHolder kept as the view tag.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class SearchMaterialAdapter extends BaseAdapter {
    private static final String TAG = MaterialPublishedAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterialInfo> mMaterialInfo;

    public SearchMaterialAdapter(Context context, List<MaterialInfo> merchandiseInfoList) {
        this.mContext = context;
        this.mMaterialInfo = merchandiseInfoList;
        // The inflater is built once from the context so getView does not look it up for every
        // row.
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Logs the whole list on every count query, and adapter views query the count often.
        AppLog.LOG(TAG,"this is adapter " + mMaterialInfo);
        return mMaterialInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mMaterialInfo.get(position);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ViewHolder holder;
        if(convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the adapter view adds the row itself.
            view = mInflater.inflate(R.layout.item_list_merchandise_fragment, parent,false);
            holder = new ViewHolder();
            holder.mProductImg = (ImageView) view.findViewById(R.id.product_img);// 图片
            holder.mProductName = (TextView) view.findViewById(R.id.product_name); //商品名称
            holder.mPlatformPrice = (TextView) view.findViewById(R.id.platform_price); //平台价格
            holder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price); //原价
            holder.mOriginalPriceLine = (TextView) view.findViewById(R.id.original_price_line);// 原价下划线
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        MaterialInfo materialInfo = mMaterialInfo.get(position);
        if(null != materialInfo)
        {
            String imgUrl = materialInfo.getLogo();
            // Requested on every bind because a recycled view may still show another product's
            // logo.
            ImageLoader.getInstance().displayImage(imgUrl, holder.mProductImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());;
            // The product id goes on the image view's tag, separate from the holder, which sits on
            // the row view's tag.
            holder.mProductImg.setTag(materialInfo.getId());// 图片ID
            // For example, merchant "A" and name "B" give "【A】B".
            holder.mProductName.setText("【" + materialInfo.getMerchantName() + "】" + materialInfo.getName());
            holder.mOriginalPrice.setText("¥"+ CommonUtiles.getIndexOf(materialInfo.getOriginPrice())); // 原价
            String grouponValue = materialInfo.getGroupon();
            String orderStartedValue = materialInfo.getOrderStarted();
            // Flags are compared as "1".equals(value), so a null flag falls through to the other
            // branch instead of throwing.
            if("1".equals(grouponValue)) {
                holder.mOriginalPriceLine.setVisibility(View.VISIBLE);
                if("0".equals(orderStartedValue)) {//拼团活动未开始
                    holder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                    holder.mPlatformPrice.setVisibility(View.VISIBLE);
                    // Before the group buy starts, the real price is masked with question marks.
                    holder.mPlatformPrice.setText("惊爆价：¥???"); // 平台价
                    holder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.gray));
                }else if("1".equals(orderStartedValue)) {//拼团活动进行中
                    holder.mPlatformPrice.setVisibility(View.VISIBLE);
                    holder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                    holder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.mPlatformPrice.setText("惊爆价：¥" + CommonUtiles.getIndexOf(materialInfo.getPrice()));//平台价
                }else {
                    holder.mPlatformPrice.setVisibility(View.GONE);
                    holder.mOriginalPriceLine.setVisibility(View.GONE);
                    holder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
                    holder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                }
            }else {//普通商品
                holder.mOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
                holder.mPlatformPrice.setVisibility(View.GONE);
                holder.mOriginalPriceLine.setVisibility(View.GONE);
                holder.mOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            }
        }

        return view;
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        private ImageView mProductImg;
        private TextView mProductName;
        private TextView mPlatformPrice;
        private TextView mOriginalPrice;
        private TextView mOriginalPriceLine;
    }
}
