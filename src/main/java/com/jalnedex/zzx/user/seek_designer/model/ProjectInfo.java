/*
 * Serializable bean of fourteen String properties, each with a plain getter and setter that store
 * and return the value unchanged. Nothing is validated or converted, so count-like and time-like
 * values such as viewNum, praiseNum, crtTime and workStatusUpTime stay strings, and callers must
 * parse them. Every property is null until its setter is called.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.io.Serializable;

public class ProjectInfo implements Serializable {

    private String id;
    private String title;
    private String soc;
    private String imgURL;
    private String imgDesc;
    /**
     * Stored as text, so any numeric use or sorting needs a parse by the caller.
     */
    private String viewNum;
    private String praiseNum;
    private String crtTime;
    private String shareUrl;
    private String appUrl;
    /**
     * Kept as a raw string; this class attaches no meaning to any particular value.
     */
    private String designerIsAvailable;
    /**
     * The getter and setter keep the same spelling, so a rename must change the field and both
     * accessors together.
     */
    private String workStaus;
    private String workStatusUpTime;
    private String workStatusName;

    public String getWorkStaus() {
        return workStaus;
    }

    public void setWorkStaus(String workStaus) {
        // Stores the reference as given, so null or empty values are accepted.
        this.workStaus = workStaus;
    }

    public String getWorkStatusUpTime() {
        return workStatusUpTime;
    }

    public void setWorkStatusUpTime(String workStatusUpTime) {
        this.workStatusUpTime = workStatusUpTime;
    }

    public String getWorkStatusName() {
        return workStatusName;
    }

    public void setWorkStatusName(String workStatusName) {
        this.workStatusName = workStatusName;
    }

    public String getDesignerIsAvailable() {
        return designerIsAvailable;
    }

    public void setDesignerIsAvailable(String designerIsAvailable) {
        this.designerIsAvailable = designerIsAvailable;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    /**
     * The field name's capitalisation carries into the accessor names getImgURL and setImgURL.
     */
    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }
}
