/*
 * Represents a category item with an id, a parent id, a name, two icons, a brand count and a
 * selection flag, plus its child items as SubItemInfo entries.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemInfo implements Serializable {
	private String brandCount;
	/**
	 * Starts as an empty ArrayList, so the getter returns a list ready for adding. The setter
	 * replaces it with whatever reference is passed, including null.
	 */
	private List<SubItemInfo> childItemList = new ArrayList<SubItemInfo>();
	private String icon;
	private String id;
	private String micon;
	private String name;
	private String parentId;
	/**
	 * Defaults to false and changes only through setSelected.
	 */
	private boolean selected;

	public void setBrandCount(String brandCount) {
		this.brandCount = brandCount;
	}

	public List<SubItemInfo> getChildItemList() {
		return childItemList;
	}

	public void setChildItemList(List<SubItemInfo> childItemList) {
		this.childItemList = childItemList;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMicon() {
		return micon;
	}

	public void setMicon(String micon) {
		this.micon = micon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
