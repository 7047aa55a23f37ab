/*
 * Holds an audit report: flat string fields for status, icons, scores, comment and submitter, plus
 * nested beans for comment, leader, project, supervisor and share data, lists of check items,
 * overview counts and failed items, and one check-option map. Every accessor stores or returns the
 * value unchanged, with no validation or copying, so lists returned by getters are the live lists
 * held here. The outer class and its seven nested beans are Serializable, and serializing a report
 * also writes every non-null field it reaches.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested beans, so any field change alters the
 * derived id and earlier serialized reports stop deserializing.
 */
public class AuditReportInfo implements Serializable {
	/**
	 * Set-only in this class: checkResultStts, classType, commentId, commentStatus, contentType,
	 * disqualify, iconOff, iconOn, id, imgType, passRate, projectBean, q_score, s_score, the three
	 * security icon and type fields, and submitter; they are reached only through the fields.
	 */
	private String checkResultStts;
	private String classType;
	private String comment;
	/**
	 * Nested beans are null until set and are returned as the same instance, so edits through a
	 * getter change this report.
	 */
	private CommentBean commentBean;
	private String commentId;
	private String commentStatus;
	private String contentType;
	private String disqualify;
	private String iconOff;
	private String iconOn;
	private String id;
	private String imgType;
	private LeaderBean leaderBean;
	private String leaderScoreBySp;
	/**
	 * CheckOptionMap resolves to this package since nothing imports it; when non-null it must be
	 * Serializable for Java serialization of the report to succeed. Its accessors keep the m
	 * prefix, as do those of the two check-item lists.
	 */
	private CheckOptionMap mCheckOptionMap;
	/**
	 * Quality and security items share the QualityCheckInfo element type but are two separate
	 * lists; code filling one must not assume the other is set.
	 */
	private List<QualityCheckInfo> mQualityCheckItems;
	private List<QualityCheckInfo> mSecurityCheckItems;
	private String name;
	private List<OverViewBean> overViewList;
	private String passRate;
	private ProjectBean projectBean;
	/**
	 * The q_ and s_ pairs each hold a detail and a score as strings; only the detail halves have
	 * getters.
	 */
	private String q_detail;
	private String q_score;
	private String s_detail;
	private String s_score;
	private String securityIconOff;
	private String securityIconOn;
	private String securityImgType;
	private ShareInfo shareInfo;
	private String status;
	private String submitter;
	private SupervisorBean supervisorBean;
	private String time;
	/**
	 * Entries are UnPassedItemsBean, each carrying a comment, id and url, all readable.
	 */
	private List<UnPassedItemsBean> unPassedItems;

