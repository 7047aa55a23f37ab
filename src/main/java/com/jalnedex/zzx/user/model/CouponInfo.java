/*
 * Holds a coupon's id, active name, amount, dates, limit, product type, usage text and a selected
 * flag. Every value except selected is a string stored as given, so no date or amount is parsed or
 * checked here.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class CouponInfo implements Serializable {
	private String activeName;
	private String amount;
	private String couponId;
	/**
	 * Kept as text; nothing here compares endDate with startDate, so an end that comes before the
	 * start is stored without complaint.
	 */
	private String endDate;
	private String primaryLimit;
	private String productType;
	/**
	 * Defaults to false and changes only through setSelected; flipping it leaves every other field
	 * as it was.
	 */
	private boolean selected;
	private String startDate;
	private String useDesc;

	public String getActiveName() {
		return activeName;
	}

	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPrimaryLimit() {
		return primaryLimit;
	}

	public void setPrimaryLimit(String primaryLimit) {
		this.primaryLimit = primaryLimit;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getUseDesc() {
		return useDesc;
	}

	public void setUseDesc(String useDesc) {
		this.useDesc = useDesc;
	}
}
