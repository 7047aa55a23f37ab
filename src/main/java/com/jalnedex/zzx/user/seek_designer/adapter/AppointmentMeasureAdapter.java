/*
 * Binds a list of designer offers to rows showing photo, name, phone, star rating, credit score
 * and four on/off badges. Each row's phone and sign buttons store their row position as a view tag
 * and share this adapter as their click listener. onClick reads the position back and either
 * confirms and opens the dialer, or opens the signing screen with this project's id and the
 * designer's id. mDesignerSigned decides for every row whether those buttons are shown at all.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.seek_designer.activity.PaySignedActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class AppointmentMeasureAdapter extends BaseAdapter implements OnClickListener {

    private Context mContext;
    private List<MyProjectLeaderOfferlInfo> mOfferList;
    private LayoutInflater mInflater;
    private String mProjectId;
    /**
     * When this equals "1", the call/sign area is hidden in every row. It is dereferenced in
     * getView, so it must be non-null.
     */
    private String mDesignerSigned;
    private LeaderOfferInfo mInfo;
    /**
     * 3dp in pixels, applied as left and right padding to each badge after its background is set.
     */
    private int distance;

    public AppointmentMeasureAdapter(Context context, List<MyProjectLeaderOfferlInfo> offerList, LeaderOfferInfo info, String projectId, String designerSigned) {
        this.mContext = context;
        this.mOfferList = offerList;
        this.mInfo = info;
        this.mProjectId = projectId;
        this.mDesignerSigned = designerSigned;
        this.mInflater = LayoutInflater.from(context);
        distance = CommonUtiles.dip2px(mContext, 3);
    }

    @Override
    public int getCount() {
        // The list is read directly and not copied, so changes show up after notifyDataSetChanged;
        // a null list throws here.
        return mOfferList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through the ViewHolder kept in the view's tag, so every widget is
        // rebound on each call to avoid showing an earlier row's state.
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_appointment_measure, null);
            mHolder = new ViewHolder();
            mHolder.mDesignerPhoto = (ImageView) convertView.findViewById(R.id.designer_photo);
            mHolder.mDesignerName = (TextView) convertView.findViewById(R.id.designer_name);
            mHolder.mDesignerPhone = (TextView) convertView.findViewById(R.id.designer_phone);
            mHolder.mServiceAttitude = (TextView) convertView.findViewById(R.id.service_attitude);
            mHolder.mFloatIntegral = (TextView) convertView.findViewById(R.id.float_integral);
            mHolder.mPhoneCall = (TextView) convertView.findViewById(R.id.phone_call);
            mHolder.mSigned = (TextView) convertView.findViewById(R.id.signed);
            mHolder.mDesignerImg = (TextView) convertView.findViewById(R.id.designer_img);
            mHolder.mDesignerEffect = (TextView) convertView.findViewById(R.id.designer_effect);
            mHolder.mDesignerPayHosted = (TextView) convertView.findViewById(R.id.designer_pay_hosted);
            mHolder.mDesignerCertif = (TextView) convertView.findViewById(R.id.designer_certif);
            mHolder.mCallField = (LinearLayout) convertView.findViewById(R.id.call_field);
            mHolder.service_evaluate = (RatingBar) convertView.findViewById(R.id.service_evaluate);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        MyProjectLeaderOfferlInfo info = mOfferList.get(position);
        if (info != null) {
            String head_img_url = info.getHeadPhoto();
            // A fixed suffix is appended only to non-empty URLs; an empty URL goes to ImageLoader
            // unchanged.
            if (!CommonUtiles.isEmpty(head_img_url)) {
                head_img_url = head_img_url + "?imageView2/1/w/100/h/100";
            }
            ImageLoader.getInstance().displayImage(head_img_url, mHolder.mDesignerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            mHolder.mDesignerName.setText(CommonUtiles.getValidString(info.getName()));
            mHolder.mDesignerPhone.setText("手机：" + CommonUtiles.getValidString(info.getMobile()));
            String serviceRating = info.getServiceRating();
            if (CommonUtiles.isEmpty(serviceRating)) {
                mHolder.mServiceAttitude.setText("0星");
                mHolder.service_evaluate.setRating(0);
            } else {
                // A non-empty rating must be numeric, or Float.parseFloat throws
                // NumberFormatException. Example: "4.5" gives the text "4.5星" and sets the bar to
                // 4.5.
                float f = Float.parseFloat(serviceRating);
                mHolder.mServiceAttitude.setText(serviceRating + "星");
                mHolder.service_evaluate.setRating(f);
            }
            String floatCredit = info.getFloatCredit();
            // The text is set first; if CommonUtiles.isEmpty reports the value empty, it is
            // overwritten with "0分".
            mHolder.mFloatIntegral.setText(floatCredit + "分");
            if (CommonUtiles.isEmpty(floatCredit)) {
                mHolder.mFloatIntegral.setText("0分");
            }
            // Each badge checks for exactly "1", and "1".equals is used so that a null value falls
            // through to the disabled background.
            if ("1".equals(info.getDesignImg())) {
                mHolder.mDesignerImg.setBackgroundResource(R.drawable.designer_drawing_background);
            } else {
                mHolder.mDesignerImg.setBackgroundResource(R.drawable.disable_layer);
            }
            mHolder.mDesignerImg.setPadding(distance, 0, distance, 0);
            if ("1".equals(info.getEffectImg())) {
                mHolder.mDesignerEffect.setBackgroundResource(R.drawable.designer_effect_background);
            } else {
                mHolder.mDesignerEffect.setBackgroundResource(R.drawable.disable_layer);
            }
            mHolder.mDesignerEffect.setPadding(distance, 0, distance, 0);
            if ("1".equals(info.getPayHosted())) {
                mHolder.mDesignerPayHosted.setBackgroundResource(R.drawable.designer_pay_hosted_background);
            } else {
                mHolder.mDesignerPayHosted.setBackgroundResource(R.drawable.disable_layer);
            }
            mHolder.mDesignerPayHosted.setPadding(distance, 0, distance, 0);
            if ("1".equals(info.getCertifStatus())) {
                mHolder.mDesignerCertif.setBackgroundResource(R.drawable.designer_complaint_background);
            } else {
                mHolder.mDesignerCertif.setBackgroundResource(R.drawable.disable_layer);
            }
            mHolder.mDesignerCertif.setPadding(distance, 0, distance, 0);
            // The position is reset on every bind because a recycled button may have carried
            // another row's position.
            mHolder.mSigned.setTag(position);
            mHolder.mSigned.setOnClickListener(this);
            mHolder.mPhoneCall.setTag(position);
            mHolder.mPhoneCall.setOnClickListener(this);
            if (mDesignerSigned.equals("1")) {
                mHolder.mCallField.setVisibility(View.GONE);
            } else {
                mHolder.mCallField.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an int in getView and comes back as an Integer; it indexes the
        // same list shown by the adapter.
        int position = (Integer) v.getTag();
        MyProjectLeaderOfferlInfo info = mOfferList.get(position);
        Intent mIntent;
        switch (v.getId()) {
            case R.id.phone_call:// 拨打电话
                // A null phone number shows no dialog.
                if (info.getMobile() != null) {
                    callDialog(info.getMobile());
                }
                break;
            case R.id.signed:// 签约
                mIntent = new Intent(mContext, PaySignedActivity.class);
                mIntent.putExtra("project_id", mProjectId);
                mIntent.putExtra("designer_id", info.getDesignerId());
                mContext.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        private ImageView mDesignerPhoto;
        private TextView mDesignerName;
        private TextView mDesignerPhone;
        private TextView mServiceAttitude;
        private TextView mFloatIntegral;
        private TextView mPhoneCall;
        private TextView mSigned;
        private TextView mDesignerImg;
        private TextView mDesignerEffect;
        private TextView mDesignerPayHosted;
        private TextView mDesignerCertif;
        private LinearLayout mCallField;
        private RatingBar service_evaluate;
    }

    /**
     * Asks for confirmation before dialing. "确定" dismisses the dialog and opens the dialer with
     * the number filled in; "取消" only dismisses it.
     */
    private void callDialog(final String phone) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("拨打电话" + phone);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
