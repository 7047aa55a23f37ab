/*
 * Holds logo, name, num and type as strings; num is kept as text, so a caller that needs a number
 * must parse it, and null comes back until it is set.
 */
package com.jalnedex.zzx.user.model;

public class CollectionTypeInfo {
	private String logo;
	private String name;
	private String num;
	private String type;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
