/*
 * One picture-and-text element of a material: its text and image URL, plus an id, the owning
 * material's id and a length and width. All are Strings stored as set.
 */
package com.jalnedex.zzx.user.seek_material.model;

import java.io.Serializable;

public class GraphicsTextInfo implements Serializable {
	private String id;
	/**
	 * Size values stay text; any layout use must parse them, for example with
	 * CommonUtiles.parseInteger, which gives 0 when parsing fails.
	 */
	private String length;
	private String materialId;
	private String text;
	private String url;
	private String width;

	public void setId(String id) {
		this.id = id;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
