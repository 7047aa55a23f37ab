/*
 * Holds one band entry with two product lists that have getters and setters, plus desc, logo and
 * price, which are set-only here.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class BandContentInfo {
	private String band;
	private String desc;
	private String logo;
	private String price;
	private List<BandProductInfo> productList;
	/**
	 * Holds BandProductSkuInfo, a different element type from productList; the two lists are
	 * independent and either may be null.
	 */
	private List<BandProductSkuInfo> subProductList;

	public String getBand() {
		return band;
	}

	public void setBand(String band) {
		this.band = band;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<BandProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<BandProductInfo> productList) {
		this.productList = productList;
	}

	public List<BandProductSkuInfo> getSubProductList() {
		return subProductList;
	}

	public void setSubProductList(List<BandProductSkuInfo> subProductList) {
		this.subProductList = subProductList;
	}
}
