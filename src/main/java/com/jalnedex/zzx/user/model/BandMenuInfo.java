package com.jalnedex.zzx.user.model;

public class BandMenuInfo {
	private String name;
	private boolean selected;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setId(String id) {
		this.id = id;
	}
}
