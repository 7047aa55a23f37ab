/*
 * Flattens one leader record into twenty-seven fields: identity and contact strings, rating and
 * score strings, a group of deco_-prefixed tag and indicator strings, project strings and one
 * boolean selection flag. Setters store values unchanged and getters return them. Nothing is
 * parsed, ranked or cross-checked, so keeping related fields consistent is left to whoever fills
 * the object.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderInfo implements Serializable {
	/**
	 * A free string with no check against allowed values, so any text or null can be stored.
	 */
	private String accGroupType;
	/**
	 * The deco_ fields keep their underscores in accessor names, as in getDeco_LeaderTag_QType and
	 * setDeco_LeaderTag_QType.
	 */
	private String deco_Leader_CertifStatus;
	/**
	 * Held as a string rather than a boolean, so callers test it by comparing text, and it can be
	 * null before the setter runs.
	 */
	private String deco_Leader_isAvailable;
	private String deco_LeaderTag_AcceType;
	private String deco_LeaderTag_QType;
	private String deco_LeaderTag_QualityRating;
	/**
	 * These ratings and the score fields below are strings; compared as text, "9" ranks above
	 * "10", so parse them before ordering leaders.
	 */
	private String deco_LeaderTag_ServiceRating;
	private String deco_ReqDispatchIndicator_3MonthGrade;
	private String deco_ReqDispatchIndicator_Complaint;
	private String deco_ReqDispatchIndicator_Margins;
	private String headerPhoto;
	/**
	 * Kept as one string rather than a list, so several entries, if present, stay in whatever text
	 * form the caller chose.
	 */
	private String leaderAddItems;
	/**
	 * A string, not a number, and independent of the deco_ indicators; setting one never updates
	 * another.
	 */
	private String leaderCredit;
	private String leaderDeposit;
	private String leaderId;
	/**
	 * Stored and returned as given with no format check, so any string, including an empty one, is
	 * accepted.
	 */
	private String leaderMobile;
	private String leaderName;
	private String leaderProjNum;
	private String leaderQualityScore;
	/**
	 * A boolean that defaults to false; its reader is getLeaderSelectedStatus, using get rather
	 * than is, so search for that name when looking for callers.
	 */
	private boolean leaderSelectedStatus;
	/**
	 * Spelled Socre in the field and in both accessors; keep that spelling when calling
	 * getLeaderServiceSocre or setLeaderServiceSocre.
	 */
	private String leaderServiceSocre;
	private String leaderSocialId;
	private String leaderTotalWarranty;
	/**
	 * projArea, projHouseType and projSoc are plain strings written through their setters and kept
	 * separate from every rating field.
	 */
	private String projArea;
	private String projHouseType;
	private String projSoc;
	/**
	 * Keeps its snake_case name in getQuota_status and setQuota_status and, like the other fields,
	 * is null until set.
	 */
	private String quota_status;

	public String getAccGroupType() {
		return accGroupType;
	}

	public void setAccGroupType(String accGroupType) {
		this.accGroupType = accGroupType;
	}

	public String getDeco_Leader_CertifStatus() {
		return deco_Leader_CertifStatus;
	}

	public void setDeco_Leader_CertifStatus(String deco_Leader_CertifStatus) {
		this.deco_Leader_CertifStatus = deco_Leader_CertifStatus;
	}

	public String getDeco_Leader_isAvailable() {
		return deco_Leader_isAvailable;
	}

	public void setDeco_Leader_isAvailable(String deco_Leader_isAvailable) {
		this.deco_Leader_isAvailable = deco_Leader_isAvailable;
	}

	public String getDeco_LeaderTag_AcceType() {
		return deco_LeaderTag_AcceType;
	}

	public void setDeco_LeaderTag_AcceType(String deco_LeaderTag_AcceType) {
		this.deco_LeaderTag_AcceType = deco_LeaderTag_AcceType;
	}

	public String getDeco_LeaderTag_QType() {
		return deco_LeaderTag_QType;
	}

	public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
		this.deco_LeaderTag_QType = deco_LeaderTag_QType;
	}

	public String getDeco_LeaderTag_QualityRating() {
		return deco_LeaderTag_QualityRating;
	}

	public void setDeco_LeaderTag_QualityRating(String deco_LeaderTag_QualityRating) {
		this.deco_LeaderTag_QualityRating = deco_LeaderTag_QualityRating;
	}

	public String getDeco_LeaderTag_ServiceRating() {
		return deco_LeaderTag_ServiceRating;
	}

	public void setDeco_LeaderTag_ServiceRating(String deco_LeaderTag_ServiceRating) {
		this.deco_LeaderTag_ServiceRating = deco_LeaderTag_ServiceRating;
	}

	public String getDeco_ReqDispatchIndicator_3MonthGrade() {
		return deco_ReqDispatchIndicator_3MonthGrade;
	}

	public void setDeco_ReqDispatchIndicator_3MonthGrade(String deco_ReqDispatchIndicator_3MonthGrade) {
		this.deco_ReqDispatchIndicator_3MonthGrade = deco_ReqDispatchIndicator_3MonthGrade;
	}

	public String getDeco_ReqDispatchIndicator_Complaint() {
		return deco_ReqDispatchIndicator_Complaint;
	}

	public void setDeco_ReqDispatchIndicator_Complaint(String deco_ReqDispatchIndicator_Complaint) {
		this.deco_ReqDispatchIndicator_Complaint = deco_ReqDispatchIndicator_Complaint;
	}

	public String getDeco_ReqDispatchIndicator_Margins() {
		return deco_ReqDispatchIndicator_Margins;
	}

	public void setDeco_ReqDispatchIndicator_Margins(String deco_ReqDispatchIndicator_Margins) {
		this.deco_ReqDispatchIndicator_Margins = deco_ReqDispatchIndicator_Margins;
	}

	public String getHeaderPhoto() {
		return headerPhoto;
	}

	public void setHeaderPhoto(String headerPhoto) {
		this.headerPhoto = headerPhoto;
	}

	public String getLeaderAddItems() {
		return leaderAddItems;
	}

	public void setLeaderAddItems(String leaderAddItems) {
		this.leaderAddItems = leaderAddItems;
	}

	public String getLeaderCredit() {
		return leaderCredit;
	}

	public void setLeaderCredit(String leaderCredit) {
		this.leaderCredit = leaderCredit;
	}

	public String getLeaderDeposit() {
		return leaderDeposit;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public String getLeaderMobile() {
		return leaderMobile;
	}

	public void setLeaderMobile(String leaderMobile) {
		this.leaderMobile = leaderMobile;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public String getLeaderProjNum() {
		return leaderProjNum;
	}

	public void setLeaderProjNum(String leaderProjNum) {
		this.leaderProjNum = leaderProjNum;
	}

	public String getLeaderQualityScore() {
		return leaderQualityScore;
	}

	public void setLeaderQualityScore(String leaderQualityScore) {
		this.leaderQualityScore = leaderQualityScore;
	}

	public boolean getLeaderSelectedStatus() {
		return leaderSelectedStatus;
	}

	public void setLeaderSelectedStatus(boolean leaderSelectedStatus) {
		this.leaderSelectedStatus = leaderSelectedStatus;
	}

	public String getLeaderServiceSocre() {
		return leaderServiceSocre;
	}

	public void setLeaderServiceSocre(String leaderServiceSocre) {
		this.leaderServiceSocre = leaderServiceSocre;
	}

	public String getLeaderSocialId() {
		return leaderSocialId;
	}

	public void setLeaderSocialId(String leaderSocialId) {
		this.leaderSocialId = leaderSocialId;
	}

	public String getLeaderTotalWarranty() {
		return leaderTotalWarranty;
	}

	public void setLeaderTotalWarranty(String leaderTotalWarranty) {
		this.leaderTotalWarranty = leaderTotalWarranty;
	}

	public void setProjArea(String projArea) {
		this.projArea = projArea;
	}

	public void setProjHouseType(String projHouseType) {
		this.projHouseType = projHouseType;
	}

	public void setProjSoc(String projSoc) {
		this.projSoc = projSoc;
	}

	public String getQuota_status() {
		return quota_status;
	}

	public void setQuota_status(String quota_status) {
		this.quota_status = quota_status;
	}
}
