/*
 * Fills a list of designer rows from a list of DesignerInfo entries, reusing recycled row views
 * through a ViewHolder stored as each row's tag. The constructor keeps the caller's list by
 * reference and converts the fixed dp paddings to pixels once. getView binds each entry's photo,
 * name, ratings and four yes/no badges, then styles the reserve button by the entry's availability
 * flag. The button's listener opens the reservation screen for an available designer and shows a
 * short notice otherwise. Counts and lookups read the list directly, so a changed list shows only
 * after the adapter is told to refresh.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * Description:设计师列表的adapter
 */
public class DesignerListAdapter extends BaseAdapter {

    private static final String TAG = "DesignerListAdapter";

    private LayoutInflater mInflater;
    private Context mContext;
    private List<DesignerInfo> mDesignerList;
    private MyRequestInfo mRequestInfo;
    private String mProjectId;

    /**
     * Pixel sizes computed once from dp values so each getView call only applies them; distance is
     * the side padding of the four badge labels, and the other two pad the reserve button.
     */
    private int distance;
    private int applyLeftPadding;
    private int applyTopPadding;

    public DesignerListAdapter(Context context, List<DesignerInfo> list,
                               MyRequestInfo requestInfo,
                               String projectId) {
        this.mContext = context;
        this.mDesignerList = list;
        this.mRequestInfo = requestInfo;
        this.mProjectId = projectId;
        mInflater = LayoutInflater.from(context);

        distance = CommonUtiles.dip2px(context, 3);
        applyLeftPadding = CommonUtiles.dip2px(context, 10);
        applyTopPadding = CommonUtiles.dip2px(context, 5);
    }

