/*
 * Serializable record of one evaluation: content, score, title, time, owner name and photo,
 * project strings and tags, plus lists of AttachmentsBean entries and ReplyCommentInfo replies.
 * Setters store each reference unchanged and getters return it. Lists stay null until set, and
 * later edits to a passed list show through the getter.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class EvaluationListInfo implements Serializable {
	private List<AttachmentsBean> attachments;
	private String cmtId;
	private String commentTime;
	private String content;
	/**
	 * A second score string kept apart from score; nothing here derives one from the other.
	 */
	private String leaderScoreBySp;
	private String ownerName;
	private String ownerPhotoHead;
	private String prjId;
	private String project;
	/**
	 * ReplyCommentInfo has no import, so it resolves to a class in this same package.
	 */
	private List<ReplyCommentInfo> replyList;
	private String score;
	/**
	 * A list of plain strings with no uniqueness or ordering rule applied.
	 */
	private List<String> tags;
	private String title;

	public List<AttachmentsBean> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<AttachmentsBean> attachments) {
		this.attachments = attachments;
	}

	public void setCmtId(String cmtId) {
		this.cmtId = cmtId;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLeaderScoreBySp() {
		return leaderScoreBySp;
	}

	public void setLeaderScoreBySp(String leaderScoreBySp) {
		this.leaderScoreBySp = leaderScoreBySp;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerPhotoHead() {
		return ownerPhotoHead;
	}

	public void setOwnerPhotoHead(String ownerPhotoHead) {
		this.ownerPhotoHead = ownerPhotoHead;
	}

	public String getPrjId() {
		return prjId;
	}

	public void setPrjId(String prjId) {
		this.prjId = prjId;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public List<ReplyCommentInfo> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<ReplyCommentInfo> replyList) {
		this.replyList = replyList;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Inner (non-static) class, so creating one needs an enclosing EvaluationListInfo, as
	 * outer.new AttachmentsBean().
	 */
	public class AttachmentsBean implements Serializable {
		private String attId;
		private String url;

		public void setAttId(String attId) {
			this.attId = attId;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
