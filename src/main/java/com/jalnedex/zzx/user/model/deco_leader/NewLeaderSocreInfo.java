/*
 * Records one score entry for a project, made up of the project id, its score, two rating fields
 * and the scoring time, all kept as strings with plain accessors.
 */
package com.jalnedex.zzx.user.model.deco_leader;

import java.io.Serializable;

/**
 * 工长总分
 */
public class NewLeaderSocreInfo implements Serializable {
	
	private String projId;//工地id
	/**
	 * Held as text, so summing or averaging scores needs parsing and handling of null or empty
	 * values.
	 */
	private String projSoc;//得分数字
	private String userRating;
	private String spRating;
	private String scoreTime;//评分时间

	public String getProjId() {
		return projId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public String getProjSoc() {
		return projSoc;
	}

	public void setProjSoc(String projSoc) {
		this.projSoc = projSoc;
	}

	public String getUserRating() {
		return userRating;
	}

	public void setUserRating(String userRating) {
		this.userRating = userRating;
	}

	public String getSpRating() {
		return spRating;
	}

	public void setSpRating(String spRating) {
		this.spRating = spRating;
	}

	public String getScoreTime() {
		return scoreTime;
	}

	public void setScoreTime(String scoreTime) {
		this.scoreTime = scoreTime;
	}
}
