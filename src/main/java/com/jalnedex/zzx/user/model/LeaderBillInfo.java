/*
 * Carries one bill as plain strings: id, serial number, subject, amounts, description, pay status,
 * times and status. No value is parsed or checked here. The description getter is the only
 * accessor with logic, filling in a default when the stored text is empty.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.io.Serializable;

public class LeaderBillInfo implements Serializable {
	private static final long	serialVersionUID	= 1L;

	private String				Deco_Bill_Id;
	private String				Deco_Bill_SN;
	private String				Deco_Bill_Subject;
	/**
	 * Amount and actual amount are kept as strings, so any arithmetic or formatting needs parsing
	 * by the caller.
	 */
	private String				Deco_Bill_Amount;
	private String				Deco_Bill_ActualAmt;
	private String				Deco_Bill_Desc;
	private String				Deco_Bill_PayStatus;
	private String				Deco_Bill_PayTime;
	private String				Deco_Bill_Status;
	private String				Deco_Bill_CrtTime;

	public String getDeco_Bill_Id() {
		return this.Deco_Bill_Id;
	}

	public void setDeco_Bill_Id(String value) {
		this.Deco_Bill_Id = value;
	}

	public String getDeco_Bill_SN() {
		return this.Deco_Bill_SN;
	}

	public void setDeco_Bill_SN(String value) {
		this.Deco_Bill_SN = value;
	}

	public String getDeco_Bill_Subject() {
		return this.Deco_Bill_Subject;
	}

	public void setDeco_Bill_Subject(String value) {
		this.Deco_Bill_Subject = value;
	}

	public String getDeco_Bill_Amount() {
		return this.Deco_Bill_Amount;
	}

	public void setDeco_Bill_Amount(String value) {
		this.Deco_Bill_Amount = value;
	}

	public String getDeco_Bill_ActualAmt() {
		return this.Deco_Bill_ActualAmt;
	}

	public void setDeco_Bill_ActualAmt(String value) {
		this.Deco_Bill_ActualAmt = value;
	}

	public String getDeco_Bill_Desc() {
		// Whatever CommonUtiles.isEmpty treats as empty is replaced by a fixed placeholder and
		// written back into the field. This getter therefore changes state: after one call, the
		// field, later reads and serialized copies all hold the placeholder rather than the
		// original empty value.
		if (CommonUtiles.isEmpty(this.Deco_Bill_Desc)) {
			this.Deco_Bill_Desc = "未指定";
		}
		return this.Deco_Bill_Desc;
	}

	public void setDeco_Bill_Desc(String value) {
		this.Deco_Bill_Desc = value;
	}

	public String getDeco_Bill_PayStatus() {
		return this.Deco_Bill_PayStatus;
	}

	public void setDeco_Bill_PayStatus(String value) {
		this.Deco_Bill_PayStatus = value;
	}

	public String getDeco_Bill_PayTime() {
		return this.Deco_Bill_PayTime;
	}

	public void setDeco_Bill_PayTime(String value) {
		this.Deco_Bill_PayTime = value;
	}

	public String getDeco_Bill_Status() {
		return this.Deco_Bill_Status;
	}

	public void setDeco_Bill_Status(String value) {
		this.Deco_Bill_Status = value;
	}

	public String getDeco_Bill_CrtTime() {
		return this.Deco_Bill_CrtTime;
	}

	public void setDeco_Bill_CrtTime(String value) {
		this.Deco_Bill_CrtTime = value;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
