/*
 * Serializable filter-tag record whose nine string fields, from id and category through the
 * display and active values to the update and create times, are exposed by getters and setters
 * named exactly after the fields. No value is parsed, defaulted or checked.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 *	筛选条件
 */
public class ConditionInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String Deco_DesignTag_Id;
	private String Deco_DesignTag_Category;
	/**
	 * The order is a string, so sorting on it as text puts "10" before "2"; parse it to a number
	 * first if numeric order is needed.
	 */
	private String Deco_DesignTag_CategoryOrder;
	private String Deco_DesignTag_Code;
	private String Deco_DesignTag_Name;
	/**
	 * Display and Active are strings rather than booleans. Whatever values arrive are stored
	 * verbatim, and interpreting them is left to callers.
	 */
	private String Deco_DesignTag_Display;
	private String Deco_DesignTag_Active;
	/**
	 * The update and create times are unparsed strings, with no format enforced.
	 */
	private String Deco_DesignTag_UpdTime;
	private String Deco_DesignTag_CrtTime;
	
	public String getDeco_DesignTag_Id() {
		return this.Deco_DesignTag_Id;
	}

	public void setDeco_DesignTag_Id(String value) {
		this.Deco_DesignTag_Id = value;
	}
	
	public String getDeco_DesignTag_Category() {
		return this.Deco_DesignTag_Category;
	}

	public void setDeco_DesignTag_Category(String value) {
		this.Deco_DesignTag_Category = value;
	}

	public String getDeco_DesignTag_CategoryOrder() {
		return this.Deco_DesignTag_CategoryOrder;
	}

	public void setDeco_DesignTag_CategoryOrder(String value) {
		this.Deco_DesignTag_CategoryOrder = value;
	}

	public String getDeco_DesignTag_Code() {
		return this.Deco_DesignTag_Code;
	}

	public void setDeco_DesignTag_Code(String value) {
		this.Deco_DesignTag_Code = value;
	}

	public String getDeco_DesignTag_Name() {
		return this.Deco_DesignTag_Name;
	}

	public void setDeco_DesignTag_Name(String value) {
		this.Deco_DesignTag_Name = value;
	}

	public String getDeco_DesignTag_Display() {
		return this.Deco_DesignTag_Display;
	}

	public void setDeco_DesignTag_Display(String value) {
		this.Deco_DesignTag_Display = value;
	}

	public String getDeco_DesignTag_Active() {
		return this.Deco_DesignTag_Active;
	}

	public void setDeco_DesignTag_Active(String value) {
		this.Deco_DesignTag_Active = value;
	}

	public String getDeco_DesignTag_UpdTime() {
		return this.Deco_DesignTag_UpdTime;
	}

	public void setDeco_DesignTag_UpdTime(String value) {
		this.Deco_DesignTag_UpdTime = value;
	}

	public String getDeco_DesignTag_CrtTime() {
		return this.Deco_DesignTag_CrtTime;
	}

	public void setDeco_DesignTag_CrtTime(String value) {
		this.Deco_DesignTag_CrtTime = value;
	}
	
}
