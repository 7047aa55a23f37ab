/*
 * Serializable bean for the detail view of one template: ids, base path, three thumbnail strings,
 * style, house type, user token, title and a list of TemplateImageInfo entries. Every accessor
 * simply reads or assigns its field, with no defaults for missing values.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class TemplateDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String template_Id;
	private String base_path;
	private String thumbnail;
	private String layout_thumbnail;
	private String design_style;
	private String house_type;
	private String user_token;
	private String template_title;
	/**
	 * thumbnail_t is a separate value from thumbnail, with its own field-style accessors, so
	 * setting one leaves the other unchanged.
	 */
	private String thumbnail_t;
	private List<TemplateImageInfo> imageInfo_list;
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
	public String getThumbnail_t() {
		return thumbnail_t;
	}
	public void setThumbnail_t(String thumbnailt) {
		this.thumbnail_t = thumbnailt;
	}
	public String getLayoutThumbnail() {
		return layout_thumbnail;
	}
	public void setLayoutThumbnail(String layoutThumbnail) {
		this.layout_thumbnail = layoutThumbnail;
	}
	public String getDesignStyle() {
		return design_style;
	}
	public void setDesignStyle(String s) {
		this.design_style = s;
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

	public String getTemplateTitle() {
		return template_title;
	}
	public void setTemplateTitle(String tempaltetitle) {
		this.template_title = tempaltetitle;
	}
	public List<TemplateImageInfo> getTemplateImageList() {
		return imageInfo_list;
	}
	/**
	 * Stores the caller's list by reference, unlike ProjectDetailInfo.setProjectImageList. Later
	 * changes to that list, or to the list returned by getTemplateImageList, are therefore shared
	 * with this object.
	 */
	public void setTemplateImageList(List<TemplateImageInfo> imageInfo_list) {
		this.imageInfo_list = imageInfo_list;
	}
}
