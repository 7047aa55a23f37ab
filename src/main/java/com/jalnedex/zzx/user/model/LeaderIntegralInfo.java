/*
 * Holds one record of six strings, five named deco_CreditRecord_ and one named deco_Proj_Soc, with
 * accessors that keep the underscores.
 */
package com.jalnedex.zzx.user.model;

public class LeaderIntegralInfo {
	/**
	 * Kept as text: "+5" and "5" are stored as different strings, and totals need parsing outside
	 * this class; LeaderIntegralData.bonusPointTotal is not updated from this field.
	 */
	private String deco_CreditRecord_Credit;
	/**
	 * Kept as a string with no parsing, so sorting by it compares characters, not any numeric or
	 * calendar value.
	 */
	private String deco_CreditRecord_CrtTime;
	/**
	 * A string, not a boolean, so tests against it compare text and must allow for null.
	 */
	private String deco_CreditRecord_Display;
	private String deco_CreditRecord_ProjectId;
	private String deco_CreditRecord_Reason;
	private String deco_Proj_Soc;

	public String getDeco_CreditRecord_Credit() {
		return deco_CreditRecord_Credit;
	}

	public void setDeco_CreditRecord_Credit(String deco_CreditRecord_Credit) {
		this.deco_CreditRecord_Credit = deco_CreditRecord_Credit;
	}

	public String getDeco_CreditRecord_CrtTime() {
		return deco_CreditRecord_CrtTime;
	}

	public void setDeco_CreditRecord_CrtTime(String deco_CreditRecord_CrtTime) {
		this.deco_CreditRecord_CrtTime = deco_CreditRecord_CrtTime;
	}

	public String getDeco_CreditRecord_Display() {
		return deco_CreditRecord_Display;
	}

	public void setDeco_CreditRecord_Display(String deco_CreditRecord_Display) {
		this.deco_CreditRecord_Display = deco_CreditRecord_Display;
	}

	public String getDeco_CreditRecord_ProjectId() {
		return deco_CreditRecord_ProjectId;
	}

	public void setDeco_CreditRecord_ProjectId(String deco_CreditRecord_ProjectId) {
		this.deco_CreditRecord_ProjectId = deco_CreditRecord_ProjectId;
	}

	public void setDeco_CreditRecord_Reason(String deco_CreditRecord_Reason) {
		this.deco_CreditRecord_Reason = deco_CreditRecord_Reason;
	}

	public String getDeco_Proj_Soc() {
		return deco_Proj_Soc;
	}

	public void setDeco_Proj_Soc(String deco_Proj_Soc) {
		this.deco_Proj_Soc = deco_Proj_Soc;
	}
}
