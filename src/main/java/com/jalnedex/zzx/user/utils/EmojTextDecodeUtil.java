package com.jalnedex.zzx.user.utils;

/**
 * The server stores text in a character set without emoji, so emoji travel as Java escapes
 * ("\ud83d\ude00"): escapeJavaString writes them before sending, decodeUnicode reads them back.
 */
public class EmojTextDecodeUtil {

	/** Each character outside the basic plane (an emoji half) becomes "\\uXXXX"; the rest stays. */
	public static String escapeJavaString(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (Character.isSurrogate(c)) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Turns every "\\uXXXX" back into its character. */
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		int i = 0;
		while (i < str.length()) {
			if (str.startsWith("\\u", i) && i + 6 <= str.length()
					&& str.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
				sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(str.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}
}
