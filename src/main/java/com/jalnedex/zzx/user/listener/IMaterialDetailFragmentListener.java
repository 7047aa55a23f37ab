/*
 * Single getter through which the implementor supplies a merchant id string.
 */
package com.jalnedex.zzx.user.listener;

public interface IMaterialDetailFragmentListener {
    public String getMerchantId();
}
