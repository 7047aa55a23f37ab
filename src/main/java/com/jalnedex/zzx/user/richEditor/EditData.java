package com.jalnedex.zzx.user.richEditor;

import android.graphics.Bitmap;

/**
 * One block of a rich-text post: either typed text (inputStr) or a picture (imagePath, its
 * bitmap, and once uploaded its imageNetUrl and attachment id).
 */
public class EditData {
	public String inputStr;
	public String imagePath;
	public Bitmap bitmap;
	public String imageNetUrl;
	public String attId;
}
