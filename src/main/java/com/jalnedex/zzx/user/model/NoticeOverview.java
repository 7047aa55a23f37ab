/*
 * Summarises one notification category: an int category code, its display name, an unread count
 * held as a String, and a nested LatestNotifEntity carrying fields of the newest notification. The
 * nested entity is filled through setters, and only its creation time and subject can be read back
 * through accessors.
 */
package com.jalnedex.zzx.user.model;

public class NoticeOverview {
	/**
	 * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int category;
	private String categoryName;
	private LatestNotifEntity latestNotif;
	/**
	 * Kept as a String, so the count must be parsed before arithmetic and may be null when absent.
	 */
	private String unread;

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public LatestNotifEntity getLatestNotif() {
		return latestNotif;
	}

	public void setLatestNotif(LatestNotifEntity latestNotif) {
		this.latestNotif = latestNotif;
	}

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	/**
	 * Static nested, so it can be created without an enclosing NoticeOverview instance.
	 */
	public static class LatestNotifEntity {
		private String deco_Notif_Category;
		private String deco_Notif_CrtTime;
		private String deco_Notif_Digest;
		private String deco_Notif_ReadFlag;
		private String deco_Notif_Subject;
		private String NUM;

		public void setDeco_Notif_Category(String deco_Notif_Category) {
			this.deco_Notif_Category = deco_Notif_Category;
		}

		public String getDeco_Notif_CrtTime() {
			return deco_Notif_CrtTime;
		}

		public void setDeco_Notif_CrtTime(String deco_Notif_CrtTime) {
			this.deco_Notif_CrtTime = deco_Notif_CrtTime;
		}

		public void setDeco_Notif_Digest(String deco_Notif_Digest) {
			this.deco_Notif_Digest = deco_Notif_Digest;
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

		public void setNUM(String NUM) {
			this.NUM = NUM;
		}
	}
}
