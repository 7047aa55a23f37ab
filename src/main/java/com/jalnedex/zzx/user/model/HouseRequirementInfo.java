/*
 * Collects house-level requirements as strings plus a list of RoomRequirementInfo entries; no
 * field is checked or derived, so houseArea and price stay exactly as the caller wrote them.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class HouseRequirementInfo implements Serializable {
	private String bedroom;
	private String decoType;
	private String elec;
	/**
	 * Text, not a number: "120" and "120.0" are stored as different values and are not normalised.
	 */
	private String houseArea;
	private String kitchen;
	private String liveroom;
	private String price;
	/**
	 * Held by reference: getRoomRequirementInfo returns the stored list itself, or null when it
	 * was never set, so callers that iterate it must check for null first.
	 */
	private List<RoomRequirementInfo> roomRequirementInfo;
	private String utilization;
	private String washroom;
	private String water;

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public void setDecoType(String decoType) {
		this.decoType = decoType;
	}

	public String getElec() {
		return elec;
	}

	public void setElec(String elec) {
		this.elec = elec;
	}

	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}

	public void setKitchen(String kitchen) {
		this.kitchen = kitchen;
	}

	public void setLiveroom(String liveroom) {
		this.liveroom = liveroom;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<RoomRequirementInfo> getRoomRequirementInfo() {
		return roomRequirementInfo;
	}

	public void setRoomRequirementInfo(List<RoomRequirementInfo> roomRequirementInfo) {
		this.roomRequirementInfo = roomRequirementInfo;
	}

	public void setUtilization(String utilization) {
		this.utilization = utilization;
	}

	public void setWashroom(String washroom) {
		this.washroom = washroom;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}
}
