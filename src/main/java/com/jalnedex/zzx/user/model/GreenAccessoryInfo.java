package com.jalnedex.zzx.user.model;

public class GreenAccessoryInfo {
	private String desc;
	private String imgURL;
	private String name;
	private int id;
	private int isGreen;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsGreen(int isGreen) {
		this.isGreen = isGreen;
	}
}
