/*
 * Describes a party in a comment thread by id, name, head photo and QType;
 * ProjectCommentInfo.SubListBean refers to it as the comment's party.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;

public class PartyInfo implements Serializable {
	private String headPhoto;
	private String id;
	private String name;
	private String QType;

	public String getHeadPhoto() {
		return headPhoto;
	}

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

	/**
	 * The accessors keep the capitalised name, so bean introspection sees a property named QType.
	 */
	public String getQType() {
		return QType;
	}

	public void setQType(String QType) {
		this.QType = QType;
	}
}
