/*
 * Holds one comment record together with details of the project it belongs to. It has the
 * comment's id, text and time, and the project's id, user id, owner, owner phone, soc, house type
 * and area. It also has the owner's id and mobile, a leader id, and the commenting user's name and
 * photo. Every field is a String, and each getter and setter reads or writes it directly with no
 * parsing or null handling, so times and areas stay in whatever text form the caller supplies.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming a field changes it, and previously serialized instances then fail to deserialize.
 */
public class LeaderOtherCommentInfo implements Serializable {
	
	/**
	 * Field names start with a capital letter while setter parameters start lower case, which is
	 * why setters can assign without this. If a parameter were renamed to match its field exactly,
	 * the assignment would write the parameter to itself and leave the field unchanged.
	 */
	private String Deco_Comment_Id;

	private String Deco_Comment_Content;

	private String Deco_Comment_Time;

	private String Deco_Proj_Id;

	private String Deco_Proj_Deco_User_Id;

	private String Deco_Proj_Owner;

	private String Deco_Proj_OwnerPhone;

	private String Deco_Proj_Soc;

	private String Deco_Proj_HouseType;

	private String Deco_Proj_Area;

	private String Deco_Owner_Id;

	private String Deco_Owner_Mobile;

	private String Deco_Leader_Id;
	
	private String Deco_Comment_UserName;
	
	private String Deco_Comment_UserPhoto;

	public String getDeco_Comment_Id() {
		return Deco_Comment_Id;
	}

	public void setDeco_Comment_Id(String deco_Comment_Id) {
		Deco_Comment_Id = deco_Comment_Id;
	}

	public String getDeco_Comment_Content() {
		return Deco_Comment_Content;
	}

	public void setDeco_Comment_Content(String deco_Comment_Content) {
		Deco_Comment_Content = deco_Comment_Content;
	}

	public String getDeco_Comment_Time() {
		return Deco_Comment_Time;
	}

	public void setDeco_Comment_Time(String deco_Comment_Time) {
		Deco_Comment_Time = deco_Comment_Time;
	}

	public String getDeco_Proj_Id() {
		return Deco_Proj_Id;
	}

	public void setDeco_Proj_Id(String deco_Proj_Id) {
		Deco_Proj_Id = deco_Proj_Id;
	}

	public String getDeco_Proj_Deco_User_Id() {
		return Deco_Proj_Deco_User_Id;
	}

	public void setDeco_Proj_Deco_User_Id(String deco_Proj_Deco_User_Id) {
		Deco_Proj_Deco_User_Id = deco_Proj_Deco_User_Id;
	}

	public String getDeco_Proj_Owner() {
		return Deco_Proj_Owner;
	}

	public void setDeco_Proj_Owner(String deco_Proj_Owner) {
		Deco_Proj_Owner = deco_Proj_Owner;
	}

	public String getDeco_Proj_OwnerPhone() {
		return Deco_Proj_OwnerPhone;
	}

	public void setDeco_Proj_OwnerPhone(String deco_Proj_OwnerPhone) {
		Deco_Proj_OwnerPhone = deco_Proj_OwnerPhone;
	}

	public String getDeco_Proj_Soc() {
		return Deco_Proj_Soc;
	}

	public void setDeco_Proj_Soc(String deco_Proj_Soc) {
		Deco_Proj_Soc = deco_Proj_Soc;
	}

	public String getDeco_Proj_HouseType() {
		return Deco_Proj_HouseType;
	}

	public void setDeco_Proj_HouseType(String deco_Proj_HouseType) {
		Deco_Proj_HouseType = deco_Proj_HouseType;
	}

	public String getDeco_Proj_Area() {
		return Deco_Proj_Area;
	}

	public void setDeco_Proj_Area(String deco_Proj_Area) {
		Deco_Proj_Area = deco_Proj_Area;
	}

	public String getDeco_Owner_Id() {
		return Deco_Owner_Id;
	}

	public void setDeco_Owner_Id(String deco_Owner_Id) {
		Deco_Owner_Id = deco_Owner_Id;
	}

	public String getDeco_Owner_Mobile() {
		return Deco_Owner_Mobile;
	}

	public void setDeco_Owner_Mobile(String deco_Owner_Mobile) {
		Deco_Owner_Mobile = deco_Owner_Mobile;
	}

	public String getDeco_Leader_Id() {
		return Deco_Leader_Id;
	}

	public void setDeco_Leader_Id(String deco_Leader_Id) {
		Deco_Leader_Id = deco_Leader_Id;
	}

	public String getDeco_Comment_UserName() {
		return Deco_Comment_UserName;
	}

	public void setDeco_Comment_UserName(String deco_Comment_UserName) {
		Deco_Comment_UserName = deco_Comment_UserName;
	}

	public String getDeco_Comment_UserPhoto() {
		return Deco_Comment_UserPhoto;
	}

	public void setDeco_Comment_UserPhoto(String deco_Comment_UserPhoto) {
		Deco_Comment_UserPhoto = deco_Comment_UserPhoto;
	}
}
