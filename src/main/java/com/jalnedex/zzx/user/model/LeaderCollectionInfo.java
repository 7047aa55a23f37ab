/*
 * Pairs a leader's public profile with the favorite record that links a user to that leader, so
 * one object can fill a row of a saved-leaders list. Every field except the deleted flag is a
 * String that is set and returned unchanged, with no parsing, trimming or defaults. The favorite
 * fields sit in a second block near the end, but they belong to the same object and are filled by
 * their own setters.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderCollectionInfo implements Serializable {
	/**
	 * Identity and contact fields for the leader; the mobile and photo values are stored exactly
	 * as given.
	 */
	private String				Deco_Leader_Id;
	private String				Deco_Leader_Name;
	private String				Deco_Leader_Mobile;
	private String				Deco_Leader_HeadPhoto;
	private String				Deco_Leader_SelfDesc;
	/**
	 * Tag and dispatch-indicator values such as counts, ratings and grades are all text. If they
	 * hold numbers, convert them before comparing or sorting, since string order puts "10" before
	 * "9".
	 */
	private String				Deco_LeaderTag_QType;
	private String				Deco_ReqDispatchIndicator_CompletedDeco;
	private String				Deco_ReqDispatchIndicator_UnderDeco;
	private String				Deco_LeaderTag_ServiceRating;
	private String				Deco_LeaderTag_QualityRating;
	private String				Deco_ReqDispatchIndicator_3MonthGrade;
	private String				Deco_LeaderTag_AcceType;
	private String				Deco_LeaderTag_AddedItem;
	private String				Deco_ReqDispatchIndicator_Margins;
	private String				Deco_ReqDispatchIndicator_Complaint;
	private String				Deco_ReqDispatchIndicator_HasPromotion;

	/**
	 * Certification and quota status are opaque strings here; this class defines no set of allowed
	 * values.
	 */
	private String				Deco_Leader_CertifStatus;
	private String				quota_status;
	/**
	 * The only primitive field. It starts false and changes only through setDeleted, so the bean
	 * property name is deleted and its accessor is isDeleted.
	 */
	private boolean				isDeleted		= false;
	/**
	 * Availability is a String, not a boolean, so any check must compare its text.
	 */
	private String				Deco_Leader_isAvailable;

	public String getDeco_Leader_CertifStatus() {
		return Deco_Leader_CertifStatus;
	}

	public void setDeco_Leader_CertifStatus(String deco_Leader_CertifStatus) {
		Deco_Leader_CertifStatus = deco_Leader_CertifStatus;
	}

	public String getQuota_status() {
		return quota_status;
	}

	public void setQuota_status(String quota_status) {
		this.quota_status = quota_status;
	}

	/**
	 * Returns the in-memory flag; nothing in this class ties it to the favorite record or to any
	 * stored state.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getDeco_Leader_isAvailable() {
		return this.Deco_Leader_isAvailable;
	}

	public void setDeco_Leader_isAvailable(String value) {
		this.Deco_Leader_isAvailable = value;
	}

	public String getDeco_Leader_Id() {
		return Deco_Leader_Id;
	}

	/**
	 * Like every setter here, overwrites the field with the argument, null included, with no
	 * validation.
	 */
	public void setDeco_Leader_Id(String value) {
		this.Deco_Leader_Id = value;
	}

	public String getDeco_Leader_Name() {
		return Deco_Leader_Name;
	}

	public void setDeco_Leader_Name(String value) {
		this.Deco_Leader_Name = value;
	}

	public String getDeco_Leader_Mobile() {
		return this.Deco_Leader_Mobile;
	}

	public void setDeco_Leader_Mobile(String value) {
		this.Deco_Leader_Mobile = value;
	}

	public String getDeco_Leader_HeadPhoto() {
		return Deco_Leader_HeadPhoto;
	}

	public void setDeco_Leader_HeadPhoto(String value) {
		this.Deco_Leader_HeadPhoto = value;
	}

	public String getDeco_Leader_SelfDesc() {
		return this.Deco_Leader_SelfDesc;
	}

	public void setDeco_Leader_SelfDesc(String value) {
		this.Deco_Leader_SelfDesc = value;
	}

	public String getDeco_LeaderTag_QType() {
		return Deco_LeaderTag_QType;
	}

	public void setDeco_LeaderTag_QType(String value) {
		this.Deco_LeaderTag_QType = value;
	}

	public String getDeco_ReqDispatchIndicator_CompletedDeco() {
		return this.Deco_ReqDispatchIndicator_CompletedDeco;
	}

	/**
	 * The completed and under-way counts are separate strings; nothing here keeps them consistent
	 * with each other.
	 */
	public void setDeco_ReqDispatchIndicator_CompletedDeco(String value) {
		this.Deco_ReqDispatchIndicator_CompletedDeco = value;
	}

	public String getDeco_ReqDispatchIndicator_UnderDeco() {
		return this.Deco_ReqDispatchIndicator_UnderDeco;
	}

	public void setDeco_ReqDispatchIndicator_UnderDeco(String value) {
		this.Deco_ReqDispatchIndicator_UnderDeco = value;
	}

	public String getDeco_LeaderTag_ServiceRating() {
		return this.Deco_LeaderTag_ServiceRating;
	}

	public void setDeco_LeaderTag_ServiceRating(String value) {
		this.Deco_LeaderTag_ServiceRating = value;
	}

	public String getDeco_LeaderTag_QualityRating() {
		return this.Deco_LeaderTag_QualityRating;
	}

	public void setDeco_LeaderTag_QualityRating(String value) {
		this.Deco_LeaderTag_QualityRating = value;
	}

	public String getDeco_ReqDispatchIndicator_3MonthGrade() {
		return this.Deco_ReqDispatchIndicator_3MonthGrade;
	}

	public void setDeco_ReqDispatchIndicator_3MonthGrade(String value) {
		this.Deco_ReqDispatchIndicator_3MonthGrade = value;
	}

	public String getDeco_LeaderTag_AcceType() {
		return this.Deco_LeaderTag_AcceType;
	}

	public void setDeco_LeaderTag_AcceType(String value) {
		this.Deco_LeaderTag_AcceType = value;
	}

	public String getDeco_LeaderTag_AddedItem() {
		return this.Deco_LeaderTag_AddedItem;
	}

	public void setDeco_LeaderTag_AddedItem(String value) {
		this.Deco_LeaderTag_AddedItem = value;
	}

	public String getDeco_ReqDispatchIndicator_Margins() {
		return this.Deco_ReqDispatchIndicator_Margins;
	}

	public void setDeco_ReqDispatchIndicator_Margins(String value) {
		this.Deco_ReqDispatchIndicator_Margins = value;
	}

	public String getDeco_ReqDispatchIndicator_Complaint() {
		return this.Deco_ReqDispatchIndicator_Complaint;
	}

	public void setDeco_ReqDispatchIndicator_Complaint(String value) {
		this.Deco_ReqDispatchIndicator_Complaint = value;
	}

	public String getDeco_ReqDispatchIndicator_HasPromotion() {
		return this.Deco_ReqDispatchIndicator_HasPromotion;
	}

	public void setDeco_ReqDispatchIndicator_HasPromotion(String value) {
		this.Deco_ReqDispatchIndicator_HasPromotion = value;
	}

	/**
	 * Favorite record fields: the record id, the user who saved it, its type, the saved object's
	 * id and the update time, all as strings.
	 */
	private String	Deco_Favorite_Id;
	private String	Deco_Favorite_UserId;
	private String	Deco_Favorite_Type;
	/**
	 * The object id is kept separately from Deco_Leader_Id; this class does not require the two to
	 * match.
	 */
	private String	Deco_Favorite_ObjId;
	private String	Deco_Favorite_UpdTime;

	public String getDeco_Favorite_Id() {
		return this.Deco_Favorite_Id;
	}

	public void setDeco_Favorite_Id(String value) {
		this.Deco_Favorite_Id = value;
	}

	public String getDeco_Favorite_UserId() {
		return this.Deco_Favorite_UserId;
	}

	public void setDeco_Favorite_UserId(String value) {
		this.Deco_Favorite_UserId = value;
	}

	public String getDeco_Favorite_Type() {
		return this.Deco_Favorite_Type;
	}

	public void setDeco_Favorite_Type(String value) {
		this.Deco_Favorite_Type = value;
	}

	public String getDeco_Favorite_ObjId() {
		return this.Deco_Favorite_ObjId;
	}

	public void setDeco_Favorite_ObjId(String value) {
		this.Deco_Favorite_ObjId = value;
	}

	/**
	 * The update time is text in whatever format was supplied; no date parsing happens here.
	 */
	public String getDeco_Favorite_UpdTime() {
		return this.Deco_Favorite_UpdTime;
	}

	public void setDeco_Favorite_UpdTime(String value) {
		this.Deco_Favorite_UpdTime = value;
	}
}
