/*
 * Pairs a brand id and name with a selection flag that defaults to false and changes only through
 * setSelected. It is a separate type from main_material.BrandInfo.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;

public class BrandInfo implements Serializable {
	private String brandId;
	private String brandName;
	private boolean selected;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
