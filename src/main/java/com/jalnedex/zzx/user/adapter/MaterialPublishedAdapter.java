/*
 * Renders published material items as cells showing a logo image, name and original price.
 * Group-buy items also get a badge and a special-price line. The badge URL is read once in the
 * constructor and reused for every row. getView reuses cells through a holder tag, so each pricing
 * branch sets the visibility, size and color of the price views it relies on rather than trusting
 * the recycled state.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class MaterialPublishedAdapter extends BaseAdapter {
    private static final String TAG = "MaterialPublishedAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterialInfo> mMaterialInfo;
    private String tuanLogo;

    public MaterialPublishedAdapter(Context mContext, List<MaterialInfo> materialInfos) {
        this.mContext = mContext;
        mMaterialInfo = materialInfos;
        mInflater = LayoutInflater.from(mContext);
        // Read once here, so every group-buy row shows the badge URL that was current at
        // construction.
        tuanLogo = AuthUtil.getTuanLogoUrl();
    }

    @Override
    public int getCount() {
        AppLog.LOG(TAG, "this is adapter " + mMaterialInfo);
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
        holder holder;
        // Inflates with the parent for layout params but with attachToRoot false, so the list
        // attaches the cell itself. The holder caches all seven child views.
        if (convertView == null) {
            holder = new holder();
            convertView = mInflater.inflate(R.layout.item_list_treasure, parent, false);
            holder.mTreasureImg = (ImageView) convertView.findViewById(R.id.treasure_img);
            holder.mPreferentialPrompTV = (TextView) convertView.findViewById(R.id.preferential_prompt);
            holder.mCurrentPriceTV = (TextView) convertView.findViewById(R.id.current_price);
            holder.mOriginalPriceTV = (TextView) convertView.findViewById(R.id.original_price);
            holder.mGrouponMarkImg = (ImageView) convertView.findViewById(R.id.groupon_mark_img);
            holder.mSurprisedImg = (ImageView) convertView.findViewById(R.id.surprised_img);
            holder.mOriginalPriceLineTV = (TextView) convertView.findViewById(R.id.original_price_line);
            convertView.setTag(holder);
        } else
            holder = (holder) convertView.getTag();

        MaterialInfo materialInfo = mMaterialInfo.get(position);
        if (materialInfo != null) {
            // 加载图片
            String logo = materialInfo.getLogo() + "?imageView2/1/w/400/h/400";
            ImageLoader.getInstance().displayImage(logo, holder.mTreasureImg
                    , ImageLoaderOptions.getInstance().getImageLoaderOptions());
            holder.mTreasureImg.setTag(materialInfo.getId());
            // 设置名称和原价
            holder.mPreferentialPrompTV.setText(CommonUtiles.getValidString(materialInfo.getName()));
            // The original price is always shown, prefixed with a yuan sign and formatted by
            // CommonUtiles.getIndexOf. Only its color and size change in the branches below.
            holder.mOriginalPriceTV.setText("¥" + CommonUtiles.getIndexOf(materialInfo.getOriginPrice()));
            // 拼团标志
            String groupon = materialInfo.getGroupon();
            String orderStarted = materialInfo.getOrderStarted();
            // Group-buy items are those whose groupon flag is the string "1". Any other value,
            // including null, takes the plain-item branch, which hides the badge and special-price
            // views and restores 14sp with the normal price color.
            if ("1".equals(groupon)) {
                // Gray is the default for group-buy items. The inner else branch replaces it with
                // the normal price color.
                holder.mOriginalPriceTV.setTextColor(mContext.getResources().getColor(R.color.gray));

                //设置拼团标识图片
                RequestOptions requestOptions = new RequestOptions();
                // DiskCacheStrategy.ALL keeps both source and transformed badge data on disk,
                // which suits one URL loaded for all group-buy rows.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(tuanLogo).apply(requestOptions).into(holder.mGrouponMarkImg);

                //设置拼团惊爆价文字
                holder.mGrouponMarkImg.setVisibility(View.VISIBLE);
                // When orderStarted is "0", the special-price line appears with the price masked
                // as "???". When it is "1", the real price is shown. Any other value hides the
                // special-price views and leaves only the original price at 14sp. Both shown cases
                // shrink the original price to 12sp.
                if (orderStarted.equals("0")) {
                    holder.mOriginalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    holder.mCurrentPriceTV.setVisibility(View.VISIBLE);
                    holder.mSurprisedImg.setVisibility(View.VISIBLE);
                    holder.mOriginalPriceLineTV.setVisibility(View.VISIBLE);

                    holder.mCurrentPriceTV.setText("惊爆价：¥???");
                } else if (orderStarted.equals("1")) {
                    holder.mOriginalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    holder.mCurrentPriceTV.setVisibility(View.VISIBLE);
                    holder.mSurprisedImg.setVisibility(View.VISIBLE);
                    holder.mOriginalPriceLineTV.setVisibility(View.VISIBLE);

                    holder.mCurrentPriceTV.setText("惊爆价：¥" + CommonUtiles.getIndexOf(materialInfo.getPrice()));
                } else {
                    holder.mCurrentPriceTV.setVisibility(View.GONE);
                    holder.mOriginalPriceLineTV.setVisibility(View.GONE);
                    holder.mSurprisedImg.setVisibility(View.GONE);
                    holder.mOriginalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    holder.mOriginalPriceTV.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
                }
            } else {
                holder.mCurrentPriceTV.setVisibility(View.GONE);
                holder.mOriginalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                holder.mGrouponMarkImg.setVisibility(View.GONE);
                holder.mOriginalPriceLineTV.setVisibility(View.GONE);
                holder.mSurprisedImg.setVisibility(View.GONE);
                holder.mOriginalPriceTV.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
            }
        }
        return convertView;
    }

    /**
     * Per-cell view cache stored as the convertView tag, one instance per inflated cell.
     */
    class holder {
        private ImageView mTreasureImg;
        private TextView mPreferentialPrompTV;
        private TextView mCurrentPriceTV;
        private TextView mOriginalPriceTV;
        // 拼团视图
        private ImageView mGrouponMarkImg;
        private ImageView mSurprisedImg;
        private TextView mOriginalPriceLineTV;
    }

}
