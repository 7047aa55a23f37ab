/*
 * Carries the summary fields of one request order as strings: status, offer count, id, code, a
 * four-level category given as name and id pairs, a price range, a list image and the creation
 * time. Every accessor reads or writes its field directly with no parsing, defaults or validation,
 * so all values start as null.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

/**
 * 描述：需求单信息
 */
public class RequestOrderInfo implements Serializable {
    /**
     * RequestOrderDetailInfo overrides the accessors for status and offerCount with its own
     * fields, so on a detail object these two private fields are not the ones read or written.
     */
    private String status;
    private String offerCount;
    private String id;
    private String code;

    //分类
    private String l1Type;
    /**
     * Each level has a name and an id that are set separately. Nothing checks that a name matches
     * its id, or that a lower level is filled only when the level above it is.
     */
    private String l1TypeId;

    private String l2Type;
    private String l2TypeId;

    private String l3Type;
    private String l3TypeId;

    private String l4Type;
    private String l4TypeId;

    //参考价格范围
    private String priceFrom;
    /**
     * Both price bounds are strings, so comparing them, or checking that priceFrom is not above
     * priceTo, needs parsing by the caller.
     */
    private String priceTo;

    //用于列表展示的图片
    private String imageURL;

    //创建时间
    private String crtTime;

    public String getL4TypeId() {
        return l4TypeId;
    }

    public void setL4TypeId(String l4TypeId) {
        this.l4TypeId = l4TypeId;
    }

    public String getL4Type() {
        return l4Type;
    }

    public void setL4Type(String l4Type) {
        this.l4Type = l4Type;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    public String getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getL1TypeId() {
        return l1TypeId;
    }

    public void setL1TypeId(String l1TypeId) {
        this.l1TypeId = l1TypeId;
    }

    public String getL2TypeId() {
        return l2TypeId;
    }

    public void setL2TypeId(String l2TypeId) {
        this.l2TypeId = l2TypeId;
    }

    public String getL3TypeId() {
        return l3TypeId;
    }

    public void setL3TypeId(String l3TypeId) {
        this.l3TypeId = l3TypeId;
    }

    public String getL1Type() {
        return l1Type;
    }

    public void setL1Type(String l1Type) {
        this.l1Type = l1Type;
    }

    public String getL2Type() {
        return l2Type;
    }

    public void setL2Type(String l2Type) {
        this.l2Type = l2Type;
    }

    public String getL3Type() {
        return l3Type;
    }

    public void setL3Type(String l3Type) {
        this.l3Type = l3Type;
    }
}
