/*
 * Supplies the rows for the user's project list, building one row per position and keeping it in
 * recordMap so that later calls for the same position return that same view instead of recycling
 * convertView. getView fills a row from a MyProject2Info: the product A or B badge and name, a
 * thumbnail chosen from three image URLs in an order that depends on the product, the address,
 * house type, creation date and whether the evaluate field is enabled. Pay clicks are passed back
 * to the hosting MyProjectsList2Activity, which the context must be. Diary and evaluate clicks
 * start their activities with the project id as an intent extra.
 */
package com.jalnedex.zzx.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CreateDiaryActivity;
import com.jalnedex.zzx.user.activity.EvaluateLeaderActivity;
import com.jalnedex.zzx.user.activity.MyProjectsList2Activity;
import com.jalnedex.zzx.user.model.MyProject2Info;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProject2Adapter extends BaseAdapter {
	
	private static final String TAG = MyProject2Adapter.class.getSimpleName();

	private List<MyProject2Info> list;
	private Context ctx;	
	/**
	 * Rows built so far, keyed by list position. Once a position has a row, getView keeps
	 * returning it, so the map grows by one entry for each distinct position asked for and is
	 * never cleared here.
	 */
	private Map<Integer, View> recordMap;

	public MyProject2Adapter(List<MyProject2Info> list,Context ctx) {
		this.list = list;
		this.ctx = ctx;
        recordMap = new HashMap<Integer, View>();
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
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyProject2Info info = list.get(position);
		View view;
		Holder hold;
		// The row is built only on the first call for this position; convertView is not used.
		if(recordMap.get(position) == null) {
			hold = new Holder();
			view = View.inflate(ctx, R.layout.new_my_project_item, null);
			hold.mProjectImage = (ImageView)view.findViewById(R.id.project_image);
			hold.mProjectAddress = (TextView)view.findViewById(R.id.project_soc);
			hold.mProjectHouseType = (TextView)view.findViewById(R.id.project_housetype);
			hold.mCreateTime = (TextView)view.findViewById(R.id.project_creattime);
			hold.mProductType = (TextView)view.findViewById(R.id.product_type);
			hold.mProductName = (TextView)view.findViewById(R.id.product_name);
			hold.mPayImage = (ImageView)view.findViewById(R.id.product_pay);
			hold.mNewDiaryView = (LinearLayout)view.findViewById(R.id.diary_field);
			hold.mEvaluateLeaderView = (LinearLayout)view.findViewById(R.id.evaluate_field);
			hold.mEvaluateLeaderImg = (ImageView)view.findViewById(R.id.evaluate_leader_img);
			hold.mEvaluateLeaderTxt = (TextView)view.findViewById(R.id.evalute_leader_txt);
			view.setTag(hold);
			recordMap.put(position, view);
			
			// Listeners are attached only here, so each one captures the info object from the
			// first call for its position.
			hold.mPayImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The cast throws ClassCastException if the adapter was built with any other
					// context. Without a trade number the activity checks the reservation by audit
					// id; otherwise it pays with the existing trade number.
					MyProjectsList2Activity myPrjAct = (MyProjectsList2Activity)ctx;

					// 跳转到支付页面
					if (CommonUtiles.isEmpty(info.getTradeNo())) {
						myPrjAct.checkReserveOrder(info.getDeco_ProjAudit_Id());
					} else {
						myPrjAct.payWithTradeNo(info.getTradeNo());
					}
				}
			});
			//写日记
			hold.mNewDiaryView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ctx, CreateDiaryActivity.class);
					intent.putExtra("project_id", info.getDeco_Proj_Id());
					ctx.startActivity(intent);
				}
			});
			//评价
			hold.mEvaluateLeaderView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ctx, EvaluateLeaderActivity.class);
					intent.putExtra("project_id", info.getDeco_Proj_Id());
					intent.putExtra("quality_score", info.getQualityScore());
					intent.putExtra("service_score", info.getServiceScore());
					intent.putExtra("leader_comment", info.getLeader_comment());
					intent.putExtra("leader_score", info.getDeco_Proj_OwnerScore());
					ctx.startActivity(intent);
				}
			});
			
		} 
		else {
			view = recordMap.get(position);
			hold = (Holder) view.getTag();
		}
		// Three candidate image URLs. A candidate counts only if it is non-null, non-empty and not
		// the literal text "null".
		String url1 = info.getDeco_Post_ImgURL();
		String url2 = info.getDeco_Proj_PriPost();
		String url3 = info.getDeco_Template_Thumbnail();
		String url = "";
		//A方案
		if("A".equals(info.getDeco_ProjAudit_Product())){
			hold.mProductType.setText("A");
			hold.mProductType.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.product_a_layer));
			int num = CommonUtiles.dip2px(ctx, 3);
			hold.mProductType.setPadding(num, 0, num, 0);
			hold.mProductName.setText("A方案 自选专业施工队");
			//图片加载
			hold.mPayImage.setVisibility(View.GONE);
			// Product A prefers url1, then url2, then url3. If none qualifies, url stays "" and
			// the request becomes just "?imageView2/2/w/100".
			if(url1 != null && !url1.isEmpty() & !url1.equals("null")){
				url = url1;
			}
			else if(url2 != null && !url2.isEmpty() & !url2.equals("null")){
				url = url2;
			}
			else if(url3 != null && !url3.isEmpty() && !url3.equals("null")){
				url = url3;
			}
			url += "?imageView2/2/w/100";
			ImageLoader.getInstance().displayImage(url, hold.mProjectImage, CommonUtiles.getImageOptions(),null); 

		} 
		//B方案
		else if("B".equals(info.getDeco_ProjAudit_Product())){
			hold.mProductType.setText("B");
			hold.mProductType.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.product_b_layer));
			int num =  CommonUtiles.dip2px(ctx, 3);
			hold.mProductType.setPadding(num, 0, num, 0);
			
			if("1".equals(info.getDeco_ProjAudit_PaymentStatus())){//已支付
				hold.mProductName.setText("B方案(已付款)");
				hold.mPayImage.setVisibility(View.GONE);
			}
			else{
				hold.mProductName.setText("B方案(尚未付款)");
				hold.mPayImage.setVisibility(View.VISIBLE);
			}
			//图片加载
			if(url3 != null && !url3.isEmpty() & !url3.equals("null")){
				url = url3;
			}
			else if(url2 != null && !url2.isEmpty() & !url2.equals("null")){
				url = url2;
			}
			else if(url1 != null && !url1.isEmpty() && !url1.equals("null")){
				url = url1;
			}
			url += "?imageView2/2/w/100";
			ImageLoader.getInstance().displayImage(url, hold.mProjectImage, CommonUtiles.getImageOptions(),null);  
		}
		
		
		
		// Only the text "null" marks a missing community, and then only the city is shown;
		// otherwise city "X" and community "Y" give "X-Y".
		if("null".equals(info.getDeco_Proj_Soc())){//为空时只显示地点
			hold.mProjectAddress.setText(info.getDeco_Proj_City());
		}else{
			hold.mProjectAddress.setText(info.getDeco_Proj_City()+"-"+info.getDeco_Proj_Soc());
		}
		if("null".equals(info.getDeco_Proj_HouseType())){//为空
			hold.mProjectHouseType.setText("暂未提供");
		}
		else{	
			// The house type and area are joined with a space and the ㎡ unit, e.g. "3室" and "120"
			// give "3室 120㎡".
			hold.mProjectHouseType.setText(info.getDeco_Proj_HouseType()+" "+info.getDeco_Proj_Area()+"㎡");
		}
		hold.mCreateTime.setText(CommonUtiles.covertDateTimeToDate(info.getDeco_Proj_CrtTime()));

		// Evaluating is enabled only when the all-work status is "1", with the text coloured to
		// match. Otherwise the field is disabled and grayed, and a disabled view does not fire its
		// click listener on touch.
		if("1".equals(info.getDeco_ProjAudit_AllWorkStatus())){//已竣工，可评价
			hold.mEvaluateLeaderTxt.setTextColor(ctx.getResources().getColor(R.color.myprj_list_item));
			hold.mEvaluateLeaderView.setEnabled(true);
		}
		else{//未竣工，文字为灰色
			hold.mEvaluateLeaderTxt.setTextColor(ctx.getResources().getColor(R.color.gray_1));
			hold.mEvaluateLeaderView.setEnabled(false);
		}
		
		return view;
	}
	
	/**
	 * Child views looked up once when the row is inflated and stored as the row's tag.
	 */
	static class Holder{
		ImageView mProjectImage;
		TextView mProjectAddress;
		TextView mProjectHouseType;
		TextView mCreateTime;
		LinearLayout mNewDiaryView;
		LinearLayout mEvaluateLeaderView;
		TextView mProductType;
		TextView mProductName;
		ImageView mPayImage;
		ImageView mEvaluateLeaderImg;
		TextView mEvaluateLeaderTxt;
	}

}
