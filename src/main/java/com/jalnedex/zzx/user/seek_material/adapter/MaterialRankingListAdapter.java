/*
 * Renders merchant ranking rows from MerchantInfo: the name, logo, credit, order and transaction
 * counts, plus badge labels whose visibility depends on string flags in the data. Each bind sets
 * every badge's visibility explicitly, because rows are reused through the ViewHolder in their tag
 * and would otherwise keep badges from an earlier merchant. A go-shop button on each row opens
 * NewMerchantDetailActivity for that row's merchant.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class MaterialRankingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MerchantInfo> rankingList;

    public MaterialRankingListAdapter(Activity context, List<MerchantInfo> rankingList) {
        super();
        this.mContext = context;
        this.rankingList = rankingList;
    }

    @Override
    public int getCount() {
        return rankingList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MerchantInfo info = rankingList.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_material_ranking_list, null);
            holder.shopImg = (ImageView) convertView.findViewById(R.id.shop_img);

            holder.materialName = (TextView) convertView.findViewById(R.id.material_name);

            holder.totalCreditValue = (TextView) convertView.findViewById(R.id.total_credit_value);
            holder.orderNum = (TextView) convertView.findViewById(R.id.order_num);
            holder.dealNum = (TextView) convertView.findViewById(R.id.deal_num);

            holder.chang = (TextView) convertView.findViewById(R.id.chang);
            holder.tuan = (TextView) convertView.findViewById(R.id.tuan);
            holder.bao = (TextView) convertView.findViewById(R.id.bao);

            holder.complaint = (TextView) convertView.findViewById(R.id.complaint);
            holder.complaintNum = (TextView) convertView.findViewById(R.id.complaint_num);
            holder.total_credit_value = (TextView) convertView.findViewById(R.id.total_credit_value);
            holder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            holder.deal_num = (TextView) convertView.findViewById(R.id.deal_num);

            holder.go_shop = (TextView) convertView.findViewById(R.id.go_shop);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.materialName.setText(info.getName());

        // The label is made visible first and hidden only in the fallback branch: f2c "1" and "2"
        // each set a different one-character label, and any other value, including null, hides it.
        holder.chang.setVisibility(View.VISIBLE);
        if ("1".equals(info.getF2c())) {
            holder.chang.setText("厂");
        } else if ("2".equals(info.getF2c())) {
            holder.chang.setText("代");
        } else {
            holder.chang.setVisibility(View.GONE);
        }

        // One badge covers two flags: it shows when either payHosted or payBail equals "1" and
        // hides when neither does; calling equals on the literal keeps null values from throwing.
        if ("1".equals(info.getPayHosted())) {
            holder.bao.setVisibility(View.VISIBLE);
        } else if ("1".equals(info.getPayBail())) {
            holder.bao.setVisibility(View.VISIBLE);
        } else {
            holder.bao.setVisibility(View.GONE);
        }

        // A groupon value that is empty or "0" hides the badge; any other value, such as "2",
        // shows it.
        if (CommonUtiles.isEmpty(info.getGroupon()) || "0".equals(info.getGroupon())) {
            holder.tuan.setVisibility(View.GONE);
        } else {
            holder.tuan.setVisibility(View.VISIBLE);
        }
        // An empty or "0" complaint value hides both the label and the count; otherwise a fixed
        // suffix is appended to the count, so "3" shows as "3投诉".
        if (CommonUtiles.isEmpty(info.getComplaint()) || "0".equals(info.getComplaint())) {
            holder.complaint.setVisibility(View.GONE);
            holder.complaintNum.setVisibility(View.GONE);
        } else {
            holder.complaintNum.setText(info.getComplaint() + "投诉");
            holder.complaintNum.setVisibility(View.VISIBLE);
            holder.complaint.setVisibility(View.VISIBLE);
        }

        holder.total_credit_value.setText(info.getCredit());
        holder.order_num.setText(info.getOrderCnt());
        holder.deal_num.setText(info.getTransCnt());

        // The logo is requested with a w/100/h/100 suffix, smaller than the 200 used by the grid
        // adapters.
        String url = info.getLogo() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, holder.shopImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        // A new listener replaces the old one on each bind, and it captures this call's info, so a
        // reused row opens the merchant it currently shows.
        holder.go_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewMerchantDetailActivity.class);
                // The extra is the merchant id with a fixed prefix, so id 42 gives "merchant_42".
                intent.putExtra("username", "merchant_" + info.getId());
                // Starting from mContext needs no new-task flag because the constructor only
                // accepts an Activity.
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView shopImg;
        TextView materialName;
        TextView totalCreditValue;
        TextView orderNum;
        TextView dealNum;

        TextView chang;
        TextView tuan;
        TextView bao;

        TextView complaint;
        TextView complaintNum;

        TextView total_credit_value;
        TextView order_num;
        TextView deal_num;

        TextView go_shop;
    }
}
