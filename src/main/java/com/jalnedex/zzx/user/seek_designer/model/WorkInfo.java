/*
 * Describes one design work for display: links, the designer's id, name, photo and availability,
 * an image, counts, price and text. Every value is a String stored exactly as set, so counts and
 * prices stay text until a caller parses them. Serializable, so any field added later must be
 * serializable too.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.io.Serializable;

public class WorkInfo implements Serializable {
	private String appUrl;
	private String designerId;
	/**
	 * A String rather than a boolean, so callers compare its text; null means it was never set.
	 */
	private String designerIsAvailable;
	private String designerName;
	private String headPhoto;
	private String id;
	private String imgURL;
	/**
	 * Stored as text like viewNum and total; CommonUtiles.parseInteger turns such a value into an
	 * int and gives 0 for null or non-numeric text.
	 */
	private String praiseNum;
	/**
	 * Text as received; a value like "12.50" can be shown as "12.5" with CommonUtiles.getIndexOf,
	 * which leaves a value without a dot unchanged.
	 */
	private String price;
	private String shareUrl;
	private String summary;
	private String title;
	private String total;
	private String viewNum;

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getDesignerId() {
		return designerId;
	}

	public void setDesignerId(String designerId) {
		this.designerId = designerId;
	}

	public String getDesignerIsAvailable() {
		return designerIsAvailable;
	}

	public void setDesignerIsAvailable(String designerIsAvailable) {
		this.designerIsAvailable = designerIsAvailable;
	}

	public String getDesignerName() {
		return designerName;
	}

	public void setDesignerName(String designerName) {
		this.designerName = designerName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}
}
