package com.jalnedex.zzx.user.base_recycler;

/**
 * Generic over the item type, so handlers get the bound item without casting.
 */
public interface OnItemClickListeners<T> {

    /**
     * @param holder   ViewHolder
     * @param t        Item的数据
     * @param position Item的索引
     */
    void onItemClick(BaseRecyclerViewHolder holder, T t, int position);

}
