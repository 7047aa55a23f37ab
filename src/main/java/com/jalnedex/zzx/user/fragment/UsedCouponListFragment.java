/*
 * Reuses ValidCouponListFragment unchanged and adds only its own TAG constant.
 */
package com.jalnedex.zzx.user.fragment;

public class UsedCouponListFragment extends ValidCouponListFragment{

    private static final String TAG = "UsedCouponListFragment";
}
