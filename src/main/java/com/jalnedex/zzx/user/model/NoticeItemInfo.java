/*
 * Holds eleven string fields of one notification record in a Serializable bean with no logic.
 * Every field, including the id, creation time, read flag and category, is kept as a String, so
 * any parsing or comparison happens in the caller.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class NoticeItemInfo implements Serializable {
	private String deco_Notif_Action;
	/**
	 * deco_Notif_APP, like deco_Notif_Category and deco_Notif_MsgType, has a setter but no getter
	 * here, so its value is reachable only through serialization or field-level access, not
	 * through an accessor.
	 */
	private String deco_Notif_APP;
	private String deco_Notif_Category;
	/**
	 * Creation time is stored as unparsed text; any sorting or formatting by time must parse it
	 * first.
	 */
	private String deco_Notif_CrtTime;
	private String deco_Notif_Data;
	private String deco_Notif_Digest;
	private String deco_Notif_Id;
	private String deco_Notif_MsgType;
	private String deco_Notif_PicUrl;
	/**
	 * The read flag is a String rather than a boolean, so callers test it by string comparison,
	 * and a missing value stays null, not false.
	 */
	private String deco_Notif_ReadFlag;
	private String deco_Notif_Subject;

	public String getDeco_Notif_Action() {
		return deco_Notif_Action;
	}

	public void setDeco_Notif_Action(String deco_Notif_Action) {
		this.deco_Notif_Action = deco_Notif_Action;
	}

	public void setDeco_Notif_APP(String deco_Notif_APP) {
		this.deco_Notif_APP = deco_Notif_APP;
	}

	public void setDeco_Notif_Category(String deco_Notif_Category) {
		this.deco_Notif_Category = deco_Notif_Category;
	}

	public String getDeco_Notif_CrtTime() {
		return deco_Notif_CrtTime;
	}

	public void setDeco_Notif_CrtTime(String deco_Notif_CrtTime) {
		this.deco_Notif_CrtTime = deco_Notif_CrtTime;
	}

	public String getDeco_Notif_Data() {
		return deco_Notif_Data;
	}

	public void setDeco_Notif_Data(String deco_Notif_Data) {
		this.deco_Notif_Data = deco_Notif_Data;
	}

	public String getDeco_Notif_Digest() {
		return deco_Notif_Digest;
	}

	public void setDeco_Notif_Digest(String deco_Notif_Digest) {
		this.deco_Notif_Digest = deco_Notif_Digest;
	}

	public String getDeco_Notif_Id() {
		return deco_Notif_Id;
	}

	public void setDeco_Notif_Id(String deco_Notif_Id) {
		this.deco_Notif_Id = deco_Notif_Id;
	}

	public void setDeco_Notif_MsgType(String deco_Notif_MsgType) {
		this.deco_Notif_MsgType = deco_Notif_MsgType;
	}

	public String getDeco_Notif_PicUrl() {
		return deco_Notif_PicUrl;
	}

	public void setDeco_Notif_PicUrl(String deco_Notif_PicUrl) {
		this.deco_Notif_PicUrl = deco_Notif_PicUrl;
	}

	public String getDeco_Notif_ReadFlag() {
		return deco_Notif_ReadFlag;
	}

	public void setDeco_Notif_ReadFlag(String deco_Notif_ReadFlag) {
		this.deco_Notif_ReadFlag = deco_Notif_ReadFlag;
	}

	public String getDeco_Notif_Subject() {
		return deco_Notif_Subject;
	}

	public void setDeco_Notif_Subject(String deco_Notif_Subject) {
		this.deco_Notif_Subject = deco_Notif_Subject;
	}
}
