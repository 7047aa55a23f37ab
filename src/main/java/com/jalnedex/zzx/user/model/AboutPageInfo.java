package com.jalnedex.zzx.user.model;

import java.util.List;

public class AboutPageInfo {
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
