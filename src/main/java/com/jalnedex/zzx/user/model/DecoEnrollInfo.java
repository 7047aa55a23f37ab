/*
 * Holds two strings, enrollEd and enrollId, each stored unchanged by its setter and null until
 * set.
 */
package com.jalnedex.zzx.user.model;

public class DecoEnrollInfo {
	private String enrollEd;
	private String enrollId;

	public String getEnrollEd() {
		return enrollEd;
	}

	public void setEnrollEd(String enrollEd) {
		this.enrollEd = enrollEd;
	}

	public void setEnrollId(String enrollId) {
		this.enrollId = enrollId;
	}
}
