/*
 * Binds a list of LeaderCollectionInfo records to swipeable rows, each showing a leader's photo,
 * name, ratings, four status tags and a reservation button. When the swipe adapter base class
 * needs a new row, it calls generateView. That method inflates the layout and caches the child
 * views in a Holder kept as the view's tag, along with each tag's original background and padding.
 * fillValues runs on every bind. It first restores those cached tag styles, then applies the
 * current record, so a recycled row never keeps an earlier row's disabled look. Delete and reserve
 * taps reach the LeaderCollectionListener by list position; reserving when quota status is "2"
 * first needs a dialog confirmation.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.List;

/*
 * @description 工长收藏适配器
 */
public class LeaderCollection2Adapter extends BaseSwipeAdapter {
    private static final String TAG = "LeaderCollection2Adapter";
    private Context ctx;
    private List<LeaderCollectionInfo> list;
    private static int mPosition;
    private LeaderCollectionListener listener;
    /**
     * Pixel paddings for the reserve button, converted from 10dp and 5dp once here so fillValues
     * does not repeat the conversion on every bind.
     */
    private int applyLeftPadding;
    private int applyTopPadding;

    /**
     * The list is held by reference and never copied, so getCount and getItem always read its
     * current contents; it must not be null, because getCount calls size() on it.
     */
    public LeaderCollection2Adapter(List<LeaderCollectionInfo> list, Context ctx, LeaderCollectionListener listener) {
        this.list = list;
        this.ctx = ctx;
        this.listener = listener;
        applyLeftPadding = CommonUtiles.dip2px(ctx, 10);
        applyTopPadding = CommonUtiles.dip2px(ctx, 5);
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe base class which child of each row is the swipe layout it opens and
        // closes.
        return R.id.swipe_item;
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
        // The position doubles as the id, so an item's id shifts when earlier items are removed.
        return position;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        View view = View.inflate(ctx, R.layout.new_leader_collection_item, null);
        Holder holder = new Holder();
        holder.mHeaderPhoto = view.findViewById(R.id.header_photo);
        holder.mHeaderPhotoQualityFlag = view.findViewById(R.id.header_photo_quality_tag);
        holder.mLeaderName = view.findViewById(R.id.leader_name);
        holder.mServiceScore = view.findViewById(R.id.service_value);
        holder.mQualityScroe = view.findViewById(R.id.quality_value);
        holder.mLeaderType = view.findViewById(R.id.leader_type);
        holder.mRecentGrade = view.findViewById(R.id.total_credit_value);

        holder.mAccessoryTV = view.findViewById(R.id.accessory_btn);
        holder.mAddItemsTV = view.findViewById(R.id.addItems_btn);
        holder.mSafeTV = view.findViewById(R.id.safe_btn);
        holder.mCertifTV = view.findViewById(R.id.certif_btn);
        // This order must match the array built in fillValues, because index k pairs each TextView
        // with the background and padding saved for it here.
        TextView[] tags = {holder.mAddItemsTV, holder.mAccessoryTV, holder.mSafeTV, holder.mCertifTV};
        holder.mTagBackgrounds = new Drawable[tags.length];
        holder.mTagPaddings = new int[tags.length][];
        for (int k = 0; k < tags.length; k++) {
            holder.mTagBackgrounds[k] = tags[k].getBackground();
            // Saved as left, top, right, bottom: the argument order setPadding takes when
            // fillValues restores it.
            holder.mTagPaddings[k] = new int[]{tags[k].getPaddingLeft(), tags[k].getPaddingTop(), tags[k].getPaddingRight(), tags[k].getPaddingBottom()};
        }
        view.setTag(holder);
        return view;
    }

