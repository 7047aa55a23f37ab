/*
 * Serializable description of one quality-check item: an int id plus category, description, index,
 * mark, menu type, rate type and type strings.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class QualityCheckInfo implements Serializable {
	private String category;
	private String description;
	/**
	 * Only id is numeric; index is a String, so ordering items by index as text is lexical, e.g.
	 * "10" sorts before "9".
	 */
	private int id;
	private String index;
	/**
	 * mark and rateType have setters but no getters here.
	 */
	private String mark;
	private String menuType;
	private String rateType;
	private String type;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
