/*
 * Holds an about page's branch list and opening-hours text; the list is stored and returned by
 * reference.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class AboutPageInfo implements Serializable {
	/**
	 * Serializing this object also writes each Branch, so Branch must be Serializable too.
	 */
	private List<Branch> branchList;
	private String openHour;

	public List<Branch> getBranchList() {
		return branchList;
	}

	public void setBranchList(List<Branch> branchList) {
		this.branchList = branchList;
	}

	public String getOpenHour() {
		return openHour;
	}

	public void setOpenHour(String openHour) {
		this.openHour = openHour;
	}
}
