/*
 * Groups a list of BandContentInfo entries under a category id and name; the list is stored and
 * returned by reference, and the class is not Serializable.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class BandCategoryInfo {
	private String id;
	private String name;
	private List<BandContentInfo> productList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<BandContentInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<BandContentInfo> productList) {
		this.productList = productList;
	}
}
