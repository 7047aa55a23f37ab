package com.jalnedex.zzx.user.service.location;

/**
 * Baidu LBS utils class: coordinate type names and weights used by location code
 */
public class Utils {

	/**
	 * Coordinate type names are passed as plain strings, so these values must match the names the
	 * location library expects exactly.
	 */
	public static final String CoorType_GCJ02 = "gcj02";
	public static final String CoorType_BD09LL = "bd09ll";
	public static final String CoorType_BD09MC = "bd09";


	
	/**
	 * This array is public and not final, so any caller can replace or change its values for every
	 * other user.
	 */
	public static float[] EARTH_WEIGHT = new float[] {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
