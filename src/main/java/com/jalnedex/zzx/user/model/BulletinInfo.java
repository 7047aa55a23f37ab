/*
 * Serializable bulletin record holding image, text, type, link and merchant id, plus a group id,
 * group type, group status and a MemberPermissionInfo object. Each accessor stores or returns its
 * field without checks, and the static getSerialversionuid exposes the serialization constant.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.im.domain.MemberPermissionInfo;

import java.io.Serializable;

/**
 * 公告实体
 */
public class BulletinInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String bulletin_image; 		// 图片
	private String bulletin_text; 		// 文字
	private String bulletin_type; 		// 类型
	private String bulletin_url; 		// 链接地址
	private String bulletin_merchantId; // 商家ID
	
	/**
	 * The group fields and the permission object are independent of the bulletin_ fields; nothing
	 * here requires them to be set together.
	 */
	private String groupId;			//群id
	private String groupType;  //群类型
	private String groupStatus; //群状态
	/**
	 * The field shares its name with its type, so inside this class the bare name
	 * MemberPermissionInfo in an expression means this field, as the setter's assignment shows.
	 * The accessors spell the type out in full.
	 */
	private MemberPermissionInfo MemberPermissionInfo;

	public com.jalnedex.zzx.user.im.domain.MemberPermissionInfo getMemberPermissionInfo() {
		return MemberPermissionInfo;
	}

	public void setMemberPermissionInfo(com.jalnedex.zzx.user.im.domain.MemberPermissionInfo memberPermissionInfo) {
		MemberPermissionInfo = memberPermissionInfo;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getBulletin_image() {
		return bulletin_image;
	}

	public void setBulletin_image(String bulletin_image) {
		this.bulletin_image = bulletin_image;
	}

	public String getBulletin_text() {
		return bulletin_text;
	}

	public void setBulletin_text(String bulletin_text) {
		this.bulletin_text = bulletin_text;
	}

	public String getBulletin_type() {
		return bulletin_type;
	}

	public void setBulletin_type(String bulletin_type) {
		this.bulletin_type = bulletin_type;
	}

	public String getBulletin_url() {
		return bulletin_url;
	}

	public void setBulletin_url(String bulletin_url) {
		this.bulletin_url = bulletin_url;
	}

	public String getBulletin_merchantId() {
		return bulletin_merchantId;
	}

	public void setBulletin_merchantId(String bulletin_merchantId) {
		this.bulletin_merchantId = bulletin_merchantId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * This getter is static, so it returns the constant 1L without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
