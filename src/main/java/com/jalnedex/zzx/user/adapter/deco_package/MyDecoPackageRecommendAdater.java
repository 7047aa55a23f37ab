/*
 * Shows the recommended companies in a decoration package order's detail as list rows, one per
 * offer in the caller's list. Each row has the servicer's name, a quality badge when the
 * servicer's QType is "0", and a logo loaded through the shared ImageLoader. Row views are
 * recycled through a RecommendCompanyHolder kept in the view's tag.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;

import java.util.List;

/**
 * 这是装修包订单详情里面的推荐公司
 */
public class MyDecoPackageRecommendAdater extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes the caller makes show up once the list view
	 * refreshes.
	 */
	private List<MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo> offerInfoList;

	public MyDecoPackageRecommendAdater(Context context, List<MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo> offerInfoList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.offerInfoList = offerInfoList;
	}
	
	@Override
	public int getCount() {
		return offerInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return offerInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo info = offerInfoList.get(position);
		RecommendCompanyHolder holder;
		if(null == convertView){
			// Inflates with no parent, and tags the view with its holder just below, so a recycled
			// row skips the findViewById lookups.
			convertView = inflater.inflate(R.layout.item_my_deco_package_recommend_company, null);
			holder = new RecommendCompanyHolder();
			holder.companyLogo = (ImageView) convertView.findViewById(R.id.company_logo);
			holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
			holder.companyType = (TextView) convertView.findViewById(R.id.company_type);

			convertView.setTag(holder);
		}else{
			holder = (RecommendCompanyHolder) convertView.getTag();
		}

		// An offer with no servicer still gets a row, but every field is cleared so a recycled
		// view shows nothing from the offer it last showed.
		MyDecoPackageDetailInfo.TraceInfo.DetailBean.OfferInfo.ServicerBean servicer = info.getServicer();
		if(servicer!=null){
			holder.companyName.setText(servicer.getName());
			// The badge must be hidden again in the else branch, or a recycled row would keep the
			// badge of an earlier quality servicer.
			if("0".equals(servicer.getQType())){
				holder.companyType.setVisibility(View.VISIBLE);
				holder.companyType.setText("品质");
				holder.companyType.setBackgroundResource(R.drawable.leader_type_layer);
			}else {
				holder.companyType.setVisibility(View.GONE);
			}


			// Appends a fixed query to the avatar URL that asks for width 100 and height 100.
			String url = servicer.getAvatar()+"?imageView2/1/w/100/h/100";
			ImageLoader.getInstance().displayImage(url,holder.companyLogo, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		}else{
			holder.companyName.setText("");
			holder.companyType.setVisibility(View.GONE);
			// Cancels any load still pending for this ImageView so an earlier row's logo cannot
			// arrive after the image is cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.companyLogo);
			holder.companyLogo.setImageDrawable(null);
		}


		return convertView;
	}
	
	class RecommendCompanyHolder{
		ImageView companyLogo;
		TextView companyName,companyType;
	}

}
