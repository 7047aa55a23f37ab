/*
 * Two getters through which the implementor supplies group and merchant id strings.
 */
package com.jalnedex.zzx.user.listener;

public interface IMaterialOfferListFragmentListener {
    public String getGroupId();

    public String getMerchantId();
}
