/*
 * Four callbacks feeding material data to an implementor. The detail and service calls both pass a
 * class id, a JSONObject title and a tag list, and the detail call adds a merchant id. The mall
 * call takes a MerchantInfo, and the graphics-text call takes a RequestOrderOfferInfo.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.main_material.MaterialOptionInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;

import java.util.List;

import org.json.JSONObject;

public interface IMaterialFragmentListener {
    public void updateDetail(String merchantId,String classId,JSONObject title, List<MaterialOptionInfo.TagEntity> tagInfos);

    public void updateMall(MerchantInfo merchantInfo);

    public void updateService(String classId,JSONObject materialTitle, List<MaterialOptionInfo.TagEntity> tagInfos);

    public void updateGraphicsText(RequestOrderOfferInfo requestOrderOfferInfo);
}
