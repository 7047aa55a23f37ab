/*
 * Extends BaseOrder with one record's fields: id, name, status, time, stepCode, submitter,
 * constrParty, iconOn and iconOff, an images list, a comment, checkResultStts, disqualify and
 * several scores. Every field is a String or a list of Strings, stored and returned unchanged with
 * no computation between them.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class RecListBean extends BaseOrder {
	private String checkResultStts;
	private String classType;
	private String comment;
	private String constrParty;
	private String disqualify;
	/**
	 * iconOff and iconOn are stored side by side, and nothing here chooses between them.
	 */
	private String iconOff;
	private String iconOn;
	private String id;
	/**
	 * The images list is kept by reference and stays null until setImages runs.
	 */
	private List<String> images;
	/**
	 * leaderScoreBySp, leaderScoreByUser, qualityScore, serviceScore and passRate are independent
	 * Strings; for example a passRate of "80" is neither derived from nor checked against any
	 * score.
	 */
	private String leaderScoreBySp;
	private String leaderScoreByUser;
	private String name;
	private String passRate;
	private String qualityScore;
	private String serviceScore;
	private String status;
	private String stepCode;
	private String submitter;
	private String time;

	public void setCheckResultStts(String checkResultStts) {
		this.checkResultStts = checkResultStts;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getConstrParty() {
		return constrParty;
	}

	public void setConstrParty(String constrParty) {
		this.constrParty = constrParty;
	}

	public void setDisqualify(String disqualify) {
		this.disqualify = disqualify;
	}

	public String getIconOff() {
		return iconOff;
	}

	public void setIconOff(String iconOff) {
		this.iconOff = iconOff;
	}

	public String getIconOn() {
		return iconOn;
	}

	public void setIconOn(String iconOn) {
		this.iconOn = iconOn;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getLeaderScoreBySp() {
		return leaderScoreBySp;
	}

	public void setLeaderScoreBySp(String leaderScoreBySp) {
		this.leaderScoreBySp = leaderScoreBySp;
	}

	public void setLeaderScoreByUser(String leaderScoreByUser) {
		this.leaderScoreByUser = leaderScoreByUser;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassRate(String passRate) {
		this.passRate = passRate;
	}

	public void setQualityScore(String qualityScore) {
		this.qualityScore = qualityScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStepCode(String stepCode) {
		this.stepCode = stepCode;
	}

	public void setSubmitter(String submitter) {
		this.submitter = submitter;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
