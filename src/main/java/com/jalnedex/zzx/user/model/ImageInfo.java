/*
 * Holds an image's ids, index, type, text and two URL strings, each stored unchanged through its
 * setter.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {
	private String comment;
	private String desc;
	private String id;
	private String imageId;
	/**
	 * A string, so "10" sorts before "2" under String ordering; parse it before using it as a
	 * position.
	 */
	private String imageIndex;
	/**
	 * Separate from imgURL: on a fresh instance, setImageUrl("a") leaves getImgURL() returning
	 * null, so a reader must know which of the two fields the data filled.
	 */
	private String imageUrl;
	private String imgURL;
	private String type;

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImageIndex(String imageIndex) {
		this.imageIndex = imageIndex;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
