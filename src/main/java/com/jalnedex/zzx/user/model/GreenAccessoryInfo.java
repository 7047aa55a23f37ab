/*
 * Holds desc, id, imgURL, isGreen and name; id and isGreen are ints that default to 0, and the
 * strings default to null.
 */
package com.jalnedex.zzx.user.model;

public class GreenAccessoryInfo {
	private String desc;
	private int id;
	private String imgURL;
	/**
	 * An int, not a boolean, so any int value can be stored, not just 0 or 1.
	 */
	private int isGreen;
	private String name;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public void setIsGreen(int isGreen) {
		this.isGreen = isGreen;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
