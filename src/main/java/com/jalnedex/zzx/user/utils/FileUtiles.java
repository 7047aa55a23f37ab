/*
 * Turns a Uri returned by a picker into a local file path. A file Uri gives its path directly, and
 * a content Uri is looked up in the media store's data column; any other scheme gives null.
 */
package com.jalnedex.zzx.user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具：把相册等返回的 Uri 换成本地文件路径。
 */
public class FileUtiles {

	/**
	 * file:// 直接取路径；content:// 从媒体库查 _data 列。取不到时返回 null。
	 */
	public static String getFilePathByUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return null;
		}
		String path = null;
		// The query asks only for the data column. A missing cursor, an empty result or an absent
		// column leaves path null.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
			cursor.close();
		}
		return path;
	}
}
