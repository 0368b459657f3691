package com.elvetec.yier.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks a mobile number: 11 digits starting with 1.
 */
public final class NumberCheck {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }
}
