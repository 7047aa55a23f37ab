/*
 * Holds one project record as Strings: location, owner, house details, status, style, counters,
 * scores, check item progress and audit status. Most accessors pass values through unchanged, but
 * several getters turn stored text into display text. They swap the literal text null for an empty
 * string or the placeholder 暂无, and add a unit, prefix or trailing space to real values. The check
 * item counters go through CommonUtiles.escapeEmptyStr. Setters never transform input, so fields
 * always hold the raw value and display labels come from the getters.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and any field
 * change stops older serialized instances from being read.
 */
public class LeaderProjectInfo implements Serializable {

    private String project_id;
    private String project_leader_id;
    private String project_user_id;
    private String project_city;
    private String project_soc;
    private String project_owner;
    private String project_owner_phone;
    private String project_house_type;
    private String project_area;
    private String project_categ;
    private String project_decoType;
    private String project_product_type;
    private String project_pripost;
    private String project_status;
    private String project_desc;
    private String project_num;
    private String project_popIndex;
    private String project_style;
    private String project_praise_num;
    private String project_create_time;
    private String project_image_url;
    private String project_template_id;
    /**
     * The Deco_Proj_ fields are exposed through accessors with the same names, such as
     * getDeco_Proj_CaseType. The project_ and projAudit_ fields get camel-case names, such as
     * getProjectId.
     */
    private String Deco_Proj_CaseType;

    private String Deco_Proj_DesignImageNum;
    private String Deco_Proj_QualityScore;
    private String Deco_Proj_ServiceScore;
    private String Deco_Proj_OwnerScore;
    private String Deco_Proj_DiaryNum;
    private String Deco_Proj_CurrCheckItemText;

    private String Deco_Proj_TotalCheckItem;
    private String Deco_Proj_CurrCheckItemIndex;
    private String projAudit_OpenStatus;
    private String projAudit_AllWorkStatus;

    public LeaderProjectInfo() {
    }

    public String getDeco_Proj_CaseType() {
        return Deco_Proj_CaseType;
    }

    public void setDeco_Proj_CaseType(String deco_Proj_CaseType) {
        Deco_Proj_CaseType = deco_Proj_CaseType;
    }

    public String getDeco_Proj_CurrCheckItemText() {
        return Deco_Proj_CurrCheckItemText;
    }

    public void setDeco_Proj_CurrCheckItemText(String deco_Proj_CurrCheckItemText) {
        Deco_Proj_CurrCheckItemText = deco_Proj_CurrCheckItemText;
    }

    /**
     * Returns the stored value after passing it through CommonUtiles.escapeEmptyStr, the same
     * treatment getDeco_Proj_CurrCheckItemIndex uses, so both progress figures come back in one
     * form. The setter stores the raw value.
     */
    public String getDeco_Proj_TotalCheckItem() {
        return CommonUtiles.escapeEmptyStr(Deco_Proj_TotalCheckItem);
    }

    public void setDeco_Proj_TotalCheckItem(String deco_Proj_TotalCheckItem) {
        Deco_Proj_TotalCheckItem = deco_Proj_TotalCheckItem;
    }

    public String getDeco_Proj_CurrCheckItemIndex() {
        return CommonUtiles.escapeEmptyStr(Deco_Proj_CurrCheckItemIndex);
    }

    public void setDeco_Proj_CurrCheckItemIndex(String deco_Proj_CurrCheckItemIndex) {
        Deco_Proj_CurrCheckItemIndex = deco_Proj_CurrCheckItemIndex;
    }

    public String getDeco_Proj_DiaryNum() {
        return Deco_Proj_DiaryNum;
    }

    public void setDeco_Proj_DiaryNum(String deco_Proj_DiaryNum) {
        Deco_Proj_DiaryNum = deco_Proj_DiaryNum;
    }

    public String getDeco_Proj_DesignImageNum() {
        return Deco_Proj_DesignImageNum;
    }

    public void setDeco_Proj_DesignImageNum(String deco_Proj_DesignImageNum) {
        Deco_Proj_DesignImageNum = deco_Proj_DesignImageNum;
    }

    public String getDeco_Proj_QualityScore() {
        return Deco_Proj_QualityScore;
    }

    public void setDeco_Proj_QualityScore(String deco_Proj_QualityScore) {
        Deco_Proj_QualityScore = deco_Proj_QualityScore;
    }

    public String getDeco_Proj_ServiceScore() {
        return Deco_Proj_ServiceScore;
    }

    public void setDeco_Proj_ServiceScore(String deco_Proj_ServiceScore) {
        Deco_Proj_ServiceScore = deco_Proj_ServiceScore;
    }

    public String getProject_product_type() {
        return project_product_type;
    }

    public void setProject_product_type(String project_product_type) {
        this.project_product_type = project_product_type;
    }

    public String getDeco_Proj_OwnerScore() {
        return Deco_Proj_OwnerScore;
    }

    public void setDeco_Proj_OwnerScore(String deco_Proj_OwnerScore) {
        Deco_Proj_OwnerScore = deco_Proj_OwnerScore;
    }

    public String getProjectId() {
        return project_id;
    }

    public void setProjectId(String project_id) {
        this.project_id = project_id;
    }

    public String getProjectLeaderId() {
        return project_leader_id;
    }

