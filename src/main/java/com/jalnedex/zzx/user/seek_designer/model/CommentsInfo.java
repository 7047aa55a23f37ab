/*
 * Holds one comment's text and time, its owner's name and photo, an int service field and a soc
 * string. All of these have plain, unchecked accessors.
 */
package com.jalnedex.zzx.user.seek_designer.model;

public class CommentsInfo {
	private String comments;
	private String commentTime;
	private String id;
	private String owner;
	private String ownerPhoto;
	private int service;
	private String soc;

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	/**
	 * id has a setter but no getter, so it is written here but cannot be read back through this
	 * class.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwnerPhoto() {
		return ownerPhoto;
	}

	public void setOwnerPhoto(String ownerPhoto) {
		this.ownerPhoto = ownerPhoto;
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}
}
