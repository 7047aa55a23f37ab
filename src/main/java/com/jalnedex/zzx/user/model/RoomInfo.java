/*
 * Serializable description of one room: area and price as doubles, an autogen flag, a category
 * list, name, display name and type, and floor, wall and ceiling values each paired with an Old
 * counterpart.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements Serializable {
	private double area;
	private boolean autogen;
	/**
	 * getCats returns the stored list itself, and serializing a room also requires the list and
	 * each CatInfo to be serializable.
	 */
	private List<CatInfo> cats;
	/**
	 * Each surface keeps its current and Old value in separate fields; setting one never touches
	 * the other, and none of the six has a getter here.
	 */
	private String ceil;
	private String ceilOld;
	private String displayName;
	private String floor;
	private String floorOld;
	private String name;
	private double price;
	private String type;
	private String wall;
	private String wallOld;

	public double getArea() {
		return area;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public List<CatInfo> getCats() {
		return cats;
	}

	public void setCats(List<CatInfo> cats) {
		this.cats = cats;
	}

	public void setCeil(String ceil) {
		this.ceil = ceil;
	}

	public void setCeilOld(String ceilOld) {
		this.ceilOld = ceilOld;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setFloorOld(String floorOld) {
		this.floorOld = floorOld;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWall(String wall) {
		this.wall = wall;
	}

	public void setWallOld(String wallOld) {
		this.wallOld = wallOld;
	}
}
