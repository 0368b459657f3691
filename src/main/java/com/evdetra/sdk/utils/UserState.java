/*
 * Holds the user's account state from the server in static fields shared across the process: a
 * token, and whether the pay password, identity check and card binding are done.
 */
package com.evdetra.sdk.utils;

/**
 *  服务器返回 用户状态
 */
public final class UserState {
    /**
     * Only set here; this class has no getter for it.
     */
    private static String token;
    /**
     * Defaults to false, like the other flags.
     */
    private static boolean payPasswordSet;   //是否设置密码
    private static boolean idCertification = false;    //是否认证
    private static boolean bankCardBound = false;         //是否绑卡

    public static void setToken(String token) {
        UserState.token = token;
    }

    public static boolean isSetPayPassword() {
        return payPasswordSet;
    }

    public static void setPayPasswordSet(boolean payPasswordSet) {
        UserState.payPasswordSet = payPasswordSet;
    }

    public static boolean isIdCertification() {
        return idCertification;
    }

    public static void setIdCertification(boolean idCertification) {
        UserState.idCertification = idCertification;
    }

    public static boolean isBankCardBound() {
        return bankCardBound;
    }

    public static void setBankCardBound(boolean bankCardBound) {
        UserState.bankCardBound = bankCardBound;
    }
}
