/*
 * Single callback handing a list of MerchantInfo.CreditInfo entries to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.main_material.MerchantInfo;

import java.util.List;

public interface IMerchantIntegralListener  {
    void updateview(List<MerchantInfo.CreditInfo> list);
}
