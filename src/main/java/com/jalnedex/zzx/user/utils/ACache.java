package com.jalnedex.zzx.user.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache for answers shown before the network replies: one file per key under the
 * app's cache folder, each with the time it expires.
 */
public class ACache {

	private final File mDir;

	private ACache(File dir) {
		mDir = dir;
		mDir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/** Keeps the value for saveTime seconds. */
	public void put(String key, String value, int saveTime) {
		long expires = System.currentTimeMillis() + saveTime * 1000L;
		try (OutputStream out = new FileOutputStream(new File(mDir, String.valueOf(key.hashCode())))) {
			out.write((expires + "\n" + value).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The value, or null when it was never put or has expired. */
	public String getAsString(String key) {
		File file = new File(mDir, String.valueOf(key.hashCode()));
		if (!file.exists()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			String text = new String(data, 0, read, StandardCharsets.UTF_8);
			int newline = text.indexOf('\n');
			if (newline < 0 || Long.parseLong(text.substring(0, newline)) < System.currentTimeMillis()) {
				file.delete();
				return null;
			}
			return text.substring(newline + 1);
		} catch (IOException | NumberFormatException e) {
			return null;
		}
	}
}
