/*
 * Serializable holder of the subject, description, icon and link a page shares, so it can travel
 * in an Intent extra.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import java.io.Serializable;

/**
 * What a page shares: the subject, description, icon and link of its "sharingDetail".
 */
public class SharingDetailInfo implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String subject;
	private String desc;
	private String icon;
	private String url;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
