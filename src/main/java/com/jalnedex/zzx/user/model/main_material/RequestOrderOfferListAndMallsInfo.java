/*
 * Pairs an offer list with a merchant list in one object. Both fields are package-private, start
 * as null and are replaced whole by their setters, and the static getSerialversionuid returns the
 * fixed serial version, 1.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：获取报价列表和所有门店信息
 */
public class RequestOrderOfferListAndMallsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    List<MerchantInfo> merchantList;
    List<RequestOrderOfferInfo> offerList;

    public List<RequestOrderOfferInfo> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<RequestOrderOfferInfo> offerList) {
        this.offerList = offerList;
    }

    public List<MerchantInfo> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantInfo> merchantList) {
        this.merchantList = merchantList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
