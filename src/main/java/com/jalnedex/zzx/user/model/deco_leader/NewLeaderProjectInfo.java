/*
 * Serializable summary of one project: id, leaderId, owner, cover, area, houseType, soc, caseType,
 * currPhase, allWorkStatus and two ratings, spRating and userRating. Every field is a String that
 * starts as null and is copied in and out by accessors without checks.
 */
package com.jalnedex.zzx.user.model.deco_leader;

import java.io.Serializable;

public class NewLeaderProjectInfo implements Serializable {
	private String allWorkStatus;
	private String area;
	private String caseType;
	private String cover;
	/**
	 * currPhase and allWorkStatus are stored separately, and nothing in this class derives one
	 * from the other.
	 */
	private String currPhase;
	private String houseType;
	private String id;
	private String leaderId;
	private String owner;
	private String soc;
	/**
	 * spRating and userRating are independent Strings with no numeric range enforced here;
	 * displaying or averaging them requires the caller to parse each and handle null.
	 */
	private String spRating;
	private String userRating;

	public String getAllWorkStatus() {
		return allWorkStatus;
	}

	public void setAllWorkStatus(String allWorkStatus) {
		this.allWorkStatus = allWorkStatus;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCurrPhase() {
		return currPhase;
	}

	public void setCurrPhase(String currPhase) {
		this.currPhase = currPhase;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getSpRating() {
		return spRating;
	}

	public void setSpRating(String spRating) {
		this.spRating = spRating;
	}

	public String getUserRating() {
		return userRating;
	}

	public void setUserRating(String userRating) {
		this.userRating = userRating;
	}
}
