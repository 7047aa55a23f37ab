/*
 * Serializable shortcut entry: anchor, image URL, title, subtitle, type and web URL strings, each
 * with a getter and setter, plus a SharingDetailInfo that can only be set.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;

import java.io.Serializable;

public class ShortCutInfo implements Serializable {
	private String anchor;
	private String imageUrl;
	/**
	 * Setter-only reference; Java serialization of a shortcut also requires a non-null
	 * SharingDetailInfo here to be serializable.
	 */
	private SharingDetailInfo sharingDetailInfo;
	private String subTitle;
	private String title;
	private String type;
	private String weburl;

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSharingDetailInfo(SharingDetailInfo sharingDetailInfo) {
		this.sharingDetailInfo = sharingDetailInfo;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
}
