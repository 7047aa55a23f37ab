/*
 * Serializable bean for one template image: ids, type values, tab text and order, URL, creation
 * time, and Deco_TemplateImages_ fields for category, panorama SN, HTML5 and Flash values plus a
 * second creation time. Every getter returns its stored field except getTemplateImageTabText,
 * which passes the field through CommonUtiles.escapeEmptyStr. That makes it the only value whose
 * getter result can differ from what its setter stored.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.io.Serializable;

public class TemplateImageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String template_image_id;
	/**
	 * image_type and template_image_type are two independent fields with separate accessors, so
	 * setting one does not touch the other.
	 */
	private String image_type;
	private String template_id;

	private String template_image_tabtext;

	/**
	 * The tab order is kept as a String, so any numeric sorting by it needs conversion by the
	 * caller.
	 */
	private String template_image_tabolder;

	private String template_image_url;


	private String template_image_type;

	/**
	 * template_image_crttime and Deco_TemplateImages_CrtTime are separate creation-time fields set
	 * through different setters, and nothing here keeps them equal.
	 */
	private String template_image_crttime;
	private String Deco_TemplateImages_Category;

	private String Deco_TemplateImages_PanoSN;

	private String Deco_TemplateImages_PanoHtml5;

	private String Deco_TemplateImages_PanoFlash;

	private String Deco_TemplateImages_CrtTime;
	public String getImageType() {
		return image_type;
	}
	public void setImageType(String imgType) {
		this.image_type = imgType;
	}
	public String getTemplateId() {
		return template_id;
	}
	public void setTemplateId(String templateId) {
		this.template_id = templateId;
	}
	public String getTemplateImageId() {
		return template_image_id;
	}
	public void setTemplateImageId(String tempImgId) {
		this.template_image_id = tempImgId;
	}

	/**
	 * Routes the stored text through CommonUtiles.escapeEmptyStr instead of returning it raw, so
	 * any change to that helper changes what every caller of this getter sees.
	 */
	public String getTemplateImageTabText() {
		return CommonUtiles.escapeEmptyStr(template_image_tabtext);
	}
	public void setTemplateImageTabText(String tabtext) {
		this.template_image_tabtext = tabtext;
	}

	public String getTemplateImageTabOlder() {
		return template_image_tabolder;
	}
	public void setTemplateImageTabOlder(String tabolder) {
		this.template_image_tabolder = tabolder;
	}

	public String getTemplateImageUrl() {
		return template_image_url;
	}
	public void setTemplateImageUrl(String templateImageUrl) {
		this.template_image_url= templateImageUrl;
	}

	public String getTemplateImageType() {
		return template_image_type;
	}
	public void setTemplateImageType(String templateImageType) {
		this.template_image_type = templateImageType;
	}

	public String getTemplateImageCrtTime() {
		return template_image_crttime;
	}
	public void setTemplateImageCrtTime(String imgCrtTime) {
		this.template_image_crttime = imgCrtTime;
	}

	public String getDeco_TemplateImages_Category() {
		return Deco_TemplateImages_Category;
	}
	public void setDeco_TemplateImages_Category(String temImgCat) {
		this.Deco_TemplateImages_Category = temImgCat;
	}


	public String getDeco_TemplateImages_PanoSN() {
		return Deco_TemplateImages_PanoSN;
	}
	public void setDeco_TemplateImages_PanoSN(String temImgPano) {
		this.Deco_TemplateImages_PanoSN= temImgPano;
	}

	public String getDeco_TemplateImages_PanoHtml5() {
		return Deco_TemplateImages_PanoHtml5;
	}
	public void setDeco_TemplateImages_PanoHtml5(String temImgPa) {
		this.Deco_TemplateImages_PanoHtml5 = temImgPa;
	}

	public String getDeco_TemplateImages_PanoFlash() {
		return Deco_TemplateImages_PanoFlash;
	}
	public void setDeco_TemplateImages_PanoFlash(String temImgFla) {
		this.Deco_TemplateImages_PanoFlash= temImgFla;
	}


	public String getDeco_TemplateImages_CrtTime() {
		return Deco_TemplateImages_CrtTime;
	}
	public void setDeco_TemplateImages_CrtTime(String temImgTime) {
		this.Deco_TemplateImages_CrtTime= temImgTime;
	}

}
