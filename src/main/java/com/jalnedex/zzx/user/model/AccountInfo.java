/*
 * Holds one user's account data as a serializable bean: identifiers, token, role, profile name and
 * photo, extra-role fields, account status, a VIP flag and an array of roles. Every accessor
 * stores or returns its field unchanged except two: getUserName swaps a missing name for a display
 * placeholder, and setUserRoles copies the incoming array. Values arrive and leave as strings, so
 * no format is checked here.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {
	
	private String billId; 
	/**
	 * The boolean field is named isVip, so its accessors are isVip() and setVip(), not getIsVip.
	 */
	private boolean isVip;
	private String jkId;
	private String shareCode;
	private String mSyncInfo;
	
	private String userType;
	
	// 用户手机号
	private String userMobile;

	// 用户Id
	private String user_id;

	// 用户令牌
	private String user_token;

	// 用户角色
	private String user_role;

	// 用户名称
	private String user_name;

	// 用户头像
	private String user_photo;

	// 用户联合ID
	private String user_unionid;

	//用户角色
	private String[] user_Roles;
	
	// 用户创建时间
	private String user_crttime;

	// 用户附加角色
	private String user_extrarole;

	// 用户附加角色id
	private String user_extraid;

	// 用户附加角色名
	private String user_extraname;

	//用户账户状态
	private String user_acctstatus;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public String getJkId() {
		return jkId;
	}

	public void setJkId(String jkId) {
		this.jkId = jkId;
	}

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

	public String getmSyncInfo() {
		return mSyncInfo;
	}

	public void setmSyncInfo(String mSyncInfo) {
		this.mSyncInfo = mSyncInfo;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserMobile(){
		return userMobile;
	}
	
	public void setUserMobile(String user_mobile) {
		this.userMobile = user_mobile;
	}
	
	public String getUserId() {
		return user_id;
	}

	public void setUserId(String user_id) {
		this.user_id = user_id;
	}

	public String getUserToken() {
		return user_token;
	}

	public void setUserToken(String user_token) {
		this.user_token = user_token;
	}

	public String getUserRole() {
		return user_role;
	}

	public void setUserRole(String user_role) {
		this.user_role = user_role;
	}

	/**
	 * Returns a fixed Chinese placeholder instead of the stored name when the field is null or
	 * holds the four-letter text "null". The text check is case-sensitive, so "NULL" is returned
	 * as is, and so is an empty string.
	 */
	public String getUserName() {
		if (user_name == null) {
			return "亲～您还没设置昵称";
		}

		return ((!user_name.equals("null")) ? user_name : "亲～您还没设置昵称");
	}

	public void setUserName(String user_name) {
		this.user_name = user_name;
	}

	public String getUserPhoto() {
		return user_photo;
	}

	public void setUserPhoto(String user_photo) {
		this.user_photo = user_photo;
	}

	public String getUserUnionId() {
		return user_unionid;
	}

	public void setUserUnionId(String user_unionid) {
		this.user_unionid = user_unionid;
	}

	public String getUserCreateTime() {
		return user_crttime;
	}

	public void setUserCreateTime(String user_crttime) {
		this.user_crttime = user_crttime;
	}

	public String getUserExtraRole() {
		return user_extrarole;
	}

	public void setUserExtraRole(String user_extrarole) {
		this.user_extrarole = user_extrarole;
	}

	public String getUserExtraId() {
		return user_extraid;
	}

	public void setUserExtraId(String user_extraid) {
		this.user_extraid = user_extraid;
	}

	public String getUserExtraName() {
		return user_extraname;
	}

	public void setUserExtraName(String user_extraname) {
		this.user_extraname = user_extraname;
	}

	public String getUserAcctStatus() {
		return user_acctstatus;
	}

	public void setUserAcctStatus(String user_acctstatus) {
		this.user_acctstatus = user_acctstatus;
	}

	/**
	 * Returns the stored array itself, not a copy. It stays null until a non-empty array has been
	 * set.
	 */
	public String [] getUserRoles() {
		return user_Roles;
	}
	
	/**
	 * Ignores a null or zero-length argument and keeps any roles set before. Otherwise it copies
	 * each element into a new array, so later changes to the caller's array do not reach this
	 * object. For example, passing {} after {"a","b"} leaves {"a","b"} in place.
	 */
	public void setUserRoles(String[] roles) {
		
		if(null == roles || roles.length <= 0){
			return;
		}
		
		this.user_Roles = new String[roles.length];
		for(int i = 0;i<roles.length;i++){
			this.user_Roles[i] = roles[i];
		}
		
	}
}
