/*
 * Static helpers that turn a timestamp, a byte array or a millisecond span into text. The date
 * pattern, the hex prefix and the duration template all come from Logger.decode rather than
 * literals. The private constructor keeps the class from being instantiated.
 */
package com.lorlator.safe.format;

import android.text.TextUtils;

import com.lorlator.safe.sdk.core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化工具
 */
public final class TextFormatter {

    private TextFormatter(){}

    /**
     * 格式化时间
     * @param time 时间戳
     * @return {@link String}
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        String format = Logger.decode("", "");
        // A new SimpleDateFormat is built on each call because instances are not thread-safe; it
        // formats in the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 根据字节组，生成字符串
     * @param input 字节组
     * @param delimit 分隔字符串
     * @param upperCase 未使用，结果始终为大写
     * @return {@link String}
     */
    public static String toHex(byte[] input, String delimit, boolean upperCase) {
        StringBuilder builder = new StringBuilder(input.length * 2);
        final int len = input.length;
        // TextUtils.isEmpty treats null and empty alike, so either means no delimiter is inserted.
        final boolean delimitNotNull = !TextUtils.isEmpty(delimit);

        for (int i = 0; i < len; ++i) {
            int j = input[i] & 255;
            // Only values 0 to 15 give a single hex digit, so only they get the extra decoded
            // prefix.
            if (j < 16) {
                builder.append(Logger.decode("", ""));
            }

            builder.append(Integer.toHexString(j).toUpperCase());
            // The delimiter goes between bytes only, never after the last one.
            if (delimitNotNull && i < len - 1) {
                builder.append(delimit);
            }
        }
        return builder.toString();
    }

    /**
     * 计算时间
     * @param milliseconds 差量时间
     * @return {@link String}
     */
    public static String formatDuration(long milliseconds) {
        String result;
        // Negative spans are returned as the plain number, unformatted.
        if (milliseconds < 0L) {
            result = String.valueOf(milliseconds);
        } else {
            int hour = 0;
            int minute = 0;
            int second = 0;
            int millisecond = 0;
            if (milliseconds > 0L) {
                // Example: 3725450 ms gives 3725 s and 450 ms, then 62 min 5 s, then 1 h 2 min;
                // hours are not capped at 24.
                second = (int)(milliseconds / 1000L);
                millisecond = (int)(milliseconds % 1000L);
                if (second >= 60) {
                    minute = second / 60;
                    second %= 60;
                }
                if (minute >= 60) {
                    hour = minute / 60;
                    minute %= 60;
                }
            }
            result = String.format(Logger.decode("", ""), hour, minute, second, millisecond);
        }
        return result;
    }

}
