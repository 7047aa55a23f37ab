/*
 * Serializable record of one bill: amounts, status, pay, refund and confirm fields, merchant and
 * payer details, timestamps, a remainSeconds counter and a list of Att entries, each holding an
 * attId and url. Every value except remainSeconds is a String, copied in and out by accessors with
 * no parsing or derived fields. DecoOrderBillDetail pairs an instance with a list of ButtonAction
 * entries.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and bills serialized before that change then fail to
 * deserialize.
 */
public class DecoOrderBill implements Serializable {
	private String activateTime;
	private String activeEvent;
	/**
	 * actualAmt, amount, discount, revCutAmt and revCutAmt1 are separate Strings; nothing here
	 * computes one from another, so for example setting amount to "100" and discount to "10"
	 * leaves actualAmt unchanged until it is set itself.
	 */
	private String actualAmt;
	private String amount;
	/**
	 * attList is stored by reference and may be null; serializing the bill serializes it too,
	 * which works only if the list and its Att elements are serializable.
	 */
	private List<Att> attList;
	private String category;
	private String categoryName;
	private String comment;
	private String complexType;
	private String confirmEvent;
	private String confirmType;
	/**
	 * COrderId, LFTime and SN keep their upper-case starts; under JavaBeans rules a name whose
	 * first two letters are capitals is not lower-cased, so their setters map to properties named
	 * exactly COrderId, LFTime and SN.
	 */
	private String COrderId;
	private String crtTime;
	private String desc;
	private String discount;
	private String expireTime;
	private String id;
	private String LFTime;
	private String merId;
	private String merName;
	private String merOperator;
	private String merType;
	private String oppId;
	private String parentId;
	private String payerAcctId;
	private String payerAcctName;
	private String payerAcctType;
	private String payId;
	private String payMerBlock;
	private String payMerStatus;
	private String payMerTime;
	private String payMerType;
	private String payNodeText;
	/**
	 * payStatus, refundStatus, status and statusName are independent; changing one never updates
	 * another, so callers must set each one they rely on.
	 */
	private String payStatus;
	private String payTime;
	private String payType;
	private String refundStatus;
	private String refundTime;
	/**
	 * The only primitive field: it reads as 0 until set, so an unset value cannot be told apart
	 * from a real zero, and nothing here counts it down.
	 */
	private int remainSeconds;
	private String revCutAmt;
	private String revCutAmt1;
	private String SN;
	private String status;
	private String statusName;
	private String subject;
	private String type;
	private String updTime;

	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}

	public void setActiveEvent(String activeEvent) {
		this.activeEvent = activeEvent;
	}

	public String getActualAmt() {
		return actualAmt;
	}

	public void setActualAmt(String actualAmt) {
		this.actualAmt = actualAmt;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<Att> getAttList() {
		return attList;
	}

	public void setAttList(List<Att> attList) {
		this.attList = attList;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComplexType(String complexType) {
		this.complexType = complexType;
	}

	public String getConfirmEvent() {
		return confirmEvent;
	}

	public void setConfirmEvent(String confirmEvent) {
		this.confirmEvent = confirmEvent;
	}

	public void setConfirmType(String confirmType) {
		this.confirmType = confirmType;
	}

	public void setCOrderId(String COrderId) {
		this.COrderId = COrderId;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLFTime(String LFTime) {
		this.LFTime = LFTime;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public void setMerOperator(String merOperator) {
		this.merOperator = merOperator;
	}

	public void setMerType(String merType) {
		this.merType = merType;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPayerAcctId(String payerAcctId) {
		this.payerAcctId = payerAcctId;
	}

	public void setPayerAcctName(String payerAcctName) {
		this.payerAcctName = payerAcctName;
	}

	public void setPayerAcctType(String payerAcctType) {
		this.payerAcctType = payerAcctType;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setPayMerBlock(String payMerBlock) {
		this.payMerBlock = payMerBlock;
	}

	public void setPayMerStatus(String payMerStatus) {
		this.payMerStatus = payMerStatus;
	}

	public void setPayMerTime(String payMerTime) {
		this.payMerTime = payMerTime;
	}

	public void setPayMerType(String payMerType) {
		this.payMerType = payMerType;
	}

	public void setPayNodeText(String payNodeText) {
		this.payNodeText = payNodeText;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public void setRemainSeconds(int remainSeconds) {
		this.remainSeconds = remainSeconds;
	}

	public void setRevCutAmt(String revCutAmt) {
		this.revCutAmt = revCutAmt;
	}

	public void setRevCutAmt1(String revCutAmt1) {
		this.revCutAmt1 = revCutAmt1;
	}

	public void setSN(String SN) {
		this.SN = SN;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}

	/**
	 * Static nested pair of attId and url, kept in attList; it serializes on its own since it
	 * implements Serializable.
	 */
	public static class Att implements Serializable {
		private String attId;
		private String url;

		public void setAttId(String attId) {
			this.attId = attId;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
