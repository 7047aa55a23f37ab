/*
 * Shows one decoration-order bill. onCreate reads the "billId" extra and asks the detail service
 * for it, and detailListener fills the text fields, an attachment image grid and a row of action
 * buttons built from the returned actions. A "gotopay" button opens the payment screen for a
 * result, and a RESULT_OK return refetches the detail. An "agreetosettle" button opens a
 * confirmation dialog; confirming calls the confirm-payment service, and confirmListener then
 * either broadcasts a refresh and refetches, or shows the error message. The attachment list field
 * is shared with the grid adapter, so it is refilled in place and never replaced.
 */
package com.jalnedex.zzx.user.activity.deco_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.dialog.CustomDialog;
import com.jalnedex.zzx.user.model.deco_order.ButtonAction;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill.Att;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillDetail;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoOrderBillDetailActivity extends BaseActivity {
	private TextView title;
	private TextView payMoney;
	private TextView payTime;
	private TextView desc;
	private TextView otherNeed;
	private TextView payStatusText;
	private LinearLayout buttonLayout;
	private CustomeGridView attGrid;
	private AttGridAdapter attGridAdapter;
	/**
	 * The same list instance is handed to AttGridAdapter in initView, so updateView must clear and
	 * refill it rather than reassign it.
	 */
	private List<Att> attList = new ArrayList<Att>();
	/**
	 * Request code passed when the payment screen is opened for a result.
	 */
	private final static int PAY_DECO_ODER = 111;
	/**
	 * Holds 5 dp converted to pixels; used both as the horizontal margin and as the vertical
	 * padding of each generated button.
	 */
	private int paddingTop;
	private int screenWidth;
	private String billId;
	private DecoOrderBillDetail billDetail;
	private ProgressDialogUtil	progressDialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deco_order_bill_detail);
		// The bill id is needed later by the detail request, the pay intent and the confirm
		// request.
		billId=getIntent().getStringExtra("billId");
		paddingTop=CommonUtiles.dip2px(this, 5);
		screenWidth=CommonUtiles.getScreenWidth(DecoOrderBillDetailActivity.this);
		initView();
		gerBillDetail();
	}
	private void gerBillDetail(){
		// No extra params are sent; the result arrives asynchronously in detailListener.
		ServiceFactory.getDecoOrderBillDetailService(this, false).getById(billId, null, detailListener);
	}
	BaseObjectListener detailListener=new BaseObjectListener() {
		
		@Override
		public void onObject(Object object) {
			// A null result is ignored, which leaves the screen showing whatever it had before.
			if(object!=null){
				billDetail=(DecoOrderBillDetail) object;
				updateView();
			}
		}
	};
	/**
	 * Only called after billDetail has been assigned a non-null value. If the bill itself is null,
	 * the fields are left untouched, but the buttons are still rebuilt.
	 */
	private void updateView(){
		DecoOrderBill orderBill=billDetail.getOrderBill();
		if(orderBill!=null){
			title.setText(orderBill.getSubject());
			// Description and comment are only written when non-empty, so the layout's default
			// text stays otherwise.
			if(!CommonUtiles.isEmpty(orderBill.getDesc())){
				desc.setText(orderBill.getDesc());
			}
			payMoney.setText("¥"+orderBill.getActualAmt());
			if(!CommonUtiles.isEmpty(orderBill.getComment())){
				otherNeed.setText(orderBill.getComment());
			}
			payStatusText.setText(orderBill.getStatusName());
			if(!CommonUtiles.isEmpty(orderBill.getPayTime())){
				payTime.setText(orderBill.getPayTime());
			}else{
				// With no pay time, the whole pay-time row is hidden instead of showing an empty
				// value.
				findViewById(R.id.paytime_layout).setVisibility(View.GONE);
			}
			List<Att> attList=orderBill.getAttList();
			// The list is cleared first, so a refetch after paying or confirming does not repeat
			// the attachments; a null list leaves it empty and hides the grid.
			this.attList.clear();
			if(attList!=null){
				this.attList.addAll(attList);
				attGridAdapter.notifyDataSetChanged();
			}else{
				attGrid.setVisibility(View.GONE);
			}
		}
		updateButtonLayout();
	}
	private void updateButtonLayout(){
		// Old buttons are removed first, because every refetch rebuilds the row and would
		// otherwise stack duplicates.
		buttonLayout.removeAllViews();
		List<ButtonAction> actions=billDetail.getActions();
		if(actions!=null&&actions.size()>0){
			buttonLayout.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
			return;
		}
		for(int i=0;i<actions.size();i++){
			final ButtonAction action=actions.get(i);
			if(action!=null){
				TextView button=new TextView(DecoOrderBillDetailActivity.this);
				// The button is added before its params are read: addView gives it
				// LinearLayout.LayoutParams, which the following cast relies on.
				buttonLayout.addView(button);
				LinearLayout.LayoutParams layParams=(LinearLayout.LayoutParams) button.getLayoutParams();
				layParams.setMargins(paddingTop, 0, paddingTop, 0);
				button.setLayoutParams(layParams);
				// Each button gets a quarter of the screen width minus 50 dp; e.g. a 1080 px
				// screen at density 3 gives (1080 - 150) / 4 = 232 px.
				button.setWidth((screenWidth-CommonUtiles.dip2px(DecoOrderBillDetailActivity.this, 50))/4);
				button.setGravity(Gravity.CENTER);
				button.setText(action.getTitle());
				// The action code is stored as the tag and read back in onClick to pick the
				// behaviour.
				button.setTag(action.getCode());
				button.setBackgroundResource(R.drawable.button2_layer);
				button.setTextColor(getResources().getColor(R.color.main_blue));
				button.setPadding(0, paddingTop, 0, paddingTop);
				
				button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String code = (String) v.getTag();
				
						if("gotopay".equals(code)){
							Intent intent = new Intent(DecoOrderBillDetailActivity.this,PayForMoneyManagerActivity.class);
							intent.putExtra("bill_id", billId);
							startActivityForResult(intent, PAY_DECO_ODER);
						}else if("agreetosettle".equals(code)){
							// Settling only proceeds through the dialog; without a doublecheck
							// entry the click does nothing.
							if(action.getDoublecheck()!=null){
								String title=action.getDoublecheck().getTitle();
								String content=action.getDoublecheck().getContent();
								showOneDialog(title,content);
							}
						}
					}
				});
			}
		}
	}
	/**
	 * Any RESULT_OK return refetches the detail, so the status and buttons reflect the payment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			gerBillDetail();
		}
	}
	
	private void initView() {
		initBack();
		initTitle("账单详情");
		progressDialogUtil=new ProgressDialogUtil(DecoOrderBillDetailActivity.this);
		title = (TextView)findViewById(R.id.pay_title);
		desc = (TextView)findViewById(R.id.desc);
		payMoney = (TextView)findViewById(R.id.pay_money);
		payTime = (TextView)findViewById(R.id.pay_time);
		payStatusText= (TextView)findViewById(R.id.pay_status);
		otherNeed = (TextView)findViewById(R.id.other_need);
		buttonLayout = (LinearLayout)findViewById(R.id.button_layout);

		attGrid = (CustomeGridView)findViewById(R.id.picture_grid);
		attGridAdapter = new AttGridAdapter(attList);
		attGrid.setAdapter(attGridAdapter);
		attGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<String> urls = new ArrayList<String>();
				for(int i =0;i<attList.size();i++){
					urls.add(attList.get(i).getUrl());
				}				
				Intent intentImg = new Intent(DecoOrderBillDetailActivity.this,ImageSwipeActivity.class);
				intentImg.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
				intentImg.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", urls);
				startActivity(intentImg);
			}
		});
	}
	/**
	 * Reads the list it was given, which is the activity's attList, so notifyDataSetChanged after
	 * refilling that list is enough.
	 */
	class AttGridAdapter extends BaseAdapter{
		private List<Att> attList;
		public AttGridAdapter(List<Att> attList){
			this.attList = attList;
		}
		@Override
		public int getCount() {
			return attList.size();
		}

		@Override
		public Object getItem(int position) {
			return attList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Att att = attList.get(position);
			AttHolder holder = null;
			// Inflates only when no recycled view exists; a recycled view carries its AttHolder in
			// the tag, so only the image URL is rebound.
			if (convertView == null) {
				convertView = LayoutInflater.from(DecoOrderBillDetailActivity.this).inflate(R.layout.item_img_look_evaluate, null);
				holder = new AttHolder();
				holder.img = (ImageView)convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			}else{
				holder = (AttHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(att.getUrl(), holder.img);
			return convertView;
		}
	}
	class AttHolder{
		ImageView img;
	}
	
	/**
	 * A status of "0" counts as success: it broadcasts "refresh_shuidian_data" for other screens
	 * and then refetches this bill. Any other status shows the server's error message. The
	 * progress dialog shown in showOneDialog is hidden only when a non-null reply arrives.
	 */
	BaseObjectListener confirmListener=new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			if(object!=null){
			    progressDialogUtil.hideProgressDialog();
				BaseStatus status=(BaseStatus) object;
				if(status.getStatus().equals("0")){
					sendBroadcast(new Intent("refresh_shuidian_data"));
					gerBillDetail();
				}else{
					Toast.makeText(DecoOrderBillDetailActivity.this, status.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Sends the bill's confirm event as "activeNode"; this assumes the loaded detail has a
	 * non-null order bill.
	 */
	public void confirmPaymentToLeader() {
		Service confirmPayment	=ServiceFactory.confirmPaymentService(DecoOrderBillDetailActivity.this, false);
		Map<String,Object> params				=new HashMap<String, Object>();
		params.put("activeNode", billDetail.getOrderBill().getConfirmEvent());
		confirmPayment.getById(billId,params,confirmListener);
	}
	public void showOneDialog(String title,String msg) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(title);
		// Literal backslash-n sequences in the server text become real line breaks.
		builder.setMessage(msg.replace("\\n", "\n"));
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Progress is shown before the request and hidden again in
						// confirmListener.
						progressDialogUtil.showProgressDialog();
						confirmPaymentToLeader();
					}
				});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
