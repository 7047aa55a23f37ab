/*
 * Models the comments on one project node: the node id and type, a title, a status and a comment
 * time, a reply configuration, and a list of SubListBean entries. Each SubListBean is one comment
 * with its content, score, tags, label and attachments, its author as a PartyInfo, and the replies
 * to it as ReplyCommentInfo objects. ReplyConfBean pairs a comment id with placeholder text. The
 * three nested types are inner classes, so each instance is bound to the ProjectCommentInfo it was
 * created from.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class ProjectCommentInfo implements Serializable {
	/**
	 * Held as an int here, while ReplyConfBean and SubListBean keep cmtId as a String, so
	 * comparing them needs a conversion.
	 */
	private int cmtId;
	private String commentTime;
	private String nodeId;
	private String nodeType;
	private ReplyConfBean replyConf;
	private String status;
	private List<SubListBean> subList;
	private String title;

	public void setCmtId(int cmtId) {
		this.cmtId = cmtId;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public ReplyConfBean getReplyConf() {
		return replyConf;
	}

	public void setReplyConf(ReplyConfBean replyConf) {
		this.replyConf = replyConf;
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
	 * Holds an attachment's id and URL. As a non-static inner class it needs an enclosing
	 * ProjectCommentInfo to be created, and serializing it also writes that enclosing object.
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

	public class ReplyConfBean implements Serializable {
		private String cmtId;
		private String placeholder;

		public String getCmtId() {
			return cmtId;
		}

		public void setCmtId(String cmtId) {
			this.cmtId = cmtId;
		}

		public String getPlaceholder() {
			return placeholder;
		}

		public void setPlaceholder(String placeholder) {
			this.placeholder = placeholder;
		}
	}

	/**
	 * One comment in the list. The lists and the party are stored by reference, so later changes
	 * the caller makes to those objects show through the getters.
	 */
	public class SubListBean implements Serializable {
		private List<AttachmentsBean> attachments;
		private String cmtId;
		private String commentTime;
		private String content;
		private String label;
		private PartyInfo party;
		private String partyType;
		private List<ReplyCommentInfo> replyList;
		/**
		 * Kept as a string, and no parsing or range check happens here.
		 */
		private String score;
		private List<String> tags;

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

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public PartyInfo getParty() {
			return party;
		}

		public void setParty(PartyInfo party) {
			this.party = party;
		}

		public String getPartyType() {
			return partyType;
		}

		public void setPartyType(String partyType) {
			this.partyType = partyType;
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
	}
}
