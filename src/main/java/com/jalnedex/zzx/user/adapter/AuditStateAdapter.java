/*
 * Renders each AuditInfo as a row with icon, name, date, status label, star rating, score text and
 * a marker image. The status string decides most of this: "1" means completed with the on-icon,
 * rating and possible marker; "0.5" shows 无此项 with the date still visible; anything else shows 未开始
 * and hides the date. Because row views are recycled through a Holder in the tag, each branch sets
 * the visibility, text and colour of every view it governs, so no state leaks from the previous
 * row.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomRatingBar;

import java.util.List;

public class AuditStateAdapter extends BaseAdapter{
	
	private Context ctx;
	private List<AuditInfo> list;
	
	public AuditStateAdapter(List<AuditInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(ctx, R.layout.new_audit_item3, null);
			holder.mHeaderPhoto = (ImageView) convertView.findViewById(R.id.audit_photo);
			holder.mAuditName = (TextView) convertView.findViewById(R.id.state_name);
			holder.mTime = (TextView) convertView.findViewById(R.id.report_time);
			holder.mAuditStatus = (TextView) convertView.findViewById(R.id.audit_status);
			holder.mScore = (TextView) convertView.findViewById(R.id.score);
			holder.starRB = (CustomRatingBar) convertView.findViewById(R.id.user_evaluate_star);
			// Set once when the row view is created; recycled views keep it.
			holder.starRB.setClickable(false);
			holder.mAuditPoke = (ImageView) convertView.findViewById(R.id.audit_poke);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		AuditInfo obj = list.get(position);
		holder.mAuditName.setText(obj.getName());
		
		// A non-empty time must have at least ten characters for the substring below to succeed.
		String auditTime = obj.getTime();
		// An empty time clears the date text. The date stays visible
		// only for status "1" or "0.5".
		if (!CommonUtiles.isEmpty(auditTime)) {
			//截取字符串前10位，去掉时分秒
			holder.mTime.setText(auditTime.substring(0, 10));
		} else {
			holder.mTime.setText("");
		}
		
		// Compared as a string, so values like "1.0" or null fall through to the not-started
		// branch.
		String auditStatus = obj.getStatus();
		if ("1".equals(auditStatus)) {
			holder.mAuditStatus.setText("已完成");
			holder.mAuditStatus.setTextColor(ctx.getResources().getColor(R.color.main_blue));
			//时间
			holder.mTime.setVisibility(View.VISIBLE);
		}else if("0.5".equals(auditStatus)){
			holder.mAuditStatus.setText("无此项");
			//时间
			holder.mTime.setVisibility(View.VISIBLE);
			holder.mAuditStatus.setTextColor(ctx.getResources().getColor(R.color.main_blue));		}else{
			// Covers every status other than "1" and "0.5", including null.
			holder.mAuditStatus.setText("未开始");
			holder.mAuditStatus.setTextColor(ctx.getResources().getColor(R.color.sign_contract_title));
			//时间
			holder.mTime.setVisibility(View.GONE);
		}
		
		
		//审查logo和星星
		if ("1".equals(auditStatus)) {
			// Only completed audits load the on-icon; all other statuses load the off-icon in the
			// else branch.
			ImageLoader.getInstance().displayImage(obj.getIconOn(), holder.mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			String leaderScoreBySp = obj.getLeaderScoreBySp();
			// Empty, "0" and "0.0" count as no score, hiding the stars. Any other text, such as
			// "4.5", is parsed and shown as 4.5 stars plus the formatted score.
			if (CommonUtiles.isEmpty(leaderScoreBySp) || leaderScoreBySp.equals("0") || leaderScoreBySp.equals("0.0")) {
				holder.starRB.setVisibility(View.GONE);
				holder.mScore.setText(" : 暂无评分");
				holder.mScore.setTextColor(ctx.getResources().getColor(R.color.sign_contract_title));
			}else{
				// parseFloat throws NumberFormatException on non-numeric text, so a non-empty
				// score must be a number.
				float rating = Float.parseFloat(leaderScoreBySp);
				holder.starRB.setVisibility(View.VISIBLE);
				holder.starRB.setStar(rating);
				holder.mScore.setText(CommonUtiles.formatRating(leaderScoreBySp));
				holder.mScore.setTextColor(ctx.getResources().getColor(R.color.audit_star_score));
			}
			String constrParty = obj.getConstrParty();
			// The marker image appears only when constrParty is "2" and the audit is completed.
			if ("2".equals(constrParty)) {
				holder.mAuditPoke.setVisibility(View.VISIBLE);
			}else {
				holder.mAuditPoke.setVisibility(View.GONE);
			}
		}else {
			
			// Resets score, colour, stars and marker, since a recycled view may come from a
			// completed row.
			ImageLoader.getInstance().displayImage(obj.getIconOff(), holder.mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
			holder.mScore.setText(" : 暂无评分");
			holder.mScore.setTextColor(ctx.getResources().getColor(R.color.sign_contract_title));
			holder.starRB.setVisibility(View.GONE);
			holder.mAuditPoke.setVisibility(View.GONE);
			
		}
			
		return convertView;
	}
	
	static class Holder{
		ImageView mHeaderPhoto;
		TextView mAuditName;
		TextView mTime;
		TextView mAuditStatus;
		TextView mScore;
		CustomRatingBar	 starRB;
		ImageView mAuditPoke;
	}

}
