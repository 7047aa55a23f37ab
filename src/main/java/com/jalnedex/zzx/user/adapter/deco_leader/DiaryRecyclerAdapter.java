/*
 * Binds each diary entry into a row built from the new-diary item layout, copying its subject,
 * digest and creation time into three text views; the constructor passes the context, list and
 * loading flag straight to the base recycler adapter.
 */
package com.jalnedex.zzx.user.adapter.deco_leader;

import android.content.Context;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.DiaryInfo;

import java.util.List;

public class DiaryRecyclerAdapter extends BaseRecyclerViewAdapter<DiaryInfo> {


    public DiaryRecyclerAdapter(Context mContext, List<DiaryInfo> mDatas, boolean enableLoading) {
        super(mContext, mDatas, enableLoading);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, DiaryInfo data, int position) {
        holder.setText(R.id.title, data.getSubject());
        holder.setText(R.id.content, data.getDigest());
        holder.setText(R.id.time, data.getCrtTime());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_item_new_diary;
    }
}
