/*
 * Produces the MD5 digest of bytes or of a string as 32 lowercase hex characters, and returns null
 * when hashing fails.
 */
package com.umeng.socialize.weibo.codec;

import java.security.MessageDigest;

public final class Md5Util {
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(data);
            data = instance.digest();
            // Each of the 16 digest bytes becomes two characters, high nibble first. For example,
            // byte -85 gives (b >>> 4) & 15 = 10 and b & 15 = 11, so "ab".
            char[] chars = new char[32];
            int pos = 0;
            for (int index = 0; index < 16; index++) {
                byte b = data[index];
                int next = pos + 1;
                chars[pos] = hexDigits[(b >>> 4) & 15];
                pos = next + 1;
                chars[next] = hexDigits[b & 15];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5HexOfString(String text) {
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset. A null text is caught here and yields null.
            return md5Hex(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
