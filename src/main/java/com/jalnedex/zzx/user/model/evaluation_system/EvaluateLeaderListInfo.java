/*
 * Serializable entry with a comment id, comment time, icon, status and title, plus a list of
 * SubListBean entries. Each SubListBean holds a comment id, a party type, its name and a score.
 * Values are stored and returned as given, with no parsing.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class EvaluateLeaderListInfo implements Serializable {
	private String cmtId;
	private String commentTime;
	private String icon;
	private String status;
	/**
	 * Null until setSubList is called; the list is kept by reference, not copied.
	 */
	private List<SubListBean> subList;
	private String title;

	public String getCmtId() {
		return cmtId;
	}

	public void setCmtId(String cmtId) {
		this.cmtId = cmtId;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<SubListBean> getSubList() {
		return subList;
	}

	public void setSubList(List<SubListBean> subList) {
		this.subList = subList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Inner (non-static) class, so each instance needs an enclosing EvaluateLeaderListInfo. score
	 * is a String with no range check.
	 */
	public class SubListBean implements Serializable {
		private String cmtId;
		private String partyType;
		private String partyTypeName;
		private String score;

		public void setCmtId(String cmtId) {
			this.cmtId = cmtId;
		}

		public String getPartyType() {
			return partyType;
		}

		public void setPartyType(String partyType) {
			this.partyType = partyType;
		}

		public String getPartyTypeName() {
			return partyTypeName;
		}

		public void setPartyTypeName(String partyTypeName) {
			this.partyTypeName = partyTypeName;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
