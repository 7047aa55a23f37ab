/*
 * Gathers what is sent when a comment is published: the comment id, text, score, tags and
 * attachment strings. Unlike the other evaluation models shown, it does not implement
 * Serializable, and it holds no logic beyond storing the values.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.util.List;

public class PublishInfo {
	private List<String> atts;
	private String cmtId;
	private String content;
	private String score;
	private List<String> tags;

	public List<String> getAtts() {
		return atts;
	}

	public void setAtts(List<String> atts) {
		this.atts = atts;
	}

	public String getCmtId() {
		return cmtId;
	}

	public void setCmtId(String cmtId) {
		this.cmtId = cmtId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}
}
