/*
 * readBitmapDrawable opens the raw resource, decodes it and wraps the result in a BitmapDrawable.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Large background pictures, decoded in RGB_565 to halve their memory.
 */
public class BitmapUtils {

	public static BitmapDrawable readBitmapDrawable(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Two bytes per pixel with no alpha instead of four: a 1080x1920 picture needs about 4 MB
		// rather than 8 MB.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap;
		try {
			// decodeStream returns null for data it cannot decode, and the drawable is then built
			// on a null bitmap.
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} finally {
			// Runs in finally, so the stream is closed even when decoding throws.
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
