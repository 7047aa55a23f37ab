/*
 * Holds one banner's image, title, link target and ids as seven string fields, each with a getter
 * and setter and no checks.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing its fields alters the derived id and
 * breaks reading banners serialized earlier.
 */
public class BannerInfo implements Serializable {
	private String achor;
	private String groupId;
	private String imageUrl;
	private String merchantId;
	private String title;
	/**
	 * type is plain text; nothing here ties it to which of url, achor, groupId or merchantId is
	 * filled.
	 */
	private String type;
	private String url;

	public String getAchor() {
		return achor;
	}

	public void setAchor(String achor) {
		this.achor = achor;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
