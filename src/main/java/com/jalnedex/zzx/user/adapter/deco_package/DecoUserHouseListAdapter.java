/*
 * Binds each of the user's houses to a row with city and getSoc joined by one space, decoration
 * type, house type and area with m² appended, plus a selection marker in selection mode. The mode
 * is fixed for the adapter's life by selectWay from the constructor.
 */
package com.jalnedex.zzx.user.adapter.deco_package;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_package.DecoUserHouseInfo;

import java.util.List;

public class DecoUserHouseListAdapter extends BaseRecyclerViewAdapter<DecoUserHouseInfo> {

    /**
     * Only "1" turns on the selection marker; any other value, null included, hides it on every
     * row.
     */
    private String selectWay;

    public DecoUserHouseListAdapter(Context context, List<DecoUserHouseInfo> caseList, boolean isLoad,String selectWay) {
        super(context, caseList, isLoad);
        this.selectWay = selectWay;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_user_house;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, DecoUserHouseInfo userHouseInfo, int position) {
        // 城市和小区
        holder.setText(R.id.house_name, userHouseInfo.getCity()+" "+userHouseInfo.getSoc());
        // 装修类型
        holder.setText(R.id.deco_type, userHouseInfo.getDecoType());
        // 户型的描述
        holder.setText(R.id.house_type, userHouseInfo.getHouseType());
        // 面积
        holder.setText(R.id.house_area, userHouseInfo.getArea()+"m²");

        ImageView selectView = holder.getView(R.id.select_user_house);
        if("1".equals(selectWay)){
            selectView.setVisibility(View.VISIBLE);
            // The state comes from each item's isSelected, and both outcomes are set so a recycled
            // view does not keep another house's selection.
            if(userHouseInfo.isSelected()){
                selectView.setSelected(true);
            }else{
                selectView.setSelected(false);
            }
        }else{
            selectView.setVisibility(View.GONE);
        }
    }
}
