/*
 * Serializable comment record: the comment's own id, type, time, target and text, then the name,
 * mobile and photo of the commenting user, a project leader and a designer, plus the project
 * owner's name. Each accessor stores or returns its string unchanged, except getCommentOwnerName,
 * which substitutes an anonymous-user label. All setters take a parameter named value.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 评论信息
 */
public class CommentInfo implements Serializable {

	/**
	 * All ids and times are kept as strings; nothing here parses or validates them.
	 */
	private String comment_id;					// 评论ID
	private String comment_type;				// 评论类型
	private String comment_time;				// 评论时间
	private String comment_object_id;			// 评论对象ID
	private String comment_user_id;				// 评论用户ID
	private String comment_content;				// 评论内容
	private String comment_owner_name;			// 评论用户昵称
	private String comment_owner_mobile;		// 评论用户手机
	private String comment_owner_headerphoto;	// 评论用户头像
	private String comment_leader_id;			// 项目经理ID
	private String comment_leader_name;			// 项目经理姓名
	private String comment_leader_mobile;		// 项目经理手机
	private String comment_leader_headphoto;	// 项目经理头像
	private String comment_designer_id;			// 设计师ID
	private String comment_designer_name;		// 设计师姓名
	private String comment_designer_mobile;		// 设计师手机 
	private String comment_designer_headphoto;	// 设计师头像
	private String comment_proj_owner;			// 业主姓名

	public String getCommentId() {
		return comment_id;
	}

	public void setCommentId(String value) {
		this.comment_id = value;
	}

	public String getCommentType() {
		return this.comment_type;
	}

	public void setCommentType(String value) {
		this.comment_type = value;
	}

	public String getCommentTime() {
		return this.comment_time;
	}

	public void setCommentTime(String value) {
		this.comment_time = value;
	}

	public String getCommentObjectId() {
		return this.comment_object_id;
	}

	public void setCommentObjectId(String value) {
		this.comment_object_id = value;
	}

	public String getCommentUserId() {
		return this.comment_user_id;
	}

	public void setCommentUserId(String value) {
		this.comment_user_id = value;
	}

	public String getCommentContent() {
		return this.comment_content;
	}

	public void setCommentContent(String value) {
		this.comment_content = value;
	}

	public String getCommentOwnerName() {
		// Returns "匿名用户" when the name is null or equals "null" ignoring case, so "null", "NULL"
		// and "Null" all map to the label. An empty or blank name is returned as is.
		return (comment_owner_name == null || comment_owner_name.equalsIgnoreCase("null")) ? "匿名用户" : comment_owner_name;
	}

	public void setCommentOwnerName(String value) {
		this.comment_owner_name = value;
	}
	
	/**
	 * The owner photo uses the field spelled headerphoto, unlike the leader and designer fields,
	 * which are spelled headphoto.
	 */
	public String getCommentOwnerHeaderPhoto() {
		return this.comment_owner_headerphoto;
	}

	public void setCommentOwnerHeaderPhoto(String value) {
		this.comment_owner_headerphoto = value;
	}
	
	public String getCommentOwnerMobile() {
		return this.comment_owner_mobile;
	}

	public void setCommentOwnerMobile(String value) {
		this.comment_owner_mobile = value;
	}
	
	public String getCommentLeaderName() {
		return this.comment_leader_name;
	}

	public void setCommentLeaderName(String value) {
		this.comment_leader_name = value;
	}
	
	public String getCommentLeaderId() {
		return this.comment_leader_id;
	}

	public void setCommentLeaderId(String value) {
		this.comment_leader_id = value;
	}

	public String getCommentLeaderMobile() {
		return this.comment_leader_mobile;
	}

	public void setCommentLeaderMobile(String value) {
		this.comment_leader_mobile = value;
	}

	/**
	 * The getter says HeaderPhoto while the field is comment_leader_headphoto; the designer photo
	 * accessors follow the same pattern.
	 */
	public String getCommentLeaderHeaderPhoto() {
		return this.comment_leader_headphoto;
	}

	public void setCommentLeaderHeaderPhoto(String value) {
		this.comment_leader_headphoto = value;
	}
	
	/**
	 * The designer accessors mirror the leader ones field for field. Any of them returns null when
	 * unset, and no getter substitutes a default.
	 */
	public String getCommentDesignerId() {
		return this.comment_designer_id;
	}

	public void setCommentDesignerId(String value) {
		this.comment_designer_id = value;
	}
	
	public String getCommentDesignerName() {
		return this.comment_designer_name;
	}

	public void setCommentDesignerName(String value) {
		this.comment_designer_name = value;
	}
	
	public String getCommentDesignerMobile() {
		return this.comment_designer_mobile;
	}

	public void setCommentDesignerMobile(String value) {
		this.comment_designer_mobile = value;
	}
	
	public String getCommentDesignerHeaderPhoto() {
		return this.comment_designer_headphoto;
	}

	public void setCommentDesignerHeaderPhoto(String value) {
		this.comment_designer_headphoto = value;
	}

	/**
	 * The project owner's name is its own string, separate from comment_owner_name;
	 * getCommentOwnerName never reads it, and this getter has no placeholder.
	 */
	public String getCommentProjOwner() {
		return this.comment_proj_owner;
	}

	public void setCommentProjOwner(String value) {
		this.comment_proj_owner = value;
	}
	
}
