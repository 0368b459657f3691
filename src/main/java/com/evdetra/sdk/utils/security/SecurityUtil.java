/*
 * Hashing and encryption helpers behind a lazily built singleton. md5Hex passes through
 * md5HexByCharset to doMd5, which encodes the text, digests it with MD5 and renders the digest as
 * lowercase hex via bytes2Hex. encrypt and decrypt build a DES object from the cipher key held by
 * EvdeTraManager's builder on every call and delegate to it.
 */
package com.evdetra.sdk.utils.security;

import com.evdetra.sdk.EvdeTraManager;

import java.security.MessageDigest;

/**
 * 加密引擎
 */
public final class SecurityUtil {

    /**
     * String值编码格式
     */
    private static final String CHARSET = "UTF-8";

    /**
     * 数字签名指定算法为："MD5"
     */
    private static final String MD5 = "MD5";

    /**
     * DES算法
     */
    private static final String KEY_DES = "DES";
	
	/**
     * Singleton instance
     */
    private static SecurityUtil _instance = null;

    /**
     * Get the singleton instance.
     * 
     * @return instance
     */
    public static SecurityUtil getInstance() {
        // Locking on the class means only one instance is created, even when first calls happen at
        // the same time.
        synchronized (SecurityUtil.class) {
            if (null == _instance) {
                _instance = new SecurityUtil();
            }

            return _instance;
        }
    }
	
	/**
     * md5Hex
     *
     * @return md5Hex
     */
    public  final String md5Hex(String data) {
        return md5HexByCharset(data, CHARSET);
    }

    /**
     * md5HexByCharset
     *
     * @return md5Hex
     */
    public  final String md5HexByCharset(String data, String charset) {
        return doMd5(data, charset);
    }

    /**
     * md5
     *
     * @return md5
     */
    public  final String doMd5(String data, String charset) {
        // Stays null when data is null, the charset is unsupported or MD5 is unavailable, because
        // each of these exceptions is caught below.
        String ret = null;
        try {
            byte[] buf = data.getBytes(charset);

            MessageDigest md = MessageDigest.getInstance(MD5);
            md.update(buf);

            ret = bytes2Hex(md.digest());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
	
	/**
     * 将指定byte数组转换成16进制字符串
     * 
     * @return String
     */
    public  final String bytes2Hex(byte[] b) {
        String result = "";
        String tmp = null;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a byte to the range 0 to 255 instead of a negative int; for
            // example, byte -1 becomes "ff".
            tmp = Integer.toHexString(b[i] & 0xFF);
            // Pads single digits so every byte gives two characters, for example 10 becomes "0a";
            // an MD5 digest therefore always yields 32 characters.
            if (tmp.length() == 1) {
                result += "0";
            }
            result += tmp;
        }
        return result;
    }
	
	/**
     * 加密
     */
    public  final String encrypt(String input) {
    	
    	// The key is read fresh on each call, so a key changed in the builder takes effect on the
    	// next call.
    	DES _des = new DES(EvdeTraManager.getInstance().getBuilder().getCipherKey());
        return _des.encrypt(input);
    }

    /**
     * 解密
     * 
     */
    public  final String decrypt(String input) {
    	
    	DES _des = new DES(EvdeTraManager.getInstance().getBuilder().getCipherKey());
        return _des.decrypt(input);
    }
	
}
