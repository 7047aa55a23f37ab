package com.jalnedex.zzx.user.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * SD 卡文件读写：目录参数是相对 SD 卡根目录的路径，如 "com.jalnedex.zzx.user/cache/v2"。
 */
public class SDCardFileUtils {

	/**
	 * SD 卡根目录，以 "/" 结尾；没有挂载 SD 卡时为 null
	 */
	public static String getSDCardPath() {
		if (!CommonUtiles.hasSdcard()) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	private static File fileOf(String dir, String fileName) {
		return new File(getSDCardPath() + dir, fileName);
	}

	public static boolean sdCardFileExist(String dir, String fileName) {
		return getSDCardPath() != null && fileOf(dir, fileName).isFile();
	}

	/**
	 * 读不到时返回 null
	 */
	public static String readStringFromFile(String dir, String fileName) {
		try {
			return new String(Files.readAllBytes(fileOf(dir, fileName).toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean writeString2File(String dir, String fileName, String content) {
		try {
			File file = new File(writeFile2SDCard(getSDCardPath() + dir + "/" + fileName));
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 确保文件（及其目录）存在，返回它的路径
	 */
	public static String writeFile2SDCard(String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		return file.getAbsolutePath();
	}
}
