/*
 * Single callback, updateView, passing a MerchantInfo to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.main_material.MerchantInfo;

public interface IMerchantDetailInfoFragmentListener {
    public void updateView(MerchantInfo merchantInfo);
}
