package com.evdetra.sdk.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class SpanUtil {

    /**
     * 指定区间字符串颜色
     * @param src 原字符串
     * @param color 区间颜色
     * @param start 起始位置
     * @param end 结束位置
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder colorSpan(String src, int color, int start, int end) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(src);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Requires 0 ≤ start ≤ end ≤ src.length(), or setSpan throws. With EXCLUSIVE_EXCLUSIVE,
        // text inserted at either edge is not coloured.
        spannableBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }
}
