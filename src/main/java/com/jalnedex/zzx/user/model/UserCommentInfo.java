/*
 * Holds the title, id and image of one comment as plain strings, each null until its setter runs;
 * instances can be written out with Java serialization.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class UserCommentInfo implements Serializable{
	
	/**
	 * Fixed stream version id, so serialized copies still read back after compatible edits;
	 * changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String comment_title;
	private String comment_Id;
	private String comment_image;
	public String getComment_Id() {
		return comment_Id;
	}
	public void setComment_Id(String comment_Id) {
		this.comment_Id = comment_Id;
	}
	public String getComment_image() {
		return comment_image;
	}
	public void setComment_image(String comment_image) {
		this.comment_image = comment_image;
	}
	public String getComment_title() {
		return comment_title;
	}
	public void setComment_title(String comment_title) {
		this.comment_title = comment_title;
	}
	
}
