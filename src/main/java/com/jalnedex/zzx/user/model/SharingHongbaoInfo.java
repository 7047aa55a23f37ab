/*
 * Serializable bundle of share data: a share code, two share-channel strings, a background, a
 * sharing URL, a title and a nested SharingDetail with desc, icon and subject. Title is
 * setter-only; every other outer field and all SharingDetail fields have both accessors.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class SharingHongbaoInfo implements Serializable {
	private String shareCode;
	private String shareWechatFriend;
	private String shareWechatMoments;
	private String sharingBg;
	private SharingDetail sharingDetail;
	private String sharingUrl;
	private String title;

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

	public String getShareWechatFriend() {
		return shareWechatFriend;
	}

	public void setShareWechatFriend(String shareWechatFriend) {
		this.shareWechatFriend = shareWechatFriend;
	}

	public String getShareWechatMoments() {
		return shareWechatMoments;
	}

	public void setShareWechatMoments(String shareWechatMoments) {
		this.shareWechatMoments = shareWechatMoments;
	}

	public String getSharingBg() {
		return sharingBg;
	}

	public void setSharingBg(String sharingBg) {
		this.sharingBg = sharingBg;
	}

	public SharingDetail getSharingDetail() {
		return sharingDetail;
	}

	public void setSharingDetail(SharingDetail sharingDetail) {
		this.sharingDetail = sharingDetail;
	}

	public String getSharingUrl() {
		return sharingUrl;
	}

	public void setSharingUrl(String sharingUrl) {
		this.sharingUrl = sharingUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Inner, not static: each SharingDetail is tied to an enclosing SharingHongbaoInfo and is
	 * created as outer.new SharingDetail(), and Java serialization of it also writes that
	 * enclosing instance.
	 */
	public class SharingDetail implements Serializable {
		private String desc;
		private String icon;
		private String subject;

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}
	}
}
