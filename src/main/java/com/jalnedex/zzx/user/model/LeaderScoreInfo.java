/*
 * Holds one score entry for a project location: quality and service scores as doubles, a text
 * comment and a score time, each read or written directly.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderScoreInfo implements Serializable {
	private String projSoc;

	/**
	 * A double field starts at 0.0, so an entry whose scores were never set cannot be told apart
	 * from one scored zero.
	 */
	private double scoreDetail_quality;

	private double scoreDetail_service;

	private String scoreDetail_comment;

	private String scoreTime;

	public String getProjSoc() {
		return projSoc;
	}

	public void setProjSoc(String projSoc) {
		this.projSoc = projSoc;
	}

	public double getScoreDetail_quality() {
		return scoreDetail_quality;
	}

	public void setScoreDetail_quality(double scoreDetail_quality) {
		this.scoreDetail_quality = scoreDetail_quality;
	}

	public double getScoreDetail_service() {
		return scoreDetail_service;
	}

	public void setScoreDetail_service(double scoreDetail_service) {
		this.scoreDetail_service = scoreDetail_service;
	}

	public String getScoreDetail_comment() {
		return scoreDetail_comment;
	}

	public void setScoreDetail_comment(String scoreDetail_comment) {
		this.scoreDetail_comment = scoreDetail_comment;
	}

	public String getScoreTime() {
		return scoreTime;
	}

	public void setScoreTime(String scoreTime) {
		this.scoreTime = scoreTime;
	}

}
