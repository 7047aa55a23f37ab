/*
 * Holds one offer's size, room counts, template choice, pricing and per-room list. Most fields are
 * write-only here; only the discount, discounted price, price, rooms and up-rate can be read back
 * through getters.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class OfferInfoForMyPrj {
	private String area;
	private int bedroom;
	private String decoType;
	/**
	 * Written through setDiscCount and read through getDisCount; the two accessor names differ.
	 */
	private double disCount;
	private double discPrice;
	private String elec;
	private int kitchen;
	private int liveroom;
	private double price;
	/**
	 * getRooms returns this stored list itself, not a copy, so changes made through it show up in
	 * this bean.
	 */
	private List<RoomInfo> rooms;
	private String selTemplateName;
	/**
	 * Written by setsetTemplateId, whose name is the field name with a set prefix added.
	 */
	private String setTemplateId;
	private String upRate;
	private double utilization;
	private int washroom;
	/**
	 * Water and elec are Strings while the price values are doubles; unset doubles read as 0.0.
	 */
	private String water;

	public void setArea(String area) {
		this.area = area;
	}

	public void setBedroom(int bedroom) {
		this.bedroom = bedroom;
	}

	public void setDecoType(String decoType) {
		this.decoType = decoType;
	}

	public double getDisCount() {
		return disCount;
	}

	public void setDiscCount(double disCount) {
		this.disCount = disCount;
	}

	public double getDiscPrice() {
		return discPrice;
	}

	public void setDiscPrice(double discPrice) {
		this.discPrice = discPrice;
	}

	public void setElec(String elec) {
		this.elec = elec;
	}

	public void setKitchen(int kitchen) {
		this.kitchen = kitchen;
	}

	public void setLiveroom(int liveroom) {
		this.liveroom = liveroom;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public List<RoomInfo> getRooms() {
		return rooms;
	}

	public void setRooms(List<RoomInfo> rooms) {
		this.rooms = rooms;
	}

	public void setSelTemplateName(String selTemplateName) {
		this.selTemplateName = selTemplateName;
	}

	public void setsetTemplateId(String setTemplateId) {
		this.setTemplateId = setTemplateId;
	}

	public String getUpRate() {
		return upRate;
	}

	public void setUpRate(String upRate) {
		this.upRate = upRate;
	}

	public void setUtilization(double utilization) {
		this.utilization = utilization;
	}

	public void setWashroom(int washroom) {
		this.washroom = washroom;
	}

	public void setWater(String water) {
		this.water = water;
	}
}
