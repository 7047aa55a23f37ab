/*
 * Renders a list of LeaderInfo entries as rows with a photo, name, ratings, four badge labels and
 * a reservation button, whose look and click result depend on the entry's quota status. getView
 * builds each row once per position and caches it in recordMap, attaching click handlers only at
 * that first build and rebinding data on every call. Clicks on the photo or info area open
 * NewLeaderDetailActivity with the entry's leader id. Reservation clicks show a toast, show a
 * confirmation dialog, or go straight to applyforLeader, which stores the chosen entry in
 * PublicWay.leaderListMapStored under the current city and starts LoginForReserveLeaderActivity.
 */
package com.jalnedex.zzx.user.adapter;

import android.app.Activity;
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
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.listener.IUMtongjiClickListener;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstPageLeaderAdapter extends BaseAdapter{
	private List<LeaderInfo> list;
	/**
	 * Pixel sizes computed once in the constructor: distance is the horizontal padding of the
	 * badge labels, and the other two are the reservation button's left/right and top/bottom
	 * padding.
	 */
	private  int distance=0;
	private  int applyLeftPadding=0;
	private  int applyTopPadding=0;
	private Activity ctx;
	/**
	 * Maps each position to the row view built for it. Entries are never removed, so a position
	 * keeps its own view for the adapter's lifetime instead of using the convertView passed in.
	 */
	private Map<Integer, View> recordMap;
    private final static String TAG = FirstPageLeaderAdapter.class.getSimpleName();
    private IUMtongjiClickListener iuMtongjiClickListener;

    public FirstPageLeaderAdapter(List<LeaderInfo> list, Activity ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
		recordMap = new HashMap<Integer, View>();
         // Computed from 3, 10 and 5 through CommonUtiles.dip2px with this activity, then reused
         // for every row.
         distance= CommonUtiles.dip2px(ctx, 3);
         applyLeftPadding=CommonUtiles.dip2px(ctx, 10);
         applyTopPadding=CommonUtiles.dip2px(ctx, 5);
	}
	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	public void setIuMtongjiClickListener(IUMtongjiClickListener iuMtongjiClickListener) {
		this.iuMtongjiClickListener = iuMtongjiClickListener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LeaderInfo leaderInfo=list.get(position);
		Holder mHolder = null;
		// The cache is checked instead of convertView, so a row is inflated only the first time
		// its position is shown, and the listeners below are attached only then.
		if (recordMap.get(position) == null) {
			mHolder = new Holder();
			convertView = View.inflate(ctx, R.layout.new_leader_item, null);
			mHolder.mHeaderPhoto = (CircleImageView) convertView.findViewById(R.id.header_photo);
			mHolder.mHeaderPhotoQualityTag = (ImageView) convertView.findViewById(R.id.header_photo_quality_tag);
			mHolder.mLeaderName = (TextView) convertView.findViewById(R.id.leader_name);
			mHolder.mServiceScore = (TextView) convertView.findViewById(R.id.service_value);
			mHolder.mQualityScroe = (TextView) convertView.findViewById(R.id.quality_value);
			mHolder.mRecentGrade=(TextView) convertView.findViewById(R.id.total_credit_value);
			mHolder.mAccessoryTV = (TextView) convertView.findViewById(R.id.accessory_btn);
			mHolder.mAddItemsTV=(TextView) convertView.findViewById(R.id.addItems_btn);
			mHolder.mSafeTV=(TextView) convertView.findViewById(R.id.safe_btn);
			mHolder.certifTv=(TextView) convertView.findViewById(R.id.certif_btn);
			mHolder.mSelectLeaderTV = (TextView) convertView.findViewById(R.id.refer_price);
			mHolder.mQuotaStatusImg = (ImageView) convertView.findViewById(R.id.quota_status_img);
			mHolder.mLeaderInfoField = (LinearLayout) convertView.findViewById(R.id.leader_info_field);
			convertView.setTag(mHolder);
			recordMap.put(position, convertView);
			// The position is stored as a tag and read back at click time, so the click acts on
			// whatever entry the list holds at that index when tapped.
			mHolder.mSelectLeaderTV.setTag(position);
			// 立即预约
			mHolder.mSelectLeaderTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 0=约满 1=预约 -1=整改中
					final LeaderInfo tmpInfo = list.get((Integer) v.getTag());
					
					// For "-1" and "0" the click only shows a toast. For "2" it asks for
					// confirmation first through showDialog. Any other value, including null,
					// calls applyforLeader directly.
					if ( "-1".equals(tmpInfo.getQuota_status())) {
						Toast.makeText(ctx, "因违规被平台责令整改中...", Toast.LENGTH_SHORT).show();
					} else if ("0".equals(tmpInfo.getQuota_status())) {
						Toast.makeText(ctx, ctx.getResources().getString(R.string.stop_reserve_leader), Toast.LENGTH_SHORT).show();
					} else if ( "2".equals(tmpInfo.getQuota_status())) {
						showDialog(tmpInfo);
					} else {
						applyforLeader(tmpInfo);
					}
				}
			});
			// Unlike the reservation button, these two listeners capture the position from the
			// first build, and both open the detail page for it.
			mHolder.mLeaderInfoField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoNextPage(position);
				}
			});
			mHolder.mHeaderPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoNextPage(position);
				}
			});
		} else {
			convertView = recordMap.get(position);
			mHolder = (Holder) convertView.getTag();
		}
		// Everything from here runs on every call, including for cached rows, so each row shows
		// the entry currently at its position.
		String url = leaderInfo.getHeaderPhoto() + "?imageView2/1/w/100/h/100";
		ImageLoader.getInstance().displayImage(url, mHolder.mHeaderPhoto,
				ImageLoaderOptions.getInstance().getImageLoaderOptions());
		mHolder.mLeaderName.setText(leaderInfo.getLeaderName());
		// INVISIBLE hides the quality tag but keeps its space in the layout, so the photo area
		// keeps its size when the type is "1".
		if("1".equals(leaderInfo.getDeco_LeaderTag_QType())){
			mHolder.mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
		}else{
			mHolder.mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
		}
		double service_value = CommonUtiles.convertStringToDoubleDown(leaderInfo.getDeco_LeaderTag_ServiceRating());
		// The double is concatenated directly, so a whole value such as 4 displays as "4.0"
		// followed by the suffix.
		mHolder.mServiceScore.setText(service_value + "星");

		double quality_value = CommonUtiles.convertStringToDoubleDown(leaderInfo.getDeco_LeaderTag_QualityRating()) ;
		mHolder.mQualityScroe.setText(quality_value + "星");
		mHolder.mRecentGrade.setText(leaderInfo.getDeco_ReqDispatchIndicator_3MonthGrade()+"分");
		AppLog.LOG(TAG, "leaderInfo.getLeaderAddItems()"+leaderInfo.getLeaderAddItems());
		// Each badge follows its own rule: add-items and certification are enabled only on "1",
		// accessory only on "0", and safe is disabled only on "0", so a null safe value still
		// shows it enabled.
		if(!"1".equals(leaderInfo.getLeaderAddItems())){
			mHolder.mAddItemsTV.setBackgroundResource(R.drawable.disable_layer);
		}else{
			mHolder.mAddItemsTV.setBackgroundResource(R.drawable.add_layer);
		}
		// Padding is set again after each background change because setting a background drawable
		// can replace the view's padding with the drawable's own.
		mHolder.mAddItemsTV.setPadding(distance, 0, distance, 0);
		if(!"0".equals(leaderInfo.getDeco_LeaderTag_AcceType()) ){
			mHolder.mAccessoryTV.setBackgroundResource(R.drawable.disable_layer);
		}else{
			mHolder.mAccessoryTV.setBackgroundResource(R.drawable.accessory_layer);
		}
		mHolder.mAccessoryTV.setPadding(distance, 0, distance, 0);
		if("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Margins())){
			mHolder.mSafeTV.setBackgroundResource(R.drawable.disable_layer);
		}else{
			mHolder.mSafeTV.setBackgroundResource(R.drawable.safe_layer);
		}
		mHolder.mSafeTV.setPadding(distance, 0, distance, 0);
		if("1".equals(leaderInfo.getDeco_Leader_CertifStatus())){
			mHolder.certifTv.setBackgroundResource(R.drawable.complain_layer);
		}else{
			mHolder.certifTv.setBackgroundResource(R.drawable.disable_layer);
		}
		mHolder.certifTv.setPadding(distance, 0, distance, 0);

		Drawable drawable;
		// These branches match the click handler's quota values: "-1" and "0" get the grey icon
		// and hide the quota image, "2" gets the orange icon and shows it, and any other value
		// gets the green icon.
		if ("-1".equals(leaderInfo.getQuota_status())){
			mHolder.mQuotaStatusImg.setVisibility(View.GONE);
			drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
			mHolder.mSelectLeaderTV.setText("整改");
			mHolder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
			mHolder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_normal_layer);
		} else if ("0".equals(leaderInfo.getQuota_status())) {
			drawable = ctx.getResources().getDrawable(R.drawable.yuyue_grey);
			mHolder.mQuotaStatusImg.setVisibility(View.GONE);
			mHolder.mSelectLeaderTV.setText("约满");
			mHolder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.dialog_separation_color_dedede));
			mHolder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_normal_layer);
		} else {
			mHolder.mSelectLeaderTV.setText("预约");
			if ("2".equals(leaderInfo.getQuota_status())) {
				drawable = ctx.getResources().getDrawable(R.drawable.yuyue_orange);
				mHolder.mQuotaStatusImg.setVisibility(View.VISIBLE);
				mHolder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.order_cancel_color));
				mHolder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_yuyue_jinzhang_layer);
			} else {
				mHolder.mQuotaStatusImg.setVisibility(View.GONE);
				drawable = ctx.getResources().getDrawable(R.drawable.yuyue_green);
				mHolder.mSelectLeaderTV.setTextColor(ctx.getResources().getColor(R.color.seek_leader_tab_line));
				mHolder.mSelectLeaderTV.setBackgroundResource(R.drawable.button_green_layer);
			}
		}
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first; without them the icon would have no size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mHolder.mSelectLeaderTV.setCompoundDrawables(drawable, null, null, null);
		mHolder.mSelectLeaderTV.setPadding(applyLeftPadding,applyTopPadding,applyLeftPadding,applyTopPadding);
		return convertView;
	}

	/**
	 * Reads the entry by position when clicked and passes only its leader id to the detail page.
	 */
	private void gotoNextPage(int position){
		LeaderInfo info=list.get(position);
		Intent intent=new Intent();
		intent.setClass(ctx, NewLeaderDetailActivity.class);
		intent.putExtra("leader_id",info.getLeaderId());
		ctx.startActivity(intent);
	}

	/**
	 * Holds the row's child views, found once at inflation and kept as the row's tag so later
	 * binds skip findViewById.
	 */
	static class Holder {
		CircleImageView mHeaderPhoto;
		ImageView mHeaderPhotoQualityTag;
		TextView mLeaderName;
		TextView mServiceScore;
		TextView mQualityScroe;
		TextView mRecentGrade;
		TextView mAccessoryTV;
		TextView mSelectLeaderTV;
		TextView mAddItemsTV;
		TextView mSafeTV;
		TextView certifTv;
		ImageView mQuotaStatusImg;
		LinearLayout mLeaderInfoField;
	}

	/**
	 * 申请工长
	 */
	private void applyforLeader(LeaderInfo info) {
		// The listener given to setIuMtongjiClickListener is called first, so it must be set
		// before any reservation click reaches this method.
		iuMtongjiClickListener.onToncjiClick();

		String cityName = AuthUtil.getCityName();
		// After this branch the city's stored list holds exactly this one entry: an existing list
		// is cleared and reused in place, otherwise a new one is stored. For example, a city list
		// [A, B] becomes [info].
		if (PublicWay.leaderListMapStored.containsKey(cityName)) {
			PublicWay.leaderListMapStored.get(cityName).clear();
			PublicWay.leaderListMapStored.get(cityName).add(info);
		} else {
			List<LeaderInfo> list = new ArrayList<LeaderInfo>();
			list.add(info);
			PublicWay.leaderListMapStored.put(cityName, list);
		}
		
		Intent intent = new Intent(ctx, LoginForReserveLeaderActivity.class);
		intent.putExtra("product_type", 1);
		intent.putExtra("select_leader_type", "1");
		intent.putExtra("leader_id",info.getLeaderId());
		ctx.startActivity(intent);
	}


	/**
	 * Only the positive button goes on to applyforLeader. The negative button just dismisses, so
	 * nothing is stored or started.
	 */
	private void showDialog(final LeaderInfo tmpInfo){
		CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
		builder.setTitle("温馨提示");
		builder.setMessage("该工长预约较多，若未及时收到工长报价单，可尝试联系工长。");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						applyforLeader(tmpInfo);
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



}
