/*
 * Holds city_dir, cityCode, cityName, cityType and a city_status flag; the accessors for the first
 * two fields keep the underscore spelling.
 */
package com.jalnedex.zzx.user.model;

public class CityInfo {
	private String city_dir;
	/**
	 * Defaults to false until setCity_status is called; its reader uses the boolean is-prefix, as
	 * isCity_status.
	 */
	private boolean city_status;
	private String cityCode;
	private String cityName;
	private String cityType;

	public String getCity_dir() {
		return city_dir;
	}

	public void setCity_dir(String city_dir) {
		this.city_dir = city_dir;
	}

	public boolean isCity_status() {
		return city_status;
	}

	public void setCity_status(boolean city_status) {
		this.city_status = city_status;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityType() {
		return cityType;
	}

	public void setCityType(String cityType) {
		this.cityType = cityType;
	}
}
