/*
 * Serializable record of one house entry: location and address strings, area, house and decoration
 * type, creation time and a selected flag. It is the element type that HouseInfoBean in
 * ApplyCompanyConfInfo uses for both its current record and its list.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;

public class DecoUserHouseInfo implements Serializable {
	private String adcode;
	private String adress;
	/**
	 * area is a String, so any numeric use requires parsing by the caller.
	 */
	private String area;
	private String areaId;
	private String city;
	private String crtTime;
	private String decoType;
	private String district;
	private String gdId;
	private String houseType;
	private String id;
	private String location;
	/**
	 * Primitive boolean, so a new instance reads false from isSelected until setSelected(true) is
	 * called. Nothing here clears other entries when one is selected.
	 */
	private boolean selected;
	private String soc;

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getDecoType() {
		return decoType;
	}

	public void setDecoType(String decoType) {
		this.decoType = decoType;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setGdId(String gdId) {
		this.gdId = gdId;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}
}
