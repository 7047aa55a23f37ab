/*
 * A style that can be picked in a list: its id, its display name and a selected flag, which is
 * false until setSelected changes it.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable; both Strings and the boolean already are.
 */
public class StyleInfo implements Serializable {
	private boolean selected;
	private String styleId;
	private String styleName;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
}
