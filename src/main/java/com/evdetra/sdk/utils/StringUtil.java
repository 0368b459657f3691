/*
 * Provides string checks, masking and formatting helpers used across the SDK.
 */
package com.evdetra.sdk.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class StringUtil {
    public static boolean isEmpty2(String s) {
        // Null, blank and the text "null" in any letter case all count as empty.
        return s == null || s.trim().isEmpty() || "null".equals(s.trim().toLowerCase(Locale.getDefault()));
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty2(s);
    }

    public static String emptyIfInvalid(String s) {
        return isNotEmpty(s) ? s : "";
    }

    //192****4567
    public static String maskMiddle(String s) {
        if (isNotEmpty(s)) {
            StringBuffer sb = new StringBuffer(s);
            // Replaces indexes 3 to 6, so 19212344567 gives 192****4567; non-empty input needs at
            // least three characters.
            return sb.replace(3, 7, "****").toString();
        } else {
            return "";
        }
    }

    //取字符串末尾四位字符
    public static String getLast4(String s) {
        String result = "";
        if (isNotEmpty(s)) {
            int len = s.length();
            // Non-empty input must have at least four characters, or substring throws.
            result = s.substring(len - 4, len);
        }
        return result;
    }

    /**
     * 格式化日期
     * @param time 时间
     * @return 格式化后的日期
     */
    public static String formatDateTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return  sdf.format(time);
    }

    public static boolean isFirstNotEmpty(String... strs){
        boolean isFirstNotEmpty = true;

        // The loop runs only for index 0, so only the first argument is checked, and at least one
        // must be passed.
        for(int i=0; i <= 0; i++){
            if(isEmpty2(strs[i])){
                isFirstNotEmpty = false;
                break;
            }
        }
        return isFirstNotEmpty;
    }


    public static String maskFirstChar(String accountName){
        return "*" + accountName.substring(1);
    }

    public static String formatAmount(double amount){
        // Groups thousands and shows two decimals: 1234.5 gives 1,234.50 and 0.5 gives .50.
        return new DecimalFormat("###,###,###,###,###.00").format(amount);
    }

}
