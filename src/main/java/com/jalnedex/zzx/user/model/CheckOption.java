/*
 * Holds an icon, a name and a value as strings, each stored unchanged by its setter and null until
 * set.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class CheckOption implements Serializable {
	private String icon;
	private String name;
	private String value;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
