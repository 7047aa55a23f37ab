/*
 * Holds a delivery recipient's name, mobile number and address, with city and district each kept
 * both as a name and as a code. All seven fields are strings with plain, unchecked getters and
 * setters. Nothing keeps a name and its code in step, so changing city leaves cityCode as it was.
 */
package com.jalnedex.zzx.user.model.material_store;

public class ReceiptorInfo {
	private String address;
	private String city;
	private String cityCode;
	private String district;
	private String districtCode;
	private String mobile;
	private String recipient;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
