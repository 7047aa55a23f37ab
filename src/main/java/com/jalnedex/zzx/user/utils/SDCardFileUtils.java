package com.jalnedex.zzx.user.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files on the external storage, addressed by a folder relative to its root and a file name.
 */
public class SDCardFileUtils {

	/** The storage root ending with "/", or null when no card is mounted. */
	public static String getSDCardPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	/** Makes the file at this full path (and its folders) if missing, and returns the path. */
	public static String writeFile2SDCard(String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		file.createNewFile();
		return path;
	}

	public static boolean sdCardFileExist(String dir, String fileName) {
		String root = getSDCardPath();
		return root != null && new File(root + dir, fileName).exists();
	}

	/** The file's text, or null when it can't be read. */
	public static String readStringFromFile(String dir, String fileName) {
		String root = getSDCardPath();
		if (root == null) {
			return null;
		}
		try (InputStream in = new FileInputStream(new File(root + dir, fileName))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/** Replaces the file's text; false when it can't be written. */
	public static boolean writeString2File(String dir, String fileName, String content) {
		String root = getSDCardPath();
		if (root == null) {
			return false;
		}
		File folder = new File(root + dir);
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
