/*
 * Each BandCategoryInfo becomes a row holding a nested ListView whose rows come from
 * BandContentAdapter. As in BandContentAdapter, row views are cached by position in recordMap and
 * convertView is ignored. On every call a fresh BandContentAdapter is attached for the category's
 * product list, and the nested ListView is resized to fit all of its children.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.BandCategoryInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BandProductAdapter extends BaseAdapter {
    private static final String TAG = "BandProductAdapter";
    private Context ctx;
    private List<BandCategoryInfo> list;
    private Map<Integer, View> recordMap;

    public BandProductAdapter(List<BandCategoryInfo> list, Context ctx) {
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

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Holder holder;
        View convertViewNew;
        final BandCategoryInfo obj = list.get(position);
        // Builds the row only on the first call for this position; later calls reuse the cached
        // view and its Holder.
        if (recordMap.get(position) == null) {
            holder = new Holder();
            convertViewNew = View.inflate(ctx, R.layout.new_band_product_item, null);
            holder.mListView = (ListView) convertViewNew.findViewById(R.id.product_list);
            convertViewNew.setTag(holder);
            recordMap.put(position, convertViewNew);
        } else {
            convertViewNew = recordMap.get(position);
            holder = (Holder) convertViewNew.getTag();
        }

        // A new adapter each call means its own per-position cache starts empty, so nested rows
        // are rebuilt even when this row view came from the cache.
        BandContentAdapter mAdapter = new BandContentAdapter(obj.getProductList(), ctx);
        holder.mListView.setAdapter(mAdapter);
        // Must run after setAdapter, since the height is computed from the children the new
        // adapter supplies.
        CommonUtiles.setListViewHeightBasedOnChildren(holder.mListView);
        return convertViewNew;
    }


    static class Holder {
        //        所有 二级列表集合
        ListView mListView;

    }

}
