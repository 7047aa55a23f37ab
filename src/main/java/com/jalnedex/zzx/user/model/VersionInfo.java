package com.jalnedex.zzx.user.model;

public class VersionInfo {
	private String desc;
	private String force;
	private String size;
	private String title;
	private String url;
	private String version;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
