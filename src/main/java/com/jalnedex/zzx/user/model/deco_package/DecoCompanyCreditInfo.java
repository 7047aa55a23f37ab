/*
 * Serializable record of one credit entry: a credit value, creation time, reason code and name,
 * plus an ObjBean with an id, name and type.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;

public class DecoCompanyCreditInfo implements Serializable {
	/**
	 * Kept as a String, so no numeric parsing or range check happens here.
	 */
	private String credit;
	private String crtTime;
	private String id;
	private ObjBean obj;
	private String reason;
	private String reasonName;

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getCrtTime() {
		return crtTime;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ObjBean getObj() {
		return obj;
	}

	public void setObj(ObjBean obj) {
		this.obj = obj;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReasonName() {
		return reasonName;
	}

	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
	}

	/**
	 * Inner (non-static) class: each instance needs an enclosing DecoCompanyCreditInfo to be
	 * created, written as outer.new ObjBean().
	 */
	public class ObjBean implements Serializable {
		private String id;
		private String name;
		private String type;

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
