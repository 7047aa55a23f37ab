/*
 * Holds one room's renovation requirements: identifiers, type, area and price as strings, plus a
 * chosen value paired with a list of picker items for each of floor, wall, ceiling, their *_old
 * counterparts, water and electrical work. Each value and option list is set and read on its own.
 * Nothing ties the chosen string to an entry in its option list or keeps the lists non-null.
 * Instances are what NewHouseRequirementInfo holds in its per-room list.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.view.pickerView.DataPickerPopWin.PickerItem;

import java.io.Serializable;
import java.util.List;

public class NewRoomRequirementInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * name and displayName are separate fields with no derivation between them, so setting one
	 * does not fill the other.
	 */
	private String name;
	private String displayName;
	private String type;
	private String area;
	private String price;

	private String floor;
	/**
	 * The option lists start null, and their setters store the caller's list itself. Serializing
	 * this object also writes each PickerItem in these lists, which fails with
	 * NotSerializableException unless PickerItem is serializable.
	 */
	private List<PickerItem> floor_options;
	private String wall;
	private List<PickerItem> wall_options;
	private String ceil;
	private List<PickerItem> ceil_options;

	/**
	 * The *_old fields parallel floor, wall and ceil with their own values and option lists. The
	 * accessors copy nothing between the two sets.
	 */
	private String floor_old;
	private List<PickerItem> floor_old_options;
	private String wall_old;
	private List<PickerItem> wall_old_options;
	private String ceil_old;
	private List<PickerItem> ceil_old_options;

	private String water;
	private List<PickerItem> water_options;

	private String elect;
	private List<PickerItem> elect_options;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public List<PickerItem> getFloor_options() {
		return floor_options;
	}

	public void setFloor_options(List<PickerItem> floor_options) {
		this.floor_options = floor_options;
	}

	public String getFloor_old() {
		return floor_old;
	}

	public void setFloor_old(String floor_old) {
		this.floor_old = floor_old;
	}

	public List<PickerItem> getFloor_old_options() {
		return floor_old_options;
	}

	public void setFloor_old_options(List<PickerItem> floor_old_options) {
		this.floor_old_options = floor_old_options;
	}

	public String getWall() {
		return wall;
	}

	public void setWall(String wall) {
		this.wall = wall;
	}

	public List<PickerItem> getWall_options() {
		return wall_options;
	}

	public void setWall_options(List<PickerItem> wall_options) {
		this.wall_options = wall_options;
	}

	public String getWall_old() {
		return wall_old;
	}

	public void setWall_old(String wall_old) {
		this.wall_old = wall_old;
	}

	public List<PickerItem> getWall_old_options() {
		return wall_old_options;
	}

	public void setWall_old_options(List<PickerItem> wall_old_options) {
		this.wall_old_options = wall_old_options;
	}

	public String getCeil() {
		return ceil;
	}

	public void setCeil(String ceil) {
		this.ceil = ceil;
	}

	public List<PickerItem> getCeil_options() {
		return ceil_options;
	}

	public void setCeil_options(List<PickerItem> ceil_options) {
		this.ceil_options = ceil_options;
	}

	public String getCeil_old() {
		return ceil_old;
	}

	public void setCeil_old(String ceil_old) {
		this.ceil_old = ceil_old;
	}

	public List<PickerItem> getCeil_old_options() {
		return ceil_old_options;
	}

	public void setCeil_old_options(List<PickerItem> ceil_old_options) {
		this.ceil_old_options = ceil_old_options;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public List<PickerItem> getWater_options() {
		return water_options;
	}

	public void setWater_options(List<PickerItem> water_options) {
		this.water_options = water_options;
	}

	public String getElect() {
		return elect;
	}

	public void setElect(String elect) {
		this.elect = elect;
	}

	public List<PickerItem> getElect_options() {
		return elect_options;
	}

	public void setElect_options(List<PickerItem> elect_options) {
		this.elect_options = elect_options;
	}

	/**
	 * Static accessor returning the class's serialization version constant, 1L.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
