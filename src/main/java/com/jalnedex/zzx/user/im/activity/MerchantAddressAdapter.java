/*
 * Binds addresses to rows showing a mall name and a detailed address, and reuses recycled row
 * views through a holder stored in the view's tag, so each row's text views are looked up once.
 */
package com.jalnedex.zzx.user.im.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.AddressInfo;

import java.util.List;

public class MerchantAddressAdapter extends BaseAdapter {
    private static final String TAG = MerchantAddressAdapter.class.getSimpleName();

    private List<AddressInfo> list;
    private Context ctx;

    public MerchantAddressAdapter(Context ctx, List<AddressInfo> list) {
        this.list = list;
        this.ctx = ctx;
    }

    /**
     * Stored on the row view's tag when the row is first inflated, so recycled rows skip
     * findViewById.
     */
    static class Holder {
        TextView addressName;
        TextView mallName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        AddressInfo addressInfo = list.get(i);
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.new_merchant_address_item, null);
            holder.addressName = view.findViewById(R.id.mall_address_detail);
            holder.mallName = view.findViewById(R.id.mall_address);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        AppLog.LOG(TAG, "this is user info mall" + addressInfo.getMallName());
        // A missing mall name arrives either as null or as the literal text "null". Both cases
        // show the fixed non-mall label, and the address is set the same way in either branch.
        if (addressInfo.getMallName() == null || addressInfo.getMallName().equals("null")) {
            holder.mallName.setText("非卖场");
            holder.addressName.setText(addressInfo.getAddress());
        } else {
            holder.mallName.setText(addressInfo.getMallName());
            holder.addressName.setText(addressInfo.getAddress());
        }
        return view;
    }
}