    public void setProjectLeaderId(String project_leader_id) {
        this.project_leader_id = project_leader_id;
    }

    public String getProjectUserId() {
        return project_user_id;
    }

    public void setProjectUserId(String project_user_id) {
        this.project_user_id = project_user_id;
    }

    public String getProjectCity() {
        return project_city;
    }

    public void setProjectCity(String project_city) {
        this.project_city = project_city;
    }

    public String getProjectSoc() {
        // Compares against the text null ignoring case, so "NULL" or "Null" also become an empty
        // string. The field must hold a non-null value before this is called, since
        // equalsIgnoreCase is invoked on it and a Java null throws NullPointerException.
        return project_soc.equalsIgnoreCase("null")? "": project_soc;
    }

    public void setProjectSoc(String project_soc) {
        this.project_soc = project_soc;
    }

    public String getProjectOwner() {
        return project_owner;
    }

    /**
     * Writes project_owner, which getProjectOwner returns; code that binds properties by name must
     * call setPorjectOwner as spelled.
     */
    public void setPorjectOwner(String project_owner) {
        this.project_owner = project_owner;
    }

    public String getProjectOwnerPhone() {
        return project_owner_phone;
    }

    public void setProjectOwnerPhone(String project_owner_phone) {
        this.project_owner_phone = project_owner_phone;
    }

    public String getProjectHouseType() {
        return project_house_type;
    }

    public void setProjectHouseType(String project_house_type) {
        this.project_house_type = project_house_type;
    }

    public String getProjectArea() {
        // Appends the square metre sign to real values, so "120" reads back as "120㎡". A stored
        // "null" in any case gives an empty string rather than the unit alone. As in
        // getProjectSoc, the field must be non-null.
        return project_area.equalsIgnoreCase("null")? "": project_area+ "㎡";
    }

    public void setProjectArea(String project_area) {
        this.project_area = project_area;
    }

    public String getProjectCateg() {
        return project_categ;
    }

    public void setProjectCateg(String project_categ) {
        this.project_categ = project_categ;
    }

    public String getProjectDecoType() {
        return project_decoType;
    }

    public void setProjectDecoType(String project_decoType) {
        this.project_decoType = project_decoType;
    }

    public String getProjectPriPost() {
        return project_pripost;
    }

    public void setProjectPriPost(String project_pripost) {
        this.project_pripost = project_pripost;
    }

    public String getProjectStatus() {
        // Stored text null in any letter case reads back as the placeholder 暂无, and any other
        // value, such as "2", is returned unchanged. The field must be non-null.
        return project_status.equalsIgnoreCase("null")? "暂无": project_status;
    }

    public void setProjectStatus(String project_status) {
        this.project_status = project_status;
    }

    public String getProjectDesc() {
        // Follows the same placeholder rule as getProjectStatus: text null gives 暂无, and anything
        // else is returned as stored.
        return project_desc.equalsIgnoreCase("null")? "暂无": project_desc;
    }

    public void setProjectDesc(String project_desc) {
        this.project_desc = project_desc;
    }

    public String getProjectPopIndex() {
        return project_popIndex;
    }

    public void setProjectPopIndex(String project_popIndex) {
        this.project_popIndex = project_popIndex;
    }

    public String getProjectStyle() {
        // A real style gets one trailing space, so "modern" reads back as "modern " and can be
        // joined directly with the text that follows. Text null yields an empty string with no
        // space.
        return project_style.equalsIgnoreCase("null")? "": project_style + " ";
    }

    public void setProjectStyle(String project_style) {
        this.project_style = project_style;
    }

    public String getProjectNum() {
        // This getter checks for a Java null rather than the text null, so an unset field gives ""
        // while a stored "null" string is returned as is.
        return project_num == null ? "" : project_num;
    }

    public void setProjectNum(String project_num) {
        this.project_num = project_num;
    }

    public String getProjectPraiseNum() {
        // Prefixes real counts with 赞 and a space, so "12" reads back as "赞 12". Text null in any
        // case gives an empty string, and the field must be non-null.
        return project_praise_num.equalsIgnoreCase("null") ? "" : "赞 "+ project_praise_num;
    }

    public void setProjectPraiseNum(String project_praise_num) {
        this.project_praise_num = project_praise_num;
    }

    public String getProjectCreateTime() {
        return project_create_time;
    }

    public void setProjectCreateTime(String project_create_time) {
        this.project_create_time = project_create_time;
    }

    public String getProjectImageUrl() {
        return project_image_url;
    }

    public void setProjectImageUrl(String project_image_url) {
        this.project_image_url = project_image_url;
    }

    public String getTemplateId() {
        return project_template_id;
    }

    public void setTemplateId(String project_template_id) {
        this.project_template_id = project_template_id;
    }

    public String getProjAuditOpenStatus() {
        return projAudit_OpenStatus;
    }

    public void setProjAuditOpenStatus(String projAudit_OpenStatus) {
        this.projAudit_OpenStatus = projAudit_OpenStatus;
    }

    public String getProjAuditAllWorkStatus() {
        return projAudit_AllWorkStatus;
    }

    public void setProjAuditAllWorkStatus(String projAudit_AllWorkStatus) {
        this.projAudit_AllWorkStatus = projAudit_AllWorkStatus;
    }
}
