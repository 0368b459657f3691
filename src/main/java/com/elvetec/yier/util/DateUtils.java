/*
 * Parses server timestamps and classifies times relative to now. createServerDateFormat reads
 * server strings as GMT+08:00 wall time, while the day and year checks format in the device's
 * default zone. getPromotionStatus builds on the server format, isToday and the private status
 * codes, and isPromotionActive wraps it for a Promotion. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;

import com.elvetec.yier.api.product.mode.Promotion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("unused")
public final class DateUtils {

    /**
     * 获取自当天六点起已过时间的比例
     *
     * @return 已过的比例，解析失败时为 -1
     */
    public static float getDayProgress() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // 当天凌晨六点
            String date = dateFormat.format(new Date()) + " 6:0:0";
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                    .getDefault());
            // Both the day string and this parse use the device's default zone, so the reference
            // time is six o'clock local time today. The lenient numeric parse accepts the
            // single-digit "6:0:0".
            long time = dateFormat1.parse(date).getTime();

            // 自六点起已过的毫秒数所占比例
            float timeMillis = (System.currentTimeMillis() - time) / 4.3199E07F;

            // Folds the ratio back into range with one step. A ratio above 1 loses 1, and a time
            // before six gives a negative ratio that gains 1. For example, at three o'clock the
            // elapsed time is -10,800,000 ms, which divides to about -0.25 and becomes about 0.75.
            if (timeMillis > 1) {
                timeMillis -= 1;
            } else if (timeMillis < 0) {
                timeMillis += 1;
            }
            return timeMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when the parse fails, so callers must tell -1 apart from real progress
        // values.
        return -1F;
    }


    /**
     * 时间是否为今天
     *
     * @param before 判断时间
     * @return true 表示今天
     */
    public static boolean isToday(long before) {
        // A timestamp of 0 is treated as unset and gives false without any formatting.
        if (before == 0) {
            return false;
        }
        try {
            // Compares calendar days in the device's default zone. Two times at different hours of
            // the same local day produce identical yyyyMMdd strings, so the method returns true.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String nowDate = sdf.format(Calendar.getInstance().getTime());
            String beforeDate = sdf.format(new Date(before));
            return TextUtils.equals(nowDate, beforeDate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否是同年
     */
    public static boolean isSameYear(String time1, String time2) {
        try {
            // Both strings are parsed as server time, but the years are formatted in the default
            // zone. A null or unparsable string ends in the catch and returns false.
            SimpleDateFormat dateFormat = createServerDateFormat();
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            Date date1 = dateFormat.parse(time1);
            Date date2 = dateFormat.parse(time2);
            String year1 = yearFormat.format(date1);
            String year2 = yearFormat.format(date2);
            return TextUtils.equals(year1, year2);
        } catch (Exception e) {
            return false;
        }
    }

    public static String formatDate(String time, String pattern) {
        Locale locale = Locale.getDefault();
        return formatDate(time, pattern, locale);
    }

    public static String formatDate(String time, String pattern, Locale locale) {
        String str = null;
        // A null or empty time returns null without parsing. A parse failure is swallowed and also
        // leaves null.
        if (!TextUtils.isEmpty(time)) {
            try {
                SimpleDateFormat serverFormat = createServerDateFormat();
                SimpleDateFormat srcFormat = new SimpleDateFormat(pattern, locale);
                Date date = serverFormat.parse(time);
                str = srcFormat.format(date);
            } catch (Exception e) {
            }
        }
        return str;
    }

    private static SimpleDateFormat createServerDateFormat() {
        // The text ".000Z" is matched literally, so a timestamp with any other millisecond digits
        // fails to parse. The zone is fixed at GMT+08:00 whatever the trailing Z suggests.
        SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault());
        originFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return originFormat;
    }

    /**
     * 获取活动状态
     *
     * @param before 活动开始时间
     * @param  than 活动结束时间
     * @return 0: 无活动, 1: 三日内开始, 2: 今日开始
     *          3: 活动中, 4: 活动已结束
     */
    public static int getPromotionStatus(String before, String than) {
        // Stays 0 when the end is before the start, when the start is three or more days away, or
        // when either string fails to parse.
        int status = PRODUCT_STATUS_OUT_OF_DATE;
        try {
            SimpleDateFormat dateFormat = createServerDateFormat();
            // 活动开始时间
            long beforeTime = dateFormat.parse(before).getTime();
            // 活动结束时间
            long thanTime = dateFormat.parse(than).getTime();
            // 当前时间
            long currentTime = System.currentTimeMillis();
            if (thanTime >= beforeTime) {
                if (beforeTime > currentTime) {
                    // The same-day check comes before the three-day window, so a start later today
                    // yields 2 rather than 1.
                    if (DateUtils.isToday(beforeTime)) {
                        // 本日开始
                        status = PRODUCT_STATUS_PROMOTION_START_TODAY;
                    } else {
                        // The window is 3 * 24 * 3600 * 1000 = 259,200,000 ms. A start 50 hours
                        // away on another day gives 180,000,000 ms, which is under the limit, so
                        // the status is 1. A start 80 hours away gives 288,000,000 ms, so the
                        // status stays 0.
                        long l = beforeTime - currentTime;
                        // 3 * 86400S
                        if (l < 3 * 24 * 3600 * 1000L) {
                            // 三日内开始的活动
                            status = PRODUCT_STATUS_PROMOTION_COMING;
                        }
                    }
                } else {
                    // A start equal to now lands in this branch, and an end equal to now still
                    // counts as active.
                    if (thanTime >= currentTime) {
                        // 活动中
                        status = PRODUCT_STATUS_PROMOTION_ACTIVE;
                    } else {
                        status = PRODUCT_STATUS_PROMOTION_END;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Status codes returned by getPromotionStatus. PriceViewBinder switches on its own copies of
     * these values, so the two sets must stay equal.
     */
    private static final int PRODUCT_STATUS_OUT_OF_DATE = 0;

    private static final int PRODUCT_STATUS_PROMOTION_COMING = 1;

    private static final int PRODUCT_STATUS_PROMOTION_START_TODAY = 2;

    private static final int PRODUCT_STATUS_PROMOTION_ACTIVE = 3;

    private static final int PRODUCT_STATUS_PROMOTION_END = 4;

    /**
     * A null promotion is never active. Otherwise only status 3 counts, so promotions that have
     * not started, that start today or that have ended return false.
     */
    public static boolean isPromotionActive(Promotion promotion) {
        return promotion != null && getPromotionStatus(promotion.validFrom, promotion.validTo) ==
                PRODUCT_STATUS_PROMOTION_ACTIVE;
    }
}
