/*
 * Holds four strings for one media item (news image, news URL, source and title) in a mutable,
 * Serializable bean; each field has a plain getter and setter and stays null until its setter is
 * called.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {
	private String newsImage;
	private String newsUrl;
	private String source;
	private String title;

	public String getNewsImage() {
		return newsImage;
	}

	public void setNewsImage(String newsImage) {
		this.newsImage = newsImage;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
