/*
 * Holds four strings (error message, id, status and a valid-to value), all filled only through
 * setters and never checked or parsed here.
 */
package com.jalnedex.zzx.user.model;

public class VipUserInfo {
	private String errMsg;
	private String id;
	private String status;
	private String validTo;

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}
}
