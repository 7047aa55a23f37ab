/*
 * getCachSize adds the recursive sizes of both cache folders and passes the total to formatSize.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存：统计缓存目录（内部与外部）占用的大小，供设置页显示。
 */
public class AppCache {

	/**
	 * 缓存大小，如 "0B"、"12.5KB"、"3.2MB"
	 */
	public static String getCachSize(Context context) {
		long size = getFolderSize(context.getCacheDir());
		// getExternalCacheDir can be null when external storage is missing; getFolderSize returns
		// 0 for null.
		size += getFolderSize(context.getExternalCacheDir());
		return formatSize(size);
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles returns null for an unreadable folder, which then counts as 0.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	public static String formatSize(long size) {
		// One decimal at most: 1536 bytes gives "1.5KB", 3355443 gives "3.2MB", 2048 gives "2KB".
		DecimalFormat format = new DecimalFormat("#.#");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
