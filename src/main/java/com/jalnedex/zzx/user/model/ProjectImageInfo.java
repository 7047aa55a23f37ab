/*
 * Serializable bean describing one image attached to a project: its id, owning project id, type,
 * URL, post time, description and cover flag, each stored as a String with a plain getter and
 * setter. ProjectDetailInfo keeps a list of these.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class ProjectImageInfo implements Serializable {

	private String project_image_Id;
	private String project_id;
	private String project_image_type;
	private String project_image_url;
	private String project_image_post_time;
	private String project_image_desc;
	/**
	 * Kept as a String, not a boolean, so callers compare whatever text was supplied.
	 */
	private String project_image_iscover;


	public String getProjectImageId() {
		return project_image_Id;
	}
	public void setProjectImageId(String projectImageId) {
		this.project_image_Id = projectImageId;
	}
	public String getProjectId() {
		return project_id;
	}
	/**
	 * The project id setter is spelled setPorjectId while its getter is getProjectId, so code that
	 * pairs accessors by name will not match them.
	 */
	public void setPorjectId(String projectId) {
		this.project_id = projectId;
	}
	public String getProjectImageType() {
		return project_image_type;
	}
	public void setProjectImageType(String projectImageType) {
		this.project_image_type = projectImageType;
	}
	public String getProjectImageUrl() {
		return project_image_url;
	}

	public void setProjectImageUrl(String projectImageUrl) {
		this.project_image_url = projectImageUrl;
	}
	public String getProjectImagePostTime() {
		return project_image_post_time;
	}
	public void setProjectImagePostTime(String projectImagePostTime) {
		this.project_image_post_time = projectImagePostTime;
	}
	public String getProject_image_desc() {
		return project_image_desc;
	}
	public void setProject_image_desc(String project_image_desc) {
		this.project_image_desc = project_image_desc;
	}
	public String getProject_image_iscover() {
		return project_image_iscover;
	}
	public void setProject_image_iscover(String project_image_iscover) {
		this.project_image_iscover = project_image_iscover;
	}



}
