/*
 * Holds one picture's metadata as strings: id, title, type, path, picture, width, height, stars,
 * favourite id, and a previous and next id. preId and nextId name neighbouring images by id only;
 * this object holds no link to them. Width and height are text, so any aspect-ratio calculation
 * must parse them first and cope with null or non-numeric values.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;

public class BeautymapImageInfo implements Serializable {
	private String favId;
	private String height;
	private String id;
	private String nextId;
	private String path;
	private String picture;
	private String preId;
	private String stars;
	private String title;
	private String type;
	private String width;

	public String getFavId() {
		return favId;
	}

	public void setFavId(String favId) {
		this.favId = favId;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNextId() {
		return nextId;
	}

	public void setNextId(String nextId) {
		this.nextId = nextId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPreId() {
		return preId;
	}

	public void setPreId(String preId) {
		this.preId = preId;
	}

	public void setStars(String stars) {
		this.stars = stars;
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

	public void setWidth(String width) {
		this.width = width;
	}
}
