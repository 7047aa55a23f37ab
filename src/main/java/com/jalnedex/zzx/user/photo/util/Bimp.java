package com.jalnedex.zzx.user.photo.util;

import java.util.ArrayList;

/**
 * The photos picked for the post being written, shared by the album and the screen that sends
 * them; max counts how many of them the screen's grid has loaded.
 */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
