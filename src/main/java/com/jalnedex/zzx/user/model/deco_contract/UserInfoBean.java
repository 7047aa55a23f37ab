/*
 * Serializable bundle of six String fields, address, area, houseType, soc, user and userSocialId,
 * each null until its setter runs and returned unchanged by its getter, with no validation or
 * formatting.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	private String address;
	private String area;
	/**
	 * area and houseType are plain Strings here; any unit or format is left to whoever fills and
	 * reads them.
	 */
	private String houseType;
	private String soc;
	private String user;
	private String userSocialId;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUserSocialId() {
		return userSocialId;
	}

	public void setUserSocialId(String userSocialId) {
		this.userSocialId = userSocialId;
	}
}
