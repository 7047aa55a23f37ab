/*
 * Serializable holder for one product's image URL and description; its underscore-named getters
 * and setters store and return the strings unchanged, with no checks.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 品牌商品信息
 */
public class BandProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String product_img_url;	// 商品图片
	private String product_desc;	// 商品描述

	public String getProduct_img_url() {
		return product_img_url;
	}

	public void setProduct_img_url(String product_img_url) {
		this.product_img_url = product_img_url;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

}
