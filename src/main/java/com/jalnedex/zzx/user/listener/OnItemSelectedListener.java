/*
 * Single callback that reports a selected position as an int.
 */
package com.jalnedex.zzx.user.listener;

public interface OnItemSelectedListener {
    public void onItemSelected(int position);
}
