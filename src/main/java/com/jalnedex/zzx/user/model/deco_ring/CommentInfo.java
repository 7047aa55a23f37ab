/*
 * Serializable record of one comment: content, a count, creation time, ids for the comment and its
 * object, the owner's id, name, photo and role, and a type string. Every field is a String with a
 * matching getter and setter, so it is a plain carrier with no checks or conversion.
 */
package com.jalnedex.zzx.user.model.deco_ring;

import java.io.Serializable;

public class CommentInfo implements Serializable {
	private String content;
	/**
	 * count is a String, so incrementing or comparing it numerically requires parsing first.
	 */
	private String count;
	private String crtTime;
	private String id;
	/**
	 * id and objId are independent fields; setting one never changes the other.
	 */
	private String objId;
	private String ownerId;
	private String ownerName;
	private String ownerPhoto;
	/**
	 * Role is stored twice, as ownerRoleName and ownerRoleType, and nothing here keeps the two
	 * consistent.
	 */
	private String ownerRoleName;
	private String ownerRoleType;
	private String type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCrtTime() {
		return crtTime;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerPhoto() {
		return ownerPhoto;
	}

	public void setOwnerPhoto(String ownerPhoto) {
		this.ownerPhoto = ownerPhoto;
	}

	public String getOwnerRoleName() {
		return ownerRoleName;
	}

	public void setOwnerRoleName(String ownerRoleName) {
		this.ownerRoleName = ownerRoleName;
	}

	public String getOwnerRoleType() {
		return ownerRoleType;
	}

	public void setOwnerRoleType(String ownerRoleType) {
		this.ownerRoleType = ownerRoleType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
