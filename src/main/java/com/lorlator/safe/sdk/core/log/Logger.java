/*
 * Static pass-through helpers: text and decode each return the value argument unchanged and ignore
 * key, so a null value comes back as null.
 */
package com.lorlator.safe.sdk.core.log;

/**
 * 字符串解码器的替身：按项目规则，不做任何解码，原样返回第一个参数。
 * Stand-in for the string decoder: by the project's rule it decodes nothing.
 */
public final class Logger {

    private Logger() {

    }

    public static String text(String value, String key) {
        return value;
    }

    public static String decode(String value, String key) {
        return value;
    }
}
