/*
 * Holds one owner's score and comments for a project as plain strings. These cover the project and
 * its owner, the Soc, house type and area, the overall score, three score-detail parts and the
 * scoring time. Every setter stores its argument unchanged and every getter returns it with no
 * default, so unset fields read back as null.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderCommentInfo implements Serializable {
	
	private String	Deco_Proj_Id;
	private String	Deco_Proj_Owner;
	/**
	 * The owner's phone is stored and returned in full; any masking for display must happen where
	 * it is shown.
	 */
	private String	Deco_Proj_OwnerPhone;
	private String	Deco_Proj_Soc;
	private String	Deco_Proj_HouseType;
	private String	Deco_Proj_Area;
	/**
	 * Scores are text, so a caller that averages or compares them must parse them first and handle
	 * null or non-numeric values itself.
	 */
	private String	Deco_Proj_OwnerScore;
	/**
	 * The three score-detail fields are independent; nothing here derives the overall score from
	 * them or checks that they agree.
	 */
	private String	Deco_Proj_ScoreDetail_comment;
	private String	Deco_Proj_ScoreDetail_quality;
	private String	Deco_Proj_ScoreDetail_service;
	private String	Deco_Proj_ScoreTime;

	public String getDeco_Proj_Id() {
		return this.Deco_Proj_Id;
	}

	public void setDeco_Proj_Id(String value) {
		this.Deco_Proj_Id = value;
	}

	public String getDeco_Proj_Owner() {
		return this.Deco_Proj_Owner;
	}

	public void setDeco_Proj_Owner(String value) {
		this.Deco_Proj_Owner = value;
	}

	public String getDeco_Proj_OwnerPhone() {
		return this.Deco_Proj_OwnerPhone;
	}

	public void setDeco_Proj_OwnerPhone(String value) {
		this.Deco_Proj_OwnerPhone = value;
	}

	public String getDeco_Proj_Soc() {
		return this.Deco_Proj_Soc;
	}

	public void setDeco_Proj_Soc(String value) {
		this.Deco_Proj_Soc = value;
	}

	public String getDeco_Proj_HouseType() {
		return this.Deco_Proj_HouseType;
	}

	public void setDeco_Proj_HouseType(String value) {
		this.Deco_Proj_HouseType = value;
	}

	public String getDeco_Proj_Area() {
		return this.Deco_Proj_Area;
	}

	public void setDeco_Proj_Area(String value) {
		this.Deco_Proj_Area = value;
	}

	public String getDeco_Proj_OwnerScore() {
		return this.Deco_Proj_OwnerScore;
	}

	public void setDeco_Proj_OwnerScore(String value) {
		this.Deco_Proj_OwnerScore = value;
	}

	public String getDeco_Proj_ScoreDetail_comment() {
		return this.Deco_Proj_ScoreDetail_comment;
	}

	public void setDeco_Proj_ScoreDetail_comment(String value) {
		this.Deco_Proj_ScoreDetail_comment = value;
	}

	public String getDeco_Proj_ScoreDetail_quality() {
		return this.Deco_Proj_ScoreDetail_quality;
	}

	public void setDeco_Proj_ScoreDetail_quality(String value) {
		this.Deco_Proj_ScoreDetail_quality = value;
	}

	public String getDeco_Proj_ScoreDetail_service() {
		return this.Deco_Proj_ScoreDetail_service;
	}

	public void setDeco_Proj_ScoreDetail_service(String value) {
		this.Deco_Proj_ScoreDetail_service = value;
	}

	public String getDeco_Proj_ScoreTime() {
		return this.Deco_Proj_ScoreTime;
	}

	public void setDeco_Proj_ScoreTime(String value) {
		this.Deco_Proj_ScoreTime = value;
	}
}
