/*
 * Serializable bar model: a logo string plus an array of TabIcon entries, each a serializable
 * group of five public string fields.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 底部bar实体
 */
public class BottomBarInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String tuanLogo;
	/**
	 * The array starts with five null slots, and any slot not assigned stays null.
	 */
	public TabIcon[] TabIcons=new TabIcon[5];
	
	public static class TabIcon implements Serializable {

		private static final long serialVersionUID = 1L;
		
		public String normal;
		public String selected;
		public String basicNormal;
		public String attachLeftNormal;
		public String attachRightNormal;
		
	}
	
}
