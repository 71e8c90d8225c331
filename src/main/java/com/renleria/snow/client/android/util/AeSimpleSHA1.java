/*
 * Hashes a string's UTF-8 bytes with SHA-1 and writes the 20-byte digest as 40 hex characters.
 */
package com.renleria.snow.client.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

	/**
	 * SHA-1 of the text's UTF-8 bytes as lowercase hex.
	 */
	public static String SHA1(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest(text.getBytes("UTF-8"))) {
				// Formatting a byte with %02x treats it as unsigned, so -1 gives ff and 10 gives
				// 0a.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
