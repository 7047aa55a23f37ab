/*
 * Serializable entry with a credit value, crtTime, a project id, name and type, a reason and
 * reasonName, plus icon, id and role; fields are set and read through plain accessors with no
 * derived values.
 */
package com.jalnedex.zzx.user.model.deco_leader;

import java.io.Serializable;

public class NewIntegralInfo implements Serializable {
	/**
	 * credit is a String, so no sign, range or numeric form is enforced; summing entries requires
	 * parsing each value, null included.
	 */
	private String credit;
	private String crtTime;
	private String icon;
	private String id;
	private String projectId;
	private String projectName;
	private String projectType;
	/**
	 * reason and reasonName are two separate fields with nothing here keeping them consistent;
	 * setting one leaves the other unchanged.
	 */
	private String reason;
	private String reasonName;
	private String role;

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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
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

	public void setRole(String role) {
		this.role = role;
	}
}
