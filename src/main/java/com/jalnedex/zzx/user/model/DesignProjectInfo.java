/*
 * Holds seven strings whose names follow a deco_Group_Field pattern, with getters and setters that
 * keep the underscores, for example getDeco_Proj_Id and setDeco_Proj_Id.
 */
package com.jalnedex.zzx.user.model;

public class DesignProjectInfo {
	private String deco_Favorite_Id;
	/**
	 * Area is kept as a string, so a value such as "89.5" comes back exactly as stored and must be
	 * parsed before any arithmetic.
	 */
	private String deco_Proj_Area;
	private String deco_Proj_HouseType;
	private String deco_Proj_Id;
	private String deco_Template_DesignStyle;
	private String deco_Template_Id;
	/**
	 * A plain string: the class neither loads nor checks what it refers to, and it is null until
	 * setDeco_Template_Thumbnail runs.
	 */
	private String deco_Template_Thumbnail;

	public String getDeco_Favorite_Id() {
		return deco_Favorite_Id;
	}

	public String getDeco_Proj_Area() {
		return deco_Proj_Area;
	}

	public String getDeco_Proj_HouseType() {
		return deco_Proj_HouseType;
	}

	public String getDeco_Proj_Id() {
		return deco_Proj_Id;
	}

	public String getDeco_Template_DesignStyle() {
		return deco_Template_DesignStyle;
	}

	public String getDeco_Template_Id() {
		return deco_Template_Id;
	}

	public String getDeco_Template_Thumbnail() {
		return deco_Template_Thumbnail;
	}

	public void setDeco_Favorite_Id(String deco_Favorite_Id) {
		this.deco_Favorite_Id = deco_Favorite_Id;
	}

	public void setDeco_Proj_Area(String deco_Proj_Area) {
		this.deco_Proj_Area = deco_Proj_Area;
	}

	public void setDeco_Proj_HouseType(String deco_Proj_HouseType) {
		this.deco_Proj_HouseType = deco_Proj_HouseType;
	}

	public void setDeco_Proj_Id(String deco_Proj_Id) {
		this.deco_Proj_Id = deco_Proj_Id;
	}

	public void setDeco_Template_DesignStyle(String deco_Template_DesignStyle) {
		this.deco_Template_DesignStyle = deco_Template_DesignStyle;
	}

	public void setDeco_Template_Id(String deco_Template_Id) {
		this.deco_Template_Id = deco_Template_Id;
	}

	public void setDeco_Template_Thumbnail(String deco_Template_Thumbnail) {
		this.deco_Template_Thumbnail = deco_Template_Thumbnail;
	}
}
