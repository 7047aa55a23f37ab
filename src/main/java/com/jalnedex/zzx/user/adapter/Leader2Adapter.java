/*
 * Binds a list of LeaderInfo records to rows that show a photo, a name, two ratings, four service
 * badges and a booking button. The button's look and click behaviour depend on the record's quota
 * status. Each position's row is inflated once and kept in recordMap, so later getView calls for
 * that position rebind the same view and ignore convertView. The booking button either shows a
 * Toast, opens a confirmation dialog through showDialog, or passes the record to the
 * LeaderClickListener. Tapping the photo or the info area calls gotoNextPage, which starts
 * NewLeaderDetailActivity with the leader id and the project and house strings given to the
 * constructor.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leader2Adapter extends BaseAdapter {

    private static final String TAG = "Leader2Adapter";

    private Context ctx;
    private List<LeaderInfo> list;
    /**
     * Maps a position to its inflated row; entries are only ever added here, so each position
     * keeps its first view and that view's listeners for the adapter's lifetime.
     */
    private Map<Integer, View> recordMap;
    /**
     * May be null; both booking paths check it before calling applyforLeader.
     */
    private LeaderClickListener listener;
    /**
     * Stored unchanged and passed on as intent extras by gotoNextPage.
     */
    private String mProjectId, mHoustName, mHoustType, mHoustArea, mDecoType;

    /**
     * Horizontal padding for the four badge views, computed once in the constructor from 3 through
     * CommonUtiles.dip2px.
     */
    private int distance;
    /**
     * Booking button padding: left and right come from 10, top and bottom from 5, through the same
     * conversion.
     */
    private int applyLeftPadding, applyTopPadding;

    /**
     * Receives the record when the user goes ahead with a booking, either at once or after
     * confirming the busy dialog.
     */
    public interface LeaderClickListener {
        void applyforLeader(LeaderInfo info);
    }

    public Leader2Adapter(List<LeaderInfo> list, Context ctx, String projectId, String houstName,
                          String houstType, String houstArea, String decoType, LeaderClickListener listener) {
        this.list = list;
        this.ctx = ctx;
        recordMap = new HashMap<Integer, View>();
        this.listener = listener;
        this.mProjectId = projectId;
        this.mHoustName = houstName;
        this.mHoustType = houstType;
        this.mHoustArea = houstArea;
        this.mDecoType = decoType;
        distance = CommonUtiles.dip2px(ctx, 3);
        applyLeftPadding = CommonUtiles.dip2px(ctx, 10);
        applyTopPadding = CommonUtiles.dip2px(ctx, 5);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing.
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LeaderInfo tmpInfo = list.get(position);
        Holder holder;
        View itemView;
        // The cache is keyed by position, not by convertView. The first call for a position builds
        // the row and wires its listeners, and later calls only fetch it. Either way the binding
        // below runs on every call, so the row always reflects the list element currently at that
        // position.
        if (recordMap.get(position) == null) {
            holder = new Holder();
            itemView = View.inflate(ctx, R.layout.new_leader_item, null);
            holder.mHeaderPhoto = (CircleImageView)itemView.findViewById(R.id.header_photo);
            holder.mHeaderPhotoQualityTag = (ImageView)itemView.findViewById(R.id.header_photo_quality_tag);
            holder.mLeaderName = (TextView)itemView.findViewById(R.id.leader_name);
            holder.mServiceScore = (TextView)itemView.findViewById(R.id.service_value);
            holder.mQualityScroe = (TextView)itemView.findViewById(R.id.quality_value);
            holder.mRecentGrade = (TextView)itemView.findViewById(R.id.total_credit_value);
            holder.mAccessoryTV = (TextView)itemView.findViewById(R.id.accessory_btn);
            holder.mAddItemsTV = (TextView)itemView.findViewById(R.id.addItems_btn);
            holder.mSafeTV = (TextView)itemView.findViewById(R.id.safe_btn);
            holder.mCertifTV = (TextView)itemView.findViewById(R.id.certif_btn);
            holder.mSelectLeaderTV = (TextView)itemView.findViewById(R.id.refer_price);
            holder.mQuotaStatusImg = (ImageView)itemView.findViewById(R.id.quota_status_img);
            holder.mLeaderInfoField = (LinearLayout)itemView.findViewById(R.id.leader_info_field);
            itemView.setTag(holder);
            recordMap.put(position, itemView);
            // 按钮点击监听器
            holder.mSelectLeaderTV.setTag(position);
            holder.mSelectLeaderTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag, which is written only when the row is
                    // created; a row is only ever used for its own position, so the tag matches.
                    int pos = (Integer)v.getTag();
                    // The record is fetched again at click time. Status "-1" and "0" only show a
                    // Toast, "2" asks for confirmation first, and any other value, null included,
                    // goes straight to the listener; this mirrors the button styling further down.
                    LeaderInfo tmpInfo2 = list.get(pos);
                    // 整改中或约满，则不让预约
                    if ("-1".equals(tmpInfo2.getQuota_status())) {
                        Toast.makeText(ctx, "因违规被平台责令整改中...", Toast.LENGTH_SHORT).show();
                    } else if ("0".equals(tmpInfo2.getQuota_status())) {
                        Toast.makeText(ctx,
                                ctx.getResources().getString(R.string.stop_reserve_leader),
                                Toast.LENGTH_SHORT).show();
                    } else if ("2".equals(tmpInfo2.getQuota_status())){
                        showDialog(tmpInfo2);
                    }
                    else {
                        if (listener != null) {
                            listener.applyforLeader(tmpInfo2);
                        }
                    }
                }
            });
            // 头像和姓名点击
            holder.mLeaderInfoField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Uses the position captured when the row was built; the photo and the info
                    // area both open the same detail page.
                    gotoNextPage(position);
                }
            });
            holder.mHeaderPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    gotoNextPage(position);
                }
            });
        } else {
            // Reuses the cached row, whose Holder was stored as its tag when it was created.
            itemView = recordMap.get(position);
            holder = (Holder)itemView.getTag();
        }
        // 加载头像
        String iconUrlSmall = tmpInfo.getHeaderPhoto() + "?imageView2/1/w/100/h/100";
        // A fixed thumbnail query string is appended to the photo URL, and the image is loaded
        // through the shared ImageLoader with the app's common display options.
        ImageLoader.getInstance().displayImage(iconUrlSmall,
                holder.mHeaderPhoto,
                ImageLoaderOptions.getInstance().getImageLoaderOptions());
        // 设置名字
        holder.mLeaderName.setText(tmpInfo.getLeaderName());
        // 设置quality标签
        if ("1".equals(tmpInfo.getDeco_LeaderTag_QType())) {
            // The quality tag is hidden only when the flag is "1"; any other value, null included,
            // shows it.
            holder.mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
        } else {
            holder.mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
        }
        // 服务和质量评分
        double serviceRatingD = CommonUtiles.convertStringToDoubleDown(tmpInfo.getDeco_LeaderTag_ServiceRating());
        // The parsed rating is concatenated as a double, so a rating of 4 is shown as "4.0" before
        // the star suffix.
        holder.mServiceScore.setText(serviceRatingD+"星");
        double qualityRatingD = CommonUtiles.convertStringToDoubleDown(tmpInfo.getDeco_LeaderTag_QualityRating());
        holder.mQualityScroe.setText(qualityRatingD+"星");
        // 近期评分
        holder.mRecentGrade.setText(tmpInfo.getDeco_ReqDispatchIndicator_3MonthGrade()+"分");
        // 加装项目
        if (!"1".equals(tmpInfo.getLeaderAddItems())) {
            // Each badge has its own rule: add-items is highlighted only for "1", accessory only
            // for "0", the deposit badge is dimmed only for "0", and certification is highlighted
            // only for "1". Because a null flag never equals a string, a null flag dims every
            // badge except the deposit badge, which stays highlighted.
            holder.mAddItemsTV.setBackgroundResource(R.drawable.disable_layer);
        } else {
            holder.mAddItemsTV.setBackgroundResource(R.drawable.add_layer);
        }
        // Padding is set after the background because setBackgroundResource can replace the view's
        // padding with the drawable's own; the same applies to the other three badges.
        holder.mAddItemsTV.setPadding(distance, 0, distance, 0);
        // 配饰
        if (!"0".equals(tmpInfo.getDeco_LeaderTag_AcceType())) {
            holder.mAccessoryTV.setBackgroundResource(R.drawable.disable_layer);
        } else {
            holder.mAccessoryTV.setBackgroundResource(R.drawable.accessory_layer);
        }
        holder.mAccessoryTV.setPadding(distance, 0, distance, 0);
        // 安全保证
        if ("0".equals(tmpInfo.getDeco_ReqDispatchIndicator_Margins())) {
            holder.mSafeTV.setBackgroundResource(R.drawable.disable_layer);
        } else {
            holder.mSafeTV.setBackgroundResource(R.drawable.safe_layer);
        }
        holder.mSafeTV.setPadding(distance, 0, distance, 0);
        // 认证
        if ("1".equals(tmpInfo.getDeco_Leader_CertifStatus())) {
            holder.mCertifTV.setBackgroundResource(R.drawable.complain_layer);
        } else {
            holder.mCertifTV.setBackgroundResource(R.drawable.disable_layer);
        }
        holder.mCertifTV.setPadding(distance, 0, distance, 0);
        // 预约，可用点，不可用点
        Drawable drawable = null;
        // Quota status drives the booking button. "-1" gives a grey icon with the rectification
        // label, and "0" gives a grey icon with the fully booked label. "2" gives an orange icon
        // and makes the status image visible, and any other value gives a green icon. The last two
        // both show the booking label.
        if ("-1".equals(tmpInfo.getQuota_status())) {
            holder.mQuotaStatusImg.setVisibility(View.GONE);
            drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
            holder.mSelectLeaderTV.setText("整改");
            holder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
            holder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_normal_layer);
        } else if ("0".equals(tmpInfo.getQuota_status())) {
            drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
            holder.mQuotaStatusImg.setVisibility(View.GONE);
            holder.mSelectLeaderTV.setText("约满");
            holder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
            holder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_normal_layer);
        } else {
            holder.mSelectLeaderTV.setText("预约");
            if ("2".equals(tmpInfo.getQuota_status())) {
                drawable = ctx.getResources().getDrawable(R.drawable.yuyue_orange);
                holder.mQuotaStatusImg.setVisibility(View.VISIBLE);
                holder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.order_cancel_color));
                holder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_yuyue_jinzhang_layer);
            } else {
                holder.mQuotaStatusImg.setVisibility(View.GONE);
                drawable = ctx.getResources().getDrawable(R.drawable.yuyue_green);
                holder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.seek_leader_tab_line));
                holder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_green_layer);
            }
        }
        // Every branch above assigns a drawable, so it is non-null here. setCompoundDrawables
        // draws a drawable only within its explicit bounds, so the bounds are first set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mSelectLeaderTV.setCompoundDrawables(drawable, null, null, null);
        // Applied last, after the background change above, for the same padding reason as the
        // badges.
        holder.mSelectLeaderTV.setPadding(applyLeftPadding, applyTopPadding, applyLeftPadding, applyTopPadding);
        return itemView;
    }

    /**
     * Reads the leader id and quota status from the element currently at the position and adds the
     * constructor's project and house strings as extras for the detail screen.
     */
    private void gotoNextPage(int position) {
        LeaderInfo tmpInfo = list.get(position);
        Intent intent = new Intent();
        intent.setClass(ctx, NewLeaderDetailActivity.class);
        intent.putExtra("leader_id", tmpInfo.getLeaderId());
        intent.putExtra("project_id", mProjectId);
        intent.putExtra("houst_name", mHoustName);
        intent.putExtra("houst_type", mHoustType);
        intent.putExtra("houst_area", mHoustArea);
        intent.putExtra("deco_type", mDecoType);
        intent.putExtra("quota_status", tmpInfo.getQuota_status());
        ctx.startActivity(intent);

    }

    /**
     * 弹出排队框
     * @param tmpInfo
     */
    private void showDialog(final LeaderInfo tmpInfo) {
        // Reached only for quota status "2". The positive button dismisses the dialog and then
        // calls the listener with the same record the direct path would pass, while the negative
        // button only dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setTitle("温馨提示");
        builder.setMessage(tmpInfo.getLeaderName()+"工长目前预约较多，可能不能及时回复您的预约请求，如有需要，您可以在“个人中心”中查看工长的联系方式并主动联系工长哦！");
        builder.setPositiveButton("继续",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.applyforLeader(tmpInfo);
                        }
                    }
                });
        builder.setNegativeButton("再看看",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Holds a row's child views so rebinding skips findViewById; it is stored as the row's tag.
     */
    static class Holder {
        CircleImageView mHeaderPhoto;
        ImageView mHeaderPhotoQualityTag;
        TextView mLeaderName;
        TextView mServiceScore;
        TextView mQualityScroe;
        TextView mRecentGrade;
        TextView mAccessoryTV;
        TextView mAddItemsTV;
        TextView mSafeTV;
        TextView mCertifTV;
        TextView mSelectLeaderTV;
        ImageView mQuotaStatusImg;
        LinearLayout mLeaderInfoField;
    }

}
