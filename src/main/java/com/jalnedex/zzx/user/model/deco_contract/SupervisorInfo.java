/*
 * Serializable record with a code, name, description, detail link, error message, a list of notes,
 * a status and an old and a current price, each kept as given by plain accessors.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;
import java.util.List;

public class SupervisorInfo implements Serializable {
	private String code;
	private String desc;
	private String detailUrl;
	private String errMsg;
	private String name;
	/**
	 * The note list is kept by reference, so edits made to it after setNote are visible through
	 * getNote.
	 */
	private List<String> note;
	/**
	 * Both prices are Strings, so nothing here parses, compares or validates them; callers that
	 * need numbers must parse them and handle a null or malformed value themselves.
	 */
	private String oldPrice;
	private String price;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getNote() {
		return note;
	}

	public void setNote(List<String> note) {
		this.note = note;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
