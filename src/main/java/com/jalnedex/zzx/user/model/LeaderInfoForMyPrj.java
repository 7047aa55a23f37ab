/*
 * Holds a leader's details together with offer content, price and status, mostly as strings plus
 * two double scores. Each setter stores its argument unchanged, and no field is computed from
 * another.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderInfoForMyPrj implements Serializable {
	private String accGroupType;
	/**
	 * One string, not a list, so several items, if any, stay in the text form the caller gave.
	 */
	private String leaderAddedItem;
	private String leaderCredit;
	/**
	 * Only a text reference; nothing here fetches or checks it.
	 */
	private String leaderHeadPhoto;
	private String leaderId;
	private String leaderMobile;
	private String leaderName;
	/**
	 * Doubles default to 0.0, so an unset score and a real score of zero read back the same;
	 * unlike the string scores in LeaderInfo, these compare numerically.
	 */
	private double leaderQualityScore;
	private double leaderSerivceScore;
	private String leaderTagQtype;
	private String leaderTotalWarranty;
	private String offerContent;
	/**
	 * The price is held as text and nothing here parses it, so "1,200" and "1200" are both stored
	 * and returned exactly as written.
	 */
	private String offerPrice;
	/**
	 * Written by setOfferStatus with no check against a set of values, so any string or null is
	 * kept.
	 */
	private String offerStatus;
	/**
	 * projectArea1, projectHouseType1 and projectSoc1 keep the trailing 1 in their accessors, as
	 * in getProjectArea1; they are plain strings with no parsing.
	 */
	private String projectArea1;
	private String projectHouseType1;
	private String projectSoc1;

	public String getAccGroupType() {
		return accGroupType;
	}

	public void setAccGroupType(String accGroupType) {
		this.accGroupType = accGroupType;
	}

	public String getLeaderAddedItem() {
		return leaderAddedItem;
	}

	public void setLeaderAddedItem(String leaderAddedItem) {
		this.leaderAddedItem = leaderAddedItem;
	}

	public void setLeaderCredit(String leaderCredit) {
		this.leaderCredit = leaderCredit;
	}

	public String getLeaderHeadPhoto() {
		return leaderHeadPhoto;
	}

	public void setLeaderHeadPhoto(String leaderHeadPhoto) {
		this.leaderHeadPhoto = leaderHeadPhoto;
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

	public double getLeaderQualityScore() {
		return leaderQualityScore;
	}

	public void setLeaderQualityScore(double leaderQualityScore) {
		this.leaderQualityScore = leaderQualityScore;
	}

	public double getLeaderSerivceScore() {
		return leaderSerivceScore;
	}

	public void setLeaderSericeScore(double leaderSerivceScore) {
		this.leaderSerivceScore = leaderSerivceScore;
	}

	public String getLeaderTagQtype() {
		return leaderTagQtype;
	}

	public void setLeaderTagQtype(String leaderTagQtype) {
		this.leaderTagQtype = leaderTagQtype;
	}

	public void setLeaderTotalWarranty(String leaderTotalWarranty) {
		this.leaderTotalWarranty = leaderTotalWarranty;
	}

	public String getOfferContent() {
		return offerContent;
	}

	public void setOfferContent(String offerContent) {
		this.offerContent = offerContent;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public void setOfferStatus(String offerStatus) {
		this.offerStatus = offerStatus;
	}

	public String getProjectArea1() {
		return projectArea1;
	}

	public void setProjectArea1(String projectArea1) {
		this.projectArea1 = projectArea1;
	}

	public String getProjectHouseType1() {
		return projectHouseType1;
	}

	public void setProjectHouseType1(String projectHouseType1) {
		this.projectHouseType1 = projectHouseType1;
	}

	public String getProjectSoc1() {
		return projectSoc1;
	}

	public void setProjectSoc1(String projectSoc1) {
		this.projectSoc1 = projectSoc1;
	}
}
