/*
 * Describes one leader profile: identity, location, company, counts, ratings, status codes and a
 * follow flag. Most values are strings, including numeric ones and coded states, so a coded state
 * is matched by its exact string value and counts or scores must be parsed before doing
 * arithmetic. Only favFlag is a primitive int, so it reads 0 when never set and cannot express a
 * missing value.
 */
package com.jalnedex.zzx.user.model.deco_leader;

import java.io.Serializable;

public class BasicLeaderInfo implements Serializable {

    private String id;//用户id
    private String name;
    private String headPhoto;
    private String workCity;

    public int getFavFlag() {
        return favFlag;
    }

    public void setFavFlag(int favFlag) {
        this.favFlag = favFlag;
    }

    private String company;
    private String selfDesc;
    /**
     * Uses the same code values as quota_status but is kept in a separate field; nothing here
     * keeps the two in step.
     */
    private String qType;//0=工长不可见，1=工长可见
    private String quota_status;// 0=工长不可见，1=工长可见
    private String reqNum;//阶段数量
    private String dealNum;//成交数量
    private String workYears;//工作年限    ""=未填写
    private String certifStatus;// 认证状态 0.未认领 1待认证 2通过 3拒绝

    public String getAcceType() {
        return acceType;
    }

    public void setAcceType(String acceType) {
        this.acceType = acceType;
    }

    public String getAddedItem() {
        return addedItem;
    }

    public void setAddedItem(String addedItem) {
        this.addedItem = addedItem;
    }

    public String getMargins() {
        return margins;
    }

    public void setMargins(String margins) {
        this.margins = margins;
    }

    /**
     * Coded values arrive as strings, so a value outside the listed codes, or null, passes through
     * unchecked.
     */
    private String acceType;// 验收类型：0=阶段验收，1=竣工验收
    private String addedItem;// =增项
    private String margins;//保证金


    public String getFloatCredit() {
        return floatCredit;
    }

    public void setFloatCredit(String floatCredit) {
        this.floatCredit = floatCredit;
    }

    /**
     * The stated range is not enforced here; the setter stores any string, including out-of-range
     * or non-numeric text.
     */
    private String floatCredit;//  (-20  20)

    public String getCertifStatus() {
        return certifStatus;
    }

    public void setCertifStatus(String certifStatus) {
        this.certifStatus = certifStatus;
    }
    public String getWorkYears() {
        return workYears;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }



    public String getReqNum() {
        return reqNum;
    }

    public void setReqNum(String reqNum) {
        this.reqNum = reqNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    /**
     * The getter spells the field with a capital Q, so JavaBeans introspection names the property
     * QType, not qType.
     */
    public String getQType() {
        return qType;
    }

    public void setQType(String qType) {
        this.qType = qType;
    }

    public String getQuota_status() {
        return quota_status;
    }

    public void setQuota_status(String quota_status) {
        this.quota_status = quota_status;
    }


    private String userRating;//    自评的分数
    private String spRating;// 平台的评分

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getSpRating() {
        return spRating;
    }

    public void setSpRating(String spRating) {
        this.spRating = spRating;
    }

    /**
     * Primitive, so an instance whose flag was never set cannot be told apart from one set to 0
     * explicitly.
     */
    private int favFlag ;//是否 关注0 默认不关注，1表示关注

}
