/*
 * Holds desc, designId, projId and thumbnail as strings, each stored unchanged by its setter and
 * null until set.
 */
package com.jalnedex.zzx.user.model;

public class DesignInfo {
	private String desc;
	private String designId;
	private String projId;
	private String thumbnail;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDesignId(String designId) {
		this.designId = designId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
