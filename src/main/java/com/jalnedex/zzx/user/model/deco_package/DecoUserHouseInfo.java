package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;

public class DecoUserHouseInfo implements Serializable {
	private String area;
	private String city;
	private String decoType;
	private String houseType;
	private String id;
	private String soc;
	private boolean selected;
	private String adcode;
	private String adress;
	private String areaId;
	private String crtTime;
	private String district;
	private String gdId;
	private String location;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDecoType() {
		return decoType;
	}

	public void setDecoType(String decoType) {
		this.decoType = decoType;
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

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setGdId(String gdId) {
		this.gdId = gdId;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
