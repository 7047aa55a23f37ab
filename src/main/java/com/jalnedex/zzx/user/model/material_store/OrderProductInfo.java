/*
 * Holds one ordered product's name, image address and price figures. It has only getters, with no
 * setters or constructor, so in the code here every field keeps its default (null, or 0 for
 * groupDiscount) unless something writes it by other means.
 */
package com.jalnedex.zzx.user.model.material_store;

public class OrderProductInfo {
	private String deposit;
	private String discountPrice;
	/**
	 * The only numeric field: every other amount here is kept as text.
	 */
	private int groupDiscount;
	private String imageUrl;
	private String platformDiscount;
	private String price;
	private String prodName;

	public String getDeposit() {
		return deposit;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public int getGroupDiscount() {
		return groupDiscount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPlatformDiscount() {
		return platformDiscount;
	}

	public String getPrice() {
		return price;
	}

	public String getProdName() {
		return prodName;
	}
}
