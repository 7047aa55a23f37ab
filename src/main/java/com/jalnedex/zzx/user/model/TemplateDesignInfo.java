/*
 * Serializable bean for one design template: ids, image paths, design and house type, a user
 * token, descriptive text, area, a project count and a panorama player config file name. Accessors
 * plainly read and assign, except getHouseArea and getTemplateProjectCount, which return "0" for
 * missing values so callers get a number-like string without checking it themselves.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class TemplateDesignInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String template_Id;
	private String base_path;
	private String thumbnail;
	private String layout_thumbnail;
	private String design_type;
	private String house_type;
	private String user_token;
	private String style_desc;
	private String design_title;
	private String design_concept;
	private String house_area;
	/**
	 * project_id uses the field-style accessors getProject_id and setProject_id, unlike the
	 * camel-case names used elsewhere in this class.
	 */
	private String project_id;
	private String project_count;
	private String panoPlayerConfigFile;
	public String getTemplateId() {
		return template_Id;
	}
	public void setTemplateId(String templateId) {
		this.template_Id = templateId;
	}
	public String getBasePath() {
		return base_path;
	}
	public void setBasePath(String basePath) {
		this.base_path = basePath;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getLayoutThumbnail() {
		return layout_thumbnail;
	}
	public void setLayoutThumbnail(String layoutThumbnail) {
		this.layout_thumbnail = layoutThumbnail;
	}
	public String getDesignType() {
		return design_type;
	}
	public void setDesignType(String designType) {
		this.design_type = designType;
	}
	public String getHouseType() {
		return house_type;
	}
	public void setHouseType(String houseType) {
		this.house_type = houseType;
	}
	public String getUserToken() {
		return user_token;
	}
	public void setUserToken(String userToken) {
		this.user_token = userToken;
	}
	public String getStyleDesc() {
		return style_desc;
	}
	public void setStyleDesc(String styleDesc) {
		this.style_desc = styleDesc;
	}
	public String getDesignTitle() {
		return design_title;
	}
	public void setDesignTitle(String designTitle) {
		this.design_title = designTitle;
	}
	public String getDesignConcept() {
		return design_concept;
	}
	public void setDesignConcept(String designConcept) {
		this.design_concept = designConcept;
	}
	/**
	 * Only an exact empty string becomes "0", because equalsIgnoreCase with "" matches nothing
	 * else; a blank string such as " " is returned as is. The field must be set before this is
	 * called.
	 */
	public String getHouseArea() {
		if(this.house_area.equalsIgnoreCase(""))
			return "0";
		else
			return this.house_area;
	}
	public void setHouseArea(String houseArea){
		this.house_area =  houseArea;
	}

	/**
	 * Reads project_count: the literal text null in any case, such as "Null", gives "0", while an
	 * empty string is passed through unchanged. This is the reverse of getHouseArea's rule.
	 */
	public String getTemplateProjectCount(){
		if(this.project_count.equalsIgnoreCase("null"))
			return "0";
		return this.project_count;
	}
	public void setTemplateProjectCount(String projectCount){
		this.project_count = projectCount;
	}
	public String getPanoPlayerConfigFile(){
		return this.panoPlayerConfigFile;
	}
	public void setPanoPlayerConfigFile(String playConfigFil){
		this.panoPlayerConfigFile = playConfigFil;
	}
	public String getProject_id() {
		return project_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
}
