/*
 * Binds a list of payment steps to rows drawn as a vertical timeline, caching each row's views in
 * a ViewHolder kept in its tag. Each row shows the step's text, description, amount and status
 * beside a status dot. Connector lines above and below the dot are hidden at the ends of the list.
 * The dot colour comes from the row's own status, except that the row just before a last step
 * marked "托管中" is always blue.
 */
package com.jalnedex.zzx.user.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.im.domain.PayDetailInfo;

import java.util.List;

public class PayDetailAdapter extends BaseAdapter {

	private static final String TAG = "PayDetailAdapter" ;
	private Context mContext ;
	private List<PayDetailInfo.TransDetail> mTransList ;
	private LayoutInflater mInflater ;
	
	public PayDetailAdapter(Context context , List<PayDetailInfo.TransDetail> infoList) {
		mContext = context ;
		mTransList = infoList ;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return mTransList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTransList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h ;
		
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_pay_detail, null);
			h = new ViewHolder() ;
			h.mOwnerConfirmNameTV = (TextView) convertView.findViewById(R.id.owner_confirm_name);
			h.mOwnerConfirmValueTV = (TextView) convertView.findViewById(R.id.owner_confirm_value);
			h.mDueSumValueTV = (TextView) convertView.findViewById(R.id.due_sum_value);
			h.mMandateStatusTV = (TextView) convertView.findViewById(R.id.mandate_status);
			h.imgStatus = (ImageView) convertView.findViewById(R.id.img_status) ;
			// The layout's original dot background is saved once, before any status drawable
			// replaces it, so a recycled row can get it back.
			h.defaultStatusBg = h.imgStatus.getBackground() ;
			h.line1 = convertView.findViewById(R.id.img_line1) ;
			h.line2= convertView.findViewById(R.id.img_line2) ;
			convertView.setTag(h);
		}
		h = (ViewHolder) convertView.getTag() ;
		
		// The first row hides the upper connector and the last row hides the lower one. A
		// single-row list takes the first branch and hides both connectors.
		if(position == 0) {
			h.line1.setVisibility(View.INVISIBLE);
			h.line2.setVisibility(mTransList.size() == 1 ? View.INVISIBLE : View.VISIBLE);
		}else if(position == mTransList.size()-1) {
			h.line1.setVisibility(View.VISIBLE);
			h.line2.setVisibility(View.INVISIBLE);
		}else {
			h.line1.setVisibility(View.VISIBLE);
			h.line2.setVisibility(View.VISIBLE);
		}
		
		PayDetailInfo.TransDetail detail = mTransList.get(position) ;
		h.mOwnerConfirmNameTV.setText(detail.getText());
		h.mOwnerConfirmValueTV.setText("("+detail.getDesc()+")");
		// One description text is swapped for a fixed sentence; all other descriptions are shown
		// in brackets as given.
		if("资金全部到账".equals(detail.getDesc())){
			h.mOwnerConfirmValueTV.setText("(托管资金全部支付给商家)");
		}
		h.mDueSumValueTV.setText("¥"+detail.getAmt());
		
		h.mMandateStatusTV.setText(detail.getStatus());
		// Only these two statuses set the dot; any other status gets the layout's original
		// background.
		if("已到账".equals(detail.getStatus())) {
			h.mMandateStatusTV.setText("已支付给商家");
			h.imgStatus.setBackgroundResource(R.drawable.oval_gray);
		} else if("托管中".equals(detail.getStatus())) {
			h.imgStatus.setBackgroundResource(R.drawable.oval_trans);
		} else {
			h.imgStatus.setBackgroundDrawable(h.defaultStatusBg);
		}
		
		// When the last step is "托管中", the row before it turns blue over its status colour. With
		// four steps, row index 2 turns blue; a one-row list matches no position because size-2 is
		// -1.
		if(mTransList.get(mTransList.size()-1) != null &&  "托管中".equals(mTransList.get(mTransList.size()-1).getStatus())){
			if(position == mTransList.size()-2){
				h.imgStatus.setBackgroundResource(R.drawable.oval_blue);
			}
		}
		
		return convertView;
	}

	/**
	 * Holds the row's views and the saved default dot background.
	 */
	class ViewHolder {
		private TextView mOwnerConfirmNameTV ;
		private TextView mOwnerConfirmValueTV ;
		private TextView mDueSumValueTV ;
		private TextView mMandateStatusTV ;
		private ImageView imgStatus ;
		private Drawable defaultStatusBg ;
		private View line1 ;
		private View line2 ;
	}
}
