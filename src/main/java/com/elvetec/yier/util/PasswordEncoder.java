package com.elvetec.yier.util;

import com.umeng.socialize.weibo.codec.Md5Util;

import java.nio.charset.Charset;

/**
 * Passwords leave the app only as the lowercase hex MD5 of their UTF-8 bytes.
 */
public final class PasswordEncoder {

    public static String encode(String password) {
        return Md5Util.md5Hex(password.getBytes(Charset.forName("UTF-8")));
    }
}
