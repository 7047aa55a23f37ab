/*
 * Inherits all behavior of ValidCouponListFragment unchanged, adding only a private log tag.
 */
package com.jalnedex.zzx.user.fragment;

public class InvalidCouponListFragment extends ValidCouponListFragment {

    private static final String TAG = InvalidCouponListFragment.class.getSimpleName();
}
