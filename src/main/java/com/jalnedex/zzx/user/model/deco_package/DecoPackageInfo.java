/*
 * Serializable summary of one package: ids, two cover strings, a display price string, a title and
 * a type.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;

public class DecoPackageInfo implements Serializable {
	private String cover;
	private String id;
	private String mCover;
	private String servicerId;
	/**
	 * showPrice is text, so it is returned exactly as set, with no numeric formatting.
	 */
	private String showPrice;
	private String title;
	private String type;

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessor names keep the field's lowercase m, as getmCover and setmCover.
	 */
	public String getmCover() {
		return mCover;
	}

	public void setmCover(String mCover) {
		this.mCover = mCover;
	}

	public void setServicerId(String servicerId) {
		this.servicerId = servicerId;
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

	public void setType(String type) {
		this.type = type;
	}
}
