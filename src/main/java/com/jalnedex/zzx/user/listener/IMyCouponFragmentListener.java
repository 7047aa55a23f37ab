/*
 * Single no-argument callback, refreshCoupons, that its implementor must provide.
 */
package com.jalnedex.zzx.user.listener;

public interface IMyCouponFragmentListener {
    public void refreshCoupons();
}
