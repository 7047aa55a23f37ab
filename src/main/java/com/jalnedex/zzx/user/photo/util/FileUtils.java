package com.jalnedex.zzx.user.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalnedex.zzx.user.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files of the app, in its own pictures folder (shared with the camera through the
 * FileProvider "&lt;package&gt;.provider" of the manifest).
 */
public class FileUtils {

	private static File getPhotoDir() {
		File dir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(BaseApplication.getInstance().getFilesDir(), Environment.DIRECTORY_PICTURES);
		}
		dir.mkdirs();
		return dir;
	}

	/** A new, empty file for the camera to write a photo to. */
	public static File createPhotoFile() {
		return new File(getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
	}

	/** Saves the bitmap as fileName.jpg in the pictures folder. */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		try (FileOutputStream out = new FileOutputStream(new File(getPhotoDir(), fileName + ".jpg"))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
