/*
 * Serializable bean describing a project seen from a group: owner, leader, location, house and
 * rating details. Each of the 26 private String fields has a getter that returns it unchanged and
 * a setter that stores any value, null included, without checks. No field is derived from another,
 * so callers must fill every value they read.
 */
package com.jalnedex.zzx.user.im.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding,
 * removing or renaming a field stops stored instances from deserializing.
 */
public class ProjectInfoByGroup implements Serializable{
    /**
     * Every field starts as null, and nothing here supplies defaults or checks a format.
     */
    private String ownerLogo;
    private String leaderPhoto;
    private String leaderMobile;
    private String ownerName;
    private String ownerMoble;
    private String prjId;
    private String city;
    private String soc;
    private String qType;
    private String accType;
    private String margins;
    private String area;
    private String houseType;
    private String creatTime;
    private String leaderId;
    private String leaderName;
    /**
     * signed and reqIsNull are strings, so callers compare them as text; nothing here turns them
     * into booleans.
     */
    private String signed;
    private String coverImage;
    private String reqIsNull;
    private String currPhrase;
    private String addedItem;
    private String serviceRating;
    private String qualityRating;
    private String complaint;
    private String warning;
    /**
     * A mapper that reads fields directly sees the key MonthGrade3, while one that follows
     * JavaBeans getter naming sees monthGrade3, so renaming either changes the key.
     */
    private String MonthGrade3;

    public String getOwnerLogo() {
        return ownerLogo;
    }

    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    public String getLeaderPhoto() {
        return leaderPhoto;
    }

    public void setLeaderPhoto(String leaderPhoto) {
        this.leaderPhoto = leaderPhoto;
    }

    public String getLeaderMobile() {
        return leaderMobile;
    }

    public void setLeaderMobile(String leaderMobile) {
        this.leaderMobile = leaderMobile;
    }

    /**
     * JavaBeans naming drops "get" and keeps the lowercase q, so the property name here is qType.
     */
    public String getqType() {
        return qType;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getMargins() {
        return margins;
    }

    public void setMargins(String margins) {
        this.margins = margins;
    }

    public String getAddedItem() {
        return addedItem;
    }

    public void setAddedItem(String addedItem) {
        this.addedItem = addedItem;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(String serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getQualityRating() {
        return qualityRating;
    }

    public void setQualityRating(String qualityRating) {
        this.qualityRating = qualityRating;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getMonthGrade3() {
        return MonthGrade3;
    }

    /**
     * The parameter shares the field's name, so "this." is needed to reach the field.
     */
    public void setMonthGrade3(String MonthGrade3) {
        this.MonthGrade3 = MonthGrade3;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }


    public String getPrjId() {
        return prjId;
    }

    public void setPrjId(String prjId) {
        this.prjId = prjId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    /**
     * The accessors follow the field spelling creatTime, so a rename must cover the field, both
     * accessors and any mapped key together.
     */
    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * The same rule holds for ownerMoble: keep the field, getter, setter and any mapped key
     * spelled alike.
     */
    public String getOwnerMoble() {
        return ownerMoble;
    }

    public void setOwnerMoble(String ownerMoble) {
        this.ownerMoble = ownerMoble;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public String getReqIsNull() {
        return reqIsNull;
    }

    public void setReqIsNull(String reqIsNull) {
        this.reqIsNull = reqIsNull;
    }

    public String getCurrPhrase() {
        return currPhrase;
    }

    public void setCurrPhrase(String currPhrase) {
        this.currPhrase = currPhrase;
    }
}
