/*
 * Splits a string into one token per char, each keeping that char as its source. Han chars get
 * lowercase pinyin without tone marks as their target, ASCII chars become LATIN tokens and
 * anything else becomes UNKNOWN. Every token shares one ICU Transliterator, held by a single
 * instance that getInstance creates lazily under a lock.
 */
package com.jalnedex.zzx.user.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 汉字转拼音：把一个字符串切成汉字与非汉字的片段，汉字片段的 target 是不带声调的拼音（如 "北京" 得 "bei", "jing"），
 * 其他片段原样保留。
 */
public class HanziToPinyin {

	private static HanziToPinyin sInstance;
	private final Transliterator mTransliterator;

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		/** 原文 */
		public String source;
		/** 拼音（汉字）或原文（其他） */
		public String target;

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	private HanziToPinyin() {
		// Latin-Ascii strips the tone marks that Han-Latin leaves, so a char such as 京 ends as
		// plain "jing".
		mTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii");
	}

	public static synchronized HanziToPinyin getInstance() {
		if (sInstance == null) {
			sInstance = new HanziToPinyin();
		}
		return sInstance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<>();
		// Null input gives an empty list rather than null, so callers can always iterate the
		// result.
		if (input == null) {
			return tokens;
		}
		// This works per UTF-16 char, so each half of a char outside the basic plane becomes its
		// own UNKNOWN token, even for a Han char.
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			String source = String.valueOf(c);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				String pinyin = mTransliterator.transliterate(source).trim().toLowerCase(Locale.ROOT);
				tokens.add(new Token(Token.PINYIN, source, pinyin));
			} else if (c < 0x80) {
				tokens.add(new Token(Token.LATIN, source, source));
			} else {
				tokens.add(new Token(Token.UNKNOWN, source, source));
			}
		}
		return tokens;
	}
}
