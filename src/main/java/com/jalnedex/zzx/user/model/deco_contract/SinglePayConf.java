/*
 * Serializable value object holding a code, name, title, placeholder text and a list of tips; the
 * accessors store and return values as given.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;
import java.util.List;

public class SinglePayConf implements Serializable {
	private String code;
	private String name;
	private String placeholder;
	/**
	 * setTips keeps the caller's list reference, so later edits to that list show through getTips.
	 */
	private List<String> tips;
	private String title;

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public List<String> getTips() {
		return tips;
	}

	public void setTips(List<String> tips) {
		this.tips = tips;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
