/*
 * Describes one item line with an amount, two prices, a unit and text fields; each setter stores
 * its argument unchanged, and nothing ties the numeric fields together.
 */
package com.jalnedex.zzx.user.model;

public class CatItemInfo implements java.io.Serializable {
	private int amount;
	private boolean autogen;
	private String cat;
	private String desc;
	private String item;
	/**
	 * Independent of amount and unitprice: on a fresh instance, after setAmount(3) and
	 * setUnitprice(2.5) with no setPrice call, getPrice() still returns 0.0.
	 */
	private double price;
	private String title;
	private String unit;
	private double unitprice;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(double unitprice) {
		this.unitprice = unitprice;
	}
}
