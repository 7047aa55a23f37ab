/*
 * Groups an amount, a payment type, a sign status and time, a designer, a comment and attachments,
 * together with a nested list of attachment entries and a nested detail holding two image
 * addresses. Every scalar value is a string, counts included, so attCount is text and nothing ties
 * it to attList's size. designerId, projectId and signStatus have setters but no getters, so they
 * are written into the object but cannot be read back through this class.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.util.List;

public class DataInfo {
	private String amount;
	private String attCount;
	/**
	 * Null until setAttList is called, and attCount is not derived from it.
	 */
	private List<AttListInfo> attList;
	private String billId;
	private String cmmt;
	private String contId;
	private String designerId;
	private String designerName;
	/**
	 * Null until setDetail is called, so callers check it before reading the images inside.
	 */
	private DetailInfo detail;
	private String payType;
	private String projectId;
	private String signStatus;
	private String signTime;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAttCount() {
		return attCount;
	}

	public void setAttCount(String attCount) {
		this.attCount = attCount;
	}

	public List<AttListInfo> getAttList() {
		return attList;
	}

	public void setAttList(List<AttListInfo> attList) {
		this.attList = attList;
	}

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getCmmt() {
		return cmmt;
	}

	public void setCmmt(String cmmt) {
		this.cmmt = cmmt;
	}

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public void setDesignerId(String designerId) {
		this.designerId = designerId;
	}

	public String getDesignerName() {
		return designerName;
	}

	public void setDesignerName(String designerName) {
		this.designerName = designerName;
	}

	public DetailInfo getDetail() {
		return detail;
	}

	public void setDetail(DetailInfo detail) {
		this.detail = detail;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	/**
	 * One attachment: its id and its URL, both readable and writable.
	 */
	public static class AttListInfo {
		private String attId;
		private String url;

		public String getAttId() {
			return attId;
		}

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

	/**
	 * Two image addresses, one for the designer and one for the effect, reached through getDetail.
	 */
	public static class DetailInfo {
		private String designerImg;
		private String effectImg;

		public String getDesignerImg() {
			return designerImg;
		}

		public void setDesignerImg(String designerImg) {
			this.designerImg = designerImg;
		}

		public String getEffectImg() {
			return effectImg;
		}

		public void setEffectImg(String effectImg) {
			this.effectImg = effectImg;
		}
	}
}
