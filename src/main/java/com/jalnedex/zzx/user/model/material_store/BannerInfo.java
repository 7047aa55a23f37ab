/*
 * Holds the image URL of one banner as a single serializable string field.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;

public class BannerInfo implements Serializable {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
