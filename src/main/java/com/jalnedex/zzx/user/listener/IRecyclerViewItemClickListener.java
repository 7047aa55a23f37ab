/*
 * Click and long-click callbacks with view and position; the long-click variant returns a boolean.
 */
package com.jalnedex.zzx.user.listener;

import android.view.View;

public interface IRecyclerViewItemClickListener {
    public void onItemClickListener(View view, int position);
    public boolean onItemLongClickListener(View view, int position);
}