    @Override
    public int getCount() {
        return mDesignerList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDesignerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    /**
     * Suppresses the lint warning for View.setBackground, which needs a newer API level than the
     * older setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once and kept in the tag; a recycled row gets its holder back
        // from the tag and skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_designer_ranking, null);
            holder = new ViewHolder();
            holder.mDesignerPhoto = (ImageView) convertView.findViewById(R.id.designer_photo);
            holder.mDesignerName = (TextView) convertView.findViewById(R.id.designer_name);
            holder.mServiceValue = (TextView) convertView.findViewById(R.id.service_value);
            holder.mTotalCreditValue = (TextView) convertView.findViewById(R.id.total_credit_value);
            holder.mWorkValue = (TextView) convertView.findViewById(R.id.work_value);
            holder.mReferPriceIV = (TextView) convertView.findViewById(R.id.refer_price);
            holder.mDesignerImg = (TextView) convertView.findViewById(R.id.designer_img);
            holder.mDesignerEffect = (TextView) convertView.findViewById(R.id.designer_effect);
            holder.mDesginerPayHosted = (TextView) convertView.findViewById(R.id.designer_pay_hosted);
            holder.mDesginerCertif = (TextView) convertView.findViewById(R.id.designer_certif);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets both states of each view, because a recycled row still carries
        // the previous entry's text, backgrounds and listener.
        final DesignerInfo info = mDesignerList.get(position);
        if (info != null) {

            // A present head photo URL gets a fixed image-processing query asking for a 100 by 100
            // version; a null URL is handed to the image loader unchanged.
            String imgUrl = info.getHeadPhoto();
            if (imgUrl != null)
                imgUrl += "?imageView2/1/w/100/h/100";


            ImageLoader.getInstance().displayImage(imgUrl, holder.mDesignerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

            holder.mDesignerName.setText(CommonUtiles.getValidString(info.getName()));

            // Missing ratings, credits and work counts show as zero instead of blank; a rating of
            // "4.5" shows as "4.5" followed by the star unit.
            if (CommonUtiles.isEmpty(info.getServiceRating())) {
                holder.mServiceValue.setText("0星");
            } else {
                holder.mServiceValue.setText(info.getServiceRating() + "星");
            }

            if (CommonUtiles.isEmpty(info.getFloatCredit())) {
                holder.mTotalCreditValue.setText("0");
            } else {
                holder.mTotalCreditValue.setText(info.getFloatCredit());
            }

            if (CommonUtiles.isEmpty(info.getWorkCount())) {
                holder.mWorkValue.setText("0");
            } else {
                holder.mWorkValue.setText(info.getWorkCount());
            }

            // Each badge is highlighted only when its flag is exactly the string "1"; any other
            // value, null included, gets the disabled background.
            if ("1".equals(info.getDesignImg())) {
                holder.mDesignerImg.setBackgroundResource(R.drawable.designer_drawing_background);
            } else {
                holder.mDesignerImg.setBackgroundResource(R.drawable.disable_layer);
            }
            // Padding is applied after the background because setting a background resource can
            // replace the view's padding with the drawable's own padding.
            holder.mDesignerImg.setPadding(distance, 0, distance, 0);


            if ("1".equals(info.getEffectImg())) {
                holder.mDesignerEffect.setBackgroundResource(R.drawable.designer_effect_background);
            } else {
                holder.mDesignerEffect.setBackgroundResource(R.drawable.disable_layer);
            }
            holder.mDesignerEffect.setPadding(distance, 0, distance, 0);

            if ("1".equals(info.getPayHosted())) {
                holder.mDesginerPayHosted.setBackgroundResource(R.drawable.designer_pay_hosted_background);
            } else {
                holder.mDesginerPayHosted.setBackgroundResource(R.drawable.disable_layer);
            }
            holder.mDesginerPayHosted.setPadding(distance, 0, distance, 0);

            if ("1".equals(info.getCertifStatus())) {
                holder.mDesginerCertif.setBackgroundResource(R.drawable.designer_complaint_background);
            } else {
                holder.mDesginerCertif.setBackgroundResource(R.drawable.disable_layer);
            }
            holder.mDesginerCertif.setPadding(distance, 0, distance, 0);

            // An availability flag of "1" gives the reserve label with green icon, text and frame;
            // any other value gives the fully booked label in grey.
            Drawable drawable = null;
            if ("1".equals(info.getIsAvailable())) {
                holder.mReferPriceIV.setText("预约");
                drawable = mContext.getResources().getDrawable(R.drawable.yuyue_green);
                holder.mReferPriceIV.setTextColor(mContext.getResources().getColor(R.color.seek_leader_tab_line));
                holder.mReferPriceIV.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_layer));
            } else {
                holder.mReferPriceIV.setText("约满");
                drawable = mContext.getResources().getDrawable(R.drawable.yuyue_grey);
                holder.mReferPriceIV.setTextColor(mContext.getResources().getColor(R.color.dialog_separation_color_dedede));
                holder.mReferPriceIV.setBackground(mContext.getResources().getDrawable(R.drawable.button_normal_layer));
            }
            // setCompoundDrawables does not size drawables itself, so the icon gets bounds from
            // its minimum width and height before it is placed on the left.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mReferPriceIV.setCompoundDrawables(drawable, null, null, null);
            // Set last so the background drawable assigned above cannot override the button's
            // padding.
            holder.mReferPriceIV.setPadding(applyLeftPadding, applyTopPadding, applyLeftPadding, applyTopPadding);

            // A fresh listener replaces the one left by a recycled row on every bind; it captures
            // this entry and checks its availability flag again at click time.
            holder.mReferPriceIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(info.getIsAvailable())) {
                        // The reservation screen receives the product type 2 and this designer's
                        // id as extras.
                        Intent intent = new Intent(mContext, LoginForReserveLeaderActivity.class);
                        intent.putExtra("product_type", 2);
                        intent.putExtra("designer_id", info.getId());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "这位设计师活多的接不过来了,请看看其他设计师或者稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the child views of one row so a recycled row can be rebound without repeated
     * findViewById calls.
     */
    class ViewHolder {
        private ImageView mDesignerPhoto;
        private TextView mDesignerName;
        private TextView mServiceValue;
        private TextView mTotalCreditValue;
        private TextView mWorkValue;
        private TextView mReferPriceIV;
        private TextView mDesignerImg;
        private TextView mDesignerEffect;
        private TextView mDesginerPayHosted;
        private TextView mDesginerCertif;
    }
}
