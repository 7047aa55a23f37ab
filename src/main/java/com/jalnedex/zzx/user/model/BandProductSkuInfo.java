/*
 * Serializable holder for one SKU's name, price, image, model and size, all kept as strings and
 * passed through its getters and setters unchanged.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 商品sku信息
 */
public class BandProductSkuInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String material_name; // 商品名
	/**
	 * The price stays a string, so parsing, arithmetic and currency formatting fall to callers,
	 * and nothing checks that the value is numeric when it is set.
	 */
	private String material_price; // 价格
	private String material_imgurl; // 图片
	private String material_model; // 型号
	/**
	 * The size is also a free string, with no unit or format enforced here.
	 */
	private String material_size; // 尺寸

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getMaterial_price() {
		return material_price;
	}

	public void setMaterial_price(String material_price) {
		this.material_price = material_price;
	}

	public String getMaterial_imgurl() {
		return material_imgurl;
	}

	public void setMaterial_imgurl(String material_imgurl) {
		this.material_imgurl = material_imgurl;
	}

	public String getMaterial_model() {
		return material_model;
	}

	public void setMaterial_model(String material_model) {
		this.material_model = material_model;
	}

	public String getMaterial_size() {
		return material_size;
	}

	public void setMaterial_size(String material_size) {
		this.material_size = material_size;
	}

}
