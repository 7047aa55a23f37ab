package com.jalnedex.zzx.user;

/**
 * The constants of BaseConstants, plus the fixed tables the screens and parsers read.
 */
public class Constants extends BaseConstants {

	/** The two audit reports: index 0 is the quality check (q_detail), 1 the safety check (s_detail). */
	public static final String[] CHECK_TYPES = {"质量验收", "安全验收"};

	/** Tags of the requirement template's attributes that a form shows as tags. */
	public static final String[] REQUIREMENT_ATTRIBUTE_TAG_TYPE = {"size", "texture"};

	/** Requirement attributes the app adds itself to every template, with their titles. */
	public static final String[] REQUIREMENT_ATTRIBUTE_KEY = {"budget", "remark"};
	public static final String[] REQUIREMENT_ATTRIBUTE_VALUE = {"预算", "备注"};

	public static final String APPLY_ZXB_URL = WEB_URL + "/zxb";
}
