/*
 * Holds a house's renovation requirements as strings (area, utilization, room counts, decoration
 * type, price) plus a list of per-room requirements. It only stores and returns values, so any
 * number held in these fields must be parsed by the caller.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class NewHouseRequirementInfo implements Serializable {
	private String area;
	private String utilization;
	private String bedroom;
	private String liveroom;
	private String kitchen;
	private String washroom;
	private String deco_type;
	private String price;

	/**
	 * This list starts null, and the setter keeps the caller's list itself rather than a copy.
	 * Readers must handle null and will see later edits made through the original reference.
	 */
	private List<NewRoomRequirementInfo> roomRequirementInfoLst;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUtilization() {
		return utilization;
	}

	public void setUtilization(String utilization) {
		this.utilization = utilization;
	}

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getLiveroom() {
		return liveroom;
	}

	public void setLiveroom(String liveroom) {
		this.liveroom = liveroom;
	}

	public String getKitchen() {
		return kitchen;
	}

	public void setKitchen(String kitchen) {
		this.kitchen = kitchen;
	}

	public String getWashroom() {
		return washroom;
	}

	public void setWashroom(String washroom) {
		this.washroom = washroom;
	}

	public String getDeco_type() {
		return deco_type;
	}

	public void setDeco_type(String deco_type) {
		this.deco_type = deco_type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<NewRoomRequirementInfo> getRoomRequirementInfoLst() {
		return roomRequirementInfoLst;
	}

	public void setRoomRequirementInfoLst(
			List<NewRoomRequirementInfo> roomRequirementInfoLst) {
		this.roomRequirementInfoLst = roomRequirementInfoLst;
	}

}
