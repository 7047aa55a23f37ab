/*
 * One article entry in a list: id, digest, post time, read count, thumbnail and title, all Strings
 * stored exactly as set, with getters for the values the list displays.
 */
package com.jalnedex.zzx.user.seek_material.model;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
	private String articleId;
	private String digest;
	/**
	 * Kept as text; CommonUtiles.covertDateTimeToDate accepts either "yyyy-MM-dd HH:mm:ss" or a
	 * string of ten or more digits read as milliseconds.
	 */
	private String postTime;
	private String readCount;
	private String thumb;
	private String title;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
