/*
 * Carries one app version notice as six strings: version, title, description, URL, size and a
 * force value. The force value stays text and nothing here interprets it.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * Kept by the service cache, which stores what it serves serialized.
 */
public class VersionInfo implements Serializable {
	/**
	 * Fixed, so copies written earlier still deserialize after compatible field changes; a field
	 * added later comes back null.
	 */
	private static final long serialVersionUID = 1L;

	private String desc;
	private String force;
	private String size;
	private String title;
	private String url;
	private String version;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getForce() {
		return force;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
