/*
 * Pairs an id with one off-time string whose underscored field name carries into its accessor
 * names exactly as written.
 */
package com.jalnedex.zzx.user.model;

public class WarnLeaderInfo {
	private String deco_UserComplaint_OffTime;
	private String id;

	public String getDeco_UserComplaint_OffTime() {
		return deco_UserComplaint_OffTime;
	}

	public void setDeco_UserComplaint_OffTime(String deco_UserComplaint_OffTime) {
		this.deco_UserComplaint_OffTime = deco_UserComplaint_OffTime;
	}

	public void setId(String id) {
		this.id = id;
	}
}
