/*
 * Holds one banner entry as six strings (anchor, domain, id, image, title and type). Type and
 * anchor are carried as given, and nothing here decides what they select.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;

public class BeautyBannerModel implements Serializable {
	private String anchor;
	private String domain;
	private String id;
	private String image;
	private String title;
	private String type;

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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
}
