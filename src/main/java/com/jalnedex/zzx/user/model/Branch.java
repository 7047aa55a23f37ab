/*
 * Holds an address and a city as strings; each setter stores the given value as is, and each
 * getter returns it, null until set.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class Branch implements Serializable {
	private String address;
	private String city;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
