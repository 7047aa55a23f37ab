/*
 * Pairs a name with a value, an optional description and an optional tip list. Name, desc and
 * value are fixed at construction, since they have getters but no setters, while tip can be
 * replaced at any time through setTip.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;

import java.util.List;

public class NeedsBean {
	private String desc;
	private String name;
	private List<ContractConfigInfo.Tips_Content> tip;
	private String value;

	/**
	 * Leaves desc null, so getDesc returns null for beans built this way.
	 */
	public NeedsBean(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public NeedsBean(String name, String desc, String value) {
		this.name = name;
		this.desc = desc;
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public List<ContractConfigInfo.Tips_Content> getTip() {
		return tip;
	}

	public void setTip(List<ContractConfigInfo.Tips_Content> tip) {
		this.tip = tip;
	}

	public String getValue() {
		return value;
	}
}
