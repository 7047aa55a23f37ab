/*
 * Holds one article entry as thirteen strings: id, title, digest, content, thumbnail, keyword,
 * post time, favourite id, two flags and three read counts. Counts and flags stay text, and no
 * method here parses them or combines readCount, baseReadCount and shareReadCount.
 */
package com.jalnedex.zzx.user.model.deco_article;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives the version id from the class structure,
 * so adding or removing a member changes it.
 */
public class ArticleItemInfo implements Serializable {
	private String articleId;
	private String baseReadCount;
	private String best;
	private String content;
	private String digest;
	private String favId;
	private String keyword;
	private String postTime;
	private String readCount;
	private String reco;
	private String shareReadCount;
	private String thumb;
	private String title;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setBaseReadCount(String baseReadCount) {
		this.baseReadCount = baseReadCount;
	}

	public void setBest(String best) {
		this.best = best;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getFavId() {
		return favId;
	}

	public void setFavId(String favId) {
		this.favId = favId;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public void setReco(String reco) {
		this.reco = reco;
	}

	public void setShareReadCount(String shareReadCount) {
		this.shareReadCount = shareReadCount;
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
