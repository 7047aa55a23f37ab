package com.jalnedex.zzx.user.model;

public class ProjectCollectionInfo {
	private String deco_Favorite_Id;
	private String deco_Proj_Area;
	private String deco_Proj_HouseType;
	private String deco_Proj_Id;
	private String deco_Template_DesignStyle;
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

	public String getDeco_Template_Thumbnail() {
		return deco_Template_Thumbnail;
	}
}
