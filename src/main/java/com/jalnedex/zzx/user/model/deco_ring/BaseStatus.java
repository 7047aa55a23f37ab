/*
 * Serializable pair of a status string and an error message, both null until set and returned
 * unchanged.
 */
package com.jalnedex.zzx.user.model.deco_ring;

import java.io.Serializable;

public class BaseStatus implements Serializable {
	private String errMsg;
	private String status;

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
