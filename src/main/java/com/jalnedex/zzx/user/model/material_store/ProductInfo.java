/*
 * Describes one store product: its id, brand and category, its name, description, unit and image
 * address as text, and its price figures. The amounts come in mixed types: the price and discount
 * price are text, the deposit is an int and the discount is a float, so callers convert them as
 * needed. Two booleans, selected and storedInCart, sit beside these values and both start false.
 * Every field has a plain getter and setter with no checks. The class is Serializable, so an
 * instance can be written out with Java serialization.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;

public class ProductInfo implements Serializable {
	private String brand_id;
	private String brand_name;
	private String cat_name;
	private String catId;
	/**
	 * Holds whole units only, while ShoppingCarInfo keeps its deposit as a String.
	 */
	private int deposit;
	/**
	 * A float, unlike the prices kept as text, so any arithmetic on it is subject to float
	 * rounding.
	 */
	private float disCount;
	private String discPrice;
	private String platformDiscount;
	private String product_desc;
	private String product_id;
	private String product_imageurl;
	private String product_name;
	private String product_price;
	private String product_unit;
	/**
	 * Defaults to false. Nothing in this class links it to storedInCart, so the two are set
	 * independently.
	 */
	private boolean selected;
	private boolean storedInCart;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public int getDeposit() {
		return deposit;
	}

	public void setDeposit(int deposit) {
		this.deposit = deposit;
	}

	public float getDisCount() {
		return disCount;
	}

	public void setDisCount(float disCount) {
		this.disCount = disCount;
	}

	public String getDiscPrice() {
		return discPrice;
	}

	public void setDiscPrice(String discPrice) {
		this.discPrice = discPrice;
	}

	public String getPlatformDiscount() {
		return platformDiscount;
	}

	public void setPlatformDiscount(String platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_imageurl() {
		return product_imageurl;
	}

	public void setProduct_imageurl(String product_imageurl) {
		this.product_imageurl = product_imageurl;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public String getProduct_unit() {
		return product_unit;
	}

	public void setProduct_unit(String product_unit) {
		this.product_unit = product_unit;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isStoredInCart() {
		return storedInCart;
	}

	public void setStoredInCart(boolean storedInCart) {
		this.storedInCart = storedInCart;
	}
}
