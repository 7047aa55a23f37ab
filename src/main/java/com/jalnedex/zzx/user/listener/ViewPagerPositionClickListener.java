/*
 * Single callback that reports a clicked position as an int.
 */
package com.jalnedex.zzx.user.listener;

public interface ViewPagerPositionClickListener {
    public void positionClick(int position);
}
