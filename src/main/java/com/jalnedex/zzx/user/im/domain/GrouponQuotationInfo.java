/*
 * Holds one quoted offer as eight string fields with plain accessors; nothing is parsed, so
 * originPrice and price stay text and must be converted before comparing.
 */
package com.jalnedex.zzx.user.im.domain;

/**
 * Unlike the order types in this package it does not implement Serializable, so Java serialization
 * of it, directly or as a field of a Serializable object, throws NotSerializableException.
 */
public class GrouponQuotationInfo {
	private String groupon;
	private String id;
	private String logo;
	private String materialId;
	private String orderStarted;
	private String originPrice;
	private String price;
	private String title;

	public String getGroupon() {
		return groupon;
	}

	public void setGroupon(String groupon) {
		this.groupon = groupon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * materialId has only a setter.
	 */
	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getOrderStarted() {
		return orderStarted;
	}

	public void setOrderStarted(String orderStarted) {
		this.orderStarted = orderStarted;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
