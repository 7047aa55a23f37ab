package com.jalnedex.zzx.user.model;

public class CatItemInfo {
	private int amount;
	private String desc;
	private double price;
	private String title;
	private double unitprice;
	private boolean autogen;
	private String cat;
	private String item;
	private String unit;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public double getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(double unitprice) {
		this.unitprice = unitprice;
	}

	public void setAutogen(boolean autogen) {
		this.autogen = autogen;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
