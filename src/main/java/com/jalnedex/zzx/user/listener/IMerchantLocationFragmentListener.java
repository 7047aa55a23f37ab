/*
 * Single callback, updateView, handing a list of AddressInfo entries over.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.main_material.AddressInfo;

import java.util.List;

public interface IMerchantLocationFragmentListener {
    public void updateView(List<AddressInfo> addrInfos);
}
