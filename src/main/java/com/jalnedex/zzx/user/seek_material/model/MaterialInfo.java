/*
 * One material (product) entry as shown in search results: ids, a logo, merchant, model, name,
 * flags and prices. Every value is a String stored without checks, so flags and prices are
 * compared or parsed as text by the caller. Serializable, so new fields must be serializable.
 */
package com.jalnedex.zzx.user.seek_material.model;

import java.io.Serializable;

public class MaterialInfo implements Serializable {
	/**
	 * A flag kept as text, like orderStarted and published; its meaning depends on the value the
	 * caller compares it with.
	 */
	private String groupon;
	private String id;
	private String l3TypeId;
	private String logo;
	private String merchantId;
	private String merchantName;
	private String model;
	private String name;
	private String orderStarted;
	/**
	 * Both prices are text; comparing them needs parsing, e.g. CommonUtiles.parseDouble(price, 0)
	 * yields 0 for null or bad input.
	 */
	private String originPrice;
	private String price;
	private String published;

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

	public void setL3TypeId(String l3TypeId) {
		this.l3TypeId = l3TypeId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setPublished(String published) {
		this.published = published;
	}
}
