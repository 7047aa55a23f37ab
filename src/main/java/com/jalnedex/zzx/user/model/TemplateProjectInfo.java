/*
 * Serializable bean for a project listed under a template, whose getters mostly produce display
 * text. Several getters treat the literal string null, in any case, as missing and return an empty
 * string or a placeholder; otherwise they decorate the value with a unit, prefix or trailing
 * space. The remaining getters return fields unchanged. Because those getters call
 * equalsIgnoreCase on their field, soc, area, status, style and praise number must be set before
 * they are read.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class TemplateProjectInfo implements Serializable {

	private String project_id;
	private String project_soc;
	private String project_owner;
	private String project_owner_score;
	private String project_house_type;
	private String project_area;
	private String project_status;
	private String project_style;
	private String project_praise_num;
	private String project_create_time;
	private String project_image_url;
	/**
	 * Backs getTemplateImageOrder and setTemplateImageOrder, whose names differ from the field's.
	 */
	private String template_image_tabOrder;
	private String template_image_count;

	private String project_template_id;

	private String project_design_status;
	public String getProjectId() {
		return project_id;
	}
	public void setProjectId(String projectId) {
		this.project_id = projectId;
	}
	public String getProjectOwnerScore(){
		return project_owner_score;
	}
	public void setProjectOwnerScore(String projectOwnerScore){
		this.project_owner_score = projectOwnerScore;
	}
	public String getProjectDesignStatus(){
		return project_design_status;
	}
	public void setProjectDesignStatus(String projectDesignStatus){
		this.project_design_status = projectDesignStatus;
	}
	public String getTemplateImageOrder(){
		return template_image_tabOrder;
	}
	public void setTemplateImageOrder(String imageOrder){
		this.template_image_tabOrder = imageOrder;
	}

	public String getTemplateImageCount(){
		return template_image_count;
	}
	public void setTemplateImageCount(String imageCount){
		this.template_image_count = imageCount;
	}
	public String getProjectSoc() {

		if(this.project_soc.equalsIgnoreCase("null")){
			return "";
		}
		return project_soc;
	}
	public void setProjectSoc(String projectSoc) {
		this.project_soc = projectSoc;
	}
	public String getProjectOwner() {
		return project_owner;
	}
	/**
	 * Spelled setPorjectOwner, so it does not pair by name with getProjectOwner.
	 */
	public void setPorjectOwner(String projectOwner) {
		this.project_owner = projectOwner;
	}
	public String getProjectHouseType() {
		return project_house_type;
	}
	public void setProjectHouseType(String projectHouseType) {
		this.project_house_type = projectHouseType;
	}
	/**
	 * Appends the square-metre sign: "90" gives "90㎡", "null" gives "", and an empty string gives
	 * just "㎡".
	 */
	public String getProjectArea() {

		if(this.project_area.equalsIgnoreCase("null")){
			return "";
		}

		return project_area + "㎡";
	}
	public void setProjectArea(String projectArea) {
		this.project_area = projectArea;
	}
	public String getProjectStatus() {
		if(this.project_status.equalsIgnoreCase("null"))
			return "暂无";
		return project_status;
	}
	public void setProjectStatus(String projectStatus) {
		this.project_status = projectStatus;
	}
	/**
	 * Adds one trailing space, so "Modern" becomes "Modern " and any text joined after it is
	 * separated by a space. A "null" style gives "" with no space.
	 */
	public String getProjectStyle() {
		if(this.project_style.equalsIgnoreCase("null")){
			return "";
		}

		return project_style + " ";
	}
	public void setProjectStyle(String projectStyle) {
		this.project_style = projectStyle;
	}
	/**
	 * Prefixes the count with a fixed label and a space: "12" gives "赞 12", and "NULL" gives "".
	 */
	public String getProjectPraiseNum() {

		if(this.project_praise_num.equalsIgnoreCase("null")){
			return "";
		}

		return "赞 " + project_praise_num;
	}
	public void setProjectPraiseNum(String projectPraiseNum) {
		this.project_praise_num = projectPraiseNum;
	}
	public String getProjectCreateTime() {


		return project_create_time;
	}
	public void setProjectCreateTime(String projectCreateTime) {
		this.project_create_time = projectCreateTime;
	}
	public String getProjectImageUrl() {
		return project_image_url;
	}
	public void setProjectImageUrl(String projectImageUrl) {
		this.project_image_url = projectImageUrl;
	}
	public String getTemplateId() {
		return project_template_id;
	}
	public void setTemplateId(String templateId) {
		this.project_template_id = templateId;
	}


}
