/*
 * Single callback passing a MerchantInfo together with a firstType string.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.main_material.MerchantInfo;

public interface IMaterialPublishedFragmentlistener   {
    public void updateview(MerchantInfo merchantInfo , String firstType);
}
