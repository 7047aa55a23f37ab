/*
 * Extends BaseOrder with content, type and url Strings, each stored and returned as given; nothing
 * here validates url or restricts type.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;

public class TopAlert extends BaseOrder {
	private String content;
	private String type;
	private String url;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
