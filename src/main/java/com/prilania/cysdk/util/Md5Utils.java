package com.prilania.cysdk.util;

import android.annotation.TargetApi;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 实现md5加密的过程
 * 
 */
public final class Md5Utils {
	private static char[] hexDigits = "0123456789ABCDEF".toCharArray();

	/**
	 * 计算字符串的md5值, 返回大写十六进制
	 */
	@TargetApi(9)
	public static String md5(String name) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Under US-ASCII each char is one byte, but a surrogate pair gives a single '?', so the
			// whole byte array is hashed rather than name.length() bytes.
			md.update(name.getBytes(Charset.forName("US-ASCII")));
			byte[] digest = md.digest();
			final int digestLength = digest.length;
			char[] result = new char[digestLength * 2];
			int resultIndex = 0;
			for (int i = 0; i < digestLength; i++) {
				byte b = digest[i];
				// The byte is sign-extended to an int, and the 0x0f mask keeps only the high
				// nibble. For example, 0xAB gives "A" then "B", for 32 uppercase chars in all.
				result[resultIndex++] = hexDigits[b >>> 4 & 0x0f];
				result[resultIndex++] = hexDigits[b & 0x0f];
			}
			return new String(result);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}
}
