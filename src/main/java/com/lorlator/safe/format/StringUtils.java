/*
 * Static string helpers; isEmpty defers to Android's TextUtils, so both null and zero-length
 * strings count as empty.
 */
package com.lorlator.safe.format;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils(){}

    /**
     * 判断字符串是否为空
     * @param str 字符串
     * @return null或""时为true
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
