/*
 * Binds each company entry to one row: it fills the name and an image, shows credit and star
 * scores, tints four tag buttons by their status flags, and opens a reservation screen from the
 * price button. The base adapter supplies the layout id and calls convert for every bound position
 * with a holder that reaches views by id. The only state kept between binds is paddingOffset,
 * computed once in the constructor.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 装修套餐-企业列表适配器
 */
public class DecoCompanyRecyclerListAdapter extends BaseRecyclerViewAdapter<DecoCompanyInfo> {

    /**
     * Horizontal padding for the tag buttons, converted once from 3dp by CommonUtiles.dip2px so it
     * is not recomputed for every row.
     */
    private int paddingOffset;

    public DecoCompanyRecyclerListAdapter(Context context, List<DecoCompanyInfo> list ,boolean isLoad) {
        super(context, list, isLoad);
        paddingOffset = CommonUtiles.dip2px(context, 3);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_deco_company;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final DecoCompanyInfo data, int position) {

        holder.setText(R.id.company_name, data.getName());
        ImageView companyPhoto = holder.getView(R.id.company_photo);
        ImageView companyLogo = holder.getView(R.id.company_logo);
        // QType "0" shows company_logo; any other value, null included, hides it with INVISIBLE,
        // which keeps its space so the row layout does not shift.
        if("0".equals(data.getQType())){
            companyLogo.setVisibility(View.VISIBLE);
        }else{
            companyLogo.setVisibility(View.INVISIBLE);
        }
        // A fixed query suffix carrying w/100/h/100 is appended to the logo URL before it is
        // loaded into company_photo.
        String companyLogoUrl = data.getLogo() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(companyLogoUrl,companyPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        // 积分星评信息
        DecoCompanyInfo.ServiceLevelBean serviceLevel = data.getServiceLevel();
        // Each score gets its unit only when CommonUtiles.isEmpty returns false, otherwise 暂无 is
        // shown; for example floatCredit "86" shows as "86分" and userRating "4.5" as "4.5星".
        if(serviceLevel!=null){
            // 总积分
            if(CommonUtiles.isEmpty(serviceLevel.getFloatCredit())){
                holder.setText(R.id.total_credit_value, "暂无");
            }else{
                holder.setText(R.id.total_credit_value, serviceLevel.getFloatCredit()+"分");
            }
            // 服务评分
            if(CommonUtiles.isEmpty(serviceLevel.getUserRating())){
                holder.setText(R.id.service_value, "暂无");
            }else{
                holder.setText(R.id.service_value, serviceLevel.getUserRating()+"星");
            }
            // 质量评分
            if(CommonUtiles.isEmpty(serviceLevel.getSpRating())){
                holder.setText(R.id.quality_value, "暂无");
            }else{
                holder.setText(R.id.quality_value, serviceLevel.getSpRating()+"星");
            }
        }else{
            // All three fields are written here too so a recycled row does not keep the previous
            // company's scores.
            holder.setText(R.id.total_credit_value, "暂无");
            holder.setText(R.id.service_value, "暂无");
            holder.setText(R.id.quality_value, "暂无");
        }

        View safeButton = holder.getView(R.id.safe_btn); // 注册资本
        View addItemsButton = holder.getView(R.id.addItems_btn); // 案例
        View accessoryButton = holder.getView(R.id.accessory_btn); // 配件
        View complainButton = holder.getView(R.id.complain_btn); // 诉讼

        // A flag equal to "0" gives grey_layer and any other value, null included, gives the tag's
        // coloured layer; with no TagsBean the buttons are not touched.
        DecoCompanyInfo.TagsBean tagsBean = data.getTags();
        // 装修认证标签
        if (tagsBean != null) {
            // 配件
            if ("0".equals(tagsBean.getCertStatus())) {
                accessoryButton.setBackgroundResource(R.drawable.grey_layer);
            } else {
                accessoryButton.setBackgroundResource(R.drawable.complain_layer);
            }
            // Setting a background resource can replace a view's padding with the drawable's own,
            // so padding is applied again after each background change.
            accessoryButton.setPadding(paddingOffset, 0, paddingOffset, 0);

            // 案例
            if ("0".equals(tagsBean.getShowHouse())) {
                addItemsButton.setBackgroundResource(R.drawable.grey_layer);
            } else {
                addItemsButton.setBackgroundResource(R.drawable.add_layer);
            }
            addItemsButton.setPadding(paddingOffset, 0, paddingOffset, 0);

            // 注册资本
            if ("0".equals(tagsBean.getRegisteredCapital())) {
                safeButton.setBackgroundResource(R.drawable.grey_layer);
            } else {
                safeButton.setBackgroundResource(R.drawable.safe_layer);
            }
            safeButton.setPadding(paddingOffset, 0, paddingOffset, 0);

            // 诉讼
            if ("0".equals(tagsBean.getArticles())) {
                complainButton.setBackgroundResource(R.drawable.grey_layer);
            } else {
                complainButton.setBackgroundResource(R.drawable.zheng_layer);
            }
            complainButton.setPadding(paddingOffset, 0, paddingOffset, 0);
        }

        // The listener is replaced on each bind so a click uses the company bound last to this
        // row; data is final so the anonymous class can read it.
        holder.getView(R.id.refer_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes fixed product_type and select_leader_type extras and the company id as
                // leader_id.
                Intent intent = new Intent(mContext, LoginForReserveLeaderActivity.class);
                intent.putExtra("product_type", 4);
                intent.putExtra("select_leader_type","1");
                intent.putExtra("leader_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
