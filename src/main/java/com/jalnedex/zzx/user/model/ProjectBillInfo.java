/*
 * Serializable record of one project bill with twenty-one String fields covering amounts,
 * confirmation, payment state and time, serial number, coupon details and an audit record's status
 * and text. Every value, including amounts, discounts and statuses, is kept as text with no
 * parsing or validation, so callers compare and convert it themselves. Most fields have both
 * accessors; the discount, merchant, pay-ended status and audit record status have only setters.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class ProjectBillInfo implements Serializable {
	/**
	 * Two amounts sit side by side, ActualAmt and Amount; both are Strings, so any arithmetic
	 * between them needs a numeric parse and a rule for null.
	 */
	private String deco_Bill_ActualAmt;
	private String deco_Bill_Amount;
	private String deco_Bill_ConfirmEvent;
	private String deco_Bill_ConfirmType;
	private String deco_Bill_Desc;
	/**
	 * Setter-only: no getter reads the discount, so it is reachable only through field-level
	 * access such as serialization.
	 */
	private String deco_Bill_Discount;
	private String deco_Bill_Id;
	private String deco_Bill_Merchant;
	/**
	 * These status strings are separate from deco_Bill_Status and deco_Bill_PayStatus; each is set
	 * on its own and nothing here keeps them consistent with one another.
	 */
	private String deco_Bill_PayEndedStatus;
	private String deco_Bill_PayLeaderStatus;
	private String deco_Bill_PayNodeText;
	private String deco_Bill_PayStatus;
	/**
	 * Pay time is stored as unparsed text and stays null until set.
	 */
	private String deco_Bill_PayTime;
	private String deco_Bill_SN;
	private String deco_Bill_Status;
	private String deco_Bill_Subject;
	/**
	 * Coupon fields travel with the bill in this same flat record rather than in a nested coupon
	 * object.
	 */
	private String deco_Coupon_Amount;
	private String deco_Coupon_PTypeName;
	private String deco_Coupon_Store_Id;
	/**
	 * The audit record status is setter-only, while its companion text below has both accessors.
	 */
	private String deco_ProjAuditRecord_Status;
	private String deco_ProjAuditRecord_Text;

	public String getDeco_Bill_ActualAmt() {
		return deco_Bill_ActualAmt;
	}

	public void setDeco_Bill_ActualAmt(String deco_Bill_ActualAmt) {
		this.deco_Bill_ActualAmt = deco_Bill_ActualAmt;
	}

	public String getDeco_Bill_Amount() {
		return deco_Bill_Amount;
	}

	public void setDeco_Bill_Amount(String deco_Bill_Amount) {
		this.deco_Bill_Amount = deco_Bill_Amount;
	}

	public String getDeco_Bill_ConfirmEvent() {
		return deco_Bill_ConfirmEvent;
	}

	public void setDeco_Bill_ConfirmEvent(String deco_Bill_ConfirmEvent) {
		this.deco_Bill_ConfirmEvent = deco_Bill_ConfirmEvent;
	}

	public String getDeco_Bill_ConfirmType() {
		return deco_Bill_ConfirmType;
	}

	public void setDeco_Bill_ConfirmType(String deco_Bill_ConfirmType) {
		this.deco_Bill_ConfirmType = deco_Bill_ConfirmType;
	}

	public String getDeco_Bill_Desc() {
		return deco_Bill_Desc;
	}

	public void setDeco_Bill_Desc(String deco_Bill_Desc) {
		this.deco_Bill_Desc = deco_Bill_Desc;
	}

	public void setDeco_Bill_Discount(String deco_Bill_Discount) {
		this.deco_Bill_Discount = deco_Bill_Discount;
	}

	public String getDeco_Bill_Id() {
		return deco_Bill_Id;
	}

	public void setDeco_Bill_Id(String deco_Bill_Id) {
		this.deco_Bill_Id = deco_Bill_Id;
	}

	public void setDeco_Bill_Merchant(String deco_Bill_Merchant) {
		this.deco_Bill_Merchant = deco_Bill_Merchant;
	}

	public void setDeco_Bill_PayEndedStatus(String deco_Bill_PayEndedStatus) {
		this.deco_Bill_PayEndedStatus = deco_Bill_PayEndedStatus;
	}

	public String getDeco_Bill_PayLeaderStatus() {
		return deco_Bill_PayLeaderStatus;
	}

	public void setDeco_Bill_PayLeaderStatus(String deco_Bill_PayLeaderStatus) {
		this.deco_Bill_PayLeaderStatus = deco_Bill_PayLeaderStatus;
	}

	public String getDeco_Bill_PayNodeText() {
		return deco_Bill_PayNodeText;
	}

	public void setDeco_Bill_PayNodeText(String deco_Bill_PayNodeText) {
		this.deco_Bill_PayNodeText = deco_Bill_PayNodeText;
	}

	public String getDeco_Bill_PayStatus() {
		return deco_Bill_PayStatus;
	}

	public void setDeco_Bill_PayStatus(String deco_Bill_PayStatus) {
		this.deco_Bill_PayStatus = deco_Bill_PayStatus;
	}

	public String getDeco_Bill_PayTime() {
		return deco_Bill_PayTime;
	}

	public void setDeco_Bill_PayTime(String deco_Bill_PayTime) {
		this.deco_Bill_PayTime = deco_Bill_PayTime;
	}

	public String getDeco_Bill_SN() {
		return deco_Bill_SN;
	}

	public void setDeco_Bill_SN(String deco_Bill_SN) {
		this.deco_Bill_SN = deco_Bill_SN;
	}

	public String getDeco_Bill_Status() {
		return deco_Bill_Status;
	}

	public void setDeco_Bill_Status(String deco_Bill_Status) {
		this.deco_Bill_Status = deco_Bill_Status;
	}

	public String getDeco_Bill_Subject() {
		return deco_Bill_Subject;
	}

	public void setDeco_Bill_Subject(String deco_Bill_Subject) {
		this.deco_Bill_Subject = deco_Bill_Subject;
	}

	public String getDeco_Coupon_Amount() {
		return deco_Coupon_Amount;
	}

	public void setDeco_Coupon_Amount(String deco_Coupon_Amount) {
		this.deco_Coupon_Amount = deco_Coupon_Amount;
	}

	public String getDeco_Coupon_PTypeName() {
		return deco_Coupon_PTypeName;
	}

	public void setDeco_Coupon_PTypeName(String deco_Coupon_PTypeName) {
		this.deco_Coupon_PTypeName = deco_Coupon_PTypeName;
	}

	public String getDeco_Coupon_Store_Id() {
		return deco_Coupon_Store_Id;
	}

	public void setDeco_Coupon_Store_Id(String deco_Coupon_Store_Id) {
		this.deco_Coupon_Store_Id = deco_Coupon_Store_Id;
	}

	public void setDeco_ProjAuditRecord_Status(String deco_ProjAuditRecord_Status) {
		this.deco_ProjAuditRecord_Status = deco_ProjAuditRecord_Status;
	}

	public String getDeco_ProjAuditRecord_Text() {
		return deco_ProjAuditRecord_Text;
	}

	public void setDeco_ProjAuditRecord_Text(String deco_ProjAuditRecord_Text) {
		this.deco_ProjAuditRecord_Text = deco_ProjAuditRecord_Text;
	}
}