    @Override
    public void fillValues(final int position, View view) {
        // The record is captured as final so the reserve button's click handler reads this same
        // record's quota status when tapped.
        final LeaderCollectionInfo leaderInfo = list.get(position);
        Holder holder = (Holder) view.getTag();
        // Appends a fixed image-size query to the head photo URL; a null photo value becomes the
        // text "null" in front of the suffix.
        String imageUrl = leaderInfo.getDeco_Leader_HeadPhoto() + "?imageView2/1/w/200/h/200";
        ImageLoader.getInstance().displayImage(imageUrl, holder.mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        holder.mLeaderName.setText(leaderInfo.getDeco_Leader_Name());
        // QType "1" hides both the type label and the quality flag; any other value, null
        // included, shows them. The flag uses INVISIBLE, so it keeps its space, while the label
        // uses GONE.
        if ("1".equals(leaderInfo.getDeco_LeaderTag_QType())) {
            holder.mLeaderType.setVisibility(View.GONE);
            holder.mHeaderPhotoQualityFlag.setVisibility(View.INVISIBLE);
        } else {
            holder.mLeaderType.setVisibility(View.VISIBLE);
            holder.mLeaderType.setText(ctx.getResources().getString(R.string.leader_type_quality));
            holder.mHeaderPhotoQualityFlag.setVisibility(View.VISIBLE);
        }

        double serviceScore = CommonUtiles.convertStringToDoubleDown(leaderInfo.getDeco_LeaderTag_ServiceRating());
        // Concatenating a double prints at least one decimal, so a parsed value of 4.0 shows as
        // "4.0星".
        holder.mServiceScore.setText(serviceScore + "星");
        double qualityScore = CommonUtiles.convertStringToDoubleDown(leaderInfo.getDeco_LeaderTag_QualityRating());
        holder.mQualityScroe.setText(qualityScore + "星");
        holder.mRecentGrade.setText(leaderInfo.getDeco_ReqDispatchIndicator_3MonthGrade() + "分");

        // Every tag is reset to its saved look first, because a recycled row may still carry the
        // disabled style set for another leader.
        TextView[] tags = {holder.mAddItemsTV, holder.mAccessoryTV, holder.mSafeTV, holder.mCertifTV};
        for (int k = 0; k < tags.length; k++) {
            tags[k].setBackgroundDrawable(holder.mTagBackgrounds[k]);
            int[] p = holder.mTagPaddings[k];
            tags[k].setPadding(p[0], p[1], p[2], p[3]);
        }
        // AddedItem and Margins disable their tags when equal to "0". AcceType and CertifStatus
        // disable theirs for any value other than "0", including null. A disabled tag gets 3dp
        // horizontal padding and no vertical padding.
        if ("0".equals(leaderInfo.getDeco_LeaderTag_AddedItem())) {
            holder.mAddItemsTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
            holder.mAddItemsTV.setBackgroundResource(R.drawable.disable_layer);
        }
        if (!"0".equals(leaderInfo.getDeco_LeaderTag_AcceType())) {
            holder.mAccessoryTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
            holder.mAccessoryTV.setBackgroundResource(R.drawable.disable_layer);
        }
        if ("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Margins())) {
            holder.mSafeTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
            holder.mSafeTV.setBackgroundResource(R.drawable.disable_layer);
        }

        if (!"0".equals(leaderInfo.getDeco_Leader_CertifStatus())) {
            holder.mCertifTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
            holder.mCertifTV.setBackgroundResource(R.drawable.disable_layer);
        }

        // The listener is set again on every bind because the row is recycled; it captures this
        // bind's position.
        view.findViewById(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteLeader(position);
                }
            }
        });


        final TextView referPrice = view.findViewById(R.id.refer_price);
        Drawable drawable;
        // Quota status picks the button style. "-1" and "0" are grey with their own text. "2" is
        // orange and shows "预约". Any other value, null included, is green and also shows "预约".
        if ("-1".equals(leaderInfo.getQuota_status())) { //整改期
            drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
            referPrice.setText("整改");
            referPrice.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
            referPrice.setBackgroundResource(R.drawable.button_normal_layer);
        } else if ("0".equals(leaderInfo.getQuota_status())) {//满仓休息
            drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
            referPrice.setText("约满");
            referPrice.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
            referPrice.setBackgroundResource(R.drawable.button_normal_layer);
        } else {
            referPrice.setText("预约");
            if ("2".equals(leaderInfo.getQuota_status())) { //近仓正常
                drawable = ctx.getResources().getDrawable(R.drawable.yuyue_orange);
                referPrice.setTextColor(ctx.getResources().getColor(R.color.order_cancel_color));
                referPrice.setBackgroundResource(R.drawable.button_yuyue_jinzhang_layer);
            } else { //正常
                drawable = ctx.getResources().getDrawable(R.drawable.yuyue_green);
                referPrice.setTextColor(ctx.getResources().getColor(R.color.seek_leader_tab_line));
                referPrice.setBackgroundResource(R.drawable.button_green_layer);
            }
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized here to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        referPrice.setCompoundDrawables(drawable, null, null, null);
        // Set after setBackgroundResource, since a background drawable with its own padding
        // replaces the view's padding.
        referPrice.setPadding(applyLeftPadding, applyTopPadding, applyLeftPadding, applyTopPadding);

        referPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These branches repeat the styling conditions above. The two grey states only
                // show a toast, "2" opens a confirmation dialog, and any other value selects the
                // leader directly.
                if ("-1".equals(leaderInfo.getQuota_status())) {
                    Toast.makeText(ctx, "因违规被平台责令整改中...", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(leaderInfo.getQuota_status())) {
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.stop_reserve_leader), Toast.LENGTH_SHORT).show();
                } else if ("2".equals(leaderInfo.getQuota_status())) {
                    showDialog(position);
                } else {
                    if (listener != null) {
                        listener.selectLeader(position);
                    }
                }
            }
        });

    }

    /**
     * The confirm handler passes this parameter to selectLeader. It dismisses the dialog before
     * calling the listener; cancel only dismisses.
     */
    private void showDialog(final int mPosition) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage("该工长预约较多，若未及时收到工长报价单，可尝试联系工长。");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.selectLeader(mPosition);
                        }
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Both callbacks receive a position into this adapter's list, not a stable id.
     */
    public interface LeaderCollectionListener {
        void deleteLeader(int position);

        void selectLeader(int position);
    }

    /**
     * mTagBackgrounds and mTagPaddings are indexed in the same order as the tags array built in
     * generateView and fillValues.
     */
    static class Holder {
        CircleImageView mHeaderPhoto;
        ImageView mHeaderPhotoQualityFlag;
        TextView mLeaderName;
        TextView mServiceScore;
        TextView mQualityScroe;
        TextView mLeaderType;
        TextView mRecentGrade;
        TextView mAccessoryTV;
        TextView mAddItemsTV;
        TextView mSafeTV;
        TextView mCertifTV;
        Drawable[] mTagBackgrounds;
        int[][] mTagPaddings;
    }
}
