/*
 * Describes an action button: its title, code, type, status, colour, target URL and off-state tip,
 * plus an optional DoubleCheck with its own title, content and type. The bean does not interpret
 * any of these strings; MerchantInfo and RequestOrderOfferInfo hold lists of it.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

public class ActionInfo implements Serializable {
	private String btnColor;
	private String code;
	/**
	 * Null when the action has no DoubleCheck, because nothing here creates one by default.
	 */
	private DoubleCheck doubleCheck;
	private String offtip;
	private String status;
	private String title;
	private String type;
	private String url;

	public String getBtnColor() {
		return btnColor;
	}

	public void setBtnColor(String btnColor) {
		this.btnColor = btnColor;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DoubleCheck getDoubleCheck() {
		return doubleCheck;
	}

	public void setDoubleCheck(DoubleCheck doubleCheck) {
		this.doubleCheck = doubleCheck;
	}

	public String getOfftip() {
		return offtip;
	}

	public void setOfftip(String offtip) {
		this.offtip = offtip;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A static nested class, so it can be created and serialized without an ActionInfo instance.
	 */
	public static class DoubleCheck implements Serializable {
		private String content;
		private String title;
		private String type;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
