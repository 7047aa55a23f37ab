/*
 * Holds one service offer: an int id and price, group, type and unit strings, plus add-on group,
 * price and unit. Only serviceId can be read back; all other fields are setter-only.
 */
package com.jalnedex.zzx.user.model;

public class ServiceInfo {
	private String addGroup;
	/**
	 * addPrice is a String while price is an int, so combining them needs a parse.
	 */
	private String addPrice;
	private String addUnit;
	private String group;
	private String isAvailable;
	private int price;
	private int serviceId;
	private String type;
	private String unit;

	public void setAddGroup(String addGroup) {
		this.addGroup = addGroup;
	}

	public void setAddPrice(String addPrice) {
		this.addPrice = addPrice;
	}

	public void setAddUnit(String addUnit) {
		this.addUnit = addUnit;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setIsAvailable(String isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
