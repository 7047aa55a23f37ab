/*
 * Carries an evaluation summary: quality and service scores, a total comment count, a leader id
 * and name, and a breakdown into CmtLevel entries, each with a code, a name and a count. Scores
 * and counts are kept as strings, so callers parse them, and nothing here checks their format or
 * range.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class EvaluationType implements Serializable {
	private List<CmtLevel> cmtLevels;
	private String leaderId;
	private String leaderName;
	private String qualityScore;
	private String serviceScore;
	private String totalCmts;

	public List<CmtLevel> getCmtLevels() {
		return cmtLevels;
	}

	public void setCmtLevels(List<CmtLevel> cmtLevels) {
		this.cmtLevels = cmtLevels;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public String getQualityScore() {
		return qualityScore;
	}

	public void setQualityScore(String qualityScore) {
		this.qualityScore = qualityScore;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public void setTotalCmts(String totalCmts) {
		this.totalCmts = totalCmts;
	}

	/**
	 * A non-static inner class, so each CmtLevel holds a reference to an EvaluationType and can
	 * only be created through one. Java serialization of a CmtLevel also writes that enclosing
	 * object.
	 */
	public class CmtLevel implements Serializable {
		private String code;
		private String count;
		private String name;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
