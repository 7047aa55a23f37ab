package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;

public class DecoPackageInfo implements Serializable {
	private String id;
	private String showPrice;
	private String title;
	private String mCover;
	private String cover;
	private String servicerId;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getmCover() {
		return mCover;
	}

	public void setmCover(String mCover) {
		this.mCover = mCover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setServicerId(String servicerId) {
		this.servicerId = servicerId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
