package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/**
 * Large background pictures, decoded in RGB_565 to halve their memory.
 */
public class BitmapUtils {

	public static BitmapDrawable readBitmapDrawable(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
