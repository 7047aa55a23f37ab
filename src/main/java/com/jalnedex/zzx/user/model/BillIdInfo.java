/*
 * Carries three string values, a bill id, an error message and a status, through plain setters and
 * getters with no checks; any field never set reads back as null.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class BillIdInfo implements Serializable {
	private String billId;
	private String errMsg;
	private String status;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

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
