/*
 * encrypt and decrypt share keyOf, so the same password always derives the same 128-bit key and a
 * string encrypted here decrypts with that password.
 */
package com.jalnedex.zzx.user.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：密钥取口令的 SHA-256 前 16 字节，密文以 Base64 文本保存。内容或密钥不对时抛出异常。
 */
public class AESUtil {

	private static SecretKeySpec keyOf(String password) throws Exception {
		// SHA-256 yields 32 bytes; only the first 16 are kept, giving an AES-128 key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		byte[] key = new byte[16];
		System.arraycopy(digest, 0, key, 0, key.length);
		return new SecretKeySpec(key, "AES");
	}

	public static String encrypt(String password, String content) throws Exception {
		// ECB mode takes no IV, so equal content with the same password always encrypts to the
		// same text. PKCS5 padding rounds up to 16-byte blocks: 5 bytes of content become 16
		// bytes, or 24 Base64 characters.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keyOf(password));
		byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static String decrypt(String password, String content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keyOf(password));
		// Expects NO_WRAP Base64 as produced by encrypt.
		byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(result, StandardCharsets.UTF_8);
	}
}
