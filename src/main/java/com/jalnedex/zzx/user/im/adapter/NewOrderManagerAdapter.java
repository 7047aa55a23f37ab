/*
 * Binds a list of group-buy orders to ListView rows and wires each row's buttons to the next step
 * for that order. Each row is inflated once, and its ViewHolder is cached in the row's tag.
 * getView reads the order's status code and fills either the dingjin block or the quankuan block
 * with amounts, images and dates. A second status switch then sets the text, colour and visibility
 * of the two action buttons. Clicks either start another activity with the order's data as extras,
 * call back into the hosting FrameActivity2, or, for status "2", pass the order to the
 * ReturnOrderListener. The list given to the constructor is kept as is, not copied.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class NewOrderManagerAdapter extends BaseAdapter {

	private Context mContext ;
	private List<GrouponOrdersInfo> mOrdersInfoList ;
	private LayoutInflater mInflater ;
	
	/**
	 * The click handlers read this field only when a button is pressed, so a listener set after
	 * rows are bound still takes effect. While it is null, the "退订单" button does nothing.
	 */
	public void setReturnOrderListener(ReturnOrderListener returnOrderListener) {
		this.returnOrderListener = returnOrderListener;
	}

	private ReturnOrderListener returnOrderListener ;
	
	/**
	 * The context starts every activity launched from a row. For status "3" rows it is cast to
	 * FrameActivity2, so it must be that activity whenever the second button is pressed there.
	 */
	public NewOrderManagerAdapter(Context context , List<GrouponOrdersInfo> infoList) {
		mContext = context ;
		mOrdersInfoList = infoList ;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return mOrdersInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOrdersInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id moves to another order whenever the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h ;
		final GrouponOrdersInfo orderInfo = mOrdersInfoList.get(position) ;
		
		// A new row and its holder are built only when no recycled view is offered. A recycled row
		// keeps its old holder, so every view changed below must be set again on each bind.
		if(convertView == null) {
			h = new ViewHolder() ;
			convertView = mInflater.inflate(R.layout.new_item_of_order, null);
			h.lineView = convertView.findViewById(R.id.line);
			h.mOrderLayout = (LinearLayout) convertView.findViewById(R.id.order_layout) ;
			h.shopName = (TextView) convertView.findViewById(R.id.shop_name) ;
			h.shopImg = (ImageView) convertView.findViewById(R.id.shop_img) ;
			h.mOrderId = (TextView) convertView.findViewById(R.id.order_id) ;
			h.mOrderStatus = (TextView) convertView.findViewById(R.id.order_status) ;
			h.mSubsidiesNum = (TextView) convertView.findViewById(R.id.subsidies_num) ;
			h.mPayNum = (TextView) convertView.findViewById(R.id.pay_num) ;
			h.mSubsidiesLayout = (LinearLayout) convertView.findViewById(R.id.subsidies_layout) ;
			h.mOperate1 = (TextView) convertView.findViewById(R.id.operate1) ;
			h.mOperate2 = (TextView) convertView.findViewById(R.id.operate2) ;
			h.dingjinLayout = convertView.findViewById(R.id.dingjin_layout) ;
			h.dingjinTitle = (TextView) convertView.findViewById(R.id.dingjin_title) ;
			h.dingjinTime = (TextView) convertView.findViewById(R.id.dingjin_time) ;
			h.dingjinMoney = (TextView) convertView.findViewById(R.id.dingjin_money) ;
			h.dingjinImg = (ImageView) convertView.findViewById(R.id.dingjin_image) ;
			h.imageNum = (TextView) convertView.findViewById(R.id.image_num) ;
			h.quankuanLayout = convertView.findViewById(R.id.quankuan_layout) ;
			h.quankuanTitle = (TextView) convertView.findViewById(R.id.quankuan_title) ;
			h.quankuanTime = (TextView) convertView.findViewById(R.id.quankuan_time) ;
			h.quankuanMoney = (TextView) convertView.findViewById(R.id.quankuan_money) ;
			h.quankuanImg = (ImageView) convertView.findViewById(R.id.quankuan_img) ;
			h.mPayTitle =(TextView) convertView.findViewById(R.id.pay_title) ;
			convertView.setTag(h);
		}
		// New and recycled rows both read the holder back from the tag, so the binding code below
		// takes one path.
		h = (ViewHolder) convertView.getTag() ;
		
		h.mOrderId.setText(orderInfo.getOrderId()) ;
		
		
		// The status is captured as a final local at bind time. The click handlers act on the
		// status the row was drawn with, not on the order's current value.
		final String orderStatus = orderInfo.getOrderStatus() ;
		h.mOrderStatus.setText(getOrderStauts(orderStatus)) ;
		final GrouponOrdersInfo.MerchantInfo merchant = orderInfo.getMerchant() ;
		h.shopName.setText(merchant.getName()) ;
		ImageLoader.getInstance().displayImage(merchant.getLogo(), h.shopImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		// Listeners are set again on every bind so each closure holds this row's order rather than
		// the order a recycled view last showed.
		h.shopName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewMerchantDetailActivity.class);
				// The extra is "merchant_" followed by the merchant id; an id of 42 gives
				// "merchant_42".
				intent.putExtra("username", "merchant_"+orderInfo.getMerchant().getId());
				mContext.startActivity(intent);
			}
		});
		
		// The first button dispatches on the bound status: status "2" goes to the listener, and
		// any other status shows a toast unless the delivery payment status is "已到账".
		h.mOperate1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// In status "3" this button is only visible, labelled "确认安装", when delivery payment is
			// "托管中". Such a click therefore always reaches the toast branch.
			if("2".equals(orderStatus)) {
				if(returnOrderListener != null){
					returnOrderListener.onReturnOrderClick(orderInfo);
				}
			}else {
				if(!"已到账".equals(orderInfo.getDeliverPayStatus())) {//请先完成确认到货
					Toast.makeText(mContext, "亲 请先完成确认到货", Toast.LENGTH_SHORT).show() ;
				}
			}
		}
	});
		
		// The second button's action depends on the status. Its label is set by the status switch
		// near the end of getView.
		h.mOperate2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(orderStatus.equals("5") || orderStatus.equals("4")) {//已取消||已退单
					//跳到商家页面
					Intent intent = new Intent(mContext, NewMerchantDetailActivity.class);
					intent.putExtra("username", "merchant_"+orderInfo.getMerchant().getId());
					mContext.startActivity(intent);
				}else if(orderStatus.equals("2")) {//已预订去下单
					// A merchant flag of "0" blocks the full payment with a toast; any other value
					// opens the order-setting screen.
					if(orderInfo.getMerchant().getFullPaySupported().equals("0")) {
						Toast.makeText(mContext, "该商家所在地区暂不支持支付尾款", Toast.LENGTH_SHORT).show() ;
						return ;
					} else {
						Intent intent = new Intent(mContext, SetTransOrderActivity.class);
						// The whole order object goes into the intent together with the merchant
						// id and the "check_full_pay" flag "1".
						intent.putExtra("order_info", orderInfo);
						intent.putExtra("merchant_id", orderInfo.getMerchant().getId());
						intent.putExtra("check_full_pay", "1");
						mContext.startActivity(intent);
					}
				}else if(orderStatus.equals("1")){//去付款
					Intent intent = new Intent(mContext, PayForMoneyManagerActivity.class);
					// The bill id extra uses billId when it is non-empty and falls back to
					// transBillId otherwise.
					if(!CommonUtiles.isEmpty(orderInfo.getBillId())) {
						intent.putExtra("bill_id", orderInfo.getBillId());
					}else {
						intent.putExtra("bill_id", orderInfo.getTransBillId());
					}
					intent.putExtra("order_id", orderInfo.getOrderId());
					intent.putExtra("code", orderInfo.getCode());
					intent.putExtra("from_order_page", 8);
					mContext.startActivity(intent);
		    	}else if(orderStatus.equals("3")) {//已成交进行确认到货
		    		if("已到账".equals(orderInfo.getDeliverPayStatus())) {//结算安装费
		    			((FrameActivity2)mContext).confirmDeliveryOrInstall(orderInfo.getOrderId(), orderInfo.getCode(), "installation_confirm");
		    		}else {//确认到货
		    			((FrameActivity2)mContext).confirmDeliveryOrInstall(orderInfo.getOrderId(), orderInfo.getCode(), "delivery_confirm");
		    		}
		    	}
			}
		});
		
		// Status "3" hides the dingjin block but still fills its fields. The quankuan block,
		// subsidy line and pay total are shown.
		if("3".equals(orderStatus)) {//已成交
			h.quankuanTitle.setText(orderInfo.getTransSubject()) ;
			h.dingjinLayout.setVisibility(View.GONE);
			h.lineView.setVisibility(View.GONE);
			// The count label is the merchant's material count, or 0 when the list is null; three
			// materials give "3件".
			h.imageNum.setText((merchant.getMaterials() != null ? merchant.getMaterials().size() : 0)+"件");
			
			if(merchant.getMaterials() != null && merchant.getMaterials().size()>0) {
				String url = merchant.getMaterials().get(0).getLogo() ;
				ImageLoader.getInstance().displayImage(url,h.dingjinImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
			}else {
				h.dingjinImg.setImageResource(R.drawable.before_loading);
			}
			String timeBooked = orderInfo.getOrderTime() ;
			h.dingjinTime.setText(CommonUtiles.covertDateTimeToDate(timeBooked));
			h.dingjinMoney.setText("￥"+orderInfo.getPrice());
			h.quankuanLayout.setVisibility(View.VISIBLE);
			// Only status "3" gets its status colour here; the status switch below sets the colour
			// for every other status.
			h.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.seek_leader_tab_line));
			h.quankuanMoney.setText("￥"+orderInfo.getTransAmt());
			if(orderInfo.getVoucherImgs() != null && orderInfo.getVoucherImgs().size()>0) {
				String url = orderInfo.getVoucherImgs().get(0).getUrl() ;
				ImageLoader.getInstance().displayImage(url,h.quankuanImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
			}else {
				h.quankuanImg.setImageResource(R.drawable.before_loading);
			}
			
			String deliverTime = orderInfo.getDeleveryTime() ;
			String delivastDueDays = orderInfo.getDeliveryDueDays() ;
			// An explicit delivery date wins. Without one, the due days give a sentence such as
			// "付款后7天送货" for "7"; with neither, "暂无" is shown.
			if(CommonUtiles.isEmpty(deliverTime)) {
				if(!CommonUtiles.isEmpty(delivastDueDays)) {
					h.quankuanTime.setText("付款后"+delivastDueDays+"天送货");
				}else {
					h.quankuanTime.setText("暂无");
				}
			}else {
				h.quankuanTime.setText(CommonUtiles.covertDateTimeToDate(deliverTime));
			}
			if(!CommonUtiles.isEmpty(orderInfo.getTotalDiscountAmt())) {
				// The discount is parsed as a float and cut to an int, so "12.8" shows "￥12" and
				// "0.5" becomes 0, which hides the subsidy line.
				int subsidy = (int)Float.parseFloat(orderInfo.getTotalDiscountAmt());
				if(subsidy > 0) {
					h.mSubsidiesLayout.setVisibility(View.VISIBLE);
					h.mSubsidiesNum.setText("￥"+subsidy);
				}else {
					h.mSubsidiesLayout.setVisibility(View.GONE);
				}
			}else {
				h.mSubsidiesLayout.setVisibility(View.GONE);
			}
			h.mPayNum.setText("￥"+orderInfo.getTotalActAmt());
			h.mPayTitle.setText("实付：");
			
			// These button settings are repeated in the status switch below, which runs later and
			// decides the final state.
			if("托管中".equals(orderInfo.getDeliverPayStatus())) {
				h.mOperate2.setVisibility(View.VISIBLE);
				h.mOperate2.setText("确认到货");
				
				if("托管中".equals(orderInfo.getInstallPayStatus())) {
					h.mOperate1.setVisibility(View.VISIBLE);
					h.mOperate1.setText("确认安装");
				}else {
					h.mOperate1.setVisibility(View.GONE);
				}
			} else if("已到账".equals(orderInfo.getDeliverPayStatus())) {
				h.mOperate1.setVisibility(View.GONE);
				if("托管中".equals(orderInfo.getInstallPayStatus())) {
					h.mOperate2.setVisibility(View.VISIBLE);
					h.mOperate2.setText("确认安装");
				}else {
					h.mOperate2.setVisibility(View.GONE);
				}
			} else {
				h.mOperate1.setVisibility(View.GONE);
				h.mOperate2.setVisibility(View.GONE);
			}
			
		}else {
			// For any status other than "3", a non-empty billId selects the dingjin block;
			// otherwise the quankuan block is shown.
			h.lineView.setVisibility(View.GONE);
			String billId = orderInfo.getBillId() ;
			String transBillId = orderInfo.getTransBillId() ;
			if(!CommonUtiles.isEmpty(billId)) {//显示订金信息
				h.dingjinLayout.setVisibility(View.VISIBLE);
				h.quankuanLayout.setVisibility(View.GONE);
				h.dingjinTitle.setText(orderInfo.getReservedSubject()) ;
				h.imageNum.setText((merchant.getMaterials() != null ? merchant.getMaterials().size() : 0)+"件");
				if(merchant.getMaterials() != null && merchant.getMaterials().size()>0) {
					String url = merchant.getMaterials().get(0).getLogo() ;
					ImageLoader.getInstance().displayImage(url, h.dingjinImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
				}else {
					h.dingjinImg.setImageResource(R.drawable.before_loading);
				}
				
				String timeBooked = orderInfo.getOrderTime() ;
				h.dingjinTime.setText(CommonUtiles.covertDateTimeToDate(timeBooked));
				h.dingjinMoney.setText("￥"+orderInfo.getPrice());
				h.mSubsidiesLayout.setVisibility(View.GONE);
				// In the dingjin block the pay line shows the same price as the block, and the
				// subsidy line is always hidden.
				h.mPayNum.setText("￥"+orderInfo.getPrice());
				h.mPayTitle.setText("订金金额：");
			} else {//显示全款信息
				h.dingjinLayout.setVisibility(View.GONE);
				h.quankuanLayout.setVisibility(View.VISIBLE);
				h.quankuanMoney.setText("￥"+orderInfo.getTransAmt());
				h.quankuanTitle.setText(orderInfo.getTransSubject());
				if(orderInfo.getVoucherImgs() != null && orderInfo.getVoucherImgs().size()>0) {
					String url = orderInfo.getVoucherImgs().get(0).getUrl() ;
					ImageLoader.getInstance().displayImage(url,h.quankuanImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
				}else {
					h.quankuanImg.setImageResource(R.drawable.before_loading);
				}
				
				if(!CommonUtiles.isEmpty(orderInfo.getTotalDiscountAmt())) {
					int subsidy = (int)Float.parseFloat(orderInfo.getTotalDiscountAmt());
					if(subsidy > 0) {
						h.mSubsidiesLayout.setVisibility(View.VISIBLE);
						h.mSubsidiesNum.setText("￥"+subsidy);
					}else {
						h.mSubsidiesLayout.setVisibility(View.GONE);
					}
				}else {
					h.mSubsidiesLayout.setVisibility(View.GONE);
				}
				
				String deliverTime = orderInfo.getDeleveryTime() ;
				String delivastDueDays = orderInfo.getDeliveryDueDays() ;
				if(CommonUtiles.isEmpty(deliverTime)) {
					if(!CommonUtiles.isEmpty(delivastDueDays)) {
						h.quankuanTime.setText("付款后"+delivastDueDays+"天送货");
					}else {
						h.quankuanTime.setText("暂无");
					}
				}else {
					h.quankuanTime.setText(CommonUtiles.covertDateTimeToDate(deliverTime));
				}
				h.mPayNum.setText("￥"+orderInfo.getTotalActAmt());
				h.mPayTitle.setText("实付：");
			}
			
		}
		
		// This switch runs for every row after the block setup and overrides the button states set
		// there. Statuses "4", "5", "6" and unknown codes fall to the last branch, which hides
		// both buttons.
		if("1".equals(orderStatus)) {//待付款
			h.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
			h.mOperate1.setVisibility(View.GONE);
			h.mOperate2.setVisibility(View.VISIBLE);
			h.mOperate2.setText("付款");
		}else if("2".equals(orderStatus)) {//已预订
			h.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
			h.mOperate1.setVisibility(View.VISIBLE);
			h.mOperate2.setVisibility(View.VISIBLE);
			h.mOperate1.setText("退订单");
			h.mOperate2.setText("支付全款");
		}else if("3".equals(orderStatus)){//已成交
			
			if("托管中".equals(orderInfo.getDeliverPayStatus())) {
				h.mOperate2.setVisibility(View.VISIBLE);
				h.mOperate2.setText("确认到货");
				
				if("托管中".equals(orderInfo.getInstallPayStatus())) {
					h.mOperate1.setVisibility(View.VISIBLE);
					h.mOperate1.setText("确认安装");
				}else {
					h.mOperate1.setVisibility(View.GONE);
				}
			} else if("已到账".equals(orderInfo.getDeliverPayStatus())) {
				h.mOperate1.setVisibility(View.GONE);
				if("托管中".equals(orderInfo.getInstallPayStatus())) {
					h.mOperate2.setVisibility(View.VISIBLE);
					h.mOperate2.setText("确认安装");
				}else {
					h.mOperate2.setVisibility(View.GONE);
				}
			} else {
				h.mOperate1.setVisibility(View.GONE);
				h.mOperate2.setVisibility(View.GONE);
			}
			
		}else {
			h.mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.new_price_color));
			h.mOperate1.setVisibility(View.GONE);
			h.mOperate2.setVisibility(View.GONE);
			h.mOperate2.setText("联系商家");
		}
		
		return convertView;
	}

	/**
	 * Maps the status codes "1" to "6" to labels. Any other code, including null, returns an empty
	 * string, since each comparison calls equals on the literal.
	 */
	private CharSequence getOrderStauts(String orderStatus) {
		if("1".equals(orderStatus)) {
			return "待支付";
		}else if("2".equals(orderStatus)){
			return "已预订";
		}else if("3".equals(orderStatus)) {
			return "已成交";
		}else if("4".equals(orderStatus)) {
			return "已取消";
		}else if("5".equals(orderStatus)) {
			return "已退单";
		} else if("6".equals(orderStatus)){
			return "退款中";
		}
		return "";
	}

	/**
	 * Holds the views found once per inflated row so that rebinding a recycled row skips
	 * findViewById.
	 */
	class ViewHolder {
		View lineView ;
		LinearLayout mOrderLayout ;
		TextView shopName ;
		ImageView shopImg ;
		TextView mOrderId ;
		TextView mOrderStatus ;
		TextView mSubsidiesNum ;
		TextView mPayNum ;
		LinearLayout mSubsidiesLayout ;
		TextView mOperate1 ;
		TextView mOperate2 ;
		View dingjinLayout ;
		TextView dingjinTitle ;
		TextView dingjinTime ;
		TextView dingjinMoney ;
		ImageView dingjinImg ;
		TextView imageNum ;
		View quankuanLayout ;
		TextView quankuanTitle ;
		TextView quankuanTime ;
		TextView quankuanMoney ;
		ImageView quankuanImg ;
		TextView mPayTitle ;
	}
	
	/**
	 * Called by the first button of a status "2" row with that row's order.
	 */
	public interface ReturnOrderListener {
		public void onReturnOrderClick(GrouponOrdersInfo orderInfo);
	}
	
}
