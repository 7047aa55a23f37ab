/*
 * Plain mutable holder for one notice: description, read state, notice, offer and project ids,
 * send time and a type code, with a getter and setter for every field.
 */
package com.jalnedex.zzx.user.model;

public class NotificationInfo {
	private String desc;
	/**
	 * Primitive int, so an unset read state reads as 0 rather than null.
	 */
	private int isRead;
	private int noticeId;
	private String offerId;
	private String projId;
	private String send_time;
	/**
	 * Int type code that also defaults to 0 when unset.
	 */
	private int type;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getProjId() {
		return projId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
