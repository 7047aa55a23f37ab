/*
 * Holds one audit entry as seventeen string fields: ids, status, comment state, icons, scores,
 * pass rate, submitter and time. Accessors only store or return values; nothing is parsed, so
 * scores and passRate stay text.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and changing fields
 * breaks reading data serialized before the change.
 */
public class AuditInfo implements Serializable {
	/**
	 * commentId, commentStatus, disqualify, leaderScoreByUser, passRate and submitter are set-only
	 * here.
	 */
	private String commentId;
	private String commentStatus;
	private String constrParty;
	private String detail;
	private String disqualify;
	/**
	 * field and json have getters but no setters, and no constructor assigns them, so they stay
	 * null unless filled by reflection such as Java deserialization.
	 */
	private String field;
	private String iconOff;
	private String iconOn;
	private String id;
	private String json;
	private String leaderScoreBySp;
	private String leaderScoreByUser;
	private String name;
	private String passRate;
	private String status;
	private String submitter;
	private String time;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getConstrParty() {
		return constrParty;
	}

	public void setConstrParty(String constrParty) {
		this.constrParty = constrParty;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDisqualify(String disqualify) {
		this.disqualify = disqualify;
	}

	public String getField() {
		return field;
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

	public String getJson() {
		return json;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