	public void setCheckResultStts(String checkResultStts) {
		this.checkResultStts = checkResultStts;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public CommentBean getCommentBean() {
		return commentBean;
	}

	public void setCommentBean(CommentBean commentBean) {
		this.commentBean = commentBean;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setDisqualify(String disqualify) {
		this.disqualify = disqualify;
	}

	public void setIconOff(String iconOff) {
		this.iconOff = iconOff;
	}

	public void setIconOn(String iconOn) {
		this.iconOn = iconOn;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public LeaderBean getLeaderBean() {
		return leaderBean;
	}

	public void setLeaderBean(LeaderBean leaderBean) {
		this.leaderBean = leaderBean;
	}

	public String getLeaderScoreBySp() {
		return leaderScoreBySp;
	}

	public void setLeaderScoreBySp(String leaderScoreBySp) {
		this.leaderScoreBySp = leaderScoreBySp;
	}

	public CheckOptionMap getmCheckOptionMap() {
		return mCheckOptionMap;
	}

	public void setmCheckOptionMap(CheckOptionMap mCheckOptionMap) {
		this.mCheckOptionMap = mCheckOptionMap;
	}

	public List<QualityCheckInfo> getmQualityCheckItems() {
		return mQualityCheckItems;
	}

	public void setmQualityCheckItems(List<QualityCheckInfo> mQualityCheckItems) {
		this.mQualityCheckItems = mQualityCheckItems;
	}

	public List<QualityCheckInfo> getmSecurityCheckItems() {
		return mSecurityCheckItems;
	}

	public void setmSecurityCheckItems(List<QualityCheckInfo> mSecurityCheckItems) {
		this.mSecurityCheckItems = mSecurityCheckItems;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<OverViewBean> getOverViewList() {
		return overViewList;
	}

	public void setOverViewList(List<OverViewBean> overViewList) {
		this.overViewList = overViewList;
	}

	public void setPassRate(String passRate) {
		this.passRate = passRate;
	}

	public void setProjectBean(ProjectBean projectBean) {
		this.projectBean = projectBean;
	}

	public String getQ_detail() {
		return q_detail;
	}

	public void setQ_detail(String q_detail) {
		this.q_detail = q_detail;
	}

	public void setQ_score(String q_score) {
		this.q_score = q_score;
	}

	public String getS_detail() {
		return s_detail;
	}

	public void setS_detail(String s_detail) {
		this.s_detail = s_detail;
	}

	public void setS_score(String s_score) {
		this.s_score = s_score;
	}

	public void setSecurityIconOff(String securityIconOff) {
		this.securityIconOff = securityIconOff;
	}

	public void setSecurityIconOn(String securityIconOn) {
		this.securityIconOn = securityIconOn;
	}

	public void setSecurityImgType(String securityImgType) {
		this.securityImgType = securityImgType;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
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

	public SupervisorBean getSupervisorBean() {
		return supervisorBean;
	}

	public void setSupervisorBean(SupervisorBean supervisorBean) {
		this.supervisorBean = supervisorBean;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<UnPassedItemsBean> getUnPassedItems() {
		return unPassedItems;
	}

	public void setUnPassedItems(List<UnPassedItemsBean> unPassedItems) {
		this.unPassedItems = unPassedItems;
	}

	/**
	 * Static nested, so it is built without an enclosing report; id and status are set-only, while
	 * the comment time and both user scores have getters.
	 */
	public static class CommentBean implements Serializable {
		private String commentTime;
		private String id;
		private String leaderScoreByUser;
		private String status;
		private String supervisorScoreByUser;

		public String getCommentTime() {
			return commentTime;
		}

		public void setCommentTime(String commentTime) {
			this.commentTime = commentTime;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getLeaderScoreByUser() {
			return leaderScoreByUser;
		}

		public void setLeaderScoreByUser(String leaderScoreByUser) {
			this.leaderScoreByUser = leaderScoreByUser;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getSupervisorScoreByUser() {
			return supervisorScoreByUser;
		}

		public void setSupervisorScoreByUser(String supervisorScoreByUser) {
			this.supervisorScoreByUser = supervisorScoreByUser;
		}
	}

	/**
	 * Only name has a getter; the other nine fields, including QType whose setter is setQType, are
	 * set-only here.
	 */
	public static class LeaderBean implements Serializable {
		private String acceType;
		private String addedItem;
		private String hasPromotion;
		private String headPhoto;
		private String id;
		private String margins;
		private String name;
		private String QType;
		private String qualityScore;
		private String serviceScore;

		public void setAcceType(String acceType) {
			this.acceType = acceType;
		}

		public void setAddedItem(String addedItem) {
			this.addedItem = addedItem;
		}

		public void setHasPromotion(String hasPromotion) {
			this.hasPromotion = hasPromotion;
		}

		public void setHeadPhoto(String headPhoto) {
			this.headPhoto = headPhoto;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMargins(String margins) {
			this.margins = margins;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setQType(String QType) {
			this.QType = QType;
		}

		public void setQualityScore(String qualityScore) {
			this.qualityScore = qualityScore;
		}

		public void setServiceScore(String serviceScore) {
			this.serviceScore = serviceScore;
		}
	}

	/**
	 * A name and count pair held in overViewList; count is text, so any totalling must parse it.
	 */
	public static class OverViewBean implements Serializable {
		private String count;
		private String name;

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

	/**
	 * Every field is set-only: area, houseType, id, owner and soc can be assigned but not read
	 * through accessors.
	 */
	public static class ProjectBean implements Serializable {
		private String area;
		private String houseType;
		private String id;
		private String owner;
		private String soc;

		public void setArea(String area) {
			this.area = area;
		}

		public void setHouseType(String houseType) {
			this.houseType = houseType;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

		public void setSoc(String soc) {
			this.soc = soc;
		}
	}

	/**
	 * Share payload of subject, desc, icon and url, all readable; nothing here checks that url
	 * holds a valid link.
	 */
	public static class ShareInfo implements Serializable {
		private String desc;
		private String icon;
		private String subject;
		private String url;

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Only name is readable; headPhoto, id and projNum are set-only.
	 */
	public static class SupervisorBean implements Serializable {
		private String headPhoto;
		private String id;
		private String name;
		private String projNum;

		public void setHeadPhoto(String headPhoto) {
			this.headPhoto = headPhoto;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setProjNum(String projNum) {
			this.projNum = projNum;
		}
	}

	public static class UnPassedItemsBean implements Serializable {
		private String comment;
		private String id;
		private String url;

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
