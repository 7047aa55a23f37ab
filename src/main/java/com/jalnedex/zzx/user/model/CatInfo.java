/*
 * Groups a name, a price, an area and an autogen flag with a list of CatItemInfo entries; no value
 * is derived from another, so price is not computed from the items.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class CatInfo implements Serializable {
	private double area;
	private boolean autogen;
	/**
	 * Stored by reference: the getter returns the same list the setter received, so edits made
	 * through either reach this object; null until set.
	 */
	private List<CatItemInfo> catItemInfo;
	private String name;
	private double price;

	public void setArea(double area) {
		this.area = area;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public List<CatItemInfo> getCatItemInfo() {
		return catItemInfo;
	}

	public void setCatItemInfo(List<CatItemInfo> catItemInfo) {
		this.catItemInfo = catItemInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
