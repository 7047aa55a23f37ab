/*
 * Holds the summary of one user material request as strings: request and offer ids, a three-level
 * category as name and id pairs, the owner, creation time and an image URL. All accessors pass
 * values straight through. The static getSerialversionuid returns the fixed serial version, 1.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

/**
 * 描述：  用户的需求单信息
 */
public class UserMaterialRequestInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String requestId;
    private String l1Type;
    private String l2Type;
    private String l3Type;
    /**
     * The id fields start with a capital L while the name fields are lowercase. Their setters
     * assign without this because the parameter, such as l1TypeId, differs in case from the field.
     */
    private String L1TypeId;
    private String L2TypeId;
    private String L3TypeId;
    private String owner;
    private String crtTime;
    private String imageURL;
    /**
     * offerId is set independently of requestId, and nothing here checks that the two belong to
     * the same request.
     */
    private String offerId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getL1TypeId() {
        return L1TypeId;
    }

    public void setL1TypeId(String l1TypeId) {
        L1TypeId = l1TypeId;
    }

    public String getL2TypeId() {
        return L2TypeId;
    }

    public void setL2TypeId(String l2TypeId) {
        L2TypeId = l2TypeId;
    }

    public String getL3TypeId() {
        return L3TypeId;
    }

    public void setL3TypeId(String l3TypeId) {
        L3TypeId = l3TypeId;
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

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
