/*
 * Serializable bean of four String fields (soc_comm, buz_sec, soc_code and soc_country), each
 * reached through a plain getter and setter whose name drops the soc_ prefix, such as getComm and
 * getCountry.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class SocNameInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String soc_comm;
	private String buz_sec;
	private String soc_code;
	private String soc_country;

	public String getComm() {
		return soc_comm;
	}
	public void setComm(String comm) {
		this.soc_comm = comm;
	}
	public String getSocCode() {
		return soc_code;
	}
	public void setSocCode(String socCode) {
		this.soc_code= socCode;
	}
	public String getCountry() {
		return soc_country;
	}
	public void setCountry(String country) {
		this.soc_country = country;
	}

	public String getBuzSec() {
		return buz_sec;
	}
	public void setBuzSec(String buzSec) {
		this.buz_sec = buzSec;
	}
}
