/*
 * Pairs a description with an image URL string; both are plain mutable fields with no checks.
 */
package com.jalnedex.zzx.user.model;

public class WorkersInfo {
	private String desc;
	private String imgURL;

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
}
