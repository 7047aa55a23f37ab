/*
 * Binds MerchantInfo.CreditInfo records to list rows. Each row shows a reason, a date, a credit
 * amount and an icon. getView recycles rows through a ViewHolder stored in the row's tag, and
 * every value passes through a CommonUtiles helper before it is shown.
 */
package com.jalnedex.zzx.user.seek_material.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * 门店积分
 */
public class MerchantIntegralAdapter extends BaseAdapter {

    private Context mActivity;
    private List<MerchantInfo.CreditInfo> mList;
    private LayoutInflater mInflater;

    public MerchantIntegralAdapter(Context activity, List<MerchantInfo.CreditInfo> list){
        this.mActivity=activity;
        this.mList=list;
        // The inflater is built once from the given context and reused for every row.
        mInflater=LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // Only a new row is inflated and has its four child views looked up. A recycled row gets
        // its holder back from the tag, so findViewById is skipped.
        if (view==null){
            view=mInflater.inflate(R.layout.item_list_merchant_integral,null);
            viewHolder=new ViewHolder();
            viewHolder.mIntegralImg=(ImageView)view.findViewById(R.id.integral_img);
            viewHolder.mIntegralStatusTV=(TextView)view.findViewById(R.id.integral_status);
            viewHolder.mIntegralNumberTV=(TextView)view.findViewById(R.id.integral_number);
            viewHolder.mIntegralTimeTV=(TextView)view.findViewById(R.id.integral_time);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }
        if (mList!=null){
            MerchantInfo.CreditInfo creditInfo=mList.get(i);
            // A null entry is left unbound, so a recycled row keeps the text and icon of the item
            // it showed before.
            if (creditInfo!=null){
                viewHolder.mIntegralStatusTV.setText(CommonUtiles.getValidString(creditInfo.getReason()));
                viewHolder.mIntegralTimeTV.setText(CommonUtiles.covertDateTimeToDate(creditInfo.getCrtTime()));
                String integral=creditInfo.getCredit();
                viewHolder.mIntegralNumberTV.setText(CommonUtiles.getValidString(integral));
                // The icon depends on what CommonUtiles.getIntegral returns for the raw credit
                // string. False selects R.drawable.integral and true selects
                // R.drawable.minus_integral. The number itself is shown unchanged through
                // getValidString.
                if (!CommonUtiles.getIntegral(integral)){
                    viewHolder.mIntegralImg.setImageResource(R.drawable.integral);
                }else{
                    viewHolder.mIntegralImg.setImageResource(R.drawable.minus_integral);
                }
            }
        }
        return view;
    }

    /**
     * Not static, so by language rules each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder{
        private ImageView mIntegralImg;
        private TextView mIntegralStatusTV;
        private TextView mIntegralNumberTV;
        private TextView mIntegralTimeTV;
    }
}
