/*
 * Holds one diary entry: ids, subject, digest, detail, crtTime, marker, two count fields and a
 * list of image strings, each stored as given.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class DiaryInfo implements Serializable {
	private String commentNum;
	/**
	 * Kept as a string with no parsing or format check.
	 */
	private String crtTime;
	private String detail;
	private String digest;
	private String id;
	/**
	 * Not derived from imageReviewList: setting a list of three entries leaves imageNum at 0 until
	 * setImageNum is called.
	 */
	private int imageNum;
	/**
	 * Stored by reference, so later changes to the caller's list show up in this object.
	 */
	private List<String> imageReviewList;
	private String marker;
	private String projId;
	private String subject;

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getCrtTime() {
		return crtTime;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	public void setImageReviewList(List<String> imageReviewList) {
		this.imageReviewList = imageReviewList;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
