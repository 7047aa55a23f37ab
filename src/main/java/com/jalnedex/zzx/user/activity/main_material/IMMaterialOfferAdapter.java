/*
 * Binds a list of RequestOrderOfferInfo offers to recycled list rows that show the merchant, the
 * product, the prices and a collect icon. getView inflates a row once, caches its views in a
 * ViewHolder stored as the row's tag, and rebinds the data on every call. The collect icon's click
 * listener is attached only at inflation. It finds its item through the position tag that each
 * getView call writes, flips the item's collect status, asks the hosting activity to send the
 * matching request, and shows a toast. The context must be a
 * MaterialOfferedListAndCollectionListActivity, because the click handler casts it to that type.
 */
package com.jalnedex.zzx.user.activity.main_material;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 即时通讯购货小助手报价列表 adapter
 */

public class IMMaterialOfferAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    private List<RequestOrderOfferInfo> list;
    /**
     * Fixed at construction: true hides the collect icon on every row, and false shows it in the
     * item's current collect state.
     */
    private boolean isCollected = false;
    /**
     * Holds the toast from the most recent click; each click overwrites it with a new one.
     */
    private Toast toast;

    /**
     * The list is stored by reference, so the count and the rows follow whatever the caller later
     * puts in it.
     */
    public IMMaterialOfferAdapter(Context context, List<RequestOrderOfferInfo> list, boolean isCollected) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.isCollected = isCollected;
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
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RequestOrderOfferInfo info = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.im_material_offer_item_layout, parent, false);
            holder.merchant_logo = (ImageView) convertView.findViewById(R.id.merchant_logo);
            holder.merchant_name = (TextView) convertView.findViewById(R.id.merchant_name);
            holder.offer_time = (TextView) convertView.findViewById(R.id.offer_time);
            holder.product_img = (ImageView) convertView.findViewById(R.id.product_img);
            holder.product_name = (TextView) convertView.findViewById(R.id.product_name);
            holder.platform_price = (TextView) convertView.findViewById(R.id.platform_price);
            holder.original_price = (TextView) convertView.findViewById(R.id.original_price);
            holder.collect_img = (ImageView) convertView.findViewById(R.id.collect_img);
            // Registered once per inflated row. It reads the position from the icon's tag at click
            // time instead of capturing position, because the same row is later rebound to other
            // items.
            holder.collect_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer set in getView, unboxed here; for a row last bound at
                    // position 3, this picks list item 3.
                    int pos = (int) v.getTag();
                    RequestOrderOfferInfo infoList = list.get(pos);
                    if (infoList != null) {
                        if (infoList.isCollectStatus()) {//取消收藏
                            // The status is flipped locally before the request is sent; the icon
                            // image is redrawn only when getView next binds this row.
                            infoList.setCollectStatus(false);
                            ((MaterialOfferedListAndCollectionListActivity) mContext).cancelCollectionOfferedMaterial(infoList.getId());
                            // A new toast is built on each click. Its root view, when it has
                            // one, is cast to LinearLayout so an icon can be inserted at index 0,
                            // ahead of the text; without one the toast shows plain.
                            toast = Toast.makeText(mContext, "取消收藏成功！", Toast.LENGTH_SHORT);
                            //居中显示
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            //获取toast最外层的LinearLayout
                            LinearLayout toastView = (LinearLayout) toast.getView();
                            if (toastView != null) {
                                //设置它的背景
                                toastView.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.toast_black));
                                //创建一个ImageView作为Toast的图标
                                ImageView iv = new ImageView(mContext);
                                // Cancel shows the uncollect drawable and add shows the collect
                                // drawable, the same pairing getView uses for each status.
                                iv.setImageResource(R.drawable.material_offer_detail_uncollect);
                                toastView.addView(iv, 0);
                            }
                            //显示Toast
                            toast.show();
                        } else {//添加收藏
                            infoList.setCollectStatus(true);
                            ((MaterialOfferedListAndCollectionListActivity) mContext).collectOfferedMaterail(infoList.getId());
                            toast = Toast.makeText(mContext, "添加收藏成功！", Toast.LENGTH_SHORT);
                            //居中显示
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            //获取toast最外层的LinearLayout
                            LinearLayout toastView = (LinearLayout) toast.getView();
                            if (toastView != null) {
                                //设置它的背景
                                toastView.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.toast_black));
                                //创建一个ImageView作为Toast的图标
                                ImageView iv = new ImageView(mContext);
                                iv.setImageResource(R.drawable.material_offer_detail_collect);
                                toastView.addView(iv, 0);
                            }
                            //显示Toast
                            toast.show();
                        }
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图也要更新当前位置
        holder.collect_img.setTag(position);

        // A fixed query suffix is appended to the image URL string; getMerchantInfo must not
        // return null, or this line throws.
        String logoUrl = info.getMerchantInfo().getLogo() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(logoUrl, holder.merchant_logo, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        String imgUrl = info.getLogo() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(imgUrl, holder.product_img, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        holder.merchant_name.setText(info.getMerchantInfo().getName());
        holder.offer_time.setText(CommonUtiles.covertDateTimeToDate(info.getSubmitTime()));
        holder.product_name.setText(info.getName());
        holder.original_price.setText(info.getOriginPrice());
        // The platform price gets a ￥ prefix while the original price is shown as given, so a
        // price of 12.5 shows as ￥12.5.
        holder.platform_price.setText("￥" + info.getPrice());
        // isCollected never changes, so every row of one adapter takes the same branch and the
        // visibility never needs resetting.
        if (isCollected) {//报价收藏列表进入，不显示收藏按钮
            holder.collect_img.setVisibility(View.GONE);
        } else {//全部报价 显示

            // The icon follows collectStatus, which a click has already flipped even before the
            // server answers.
            if (info.isCollectStatus()) {
                holder.collect_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.material_offer_detail_collect));
            } else {
                holder.collect_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.material_offer_detail_uncollect));
            }
        }
        return convertView;
    }

    /**
     * One holder per inflated row, kept as the row view's tag so recycled rows skip findViewById.
     */
    class ViewHolder {

        ImageView merchant_logo, product_img,collect_img;
        TextView merchant_name, offer_time, product_name, platform_price, original_price;
    }
}
