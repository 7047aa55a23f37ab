/*
 * A search answer: a list of header menus used to filter results and the list of matching
 * materials. Each header menu carries a title, a type, a selected flag and its own sub-menu items.
 * Lists are held by reference as set, and stay null until set.
 */
package com.jalnedex.zzx.user.seek_material.model;

import com.jalnedex.zzx.user.model.main_material.ItemInfo;

import java.util.List;

public class SearchResultInfo {
	private List<HeaderMenuInfo> headerMenuList;
	private List<MaterialInfo> materialList;

	public List<HeaderMenuInfo> getHeaderMenuList() {
		return headerMenuList;
	}

	public void setHeaderMenuList(List<HeaderMenuInfo> headerMenuList) {
		this.headerMenuList = headerMenuList;
	}

	public List<MaterialInfo> getMaterialList() {
		return materialList;
	}

	public void setMaterialList(List<MaterialInfo> materialList) {
		this.materialList = materialList;
	}

	/**
	 * An inner (non-static) class, so every instance keeps a reference to an enclosing
	 * SearchResultInfo and can only be created through one, e.g. outer.new HeaderMenuInfo().
	 */
	public class HeaderMenuInfo {
		/**
		 * Per-menu selection state, false until set; nothing here enforces a single selected menu.
		 */
		private boolean selected;
		private List<ItemInfo> subMenuList;
		private String title;
		private String type;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public List<ItemInfo> getSubMenuList() {
			return subMenuList;
		}

		public void setSubMenuList(List<ItemInfo> subMenuList) {
			this.subMenuList = subMenuList;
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
	}
}
